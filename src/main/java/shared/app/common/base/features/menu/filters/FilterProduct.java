/*
 * An immutable filter choice whose id and title are both fixed when it is constructed.
 */
package shared.app.common.base.features.menu.filters;

import java.util.Objects;

/**
 * One choice of a menu filter group (e.g. the "Vegan" tag of the "Dietary" group): the id a
 * SelectedFilter picks it by, and its title.
 */
public final class FilterProduct {

    private final String productId;
    private final String title;

    public FilterProduct(String productId, String title) {
        this.productId = productId;
        this.title = title;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Two products are equal only when both id and title match, so one id under two titles gives
     * two distinct products. Objects.equals lets either field be null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterProduct)) return false;
        FilterProduct other = (FilterProduct) o;
        return Objects.equals(productId, other.productId) && Objects.equals(title, other.title);
    }

    /**
     * The hash is built from the same two fields as equals, so equal products always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(productId, title);
    }
}
