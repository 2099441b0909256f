/*
 * Builds an upload screen for identity pictures. It fetches the list of picture slots and inflates
 * one row per slot, then fetches the applicant's saved info and marks rows that already hold a
 * passport or portrait picture. Tapping a row's photo stores the row's index in imgType and opens
 * a camera/album sheet. The file comes back through onActivityResult and is uploaded by uploadImg,
 * which stores the returned id by slot type. Confirm submits the info with these ids. Row order in
 * mParentLayout must match itemList, because every row lookup uses that index.
 */
package com.lorvivan.mall.activity.bongloy.v2;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.UserInfoBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.SamplePicturesBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.UploadProgressView;
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera;
import com.smile.lorn.App;
import com.smile.lorn.util.UIUtils;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_apply_upload_v2)
public class ApplyUploadActivityV2 extends BusinessBaseActivity {

    @ViewInject(R.id.parentLayout)
    private LinearLayout mParentLayout;

    /**
     * Request code for the camera capture started from the action sheet; onActivityResult matches
     * it to upload the file at imagePath.
     */
    private static final int REQ_CODE = 1;
    /**
     * Target path of the latest camera capture, set just before the capture starts and read when
     * its result returns; it is not reset afterward.
     */
    private String imagePath = "";
    /**
     * Applicant id from the launching Intent's "bongloyId" extra, used to query saved info and
     * passed on to the signing step.
     */
    private String bongloyId;

    private List<LocalMedia> selectList = new ArrayList<>();//图片选择器数据
    private ActionSheetDialog dialogAvatar;//图片选择提示框

    /**
     * Index of the row whose photo was last tapped, -1 until then; uploadImg uses it to pick both
     * the row view and the itemList entry the new id belongs to.
     */
    private int imgType = -1;//上传类型
    /**
     * Slot definitions from the server, in the same order as the rows added to mParentLayout.
     */
    private List<SamplePicturesBean> itemList = new ArrayList<>();


    //passport 证件
    //personPictureId 头像
    //otherPictures 其他图片
    private String papUrl, passportUrl, personUrl;
    /**
     * Uploaded or previously saved picture ids; confirm refuses to submit while passportPictureId
     * or personPictureId is empty.
     */
    private String passportPictureId;
    private String personPictureId, papPictureId;
    /**
     * Ids of uploaded pictures for slots that are neither PASSPORT nor PERSON, keyed by the slot's
     * upload id.
     */
    private Map<String, String> otherPictures = new HashMap<>();

    /**
     * Applicant info from the query in requestData; stays null if that query fails, and confirm
     * then does nothing.
     */
    private UserInfoBean userInfoBean;

