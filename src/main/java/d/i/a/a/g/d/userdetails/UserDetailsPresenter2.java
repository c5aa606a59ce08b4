/*
 * Presenter for a user-details edit form: it keeps the loaded user and the edited first name, last
 * name and birthday in behavior subjects, and derives change, validity and credential observables
 * from them. A user arrives from storage or the network in initialize, or from a data-change
 * event, and each arrival resets the edit fields to that user's values. Submitting either asks the
 * view to confirm a new birthdate first or saves at once. Saving builds a request from the fields
 * that differ, sends it, refetches the user and pushes it back into the user subject. Results and
 * errors reach the view through onViewReady.
 */
package d.i.a.a.g.d.userdetails;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.view.ModuleType;

import app.ui.base.optional.Optional;
import app.api.AppEvents.ModuleChangedEvent;
import app.api.AppEvents.UserDataChangedEvent;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.util.format.AppNameFormatter;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import app.ui.anim.DateFormatter;
import com.squareup.otto.Bus;
import common.callbacks.ViewAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.Callable;

public final class UserDetailsPresenter2 extends UserDetailsPresenter
{
	public final StorageHelper storageHelper;
	public final PepperRepository sdkHelper;
	public final ProgressDialogHelper loadingManager;
	public final AppResources resourceManager;
	public final TenantSettingsManager configDataManager;
	public final Navigator navigationCallback;
	public final Bus eventBus;
	/**
	 * Holds the last known user; as a BehaviorSubject it can be read synchronously with getValue
	 * in buildUpdateRequest and onSubmitClicked, and it replays to late subscribers.
	 */
	public final BehaviorSubject<User> userSubject;
	public final BehaviorSubject<String> firstNameSubject;
	public final BehaviorSubject<String> lastNameSubject;
	/**
	 * An empty Optional means no birthday has been picked since the last user arrived;
	 * onBirthdateChanged wraps each pick.
	 */
	public final BehaviorSubject<Optional<Date>> birthdaySubject;
	public final Observable<Boolean> hasChanges;
	public final Observable<Boolean> canSubmit;
	public final Observable<Boolean> secondaryCredentialEnabled;
	public final Observable<Boolean> hasVerifiedCredential;

	public UserDetailsPresenter2( StorageHelper storageHelper, PepperRepository sdkHelper, ProgressDialogHelper loadingManager, AppResources resourceManager, TenantSettingsManager configDataManager, Navigator navigationCallback, Bus eventBus )
	{
		super();
		this.storageHelper = storageHelper;
		this.sdkHelper = sdkHelper;
		this.loadingManager = loadingManager;
		this.resourceManager = resourceManager;
		this.configDataManager = configDataManager;
		this.navigationCallback = navigationCallback;
		this.eventBus = eventBus;
		BehaviorSubject<User> userSub = BehaviorSubject.create();
		this.userSubject = userSub;
		BehaviorSubject<String> firstNameSub = BehaviorSubject.create();
		this.firstNameSubject = firstNameSub;
		BehaviorSubject<String> lastNameSub = BehaviorSubject.create();
		this.lastNameSubject = lastNameSub;
		BehaviorSubject<Optional<Date>> birthdaySub = BehaviorSubject.create();
		this.birthdaySubject = birthdaySub;
		// combineLatest emits nothing until all four subjects have a value, so hasChanges starts
		// only once the seeding subscription below has filled the fields from a user. After that,
		// every edit re-runs DetailsChangeCheck; for example, with user Ann Lee, editing the first
		// name to Anne gives true.
		Observable changes = Observable.combineLatest( getUser(), getFirstNameSubject(), getLastNameSubject(), getBirthdaySubject(), DetailsChangeCheck.INSTANCE );
		this.hasChanges = changes;
		// Re-evaluated on every name edit; trimmed blanks from onFirstNameChanged arrive as empty
		// strings and make this false.
		Observable validity = Observable.combineLatest( getFirstNameSubject(), getLastNameSubject(), NamesNotBlankCheck.INSTANCE );
		this.canSubmit = validity;
		// Overwrites the edit fields on every user emission, including the refresh after a save,
		// so unsaved edits are lost. Null names become an empty string, which NamesNotBlankCheck
		// treats as invalid.
		Disposable userSub2 = getUser().subscribe( new Consumer<User>()
		{
			@Override
			public final void accept( User it )
			{
				BehaviorSubject<String> firstNames = UserDetailsPresenter2.this.getFirstNameSubject();
				String firstName = it.getFirstName();
				firstNames.onNext( firstName == null ? "" : firstName );
				BehaviorSubject<String> lastNames = UserDetailsPresenter2.this.getLastNameSubject();
				String lastName = it.getLastName();
				lastNames.onNext( lastName != null ? lastName : "" );
				// Birthday resets to empty rather than to the user's date. The stored birthdate is
				// instead read straight from the user in DetailsChangeCheck, buildUpdateRequest
				// and onSubmitClicked.
				UserDetailsPresenter2.this.getBirthdaySubject().onNext( Optional.Companion.empty() );
			}
		}, PrintingErrorConsumer.INSTANCE );
		// Every subscription made in this class is handed to addDisposable the same way.
		this.addDisposable( userSub2 );
		// The setting is read once, at construction, so later changes to it are not seen by
		// subscribers of shouldShowSecondaryCredential.
		Observable secondary = Observable.just( Boolean.valueOf( configDataManager.isSecondaryCredentialsEnabled() ) );
		this.secondaryCredentialEnabled = secondary;
		// Recomputed from each user emission, so a refreshed user updates the credential flag too.
		Observable credentialCheck = getUser().map( HasVerifiedCredential.INSTANCE );
		this.hasVerifiedCredential = credentialCheck;
	}

