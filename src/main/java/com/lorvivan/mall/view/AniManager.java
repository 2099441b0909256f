/*
 * Adds a full-screen FrameLayout to the decor view, places the given view in it at the start
 * location through margins, and runs an 800 ms translation to the end location. Both locations are
 * x/y pairs measured from the layer's top-left corner, which covers the decor view. The view shows
 * when the flight starts and hides when it ends, and the layer is removed afterwards. Each call
 * adds a layer of its own.
 */
package com.lorvivan.mall.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

/**
 * Flies a view from one window location to another (the "add to cart" animation), on a layer
 * added over the activity's content and removed when the flight ends.
 */
public class AniManager {

    public void setAnim(final Activity activity, final View view, int[] startLocation, int[] endLocation) {
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final FrameLayout layer = new FrameLayout(activity);
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = startLocation[0];
        lp.topMargin = startLocation[1];
        // addView throws IllegalStateException if the view already has a parent, so the view
        // passed in must be detached.
        layer.addView(view, lp);

        // Horizontal move is linear, vertical accelerates: the view drops into the target.
        TranslateAnimation x = new TranslateAnimation(0, endLocation[0] - startLocation[0], 0, 0);
        // Example: start (100, 900) and end (600, 50) move x by +500 at a constant rate while y
        // moves by -850 with growing speed.
        x.setInterpolator(new LinearInterpolator());
        TranslateAnimation y = new TranslateAnimation(0, 0, 0, endLocation[1] - startLocation[1]);
        y.setInterpolator(new AccelerateInterpolator());
        // false lets each translation keep its own interpolator instead of sharing one; without
        // fill-after the view would snap back, but it is hidden at the end anyway.
        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(x);
        set.addAnimation(y);
        set.setDuration(800);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
                // Removal is posted so the layer leaves the hierarchy after the current animation
                // callback rather than during it.
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(layer);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(set);
    }
}
