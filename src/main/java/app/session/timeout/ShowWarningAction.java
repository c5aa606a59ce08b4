package app.session.timeout;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Stateless singleton passed to runOnView that calls showWarning. Its argument must be a
 * TimeoutView.
 */
public final class ShowWarningAction extends m_2 implements l_2 {

    public static final ShowWarningAction INSTANCE = new ShowWarningAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.showWarning();
    }

    @Override
    public Object invoke(Object o) {
        invoke2((TimeoutView) o);
        return v.a;
    }

    public ShowWarningAction() {
        super(1);
    }
}
