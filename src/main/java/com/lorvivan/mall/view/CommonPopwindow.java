package com.lorvivan.mall.view;

import android.view.View;
import android.widget.PopupWindow;

/** The PopupWindow in which ExpandTabView shows the view of the selected tab. */
public class CommonPopwindow extends PopupWindow {
    /**
     * Only passes the content view and its size on to PopupWindow.
     */
    public CommonPopwindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
