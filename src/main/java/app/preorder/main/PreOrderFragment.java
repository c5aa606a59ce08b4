/*
 * Hosts the pre-order screen for one location. It has a collapsing toolbar with the location's
 * image and title, a two-page pager with favourites and menu tabs, and a basket banner showing
 * item count and total. The location comes from the arguments or from saved state in onCreate, and
 * is passed to each page and to navigation. On resume the presenter either shows the menu or loads
 * it, and showMenu then builds the pager and updates the filter option. The banner refreshes on
 * resume and on basket-changed events, and a toolbar offset listener fades the ready-time text.
 */
package app.preorder.main;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.appbar.AppBarLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder.PreOrderActivity;
import com.ssmctech.peppersdk.model.locations.Location;

import app.api.repository.CartStore;
import app.checkout.support.AnalyticsManager;
import app.preorder.favourites.FavouritesFragment;
import app.ui.anim.FontUtils;
import app.ui.anim.ImageLoader;
import app.ui.anim.LocationUtils;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.PreorderBinding;
import app.api.AppEvents;
import app.preorder.menu.MenuFragment;
import app.util.format.AppNameFormatter;
import com.squareup.otto.Subscribe;

import kotlin.jvm.functions.Function3;

public class PreOrderFragment extends BaseBindingFragment<PreOrderView, PreOrderPresenter, PreorderBinding>
    implements PreOrderView {

    /**
     * Set by PreOrderFragmentInjector and read to decide whether the filter action is available.
     */
    public CartStore orderStore;

    public Location location;

    /**
     * Kept from onPrepareOptionsMenu so that updateFilterVisibility can change it later; it stays
     * null until the options menu is prepared.
     */
    public MenuItem filterItem;

    /**
     * Stores the location under the "location" key that onCreate, and later each pager page, read
     * back.
     */
    public static PreOrderFragment newInstance(Location location) {
        PreOrderFragment fragment = new PreOrderFragment();
        Bundle arguments = new Bundle();
        arguments.putSerializable("location", location);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public String getScreenName() {
        return "fragPreOrder";
    }

    @Override
    public PreOrderView getViewContract() {
        return this;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderBinding> getBindingInflater() {
        return PreorderBinding::inflate;
    }

    @Override
    public String getTitle2() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Saved state takes priority over the arguments, so a recreated fragment keeps the
        // location written in onSaveInstanceState.
        if (savedInstanceState != null) {
            location = (Location) savedInstanceState.getSerializable("location");
        } else {
            location = (Location) getArguments().getSerializable("location");
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void setupViews() {
        ((PreOrderActivity) getActivity()).setupToolbar(getBinding().toolbar);
        getUiDecorator().styleAppBar(getBinding().appBarLayout);

        getBinding().collapsingToolbarLayout.setExpandedTitleTypeface(FontUtils.getTypeface(getContext()));
        getBinding().collapsingToolbarLayout.setCollapsedTitleTypeface(FontUtils.getTypeface(getContext()));

        // When the location has no main image, the banner URL from LocationUtils is used instead;
        // TextUtils.isEmpty treats null and empty alike.
        if (TextUtils.isEmpty(location.getMainImageUrl())) {
            ImageLoader.load(getBinding().toolbarImage, LocationUtils.getBannerUrl(location));
        } else {
            ImageLoader.load(getBinding().toolbarImage, location.getMainImageUrl());
        }

        getBinding().collapsingToolbarLayout.setTitle(location.getTitle());
        // Fills the ready-time placeholder with the start and end of the ready period, read from
        // integer resources and each formatted by AppNameFormatter.
        getBinding().timeUntilReady
            .setText(getString(R.string.preorder_time_until_ready_placehodler,
                AppNameFormatter.format(getResources().getInteger(R.integer.preorder_readyPeriodStart)),
                AppNameFormatter.format(getResources().getInteger(R.integer.preorder_readyPeriodEnd))));

        getUiDecorator().styleBackground(getBinding().menuPages);
        // The whole banner is clickable and opens the location's pre-order screen through
        // openLocationMenu.
        getBinding().incViewBasketButton.getRoot().setOnClickListener(this::onBasketBannerClicked);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.initialize();
        // Added here and removed in onPause, so there is one registration per resume and the
        // listener stops while the fragment is paused.
        getBinding().appBarLayout.addOnOffsetChangedListener(offsetListener);
        updateBasketBanner();
    }

    /**
     * An offset of 0 means the app bar is fully expanded. Example: scrolling to offset -40 while
     * the text is at alpha 1 starts a 200 ms fade to 0, and returning to offset 0 fades it back to
     * 1. The alpha checks keep a new animation from starting on every offset callback.
     */
    public final AppBarLayout.OnOffsetChangedListener offsetListener = (appBarLayout, verticalOffset) -> {
        if (verticalOffset != 0 && getBinding().timeUntilReady.getAlpha() == 1.0f) {
            getBinding().timeUntilReady.animate()
                .alpha(0.0f)
                .setDuration(200)
                .start();
        } else if (verticalOffset == 0 && getBinding().timeUntilReady.getAlpha() != 1.0f) {
            getBinding().timeUntilReady.animate()
                .alpha(1.0f)
                .setDuration(200)
                .start();
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        getBinding().appBarLayout.removeOnOffsetChangedListener(offsetListener);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("location", location);
    }

    @Override
    public void showMenu() {
        // The menu can arrive from the asynchronous fetch after the fragment has been detached, so
        // nothing is built unless it is still added.
        if (isAdded()) {
            // Uses the child fragment manager so the pages are owned by this fragment.
            getBinding().menuPages.setAdapter(new PreOrderPagerAdapter(getChildFragmentManager()));
            getBinding().menuTabs.setupWithViewPager(getBinding().menuPages);

            // Filter visibility is checked again once the menu is shown, as well as whenever the
            // options menu is prepared.
            updateFilterVisibility();
        }
    }

    @Override
    public void showError(String message) {
        showErrorMessage3(message);
    }

    @Override
    public void openBasket() {
        navigationCallback.openPreOrderLocation(location);
    }

    @Override
    public void goBack() {
        getActivity().onBackPressed();
    }

    private void onBasketBannerClicked(View view) {
        openLocationMenu();
    }

    /**
     * The banner is shown only for a positive count, and a count of zero hides it. Example: a
     * count of 3 sets the count text to "3" and the total to the basket total formatted by
     * PriceFormatter.
     */
    public final void updateBasketBanner() {
        int basketCount = presenter.getBasketCount();
        if (basketCount > 0) {
            getBinding().incViewBasketButton.getRoot().setVisibility(View.VISIBLE);
            getBinding().incViewBasketButton.itemCount.setText(String.valueOf(basketCount));
            getBinding().incViewBasketButton.totalValue.setText(PriceFormatter
                .format(getResources(), presenter.getBasketTotal()));
        } else {
            getBinding().incViewBasketButton.getRoot().setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void onBasketContentsChanged(AppEvents.BasketChangedEvent event) {
        updateBasketBanner();
    }

    @Override
    public Location getLocation() {
        return location;
    }

    /**
     * An inner class, so each page can read the enclosing fragment's current location when it is
     * created.
     */
    public class PreOrderPagerAdapter extends FragmentPagerAdapter {

        public PreOrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // Position 0 is the favourites page and any other position is the menu; getCount
            // limits positions to 0 and 1.
            if (position == 0) {
                fragment = FavouritesFragment.newInstance();
            } else {
                fragment = MenuFragment.newInstance();
            }
            // Every page gets the location under the same key, which FavouritesFragment reads in
            // setupViews.
            Bundle args = new Bundle();
            args.putSerializable("location", location);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return getString(R.string.pre_order_favourites_tab_title);
            } else {
                return getString(R.string.pre_order_menu_tab_title);
            }
        }
    }

    //region Menu

    @Override
    public void onCreateOptionsMenu(android.view.Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_preorder, menu);
    }

    @Override
    public void onPrepareOptionsMenu(android.view.Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item is looked up each time the menu is prepared, because a newly inflated menu
        // holds a different MenuItem.
        filterItem = menu.findItem(R.id.action_filter);
        updateFilterVisibility();
    }

    public final void updateFilterVisibility() {

        // The store is queried even when filterItem is still null; in that case the result is not
        // applied.
        boolean visible = orderStore.isFilterAvailable();
        if (filterItem != null) {
            filterItem.setVisible(visible);
            filterItem.setEnabled(visible);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The filter action logs an analytics event and opens the loyalty screen through the
            // navigation callback; returning true marks the item as handled.
            case R.id.action_filter:
                AnalyticsManager.getInstance().logEvent("Preorder_Filter_Button_Click");
                navigationCallback.openLoyalty();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion Menu

    public void openLocationMenu() {
        navigationCallback.openPreOrderLocation(location);
    }
}
