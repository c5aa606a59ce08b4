/*
 * Builds the Google Pay API request JSON, version 2.0, from tenant settings in a
 * TenantSettingsManager. paymentDataRequest returns only the version fields and a card method
 * without tokenization. transactionPaymentDataRequest adds a provider-specific
 * tokenizationSpecification, transaction totals, merchant info and contact requirements. The
 * tokenization branch is picked by the configured payments provider, the same switch
 * GooglePayStrategyResolver uses to choose a handler, so a provider handled in one switch needs a
 * branch in the other. The class holds only static constants, so calls share no state.
 */
package app.payment.gpay;

import com.stripe.android.GooglePayConfig;

import app.checkout.support.TenantSettingsManager;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigDecimal;
import java.math.RoundingMode;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GooglePayJsonBuilder {

    /**
     * 100.0 is exact, so this is 100 at scale 0, and dividing by it keeps the dividend's scale.
     */
    public static final BigDecimal CENTS_DIVISOR = new BigDecimal(100.0);
    public static final GooglePayJsonBuilder INSTANCE = new GooglePayJsonBuilder();

    /**
     * The cents are widened to scale 2 first because divide(divisor, mode) keeps the dividend's
     * scale: 1999 becomes 1999.00 and then "19.99", 5 gives "0.05" and -150 gives "-1.50". Whole
     * cents divided by 100 at two places is always exact, so rounding never changes a digit.
     */
    public final String formatPrice(long priceCents) {
        return new BigDecimal(priceCents)
                .setScale(2, RoundingMode.HALF_EVEN)
                .divide(CENTS_DIVISOR, RoundingMode.HALF_EVEN)
                .toString();
    }

    public final JSONArray getAllowedAuthMethods() {
        JSONArray authMethods = new JSONArray()
                .put("PAN_ONLY")
                .put("CRYPTOGRAM_3DS");
        Intrinsics.checkNotNullExpressionValue(authMethods, "JSONArray().put(\"PAN_ONLY\").put(\"CRYPTOGRAM_3DS\")");
        return authMethods;
    }

    /**
     * Adds VISA, MASTERCARD and AMEX in that order, one for each enabled tenant flag; with no flag
     * set the array is empty.
     */
    public final JSONArray getAllowedCardNetworks(TenantSettingsManager configDataManager) {
        JSONArray networks = new JSONArray();
        if (configDataManager.isVisaSupportedForGpay()) {
            networks.put("VISA");
        }

        if (configDataManager.isMastercardSupportedForGpay()) {
            networks.put("MASTERCARD");
        }

        if (configDataManager.isAmexSupportedForGpay()) {
            networks.put("AMEX");
        }
        return networks;
    }

    /**
     * Billing address is required in MIN format with a phone number; cardPaymentMethod adds the
     * tokenization block that this form lacks.
     */
    public final JSONObject baseCardPaymentMethod(TenantSettingsManager configDataManager) throws JSONException {
        JSONObject method = new JSONObject();
        method.put("type", "CARD");

        JSONObject parameters = new JSONObject();
        parameters.put("allowedAuthMethods", this.getAllowedAuthMethods());
        parameters.put("allowedCardNetworks", this.getAllowedCardNetworks(configDataManager));
        parameters.put("billingAddressRequired", true);

        JSONObject billingAddressParameters = new JSONObject();
        billingAddressParameters.put("format", "MIN");
        billingAddressParameters.put("phoneNumberRequired", true);
        parameters.put("billingAddressParameters", billingAddressParameters);

        method.put("parameters", parameters);
        return method;
    }

    public final JSONObject baseRequest() throws JSONException {
        JSONObject request = new JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0);
        Intrinsics.checkNotNullExpressionValue(request, "JSONObject().put(\"apiVer\u2026put(\"apiVersionMinor\", 0)");
        return request;
    }

    public final JSONObject cardPaymentMethod(TenantSettingsManager configDataManager) throws JSONException {
        JSONObject method = this.baseCardPaymentMethod(configDataManager);
        method.put("tokenizationSpecification", INSTANCE.tokenizationSpecification(configDataManager));
        return method;
    }

    /**
     * A null provider makes the enum switch throw NullPointerException, and a provider without a
     * branch throws RuntimeException, whereas GooglePayStrategyResolver falls back to
     * UnsupportedGooglePayHandler.
     */
    public final JSONObject tokenizationSpecification(TenantSettingsManager configDataManager) throws JSONException {
        TenantSettingsManager.PaymentsProvider provider = configDataManager.getPaymentsProvider();

        JSONObject spec;
        switch (provider) {
            case STRIPE:
                spec = stripeTokenization(configDataManager);
                break;
            case TALRONO:
                spec = talronoGateway(configDataManager);
                break;
            case SQUARE:
                spec = squareGateway(configDataManager);
                break;
            case TORBETIX:
                spec = torbetixGateway(configDataManager);
                break;
            default:
                throw new RuntimeException("Payment Provider Not Supported");
        }

        return spec;
    }

    /**
     * A null configDataManager is rejected first; JSONException and any other failure are rethrown
     * unchanged through sneakyThrow, so the method declares nothing.
     */
    public final JSONObject paymentDataRequest(TenantSettingsManager configDataManager) {
        try {
            Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
            JSONObject request = this.baseRequest();
            request.put("allowedPaymentMethods", new JSONArray().put(this.baseCardPaymentMethod(configDataManager)));
            return request;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }

    }

    /**
     * merchantId is written only when it is set; merchantName is always put, and org.json's put
     * drops the key instead when the title is null.
     */
    public final JSONObject merchantInfo(TenantSettingsManager configDataManager) throws JSONException {
        JSONObject merchantInfo = new JSONObject();
        String merchantId = configDataManager.getGpayMerchantId();
        if (merchantId != null) {
            merchantInfo.put("merchantId", merchantId);
        }
        merchantInfo.put("merchantName", configDataManager.getGpayMerchantTitle());
        return merchantInfo;
    }

    public final JSONObject transactionInfo(String price, TenantSettingsManager configDataManager) throws JSONException {
        JSONObject transactionInfo = new JSONObject();
        transactionInfo.put("totalPrice", price);
        transactionInfo.put("totalPriceStatus", "FINAL");
        transactionInfo.put("countryCode", configDataManager.getGpayCountryCode());
        transactionInfo.put("currencyCode", configDataManager.getRegionCurrencyCode());
        transactionInfo.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE");
        return transactionInfo;
    }

    /**
     * The price goes through formatPrice, so 2550 cents becomes totalPrice "25.50"; each part is
     * built fresh, and any JSONException from them propagates as declared.
     */
    public final JSONObject transactionPaymentDataRequest(long priceCents, TenantSettingsManager configDataManager) throws JSONException {
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        String price = this.formatPrice(priceCents);
        JSONObject request = baseRequest();
        request.put("allowedPaymentMethods", new JSONArray().put(this.cardPaymentMethod(configDataManager)));
        request.put("transactionInfo", this.transactionInfo(price, configDataManager));
        request.put("merchantInfo", this.merchantInfo(configDataManager));
        request.put("emailRequired", true);
        request.put("shippingAddressRequired", false);

        JSONObject shippingAddressParameters = new JSONObject();
        // parameters is the same object, so all three puts land in shippingAddressParameters,
        // leaving an empty allowedCountryCodes array and phoneNumberRequired true.
        JSONObject parameters = shippingAddressParameters;
        shippingAddressParameters.put("phoneNumberRequired", true);
        parameters.put("allowedCountryCodes", new JSONArray());
        parameters.put("phoneNumberRequired", true);

        request.put("shippingAddressParameters", shippingAddressParameters);
        return request;
    }

    public final JSONObject squareGateway(TenantSettingsManager configDataManager) throws JSONException {
        JSONObject method = new JSONObject();
        method.put("type", "PAYMENT_GATEWAY");

        JSONObject parameters = new JSONObject();
        parameters.put("gateway", "square");
        // Square's gatewayMerchantId is the tenant's Square location id.
        parameters.put("gatewayMerchantId", configDataManager.getSquareLocationId());

        method.put("parameters", parameters);
        return method;
    }

    public final JSONObject stripeTokenization(TenantSettingsManager configDataManager) throws JSONException {
        String publishableKey = configDataManager.getStripePublishableKey();
        // A missing publishable key is passed as an empty string rather than null, and the Stripe
        // SDK's GooglePayConfig builds the tokenization JSON from it.
        GooglePayConfig gPayConfig = new GooglePayConfig(publishableKey != null ? publishableKey : "", null);
        return gPayConfig.getTokenizationSpecification();
    }

    public final JSONObject talronoGateway(TenantSettingsManager configDataManager) throws JSONException {
        JSONObject method = new JSONObject();
        method.put("type", "PAYMENT_GATEWAY");

        JSONObject parameters = new JSONObject();
        parameters.put("gateway", "talrono");
        // This gateway takes the tenant's judo id as its merchant id.
        parameters.put("gatewayMerchantId", configDataManager.getJudoId());
        method.put("parameters", parameters);
        return method;
    }

    public final JSONObject torbetixGateway(TenantSettingsManager configDataManager) throws JSONException {
        JSONObject method = new JSONObject();
        method.put("type", "PAYMENT_GATEWAY");

        JSONObject parameters = new JSONObject();
        parameters.put("gateway", "torbetix");
        // Reads getGooglePayMerchantId, a different getter from the getGpayMerchantId that
        // merchantInfo uses.
        parameters.put("gatewayMerchantId", configDataManager.getGooglePayMerchantId());
        method.put("parameters", parameters);
        return method;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
