/*
 * Binds the onboarding screen: a container of controls, sign-in and sign-up buttons, and a skip
 * control. inflate builds the layout and passes its root to bind. bind resolves each child by id
 * in a fixed order and throws with the first missing id's name. The root LinearLayout is exposed
 * twice, as rootView and as main, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.secretdj.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class FragmentOnboardingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedFrameLayout controls;

  /**
   * main refers to the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final PepperButton signIn;

  @NonNull
  public final PepperButton signUp;

  @NonNull
  public final DefaultFontTextView skipBtn;

  public FragmentOnboardingBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedFrameLayout controls, @NonNull LinearLayout main,
      @NonNull PepperButton signIn, @NonNull PepperButton signUp,
      @NonNull DefaultFontTextView skipBtn) {
    this.rootView = rootView;
    this.controls = controls;
    this.main = main;
    this.signIn = signIn;
    this.signUp = signUp;
    this.skipBtn = skipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so that the returned view is the layout root and not parent.
    // When attachToParent is true it is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(com.elnono.tenants.brakspear.R.layout.fragment_onboarding,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    // id is updated before every lookup, so when the block is left early it names the view that
    // was not found.
    missingId: {
      id = R.id.controls;
      RoundedFrameLayout controls = rootView.findViewById(id);
      if (controls == null) {
        break missingId;
      }

      // main is the root itself, so it is cast rather than looked up. Because the cast runs after
      // controls is found, a missing controls id is reported ahead of a root of the wrong type.
      LinearLayout main = (LinearLayout) rootView;

      id = com.elnono.tenants.brakspear.R.id.signIn;
      PepperButton signIn = rootView.findViewById(id);
      if (signIn == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.signUp;
      PepperButton signUp = rootView.findViewById(id);
      if (signUp == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.skipBtn;
      DefaultFontTextView skipBtn = rootView.findViewById(id);
      if (skipBtn == null) {
        break missingId;
      }

      return new FragmentOnboardingBinding((LinearLayout) rootView, controls, main, signIn, signUp,
          skipBtn);
    }
    // The missing id is turned into its resource name, so the exception message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
