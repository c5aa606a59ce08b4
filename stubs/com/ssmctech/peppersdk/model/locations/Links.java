// Stand-in for the backend SDK's venue links (com.ssmctech.peppersdk.model.locations): the venue's
// pages on social and travel services; a service is enabled when the venue has a link for it.
package com.ssmctech.peppersdk.model.locations;

import java.io.Serializable;

public class Links implements Serializable {

    private static final long serialVersionUID = 1L;

    private String twitter;
    private String citymapper;
    private String facebook;
    private String hailo;
    private String instagram;
    private String uber;
    private String foursquare;

    public Links() {
    }

    public Links(String twitter, String citymapper, String facebook, String hailo, String instagram, String uber,
                 String foursquare) {
        this.twitter = twitter;
        this.citymapper = citymapper;
        this.facebook = facebook;
        this.hailo = hailo;
        this.instagram = instagram;
        this.uber = uber;
        this.foursquare = foursquare;
    }

    public String getTwitter() {
        return twitter;
    }

    public String getCitymapper() {
        return citymapper;
    }

    public String getFacebook() {
        return facebook;
    }

    public String getHailo() {
        return hailo;
    }

    public String getInstagram() {
        return instagram;
    }

    public String getUber() {
        return uber;
    }

    public String getFoursquare() {
        return foursquare;
    }

    public boolean twitterEnabled() {
        return present(twitter);
    }

    public boolean citymapperEnabled() {
        return present(citymapper);
    }

    public boolean facebookEnabled() {
        return present(facebook);
    }

    public boolean hailoEnabled() {
        return present(hailo);
    }

    public boolean instagramEnabled() {
        return present(instagram);
    }

    public boolean uberEnabled() {
        return present(uber);
    }

    public boolean foursquareEnabled() {
        return present(foursquare);
    }

    private static boolean present(String link) {
        return link != null && !link.trim().isEmpty();
    }
}
