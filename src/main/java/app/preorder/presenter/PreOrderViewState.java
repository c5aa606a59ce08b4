/*
 * Models the screen states that the pre-order presenter can emit. Four states carry no data and
 * each has a shared INSTANCE; two carry data: MenuState holds a category group, and
 * ProductDetailsState holds a product with optional image and text views. The two data-carrying
 * states define value equality over all their fields, so states built from equal data compare
 * equal and hash alike. The four stateless ones keep Object identity equality.
 */
package app.preorder.presenter;

import android.view.View;

import java.util.Objects;

import app.api.model.Product;
import app.menu.filters.MenuCategoryGroup;
import app.ui.base.optional.Optional;

public abstract class PreOrderViewState  {
    public PreOrderViewState() {}

    // Overload used by the subclasses; the argument is ignored.
    public PreOrderViewState(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Like the three stateless states after it, this one keeps identity equality, so a second
     * object made with new is not equal to INSTANCE. Test such states with instanceof or compare
     * them against INSTANCE.
     */
    public static final class EmptyState extends PreOrderViewState {
        public static final EmptyState INSTANCE = new EmptyState();
        public EmptyState() {
            super(null);
        }
    }

    public static final class IdleState extends PreOrderViewState {
        public static final IdleState INSTANCE = new IdleState();
        public IdleState() {
            super(null);
        }
    }

    public static final class LoadingState extends PreOrderViewState {
        public static final LoadingState INSTANCE = new LoadingState();
        public LoadingState() {
            super(null);
        }
    }

    public static final class ErrorState extends PreOrderViewState {
        public static final ErrorState INSTANCE = new ErrorState();
        public ErrorState() {
            super(null);
        }
    }

    public static final class MenuState extends PreOrderViewState {

        public final MenuCategoryGroup categoryGroup;

        public final MenuCategoryGroup getCategoryGroup() {
            return categoryGroup;
        }

        public MenuState(MenuCategoryGroup categoryGroup) {
            super(null);
            this.categoryGroup = categoryGroup;
        }

        /**
         * Leaves categoryGroup null. Two states made this way are still equal and both hash to 0,
         * because Objects.equals and Objects.hashCode accept null.
         */
        public MenuState() {
            this(null);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof MenuState)) {
                return false;
            }
            // The instanceof test also returns false for null. Past that test, the result depends
            // wholly on MenuCategoryGroup's own equals.
            return Objects.equals(categoryGroup, ((MenuState) other).categoryGroup);
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(categoryGroup);
        }

        @Override
        public String toString() {
            return "Menu(categoryGroup=" + categoryGroup + ")";
        }

    }

    public static final class ProductDetailsState extends PreOrderViewState {
        public final Product product;
        public final Optional<View> productImageView;
        public final Optional<View> productTextView;

        public final Product getProduct() {
            return this.product;
        }

        public final Optional<View> getProductImageView() {
            return this.productImageView;
        }

        public final Optional<View> getProductTextView() {
            return this.productTextView;
        }

        public ProductDetailsState(Product product, Optional<View> productImageView, Optional<View> productTextView) {
            super(null);
            this.product = product;
            this.productImageView = productImageView;
            this.productTextView = productTextView;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ProductDetailsState)) {
                return false;
            }
            ProductDetailsState state = (ProductDetailsState) other;
            // Equality includes both view wrappers, so a state with the same product but different
            // view wrappers counts as a different state.
            return Objects.equals(product, state.product)
                    && Objects.equals(productImageView, state.productImageView)
                    && Objects.equals(productTextView, state.productTextView);
        }

        @Override
        public int hashCode() {
            // Combines the three hashes with a multiplier of 31, counting null fields as 0. For
            // example, if the hashes were 1, 2 and 3, the result is (1*31+2)*31+3 = 1026.
            int result = Objects.hashCode(product);
            result = result * 31 + Objects.hashCode(productImageView);
            result = result * 31 + Objects.hashCode(productTextView);
            return result;
        }

        @Override
        public String toString() {
            return "ProductDetails(product=" + product + ", productImageView=" + productImageView
                    + ", productTextView=" + productTextView + ")";
        }

    }
}