    private UploadProgressView mProcessDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
        // The sheet must exist before any row is built, since each row's photo click calls
        // dialogAvatar.show().
        initUploadDialog();
        mProcessDialog = new UploadProgressView(mContext);
        // Non-cancelable, so the dialog closes only through the upload callbacks.
        mProcessDialog.setCancelable(false);
        //加载数据
        requestData();
    }

    @Override
    public void initView() {
        bongloyId = getIntent().getStringExtra("bongloyId");
    }


    @Override
    public void requestData() {
        // Chains the two requests: the user-info query starts in flatMap only after the slot list
        // arrives and its rows are built, because setViewData finds rows by slot index. A failure
        // in either request ends the chain with an error whose message the subscriber shows as a
        // toast.
        Observable.create((ObservableOnSubscribe<Integer>) emitter -> RequestUtils.getSamplePictures(new HttpCallBack<List<SamplePicturesBean>>() {
            @Override
            public void success(List<SamplePicturesBean> data, String msg) {
                //填充信息
                itemList.clear();
                // The field now points to the server's list; the clear above only empties the old
                // instance.
                itemList = data;
                setAddView();
                // Emitting lets flatMap start the user-info query.
                emitter.onNext(1);
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
                // Ends the chain here, so the user-info query never runs.
                emitter.onError(new Throwable(msg));
            }
        })).flatMap((Function<Integer, ObservableSource<Object>>) o -> Observable.create((ObservableOnSubscribe<Object>) emitter -> {

            RequestUtils.bongloyQueryInfoById(bongloyId, new HttpCallBack<UserInfoBean>() {
                @Override
                public void success(UserInfoBean data, String msg) {
                    //解析id
                    //填充信息
                    userInfoBean = data;
                    // Saved ids count as already uploaded, so confirm can pass without new
                    // uploads.
                    passportPictureId = data.getPassportPictureId();
                    personPictureId = data.getPersonPictureId();
                    setViewData();
                }

                @Override
                public void failure(String errorCode, String errorMsg) {
                    super.failure(errorCode, errorMsg);
                    emitter.onError(new Throwable(errorMsg));
                }
            });

        })).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(o -> {
        }, e -> showToast(e.getMessage()));
    }

    //页面添加上传布局
    private void setAddView() {
        // Clears earlier rows so a repeated load does not duplicate them; each row is then added
        // at index i, matching itemList.
        mParentLayout.removeAllViews();
        if (itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                SamplePicturesBean producItemBean = itemList.get(i);
                // Stores the position so the click handler can report which row was tapped.
                producItemBean.setItemType(i);
                View mItemView;
                // PERSON slots use the vertical row layout and all other types the horizontal one.
                if (producItemBean.getType().equals("PERSON")) {
                    mItemView = LayoutInflater.from(this).inflate(R.layout.bongloy_upload_pictures_item_vertical, null);
                } else {
                    mItemView = LayoutInflater.from(this).inflate(R.layout.bongloy_upload_pictures_item_horizontal, null);
                }
                ((TextView) mItemView.findViewById(R.id.tv_bongloy_upload_info_title)).setText(producItemBean.getTitle());

                ((ImageView) mItemView.findViewById(R.id.img_photo)).setOutlineProvider(new ViewOutlineProvider() {
                    @TargetApi(21)
                    @Override
                    public void getOutline(final View view, final Outline outline) {
                        // Clips the photo to the view's bounds with 10dp rounded corners.
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.dip2px(ApplyUploadActivityV2.this, 10));
                    }
                });
                ((ImageView) mItemView.findViewById(R.id.img_photo)).setClipToOutline(true);

                // Shows the slot's base image until a picture is uploaded or loaded from saved
                // info.
                GlideUtils.loadImage((ImageView) mItemView.findViewById(R.id.img_photo), producItemBean.getBaseImageUrl(), R.drawable.place_holder_product);

                TextView tvHint = mItemView.findViewById(R.id.tv_hint);

                if (!TextUtils.isEmpty(producItemBean.getHint())) {
                    tvHint.setVisibility(View.VISIBLE);
                    tvHint.setText(producItemBean.getHint());
                } else {
                    tvHint.setVisibility(View.GONE);
                }

                // The example button opens a dialog with the slot's sample image.
                mItemView.findViewById(R.id.photo_example).setOnClickListener(v -> showExample(producItemBean.getSampleImageUrl()));
                mItemView.findViewById(R.id.img_photo).setOnClickListener(v -> {
                    // Records this row before the sheet opens; the camera or album result arrives
                    // later in onActivityResult, which has no other way to know the row.
                    imgType = producItemBean.getItemType();
                    dialogAvatar.show();
                });

                mParentLayout.addView(mItemView);
            }

        }
    }

    //页面刷新 需要回传的id 添加
    private void setViewData() {
        // Each lookup gives the first row of that type or -1; the range checks below skip a
        // missing type.
        int passportView = findInfoByType("PASSPORT");
        int personView = findInfoByType("PERSON");
        if (!TextUtils.isEmpty(passportPictureId)) {
            if (passportView >= 0 && passportView < mParentLayout.getChildCount()) {
                View passportViewItem = mParentLayout.getChildAt(passportView);
                // Replaces the base image with the saved picture and hides the plus icon and
                // shadow, as a fresh upload does.
                GlideUtils.loadImage((ImageView) passportViewItem.findViewById(R.id.img_photo), userInfoBean.getPassportPictureUrl(), R.drawable.place_holder_product);
                passportViewItem.findViewById(R.id.ll_plus).setVisibility(View.GONE);
                passportViewItem.findViewById(R.id.img_photo_shadow).setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(personPictureId)) {
            if (personView >= 0 && personView < mParentLayout.getChildCount()) {
                View personViewItem = mParentLayout.getChildAt(personView);
                GlideUtils.loadImage((ImageView) personViewItem.findViewById(R.id.img_photo), userInfoBean.getPersonPictureUrl(), R.drawable.place_holder_product);
                personViewItem.findViewById(R.id.ll_plus).setVisibility(View.GONE);
                personViewItem.findViewById(R.id.img_photo_shadow).setVisibility(View.GONE);
            }
        }
    }

    //案例
    private void showExample(String imageUrl) {
        CommonDialogView.showBongloyExample(imageUrl);
    }

    @Event(R.id.tv_express_confirm)
    private void confirm(View v) {
        // These checks run before the null check, so a missing picture gives a hint toast even
        // when the info query failed.
        if (TextUtils.isEmpty(passportPictureId)) {
            showToast(mContext.getString(R.string.bongloy_upload_passport_hint));
            return;
        }
        if (TextUtils.isEmpty(personPictureId)) {
            showToast(mContext.getString(R.string.bongloy_upload_portrait_hint));
            return;
        }
        // Without the queried info there is nothing to submit; this returns with no message.
        if (userInfoBean == null) {
            return;
        }
        userInfoBean.setPassportPictureId(passportPictureId);
        userInfoBean.setPersonPictureId(personPictureId);
        // The phone field is blanked before the info is sent.
        userInfoBean.setPhone("");
        // Only the success case is overridden here; the extra slots' ids travel in otherPictures.
        RequestUtils.bongloyAddInfo(userInfoBean, otherPictures, new HttpCallBack<UserInfoBean>() {
            @Override
            public void success(UserInfoBean data, String msg) {
                // Continues to the signing step for the same applicant.
                NavigationHelper.getInstance().startBongloyApplySign(bongloyId);
            }

        });


    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        final String eventType = event.getEventType();
        // Closes this screen when either close event is posted; other event types are ignored.
        switch (eventType) {
            case "event_bongloy_close":
            case "event_error_bongloy_close":
                finish();
                break;
        }
    }

    /**
     * 头像选择提示框
     */
    private void initUploadDialog() {
        // Menu positions follow the add order: 0 is camera, 1 is album.
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String item) {
                switch (position) {
                    case 0:
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // Names the file after the current time in milliseconds.
                                String mTakePhotoPath = System.currentTimeMillis() + ".jpg";
                                File tempFile;
                                // From Android 11 the file goes in the app's own external Pictures
                                // folder; earlier versions write to the external storage root.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    //android 11
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + mTakePhotoPath;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + mTakePhotoPath;
                                }
                                // The path stays in the field because the result arrives later in
                                // onActivityResult.
                                tempFile = new File(imagePath);
                                // Starts the capture under REQ_CODE so its result is matched to
                                // imagePath.
                                CaptureUtil.startFrontActionCapture(mActivity, tempFile, REQ_CODE);

                            }

                            // A denied permission ends the flow with no message.
                            @Override
                            public void onDenied(List<String> deniedPermission) {


                            }
                        });

                        break;
                    case 1:

                        // From Android 13 reading images needs READ_MEDIA_IMAGES, so the album
                        // opens only after it is granted; earlier versions open it directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Opens the album for exactly one image, with no camera entry
                                    // and no preview; the result comes back under CHOOSE_REQUEST.
                                    PictureSelector.create((Context) mActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                            .setMaxSelectNum(1)// 最大图片选择数量 int
                                            .setMinSelectNum(1)// 最小选择数量 int
                                            .setImageSpanCount(3)// 每行显示个数 int
                                            .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选 MultipleSelectionModel or SingleSelectionModel
                                            .isDisplayCamera(false)
                                            .isPreviewImage(false)// 是否可预览图片 true or false
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                                @Override
                                public void onDenied(List<String> deniedPermission) {


                                }
                            });
                        } else {
                            PictureSelector.create((Context) mActivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                                    .setMaxSelectNum(1)// 最大图片选择数量 int
                                    .setMinSelectNum(1)// 最小选择数量 int
                                    .setImageSpanCount(3)// 每行显示个数 int
                                    .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选 MultipleSelectionModel or SingleSelectionModel
                                    .isDisplayCamera(false)
                                    .isPreviewImage(false)// 是否可预览图片 true or false
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }



                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * 拍摄图片上传
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Camera result: uploads the file written to imagePath.
            if (requestCode == REQ_CODE && resultCode == RESULT_OK) {//拍照
                if (!TextUtils.isEmpty(imagePath)) {
                    if ((requestCode == REQ_CODE) && !TextUtils.isEmpty(imagePath)) {
                        uploadImg(imagePath);//上传接口
                    }
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {//拍照
                // An ID-card camera result is uploaded only when it came back under request code
                // 257 and carries an image path.
                String idCardImgPath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(idCardImgPath)) {
                    if ((requestCode == 257) && !TextUtils.isEmpty(idCardImgPath)) {
                        uploadImg(idCardImgPath);//上传接口
                    }
                }
            }
            // Album results are checked separately from the camera branches above.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {//相册

                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // The selector's list replaces the field; only the first entry is uploaded, since
                // the album allows one image.
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {

                    File shareFile = new File(selectList.get(0).getRealPath());
                    Uri mImageUri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(mImageUri + "----" + shareFile.getPath());
                    uploadImg(selectList.get(0).getRealPath());
                }

            }
        } catch (Exception e) {
            // Any exception while reading a result is only printed; no toast is shown.
            e.printStackTrace();
        }
        // The base class gets the result whichever branch ran.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 图片上传
     *
     * @param filePath 本地文件路径
     */
    public void uploadImg(String filePath) {
        // An empty path shows the upload-empty toast instead of sending a request.
        if (!TextUtils.isEmpty(filePath)) {
            mProcessDialog.show();
            RequestUtils.uploadImage2(mContext, filePath, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mProcessDialog.dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        ((JSONObject) jsonObject.getJSONArray("list").get(0)).optString("image");
                        // An imgType of -1 or past the last row skips storing the id and updating
                        // the preview.
                        if (imgType >= 0 && imgType < mParentLayout.getChildCount()) {
                            View headView = mParentLayout.getChildAt(imgType);
                            // The response is read as a "list" array whose first entry's "id" is
                            // what confirm later submits.
                            String imgID = ((JSONObject) jsonObject.getJSONArray("list").get(0)).optString("id");

                            // Example: with slots [PASSPORT, PERSON, X], tapping the third row
                            // gives imgType 2, so the id goes into otherPictures under X's upload
                            // id.
                            if (itemList.get(imgType).getType().equals("PASSPORT")) {
                                passportPictureId = imgID;

                            } else if (itemList.get(imgType).getType().equals("PERSON")) {
                                personPictureId = imgID;
                            } else {
                                // Re-uploading a slot overwrites its earlier id, so each slot
                                // keeps one id.
                                if (otherPictures.containsKey(itemList.get(imgType).getUploadId())) {
                                    otherPictures.remove(itemList.get(imgType).getUploadId());
                                }
                                otherPictures.put(itemList.get(imgType).getUploadId(), imgID);
                            }

                            // Previews the local file rather than a server URL.
                            GlideUtils.loadImage((ImageView) headView.findViewById(R.id.img_photo), filePath, R.drawable.place_holder_product);
                            headView.findViewById(R.id.ll_plus).setVisibility(View.GONE);
                            headView.findViewById(R.id.img_photo_shadow).setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Invalid JSON or a missing list entry lands here and shows the
                        // upload-failed toast.
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    mProcessDialog.dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    mProcessDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    // Dismissing here as well covers every outcome of the upload.
                    mProcessDialog.dismiss();
                }
            });

        } else {
            showToast(R.string.upload_empty);
        }

    }


    //通过类型找到对应View
    private int findInfoByType(String key) {
        // Returns the first matching index, or -1 for an empty list or no match.
        if (itemList.size() > 0) {
            for (int i = 0; i < itemList.size(); i++) {
                if (itemList.get(i).getType().equals(key)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
