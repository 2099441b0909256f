// Stand-in for SmartRefreshLayout 1.x, not its code: a plain text footer.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends TextView implements RefreshFooter {
    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Fixed text; the library's follows the pull state.
        setText("Loading...");
    }

    /** Size in dp of the footer's progress drawable: here the text size. */
    public ClassicsFooter setDrawableSize(float size) {
        setTextSize(size * 0.7f);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
