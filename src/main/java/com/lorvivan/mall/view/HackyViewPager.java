/*
 * ViewPager that catches the IllegalArgumentException and ArrayIndexOutOfBoundsException its touch
 * interception can throw.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HackyViewPager extends ViewPager {

	public HackyViewPager(Context context) {
		super(context);
	}

	public HackyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 忽略ViewPager在多点触控时可能抛出的异常
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException ex) {
        } catch (ArrayIndexOutOfBoundsException ex) {
        }

        // Reached only after one of those exceptions; returning false leaves the gesture with the
        // child views.
        return false;
    }

}
