// Stand-in for the backend SDK's award (com.ssmctech.peppersdk.model.awards): a reward the user
// holds: its type (stamp card, pseudo currency or another reward), title, the points or stamps it
// has collected, its order on the home screen (priority, higher first), terms in markdown, how it is
// drawn (visualisation and background image) and whether it can be donated to a cause. The app
// passes it in a Bundle, so it is Serializable.
package com.ssmctech.peppersdk.model.awards;

import java.io.Serializable;

public class Award implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum AwardType {
        STAMP_CARD,
        PSEUDO_CURRENCY,
        CUSTOM
    }

    private String _id;
    private String title;
    private AwardType awardType;
    private int points;
    private Integer priority;
    private String terms;
    private Visualisation visualisation;
    private String backgroundImageURL;
    private boolean donationEnabled;

    public Award() {
    }

    public Award(String _id, String title, AwardType awardType, int points, Integer priority, String terms,
                 Visualisation visualisation, String backgroundImageURL, boolean donationEnabled) {
        this._id = _id;
        this.title = title;
        this.awardType = awardType;
        this.points = points;
        this.priority = priority;
        this.terms = terms;
        this.visualisation = visualisation;
        this.backgroundImageURL = backgroundImageURL;
        this.donationEnabled = donationEnabled;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    /** Never null: an award without a type is a plain reward. */
    public AwardType getAwardType() {
        return awardType == null ? AwardType.CUSTOM : awardType;
    }

    /** Stamps collected on a stamp card, or the balance of a pseudo currency. */
    public int getPoints() {
        return points;
    }

    /** Home-screen order, higher first; null sorts last. */
    public Integer getPriority() {
        return priority;
    }

    public String getTerms() {
        return terms;
    }

    public boolean hasTerms() {
        return terms != null && !terms.trim().isEmpty();
    }

    public Visualisation getVisualisation() {
        return visualisation;
    }

    public String getBackgroundImageURL() {
        return backgroundImageURL;
    }

    public boolean isDonationEnabled() {
        return donationEnabled;
    }
}