	public final void fetchUser()
	{
		// Loads the current user with a progress dialog that shows the fetching-user text. On
		// success the user enters the subject; on failure the view gets an info message.
		Disposable subscribe = this.sdkHelper.fetchCurrentUser( ProgressDialogHelper.createDialogFor$default( this.loadingManager, R.string.progress_fetching_user_details, false, 2, null ) ).subscribe( new Consumer<User>()
		{
			@Override
			public final void accept( User it )
			{
				// Pushing into the subject triggers the field-seeding subscription and all the
				// derived observables.
				UserDetailsPresenter2.this.getUser().onNext( it );
			}
		}, new Consumer<Throwable>()
		{
			@Override
			public final void accept( final Throwable throwable )
			{
				UserDetailsPresenter2.access$dispatchToView( UserDetailsPresenter2.this, new ViewAction<UserDetailsView>() {
					@Override
					public final void call( UserDetailsView it )
					{
						String message = throwable.getMessage();
						// The throwable's own message is preferred; the resource string is used
						// only when the message is null.
						if ( message == null )
						{
							message = UserDetailsPresenter2.access$getResourceManager$p( UserDetailsPresenter2.this ).getString( R.string.error_fetching_user_info );
						}

						it.showInfoMessage( message );
					}
				} );
			}
		}
		);
		this.addDisposable( subscribe );
	}

	public final void saveUserDetails()
	{
		// The chain runs in order: build the request, send the update with a progress dialog,
		// refetch the user, then update the subject and the view. A failure at any step skips the
		// rest and goes to the single error handler below.
		Disposable updateSubscription = this.buildUpdateRequest().flatMap( new Function<UpdateUserDetailsRequest, SingleSource<? extends User>>() {
			@Override
			public final SingleSource<? extends User> apply( UpdateUserDetailsRequest it )
			{
				return UserDetailsPresenter2.access$getSdkHelper$p( UserDetailsPresenter2.this ).updateUserDetails( it, ProgressDialogHelper.createDialogFor$default( UserDetailsPresenter2.access$getLoadingManager$p( UserDetailsPresenter2.this ), R.string.progress_fetching_user_details, false, 2, null ) );
			}
		} ).flatMap( new Function<User, SingleSource<? extends User>>() {
			@Override
			public final SingleSource<? extends User> apply( User it )
			{
				// The user returned by the update is dropped and the current user is fetched
				// again. This call passes null where the other fetch passes a progress dialog.
				return UserDetailsPresenter2.access$getSdkHelper$p( UserDetailsPresenter2.this ).fetchCurrentUser( null );
			}
		} ).subscribe( new Consumer<User>()
		{
			@Override
			public final void accept( final User user )
			{
				UserDetailsPresenter2.access$dispatchToView( UserDetailsPresenter2.this, new ViewAction<UserDetailsView>() {
					@Override
					public final void call( UserDetailsView it )
					{
						// Emitting the refreshed user resets the edit fields and the birthday
						// through the constructor's seeding subscription before the success dialog
						// shows.
						UserDetailsPresenter2.this.getUser().onNext( user );
						it.showUpdateSuccessDialog();
					}
				} );
			}
		}, new Consumer<Throwable>()
		{
			@Override
			public final void accept( final Throwable throwable )
			{
				UserDetailsPresenter2.access$dispatchToView( UserDetailsPresenter2.this, new ViewAction<UserDetailsView>() {
					@Override
					public final void call( UserDetailsView it )
					{
						String message = throwable.getMessage();
						if ( message == null )
						{
							// This also covers the missing-user error from buildUpdateRequest,
							// whose message is shown as it stands.
							message = UserDetailsPresenter2.access$getResourceManager$p( UserDetailsPresenter2.this ).getString( R.string.error_abstract );
						}

						it.showErrorMessage( message );
					}
				} );
			}
		}
		);
		this.addDisposable( updateSubscription );
	}

