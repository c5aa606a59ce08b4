/*
 * Span that keeps a URL and, on tap, asks Android for an app to view it, starting that app from
 * the tapped widget's context.
 */
package app.ui.base.optional;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A link in rendered text: a tap opens its URL in the app that handles it.
 */
public class LinkClickSpan extends ClickableSpan {
    private final String url;

    public LinkClickSpan(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void onClick(View widget) {
        // Uri.parse does not check the string, so the only failure handled here is that no app
        // takes the intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            widget.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No app on the device opens this kind of link.
        }
    }
}
