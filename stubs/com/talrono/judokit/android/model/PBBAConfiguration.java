// Stand-in for JudoKit Android's PBBAConfiguration (com.talrono.judokit.android): the app's deep
// link scheme for the bank app's return, and the deep link URL it returned with, if any.
package com.talrono.judokit.android.model;

import android.net.Uri;

public final class PBBAConfiguration {
    private final String deepLinkScheme;
    private final Uri deepLinkURL;

    private PBBAConfiguration(String deepLinkScheme, Uri deepLinkURL) {
        this.deepLinkScheme = deepLinkScheme;
        this.deepLinkURL = deepLinkURL;
    }

    public String getDeepLinkScheme() {
        return deepLinkScheme;
    }

    public Uri getDeepLinkURL() {
        return deepLinkURL;
    }

    public static final class Builder {
        private String deepLinkScheme;
        private Uri deepLinkURL;

        public Builder setDeepLinkScheme(String deepLinkScheme) {
            this.deepLinkScheme = deepLinkScheme;
            return this;
        }

        public Builder setDeepLinkURL(Uri deepLinkURL) {
            this.deepLinkURL = deepLinkURL;
            return this;
        }

        public PBBAConfiguration build() {
            return new PBBAConfiguration(deepLinkScheme, deepLinkURL);
        }
    }
}
