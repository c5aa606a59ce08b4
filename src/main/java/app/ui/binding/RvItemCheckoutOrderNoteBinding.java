/*
 * Binds rv_item_checkout_order_note, a note row with a title, a content text and a divider in a
 * ConstraintLayout. bind finds the three children by id (divider, noteContentTv, noteTitleTv) and
 * sets both root and contentLayout to the root view itself, so those two fields are one object.
 * inflate inflates the row, attaches it on request, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class RvItemCheckoutOrderNoteBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * A plain View resolved from R.id.divider, so no cast is needed.
   */
  @NonNull
  public final View divider;

  /**
   * The same object as root, as bind shows, so changes made through one field show through the
   * other.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final DefaultFontTextView noteContentText;

  @NonNull
  public final DefaultFontTextView noteTitleText;

  public RvItemCheckoutOrderNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull ConstraintLayout contentLayout,
      @NonNull DefaultFontTextView noteContentText, @NonNull DefaultFontTextView noteTitleText) {
    this.root = rootView;
    this.divider = divider;
    this.contentLayout = contentLayout;
    this.noteContentText = noteContentText;
    this.noteTitleText = noteTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static RvItemCheckoutOrderNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rv_item_checkout_order_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCheckoutOrderNoteBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The divider is checked before the root is reused, so a layout missing it fails with its
      // name before any cast of rootView.
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      // The root view doubles as the content layout.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.noteContentTv;
      DefaultFontTextView noteContentText = (DefaultFontTextView) rootView.findViewById(id);
      if (noteContentText == null) {
        break missingId;
      }

      id = R.id.noteTitleTv;
      DefaultFontTextView noteTitleText = (DefaultFontTextView) rootView.findViewById(id);
      if (noteTitleText == null) {
        break missingId;
      }

      // The same rootView is passed twice, once as root and once as contentLayout.
      return new RvItemCheckoutOrderNoteBinding((ConstraintLayout) rootView, divider, contentLayout,
          noteContentText, noteTitleText);
    }
    // id holds the failed lookup, for example R.id.noteTitleTv if only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
