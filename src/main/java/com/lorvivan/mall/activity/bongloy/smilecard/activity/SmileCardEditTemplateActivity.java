/*
 * Lets the user edit an existing template's card number and name and save the change to the
 * server. initData reads the template passed in the intent and fills both fields from it;
 * initMethod then tints the icons and attaches a shared text watcher and focus listeners that
 * restyle the submit button and field frames. The click handler sends the edited card number and
 * name together with the original template's id. The template field is the shared state: without
 * it, saving does nothing.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TemplateBean;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 编辑旧模版
 */
@ContentView(R.layout.activity_smile_card_edit_template)
public class SmileCardEditTemplateActivity extends BongloySmileCardBaseListenerActivity {
    @ViewInject(R.id.tv_smile_card_no_next_step)
    private TextView tvContinue;
    @ViewInject(R.id.parent_remittance_pay_account)
    private LinearLayout accountView;
    @ViewInject(R.id.parent_remittance_amount)
    private LinearLayout nameView;
    @ViewInject(R.id.tv_card_no)
    private EditText tvCardNo;
    @ViewInject(R.id.tv_smile_card_remittance_account)
    private EditText edTemplateName;
    @ViewInject(R.id.iv_smile_card_icon_type)
    private ImageView ivAccount;
    @ViewInject(R.id.iv_smile_card_remittance_amount)
    private ImageView ivName;

    /**
     * Set once in initData; only its id is sent when saving, while the card number and name come
     * from the edit fields.
     */
    private TemplateBean templateBean;

    public static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // Fields are filled before the watcher is attached, so the initial setText calls do not
        // restyle the submit button.
        initData();
        initMethod();
    }

    private void initMethod() {
        ivAccount.setColorFilter(Color.parseColor("#EE4D2D"));
        ivName.setColorFilter(Color.parseColor("#EE4D2D"));

        // The same watcher serves both fields, since afterTextChanged re-reads both fields rather
        // than the edited text.
        tvCardNo.addTextChangedListener(textWatcher);
        edTemplateName.addTextChangedListener(textWatcher);

        // Focus swaps hint colour and frame stroke for this field; blur restores both, so only the
        // focused field's frame is highlighted.
        tvCardNo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tvCardNo.setHintTextColor(Color.parseColor("#333333"));
                    accountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    tvCardNo.setHintTextColor(Color.parseColor("#9b9b9b"));
                    accountView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });

        edTemplateName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    edTemplateName.setHintTextColor(Color.parseColor("#333333"));
                    nameView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_ff6700));
                } else {
                    edTemplateName.setHintTextColor(Color.parseColor("#9b9b9b"));
                    nameView.setBackground(getDrawable(R.drawable.bg_white_corners_5_stroke_e1e1e1));
                }
            }
        });
    }

    @Override
    protected void initData() {
        // The launching intent must carry extras, since getExtras is dereferenced without a null
        // check.
        Bundle bundle = getIntent().getExtras();
        templateBean = (TemplateBean) bundle.getSerializable("template_bean");
        // If no template_bean was passed, both fields stay blank and doModify will never send a
        // request.
        if (templateBean != null) {
            tvCardNo.setText(templateBean.getCardId());
            edTemplateName.setText(templateBean.getName());
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Emptiness is judged on untrimmed text, so fields holding only spaces turn the button
            // active while trimming happens only at send time.
            if (TextUtils.isEmpty(edTemplateName.getText().toString()) || TextUtils.isEmpty(tvCardNo.getText().toString())) {
                tvContinue.setBackground(getDrawable(R.drawable.bg_c7c7c7_corner_5dp));
            } else {
                tvContinue.setBackground(getDrawable(R.drawable.bg_orange_6));
            }
        }
    };

    @Event(R.id.tv_smile_card_no_next_step)
    private void doModify(View view) {
        // Both guards fail silently: a click with no template or an empty field does nothing and
        // shows no message.
        if (templateBean != null) {
            if (!TextUtils.isEmpty(edTemplateName.getText().toString()) && !TextUtils.isEmpty(tvCardNo.getText().toString())) {
                // Argument order is card number, the template id, then the new name; the id ties
                // the edit to the record that was opened.
                RequestUtils.bongloySmileModifyTemplate(tvCardNo.getText().toString().trim(), templateBean.getId(), edTemplateName.getText().toString().trim(), new HttpCallBack<String>() {
                    @Override
                    public void success(String code, String response) {
                        // The success toast uses a fixed text here rather than a string resource,
                        // and finish returns to the previous screen.
                        showToast("保存成功");
                        finish();
                    }

                    @Override
                    public void failure(String code, String msg) {
                        // On failure the server's message is shown and the screen stays open with
                        // the edits intact.
                        showToast(msg);
                    }
                });
            }
        }
    }
}
