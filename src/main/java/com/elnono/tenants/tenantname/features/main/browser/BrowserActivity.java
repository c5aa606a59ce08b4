/*
 * Shows either a web page or an HTML string in a WebView beneath a toolbar. Callers start it
 * through the static launcher, which puts a URL with an optional header bundle, or a title with
 * HTML, into the intent extras. onCreate sets up the toolbar, decoration and WebView, then loads
 * the URL if one is present, else the HTML, else closes. PDF downloads are handed to
 * PDFViewerActivity, and geolocation requests from pages are answered through a confirmation
 * dialog.
 */
package com.elnono.tenants.tenantname.features.main.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;

import app.ui.decorator.UiDecorator;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public final class BrowserActivity extends dagger.android.support.DaggerAppCompatActivity {

    private static final String EXTRA_URL = "EXTRA_URL";
    private static final String EXTRA_HTML_CONTENT = "EXTRA_HTML_CONTENT";
    private static final String EXTRA_HEADERS = "EXTRA_HEADERS";
    private static final String EXTRA_SCREEN_TITLE = "EXTRA_SCREEN_TITLE";

    /**
     * Static, so callers can build the launch intent without an activity instance.
     */
    public static final BrowserLauncher launcher = new BrowserLauncher();

    @Inject
    public UiDecorator uiDecorator;

    public BrowserActivity() {
        // The layout id goes to the superclass, which sets it as the content view during onCreate,
        // so findViewById works after super.onCreate.
        super(R.layout.activity_browser);
    }

    public final void setupToolbar() {
        Toolbar toolbar = findViewById(com.elnono.secretdj.R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // The title view is null-checked, so a layout without it simply shows no title; URL
        // launches set no title, so the text is null.
        TextView titleView = findViewById(sqip.cardentry.R.id.title);
        if (titleView != null) {
            titleView.setText(getIntent().getStringExtra(EXTRA_SCREEN_TITLE));
        }
    }

    public final void setupWebView() {
        WebView webView = findViewById(R.id.webView);
        BrowserWebViewClient webViewClient = new BrowserWebViewClient();
        BrowserChromeClient chromeClient = new BrowserChromeClient();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
        // The cache is cleared on every setup, so pages load fresh each time the screen opens.
        webView.clearCache(true);
        WebSettings settings = webView.getSettings();
        // Content debugging is switched on only when the app is built debuggable.
        WebView.setWebContentsDebuggingEnabled(
                (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowContentAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Every download goes through openPdfDownload, which ignores all but PDFs.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) ->
                openPdfDownload(url, mimetype));
    }

    public final void loadHtmlContent() {
        String html = getIntent().getStringExtra(EXTRA_HTML_CONTENT);
        // A missing HTML extra closes the screen instead of loading an empty page.
        if (html == null) {
            finish();
            return;
        }
        ((WebView) findViewById(R.id.webView)).loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public final void loadUrlFromIntent() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) {
            finish();
            return;
        }
        // Bundle values that are not strings are skipped, so a bundle holding "Authorization" as
        // text and "n" as the number 5 sends only Authorization.
        Bundle bundle = getIntent().getBundleExtra(EXTRA_HEADERS);
        Map<String, String> headers = null;
        if (bundle != null) {
            Set<String> keys = bundle.keySet();
            if (keys != null) {
                // Only headers with a string value are sent
                headers = new LinkedHashMap<>();
                for (String key : keys) {
                    String value = bundle.getString(key);
                    if (value != null) {
                        headers.put(key, value);
                    }
                }
            }
        }
        if (headers == null) {
            // A null bundle or key set still passes an empty map, so loadUrl never gets null
            // headers.
            headers = Collections.emptyMap();
        }
        ((WebView) findViewById(R.id.webView)).loadUrl(url, headers);
    }

    /**
     * Setting any WebViewClient keeps link navigation inside this WebView rather than handing it
     * to another app.
     */
    public final class BrowserWebViewClient extends WebViewClient {}

    public final class BrowserChromeClient extends WebChromeClient {

        @Override
        public void onGeolocationPermissionsShowPrompt(
                String origin,
                GeolocationPermissions.Callback callback
        ) {
            // The prompt shows the requesting origin; OK grants and Cancel or back denies, always
            // with retain set to false, so the choice is not remembered and the page asks again
            // next time.
            new AlertDialog.Builder(BrowserActivity.this)
                    .setMessage(origin)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }
    }

    public final void openPdfDownload(String url, String mimetype) {
        // Comparing from the literal also handles a null mimetype.
        if ("application/pdf".equals(mimetype)) {
            PDFViewerActivity.Companion.start(this, url);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        uiDecorator.decorateToolbar((Toolbar) findViewById(com.elnono.secretdj.R.id.toolbar));
        uiDecorator.decorateWindow(this);
        setupWebView();
        // When both extras are present the URL takes precedence over the HTML.
        if (getIntent().hasExtra(EXTRA_URL)) {
            loadUrlFromIntent();
        } else if (getIntent().hasExtra(EXTRA_HTML_CONTENT)) {
            loadHtmlContent();
        } else {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so no menu selection is passed on to other handlers.
        return true;
    }

    public static final class BrowserLauncher {

        public BrowserLauncher() {}

        public final void launchUrl(
                Context context,
                String url,
                Bundle headers
        ) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(EXTRA_URL, url);
            // The headers bundle may be null; loadUrlFromIntent treats that as no extra headers.
            intent.putExtra(EXTRA_HEADERS, headers);
            context.startActivity(intent);
        }

        public final void launchHtml(Context context, String screenTitle, String html) {
            Intent intent = new Intent(context, BrowserActivity.class);
            intent.putExtra(EXTRA_SCREEN_TITLE, screenTitle);
            intent.putExtra(EXTRA_HTML_CONTENT, html);
            context.startActivity(intent);
        }
    }
}
