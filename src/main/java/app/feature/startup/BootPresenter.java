/*
 * Runs boot in two steps. initialize() subscribes to the version check, and any status other than
 * an error or an update prompt goes straight to loadSettings(). An update prompt pauses boot until
 * onUpdateDialogAction() resumes it. A successful settings refresh calls openNext(), which picks
 * the view callback from the login state. Every subscription is registered through addDisposable.
 */
package app.feature.startup;

import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.version.VersionChecker;

/**
 * Checks the app version, then refreshes the tenant settings and opens the main screen for a
 * logged-in user, else the welcome screen.
 */
public final class BootPresenter extends BootContract.Presenter {

    public final VersionChecker versionChecker;
    public final TenantSettingsManager configDataManager;
    public final StorageHelper storageHelper;

    public BootPresenter(VersionChecker versionChecker, TenantSettingsManager configDataManager,
                         StorageHelper storageHelper) {
        this.versionChecker = versionChecker;
        this.configDataManager = configDataManager;
        this.storageHelper = storageHelper;
    }

    @Override
    public void initialize() {
        addDisposable(versionChecker.checkVersion().subscribe(status -> {
            switch (status) {
                case ERROR_MUST_UPDATE:
                    runOnView(view -> { view.showVersionUpdate(false); return kotlin.Unit.INSTANCE; });
                    break;
                case ERROR_SHOULD_UPDATE:
                    runOnView(view -> { view.showVersionUpdate(true); return kotlin.Unit.INSTANCE; });
                    break;
                case ERROR:
                    // A failed version check offers a skip only to a logged-in user and passes no
                    // message.
                    runOnView(view -> { view.onError(storageHelper.isLoggedIn(), null); return kotlin.Unit.INSTANCE; });
                    break;
                // Every other status skips the dialog and loads the settings at once.
                default:
                    loadSettings();
                    break;
            }
        }));
    }

    @Override
    public void onUpdateDialogAction() {
        // Both optional and required prompts end here; boot resumes at the settings step without
        // checking the version again.
        loadSettings();
    }

    public final void loadSettings() {
        addDisposable(configDataManager.refreshTenantSettings().subscribe(
                this::openNext,
                error -> runOnView(view -> {
                    // A logged-in user may go on to the main screen with the settings kept before.
                    view.onError(storageHelper.isLoggedIn(), error.getMessage());
                    return kotlin.Unit.INSTANCE;
                })));
    }

    public final void openNext() {
        runOnView(view -> {
            // The login state is read when navigating, so a change made during boot is honoured.
            if (storageHelper.isLoggedIn()) {
                view.onMain();
            } else {
                view.onOpenWelcome();
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
