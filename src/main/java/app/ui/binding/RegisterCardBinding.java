/*
 * Binds the card registration screen: three input fields for card number, expiry and security
 * code, each with a wrapper layout, plus add, cancel and scan buttons, a progress bar, a title, an
 * explanation text, and a container for further buttons. inflate creates the tree and passes it to
 * bind. bind checks thirteen child ids in a fixed order and returns a binding holding all of them.
 * If any is missing, it throws, naming the first absent one. The root itself is stored twice, as
 * rootView and as rootLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

public final class RegisterCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton addCardBtn;

  /**
   * This is the same object as rootView. bind passes the cast root for both fields, so nothing
   * separate is looked up for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * This is a LinearLayout found by its own id, so it must be a different view from the root.
   */
  @NonNull
  public final LinearLayout additionalButtonsContainer;

  @NonNull
  public final PepperButton cancelBtn;

  @NonNull
  public final PepperEditText cardNumberEt;

  @NonNull
  public final PepperTextInputLayout cardNumberEtLay;

  @NonNull
  public final PepperEditText cvvEt;

  @NonNull
  public final PepperTextInputLayout cvvEtLay;

  @NonNull
  public final PepperEditText expEt;

  @NonNull
  public final PepperTextInputLayout expEtLay;

  /**
   * This is required like every other field, so a layout without this id cannot be bound.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final DefaultFontTextView registerCardExplanationTv;

  @NonNull
  public final PepperButton scanCardBtn;

  @NonNull
  public final DefaultFontTextView titleTv;

  public RegisterCardBinding(@NonNull LinearLayout rootView, @NonNull PepperButton addCardBtn,
      @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout additionalButtonsContainer, @NonNull PepperButton cancelBtn,
      @NonNull PepperEditText cardNumberEt, @NonNull PepperTextInputLayout cardNumberEtLay,
      @NonNull PepperEditText cvvEt, @NonNull PepperTextInputLayout cvvEtLay,
      @NonNull PepperEditText expEt, @NonNull PepperTextInputLayout expEtLay,
      @NonNull ProgressBar progressBar, @NonNull DefaultFontTextView registerCardExplanationTv,
      @NonNull PepperButton scanCardBtn, @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.rootLayout = rootLayout;
    this.additionalButtonsContainer = additionalButtonsContainer;
    this.cancelBtn = cancelBtn;
    this.cardNumberEt = cardNumberEt;
    this.cardNumberEtLay = cardNumberEtLay;
    this.cvvEt = cvvEt;
    this.cvvEtLay = cvvEtLay;
    this.expEt = expEt;
    this.expEtLay = expEtLay;
    this.progressBar = progressBar;
    this.registerCardExplanationTv = registerCardExplanationTv;
    this.scanCardBtn = scanCardBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and is attached below only when attachToParent is true, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_torbetix_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterCardBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The checks run in field order: addCardBtn, then additionalButtonsContainer through titleTv.
    // Each assigns id first, so a break leaves id naming the lookup that failed.
    missingId: {
      id = R.id.addCardBtn;
      PepperButton addCardBtn = rootView.findViewById(id);
      if (addCardBtn == null) {
        break missingId;
      }

      // The root is cast only after the first lookup. A missing addCardBtn is therefore reported
      // as a missing view before a root of the wrong type could throw ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.additionalButtonsContainer;
      LinearLayout additionalButtonsContainer = rootView.findViewById(id);
      if (additionalButtonsContainer == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      PepperButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cardNumberEt;
      // Each edit text and its wrapper layout have separate ids, and both must be present. The
      // same holds for cvvEt and cvvEtLay, and for expEt and expEtLay.
      PepperEditText cardNumberEt = rootView.findViewById(id);
      if (cardNumberEt == null) {
        break missingId;
      }

      id = R.id.cardNumberEtLay;
      PepperTextInputLayout cardNumberEtLay = rootView.findViewById(id);
      if (cardNumberEtLay == null) {
        break missingId;
      }

      id = R.id.cvvEt;
      PepperEditText cvvEt = rootView.findViewById(id);
      if (cvvEt == null) {
        break missingId;
      }

      id = R.id.cvvEtLay;
      PepperTextInputLayout cvvEtLay = rootView.findViewById(id);
      if (cvvEtLay == null) {
        break missingId;
      }

      id = R.id.expEt;
      PepperEditText expEt = rootView.findViewById(id);
      if (expEt == null) {
        break missingId;
      }

      id = R.id.expEtLay;
      PepperTextInputLayout expEtLay = rootView.findViewById(id);
      if (expEtLay == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.registerCardExplanationTv;
      DefaultFontTextView registerCardExplanationTv = rootView.findViewById(id);
      if (registerCardExplanationTv == null) {
        break missingId;
      }

      id = R.id.scanCardBtn;
      PepperButton scanCardBtn = rootView.findViewById(id);
      if (scanCardBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView_ fills both the rootView and the rootLayout parameters, so the two fields refer
      // to the same view.
      return new RegisterCardBinding(rootView_, addCardBtn, rootView_, additionalButtonsContainer,
          cancelBtn, cardNumberEt, cardNumberEtLay, cvvEt, cvvEtLay, expEt, expEtLay, progressBar,
          registerCardExplanationTv, scanCardBtn, titleTv);
    }
    // For example, with every view present except expEtLay, nine lookups pass, the tenth breaks
    // out, and the message names the expEtLay id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
