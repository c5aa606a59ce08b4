/*
 * AppCompat dialog that shows an optional title and message beside a progress bar, styled by a
 * UiDecorator and sized to the screen width minus a margin. onCreate inflates the binding, sets
 * isBound, then applies size and decoration and pushes any title and message stored earlier.
 * setTitle and setMessage store the text and refresh the view only once the dialog is bound, so
 * they can be called before or after it is shown. A null or blank string hides its TextView.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import app.ui.decorator.UiDecorator;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.DialogProgressBinding;

import kotlin.text.StringsKt;

public final class TextDialog extends AppCompatDialog {
    public final UiDecorator uiDecorator;
    public DialogProgressBinding binding;
    /**
     * Becomes true in onCreate after setContentView. Until then, updateTitle and updateMessage
     * return without touching any view.
     */
    public boolean isBound;
    public String title;
    public String message;

    public TextDialog(Context context, UiDecorator uiDecorator, boolean isCancelable, DialogInterface.OnCancelListener onCancelListener) {
        super(context);
        this.uiDecorator = uiDecorator;
        this.setCancelable(isCancelable);
        this.setOnCancelListener(onCancelListener);
    }

    public final void applyWindowLayout() {
        Context context = this.getContext();
        Resources resources = context.getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        Context dialogContext = this.getContext();
        resources = dialogContext.getResources();
        // 32dp horizontal margin in total
        int horizontalMargin = (int) TypedValue.applyDimension(1, 32.0F, resources.getDisplayMetrics());
        Window window = this.getWindow();
        if (window != null) {
            // For example, a 1080px-wide screen at density 3.0 gives 1080 - 96 = 984px. The height
            // -2 is WRAP_CONTENT.
            window.setLayout(screenWidth - horizontalMargin, -2);
        }

        DialogProgressBinding currentBinding = this.binding;
        if (currentBinding != null) {
            UiDecorator decorator = this.uiDecorator;
            decorator.decorateBackground(currentBinding.root);
            decorator.decorateContainer(currentBinding.root);
            decorator.decorateProgressBar(currentBinding.progressBar);
            decorator.decorateTitle(currentBinding.titleTv);
            decorator.decorateBody(currentBinding.bodyTv);
        }

        // These run last, so the text is set on views that were already decorated above.
        this.updateTitle();
        this.updateMessage();
    }

    public final void updateMessage() {
        if (!this.isBound) {
            return;
        }

        DialogProgressBinding currentBinding = this.binding;
        TextView body;
        if (currentBinding != null && (body = currentBinding.bodyTv) != null) {
            body.setText(this.message);
            String currentMessage = this.message;
            boolean isBlank;
            // A message made only of whitespace counts as blank, so its view is hidden even though
            // the text was set.
            if (currentMessage != null && !StringsKt.isBlank(currentMessage)) {
                isBlank = false;
            } else {
                isBlank = true;
            }

            ViewUtils.setVisible(body, !isBlank);
        }

    }

    public final void updateTitle() {
        if (!this.isBound) {
            return;
        }

        DialogProgressBinding currentBinding = this.binding;
        TextView titleView;
        if (currentBinding != null && (titleView = currentBinding.titleTv) != null) {
            titleView.setText(this.title);
            String currentTitle = this.title;
            boolean isBlank;
            if (currentTitle != null && !StringsKt.isBlank(currentTitle)) {
                isBlank = false;
            } else {
                isBlank = true;
            }

            ViewUtils.setVisible(titleView, !isBlank);
        }

    }

    public final void setMessage(String message) {
        this.message = message;
        this.updateMessage();
    }

    public final void setTitle(String title) {
        this.title = title;
        this.updateTitle();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        if (window != null) {
            // Feature 1 is Window.FEATURE_NO_TITLE. requestFeature has to run before
            // setContentView below, or the window throws.
            window.requestFeature(1);
        }

        window = this.getWindow();
        if (window != null) {
            // Color 0 is fully transparent, so only the decorated root view is visible, not the
            // window's default background.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        DialogProgressBinding inflatedBinding = DialogProgressBinding.inflate(this.getLayoutInflater());
        this.binding = inflatedBinding;
        this.setContentView(inflatedBinding.root);
        // Set only after setContentView, so the update methods never run against a binding that is
        // not yet shown.
        this.isBound = true;
        this.applyWindowLayout();
    }
}
