/*
 * Top-level helpers that connect a text field's keyboard actions to a callback and measure how
 * text wraps. The file compiles to a Java class named EditTextUtils, so Java callers use these
 * functions as static methods.
 */
@file:JvmName("EditTextUtils")

package app.ui.anim

import android.text.StaticLayout
import android.text.TextPaint
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Runs the action for any keyboard action of the field (or the Enter key) and consumes it.
 */
fun setOnImeAction(editText: TextView, action: Runnable) {
    editText.setOnEditorActionListener { _, _, event ->
        if (event == null || event.action == KeyEvent.ACTION_DOWN) {
            // A hardware key sends a down event and then an up event. Running only on down, or
            // when there is no event at all, keeps the action from firing twice.
            action.run()
        }
        // Returning true consumes every action, so the keyboard's default handling of the action
        // is skipped.
        true
    }
}

/**
 * Runs the action when the keyboard's "done" action (or the Enter key) is pressed; other actions,
 * such as "next", keep their usual behaviour.
 */
fun setOnDoneListener(editText: TextView, action: Runnable) {
    editText.setOnEditorActionListener { _, actionId, event ->
        val done = actionId == EditorInfo.IME_ACTION_DONE ||
            (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER)
        if (done && (event == null || event.action == KeyEvent.ACTION_DOWN)) {
            action.run()
        }
        // Returning false for other actions lets the field handle them as usual, for example
        // moving focus on "next".
        done
    }
}

fun setOnImeDoneAction(editText: TextView, action: Runnable) = setOnDoneListener(editText, action)

fun TextView.setOnEnterAction(action: () -> Unit) = setOnDoneListener(this, Runnable { action() })

/**
 * How many lines the text takes at this text size (in pixels) when wrapped to the width.
 */
fun countLines(textSize: Float, text: CharSequence?, width: Int): Int {
    // Null or empty text, or a width of zero or less, gives zero lines without building a layout.
    if (text.isNullOrEmpty() || width <= 0) {
        return 0
    }
    val paint = TextPaint().apply { this.textSize = textSize }
    return StaticLayout.Builder.obtain(text, 0, text.length, paint, width).build().lineCount
}
