/*
 * Binds the fragment_history layout: a FrameLayout root holding one required RecyclerView. inflate
 * creates the tree and passes its root to bind, which either returns the binding with the list
 * found or throws naming the list's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class HistoryFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView actionsListRv;

  public HistoryFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView actionsListRv) {
    this.rootView = rootView;
    this.actionsListRv = actionsListRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only shapes the layout params. attachToParent decides
    // whether the root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionsListRv;
      RecyclerView actionsListRv = (RecyclerView) rootView.findViewById(id);
      if (actionsListRv == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root. A different root type throws ClassCastException
      // rather than the missing-view error.
      return new HistoryFragmentBinding((FrameLayout) rootView, actionsListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
