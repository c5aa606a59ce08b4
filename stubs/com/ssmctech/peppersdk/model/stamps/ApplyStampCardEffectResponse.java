// Stand-in for the backend SDK's stamp-card answer (com.ssmctech.peppersdk.model.stamps): the
// stamp-card award as it stands after stamps were added (reward) or spent (redeem).
package com.ssmctech.peppersdk.model.stamps;

import com.ssmctech.peppersdk.model.awards.Award;

public class ApplyStampCardEffectResponse {

    private Award award;

    public ApplyStampCardEffectResponse() {
    }

    public ApplyStampCardEffectResponse(Award award) {
        this.award = award;
    }

    public Award getAward() {
        return award;
    }
}
