// Stand-in for NestedRadioGroup (kyle), not its code: a radio group whose NestedRadioLayout items may sit at any
// depth; checking one unchecks the others and reports the checked item's id.
package com.kyle.radiogrouplib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NestedRadioGroup extends LinearLayout {
    private int checkedId = View.NO_ID;
    private OnCheckedChangeListener listener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestedRadioGroup group, int checkedId);
    }

    public NestedRadioGroup(Context context) {
        super(context);
    }

    public NestedRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public int getCheckedRadioLayoutId() {
        return checkedId;
    }

    void onItemChecked(NestedRadioLayout item) {
        uncheckOthers(this, item);
        if (checkedId != item.getId()) {
            checkedId = item.getId();
            if (listener != null) {
                listener.onCheckedChanged(this, checkedId);
            }
        }
    }

    void onItemUnchecked(NestedRadioLayout item) {
        if (checkedId == item.getId()) {
            checkedId = View.NO_ID;
        }
    }

    private static void uncheckOthers(ViewGroup parent, NestedRadioLayout checked) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (child instanceof NestedRadioLayout && child != checked) {
                ((NestedRadioLayout) child).setChecked(false);
            } else if (child instanceof ViewGroup && !(child instanceof NestedRadioGroup)) {
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
