/*
 * Shows an amount-entry dialog anchored to the bottom of the screen. Its digits come from a keypad
 * inside the layout, and each key press is appended to the amount field. Two text watchers react
 * to every change: one restyles the confirm button for empty or filled input, and the other checks
 * the amount against a cached single-transaction limit for USD or KHR, clearing the field and
 * showing a hint when the limit is exceeded. Confirm repeats the limit check, passes the
 * comma-free amount to the OnConfirm callback and closes the dialog. Closing runs the dismiss
 * animation first and calls the real Dialog.dismiss only when it ends.
 */
package com.lorvivan.mall.visaAndMaster.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.password.CommonPayPassView;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity;
import com.lorvivan.mall.visaAndMaster.entity.WalletSingleTransactionLimit;
import com.lorvivan.mall.visaAndMaster.view.InputAmountTextWatcher;

import java.text.MessageFormat;

public class InputAmountDialog2 extends Dialog {
    private Context mContext;
    private View mRootView;
    private Animation mShowAnim, mDismissAnim;
    /**
     * Set when the dismiss animation starts and cleared after the real dismissal, so repeated
     * dismiss calls during the animation do not restart it.
     */
    private boolean isDismissing;
    private TextView mName;
    private TextView tvCurrency;
    private TextView tvConfirm;
    private EditText edAmount;
    private String initAmount;
    private TextView tvInputHint;
    private CommonPayPassView keyboardView;
    /**
     * Compared upper-cased. "KHR" shows KHR and anything else shows USD, but only USD or KHR get a
     * limit check.
     */
    private String mCurrency;//货币

    private OnConfirm onConfirm;

    private Window window;

    private MenuListener mMenuListener;

    public void setOnConfirm(OnConfirm onConfirm) {
        this.onConfirm = onConfirm;
    }

    public interface OnConfirm {
        void onConfirm(String amount);
    }

    public interface MenuListener {
        void onItemSelected(int which, String obj);

        void onCancel();
    }

    public InputAmountDialog2(Context context, String initAmount, String currency) {
        super(context, R.style.MyDialog);
        this.initAmount = initAmount;
        mCurrency = currency;
        // Bottom gravity, together with the match-parent width set in initView, makes the dialog a
        // full-width panel at the bottom of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        initView(context);
        setListener();
        initAnim(context);
        setCanceledOnTouchOutside(true);
    }

