/*
 * Wraps the activity_preorder layout, whose root is itself a FrameLayout, and exposes that one
 * view as both rootView and container. A binding comes from inflate or bind, and bind only checks
 * and casts the root without looking up any child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class ActivityPreorderBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Same object as rootView, because bind passes the one cast root for both constructor arguments.
   */
  public final FrameLayout container;

  public ActivityPreorderBinding(FrameLayout rootView, FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityPreorderBinding inflate(LayoutInflater inflater) {
    // A null parent gives the root no layout params from a parent, and with false it is never
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityPreorderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the new root rather than the parent; attaching
    // happens just below.
    View root = inflater.inflate(R.layout.activity_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPreorderBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    FrameLayout container = (FrameLayout) rootView;

    return new ActivityPreorderBinding((FrameLayout) rootView, container);
  }
}
