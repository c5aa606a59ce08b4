package app.session.timeout;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Stateless singleton passed to runOnView that calls hideIdleDialog. Its argument must be a
 * TimeoutView.
 */
public final class HideIdleDialogAction extends m_2 implements l_2 {

    public static final HideIdleDialogAction INSTANCE = new HideIdleDialogAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.hideIdleDialog();
    }

    @Override
    public Object invoke(Object o) {
        invoke2((TimeoutView) o);
        return v.a;
    }

    public HideIdleDialogAction() {
        super(1);
    }
}
