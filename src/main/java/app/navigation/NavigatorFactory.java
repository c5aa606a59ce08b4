/*
 * Builds Navigator instances from two injection providers: get asks the activity provider and the
 * BackStackNavigator provider on every call and passes both to newInstance, so each call gives a
 * new Navigator. The static create and newInstance build the factory or a Navigator without
 * needing an existing instance.
 */
package app.navigation;

import dagger.internal.Factory;

import app.ui.base.BaseActivity;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory<Navigator> {
  @Override
  public Navigator get() {
    return newInstance(activityProvider.get(), navigationManagerProvider.get());
  }

  public static NavigatorFactory create(
      Provider<BaseActivity<?, ?, ?>> activityProvider,
      Provider<BackStackNavigator> navigationManagerProvider) {
    return new NavigatorFactory(activityProvider, navigationManagerProvider);
  }

  public static Navigator newInstance(
      BaseActivity<?, ?, ?> activity, BackStackNavigator navigationManager) {
    return new Navigator(activity, navigationManager);
  }

  private final Provider<BaseActivity<?, ?, ?>> activityProvider;

  private final Provider<BackStackNavigator> navigationManagerProvider;

  public NavigatorFactory(
      Provider<BaseActivity<?, ?, ?>> activityProvider,
      Provider<BackStackNavigator> navigationManagerProvider) {
    this.activityProvider = activityProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }
}
