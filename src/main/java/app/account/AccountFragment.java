/*
 * Shows the account screen: a header with the user's name, avatar and one action button, above a
 * recycler of account sections. setupViews styles the views and subscribes to the presenter's two
 * streams, sending section lists to a lazily built SectionsAdapter and the optional user to
 * bindUser, which switches the button between logout and sign-in. The presenter calls back through
 * the AccountView methods to navigate or open dialogs, and avatar changes arrive as bus events.
 * avatarManager must be assigned through AccountInjector before the views are set up.
 */
package app.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.ssmctech.peppersdk.model.users.User;

import app.ui.base.BaseBindingFragment;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;
import app.api.AppEvents.AvatarUpdatedEvent;
import app.api.AppEvents.LogoutEvent;
import app.api.model.AccountSection;
import app.ui.binding.AccountBinding;
import app.checkout.support.AnalyticsManager;
import app.navigation.Navigator;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.anim.DialogUtils;

import kotlin.jvm.functions.Function3;

import java.util.List;

public final class AccountFragment
        extends BaseBindingFragment<AccountView, AccountPresenter, AccountBinding>
        implements AccountView {

    public static final Companion Companion = new Companion(null);

    /**
     * Assigned by AccountInjector.setAvatarManager; setupViews, onAvatarChanged and the
     * change-photo dialog use it without a null check, so it must be set first.
     */
    public AvatarManager avatarManager;

    public final AccountFragment self = this;
    /**
     * Resolved on the first getTitle2 call and then cached, so getString, which needs the fragment
     * attached, is not called at construction.
     */
    public final kotlin.Lazy title$delegate = kotlin.LazyKt.lazy(() -> getString(R.string.account_screen_title));
    public final String fragmentTag = "fragAccount";
    /**
     * Built on first access, which is in setupViews; each section click goes to the presenter's
     * selectAccount. setHasStableIds must run before the adapter is attached to a RecyclerView,
     * which throws otherwise, and calling it inside the initializer guarantees that order.
     */
    public final kotlin.Lazy accountAdapter = kotlin.LazyKt.lazy(() -> {
        SectionsAdapter adapter = new SectionsAdapter(getUiDecorator(), it -> {
            getPresenter().selectAccount((AccountSection) it);
            return kotlin.Unit.INSTANCE;
        });
        adapter.setHasStableIds(true);
        return adapter;
    });

    /**
     * Runs for each value of the presenter's current-user stream. A present Optional shows the
     * full name and makes the button a logout action routed to presenter.logout; an absent one
     * clears the name and makes it a sign-in action that opens the welcome screen. A present
     * Optional holding null still gets the logout button, with an empty name.
     */
    public final void bindUser(Optional<User> optionalUser) {
        AccountBinding binding = getBinding();
        if (optionalUser.isPresent()) {
            TextView textView = binding.fullNameText;
            User user = optionalUser.getValue();
            textView.setText(user != null ? user.getFullName() : null);
            binding.actionButton.setText(R.string.profile_action_logout);
            binding.actionButton.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View view) {
                    getPresenter().logout();
                }
            });
            // Returning here stops the signed-out branch from overwriting the text and listener
            // just set.
            return;
        }

        TextView textView = binding.fullNameText;
        textView.setText(null);
        binding.actionButton.setText(R.string.profile_action_auth);
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                Navigator.openWelcomeDefaults(getNavigationCallback(), null, 1, null);
            }
        });
    }

    public final SectionsAdapter getAccountAdapter() {
        return (SectionsAdapter) accountAdapter.getValue();
    }

    public final AvatarManager getAvatarManager() {
        return avatarManager;
    }

    /**
     * Bus subscriber for avatar updates. The binding and image view are null-checked, so an event
     * with no bound view is ignored; otherwise the new avatar is shown through
     * createRoundedAvatar.
     */
    @com.squareup.otto.Subscribe
    public final void onAvatarChanged(AvatarUpdatedEvent event) {
        AccountBinding binding = getBinding();
        if (binding != null) {
            ImageView imageView = binding.avatarImage;
            if (imageView != null) {
                AvatarManager avatarManager = this.avatarManager;
                imageView.setImageDrawable(avatarManager.createRoundedAvatar(event.avatar));
            }
        }
    }

    @Override
    public void openRewards() {
        getNavigationCallback().openRewards();
    }

    @Override
    public void openSettingsPanel() {
        getNavigationCallback().openSettingsPanel();
    }

    @Override
    public void openVouchers() {
        getNavigationCallback().openGiftCards();
    }

    @Override
    public void openFavourites() {
        getNavigationCallback().openFavourites();
    }

    @Override
    public void showLoginPrompt() {
        // The login prompt goes through Navigator.openSettingDefaults, not the welcome screen that
        // bindUser's sign-in button opens.
        Navigator.openSettingDefaults(getNavigationCallback(), false, 1, null);
    }

    @Override
    public void showLogoutErrorDialog() {
        CustomDialogFragment createReAuthenticateDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ERROR_LOGOUT_OPEN_TAB);
        DialogUtils.showDialog(createReAuthenticateDialog, getChildFragmentManager());
    }

    @Override
    public void showLogoutDialog() {
        CustomDialogFragment customDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_LOGOUT);
        // Confirming posts a LogoutEvent on the event bus and logs the confirmation; the second
        // button uses the shared AccountLogoutConfirmListener, which only logs the cancellation.
        customDialog.setFirstButtonListener(new View.OnClickListener() {

            public final void onClick(View view) {
                getEventBus().post(new LogoutEvent());
                AnalyticsManager.getInstance().logUserLogoutConfirmed();
            }
        });
        customDialog.setSecondButtonListener(AccountLogoutConfirmListener.INSTANCE);
        DialogUtils.showDialog(customDialog, getChildFragmentManager());
    }

    @Override
    public void showChangePhotoDialog() {
        CustomDialogFragment createDialogChangePhoto = CustomDialogFragment.newInstance(DialogType.DIALOG_CHANGE_PHOTO);

        // The first button asks the avatar manager for camera access and the second for gallery
        // access.
        createDialogChangePhoto.setFirstButtonListener(new View.OnClickListener() {
            public final void onClick(View view) {
                getAvatarManager().requestCameraAccess();
            }
        });
        createDialogChangePhoto.setSecondButtonListener(new View.OnClickListener() {
            public final void onClick(View view) {
                getAvatarManager().requestGalleryAccess();
            }
        });

        DialogUtils.showDialog(createDialogChangePhoto, getChildFragmentManager());
    }

    @Override
    public void setupViews() {
        AccountBinding binding = getBinding();

        getUiDecorator().styleBackground(binding.container);

        getUiDecorator().styleHeadline(binding.fullNameText);

        avatarManager.loadInto(binding.avatarImage);

        getUiDecorator().styleSecondaryButton(binding.aboutText);

        getUiDecorator().styleEnabledButton(binding.actionButton);

        // Fixed size tells RecyclerView that changes to the items never resize the recycler
        // itself, so it can skip a full relayout on updates.
        binding.accountSectionsRecycler.setHasFixedSize(true);
        RecyclerView accountSectionsRv = binding.accountSectionsRecycler;
        accountSectionsRv.setAdapter(getAccountAdapter());

        binding.aboutText.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onProfileClick();
            }
        });
        // Tapping the avatar calls onLogoutClick, which asks the presenter to refresh the account.
        binding.avatarImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                onLogoutClick();
            }
        });

        // Both subscriptions are registered through addDisposable along with the fragment's other
        // disposables; list values go to submitList and user values go to bindUser, each by an
        // unchecked cast.
        addDisposable(ViewUtils.observe(getPresenter().getAccountItems(), it -> {
            getAccountAdapter().submitList((List<AccountSection>) it);
            return kotlin.Unit.INSTANCE;
        }));
        addDisposable(ViewUtils.observe(getPresenter().getCurrentUser(), it -> {
            bindUser((Optional<User>) it);
            return kotlin.Unit.INSTANCE;
        }));
    }

    @Override
    public String getScreenName() {
        return fragmentTag;
    }

    @Override
    public AccountFragment getViewContract() {
        return self;
    }

    @Override
    public String getTitle2() {
        return (String) title$delegate.getValue();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, AccountBinding> getBindingInflater() {
        return AccountBindingInflater.INSTANCE;
    }

    public final void onLogoutClick() {
        getPresenter().refreshAccount();
    }

    public final void onProfileClick() {
        getNavigationCallback().openProfile();
    }

    /**
     * Holds create(), which returns a new fragment without arguments; the constructor taking a
     * DefaultConstructorMarker only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AccountFragment create() {
            return new AccountFragment();
        }
    }
}
