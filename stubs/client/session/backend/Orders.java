// Stand-in for the backend SDK's server orders (part of its in-memory server,
// client.session.backend): orders priced from the venue's menu (options, modifier products,
// awards, service charges, inclusive and exclusive taxes, tips), pending calculations, pre-orders
// with time slots, orders to a table, tabs and table bills (the venue's open checks come from the
// seed), found by table, check number or PIN, joined, claimed item by item, split, paid and left,
// and moved through their statuses (placed, accepted, ready, completed; open, closed; cancelled).
package client.session.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ssmctech.peppersdk.model.error.ClaimError;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.events.ActionDisplayMetadata;
import com.ssmctech.peppersdk.model.menu.MenuV4Product;
import com.ssmctech.peppersdk.model.menu.ProductModifier;
import com.ssmctech.peppersdk.model.order.BasketItem;
import com.ssmctech.peppersdk.model.order.Order;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderUser;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifier;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifierOption;
import com.ssmctech.peppersdk.model.order.Redemption;
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.settings.TenantSettings;
import com.ssmctech.peppersdk.model.timeslot.TimeSlotModel;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class Orders {

    static final String PENDING = "PENDING";
    static final String OPEN = OrderV4.STATUS_OPEN;
    static final String PLACED = "PLACED";
    static final String ACCEPTED = "ACCEPTED";
    static final String READY = "READY";
    static final String COMPLETED = "COMPLETED";
    static final String CLOSED = "CLOSED";
    static final String CANCELLED = "CANCELLED";
    static final String REJECTED = "REJECTED";

    private static final Set<String> LIVE = new HashSet<>(Arrays.asList(OPEN, PLACED, ACCEPTED, READY));

    private final Backend backend;

    Orders(Backend backend) {
        this.backend = backend;
    }

    // ---- finding orders

    /**
     * The user's live orders (open, placed, accepted, ready) in the given scenarios (all when
     * none), newest first: the ones they opened, and with includeJoined also the bills they joined.
     */
    public List<OrderV4> openOrders(Caller caller, boolean includeJoined, OrderScenario[] scenarios, Integer limit) {
        State.UserRec user = backend.requireUser(caller);
        Set<OrderScenario> wanted = scenarios == null || scenarios.length == 0 ? null : new HashSet<>(Arrays.asList(scenarios));
        List<State.OrderRec> found = new ArrayList<>();
        for (State.OrderRec order : backend.state.orders.values()) {
            advance(order);
            boolean mine = user.id.equals(order.primaryUserId) || includeJoined && order.isMember(user.id);
            if (mine && LIVE.contains(order.status) && (wanted == null || wanted.contains(order.scenario))) {
                found.add(order);
            }
        }
        found.sort((a, b) -> b.createdAt.compareTo(a.createdAt));
        List<OrderV4> result = new ArrayList<>();
        for (State.OrderRec order : found) {
            if (limit != null && limit > 0 && result.size() >= limit) {
                break;
            }
            result.add(view(order, user, null));
        }
        return result;
    }

    public OrderV4 orderById(Caller caller, String orderId) {
        State.UserRec user = backend.requireUser(caller);
        return view(visibleOrder(user, orderId), user, null);
    }

    /** A classic (OC1) order's state: PENDING while the venue works on it, COMPLETED once ready, ERROR if it failed. */
    public Order classicOrder(Caller caller, String orderId) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = visibleOrder(user, orderId);
        switch (order.status) {
            case READY:
            case COMPLETED:
            case CLOSED:
                return new Order(order.id, "COMPLETED", null);
            case CANCELLED:
            case REJECTED:
                return new Order(order.id, "ERROR", new Order.StateDetail(order.errorMessage == null
                        ? "The order was cancelled" : order.errorMessage));
            default:
                return new Order(order.id, "PENDING", null);
        }
    }

    /** Joins the open order at the venue whose PIN, check number or passphrase is the code. */
    public OrderV4 orderByCode(Caller caller, String locationId, String code) {
        State.UserRec user = backend.requireUser(caller);
        Seed.Venue venue = backend.venues().venue(locationId);
        String wanted = code == null ? "" : code.trim();
        for (State.OrderRec order : liveOrdersAt(venue.id)) {
            if (OPEN.equals(order.status) && (wanted.equals(order.pin) || wanted.equals(order.checkId)
                    || wanted.equalsIgnoreCase(order.passphrase))) {
                join(order, user);
                return view(order, user, null);
            }
        }
        throw Errors.orderNotFound("No open order at " + venue.title() + " has the code " + wanted);
    }

    /** Joins the newest open order at one of the venue's tables. */
    public OrderV4 orderByTable(Caller caller, String locationId, List<Integer> tables) {
        State.UserRec user = backend.requireUser(caller);
        Seed.Venue venue = backend.venues().venue(locationId);
        if (tables == null || tables.isEmpty()) {
            throw Errors.badRequest("Name at least one table");
        }
        Set<String> wanted = new LinkedHashSet<>();
        for (Integer table : tables) {
            if (table == null || !backend.venues().tableExists(venue, String.valueOf(table))) {
                throw Errors.unprocessable("Table " + table + " does not exist at " + venue.title());
            }
            wanted.add(String.valueOf(table));
        }
        State.OrderRec order = newestOpenAt(venue, wanted, null);
        if (order == null) {
            throw Errors.orderNotFound("No open order at table " + String.join(", ", wanted));
        }
        join(order, user);
        return view(order, user, null);
    }

    /**
     * Pay at table: finds the open bill by the table or check number given (or both), and joins
     * it. With prePayment (multi-part ordering) and no bill at the table, a new open order is
     * started there for the user.
     */
    public OrderV4 findBill(Caller caller, String locationId, String table, String checkId, boolean prePayment) {
        State.UserRec user = backend.requireUser(caller);
        Seed.Venue venue = backend.venues().venue(locationId);
        TenantSettings settings = backend.venues().settingsFor(venue);
        if (!backend.venues().offers(venue, OrderScenario.TABLE) && !(prePayment && backend.venues().offers(venue, OrderScenario.ORDER_TO_TABLE))) {
            throw Errors.unprocessable(venue.title() + " does not offer paying at the table");
        }
        String by = settings.getPayAtTableSettings() == null || settings.getPayAtTableSettings().getRetrievalBy() == null
                ? "TABLE" : settings.getPayAtTableSettings().getRetrievalBy().name();
        String tableValue = Payments.blank(table) ? null : table.trim();
        String checkValue = Payments.blank(checkId) ? null : checkId.trim();
        if (tableValue != null && !backend.venues().tableExists(venue, tableValue)) {
            throw Errors.unprocessable("Table " + tableValue + " does not exist at " + venue.title());
        }
        if (tableValue == null && checkValue == null) {
            throw Errors.unprocessable("CHECK".equals(by) ? "Enter the check number from your bill" : "Enter your table number");
        }
        State.OrderRec order = newestOpenAt(venue, tableValue == null ? null : Collections.singleton(tableValue), checkValue);
        if (order == null && prePayment && tableValue != null && checkValue == null) {
            order = newOrder(venue, OrderScenario.ORDER_TO_TABLE, user);
            order.deliveryLocation = tableValue;
            order.status = OPEN;
            order.readyAt = order.createdAt;
            giveCodes(order);
            backend.state.orders.put(order.id, order);
            backend.history().record(user, Action.ActionType.TYPE_ORDER_CREATED, Money.ZERO, null, venue.id, order.checkId,
                    "ORDER_CREATED", Map.of("orderId", order.id, "scenario", order.scenario.name()), null);
        }
        if (order == null) {
            String where = tableValue != null && checkValue != null ? "table " + tableValue + " with check " + checkValue
                    : tableValue != null ? "table " + tableValue : "check " + checkValue;
            throw Errors.orderNotFound("No open bill was found for " + where + " at " + venue.title());
        }
        join(order, user);
        return view(order, user, null);
    }

    /** The order a payment (by its id or token) belongs to. */
    public OrderV4 orderPayment(Caller caller, String orderId, String paymentToken) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = visibleOrder(user, orderId);
        for (State.PaymentRec payment : order.payments) {
            if (payment.id.equals(paymentToken) || paymentToken != null && paymentToken.equals(payment.token)) {
                return view(order, user, null);
            }
        }
        throw Errors.notFound("No payment " + paymentToken + " on order " + orderId);
    }

    /** The order as it stands when the app comes back from a payment redirect (bank app, 3-D Secure page). */
    public OrderV4 orderAfterRedirect(Caller caller, String orderId, int attempt) {
        if (attempt < 0) {
            throw Errors.badRequest("attempt must not be negative");
        }
        return orderById(caller, orderId);
    }

    // ---- creating orders

    /**
     * Prices a basket without placing it: a pending order (reused through its id on the next
     * calculation) with totals and the awards the user could redeem on it.
     */
    public OrderV4 calculate(Caller caller, String tenantId, String locationId, List<OrderV4Item> items, Long pendingOrderId,
                             List<OrderV4Adjustment> adjustments, String deliveryLocation, OrderScenario scenario) {
        backend.checkTenant(tenantId);
        State.UserRec user = backend.optionalUser(caller);
        Seed.Venue venue = backend.venues().venue(locationId);
        OrderScenario sc = scenario == null ? OrderScenario.PREORDER : scenario;
        if (!backend.venues().offers(venue, sc)) {
            throw Errors.unprocessable(venue.title() + " is not taking " + describe(sc) + " orders");
        }
        if (items == null) {
            items = Collections.emptyList(); // an empty basket prices to an empty pending order
        }
        State.OrderRec previous = pendingOrderId == null ? null : backend.state.orders.get(String.valueOf(pendingOrderId));
        boolean reuse = previous != null && PENDING.equals(previous.status) && venue.id.equals(previous.locationId)
                && (previous.primaryUserId == null ? user == null : user != null && previous.primaryUserId.equals(user.id));
        State.OrderRec order = newOrder(venue, sc, user);
        if (reuse) {
            order.id = previous.id;
        }
        order.status = PENDING;
        order.deliveryLocation = deliveryLocation;
        order.lines.addAll(priceLines(venue, sc, items, backend.now()));
        applyRequested(order, user, adjustments, order.lines);
        backend.state.orders.put(order.id, order);
        return view(order, user, null);
    }

    /**
     * Places an order: pre-order (ASAP or in a time slot), order to table, tab or table order. The
     * total sent must be the one the server works out; payment is taken now except for tabs (paid
     * when closed) and when the tenant takes payment at the till.
     */
    public OrderV4 create(Caller caller, OrderScenario scenario, String locationId, List<OrderV4Item> items,
                          List<OrderV4Adjustment> adjustments, double total, String deliveryLocation, String googlePayToken,
                          Map<String, Object> googlePayData, String notes, Object payment, Long pendingOrderId,
                          String slotStart, String slotEnd, String payByBankToken, ThreeDSClientAuth auth) {
        State.UserRec user = backend.requireUser(caller);
        Seed.Venue venue = backend.venues().venue(locationId);
        if (scenario == null) {
            throw Errors.badRequest("The order's scenario is missing");
        }
        List<OrderV4Item> list = items == null ? Collections.emptyList() : items;
        TimeSlotModel slot = null;
        Instant orderTime = backend.now();
        if (scenario == OrderScenario.PREORDER && !Payments.blank(slotStart)) {
            slot = bookableSlot(venue, slotStart, slotEnd);
            orderTime = slot.getStart().toInstant();
        }
        State.OrderRec pending = null;
        if (pendingOrderId != null) {
            pending = backend.state.orders.get(String.valueOf(pendingOrderId));
            if (pending == null || !PENDING.equals(pending.status) || !user.id.equals(pending.primaryUserId)) {
                throw Errors.notFound("No pending order " + pendingOrderId);
            }
        }
        State.OrderRec order = newOrder(venue, scenario, user);
        if (pending != null) {
            order.id = pending.id;
        }
        order.deliveryLocation = Payments.blank(deliveryLocation) ? null : deliveryLocation.trim();
        order.notes = notes;
        order.slot = slot;
        order.lines.addAll(list.isEmpty() ? Collections.emptyList() : priceLines(venue, scenario, list, orderTime));
        place(order, venue, user, adjustments, Money.of(total),
                new Payments.Means(googlePayToken, payByBankToken, payment), auth);
        return view(order, user, null);
    }

    /** Places a classic (OC1) order from its basket and returns the order's id. */
    public String createClassic(Caller caller, String locationId, List<BasketItem> basket, List<Redemption> redemptions,
                                Double tip, String tableNumber) {
        State.UserRec user = backend.requireUser(caller);
        Seed.Venue venue = backend.venues().venue(locationId);
        if (basket == null || basket.isEmpty()) {
            throw Errors.unprocessable("The basket is empty");
        }
        OrderScenario scenario = Payments.blank(tableNumber) ? OrderScenario.PREORDER : OrderScenario.ORDER_TO_TABLE;
        Map<BasketItem, Integer> counted = new LinkedHashMap<>();
        for (BasketItem item : basket) {
            if (item == null || item.getProductId() == null) {
                throw Errors.unprocessable("A basket item has no product");
            }
            counted.merge(item, 1, Integer::sum);
        }
        List<OrderV4Item> items = new ArrayList<>();
        for (Map.Entry<BasketItem, Integer> entry : counted.entrySet()) {
            items.add(classicItem(venue, entry.getKey(), entry.getValue()));
        }
        List<OrderV4Adjustment> adjustments = new ArrayList<>();
        if (redemptions != null) {
            for (Redemption redemption : redemptions) {
                adjustments.add(OrderV4Adjustment.createAward(redemption.getAwardId(), redemption.getQuantity()));
            }
        }
        if (tip != null && tip > 0) {
            adjustments.add(OrderV4Adjustment.createTip(tip));
        }
        State.OrderRec order = newOrder(venue, scenario, user);
        order.classic = true;
        order.deliveryLocation = Payments.blank(tableNumber) ? null : tableNumber.trim();
        order.lines.addAll(priceLines(venue, scenario, items, backend.now()));
        place(order, venue, user, adjustments, null, new Payments.Means(null, null, null), null);
        return order.id;
    }

    /**
     * Adds a round to an open order. On an order to table it is paid at once (with the payment
     * details given or the registered card); on a tab or table bill it goes on the bill.
     */
    public OrderV4 addItems(Caller caller, String orderId, List<OrderV4Item> items, Object payment) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        if (!OPEN.equals(order.status)) {
            throw Errors.unprocessable("Order " + order.id + " is not open");
        }
        if (items == null || items.isEmpty()) {
            throw Errors.unprocessable("The basket is empty");
        }
        Seed.Venue venue = backend.venues().venue(order.locationId);
        List<State.LineRec> lines = priceLines(venue, order.scenario, items, backend.now());
        boolean payNow = order.scenario == OrderScenario.ORDER_TO_TABLE && !"PAYATPOS".equals(backend.seed.paymentMode);
        if (payNow) {
            BigDecimal cost = sum(lines);
            Totals share = share(venue, order.scenario, cost, Money.ZERO);
            State.PaymentRec paid = backend.payments().charge(user, share.total, Money.ZERO,
                    new Payments.Means(null, null, payment), null);
            for (State.LineRec line : lines) {
                line.paid = true;
                line.paidBy = user.id;
                line.claimedBy = user.id;
            }
            order.lines.addAll(lines);
            settle(order, user, paid, share.taxTotal(), "Round at " + venue.title());
        } else {
            order.lines.addAll(lines);
        }
        return view(order, user, null);
    }

    // ---- bills: claims, splits, checkout, payment, leaving

    /**
     * Sets the items the user will pay for to exactly these (their other unpaid claims are let go).
     * An item someone else claimed or already paid makes the whole claim fail with a ClaimError
     * carrying the bill as it stands.
     */
    public OrderV4 claim(Caller caller, String orderId, List<String> itemIds) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        if (!OPEN.equals(order.status)) {
            throw Errors.unprocessable("Order " + order.id + " is not open");
        }
        List<State.LineRec> wanted = selectLines(order, user, itemIds == null ? Collections.emptyList() : itemIds);
        for (State.LineRec line : order.lines) {
            if (!line.paid && user.id.equals(line.claimedBy) && !wanted.contains(line)) {
                line.claimedBy = null;
            }
        }
        for (State.LineRec line : wanted) {
            line.claimedBy = user.id;
        }
        return view(order, user, null);
    }

    /** Splits the bill into this many equal shares. */
    public OrderV4 split(Caller caller, String orderId, int covers) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        if (!OPEN.equals(order.status)) {
            throw Errors.unprocessable("Order " + order.id + " is not open");
        }
        if (covers < 1 || covers > 50) {
            throw Errors.unprocessable("A bill splits into 1 to 50 shares");
        }
        order.covers = covers;
        return view(order, user, null);
    }

    /**
     * What the user would pay: the bill with an award applied, for the items given or for shares of
     * the split (splitTotals), or the whole balance. Nothing is kept.
     */
    public OrderV4 checkout(Caller caller, String orderId, OrderV4Adjustment adjustment, Integer shares, List<Long> itemIds) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        if (!OPEN.equals(order.status)) {
            throw Errors.unprocessable("Order " + order.id + " is not open");
        }
        List<String> ids = null;
        if (itemIds != null) {
            ids = new ArrayList<>();
            for (Long id : itemIds) {
                ids.add(String.valueOf(id));
            }
        }
        Quote quote = quote(order, user, adjustment == null ? Collections.emptyList() : Collections.singletonList(adjustment),
                ids, shares);
        return view(order, user, quote);
    }

    /**
     * Pays for the user's part of an open bill: the items given, shares of the split, or (with
     * neither) any amount up to the balance. amount includes the tip sent among the adjustments, and
     * an award among them is redeemed on the part paid.
     */
    public OrderV4 pay(Caller caller, String orderId, List<String> itemIds, Integer shares, double amount, String googlePayToken,
                       Map<String, Object> googlePayData, String payByBankToken, List<OrderV4Adjustment> adjustments,
                       Object payment, ThreeDSClientAuth auth) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        advance(order);
        if (!OPEN.equals(order.status)) {
            throw Errors.unprocessable("This bill is already closed");
        }
        Seed.Venue venue = backend.venues().venue(order.locationId);
        Quote quote = quote(order, user, adjustments == null ? Collections.emptyList() : adjustments,
                itemIds == null || itemIds.isEmpty() ? null : itemIds, shares);
        BigDecimal payable = Money.of(amount).subtract(quote.tip);
        if (payable.signum() < 0) {
            throw Errors.unprocessable("The amount is less than the tip");
        }
        if (payable.compareTo(quote.balanceAfter.add(Money.PENNY)) > 0) {
            throw Errors.unprocessable("That is more than the " + Money.format(quote.balanceAfter, backend.seed.currency) + " still owed");
        }
        if (quote.share == null && payable.signum() <= 0 && quote.balanceAfter.signum() > 0) {
            throw Errors.unprocessable("Enter an amount to pay");
        }
        BigDecimal due = quote.share == null ? Money.ZERO : Money.min(quote.share.total, quote.balanceAfter);
        if (payable.add(Money.PENNY).compareTo(due) < 0) {
            throw Errors.unprocessable("The amount doesn't cover your share of " + Money.format(due, backend.seed.currency));
        }
        State.PaymentRec paid = backend.payments().charge(user, payable.add(quote.tip), quote.tip,
                new Payments.Means(googlePayToken, payByBankToken, payment), auth);
        if (quote.award != null) {
            order.adjustments.add(discount(quote.award, user));
            backend.loyalty().consume(user, quote.award, paid);
        }
        if (quote.tip.signum() > 0) {
            order.adjustments.add(tip(quote.tip, user));
        }
        for (State.LineRec line : quote.lines) {
            line.paid = true;
            line.paidBy = user.id;
            line.claimedBy = user.id;
        }
        Totals basis = quote.share == null ? quote.orderAfter : quote.share;
        settle(order, user, paid, Money.share(basis.taxTotal(), payable, Money.max(basis.total.subtract(basis.tips), Money.PENNY)),
                "Bill at " + venue.title());
        if (quote.award != null) {
            recordRedemption(user, order, quote.award);
        }
        return view(order, user, null);
    }

    /** The user leaves the bill: their unpaid claims are let go; a primary user hands over to the next guest. */
    public void leave(Caller caller, String orderId) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        State.MemberRec member = order.member(user.id);
        if (member == null) {
            member = new State.MemberRec(user.id);
            order.members.add(member);
        }
        member.left = true;
        for (State.LineRec line : order.lines) {
            if (!line.paid && user.id.equals(line.claimedBy)) {
                line.claimedBy = null;
            }
        }
        if (user.id.equals(order.primaryUserId)) {
            order.primaryUserId = null;
            for (State.MemberRec other : order.members) {
                if (!other.left) {
                    order.primaryUserId = other.userId;
                    break;
                }
            }
        }
        backend.history().record(user, Action.ActionType.TYPE_MEMBER_REMOVED, null, null, order.locationId, order.checkId,
                "LEFT_ORDER", Map.of("orderId", order.id), null);
    }

    // ---- statuses

    /** Cancels an order the venue has not accepted yet; its payments are refunded and its awards given back. */
    public void cancel(Caller caller, String orderId, String token) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = visibleOrder(user, orderId);
        if (!user.id.equals(order.primaryUserId)) {
            throw Errors.forbidden("Only the person who placed the order can cancel it");
        }
        advance(order);
        if (!PLACED.equals(order.status) && !PENDING.equals(order.status)) {
            throw Errors.unprocessable("The order can't be cancelled now (" + order.status.toLowerCase(Locale.ROOT) + ")");
        }
        stop(order, CANCELLED, "The order was cancelled");
    }

    /** Closes a tab (charging what is left to its card) or a settled bill. */
    public void close(Caller caller, String orderId) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        if (!OPEN.equals(order.status)) {
            throw Errors.unprocessable("Order " + order.id + " is not open");
        }
        Seed.Venue venue = backend.venues().venue(order.locationId);
        Totals totals = totals(venue, order);
        if (order.scenario == OrderScenario.TAB && totals.balance.signum() > 0) {
            if (!user.id.equals(order.primaryUserId)) {
                throw Errors.forbidden("Only the person who opened the tab can close it");
            }
            State.PaymentRec paid = backend.payments().charge(user, totals.balance, Money.ZERO,
                    new Payments.Means(null, null, order.tabMethod), null);
            settle(order, user, paid, Money.share(totals.taxTotal(), totals.balance, Money.max(totals.total, Money.PENNY)),
                    "Tab at " + venue.title());
        } else if (totals.balance.signum() > 0) {
            throw Errors.unprocessable("The bill still has " + Money.format(totals.balance, backend.seed.currency) + " to pay");
        }
        finish(order, CLOSED);
    }

    /** Closes the bill (open false), which needs every item paid; open true only confirms it is open. */
    public void setOpen(Caller caller, String orderId, boolean open) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        if (open) {
            if (!OPEN.equals(order.status)) {
                throw Errors.unprocessable("Order " + order.id + " is " + order.status.toLowerCase(Locale.ROOT));
            }
            return;
        }
        if (!OPEN.equals(order.status)) {
            throw Errors.unprocessable("Order " + order.id + " is not open");
        }
        Totals totals = totals(backend.venues().venue(order.locationId), order);
        int unpaid = 0;
        for (State.LineRec line : order.lines) {
            if (!line.paid) {
                unpaid++;
            }
        }
        if (unpaid > 0 || totals.balance.signum() > 0) {
            throw Errors.unprocessable("The bill still has " + unpaid + " unpaid items ("
                    + Money.format(totals.balance, backend.seed.currency) + ")");
        }
        finish(order, CLOSED);
    }

    /** Moves an order on: placed to accepted (or cancelled/rejected), accepted to ready, ready to completed, open to closed. */
    public void updateStatus(Caller caller, String orderId, String status) {
        State.UserRec user = backend.requireUser(caller);
        State.OrderRec order = memberOrder(user, orderId);
        advance(order);
        String next = status == null ? "" : status.trim().toUpperCase(Locale.ROOT);
        Map<String, List<String>> allowed = new HashMap<>();
        allowed.put(PLACED, Arrays.asList(ACCEPTED, CANCELLED, REJECTED));
        allowed.put(ACCEPTED, Collections.singletonList(READY));
        allowed.put(READY, Collections.singletonList(COMPLETED));
        allowed.put(OPEN, Collections.singletonList(CLOSED));
        if (!allowed.getOrDefault(order.status, Collections.emptyList()).contains(next)) {
            throw Errors.unprocessable("An order can't go from " + order.status + " to " + next);
        }
        switch (next) {
            case CANCELLED:
                stop(order, CANCELLED, "The order was cancelled");
                break;
            case REJECTED:
                stop(order, REJECTED, "The venue could not take the order");
                break;
            case CLOSED:
                setOpen(caller, orderId, false);
                break;
            case COMPLETED:
                finish(order, COMPLETED);
                break;
            default:
                order.status = next;
                order.statusChangedAt = backend.now();
                break;
        }
    }

    /** Confirms the user's payment on the order (e.g. after the bank app); without an order there is nothing to confirm. */
    public void confirmPayment(Caller caller, String orderId) {
        State.UserRec user = backend.requireUser(caller);
        if (orderId == null) {
            return;
        }
        State.OrderRec order = visibleOrder(user, orderId);
        for (State.PaymentRec payment : order.payments) {
            if (user.id.equals(payment.userId) && Payments.SETTLED.equals(payment.status)) {
                return;
            }
        }
        throw Errors.notFound("No payment of yours on order " + orderId);
    }

    // ---- for the other parts

    /** How many live orders hold the slot starting at this moment. */
    int bookedAt(String locationId, Instant slotStart) {
        int count = 0;
        for (State.OrderRec order : backend.state.orders.values()) {
            if (order.slot != null && locationId.equals(order.locationId) && !PENDING.equals(order.status)
                    && !CANCELLED.equals(order.status) && !REJECTED.equals(order.status)
                    && order.slot.getStart().toInstant().equals(slotStart)) {
                count++;
            }
        }
        return count;
    }

    /** Opens the venues' checks named in the seed as table bills nobody has joined yet. */
    void openSeedChecks() {
        for (Seed.Venue venue : backend.seed.venues.values()) {
            for (JsonObject check : venue.openChecks) {
                State.OrderRec order = newOrder(venue, OrderScenario.TABLE, null);
                order.status = OPEN;
                order.deliveryLocation = check.get("table").getAsString();
                List<OrderV4Item> items = new ArrayList<>();
                for (JsonElement element : Seed.array(check, "items")) {
                    JsonObject item = element.getAsJsonObject();
                    List<OrderV4ItemModifier> modifiers = new ArrayList<>();
                    for (JsonElement m : Seed.array(item, "modifiers")) {
                        JsonObject modifier = m.getAsJsonObject();
                        List<OrderV4ItemModifierOption> options = new ArrayList<>();
                        for (String option : Seed.strings(modifier.getAsJsonArray("options"))) {
                            options.add(OrderV4ItemModifierOption.create(option));
                        }
                        modifiers.add(OrderV4ItemModifier.createOptionsModifier(modifier.get("id").getAsString(), null, options));
                    }
                    items.add(OrderV4Item.createItem(Seed.string(item, "categoryId", null), item.get("productId").getAsString(),
                            (int) Seed.number(item, "quantity", 1), modifiers, null, null));
                }
                order.lines.addAll(priceLines(venue, OrderScenario.TABLE, items, null));
                order.checkId = check.get("checkId").getAsString();
                giveCodes(order);
                backend.state.orders.put(order.id, order);
            }
        }
    }

    // ---- placing

    private void place(State.OrderRec order, Seed.Venue venue, State.UserRec user, List<OrderV4Adjustment> adjustments,
                       BigDecimal clientTotal, Payments.Means means, ThreeDSClientAuth auth) {
        OrderScenario scenario = order.scenario;
        TenantSettings settings = backend.venues().settingsFor(venue);
        if (!backend.venues().offers(venue, scenario)) {
            throw Errors.unprocessable(venue.title() + " is not taking " + describe(scenario) + " orders");
        }
        if (order.lines.isEmpty() && scenario != OrderScenario.TAB) {
            throw Errors.unprocessable("The basket is empty");
        }
        Instant now = backend.now();
        if (scenario == OrderScenario.PREORDER && order.slot == null) {
            if (!settings.isAsapOrderingAvailable()) {
                throw Errors.unprocessable("Choose a collection time");
            }
            if (!backend.venues().isOpenAt(venue, now)) {
                throw Errors.unprocessable(venue.title() + " is closed now");
            }
        }
        if (scenario == OrderScenario.ORDER_TO_TABLE || scenario == OrderScenario.TABLE) {
            if (order.deliveryLocation == null || !backend.venues().tableExists(venue, order.deliveryLocation)) {
                throw Errors.unprocessable("Table " + (order.deliveryLocation == null ? "(none)" : order.deliveryLocation)
                        + " does not exist at " + venue.title());
            }
        }
        if (scenario == OrderScenario.ORDER_TO_TABLE || scenario == OrderScenario.TAB) {
            if (!backend.venues().isOpenAt(venue, now)) {
                throw Errors.unprocessable(venue.title() + " is closed now");
            }
        }
        if (scenario == OrderScenario.TAB) {
            for (State.OrderRec other : liveOrdersAt(venue.id)) {
                if (other.scenario == OrderScenario.TAB && OPEN.equals(other.status) && user.id.equals(other.primaryUserId)) {
                    throw Errors.conflict("You already have an open tab at " + venue.title());
                }
            }
        }
        List<Loyalty.Priced> awards = applyRequested(order, user, adjustments, order.lines);
        Totals totals = totals(venue, order);
        // The total sent may leave out the tip, which travels among the adjustments.
        boolean billLater = scenario == OrderScenario.TAB || scenario == OrderScenario.TABLE;
        if (clientTotal != null && !billLater
                && !Money.same(clientTotal, totals.total) && !Money.same(clientTotal, totals.total.subtract(totals.tips))) {
            throw Errors.unprocessable("The order total is now " + Money.format(totals.total, backend.seed.currency)
                    + "; check your basket");
        }
        boolean multiPart = scenario == OrderScenario.ORDER_TO_TABLE && settings.getOrderToTableSettings() != null
                && settings.getOrderToTableSettings().isMultiPartEnabled();
        boolean atTill = "PAYATPOS".equals(backend.seed.paymentMode);
        State.PaymentRec paid = null;
        if (scenario == OrderScenario.TAB) {
            if (!means.offered() && user.card == null && !atTill) {
                throw Errors.unprocessable("Add a payment card to open a tab");
            }
            order.tabMethod = means.details instanceof String ? (String) means.details : null;
        } else if (!atTill && !billLater) {
            paid = backend.payments().charge(user, totals.total, totals.tips, means, auth);
        }
        order.status = scenario == OrderScenario.TAB || multiPart || scenario == OrderScenario.TABLE ? OPEN : PLACED;
        order.createdAt = now;
        order.statusChangedAt = now;
        int ready = settings.getPreOrderSettings() == null ? 0 : settings.getPreOrderSettings().getReadyPeriodStart();
        order.readyAt = order.slot != null ? order.slot.getStart().toInstant() : now.plus(Duration.ofMinutes(ready));
        giveCodes(order);
        backend.state.orders.put(order.id, order);
        backend.history().record(user, Action.ActionType.TYPE_ORDER_CREATED, totals.total, null, venue.id, order.checkId,
                "ORDER_CREATED", Map.of("orderId", order.id, "scenario", scenario.name()), null);
        // Awards are spent when the order is placed, against its payment (or a nil one when it is paid later).
        State.PaymentRec ledger = paid != null || awards.isEmpty() ? paid
                : backend.payments().charge(user, Money.ZERO, Money.ZERO, means, null);
        for (Loyalty.Priced priced : awards) {
            backend.loyalty().consume(user, priced, ledger);
            recordRedemption(user, order, priced);
        }
        if (paid != null) {
            for (State.LineRec line : order.lines) {
                line.paid = true;
                line.paidBy = user.id;
                line.claimedBy = user.id;
            }
            settle(order, user, paid, totals.taxTotal(), describe(scenario) + " at " + venue.title());
        } else if (ledger != null) {
            order.payments.add(ledger);
        }
    }

    /** Adds the requested tips and award redemptions to an order being placed or priced. */
    private List<Loyalty.Priced> applyRequested(State.OrderRec order, State.UserRec user, List<OrderV4Adjustment> adjustments,
                                                List<State.LineRec> lines) {
        List<Loyalty.Priced> awards = new ArrayList<>();
        if (adjustments == null) {
            return awards;
        }
        BigDecimal cost = sum(lines);
        for (OrderV4Adjustment requested : adjustments) {
            if (requested == null || requested.getAdjustmentType() == null) {
                continue;
            }
            switch (requested.getAdjustmentType()) {
                case TIP:
                    if (requested.getTotalValue() < 0) {
                        throw Errors.unprocessable("A tip can't be negative");
                    }
                    if (requested.getTotalValue() > 0) {
                        order.adjustments.add(tip(Money.of(requested.getTotalValue()), user));
                    }
                    break;
                case DISCOUNT:
                    if (requested.getAwardId() == null) {
                        throw Errors.unprocessable("Discounts come from awards");
                    }
                    BigDecimal base = cost.subtract(discounts(order));
                    Loyalty.Priced priced = backend.loyalty().price(user, requested.getAwardId(), requested.getQuantity(), lines, base);
                    order.adjustments.add(discount(priced, user));
                    awards.add(priced);
                    break;
                default:
                    throw Errors.unprocessable("Charges are set by the venue");
            }
        }
        return awards;
    }

    /** Records a payment on the order, with its points and history entry; closes a table bill once settled. */
    private void settle(State.OrderRec order, State.UserRec user, State.PaymentRec paid, BigDecimal tax, String description) {
        order.payments.add(paid);
        backend.loyalty().earn(user, paid);
        if (paid.amount.signum() > 0) {
            Map<String, String> meta = new LinkedHashMap<>();
            meta.put("orderId", order.id);
            meta.put("method", paid.method);
            if (order.checkId != null) {
                meta.put("shortCode", order.checkId);
            }
            backend.history().record(user, Action.ActionType.TYPE_PURCHASE, paid.amount, null, order.locationId, paid.id,
                    "PURCHASE", meta, new ActionDisplayMetadata(tax.doubleValue(), paid.tip == null ? 0 : paid.tip.doubleValue(),
                            description, backend.seed.vatNumber, paid.cardBrand, paid.cardLast4));
        }
        Totals totals = totals(backend.venues().venue(order.locationId), order);
        if (OPEN.equals(order.status) && totals.balance.signum() <= 0 && !order.lines.isEmpty()) {
            for (State.LineRec line : order.lines) {
                if (!line.paid) {
                    line.paid = true;
                    line.paidBy = user.id;
                }
            }
            if (order.scenario == OrderScenario.TABLE) {
                finish(order, CLOSED);
            }
        }
    }

    private void recordRedemption(State.UserRec user, State.OrderRec order, Loyalty.Priced priced) {
        backend.history().record(user, Action.ActionType.TYPE_PURCHASE, priced.value.negate(), null, order.locationId, order.checkId,
                "REDEMPTION", Map.of("awardId", priced.award.id, "quantity", String.valueOf(priced.quantity), "orderId", order.id),
                new ActionDisplayMetadata(null, 0, "Redeemed: " + priced.award.title(), null, null, null));
    }

    /** Ends an order that was completed or closed, with a history entry for each guest. */
    private void finish(State.OrderRec order, String status) {
        order.status = status;
        order.statusChangedAt = backend.now();
        Totals totals = totals(backend.venues().venue(order.locationId), order);
        Set<String> guests = new LinkedHashSet<>();
        if (order.primaryUserId != null) {
            guests.add(order.primaryUserId);
        }
        for (State.MemberRec member : order.members) {
            guests.add(member.userId);
        }
        for (String guest : guests) {
            State.UserRec user = backend.state.users.get(guest);
            if (user != null) {
                backend.history().record(user, Action.ActionType.TYPE_ORDER_COMPLETED, totals.total, null, order.locationId,
                        order.checkId, "ORDER_COMPLETED", Map.of("orderId", order.id, "status", status), null);
            }
        }
    }

    /** Cancels or rejects: payments refunded, awards given back, earned points taken back. */
    private void stop(State.OrderRec order, String status, String message) {
        for (State.PaymentRec payment : order.payments) {
            State.UserRec payer = backend.state.users.get(payment.userId);
            if (Payments.SETTLED.equals(payment.status) && payer != null) {
                backend.payments().refund(payer, payment);
                backend.loyalty().restore(payer, payment);
                if (payment.amount.signum() > 0) {
                    backend.history().record(payer, Action.ActionType.TYPE_PURCHASE, payment.amount.negate(), null,
                            order.locationId, payment.id, "REFUND", Map.of("orderId", order.id),
                            new ActionDisplayMetadata(null, 0, "Refund: " + message, null, payment.cardBrand, payment.cardLast4));
                }
            }
        }
        order.status = status;
        order.errorMessage = message;
        order.statusChangedAt = backend.now();
    }

    /** The venue's side of an order, by the clock: placed orders are accepted, then ready, then completed. */
    private void advance(State.OrderRec order) {
        Instant now = backend.now();
        if (PLACED.equals(order.status) && !now.isBefore(order.createdAt.plusSeconds(backend.seed.acceptAfterSeconds))) {
            order.status = ACCEPTED;
            order.statusChangedAt = now;
        }
        if (ACCEPTED.equals(order.status) && order.readyAt != null && !now.isBefore(order.readyAt)) {
            order.status = READY;
            order.statusChangedAt = now;
        }
        if (READY.equals(order.status) && order.readyAt != null
                && !now.isBefore(order.readyAt.plus(Duration.ofMinutes(backend.seed.completeAfterMinutes)))) {
            finish(order, COMPLETED);
        }
    }

    // ---- pricing

    /** Prices request lines from the venue's menu: products, chosen options, and products chosen through modifiers. */
    private List<State.LineRec> priceLines(Seed.Venue venue, OrderScenario scenario, List<OrderV4Item> items, Instant at) {
        List<State.LineRec> lines = new ArrayList<>();
        Map<String, State.LineRec> byReference = new HashMap<>();
        Map<String, MenuV4Product> products = new HashMap<>();
        LocalTime time = at == null ? null : at.atZone(venue.zone).toLocalTime();
        for (OrderV4Item item : items) {
            if (item == null || item.getParentReferenceId() != null) {
                continue;
            }
            checkQuantity(item);
            Venues.ProductRef ref = backend.venues().findProduct(venue, item.getCategoryId(), item.getProductId());
            if (ref == null) {
                throw Errors.unprocessable("Product " + item.getProductId() + " is not on the menu at " + venue.title());
            }
            MenuV4Product product = ref.product;
            if (!product.isAvailable()) {
                throw Errors.unprocessable(product.getTitle() + " is sold out");
            }
            if (!ref.category.servedIn(scenario) || time != null && !ref.category.servedAt(time)) {
                throw Errors.unprocessable(product.getTitle() + " is not served now");
            }
            State.LineRec line = newLine(item, ref.category.id, product.getTitle(), Money.of(product.getPrice()));
            pricedOptions(product, item.getModifiers(), line);
            lines.add(line);
            products.put(line.id, product);
            if (item.getReferenceId() != null) {
                byReference.put(item.getReferenceId(), line);
            }
        }
        Map<String, Integer> chosenThrough = new HashMap<>();
        for (OrderV4Item item : items) {
            if (item == null || item.getParentReferenceId() == null) {
                continue;
            }
            checkQuantity(item);
            State.LineRec parent = byReference.get(item.getParentReferenceId());
            if (parent == null) {
                throw Errors.unprocessable("Item " + item.getProductId() + " belongs to a line that is not in the order");
            }
            ProductModifier modifier = null;
            ProductModifier.ModifierProduct choice = null;
            for (ProductModifier candidate : modifiersOf(products.get(parent.id))) {
                for (ProductModifier.ModifierProduct offered : candidate.getProducts()) {
                    if (offered.getId().equals(item.getProductId())) {
                        modifier = candidate;
                        choice = offered;
                    }
                }
            }
            if (choice == null) {
                throw Errors.unprocessable(item.getProductId() + " can't be chosen with " + parent.title);
            }
            if (!choice.isAvailable()) {
                throw Errors.unprocessable(choice.getTitle() + " is sold out");
            }
            String key = parent.id + "/" + modifier.getId();
            int count = chosenThrough.merge(key, item.getQuantity(), Integer::sum);
            if (modifier.getMaxOptionSelectionCount() > 0 && count > modifier.getMaxOptionSelectionCount() * parent.quantity) {
                throw Errors.unprocessable("Choose at most " + modifier.getMaxOptionSelectionCount() + " for " + modifier.getTitle());
            }
            BigDecimal price = modifier.isBundleModifier() || choice.getPrice() == null ? Money.ZERO : Money.of(choice.getPrice());
            State.LineRec line = newLine(item, item.getCategoryId() == null ? parent.categoryId : item.getCategoryId(),
                    choice.getTitle(), price);
            line.modifiers = Collections.emptyList();
            line.parentLineId = parent.id;
            lines.add(line);
        }
        for (State.LineRec parent : lines) {
            if (parent.parentLineId != null) {
                continue;
            }
            for (ProductModifier modifier : modifiersOf(products.get(parent.id))) {
                if (!modifier.getProducts().isEmpty() && modifier.getMinOptionSelectionCount() > 0
                        && chosenThrough.getOrDefault(parent.id + "/" + modifier.getId(), 0) < modifier.getMinOptionSelectionCount() * parent.quantity) {
                    throw Errors.unprocessable("Choose " + modifier.getTitle() + " for " + parent.title);
                }
            }
        }
        return lines;
    }

    private State.LineRec newLine(OrderV4Item item, String categoryId, String title, BigDecimal unitPrice) {
        State.LineRec line = new State.LineRec();
        line.id = String.valueOf(backend.state.nextItemId++);
        line.productId = item.getProductId();
        line.categoryId = categoryId;
        line.title = title;
        line.quantity = item.getQuantity();
        line.unitPrice = unitPrice;
        line.optionsPrice = Money.ZERO;
        line.referenceId = item.getReferenceId();
        line.parentReferenceId = item.getParentReferenceId();
        return line;
    }

    /** Checks the chosen options against the product's modifiers and prices them onto the line. */
    private static void pricedOptions(MenuV4Product product, List<OrderV4ItemModifier> chosen, State.LineRec line) {
        Map<String, List<String>> byModifier = new LinkedHashMap<>();
        if (chosen != null) {
            for (OrderV4ItemModifier modifier : chosen) {
                if (modifier == null) {
                    continue;
                }
                List<String> ids = byModifier.computeIfAbsent(modifier.getId(), id -> new ArrayList<>());
                if (modifier.getOptions() != null) {
                    for (OrderV4ItemModifierOption option : modifier.getOptions()) {
                        ids.add(option.getId());
                    }
                }
            }
        }
        List<OrderV4ItemModifier> priced = new ArrayList<>();
        BigDecimal extra = Money.ZERO;
        for (String modifierId : byModifier.keySet()) {
            ProductModifier modifier = null;
            for (ProductModifier candidate : modifiersOf(product)) {
                if (candidate.getId().equals(modifierId)) {
                    modifier = candidate;
                }
            }
            if (modifier == null) {
                throw Errors.unprocessable(product.getTitle() + " has no choice " + modifierId);
            }
            List<String> ids = byModifier.get(modifierId);
            if (!modifier.shouldUseQuantitySelect() && new HashSet<>(ids).size() != ids.size()) {
                throw Errors.unprocessable("Each option of " + modifier.getTitle() + " can be chosen once");
            }
            List<OrderV4ItemModifierOption> options = new ArrayList<>();
            for (String optionId : ids) {
                ProductModifier.ModifierOption option = null;
                for (ProductModifier.ModifierOption candidate : modifier.getOptions()) {
                    if (candidate.getId().equals(optionId)) {
                        option = candidate;
                    }
                }
                if (option == null) {
                    throw Errors.unprocessable(modifier.getTitle() + " has no option " + optionId);
                }
                BigDecimal price = modifier.isBundleModifier() || option.getPrice() == null ? Money.ZERO : Money.of(option.getPrice());
                extra = extra.add(price);
                options.add(new OrderV4ItemModifierOption(option.getId(), option.getTitle(), price.doubleValue()));
            }
            priced.add(new OrderV4ItemModifier(modifier.getId(), modifier.getTitle(), options));
        }
        for (ProductModifier modifier : modifiersOf(product)) {
            if (!modifier.getOptions().isEmpty()) {
                int count = byModifier.getOrDefault(modifier.getId(), Collections.emptyList()).size();
                if (count < modifier.getMinOptionSelectionCount()) {
                    throw Errors.unprocessable("Choose " + modifier.getTitle() + " for " + product.getTitle());
                }
                if (modifier.getMaxOptionSelectionCount() > 0 && count > modifier.getMaxOptionSelectionCount()) {
                    throw Errors.unprocessable("Choose at most " + modifier.getMaxOptionSelectionCount() + " for " + modifier.getTitle());
                }
            }
        }
        line.modifiers = priced;
        line.optionsPrice = extra;
    }

    /** A classic basket item as a request line: its extras matched to option titles, its price checked. */
    private OrderV4Item classicItem(Seed.Venue venue, BasketItem item, int quantity) {
        Venues.ProductRef ref = backend.venues().findProduct(venue, null, item.getProductId());
        if (ref == null) {
            throw Errors.unprocessable("Product " + item.getProductId() + " is not on the menu at " + venue.title());
        }
        Map<String, List<OrderV4ItemModifierOption>> chosen = new LinkedHashMap<>();
        BigDecimal unit = Money.of(ref.product.getPrice());
        if (item.getExtras() != null) {
            for (String extra : item.getExtras()) {
                boolean found = false;
                for (ProductModifier modifier : modifiersOf(ref.product)) {
                    for (ProductModifier.ModifierOption option : modifier.getOptions()) {
                        if (!found && option.getTitle().equalsIgnoreCase(extra.trim())) {
                            chosen.computeIfAbsent(modifier.getId(), id -> new ArrayList<>()).add(OrderV4ItemModifierOption.create(option.getId()));
                            unit = unit.add(modifier.isBundleModifier() ? Money.ZERO : Money.of(option.getPrice()));
                            found = true;
                        }
                    }
                }
                if (!found) {
                    throw Errors.unprocessable(extra + " is not an option of " + ref.product.getTitle());
                }
            }
        }
        if (item.getPrice() != null && !Money.same(Money.of(item.getPrice()), unit)) {
            throw Errors.unprocessable("The price of " + ref.product.getTitle() + " is now " + Money.format(unit, backend.seed.currency));
        }
        List<OrderV4ItemModifier> modifiers = new ArrayList<>();
        for (Map.Entry<String, List<OrderV4ItemModifierOption>> entry : chosen.entrySet()) {
            modifiers.add(OrderV4ItemModifier.createOptionsModifier(entry.getKey(), null, entry.getValue()));
        }
        return OrderV4Item.createItem(ref.category.id, ref.product.getId(), quantity, modifiers, null, null);
    }

    /** The order's money: items, discounts, venue charges, taxes, tips, what is paid and what is left. */
    static final class Totals {
        BigDecimal cost = Money.ZERO;
        BigDecimal discount = Money.ZERO;
        BigDecimal charges = Money.ZERO;
        BigDecimal exclusive = Money.ZERO;
        BigDecimal tips = Money.ZERO;
        BigDecimal total = Money.ZERO;
        BigDecimal paid = Money.ZERO;
        BigDecimal balance = Money.ZERO;
        final List<OrderTotals.TaxPart> taxes = new ArrayList<>();
        final List<OrderV4Adjustment> chargeLines = new ArrayList<>();

        BigDecimal taxTotal() {
            BigDecimal sum = Money.ZERO;
            for (OrderTotals.TaxPart tax : taxes) {
                sum = sum.add(Money.of(tax.getAmount()));
            }
            return sum;
        }

        OrderTotals toTotals(BigDecimal balance) {
            return new OrderTotals(cost.doubleValue(), total.doubleValue(), balance.doubleValue(), new ArrayList<>(taxes));
        }
    }

    Totals totals(Seed.Venue venue, State.OrderRec order) {
        Totals totals = share(venue, order.scenario, sum(order.lines), discounts(order));
        for (State.AdjRec adjustment : order.adjustments) {
            if (adjustment.type == OrderV4Adjustment.AdjustmentType.TIP) {
                totals.tips = totals.tips.add(adjustment.value);
            }
        }
        totals.total = totals.total.add(totals.tips);
        for (State.PaymentRec payment : order.payments) {
            if (Payments.SETTLED.equals(payment.status)) {
                totals.paid = totals.paid.add(payment.amount);
            }
        }
        totals.balance = Money.max(Money.ZERO, totals.total.subtract(totals.paid));
        return totals;
    }

    /** Charges and taxes on goods worth cost less discount (no tips). */
    private Totals share(Seed.Venue venue, OrderScenario scenario, BigDecimal cost, BigDecimal discount) {
        Totals totals = new Totals();
        totals.cost = cost;
        totals.discount = Money.min(discount, cost);
        BigDecimal goods = cost.subtract(totals.discount);
        for (Seed.Charge charge : venue.charges) {
            if (charge.scenarios.isEmpty() || charge.scenarios.contains(scenario)) {
                BigDecimal value = Money.percent(goods, charge.percent);
                totals.charges = totals.charges.add(value);
                totals.chargeLines.add(new OrderV4Adjustment(null, null, OrderV4Adjustment.AdjustmentType.CHARGE,
                        charge.name + " (" + BigDecimal.valueOf(charge.percent).stripTrailingZeros().toPlainString() + "%)",
                        value.doubleValue(), 1, false, false));
            }
        }
        for (Seed.Tax tax : venue.taxes) {
            BigDecimal value = tax.inclusive ? Money.inclusiveTax(goods, tax.rate) : Money.percent(goods, tax.rate);
            if (!tax.inclusive) {
                totals.exclusive = totals.exclusive.add(value);
            }
            totals.taxes.add(new OrderTotals.TaxPart(tax.name, value.doubleValue(), tax.inclusive));
        }
        totals.total = goods.add(totals.charges).add(totals.exclusive);
        return totals;
    }

    // ---- quotes for bills

    /** What paying part of a bill comes to: the lines taken, the share, the award, the tip and the balance after. */
    private static final class Quote {
        List<State.LineRec> lines = Collections.emptyList();
        Totals share;
        Loyalty.Priced award;
        BigDecimal tip = Money.ZERO;
        Totals orderAfter;
        BigDecimal balanceAfter;
    }

    private Quote quote(State.OrderRec order, State.UserRec user, List<OrderV4Adjustment> adjustments, List<String> itemIds,
                        Integer shares) {
        Seed.Venue venue = backend.venues().venue(order.locationId);
        Quote quote = new Quote();
        OrderV4Adjustment awardRequest = null;
        for (OrderV4Adjustment adjustment : adjustments) {
            if (adjustment == null || adjustment.getAdjustmentType() == null) {
                continue;
            }
            if (adjustment.getAdjustmentType() == OrderV4Adjustment.AdjustmentType.TIP) {
                if (adjustment.getTotalValue() < 0) {
                    throw Errors.unprocessable("A tip can't be negative");
                }
                quote.tip = quote.tip.add(Money.of(adjustment.getTotalValue()));
            } else if (adjustment.getAdjustmentType() == OrderV4Adjustment.AdjustmentType.DISCOUNT && adjustment.getAwardId() != null) {
                awardRequest = adjustment;
            }
        }
        Totals before = totals(venue, order);
        List<State.LineRec> unpaid = new ArrayList<>();
        for (State.LineRec line : order.lines) {
            if (!line.paid) {
                unpaid.add(line);
            }
        }
        BigDecimal orderCost = before.cost;
        BigDecimal shareCost = null;
        BigDecimal shareDiscount = Money.ZERO;
        List<State.LineRec> awardLines = unpaid;
        if (itemIds != null) {
            quote.lines = selectLines(order, user, itemIds);
            if (quote.lines.isEmpty()) {
                throw Errors.unprocessable("Choose the items you are paying for");
            }
            shareCost = sum(quote.lines);
            shareDiscount = Money.share(before.discount, shareCost, orderCost);
            awardLines = quote.lines;
        } else if (shares != null) {
            int covers = order.covers > 0 ? order.covers : Math.max(1, activeGuests(order));
            if (shares < 1 || shares > covers) {
                throw Errors.unprocessable("Pay for 1 to " + covers + " shares");
            }
            shareCost = Money.share(orderCost, BigDecimal.valueOf(shares), BigDecimal.valueOf(covers));
            shareDiscount = Money.share(before.discount, BigDecimal.valueOf(shares), BigDecimal.valueOf(covers));
        }
        if (awardRequest != null) {
            BigDecimal base = shareCost != null ? shareCost.subtract(shareDiscount) : sum(unpaid).subtract(Money.min(before.discount, sum(unpaid)));
            quote.award = backend.loyalty().price(user, awardRequest.getAwardId(), awardRequest.getQuantity(), awardLines, base);
        }
        BigDecimal awardValue = quote.award == null ? Money.ZERO : quote.award.value;
        if (shareCost != null) {
            quote.share = share(venue, order.scenario, shareCost, shareDiscount.add(awardValue));
        }
        quote.orderAfter = share(venue, order.scenario, orderCost, before.discount.add(awardValue));
        quote.orderAfter.tips = before.tips;
        quote.orderAfter.total = quote.orderAfter.total.add(before.tips);
        quote.orderAfter.paid = before.paid;
        quote.balanceAfter = Money.max(Money.ZERO, quote.orderAfter.total.subtract(before.paid));
        quote.orderAfter.balance = quote.balanceAfter;
        return quote;
    }

    /** The lines with these ids plus the lines chosen on them; refuses lines paid or claimed by another guest. */
    private List<State.LineRec> selectLines(State.OrderRec order, State.UserRec user, List<String> itemIds) {
        List<State.LineRec> selected = new ArrayList<>();
        for (String id : itemIds) {
            State.LineRec line = order.line(id);
            if (line == null) {
                throw Errors.notFound("Item " + id + " is not on this bill");
            }
            if (line.paid) {
                throw new ClaimError(line.title + " has already been paid for", null, view(order, user, null));
            }
            if (line.claimedBy != null && !line.claimedBy.equals(user.id) && order.isMember(line.claimedBy)) {
                throw new ClaimError(line.title + " has been claimed by someone else", null, view(order, user, null));
            }
            if (!selected.contains(line)) {
                selected.add(line);
            }
        }
        for (State.LineRec line : order.lines) {
            if (line.parentLineId != null && !selected.contains(line)) {
                for (State.LineRec parent : new ArrayList<>(selected)) {
                    if (parent.id.equals(line.parentLineId) && !line.paid) {
                        selected.add(line);
                    }
                }
            }
        }
        return selected;
    }

    // ---- views

    private OrderV4 view(State.OrderRec order, State.UserRec viewer, Quote quote) {
        advance(order);
        Seed.Venue venue = backend.venues().venue(order.locationId);
        Totals totals = totals(venue, order);
        OrderV4 view = new OrderV4();
        view.setId(order.id);
        view.setLocationId(order.locationId);
        view.setOrderScenario(order.scenario);
        view.setStatus(order.status);
        view.setCreatedAt(Date.from(order.createdAt));
        view.setCheckId(order.checkId);
        view.setPin(order.pin);
        view.setPassphrase(order.passphrase);
        view.setDeliveryLocation(order.deliveryLocation);
        view.setPendingOrderId(PENDING.equals(order.status) ? order.id : null);
        view.setPrimaryUserId(order.primaryUserId);
        view.setOrderTimeSlot(order.slot == null ? null : new TimeSlotModel(order.slot.getStart(), order.slot.getEnd(), order.slot.isAvailable()));
        List<OrderV4Item> items = new ArrayList<>();
        // A quote for some of the items lists those items alone.
        for (State.LineRec line : quote != null && !quote.lines.isEmpty() ? quote.lines : order.lines) {
            items.add(new OrderV4Item(line.id, line.productId, line.categoryId, line.title, line.quantity, line.unitPrice.doubleValue(),
                    line.modifiers == null ? null : Json.copy(line.modifiers, new com.google.gson.reflect.TypeToken<List<OrderV4ItemModifier>>() { }.getType()),
                    line.referenceId, line.parentReferenceId, line.claimedBy, line.paid));
        }
        view.setItems(items);
        List<OrderV4Adjustment> adjustments = new ArrayList<>();
        for (State.AdjRec adjustment : order.adjustments) {
            adjustments.add(new OrderV4Adjustment(adjustment.id, adjustment.awardId, adjustment.type, adjustment.description,
                    adjustment.value.doubleValue(), adjustment.quantity, false, false));
        }
        Totals shown = quote == null ? totals : quote.orderAfter;
        adjustments.addAll(shown.chargeLines);
        if (quote != null && quote.award != null) {
            adjustments.add(new OrderV4Adjustment(null, quote.award.award.id, OrderV4Adjustment.AdjustmentType.DISCOUNT,
                    quote.award.award.title(), quote.award.value.negate().doubleValue(), quote.award.quantity, false, false));
        }
        view.setAdjustments(adjustments);
        view.setTotals(shown.toTotals(quote == null ? totals.balance : quote.balanceAfter));
        if (quote != null && quote.share != null) {
            view.setSplitTotals(quote.share.toTotals(Money.min(quote.share.total, quote.balanceAfter)));
        }
        List<State.LineRec> unpaid = new ArrayList<>();
        for (State.LineRec line : order.lines) {
            if (!line.paid) {
                unpaid.add(line);
            }
        }
        BigDecimal base = sum(unpaid).subtract(Money.min(discounts(order), sum(unpaid)));
        view.setAvailableOrderAdjustments(LIVE.contains(order.status) || PENDING.equals(order.status)
                ? backend.loyalty().available(viewer, unpaid, base) : new ArrayList<>());
        List<OrderUser> users = new ArrayList<>();
        Set<String> listed = new HashSet<>();
        if (order.primaryUserId != null && order.member(order.primaryUserId) == null) {
            users.add(orderUser(order.primaryUserId, false));
            listed.add(order.primaryUserId);
        }
        for (State.MemberRec member : order.members) {
            if (listed.add(member.userId)) {
                users.add(orderUser(member.userId, member.left));
            }
        }
        view.setUsers(users);
        return view;
    }

    private OrderUser orderUser(String userId, boolean left) {
        State.UserRec user = backend.state.users.get(userId);
        return new OrderUser(userId, user == null ? null : user.firstName, user == null ? null : user.lastName, left);
    }

    // ---- small helpers

    private State.OrderRec newOrder(Seed.Venue venue, OrderScenario scenario, State.UserRec user) {
        State.OrderRec order = new State.OrderRec();
        order.id = String.valueOf(backend.state.nextOrderId++);
        order.locationId = venue.id;
        order.scenario = scenario;
        order.createdAt = backend.now();
        order.statusChangedAt = order.createdAt;
        if (user != null) {
            order.primaryUserId = user.id;
            order.members.add(new State.MemberRec(user.id));
        }
        return order;
    }

    /**
     * The check number the venue's till shows; for an open order also the PIN (unique among the
     * venue's live orders) and two-word passphrase other guests join it with.
     */
    private void giveCodes(State.OrderRec order) {
        if (order.checkId == null) {
            order.checkId = String.valueOf(backend.state.nextCheck++);
        }
        if (!OPEN.equals(order.status)) {
            return;
        }
        Set<String> taken = new HashSet<>();
        for (State.OrderRec other : liveOrdersAt(order.locationId)) {
            taken.add(other.pin);
        }
        String pin;
        do {
            pin = backend.randomDigits(4);
        } while (taken.contains(pin));
        order.pin = pin;
        List<String> words = backend.seed.passphraseWords;
        if (words.size() >= 2) {
            order.passphrase = words.get(backend.random.nextInt(words.size())) + "-" + words.get(backend.random.nextInt(words.size()));
        }
    }

    private List<State.OrderRec> liveOrdersAt(String locationId) {
        List<State.OrderRec> result = new ArrayList<>();
        for (State.OrderRec order : backend.state.orders.values()) {
            advance(order);
            if (locationId.equals(order.locationId) && LIVE.contains(order.status)) {
                result.add(order);
            }
        }
        return result;
    }

    /** The newest open table bill or order to table at one of the tables and/or with the check number. */
    private State.OrderRec newestOpenAt(Seed.Venue venue, Set<String> tables, String checkId) {
        State.OrderRec found = null;
        for (State.OrderRec order : liveOrdersAt(venue.id)) {
            if (!OPEN.equals(order.status) || order.scenario == OrderScenario.TAB) {
                continue;
            }
            if (tables != null && (order.deliveryLocation == null || !tables.contains(order.deliveryLocation))) {
                continue;
            }
            if (checkId != null && !checkId.equals(order.checkId)) {
                continue;
            }
            if (found == null || !order.createdAt.isBefore(found.createdAt)) {
                found = order;
            }
        }
        return found;
    }

    private void join(State.OrderRec order, State.UserRec user) {
        State.MemberRec member = order.member(user.id);
        boolean joined = member == null || member.left;
        if (member == null) {
            order.members.add(new State.MemberRec(user.id));
        } else {
            member.left = false;
        }
        if (order.primaryUserId == null) {
            order.primaryUserId = user.id;
        }
        if (joined) {
            backend.history().record(user, Action.ActionType.TYPE_MEMBER_ADDED, null, null, order.locationId, order.checkId,
                    "JOINED_ORDER", Map.of("orderId", order.id), null);
        }
    }

    private int activeGuests(State.OrderRec order) {
        int count = 0;
        for (State.MemberRec member : order.members) {
            if (!member.left) {
                count++;
            }
        }
        return count;
    }

    /** An order the user placed, joined or priced; others are not found. */
    private State.OrderRec visibleOrder(State.UserRec user, String orderId) {
        State.OrderRec order = orderId == null ? null : backend.state.orders.get(orderId);
        if (order == null || !(user.id.equals(order.primaryUserId) || order.member(user.id) != null)) {
            throw Errors.notFound("No order " + orderId);
        }
        advance(order);
        return order;
    }

    /** An order the user is a guest of now. */
    private State.OrderRec memberOrder(State.UserRec user, String orderId) {
        State.OrderRec order = visibleOrder(user, orderId);
        if (!order.isMember(user.id)) {
            throw Errors.forbidden("You have left this order");
        }
        return order;
    }

    private TimeSlotModel bookableSlot(Seed.Venue venue, String slotStart, String slotEnd) {
        Instant start = Json.parseInstant(slotStart);
        if (start == null) {
            throw Errors.badRequest("Not a time: " + slotStart);
        }
        if (!backend.venues().slotStarts(venue, start).contains(start) || bookedAt(venue.id, start) >= venue.slotCapacity) {
            throw Errors.unprocessable("The collection time you chose is no longer available");
        }
        Instant end = start.plus(Duration.ofMinutes(venue.slotMinutes));
        Instant given = Json.parseInstant(slotEnd);
        if (given != null && !given.equals(end)) {
            throw Errors.unprocessable("The collection time you chose is no longer available");
        }
        return new TimeSlotModel(Date.from(start), Date.from(end), true);
    }

    private State.AdjRec discount(Loyalty.Priced priced, State.UserRec user) {
        State.AdjRec adjustment = new State.AdjRec();
        adjustment.id = backend.newId();
        adjustment.type = OrderV4Adjustment.AdjustmentType.DISCOUNT;
        adjustment.awardId = priced.award.id;
        adjustment.description = priced.award.title();
        adjustment.value = priced.value.negate();
        adjustment.quantity = priced.quantity;
        adjustment.userId = user == null ? null : user.id;
        return adjustment;
    }

    private State.AdjRec tip(BigDecimal amount, State.UserRec user) {
        State.AdjRec adjustment = new State.AdjRec();
        adjustment.id = backend.newId();
        adjustment.type = OrderV4Adjustment.AdjustmentType.TIP;
        adjustment.description = "Tip";
        adjustment.value = amount;
        adjustment.quantity = 1;
        adjustment.userId = user == null ? null : user.id;
        return adjustment;
    }

    private static BigDecimal discounts(State.OrderRec order) {
        BigDecimal sum = Money.ZERO;
        for (State.AdjRec adjustment : order.adjustments) {
            if (adjustment.type == OrderV4Adjustment.AdjustmentType.DISCOUNT) {
                sum = sum.add(adjustment.value.negate());
            }
        }
        return sum;
    }

    private static BigDecimal sum(List<State.LineRec> lines) {
        BigDecimal sum = Money.ZERO;
        for (State.LineRec line : lines) {
            sum = sum.add(line.total());
        }
        return sum;
    }

    private static List<ProductModifier> modifiersOf(MenuV4Product product) {
        return product == null || product.getModifiers() == null ? Collections.emptyList() : product.getModifiers();
    }

    private static void checkQuantity(OrderV4Item item) {
        if (item.getQuantity() < 1) {
            throw Errors.unprocessable("The quantity of " + item.getProductId() + " must be at least 1");
        }
    }

    private static String describe(OrderScenario scenario) {
        switch (scenario) {
            case PREORDER:
                return "Order ahead";
            case ORDER_TO_TABLE:
                return "Order to table";
            case TAB:
                return "Tab";
            default:
                return "Table";
        }
    }
}
