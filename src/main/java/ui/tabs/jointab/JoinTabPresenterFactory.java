/*
 * Dagger factory that builds a JoinTabPresenterImpl around the OpenOrJoinPresenter its provider
 * yields. get() queries the provider on every call, so whether presenters share a parent depends
 * on the provider's scope.
 */
package ui.tabs.jointab;

import dagger.internal.Factory;

import javax.inject.Provider;

import ui.tabs.openorjoin.OpenOrJoinPresenter;

public final class JoinTabPresenterFactory implements Factory<JoinTabPresenterImpl> {
   public final Provider<OpenOrJoinPresenter> provider;

   public JoinTabPresenterFactory(Provider<OpenOrJoinPresenter> provider) {
      this.provider = provider;
   }

   @Override
   public JoinTabPresenterImpl get() {
      return newInstance(provider.get());
   }

   public static JoinTabPresenterFactory create(Provider<OpenOrJoinPresenter> provider) {
      return new JoinTabPresenterFactory(provider);
   }

   /**
    * Builds the presenter directly from a parent, bypassing any provider.
    */
   public static JoinTabPresenterImpl newInstance(OpenOrJoinPresenter parentPresenter) {
      return new JoinTabPresenterImpl(parentPresenter);
   }
}
