// Stand-in for the backend SDK's check-in (com.ssmctech.peppersdk.model.checkin): the user's
// presence at a venue: its id and the venue's id and title. The app keeps one in its preferences
// through Gson.
package com.ssmctech.peppersdk.model.checkin;

public class Checkin {

    private String _id;
    private String locationId;
    private String locationTitle;

    public Checkin() {
    }

    public Checkin(String _id, String locationId, String locationTitle) {
        this._id = _id;
        this.locationId = locationId;
        this.locationTitle = locationTitle;
    }

    public String get_id() {
        return _id;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationTitle() {
        return locationTitle;
    }
}
