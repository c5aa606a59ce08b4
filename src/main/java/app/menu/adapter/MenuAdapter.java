/*
 * Drives a list that mixes category headers, product rows and recent-order rows, each wrapped in a
 * MenuItem2. getItemViewType maps the item's subtype to a view type, and onCreateViewHolder builds
 * the matching holder and styles it through the UiDecorator. onBindViewHolder then dispatches to a
 * bind method for that kind, which reads the item again by position. Binding draws on AppResources
 * strings and pre-order quantities, and forwards taps to the OnItemInteractionListener given at
 * construction. DIFF_CALLBACK decides which old and new items count as the same row.
 */
package app.menu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import app.ui.binding.MenuCategoryOc2Binding;
import app.ui.binding.MenuItemRowBinding;
import app.ui.binding.RecentOrderItemBinding;
import app.menu.filters.OrderItemPricing;
import app.menu.filters.RecentOrder;
import app.checkout.support.AppResources;
import app.ui.anim.DateFormatter;
import app.ui.anim.ImageLoader;
import app.ui.anim.PriceFormatter;
import app.api.model.Product;
import app.ui.decorator.UiDecorator;
import app.util.format.AppNameFormatter;
import app.ui.base.optional.ViewUtils;
import app.ui.base.list.BaseListAdapter2;
import app.ui.base.list.BaseViewHolder;
import androidx.viewbinding.ViewBinding;
import com.squareup.picasso.Transformation;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class MenuAdapter extends BaseListAdapter2<MenuItem2, MenuAdapter.MenuViewHolder<? extends ViewBinding>> {

    /**
     * Used only in onCreateViewHolder, so each row is styled once when its holder is created and
     * keeps that styling when it is rebound.
     */
    @NotNull
    public final UiDecorator uiDecorator;

    /**
     * Supplies the various-price, counter and subtitle strings and the image transition name, and
     * is the formatter input for recent-order totals; product prices are formatted with the row
     * view's own Resources instead.
     */
    @NotNull
    public final AppResources resourceManager;

    /**
     * Asked on every product bind for that product's current quantity; only a count above zero
     * shows the quantity badge.
     */
    @NotNull
    public final PreOrderUseCase preOrderUseCase;

    /**
     * Receives every tap the rows produce; the anonymous click handlers reach it through
     * getListener.
     */
    @NotNull
    public final OnItemInteractionListener listener;

    public static final Companion COMPANION = new Companion(null);

    /**
     * Stateless, so a single static instance serves every adapter.
     */
    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<MenuItem2> DIFF_CALLBACK = new androidx.recyclerview.widget.DiffUtil.ItemCallback<MenuItem2>() {

        // Reports equal contents for every pair, so any change DiffUtil sees depends only on
        // areItemsTheSame, which already compares whole products and order quantity totals.
        @Override
        public boolean areContentsTheSame(@NotNull MenuItem2 menuItem2, @NotNull MenuItem2 menuItem22) {
            return true;
        }

        // Items of different kinds never match. Categories match on id alone. Products need the
        // same id and equal Product objects, so a changed product counts as a different item
        // rather than an update. Recent orders match on date and total quantity.
        @Override
        public boolean areItemsTheSame(@NotNull MenuItem2 menuItem2, @NotNull MenuItem2 menuItem22) {
            if (menuItem2 instanceof MenuItem2.CategoryItem && menuItem22 instanceof MenuItem2.CategoryItem) {
                return Intrinsics.areEqual(((MenuItem2.CategoryItem) menuItem2).getCategory().getId(),
                        ((MenuItem2.CategoryItem) menuItem22).getCategory().getId());
            } else if (menuItem2 instanceof MenuItem2.ProductItem && menuItem22 instanceof MenuItem2.ProductItem) {
                if (!Intrinsics.areEqual(((MenuItem2.ProductItem) menuItem2).getProduct().getId(),
                        ((MenuItem2.ProductItem) menuItem22).getProduct().getId())) {
                    return false;
                }
                return Intrinsics.areEqual(((MenuItem2.ProductItem) menuItem2).getProduct(),
                        ((MenuItem2.ProductItem) menuItem22).getProduct());
            } else if (menuItem2 instanceof MenuItem2.OrderItem && menuItem22 instanceof MenuItem2.OrderItem) {
                if (!Intrinsics.areEqual(((MenuItem2.OrderItem) menuItem2).getOrder().getDate(),
                        ((MenuItem2.OrderItem) menuItem22).getOrder().getDate())) {
                    return false;
                }
                // Only the sums are compared: on the same date, an order holding quantities 2 and
                // 1 matches an order holding a single quantity of 3.
                int sumBy = 0;
                for (Iterator iterator = ((MenuItem2.OrderItem) menuItem2).getOrder().getItems()
                        .iterator(); iterator.hasNext(); ) {
                    sumBy += ((RecentOrder.RecentOrderItem) iterator.next()).getQuantity();
                }
                Iterator it = ((MenuItem2.OrderItem) menuItem22).getOrder().getItems().iterator();
                int sumBy2;
                for (sumBy2 = 0; it.hasNext(); sumBy2 += ((RecentOrder.RecentOrderItem) it.next()).getQuantity()) {
                }
                return sumBy == sumBy2;
            } else {
                return false;
            }
        }
    };


    public MenuAdapter(@NotNull UiDecorator uiDecorator, @NotNull AppResources appResources,
                       @NotNull PreOrderUseCase preOrderUseCase,
                       @NotNull OnItemInteractionListener onItemInteractionListener) {
        // The shared DIFF_CALLBACK goes to the base list adapter; the four collaborators are kept
        // for the adapter's lifetime.
        super(DIFF_CALLBACK);
        this.uiDecorator = uiDecorator;
        this.resourceManager = appResources;
        this.preOrderUseCase = preOrderUseCase;
        this.listener = onItemInteractionListener;
    }

    @NotNull
    public static final OnItemInteractionListener getListener(MenuAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public long getItemId(int i2) {
        int productId;
        MenuItem2 menuItem2 = (MenuItem2) getItem(i2);
        if (menuItem2 instanceof MenuItem2.ProductItem) {
            productId = ((MenuItem2.ProductItem) menuItem2).getProduct().getId().hashCode();
        } else if (menuItem2 instanceof MenuItem2.CategoryItem) {
            productId = ((MenuItem2.CategoryItem) menuItem2).getCategory().hashCode();
        } else if (menuItem2 instanceof MenuItem2.OrderItem) {
            productId = ((MenuItem2.OrderItem) menuItem2).getOrder().hashCode();
        } else {
            productId = menuItem2.hashCode();
        }
        return productId;
    }

    @Override
    public int getItemViewType(int i2) {
        MenuItem2 menuItem2 = (MenuItem2) getItem(i2);
        if (menuItem2 instanceof MenuItem2.ProductItem) {
            return 1;
        } else if (menuItem2 instanceof MenuItem2.CategoryItem) {
            return 0;
        } else if (menuItem2 instanceof MenuItem2.OrderItem) {
            return 2;
        } else {
            throw new IllegalArgumentException("Invalid Data Type");
        }
    }

    @NotNull
    @Override
    public MenuViewHolder<? extends ViewBinding> onCreateViewHolder(
            @NotNull ViewGroup viewGroup,
            int i2) {
        // Styling is applied here, once per holder, and binding later only sets content and
        // visibility.
        if (i2 == 0) {
            CategoryViewHolder categoryViewHolder = new CategoryViewHolder(viewGroup);
            this.uiDecorator.applyTextStyle(categoryViewHolder.getTitleView());
            return categoryViewHolder;
        } else if (i2 == 1) {
            ProductViewHolder productViewHolder = new ProductViewHolder(viewGroup);
            this.uiDecorator.applyTextStyle(productViewHolder.getTitleView());
            this.uiDecorator.applyTextStyle(productViewHolder.getQuantityView());
            this.uiDecorator.applyTextStyle(productViewHolder.getDescriptionView());
            this.uiDecorator.applyTextStyle(productViewHolder.getPriceView());
            this.uiDecorator.applyDividerStyle(productViewHolder.getDividerView());
            return productViewHolder;
        } else if (i2 == 2 || i2 == 3) {
            RecentOrderViewHolder recentOrderViewHolder = new RecentOrderViewHolder(viewGroup);
            this.uiDecorator.applyTextStyle(recentOrderViewHolder.getTitleView());
            this.uiDecorator.applyTextStyle(recentOrderViewHolder.getSubtitleView());
            this.uiDecorator.applyTextStyle(recentOrderViewHolder.getPriceView());
            this.uiDecorator.applyTextStyle(recentOrderViewHolder.getDateView());
            this.uiDecorator.applyButtonStyle(recentOrderViewHolder.getAddButton());
            this.uiDecorator.applyDividerStyle(recentOrderViewHolder.getDividerView());
            return recentOrderViewHolder;
        } else {
            throw new IllegalArgumentException("Invalid ViewType");
        }
    }

    @Override
    public void onBindViewHolder(@NotNull MenuViewHolder<? extends ViewBinding> menuViewHolder, int i) {
        if (menuViewHolder instanceof CategoryViewHolder) {
            bindCategory((CategoryViewHolder) menuViewHolder, i);
        } else if (menuViewHolder instanceof ProductViewHolder) {
            bindProduct((ProductViewHolder) menuViewHolder, i);
        } else if (menuViewHolder instanceof RecentOrderViewHolder) {
            bindRecentOrder((RecentOrderViewHolder) menuViewHolder, i);
        }
    }

    public final void bindCategory(CategoryViewHolder categoryViewHolder, int i2) {
        Object orNull = getItem(i2);
        TextView titleView = categoryViewHolder.getTitleView();
        // If the item at this position is not a category, the title is set to null instead of
        // throwing.
        MenuItem2.CategoryItem categoryItem = (MenuItem2.CategoryItem) (!(orNull instanceof MenuItem2.CategoryItem) ? null : orNull);
        titleView.setText(categoryItem != null ? categoryItem.getCategory().getTitle() : null);
    }

    /**
     * Does nothing unless the item is a ProductItem. Every view is written in both of its cases,
     * such as price hidden or shown and quantity text cleared or set, because a holder is rebound
     * for different products.
     */
    public final void bindProduct(ProductViewHolder viewHolder, int position) {
        View view = viewHolder.itemView;
        Context context = view.getContext();
        Object item = getItem(position);
        MenuItem2.ProductItem menuItem2 = (MenuItem2.ProductItem) (!(item instanceof MenuItem2.ProductItem) ? null : item);
        if (menuItem2 != null) {
            final Product product2 = menuItem2.getProduct();
            if (product2 != null) {
                TextView titleView = viewHolder.getTitleView();
                titleView.setText(product2.getTitle());
                // The transition name embeds the product id, so each row's title gets its own
                // name; this view is later handed to onProductClick.
                titleView.setTransitionName(
                        context.getString(R.string.transition_name_product_title,
                                product2.getId()));
                viewHolder.getDescriptionView().setText(product2.getShortDescription());
                // A non-empty description is VISIBLE. An empty one is GONE when the image URL is
                // blank, or INVISIBLE when there is an image, so the row keeps its space.
                viewHolder.getDescriptionView().setVisibility(
                        product2.getShortDescription().length() > 0 ? 0 :
                                StringsKt.isBlank(product2.getImageUrl()) ? 8 : 4);
                Pair pair;
                // A simple product has a single price, so both bounds are equal; other products
                // take the lowest and highest display price across their variants.
                if (product2.isSimple()) {
                    double price = OrderItemPricing.getDisplayPrice(product2);
                    pair = kotlin.TuplesKt.to(price, price);
                } else {
                    Iterable<Product> variants = product2.getVariants();
                    double fromPrice;
                    // With null or empty variants, minOrNull yields nothing and the lower bound
                    // falls to 0.0.
                    if (variants != null) {
                        Collection<Double> prices = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(variants, 10));
                        for (Product variant : variants) {
                            prices.add(OrderItemPricing.getDisplayPrice(variant));
                        }
                        Double value = kotlin.collections.CollectionsKt.minOrNull(prices);
                        fromPrice = value != null ? value : 0.0;
                    } else {
                        fromPrice = 0.0;
                    }
                    // The variants are walked a second time for the upper bound, which falls back
                    // to 0.0 in the same way.
                    Iterable<Product> variants2 = product2.getVariants();
                    double toPrice;
                    if (variants2 != null) {
                        Collection<Double> prices = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(variants2, 10));
                        for (Product variant : variants2) {
                            prices.add(OrderItemPricing.getDisplayPrice(variant));
                        }
                        Double value = kotlin.collections.CollectionsKt.maxOrNull(prices);
                        toPrice = value != null ? value : 0.0;
                    } else {
                        toPrice = 0.0;
                    }
                    pair = kotlin.TuplesKt.to(fromPrice, toPrice);
                }
                // Variants priced 4.0 and 4.0 show the formatted 4.0; a pair of 0.0 and 0.0 hides
                // the price; 3.5 and 4.0 show the various-price string.
                if (((Number) pair.getFirst()).doubleValue() == ((Number) pair.getSecond()).doubleValue()) {
                    if (((Number) pair.getFirst()).doubleValue() != 0.0) {
                        viewHolder.getPriceView().setVisibility(0);
                        TextView priceView = viewHolder.getPriceView();
                        Resources resources = context.getResources();
                        priceView.setText(PriceFormatter.format(resources,
                                ((Number) pair.getFirst()).doubleValue()));
                    } else {
                        viewHolder.getPriceView().setVisibility(8);
                        viewHolder.getPriceView().setText(null);
                    }
                } else {
                    viewHolder.getPriceView().setVisibility(0);
                    viewHolder.getPriceView().setText(
                            this.resourceManager.getString(R.string.menu_item_various_price)
                    );
                }
                // The divider is hidden on the last row and above a category header. With five
                // items, position 4 has none, and position 2 has none when item 3 is a category.
                ViewUtils.setVisible(viewHolder.getDividerView(), position != getItemCount() - 1
                        && position < getItemCount() - 1
                        && !(getItem(position + 1) instanceof MenuItem2.CategoryItem));
                int productQuantity = this.preOrderUseCase.getProductQuantity(product2);
                // Text is cleared when the count is zero, so a rebound row never keeps a previous
                // product's count.
                boolean z2 = productQuantity > 0;
                ViewUtils.setVisible(viewHolder.getQuantityView(), z2);
                viewHolder.getQuantityView().setText(z2 ?
                        this.resourceManager.getString(R.string.counter_placeholder,
                                AppNameFormatter.format(Integer.valueOf(productQuantity))) : null);
                // A new listener is set on every bind, so a recycled row reports the product it
                // currently shows, together with its title and image views.
                viewHolder.itemView.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public final void onClick(View view) {
                                MenuAdapter.getListener(MenuAdapter.this).onProductClick(product2,
                                        viewHolder.getTitleView(), viewHolder.getImageView());
                            }
                        });
                // The listing image falls back to the full image only when it is null; an empty
                // listing URL is kept and then counts as blank.
                String imageUrl = product2.getListingImageUrl();
                if (imageUrl == null) {
                    imageUrl = product2.getImageUrl();
                }
                if (StringsKt.isBlank(imageUrl)) {
                    ViewUtils.setVisible(viewHolder.getImageView(), false);
                    // The bitmap is cleared so a reused row does not keep the picture of the
                    // product it showed before.
                    viewHolder.getImageView().setImageBitmap(null);
                } else {
                    viewHolder.getImageView().setTransitionName(
                            this.resourceManager.getString(R.string.transition_name_product_image
                                    , product2.getId()));
                    ViewUtils.setVisible(viewHolder.getImageView(), true);
                    ImageLoader.load(viewHolder.getImageView(), imageUrl, false, false, null, null, new Transformation[0], null, false, null,
                            956, null);
                }
                updatePriceStrikeThrough(product2, viewHolder);
            }
        }
    }

    /**
     * Does nothing unless the item is an OrderItem; it writes title, subtitle, date, total,
     * divider and both click handlers on every bind.
     */
    public final void bindRecentOrder(RecentOrderViewHolder recentOrderViewHolder, int i2) {
        View view = recentOrderViewHolder.itemView;
        Context context = view.getContext();
        Object item = getItem(i2);
        MenuItem2.OrderItem orderItem = (MenuItem2.OrderItem) (!(item instanceof MenuItem2.OrderItem) ? null : item);
        if (orderItem != null) {
            final RecentOrder recentOrder = orderItem.getOrder();
            if (recentOrder != null) {
                TextView titleView = recentOrderViewHolder.getTitleView();
                // The title comes from the first item's product name, falling back to its title;
                // an order with no items gets a null title.
                RecentOrder.RecentOrderItem recentOrderItem = (RecentOrder.RecentOrderItem) kotlin.collections.CollectionsKt.getOrNull(
                        recentOrder.getItems(), 0);
                String s;
                if (recentOrderItem != null) {
                    s = recentOrderItem.getProduct().getName();
                    if (s == null) {
                        s = recentOrderItem.getProduct().getTitle();
                    }
                } else {
                    s = null;
                }
                titleView.setText(s);
                // Total quantity across all items in the order.
                int i = 0;
                for (Iterator it = recentOrder.getItems().iterator(); it.hasNext(); ) {
                    i += ((RecentOrder.RecentOrderItem) it.next()).getQuantity();
                }
                // The subtitle appears only when the total quantity is above one: one item of
                // quantity 2 gives 2 - 1 = 1 > 0, so it shows.
                recentOrderViewHolder.getSubtitleView().setText(
                        i - 1 > 0 ? this.resourceManager.getString(
                                R.string.menu_item_recent_orders_subtitle) : null);
                TextView subtitleView = recentOrderViewHolder.getSubtitleView();
                CharSequence text = recentOrderViewHolder.getSubtitleView().getText();
                // Visibility follows the text actually set, so a null or blank string hides the
                // subtitle.
                ViewUtils.setVisible(subtitleView, !StringsKt.isBlank(text));
                Resources resources = context.getResources();
                recentOrderViewHolder.getDateView().setText(DateFormatter.INSTANCE.formatDate(
                        recentOrder.getDate(), true, resources));

                // The total is the sum of price times quantity, using each product's raw price: 2
                // × 3.50 plus 1 × 1.25 gives 8.25.
                Iterable<RecentOrder.RecentOrderItem> iterable = recentOrder.getItems();
                double d2 = 0.0d;
                for (RecentOrder.RecentOrderItem recentOrderItem2 : iterable) {
                    d2 += recentOrderItem2.getProduct().getPrice() * ((double) recentOrderItem2.getQuantity());
                }
                recentOrderViewHolder.getPriceView().setText(
                        PriceFormatter.format(this.resourceManager, d2));
                // Same divider rule as product rows: hidden on the last row and above a category
                // header.
                ViewUtils.setVisible(recentOrderViewHolder.getDividerView(),
                        i2 != getItemCount() - 1 && i2 < getItemCount() - 1
                        && !(getItem(i2 + 1) instanceof MenuItem2.CategoryItem));
                recentOrderViewHolder.getAddButton().setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public final void onClick(View view) {
                                // Haptic feedback fires before the listener is told, so the tap is
                                // felt even if the add handler takes a while.
                                recentOrderViewHolder.getAddButton().performHapticFeedback(1);
                                MenuAdapter.getListener(MenuAdapter.this).onAddToBasketClick(recentOrder);
                            }
                        });
                recentOrderViewHolder.itemView.setOnClickListener(
                        new View.OnClickListener() {

                            @Override
                            public final void onClick(View view) {
                                // Tapping anywhere else on the row reports the same order through
                                // onOrderClick.
                                MenuAdapter.getListener(MenuAdapter.this).onOrderClick(recentOrder);
                            }
                        });
            }
        }
    }

    /**
     * -17 is the bitwise complement of 16, so the AND clears only that paint flag and the OR sets
     * it. When the product reports hidesPriceStrikeThrough, the flag is cleared on title,
     * description and price; otherwise it is set on all three. Both branches write every view
     * because holders are reused.
     */
    public final void updatePriceStrikeThrough(Product product, ProductViewHolder productViewHolder) {
        if (product.hidesPriceStrikeThrough()) {
            productViewHolder.getTitleView().setPaintFlags(
                    productViewHolder.getTitleView().getPaintFlags() & -17);
            productViewHolder.getDescriptionView().setPaintFlags(
                    productViewHolder.getDescriptionView().getPaintFlags() & -17);
            TextView priceView = productViewHolder.getPriceView();
            priceView.setPaintFlags(priceView.getPaintFlags() & -17);
            return;
        }
        productViewHolder.getTitleView().setPaintFlags(
                productViewHolder.getTitleView().getPaintFlags() | 16);
        productViewHolder.getDescriptionView().setPaintFlags(
                productViewHolder.getDescriptionView().getPaintFlags() | 16);
        TextView priceView2 = productViewHolder.getPriceView();
        priceView2.setPaintFlags(16 | priceView2.getPaintFlags());
    }


    /**
     * Holds nothing; the marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Callbacks for row taps: a product row reports the product along with its title and image
     * views, and a recent-order row reports its order, either from the add button or from the row
     * itself.
     */
    public interface OnItemInteractionListener {
        void onAddToBasketClick(@NotNull RecentOrder recentOrder);

        void onOrderClick(@NotNull RecentOrder recentOrder);

        void onProductClick(@NotNull Product product, @NotNull View titleView,
                            @NotNull View imageView);
    }

    public static final class RecentOrderViewHolder extends MenuViewHolder<RecentOrderItemBinding> {

        @NotNull
        public final TextView titleView;

        @NotNull
        public final TextView subtitleView;

        @NotNull
        public final TextView dateView;

        @NotNull
        public final TextView priceView;

        @NotNull
        public final ImageButton addButton;

        @NotNull
        public final View dividerView;

        /**
         * Reads each view from the binding once, at construction, so the bind methods use these
         * final fields instead of going back to the binding.
         */
        public RecentOrderViewHolder(@NotNull ViewGroup viewGroup) {
            super(viewGroup, RecentOrderBindingInflater.INSTANCE);
            TextView textView = ((RecentOrderItemBinding) getBinding()).titleTv;
            this.titleView = textView;
            TextView textView2 = ((RecentOrderItemBinding) getBinding()).subtitleTv;
            this.subtitleView = textView2;
            TextView textView3 = ((RecentOrderItemBinding) getBinding()).dateTv;
            this.dateView = textView3;
            TextView textView4 = ((RecentOrderItemBinding) getBinding()).priceTv;
            this.priceView = textView4;
            ImageButton imageButton = ((RecentOrderItemBinding) getBinding()).addToBasketBtn;
            this.addButton = imageButton;
            View view = ((RecentOrderItemBinding) getBinding()).bottomDivider;
            this.dividerView = view;
        }

        @NotNull
        public final ImageButton getAddButton() {
            return this.addButton;
        }

        @NotNull
        public final TextView getDateView() {
            return this.dateView;
        }

        @NotNull
        public final View getDividerView() {
            return this.dividerView;
        }

        @NotNull
        public final TextView getPriceView() {
            return this.priceView;
        }

        @NotNull
        public final TextView getSubtitleView() {
            return this.subtitleView;
        }

        @NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    public static final class ProductViewHolder extends MenuViewHolder<MenuItemRowBinding> {

        @NotNull
        public final TextView titleView;

        @NotNull
        public final TextView descriptionView;

        @NotNull
        public final TextView priceView;

        @NotNull
        public final ImageView imageView;

        @NotNull
        public final TextView quantityView;

        @NotNull
        public final View dividerView;

        /**
         * Looks up the six product-row views once from the binding and keeps them in final fields
         * for every later bind.
         */
        public ProductViewHolder(@NotNull ViewGroup viewGroup) {
            super(viewGroup, ProductBindingInflater.INSTANCE);
            TextView textView = ((MenuItemRowBinding) getBinding()).title;
            this.titleView = textView;
            TextView textView2 = ((MenuItemRowBinding) getBinding()).description;
            this.descriptionView = textView2;
            TextView textView3 = ((MenuItemRowBinding) getBinding()).price;
            this.priceView = textView3;
            ImageView imageView2 = ((MenuItemRowBinding) getBinding()).productImage;
            this.imageView = imageView2;
            TextView textView4 = ((MenuItemRowBinding) getBinding()).basketQuantityTv;
            this.quantityView = textView4;
            View view = ((MenuItemRowBinding) getBinding()).divider;
            this.dividerView = view;
        }

        @NotNull
        public final View getDividerView() {
            return this.dividerView;
        }

        @NotNull
        public final TextView getDescriptionView() {
            return this.descriptionView;
        }

        @NotNull
        public final TextView getPriceView() {
            return this.priceView;
        }

        @NotNull
        public final TextView getQuantityView() {
            return this.quantityView;
        }

        @NotNull
        public final ImageView getImageView() {
            return this.imageView;
        }

        @NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    public static final class CategoryViewHolder extends MenuViewHolder<MenuCategoryOc2Binding> {

        @NotNull
        public final TextView titleView;

        /**
         * Caches the header's single title view from the binding once, at construction.
         */
        public CategoryViewHolder(@NotNull ViewGroup viewGroup) {
            super(viewGroup, CategoryBindingInflater.INSTANCE);
            TextView textView = ((MenuCategoryOc2Binding) getBinding()).categoryTitle;
            this.titleView = textView;
        }

        @NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }
    }

    /**
     * Common base that lets the adapter handle all three row holders as one type; the overload
     * with the marker only delegates.
     */
    public static abstract class MenuViewHolder<VB extends ViewBinding> extends BaseViewHolder<VB> {

        public MenuViewHolder(ViewGroup group, Function3 inflater, DefaultConstructorMarker marker) {
            this(group, inflater);
        }

        public MenuViewHolder(ViewGroup group,
                              Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
            super(group, inflater);
        }
    }
}
