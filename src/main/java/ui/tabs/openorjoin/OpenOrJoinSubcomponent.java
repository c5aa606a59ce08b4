/*
 * Dagger injector contract for JoinTabFragment, whose Builder creates an injector for a given
 * fragment instance.
 */
package ui.tabs.openorjoin;

import dagger.android.AndroidInjector;

import ui.tabs.jointab.JoinTabFragment;

public interface OpenOrJoinSubcomponent extends AndroidInjector<JoinTabFragment> {
    public interface Builder extends AndroidInjector.Factory<JoinTabFragment> {
    }
}
