// Stand-in for the backend SDK's classic (OC1) basket item (com.ssmctech.peppersdk.model.order): a
// product as it goes in the basket: its title, unit price and the extras (chosen modifier options)
// shown under it. Value-equal, as the basket keys its lines (with their quantities) by it; an order
// is placed with one entry per unit ordered.
package com.ssmctech.peppersdk.model.order;

import java.util.List;
import java.util.Objects;

public class BasketItem {

    private String productId;
    private String title;
    private Double price;
    private List<String> extras;

    public BasketItem() {
    }

    public BasketItem(String productId, String title, Double price, List<String> extras) {
        this.productId = productId;
        this.title = title;
        this.price = price;
        this.extras = extras;
    }

    public String getProductId() { return productId; }

    public String getTitle() { return title; }

    /** Unit price, extras included. */
    public Double getPrice() { return price; }

    /** The extras (chosen modifier options' titles) one by one; null when there are none. */
    public List<String> getExtras() { return extras; }

    /** The extras joined with ", ", e.g. "Oat milk, Extra shot"; "" when there are none. */
    public String getExtrasAsString() {
        return extras == null ? "" : String.join(", ", extras);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BasketItem)) return false;
        BasketItem other = (BasketItem) o;
        return Objects.equals(productId, other.productId)
                && Objects.equals(title, other.title) && Objects.equals(price, other.price)
                && Objects.equals(extras, other.extras);
    }

    @Override
    public int hashCode() {
        return Objects.hash(productId, title, price, extras);
    }
}
