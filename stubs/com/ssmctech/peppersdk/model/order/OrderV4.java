// Stand-in for the backend SDK's v4 order (com.ssmctech.peppersdk.model.order): an order at a
// venue in one scenario (pre-order, order to table, tab, table bill) with its lines, totals, split
// totals, adjustments applied and available, the guests on it, its booked time slot, and the
// codes guests use to find it (check id, PIN, passphrase). The backend fills it through the
// setters; create() builds the local, unpriced order-to-table basket. Serializable because the app
// passes it in a fragment's arguments; the app also stores it with Gson.
package com.ssmctech.peppersdk.model.order;

import com.ssmctech.peppersdk.model.timeslot.TimeSlotModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderV4 implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The status of an order that still takes items and payments (a running tab or table bill). */
    public static final String STATUS_OPEN = "OPEN";

    private String id;
    private String locationId;
    private OrderScenario scenario;
    private String status;
    private Date createdAt;
    private String checkId;
    private String pin;
    private String passphrase;
    private String deliveryLocation;
    private String pendingOrderId;
    private String primaryUserId;
    private TimeSlotModel orderTimeSlot;
    private List<OrderV4Item> items;
    private OrderTotals totals;
    private OrderTotals splitTotals;
    private List<OrderV4Adjustment> adjustments;
    private List<OrderV4Adjustment> availableAdjustments;
    private List<OrderUser> users;

    public OrderV4() {
    }

    /** A local order of the given lines and totals, not known to the server (no id). */
    public static OrderV4 create(OrderScenario scenario, List<OrderV4Item> items, OrderTotals totals,
                                 String locationId) {
        OrderV4 order = new OrderV4();
        order.scenario = scenario;
        order.items = items == null ? new ArrayList<>() : new ArrayList<>(items);
        order.totals = totals;
        order.locationId = locationId;
        order.createdAt = new Date();
        return order;
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getLocationId() { return locationId; }
    public void setLocationId(String locationId) { this.locationId = locationId; }

    public OrderScenario getOrderScenario() { return scenario; }
    public void setOrderScenario(OrderScenario scenario) { this.scenario = scenario; }

    /** Whether the order is open: its status is STATUS_OPEN. */
    public boolean isOpen() { return STATUS_OPEN.equals(status); }
    public void setStatus(String status) { this.status = status; }

    public Date getCreatedAt() { return createdAt; }
    public void setCreatedAt(Date createdAt) { this.createdAt = createdAt; }

    /** The code a venue's till shows for the order. */
    public String getCheckId() { return checkId; }
    public void setCheckId(String checkId) { this.checkId = checkId; }

    /** The PIN other guests join the order with. */
    public String getPin() { return pin; }
    public void setPin(String pin) { this.pin = pin; }

    public String getPassphrase() { return passphrase; }
    public void setPassphrase(String passphrase) { this.passphrase = passphrase; }

    /** Where the order is brought to (e.g. the table), or null. */
    public String getDeliveryLocation() { return deliveryLocation; }
    public void setDeliveryLocation(String deliveryLocation) { this.deliveryLocation = deliveryLocation; }

    /** The id of the pending (priced, unsubmitted) order this calculation belongs to. */
    public String getPendingOrderId() { return pendingOrderId; }
    public void setPendingOrderId(String pendingOrderId) { this.pendingOrderId = pendingOrderId; }

    /** The user who opened the order. */
    public String getPrimaryUserId() { return primaryUserId; }
    public void setPrimaryUserId(String primaryUserId) { this.primaryUserId = primaryUserId; }

    /** The booked pick-up window of a pre-order, or null (ASAP or no slot). */
    public TimeSlotModel getOrderTimeSlot() { return orderTimeSlot; }
    public void setOrderTimeSlot(TimeSlotModel orderTimeSlot) { this.orderTimeSlot = orderTimeSlot; }

    public List<OrderV4Item> getItems() { return items; }
    public void setItems(List<OrderV4Item> items) { this.items = items; }

    /** The same lines as getItems(). */
    public List<OrderV4Item> getOrderItems() { return items; }

    public OrderTotals getTotals() { return totals; }
    public void setTotals(OrderTotals totals) { this.totals = totals; }

    /** The same totals as getTotals(). */
    public OrderTotals getTotal() { return totals; }

    /** The totals of the share being paid when the bill is split, or null. */
    public OrderTotals getSplitTotals() { return splitTotals; }
    public void setSplitTotals(OrderTotals splitTotals) { this.splitTotals = splitTotals; }

    public List<OrderV4Adjustment> getAdjustments() { return adjustments; }
    public void setAdjustments(List<OrderV4Adjustment> adjustments) { this.adjustments = adjustments; }

    /** The adjustments (awards) the user could still apply to this order. */
    public List<OrderV4Adjustment> getAvailableOrderAdjustments() { return availableAdjustments; }
    public void setAvailableOrderAdjustments(List<OrderV4Adjustment> availableAdjustments) { this.availableAdjustments = availableAdjustments; }

    public List<OrderUser> getUsers() { return users; }
    public void setUsers(List<OrderUser> users) { this.users = users; }
}
