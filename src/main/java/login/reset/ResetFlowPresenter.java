/*
 * Concrete ResetFlow whose initialize does nothing, so starting it has no effect.
 */
package login.reset;

public final class ResetFlowPresenter extends ResetFlow {

    @Override
    public void initialize() {
    }
}
