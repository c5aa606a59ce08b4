/*
 * Defines the contract the join screen uses to check and submit a typed PIN.
 */
package ui.tabs.jointab;

import app.ui.base.BasePresenter;

public abstract class JoinTabPresenter extends BasePresenter {
    public abstract boolean isPinValid(String pin);

    public abstract void submitPin(String pin);
}
