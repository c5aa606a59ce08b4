/*
 * Gets card details by showing a Torbetix card dialog over the given activity. It then turns each
 * token string the dialog emits into a CardDetails2 tagged with the TORBETIX provider and the
 * stored user id. The returned Maybe follows the dialog's token stream, so a card arrives only
 * when the dialog emits a token.
 */
package app.payment.cardentry;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import app.api.repository.StorageHelper;
import app.checkout.support.PaymentSdkHelper;
import app.checkout.support.PaymentSession;
import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2;
import app.payment.torbetix.cardentry.TorbetixCardDialogFragment;
import app.ui.decorator.UiDecorator;

import kotlin.text.StringsKt;

import io.reactivex.Maybe;

/**
 * Collects a card through a Torbetix entry dialog and wraps the resulting token string in
 * CardDetails.
 */
public final class TorbetixCardDataProvider implements CardDataProvider {

    private final UiDecorator uiDecorator;
    private final AppCompatActivity activity;
    private final PaymentSdkHelper paymentSdkHelper;
    private final StorageHelper storageHelper;

    public TorbetixCardDataProvider(
        UiDecorator uiDecorator,
        AppCompatActivity activity,
        PaymentSdkHelper paymentSdkHelper,
        StorageHelper storageHelper
    ) {
        this.uiDecorator = uiDecorator;
        this.activity = activity;
        this.paymentSdkHelper = paymentSdkHelper;
        this.storageHelper = storageHelper;
    }

    @Override
    public Maybe<CardDetails2> getCardData() {
        // Throws NullPointerException before any dialog is shown if no payment session is
        // available.
        PaymentSession paymentSession = Objects.requireNonNull(paymentSdkHelper.getPaymentSession());
        TorbetixCardDialogFragment fragment =
            TorbetixCardDialogFragment.Companion.create(uiDecorator, paymentSession);
        fragment.show(activity.getSupportFragmentManager(), "GetTorbetixCardFragment");
        return fragment.getCardTokenSubject().map(it -> createCardData(it));
    }

    /**
     * Only the part after the last slash is kept: "cards/abc/tok_1" becomes "tok_1", while a token
     * with no slash is used whole.
     */
    private CardDetails2 createCardData(String token) {
        // The two arguments before the token are left to their defaults (mask 384).
        return new CardDetails2(
            null,
            null,
            null,
            null,
            CardDetails2.CardProvider.TORBETIX,
            null,
            storageHelper.getUserId(),
            null,
            null,
            StringsKt.substringAfterLast(token, "/", token),
            384,
            null
        );
    }
}
