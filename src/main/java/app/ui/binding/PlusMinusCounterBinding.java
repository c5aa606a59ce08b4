/*
 * Gives typed access to a counter widget: a card holding a ticker-style counter text and minus and
 * plus image buttons. bind looks up the three children by id, stopping at the first that is
 * absent, and then reuses the root card as cardView. inflate is the usual entry: it inflates the
 * layout detached, optionally adds it to the parent and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.robinhood.ticker.TickerView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class PlusMinusCounterBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TickerView counter;

  @NonNull
  public final ImageView minusButton;

  @NonNull
  public final ImageView plusButton;

  @NonNull
  public final MaterialCardView cardView;

  public PlusMinusCounterBinding(@NonNull MaterialCardView rootView,
      @NonNull TickerView counter, @NonNull ImageView minusButton, @NonNull ImageView plusButton,
      @NonNull MaterialCardView cardView) {
    this.rootView = rootView;
    this.counter = counter;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlusMinusCounterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.plus_minus_counter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlusMinusCounterBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.counter;
      TickerView counter = rootView.findViewById(id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.minusButton;
      ImageView minusButton = rootView.findViewById(id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = rootView.findViewById(id);
      if (plusButton == null) {
        break missingId;
      }

      // cardView is the root itself cast to MaterialCardView, not a separate child, so rootView
      // and cardView refer to the same view. The cast comes after the id checks, so a missing
      // child is reported before a wrong root type.
      MaterialCardView cardView = (MaterialCardView) rootView;

      return new PlusMinusCounterBinding((MaterialCardView) rootView, counter, minusButton,
          plusButton, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
