package paypal.onetouch.network;

import d.a.a.w.n_2;
import d.a.a.w.s;
import paypal.onetouch.network.b_2;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLException;

/** HTTP client for the OneTouch library. */
public class OneTouchHttpClient extends n_2<OneTouchHttpClient> {

    public OneTouchHttpClient() {
        super();
        this.l(String.format("PayPalSDK/PayPalOneTouch-Android %s (%s; %s; %s)", "3.14.2",
                d.h.a.a.b.a.g.b_2.c(), d.h.a.a.b.a.g.b_2.b(), ""));
        // 90 seconds in milliseconds: 90 * 1000 = 90000, narrowed to int.
        this.j((int) TimeUnit.SECONDS.toMillis(90));
        // If building the argument throws SSLException, k is given null instead, so the
        // constructor does not fail on that exception.
        try {
            this.k(new s(b_2.a()));
        } catch (SSLException e) {
            this.k(null);
        }
    }

    @Override
    public HttpURLConnection b(String url) throws IOException {
        return super.b(url);
    }
}
