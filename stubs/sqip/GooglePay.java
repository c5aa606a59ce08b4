// Stand-in for Square In-App Payments SDK's GooglePay (com.squareup.sdk.in-app-payments): turns
// the card token of a Google Pay response into a Square card nonce here (a nonce derived from the
// token) instead of on Square's servers; the result is delivered on the main thread, as Square's.
package sqip;

import android.os.Handler;
import android.os.Looper;

public final class GooglePay {
    private GooglePay() {
    }

    public static Call<GooglePayNonceResult> requestGooglePayNonce(String googlePayToken) {
        return new NonceCall(googlePayToken);
    }

    private static final class NonceCall implements Call<GooglePayNonceResult> {
        private final String googlePayToken;
        private volatile boolean executed;
        private volatile boolean canceled;

        NonceCall(String googlePayToken) {
            this.googlePayToken = googlePayToken;
        }

        @Override
        public void enqueue(Callback<GooglePayNonceResult> callback) {
            synchronized (this) {
                if (executed) {
                    throw new IllegalStateException("Already executed");
                }
                executed = true;
            }
            GooglePayNonceResult result = nonceFor(googlePayToken);
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!canceled) {
                    callback.onResult(result);
                }
            });
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }
    }

    private static GooglePayNonceResult nonceFor(String googlePayToken) {
        if (googlePayToken == null || googlePayToken.trim().isEmpty()) {
            return GooglePayNonceResult.error(
                    "The Google Pay payment could not be processed.",
                    "google_pay_token_empty",
                    "The Google Pay token is empty.");
        }
        // Any token that is not blank succeeds here, whereas Square's servers would reject a token
        // they cannot verify.
        return GooglePayNonceResult.success(Nonces.nonce("gpay|" + googlePayToken.trim()));
    }
}
