// Stand-in for the backend SDK's causes answer (com.ssmctech.peppersdk.model.causes): the tenant's
// causes.
package com.ssmctech.peppersdk.model.causes;

import java.util.ArrayList;
import java.util.List;

public class CausesResponse {

    private List<Cause> causes = new ArrayList<>();

    public CausesResponse() {
    }

    public CausesResponse(List<Cause> causes) {
        this.causes = causes == null ? new ArrayList<>() : new ArrayList<>(causes);
    }

    public List<Cause> getCauses() {
        return causes;
    }
}
