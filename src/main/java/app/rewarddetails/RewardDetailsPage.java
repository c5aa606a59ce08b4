/*
 * The three pages showPage can render, chosen through the presenter's page subject.
 */
package app.rewarddetails;

public enum RewardDetailsPage {
    MAIN, TERMS, DONATE_CONFIRMATION
}
