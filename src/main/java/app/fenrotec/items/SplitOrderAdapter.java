/*
 * Renders the rows of a bill-split list and reports which row the user picks. DIFF_CALLBACK lets
 * the base list adapter diff new lists: a row whose content is unchanged but whose selected flag
 * changed gets a light payload rebind, and any other change gets a full bind. A full bind fills in
 * the text, the price and the claimer's avatar, applies optional dimming and sets up the click
 * handler. A click marks the item selected, shows the progress bar, disables the row and only then
 * calls onItemClick. A second tap is therefore ignored until a new list arrives.
 */
package app.fenrotec.items;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.ssmctech.peppersdk.model.order.OrderUser;

import app.order.split.SplittableOrderItem;
import app.ui.decorator.UiDecorator;
import app.ui.anim.ImageLoader;
import app.ui.anim.PriceFormatter;
import app.mobile.client.base.utils.transform.CircleTransformation;
import app.ui.base.list.BaseListAdapter2;
import app.ui.base.list.BaseViewHolder;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.SplittableOrderItemBinding;
import app.widget.placeholder.PlaceholderFactory;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SplitOrderAdapter extends BaseListAdapter2<SplittableOrderItem, SplitOrderAdapter.OrderItemViewHolder> {
    /**
     * Payload marker passed from getChangePayload to the three-argument onBindViewHolder, so a
     * selection change only toggles the progress bar and enabled state.
     */
    private static final String PAYLOAD_PENDING_STATE = "pending_state_changed";

    /**
     * Content equality needs both equals and a matching selected flag, so a change in selection
     * alone still counts as a content change.
     */
    public static final DiffUtil.ItemCallback<SplittableOrderItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<>() {
        @Override
        public boolean areContentsTheSame(@NonNull SplittableOrderItem oldItem, @NonNull SplittableOrderItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem)
                    && oldItem.getSelected() == newItem.getSelected();
        }

        // Rows are identified by their related ids plus the index within the item, which tells
        // apart several rows built from the same order item.
        @Override
        public boolean areItemsTheSame(@NonNull SplittableOrderItem oldItem, @NonNull SplittableOrderItem newItem) {
            return ViewUtils.sameIds(oldItem.getRelatedIds(), newItem.getRelatedIds())
                    && oldItem.getInItemIndex() == newItem.getInItemIndex();
        }

        // Returns the pending-state payload only when the items are equal yet their selected flags
        // differ; null makes the adapter do a full rebind.
        @Nullable
        @Override
        public Object getChangePayload(@NonNull SplittableOrderItem oldItem, @NonNull SplittableOrderItem newItem) {
            return Intrinsics.areEqual(oldItem, newItem)
                    && oldItem.getSelected() != newItem.getSelected() ?
                    PAYLOAD_PENDING_STATE : null;
        }
    };

    /**
     * Resolves its views from the inflated binding once in the constructor, so binds do no view
     * lookups.
     */
    public static final class OrderItemViewHolder extends BaseViewHolder<SplittableOrderItemBinding> {
        public final TextView nameView;
        public final TextView modifiersView;
        public final ImageView avatarView;
        public final TextView priceView;
        public final ProgressBar progressBar;

        public OrderItemViewHolder(@NonNull ViewGroup parent) {
            super(parent, OrderItemBindingInflater.INSTANCE);
            final var binding = getBinding();
            nameView = binding.productNameTv;
            modifiersView = binding.productModifiersTv;
            avatarView = binding.userIv;
            priceView = binding.priceTv;
            progressBar = binding.progressBar;
        }

        public final TextView getPriceView() {
            return priceView;
        }

        public final TextView getModifiersView() {
            return modifiersView;
        }

        public final TextView getNameView() {
            return nameView;
        }

        public final ProgressBar getProgressBar() {
            return progressBar;
        }

        public final ImageView getAvatarView() {
            return avatarView;
        }

        /**
         * Function reference to SplittableOrderItemBinding.inflate, handed to the base view
         * holder, which calls it to create the binding.
         */
        public static final class OrderItemBindingInflater extends FunctionReferenceImpl
                implements Function3 {
            public static final OrderItemBindingInflater INSTANCE = new OrderItemBindingInflater();

            public OrderItemBindingInflater() {
                super(3, SplittableOrderItemBinding.class, "inflate",
                        "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/RvItemSplittableOrderItemBinding;",
                        0);
            }

            // Untyped entry point of the raw Function3, forwarding to the typed inflate below.
            @Override
            public Object invoke(Object p1, Object p2, Object p3) {
                return invoke((LayoutInflater) p1, (ViewGroup) p2, (Boolean) p3);
            }

            public SplittableOrderItemBinding invoke(LayoutInflater p1, ViewGroup p2, Boolean p3) {
                return SplittableOrderItemBinding.inflate(p1, p2, p3);
            }
        }
    }

    /**
     * When this is null, no row gets a click listener and every row is disabled.
     */
    public final Function1<SplittableOrderItem, Unit> onItemClick;
    /**
     * Compared with the claimer's user id to choose the avatar colours for the current user.
     */
    public final String currentUserId;
    public final UiDecorator uiDecorator;
    /**
     * When false, setItemDimmed is never called, so alpha stays as the layout sets it.
     */
    public final boolean dimUnavailable;

    @SuppressWarnings("unchecked")
    public SplitOrderAdapter(@NonNull UiDecorator uiDecorator,
                             String currentUserId,
                             Function1<? super SplittableOrderItem, Unit> onItemClick,
                             boolean dimUnavailable) {
        super(DIFF_CALLBACK);
        this.uiDecorator = uiDecorator;
        this.currentUserId = currentUserId;
        // The cast narrows the declared type; the function is only ever invoked with a
        // SplittableOrderItem here.
        this.onItemClick = (Function1<SplittableOrderItem, Unit>) onItemClick;
        this.dimUnavailable = dimUnavailable;
    }

    @Override
    public void onBindViewHolder(final @NonNull OrderItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Only the first payload is checked; an empty payload list yields null from getOrNull and
        // falls through to the full bind.
        if (Intrinsics.areEqual(CollectionsKt.getOrNull(payloads, 0), PAYLOAD_PENDING_STATE)) {
            final var item = getItem(position);
            final var selected = item.getSelected();
            ViewUtils.setVisible(holder.getProgressBar(), selected);
            // A selected row stays disabled, which matches the state handleItemClick sets on tap.
            holder.itemView.setEnabled(!selected);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final @NonNull OrderItemViewHolder holder, int position) {
        final SplittableOrderItem item = getItem(position);
        holder.getNameView().setText(item.getTitle());
        holder.getModifiersView().setText(item.getSubtitle());
        final String subtitle = item.getSubtitle();
        // Hides the modifiers line for a null or blank subtitle, such as "  ", so it leaves no
        // empty gap.
        ViewUtils.setVisible(holder.getModifiersView(), !(subtitle == null || StringsKt.isBlank(subtitle)));
        holder.getPriceView().setText(PriceFormatter.format(
                holder.itemView.getResources(),
                item.getPrice()));
        ViewUtils.setVisible(holder.getProgressBar(), item.getSelected());

        // Any pending load is cleared first so that a recycled holder cannot show the previous
        // row's image.
        if (item.getClaimedBy() != null) {
            ImageLoader.clear(holder.getAvatarView());
            OrderUser user = item.getClaimedBy();
            // The initials drawable serves as the image shown while loading and as the image shown
            // on failure.
            final Drawable defaultIcon = createInitialsAvatar(user, holder.itemView.getResources());
            // 408 marks the parameters that take their default values; the trailing null is the unused marker
            ImageLoader.load(holder.getAvatarView(),
                    AvatarManager.buildAvatarUrl(item.getClaimedBy().getUserId()),
                    false,
                    false,
                    null,
                    defaultIcon,
                    new CircleTransformation[]{new CircleTransformation()},
                    null,
                    false,
                    defaultIcon,
                    408,
                    null
            );
        } else {
            // Unclaimed rows get a blank placeholder circle, again after clearing any load left
            // from a previous bind.
            ImageLoader.clear(holder.getAvatarView());
            holder.getAvatarView().setImageDrawable(
                    createPlaceholderAvatar(holder.itemView.getResources()));
        }

        if (dimUnavailable) {
            setItemDimmed(holder, item.getAvailable());
        }

        // Both branches set the listener and the enabled state, because a recycled holder keeps
        // whatever the last bind set.
        if (item.getAvailable() && onItemClick != null) {
            holder.itemView.setOnClickListener(view -> {
                // Reads the item at the current position at click time rather than the item
                // captured at bind time; NO_POSITION means the row is being removed, so the click
                // is dropped.
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                final var itemAtPosition = getItem(adapterPosition);
                handleItemClick(holder, itemAtPosition);
            });
            holder.itemView.setEnabled(true);
        } else {
            holder.itemView.setOnClickListener(null);
            holder.itemView.setEnabled(false);
        }
    }

    /**
     * Available rows get alpha 1 and 0.7 for the modifiers; unavailable rows subtract 0.3, giving
     * 0.7 and 0.4.
     */
    public final void setItemDimmed(@NonNull OrderItemViewHolder holder, boolean available) {
        final float alphaChange = available ? 0 : -0.3f;
        holder.getNameView().setAlpha(1 + alphaChange);
        holder.getModifiersView().setAlpha(0.7f + alphaChange);
        holder.getAvatarView().setAlpha(1 + alphaChange);
        holder.getPriceView().setAlpha(1 + alphaChange);
    }

    public final void handleItemClick(@NonNull OrderItemViewHolder holder,
                                      @NonNull SplittableOrderItem item) {
        // Setting selected before invoking the callback makes a repeated tap fail this check, so
        // onItemClick fires at most once per item object.
        if (!item.getSelected() && item.getAvailable() && onItemClick != null) {
            item.setSelected(true);
            ViewUtils.setVisible(holder.getProgressBar(), true);
            holder.itemView.setEnabled(false);
            onItemClick.invoke(item);
        }
    }

    /**
     * Initials are the first character of each name, with a null name adding nothing; for example
     * "Ann" and "Lee" give "AL".
     */
    public final Drawable createInitialsAvatar(final OrderUser user, final Resources res) {
        final String initials = new StringBuilder()
                .append(user.getFirstName() == null ? "" : StringsKt.take(user.getFirstName(), 1))
                .append(user.getLastName() == null ? "" : StringsKt.take(user.getLastName(), 1))
                .toString();
        final boolean isCurrentUser = Intrinsics.areEqual(user.getUserId(), currentUserId);
        final PlaceholderFactory.Builder builder = PlaceholderFactory.Companion.getInstance().newBuilder();
        final var uiSettings = uiDecorator.getUiSettings();
        final var defaultColor = uiSettings.getDefaultColor();
        final var highlightColor = uiSettings.getHighlightColor();
        // The current user's avatar uses the highlight colour for its background, and other users'
        // avatars use the default colour; the text drawn uses the other colour.
        final int textColor = isCurrentUser ? defaultColor : highlightColor;
        final var placeholder = builder
                .background(isCurrentUser ? highlightColor : defaultColor)
                .strokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, res.getDisplayMetrics()))
                .textColor(isCurrentUser ? highlightColor : defaultColor)
                .build();
        return placeholder.drawText(initials, textColor);
    }

    /**
     * Builds an empty-text circle in the default colour for rows no one has claimed.
     */
    public final Drawable createPlaceholderAvatar(final Resources res) {
        final PlaceholderFactory.Builder builder = PlaceholderFactory.Companion.getInstance().newBuilder();
        final var defaultColor = uiDecorator.getUiSettings().getDefaultColor();
        final var highlightColor = uiDecorator.getUiSettings().getHighlightColor();

        final var placeholder = builder
                .background(defaultColor)
                .strokeWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, res.getDisplayMetrics()))
                .textColor(defaultColor)
                .build();
        return placeholder.drawText("", highlightColor);
    }

    @Override
    public @NonNull OrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Styling is applied once when a holder is created, not on every bind.
        final var viewHolder = new OrderItemViewHolder(parent);
        uiDecorator.styleText(viewHolder.getNameView());
        uiDecorator.styleText(viewHolder.getModifiersView());
        uiDecorator.styleText(viewHolder.getPriceView());
        uiDecorator.styleProgress(viewHolder.getProgressBar());
        return viewHolder;
    }

    /**
     * Holds no members; it exists only as a static instance.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
