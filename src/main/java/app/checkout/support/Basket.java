/*
 * Holds basket lines in an insertion-ordered map keyed by the BasketItem built from a product, so
 * the same product with the same options merges into one line. All reads and writes lock on the
 * basket. The lock is released before a BasketChangedEvent is posted, so a subscriber that reads
 * the basket back isn't called while it is held. Counts and totals are worked out on each call
 * from the keys' prices and the lines' quantities.
 */
package app.checkout.support;

import com.squareup.otto.Bus;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.menu.ProductModifier;
import com.ssmctech.peppersdk.model.order.BasketItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.api.AppEvents;
import app.api.model.Product;

/**
 * The classic (OC1) pre-order basket: one line per distinct basket item (a product with the
 * options chosen for it), each with its quantity, in the order they were first added.
 */
public class Basket {

    private final Bus eventBus;
    /**
     * Lookups go through BasketItem equality, so two products merge into one line only when the
     * items built from them are equal.
     */
    private final Map<BasketItem, BasketLine> lines = new LinkedHashMap<>();

    public Basket(Bus eventBus) {
        this.eventBus = eventBus;
    }

    /** How many units the basket holds, over all its lines. */
    public synchronized int getCount() {
        int count = 0;
        for (BasketLine line : lines.values()) {
            count += line.getQuantity();
        }
        return count;
    }

    /** The basket's total: each line's unit price times its quantity. */
    public synchronized double getTotal() {
        double total = 0.0;
        for (Map.Entry<BasketItem, BasketLine> entry : lines.entrySet()) {
            // A null price counts as 0. For example, a line priced 2.5 with quantity 3, plus a
            // null-priced line of 4, gives 7.5.
            Double price = entry.getKey().getPrice();
            total += (price != null ? price : 0.0) * entry.getValue().getQuantity();
        }
        return total;
    }

    /** Whether the product, with the options chosen for it, is in the basket. */
    public synchronized boolean contains(Product product) {
        // A fresh BasketItem is built on every call, so the product's current options decide
        // whether it matches.
        return lines.containsKey(toBasketItem(product));
    }

    /** The quantity of the product, with the options chosen for it, in the basket; 0 when absent. */
    public synchronized int getQuantity(Product product) {
        BasketLine line = lines.get(toBasketItem(product));
        return line != null ? line.getQuantity() : 0;
    }

    /** Adds one of the product. */
    public void addItem(Product product, boolean notify) {
        addProduct(product, 1, notify);
    }

    /**
     * Adds the quantity of the product, to its line when the basket already holds it. With notify,
     * a BasketChangedEvent tells the screens showing the basket.
     */
    public void addProduct(Product product, int quantity, boolean notify) {
        synchronized (this) {
            BasketItem item = toBasketItem(product);
            BasketLine line = lines.get(item);
            if (line == null) {
                // The stored line keeps the product as it was first added; later adds of an equal
                // item only raise the quantity.
                lines.put(item, new BasketLine(product, quantity));
            } else {
                line.quantity += quantity;
            }
        }
        // The event is posted outside the synchronized block, after the change is in place.
        if (notify) {
            eventBus.post(new AppEvents.BasketChangedEvent());
        }
    }

    /** The basket's lines by basket item, in the order they were first added. */
    public synchronized Map<BasketItem, BasketLine> getLines() {
        // The map is copied, so callers can iterate while the basket changes, but the BasketLine
        // values themselves are shared with the basket.
        return new LinkedHashMap<>(lines);
    }

    /** Sets the quantity of a line; 0 or less removes it. */
    public void setQuantity(BasketItem item, int quantity, boolean notify) {
        synchronized (this) {
            BasketLine line = lines.get(item);
            // An item that isn't in the basket is ignored, and no event is posted even when notify
            // is set.
            if (line == null) {
                return;
            }
            if (quantity <= 0) {
                lines.remove(item);
            } else {
                line.quantity = quantity;
            }
        }
        if (notify) {
            eventBus.post(new AppEvents.BasketChangedEvent());
        }
    }

    /** Empties the basket, as after an order is placed. */
    public void clear(boolean notify) {
        synchronized (this) {
            lines.clear();
        }
        if (notify) {
            eventBus.post(new AppEvents.BasketChangedEvent());
        }
    }

    /**
     * The product as a basket item: its id, title, unit price with the chosen options' prices
     * (options of bundle modifiers are included in the price) and the chosen options' titles.
     */
    private static BasketItem toBasketItem(Product product) {
        // For example, a base price of 4.0 with a non-bundle option priced 0.5 and a bundle option
        // priced 1.0 gives 4.5, and both option titles go into extras.
        double price = product.getPrice();
        List<String> extras = new ArrayList<>();
        for (ProductModifier modifier : product.getModifiers()) {
            for (ProductModifier.ModifierOption option : modifier.getSelectedOptions()) {
                extras.add(option.getTitle());
                if (!modifier.isBundleModifier() && option.getPrice() != null) {
                    price += option.getPrice();
                }
            }
        }
        // When no options were chosen, extras is null rather than an empty list.
        return new BasketItem(product.getId(), product.getName(), price, extras.isEmpty() ? null : extras);
    }

    /** A basket line: the product as it was added and its quantity. */
    public static class BasketLine implements Serializable {

        private final Product product;
        /**
         * The field is not final because Basket sets it directly while holding its lock.
         */
        private int quantity;

        public BasketLine(Product product, int quantity) {
            this.product = product;
            this.quantity = quantity;
        }

        public Product getProduct() {
            return product;
        }

        public int getQuantity() {
            return quantity;
        }
    }

    /**
     * A reward the basket can redeem: the award, what it takes off the total (an item bearing the
     * discount's name and worth), and whether it is the one chosen.
     */
    public static class BasketReward implements Serializable {

        private final Award award;
        private final BasketItem item;
        private boolean selected;

        public BasketReward(Award award, BasketItem item, boolean selected) {
            this.award = award;
            this.item = item;
            this.selected = selected;
        }

        public Award getAward() {
            return award;
        }

        /** The award, as {@link #getAward()}. */
        public Award getReward() {
            return award;
        }

        /** What the reward takes off the total, as an item: the discount's name and worth. */
        public BasketItem getItem() {
            return item;
        }

        /** The basket item, as {@link #getItem()}. */
        public BasketItem getProduct() {
            return item;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
