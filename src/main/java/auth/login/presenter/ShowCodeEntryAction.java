/*
 * Singleton view action that requestCodeEntry passes to withView. invoke casts its argument to
 * LoginView, calls showCodeEntryScreen and returns Unit.
 */
package auth.login.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Perform navigation to the screen with code entry.
 */
public final class ShowCodeEntryAction extends Lambda implements Function1 {

    public static final ShowCodeEntryAction INSTANCE = new ShowCodeEntryAction();

    public ShowCodeEntryAction() {
        super(1);
    }

    public final void apply(LoginView view) {
        view.showCodeEntryScreen();
    }



    @Override
    public Object invoke(Object obj) {
        apply((LoginView) obj);
        return Unit.INSTANCE;
    }
}
