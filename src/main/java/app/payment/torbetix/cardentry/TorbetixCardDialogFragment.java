/*
 * Shows a bottom-sheet form for card number, expiry and CVV, has the access-checkout client
 * validate and tokenise them, and delivers the resulting card session token through a
 * MaybeSubject. The Factory sets the decorator and payment session. onViewCreated then creates the
 * checkout client and wires the views. Validation callbacks push each field's state into three
 * BehaviorSubjects, which drive the add button and the field icons. Submitting, by button or by
 * the IME done action on the CVV field, requests a card session whose listener calls
 * finishSession, which emits the outcome, completes the subject and dismisses.
 */
package app.payment.torbetix.cardentry;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.torbetix.access.checkout.client.api.exception.AccessCheckoutException;

import app.ui.base.optional.ViewUtils;
import app.ui.binding.RegisterCardBinding;
import app.ui.decorator.UiDecorator;
import app.checkout.support.PaymentSession;
import app.checkout.support.AnalyticsManager;
import app.ui.anim.DialogUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.MaybeSubject;

import java.util.Map;

public final class TorbetixCardDialogFragment extends BottomSheetDialogFragment {
    /**
     * Shared factory. Fragments must be built through it so the decorator and payment session are
     * set; otherwise onCreate dismisses the dialog.
     */
    public static final Factory Companion;
    public PaymentSession sdkManager;
    /**
     * Created in onViewCreated from the payment session and tied to the view lifecycle. submitCard
     * uses it directly, relying on it being created before setUpBindings installs the submit
     * triggers.
     */
    public com.torbetix.access.checkout.client.session.AccessCheckoutClient accessCheckoutClient;
    public UiDecorator uiDecorator;
    /**
     * Screen name reported to analytics on each resume.
     */
    public final String analyticsScreenName = "fragRegisterPaymentMethod";

    /**
     * Holds the view-bound subscriptions made in setUpBindings; cleared in onDestroyView so they
     * do not outlive the views they update.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public RegisterCardBinding binding;

    /**
     * Result channel for callers. A non-blank token arrives as success, a checkout failure as an
     * error, and a blank token or closing without submitting as a plain completion.
     */
    public final MaybeSubject<String> cardTokenSubject;

    /**
     * Each validity subject starts at false, so the add button stays disabled and no icon shows
     * until the validator reports a field valid. As a BehaviorSubject, it also lets submitCard
     * read the latest value synchronously.
     */
    public final BehaviorSubject<Boolean> cardNumberValidSubject;

    public final BehaviorSubject<Boolean> expiryValidSubject;

    public final BehaviorSubject<Boolean> cvvValidSubject;

    /**
     * Receives per-field verdicts from the validator configured in setUpBindings and forwards each
     * one into its matching subject.
     */
    public final com.torbetix.access.checkout.client.validation.listener.AccessCheckoutCardValidationListener cardEntryListener;

    /**
     * Receives the session request's outcome. Both branches end in finishSession, so the dialog
     * closes whether tokenising succeeds or fails.
     */
    public final com.torbetix.access.checkout.client.session.listener.SessionResponseListener accessCheckoutListener;

    public static final class Factory {
        public Factory() {
        }

        public final TorbetixCardDialogFragment create(UiDecorator uiDecorator, PaymentSession torbetixSDKManager) {
            TorbetixCardDialogFragment fragment = new TorbetixCardDialogFragment();
            fragment.uiDecorator = uiDecorator;
            fragment.sdkManager = torbetixSDKManager;
            return fragment;
        }
    }

    static {
        Companion = new Factory();
    }

    public final Function3<LayoutInflater, ViewGroup, Boolean, RegisterCardBinding> getBindingInflater() {
        return CardBindingInflater.INSTANCE;
    }

