/*
 * Gives the join screen a presenter with no logic of its own: both PIN validation and submission
 * go to the parent OpenOrJoinPresenter, after a null PIN is rejected with an exception. initialize
 * does nothing.
 */
package ui.tabs.jointab;

import kotlin.jvm.internal.Intrinsics;

import ui.tabs.openorjoin.OpenOrJoinPresenter;

public final class JoinTabPresenterImpl extends JoinTabPresenter {
   public final OpenOrJoinPresenter parentPresenter;

   public JoinTabPresenterImpl(OpenOrJoinPresenter parentPresenter) {
      Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");
      this.parentPresenter = parentPresenter;
   }

   @Override
   public boolean isPinValid(String pin) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      return parentPresenter.isValidPin(pin);
   }

   @Override
   public void submitPin(String pin) {
      Intrinsics.checkNotNullParameter(pin, "pin");
      parentPresenter.joinTab(pin);
   }

   @Override
   public void initialize() {
   }
}
