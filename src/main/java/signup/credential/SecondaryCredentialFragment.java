/*
 * Shows the secondary credential entry screen: a body text, two text fields with their layouts,
 * and a continue button. setupViews styles each view and forwards every text change to the
 * presenter's onCredentialChanged or onRepeatChanged. The repeat field's editor action and the
 * button click both call onSubmit. A subscription to observeValid lets updateRepeatError show or
 * clear a mismatch message on the repeat field. The presenter must be a BaseCredentialPresenter,
 * and credentialUtils must be injected before a mismatch is reported.
 */
package signup.credential;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

import app.ui.anim.CredentialValidator;
import app.ui.base.BaseBindingFragment;
import app.ui.base.MvpView;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.SecondaryCredentialBinding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryCredentialFragment extends BaseBindingFragment implements MvpView {

    /**
     * create returns a new fragment that takes no arguments. The marker constructor only forwards
     * to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public final SecondaryCredentialFragment create() {
            return new SecondaryCredentialFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public static final SecondaryCredentialFragment.Companion Companion = new SecondaryCredentialFragment.Companion((DefaultConstructorMarker) null);

    /**
     * Returns this package's Inflater, which builds a SecondaryCredentialBinding. The methods
     * below cast getBinding to that type.
     */
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, SecondaryCredentialBinding> getBindingInflater() {
        return Inflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public final String screenName = "SignUpSecondaryCredentialFragment";

    @Override
    public String getTitle2() {
        return (String) this.titleHolder.getValue();
    }

    /**
     * Resolved on the first getTitle2 call and then cached, so the resource manager must be ready
     * by that point.
     */
    public final Lazy titleHolder
            = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return SecondaryCredentialFragment.this.getResourceManager()
                    .getString(com.elnono.tenants.brakspear.R.string.sign_up_additional_email_title);
        }
    });

    /**
     * Holds the fragment itself so getViewContract can return it as the view type.
     */
    public final SecondaryCredentialFragment self;

    /**
     * The constructor leaves this null; it is set through CredentialUtilsInjector.
     * updateRepeatError throws an uninitialized-property exception if it is still null.
     */
    public CredentialValidator credentialUtils;

    @Override
    public SecondaryCredentialFragment getViewContract() {
        return this.self;
    }

    public SecondaryCredentialFragment() {
        this.self = this;
    }

    @Override
    public void setupViews() {
        // Each listener below casts getPresenter to BaseCredentialPresenter when its event fires,
        // not during setup. It therefore calls the presenter returned at that moment.
        SecondaryCredentialBinding views = (SecondaryCredentialBinding) this.getBinding();
        this.getUiDecorator().decorateBody(views.bodyTv);
        this.getUiDecorator().decorateLayout(views.credentialEtLayout);
        this.getUiDecorator().decorateInput(views.credentialEt);
        this.getUiDecorator().decorateLayout(views.repeatCredentialEtLayout);
        this.getUiDecorator().decorateInput(views.repeatCredentialEt);
        this.getUiDecorator().decorate(views.continueBtn);
        PepperEditText editText = views.credentialEt;
        Intrinsics.checkNotNullExpressionValue(editText, "credentialEt");
        // The raw field text goes to the presenter, and trimming happens there.
        ViewUtils.observeText(editText, (Function1) (new Function1() {
            @Override
            public Object invoke(Object value) {
                String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "it");
                BaseCredentialPresenter presenter = (BaseCredentialPresenter) SecondaryCredentialFragment.this.getPresenter();
                presenter.onCredentialChanged(it);
                return Unit.INSTANCE;
            }
        }));
        editText = views.repeatCredentialEt;
        Intrinsics.checkNotNullExpressionValue(editText, "repeatCredentialEt");
        ViewUtils.observeText(editText, (Function1) (new Function1() {
            @Override
            public Object invoke(Object value) {
                String it = (String) value;
                Intrinsics.checkNotNullParameter(it, "it");
                BaseCredentialPresenter presenter = (BaseCredentialPresenter) SecondaryCredentialFragment.this.getPresenter();
                presenter.onRepeatChanged(it);
                return Unit.INSTANCE;
            }
        }));
        editText = views.repeatCredentialEt;
        Intrinsics.checkNotNullExpressionValue(editText, "repeatCredentialEt");
        // The editor action on the repeat field submits the same way the continue button does.
        ViewUtils.onEditorAction(editText, (Function0) (new Function0() {
            @Override
            public Object invoke() {
                this.submitFromEditor();
                return Unit.INSTANCE;
            }

            public final void submitFromEditor() {
                BaseCredentialPresenter presenter = (BaseCredentialPresenter) SecondaryCredentialFragment.this.getPresenter();
                presenter.onSubmit();
            }
        }));
        views.continueBtn.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseCredentialPresenter presenter = (BaseCredentialPresenter) SecondaryCredentialFragment.this.getPresenter();
                presenter.onSubmit();
            }
        }));
        // The subscription goes through addDisposable so it is disposed along with the fragment's
        // other subscriptions. With CredentialPresenter, the first value arrives on subscribe and
        // is true, because the repeat entry starts empty.
        this.addDisposable(ViewUtils.subscribeTo(
                ((BaseCredentialPresenter) this.getPresenter()).observeValid(),
                (Function1) (new Function1() {
                    @Override
                    public Object invoke(Object value) {
                        this.invoke(((Boolean) value).booleanValue());
                        return Unit.INSTANCE;
                    }

                    public final void invoke(boolean valid) {
                        SecondaryCredentialFragment.handleRepeatValidity(SecondaryCredentialFragment.this, valid);
                    }
                })));
    }


    /**
     * Changes the error state only on a transition. A valid value clears the error only if it is
     * shown. An invalid value sets the text only when the error is first enabled, so further false
     * values keep the message chosen at that moment.
     */
    public final void updateRepeatError(boolean valid) {
        SecondaryCredentialBinding views = (SecondaryCredentialBinding) this.getBinding();
        String layoutLabel;
        TextInputLayout it;
        if (valid) {
            it = views.repeatCredentialEtLayout;
            Intrinsics.checkNotNullExpressionValue(it, "repeatCredentialEtLayout");
            if (it.isErrorEnabled()) {
                it = views.repeatCredentialEtLayout;
                Intrinsics.checkNotNullExpressionValue(it, "repeatCredentialEtLayout");
                it.setError(null);
                it = views.repeatCredentialEtLayout;
                Intrinsics.checkNotNullExpressionValue(it, "repeatCredentialEtLayout");
                it.setErrorEnabled(false);
            }
        } else {
            it = views.repeatCredentialEtLayout;
            Intrinsics.checkNotNullExpressionValue(it, "repeatCredentialEtLayout");
            layoutLabel = "repeatCredentialEtLayout";
            if (!it.isErrorEnabled()) {
                it = views.repeatCredentialEtLayout;
                Intrinsics.checkNotNullExpressionValue(it, layoutLabel);
                it.setErrorEnabled(true);
                it = views.repeatCredentialEtLayout;
                Intrinsics.checkNotNullExpressionValue(it, layoutLabel);
                CredentialValidator utils = this.credentialUtils;
                if (utils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("credentialUtils");
                }

                String errorText;
                // BOTH and EMAIL share the email mismatch message, and PHONE gets the phone one.
                // Any other type throws NoWhenBranchMatchedException.
                switch (utils.getCredentialType()) {
                    case BOTH:
                    case EMAIL:
                        errorText = this.getResourceManager()
                                .getString(com.elnono.tenants.brakspear.R.string.error_sign_up_repeat_email_dont_match);
                        break;
                    case PHONE:
                        errorText = this.getResourceManager()
                                .getString(com.elnono.tenants.brakspear.R.string.error_sign_up_repeat_phone_dont_match);
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                String errorMessage = errorText;
                it.setError(errorMessage);
            }
        }

    }

    /**
     * Called to update the UI's representation of the current repeat credential's validity.
     */
    public static final void handleRepeatValidity(SecondaryCredentialFragment fragment, boolean valid) {
        // Static bridge the observeValid subscriber uses to reach the enclosing fragment.
        fragment.updateRepeatError(valid);
    }

}
