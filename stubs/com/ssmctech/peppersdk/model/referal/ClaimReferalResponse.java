// Stand-in for the backend SDK's referral claim answer (com.ssmctech.peppersdk.model.referal): the
// referral code a new user claimed and the id of the user who shared it.
package com.ssmctech.peppersdk.model.referal;

public class ClaimReferalResponse {

    private String code;
    private String referrerId;

    public ClaimReferalResponse() {
    }

    public ClaimReferalResponse(String code, String referrerId) {
        this.code = code;
        this.referrerId = referrerId;
    }

    public String getCode() {
        return code;
    }

    public String getReferrerId() {
        return referrerId;
    }
}
