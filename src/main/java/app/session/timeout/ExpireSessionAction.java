package app.session.timeout;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Stateless singleton passed to runOnView that calls expireSession. Its argument must be a
 * TimeoutView.
 */
public final class ExpireSessionAction extends m_2 implements l_2 {

    public static final ExpireSessionAction INSTANCE = new ExpireSessionAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.expireSession();
    }

    @Override
    public Object invoke(Object o) {
        invoke2((TimeoutView) o);
        return v.a;
    }

    public ExpireSessionAction() {
        super(1);
    }
}
