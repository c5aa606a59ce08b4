/*
 * Dagger factory that builds an AccountSectionsPresenter from providers of its two dependencies,
 * asking them for values only when get() is called.
 */
package app.account;

import app.api.repository.MenuItemsBuilder;
import app.api.repository.StorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountSectionsPresenterFactory implements Factory<AccountSectionsPresenter> {

    /**
     * Providers are held rather than values, so every get() asks them again; whether that gives a
     * new or a shared instance depends on how each binding is scoped.
     */
    public final Provider<StorageHelper> storageHelperProvider;
    public final Provider<MenuItemsBuilder> accountSectionsProvider;

    public AccountSectionsPresenterFactory(Provider<StorageHelper> storageHelperProvider,
                                           Provider<MenuItemsBuilder> accountSectionsProvider) {
        this.storageHelperProvider = storageHelperProvider;
        this.accountSectionsProvider = accountSectionsProvider;
    }

    public static AccountSectionsPresenterFactory create(Provider<StorageHelper> storageHelperProvider, Provider<MenuItemsBuilder> accountSectionsProvider) {
        return new AccountSectionsPresenterFactory(storageHelperProvider, accountSectionsProvider);
    }

    public static AccountSectionsPresenter newInstance(StorageHelper storageHelper, MenuItemsBuilder accountSectionsProvider) {
        return new AccountSectionsPresenter(storageHelper, accountSectionsProvider);
    }

    /**
     * Returns a new presenter on every call, so any single-instance behaviour has to come from the
     * component's scoping.
     */
    @Override
    public AccountSectionsPresenter get() {
        return newInstance(storageHelperProvider.get(), accountSectionsProvider.get());
    }
}
