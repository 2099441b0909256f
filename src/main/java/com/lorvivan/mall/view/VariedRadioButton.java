package com.lorvivan.mall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Checkable;
import android.widget.LinearLayout;

/**
 * One SKU option of an FNRadioGroup: a layout (its look comes from item_good_detail_selector_child)
 * that is checkable like a radio button and carries the SKU type and value it stands for.
 */
public class VariedRadioButton extends LinearLayout implements Checkable {
    private boolean mChecked;
    private String mSkyType = "";
    private String mText = "";

    public VariedRadioButton(Context context) {
        this(context, null);
    }

    public VariedRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    /** type is the SKU type ("COLOR", "NORMAL"), value the option text. */
    public void setText(String type, String value) {
        // A null type or value is stored as "", so getText and getSkyType never return null.
        mSkyType = type == null ? "" : type;
        mText = value == null ? "" : value;
    }

    public String getText() {
        return mText;
    }

    public String getSkyType() {
        return mSkyType;
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        // Returning on an unchanged state means the group is not told twice. It also ends any loop
        // if the group sets this child's state back.
        if (mChecked == checked) {
            return;
        }
        mChecked = checked;
        // The check is mirrored into the selected state, which state-list drawables of the layout
        // can react to.
        setSelected(checked);
        if (getParent() instanceof FNRadioGroup) {
            ((FNRadioGroup) getParent()).onChildChecked(this, checked);
        }
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    public boolean performClick() {
        // A click on the checked option clears it, on any other option checks it.
        if (isEnabled()) {
            toggle();
        }
        // super runs after the toggle, so click listeners already see the new state.
        return super.performClick();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabled options are drawn at 40% opacity.
        setAlpha(enabled ? 1f : 0.4f);
    }
}
