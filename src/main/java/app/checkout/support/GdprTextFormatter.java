/*
 * Turns the GDPR agreement string resource into clickable text whose links open in-app screens.
 * buildAgreementText copies the styled resource into a SpannableStringBuilder and swaps each
 * URLSpan whose URL contains "terms" or "privacy" for one whose click calls the Navigator.
 * bindAgreementText puts that text on a TextView and turns on link handling.
 */
package app.checkout.support;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;

import app.navigation.Navigator;

public final class GdprTextFormatter {
    public final Navigator navigationCallback;
    public final AppResources resourceManager;

    public GdprTextFormatter(Navigator navigationCallback, AppResources resourceManager) {
        this.navigationCallback = navigationCallback;
        this.resourceManager = resourceManager;
    }

    public final CharSequence buildAgreementText() {
        CharSequence text = this.resourceManager.getText(R.string.gdpr_agreement);
        // Only a styled resource carries spans; plain text is returned unchanged at the end.
        if (text instanceof SpannedString) {
            // The copy is mutable, so spans can be removed and added without touching the resource
            // text.
            SpannableStringBuilder stringBuilt = new SpannableStringBuilder(text);
            URLSpan[] urls = (URLSpan[]) stringBuilt.getSpans(0, stringBuilt.length(), URLSpan.class);
            if (!(urls.length == 0)) {
                int length = urls.length;
                for (int i = 0; i < length; i++) {
                    URLSpan url = urls[i];
                    int start = stringBuilt.getSpanStart(url);
                    int end = stringBuilt.getSpanEnd(url);
                    // Reusing the original start, end and flags puts the new span exactly where
                    // the removed one was.
                    int flags = stringBuilt.getSpanFlags(url);
                    String url2 = url.getURL();
                    // The terms check runs first, so a URL containing both words opens terms; a
                    // URL with neither word keeps its original span and default click.
                    if (url2.contains("terms")) {
                        stringBuilt.removeSpan(url);
                        // The anonymous span keeps the URL but overrides onClick, so a tap
                        // navigates in the app instead of taking the default URLSpan action.
                        stringBuilt.setSpan(new URLSpan(url.getURL()) {
                            @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
                            public void onClick(View widget) {
                                GdprTextFormatter.this.navigationCallback.openTerms();
                            }
                        }, start, end, flags);
                    } else {
                        String url3 = url.getURL();
                        if (url3.contains("privacy")) {
                            stringBuilt.removeSpan(url);
                            stringBuilt.setSpan(new URLSpan(url.getURL()) {
                                @Override // android.text.style.URLSpan, android.text.style.ClickableSpan
                                public void onClick(View widget) {
                                    GdprTextFormatter.this.navigationCallback.openPrivacyAsset();
                                }
                            }, start, end, flags);
                        }
                    }
                }
            }
            return stringBuilt;
        }
        return text;
    }

    /**
     * Call this to show the text; buildAgreementText alone does not make links tappable.
     */
    public final void bindAgreementText(TextView checkbox) {
        // A null view is ignored without error.
        if (checkbox != null) {
            checkbox.setClickable(true);
            // ClickableSpan.onClick fires only with LinkMovementMethod set on the TextView.
            checkbox.setMovementMethod(LinkMovementMethod.getInstance());
            checkbox.setText(buildAgreementText());
        }
    }
}
