/*
 * Hosts the pre-order flow for one Location. start launches it with the location as an extra.
 * onCreate restores the location from the intent or from saved state, and onPostCreate opens
 * location info through navigationCallback only on a fresh start. Back presses go to
 * fragmentNavigationManager, and the activity serves as its own view contract.
 */
package com.elnono.tenants.tenantname.features.preorder;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.navigation.BackStackNavigator;
import app.ui.base.BaseActivity;
import app.ui.binding.ActivityPreorderBinding;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.locations.Location;

import app.shared.core.common.features.preorder.PreOrderPresenter;
import app.shared.core.common.features.preorder.PreOrderView;

import kotlin.jvm.functions.Function1;

public class PreOrderActivity extends BaseActivity<PreOrderView, PreOrderPresenter, ActivityPreorderBinding> implements BackStackNavigator.StackChangeListener, PreOrderView {
    public Location location;

    /**
     * The location travels under the "location" key, which onCreate and onSaveInstanceState also
     * use.
     */
    public static void start(Context context, Location location) {
        Intent intent = new Intent(context, PreOrderActivity.class);
        intent.putExtra("location", location);
        context.startActivity(intent);
    }

    @Override
    public Function1<LayoutInflater, ViewBinding> createBindingInflater() {
        return ActivityPreorderBinding::inflate;
    }

    @Override
    public void setupViews() {
    }

    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public PreOrderView getViewContract() {
        return this;
    }

    @Override
    public void onTitleChanged(String str) {
    }

    @Override
    public void onBackPressed() {
        // Back navigation goes to the fragment navigator instead of super.onBackPressed.
        this.fragmentNavigationManager.navigateBack();
    }

    @Override
    public int getLayoutResource() {
        return R.id.fragmentContainer;
    }

    @Override
    public void onStackChanged() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // A null bundle means a fresh launch, so the location is read from the intent. After
        // recreation it comes from the state saved in onSaveInstanceState.
        if (bundle == null) {
            this.location = (Location) getIntent().getSerializableExtra("location");
        } else {
            this.location = (Location) bundle.getSerializable("location");
        }
        // The location is assigned before super.onCreate, so it is already set for anything that
        // super.onCreate triggers in this class.
        super.onCreate(bundle);
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        // Only on a fresh start, so recreating the activity does not open location info a second
        // time.
        if (bundle == null) {
            this.navigationCallback.openLocationInfo(this.location);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the location under the same key that onCreate reads back after recreation.
        bundle.putSerializable("location", this.location);
    }

    @Override
    public String getScreenTag() {
        return "PreOrderOC1Activity";
    }
}
