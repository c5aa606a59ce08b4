/*
 * Decides whether the edited form differs from the loaded user. The presenter combines it with the
 * latest user, first name, last name and birthday. It returns false only when both names match
 * exactly and the birthday value equals the user's birthdate; otherwise it returns true.
 */
package d.i.a.a.g.d.userdetails;

import com.ssmctech.peppersdk.model.users.User;

import app.ui.base.optional.Optional;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function4;

import java.util.Date;

public final class DetailsChangeCheck<T1, T2, T3, T4, R> implements Function4<User, String, String, Optional<Date>, Boolean>
{
	public static final DetailsChangeCheck INSTANCE = new DetailsChangeCheck<>();

	@Override
	public final Boolean apply( User user, String firstName, String lastName, Optional<Date> birthday )
	{
		boolean changed = true;
		if ( Intrinsics.areEqual( user.getFirstName(), firstName ) && Intrinsics.areEqual( user.getLastName(), lastName ) )
		{
			// a missing birthdate is compared as "", so it never counts as unchanged
			Object birthdate = user.getBirthdate();
			if ( Intrinsics.areEqual( birthdate == null ? "" : birthdate, birthday.getValue() ) )
			{
				changed = false;
			}
		}
		return changed;
	}
}
