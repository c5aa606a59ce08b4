/*
 * Drives the forgot-password screen: it trims and validates the credential, calls the repository
 * to request a reset or to resend an activation code, and answers the view through withView with
 * small Function1 actions. Each repository call shows a progress dialog built from loadingManager
 * and a string resource, and its subscription is registered with addDisposable. A reset request
 * also logs start, success and failure to analytics through shared RxJava callbacks; a resend does
 * not. Errors that mention pending lead to the pending-account dialog, and other errors become a
 * message on the view.
 */
package login.reset.ui;

import com.elnono.tenants.brakspear.R;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class ResetPresenterImpl extends ResetPresenter {

    public final PepperRepository sdkHelper;
    public final ProgressDialogHelper loadingManager;
    public final CredentialValidator credentialUtils;
    public final AppResources resourceManager;

    /**
     * Collaborators are checked for null once here and never reassigned, so the methods use them
     * without further checks.
     */
    public ResetPresenterImpl(PepperRepository sdkHelper, ProgressDialogHelper loadingManager, CredentialValidator credentialUtils,
                              AppResources resourceManager) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");

        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.credentialUtils = credentialUtils;
        this.resourceManager = resourceManager;
    }

    /**
     * Static accessors for the collaborators, alongside runOnView, for code that holds only a
     * presenter reference.
     */
    public static final CredentialValidator getCredentialUtils(ResetPresenterImpl presenter) {
        return presenter.credentialUtils;
    }

    public static final AppResources getResourceManager(ResetPresenterImpl presenter) {
        return presenter.resourceManager;
    }

    /**
     * Forwards to withView; the success and error callbacks use it to reach the view.
     */
    public static final void runOnView(ResetPresenterImpl presenter, Function1 action) {
        presenter.withView(action);
    }

    @Override
    public void initialize() {
        // The initial state consists only of pushing the hint and the input type to the view.
        showInitialState();
    }

    @Override
    public void requestPasswordReset(final String credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");

        // A null result from trimInput is treated as empty, so isValidInput always receives a
        // non-null string.
        String trimmed = credentialUtils.trimInput(credential);
        if (trimmed == null) trimmed = "";

        // Invalid input stops here: the view shows the incomplete-form dialog, and no request or
        // analytics event follows.
        if (!credentialUtils.isValidInput(trimmed)) {
            withView(ShowIncompleteForm.INSTANCE);
            return;
        }

        // The dialog text comes from progress_generate_reset_code; doOnSubscribe, doOnComplete and
        // doOnError only log analytics, and the outcome itself is handled in subscribe.
        Disposable disposable = sdkHelper.requestPasswordReset(trimmed,
                        ProgressDialogHelper.createDialogFor$default(loadingManager, R.string.progress_generate_reset_code, false, 2, null))
                .doOnSubscribe(ShowLoadingConsumer.INSTANCE)
                .doOnComplete(HideLoadingAction.INSTANCE)
                .doOnError(ErrorConsumer.INSTANCE)
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        // On success the view navigates with the credential as passed in, not the
                        // trimInput result sent to the repository, so anything trimInput removed
                        // is still present there.
                        final class ResetRequestSuccessAction extends Lambda implements Function1 {

                            public final void apply(ResetView it) {
                                Intrinsics.checkNotNullParameter(it, "$receiver");

                                it.navigateToReset(credential);
                            }

                            @Override
                            public Object invoke(Object p1) {
                                apply((ResetView) p1);
                                return Unit.INSTANCE;
                            }

                            public ResetRequestSuccessAction() {
                                super(1);
                            }
                        }

                        runOnView(ResetPresenterImpl.this, new ResetRequestSuccessAction());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");

                        // A null message skips the pending check and falls through to the generic
                        // error action.
                        String message = e.getMessage();
                        if (message != null) {
                            // StringsKt.contains with false is case-sensitive, so the message is
                            // lowercased first; for example "Account PENDING activation" becomes
                            // "account pending activation" and matches.
                            String lowerCase = message.toLowerCase();
                            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase()");
                            // An error mentioning "pending" means the account still awaits activation
                            if (lowerCase != null && StringsKt.contains(lowerCase, "pending", false)) {

                                final class ShowPendingAccountAction extends Lambda implements Function1 {

                                    public final void apply(ResetView it) {
                                        Intrinsics.checkNotNullParameter(it, "$receiver");

                                        // The dialog receives the original credential, so its
                                        // resend button retries with that same value.
                                        it.showPendingAccount(credential);
                                    }

                                    @Override
                                    public Object invoke(Object p1) {
                                        apply((ResetView) p1);
                                        return Unit.INSTANCE;
                                    }

                                    public ShowPendingAccountAction() {
                                        super(1);
                                    }
                                }

                                runOnView(ResetPresenterImpl.this, new ShowPendingAccountAction());
                                // Returning here keeps the generic error from also being shown.
                                return;
                            }
                        }

                        // Every other failure, including one with a null message, is shown through
                        // ShowErrorAction.
                        runOnView(ResetPresenterImpl.this, new ShowErrorAction(e));
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.requestPasswor\u2026                       })");

        // The subscription is handed to the base presenter's disposables rather than kept in a
        // field.
        addDisposable(disposable);
    }

    /**
     * Sets the field hint to the credential label and the input type to the credential input type,
     * both from credentialUtils.
     */
    public final void showInitialState() {

        final class InitialStateAction extends Lambda implements Function1 {

            public final void apply(ResetView it) {
                Intrinsics.checkNotNullParameter(it, "$receiver");

                it.setCredentialHint(credentialUtils.getCredentialLabel());
                it.setInputType(credentialUtils.getCredentialInputType());
            }

            @Override
            public Object invoke(Object p1) {
                apply((ResetView) p1);
                return Unit.INSTANCE;
            }

            public InitialStateAction() {
                super(1);
            }
        }

        withView(new InitialStateAction());
    }

    @Override
    public void resendActivationCode(final String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");

        // Unlike requestPasswordReset, nothing checks or trims the input and no analytics hooks
        // run; the credential reaches the repository as given, with the
        // progress_send_activation_code dialog.
        Disposable disposable = sdkHelper.resendActivationCode(pendingCredential,
                        ProgressDialogHelper.createDialogFor$default(loadingManager, R.string.progress_send_activation_code, false, 2, null))
                .subscribe(new Action() {
                    @Override
                    public final void run() {
                        final class ShowPendingCredentialAction extends Lambda implements Function1 {

                            public final void apply(ResetView it) {
                                Intrinsics.checkNotNullParameter(it, "$receiver");

                                // On success the view goes back and opens sign-up with this
                                // credential.
                                it.showPendingCredential(pendingCredential);
                            }

                            @Override
                            public Object invoke(Object p1) {
                                apply((ResetView) p1);
                                return Unit.INSTANCE;
                            }

                            public ShowPendingCredentialAction() {
                                super(1);
                            }
                        }

                        runOnView(ResetPresenterImpl.this, new ShowPendingCredentialAction());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(final Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");

                        final class ShowResendErrorAction extends Lambda implements Function1 {

                            public final void apply(ResetView it) {
                                Intrinsics.checkNotNullParameter(it, "$receiver");

                                // The message is read when the action runs; a throwable without
                                // one shows the error_abstract string, whereas ShowErrorAction
                                // falls back to toString.
                                String message = e.getMessage();
                                if (message == null) {
                                    message = resourceManager.getString(R.string.error_abstract);
                                    Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                                }
                                it.showError(message);
                            }

                            @Override
                            public Object invoke(Object p1) {
                                apply((ResetView) p1);
                                return Unit.INSTANCE;
                            }

                            public ShowResendErrorAction() {
                                super(1);
                            }
                        }

                        runOnView(ResetPresenterImpl.this, new ShowResendErrorAction());
                    }
                });

        Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.resendActivati\u2026                       })");

        // As with the reset request, the subscription is registered with the base presenter's
        // disposables.
        addDisposable(disposable);
    }
}
