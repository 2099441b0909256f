/*
 * Runs a slider image check and returns its outcome to the caller through the activity result. On
 * creation it fetches a puzzle image pair. When that request succeeds, it tints the cover, shows
 * the puzzle layout and fills the captcha view. When the user releases the slider, the released x
 * position is sent with the image id for checking. A "Y" status finishes with RESULT_OK and both
 * values as extras, while a request failure, an unparsable reply or the close button finishes with
 * RESULT_CANCELED. The imageEntity field is shared state: slider releases before an image has
 * arrived send nothing.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.SMSImageVerify;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.smile.lorn.util.StatusBarUtil2;
import com.smile.lorn.widget.captcha.CaptchaView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_captcha)
public class CaptchaActivity extends BusinessBaseActivity {

    @ViewInject(R.id.captcha_view)
    private CaptchaView captchaView;
    @ViewInject(R.id.cover_view)
    private View coverView;
    @ViewInject(R.id.captcha_layout)
    private ConstraintLayout captchaLayout;

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;

    private SMSImageVerify imageEntity;
    boolean useChinese = false;

    public static final String USR00027 = "USR00027";
    public static final String USR00028 = "USR00028";
    public static final String SYS00004 = "SYS00004";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The status bar starts with this colour and switches to color_33000000 in the image
        // success callback, matching the cover tint set there.
        StatusBarUtil2.setStatusBarColor(mActivity,R.color.color_00000000);
        StatusBarUtil2.setStatusBarDarkMode(mActivity);

        // Fetches the first puzzle; refreshImage repeats the same call to get a new one.
        requestData();

        useChinese = getIntent().getBooleanExtra("use_chinese",false);

        captchaView.setCaptchaListener(new CaptchaView.CaptchaListener() {

            @Override
            public void onLoose(int x) {
                // The check needs the image code id, so a release before any image has loaded, or
                // after a null result, is ignored.
                if (imageEntity != null) {

                    // The slider offset is sent as a decimal string: a release at x = 142 sends
                    // "142" together with the current image code id.
                    RequestUtils.verifySMSImage(imageEntity.getImageCodeId(), String.valueOf(x), new HttpCallBack<String>() {

                        @Override
                        public void success(String resultInfo, String msg) {

                            try {

                                JSONObject jsonObject = new JSONObject(resultInfo);
                                // A missing status field defaults to "N", so only an explicit "Y"
                                // counts as passed.
                                String status = jsonObject.optString("status", "N");

                                if (status.equals("Y")) {

                                    Intent intent = new Intent();
                                    // The caller receives the same x and image id that were
                                    // verified, under sms_x and sms_image_code_id.
                                    intent.putExtra("sms_x",String.valueOf(x));
                                    intent.putExtra("sms_image_code_id",imageEntity.getImageCodeId());
                                    setResult(RESULT_OK,intent);
                                    finish();

                                }else {
                                    // A rejected position keeps the screen open and shows the
                                    // server's message.
                                    showToast(jsonObject.optString("message"));
                                }

                                // Runs on both branches and puts the slider back to its start, so
                                // a retry begins from zero.
                                resetCaptcha();

                            } catch (JSONException e) {
                                // Reply text that is not valid JSON ends the screen as cancelled,
                                // showing the callback's msg rather than a field from the reply.
                                e.printStackTrace();
                                showToast(msg);
                                Intent intent = new Intent();
                                setResult(RESULT_CANCELED,intent);
                                finish();
                            }

                        }

                        @Override
                        public void failure(String code, String msg) {
                            // A network or server failure cancels the whole check instead of
                            // letting the user retry on this screen.
                            resetCaptcha();
                            showToast(msg);
                            Intent intent = new Intent();
                            setResult(RESULT_CANCELED,intent);
                            finish();
                        }
                    });

                }


            }

            @Override
            public void refreshImage() {

                // Fetches a fresh image pair; the success callback replaces imageEntity, so later
                // releases are checked against the new id.
                requestData();
            }
        });
    }

    /**
     * The close button is bound through the xUtils Event annotation and always reports
     * RESULT_CANCELED.
     */
    @Event(value = R.id.close)
    private void close(View view) {
        Intent intent = new Intent();
        setResult(RESULT_CANCELED,intent);
        finish();
    }

    @Override
    public void requestData() {
        RequestUtils.getSMSImage(new HttpCallBack<SMSImageVerify>() {
            @Override
            public void success(SMSImageVerify result,String msg) {

                StatusBarUtil2.setStatusBarColor(mActivity,R.color.color_33000000);
                StatusBarUtil2.setStatusBarDarkMode(mActivity);

                coverView.setBackgroundColor(mActivity.getResources().getColor(R.color.color_33000000));
                // Stored before the null check, so onLoose always sees the latest result.
                imageEntity = result;
                captchaLayout.setVisibility(View.VISIBLE);
                if (result == null) {
                    finish();
                }
                initData();
            }

            @Override
            public void failure(String code, String msg) {

                showToast(msg);
                Intent intent = new Intent();
                setResult(RESULT_CANCELED,intent);
                finish();
            }
        });
    }

    private void  resetCaptcha() {
        captchaView.reset();
    }

    /**
     * Loads the base64 background and piece images into the captcha view and sets the title and
     * slider hint in the language chosen by the use_chinese extra. The refresh icon is replaced
     * only when the global slider config exists and gives a non-empty reload image.
     */
    @Override
    protected void initData() {

        if (imageEntity != null) {
            captchaView.setImageBackGround(imageEntity.getBigImageBase64());
            captchaView.setImageSmallBitmap(imageEntity.getSmallImageBase64(),imageEntity);
            if (Constant.SLIDER != null && !TextUtils.isEmpty(Constant.SLIDER.getReloadImage())) {
                captchaView.setRefreshIcon(Constant.SLIDER.getReloadImage());
            }

        }

        if (useChinese) {
            tvTitle.setText(getString(R.string.bongloy_conduct_security_verification));
            captchaView.setSeekbarHint(getString(R.string.bongloy_slider_hint));
        }else {
            tvTitle.setText(getString(R.string.please_conduct_security_verification));
            captchaView.setSeekbarHint(getString(R.string.slider_hint));
        }

    }

}
