// Stand-in for the backend SDK's pay-at-table settings (com.ssmctech.peppersdk.model.settings):
// how a bill is looked up at the table (by table number, check number or both), NFC and range
// limits, and the page shown when no bill is found.
package com.ssmctech.peppersdk.model.settings;

public class PayAtTableSettings {

    /** What a guest enters to find the bill. */
    public enum RetrievalBy {
        TABLE,
        CHECK,
        BOTH
    }

    private RetrievalBy retrievalBy;
    private boolean nfcEnabled;
    private boolean limitLocationRange;
    private String noTableCheckFoundUrl;

    public PayAtTableSettings() {
    }

    public PayAtTableSettings(RetrievalBy retrievalBy, boolean nfcEnabled, boolean limitLocationRange,
                              String noTableCheckFoundUrl) {
        this.retrievalBy = retrievalBy;
        this.nfcEnabled = nfcEnabled;
        this.limitLocationRange = limitLocationRange;
        this.noTableCheckFoundUrl = noTableCheckFoundUrl;
    }

    public RetrievalBy getRetrievalBy() { return retrievalBy; }

    public boolean isNfcEnabled() { return nfcEnabled; }

    public boolean isLimitLocationRange() { return limitLocationRange; }

    public String getNoTableCheckFoundUrl() { return noTableCheckFoundUrl; }
}
