// Stand-in for the backend SDK's login answer (com.ssmctech.peppersdk.model.users): the new
// session's id, the user's id, the tenant's id and the user.
package com.ssmctech.peppersdk.model.users;

public class UserLoginResponse {

    private String id;
    private String userId;
    private String tenantId;
    private User user;

    public UserLoginResponse() {
    }

    public UserLoginResponse(String id, String userId, String tenantId, User user) {
        this.id = id;
        this.userId = userId;
        this.tenantId = tenantId;
        this.user = user;
    }

    /** The session id. */
    public String getId() {
        return id;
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
