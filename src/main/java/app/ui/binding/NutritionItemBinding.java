/*
 * Binds the nutrition_item layout, whose LinearLayout root holds a text view and a RecyclerView of
 * values. inflate creates the tree and passes it to bind, which looks up nutritionText and then
 * nutritionValuesRv. bind throws naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class NutritionItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView nutritionText;

  @NonNull
  public final RecyclerView nutritionValuesRv;

  public NutritionItemBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView nutritionText, @NonNull RecyclerView nutritionValuesRv) {
    this.rootView = rootView;
    this.nutritionText = nutritionText;
    this.nutritionValuesRv = nutritionValuesRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NutritionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching happens only through the addView below when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.nutrition_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NutritionItemBinding bind(@NonNull View rootView) {
    int id;
    // If nutritionText is absent, the second lookup never runs, so the message names nutritionText
    // even when both views are missing.
    missingId: {
      id = R.id.nutritionText;
      DefaultFontTextView nutritionText = rootView.findViewById(id);
      if (nutritionText == null) {
        break missingId;
      }

      id = R.id.nutritionValuesRv;
      RecyclerView nutritionValuesRv = rootView.findViewById(id);
      if (nutritionValuesRv == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other root type throws ClassCastException
      // instead of the NullPointerException below.
      return new NutritionItemBinding((LinearLayout) rootView, nutritionText, nutritionValuesRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
