/*
 * Sends the user's consent choices to the repository and routes the outcome back to the view.
 * updateConsent builds a request carrying both flags and calls updateUserDetails with a progress
 * dialog for the profile-update string. It registers the subscription through addDisposable. On
 * success ConsentSuccessAction calls onEnrollmentComplete on the view. On failure showError gets
 * the throwable's message, or a generic string when that message is null. initialize does nothing.
 */
package gdpr.enrollment;

import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;

import com.elnono.tenants.brakspear.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

public final class GdprPresenterImpl extends GdprPresenter {
    public GdprPresenterImpl(@NotNull PepperRepository sdkHelper, @NotNull ProgressDialogHelper loadingManager,
                             @NotNull AppResources resourceManager) {

        // Null dependencies fail here, at construction, rather than later inside updateConsent.
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");

        this.sdkHelper = sdkHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
    }

    public void updateConsent(boolean allowUseOfData, boolean receiveMarketing) {
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        request.setHasAgreedToShareData(allowUseOfData);
        request.setHasAgreedToReceiveMarketing(receiveMarketing);

        // The subscription is handed to the base presenter through addDisposable instead of being
        // kept here.
        addDisposable(sdkHelper.updateUserDetails(request,
                loadingManager.dialogForResource(R.string.progress_update_profile)).subscribe((user) -> {

                    runOnView(ConsentSuccessAction.INSTANCE);

                }, (throwable) -> {

                    runOnView((view) -> {

                        String message = throwable.getMessage();
                        // Example: an exception created with no message reaches this branch, so
                        // the view shows the R.string.error_abstract text.
                        if (message == null) {
                            message = resourceManager.getString(R.string.error_abstract);
                            Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                        }

                        view.showError(message);
                        // runOnView takes a Function1, so the block returns Unit.
                        return Unit.INSTANCE;
                    });

                }));
    }

    public final PepperRepository sdkHelper;
    public final ProgressDialogHelper loadingManager;
    public final AppResources resourceManager;

    /**
     * Shared stateless function object for the success path. invoke casts its argument to
     * GdprView, so it must only be given a GdprView.
     */
    static final class ConsentSuccessAction extends Lambda implements Function1 {
        public static final ConsentSuccessAction INSTANCE = new ConsentSuccessAction();

        public final void applyTo(@NotNull GdprView receiver) {
            Intrinsics.checkNotNullParameter(receiver, "$receiver");
            receiver.onEnrollmentComplete();
        }

        ConsentSuccessAction() {
            // Declares an arity of one for the Kotlin Lambda base class.
            super(1);
        }

        @Override
        public Object invoke(Object view) {
            applyTo((GdprView) view);
            return Unit.INSTANCE;
        }
    }

    /**
     * No setup is needed; all work starts from updateConsent.
     */
    @Override
    public void initialize() {
    }
}
