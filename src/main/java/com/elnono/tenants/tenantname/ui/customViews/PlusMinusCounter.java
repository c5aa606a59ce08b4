/*
 * Shows an integer count between a minimum and a maximum, with plus and minus buttons over an
 * inflated card layout. The constructor inflates the binding, sets the count to 1 and wires the
 * buttons to increment and decrement. Every count change goes through setCount, which notifies the
 * listener and refreshes the views. setCount does not clamp, so the limits are kept by disabling
 * whichever button would cross them and by clamping again when a limit changes. The styling
 * setters all act on the bound card and need the binding that initViews creates.
 */
package com.elnono.tenants.tenantname.ui.customViews;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

import app.ui.binding.PlusMinusCounterBinding;
import com.robinhood.ticker.TickerUtils;

public final class PlusMinusCounter extends FrameLayout {
    public PlusMinusCounterBinding binding;

    /**
     * Starts at 0 so that the setCount(1) in initViews counts as a change and draws the views.
     */
    public int count = 0;
    public int maxCount = 100;
    public int minCount = 1;
    public OnCountChangeListener onCountChangeListener;

    public final int getCount() {
        return this.count;
    }

    /**
     * No range check here: a value outside minCount to maxCount is stored and shown, only the
     * buttons get disabled. The listener fires before the views refresh.
     */
    public final void setCount(int newCount) {
        if (this.count != newCount) {
            this.count = newCount;
            if (this.onCountChangeListener != null)
                this.onCountChangeListener.onCountChanged(newCount);

            updateViews();
        }
    }

    public final void setMaxCount(int maxCount) {
        if (this.maxCount != maxCount) {
            this.maxCount = maxCount;
            this.updateViews();
            // Lowering the max to or below the count pulls the count down. Example: count 7 and
            // new max 5 give count 5; when they are already equal, setCount does nothing.
            if (this.maxCount <= this.count) {
                this.setCount(maxCount);
            }
        }
    }

    public final void setMinCount(int minCount) {
        if (this.minCount != minCount) {
            this.minCount = minCount;
            this.updateViews();
            // Example: count 1 and new min 3 raise the count to 3; a count above the new min is
            // kept.
            if (this.count <= this.minCount) {
                this.setCount(minCount);
            }
        }
    }


    public final void setOnCountChangeListener(@Nullable OnCountChangeListener listener) {
        this.onCountChangeListener = listener;
    }

    public final void updateViews() {
        final PlusMinusCounterBinding currentBinding = this.binding;

        final TickerView counter = currentBinding.counter;
        counter.setText(String.valueOf(this.count));
        final ImageView plusButton = currentBinding.plusButton;
        // A button stays enabled only while one more step stays inside its limit; at count 100
        // with max 100, plus is disabled and drawn at 20% opacity.
        plusButton.setEnabled(this.count < this.maxCount);
        plusButton.setAlpha(plusButton.isEnabled() ? 1.0F : 0.2F);
        final ImageView minusButton = currentBinding.minusButton;
        minusButton.setEnabled(this.count > this.minCount);
        minusButton.setAlpha(minusButton.isEnabled() ? 1.0F : 0.2F);
    }

    public final void increment() {
        this.setCount(this.count + 1);
    }

    public final void decrement() {
        this.setCount(this.count - 1);
    }

    public final void initViews() {
        final LayoutInflater inflater = LayoutInflater.from(this.getContext());
        this.binding = PlusMinusCounterBinding.inflate(inflater, this, true);

        this.binding.counter.setCharacterLists(TickerUtils.provideNumberList());
        // No listener can be registered yet, so this first change only updates the views.
        this.setCount(1);

        this.binding.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlusMinusCounter.this.increment();
            }
        });

        this.binding.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                PlusMinusCounter.this.decrement();
            }
        });
    }

    public final void setBorderHighlight(boolean highlighted, int strokeColor) {
        if (highlighted) {
            final MaterialCardView root = this.binding.cardView;
            root.setStrokeColor(strokeColor);
            final Resources resources = this.getContext().getResources();
            // one density-independent pixel
            final float strokeWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0F, resources.getDisplayMetrics());
            root.setStrokeWidth((int)strokeWidth);
        } else {
            final MaterialCardView root = this.binding.cardView;
            // A zero stroke width hides the border; the stroke color is left as it was.
            root.setStrokeWidth(0);
        }

    }

    public final void setMainColor(int color) {
        final PlusMinusCounterBinding currentBinding = this.binding;

        final TickerView counter = currentBinding.counter;
        counter.setTextColor(color);
        ImageView button = currentBinding.plusButton;
        // Both icons get the same single-color tint list, so their pressed and disabled states
        // share that color too.
        button.setImageTintList(ColorStateList.valueOf(color));
        button = currentBinding.minusButton;
        button.setImageTintList(ColorStateList.valueOf(color));
    }

    public final void setCardCornerRadius(float radius) {
        final MaterialCardView root = this.binding.cardView;
        root.setRadius(radius);
    }

    public final void setCardBackgroundColor(int color) {
        this.binding.cardView.setCardBackgroundColor(color);
    }

    /**
     * Elevation goes to the card, not to this layout, once binding exists. binding is null until
     * initViews runs, and until then elevation goes to this layout.
     */
    @Override
    public void setElevation(float elevation) {
        if (this.binding == null) {
            super.setElevation(elevation);
            return;
        }
        final MaterialCardView root = this.binding.cardView;
        root.setCardElevation(elevation);
    }

    public PlusMinusCounter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.initViews();
    }

    public interface OnCountChangeListener {
        void onCountChanged(int count);
    }
}
