package app.signup.form;

import app.ui.base.MvpView;

/** View that receives previously entered sign up information. */
public interface SignUpView extends MvpView {

  /**
   * All eight arguments are positional, and their order must match the call in
   * SignUpPresenterImpl.sendSignUpData.
   */
  void preFillFields(
      String firstName,
      String lastName,
      String credential,
      String password,
      String repeatPassword,
      String refCode,
      boolean useData,
      boolean receiveMarketing);
}
