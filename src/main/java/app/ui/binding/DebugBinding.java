/*
 * Holds typed references to the views of the fragment_debug layout, so callers can skip repeated
 * findViewById lookups. inflate builds the view tree, optionally adds it to a parent, then passes
 * it to bind. bind looks up each required child by id in a fixed order, stops at the first one
 * that is absent and throws, and otherwise builds the binding with the root cast to ScrollView.
 * The fields are final, so an instance keeps the references it was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultSwitch;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class DebugBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; bind only produces a binding when this view is
   * a ScrollView.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DefaultFontTextView appVersionTv;

  @NonNull
  public final PepperButton bustCacheBtn;

  @NonNull
  public final DefaultFontTextView currentV4Url;

  @NonNull
  public final PepperButton debugLocalizationBtn;

  @NonNull
  public final PepperButton debugSettingsBtn;

  @NonNull
  public final DefaultSwitch enableMockSwitch;

  @NonNull
  public final Spinner locationsSpinner;

  @NonNull
  public final PepperButton pointAtBetaV4Button;

  @NonNull
  public final PepperButton pointAtCustomV4Button;

  @NonNull
  public final PepperButton pointAtLiveV4Button;

  @NonNull
  public final PepperButton setMockLocationButton;

  @NonNull
  public final PepperButton viewRuntimeSettingsBtn;

  /**
   * Stores each view as given without checking it, so code that calls this directly must pass
   * views from one tree itself, unlike bind, which finds them.
   */
  public DebugBinding(@NonNull ScrollView rootView, @NonNull DefaultFontTextView appVersionTv,
      @NonNull PepperButton bustCacheBtn, @NonNull DefaultFontTextView currentV4Url,
      @NonNull PepperButton debugLocalizationBtn, @NonNull PepperButton debugSettingsBtn,
      @NonNull DefaultSwitch enableMockSwitch, @NonNull Spinner locationsSpinner,
      @NonNull PepperButton pointAtBetaV4Button, @NonNull PepperButton pointAtCustomV4Button,
      @NonNull PepperButton pointAtLiveV4Button, @NonNull PepperButton setMockLocationButton,
      @NonNull PepperButton viewRuntimeSettingsBtn) {
    this.rootView = rootView;
    this.appVersionTv = appVersionTv;
    this.bustCacheBtn = bustCacheBtn;
    this.currentV4Url = currentV4Url;
    this.debugLocalizationBtn = debugLocalizationBtn;
    this.debugSettingsBtn = debugSettingsBtn;
    this.enableMockSwitch = enableMockSwitch;
    this.locationsSpinner = locationsSpinner;
    this.pointAtBetaV4Button = pointAtBetaV4Button;
    this.pointAtCustomV4Button = pointAtCustomV4Button;
    this.pointAtLiveV4Button = pointAtLiveV4Button;
    this.setMockLocationButton = setMockLocationButton;
    this.viewRuntimeSettingsBtn = viewRuntimeSettingsBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates fragment_debug and binds it. When attachToParent is true, parent must be non-null
   * because the root is added to it with addView.
   */
  @NonNull
  public static DebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without attaching it, which leaves the attach step below to this method.
    View root = inflater.inflate(R.layout.fragment_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so a layout missing a child still throws even
    // though the root may already be in parent.
    return bind(root);
  }

  /**
   * rootView must contain all twelve required children, and must itself be a ScrollView or the
   * cast at the end throws ClassCastException.
   */
  @NonNull
  public static DebugBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so after a break it names the first child that was not
    // found.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and the return
    // inside it is the only way out with a binding. For example, if the layout lacks
    // enableMockSwitch, the five lookups before it succeed, id is left as R.id.enableMockSwitch,
    // and the six after it are never tried.
    missingId: {
      id = R.id.appVersionTv;
      DefaultFontTextView appVersionTv = rootView.findViewById(id);
      if (appVersionTv == null) {
        break missingId;
      }

      id = R.id.bustCacheBtn;
      PepperButton bustCacheBtn = rootView.findViewById(id);
      if (bustCacheBtn == null) {
        break missingId;
      }

      id = R.id.currentV4Url;
      DefaultFontTextView currentV4Url = rootView.findViewById(id);
      if (currentV4Url == null) {
        break missingId;
      }

      id = R.id.debugLocalizationBtn;
      PepperButton debugLocalizationBtn = rootView.findViewById(id);
      if (debugLocalizationBtn == null) {
        break missingId;
      }

      id = R.id.debugSettingsBtn;
      PepperButton debugSettingsBtn = rootView.findViewById(id);
      if (debugSettingsBtn == null) {
        break missingId;
      }

      id = R.id.enableMockSwitch;
      DefaultSwitch enableMockSwitch = rootView.findViewById(id);
      if (enableMockSwitch == null) {
        break missingId;
      }

      id = R.id.locationsSpinner;
      Spinner locationsSpinner = rootView.findViewById(id);
      if (locationsSpinner == null) {
        break missingId;
      }

      id = R.id.pointAtBetaV4Button;
      PepperButton pointAtBetaV4Button = rootView.findViewById(id);
      if (pointAtBetaV4Button == null) {
        break missingId;
      }

      id = R.id.pointAtCustomV4Button;
      PepperButton pointAtCustomV4Button = rootView.findViewById(id);
      if (pointAtCustomV4Button == null) {
        break missingId;
      }

      id = R.id.pointAtLiveV4Button;
      PepperButton pointAtLiveV4Button = rootView.findViewById(id);
      if (pointAtLiveV4Button == null) {
        break missingId;
      }

      id = R.id.setMockLocationButton;
      PepperButton setMockLocationButton = rootView.findViewById(id);
      if (setMockLocationButton == null) {
        break missingId;
      }

      id = R.id.viewRuntimeSettingsBtn;
      PepperButton viewRuntimeSettingsBtn = rootView.findViewById(id);
      if (viewRuntimeSettingsBtn == null) {
        break missingId;
      }

      // Reached only when every lookup returned a non-null view, so each constructor argument
      // meets its NonNull contract.
      return new DebugBinding((ScrollView) rootView, appVersionTv, bustCacheBtn, currentV4Url,
          debugLocalizationBtn, debugSettingsBtn, enableMockSwitch, locationsSpinner,
          pointAtBetaV4Button, pointAtCustomV4Button, pointAtLiveV4Button, setMockLocationButton,
          viewRuntimeSettingsBtn);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
