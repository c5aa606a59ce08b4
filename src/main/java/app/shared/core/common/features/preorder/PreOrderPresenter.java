/*
 * Concrete presenter for PreOrderView. Its initialize is empty, so calling it starts no loading
 * and no subscriptions.
 */
package app.shared.core.common.features.preorder;

import app.ui.base.BasePresenter;

/**
 * Presenter of the classic (OC1) pre-order activity. The activity only hosts the pre-order screens,
 * which have presenters of their own, so it has nothing to load.
 */
public class PreOrderPresenter extends BasePresenter<PreOrderView> {

    @Override
    public void initialize() {
    }
}
