/*
 * Keeps a single-line numeric field whose text is rebuilt from typed digits: key presses are
 * turned into digits that are added to or removed from the digits already shown, and enter ends
 * editing. Every rewrite goes through setText, so the registered text watcher sees each change.
 * Amounts set from outside are formatted with a locale currency formatter fixed at two decimals.
 * applyAmount stores a new amount and notifies the change listener only when the value differs
 * from the stored one. configure must run before any formatting, since it creates the formatter.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import app.tenant.StyleableIds;

import app.tenant.ui.input.MoneyKeyListener;
import app.tenant.ui.input.MoneyTextWatcher;

import kotlin.text.StringsKt;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Text field for a money amount: typed digits are collected and the amount
 * is shown with a currency formatter using two decimal places.
 */
public final class MoneyEditText extends AppCompatEditText {
    /**
     * Created in configure for the default locale; formatCurrency and setCurrencyFromCode rely on
     * configure having run first.
     */
    public NumberFormat currencyFormatter;

    public Function0<Unit> doneCallback;
    /**
     * Last amount stored by applyAmount or setMoneyAmount; null until the first one, so the first
     * amount always counts as a change.
     */
    public Double moneyAmount;
    public Function1<? super Double, Unit> moneyChangeListener;

    public final MoneyTextWatcher textWatcher = new MoneyTextWatcher(this);

    public final View.OnKeyListener keyListener = new MoneyKeyListener(this);

    public MoneyEditText(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        configure(context, attrs);
    }

    public final void configure(final Context context, @Nullable final AttributeSet attrs) {
        // The locale decides symbol placement and separators; fixing both fraction limits at 2
        // makes 12.5 show as 12.50 and rounds longer fractions to two places.
        final NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.getDefault());
        this.currencyFormatter = formatter;
        formatter.setMinimumFractionDigits(2);
        currencyFormatter.setMaximumFractionDigits(2);

        if (attrs != null) {
            final TypedArray it = context.obtainStyledAttributes(attrs, StyleableIds.MoneyEditText);
            if (it != null) {
                // An explicit currency code replaces the locale's currency but keeps the locale's
                // number layout; Currency.getInstance throws for a code it does not know.
                if (it.hasValue(StyleableIds.MoneyEditText_currencyCode)) {
                    setCurrencyFromCode(it.getString(StyleableIds.MoneyEditText_currencyCode));
                }
                // Recycling hands the typed array back to the system, so it must not be read after
                // this.
                it.recycle();
            }
        }

        //  Setup the other parts
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setSingleLine();
        setMaxLines(1);

