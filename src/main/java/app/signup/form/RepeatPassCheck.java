/*
 * Reports a password pair as matching when the repeat is blank or equal to the password, so
 * ("abc", " ") gives true.
 */
package app.signup.form;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RepeatPassCheck<T1, T2, R> implements BiFunction<String, String, Boolean> {

  public static final RepeatPassCheck INSTANCE = new RepeatPassCheck();

  @Override
  public final Boolean apply(String t1, String t2) {
    return StringsKt.isBlank(t2) || Intrinsics.areEqual(t1, t2);
  }
}
