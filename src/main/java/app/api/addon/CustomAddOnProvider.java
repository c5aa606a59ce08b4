/*
 * Fetches a banner's JSON with an asynchronous OkHttp call, parses it with Gson into BannerData
 * and reports the outcome through Callback. load calls onStart on the caller's thread, then
 * exactly one of onLoaded or onFailure. A null or malformed URL gets onFailure at once, on the
 * caller's thread; any other URL gets its result posted to the main looper when the call ends.
 */
package app.api.addon;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;

import javax.inject.Inject;

import app.api.banner.BannerData;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Loads a custom banner's content (BannerData as JSON) from its URL and reports it on the main
 * thread.
 */
public class CustomAddOnProvider {

    public interface Callback {
        void onStart();

        void onLoaded(BannerData data);

        void onFailure();
    }

    public final OkHttpClient client;
    public final Gson gson = new Gson();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Inject
    public CustomAddOnProvider() {
        // The injectable constructor builds its own OkHttpClient; the other constructor lets a
        // client be supplied.
        this(new OkHttpClient());
    }

    public CustomAddOnProvider(OkHttpClient client) {
        this.client = client;
    }

    public void load(String url, Callback callback) {
        callback.onStart();
        if (url == null) {
            callback.onFailure();
            return;
        }
        final Request request;
        try {
            // Request.Builder.url throws IllegalArgumentException for a string that isn't an http
            // or https URL; that is reported as a failure instead of being thrown.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            callback.onFailure();
            return;
        }
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(callback::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                BannerData data = null;
                // try-with-resources closes the body on every path. A non-2xx status or a missing
                // body leaves data null.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        data = gson.fromJson(body.charStream(), BannerData.class);
                    }
                } catch (RuntimeException e) {
                    data = null;
                }
                // Copied to a final local because the lambda can only capture effectively final
                // variables, and data is reassigned above.
                final BannerData result = data;
                mainHandler.post(() -> {
                    if (result != null) {
                        callback.onLoaded(result);
                    } else {
                        callback.onFailure();
                    }
                });
            }
        });
    }
}
