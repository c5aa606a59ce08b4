// Stand-in for the backend SDK's registration credential (com.ssmctech.peppersdk.model.users): one
// login credential sent with a registration: the email or phone number (id), the password (token)
// and the provider ("EMAIL" or "MOBILE").
package com.ssmctech.peppersdk.model.users;

public class Credential {

    private String id;
    private String token;
    private String provider;

    public Credential() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }
}
