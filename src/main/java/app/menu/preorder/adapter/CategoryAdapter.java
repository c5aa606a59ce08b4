/*
 * Shows menu category groups in a RecyclerView list, where each row is either an image card or a
 * single button. getItemViewType maps each group to a type. onCreateViewHolder builds the matching
 * holder and styles it once through the UI decorator. onBindViewHolder fills in the group's image
 * and title, or the button label, and routes clicks to the onItemClick callback. List updates are
 * diffed through the static diffCallback, which the constructor hands to the base adapter.
 */
package app.menu.preorder.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import app.ui.binding.MenuCategoryGroupBinding;
import app.ui.binding.RecentOrderGroupBinding;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

import app.menu.filters.MenuCategoryGroup;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;
import app.ui.anim.ImageLoader;
import app.ui.base.list.BaseListAdapter2;
import app.ui.base.list.BaseViewHolder;

import com.squareup.picasso.Transformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryAdapter extends BaseListAdapter2<MenuCategoryGroup, CategoryAdapter.CategoryViewHolder<? extends ViewBinding>> {

	public final UiDecorator uiDecorator;

	/**
	 * May be null, because the constructor does not check it; each click handler tests it and does
	 * nothing when it is absent.
	 */
	public final Function1<MenuCategoryGroup, Unit> onItemClick;

	public CategoryAdapter(UiDecorator uiDecorator, Function1<? super MenuCategoryGroup, Unit> onItemClick) {
		super(diffCallback);
		Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
		this.uiDecorator = uiDecorator;
		this.onItemClick = (Function1<MenuCategoryGroup, Unit>) onItemClick;
	}

	@Override
	public long getItemId(int position) {
		// Derives the id from the group's hashCode, so groups that are equal get equal ids.
		return (long) getItem(position).hashCode();
	}

	@Override
	public int getItemViewType(int position) {
		MenuCategoryGroup categoryGroup = getItem(position);
		// The recent-orders flag takes priority over the wide flag: a group with both flags set
		// gets type 2 (button), a wide group gets 1, and any other group gets 0.
		return categoryGroup.isRecentOrdersButton() ? 2 : categoryGroup.isWide() ? 1 : 0;
	}

	@Override
    public void onBindViewHolder(
            final CategoryViewHolder<? extends ViewBinding> holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        final MenuCategoryGroup categoryGroup = getItem(position);
		// Image holders serve both type 0 and type 1. Image, title and listener are set again on
		// every bind because holders are recycled across positions.
		if(holder instanceof CategoryViewHolder.ImageViewHolder) {
			final CategoryViewHolder.ImageViewHolder imageHolder = (CategoryViewHolder.ImageViewHolder)holder;
            ImageLoader.load(imageHolder.getImage(), categoryGroup.getImageUrl(), false, false, null, null,
                    new Transformation[0], null, false, null, 956, null);
			imageHolder.getOverlayText().setText(categoryGroup.getTitle());
			imageHolder.getContentContainer().setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					final Function1 callback = CategoryAdapter.getOnItemClick(CategoryAdapter.this);
					if (callback != null) {
						// Reads the position when the click happens instead of capturing it at
						// bind time, so a row that has moved since binding still reports the group
						// it now shows.
						final int clickedPosition = ((CategoryViewHolder.ImageViewHolder)holder).getAdapterPosition();
						// NO_POSITION means the holder is no longer tied to an adapter item, for
						// example while it is being removed, so the click is dropped.
						if (clickedPosition == RecyclerView.NO_POSITION) {
							return;
						}
						final MenuCategoryGroup clickedGroup = CategoryAdapter.accessGetItem(CategoryAdapter.this, clickedPosition);
						Intrinsics.checkNotNullExpressionValue(clickedGroup, "getItem(holder.bindingAdapterPosition)");
						final Unit result = (Unit) callback.invoke(clickedGroup);
					}
				}
			});
		} else if(holder instanceof CategoryViewHolder.ButtonViewHolder) {
			// The button label is a fixed string resource; the group's own title is not shown for
			// this type.
			Button button = ((CategoryViewHolder.ButtonViewHolder)holder).getGroupButton();
			View itemView = holder.itemView;
			Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
			button.setText(itemView.getContext().getString(R.string.menu_category_recent_orders));
			((CategoryViewHolder.ButtonViewHolder)holder).getGroupButton().setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View it) {
					final Function1 callback = CategoryAdapter.getOnItemClick(CategoryAdapter.this);
					if (callback != null) {
						// Uses the same click-time position lookup and NO_POSITION guard as the
						// image card click.
						final int clickedPosition = ((CategoryViewHolder.ButtonViewHolder)holder).getAdapterPosition();
						if (clickedPosition == RecyclerView.NO_POSITION) {
							return;
						}
						final MenuCategoryGroup clickedGroup = CategoryAdapter.accessGetItem(CategoryAdapter.this, clickedPosition);
						Intrinsics.checkNotNullExpressionValue(clickedGroup, "getItem(holder.bindingAdapterPosition)");
						final Unit result = (Unit) callback.invoke(clickedGroup);
					}
				}
			});
        }
    }

	@Override
	public CategoryViewHolder<? extends ViewBinding> onCreateViewHolder(ViewGroup parent,
															   int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		final CategoryViewHolder holder;
		// Types 0 and 1 build an image card, type 2 builds the button, and any other value throws,
		// so this must stay in step with getItemViewType.
		if(viewType != 0 && viewType != 1) {
			if(viewType == 2) {
				holder = (CategoryViewHolder)(new CategoryViewHolder.ButtonViewHolder(parent));
				// Decoration runs once for each created holder rather than on each bind, since the
				// styling does not depend on the bound group.
				uiDecorator.decorateButton(((CategoryViewHolder.ButtonViewHolder)holder).getGroupButton());
			} else{
				throw new IllegalArgumentException("Unknown View Type of " + viewType );
			}
		} else {
			holder = (CategoryViewHolder)(new CategoryViewHolder.ImageViewHolder(parent));
			((CategoryViewHolder.ImageViewHolder)holder).getImage().setAspectRatio(viewType == 0 ? 0.33333334F : 0.6666667F);
			uiDecorator.decorateCard(((CategoryViewHolder.ImageViewHolder) holder).getContentContainer());
			final TextView overlayText = ((CategoryViewHolder.ImageViewHolder) holder).getOverlayText();
            // The overlay colours are read from the decorator's settings when the holder is
            // created, so a later change to the settings reaches only holders created after it.
            final UiSettings2 backgroundSettings = this.uiDecorator.getUiSettings();
            Intrinsics.checkNotNullExpressionValue(backgroundSettings, "uiDecorator.uiSettings");
            overlayText.setBackgroundColor(backgroundSettings.getBackgroundColor());
            final TextView overlayTextColor = ((CategoryViewHolder.ImageViewHolder) holder).getOverlayText();
            final UiSettings2 textSettings = this.uiDecorator.getUiSettings();
            Intrinsics.checkNotNullExpressionValue(textSettings, "uiDecorator.uiSettings");
			overlayTextColor.setTextColor(textSettings.getTextColor());
        }
        return (CategoryViewHolder<? extends ViewBinding>) holder;
    }

	public static final MenuCategoryGroup accessGetItem(final CategoryAdapter $this, int position) {
		return $this.getItem(position);
	}

	public static final Function1 getOnItemClick(final CategoryAdapter $this) {
		return $this.onItemClick;
	}

	/**
	 * Shared by all adapter instances; the constructor passes it to the base adapter before any
	 * field is set.
	 */
	@Deprecated
	public static final DiffUtil.ItemCallback<MenuCategoryGroup> diffCallback;

	public static final Companion Companion = new Companion((DefaultConstructorMarker)null);

	static {
		diffCallback = new DiffUtil.ItemCallback<MenuCategoryGroup>() {
			@Override
			public boolean areContentsTheSame(MenuCategoryGroup oldItem, MenuCategoryGroup newItem) {
				Intrinsics.checkNotNullParameter(oldItem, "oldItem");
				Intrinsics.checkNotNullParameter(newItem, "newItem");
				// Contents are compared with full equality, so any changed field causes a row
				// whose identity matched to be rebound.
				return Intrinsics.areEqual(oldItem, newItem);
			}

			@Override
			public boolean areItemsTheSame(MenuCategoryGroup oldItem, MenuCategoryGroup newItem) {
				Intrinsics.checkNotNullParameter(oldItem, "oldItem");
				Intrinsics.checkNotNullParameter(newItem, "newItem");
				// Identity is the id together with the recent-orders flag, so the injected
				// recent-orders group is not matched with a real category that has the same id.
				return Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && oldItem.isRecentOrdersButton() == newItem.isRecentOrdersButton();
			}
		};
	}

	public static final class Companion {

		public Companion() {
		}

		public Companion(DefaultConstructorMarker marker) {
			this();
		}
	}

	/**
	 * Base class for both row holders. Each subclass passes its own inflater, so the base holder
	 * creates the matching binding and exposes it through getBinding.
	 */
	public abstract static class CategoryViewHolder<VB extends ViewBinding> extends BaseViewHolder<VB> {

		public static final class ButtonViewHolder extends CategoryViewHolder<RecentOrderGroupBinding> {

			public final PepperButton groupButton;

			public final PepperButton getGroupButton() {
				return groupButton;
			}

			public ButtonViewHolder(ViewGroup parent) {
				super(parent, ButtonHolderInflater.instance, null);
				Intrinsics.checkNotNullParameter(parent, "parent");
				// The button is taken from the binding once here and kept in a final field, so
				// binds do not look it up again.
				PepperButton button = ((RecentOrderGroupBinding) this.getBinding()).groupBtn;
				Intrinsics.checkNotNullExpressionValue(button, "binding.groupBtn");
				this.groupButton = button;
			}
		}

		public static final class ImageViewHolder extends CategoryViewHolder<MenuCategoryGroupBinding> {

			public final MaterialCardView contentContainer;

			public final AspectRatioImageView image;

			public final TextView overlayText;

			public final MaterialCardView getContentContainer() {
				return contentContainer;
			}

			public final AspectRatioImageView getImage() {
				return image;
			}

			public final TextView getOverlayText() {
				return overlayText;
			}

			public ImageViewHolder(ViewGroup parent) {
				// Keeps the card, overlay text and image from the freshly inflated card binding in
				// final fields.
				super(parent, ImageHolderInflater.instance, null);
				Intrinsics.checkNotNullParameter(parent, "parent");
				MaterialCardView container = ((MenuCategoryGroupBinding) this.getBinding()).contentContainer;
				Intrinsics.checkNotNullExpressionValue(container, "binding.contentContainer");
				this.contentContainer = container;
				TextView overlay = ((MenuCategoryGroupBinding) this.getBinding()).overlayTv;
				Intrinsics.checkNotNullExpressionValue(overlay, "binding.overlayTv");
				this.overlayText = overlay;
				AspectRatioImageView imageView = ((MenuCategoryGroupBinding) this.getBinding()).imageIv;
				Intrinsics.checkNotNullExpressionValue(imageView, "binding.imageIv");
				this.image = imageView;
			}
		}

		public CategoryViewHolder(ViewGroup parent,
								  Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
			super(parent, inflater);
		}

		// Delegates to the two-argument constructor; the marker is unused
		public CategoryViewHolder(ViewGroup parent, Function3 inflater, DefaultConstructorMarker marker) {
			this(parent, inflater);
		}
	}
}
