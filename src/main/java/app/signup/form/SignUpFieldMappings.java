/*
 * Fills, once at class load, arrays that turn enum ordinals into case numbers starting at 1. A
 * constant left unset keeps the int array default of 0, so CREDENTIAL_TYPE maps EMAIL to 0 while
 * CREDENTIAL_TYPE_WITH_EMAIL maps it to 3.
 */
package app.signup.form;

import app.ui.anim.CredentialValidator;

/** Ordinal-to-case lookup tables for switches over SignUpField and CredentialType. */
public final class SignUpFieldMappings {
  /**
   * Sized from values() so every SignUpField constant has a slot, e.g. REPEAT_PASS gets 5.
   */
  public static final int[] SIGN_UP_FIELD = new int[SignUpField.values().length];
  public static final int[] CREDENTIAL_TYPE;
  public static final int[] CREDENTIAL_TYPE_WITH_EMAIL;

  static {
    SIGN_UP_FIELD[SignUpField.FIRST_NAME.ordinal()] = 1;
    SIGN_UP_FIELD[SignUpField.LAST_NAME.ordinal()] = 2;
    SIGN_UP_FIELD[SignUpField.CREDENTIAL.ordinal()] = 3;
    SIGN_UP_FIELD[SignUpField.PASSWORD.ordinal()] = 4;
    SIGN_UP_FIELD[SignUpField.REPEAT_PASS.ordinal()] = 5;
    SIGN_UP_FIELD[SignUpField.USE_DATA.ordinal()] = 6;
    // PHONE and BOTH receive the same numbers in both credential tables, so the two tables differ
    // only for EMAIL.
    CREDENTIAL_TYPE = new int[CredentialValidator.CredentialType.values().length];
    CredentialValidator.CredentialType phone = CredentialValidator.CredentialType.PHONE;
    CREDENTIAL_TYPE[phone.ordinal()] = 1;
    CredentialValidator.CredentialType both = CredentialValidator.CredentialType.BOTH;
    CREDENTIAL_TYPE[both.ordinal()] = 2;
    CREDENTIAL_TYPE_WITH_EMAIL = new int[CredentialValidator.CredentialType.values().length];
    CREDENTIAL_TYPE_WITH_EMAIL[phone.ordinal()] = 1;
    CREDENTIAL_TYPE_WITH_EMAIL[both.ordinal()] = 2;
    CREDENTIAL_TYPE_WITH_EMAIL[CredentialValidator.CredentialType.EMAIL.ordinal()] = 3;
  }
}
