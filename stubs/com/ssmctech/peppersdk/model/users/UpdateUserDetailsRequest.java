// Stand-in for the backend SDK's user update (com.ssmctech.peppersdk.model.users): the fields of a
// user to change; a field left unset (null) is not changed.
package com.ssmctech.peppersdk.model.users;

public class UpdateUserDetailsRequest {

    private String firstName;
    private String lastName;
    private String fullName;
    /** As the API takes it, e.g. "1990-05-21". */
    private String birthdate;
    private Boolean hasAgreedToShareData;
    private Boolean hasAgreedToReceiveMarketing;
    private Extended extended;

    public UpdateUserDetailsRequest() {
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public Boolean getHasAgreedToShareData() {
        return hasAgreedToShareData;
    }

    public void setHasAgreedToShareData(boolean hasAgreedToShareData) {
        this.hasAgreedToShareData = hasAgreedToShareData;
    }

    public Boolean getHasAgreedToReceiveMarketing() {
        return hasAgreedToReceiveMarketing;
    }

    public void setHasAgreedToReceiveMarketing(boolean hasAgreedToReceiveMarketing) {
        this.hasAgreedToReceiveMarketing = hasAgreedToReceiveMarketing;
    }

    public Extended getExtended() {
        return extended;
    }

    public void setExtended(Extended extended) {
        this.extended = extended;
    }
}
