package app.ui.dialog;

import app.ui.binding.FragmentEnterFieldSheetBinding;

// Submits the field when the keyboard action is pressed
public final class EnterFieldSheetImeAction implements Runnable {
    public final FragmentEnterFieldSheetBinding binding;

    public EnterFieldSheetImeAction(FragmentEnterFieldSheetBinding binding) {
        this.binding = binding;
    }

    @Override
    public final void run() {
        // This goes through performClick, so the keyboard action takes the same validation and
        // submit path as a tap.
        binding.button.performClick();
    }
}
