/*
 * Builds the Retrofit client behind VersionService: createVersionService sets up JSON parsing with
 * Gson, RxJava 2 return types and an OkHttp client, then returns the generated service. Every call
 * builds a new client and a new service.
 */
package app.version;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public final class VersionApiModule {
    public static final Companion companion = new Companion();

    public static final class Companion {
        public Companion() {
        }
    }

    public final VersionService createVersionService() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At level NONE the interceptor logs nothing about requests or responses.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        Object service = new Retrofit.Builder()
                .baseUrl("http://version.appvendor.example/")
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(new OkHttpClient.Builder().addInterceptor(loggingInterceptor).build())
                .build()
                .create(VersionService.class);
        return (VersionService) service;
    }
}
