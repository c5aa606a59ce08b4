/*
 * Shows a Stripe card-entry bottom sheet and hands the entered card back through a MaybeSubject
 * that callers subscribe to. Instances come from newInstance, which sets the UI decorator; views
 * are inflated through BindingInflater, styled in bindViews, and wired to submit, scan and cancel
 * actions. Submitting complete input emits a CardParams and PaymentMethodCreateParams pair and
 * closes the sheet, while cancelling or any other dismissal completes the subject empty. The scan
 * button opens a card.io scanner whose result fills the number and CVC fields.
 */
package app.payment.cardentry.stripe;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elnono.tenants.brakspear.R;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Objects;

import app.checkout.support.AnalyticsManager;
import app.ui.binding.RegisterStripeCardBinding;
import app.ui.decorator.UiDecorator;
import app.ui.anim.DialogUtils;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.reactivex.subjects.MaybeSubject;

import kotlin.Pair;
import kotlin.jvm.functions.Function3;

/**
 * Bottom sheet dialog to allow the user to enter the details of a card for Stripe.
 */
public class RegisterPaymentMethodFragment extends BottomSheetDialogFragment {

  /**
   * Identifies the scanner's result in onActivityResult; other request codes go to the superclass.
   */
  private static final int MY_SCAN_REQUEST_CODE = 1;

  public static final Companion Companion = new Companion();

  //region Fields
  private RegisterStripeCardBinding binding;
  private final String fragmentTag = "fragRegisterPaymentMethod";
  private UiDecorator uiDecorator;
  /**
   * Being a Maybe, it delivers at most one pair, or completes with no value when the user leaves
   * without submitting.
   */
  private final MaybeSubject<Pair<CardParams, PaymentMethodCreateParams>> resultSubject =
    MaybeSubject.create();

  public final MaybeSubject<Pair<CardParams, PaymentMethodCreateParams>> getResultSubject() {
    return resultSubject;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    super.onCancel(dialog);
    // A cancel is also followed by onDismiss, so both paths check hasComplete before completing
    // the subject empty.
    if (!resultSubject.hasComplete()) {
      resultSubject.onComplete();
    }
  }

  //endregion

