/*
 * Sets NativeFragment's resolver field directly; the fragment's button needs it to resolve its
 * URL.
 */
package app.module.nativecontent;

import app.checkout.support.PlaceholderResolver;

public final class NativeFragmentInjector {

    public static void injectUrlWrapManager(NativeFragment instance, PlaceholderResolver urlWrapManager) {
        instance.urlWrapManager = urlWrapManager;
    }
}
