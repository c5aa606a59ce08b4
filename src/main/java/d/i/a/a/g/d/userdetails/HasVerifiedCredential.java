/*
 * Maps a user to whether they hold a verified non-primary credential. The presenter re-runs it on
 * each user emission and exposes the result as hasAdditionalCredentials.
 */
package d.i.a.a.g.d.userdetails;

import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.users.UserCredential;

import io.reactivex.functions.Function;

public final class HasVerifiedCredential<T, R> implements Function<User, Boolean>
{
	public static final HasVerifiedCredential INSTANCE = new HasVerifiedCredential<>();

	@Override
	public final Boolean apply( User it )
	{
		// true when a verified credential other than the primary one exists
		for ( Object element : it.getCredentials() )
		{
			// Each element is cast, so the credential list must hold only UserCredential objects.
			UserCredential credential = (UserCredential) element;
			if ( !credential.isPrimary() && credential.isVerified() )
			{
				return true;
			}
		}

		// An empty credential list, or one with only primary or unverified entries, gives false.
		return false;
	}
}
