package app.signup.form;

/** User Input fields for sign up flow. */
public enum SignUpField {
  /**
   * Declaration order matches the order of checks in getFirstInvalidField.
   */
  FIRST_NAME,
  LAST_NAME,
  CREDENTIAL,
  PASSWORD,
  REPEAT_PASS,
  USE_DATA;

  SignUpField() {}
}
