/*
 * Drives the account screen: it exposes the account sections and the current user as RxJava
 * streams, and turns a selected section, a refresh or a logout into one view action handed to
 * withView. The section list comes from one of two MenuItemsBuilder methods, picked by whether
 * StorageHelper reports a signed-in user. Each view action is a stateless singleton Function1 that
 * casts its argument to AccountView and calls one method on it. Storage is read when a stream is
 * subscribed or a method is called, not when the presenter is built.
 */
package app.account;

import com.ssmctech.peppersdk.model.users.User;

import app.api.model.AccountSection;
import app.api.repository.MenuItemsBuilder;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.ui.anim.OrderUtils;
import app.ui.base.optional.Optional;
import app.ui.base.optional.OptionalKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public final class AccountSectionsPresenter extends AccountPresenter {

    /**
     * Single.fromCallable runs isLoggedIn on each subscription, so a subscriber that arrives after
     * sign-in or sign-out gets the list for the state at that moment, not the state at
     * construction.
     */
    public final Observable<List<AccountSection>> sections;
    /**
     * Also evaluated on each subscription; the result of getUser is wrapped by toOptional, so the
     * stream carries an Optional rather than the raw user.
     */
    public final Observable<Optional<User>> user;

    public final StorageHelper storageHelper;
    public final MenuItemsBuilder accountSectionsProvider;

    public AccountSectionsPresenter(StorageHelper storageHelper,
                                    MenuItemsBuilder accountSectionsProvider) {
        this.storageHelper = storageHelper;
        this.accountSectionsProvider = accountSectionsProvider;

        // The boxed Boolean picks the builder: true gives buildMainMenu, false gives
        // buildSignUpBenefits; toObservable makes the stream match the Observable type that
        // getAccountItems returns.
        sections = Single.fromCallable(() -> storageHelper.isLoggedIn())
            .map(it -> it.booleanValue() ? getSignedInSections() : getSignedOutSections())
            .toObservable();

        user = Observable.fromCallable(() -> OptionalKt.toOptional(storageHelper.getUser()));
    }

    @Override
    public Observable<List<AccountSection>> getAccountItems() {
        return sections;
    }

    @Override
    public Observable<Optional<User>> getCurrentUser() {
        return user;
    }

    @Override
    public void selectAccount(AccountSection section) {
        // USER_DETAILS reaches openFavourites, HISTORY reaches openSettingsPanel, PREFERENCES
        // reaches openRewards and PAYMENT_METHODS reaches showLoginPrompt through the action
        // classes below; section types with no case do nothing, and a null section type throws
        // NullPointerException at the switch.
        switch (section.getSectionType()) {
            case USER_DETAILS:
                withView(OpenUserDetailsAction.INSTANCE);
                break;
            case HISTORY:
                withView(OpenHistoryAction.INSTANCE);
                break;
            case PREFERENCES:
                withView(OpenPreferencesAction.INSTANCE);
                break;
            case PAYMENT_METHODS:
                withView(OpenPaymentMethodsAction.INSTANCE);
                break;
            // Routed through logout() so the analytics event and the id and token check run
            // exactly as they do for a direct call.
            case LOGOUT:
                logout();
                break;
            case VOUCHERS:
                // An inline lambda rather than a singleton action; it still has to return
                // Unit.INSTANCE to satisfy Function1.
                withView(view -> { ((AccountView) view).openVouchers(); return Unit.INSTANCE; });
                break;
        }
    }

    @Override
    public void refreshAccount() {
        // A signed-out user gets nothing; a signed-in user gets the action that calls
        // showChangePhotoDialog.
        if (storageHelper.isLoggedIn()) {
            withView(ShowAccountAlertAction.INSTANCE);
        }
    }

    @Override
    public void logout() {
        // The click is logged before the check, so it is recorded whichever dialog follows.
        AnalyticsManager.getInstance().logUserLogoutClick();
        // The branch depends on OrderUtils.matches over the stored user id and token: true runs
        // the action that calls showLogoutErrorDialog, false runs the one that calls
        // showLogoutDialog.
        if (OrderUtils.matches(storageHelper.getUserId(), storageHelper.getToken())) {
            withView(ShowLogoutSuccessAction.INSTANCE);
        } else {
            withView(ShowLogoutErrorAction.INSTANCE);
        }
    }

    /**
     * Called from the sections stream, so buildMainMenu runs again on every subscription.
     */
    public final List<AccountSection> getSignedInSections() {
        return accountSectionsProvider.buildMainMenu();
    }

    public final List<AccountSection> getSignedOutSections() {
        return accountSectionsProvider.buildSignUpBenefits();
    }

    @Override
    public void initialize() {
    }

    /**
     * super(1) declares arity one to the Kotlin Lambda base; invoke casts its argument to
     * AccountView, so any other type throws ClassCastException, and returns Unit.INSTANCE as
     * Function1 requires.
     */
    public static final class OpenUserDetailsAction extends Lambda implements Function1 {
        /**
         * A single shared instance is enough because the action holds no state.
         */
        public static final OpenUserDetailsAction INSTANCE = new OpenUserDetailsAction();

        public OpenUserDetailsAction() {
            super(1);
        }

        public final void apply(AccountView $this$invoke) {
            $this$invoke.openFavourites();
        }

        @Override
        public Object invoke(Object view) {
            apply((AccountView) view);
            return Unit.INSTANCE;
        }
    }

    public static final class OpenHistoryAction extends Lambda implements Function1 {
        public static final OpenHistoryAction INSTANCE = new OpenHistoryAction();

        public OpenHistoryAction() {
            super(1);
        }

        public final void apply(AccountView $this$invoke) {
            $this$invoke.openSettingsPanel();
        }

        @Override
        public Object invoke(Object view) {
            apply((AccountView) view);
            return Unit.INSTANCE;
        }
    }

    public static final class OpenPreferencesAction extends Lambda implements Function1 {
        public static final OpenPreferencesAction INSTANCE = new OpenPreferencesAction();

        public OpenPreferencesAction() {
            super(1);
        }

        public final void apply(AccountView $this$invoke) {
            $this$invoke.openRewards();
        }

        @Override
        public Object invoke(Object view) {
            apply((AccountView) view);
            return Unit.INSTANCE;
        }
    }

    public static final class OpenPaymentMethodsAction extends Lambda implements Function1 {
        public static final OpenPaymentMethodsAction INSTANCE = new OpenPaymentMethodsAction();

        public OpenPaymentMethodsAction() {
            super(1);
        }

        public final void apply(AccountView $this$invoke) {
            $this$invoke.showLoginPrompt();
        }

        @Override
        public Object invoke(Object view) {
            apply((AccountView) view);
            return Unit.INSTANCE;
        }
    }

    public static final class ShowAccountAlertAction extends Lambda implements Function1 {
        public static final ShowAccountAlertAction INSTANCE = new ShowAccountAlertAction();

        public ShowAccountAlertAction() {
            super(1);
        }

        public final void apply(AccountView $this$invoke) {
            $this$invoke.showChangePhotoDialog();
        }

        @Override
        public Object invoke(Object view) {
            apply((AccountView) view);
            return Unit.INSTANCE;
        }
    }

    public static final class ShowLogoutSuccessAction extends Lambda implements Function1 {
        public static final ShowLogoutSuccessAction INSTANCE = new ShowLogoutSuccessAction();

        public ShowLogoutSuccessAction() {
            super(1);
        }

        public final void apply(AccountView $this$invoke) {
            $this$invoke.showLogoutErrorDialog();
        }

        @Override
        public Object invoke(Object view) {
            apply((AccountView) view);
            return Unit.INSTANCE;
        }
    }

    public static final class ShowLogoutErrorAction extends Lambda implements Function1 {
        public static final ShowLogoutErrorAction INSTANCE = new ShowLogoutErrorAction();

        public ShowLogoutErrorAction() {
            super(1);
        }

        public final void apply(AccountView $this$invoke) {
            $this$invoke.showLogoutDialog();
        }

        @Override
        public Object invoke(Object view) {
            apply((AccountView) view);
            return Unit.INSTANCE;
        }
    }
}
