package onboarding;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Stateless action that calls openHome on the view it receives, so one shared INSTANCE serves
 * every call.
 */
public final class GoHomeAction extends m_2 implements l_2 {
    public static final GoHomeAction INSTANCE = new GoHomeAction();

    public GoHomeAction() {
        super(1);
    }

    public final void callOpenHome(OnboardingView $receiver) {
        i.c0.d.l_2.g($receiver, "$receiver");
        $receiver.openHome();
    }

    @Override
    public Object invoke(Object p1) {
        callOpenHome((OnboardingView) p1);
        return v.a;
    }
}
