/*
 * Lists product variants as rows with a name, a formatted price and an optional radio button, and
 * reports taps on available variants through onItemPicked. The selection is held as a single
 * product id, and changing it rebinds every row so both the old and the new row update their
 * check. Unavailable products are dimmed and cannot be clicked. Stable item ids come from the
 * product id hash. submitList also rebuilds an id-to-price map before passing the list to the base
 * adapter.
 */
package preorder.productdetails;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import app.client.mobile.core.base.adapter.BaseListAdapter;
import app.ui.base.list.BaseViewHolder;
import app.ui.base.optional.ViewUtils;
import app.api.model.Product;
import app.ui.anim.PriceFormatter;
import app.ui.decorator.UiDecorator;

import app.ui.binding.RvItemInlineProductVariantBinding;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An adapter to display a list of products as a list of selectable items with
 * their corresponding prices.
 */
public final class ProductVariantAdapter extends BaseListAdapter<Product, ProductVariantAdapter.ProductVariantViewHolder> {

	public final UiDecorator uiDecorator;
	/**
	 * Called with the tapped product. The adapter does not change the selection itself, so callers
	 * select through selectItem or setSelectedItemId.
	 */
	public final Function1<Product, Unit> onItemPicked;
	/**
	 * Rebuilt on each submitList and keyed by product id, with insertion order following the list.
	 */
	public final Map<String, Double> itemPrices;
	/**
	 * Null means nothing is selected; each row compares this with its product id when it is bound.
	 */
	public String selectedItemId;
	/**
	 * When false, the radio button is hidden on every row.
	 */
	public boolean checkable;

	public ProductVariantAdapter(UiDecorator uiDecorator, boolean checkable, Function1<? super Product, Unit> onItemPicked) {
		super();
		Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
		Intrinsics.checkNotNullParameter(onItemPicked, "onItemPicked");

		this.uiDecorator = uiDecorator;
		this.onItemPicked = (Function1<Product, Unit>) onItemPicked;
		this.itemPrices = new LinkedHashMap();
		this.checkable = checkable;
	}

	@Override
	public void submitList(List<Product> data) {
		// Cleared first, so a null list leaves the map empty instead of keeping the old prices.
		this.itemPrices.clear();
		if (data != null) {
			Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(data, 10));
			for (Product product : data) {
				arrayList.add(TuplesKt.to(product.getId(), product.getPrice()));
			}
			// A later entry with a repeated id overwrites an earlier one, so the map keeps one
			// price per id: the last in list order.
			MapsKt.toMap(((List) arrayList), this.itemPrices);
		}
		super.submitList(data);
	}

	@Override
	public long getItemId(int i) {
		Object e = getItem(i);
		Intrinsics.checkNotNullExpressionValue(e, "getItem(position)");
		// The id string's hash widened to long, so equal product ids always give equal item ids.
		return (long) ((Product) e).getId().hashCode();
	}

	@Override
	public void onBindViewHolder(ProductVariantViewHolder holder, int i) {
		Intrinsics.checkNotNullParameter(holder, "holder");

		View view = holder.itemView;
		Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
		Resources resources = view.getResources();
		Product item = getItem(i);
		TextView nameView = holder.getNameView();
		Intrinsics.checkNotNullExpressionValue(item, "item");
		nameView.setText(item.getName());
		boolean selected = Intrinsics.areEqual(selectedItemId, item.getId());
		// Unavailable items are drawn at 60% opacity across the name, price and check control;
		// available ones are fully opaque.
		float alpha = item.isAvailable() ? 1.0f : 0.6f;
		holder.getNameView().setAlpha(alpha);
		holder.getPriceView().setAlpha(alpha);
		holder.getCheckbox().setAlpha(alpha);
		TextView priceView = holder.getPriceView();
		Intrinsics.checkNotNullExpressionValue(resources, "resources");
		priceView.setText(PriceFormatter.format(resources, item.getPrice()));

		// Visibility is set in both branches because holders are recycled and could otherwise keep
		// the previous row's state.
		if (!checkable) {
			ViewUtils.setVisible(holder.getCheckbox(), false);
		} else {
			ViewUtils.setVisible(holder.getCheckbox(), true);
			holder.getCheckbox().setChecked(selected);
		}

		// The listener is cleared for unavailable items; otherwise a recycled holder would keep
		// the click listener of an earlier, available product.
		if (item.isAvailable()) {
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public final void onClick(View view) {
					Function1 callback = ProductVariantAdapter.getOnItemPicked(ProductVariantAdapter.this);
					Product picked = item;
					Intrinsics.checkNotNullExpressionValue(picked, "item");
					callback.invoke(picked);
				}
			});
		} else {
			holder.itemView.setOnClickListener(null);
		}
	}

	@Override
	public ProductVariantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");

		ProductVariantViewHolder holder = new ProductVariantViewHolder(parent);
		UiDecorator uiDecorator = this.uiDecorator;
		uiDecorator.applyTextStyle(holder.getNameView());
		uiDecorator.applyTextStyle(holder.getPriceView());
		uiDecorator.applyCheckboxStyle(holder.getCheckbox());

		return holder;
	}

	public final void selectItem(String id) {
		// The id must be non-null here; pass null to setSelectedItemId to clear the selection.
		Intrinsics.checkNotNullParameter(id, "id");
		setSelectedItemId(id);
	}

	public final void setSelectedItemId(String id) {
		if (!Intrinsics.areEqual(this.selectedItemId, id)) {
			this.selectedItemId = id;
			// Rebinds every row, not just the two affected, so both the old and the new selected
			// rows refresh; nothing is rebound when the id is unchanged.
			notifyItemRangeChanged(0, getItemCount());
		}
	}

	public final void setCheckable(boolean checkable) {
		this.checkable = checkable;
		// Notifies even when the value is unchanged, rebinding every row so the radio visibility
		// matches.
		notifyDataSetChanged();
	}

	public static final class ProductVariantViewHolder extends BaseViewHolder<RvItemInlineProductVariantBinding> {

		public final TextView nameView;
		public final TextView priceView;
		public final CompoundButton checkbox;

		public ProductVariantViewHolder(ViewGroup parent) {
			// ProductVariantInflater builds the row binding, and the three views are taken from it
			// once here so each bind skips the lookups.
			super(parent, ProductVariantInflater.INSTANCE);
			Intrinsics.checkNotNullParameter(parent, "parent");

			DefaultFontTextView nameText = ((RvItemInlineProductVariantBinding) getBinding()).nameTv;
			Intrinsics.checkNotNullExpressionValue(nameText, "binding.nameTv");
			this.nameView = nameText;

			DefaultFontTextView priceText = ((RvItemInlineProductVariantBinding) getBinding()).priceTv;
			Intrinsics.checkNotNullExpressionValue(priceText, "binding.priceTv");
			this.priceView = priceText;

			RadioButton radioButton = ((RvItemInlineProductVariantBinding) getBinding()).checkbox;
			Intrinsics.checkNotNullExpressionValue(radioButton, "binding.checkbox");
			this.checkbox = radioButton;
		}

		public final CompoundButton getCheckbox() {
			return this.checkbox;
		}

		public final TextView getPriceView() {
			return this.priceView;
		}

		public final TextView getNameView() {
			return this.nameView;
		}
	}

	/**
	 * Static accessor the click listener uses to reach the callback.
	 */
	public static final Function1 getOnItemPicked(ProductVariantAdapter productVariantAdapter) {
		return productVariantAdapter.onItemPicked;
	}
}
