/*
 * Builds a Retrofit client for POST endpoints that each return an RxJava Observable of
 * ApiResponse. createApi puts together an OkHttp client with interceptors and timeouts, adds Gson
 * conversion and two call adapter factories, then implements the nested Api interface. Each call
 * builds a new client; nothing is kept on INSTANCE.
 */
package com.ixvoro.wish.greetings.http;

import android.content.Context;

import app.json.GsonProvider;
import app.json.model.ApiResponse;
import app.network.ContextInterceptor;
import app.network.HeaderInterceptor;
import app.network.error.RxErrorHandlingCallAdapterFactory;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.POST;
import retrofit2.http.Query;

public final class ApiClient {
    public static final ApiClient INSTANCE = new ApiClient();

    public final Api createApi(Context context) {
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.level(HttpLoggingInterceptor.Level.BODY);
        HeaderInterceptor headerInterceptor = new HeaderInterceptor();
        headerInterceptor.headers.put("Connection", "close");
        ContextInterceptor contextInterceptor = new ContextInterceptor(context);
        // OkHttp runs application interceptors in the order added. The Connection: close header is
        // therefore set before the logging interceptor sees the request, and the context
        // interceptor runs last. BODY level logs full request and response bodies.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(headerInterceptor)
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(30L, TimeUnit.SECONDS)
                .writeTimeout(30L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .addInterceptor(logging)
                .addInterceptor(contextInterceptor)
                .build();
        // The base URL comes from the api.base.url system property, with a built-in default.
        // Retrofit tries call adapter factories in the order added, so the error-handling factory
        // gets the first chance to adapt each Observable method.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base.url", "https://api-server.example/"))
                .addConverterFactory(GsonConverterFactory.create(GsonProvider.createGson()))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.Companion.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build();
        return retrofit.create(Api.class);
    }

    public interface Api {
        @POST("api/BWish/GetLatestCategory/")
        Observable<ApiResponse> getFeaturedCategory();

        @POST("api/BWish/GetCategory/")
        Observable<ApiResponse> getCategory(@Query("page") int page);

        @POST("api/BWish/GetLanguage/")
        Observable<ApiResponse> getLanguage();

        @POST("api/BWish/GetPhoto/")
        Observable<ApiResponse> getPhotos(
                @Query("language") String language,
                @Query("category") String category,
                @Query("page") int page
        );
    }
}
