/*
 * Wraps an EditText and the system InputMethodManager to show the soft keyboard after the field
 * takes focus, and to hide it again.
 */
package com.lorvivan.mall.activity.overseaTaobao.util;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputHandler {
    private InputMethodManager mInputMethodManager;
    private EditText mEditText;

    public SoftInputHandler(EditText editText){
        mEditText = editText;
        // The manager comes from the EditText's own context, so the field must be attached to a
        // context when this is constructed.
        mInputMethodManager = (InputMethodManager) mEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * 显示软键盘
     */
    public void showSoftInput(){

        //获取焦点
        mEditText.requestFocus();
        //软件盘将在 1 秒后显示
        mEditText.postDelayed(new Runnable() {
            // Runs on the view's thread once the 1000 ms delay has passed, after focus was already
            // requested.
            @Override
            public void run() {
                //弹出软件盘的方法
                mInputMethodManager.showSoftInput(mEditText,2);
            }
        },1000);
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput(){
        // Hides the keyboard using the field's window token with no flags.
        mInputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(),0);
    }
}
