// Stand-in for the backend SDK's cause (com.ssmctech.peppersdk.model.causes): a charity or cause
// the user can donate an award to.
package com.ssmctech.peppersdk.model.causes;

public class Cause {

    private String _id;
    private String title;
    private String description;

    public Cause() {
    }

    public Cause(String _id, String title, String description) {
        this._id = _id;
        this.title = title;
        this.description = description;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }
}
