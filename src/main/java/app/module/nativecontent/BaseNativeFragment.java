/*
 * Abstract presenter over plain MvpView that adds no members; NativeFragment uses it as its
 * presenter type.
 */
package app.module.nativecontent;

import app.ui.base.BasePresenter;
import app.ui.base.MvpView;

public abstract class BaseNativeFragment extends BasePresenter<MvpView> {
}
