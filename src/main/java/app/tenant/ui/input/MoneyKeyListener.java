/*
 * OnKeyListener that forwards every key event to the MoneyEditText it was built with. The result
 * of handleKeyEvent is returned as it is, so true consumes the key and false lets the view handle
 * it.
 */
package app.tenant.ui.input;

import android.view.KeyEvent;
import android.view.View;

import com.elnono.tenants.tenantname.ui.customViews.MoneyEditText;

/**
 * Hands the field's hardware-key presses (digits, delete, enter) to the field.
 */
public final class MoneyKeyListener implements View.OnKeyListener {
    private final MoneyEditText editText;

    public MoneyKeyListener(MoneyEditText editText) {
        this.editText = editText;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        return editText.handleKeyEvent(keyCode, event);
    }
}
