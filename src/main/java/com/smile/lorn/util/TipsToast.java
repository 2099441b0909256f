/*
 * Builds custom-layout toasts from a few inflated layouts and keeps the latest one in a shared
 * static field. Every factory first cancels whatever toast that field holds, then creates a fresh
 * TipsToast, inflates its layout, fills in the text (and an optional image), centres it vertically
 * and stores it back in the field. Callers get the toast unshown and must call show() themselves.
 * Because the field is replaced on each call, a later factory call cancels an earlier toast even
 * while it is still on screen.
 */
package com.smile.lorn.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aisi.khmi.R;

public class TipsToast extends Toast {

    /**
     * Most recently created toast from any factory; it is read only to cancel it before it is
     * replaced.
     */
    private static TipsToast result;

    public TipsToast(Context context) {
        super(context);
    }

    /**
     * 设置标题
     *
     * @param context  上下文
     * @param titleRes 标题
     * @param duration 显示时长
     */
    public static TipsToast makeToast(Context context, CharSequence titleRes, int duration) {
        // Passing -1 as the image id fails the imageRes > 0 check, so the layout's own image is
        // left as it is.
        return makeToast(context, -1, titleRes, duration);
    }

    /**
     * 设置标题和图片
     *
     * @param context   上下文
     * @param imageRes  图片Id，小于等于0表示没有图片
     * @param titleRes1 标题
     * @param duration  显示时长
     */
    public static TipsToast makeToast(Context context, int imageRes, CharSequence titleRes1, int duration) {
        // A failing cancel only prints its stack trace; the new toast is still built and stored.
        try {
            if (result != null)
                result.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = new TipsToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_style_16_lorn, null);
        // Overrides the inflated root's background with the bg_00 colour.
        v.setBackgroundColor(context.getResources().getColor(R.color.bg_00));
        TextView tv = v.findViewById(R.id.dialog_content);
        tv.setText(titleRes1);
        // Only positive ids are applied, so 0 or -1 keeps whatever image the layout declares.
        if (imageRes > 0) {
            ImageView icon = v.findViewById(R.id.dialog_avator);
            icon.setImageResource(imageRes);
        }
        result.setView(v);
        // CENTER_VERTICAL with zero x and y offsets places the toast in the vertical middle of the
        // screen.
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    /**
     * 设置标题和图片
     *
     * @param context   上下文
     * @param imageRes  图片Id，小于等于0表示没有图片
     * @param titleRes1 标题
     * @param duration  显示时长
     */
    public static TipsToast makeToasts(Context context, int imageRes, CharSequence titleRes1, int duration) {
        // Same flow as the image-and-title makeToast, but it inflates dialog_style_5_lorn instead
        // of dialog_style_16_lorn.
        try {
            if (result != null)
                result.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = new TipsToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.dialog_style_5_lorn, null);
        v.setBackgroundColor(context.getResources().getColor(R.color.bg_00));
        TextView tv = v.findViewById(R.id.dialog_content);
        tv.setText(titleRes1);
        if (imageRes > 0) {
            ImageView icon = v.findViewById(R.id.dialog_avator);
            icon.setImageResource(imageRes);
        }
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(duration);
        return result;
    }

    /**
     * 全屏显示号码
     *
     * @param context    上下文
     * @param temp_phone 号码
     */
    public static TipsToast makeToast(Context context, String temp_phone) {
        if (result != null)
            result.cancel();
        result = new TipsToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.dialog_style_11_lorn, null);
        // Reads the default display's size in pixels and gives dialog_parent exactly that width
        // and height, so the number fills the screen. For example, a 1080 by 1920 display gives a
        // 1080 by 1920 parent.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        v.findViewById(R.id.dialog_parent).setLayoutParams(new LinearLayout.LayoutParams(dm.widthPixels, dm.heightPixels));
        TextView tv = v.findViewById(R.id.dialog_phone);
        tv.setText(temp_phone);
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        // Duration 0 equals Toast.LENGTH_SHORT.
        result.setDuration(0);
        // Lets the toast's view lay out under the status bar, so the full-screen size is not cut
        // short at the top.
        result.getView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        return result;
    }

    /**
     * 设置内容
     *
     * @param context 上下文
     * @param content 内容
     */
    public static TipsToast makeToastContent(Context context, String content) {
        try {
            if (result != null)
                result.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        result = new TipsToast(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // No background override here, so the layout's own background shows.
        View v = inflater.inflate(R.layout.dialog_style_13_lorn, null);
        TextView tv = v.findViewById(R.id.dialog_content);
        tv.setText(content);
        result.setView(v);
        result.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        result.setDuration(0);
        return result;
    }

}
