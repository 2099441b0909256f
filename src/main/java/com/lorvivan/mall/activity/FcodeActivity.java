/*
 * Shows the user's F-code screen: on creation it loads the F-code introduction text and checks the
 * user's level to decide whether the F-code field can be edited. For a user without an F-code,
 * tapping add downloads a verification image and shows it in a dialog. The typed F-code and the
 * typed verification text are then sent together. Success opens a dialog whose cancellation posts
 * FcodeEvent.DO_F_CODE_SUCCESS on the EventBus and closes the screen. A user who already has an
 * F-code sees the field locked and filled with it.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.FcodeEvent;
import com.lorvivan.mall.entity.FcodeEntity;
import com.lorvivan.mall.entity.FcodeIntro;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.MyCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.http.UrlApi;
import com.lorvivan.mall.utils.FileUtils;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.smile.lorn.util.HtmlSetTextUtil;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fcode_activity_fcode)
public class FcodeActivity extends BusinessBaseActivity {

    @ViewInject(R.id.btn_add_f_code)
    View btnAddFcode;

    @ViewInject(R.id.layout_f_code_input)
    View layoutFcodeInput;

    @ViewInject(R.id.edt_fcode)
    EditText edtFcode;

    @ViewInject(R.id.tv_fcode_intro)
    TextView tvFcodeIntro;

    /**
     * Holds the last downloaded verification image. It is a field because the download callback
     * assigns it in onSuccess and reads it later in onFinished. It is never reset, so it keeps the
     * previous file when a later download yields none.
     */
    private File fileVerifyImage;

    /**
     * Opens this screen with no extras; everything it shows is fetched from the server or read
     * from preferences.
     */
    public static void startActivity(Activity activity){
        activity.startActivity(new Intent(activity,FcodeActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.fcode_fcode);

        // Both requests start at once and may finish in either order; each updates different
        // views.
        queryFcodeClause();
        checkFcodeStatus();
    }

    @Event(R.id.btn_add_f_code)
    private void addFCode(View v){
        // The text is trimmed, so a value made only of spaces counts as empty and the tap does
        // nothing.
        final String fcodeStr = edtFcode.getText().toString().trim();
        if(TextUtil.isEmpty(fcodeStr)){
            return;
        }
        try {
            // The stored token is URL-encoded as UTF-8 so that reserved characters in it stay
            // query data. Java always supports UTF-8, so the catch below is not reached in
            // practice.
            String verifyImageUrl = UrlApi.getUrl(UrlApi.fcode_verifyimage)+"?token="+ URLEncoder.encode(PreferencesHelper.find("token",""),"UTF-8");
            ProgressDialogHelper.get().show();
            String fileRootPath = FileUtils.createImagePath(mActivity);
            RequestUtils.downLoadFile(verifyImageUrl, fileRootPath, new MyCallBack<File>() {
                @Override
                public void onSuccess(File result) {
                    super.onSuccess(result);
                    fileVerifyImage = result;
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    ProgressDialogHelper.get().dismiss();
                    // The verification dialog opens here, after the progress dialog is dismissed.
                    // The text entered in it is passed to handleFcodeDo together with the F-code
                    // captured when the button was tapped.
                    CommonDialogView.showVertify(fileVerifyImage,
                            new CommonDialogView.DialogEditListener() {
                                @Override
                                public void onResult(String text1) {
                                    handleFcodeDo(fcodeStr,text1);
                                }
                            });
                }
            });


        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the F-code and the verification text while a progress dialog is shown, and dismisses
     * it on both outcomes. On failure the server message is toasted before the default failure
     * handling runs.
     */
    private void handleFcodeDo(String fcode, String verifyCode){
        ProgressDialogHelper.get().show();
        RequestUtils.fcodeDo(fcode, verifyCode, new HttpCallBack<String>() {
            @Override
            public void success(String o, String msg) {
                ProgressDialogHelper.get().dismiss();
                onHandleFcodeSuccess();
            }

            @Override
            public boolean failure(int code, String msg) {
                ProgressDialogHelper.get().dismiss();
                showToast(msg);
                return super.failure(code, msg);
            }
        });
    }

    /**
     * The dialog has a transparent background, so only the inflated layout is visible. Because it
     * is cancelable, pressing back or touching outside cancels it. That cancel is the only place
     * in this screen that posts the success event and finishes the activity.
     */
    private void onHandleFcodeSuccess(){
        View customView = View.inflate(mContext, R.layout.dialog_fcode_handle_success, null);
        new MaterialDialog.Builder(mContext)
                .theme(Theme.LIGHT)
                .backgroundColor(android.R.color.transparent)
                .customView(customView,false)
                .cancelable(true)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        LogUtil.d(TAG,"#onCancel");
                        EventBus.getDefault().post(FcodeEvent.DO_F_CODE_SUCCESS);
                        finish();
                    }
                })
                .show();
    }

    /**
     * Asks for the user's info, saves the level under "user_level", and sets up the input from it.
     * Example: level "3" parses to 3 and locks the field. A level of "0", a non-numeric string or
     * null either fails to parse or equals 0, which leaves the field editable. A null user leaves
     * the views as laid out.
     */
    private void checkFcodeStatus(){

        RequestUtils.queryCustomInfo(true, new HttpCallBack<LoginResultBean.User>() {
            @Override
            public void success(LoginResultBean.User o, String msg) {
                if(o != null){
                    String level = o.getLevel();
                    PreferencesHelper.save("user_level",level);
                    LogUtil.d(TAG,"#checkFcodeStatus success user level = "+level);
                    int levelValue = 0;
                    try {
                        levelValue = Integer.parseInt(level);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    if(levelValue != 0) {

                        /*用户已成功注册的情况*/
                        btnAddFcode.setVisibility(View.INVISIBLE);
                        // TYPE_NULL keeps the soft keyboard from opening, so the existing code can
                        // be shown but not typed over; the gray background marks the field as
                        // read-only.
                        edtFcode.setInputType(InputType.TYPE_NULL);
                        layoutFcodeInput.setBackgroundColor(getResources().getColor(R.color.gray2));
                        RequestUtils.queryFcode(new HttpCallBack<FcodeEntity>() {
                            @Override
                            public void success(FcodeEntity fcodeEntity, String msg) {
                                String fcode = fcodeEntity.getCode();
                                // An empty code from the server leaves the field as it was.
                                if(!TextUtil.isEmpty(fcode)) {
                                    //设置当前用户f-code
                                    edtFcode.setText(fcode);
                                }
                            }

                        });

                    }else {

                        /*用户没有FCode时的情况*/
                        btnAddFcode.setVisibility(View.VISIBLE);
                        // Sets plain text entry, the insert hint and a white background, which is
                        // the editable counterpart of the locked state above.
                        edtFcode.setInputType(InputType.TYPE_CLASS_TEXT);

                        edtFcode.setHint(R.string.fcode_insert_hint);

                        layoutFcodeInput.setBackgroundColor(getResources().getColor(android.R.color.white));
                    }
                }
            }


        });

    }

    /**
     * Shows the cached introduction HTML at once, then fetches the current one. A non-empty answer
     * replaces both the text and the cache, so the next visit starts with it. An empty answer
     * keeps whatever cached text is already shown.
     */
    private void  queryFcodeClause(){
        String fcodeIntroHtml = PreferencesHelper.find("fcode_intro_html",null);
        if(!TextUtil.isEmpty(fcodeIntroHtml)) {
            tvFcodeIntro.setText(HtmlSetTextUtil.setHtmlText(fcodeIntroHtml));
        }

        ProgressDialogHelper.get().show();
        RequestUtils.queryFcodeIntro(new HttpCallBack<FcodeIntro>() {
            @Override
            public void success(FcodeIntro fcodeIntro, String msg) {
                // The progress dialog is dismissed in both callbacks, so a failed fetch does not
                // leave it on screen.
                ProgressDialogHelper.get().dismiss();

                LogUtil.d(TAG,"queryFcodeIntro success");
                String html = fcodeIntro.getHtml();
                if(!TextUtil.isEmpty(html)) {
                    PreferencesHelper.save("fcode_intro_html", html);
                    tvFcodeIntro.setText(Html.fromHtml(html));
                }

            }

            @Override
            public boolean failure(int code, String msg) {
                LogUtil.d(TAG,"queryFcodeIntro failure");
                ProgressDialogHelper.get().dismiss();
                return super.failure(code, msg);
            }
        });
    }

}
