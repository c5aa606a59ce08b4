// Stand-in for PayPal one-touch's PayPalCertificate: the certificates its HTTP client pins. The
// stand-in ships none, so the stream is empty and the TLS factory keeps the platform's trusted roots.
package com.paypal.android.sdk.onetouch.core.network;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class PayPalCertificate {

    private PayPalCertificate() {
    }

    public static InputStream getCertInputStream() {
        return new ByteArrayInputStream(new byte[0]);
    }
}
