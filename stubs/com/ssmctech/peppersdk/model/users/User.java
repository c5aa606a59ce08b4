// Stand-in for the backend SDK's user (com.ssmctech.peppersdk.model.users): the signed-in customer
// as the server describes them: names, contacts, birthdate, balance, registered card, consents,
// default tip, favourite venues, login credentials and tenant-specific extended fields. The app
// keeps one in its preferences through Gson.
package com.ssmctech.peppersdk.model.users;

import com.ssmctech.peppersdk.model.cards.Card;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class User {

    private String id;
    private String firstName;
    private String lastName;
    private String fullName;
    private String email;
    private String phoneNumber;
    private String phoneNumberLastUsedToOrder;
    private Date birthdate;
    private double balance;
    private Card card;
    private boolean hasPaymentCard;
    private boolean hasProfilePhoto;
    private boolean hasAgreedToShareData;
    private boolean hasAgreedToReceiveMarketing;
    private Tip defaultTip;
    private List<String> favouriteLocations = new ArrayList<>();
    private List<UserCredential> credentials = new ArrayList<>();
    private Extended extended;
    private String externalLoyaltyId;

    public User() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    /** The full name as stored, or else the first and last names joined by a space. */
    public String getFullName() {
        if (fullName != null) {
            return fullName;
        }
        StringBuilder name = new StringBuilder();
        if (firstName != null && !firstName.trim().isEmpty()) {
            name.append(firstName.trim());
        }
        if (lastName != null && !lastName.trim().isEmpty()) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(lastName.trim());
        }
        return name.length() > 0 ? name.toString() : null;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getPhoneNumberLastUsedToOrder() {
        return phoneNumberLastUsedToOrder;
    }

    public void setPhoneNumberLastUsedToOrder(String phoneNumberLastUsedToOrder) {
        this.phoneNumberLastUsedToOrder = phoneNumberLastUsedToOrder;
    }

    public Date getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(Date birthdate) {
        this.birthdate = birthdate;
    }

    public boolean hasBirthdate() {
        return birthdate != null;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public Card getCard() {
        return card;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public boolean getHasPaymentCard() {
        return hasPaymentCard;
    }

    public void setHasPaymentCard(boolean hasPaymentCard) {
        this.hasPaymentCard = hasPaymentCard;
    }

    public boolean getHasProfilePhoto() {
        return hasProfilePhoto;
    }

    public void setHasProfilePhoto(boolean hasProfilePhoto) {
        this.hasProfilePhoto = hasProfilePhoto;
    }

    public boolean hasAgreedToShareData() {
        return hasAgreedToShareData;
    }

    public void setHasAgreedToShareData(boolean hasAgreedToShareData) {
        this.hasAgreedToShareData = hasAgreedToShareData;
    }

    public boolean hasAgreedToReceiveMarketing() {
        return hasAgreedToReceiveMarketing;
    }

    public void setHasAgreedToReceiveMarketing(boolean hasAgreedToReceiveMarketing) {
        this.hasAgreedToReceiveMarketing = hasAgreedToReceiveMarketing;
    }

    public Tip getDefaultTip() {
        return defaultTip;
    }

    public void setDefaultTip(Tip defaultTip) {
        this.defaultTip = defaultTip;
    }

    public boolean hasDefaultTip() {
        return defaultTip != null;
    }

    /** Ids of the user's favourite venues. */
    public List<String> getFavouriteLocations() {
        return favouriteLocations;
    }

    public void setFavouriteLocations(List<String> favouriteLocations) {
        this.favouriteLocations = favouriteLocations;
    }

    /** The user's login credentials; never null. */
    public List<UserCredential> getCredentials() {
        if (credentials == null) {
            credentials = new ArrayList<>();
        }
        return credentials;
    }

    public void setCredentials(List<UserCredential> credentials) {
        this.credentials = credentials;
    }

    /** The user's extended fields; an empty set when the user has none. */
    public Extended getExtended() {
        if (extended == null) {
            extended = new Extended();
        }
        return extended;
    }

    public void setExtended(Extended extended) {
        this.extended = extended;
    }

    /** The user's id in the tenant's outside loyalty scheme, or null when there is none. */
    public String getExternalLoyaltyId() {
        return externalLoyaltyId;
    }

    public void setExternalLoyaltyId(String externalLoyaltyId) {
        this.externalLoyaltyId = externalLoyaltyId;
    }
}
