/*
 * newInstance stores the type and the title in the arguments. getType, getScreenName and getTitle2
 * read them back with requireArguments, so the fragment has to be created through newInstance.
 * setupViews styles the text view, makes its links clickable and asks the presenter to load the
 * type. The presenter then calls showLoading, showDocument and showError.
 */
package app.features.main.legal;

import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnono.tenants.brakspear.R;

import app.checkout.support.LegalDocumentRepository.LegalDocumentType;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.MarkdownFragmentBinding;

import kotlin.jvm.functions.Function3;

/**
 * Shows one legal document (terms, privacy policy, FAQ) rendered from markdown. The type and an
 * optional title travel in the arguments; without a title the document type's own title is used.
 */
public final class LegalDocumentFragment extends BaseBindingFragment<LegalDocumentView, LegalDocumentPresenter, MarkdownFragmentBinding>
        implements LegalDocumentView {

    /**
     * The argument keys written by newInstance and read by getType and getTitle2.
     */
    private static final String ARG_TYPE = "type";
    private static final String ARG_TITLE = "title";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public final LegalDocumentFragment newInstance(LegalDocumentType type, String title) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_TYPE, type);
            args.putString(ARG_TITLE, title);
            LegalDocumentFragment fragment = new LegalDocumentFragment();
            fragment.setArguments(args);
            return fragment;
        }

        /**
         * Default-argument bridge: bit 2 of mask leaves the title at its default, null.
         */
        public static LegalDocumentFragment newInstance$default(Companion companion, LegalDocumentType type, String title, int mask, Object marker) {
            if ((mask & 2) != 0) {
                title = null;
            }
            // Other bits of mask are ignored. For example, mask 3 passes the given type with a
            // null title, and mask 0 keeps the title that was given.
            return companion.newInstance(type, title);
        }
    }

    private LegalDocumentType getType() {
        // The arguments must hold the type: getScreenName and setupViews always use it, and
        // getTitle2 uses it when no title was given.
        return (LegalDocumentType) requireArguments().getSerializable(ARG_TYPE);
    }

    @Override
    public String getScreenName() {
        // For example, a terms document is named "LegalDocumentFragment:ASSET_TERMS".
        return "LegalDocumentFragment:" + getType().name();
    }

    @Override
    public String getTitle2() {
        String title = requireArguments().getString(ARG_TITLE);
        // Only a null title falls through to the type's title, so an empty title given to
        // newInstance shows a blank title.
        if (title != null) {
            return title;
        }
        switch (getType()) {
            case ASSET_TERMS:
                return getString(R.string.legal_terms_title);
            case ASSET_PRIVACY:
                return getString(R.string.legal_privacy_title);
            case ASSET_FAQ:
                return getString(R.string.legal_faq_title);
            // Any other type gets an empty title.
            default:
                return "";
        }
    }

    @Override
    public LegalDocumentView getViewContract() {
        return this;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, MarkdownFragmentBinding> getBindingInflater() {
        return MarkdownFragmentBinding::inflate;
    }

    @Override
    public void setupViews() {
        getUiDecorator().applyTextStyle(getBinding().markdownView);
        // LinkMovementMethod makes the links in the rendered text respond to taps.
        getBinding().markdownView.setMovementMethod(LinkMovementMethod.getInstance());
        getPresenter().load(getType());
    }

    @Override
    public void showLoading(boolean loading) {
        // GONE means the hidden progress bar takes no space in the layout.
        getBinding().progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showDocument(Spanned document) {
        getBinding().markdownView.setText(document);
    }

    @Override
    public void showError(String message) {
        showErrorMessage3(message);
    }
}
