// Stand-in for the backend SDK's order item modifier (com.ssmctech.peppersdk.model.order): a
// product modifier on an order line with the options chosen for it. Products chosen through a
// modifier travel as their own order lines, linked by parent reference id.
package com.ssmctech.peppersdk.model.order;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class OrderV4ItemModifier implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;
    private String title;
    private List<OrderV4ItemModifierOption> options;

    public OrderV4ItemModifier() {
    }

    public OrderV4ItemModifier(String id, String title, List<OrderV4ItemModifierOption> options) {
        this.id = id;
        this.title = title;
        this.options = options;
    }

    /** A modifier of chosen options, as sent in a request; the title may be null there. */
    public static OrderV4ItemModifier createOptionsModifier(String id, String title,
                                                            List<OrderV4ItemModifierOption> options) {
        return new OrderV4ItemModifier(id, title, options);
    }

    public String getId() { return id; }

    public String getTitle() { return title; }

    /** May be null or empty when nothing was chosen. */
    public List<OrderV4ItemModifierOption> getOptions() { return options; }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderV4ItemModifier)) return false;
        OrderV4ItemModifier other = (OrderV4ItemModifier) o;
        return Objects.equals(id, other.id) && Objects.equals(title, other.title) && Objects.equals(options, other.options);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, options);
    }
}
