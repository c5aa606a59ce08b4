/*
 * Holds the join tab screen: a scrolling root, a floating done button, two copy text views and the
 * pinEt edit text. inflate builds fragment_join_tab, adds it to parent only on request, and passes
 * the root to bind. bind checks doneBtn, joinTabCopy1Tv, joinTabCopy2Tv and pinEt in that order
 * and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

public final class JoinTabBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Same object as rootView, because bind assigns it from the root cast rather than from a lookup.
   */
  @NonNull
  public final ScrollView doneButton;

  @NonNull
  public final FloatingActionButton doneBtn;

  @NonNull
  public final DefaultFontTextView joinTabCopy1Tv;

  @NonNull
  public final DefaultFontTextView joinTabCopy2Tv;

  @NonNull
  public final PepperEditText pinEt;

  public JoinTabBinding(@NonNull ScrollView rootView, @NonNull ScrollView doneButton,
      @NonNull FloatingActionButton doneBtn, @NonNull DefaultFontTextView joinTabCopy1Tv,
      @NonNull DefaultFontTextView joinTabCopy2Tv, @NonNull PepperEditText pinEt) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.doneBtn = doneBtn;
    this.joinTabCopy1Tv = joinTabCopy1Tv;
    this.joinTabCopy2Tv = joinTabCopy2Tv;
    this.pinEt = pinEt;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_join_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ScrollView throws
      // ClassCastException before id is assigned. No break can happen ahead of the first id
      // assignment, which keeps id set on every path into the error code.
      ScrollView doneButton = (ScrollView) rootView;

      id = R.id.doneBtn;
      FloatingActionButton doneBtn = rootView.findViewById(id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.joinTabCopy1Tv;
      DefaultFontTextView joinTabCopy1Tv = rootView.findViewById(id);
      if (joinTabCopy1Tv == null) {
        break missingId;
      }

      id = R.id.joinTabCopy2Tv;
      DefaultFontTextView joinTabCopy2Tv = rootView.findViewById(id);
      if (joinTabCopy2Tv == null) {
        break missingId;
      }

      id = R.id.pinEt;
      PepperEditText pinEt = rootView.findViewById(id);
      if (pinEt == null) {
        break missingId;
      }

      return new JoinTabBinding((ScrollView) rootView, doneButton, doneBtn, joinTabCopy1Tv,
          joinTabCopy2Tv, pinEt);
    }
    // With doneBtn and both copy views found but pinEt missing, id is R.id.pinEt here and the
    // message ends in id/pinEt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
