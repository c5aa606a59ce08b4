/*
 * load shows the progress indicator and then subscribes to loadAsset. On success it hides the
 * indicator and shows the text rendered by renderMarkdown; on failure it hides the indicator and
 * shows the error's message. Every call to the view goes through runOnView.
 */
package app.features.main.legal;

import javax.inject.Inject;

import app.checkout.support.LegalDocumentRepository;
import app.ui.base.BasePresenter;

import kotlin.Unit;

/**
 * Downloads a legal document (terms, privacy, FAQ) and hands it, rendered from markdown, to the
 * view.
 */
public class LegalDocumentPresenter extends BasePresenter<LegalDocumentView> {

    private final LegalDocumentRepository legalDocumentRepository;

    @Inject
    public LegalDocumentPresenter(LegalDocumentRepository legalDocumentRepository) {
        this.legalDocumentRepository = legalDocumentRepository;
    }

    public void load(LegalDocumentRepository.LegalDocumentType type) {
        // The indicator is turned on before subscribing, so a result that arrives at once still
        // ends with the indicator hidden.
        runOnView(view -> {
            view.showLoading(true);
            return Unit.INSTANCE;
        });
        addDisposable(legalDocumentRepository.loadAsset(type).subscribe(
                text -> runOnView(view -> {
                    view.showLoading(false);
                    view.showDocument(legalDocumentRepository.renderMarkdown(text));
                    return Unit.INSTANCE;
                }),
                error -> runOnView(view -> {
                    view.showLoading(false);
                    view.showError(error.getMessage());
                    return Unit.INSTANCE;
                })));
    }
}
