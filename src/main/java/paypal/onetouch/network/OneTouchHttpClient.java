/*
 * HttpClient subclass whose constructor fixes settings for its connections: a user-agent string, a
 * connect timeout, and a TLS socket factory built from a bundled certificate stream.
 */
package paypal.onetouch.network;

import com.braintreepayments.api.internal.HttpClient;
import com.braintreepayments.api.internal.TLSSocketFactory;
import com.paypal.android.sdk.onetouch.core.network.PayPalCertificate;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

/** HTTP client for the OneTouch library. */
public class OneTouchHttpClient extends HttpClient<OneTouchHttpClient> {

    public OneTouchHttpClient() {
        super();
        // The format fills its four placeholders with a library version string, the OS, the device
        // name and an empty string, so the last field inside the parentheses is blank.
        this.setUserAgent(String.format("PayPalSDK/PayPalOneTouch-Android %s (%s; %s; %s)", "3.14.2",
                com.paypal.android.sdk.onetouch.core.base.DeviceInspector.getOs(), com.paypal.android.sdk.onetouch.core.base.DeviceInspector.getDeviceName(), ""));
        // 90 seconds converts to 90000 milliseconds, cast to int for setConnectTimeout.
        this.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(90));
        try {
            this.setSSLSocketFactory(new TLSSocketFactory(PayPalCertificate.getCertInputStream()));
        } catch (SSLException e) {
            // If building the TLS factory throws SSLException, the constructor still completes and
            // the socket factory is set to null.
            this.setSSLSocketFactory(null);
        }
    }

    @Override
    public HttpURLConnection init(String url) throws IOException {
        // Delegates unchanged to HttpClient.init.
        return super.init(url);
    }
}
