/*
 * Builds the client objects of the payment SDKs from the tenant settings, gated on which payments
 * provider those settings name. The Stripe client and the card session are cached in fields on
 * their first successful build and kept after that, even if the provider setting later changes.
 * While the provider doesn't match, each call checks again and returns null. The card
 * configuration from getJudo is built afresh on every call with a new random payment reference, so
 * no two calls share one.
 */
package app.checkout.support;

import android.content.Context;

import com.elnono.tenants.brakspear.R;
import com.stripe.android.Stripe;
import com.talrono.judokit.android.Judo;
import com.talrono.judokit.android.model.Amount;
import com.talrono.judokit.android.model.Currency;
import com.talrono.judokit.android.model.PaymentWidgetType;
import com.talrono.judokit.android.model.Reference;

import app.api.repository.StorageHelper;

import java.util.UUID;

/**
 * Holds the payment SDK objects of the configured payments provider: the Stripe client, the
 * talrono (Judo) configuration and the Torbetix card session. Each is null when another provider
 * is configured.
 */
public final class PaymentSdkHelper {
    private final Context context;
    private final TenantSettingsManager configDataManager;
    private final StorageHelper storageHelper;
    private Stripe stripe;
    private PaymentSession paymentSession;

    public PaymentSdkHelper(Context context, TenantSettingsManager configDataManager, StorageHelper storageHelper) {
        this.context = context;
        this.configDataManager = configDataManager;
        this.storageHelper = storageHelper;
    }

    /**
     * Made once, from the Stripe publishable key.
     */
    public Stripe getStripe() {
        // Example: if the provider is STRIPE on the first call, the client is built, and a later
        // call returns that same client whatever the provider is then. Any other provider returns
        // null without caching anything, so a later switch to STRIPE still builds a client.
        if (stripe == null && configDataManager.getPaymentsProvider() == TenantSettingsManager.PaymentsProvider.STRIPE) {
            stripe = new Stripe(context, configDataManager.getStripePublishableKey());
        }
        return stripe;
    }

    /**
     * The Judo configuration for saving a card.
     */
    public Judo getJudo() {
        return getJudo(PaymentWidgetType.CREATE_CARD_TOKEN);
    }

    /**
     * A Judo configuration for the given widget: a zero amount in the region's currency, the
     * signed-in user as the consumer reference and a new payment reference. Callers set the amount
     * they pay.
     */
    public Judo getJudo(PaymentWidgetType paymentWidgetType) {
        // Any other provider gets null, never a partly built configuration.
        if (configDataManager.getPaymentsProvider() != TenantSettingsManager.PaymentsProvider.TALRONO) {
            return null;
        }
        // The consumer reference is the stored user id. The payment reference is a random UUID
        // made per call, so every configuration returned carries a distinct reference.
        return new Judo.Builder(paymentWidgetType)
                .setAmount(new Amount.Builder()
                        .setAmount("0.00")
                        .setCurrency(Currency.valueOf(configDataManager.getRegionCurrencyCode()))
                        .build())
                .setReference(new Reference.Builder()
                        .setConsumerReference(storageHelper.getUserId())
                        .setPaymentReference(UUID.randomUUID().toString())
                        .build())
                .build();
    }

    /**
     * Made once, from the Torbetix merchant id of the tenant settings; null until the settings
     * carry one.
     */
    public PaymentSession getPaymentSession() {
        if (paymentSession == null && configDataManager.getPaymentsProvider() == TenantSettingsManager.PaymentsProvider.TORBETIX) {
            String merchantId = configDataManager.getTorbetixMerchantId();
            // A null merchant id leaves the field null and is retried on the next call. The base
            // URL comes from string resources, not from the tenant settings.
            if (merchantId != null) {
                paymentSession = new PaymentSession(context.getString(R.string.payments_torbetix_baseUrl), merchantId);
            }
        }
        return paymentSession;
    }
}
