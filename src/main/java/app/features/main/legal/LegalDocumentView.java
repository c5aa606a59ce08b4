/*
 * LegalDocumentFragment implements this; LegalDocumentPresenter calls showLoading around each
 * load, then showDocument or showError.
 */
package app.features.main.legal;

import android.text.Spanned;

import app.ui.base.MvpView;

/**
 * A legal document screen: shows the rendered document, or an error message.
 */
public interface LegalDocumentView extends MvpView {

    void showLoading(boolean loading);

    void showDocument(Spanned document);

    void showError(String message);
}
