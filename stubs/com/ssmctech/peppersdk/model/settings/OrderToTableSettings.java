// Stand-in for the backend SDK's order-to-table settings (com.ssmctech.peppersdk.model.settings):
// NFC table tags, the location range check and multi-part orders (adding to an open table order).
package com.ssmctech.peppersdk.model.settings;

public class OrderToTableSettings {

    private boolean nfcEnabled;
    private boolean limitLocationRange;
    private boolean multiPartEnabled;

    public OrderToTableSettings() {
    }

    public OrderToTableSettings(boolean nfcEnabled, boolean limitLocationRange, boolean multiPartEnabled) {
        this.nfcEnabled = nfcEnabled;
        this.limitLocationRange = limitLocationRange;
        this.multiPartEnabled = multiPartEnabled;
    }

    public boolean isNfcEnabled() { return nfcEnabled; }

    public boolean isLimitLocationRange() { return limitLocationRange; }

    public boolean isMultiPartEnabled() { return multiPartEnabled; }
}
