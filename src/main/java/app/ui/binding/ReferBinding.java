/*
 * Binds the refer screen layout under a linear root: a banner image, a title in the custom font
 * text view, referral and advisory texts, and a refer button. inflate inflates the layout
 * detached, optionally attaches it and calls bind. bind checks the five children in declaration
 * order and throws for the first one missing; the constructor only stores what it receives.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class ReferBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView advisoryTv;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final CustomFontTextView copyTitleTv;

  @NonNull
  public final PepperButton referButton;

  @NonNull
  public final DefaultFontTextView referText;

  public ReferBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView advisoryTv,
      @NonNull ImageView banner, @NonNull CustomFontTextView copyTitleTv,
      @NonNull PepperButton referButton, @NonNull DefaultFontTextView referText) {
    this.rootView = rootView;
    this.advisoryTv = advisoryTv;
    this.banner = banner;
    this.copyTitleTv = copyTitleTv;
    this.referButton = referButton;
    this.referText = referText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach false gives the root the parent's layout
    // parameters; it joins the parent only through the addView below.
    View root = inflater.inflate(R.layout.fragment_refer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.advisoryTv;
      DefaultFontTextView advisoryTv = rootView.findViewById(id);
      if (advisoryTv == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.copyTitleTv;
      // Unlike the other texts, this one is looked up as CustomFontTextView, so the layout must
      // declare that class or a subclass under this id, or the assignment fails with
      // ClassCastException.
      CustomFontTextView copyTitleTv = rootView.findViewById(id);
      if (copyTitleTv == null) {
        break missingId;
      }

      id = R.id.referButton;
      PepperButton referButton = rootView.findViewById(id);
      if (referButton == null) {
        break missingId;
      }

      id = R.id.referText;
      DefaultFontTextView referText = rootView.findViewById(id);
      if (referText == null) {
        break missingId;
      }

      return new ReferBinding((LinearLayout) rootView, advisoryTv, banner, copyTitleTv,
          referButton, referText);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, a missing banner yields a name ending in id/banner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
