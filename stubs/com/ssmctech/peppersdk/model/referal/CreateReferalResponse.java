// Stand-in for the backend SDK's referral (com.ssmctech.peppersdk.model.referal): the user's own
// referral, with the code a friend enters at sign-up.
package com.ssmctech.peppersdk.model.referal;

public class CreateReferalResponse {

    private String _id;
    private String code;

    public CreateReferalResponse() {
    }

    public CreateReferalResponse(String _id, String code) {
        this._id = _id;
        this.code = code;
    }

    public String get_id() {
        return _id;
    }

    public String getCode() {
        return code;
    }
}
