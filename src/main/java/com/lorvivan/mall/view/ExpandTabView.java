/*
 * A horizontal bar of toggle-button tabs, each of which opens a dropdown panel in a popup window
 * below the bar. setValue builds one tab per panel and wraps each panel in a RelativeLayout, which
 * it stores in mViewArray at the same index. Clicking a tab records selectPosition, then
 * startAnimation opens or closes the shared popup and notifies the listener. Panels that implement
 * ViewBaseAction are told when they are shown and hidden. The context must be an Activity, because
 * init casts it to read the screen size.
 */
package com.lorvivan.mall.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvivan.mall.R;

import java.util.ArrayList;

/**
 * 下拉菜单，其中包含收缩选项
 *
 */
public class ExpandTabView extends LinearLayout implements PopupWindow.OnDismissListener {
	private Context mContext;

	private ArrayList<String> mTextArray = new ArrayList<String>();
	/**
	 * Holds one entry per tab index, or null where no panel was supplied. showPopup and hideView
	 * return early on a null entry.
	 */
	private ArrayList<RelativeLayout> mViewArray = new ArrayList<RelativeLayout>();
	private OnButtonClickListener mOnButtonClickListener;
	private PopupWindow popupWindow;
	private int displayWidth;// 屏幕宽度
	private int displayHeight;// 屏幕高度
	private int maxHeight;
	/**
	 * The tab whose panel the popup currently shows or will show next.
	 */
	private int selectPosition;// 选择的position
	private final int SMALL = 0;

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ExpandTabView(Context context) {
		super(context);
		init(context);
	}

	/**
	 * textArray must have at least as many entries as viewArray, since tab i takes its label from
	 * textArray.get(i). imgarys is not read.
	 */
	public void setValue(ArrayList<String> textArray, int[] imgarys, ArrayList<View> viewArray) {
		if (mContext == null) {
			return;
		}
		LayoutInflater mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		setBackgroundResource(R.drawable.bg_gray_white_rect);
        setGravity(Gravity.CENTER);
		mTextArray = textArray;
		// Clearing both lists and views first means a repeated call rebuilds the bar instead of
		// appending to it.
		mViewArray.clear();
		removeAllViews();
		int length = viewArray.size();
		for (int i = 0; i < length; i++) {

			RelativeLayout r = (RelativeLayout) mInflater.inflate(R.layout.view_category_more, this, false);// 使用layoutParam时false，否这setlayoutparam失效
			ToggleButton btn = (ToggleButton) r.findViewById(R.id.category_more_content);
			addView(r);
			// The tag carries the tab index, so the shared click handler can read it back as
			// selectPosition.
			btn.setTag(i);
			btn.setText(mTextArray.get(i));
			ImageView del = (ImageView) r.findViewById(R.id.category_more_close);
			del.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					onPressBack();
				}
			});
			btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					selectPosition = (Integer) v.getTag();
					startAnimation();
					if (mOnButtonClickListener != null) {
						mOnButtonClickListener.onClick(selectPosition);
					}
				}
			});

			if (viewArray.get(i) != null) {
				RelativeLayout rl = new RelativeLayout(mContext);
				RelativeLayout.LayoutParams rl_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rl.addView(viewArray.get(i), rl_params);
				mViewArray.add(rl);
				rl.setTag(SMALL);

				TextView line = new TextView(mContext);

				// A 2-pixel-wide view is added after every tab except the last, as a separator
				// between tabs.
				if (i < viewArray.size() - 1) {
					LayoutParams txt_params = new LayoutParams(2, LayoutParams.FILL_PARENT);
					addView(line, txt_params);
				}
				// The empty click handler makes the wrapper consume taps on the panel.
				rl.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
					}
				});
			} else {
				mViewArray.add(null);
			}
		}
	}

	public void startAnimation() {
		// The popup is created once and reused. Later tabs swap its content view in showPopup.
		if(popupWindow==null) {
			popupWindow = new CommonPopwindow(mViewArray.get(selectPosition), displayWidth, displayHeight);
			popupWindow.setAnimationStyle(R.style.category_pop_window);
			popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(true);
            Drawable drawable = getResources().getDrawable(R.color.lucency_gray);
            popupWindow.setBackgroundDrawable(drawable);
        }
        if (popupWindow.isShowing() == false) {
            showPopup(selectPosition);
        } else {
            // When a popup is already open, dismissing it runs onDismiss, which reopens the popup
            // for the current selectPosition. A tap on another tab therefore switches panels.
            popupWindow.setOnDismissListener(this);
            popupWindow.dismiss();
            hideView();
        }
    }

    private void showPopup(int selectPosition) {
        if (mViewArray.get(this.selectPosition) == null) {
            return;
        }
        View view = mViewArray.get(this.selectPosition).getChildAt(0);
        if (view != null) {
            if (view instanceof ViewBaseAction) {
                ViewBaseAction viewAction = (ViewBaseAction) view;
                viewAction.show();
            }
            // Switches content only when the selected panel differs from the one already set.
            if (popupWindow.getContentView()!=mViewArray.get(selectPosition))
                popupWindow.setContentView(mViewArray.get(selectPosition));

            int[] location = new int[2];
            getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            // Places the popup at the left edge, just under this bar. With the bar's screen top at
            // 200 and a height of 48, its top is at 248.
            popupWindow.showAtLocation(this, Gravity.NO_GRAVITY, 0, y + getHeight());
        }
    }

    /**
     * 隐藏菜单
     */
    public boolean onPressBack() {
        // Used by the close icon and by callers handling Back. It returns true only when it closed
        // a showing popup, so the caller can treat the press as consumed.
        setVisibility(View.INVISIBLE);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            hideView();
            return true;
        } else
            return false;
    }

    // 隐藏菜单掉落的窗口
    private void hideView() {
        if (mViewArray.get(selectPosition) == null) {
            return;
        }
        View view = mViewArray.get(selectPosition).getChildAt(0);
        if (view != null && view instanceof ViewBaseAction) {
            ViewBaseAction viewAction = (ViewBaseAction) view;
            viewAction.hide();
        }
        // The whole bar is hidden along with the panel, so the caller must make it visible again
        // before reuse.
        setVisibility(View.GONE);// 将自己隐藏
    }

	private void init(Context context) {
		this.mContext = context;

        // Throws ClassCastException if the context is not an Activity.
        displayWidth = ((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth();
        displayHeight = ((Activity) mContext).getWindowManager().getDefaultDisplay().getHeight();

		setOrientation(LinearLayout.HORIZONTAL);
	}

	@Override
	public void onDismiss() {
		showPopup(selectPosition);
		// Removing the listener afterwards ensures that only dismissals started by startAnimation
		// reopen the popup.
		popupWindow.setOnDismissListener(null);

	}


	/**
	 * The listener receives the tab index after the popup has been toggled.
	 */
	public void setOnButtonClickListener(OnButtonClickListener listener){
		mOnButtonClickListener = listener;
	}
    
    /**
     * 显示或隐藏之前进行一些动作
     */
    public interface ViewBaseAction{
        /**
         * 显示
         */
        void show();

        /**
         * 隐藏
         */
        void hide();
    }
    
    /**
     * 选择标题
     */
    public interface OnButtonClickListener {
        /**
         * 标题要显示的值
         * 
         * @param item
         */
        void onClick(int item);
    }
}
