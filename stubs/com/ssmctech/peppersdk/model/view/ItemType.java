// Stand-in for the backend SDK's item type (com.ssmctech.peppersdk.model.view): what a home-screen
// call-to-action or a venue button does. The service ones map to the service name that venue
// search filters by (fromItemTypeToService).
package com.ssmctech.peppersdk.model.view;

public enum ItemType {
    CHECKIN("CHECKIN"),
    TABS("TAB"),
    PREORDER("PREORDER"),
    TABLE_ORDER("ORDER_TO_TABLE"),
    PAY_AT_TABLE("PAY_AT_TABLE"),
    OPENING_TIMES(null),
    BROWSER(null),
    CUSTOM(null),
    UNKNOWN(null);

    private final String service;

    ItemType(String service) {
        this.service = service;
    }

    /**
     * The venue service an item type stands for, as sent in a venue search; null for a null type
     * or one that names no service (opening times, browser links, custom banners, unknown).
     */
    public static String fromItemTypeToService(ItemType itemType) {
        return itemType == null ? null : itemType.service;
    }
}
