/*
 * Sets the fragment's credentialUtils field, which updateRepeatError reads and throws on while it
 * is unset.
 */
package signup.credential;

import app.ui.anim.CredentialValidator;

public final class CredentialUtilsInjector {

    public static void injectCredentialUtils(
            SecondaryCredentialFragment fragment,
            CredentialValidator utils
    ) {
        fragment.credentialUtils = utils;
    }
}