    private void initView(Context context) {
        mContext = context;
        mRootView = View.inflate(context, R.layout.view_input_amount_dialog, null);
        // This must come before the setContentView below, because the platform rejects feature
        // requests once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mName = (TextView) mRootView.findViewById(R.id.upload_title);
        tvInputHint = (TextView) mRootView.findViewById(R.id.tv_input_hint);
        tvCurrency = (TextView) mRootView.findViewById(R.id.tv_currency);
        keyboardView = (CommonPayPassView) mRootView.findViewById(R.id.keyboard);
        tvConfirm = (TextView) mRootView.findViewById(R.id.tv_smile_card_no_next_step);
        edAmount = (EditText) mRootView.findViewById(R.id.tv_amount);

        mRootView.findViewById(R.id.top_line_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The field is set before initEditView adds the text watchers, so the initial amount is
        // neither limit-checked nor used to restyle the confirm button.
        edAmount.setText(initAmount);
        setContentView(mRootView);
        getWindow().setDimAmount(0.4f);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        if ("KHR".equals(mCurrency.toUpperCase())) {
            tvCurrency.setText("KHR");
        } else {
            tvCurrency.setText("USD");
        }
        keyboardView.setHasPoint(true);
        // Passes the prefilled amount to the keypad as well as to the field.
        if (!TextUtils.isEmpty(initAmount)) {
            keyboardView.setStrPass(initAmount);
        }
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input does nothing: the dialog stays open and no callback fires.
                if (TextUtils.isEmpty(edAmount.getText().toString().trim())) {
                    return;
                }
                try {
                    //限额提示
                    tvInputHint.setVisibility(View.GONE);
                    // Limits come from the cached prepaid home info. If the home info, wallet or
                    // limit is missing, the check is skipped.
                    PrepaidBaseHomeEntity prepaidHomeEntity = PrepaidCheckUtil.getInstance().getHomeInfo();
                    if (prepaidHomeEntity != null) {
                        if (prepaidHomeEntity.getWALLET() != null) {
                            if(prepaidHomeEntity.getWALLET().getSingleTranLimit() != null){
                                WalletSingleTransactionLimit singleTranLimit = prepaidHomeEntity.getWALLET().getSingleTranLimit();
                                if("USD".equals(mCurrency.toUpperCase())){
                                    // Commas are stripped before parsing, so "1,250.5" becomes
                                    // 1250.5. With a USD limit of 1000 that exceeds it, so the
                                    // hint is shown, the field is cleared and the dialog stays
                                    // open.
                                    if(Double.valueOf(edAmount.getText().toString().replaceAll(",","")) > singleTranLimit.getUSD().doubleValue()){
                                        setErrorHint(MessageFormat.format(context.getString(R.string.prepaid_max_single_transfer),
                                                StringUtil.getNumberMarkSimple(singleTranLimit.getUSD())  ,mCurrency.toUpperCase()));
                                        edAmount.setText("");
                                        return;
                                    }
                                }else if("KHR".equals(mCurrency.toUpperCase())){
                                    if(Double.valueOf(edAmount.getText().toString().replaceAll(",","")) > singleTranLimit.getKHR().doubleValue()){
                                        setErrorHint(MessageFormat.format(context.getString(R.string.prepaid_max_single_transfer),
                                                StringUtil.getNumberMarkSimple(singleTranLimit.getKHR()) ,mCurrency.toUpperCase()));
                                        edAmount.setText("");
                                        return;
                                    }
                                }

                            }
                        }
                    }
                }catch (Exception e){

                }

                // Reached when the amount is within the limit, when the currency is neither USD
                // nor KHR, or when the check threw. The empty catch above swallows errors such as
                // unparsable text or a null limit value, so confirmation still goes ahead.
                if(onConfirm != null){
                    onConfirm.onConfirm(edAmount.getText().toString().replace(",","").trim());
                }
                // Goes through the overridden dismiss, so the dialog closes only after the dismiss
                // animation.
                InputAmountDialog2.this.dismiss();
            }
        });
        initEditView();
    }

    private void initEditView() {
        keyboardView.setPayClickListener(new CommonPayPassView.OnPayClickListener() {
            @Override
            public void onPassFinish(String pass) {

            }

            @Override
            public void onPass(String pass) {
                // Each keypad key arrives as text and is appended to the field, and the watchers
                // below then run on the new content.
                edAmount.append(pass);
            }

            @Override
            public void onPayForget() {

            }

            @Override
            public void onDelete() {
                if (edAmount.getText().length() > 0) {
                    // Removes the last character by rebuilding the text. The setText call fires
                    // both watchers again, which re-evaluates the button style and the limit.
                    SpannableStringBuilder spannable = new SpannableStringBuilder(edAmount.getText());
                    if (spannable.length() > 0) {
                        spannable = spannable.delete(spannable.length() - 1, spannable.length());
                        edAmount.setText(spannable);
                    }
                }
            }

            @Override
            public void onPayClose() {

            }
        });
        // This watcher is added before the limit watcher, so it runs first on each change. Its
        // callbacks switch the confirm button between two text colours and backgrounds.
        InputAmountTextWatcher mTextWatcher = new InputAmountTextWatcher(edAmount,11,2);
        mTextWatcher.setContentListener(new InputAmountTextWatcher.ContentListener() {
            @Override
            public void hasContent() {
                tvConfirm.setTextColor(mContext.getResources().getColor(R.color.white));
                tvConfirm.setBackground(mContext.getDrawable(R.drawable.background_theme_corner_24));
            }

            @Override
            public void isEmpty() {
                tvConfirm.setTextColor(mContext.getResources().getColor(R.color.black));
                tvConfirm.setBackground(mContext.getDrawable(R.drawable.background_929292_soli_corner_24));
            }
        });
        edAmount.addTextChangedListener(mTextWatcher);
        edAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try{
                    //限额提示
                    PrepaidBaseHomeEntity prepaidHomeEntity = PrepaidCheckUtil.getInstance().getHomeInfo();
                    if (prepaidHomeEntity != null) {
                        if (prepaidHomeEntity.getWALLET() != null) {
                            // The emptiness test also ends the cycle started by setText("") below.
                            // That call re-enters this method with empty text, which skips the
                            // check and leaves the error hint visible.
                            if(prepaidHomeEntity.getWALLET().getSingleTranLimit() != null && !TextUtils.isEmpty(edAmount.getText().toString().replaceAll(",",""))){
                                WalletSingleTransactionLimit singleTranLimit = prepaidHomeEntity.getWALLET().getSingleTranLimit();
                                if("USD".equals(mCurrency.toUpperCase())){
                                    if(Double.valueOf(edAmount.getText().toString().replaceAll(",","")) > singleTranLimit.getUSD().doubleValue()){
                                        setErrorHint(MessageFormat.format(mContext.getString(R.string.prepaid_max_single_transfer),
                                                StringUtil.getNumberMarkSimple(singleTranLimit.getUSD())  ,mCurrency.toUpperCase()));
                                        edAmount.setText("");
                                        return;
                                    }else{
                                        // Hides an earlier limit hint once a new non-empty amount
                                        // is within the limit.
                                        tvInputHint.setVisibility(View.GONE);
                                    }
                                }else if("KHR".equals(mCurrency.toUpperCase())){
                                    // Example: with a KHR limit of 400000 and typed text 450000,
                                    // 450000 > 400000, so the hint names the formatted limit and
                                    // currency and the field is emptied.
                                    if(Double.valueOf(edAmount.getText().toString().replaceAll(",","")) > singleTranLimit.getKHR().doubleValue()){
                                        setErrorHint(MessageFormat.format(mContext.getString(R.string.prepaid_max_single_transfer),
                                                StringUtil.getNumberMarkSimple(singleTranLimit.getKHR()) ,mCurrency.toUpperCase()));
                                        edAmount.setText("");
                                        return;
                                    }else {
                                        tvInputHint.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                }catch (Exception e){

                }
            }
        });
    }


    /**
     * The window has no title feature, so titles go to the layout's title view instead of the
     * window.
     */
    @Override
    public void setTitle(int id) {
        ((TextView) mRootView.findViewById(R.id.upload_title)).setText(id);
    }

    public void setTitle(String title) {
        ((TextView) mRootView.findViewById(R.id.upload_title)).setText(title);
    }

    public void hideTitle() {

        ((TextView) mRootView.findViewById(R.id.upload_title)).setVisibility(View.GONE);
        mRootView.findViewById(R.id.title_line).setVisibility(View.GONE);
    }

    public InputAmountDialog2 addMenuItem(String title) {

        return this;
    }

    private void setListener() {
        // Called when the dialog is cancelled, for example by touching outside it, which the
        // constructor enables with setCanceledOnTouchOutside.
        this.setOnCancelListener(new OnCancelListener() {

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
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // This is the only path to the real dismissal, since dismiss() itself only starts
                // this animation.
                dismissMe();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // The show animation runs on the root view after the window is shown.
        mRootView.startAnimation(mShowAnim);
    }

    @Override
    public void dismiss() {
        if (isDismissing) {
            return;
        }
        isDismissing = true;
        mRootView.startAnimation(mDismissAnim);
    }

    private void dismissMe() {
        super.dismiss();
        // Cleared after the real dismissal so that a later show() can be dismissed again.
        isDismissing = false;
    }

    public void toggle() {
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key closes the dialog with the dismiss animation and is consumed. Other keys
        // get default handling, so back still cancels.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    public MenuListener getMenuListener() {
        return mMenuListener;
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    private void setErrorHint(String hintStr){
        // The hint stays visible until a later within-limit amount or the next non-empty confirm
        // hides it.
        tvInputHint.setVisibility(View.VISIBLE);
        tvInputHint.setText(hintStr);
    }
}
