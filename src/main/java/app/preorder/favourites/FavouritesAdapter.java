/*
 * Binds a list of favourite products to RecyclerView rows, showing name, formatted price, an
 * optional short description and, when the basket holds the product, its quantity. Available
 * products get normal text and a row tap that forwards to the listener's add-to-basket callback.
 * Unavailable ones are struck through, dimmed and have their row tap cleared. Each row's overflow
 * button opens a popup menu whose choices log an analytics event and then call the same listener.
 * The list and basket are read on every bind, so rows only reflect changes to either once they are
 * rebound.
 */
package app.preorder.favourites;

import android.content.Context;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;

import app.ui.anim.PriceFormatter;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.Basket;
import app.ui.binding.MenuItemBinding;
import app.ui.base.list.BaseViewHolder;
import app.api.model.Product;

import java.util.List;

public class FavouritesAdapter extends RecyclerView.Adapter<FavouritesAdapter.FavouriteViewHolder> {

    /**
     * Callbacks for the actions available on a favourite item.
     */
    public interface FavouriteListener {
        /**
         * Called both by a tap on an available row and by the popup menu's basket action.
         */
        void onAddToBasket(Product item);

        void onEdit(Product item);

        void onRemove(Product item);
    }

    // Position of an item within the list, used to pick which separators are shown
    private static final int POSITION_FIRST = 10;
    /**
     * These four values are only compared with one another in onBindViewHolder's switch; their
     * numbers carry no other meaning.
     */
    private static final int POSITION_LAST = 11;
    private static final int POSITION_MIDDLE = 12;
    private static final int POSITION_SINGLE = 13;

    public final Context context;
    /**
     * Kept by reference from the constructor; getItemCount and onBindViewHolder read it live, so
     * its size must match what the RecyclerView was last told.
     */
    public final List<Product> items;
    public final FavouriteListener listener;
    /**
     * Queried on each bind through contains and getQuantity; nothing here listens for basket
     * changes, so quantity badges refresh only when rows are rebound.
     */
    public final Basket basketManager;