        // Both handlers are field initializers built with this view, so they already exist when
        // configure attaches them.
        setOnKeyListener(this.keyListener);
        addTextChangedListener(this.textWatcher);
    }

    public final void setCurrencyFromCode(@NonNull final String currencyCode) {
        final Currency currency = Currency.getInstance(currencyCode);

        this.currencyFormatter.setCurrency(currency);
    }

    public final String formatCurrency(final double amount) {
        final String formattedAmount = this.currencyFormatter.format(amount);
        return formattedAmount;
    }

    /**
     *
     *
     *
     * Internal Handling
     *
     *
     *
     */
    public final boolean handleKeyEvent(final int keyCode, @Nullable final KeyEvent event) {
        boolean processed = false;
        // Only key-down events are handled, so each press acts once; key-up events and keys other
        // than digits, delete and enter return false.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isDigitKey(event)) {
                final short digit = digitFromKey(event);
                appendDigit(digit);
                processed = true;
            } else if (isDeleteKey(event)) {
                deleteLastDigit();
                processed = true;
            } else if (isEnterKey(event)) {
                finishEditing();
                processed = true;
            }

        }
        return processed;
    }

    public final void finishEditing() {
        if (this.doneCallback != null) {
            this.doneCallback.invoke();
        }
        clearFocus();
        final Context context = getContext();
        final InputMethodManager imm = (InputMethodManager)(context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public final boolean isEnterKey(final KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_ENTER || event.getKeyCode() == KeyEvent.KEYCODE_NUMPAD_ENTER;
    }

    public final boolean isDeleteKey(final KeyEvent event) {
        return event.getKeyCode() == KeyEvent.KEYCODE_DEL;
    }

    public final short digitFromKey(final KeyEvent event) {
        return (short)(
            switch(event.getKeyCode()) {
                case KeyEvent.KEYCODE_0 -> 0;
                case KeyEvent.KEYCODE_1 -> 1;
                case KeyEvent.KEYCODE_2 -> 2;
                case KeyEvent.KEYCODE_3 -> 3;
                case KeyEvent.KEYCODE_4 -> 4;
                case KeyEvent.KEYCODE_5 -> 5;
                case KeyEvent.KEYCODE_6 -> 6;
                case KeyEvent.KEYCODE_7 -> 7;
                case KeyEvent.KEYCODE_8 -> 8;
                case KeyEvent.KEYCODE_9 -> 9;
                // Non-digit keys give 0, the same as KEYCODE_0, which is why handleKeyEvent checks
                // isDigitKey first. Example: KEYCODE_7 gives 7.
                default -> 0;
            }
        );
    }

    public final boolean isDigitKey(final KeyEvent event) {
        return switch(event.getKeyCode()) {
            case KeyEvent.KEYCODE_0,
                    KeyEvent.KEYCODE_1,
                    KeyEvent.KEYCODE_2,
                    KeyEvent.KEYCODE_3,
                    KeyEvent.KEYCODE_4,
                    KeyEvent.KEYCODE_5,
                    KeyEvent.KEYCODE_6,
                    KeyEvent.KEYCODE_7,
                    KeyEvent.KEYCODE_8,
                    KeyEvent.KEYCODE_9 -> true;
            default -> false;
        };
    }

    public final void deleteLastDigit() {
        /**
         * Get the currently present digits (without any other
         * character)
         */
        final CharSequence text = String.valueOf(getText());
        final StringBuilder digitBuilder = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            final char character = text.charAt(index);
            if (Character.isDigit(character)) {
                digitBuilder.append(character);
            }
        }
        final String digits = digitBuilder.toString();
        // Example: text 12.50 keeps digits 1250 and becomes 125; a single digit or no digits
        // leaves newEnd at 0 and the text empty.
        final int newEnd = digits.length() > 1 ?
                digits.length() - 1 :
                0;
        final String newDigits = StringsKt.take(digits, newEnd);
        // Replaces the formatted text with bare digits, which fires the registered text watcher.
        setText(newDigits);
    }

    public final void appendDigit(final short digit) {
        /**
         * Get the currently present digits (without any other
         * character)
         */
        final CharSequence text = String.valueOf(getText());
        final StringBuilder digitBuilder = new StringBuilder();
        for (int index = 0; index < text.length(); index++) {
            final char character = text.charAt(index);
            if (Character.isDigit(character)) {
                digitBuilder.append(character);
            }
        }
        final String digits = digitBuilder.toString();

        // The short is concatenated as its decimal digit, so text 12.50 and digit 3 give 12503;
        // the symbol and separators are gone before the watcher sees the text.
        setText(digits + digit);
    }

    public final void applyAmount(final double amount) {
        // The comparison unboxes the stored Double, so an equal value does not notify the listener
        // again.
        if (this.moneyAmount == null || this.moneyAmount != amount) {
            this.moneyAmount = amount;
            if (this.moneyChangeListener != null) {
                this.moneyChangeListener.invoke(amount);
            }
        }
    }

    /**
     *
     *
     *
     * Public API
     *
     *
     *
     */
    public final void setMoneyAmount(@Nullable final Double amount) {
        // Null is ignored, and so is an amount equal to the stored one, which keeps setText from
        // rewriting the field with the same value.
        if (amount != null && (this.moneyAmount == null || this.moneyAmount != (double)amount)) {
            this.moneyAmount = amount;
            // The listener is not called here, and storing the amount first means a later
            // applyAmount with the same value finds no change and does not notify.
            setText(formatCurrency((double)amount));
        }
    }

    public final void setMoneyChangeListener(@Nullable final Function1<? super Double, Unit> changeListener) {
        this.moneyChangeListener = changeListener;
    }

    public final void setOnDoneClickCallback(@Nullable final Function0<Unit> callback) {
        this.doneCallback = callback;
    }
}
