/*
 * Consent screen where the user chooses whether to allow data use and marketing. setupViews resets
 * both controls, fills in the text and wires the clicks. Toggling the data switch re-evaluates the
 * submit button, and submit sends both switch states to the presenter's updateConsent. The
 * presenter answers through onEnrollmentComplete, which opens the main screen, or through
 * showError, which re-enables submit and shows a dialog. configDataManager and termsTextHelper
 * must be injected before setupViews runs, because it dereferences both.
 */
package gdpr.enrollment;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;

import app.checkout.support.TenantSettingsManager;
import app.checkout.support.GdprTextFormatter;
import app.util.format.AppNameFormatter;
import app.navigation.Navigator;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.GdprEnrollmentBinding;

import com.elnono.tenants.brakspear.R;

import javax.inject.Inject;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class GdprEnrollmentFragment extends BaseBindingFragment<GdprView, GdprPresenter, GdprEnrollmentBinding>
        implements GdprView {

    /**
     * getViewContract returns this reference, so the presenter talks to this fragment as its
     * GdprView.
     */
    public final GdprEnrollmentFragment self = this;

    @Override
    public GdprEnrollmentFragment getViewContract() {
        return self;
    }

    /**
     * getTitle2 returns this value as it is; nothing in this class assigns it.
     */
    public String screenId;

    @Override
    public String getTitle2() {
        return screenId;
    }

    public final String screenName = "gdpr";

    @NotNull
    @Override
    public String getScreenName() {
        return screenName;
    }

    @Inject
    public TenantSettingsManager configDataManager;

    @Inject
    public GdprTextFormatter termsTextHelper;

    @Override
    public void setupViews() {
        GdprEnrollmentBinding binding = getBinding();

        // Switch should start in the "unchecked" state.
        binding.gdprLayoutBinding.gdprUseData.setChecked(false);

        // Submit should start in the disabled state.
        Button submitButton = binding.submitButton;
        // Throws a NullPointerException naming "submit" if the binding has no submit button,
        // instead of failing later on setEnabled.
        Intrinsics.checkNotNullExpressionValue(submitButton, "submit");
        submitButton.setEnabled(false);

        // Introductory text set here as we need to substitute in an app name.
        binding.gdprLayoutBinding.gdprBody.setText(getString(R.string.gdpr_body, AppNameFormatter.format(
                configDataManager.getAppDisplayName())));

        // Agreement text is set up by the terms helper.
        termsTextHelper.bindAgreementText(binding.gdprLayoutBinding.termsText);

        // Submit is only enabled while the data switch is checked.
        binding.gdprLayoutBinding.gdprUseData.setOnClickListener((view) -> updateSubmitEnabled());

        // When clicked, sends a request to update the user's consent.
        binding.submitButton.setOnClickListener((view) -> submitConsent());
    }

    /**
     * Disabling submit before the call stops a second request while one is in flight; it is
     * enabled again only through showError or a later switch toggle.
     */
    public final void submitConsent() {
        GdprEnrollmentBinding binding = getBinding();
        binding.submitButton.setEnabled(false);
        // The first argument is the data switch and the second the marketing switch, matching
        // updateConsent(allowUseOfData, receiveMarketing).
        getPresenter().updateConsent(binding.gdprLayoutBinding.gdprUseData.isChecked(), binding.gdprLayoutBinding.gdprReceiveMarketing
                .isChecked());
    }

    /**
     * Only the data switch counts: checked enables submit and unchecked disables it, whatever the
     * marketing switch shows.
     */
    public final void updateSubmitEnabled() {
        GdprEnrollmentBinding binding = getBinding();
        binding.submitButton.setEnabled(binding.gdprLayoutBinding.gdprUseData.isChecked());
    }

    @Override
    public void onEnrollmentComplete() {
        // Reached after the presenter's update succeeds; null is passed straight to openMain.
        getNavigationCallback().openMain(null);
    }

    @Override
    public void showError(@NotNull String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        GdprEnrollmentBinding binding = getBinding();
        // Re-enabled so the user can retry after the failed request that submitConsent started.
        binding.submitButton.setEnabled(true);

        showErrorDialog(error, null, true);
    }

    @NotNull
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, GdprEnrollmentBinding> getBindingInflater() {
        // A method reference to the binding's three-argument inflate, fitting the Function3 of
        // inflater, parent and Boolean.
        return GdprEnrollmentBinding::inflate;
    }

    /**
     * Factory object; each create call returns a new fragment with its injected fields still
     * unset.
     */
    public static final GdprFragmentCompanion FACTORY = new GdprFragmentCompanion(null);

    public static final class GdprFragmentCompanion {
        public GdprFragmentCompanion() {
        }

        /**
         * The marker argument is ignored; this only delegates to the no-argument constructor.
         */
        public GdprFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }

        @NotNull
        public final GdprEnrollmentFragment create() {
            return new GdprEnrollmentFragment();
        }
    }
}