	public BehaviorSubject<String> getFirstNameSubject()
	{
		return this.firstNameSubject;
	}

	public BehaviorSubject<String> getLastNameSubject()
	{
		return this.lastNameSubject;
	}

	public BehaviorSubject<Optional<Date>> getBirthdaySubject()
	{
		return this.birthdaySubject;
	}

	/**
	 * Takes a snapshot of the user now, but reads the edited names and birthday only when the
	 * returned Single is subscribed.
	 */
	public final Single<UpdateUserDetailsRequest> buildUpdateRequest()
	{
		final User currentUserData = this.getUser().getValue();
		if ( currentUserData != null )
		{
			Single<UpdateUserDetailsRequest> request = Single.fromCallable( new Callable<UpdateUserDetailsRequest>() {
				@Override
				public final UpdateUserDetailsRequest call()
				{
					UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
					String firstName = UserDetailsPresenter2.this.getFirstNameSubject().getValue();
					// A name is sent only if it is non-null, not blank and different from the
					// user's. For example, user Ann Lee edited to Anne and Lee sets only the first
					// name.
					boolean updateFirstName = firstName != null && !StringsKt.isBlank( firstName ) && !Intrinsics.areEqual( firstName, currentUserData.getFirstName() );
					if ( updateFirstName )
					{
						request.setFirstName( firstName );
					}

					String lastName = UserDetailsPresenter2.this.getLastNameSubject().getValue();
					boolean updateLastName = lastName != null && !StringsKt.isBlank( lastName ) && !Intrinsics.areEqual( lastName, currentUserData.getLastName() );
					if ( updateLastName )
					{
						request.setLastName( lastName );
					}

					// When either name changes, the full name is rebuilt from both current values,
					// each passed through AppNameFormatter, and placed into the
					// full_name_placeholder string.
					if ( updateFirstName || updateLastName )
					{
						AppResources resources = UserDetailsPresenter2.access$getResourceManager$p( UserDetailsPresenter2.this );
						Object[] nameParts = new Object[2];
						AppNameFormatter formatter = AppNameFormatter.INSTANCE;
						// After a user has been seeded, both name subjects hold non-null values; a
						// null here would throw inside the callable and reach the subscriber as an
						// error.
						Intrinsics.checkNotNull( firstName );
						nameParts[0] = formatter.format( firstName );
						Intrinsics.checkNotNull( lastName );
						nameParts[1] = formatter.format( lastName );
						request.setFullName( resources.getString( R.string.full_name_placeholder, nameParts ) );
					}

					Date date = null;
					Optional<Date> birthday = UserDetailsPresenter2.this.getBirthdaySubject().getValue();
					if ( birthday != null )
					{
						date = birthday.getValue();
					}

					// A picked birthday is sent when the user has none or it falls on a different
					// day; a date on the same day as the stored one is left out.
					if ( date != null && ( !currentUserData.hasBirthdate() || !DateFormatter.INSTANCE.isSameDay( date, currentUserData.getBirthdate() ) ) )
					{
						try
						{
							// formatForApi does not declare the ParseException it may throw
							if ( false )
							{
								throw (ParseException) null;
							}
							// If formatting throws ParseException, the catch leaves the birthdate
							// unset and the rest of the request is still returned.
							request.setBirthdate( DateFormatter.INSTANCE.format( date ) );
						}
						catch ( ParseException e )
						{
						}
					}

					// When nothing differs, this request has no fields set, yet saveUserDetails
					// still sends it.
					return request;
				}
			} );
			return request;
		}

		// Without a loaded user, the Single fails with this exception, which saveUserDetails shows
		// as an error message.
		Single<UpdateUserDetailsRequest> error = Single.error( new InvalidArgumentException( "No  user data found" ) );
		return error;
	}

	@Override
	public void initialize()
	{
		// Uses a stored user when one exists and goes to the network only otherwise.
		User user = this.storageHelper.getUser();
		if ( user != null )
		{
			this.getUser().onNext( user );
		}
		else
		{
			this.fetchUser();
		}

	}

