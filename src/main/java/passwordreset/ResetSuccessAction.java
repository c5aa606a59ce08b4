package passwordreset;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Stateless action that tells the view the reset succeeded. It runs only after the user data is
 * saved.
 */
public final class ResetSuccessAction extends m_2 implements l_2 {
    public static final ResetSuccessAction INSTANCE = new ResetSuccessAction();

    public ResetSuccessAction() {
        super(1);
    }

    public final void callOnResetSuccess(PasswordResetView $receiver) {
        i.c0.d.l_2.g($receiver, "$receiver");
        $receiver.onResetSuccess();
    }

    @Override
    public Object invoke(Object p1) {
        callOnResetSuccess((PasswordResetView) p1);
        return v.a;
    }
}
