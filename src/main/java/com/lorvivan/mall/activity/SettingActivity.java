/*
 * Settings screen that sends each row tap either to its feature screen or, when no user is logged
 * in, to the login screen. onCreate sets the title, builds the avatar dialog, shows or hides the
 * logout button, loads the current avatar and starts an update check. The update result is kept in
 * neeUpdate and passed on to the about screen. A new avatar comes from the camera (request 102) or
 * the gallery (request 103). onActivityResult passes it to uploadImg, which uploads the file and
 * registers the returned picture id. The "event_logo" it posts reaches onUserEvent, which reloads
 * the avatar. Logout clears the stored account data and returns to login.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.AppEnter;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Logo;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.transform.GlideCircleTransform;
import com.lorvivan.mall.utils.BitmapUtil;
import com.lorvivan.mall.utils.BitmapUtils;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.CheckUpdateUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.PermissionPageManagement;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.LineRowview;
import com.lorvivan.mall.view.UploadProgressView;
import com.smile.lorn.spCache.UserInfoManager;
import com.smile.lorn.util.PreferencesUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 设置界
 */
@ContentView(R.layout.activity_setting)
public class SettingActivity extends BusinessBaseActivity {

    @ViewInject(R.id.v_avatar)
    LineRowview lineRowviewAvatar;
    @ViewInject(R.id.btn_logout)
    View btnLogout;
    @ViewInject(R.id.v_about_us)
    LineRowview lineAboutUs;
    private ActionSheetDialog dialogAvatar;
    private ActionRegionDialog dialogLanguage;
    private Uri imageUri;
    /**
     * Set by the checkUpdate callback and passed to the about screen, so that screen knows whether
     * a newer version is available.
     */
    boolean neeUpdate = false;
    /**
     * Progress dialog shown during an avatar upload; it is created in onCreate, so uploadImg must
     * not run before that.
     */
    private UploadProgressView mProcessDialog;
    /**
     * One fixed file for camera captures: it is written by the capture in initHeadDialog and read
     * by onActivityResult, and each new photo overwrites it. Computed once, when the class loads,
     * from the app's external pictures directory.
     */
    public static final String IMAGE_PATH = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/filename.jpg";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title delegate has to be enabled before getTitleDelegate is used on the next line.
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.setting_setting);
        // initView builds dialogAvatar, which userHead shows later.
        initView();
        queryData();
        mProcessDialog = new UploadProgressView(mContext);
        // Not cancelable, so the user cannot dismiss it while an upload is running; the upload
        // callbacks close it.
        mProcessDialog.setCancelable(false);
        checkUpdate();
    }

    private void checkUpdate() {
        CheckUpdateUtil.checkUpdate(mActivity, new CheckUpdateUtil.onCheckListener() {
            @Override
            public void needUpdate(boolean needUpdate) {
                // Besides storing the flag, shows or clears the update hint on the about row, so
                // both always reflect the latest result.
                if (needUpdate) {
                    neeUpdate = true;
                    lineAboutUs.setRightHint(getResources().getString(R.string.needUpdate_hint));
                } else {
                    neeUpdate = false;
                    lineAboutUs.setRightHint("");
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        initHeadDialog();
        // Uses isLoginOrThird rather than isLogin, so the logout button is also shown for the
        // state that check covers beyond a normal login.
        if (UserLogic.isLoginOrThird()) {
            btnLogout.setVisibility(View.VISIBLE);
        } else {
            btnLogout.setVisibility(View.GONE);
        }
    }

    private void queryData() {
        queryUserAvatar();
    }

    private void queryUserAvatar() {
        // Runs only for a logged-in user; a null response or image leaves the current avatar icon
        // unchanged.
        if (UserLogic.isLogin()) {
            RequestUtils.queryLogo(new HttpCallBack<Logo>() {
                @Override
                public void success(Logo data, String message) {
                    if (data == null || data.getImage() == null) {
                    } else {
                        // Loads the image cropped to the centre and made circular, at high
                        // priority, into the avatar row's right icon.
                        RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).transform(new GlideCircleTransform());
                        Glide.with(mActivity).load(data.getImage()).apply(requestOptions).into(lineRowviewAvatar.getRightIconImageView());
                    }
                }
            });
        }
    }

    //修改登录密码
    @Event(R.id.v_modify_login_password)
    private void modifyLoginPswClick(View view) {
        // Like most row handlers below, this opens the login screen instead of the feature when no
        // user is logged in.
        if (!UserLogic.isLogin()) {
            NavigationHelper.getInstance().startLoginActivity();
        } else {
            NavigationHelper.getInstance().startModifyPswActivity();
        }
    }

    @Event(R.id.btn_logout)
    private void logout(View view) {
        CommonDialogView.showMsgStyle2(getString(R.string.mine_logout)
                , new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // Clears the static token first, then asks the server to log out using the
                        // token kept in preferences. The reply is not awaited and its result is
                        // ignored, so local logout continues even if that request fails.
                        MainActivity.FIRE_BASE_TOKEN = "";
                        RequestUtils.firebaseUserLogout(PreferencesHelper.find("firebase_token", ""), new HttpCallBack<String>() {
                            @Override
                            public boolean failure(int code, String msg) {
                                return false;
                            }

                            @Override
                            public void success(String data, String message) {
                            }
                        });
                        // Removes the stored token, user info and both phone entries, so the next
                        // launch starts without an account.
                        UserInfoManager.delectUserToken();
                        UserInfoManager.delectUserInfo();
                        UserInfoManager.delectMobilephone();
                        UserInfoManager.delectMobilephone2();

                        // Sets the permission-dialog, signed and agreement flags back to false for
                        // whoever logs in next.
                        PreferencesUtils.putBoolean(mContext, PreferencesUtils.HAS_SHOW_PREMISSION_DIALOG, false);
                        PreferencesUtils.putBoolean(mContext, PreferencesUtils.HAS_SIGNED, false);
                        PreferencesUtils.putBoolean(mContext, PreferencesUtils.HAS_SHOW_AGREEMENT, false);

                        // Exits the account, then broadcasts "event_logout" before opening login
                        // and closing this screen, so other screens can react first.
                        AppEnter.exitAccount();
                        EventBus.getDefault().post(new AnyEventType("event_logout"));
                        NavigationHelper.getInstance().startLoginActivity();
                        finish();
                    }

                    @Override
                    public void doCancel() {
                    }
                });
    }

    @Event(R.id.v_avatar)
    private void userHead(View view) {
        if (UserLogic.isLogin()) {
            // dialogAvatar was built in initView, so it always exists here.
            dialogAvatar.show();
        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }


    @Event(R.id.v_account_notice)
    private void noticeClick(View view) {
        if (!UserLogic.isLogin()) {
            NavigationHelper.getInstance().startLoginActivity();
        } else {
            NavigationHelper.getInstance().startNotice();
        }
    }

    @Event(R.id.v_team)
    private void team(View view) {
        URLJumpUtil.toURL("http://static.example/UserAgreement-en.html", getString(R.string.mine_teams));
    }

    @Event(R.id.v_privacy)
    private void privacy(View view) {
        URLJumpUtil.toURL("http://static.example/PrivacyPolicy-en.html", getString(R.string.mine_privacy));
    }

    @Event(R.id.v_location)
    private void locationClick(View view) {
        if (UserLogic.isLogin()) {
            NavigationHelper.getInstance().startAdrList();
        } else {
            // When logged out, an address-list Intent in edit mode is handed to the login screen
            // instead of opening the list.
            Intent intent = new Intent(mActivity, AdrListActivity.class);
            intent.putExtra("extra_adr_type", "extra_adr_type_edit");
            NavigationHelper.getInstance().startLoginActivity(intent);
        }
    }

    @Event(R.id.v_modify_pay_password)
    private void modifyPassword(View view) {
        if (UserLogic.isLogin()) {
            NavigationHelper.getInstance().startPayPassword();
        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }

    @Event(R.id.v_modify_email)
    private void modifyEmail(View view) {
        if (UserLogic.isLogin()) {
            ModifyEmailActivity.startAcitvity(mActivity);
        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }

    @Event(R.id.v_myF_code)
    private void fCode(View view) {
        if (UserLogic.isLogin()){
            FcodeActivity.startActivity(mActivity);
        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }

    @Event(R.id.btn_bind)
    private void bind(View view) {
        NavigationHelper.getInstance().startBind();
    }

    @Event(R.id.v_language)
    private void switchLanguage(View view) {
        // The dialog is created on the first tap and reused after that, so its listener is
        // attached only once.
        if (dialogLanguage == null) {
            dialogLanguage = new ActionRegionDialog(mActivity, R.style.dialog_custom, "type_language");
            dialogLanguage.setMenuListener(new ActionRegionDialog.MenuListener() {
                @Override
                public void onItemSelected(int position, String value) {
                    String lanType = "";
                    // The position follows the dialog's order: 0 → "km-KH", 1 → "en-US", 2 →
                    // "zh-CN".
                    switch (position) {
                        case 0:
                            lanType = "km-KH";
                            break;
                        case 1:
                            lanType = "en-US";
                            break;
                        case 2:
                            lanType = "zh-CN";
                            break;
                    }
                    LanguageUtil.saveLauguage(lanType);
                    // After saving the language, navigates to the mine screen through GoMine.
                    NavigationHelper.getInstance().GoMine();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        dialogLanguage.show();
    }

    @Event(R.id.v_opinion)
    private void opinion(View view) {
        NavigationHelper.getInstance().startAdvice();
    }

    @Event(R.id.v_about_us)
    private void about(View view) {
        // Passes the latest update-check result to the about screen.
        NavigationHelper.getInstance().startAbout(neeUpdate);
    }

    @Event(R.id.btn_accountcancellation)
    private void accountcancellation(View view){
        if (!UserLogic.isLogin()) {
            NavigationHelper.getInstance().startLoginActivity();
        } else {
            NavigationHelper.getInstance().startAccountCancellationActivity();
        }
    }
    private void initHeadDialog() {
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String value) {

                // Positions follow the addMenuItem order above: 0 is the camera item, 1 is the
                // gallery item.
                switch (position) {
                    case 0:
                        // The camera is opened only after the CAMERA permission is granted; the
                        // photo goes to IMAGE_PATH with request code 102.
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                File file = new File(IMAGE_PATH);
                                CaptureUtil.startActionCapture(mActivity, file, 102);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {
                                // On denial, a dialog offers to open the app's details page so the
                                // user can grant the permission there.
                                CommonDialogView.showMsgStyle17(getString(R.string.setting_permission_apply)
                                        , "Smile Shop需要相机权限为您提供服务，请在设置中开启"
                                        , new CommonDialogView.DialogClickListener() {
                                            @Override
                                            public void doConfirm() {
                                                //打开应用详情
                                                PermissionPageManagement.ApplicationInfo(mActivity);
                                            }

                                            @Override
                                            public void doCancel() {
                                            }
                                        }
                                        , getString(R.string.payment_update_cancel)
                                        , getString(R.string.setting_permission_open));
                            }
                        });
                        break;
                    case 1:
                        // Opens an image picker; the chosen image comes back under request code
                        // 103 with its URI in the result data.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        mActivity.startActivityForResult(intent, 103);
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // For a camera result the photo is already at IMAGE_PATH; it is compressed in place
            // and then uploaded.
            if (requestCode == 102) {
                if (resultCode == RESULT_OK) {
                    String path = IMAGE_PATH;
                    BitmapUtils.compressImageFromFile(path);
                    uploadImg(path);
                }
            } else if(requestCode == 103) {
                if (resultCode == RESULT_OK) {
                    // For a gallery result the content URI is turned into a file path; uploadImg
                    // shows a toast if that path comes back empty.
                    imageUri = data.getData();
                    String path = BitmapUtil.getRealPathFromUri(mContext, imageUri);
                    uploadImg(path);
                }
            }

        }catch (Exception e){
            // Any error while handling the result is printed and swallowed, so the screen stays
            // open without an upload.
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    public void uploadImg(String path) {
        // With an empty or null path, only the "upload empty" toast is shown and no request is
        // made.
        if (!TextUtils.isEmpty(path)) {
            mProcessDialog.show();
            RequestUtils.uploadImage(mContext, path, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String str) {
                    mProcessDialog.dismiss();
                    try {
                        // The upload reply is expected to hold a "list" array; the "id" of its
                        // first entry identifies the stored picture. A missing array or entry
                        // throws and ends in the failure toast.
                        JSONObject js = new JSONObject(str);
                        JSONArray arrays = js.getJSONArray("list");
                        JSONObject data = (JSONObject) arrays.get(0);
                        String pictureId = data.optString("id");
                        // Links the uploaded picture id to the user as the new avatar.
                        RequestUtils.setlogo(pictureId, new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String message) {
                                // onUserEvent below reacts to this event by querying the avatar
                                // again, so the new image appears on this screen.
                                EventBus.getDefault().post(new AnyEventType("event_logo"));
                            }

                            @Override
                            public boolean failure(int code, String msg) {
                                showToast(R.string.upload_fail);
                                return super.failure(code, msg);
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                    mProcessDialog.dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    mProcessDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    // Closes the dialog on every path, including ones where onSuccess, onError or
                    // onCancelled already closed it.
                    mProcessDialog.dismiss();
                }
            });
        } else {
            showToast(R.string.upload_empty);
        }


    }
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType eventBusEvent) {
        // Only "event_logo" is handled; any other event type is ignored.
        switch (eventBusEvent.getEventType()) {
            case "event_logo":
                queryUserAvatar();
                break;
        }
    }
}
