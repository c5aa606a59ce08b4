// Stand-in for the backend SDK's gift answer (com.ssmctech.peppersdk.model.gift): a gift of credit
// the user bought: its id, the code the recipient redeems and its amount (minor units).
package com.ssmctech.peppersdk.model.gift;

public class CreateGiftResponse {

    private String _id;
    private String code;
    private int amount;

    public CreateGiftResponse() {
    }

    public CreateGiftResponse(String _id, String code, int amount) {
        this._id = _id;
        this.code = code;
        this.amount = amount;
    }

    public String get_id() {
        return _id;
    }

    public String getCode() {
        return code;
    }

    public int getAmount() {
        return amount;
    }
}
