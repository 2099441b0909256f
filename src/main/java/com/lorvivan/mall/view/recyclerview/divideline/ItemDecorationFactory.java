/*
 * Builds BaseItemDecoration instances reflectively from a class or from a TYPE value, backed by
 * two private per-child line drawers.
 */
package com.lorvivan.mall.view.recyclerview.divideline;

import android.graphics.Canvas;
import android.view.View;

import com.lorvivan.mall.view.recyclerview.base.BaseItemDecoration;

public class ItemDecorationFactory {

    //类型
    public enum TYPE {
        VERTICAL,
        HORIZACAL,
        VERANDHOR
    }

    public static BaseItemDecoration create(Class<?> clazz) {
        BaseItemDecoration decoration;
        try {
            // Needs an accessible no-argument constructor; any failure, including a class that is
            // not a BaseItemDecoration, is printed and rethrown as RuntimeException.
            decoration = (BaseItemDecoration) clazz.newInstance();
            return decoration;
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException("can't find class");
        }
    }

    public static BaseItemDecoration create(TYPE type) {
        switch (type) {
            case VERTICAL:
                return new VerticalItemDecoration();
            case HORIZACAL:
                return new HorizcalItemDecoration();
            // Only VERTICAL and HORIZACAL produce a decoration; any other value, VERANDHOR
            // included, throws.
            default:
                throw new RuntimeException("can't find type");

        }
    }

    private static class VerticalItemDecoration extends BaseItemDecoration {
        /**
         * A horizontal stroke along the child's bottom edge, shifted down by mLineTop, with x from
         * left plus mLineLeft to right plus mLineRight.
         */
        @Override
        public void onDraw(Canvas canvas, View child) {
            //画线 垂直 左右不包含margin

            //确定一条线的位置  十字叉左上右下
            canvas.drawLine(child.getLeft() + mLineLeft, child.getBottom() + mLineTop
                    , child.getRight() + mLineRight
                    , child.getBottom() + mLineTop, this.mPaint);
        }
    }

    private static class HorizcalItemDecoration extends BaseItemDecoration {

        /**
         * A stroke at the right edge; mLineTop insets both ends, e.g. top 0, bottom 100, mLineTop
         * 10 give y 10 to 90.
         */
        @Override
        public void onDraw(Canvas canvas, View child) {
            //画线 水平 上下不包含margin
            canvas.drawLine(child.getRight() + mLineLeft, child.getTop() + mLineTop
                    , child.getRight() + mLineRight
                    , child.getBottom() - mLineTop, this.mPaint);
        }

    }
}
