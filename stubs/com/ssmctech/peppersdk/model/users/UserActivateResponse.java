// Stand-in for the backend SDK's activation answer (com.ssmctech.peppersdk.model.users): activating
// a new account with its code logs it in, so this carries the session's id (_id), the user's id,
// the tenant's id and the user.
package com.ssmctech.peppersdk.model.users;

public class UserActivateResponse {

    private String _id;
    private String userId;
    private String tenantId;
    private User user;

    public UserActivateResponse() {
    }

    public UserActivateResponse(String _id, String userId, String tenantId, User user) {
        this._id = _id;
        this.userId = userId;
        this.tenantId = tenantId;
        this.user = user;
    }

    /** The session id. */
    public String get_id() {
        return _id;
    }

    public String getUserId() {
        return userId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public User getUser() {
        return user;
    }
}
