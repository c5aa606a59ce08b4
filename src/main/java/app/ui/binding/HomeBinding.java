/*
 * Binds the home layout, whose RelativeLayout root holds a fragment container, a refresh layout
 * and an included toolbar. inflate builds the tree and passes it to bind, which finds each child
 * by id and wraps the included toolbar in its own ToolbarTitleBinding. The root is stored twice,
 * as rootView and as root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class HomeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * A nested binding over the included toolbar layout, created by ToolbarTitleBinding.bind during
   * this class's bind.
   */
  @NonNull
  public final ToolbarTitleBinding incToolbar;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout root;

  public HomeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull ToolbarTitleBinding incToolbar,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.incToolbar = incToolbar;
    this.refreshLayout = refreshLayout;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each id is stored before its lookup so a null result can break out and be named in the
    // exception below.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // Looked up as a plain View; ToolbarTitleBinding.bind then casts it to Toolbar and throws
      // its own missing-view error if the title inside it is absent.
      View incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }
      ToolbarTitleBinding binding_incToolbar = ToolbarTitleBinding.bind(incToolbar);

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root is reused rather than looked up, so root and rootView are the same
      // RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      return new HomeBinding((RelativeLayout) rootView, fragmentContainer, binding_incToolbar,
          refreshLayout, root);
    }
    // Reached only via a break; the id left in id is the first one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