    public FavouritesAdapter(Context context, List<Product> items, FavouriteListener listener,
                      Basket basketManager) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.basketManager = basketManager;
    }

    @Override
    public FavouriteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type: viewType is ignored and every holder inflates the same row
        // binding.
        return new FavouriteViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(FavouriteViewHolder holder, int position) {
        Product item = items.get(position);
        holder.titleView.setText(item.getName());
        holder.priceView.setText(PriceFormatter.format(context.getResources(), item.getPrice()));
        // An empty description is hidden with GONE so it takes no space; getShortDescription must
        // not return null, or isEmpty throws.
        if (item.getShortDescription().isEmpty()) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setText(item.getShortDescription());
        }

        // The badge container and the quantity text are shown or hidden together, and the text is
        // set only when the product is in the basket.
        if (basketManager.contains(item)) {
            holder.quantityContainer.setVisibility(View.VISIBLE);
            holder.quantityView.setVisibility(View.VISIBLE);

            holder.quantityView.setText(String.valueOf(basketManager.getQuantity(item)));
        } else {
            holder.quantityContainer.setVisibility(View.GONE);
            holder.quantityView.setVisibility(View.GONE);
        }

        // The click listener is replaced on every bind because holders are recycled, and the
        // lambda captures this row's product, so a reused holder acts on the product it currently
        // shows.
        holder.moreButton.setOnClickListener(v ->  onMoreClicked(holder,item, v));

        // Both branches set all three paint flags and alphas, because a recycled holder may still
        // carry the strike-through or dimming of an earlier product. Clearing uses AND with the
        // inverted flag and setting uses OR, so other paint flags are kept.
        if (item.isAvailable()){
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.descriptionView.setPaintFlags(holder.descriptionView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.titleView.setAlpha(1.0f);
            holder.descriptionView.setAlpha(0.7f);
            holder.priceView.setAlpha(1.0f);
            holder.setOnItemClickListener(v -> onItemClicked(item, v));
        } else{
            holder.titleView.setPaintFlags(holder.titleView.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
            holder.descriptionView.setPaintFlags(holder.descriptionView.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
            holder.priceView.setPaintFlags(holder.priceView.getPaintFlags() |Paint.STRIKE_THRU_TEXT_FLAG);
            holder.titleView.setAlpha(0.7f);
            holder.descriptionView.setAlpha(0.5f);
            holder.priceView.setAlpha(0.7f);
            // Null removes the row's click handler, so tapping an unavailable product does
            // nothing; its overflow menu still opens.
            holder.setOnItemClickListener(null);
        }

        // Example: with three items, position 0 is FIRST, 1 is MIDDLE and 2 is LAST, while a
        // one-item list gives SINGLE. getPositionType returns only these four values, so the
        // default branch is not reached.
        switch (getPositionType(position)) {
            case POSITION_FIRST:
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.middleDivider.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
                break;
            case POSITION_LAST:
                holder.topDivider.setVisibility(View.GONE);
                holder.middleDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.GONE);
                break;
            case POSITION_MIDDLE:
                holder.topDivider.setVisibility(View.GONE);
                holder.middleDivider.setVisibility(View.GONE);
                holder.bottomDivider.setVisibility(View.VISIBLE);
                break;
            case POSITION_SINGLE:
                holder.topDivider.setVisibility(View.VISIBLE);
                holder.middleDivider.setVisibility(View.VISIBLE);
                holder.bottomDivider.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The clicked view is ignored and the popup is anchored to the holder's overflow button
     * instead.
     */
    private void onMoreClicked(FavouriteViewHolder holder, Product item, View view) {
        showMoreMenu(holder.moreButton, item);
    }

    /**
     * Reached only for available products, because unavailable rows have their click handler
     * cleared in onBindViewHolder.
     */
    private void onItemClicked(Product item, View view) {
        AnalyticsManager.getInstance().logEvent("Preorder_Favourite_Item_Click");
        if (listener != null) {
            listener.onAddToBasket(item);
        }
    }

    /**
     * Unavailable products inflate a different menu resource, so they get a different set of
     * actions. The product is captured for the click callback, and Gravity.END aligns the popup
     * with the anchor's end edge.
     */
    public final void showMoreMenu(View anchor, Product item) {
        PopupMenu popupMenu = new PopupMenu(context, anchor);
        popupMenu.getMenuInflater().inflate(item.isAvailable()?R.menu.favourite_more_menu:R.menu.favourite_more_menu_unavailable, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(pItem -> onMenuItemSelected(item, pItem));
        popupMenu.setGravity(Gravity.END);
        popupMenu.show();
    }

    /**
     * Each known id logs its analytics event and then calls the listener if one was given, so a
     * null listener only logs. Ids not listed return false without logging.
     */
    private boolean onMenuItemSelected(Product product, MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit:
                AnalyticsManager.getInstance().logEvent("Preorder_Favourite_Item_Edit_Click");
                if (listener != null) {
                    listener.onEdit(product);
                }
                break;
            case R.id.action_remove:
                AnalyticsManager.getInstance().logEvent("Preorder_Favourite_Item_Remove_Click");
                if (listener != null) {
                    listener.onRemove(product);
                }
                break;
            case R.id.action_basket:
                AnalyticsManager.getInstance().logEvent("Preorder_Fav_Item_AddToBasket_Click");
                if (listener != null) {
                    listener.onAddToBasket(product);
                }
                break;
            default:
                return false;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Classifies a position by whether it is index 0 and whether it is the last index, using
     * getItemCount at call time. Example: with a count of 1, position 0 is both first and last and
     * gives SINGLE; with a count of 4, position 3 gives LAST.
     */
    public final int getPositionType(int position) {
        boolean isFirst = (position == 0);
        boolean isLast = (position + 1 == getItemCount());

        if (isFirst) {
            return isLast ? POSITION_SINGLE : POSITION_FIRST;
        }

        return isLast ? POSITION_LAST : POSITION_MIDDLE;
    }

    /**
     * View holder for a favourite product row.
     */
    public static class FavouriteViewHolder extends BaseViewHolder<MenuItemBinding> {

        /**
         * Holds itemView so that row taps can be set or cleared through setOnItemClickListener.
         */
        public final View rootView;
        public final TextView descriptionView;
        public final TextView titleView;
        public final TextView priceView;
        public final ImageButton moreButton;
        public final View quantityContainer;
        public final TextView quantityView;
        public final View topDivider;
        public final View middleDivider;
        public final View bottomDivider;

        /**
         * Looks up each row view from the binding once, so onBindViewHolder works with plain
         * fields.
         */
        public FavouriteViewHolder(ViewGroup parent) {
            super(parent, MenuItemBinding::inflate);
            rootView = itemView;
            descriptionView = getBinding().description;
            titleView = getBinding().title;
            priceView = getBinding().price;
            moreButton = getBinding().moreButton;
            // The quantity container is the binding's basket image, which onBindViewHolder toggles
            // together with the quantity text.
            quantityContainer = getBinding().basketImage;
            quantityView = getBinding().basketQuantity;
            topDivider = getBinding().topSeparator;
            middleDivider = getBinding().bottomSeparator;
            bottomDivider = getBinding().middleSeparator;
        }

        public void setOnItemClickListener(View.OnClickListener listener) {
            rootView.setOnClickListener(listener);
        }
    }
}
