/*
 * Callbacks the open-or-join presenter uses to drive its screen: report a created order, show the
 * join screen, or surface a start-tab error.
 */
package ui.tabs.openorjoin;

import app.ui.base.MvpView;

import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrJoinTabContract$StartTabError;

public interface OpenOrJoinView extends MvpView {
   void onOrderCreated(String orderId);

   void openJoinTabScreen();

   void showError(OpenOrJoinTabContract$StartTabError error);
}
