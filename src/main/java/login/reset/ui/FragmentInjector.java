/*
 * Member injector that sets ResetFragment's credentialUtils field; setupViews reads that field, so
 * this must run first.
 */
package login.reset.ui;

import app.ui.anim.CredentialValidator;

public final class FragmentInjector {

    public static void injectCredentialUtils(ResetFragment instance, CredentialValidator credentialUtils) {
        instance.credentialUtils = credentialUtils;
    }
}
