/*
 * Base class for per-gateway Google Pay handlers. processPaymentData parses the wallet's
 * PaymentData into a GooglePaymentInfo, hands it to the subclass's createGatewayToken, and maps
 * the gateway result into a GooglePayPaymentResult carrying the id and card display fields. Both
 * the parsing and the createGatewayToken call happen when processPaymentData is called, not on
 * subscription. A malformed payload or a handler that throws therefore raises straight from this
 * method rather than as a Single error. GooglePaymentInfo is an immutable value holder with
 * equality over all six fields.
 */
package app.payment.gpay.gateways;

import com.google.android.gms.wallet.PaymentData;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public abstract class GooglePayHandler {

    /**
     * Implemented once per gateway; GooglePaymentResultMapper later combines the emitted value
     * with the payment's id and card fields.
     */
    public abstract Single<GooglePayManager.GooglePayResultData> createGatewayToken(GooglePaymentInfo paymentData);

    public final Single<GooglePayManager.GooglePayPaymentResult> processPaymentData(String id, long price, PaymentData jsonData) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(jsonData, "paymentData");
        // Throws a JSONException, undeclared, if any expected field is missing from the wallet
        // JSON.
        GooglePaymentInfo googlePaymentInfo = GooglePaymentInfo.Companion.create(id, price, jsonData);
        Single<GooglePayManager.GooglePayPaymentResult> single = createGatewayToken(googlePaymentInfo)
                .map(new GooglePaymentResultMapper(googlePaymentInfo));
        Intrinsics.checkNotNullExpressionValue(single, "handlePaymentInfo(paymen\u2026          )\n            }");
        return single;
    }

    public static final class GooglePaymentInfo {

        /**
         * Shared factory that processPaymentData uses to build instances from raw PaymentData.
         */
        public static final GooglePayHandler.GooglePaymentInfo.GooglePaymentInfoFactory Companion = new GooglePayHandler.GooglePaymentInfo.GooglePaymentInfoFactory();

        public final String id;
        public final long price;
        /**
         * The tokenizationData.token string from the wallet response, which gateways exchange or
         * forward.
         */
        public final String token;
        /**
         * cardNetwork and cardDetails come from paymentMethodData.info; together with id they are
         * the only fields carried into the final result.
         */
        public final String cardNetwork;
        public final String cardDetails;
        public final PaymentData originalPaymentData;

        @Override
        public String toString() {
            return "GooglePaymentInfo(id=" + this.id + ", price=" + this.price + ", token=" + this.token + ", cardNetwork=" + this.cardNetwork + ", cardDetails=" + this.cardDetails + ", originalPaymentData=" + this.originalPaymentData + ")";
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier chain over all six fields in declaration order, counting null
            // as 0, so it agrees with equals.
            int result = 0;
            int idHash;
            if (this.id != null) {
                idHash = this.id.hashCode();
            } else {
                idHash = 0;
            }

            result = ((idHash * 31 + Long.hashCode(this.price)) * 31 + (this.token != null ? this.token.hashCode() : 0)) * 31;
            String field = this.cardNetwork;
            int hashCode = (result + ((field != null) ? field.hashCode() : 0)) * 31;
            field = this.cardDetails;
            result = (hashCode + ((field != null) ? field.hashCode() : 0)) * 31;
            PaymentData paymentData = this.originalPaymentData;
            return result + ((paymentData != null) ? paymentData.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            // Equal when it is the same instance, or when all six fields match under null-safe
            // comparison.
            if (this != other) {
                if (other instanceof GooglePayHandler.GooglePaymentInfo) {
                    GooglePayHandler.GooglePaymentInfo that = (GooglePayHandler.GooglePaymentInfo) other;
                    if (Intrinsics.areEqual(this.id, that.id) && this.price == that.price && Intrinsics.areEqual(this.token, that.token) && Intrinsics.areEqual(this.cardNetwork, that.cardNetwork) && Intrinsics.areEqual(this.cardDetails, that.cardDetails) && Intrinsics.areEqual(this.originalPaymentData, that.originalPaymentData)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        /**
         * Every reference argument must be non-null; a null one throws before any field is set.
         */
        public GooglePaymentInfo(String id, long price, String token, String cardNetwork, String cardDetails, PaymentData originalPaymentData) {
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(token, "token");
            Intrinsics.checkNotNullParameter(cardNetwork, "cardNetwork");
            Intrinsics.checkNotNullParameter(cardDetails, "cardDetails");
            Intrinsics.checkNotNullParameter(originalPaymentData, "originalPaymentData");
            this.id = id;
            this.price = price;
            this.token = token;
            this.cardNetwork = cardNetwork;
            this.cardDetails = cardDetails;
            this.originalPaymentData = originalPaymentData;
        }

        public final String getId() {
            return this.id;
        }

        public final long getPrice() {
            return this.price;
        }

        public final String getToken() {
            return this.token;
        }

        public final String getCardNetwork() {
            return this.cardNetwork;
        }

        public final String getCardDetails() {
            return this.cardDetails;
        }

        public final PaymentData getOriginalPaymentData() {
            return this.originalPaymentData;
        }

        public static final class GooglePaymentInfoFactory {

            /**
             * Reads paymentMethodData.tokenizationData.token, paymentMethodData.info.cardNetwork
             * and paymentMethodData.info.cardDetails from the JSON form of the PaymentData; id and
             * price pass through unchanged. For example,
             * {"paymentMethodData":{"tokenizationData":{"token":"t"},"info":{"cardNetwork":"VISA","cardDetails":"1234"}}}
             * gives token t, network VISA and details 1234. getJSONObject and getString throw
             * JSONException on a missing key, which is rethrown undeclared.
             */
            public final GooglePayHandler.GooglePaymentInfo create(String id, long price, PaymentData originalPaymentData) {
                try {
                    Intrinsics.checkNotNullParameter(id, "id");
                    Intrinsics.checkNotNullParameter(originalPaymentData, "originalPaymentData");
                    String jsonString = originalPaymentData.toJson();
                    JSONObject jsonObject = new JSONObject(jsonString);
                    JSONObject paymentMethodData = jsonObject.getJSONObject("paymentMethodData");
                    JSONObject tokenizationData = paymentMethodData.getJSONObject("tokenizationData");
                    String token = tokenizationData.getString("token");
                    JSONObject infoObject = paymentMethodData.getJSONObject("info");
                    String cardNetwork = infoObject.getString("cardNetwork");
                    String cardDetails = infoObject.getString("cardDetails");
                    Intrinsics.checkNotNullExpressionValue(token, "token");
                    Intrinsics.checkNotNullExpressionValue(cardNetwork, "cardNetwork");
                    Intrinsics.checkNotNullExpressionValue(cardDetails, "cardDetails");
                    return new GooglePayHandler.GooglePaymentInfo(id, price, token, cardNetwork, cardDetails, originalPaymentData);
                } catch (Throwable e) {
                    throw sneakyThrow(e);
                }
            }

            // Rethrows any throwable, checked ones included, without declaring it.
            @SuppressWarnings("unchecked")
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        }
    }
}