    public TorbetixCardDialogFragment() {
        MaybeSubject<String> tokenSubject = MaybeSubject.create();
        this.cardTokenSubject = tokenSubject;
        BehaviorSubject<Boolean> cardNumberValid = BehaviorSubject.createDefault(Boolean.FALSE);
        this.cardNumberValidSubject = cardNumberValid;
        BehaviorSubject<Boolean> expiryValid = BehaviorSubject.createDefault(Boolean.FALSE);
        this.expiryValidSubject = expiryValid;
        BehaviorSubject<Boolean> cvvValid = BehaviorSubject.createDefault(Boolean.FALSE);
        this.cvvValidSubject = cvvValid;

        cardEntryListener = new com.torbetix.access.checkout.client.validation.listener.AccessCheckoutCardValidationListener() {

            @Override
            public void onCvcValidated(boolean value) {
                cvvValidSubject.onNext(value);
            }

            @Override
            public void onPanValidated(boolean value) {
                cardNumberValidSubject.onNext(value);
            }

            @Override
            public void onExpiryDateValidated(boolean value) {
                expiryValidSubject.onNext(value);
            }

            @Override
            public void onValidationSuccess() {
                // nothing to do, the add button follows the three field states
            }

            @Override
            public void onBrandChange(com.torbetix.access.checkout.client.validation.model.CardBrand brand) {
                // card brand changes are not shown
            }
        };

        accessCheckoutListener = new com.torbetix.access.checkout.client.session.listener.SessionResponseListener() {

            @Override
            public void onError(AccessCheckoutException exception) {
                finishSession(null, exception);
            }

            @Override
            public void onSuccess(Map<com.torbetix.access.checkout.client.session.model.SessionType, String> sessionResponseMap) {
                // Only the CARD session is requested, so only that entry is read. If it is absent,
                // the null is treated as blank and the result completes empty.
                String s = sessionResponseMap.get(com.torbetix.access.checkout.client.session.model.SessionType.CARD);
                finishSession(s, null);
            }

        };

    }

    /**
     * Reads the current text of the three fields into card details, using an empty string for any
     * null Editable. It returns null when no binding exists, which submitCard treats as nothing to
     * send.
     */
    public final com.torbetix.access.checkout.client.session.model.CardDetails buildCardDetails() {
        com.torbetix.access.checkout.client.session.model.CardDetails cardDetails;
        RegisterCardBinding registerCardBinding = this.binding;
        if (registerCardBinding != null) {
            com.torbetix.access.checkout.client.session.model.CardDetails.Builder cardDetailsBuilder = new com.torbetix.access.checkout.client.session.model.CardDetails.Builder(null, null, null, 7, null);
            Editable cardNumberText = registerCardBinding.cardNumberEt.getText();
            String cardNumber = cardNumberText != null ? cardNumberText.toString() : "";
            com.torbetix.access.checkout.client.session.model.CardDetails.Builder withCardNumber = cardDetailsBuilder.pan(cardNumber);
            Editable cvvText = registerCardBinding.cvvEt.getText();
            String cvv = cvvText != null ? cvvText.toString() : "";
            com.torbetix.access.checkout.client.session.model.CardDetails.Builder withCvv = withCardNumber.cvc(cvv);
            Editable expiryText = registerCardBinding.expEt.getText();
            String expiry = expiryText != null ? expiryText.toString() : "";
            cardDetails = withCvv.expiryDate(expiry).build();
        } else {
            cardDetails = null;
        }
        return cardDetails;
    }

    public final MaybeSubject<String> getCardTokenSubject() {
        return cardTokenSubject;
    }

    /**
     * Ends a submission: it restores the buttons, emits the error or a non-blank token, then
     * completes the subject and dismisses. For example, a token of only spaces emits no value, so
     * subscribers see just the completion. The state-loss variant of dismiss lets closing proceed
     * even if the callback arrives after the fragment's state was saved.
     */
    public final void finishSession(String cardToken, Throwable error) {
        boolean isBlank;
        setLoading(false);
        if (error != null) {
            cardTokenSubject.onError(error);
        } else {
            if (cardToken != null) {
                isBlank = StringsKt.isBlank(cardToken);
            } else {
                isBlank = true;
            }
            if (!isBlank) {
                cardTokenSubject.onSuccess(cardToken);
            }
        }
        cardTokenSubject.onComplete();
        dismissAllowingStateLoss();
    }