	@Override
	public Observable<Boolean> hasAdditionalCredentials()
	{
		return this.hasVerifiedCredential;
	}

	@Override
	public Observable<Boolean> isChanged()
	{
		return this.hasChanges;
	}

	@Override
	public Observable<Boolean> shouldShowSecondaryCredential()
	{
		return this.secondaryCredentialEnabled;
	}

	@Override
	public BehaviorSubject<User> getUser()
	{
		return this.userSubject;
	}

	@Override
	public void onAddSecondaryCredentialClicked()
	{
		// Unlike secondaryCredentialEnabled, the setting is read again at each click.
		if ( this.configDataManager.isSecondaryCredentialsEnabled() )
		{
			Disposable subscription = this.navigationCallback.openWalletLink().subscribe( new Action()
			{
				@Override
				public final void run()
				{
					// Once the wallet link completes, two module-changed events are posted in
					// order, marketing then awards, and then the main screen opens.
					UserDetailsPresenter2.access$getEventBus$p( UserDetailsPresenter2.this ).post( new ModuleChangedEvent( ModuleType.MARKETING ) );
					UserDetailsPresenter2.access$getEventBus$p( UserDetailsPresenter2.this ).post( new ModuleChangedEvent( ModuleType.AWARDS ) );
					UserDetailsPresenter2.access$getNavigationCallback$p( UserDetailsPresenter2.this ).openMain( null );
				}
			}, SilentErrorConsumer.INSTANCE );
			this.addDisposable( subscription );
		}

	}

	@Override
	public void onBirthdateChanged( Date birthday )
	{
		// Wrapping the date makes the birthday non-empty, which onSubmitClicked and
		// buildUpdateRequest then consider.
		this.getBirthdaySubject().onNext( Optional.Companion.of( birthday ) );
	}

	@Override
	public void onBirthdateConfirmed()
	{
		// Saves without re-checking the birthday, since the confirmation was triggered by
		// onSubmitClicked.
		this.saveUserDetails();
	}

	@Override
	public void onFirstNameChanged( String firstName )
	{
		// Trimming makes edits that only add surrounding spaces compare equal to the stored name.
		this.getFirstNameSubject().onNext( StringsKt.trim( firstName ).toString() );
	}

	@Override
	public void onLastNameChanged( String lastName )
	{
		this.getLastNameSubject().onNext( StringsKt.trim( lastName ).toString() );
	}

	@Override
	public void onSubmitClicked()
	{
		User user = this.getUser().getValue();
		Date currentBirthdate = user != null ? user.getBirthdate() : null;
		Optional<Date> birthday = this.getBirthdaySubject().getValue();
		final Date newBirthdate = birthday != null ? birthday.getValue() : null;
		// Uses equals, which compares down to the millisecond, unlike buildUpdateRequest's
		// same-day check. An empty birthday, or one equal to the stored date, saves directly.
		if ( newBirthdate != null && !Intrinsics.areEqual( currentBirthdate, newBirthdate ) )
		{
			// The view is asked to confirm the new date; the save then happens through
			// onBirthdateConfirmed.
			this.withView( new SetBirthdateAction( newBirthdate ) );
		}
		else
		{
			this.saveUserDetails();
		}

	}

	@Override
	public Observable<Boolean> isValid()
	{
		return this.canSubmit;
	}

	@Override
	public void onUserDataChanged( UserDataChangedEvent event )
	{
		// An externally changed user replaces the current one and resets any unsaved edits.
		this.getUser().onNext( event.user );
	}

	/**
	 * Static accessors that give the anonymous inner classes access to the presenter's fields and
	 * to onViewReady.
	 */
	public static final AppResources access$getResourceManager$p( UserDetailsPresenter2 presenter )
	{
		return presenter.resourceManager;
	}

	public static final PepperRepository access$getSdkHelper$p( UserDetailsPresenter2 presenter )
	{
		return presenter.sdkHelper;
	}

	public static final Bus access$getEventBus$p( UserDetailsPresenter2 presenter )
	{
		return presenter.eventBus;
	}

	public static final ProgressDialogHelper access$getLoadingManager$p( UserDetailsPresenter2 presenter )
	{
		return presenter.loadingManager;
	}

	public static final void access$dispatchToView( UserDetailsPresenter2 presenter, ViewAction<UserDetailsView> action )
	{
		presenter.onViewReady( action );
	}

	public static final Navigator access$getNavigationCallback$p( UserDetailsPresenter2 presenter )
	{
		return presenter.navigationCallback;
	}
}
