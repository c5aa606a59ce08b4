/*
 * Combines four Boolean validity flags into one Boolean that is true only when all four inputs are
 * true.
 */
package app.signup.form;

import io.reactivex.functions.Function4;

public final class AllValidCombiner<T1, T2, T3, T4, R>
    implements Function4<Boolean, Boolean, Boolean, Boolean, Boolean> {

  public static final AllValidCombiner INSTANCE = new AllValidCombiner();

  @Override
  public final Boolean apply(Boolean t1, Boolean t2, Boolean t3, Boolean t4) {
    return t1 && t2 && t3 && t4;
  }
}
