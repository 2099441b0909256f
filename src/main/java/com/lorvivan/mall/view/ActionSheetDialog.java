/*
 * Builds a bottom sheet entirely in code: a white vertical column holding a hidden title row and
 * its divider, a container that addMenuItem fills with rows, a divider and a cancel row. Items
 * come from chained addMenuItem calls, and each row keeps its zero-based position. Choosing an
 * item dismisses the sheet and calls onItemSelected, while the cancel row, a touch outside or the
 * back key cancel it and call onCancel. The listener is read at click time, so it may be set
 * before or after the items are added.
 */
package com.lorvivan.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

/**
 * Bottom sheet listing menu items under an optional title, with a cancel row; a tap on an item
 * reports its index and text to the MenuListener and closes the sheet.
 */
public class ActionSheetDialog extends Dialog {
    private final LinearLayout mRootView;
    private final TextView mTitle;
    private final View mTitleLine;
    private final LinearLayout mMenuItems;
    private MenuListener mMenuListener;
    private int mItemCount;

    public ActionSheetDialog(Context context) {
        super(context, R.style.dialog_custom);
        getWindow().setGravity(Gravity.BOTTOM);
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setBackgroundColor(Color.WHITE);
        // The title row starts empty and hidden; setTitle shows it together with its divider, and
        // hideTitle hides both again.
        mTitle = row(context, "");
        mTitle.setTextColor(Color.GRAY);
        mTitle.setVisibility(View.GONE);
        mRootView.addView(mTitle);
        mTitleLine = line(context);
        mTitleLine.setVisibility(View.GONE);
        mRootView.addView(mTitleLine);
        mMenuItems = new LinearLayout(context);
        mMenuItems.setOrientation(LinearLayout.VERTICAL);
        mRootView.addView(mMenuItems);
        mRootView.addView(line(context));
        // cancel() rather than dismiss(), so the OnCancelListener registered below runs and the
        // listener hears onCancel.
        TextView cancel = row(context, context.getString(android.R.string.cancel));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mRootView.addView(cancel);
        setContentView(mRootView);
        setCanceledOnTouchOutside(true);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                }
            }
        });
        // Zero decor padding and full width stretch the sheet from edge to edge; the height wraps
        // the rows.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }

    /**
     * Each row fills the width, centres 16 sp black text and is 50 dp tall in pixels, e.g. 100 px
     * at density 2.
     */
    private static TextView row(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(Color.BLACK);
        int h = (int) (50 * context.getResources().getDisplayMetrics().density);
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, h));
        return tv;
    }

    /**
     * One-pixel grey divider at full width.
     */
    private static View line(Context context) {
        View v = new View(context);
        v.setBackgroundColor(0xFFE5E5E5);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return v;
    }

    /**
     * Resolves the string resource and defers to setTitle(CharSequence), which also shows the row.
     */
    @Override
    public void setTitle(int titleId) {
        setTitle(getContext().getString(titleId));
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
        mTitle.setVisibility(View.VISIBLE);
        mTitleLine.setVisibility(View.VISIBLE);
    }

    public void hideTitle() {
        mTitle.setVisibility(View.GONE);
        mTitleLine.setVisibility(View.GONE);
    }

    public ActionSheetDialog addMenuItem(final String item) {
        // position is read before the increment, so items get 0, 1, 2 in the order added; a
        // divider goes between consecutive items but never above the first.
        final int position = mItemCount++;
        if (position > 0) {
            mMenuItems.addView(line(getContext()));
        }
        TextView tv = row(getContext(), item);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss, not cancel, so a selection is not also reported as onCancel.
                dismiss();
                if (mMenuListener != null) {
                    mMenuListener.onItemSelected(position, item);
                }
            }
        });
        mMenuItems.addView(tv);
        return this;
    }

    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener menuListener) {
        this.mMenuListener = menuListener;
    }

    /**
     * onCancel has an empty default, so only onItemSelected has to be implemented.
     */
    public interface MenuListener {
        void onItemSelected(int position, String item);

        default void onCancel() {
        }
    }
}
