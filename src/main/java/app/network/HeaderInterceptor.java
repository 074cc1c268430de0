/*
 * OkHttp interceptor that copies the public headers map onto a new builder for every request, so
 * entries put into the map later apply to the calls that follow.
 */
package app.network;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds every entry of headers to each request.
 */
public final class HeaderInterceptor implements Interceptor {
    public final HashMap<String, String> headers = new HashMap<>();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // header() replaces any value the request already has under that name instead of
            // adding a second one.
            builder.header(header.getKey(), header.getValue());
        }
        return chain.proceed(builder.build());
    }
}
