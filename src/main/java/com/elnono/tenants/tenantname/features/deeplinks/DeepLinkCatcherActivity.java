/*
 * Hands an incoming deep-link intent to the injected handler and closes at once, so this screen
 * never shows content of its own. When the handler reports deep links as disabled, it closes and
 * opens the main screen instead.
 */
package com.elnono.tenants.tenantname.features.deeplinks;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function1;

import javax.inject.Inject;

import app.ui.base.BaseActivity;
import app.ui.base.MvpView;
import app.deeplink.DeepLinkHandler;

public final class DeepLinkCatcherActivity extends BaseActivity implements MvpView {
    @Inject
    public DeepLinkHandler deepLinkManager;
    public int layoutResource;
    public Function1<LayoutInflater, ViewBinding> bindingInflater;
    public final DeepLinkCatcherActivity viewContract = this;
    public final String screenTag;

    public DeepLinkCatcherActivity() {
        screenTag = "DeepLinkCatcherActivity";
    }

    @Override
    public String getScreenTag() {
        return screenTag;
    }

    @Override
    public int getLayoutResource() {
        return layoutResource;
    }

    @Override
    public Function1<LayoutInflater, ViewBinding> createBindingInflater() {
        return bindingInflater;
    }

    @Override
    public DeepLinkCatcherActivity getViewContract() {
        return viewContract;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!deepLinkManager.isEnabled()) {
            // finish() only marks the activity for closing, so the navigation call that follows
            // still runs from this activity.
            finish();
            getNavigationCallback().openMain(null);
            return;
        }

        // The handler gets the original launch intent unchanged; closing right after means back
        // navigation never returns here.
        deepLinkManager.handleIntent(getIntent());
        finish();
    }

    @Override
    public void setupViews() {
        // Nothing to do here
    }

    @Override
    public void onStackChanged() {
    }
}
