package app.payment.gpay.gateways;

import android.content.Context;

import app.checkout.support.TenantSettingsManager;
import app.checkout.support.PaymentSdkHelper;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the GooglePayHandler for the tenant's configured payments provider and keeps it for the
 * resolver's lifetime. The choice is made once, inside a Kotlin Lazy, the first time either getter
 * runs, so later changes to the provider setting are not seen by this instance. The switch mirrors
 * GooglePayJsonBuilder.tokenizationSpecification, but an unmatched provider yields
 * UnsupportedGooglePayHandler instead of throwing here.
 */
public final class GooglePayStrategyResolver {
    public final TenantSettingsManager configDataManager;
    public final PaymentSdkHelper paymentSDKHelper;
    public final Context context;

    // The handler is chosen from the configured payments provider on first use.
    public final Lazy<GooglePayHandler> lazyGooglePayHandler = LazyKt.lazy(new GooglePayStrategyResolver.ProviderLazyInitializer());

    /**
     * Returns the same cached instance as getCachedGooglePayHandler.
     */
    public final GooglePayHandler getGooglePayHandler() {
        return this.getCachedGooglePayHandler();
    }

    public GooglePayStrategyResolver(TenantSettingsManager configDataManager, PaymentSdkHelper paymentSDKHelper, Context context) {
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(paymentSDKHelper, "paymentSDKHelper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.configDataManager = configDataManager;
        this.paymentSDKHelper = paymentSDKHelper;
        this.context = context;
    }

    public final GooglePayHandler getCachedGooglePayHandler() {
        return this.lazyGooglePayHandler.getValue();
    }


    /**
     * An inner class, so invoke can read the resolver's fields. The Lazy is created before the
     * constructor assigns those fields, but invoke only runs on the first getValue, after
     * construction has finished.
     */
    final class ProviderLazyInitializer extends Lambda<GooglePayHandler> implements Function0<GooglePayHandler> {

        @Override
        public final GooglePayHandler invoke() {

            GooglePayHandler handler;
            // A null provider throws NullPointerException from this switch on first use.
            switch (GooglePayStrategyResolver.this.configDataManager.getPaymentsProvider()) {
                case STRIPE:
                    handler = new StripeGooglePayGateway(GooglePayStrategyResolver.this.paymentSDKHelper);
                    break;
                case TALRONO:
                    handler = new JudoGooglePayGateway(GooglePayStrategyResolver.this.paymentSDKHelper, GooglePayStrategyResolver.this.context);
                    break;
                case SQUARE:
                    handler = new SquareGooglePayHandler();
                    break;
                case TORBETIX:
                    handler = new TorbetixGooglePayHandler();
                    break;
                default:
                    handler = new UnsupportedGooglePayHandler();
            }

            return handler;
        }

        ProviderLazyInitializer() {
            super(0);
        }
    }
}
