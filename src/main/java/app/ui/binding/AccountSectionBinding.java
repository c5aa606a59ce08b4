/*
 * Wraps the account section list item, whose layout is a single text view, so callers use a typed
 * field instead of lookups. inflate builds the view and hands it to bind, which casts it and
 * stores it as both root and text.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import java.util.Objects;

/**
 * Binding whose root is the single text view of the account section item.
 */
public final class AccountSectionBinding implements ViewBinding {
  @NonNull
  public final DefaultFontTextView rootView;

  /**
   * Same object as rootView, because the layout's root is the text view itself.
   */
  @NonNull
  public final DefaultFontTextView text;

  public AccountSectionBinding(@NonNull DefaultFontTextView rootView,
      @NonNull DefaultFontTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public DefaultFontTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_account_section, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSectionBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // No id lookup happens here; a root of any other view type throws ClassCastException.
    DefaultFontTextView text = (DefaultFontTextView) rootView;

    return new AccountSectionBinding((DefaultFontTextView) rootView, text);
  }
}
