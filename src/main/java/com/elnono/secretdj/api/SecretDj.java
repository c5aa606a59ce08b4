/*
 * Builds a Retrofit client for the play-history endpoint from a Bundle that holds only a base URL,
 * so the client can be rebuilt wherever that Bundle is delivered. bundleOf is the only writer of
 * that Bundle and the constructor is its reader; both use KEY_BASE_URL. Requests run on OkHttp's
 * threads, and their callbacks are posted to the main looper.
 */
package com.elnono.secretdj.api;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.elnono.secretdj.api.model.playhistory.PlayHistoryResponse;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The client of the secret DJ web service. It is rebuilt on the receiving side from the Bundle that
 * SecretDjAccountManager puts in the "UPDATE_UI_ACTION" broadcast ("EXTRA_SECRET_DJ"), which holds
 * the service's base URL taken from the host app's credentials.
 */
public class SecretDj {

    private static final String KEY_BASE_URL = "BASE_URL";

    private final SecretDjService service;

    public SecretDj(Bundle bundle) {
        // Retrofit's baseUrl throws if the string is null, is not an HTTP URL, or does not end in
        // a slash, so a Bundle without a usable BASE_URL fails here rather than at request time.
        service = new Retrofit.Builder()
                .baseUrl(bundle.getString(KEY_BASE_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient.Builder().build())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(SecretDjService.class);
    }

    /**
     * The Bundle a SecretDj is built from, for the service at the credentials' base URL.
     */
    public static Bundle bundleOf(SecretDjCredentials credentials) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_BASE_URL, credentials.getBaseUrl());
        return bundle;
    }

    /**
     * Fetches one page (from 1) of the venue's play history; the callback runs on the main thread.
     */
    public void getVenuePlayHistory(String venueId, int page, Callback<PlayHistoryResponse> callback) {
        // enqueue returns at once. A network failure reaches the callback's onFailure, while any
        // HTTP answer, including a non-2xx one, reaches onResponse.
        service.getVenuePlayHistory(venueId, page).enqueue(callback);
    }

    interface SecretDjService {

        /**
         * For example, venue "abc" and page 1 request venues/abc/playhistory?page=1 relative to the
         * base URL.
         */
        @GET("venues/{venueId}/playhistory")
        Call<PlayHistoryResponse> getVenuePlayHistory(@Path("venueId") String venueId, @Query("page") int page);
    }
}
