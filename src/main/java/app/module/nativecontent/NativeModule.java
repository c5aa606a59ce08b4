/*
 * Concrete, empty presenter for NativeFragment, so the abstract base can be instantiated and
 * injected.
 */
package app.module.nativecontent;

public final class NativeModule extends BaseNativeFragment {
}
