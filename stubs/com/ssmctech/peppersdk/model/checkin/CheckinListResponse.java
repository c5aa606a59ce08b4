// Stand-in for the backend SDK's check-ins answer (com.ssmctech.peppersdk.model.checkin): the
// user's current check-ins, latest first.
package com.ssmctech.peppersdk.model.checkin;

import java.util.ArrayList;
import java.util.List;

public class CheckinListResponse {

    private List<Checkin> checkins = new ArrayList<>();

    public CheckinListResponse() {
    }

    public CheckinListResponse(List<Checkin> checkins) {
        this.checkins = checkins == null ? new ArrayList<>() : new ArrayList<>(checkins);
    }

    public List<Checkin> getCheckins() {
        return checkins;
    }
}
