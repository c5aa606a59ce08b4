package app.shared.core.common.features.preorder;

import app.ui.base.MvpView;

/**
 * The classic (OC1) pre-order activity as its presenter sees it; the screens it hosts do the work.
 */
public interface PreOrderView extends MvpView {
}
