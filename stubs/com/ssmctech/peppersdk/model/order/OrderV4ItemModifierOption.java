// Stand-in for the backend SDK's order item modifier option (com.ssmctech.peppersdk.model.order):
// one option chosen on an order line's modifier, by id, with its name and price as the server
// priced it. create(id) makes the id-only form sent in a request.
package com.ssmctech.peppersdk.model.order;

import java.io.Serializable;
import java.util.Objects;

public class OrderV4ItemModifierOption implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String name;
    private Double price;

    public OrderV4ItemModifierOption() {
    }

    public OrderV4ItemModifierOption(String id, String name, Double price) {
        this.id = id;
        this.name = name;
        this.price = price;
    }

    /** A request option: the chosen option's id alone. */
    public static OrderV4ItemModifierOption create(String id) {
        return new OrderV4ItemModifierOption(id, null, null);
    }

    public String getId() { return id; }

    public String getName() { return name; }

    /** The option's extra cost; null when free or not priced yet. */
    public Double getPrice() { return price; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderV4ItemModifierOption)) return false;
        OrderV4ItemModifierOption other = (OrderV4ItemModifierOption) o;
        return Objects.equals(id, other.id) && Objects.equals(name, other.name) && Objects.equals(price, other.price);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, price);
    }
}
