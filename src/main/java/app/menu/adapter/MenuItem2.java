/*
 * Models the three kinds of row the menu list shows: a category header, a product and a recent
 * order. Each is a final subclass wrapping one payload that is fixed at construction. The adapter
 * tells them apart with instanceof checks to choose view types, ids and diff rules.
 */
package app.menu.adapter;

import app.menu.filters.RecentOrder;
import app.api.model.Product;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public abstract class MenuItem2 {

    public MenuItem2() {
    }

    /**
     * Takes an unused marker and only delegates to the no-argument constructor; each subclass
     * passes null to it.
     */
    public MenuItem2(DefaultConstructorMarker marker) {
        this();
    }

    public static final class CategoryItem extends MenuItem2 {
        public final Category category;

        public CategoryItem(@NotNull Category category) {
            super(null);
            this.category = category;
        }

        @NotNull
        public final Category getCategory() {
            return this.category;
        }
    }

    public static final class ProductItem extends MenuItem2 {
        public final Product product;

        public ProductItem(@NotNull Product product) {
            super(null);
            this.product = product;
        }

        @NotNull
        public final Product getProduct() {
            return this.product;
        }
    }

    public static final class OrderItem extends MenuItem2 {
        public final RecentOrder order;

        public OrderItem(@NotNull RecentOrder recentOrder) {
            super(null);
            this.order = recentOrder;
        }

        @NotNull
        public final RecentOrder getOrder() {
            return this.order;
        }
    }
}
