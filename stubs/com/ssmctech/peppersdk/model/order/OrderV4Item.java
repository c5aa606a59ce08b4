// Stand-in for the backend SDK's order line (com.ssmctech.peppersdk.model.order): a product in a
// category, its quantity, the modifier options chosen and, once the server has priced it, its
// title and unit price. Lines chosen as a product's modifier products point at their parent
// through parentReferenceId. On a bill, a line also says who claimed it and whether it is paid.
// createItem builds the form sent in a request; alter() copies a line to change it. Serializable
// because the app passes a line in a fragment's arguments.
package com.ssmctech.peppersdk.model.order;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class OrderV4Item implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String productId;
    private String categoryId;
    private String title;
    private int quantity;
    private Double price;
    private List<OrderV4ItemModifier> modifiers;
    private String referenceId;
    private String parentReferenceId;
    private String claimedByUserId;
    private boolean paid;

    public OrderV4Item() {
    }

    public OrderV4Item(String id, String productId, String categoryId, String title, int quantity, Double price,
                       List<OrderV4ItemModifier> modifiers, String referenceId, String parentReferenceId,
                       String claimedByUserId, boolean paid) {
        this.id = id;
        this.productId = productId;
        this.categoryId = categoryId;
        this.title = title;
        this.quantity = quantity;
        this.price = price;
        this.modifiers = modifiers;
        this.referenceId = referenceId;
        this.parentReferenceId = parentReferenceId;
        this.claimedByUserId = claimedByUserId;
        this.paid = paid;
    }

    /** A request line: product, quantity and chosen modifiers, not yet priced. */
    public static OrderV4Item createItem(String categoryId, String productId, int quantity,
                                         List<OrderV4ItemModifier> modifiers, String referenceId,
                                         String parentReferenceId) {
        return new OrderV4Item(null, productId, categoryId, null, quantity, null, modifiers, referenceId,
                parentReferenceId, null, false);
    }

    /** A builder holding a copy of this line, for a changed copy. */
    public Builder alter() {
        return new Builder(this);
    }

    /** The server's id of the line; null on a line not yet sent. */
    public String getId() { return id; }

    public String getProductId() { return productId; }

    public String getCategoryId() { return categoryId; }

    public String getTitle() { return title; }

    public int getQuantity() { return quantity; }

    /** The product's unit price without modifiers; null until priced. */
    public Double getPrice() { return price; }

    public List<OrderV4ItemModifier> getModifiers() { return modifiers; }

    /** The app's own id for the line, which modifier-product lines refer to. */
    public String getReferenceId() { return referenceId; }

    /** The referenceId of the line this one was chosen on, or null for a top-level line. */
    public String getParentReferenceId() { return parentReferenceId; }

    /** On a bill: the user who claimed the line to pay for it, or null. */
    public String getClaimedByUserId() { return claimedByUserId; }

    /** On a bill: whether the line has been paid. */
    public boolean isPaid() { return paid; }

    /**
     * Whether this line orders the same thing as the other: the same product in the same category
     * under the same parent, with the same options chosen on each modifier (in any order).
     * Quantity, price and ids are not compared.
     */
    public boolean isSameItem(OrderV4Item other) {
        if (other == null) {
            return false;
        }
        return Objects.equals(productId, other.productId)
                && Objects.equals(categoryId, other.categoryId)
                && Objects.equals(parentReferenceId, other.parentReferenceId)
                && chosenOptions(modifiers).equals(chosenOptions(other.modifiers));
    }

    private static List<String> chosenOptions(List<OrderV4ItemModifier> modifiers) {
        List<String> keys = new ArrayList<>();
        if (modifiers != null) {
            for (OrderV4ItemModifier modifier : modifiers) {
                List<OrderV4ItemModifierOption> options = modifier.getOptions();
                if (options == null) {
                    continue;
                }
                for (OrderV4ItemModifierOption option : options) {
                    keys.add(modifier.getId() + "/" + option.getId());
                }
            }
        }
        Collections.sort(keys);
        return keys;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderV4Item)) return false;
        OrderV4Item other = (OrderV4Item) o;
        return quantity == other.quantity && paid == other.paid
                && Objects.equals(id, other.id) && Objects.equals(productId, other.productId)
                && Objects.equals(categoryId, other.categoryId) && Objects.equals(title, other.title)
                && Objects.equals(price, other.price) && Objects.equals(modifiers, other.modifiers)
                && Objects.equals(referenceId, other.referenceId)
                && Objects.equals(parentReferenceId, other.parentReferenceId)
                && Objects.equals(claimedByUserId, other.claimedByUserId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, productId, categoryId, title, quantity, price, modifiers, referenceId,
                parentReferenceId, claimedByUserId, paid);
    }

    /** Builds a changed copy of a line; fields not set keep the original's values. */
    public static final class Builder {
        private final OrderV4Item copy;

        Builder(OrderV4Item source) {
            copy = new OrderV4Item(source.id, source.productId, source.categoryId, source.title, source.quantity,
                    source.price, source.modifiers == null ? null : new ArrayList<>(source.modifiers),
                    source.referenceId, source.parentReferenceId, source.claimedByUserId, source.paid);
        }

        public Builder setQuantity(int quantity) {
            copy.quantity = quantity;
            return this;
        }

        public OrderV4Item createOrderV4Item() {
            return new OrderV4Item(copy.id, copy.productId, copy.categoryId, copy.title, copy.quantity, copy.price,
                    copy.modifiers == null ? null : new ArrayList<>(copy.modifiers), copy.referenceId,
                    copy.parentReferenceId, copy.claimedByUserId, copy.paid);
        }
    }
}
