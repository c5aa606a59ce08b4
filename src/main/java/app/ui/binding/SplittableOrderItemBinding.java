/*
 * Holds a splittable order row: price, modifiers and name text views, a progress bar and a user
 * image. inflate builds rv_item_splittable_order_item, adds it to parent only on request, and then
 * calls bind. bind checks the five children in a fixed order and either returns a holder or throws
 * naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

/**
 * The text fields are typed as plain TextView, so any TextView subclass carrying these IDs
 * satisfies the lookups.
 */
public final class SplittableOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView productModifiersTv;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView userIv;

  public SplittableOrderItemBinding(@NonNull LinearLayout rootView, @NonNull TextView priceTv,
      @NonNull TextView productModifiersTv, @NonNull TextView productNameTv,
      @NonNull ProgressBar progressBar, @NonNull ImageView userIv) {
    this.rootView = rootView;
    this.priceTv = priceTv;
    this.productModifiersTv = productModifiersTv;
    this.productNameTv = productNameTv;
    this.progressBar = progressBar;
    this.userIv = userIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplittableOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the row, so parent only supplies layout
    // params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_splittable_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplittableOrderItemBinding bind(@NonNull View rootView) {
    int id;
    // The check order decides the message. priceTv is checked first, so if both priceTv and userIv
    // are missing, the exception names id/priceTv and no later lookup runs.
    missingId: {
      id = R.id.priceTv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productModifiersTv;
      TextView productModifiersTv = rootView.findViewById(id);
      if (productModifiersTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      TextView productNameTv = rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.userIv;
      ImageView userIv = rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

      return new SplittableOrderItemBinding((LinearLayout) rootView, priceTv, productModifiersTv,
          productNameTv, progressBar, userIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
