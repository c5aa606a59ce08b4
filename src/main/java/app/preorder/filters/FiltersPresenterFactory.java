package app.preorder.filters;

import app.api.repository.CartStore;

import e.c.c_2;

import g.a.a;

/**
 * Each get call takes a store from the provider and builds a new presenter, so presenters are
 * never shared.
 */
public final class FiltersPresenterFactory implements c_2<FiltersPresenterImpl> {
    public final a<CartStore> filterManagerProvider;

    public FiltersPresenterFactory(final a<CartStore> filterManagerProvider) {
        this.filterManagerProvider = filterManagerProvider;
    }

    @Override
    public FiltersPresenterImpl get() {
        return newInstance(filterManagerProvider.get());
    }

    public static FiltersPresenterFactory create(final a<CartStore> filterManagerProvider) {
        return new FiltersPresenterFactory(filterManagerProvider);
    }

    /**
     * Builds a presenter directly from a store, with no provider involved.
     */
    public static FiltersPresenterImpl newInstance(final CartStore filterManager) {
        return new FiltersPresenterImpl(filterManager);
    }
}
