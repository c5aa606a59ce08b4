// Stand-in for the backend SDK's voucher redemption answer (com.ssmctech.peppersdk.model.vouchers):
// the voucher code redeemed, its title and the awards it gave the user.
package com.ssmctech.peppersdk.model.vouchers;

import com.ssmctech.peppersdk.model.awards.Award;

import java.util.ArrayList;
import java.util.List;

public class VouchersResponse {

    private String code;
    private String title;
    private List<Award> awards = new ArrayList<>();

    public VouchersResponse() {
    }

    public VouchersResponse(String code, String title, List<Award> awards) {
        this.code = code;
        this.title = title;
        this.awards = awards == null ? new ArrayList<>() : new ArrayList<>(awards);
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public List<Award> getAwards() {
        return awards;
    }
}
