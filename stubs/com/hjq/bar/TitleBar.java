// Stand-in for the TitleBar library's title bar (com.hjq.bar): a FrameLayout that lays itself out again when resized.
package com.hjq.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class TitleBar extends FrameLayout implements View.OnLayoutChangeListener {
    public TitleBar(Context context) {
        super(context);
    }

    /**
     * attrs reach only FrameLayout; no title, left or right views are built, unlike the TitleBar
     * library, which builds them from its attributes.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Registered on the bar itself: when its size changes, its children are laid out again for the new size. */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            post(this::requestLayout);
        }
    }
}
