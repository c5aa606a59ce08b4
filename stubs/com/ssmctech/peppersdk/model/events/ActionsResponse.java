// Stand-in for the backend SDK's history answer (com.ssmctech.peppersdk.model.events): the user's
// history actions.
package com.ssmctech.peppersdk.model.events;

import java.util.ArrayList;
import java.util.List;

public class ActionsResponse {

    private List<Action> actions = new ArrayList<>();

    public ActionsResponse() {
    }

    public ActionsResponse(List<Action> actions) {
        this.actions = actions == null ? new ArrayList<>() : new ArrayList<>(actions);
    }

    public List<Action> getActions() {
        return actions;
    }
}
