// Stand-in for the backend SDK's user credential (com.ssmctech.peppersdk.model.users): one login of
// a user, an email address or a phone number (credential), its provider ("EMAIL" or "MOBILE"),
// whether it is the user's primary one and whether it has been verified with a code.
package com.ssmctech.peppersdk.model.users;

public class UserCredential {

    private String id;
    private String credential;
    private String provider;
    private boolean primary;
    private boolean verified;

    public UserCredential() {
    }

    public UserCredential(String id, String credential, String provider, boolean primary, boolean verified) {
        this.id = id;
        this.credential = credential;
        this.provider = provider;
        this.primary = primary;
        this.verified = verified;
    }

    public String getId() {
        return id;
    }

    public String getCredential() {
        return credential;
    }

    public String getProvider() {
        return provider;
    }

    public boolean isPrimary() {
        return primary;
    }

    public boolean isVerified() {
        return verified;
    }
}
