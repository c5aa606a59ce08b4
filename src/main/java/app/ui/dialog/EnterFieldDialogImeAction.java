package app.ui.dialog;

import app.ui.binding.EnterFieldBinding;

// Submits the field when the keyboard action is pressed
public final class EnterFieldDialogImeAction implements Runnable {
    public final EnterFieldBinding binding;

    public EnterFieldDialogImeAction(EnterFieldBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void run() {
        // This routes through performClick, so the keyboard action gets the same validation and
        // submit as tapping button1.
        binding.button1.performClick();
    }
}
