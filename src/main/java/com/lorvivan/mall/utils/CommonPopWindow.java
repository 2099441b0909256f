/*
 * Builder gathers the layout, size, focus, animation and dimming settings; build() inflates the
 * layout and creates a PopupWindow kept in one static field, closing whatever window that field
 * held before. The ViewClickListener gets the new window and its inflated view to bind content.
 * showAsDown dims the host Activity's window when asked and anchors the popup below a view, and
 * the dismiss listener brings that window back to full opacity.
 */
package com.lorvivan.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Drop-down window built from a layout: the caller fills the view in getChildView, the screen
 * behind can be dimmed, and the static dismiss() closes the window shown last.
 */
public class CommonPopWindow {

    /**
     * Shared by all instances: each build replaces it, so showAsDown on an older CommonPopWindow
     * object shows the newest window, and the static dismiss() reaches only that one.
     */
    private static PopupWindow mPopupWindow;

    private final Builder builder;
    private final Context context;

    private CommonPopWindow(Builder builder, Context context) {
        this.builder = builder;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        // Closed while still referenced, because once the field is reassigned the old window can
        // no longer be reached from here; its own dismiss listener resets the dim.
        dismiss();
        mPopupWindow = new PopupWindow(view, builder.width, builder.height, builder.focusable);
        mPopupWindow.setOutsideTouchable(builder.outsideTouchable);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (builder.animationStyle != 0) {
            mPopupWindow.setAnimationStyle(builder.animationStyle);
        }
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the window closes, by outside touch, dismiss() or otherwise, so the
                // dim set in showAsDown does not outlive the popup.
                setWindowAlpha(1f);
            }
        });
        // Called once, after the window is set up and before it is shown, so click handlers can
        // call dismiss() on the window they are given.
        if (builder.listener != null) {
            builder.listener.getChildView(mPopupWindow, view, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public CommonPopWindow showAsDown(View anchor) {
        return showAsDown(anchor, 0, 0);
    }

    /**
     * The filter windows: dropped right under the bar they belong to.
     */
    public CommonPopWindow showDownPop(View anchor) {
        return showAsDown(anchor, 0, 0);
    }

    public CommonPopWindow showAsDown(View anchor, int xoff, int yoff) {
        // Dimming happens before showing; with the default alpha of 0.5 the Activity window is
        // drawn at half opacity until the dismiss listener sets it back to 1.
        if (builder.backgroundDark) {
            setWindowAlpha(builder.backgroundAlpha);
        }
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    private void setWindowAlpha(float alpha) {
        Context c = context;
        // Unwraps wrappers such as a themed context around an Activity; an application context
        // never reaches an Activity, and then nothing is dimmed.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) c).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) c).getWindow().setAttributes(params);
        }
    }

    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    public static class Builder {
        private int layoutResId;
        private int animationStyle;
        private ViewClickListener listener;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private boolean backgroundDark;
        private float backgroundAlpha = 0.5f;
        private boolean focusable = true;
        private boolean outsideTouchable = true;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean dark) {
            this.backgroundDark = dark;
            return this;
        }

        public Builder setBackgroundAlpha(float alpha) {
            this.backgroundAlpha = alpha;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
