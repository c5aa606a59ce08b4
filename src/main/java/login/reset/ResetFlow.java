/*
 * Abstract presenter base that adds no members to BasePresenter; ResetFlowPresenter extends it.
 */
package login.reset;

import app.ui.base.BasePresenter;

public abstract class ResetFlow extends BasePresenter {
}
