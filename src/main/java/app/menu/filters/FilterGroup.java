/*
 * Holds one titled group of filter choices and answers whether a selected filter belongs to it.
 * containsFilter first matches type and group id, then scans the choices for the filter's id, so a
 * choice id counts only within its own group. Equality and hash code cover all four fields,
 * including the list of choices.
 */
package app.menu.filters;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import shared.app.common.base.features.menu.filters.FilterProduct;

/**
 * A group of menu filters the filters panel lists under one title, e.g. a tag category with its
 * tags. A SelectedFilter picks one of its choices by type, group id and choice id.
 */
public final class FilterGroup {

    private final FilterType type;
    private final String groupId;
    private final String title;
    private final List<FilterProduct> products;

    public FilterGroup(FilterType type, String groupId, String title, List<FilterProduct> products) {
        this.type = type;
        this.groupId = groupId;
        this.title = title;
        // A null list becomes an empty one, so getProducts and containsFilter never see null; a
        // given list is kept as it is, not copied.
        this.products = products == null ? Collections.<FilterProduct>emptyList() : products;
    }

    public FilterType getType() {
        return type;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getTitle() {
        return title;
    }

    /** The group's choices, in menu order. */
    public List<FilterProduct> getProducts() {
        return products;
    }

    /** Whether the filter picks one of this group's choices. */
    public boolean containsFilter(SelectedFilter filter) {
        if (type != filter.getType() || !Objects.equals(groupId, filter.getGroupId())) {
            return false;
        }
        for (FilterProduct product : products) {
            // Objects.equals lets a null product id match a null filter id. E.g. a TAG group diet
            // with choices vegan and gf contains a TAG filter for group diet, choice vegan, but
            // not one for group allergens, choice vegan.
            if (Objects.equals(product.getProductId(), filter.getFilterId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FilterGroup)) return false;
        FilterGroup other = (FilterGroup) o;
        return type == other.type && Objects.equals(groupId, other.groupId) && Objects.equals(title, other.title)
                && Objects.equals(products, other.products);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, groupId, title, products);
    }
}
