/*
 * OkHttp interceptor that checks the device's active network on every call that passes through it,
 * and sends the request on unchanged when that network is connected.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Fails the call with an IOException when the device has no connected network.
 */
public final class ContextInterceptor implements Interceptor {
    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo gives null when no network is active, and the check below treats
        // that the same as a network that is not connected.
        NetworkInfo network = manager.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            // The type matters: Checks.isConnectionError tests for IOException, so LoadErrors
            // shows the connection message for this failure.
            throw new IOException("No network connection");
        }
        return chain.proceed(chain.request());
    }
}
