// Stand-in for SmartRefreshLayout 1.x, not its code: a plain text header.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The text stays fixed here, while the library's header changes its text with the pull and
        // refresh state.
        setText("Refreshing...");
    }

    @Override
    public View getView() {
        return this;
    }
}
