/*
 * Dagger factory for the filters presenter. get builds a new FiltersPresenterImpl from the
 * CartStore its provider returns at that moment, and newInstance does the same for a store it is
 * given.
 */
package app.preorder.filters;

import app.api.repository.CartStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FiltersPresenterFactory implements Factory<FiltersPresenterImpl> {
    public final Provider<CartStore> filterManagerProvider;

    public FiltersPresenterFactory(final Provider<CartStore> filterManagerProvider) {
        this.filterManagerProvider = filterManagerProvider;
    }

    @Override
    public FiltersPresenterImpl get() {
        // Every call returns a new presenter.
        return newInstance(filterManagerProvider.get());
    }

    public static FiltersPresenterFactory create(final Provider<CartStore> filterManagerProvider) {
        return new FiltersPresenterFactory(filterManagerProvider);
    }

    public static FiltersPresenterImpl newInstance(final CartStore filterManager) {
        return new FiltersPresenterImpl(filterManager);
    }
}
