/*
 * Dagger factory for UserDetailsPresenter2. It holds one provider for each of the seven
 * constructor dependencies. Each get call asks every provider for a value and passes them, in
 * constructor order, to newInstance. newInstance builds a new presenter on every call. create and
 * the public constructor both take the same seven providers, so either can be used to wire the
 * factory.
 */
package d.i.a.a.g.d.userdetails;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserDetailsPresenterFactory implements Factory<UserDetailsPresenter2>
{
	/**
	 * These providers are stored as given; they are read only when get runs, never at
	 * construction.
	 */
	public final Provider<StorageHelper> storageHelperProvider;
	public final Provider<PepperRepository> sdkHelperProvider;
	public final Provider<ProgressDialogHelper> loadingManagerProvider;
	public final Provider<AppResources> resourceManagerProvider;
	public final Provider<TenantSettingsManager> configDataManagerProvider;
	public final Provider<Navigator> navigationCallbackProvider;
	public final Provider<Bus> eventBusProvider;

	@Override
	public UserDetailsPresenter2 get()
	{
		// Providers are read at each call in the presenter constructor's parameter order: storage,
		// repository, loading, resources, settings, navigator, bus. Whether a provider returns a
		// shared or a fresh object depends on that provider.
		return newInstance( this.storageHelperProvider.get(), this.sdkHelperProvider.get(), this.loadingManagerProvider.get(), this.resourceManagerProvider.get(), this.configDataManagerProvider.get(), this.navigationCallbackProvider.get(), this.eventBusProvider.get() );
	}

	public static UserDetailsPresenter2 newInstance( StorageHelper storageHelper, PepperRepository sdkHelper, ProgressDialogHelper loadingManager, AppResources resourceManager, TenantSettingsManager configDataManager, Navigator navigationCallback, Bus eventBus )
	{
		// Each call constructs a new presenter, which sets up its subjects and its seeding
		// subscription at once.
		UserDetailsPresenter2 presenter = new UserDetailsPresenter2( storageHelper, sdkHelper, loadingManager, resourceManager, configDataManager, navigationCallback, eventBus );
		return presenter;
	}

	public static UserDetailsPresenterFactory create( Provider<StorageHelper> storageHelperProvider, Provider<PepperRepository> sdkHelperProvider, Provider<ProgressDialogHelper> loadingManagerProvider, Provider<AppResources> resourceManagerProvider, Provider<TenantSettingsManager> configDataManagerProvider, Provider<Navigator> navigationCallbackProvider, Provider<Bus> eventBusProvider )
	{
		// Same result as calling the constructor with these providers in the same order.
		return new UserDetailsPresenterFactory( storageHelperProvider, sdkHelperProvider, loadingManagerProvider, resourceManagerProvider, configDataManagerProvider, navigationCallbackProvider, eventBusProvider );
	}

	public UserDetailsPresenterFactory( Provider<StorageHelper> storageHelperProvider, Provider<PepperRepository> sdkHelperProvider, Provider<ProgressDialogHelper> loadingManagerProvider, Provider<AppResources> resourceManagerProvider, Provider<TenantSettingsManager> configDataManagerProvider, Provider<Navigator> navigationCallbackProvider, Provider<Bus> eventBusProvider )
	{
		this.storageHelperProvider = storageHelperProvider;
		this.sdkHelperProvider = sdkHelperProvider;
		this.loadingManagerProvider = loadingManagerProvider;
		this.resourceManagerProvider = resourceManagerProvider;
		this.configDataManagerProvider = configDataManagerProvider;
		this.navigationCallbackProvider = navigationCallbackProvider;
		this.eventBusProvider = eventBusProvider;
	}
}
