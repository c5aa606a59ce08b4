// Stand-in for Braintree's internal HttpClient: keeps a user agent, a connect timeout and an SSL
// socket factory, and applies them to the connections it opens. Opening a connection object sends
// nothing; no request is made here.
package com.braintreepayments.api.internal;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient<T extends HttpClient> {

    private String userAgent = "braintree/core";
    private int connectTimeout;
    private SSLSocketFactory sslSocketFactory;

    public HttpClient() {
    }

    @SuppressWarnings("unchecked")
    public T setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
        return (T) this;
    }

    /** A null factory leaves HTTPS connections with the platform's default. */
    @SuppressWarnings("unchecked")
    public T setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
        return (T) this;
    }

    /**
     * This only prepares a connection; the real HttpClient also sends GET and POST requests and
     * hands the results to callbacks.
     */
    protected HttpURLConnection init(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection instanceof HttpsURLConnection && sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(sslSocketFactory);
        }
        connection.setRequestProperty("User-Agent", userAgent);
        connection.setConnectTimeout(connectTimeout);
        return connection;
    }
}
