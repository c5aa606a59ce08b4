/*
 * A single shared Kotlin lambda that the onboarding presenter passes to withView. When it runs
 * against the attached OnboardingView, it calls openHome and returns Unit.
 */
package onboarding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class GoHomeAction extends Lambda implements Function1 {
    public static final GoHomeAction INSTANCE = new GoHomeAction();

    public GoHomeAction() {
        super(1);
    }

    public final void callOpenHome(OnboardingView $receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.openHome();
    }

    @Override
    public Object invoke(Object p1) {
        callOpenHome((OnboardingView) p1);
        return Unit.INSTANCE;
    }
}
