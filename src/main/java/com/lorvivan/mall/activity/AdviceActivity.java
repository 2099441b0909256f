/*
 * Collects free-text feedback from one input box and sends it through RequestUtils.advice when the
 * save button is tapped. Blank input is stopped locally with a toast. A successful send shows a
 * message dialog whose confirm button closes the screen. A failed send shows a toast and then
 * hands the error to the base callback.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.view.CommonDialogView;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 意見箱
 */
@ContentView(R.layout.activity_uc_advice)
public class AdviceActivity extends BusinessBaseActivity {

  @ViewInject(R.id.content)
  EditText content;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    enableTitleDelegate();
    getTitleDelegate().setTitle(R.string.advice_title);
    initView();
    requestData();
  }

  @Override
  public void initView() {
    super.initView();
  }

  @Override
  public void requestData() {
    super.requestData();
  }

  @Event(R.id.btn_save)
  private void btn_save_click(View v) {
    // The trimmed copy is used only for the emptiness check; the request below reads the field
    // again without trimming.
    String contentStr = content.getText().toString().trim();
    if (!CheckUtils.isAvailable(contentStr)) {
      showToast(R.string.advice_empty);
      return;
    }
    RequestUtils.advice(content.getText().toString(), new HttpCallBack<String>() {

      @Override
      public void success(String result, String tips) {
        CommonDialogView.showMsg(getString(R.string.advice_submit_success),
            new CommonDialogView.DialogClickListener() {
              @Override
              public void doConfirm() {
                // Only confirm closes the screen; cancel leaves the screen open with the text
                // still entered.
                finish();
              }

              @Override
              public void doCancel() {
              }
            });
      }

      @Override
      public boolean failure(int errorCode, String msg) {
        showToast(R.string.advice_submit_fail);
        // Returns whatever the base callback decides, after the failure toast is shown.
        return super.failure(errorCode, msg);
      }
    });
  }
}
