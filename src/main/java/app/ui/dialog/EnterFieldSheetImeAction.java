package app.ui.dialog;

import app.ui.binding.EnterFieldSheetBinding;

// Submits the field when the keyboard action is pressed
public final class EnterFieldSheetImeAction implements Runnable {
    public final EnterFieldSheetBinding binding;

    public EnterFieldSheetImeAction(EnterFieldSheetBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void run() {
        // This goes through performClick, so the keyboard action takes the same validation and
        // submit path as a tap.
        binding.button.performClick();
    }
}
