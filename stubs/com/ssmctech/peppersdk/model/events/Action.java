// Stand-in for the backend SDK's history action (com.ssmctech.peppersdk.model.events): one entry of
// the user's activity history (a purchase, top-up, check-in, order, membership or account change):
// its type, amount and currency, when it happened, where (tenant and venue), for whom, its
// transaction code, free metadata (e.g. "shortCode", "channel") and receipt details. The app passes
// it in a Bundle, so it is Serializable.
package com.ssmctech.peppersdk.model.events;

import java.io.Serializable;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public class Action implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum ActionType {
        TYPE_PURCHASE,
        TYPE_TOPUP,
        TYPE_CHECKIN,
        TYPE_ORDER_CREATED,
        TYPE_ORDER_COMPLETED,
        TYPE_MEMBER_ADDED,
        TYPE_MEMBER_REMOVED,
        TYPE_USER_ACTIVATION_RESENT,
        TYPE_USER_CHANGED
    }

    private String _id;
    private ActionType type;
    private double amount;
    private String currency;
    private Date timestamp;
    private String tenantId;
    private String tenantName;
    private String locationId;
    private String locationName;
    private String customerName;
    private String transactionCode;
    private Map<String, String> metadata = new LinkedHashMap<>();
    private ActionDisplayMetadata actionDisplayMetadata;

    public Action() {
    }

    public Action(String _id, ActionType type, double amount, String currency, Date timestamp, String tenantId,
                  String tenantName, String locationId, String locationName, String customerName,
                  String transactionCode, Map<String, String> metadata,
                  ActionDisplayMetadata actionDisplayMetadata) {
        this._id = _id;
        this.type = type;
        this.amount = amount;
        this.currency = currency;
        this.timestamp = timestamp == null ? null : new Date(timestamp.getTime());
        this.tenantId = tenantId;
        this.tenantName = tenantName;
        this.locationId = locationId;
        this.locationName = locationName;
        this.customerName = customerName;
        this.transactionCode = transactionCode;
        this.metadata = metadata == null ? new LinkedHashMap<>() : new LinkedHashMap<>(metadata);
        this.actionDisplayMetadata = actionDisplayMetadata;
    }

    public String get_id() {
        return _id;
    }

    public ActionType getType() {
        return type;
    }

    public double getAmount() {
        return amount;
    }

    /** An ISO currency code, or "points" for loyalty points. */
    public String getCurrency() {
        return currency;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantName() {
        return tenantName;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    /** Never null. */
    public Map<String, String> getMetadata() {
        if (metadata == null) {
            metadata = new LinkedHashMap<>();
        }
        return metadata;
    }

    public ActionDisplayMetadata getActionDisplayMetadata() {
        return actionDisplayMetadata;
    }
}
