/*
 * Singleton view action that tells a LoginView to open the main screen; login passes it to
 * withView after saving the session.
 */
package auth.login.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenMainScreenAction extends Lambda implements Function1 {

    public static final OpenMainScreenAction INSTANCE = new OpenMainScreenAction();

    public OpenMainScreenAction() {
        // The Lambda arity is one, matching the single LoginView argument.
        super(1);
    }

    public final void apply(LoginView view) {
        view.openMainScreen();
    }



    @Override
    public Object invoke(Object obj) {
        apply((LoginView) obj);
        return Unit.INSTANCE;
    }
}
