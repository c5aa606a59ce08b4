/*
 * View callback that carries a chosen birthdate: invoking it with a UserDetailsView asks that view
 * to confirm the date. The presenter builds one when submit finds a changed birthdate.
 */
package d.i.a.a.g.d.userdetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Date;

public final class SetBirthdateAction extends Lambda implements Function1
{
	public final Date birthdate;

	public final void applyBirthdate( UserDetailsView view )
	{
		view.showBirthdateConfirmation( this.birthdate );
	}

	@Override
	public Object invoke( Object view )
	{
		this.applyBirthdate( (UserDetailsView) view );
		// Function1 must return a value, so Unit is returned after the view call.
		return Unit.INSTANCE;
	}

	public SetBirthdateAction( Date date )
	{
		super( 1 );
		this.birthdate = date;
	}
}
