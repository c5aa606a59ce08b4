/*
 * Binds an included toolbar layout whose Toolbar root holds a CustomFontTextView title. bind finds
 * the title by id and throws naming it if it is missing; the root is stored twice, as rootView and
 * as toolbar.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

import sqip.cardentry.R;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * rootView and toolbar receive the same object when built by bind.
   */
  public ToolbarTitleBinding(@NonNull Toolbar rootView, @NonNull CustomFontTextView title,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // The title id comes from the imported R class, so the lookup matches only a view carrying
    // that int id; with a single lookup no labelled block is needed.
    CustomFontTextView title = rootView.findViewById(R.id.title);
    if (title == null) {
      String missingId = rootView.getResources().getResourceName(R.id.title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a Toolbar fails this cast with a ClassCastException, not the missing-view
    // error.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarTitleBinding((Toolbar) rootView, title, toolbar);
  }
}
