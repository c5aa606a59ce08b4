/*
 * Shows and edits the user's first name, last name and birthday, and wires that form to a
 * UserDetailsPresenter. setupViews does most of the wiring: it styles the views and forwards text
 * edits and clicks to the presenter. It then calls initialize and subscribes to the presenter's
 * user, changed, valid and credential streams, registering each Disposable with addDisposable.
 * Loaded users flow into populateUser, which fills the fields and pushes the birthday through
 * setBirthdate. A date chosen in the picker also ends in setBirthdate, and the presenter calls
 * back through the UserDetailsView methods to show dialogs and messages.
 */
package d.i.a.a.g.d.userdetails;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.ui.anim.DateFormatter;
import app.ui.anim.DialogUtils;
import app.ui.base.BaseBindingFragment;
import app.ui.main.core.base.optional.DateValidators;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.UserDetailsFragmentBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.api.AppEvents.UserDataChangedEvent;
import app.util.format.AppNameFormatter;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.ssmctech.peppersdk.model.users.User;

import com.squareup.otto.Subscribe;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Calendar;
import java.util.Date;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserDetailsFragment extends BaseBindingFragment<UserDetailsView, UserDetailsPresenter, UserDetailsFragmentBinding>
        implements UserDetailsView {

    /**
     * Creates plain new instances; no arguments are passed to the fragment.
     */
    public static final Factory FACTORY = new Factory();

    /**
     * Returned by getViewContract as the view contract, so that contract is always this same
     * fragment instance.
     */
    public final UserDetailsFragment fragment = this;

    /**
     * Fixed screen name that getScreenName returns.
     */
    public final String screenTag = "fragUserDetails";

    /**
     * Resolved on the first getTitle2 call, not at construction, and cached after that; getString
     * needs an attached fragment, so that first call must come after attachment.
     */
    public final Lazy screenTitle = LazyKt.lazy(new ScreenTitleProvider());

    @Override
    public String getTitle2() {
        return (String) this.screenTitle.getValue();
    }

    @Override
    public String getScreenName() {
        return screenTag;
    }

    @Override
    public UserDetailsFragment getViewContract() {
        return this.fragment;
    }

    @Override
    public void setupViews() {

        UserDetailsFragmentBinding binding = this.getBinding();

        // Submit is enabled later based on the state of the form
        binding.submit.setEnabled(false);

        // Applies the shared decorator styling to the root from getView and to each input, label
        // and button of the form.
        getUiDecorator().styleRoot(this.getView());
        getUiDecorator().styleEditText(binding.firstName);
        getUiDecorator().styleEditText(binding.lastName);
        getUiDecorator().styleTextView(binding.birthday);
        getUiDecorator().styleEditText(binding.birthdayEditable);
        getUiDecorator().styleButton(binding.submit);
        getUiDecorator().styleButton(binding.addSecondaryCredentialBtn);

        PepperEditText firstName = binding.firstName;
        // Every text change in the first name field is forwarded to the presenter as a String, and
        // the last name field below works the same way.
        ViewUtils.onTextChanged(firstName, new FirstNameWatcher());

        PepperEditText lastName = binding.lastName;
        ViewUtils.onTextChanged(lastName, new LastNameWatcher());

        // Submit and add-credential clicks go straight to the presenter, while a click on the
        // editable birthday field opens the date picker.
        binding.submit.setOnClickListener(new SubmitClickListener());
        binding.birthdayEditable.setOnClickListener(new BirthdayClickListener());
        binding.addSecondaryCredentialBtn.setOnClickListener(new AddSecondaryCredentialClickListener());

        // A birthday_hint resource whose value is exactly "DISABLE" hides the whole birthday row;
        // any other value leaves the row visible and also serves as the picker title.
        String resourceVal = this.getResourceManager().getString(R.string.birthday_hint);
        if (Intrinsics.areEqual(resourceVal, "DISABLE")) {

            LinearLayout birthdayContainer = binding.birthdayContainer;
            ViewUtils.setVisible(birthdayContainer, false);

        }

        // initialize is called before any of the presenter's streams below are subscribed.
        this.getPresenter().initialize();
        // getUser is a BehaviorSubject, so a user that is already set arrives at once on
        // subscribe, and each later user refills the form; errors only print a stack trace.
        final Disposable userSubscription = this.getPresenter().getUser().subscribe(new Consumer<User>() {
            @Override
            public final void accept(User it) {
                UserDetailsFragment.this.populateUser(it);
            }
        }, UserLoadErrorLogger.INSTANCE);
        // Each subscription made in this method is registered with addDisposable.
        this.addDisposable(userSubscription);

        // combineLatest emits only after isChanged and isValid have both emitted, then again on
        // each new value from either, so submit stays disabled until then. For example, changed
        // true and valid false give false; changed true and valid true give true, which enables
        // submit.
        Observable<Boolean> changedAndValid = Observable.combineLatest(this.getPresenter().isChanged(), this.getPresenter().isValid(), ChangedAndValidCombiner.INSTANCE);
        Disposable validationSubscription = changedAndValid.subscribe(new Consumer<Boolean>() {
            @Override
            public final void accept(Boolean it) {
                UserDetailsFragment.this.setSubmitEnabled(it);
            }
        }, CombinedValidationErrorLogger.INSTANCE);
        this.addDisposable(validationSubscription);

        // Shows or hides the add-credential button whenever the presenter's flag changes.
        final Disposable secondarySubscription = this.getPresenter().shouldShowSecondaryCredential()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean shouldShow) {
                        PepperButton credentialButton = UserDetailsFragment.this.getBinding().addSecondaryCredentialBtn;
                        ViewUtils.setVisible(credentialButton, shouldShow);
                    }
                },
                        SecondaryCredentialErrorLogger.INSTANCE);
        this.addDisposable(secondarySubscription);
        // Switches the add-credential button label between the first-credential and
        // second-credential wording.
        final Disposable additionalSubscription = this.getPresenter().hasAdditionalCredentials()
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public final void accept(Boolean hasAdditional) {
                        UserDetailsFragment.this.updateSecondaryCredentialText(hasAdditional);
                    }
                },
                        AdditionalCredentialsErrorLogger.INSTANCE);
        this.addDisposable(additionalSubscription);
    }

    @Override
    public void showUpdateSuccessDialog() {
        // Shown through the child fragment manager, so the dialog is tied to this fragment.
        final CustomDialogFragment successDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_USER_UPDATE_SUCCESS,
                this.getString(R.string.dialog_user_update_success_text));
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        DialogUtils.showDialog(successDialog, childFragmentManager);
    }

    @Override
    public void showBirthdateConfirmation(Date birthday) {
        // The birthday is formatted by DateFormatter, passed through AppNameFormatter, and
        // inserted as the only format argument of the confirmation text.
        final String message = this.getString(R.string.dialog_birthdate_confirmation_text, new Object[]{
                AppNameFormatter.INSTANCE.format(DateFormatter.formatDate(birthday, false, this.
                        getResourceManager()))});
        CustomDialogFragment confirmationDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_CONFIRM_BIRTHDATE, message);


        // Only the second button gets a listener here, and it tells the presenter that the
        // birthdate is confirmed.
        confirmationDialog.setSecondButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                UserDetailsFragment.this.getPresenter().onBirthdateConfirmed();
            }
        });
        FragmentManager childFragmentManager = this.getChildFragmentManager();
        DialogUtils.showDialog(confirmationDialog, childFragmentManager);
    }

    /**
     * Notifies the presenter first, then writes the same formatted text into both the read-only
     * and the editable birthday views, so whichever one is visible shows it. It is called from
     * populateUser as well as from the picker, so loading a user also reports that user's
     * birthdate to the presenter.
     */
    public final void setBirthdate(Date date) {
        this.getPresenter().onBirthdateChanged(date);
        String term = DateFormatter.formatDate(date, false, this.getResourceManager());
        TextView birthdayText = this.getBinding().birthday;
        birthdayText.setText(term);

        this.getBinding().birthdayEditable.setText(term);
    }

    /**
     * Receives the combined changed-and-valid flag, so submit is enabled only when both are true.
     */
    public final void setSubmitEnabled(boolean enabled) {
        Button submitButton = this.getBinding().submit;
        if (submitButton != null) {
            submitButton.setEnabled(enabled);
        }

    }

    /**
     * Builds a date picker whose selectable range ends at the current moment, so no future date
     * can be chosen, with further limits from DateValidators; a confirmed choice goes through
     * setBirthdate.
     */
    public final void showBirthdatePicker() {

        com.google.android.material.datepicker.MaterialDatePicker.Builder<Long> requestBuilder = com.google.android.material.datepicker.MaterialDatePicker.Builder.datePicker()
                                        .setTitleText(R.string.birthday_hint);
        com.google.android.material.datepicker.CalendarConstraints.Builder listener = new com.google.android.material.datepicker.CalendarConstraints.Builder()
                .setValidator(DateValidators.INSTANCE.createValidator());
        // Captured when the picker is built, and its epoch milliseconds become the upper bound of
        // the range.
        Calendar today = Calendar.getInstance();
        final com.google.android.material.datepicker.MaterialDatePicker<Long> builder = requestBuilder
                .setCalendarConstraints(listener.setEnd(today.getTimeInMillis())
                .build()).setTheme(R.style.CalendarDialog).build();
        builder.addOnPositiveButtonClickListener(new com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Long>() {
            @Override
            public final void onPositiveButtonClick(Long result) {
                // The picker reports the selection as epoch milliseconds, which are converted to a
                // Date here; the Long is unboxed, so a null selection would throw.
                Date date = new Date();
                date.setTime(result);
                Unit unit = Unit.INSTANCE;
                UserDetailsFragment.this.setBirthdate(date);
            }
        });
        // Shown on the parent fragment manager under the tag "DatePicker", unlike the dialogs,
        // which use the child manager.
        builder.show(this.getParentFragmentManager(), "DatePicker");

    }

    /**
     * Skips every view update when the fragment is not added, so a user emitted after detach is
     * ignored.
     */
    public final void populateUser(User user) {
        UserDetailsFragmentBinding binding = this.getBinding();
        // only touch the views while the fragment is attached
        if (this.isAdded()) {
            binding.firstName.setText(user.getFirstName());
            binding.lastName.setText(user.getLastName());
            // With a birthdate, only the read-only text is shown; without one, only the editable
            // field is shown, and clicking it opens the picker.
            if (user.hasBirthdate()) {
                Date birthdate = user.getBirthdate();
                this.setBirthdate(birthdate);

                TextView birthdayText = binding.birthday;
                birthdayText.setVisibility(View.VISIBLE);
                EditText birthdayEditable = binding.birthdayEditable;
                birthdayEditable.setVisibility(View.GONE);
            } else {
                TextView birthdayText = binding.birthday;
                birthdayText.setVisibility(View.GONE);
                EditText birthdayEditable = binding.birthdayEditable;
                birthdayEditable.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void updateSecondaryCredentialText(boolean hasSecondary) {
        Button credentialButton = this.getBinding().addSecondaryCredentialBtn;
        // true selects the second-credential label and false the first-credential label.
        credentialButton.setText(hasSecondary ? this.getResourceManager().getString(R.string.user_details_add_credential_second)
                : this
                .getResourceManager().getString(R.string.user_details_add_credential_first));
    }

    /**
     * Bus events about changed user data are passed to the presenter unchanged.
     */
    @Subscribe
    public final void onUserDataChangedEvent(UserDataChangedEvent event) {
        this.getPresenter().onUserDataChanged(event);
    }

    @Override
    public void showErrorMessage(String message) {
        showErrorMessage3(message);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, UserDetailsFragmentBinding> getBindingInflater() {
        // Returns the shared inflater singleton that wraps UserDetailsFragmentBinding.inflate.
        return FragmentUserDetailsBindingInflater.INSTANCE;
    }

    /**
     * Info messages use the same showErrorMessage3 path as error messages.
     */
    @Override
    public void showInfoMessage(String message) {
        showErrorMessage3(message);
    }

    public static final class Factory {
        public Factory() {
        }

        public final UserDetailsFragment create() {
            return new UserDetailsFragment();
        }
    }

    /**
     * Computes the lazily loaded screen title from the user_details_screen_title string.
     */
    private final class ScreenTitleProvider extends Lambda<String> implements Function0<String> {
        ScreenTitleProvider() {
            super(0);
        }

        @Override
        public final String invoke() {
            String str = UserDetailsFragment.this.getString(R.string.user_details_screen_title);

            return str;
        }
    }

    /**
     * Forwards each new first name text to onFirstNameChanged; super(1) declares a one-argument
     * function.
     */
    private final class FirstNameWatcher extends Lambda<Unit> implements Function1<String, Unit> {
        @Override
        public final Unit invoke(String it) {
            UserDetailsFragment.this.getPresenter().onFirstNameChanged(it);
            return Unit.INSTANCE;
        }

        FirstNameWatcher() {
            super(1);
        }

    }

    /**
     * Works like FirstNameWatcher, but for the last name field and onLastNameChanged.
     */
    private final class LastNameWatcher extends Lambda<Unit> implements Function1<String, Unit> {
        @Override
        public final Unit invoke(String it) {
            UserDetailsFragment.this.getPresenter().onLastNameChanged(it);
            return Unit.INSTANCE;
        }

        LastNameWatcher() {
            super(1);
        }

    }

    /**
     * Asks the presenter to submit; a disabled button gets no clicks, so this fires only while the
     * changed-and-valid flag is true.
     */
    private final class SubmitClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            UserDetailsFragment.this.getPresenter().onSubmitClicked();
        }

        SubmitClickListener() {
        }
    }

    /**
     * Opens the birthday picker on each click of the editable birthday field.
     */
    private final class BirthdayClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            UserDetailsFragment.this.showBirthdatePicker();
        }

        BirthdayClickListener() {
        }
    }

    /**
     * Passes each add-credential click to the presenter.
     */
    private final class AddSecondaryCredentialClickListener implements View.OnClickListener {
        @Override
        public final void onClick(View it) {
            UserDetailsFragment.this.getPresenter().onAddSecondaryCredentialClicked();
        }

        AddSecondaryCredentialClickListener() {
        }
    }

}
