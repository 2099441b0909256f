package com.lorvivan.mall.base;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;

/**
 * The common title bar (back button, centred title, optional right text) that the base activity
 * and fragment put on top of their layout when enableTitleDelegate() is called.
 */
public class TitleDelegate {

    private final View mTitleView;
    private final ImageView mLeftView;
    private final TextView mTitleText;
    private final TextView mRightText;

    /**
     * Puts the title bar above the page: the activity's content is wrapped in a vertical layout,
     * a fragment's root (or its first vertical child) gets the bar as its first child.
     */
    public TitleDelegate(final Activity activity, View root) {
        // inflated against a LinearLayout so the bar keeps its own 48dp height (a wrap_content bar would grow
        // to the page height once its match_parent right text is shown)
        mTitleView = LayoutInflater.from(activity).inflate(R.layout.common_title_bar, new LinearLayout(activity), false);
        mLeftView = mTitleView.findViewById(R.id.title_bar_left);
        mTitleText = mTitleView.findViewById(R.id.title_bar_title);
        mRightText = mTitleView.findViewById(R.id.title_bar_right_text);
        mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By default the back button calls activity.onBackPressed(); setLeftOnClick
                // replaces this.
                activity.onBackPressed();
            }
        });
        // These are LinearLayout params from inflating against a LinearLayout, so they fit only
        // the wrapper or a vertical host.
        ViewGroup.LayoutParams barParams = mTitleView.getLayoutParams();
        // With a null root, or a root that is not a ViewGroup, the bar is built but placed
        // nowhere.
        ViewGroup parent = root == null ? null : (ViewGroup) root.getParent();
        // An activity content view is swapped for a vertical wrapper at the same index with the
        // root's old params, so the page keeps its place.
        if (parent != null && parent.getId() == android.R.id.content) {
            int index = parent.indexOfChild(root);
            ViewGroup.LayoutParams rootParams = root.getLayoutParams();
            parent.removeView(root);
            LinearLayout wrapper = new LinearLayout(activity);
            wrapper.setOrientation(LinearLayout.VERTICAL);
            wrapper.addView(mTitleView, barParams);
            // Height 0 with weight 1 makes the page fill the space left under the bar.
            wrapper.addView(root, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            parent.addView(wrapper, index, rootParams);
        } else if (root instanceof ViewGroup) {
            ViewGroup host = (ViewGroup) root;
            // Goes down only one level. In a FrameLayout whose single child is a vertical
            // LinearLayout, the bar goes into that child; otherwise it sits at index 0 of the root
            // and may overlap the content.
            if (!isVertical(host) && host.getChildCount() == 1 && isVertical(host.getChildAt(0))) {
                host = (ViewGroup) host.getChildAt(0);
            }
            // Non-vertical hosts get match_parent width and wrap_content height instead of the
            // LinearLayout params.
            host.addView(mTitleView, 0, isVertical(host) ? barParams
                    : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private static boolean isVertical(View view) {
        return view instanceof LinearLayout && ((LinearLayout) view).getOrientation() == LinearLayout.VERTICAL;
    }

    public String getTitle() {
        return mTitleText.getText().toString();
    }

    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    public void setTitle(int resId) {
        mTitleText.setText(resId);
    }

    public void setLeftOnClick(View.OnClickListener listener) {
        mLeftView.setOnClickListener(listener);
    }

    public void setLeftDrawable(int resId) {
        mLeftView.setImageResource(resId);
    }

    public void showLeftView() {
        mLeftView.setVisibility(View.VISIBLE);
    }

    public void hideLeftView() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        mLeftView.setVisibility(View.INVISIBLE);
    }

    public void setRightText(String text) {
        // Setting right text also makes it visible; nothing here hides it again.
        mRightText.setText(text);
        mRightText.setVisibility(View.VISIBLE);
    }

    public void setRightText(int resId) {
        mRightText.setText(resId);
        mRightText.setVisibility(View.VISIBLE);
    }

    /**
     * color is a colour value, not a resource id.
     */
    public void setRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    public void setRightTextSize(float size) {
        // The size is in sp, as for TextView.setTextSize(float).
        mRightText.setTextSize(size);
    }

    public void setRightOnClick(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    public TextView getmRightText() {
        return mRightText;
    }

    /**
     * Takes a resource id, while setBackgroundColor takes a colour value.
     */
    public void setBackground(int colorRes) {
        mTitleView.setBackgroundResource(colorRes);
    }

    public void setBackgroundColor(int color) {
        mTitleView.setBackgroundColor(color);
    }
}