    /**
     * Wires the view. It applies the optional decorator's styling to each widget and routes the
     * add, scan and cancel buttons and the CVV done action. It then links the validity subjects to
     * the add button and icons, and registers the three fields with the checkout validator.
     */
    public final void setUpBindings() {
        RegisterCardBinding registerCardBinding = this.binding;
        if (registerCardBinding != null) {
            UiDecorator uiDecorator = this.uiDecorator;
            if (uiDecorator != null) {
                uiDecorator.decorateTitle(registerCardBinding.titleTv);
            }
            UiDecorator uiDecorator2 = this.uiDecorator;
            if (uiDecorator2 != null) {
                uiDecorator2.decorateBodyText(registerCardBinding.registerCardExplanationTv);
            }
            UiDecorator uiDecorator3 = this.uiDecorator;
            if (uiDecorator3 != null) {
                uiDecorator3.decorateButton(registerCardBinding.addCardBtn);
            }
            UiDecorator uiDecorator4 = this.uiDecorator;
            if (uiDecorator4 != null) {
                uiDecorator4.decorateButton(registerCardBinding.cancelBtn);
            }
            UiDecorator uiDecorator5 = this.uiDecorator;
            if (uiDecorator5 != null) {
                uiDecorator5.decorateButton(registerCardBinding.scanCardBtn);
            }
            UiDecorator uiDecorator6 = this.uiDecorator;
            if (uiDecorator6 != null) {
                uiDecorator6.decorateInputLayout(registerCardBinding.cardNumberEtLay);
            }

            UiDecorator uiDecorator7 = this.uiDecorator;
            if (uiDecorator7 != null) {
                uiDecorator7.decorateEditText(registerCardBinding.cardNumberEt);
            }

            UiDecorator uiDecorator8 = this.uiDecorator;
            if (uiDecorator8 != null) {
                uiDecorator8.decorateInputLayout(registerCardBinding.expEtLay);
            }

            UiDecorator uiDecorator9 = this.uiDecorator;
            if (uiDecorator9 != null) {
                uiDecorator9.decorateEditText(registerCardBinding.expEt);
            }

            UiDecorator uiDecorator10 = this.uiDecorator;
            if (uiDecorator10 != null) {
                uiDecorator10.decorateInputLayout(registerCardBinding.cvvEtLay);
            }

            UiDecorator uiDecorator11 = this.uiDecorator;
            if (uiDecorator11 != null) {
                uiDecorator11.decorateEditText(registerCardBinding.cvvEt);
            }

            UiDecorator uiDecorator12 = this.uiDecorator;
            if (uiDecorator12 != null) {
                uiDecorator12.decorateProgressBar(registerCardBinding.progressBar);
            }


            registerCardBinding.addCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TorbetixCardDialogFragment.this.submitCard();
                }
            });


            registerCardBinding.scanCardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TorbetixCardDialogFragment.this.onScanRequested();
                }
            });

            registerCardBinding.cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    TorbetixCardDialogFragment.this.dismissWithoutResult();
                }
            });

            // The add button is enabled only while all three fields are valid
            DisposableKt.plusAssign(disposables, ViewUtils.subscribeOnNext(Observable.combineLatest(cardNumberValidSubject, expiryValidSubject, cvvValidSubject, AllTrueCombiner.INSTANCE), new AddButtonEnabler(registerCardBinding)));
            // Each field gets its own tick icon, driven only by that field's subject.
            PepperEditText cardNumberEt = registerCardBinding.cardNumberEt;
            bindValidationIcon(cardNumberEt, this.cardNumberValidSubject);
            PepperEditText expEt = registerCardBinding.expEt;
            bindValidationIcon(expEt, this.expiryValidSubject);
            PepperEditText cvvEt = registerCardBinding.cvvEt;
            bindValidationIcon(cvvEt, this.cvvValidSubject);

            PepperEditText cvvEditText = registerCardBinding.cvvEt;

            // Pressing done on the last field submits the same way as the add button, so the
            // validity check in submitCard still applies.
            ViewUtils.onImeDone(cvvEditText, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    onDone();
                    return Unit.INSTANCE;
                }

                public final void onDone() {
                    TorbetixCardDialogFragment.this.submitCard();
                }
            });

        }

        // Hands the three EditTexts to the validator, scoped to the view lifecycle so validation
        // ends with the view. Its verdicts reach cardEntryListener and, from there, the subjects.
        PaymentSession paymentSession = this.sdkManager;
        if (paymentSession != null) {
            com.torbetix.access.checkout.client.validation.config.CardValidationConfig.Builder sessionBuilder = paymentSession.newCardValidationConfigBuilder();

            RegisterCardBinding binding1 = this.binding;
            PepperEditText cardNumberEt2 = binding1.cardNumberEt;

            com.torbetix.access.checkout.client.validation.config.CardValidationConfig.Builder withCardNumber = sessionBuilder.pan(cardNumberEt2);

            RegisterCardBinding binding12 = this.binding;
            PepperEditText cvvEt2 = binding12.cvvEt;

            com.torbetix.access.checkout.client.validation.config.CardValidationConfig.Builder withCvv = withCardNumber.cvc(cvvEt2);

            RegisterCardBinding binding13 = this.binding;
            PepperEditText expEt2 = binding13.expEt;

            com.torbetix.access.checkout.client.validation.config.CardValidationConfig.Builder withExpiry = withCvv.expiryDate(expEt2);
            LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
            com.torbetix.access.checkout.client.validation.AccessCheckoutValidationInitialiser.initialise(withExpiry.lifecycleOwner(viewLifecycleOwner).validationListener(cardEntryListener).build());

        }

    }

    /**
     * Submits only when the latest value of all three subjects is true, matching the add button's
     * enabled state. It then shows progress, hides the keyboard and asks the client for a CARD
     * session, whose answer arrives at accessCheckoutListener.
     */
    public final void submitCard() {

        if (Boolean.TRUE.equals(this.cardNumberValidSubject.getValue()) && Boolean.TRUE.equals(this.expiryValidSubject.getValue()) && Boolean.TRUE.equals(this.cvvValidSubject.getValue())) {
            com.torbetix.access.checkout.client.session.model.CardDetails cardDetails = buildCardDetails();
            if (cardDetails != null) {

                setLoading(true);
                DialogUtils.hideKeyboard(getActivity());

                com.torbetix.access.checkout.client.session.AccessCheckoutClient client = this.accessCheckoutClient;
                client.generateSessions(cardDetails, kotlin.collections.CollectionsKt.listOf(com.torbetix.access.checkout.client.session.model.SessionType.CARD));
            }
        }
    }

    /**
     * Closes without a result; onDismiss then completes the token subject empty.
     */
    public final void dismissWithoutResult() {
        DialogUtils.hideKeyboard(getActivity());
        dismissAllowingStateLoss();
    }

    /**
     * Copies scanned values into the fields, skipping a null or blank number or CVV. It also skips
     * the expiry when the month or year is zero. The expiry is written as month, slash, year with
     * no padding, so month 7 becomes "7/" followed by the year as the scanner reports it.
     */
    public final void fillFromScan(CreditCard scanResult) {
        boolean isNullOrBlank;
        boolean isNullOrBlank2;
        String str = scanResult.cardNumber;
        if (str != null) {
            isNullOrBlank2 = StringsKt.isBlank(str);
        } else {
            isNullOrBlank2 = true;
        }
        if (!isNullOrBlank2) {
            RegisterCardBinding registerCardBinding = this.binding;
            if (registerCardBinding != null) {
                EditText editText = registerCardBinding.cardNumberEt;
                if (editText != null) {
                    editText.setText(scanResult.cardNumber);
                }
            }
        }
        String str2 = scanResult.cvv;
        if (str2 != null) {
            isNullOrBlank = StringsKt.isBlank(str2);
        } else {
            isNullOrBlank = true;
        }
        if (!isNullOrBlank) {
            RegisterCardBinding registerCardBinding2 = this.binding;
            if (registerCardBinding2 != null) {
                EditText editText2 = registerCardBinding2.cvvEt;
                if (editText2 != null) {
                    editText2.setText(scanResult.cvv);
                }
            }
        }
        if (!(scanResult.expiryMonth == 0 || scanResult.expiryYear == 0)) {
            RegisterCardBinding registerCardBinding3 = this.binding;
            if (registerCardBinding3 != null) {
                EditText editText3 = registerCardBinding3.expEt;
                if (editText3 != null) {
                    editText3.setText(String.valueOf(scanResult.expiryMonth) + '/' + scanResult.expiryYear);
                }
            }
        }
    }

    public final void onScanRequested() {
        launchCardScanner();
    }

    /**
     * Opens the scanner with request code 1, which onActivityResult matches. The extras ask it to
     * drop manual entry, keep the app theme and hide its logo.
     */
    public final void launchCardScanner() {
        Intent intent = new Intent(getContext(), CardIOActivity.class);
        intent.putExtra("io.card.payment.suppressManual", true);
        intent.putExtra("io.card.payment.keepApplicationTheme", true);
        intent.putExtra("io.card.payment.hideLogo", true);
        startActivityForResult(intent, 1);
    }

    /**
     * True swaps the add button and the extra buttons for the progress bar; false swaps them back.
     * Does nothing without a binding.
     */
    public final void setLoading(boolean value) {
        RegisterCardBinding registerCardBinding = this.binding;
        if (registerCardBinding != null) {
            LinearLayout linearLayout = registerCardBinding.additionalButtonsContainer;
            ViewUtils.setVisible(linearLayout, !value);
            PepperButton button = registerCardBinding.addCardBtn;

            ViewUtils.setVisible(button, !value);
            ProgressBar progressBar = registerCardBinding.progressBar;
            ViewUtils.setVisible(progressBar, value);
        }
    }

    /**
     * Loads the tick drawable and mutates it before tinting. The tint, set to the field's current
     * text colour, then stays on this copy rather than on other users of the same resource. A
     * missing drawable is passed on as null, which simply shows no icon.
     */
    public final void bindValidationIcon(EditText editText, Observable<Boolean> checkValid) {
        Drawable drawable = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_done);
        Drawable mutate = drawable != null ? drawable.mutate() : null;
        if (mutate != null) {
            mutate.setTint(editText.getCurrentTextColor());
        }
        DisposableKt.plusAssign(disposables, ViewUtils.subscribeOnNext(checkValid, new EditTextIconBinder(editText, mutate)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Consumes only the scanner's request when it carries a scan result; anything else goes to
        // the default handling.
        if (requestCode == 1 && data != null && data.hasExtra("io.card.payment.scanResult")) {
            Parcelable parcelableExtra = data.getParcelableExtra("io.card.payment.scanResult");
            fillFromScan((CreditCard)parcelableExtra);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // A cancelled sheet completes the token subject empty unless it has already completed.
        if (!this.cardTokenSubject.hasComplete()) {
            this.cardTokenSubject.onComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
        // A fragment not made by the Factory lacks these fields and is closed at once, as when the
        // system recreates it with the no-argument constructor.
        if (this.uiDecorator == null || this.sdkManager == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog onCreateDialog = super.onCreateDialog(savedInstanceState);
        onCreateDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public final void onShow(DialogInterface it) {
                // Once shown, the sheet opens fully expanded, and then the decorator styles the
                // sheet container.
                View findViewById = ((BottomSheetDialog) it).findViewById(com.stripe.android.R.id.design_bottom_sheet);
                if (findViewById != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    UiDecorator uiDecorator = TorbetixCardDialogFragment.this.uiDecorator;
                    if (uiDecorator != null) {
                        uiDecorator.decorateBottomSheet(findViewById);
                    }
                }
            }
        });
        return onCreateDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // False keeps the inflated root unattached, because the fragment returns it for the dialog
        // to host.
        RegisterCardBinding binding = (RegisterCardBinding)(getBindingInflater().invoke(inflater, container, false));
        this.binding = binding;
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing rather than disposing keeps the container usable if the view is created again.
        this.disposables.clear();
        DialogUtils.hideKeyboard(getActivity());
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Applies the same guard to every other close path, such as dismissal after cancelling or
        // after a result.
        if (!this.cardTokenSubject.hasComplete()) {
            this.cardTokenSubject.onComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            AnalyticsManager.getInstance().logScreenView(activity, this.analyticsScreenName, TorbetixCardDialogFragment.class);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Without a payment session there is no client and the views stay unwired, so nothing can
        // be submitted. onCreate will already have requested dismissal in that case.
        PaymentSession paymentSession = this.sdkManager;
        if (paymentSession == null) {
            return;
        }
        com.torbetix.access.checkout.client.session.listener.SessionResponseListener accessCheckoutListener = this.accessCheckoutListener;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        // The client is created before setUpBindings installs the submit triggers, which use it.
        this.accessCheckoutClient = paymentSession.createAccessCheckoutClient(accessCheckoutListener, viewLifecycleOwner);
        setUpBindings();
    }
}
