// Stand-in for the Cardinal 3-D Secure SDK's CardinalInitService: told the consumer session id
// when a session is set up, or why it was not.
package com.cardinalcommerce.cardinalmobilesdk.services;

import com.cardinalcommerce.cardinalmobilesdk.models.ValidateResponse;

public interface CardinalInitService {

    void onSetupCompleted(String consumerSessionId);

    void onValidated(ValidateResponse validateResponse, String serverJwt);
}