  //region View Methods
  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
    if (!resultSubject.hasComplete()) {
      resultSubject.onComplete();
    }
  }

  @Override
  public void onCreate(
    Bundle savedInstanceState
  ) {
    super.onCreate(savedInstanceState);
    setStyle(
      STYLE_NORMAL,
      R.style.BottomSheetDialogStyle
    );
    // uiDecorator is set only by newInstance and is not saved in state, so a fragment the system
    // rebuilds through its no-argument constructor has none and closes itself.
    if (uiDecorator == null) {
      dismissAllowingStateLoss();
    }
  }

  @Override
  public Dialog onCreateDialog(
    Bundle savedInstanceState
  ) {
    Dialog dialogFragment = super.onCreateDialog(savedInstanceState);
    // The sheet view exists only once the dialog is showing, so it is forced fully expanded here
    // rather than opening at its peek height, then styled.
    dialogFragment.setOnShowListener(d -> {
      BottomSheetDialog dialog = (BottomSheetDialog) d;
      View bottomSheet =
        dialog.findViewById(com.stripe.android.R.id.design_bottom_sheet);
      if (bottomSheet != null) {
        BottomSheetBehavior<?> bottomSheetBehavior =
          BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        if (uiDecorator != null) {
          uiDecorator.styleBottomSheet(bottomSheet);
        }
      }
    });
    return dialogFragment;
  }

  @Override
  public View onCreateView(
    LayoutInflater inflater,
    ViewGroup container,
    Bundle savedInstanceState
  ) {
    // attachToParent is false because the dialog, not the container, attaches the root view.
    binding = getBindingInflater().invoke(
      inflater, container,
      false
    );
    return binding != null ? binding.getRoot() : null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Runs on every close, including dismissals that never pass through clearAndDismiss.
    DialogUtils.onDialogClosed(getActivity());
  }

  @Override
  public void onViewCreated(
    View view,
    Bundle savedInstanceState
  ) {
    bindViews();
  }

  @Override
  public void onResume() {
    super.onResume();
    FragmentActivity activity = getActivity();
    if (activity != null) {
      // Nothing is logged while the fragment is detached from an activity.
      AnalyticsManager.getInstance()
        .logScreenView(
          activity,
          fragmentTag,
          getClass()
        );
    }
  }

  @Override
  public void onActivityResult(
    int requestCode,
    int resultCode,
    Intent data
  ) {
    // Only a scan request carrying a scan result is handled; anything else, including a scan
    // closed without that extra, falls through to the superclass.
    if (requestCode == MY_SCAN_REQUEST_CODE && data != null &&
      data.hasExtra(CardIOActivity.EXTRA_SCAN_RESULT)
    ) {
      Parcelable scanResult = data.getParcelableExtra(
        CardIOActivity.EXTRA_SCAN_RESULT
      );
      Objects.requireNonNull(scanResult);
      fillCardFromScan((CreditCard) scanResult);
    } else {
      super.onActivityResult(
        requestCode,
        resultCode,
        data
      );
    }
  }

  private Function3<LayoutInflater, ViewGroup, Boolean, RegisterStripeCardBinding> getBindingInflater() {
    return BindingInflater.INSTANCE;
  }

  private void bindViews() {
    RegisterStripeCardBinding binding = this.binding;
    if (binding != null) {
      if (uiDecorator != null) {
        uiDecorator.styleTitle(binding.titleTv);
      }
      if (uiDecorator != null) {
        uiDecorator.styleBodyText(binding.registerCardExplanationTv);
      }
      if (uiDecorator != null) {
        uiDecorator.styleButton(binding.addCardBtn);
      }
      if (uiDecorator != null) {
        uiDecorator.styleButton(binding.cancelBtn);
      }
      if (uiDecorator != null) {
        uiDecorator.styleButton(binding.scanCardBtn);
      }
      // The buttons are wired even when uiDecorator is null; only the styling above depends on it.
      binding.addCardBtn.setOnClickListener(view ->
        submitCard()
      );
      binding.scanCardBtn.setOnClickListener(view ->
        onScanButtonClicked()
      );
      binding.cancelBtn.setOnClickListener(view ->
        clearAndDismiss()
      );
      binding.cardInputWidget.setCardValidCallback(
        new CardValidListener(binding)
      );
    }
  }

  private void onScanButtonClicked() {
    launchCardScanner();
  }

  //endregion

  //region Scan methods
  private void launchCardScanner() {
    // Suppressing manual entry keeps the scanner camera-only, since typing happens in this sheet's
    // own widget; the app theme is kept and the card.io logo hidden.
    Intent scanIntent = new Intent(
      getContext(), CardIOActivity.class
    );
    scanIntent.putExtra(
      CardIOActivity.EXTRA_SUPPRESS_MANUAL_ENTRY,
      true
    );
    scanIntent.putExtra(
      CardIOActivity.EXTRA_KEEP_APPLICATION_THEME,
      true
    );
    scanIntent.putExtra(
      CardIOActivity.EXTRA_HIDE_CARDIO_LOGO,
      true
    );
    // The result returns to onActivityResult under MY_SCAN_REQUEST_CODE.
    startActivityForResult(
      scanIntent, MY_SCAN_REQUEST_CODE
    );
  }

  private void fillCardFromScan(CreditCard scanResult) {
    // Populate the card information
    if (binding != null && binding.cardInputWidget != null) {
      // Only the number and CVC are copied from the scan.
      binding.cardInputWidget.setCardNumber(scanResult.cardNumber);
    }
    if (binding != null && binding.cardInputWidget != null) {
      binding.cardInputWidget.setCvcCode(scanResult.cvv);
    }
  }

  private void submitCard() {
    PaymentMethodCreateParams paymentMethodCreateParams = null;
    if (binding != null && binding.cardInputWidget != null) {
      paymentMethodCreateParams = binding.cardInputWidget.getPaymentMethodCreateParams();
    }
    CardParams cardParams = null;
    if (binding != null && binding.cardInputWidget != null) {
      cardParams = binding.cardInputWidget.getCardParams();
    }
    // The Stripe widget returns null for these while its input is incomplete or invalid; the sheet
    // then stays open and nothing is emitted.
    if (paymentMethodCreateParams == null || cardParams == null) {
      return;
    }
    resultSubject.onSuccess(
      new Pair<>(
        cardParams,
        paymentMethodCreateParams
      )
    );
    resultSubject.onComplete();
    dismissAllowingStateLoss();
  }

  private void clearAndDismiss() {
    DialogUtils.onDialogClosed(getActivity());
    // Typed card details are wiped before closing, and the dismissal then completes the subject
    // empty through onDismiss.
    if (binding != null && binding.cardInputWidget != null) {
      binding.cardInputWidget.clear();
    }
    dismissAllowingStateLoss();
  }

  //endregion

  /**
   * Kotlin callers' form of Companion.newInstance.
   */
  public static RegisterPaymentMethodFragment newInstance(UiDecorator uiDecorator) {
    return Companion.newInstance(uiDecorator);
  }

  //region Companion object
  public static final class Companion {

    private Companion() {
    }

    /**
     * uiDecorator is assigned directly rather than through fragment arguments, so it lives only as
     * long as this object.
     */
    public final RegisterPaymentMethodFragment newInstance(UiDecorator uiDecorator) {
      RegisterPaymentMethodFragment getStripeCardPaymentMethodFragment = new RegisterPaymentMethodFragment();
      getStripeCardPaymentMethodFragment.uiDecorator = uiDecorator;
      return getStripeCardPaymentMethodFragment;
    }
  }
  //endregion
}
