package app.checkout.support;

import d.d.a.c.o.d_2;

import d.d.b.l.g_2;

import i.c0.d.l_2;

/**
 * Hands every token-fetch exception to g_2.a().c. Nothing is retried here.
 */
public final class FcmTokenFailureListener implements d_2 {
    public static final FcmTokenFailureListener instance = new FcmTokenFailureListener();

    @Override
    public final void a(Exception exc) {
        l_2.g(exc, "it");
        g_2.a().c(exc);
    }
}
