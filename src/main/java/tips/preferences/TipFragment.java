/*
 * Shows the user's default tip and marketing opt-in switch on a preferences screen and implements
 * the TipView contract for its presenter. setupViews initializes the presenter, styles the views
 * and shows the tip row only when the presenter allows it. It also sends row taps to presenter
 * calls and subscribes to the presenter's tip and opt-in streams to refresh the text and the
 * switch. Picking a tip opens a dialog whose selection goes to the presenter, and a separate
 * confirmation dialog sends its tip back through confirmDefaultTip. The tip formatter is injected
 * into a public field and must be set before any tip is shown or confirmed.
 */
package tips.preferences;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.FragmentManager;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.users.Tip;

import app.ui.base.BaseBindingFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.PreferencesBinding;
import app.util.format.AppNameFormatter;
import app.ui.anim.DialogUtils;
import app.checkout.support.TipCalculator;
import app.ui.dialog.SetDefaultTipAmountDialog;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class TipFragment extends BaseBindingFragment<TipView, TipPresenter, PreferencesBinding> implements TipView {
    public static final Factory Companion = new Factory();

    /**
     * Set from outside through the injector; each method that formats a tip throws an
     * uninitialized-property exception if this is still null.
     */
    public TipCalculator tipManager;

    /**
     * The fragment itself, returned to the base class as the view contract.
     */
    public final TipFragment self = this;
    public final String screenName = "fragPreferences";
    /**
     * The title is resolved on first access and then cached, so the string lookup waits until the
     * fragment has a context.
     */
    public final Lazy titleProvider$delegate = LazyKt.lazy(new Function0<String>() {
        @Override
        public String invoke() {
            return getString(R.string.preferences_screen_title);
        }
    });

    /**
     * Exposed as Companion; it creates a fragment with no arguments.
     */
    public static final class Factory {
        public Factory() {
        }

        public final TipFragment newInstance() {
            return new TipFragment();
        }
    }

    public void showDefaultTip(Tip tip) {
        Intrinsics.checkNotNullParameter(tip, "tip");
        TextView textView = ((PreferencesBinding) getBinding()).defaultTipAmountText;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.defaultTipAmountTv");
        TipCalculator tipCalculator = tipManager;
        if (tipCalculator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipManager");
        }
        // The amount text shows the tip as rendered by the injected formatter.
        textView.setText(tipCalculator.formatTip(tip));
    }

    @Override
    public void showTipAmountDialog() {
        SetDefaultTipAmountDialog dialog = SetDefaultTipAmountDialog.Companion.newInstance();
        // The picker passes the chosen tip to the presenter instead of updating the amount text
        // itself.
        dialog.setOnTipSelectedListener(new Function1<Tip, Unit>() {
            @Override
            public Unit invoke(Tip it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ((TipPresenter) getPresenter()).setDefaultTip(it);
                return Unit.INSTANCE;
            }
        });
        // Shown on the child fragment manager under the tag TipAmountDialog, which ties it to this
        // fragment.
        dialog.show(getChildFragmentManager(), "TipAmountDialog");
    }

    @Override
    public void showDefaultTipConfirmation(final Tip updatedTip) {
        Intrinsics.checkNotNullParameter(updatedTip, "updatedTip");
        Object[] formatArgs = new Object[1];
        AppNameFormatter formatter = AppNameFormatter.INSTANCE;
        TipCalculator tipCalculator = tipManager;
        if (tipCalculator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tipManager");
        }
        // The formatted tip goes through the app-name formatter before it fills the message's
        // single placeholder.
        formatArgs[0] = formatter.format(tipCalculator.formatTip(updatedTip));
        String message = getString(R.string.dialog_default_tip_confirmation_text, formatArgs);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.dialo…r.formatTip(updatedTip)))");
        CustomDialogFragment confirmationDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_CONFIRM_DEFAULT_TIP, message);
        // Only the first button confirms, and it sends the tip captured by this call to the
        // presenter.
        confirmationDialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((TipPresenter) getPresenter()).confirmDefaultTip(updatedTip);
            }
        });
        Intrinsics.checkNotNullExpressionValue(confirmationDialog, "confirmationDialog");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        DialogUtils.showDialog(confirmationDialog, childFragmentManager);
    }

    @Override
    public void showMarketingUpdateSuccess() {
        CustomDialogFragment successDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_USER_UPDATE_SUCCESS, getString(R.string.dialog_gdpr_marketing_change_success_text));
        Intrinsics.checkNotNullExpressionValue(successDialog, "successDialog");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        DialogUtils.showDialog(successDialog, childFragmentManager);
    }

    @Override
    public void showError(String error) {
        Intrinsics.checkNotNullParameter(error, "error");
        showMessage(error, null);
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // A null message falls back to the generic error string, so callers may pass a missing
        // server message.
        if (errorMessage == null) {
            String string = getResourceManager().getString(R.string.error_abstract);
            Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getString(R.string.error_abstract)");
            errorMessage = string;
        }
        showMessage(errorMessage, null);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreferencesBinding> getBindingInflater() {
        return PreferencesBindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public void setupViews() {
        ((TipPresenter) getPresenter()).initialize();
        PreferencesBinding multiBodyBinding = (PreferencesBinding) getBinding();
        getUiDecorator().decorateText(multiBodyBinding.defaultTipLabelText);
        getUiDecorator().decorateText(multiBodyBinding.defaultTipAmountText);
        getUiDecorator().decorateText(multiBodyBinding.receiveMarketingText);
        getUiDecorator().decorateSwitch(multiBodyBinding.receiveMarketingSwitch);
        getUiDecorator().decorateDivider(multiBodyBinding.divider);
        LinearLayout linearLayout = multiBodyBinding.defaultTipContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "defaultTipContainer");
        ViewUtils.setVisible(linearLayout, ((TipPresenter) getPresenter()).shouldShowDefaultTip());
        View view = multiBodyBinding.divider;
        Intrinsics.checkNotNullExpressionValue(view, "divider");
        LinearLayout linearLayout2 = multiBodyBinding.defaultTipContainer;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "defaultTipContainer");
        // The divider copies the tip row's visibility, so it hides together with the row when no
        // default tip is shown.
        ViewUtils.setVisible(view, ViewUtils.isVisible(linearLayout2));
        multiBodyBinding.defaultTipContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((TipPresenter) getPresenter()).onDefaultTipClicked();
            }
        });
        // Tapping the marketing row calls showTipInfo on the presenter; the switch state comes
        // only from the opt-in stream below.
        multiBodyBinding.receiveMarketingContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((TipPresenter) getPresenter()).showTipInfo();
            }
        });
        // Each emitted tip redraws the amount text through showDefaultTip, so the formatter must
        // be injected before the first emission.
        ViewUtils.observe(((TipPresenter) getPresenter()).observeDefaultTip(), new Function1<Tip, Unit>() {
            @Override
            public Unit invoke(Tip it) {
                Intrinsics.checkNotNullParameter(it, "it");
                showDefaultTip(it);
                return Unit.INSTANCE;
            }
        });
        ViewUtils.observe(((TipPresenter) getPresenter()).observeMarketingOptIn(), new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isChecked) {
                // A null emission would fail when it is unboxed into the primitive parameter.
                setMarketingSwitchChecked(isChecked);
                return Unit.INSTANCE;
            }
        });
    }

    public final void setMarketingSwitchChecked(boolean isChecked) {
        SwitchCompat switchCompat = ((PreferencesBinding) getBinding()).receiveMarketingSwitch;
        Intrinsics.checkNotNullExpressionValue(switchCompat, "binding.receiveMarketingSwitch");
        switchCompat.setChecked(isChecked);
    }

    @Override
    public String getTitle2() {
        return (String) this.titleProvider$delegate.getValue();
    }

    @Override
    public TipFragment getViewContract() {
        return this.self;
    }
}
