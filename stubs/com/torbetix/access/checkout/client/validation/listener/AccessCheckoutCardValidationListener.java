// Stand-in for the torbetix access checkout SDK's AccessCheckoutCardValidationListener: told when
// each card field turns valid or invalid, when the scheme changes and when all fields are valid.
package com.torbetix.access.checkout.client.validation.listener;

import com.torbetix.access.checkout.client.validation.model.CardBrand;

public interface AccessCheckoutCardValidationListener {

    void onPanValidated(boolean isValid);

    void onExpiryDateValidated(boolean isValid);

    void onCvcValidated(boolean isValid);

    /** The scheme of the number typed, or null when its digits name none. */
    void onBrandChange(CardBrand brand);

    void onValidationSuccess();
}
