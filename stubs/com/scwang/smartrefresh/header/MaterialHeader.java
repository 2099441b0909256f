// Stand-in for SmartRefreshLayout 1.x, not its code (its header module): a round progress spinner header.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class MaterialHeader extends ProgressBar implements RefreshHeader {
    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public MaterialHeader setColorSchemeColors(int... colors) {
        // Only the first colour is used, while the real header cycles through all given colours.
        if (colors.length > 0) {
            setIndeterminateTintList(android.content.res.ColorStateList.valueOf(colors[0]));
        }
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
