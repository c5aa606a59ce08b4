/*
 * Reads and writes the stored user through StorageHelper to remember checkout choices, and maps
 * each PaymentMethod2 to a drawable and a display string. savePhoneNumber is deferred in a
 * Completable and runs only when subscribed, while saveTip and saveSelection write at once on the
 * calling thread. saveSelection reuses saveTip, so both paths store the tip the same way.
 */
package app.checkout.model;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.cards.Card;
import com.ssmctech.peppersdk.model.users.Tip;
import com.ssmctech.peppersdk.model.users.User;

import javax.inject.Inject;

import app.api.model.PaymentType;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import io.reactivex.Completable;

/**
 * Keeps what the user chose at checkout for next time (the phone number, the tip, the way of
 * paying) and gives each payment method its icon and label.
 */
public class CheckoutHelper {
    private final StorageHelper storageHelper;

    @Inject
    public CheckoutHelper(StorageHelper storageHelper) {
        this.storageHelper = storageHelper;
    }

    /**
     * Stores the number on the saved user, where the checkout reads it back as the number last
     * used to order.
     */
    public Completable savePhoneNumber(String phoneNumber) {
        // Nothing happens until the Completable is subscribed. With no stored user, it completes
        // without saving anything.
        return Completable.fromAction(() -> {
            User user = storageHelper.getUser();
            if (user != null) {
                user.setPhoneNumberLastUsedToOrder(phoneNumber);
                storageHelper.saveUser(user);
            }
        });
    }

    /**
     * Stores the tip as the user's default tip, which TipCalculator reads back.
     */
    public void saveTip(CheckoutTip tip) {
        User user = storageHelper.getUser();
        // A null user or a null tip leaves storage untouched. The amount is stored as given, in
        // the tip's own scheme, not as absoluteAmount.
        if (user != null && tip != null) {
            user.setDefaultTip(new Tip(tip.getScheme(), tip.getAmount()));
            storageHelper.saveUser(user);
        }
    }

    /**
     * Stores the tip and the payment method of a placed order. A free order keeps the last paid
     * method as it was.
     */
    public void saveSelection(CheckoutTip tip, PaymentMethod2 method) {
        if (tip != null) {
            saveTip(tip);
        }
        // A null method matches no branch either, so the stored last payment type stays as it was.
        if (method == PaymentMethod2.GPAY) {
            storageHelper.setLastPaymentType(PaymentType.GPAY);
        } else if (method == PaymentMethod2.CARD) {
            storageHelper.setLastPaymentType(PaymentType.CARD);
        } else if (method == PaymentMethod2.PAY_BY_BANK) {
            storageHelper.setLastPaymentType(PaymentType.PAY_BY_BANK);
        }
    }

    /**
     * FREE falls to the default branch and gets the card icon.
     */
    public int iconResFor(PaymentMethod2 method, Card savedCard) {
        switch (method) {
            case GPAY:
                return R.drawable.ic_payment_gpay;
            case PAY_BY_BANK:
                return R.drawable.ic_payment_bank;
            default:
                return R.drawable.ic_payment_card;
        }
    }

    /**
     * A card reads "Visa ending 1234" when a card is saved.
     */
    public String labelFor(PaymentMethod2 method, AppResources resources, Card savedCard) {
        switch (method) {
            case GPAY:
                return resources.getString(R.string.payment_method_gpay);
            case PAY_BY_BANK:
                return resources.getString(R.string.payment_method_pay_by_bank);
            case FREE:
                return resources.getString(R.string.payment_method_free);
            default:
                // With no saved card, CARD, and any constant not named above, falls back to the
                // plain card label.
                if (savedCard != null) {
                    return resources.getString(R.string.card_placeholder, savedCard.getType(), savedCard.getLast4());
                }
                return resources.getString(R.string.payment_method_card);
        }
    }
}
