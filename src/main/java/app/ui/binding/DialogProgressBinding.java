/*
 * Holds typed references to the views of the dialog_progress layout. inflate builds the view tree
 * and hands it to bind. bind looks up the body text, progress bar and title by id and passes them,
 * with the root, to the constructor. getRoot then exposes the top RoundedFrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  public final RoundedFrameLayout rootView;

  @NonNull
  public final DefaultFontTextView bodyTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds the same object as rootView: bind casts the one rootView argument for both parameters.
   */
  @NonNull
  public final RoundedFrameLayout root;

  @NonNull
  public final DefaultFontTextView titleTv;

  public DialogProgressBinding(@NonNull RoundedFrameLayout rootView,
      @NonNull DefaultFontTextView bodyTv, @NonNull ProgressBar progressBar,
      @NonNull RoundedFrameLayout root, @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.progressBar = progressBar;
    this.root = root;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a parent and is not attached by
    // this call.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params for
    // the root. When attachToParent is true, parent must be non-null, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = rootView.findViewById(id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view exception, if the layout's root
      // is not a RoundedFrameLayout. It runs before titleTv is checked.
      RoundedFrameLayout root = (RoundedFrameLayout) rootView;

      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DialogProgressBinding((RoundedFrameLayout) rootView, bodyTv, progressBar, root,
          titleTv);
    }
    // id still holds the id tried last, so getResourceName names the first view found missing.
    // Later ids are never examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
