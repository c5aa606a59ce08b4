/*
 * Gives the form's validity from the current first and last name: true only when both contain a
 * non-whitespace character.
 */
package d.i.a.a.g.d.userdetails;

import kotlin.text.StringsKt;

import io.reactivex.functions.BiFunction;

public final class NamesNotBlankCheck<T1, T2, R> implements BiFunction<String, String, Boolean>
{
	public static final NamesNotBlankCheck INSTANCE = new NamesNotBlankCheck<>();

	@Override
	public final Boolean apply( String firstName, String lastName )
	{
		return !StringsKt.isBlank( firstName ) && !StringsKt.isBlank( lastName );
	}
}
