/*
 * Singleton view action that calls showInputError; login uses it when the credential or password
 * fails validation. invoke casts to LoginView and returns Unit.
 */
package auth.login.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowInputErrorAction extends Lambda implements Function1 {

    public static final ShowInputErrorAction INSTANCE = new ShowInputErrorAction();

    public ShowInputErrorAction() {
        super(1);
    }

    public final void apply(LoginView view) {
        view.showInputError();
    }



    @Override
    public Object invoke(Object obj) {
        apply((LoginView) obj);
        return Unit.INSTANCE;
    }
}
