/*
 * Bottom-sheet dialog that lists either regions or languages, picked by the type string given at
 * construction, and reports the user's choice or cancellation through MenuListener. The
 * constructor builds the matching list and adapter, wires the listeners, loads the animations and
 * stretches the window to full width. Showing the dialog refreshes the active adapter and plays
 * the show animation. Dismissing it plays the dismiss animation first, and the dialog only really
 * closes when that animation ends.
 */
package com.lorvivan.mall.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.LanguageAdapter;
import com.lorvivan.mall.adapter.RegionAdapter;
import com.lorvivan.mall.entity.Region;

import java.util.ArrayList;
import java.util.List;

public class ActionRegionDialog extends Dialog {
    /** view */
    private View mRootView;
    private ListView mMenuItems;
    private ImageView mCancel;

    /** 监听 */
    private MenuListener mMenuListener;

    /** 动画 */
    private Animation mShowAnim;
    private Animation mDismissAnim;

    /** 适配器 */
    private RegionAdapter mAdapter;
    private LanguageAdapter mLanAdapter;

    /** 标记变量 */
    private boolean isDismissing;
    /**
     * Only the adapter that matches this value is ever created, and setListener and show branch on
     * it to choose mAdapter or mLanAdapter.
     */
    private String type = TYPE_REGION;

    public static final String TYPE_REGION = "type_region";
    public static final String TYPE_LANGUAGE = "type_language";

    public ActionRegionDialog(Context context, int styleId, String type) {
        super(context, styleId);
        getWindow().setGravity(Gravity.BOTTOM);
        this.type = type;
        // Only an exact match with TYPE_REGION builds the region list; any other value, null
        // included, builds the language list.
        if (TYPE_REGION.equals(type)) {
            initView(context);
        } else {
            initLanguageView(context);
        }
        // Must run after the init method, because it uses mCancel and mMenuItems, which that
        // method assigns.
        setListener();
        initAnim(context);


        // Removing the decor padding and using MATCH_PARENT width make the sheet span the screen;
        // its height follows the content.
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = WindowManager.LayoutParams.MATCH_PARENT;
        attr.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attr);
    }

    private void initView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_region_sheet, null);
        mCancel = (ImageView) mRootView.findViewById(R.id.region_close);
        mMenuItems = (ListView) mRootView.findViewById(R.id.upload_display);

        // The two arrays pair up by index, so entry i of region_title goes with entry i of
        // region_country; region_country needs at least as many entries or the loop throws.
        String[] sz = context.getResources().getStringArray(R.array.region_title);
        String[] sz1 = context.getResources().getStringArray(R.array.region_country);
        List<Region> regions = new ArrayList<>();
        for (int i = 0; i < sz.length; i++) {
            Region r = new Region();
            r.setTitle(sz[i]);
            r.setCountry(sz1[i]);
            regions.add(r);
        }

        mAdapter = new RegionAdapter(context, regions);
        mMenuItems.setAdapter(mAdapter);
        setContentView(mRootView);
    }


    private void initLanguageView(Context context) {
        mRootView = View.inflate(context, R.layout.dialog_language_sheet, null);
        mCancel = (ImageView) mRootView.findViewById(R.id.region_close);
        mMenuItems = (ListView) mRootView.findViewById(R.id.upload_display);
        mLanAdapter = new LanguageAdapter(context);
        mMenuItems.setAdapter(mLanAdapter);
        setContentView(mRootView);
    }

    private void setListener() {
        mCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        mMenuItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, tapping an item neither reports anything nor closes the
                // dialog.
                if (mMenuListener != null) {
                    if (TYPE_REGION.equals(type)) {
                        // A region pick reports the region title; a language pick reports the
                        // language item's toString().
                        mMenuListener.onItemSelected(position, mAdapter.getItem(position).getTitle());
                    } else {
                        mMenuListener.onItemSelected(position, mLanAdapter.getItem(position).toString());
                    }
                    // Selection closes through the animated dismiss rather than cancel, so
                    // onCancel is not reported afterwards.
                    dismiss();
                }
            }
        });
        // Fires for the close button and the back key, which both go through cancel(); it does not
        // fire after an item pick or the menu key.
        setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (mMenuListener != null) {
                    mMenuListener.onCancel();
                }
            }
        });
    }

    private void initAnim(Context context) {
        mShowAnim = AnimationUtils.loadAnimation(context, R.anim.show_anim);
        mDismissAnim = AnimationUtils.loadAnimation(context, R.anim.dismiss_anim);
        mDismissAnim.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            // The dialog is actually removed only once the dismiss animation ends.
            @Override
            public void onAnimationEnd(Animation animation) {
                dismissMe();
            }
        });
    }


    @Override
    public void show() {
        // Refreshing here makes data changes since the last open appear each time the dialog is
        // shown.
        if (TYPE_REGION.equals(type)) {
            mAdapter.notifyDataSetChanged();
        } else {
            mLanAdapter.notifyDataSetChanged();
        }
        super.show();
        // The animation starts after super.show, once the root view is in the window.
        mRootView.startAnimation(mShowAnim);
    }

    @Override
    public void dismiss() {
        // cancel() also calls dismiss(), and a second call while the animation runs is ignored so
        // the animation does not restart.
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        mRootView.startAnimation(mDismissAnim);
    }

    /**
     * Calls the real Dialog.dismiss, then clears the flag so the dialog can be dismissed again
     * after it is next shown.
     */
    private void dismissMe() {
        super.dismiss();
        isDismissing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the dialog through the animated dismiss without calling
        // MenuListener.onCancel.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public MenuListener getMenuListener() {
        return mMenuListener;
    }


    public void setMenuListener(MenuListener mMenuListener) {
        this.mMenuListener = mMenuListener;
    }

    /**
     * id receives the clicked list position; the second value is a region title or a language
     * item's text, depending on the dialog type.
     */
    public interface MenuListener {
        void onItemSelected(int id,String language);

        void onCancel();
    }
}
