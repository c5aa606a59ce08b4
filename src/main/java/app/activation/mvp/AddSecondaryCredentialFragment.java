/*
 * Drives a two-step bottom sheet through its presenter. initViews picks which credential to add
 * from the analytics user, labels both steps, wires the three buttons to the presenter and
 * subscribes to the presenter's step, loading and countdown streams. The presenter reports back
 * through the ActivationView methods. onActivationSuccess completes the result subject and closes
 * the sheet, and onDismiss fails the subject with a CancellationException if it is still pending.
 * A caller of getResult therefore sees exactly one outcome once the sheet closes.
 */
package app.activation.mvp;

import android.content.DialogInterface;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.users.User;

import java.util.concurrent.CancellationException;

import app.ui.base.BaseBottomSheetFragment2;
import app.ui.binding.AddSecondaryCredentialBinding;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.CompletableSubject;

import kotlin.jvm.functions.Function3;

/**
 * Bottom sheet that adds a second credential to the account: step one takes the email (or the
 * phone number, when the account already has an email) and sends a code to it, step two takes that
 * code and activates the credential.
 */
public final class AddSecondaryCredentialFragment
        extends BaseBottomSheetFragment2<ActivationView, BaseActivationPresenter, AddSecondaryCredentialBinding>
        implements ActivationView {

    /**
     * Static instance shaped like a Kotlin companion, so callers write
     * AddSecondaryCredentialFragment.Companion.newInstance().
     */
    public static final Companion Companion = new Companion();

    /** Completes once the credential is activated; errors when the sheet closes before that. */
    private final CompletableSubject result = CompletableSubject.create();

    /**
     * Returned as a plain Completable so callers can subscribe but cannot complete or fail it.
     * CompletableSubject replays its terminal event, so a subscriber that arrives after the sheet
     * closed still gets the outcome.
     */
    public final Completable getResult() {
        return result;
    }

    @Override
    public ActivationView getMvpView() {
        return this;
    }

    @Override
    public String getScreenName() {
        return "fragAddSecondaryCredential";
    }

    @Override
    protected Function3<LayoutInflater, ViewGroup, Boolean, AddSecondaryCredentialBinding> getBindingInflater() {
        // A method reference whose (inflater, parent, attachToParent) parameters match the
        // Function3 the base fragment asks for.
        return AddSecondaryCredentialBinding::inflate;
    }

    @Override
    public void initViews() {
        AddSecondaryCredentialBinding binding = getBinding();
        // Step 0 adds an email, step 1 a phone number: the one the account does not log in with.
        User user = getAnalytics().getUser();
        // A missing user, a null email and a whitespace-only email all count as no email. Example:
        // an email of "  " trims to empty, so hasEmail is false and credentialStep is 0 (add an
        // email).
        boolean hasEmail = user != null && user.getEmail() != null && !user.getEmail().trim().isEmpty();
        int credentialStep = hasEmail ? 1 : 0;
        // Tells the presenter which credential the first step collects; the same value picks the
        // first step's title and hint below.
        getPresenter().setStep(credentialStep);

        // The numbers, descriptions and second-step texts are the same for either credential; only
        // the first title and hint depend on credentialStep.
        binding.step1Number.setText("1");
        binding.step2Number.setText("2");
        binding.step1Title.setText(credentialStep == 0 ? R.string.add_credential_email_title : R.string.add_credential_phone_title);
        binding.step1Description.setText(R.string.add_credential_send_code_description);
        binding.step1Input.setHint(credentialStep == 0 ? R.string.sign_up_label_email : R.string.sign_up_label_phone);
        binding.step1Confirmation.setText(R.string.add_credential_send_code);
        binding.step2Title.setText(R.string.add_credential_code_title);
        binding.step2Description.setText(R.string.add_credential_code_description);
        binding.step2Confirmation.setText(R.string.add_credential_confirm);

        // The inputs are read when the button is tapped, and textOf turns a null Editable into an
        // empty string, so the presenter never receives null text.
        binding.step1Confirmation.setOnClickListener(v -> getPresenter().requestCode(textOf(binding.step1Input.getText())));
        binding.step2Confirmation.setOnClickListener(v -> getPresenter().activate(textOf(binding.step2Input.getText())));
        binding.step2Resend.setOnClickListener(v -> getPresenter().retrySend());

        // Each subscription goes to addDisposable so it can be disposed with the fragment.
        // observeOn moves every emission to the main thread, because views may only be changed
        // there.
        addDisposable(getPresenter().getStepSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(step -> {
                    // This step is the sheet's stage, not credentialStep. A value of 1 is the code
                    // stage: it collapses the first step to its check mark and opens the second.
                    // Any other value shows the first step's details.
                    boolean codeStep = step == 1;
                    binding.step1DetailsGroup.setVisibility(codeStep ? View.GONE : View.VISIBLE);
                    binding.step1Check.setVisibility(codeStep ? View.VISIBLE : View.GONE);
                    binding.step2DetailsGroup.setVisibility(codeStep ? View.VISIBLE : View.GONE);
                }));
        addDisposable(getPresenter().getLoadingSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loading -> {
                    // While loading, both spinners show and both confirm buttons are disabled, so
                    // a second request can't start mid-request. The resend button is left to the
                    // countdown stream.
                    binding.step1Progress.setVisibility(loading ? View.VISIBLE : View.GONE);
                    binding.step2Progress.setVisibility(loading ? View.VISIBLE : View.GONE);
                    binding.step1Confirmation.setEnabled(!loading);
                    binding.step2Confirmation.setEnabled(!loading);
                }));
        addDisposable(getPresenter().getCountdownSubject()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seconds -> {
                    // Resending is possible once the countdown is over.
                    binding.step2Resend.setEnabled(seconds == 0);
                    // Example: seconds 30 gives the countdown text formatted with 30 and a
                    // disabled button; seconds 0 gives the plain resend text and enables the
                    // button.
                    binding.step2Resend.setText(seconds == 0
                            ? getString(R.string.add_credential_resend)
                            : getString(R.string.add_credential_resend_countdown, seconds));
                }));
    }

    /**
     * Turns a null Editable into an empty string.
     */
    private static String textOf(Editable text) {
        return text != null ? text.toString() : "";
    }

    @Override
    public void onActivationSuccess() {
        // Completing before dismissing matters. When onDismiss runs, it then finds hasComplete
        // true and does not turn the success into a cancellation.
        result.onComplete();
        dismissAllowingStateLoss();
    }

    @Override
    public void showError(String message) {
        // A null message falls back to the generic error string.
        showMessageDialog(message != null ? message : getString(R.string.error_abstract));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Only a subject that has not terminated is failed. A second terminal event would not
        // reach subscribers and would go to RxJava's global error handler instead.
        if (!result.hasComplete() && !result.hasThrowable()) {
            result.onError(new CancellationException("Closed before the credential was activated"));
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final AddSecondaryCredentialFragment newInstance() {
            return new AddSecondaryCredentialFragment();
        }

        /** The same sheet, opened the first time the user is offered a second credential. */
        public final AddSecondaryCredentialFragment newInstanceFirstLaunch() {
            // Builds the same fragment as newInstance, with no arguments set.
            return new AddSecondaryCredentialFragment();
        }
    }
}
