/*
 * A single flag, set through setSwipingEnabled, gates both touch entry points of the pager; while
 * it is false the parent class's touch handling is skipped.
 */
package com.almevia.chineoapp.SearchActivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off; pages then change only through code.
 */
public class MyViewPager extends ViewPager {

    private boolean swipingEnabled = true;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipingEnabled(boolean enabled) {
        swipingEnabled = enabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so with swiping off super never sees the event and no drag can
        // start.
        return swipingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipingEnabled && super.onInterceptTouchEvent(event);
    }
}
