/*
 * Downloads tenant-specific Markdown documents over HTTP and renders them to Spanned text.
 * loadAsset builds a GET request from the tenant base URL plus the document type's file name, runs
 * it inside a Single composed with RxUtils.ioToMain, and emits the body as a String.
 * renderMarkdown then converts Markdown with Markwon and replaces each URLSpan with a
 * LinkClickSpan.
 */
package app.checkout.support;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.error.RestError;

import app.ui.base.optional.LinkClickSpan;
import app.ui.anim.RxUtils;

import io.noties.markwon.Markwon;

import io.reactivex.Single;

import java.io.IOException;
import java.util.concurrent.Callable;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class LegalDocumentRepository {

    public final Markwon markwon;
    public final String baseUrl;
    public final OkHttpClient okHttpClient;
    public final AppResources resourceManager;

    public LegalDocumentRepository(TenantSettingsManager configDataManager,
                                   AppResources resourceManager,
                                   Markwon markwon) {
        this.resourceManager = resourceManager;
        this.markwon = markwon;
        // Each repository builds its own client with default OkHttp settings.
        OkHttpClient client = new OkHttpClient.Builder().build();
        this.okHttpClient = client;
        // The tenant id is read once here, so the base URL is fixed for the life of this instance;
        // for example, tenant 42 with ASSET_TERMS requests .../tenants/42/app_media/terms.md.
        baseUrl = "https://media.content-host.example/tenants/" + configDataManager.getTenantId() + "/app_media/";
    }

    public final Request buildRequest(LegalDocumentType type) {
        // The file name is appended to the base URL as it is, with no encoding.
        Request request = new Request.Builder().url(baseUrl + type.getFileName()).build();
        return request;
    }

    public final Single<String> loadAsset(final LegalDocumentType type) {
        Single asset = Single.fromCallable(new Callable<String>() {
            @Override
            public final String call() throws IOException {
                // The call runs synchronously inside the callable, on whatever thread the Single
                // subscribes on; FirebasePerfOkHttpClient.execute wraps OkHttp's execute so
                // Firebase Performance can record the request.
                Response response = FirebasePerfOkHttpClient.execute(okHttpClient.newCall(buildRequest(type)));
                // A non-2xx response or a missing body becomes a RestError carrying the HTTP code
                // and a localized message, which the Single delivers through onError.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new RestError(response.code(), resourceManager.getString(R.string.error_loading_file));
                }
                ResponseBody body = response.body();
                // string() reads the whole body into memory and closes it.
                return body.string();
            }
        }).compose(RxUtils.ioToMain());
        return asset;
    }

    /**
     * Each constant names the file fetched under the tenant's app_media folder.
     */
    public enum LegalDocumentType {
        ASSET_TERMS("terms.md"),
        ASSET_PRIVACY("privacy.md"),
        ASSET_FAQ("faq.md"),
        ABOUT("about.md"),
        NONE(""),
        OPENING_TIMES(null);

        LegalDocumentType(String fileName) {
            this.fileName = fileName;
        }

        public final String fileName;

        public final String getFileName() {
            return this.fileName;
        }
    }

    public final Spanned renderMarkdown(String input) {
        // Markwon parses and renders in one step; the copy into SpannableString makes the result
        // mutable so spans can be swapped.
        Spanned renderedMarkdown = markwon.toMarkdown(input);
        SpannableString spannableStringBuilder = new SpannableString(renderedMarkdown);
        URLSpan[] urlSpans = spannableStringBuilder.getSpans(0, spannableStringBuilder.length(), URLSpan.class);
        for (URLSpan span : urlSpans) {
            int start = spannableStringBuilder.getSpanStart(span);
            int end = spannableStringBuilder.getSpanEnd(span);
            spannableStringBuilder.removeSpan(span);
            // The replacement keeps the URL and range but is set with flags 0, not the original
            // span's flags.
            spannableStringBuilder.setSpan(new LinkClickSpan(span.getURL()), start, end, 0);
        }
        return spannableStringBuilder;
    }
}
