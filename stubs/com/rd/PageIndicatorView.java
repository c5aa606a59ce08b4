// Stand-in for Roman Danylyk's PageIndicatorView (com.romandanylyk:pageindicatorview): the view a
// layout places under a ViewPager for its page dots. The app only inflates it and finds it by id,
// so it is a plain View here; members the app comes to call belong here under their real names.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing and has no setCount, setSelection or setViewPager, which the library's view
 * offers.
 */
public class PageIndicatorView extends View {

    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PageIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
