/*
 * Decides whether a repeat entry is acceptable against the credential, and serves as the combiner
 * for combineLatest.
 */
package signup.credential;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.functions.BiFunction;

public final class RepeatMatcher implements BiFunction {
    public static final RepeatMatcher INSTANCE = new RepeatMatcher();

    /**
     * For a credential of abc, a repeat of abd gives false and a repeat of abc gives true. An
     * empty or spaces-only repeat also gives true, because isBlank treats whitespace-only text as
     * blank.
     */
    public final boolean isValid(String credential, String repeatCredential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(repeatCredential, "repeatCredential");
        // A blank repeat entry is not reported as a mismatch
        return StringsKt.isBlank(repeatCredential) || Intrinsics.areEqual(credential, repeatCredential);
    }

    @Override
    public Object apply(Object credential, Object repeatCredential) {
        return this.isValid((String) credential, (String) repeatCredential);
    }
}
