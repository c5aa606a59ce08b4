/*
 * Assigns the given cart store to the fragment's public field, for member injection.
 */
package app.preorder.main;

import app.api.repository.CartStore;

public final class PreOrderFragmentInjector {

    public static void injectOrderStore(PreOrderFragment fragment, CartStore orderStore) {
        fragment.orderStore = orderStore;
    }
}
