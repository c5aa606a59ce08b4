// Stand-in for the Cardinal 3-D Secure SDK's ValidateResponse: the outcome Cardinal reports for a
// session setup or a challenge.
package com.cardinalcommerce.cardinalmobilesdk.models;

public class ValidateResponse {

    private final boolean validated;
    private final CardinalActionCode actionCode;
    private final Payment payment;
    private final String errorDescription;

    public ValidateResponse(boolean validated, CardinalActionCode actionCode, Payment payment, String errorDescription) {
        this.validated = validated;
        this.actionCode = actionCode;
        this.payment = payment;
        this.errorDescription = errorDescription;
    }

    public boolean isValidated() {
        return validated;
    }

    public CardinalActionCode getActionCode() {
        return actionCode;
    }

    public Payment getPayment() {
        return payment;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
