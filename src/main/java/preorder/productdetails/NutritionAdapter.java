/*
 * Shows nutrition information as a two-level list. Each outer row is one nutrition group with a
 * title and an inner RecyclerView of its nutrients, and each nutrient row has a name, a value and
 * a divider. The outer adapter attaches one inner NutrientAdapter per row holder when the holder
 * is created. On every bind it pushes that group's nutrients into that inner adapter, so recycled
 * rows reuse their inner adapter. Both levels share one UiDecorator, which styles text and divider
 * colour once per created holder rather than on each bind.
 */
package preorder.productdetails;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.mobile.core.base.adapter.BaseListAdapter;
import app.ui.base.list.BaseViewHolder;
import app.ui.base.optional.ViewUtils;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;

import app.ui.binding.NutritionItemBinding;
import app.ui.binding.NutritionValueItemBinding;
import com.ssmctech.peppersdk.model.menu.ProductNutritionInformation;

import kotlin.jvm.internal.Intrinsics;

public final class NutritionAdapter extends BaseListAdapter<ProductNutritionInformation, NutritionAdapter.NutritionViewHolder> {

	/**
	 * Passed to every inner adapter so both levels are styled the same way.
	 */
	public final UiDecorator uiDecorator;

	public NutritionAdapter(UiDecorator uiDecorator) {
		super();
		Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
		this.uiDecorator = uiDecorator;
	}

	@Override
	public void onBindViewHolder(NutritionViewHolder holder, int i) {
		Intrinsics.checkNotNullParameter(holder, "holder");

		ProductNutritionInformation item = getItem(i);
		TextView textView = ((NutritionItemBinding) holder.getBinding()).nutritionText;
		Intrinsics.checkNotNullExpressionValue(textView, "binding.nutritionText");
		Intrinsics.checkNotNullExpressionValue(item, "item");
		textView.setText(item.getTitle());
		RecyclerView recyclerView = ((NutritionItemBinding) holder.getBinding()).nutritionValuesRv;
		Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.nutritionValuesRv");
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		// If the inner list holds no NutrientAdapter, binding sets only the title and leaves the
		// inner rows untouched.
		if (!(adapter instanceof NutrientAdapter)) {
			adapter = null;
		}
		NutrientAdapter nutrientAdapter = (NutrientAdapter) adapter;
		if (nutrientAdapter != null) {
			// submitList replaces the inner rows with this group's nutrients, so a recycled holder
			// does not keep the previous group's values.
			nutrientAdapter.submitList(item.getNutrientsInfo());
		}
	}

	@Override
	public NutritionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");

		NutritionViewHolder holder = new NutritionViewHolder(parent);
		// Styling here rather than in onBindViewHolder runs once per holder, not on every rebind.
		uiDecorator.applyTextStyle(((NutritionItemBinding) holder.getBinding()).nutritionText);
		RecyclerView recyclerView = ((NutritionItemBinding) holder.getBinding()).nutritionValuesRv;
		Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.nutritionValuesRv");
		// Attached once per holder; onBindViewHolder expects to find this adapter when it binds.
		recyclerView.setAdapter(new NutrientAdapter(uiDecorator));

		return holder;
	}

	public static final class NutritionViewHolder extends BaseViewHolder<NutritionItemBinding> {
		public NutritionViewHolder(ViewGroup parent) {
			// NutritionInflater builds the NutritionItemBinding that getBinding returns for this
			// holder.
			super(parent, NutritionInflater.INSTANCE);
			Intrinsics.checkNotNullParameter(parent, "parent");
		}
	}

	public static final class NutrientAdapter extends BaseListAdapter<ProductNutritionInformation.NutrientInfo, NutritionAdapter.NutrientAdapter.NutrientViewHolder> {

		public final UiDecorator uiDecorator;

		public NutrientAdapter(UiDecorator uiDecorator) {
			super();
			Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
			this.uiDecorator = uiDecorator;
		}

		@Override
		public void onBindViewHolder(NutrientViewHolder holder, int i) {
			Intrinsics.checkNotNullParameter(holder, "holder");
			ProductNutritionInformation.NutrientInfo item = getItem(i);
			TextView titleText = ((NutritionValueItemBinding) holder.getBinding()).title;
			Intrinsics.checkNotNullExpressionValue(titleText, "binding.title");
			Intrinsics.checkNotNullExpressionValue(item, "item");
			titleText.setText(item.getNutrient());
			TextView valueText = ((NutritionValueItemBinding) holder.getBinding()).value;
			Intrinsics.checkNotNullExpressionValue(valueText, "binding.value");
			valueText.setText(item.getValue());
			View view = ((NutritionValueItemBinding) holder.getBinding()).divider;
			Intrinsics.checkNotNullExpressionValue(view, "binding.divider");
			// The divider shows on every row except the last: with 3 nutrients, positions 0 and 1
			// show it and position 2 does not.
			ViewUtils.setVisible(view, i < getItemCount() - 1);
		}

		@Override
		public NutrientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			Intrinsics.checkNotNullParameter(parent, "parent");

			NutrientViewHolder holder = new NutrientViewHolder(parent);
			UiDecorator uiDecorator = this.uiDecorator;
			uiDecorator.applyTextStyle(((NutritionValueItemBinding) holder.getBinding()).title);
			uiDecorator.applyTextStyle(((NutritionValueItemBinding) holder.getBinding()).value);
			View view = ((NutritionValueItemBinding) holder.getBinding()).divider;
			UiSettings2 uiSettings = uiDecorator.getUiSettings();
			Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
			// The divider colour comes from the decorator's settings and is set once at creation,
			// since it is the same for every row.
			view.setBackgroundColor(uiSettings.getDividerColor());

			return holder;
		}

		public static final class NutrientViewHolder extends BaseViewHolder<NutritionValueItemBinding> {
			public NutrientViewHolder(ViewGroup parent) {
				// NutrientInflater builds the NutritionValueItemBinding that getBinding returns
				// for this holder.
				super(parent, NutrientInflater.INSTANCE);
				Intrinsics.checkNotNullParameter(parent, "parent");
			}
		}
	}
}
