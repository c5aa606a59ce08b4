package passwordreset;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Holds the failure so its message can be passed to showError.
 */
public final class ResetErrorAction extends m_2 implements l_2 {
    public final Throwable error;

    public ResetErrorAction(Throwable error) {
        super(1);
        this.error = error;
    }

    public final void callShowError(PasswordResetView $receiver) {
        i.c0.d.l_2.g($receiver, "$receiver");
        String message = this.error.getMessage();
        i.c0.d.l_2.e(message);
        $receiver.showError(message);
    }

    @Override
    public Object invoke(Object p1) {
        callShowError((PasswordResetView) p1);
        return v.a;
    }
}
