// Stand-in for the Cardinal 3-D Secure SDK's CardinalValidateReceiver: told how a challenge ended.
package com.cardinalcommerce.cardinalmobilesdk.services;

import android.content.Context;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalValidateReceiver {

    void onValidated(Context context, ValidateResponse validateResponse, String serverJwt);
}
