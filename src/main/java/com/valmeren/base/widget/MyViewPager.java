/*
 * A ViewPager whose swiping is off until enabled and which can size its height to one child. While
 * touchEnabled is false, both touch interception and touch handling return false so swipes reach
 * other views; setNoScroll(true) turns swiping on. With wrapContent set, onMeasure measures the
 * child at the current item's index with unlimited height and then forces exactly that height.
 */
package com.valmeren.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends androidx.viewpager.widget.ViewPager {
    public boolean touchEnabled = false;

    public boolean wrapContent = false;

    public MyViewPager(Context context) {
        super(context);
    }

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    /**
     * 设置是否能滑动
     */
    public void setNoScroll(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnWrapContent(boolean enabled){
        this.wrapContent = enabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wrapContent) {
            int mode = View.MeasureSpec.EXACTLY;
            int height = 0;
            View view = getChildAt(getCurrentItem());
            // If no child exists at that index, the pager measures to height 0.
            if (view != null) {
                view.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                height = view.getMeasuredHeight();
            }
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, mode);
            super.onMeasure(widthMeasureSpec, heightSpec);

        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (touchEnabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    /**
     * Both setCurrentItem overloads only delegate, so page changes made in code still work while
     * touch is disabled.
     */
    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

}
