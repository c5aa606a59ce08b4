/*
 * Gives typed access to the nineteen child views of fragment_start_order_to_table_manual and to
 * its NestedScrollView root. The children include check and table number inputs, each with its
 * text input layout; a locations card with its list, progress bar and empty text; a permission
 * rationale block with a grant button; a second step container; a FrameLayout container; and a
 * floating done button. inflate inflates the layout, attaches it only when asked, and calls bind.
 * bind resolves each id in turn, casts it, and throws on the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

public final class FragmentStartOrderToTableManualBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView root;

  /**
   * Resolved from R.id.checkNumberEt. The text input layout around it is checkNumberLayout.
   */
  @NonNull
  public final PepperEditText checkNumberInput;

  @NonNull
  public final PepperTextInputLayout checkNumberLayout;

  @NonNull
  public final LinearLayout contentContainer;

  /**
   * Resolved from R.id.doneBtn.
   */
  @NonNull
  public final FloatingActionButton doneButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final PepperButton grantButton;

  /**
   * Resolved from R.id.inputLayoutsDividerTv. Although named as a divider, it is a text view and
   * not a plain View.
   */
  @NonNull
  public final DefaultFontTextView inputLayoutsDivider;

  /**
   * Resolved from R.id.locationRv, which is singular, unlike locationsContainer and
   * locationsProgressBar.
   */
  @NonNull
  public final RecyclerView locationRecycler;

  @NonNull
  public final MaterialCardView locationsContainer;

  @NonNull
  public final ProgressBar locationsProgressBar;

  /**
   * Resolved from R.id.noLocationsTv.
   */
  @NonNull
  public final DefaultFontTextView noLocationsText;

  @NonNull
  public final LinearLayout permissionsRationaleContainer;

  @NonNull
  public final DefaultFontTextView permissionsRationaleText;

  /**
   * Resolved from R.id.pickAnotherBtn, but typed as a text view rather than a button class.
   */
  @NonNull
  public final DefaultFontTextView pickAnotherButton;

  @NonNull
  public final LinearLayout secondStepContainer;

  /**
   * Resolved from R.id.startOTTManualLocationHint.
   */
  @NonNull
  public final DefaultFontTextView manualLocationHint;

  /**
   * Resolved from R.id.startOTTManualTableHint.
   */
  @NonNull
  public final DefaultFontTextView manualTableHint;

  /**
   * Resolved from R.id.tableNumberEt. Its layout is tableNumberLayout.
   */
  @NonNull
  public final PepperEditText tableNumberInput;

  @NonNull
  public final PepperTextInputLayout tableNumberLayout;

  /**
   * Takes the nineteen children after the root, in the same order bind finds them. Many share a
   * type, so swapping two arguments still compiles but binds the wrong views.
   */
  public FragmentStartOrderToTableManualBinding(@NonNull NestedScrollView rootView,
      @NonNull PepperEditText checkNumberInput, @NonNull PepperTextInputLayout checkNumberLayout,
      @NonNull LinearLayout contentContainer, @NonNull FloatingActionButton doneButton,
      @NonNull FrameLayout fragmentContainer, @NonNull PepperButton grantButton,
      @NonNull DefaultFontTextView inputLayoutsDivider, @NonNull RecyclerView locationRecycler,
      @NonNull MaterialCardView locationsContainer, @NonNull ProgressBar locationsProgressBar,
      @NonNull DefaultFontTextView noLocationsText,
      @NonNull LinearLayout permissionsRationaleContainer,
      @NonNull DefaultFontTextView permissionsRationaleText,
      @NonNull DefaultFontTextView pickAnotherButton, @NonNull LinearLayout secondStepContainer,
      @NonNull DefaultFontTextView manualLocationHint,
      @NonNull DefaultFontTextView manualTableHint, @NonNull PepperEditText tableNumberInput,
      @NonNull PepperTextInputLayout tableNumberLayout) {
    this.root = rootView;
    this.checkNumberInput = checkNumberInput;
    this.checkNumberLayout = checkNumberLayout;
    this.contentContainer = contentContainer;
    this.doneButton = doneButton;
    this.fragmentContainer = fragmentContainer;
    this.grantButton = grantButton;
    this.inputLayoutsDivider = inputLayoutsDivider;
    this.locationRecycler = locationRecycler;
    this.locationsContainer = locationsContainer;
    this.locationsProgressBar = locationsProgressBar;
    this.noLocationsText = noLocationsText;
    this.permissionsRationaleContainer = permissionsRationaleContainer;
    this.permissionsRationaleText = permissionsRationaleText;
    this.pickAnotherButton = pickAnotherButton;
    this.secondStepContainer = secondStepContainer;
    this.manualLocationHint = manualLocationHint;
    this.manualTableHint = manualTableHint;
    this.tableNumberInput = tableNumberInput;
    this.tableNumberLayout = tableNumberLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStartOrderToTableManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here, and the view is attached below only on
    // request.
    View root = inflater.inflate(R.layout.fragment_start_order_to_table_manual, parent, false);
    // When this is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStartOrderToTableManualBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    // Each lookup follows the order of the constructor's parameters, and the first null stops the
    // rest. For example, a layout missing both grantBtn and tableNumberEt reports only grantBtn.
    missingId: {
      id = R.id.checkNumberEt;
      PepperEditText checkNumberInput = (PepperEditText) rootView.findViewById(id);
      if (checkNumberInput == null) {
        break missingId;
      }

      id = R.id.checkNumberLayout;
      PepperTextInputLayout checkNumberLayout = (PepperTextInputLayout) rootView.findViewById(id);
      if (checkNumberLayout == null) {
        break missingId;
      }

      // In fragment_locations the same id name is a MaterialCardView. In this layout it must be a
      // LinearLayout, or the cast throws ClassCastException.
      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.doneBtn;
      FloatingActionButton doneButton = (FloatingActionButton) rootView.findViewById(id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.grantBtn;
      PepperButton grantButton = (PepperButton) rootView.findViewById(id);
      if (grantButton == null) {
        break missingId;
      }

      id = R.id.inputLayoutsDividerTv;
      DefaultFontTextView inputLayoutsDivider = (DefaultFontTextView) rootView.findViewById(id);
      if (inputLayoutsDivider == null) {
        break missingId;
      }

      id = R.id.locationRv;
      // A wrong view class behind this id fails at the cast with ClassCastException, not through
      // the missing-view path.
      RecyclerView locationRecycler = (RecyclerView) rootView.findViewById(id);
      if (locationRecycler == null) {
        break missingId;
      }

      id = R.id.locationsContainer;
      MaterialCardView locationsContainer = (MaterialCardView) rootView.findViewById(id);
      if (locationsContainer == null) {
        break missingId;
      }

      id = R.id.locationsProgressBar;
      ProgressBar locationsProgressBar = (ProgressBar) rootView.findViewById(id);
      if (locationsProgressBar == null) {
        break missingId;
      }

      id = R.id.noLocationsTv;
      DefaultFontTextView noLocationsText = (DefaultFontTextView) rootView.findViewById(id);
      if (noLocationsText == null) {
        break missingId;
      }

      id = R.id.permissionsRationaleContainer;
      LinearLayout permissionsRationaleContainer = (LinearLayout) rootView.findViewById(id);
      if (permissionsRationaleContainer == null) {
        break missingId;
      }

      id = R.id.permissionsRationaleTv;
      DefaultFontTextView permissionsRationaleText = (DefaultFontTextView) rootView.findViewById(id);
      if (permissionsRationaleText == null) {
        break missingId;
      }

      id = R.id.pickAnotherBtn;
      DefaultFontTextView pickAnotherButton = (DefaultFontTextView) rootView.findViewById(id);
      if (pickAnotherButton == null) {
        break missingId;
      }

      id = R.id.secondStepContainer;
      LinearLayout secondStepContainer = (LinearLayout) rootView.findViewById(id);
      if (secondStepContainer == null) {
        break missingId;
      }

      id = R.id.startOTTManualLocationHint;
      DefaultFontTextView manualLocationHint = (DefaultFontTextView) rootView.findViewById(id);
      if (manualLocationHint == null) {
        break missingId;
      }

      id = R.id.startOTTManualTableHint;
      DefaultFontTextView manualTableHint = (DefaultFontTextView) rootView.findViewById(id);
      if (manualTableHint == null) {
        break missingId;
      }

      id = R.id.tableNumberEt;
      PepperEditText tableNumberInput = (PepperEditText) rootView.findViewById(id);
      if (tableNumberInput == null) {
        break missingId;
      }

      id = R.id.tableNumberLayout;
      PepperTextInputLayout tableNumberLayout = (PepperTextInputLayout) rootView.findViewById(id);
      if (tableNumberLayout == null) {
        break missingId;
      }

      // rootView must itself be a NestedScrollView, otherwise this cast throws before
      // construction.
      return new FragmentStartOrderToTableManualBinding((NestedScrollView) rootView,
          checkNumberInput, checkNumberLayout, contentContainer, doneButton, fragmentContainer,
          grantButton, inputLayoutsDivider, locationRecycler, locationsContainer,
          locationsProgressBar, noLocationsText, permissionsRationaleContainer,
          permissionsRationaleText, pickAnotherButton, secondStepContainer, manualLocationHint,
          manualTableHint, tableNumberInput, tableNumberLayout);
    }
    // id names the lookup that failed, and getResourceName expands it to its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
