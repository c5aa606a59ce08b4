// Stand-in for the backend SDK's registration answer (com.ssmctech.peppersdk.model.users): the new,
// not yet activated user's id and the credential the activation code was sent to.
package com.ssmctech.peppersdk.model.users;

public class UserRegistrationResponse {

    private String userId;
    private String credential;

    public UserRegistrationResponse() {
    }

    public UserRegistrationResponse(String userId, String credential) {
        this.userId = userId;
        this.credential = credential;
    }

    public String getUserId() {
        return userId;
    }

    public String getCredential() {
        return credential;
    }
}
