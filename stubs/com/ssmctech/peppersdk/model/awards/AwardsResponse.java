// Stand-in for the backend SDK's awards answer (com.ssmctech.peppersdk.model.awards): the user's
// awards.
package com.ssmctech.peppersdk.model.awards;

import java.util.ArrayList;
import java.util.List;

public class AwardsResponse {

    private List<Award> awards = new ArrayList<>();

    public AwardsResponse() {
    }

    public AwardsResponse(List<Award> awards) {
        this.awards = awards == null ? new ArrayList<>() : new ArrayList<>(awards);
    }

    public List<Award> getAwards() {
        return awards;
    }
}
