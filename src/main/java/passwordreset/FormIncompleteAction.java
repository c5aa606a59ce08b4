package passwordreset;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Shared stateless action that shows the incomplete-form dialog when the code or password is
 * rejected.
 */
public final class FormIncompleteAction extends m_2 implements l_2 {
    public static final FormIncompleteAction INSTANCE = new FormIncompleteAction();

    public FormIncompleteAction() {
        super(1);
    }

    public final void callShowFormIncomplete(PasswordResetView $receiver) {
        i.c0.d.l_2.g($receiver, "$receiver");
        $receiver.showFormIncompleteDialog();
    }

    @Override
    public Object invoke(Object p1) {
        callShowFormIncomplete((PasswordResetView) p1);
        return v.a;
    }
}
