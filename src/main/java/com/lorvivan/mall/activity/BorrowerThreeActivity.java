/*
 * Runs one step of a borrower verification flow. It loads a borrower record by the id passed in
 * the launching intent, fills the phone, email, role and two yes/no radio choices plus three
 * document image slots, and saves the edited record before moving to the next step. requestData
 * fetches the record and setViewData pushes it into the views, while the radio listeners from
 * initEvent keep roleType, usaNation and politicalPerson in step with the checked buttons. Tapping
 * an image slot records the slot in imgType and opens an action sheet for the ID-card camera or a
 * single-image gallery picker; onActivityResult hands the chosen path to uploadImg, which stores
 * the returned upload id for that slot. nextStep validates the text fields and calls
 * modifyBorrower, which writes every field back into the fetched record and sends it.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.BorrowerInformation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.UploadProgressView;
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 实名认证3
 */

@ContentView(R.layout.activity_borrower_three)
public class BorrowerThreeActivity extends BusinessBaseActivity {

    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "filename.jpg";

    @ViewInject(R.id.ll_front)
    private LinearLayout llFront;
    @ViewInject(R.id.ll_back)
    private LinearLayout llBack;
    @ViewInject(R.id.ll_other)
    private LinearLayout llOther;
    @ViewInject(R.id.img_front)
    private ImageView imgFront;
    @ViewInject(R.id.img_back)
    private ImageView imgBack;
    @ViewInject(R.id.img_other)
    private ImageView imgOther;
    @ViewInject(R.id.img_front_shadow)
    private ImageView imgFrontShadow;
    @ViewInject(R.id.img_back_shadow)
    private ImageView imgBackShadow;
    @ViewInject(R.id.img_other_shadow)
    private ImageView imgOtherShadow;
    @ViewInject(R.id.mobile_phone)
    private EditText etMobilePhone;
    @ViewInject(R.id.home_phone)
    private EditText etHomePhone;
    @ViewInject(R.id.email)
    private EditText etEmail;
    @ViewInject(R.id.aeon_member)
    private EditText aeoMember;
    @ViewInject(R.id.aeon_card)
    private EditText aeonCard;

    @ViewInject(R.id.rb_usa_yes)
    private RadioButton rbUsaYes;
    @ViewInject(R.id.rb_usa_no)
    private RadioButton rbUsaNo;
    @ViewInject(R.id.rb_political_yes)
    private RadioButton rbPoliticalYes;
    @ViewInject(R.id.rb_political_no)
    private RadioButton rbPoliticalNo;
    @ViewInject(R.id.rb_aeon_member)
    private RadioButton rbAeonMember;
    @ViewInject(R.id.rb_aeon_card)
    private RadioButton rbAeonCard;
    @ViewInject(R.id.rb_new_customer)
    private RadioButton rbNewCustomer;

    @ViewInject(R.id.rg_usa_nation)
    private RadioGroup rgUsaNation;
    @ViewInject(R.id.rg_political)
    private RadioGroup rgPolitical;
    @ViewInject(R.id.rg_aeon)
    private RadioGroup rgAeon;
    /**
     * Modal progress view, created in onCreate and made non-cancelable, shown while an image
     * upload is in flight.
     */
    private UploadProgressView mProcessDialog;

    private String mobilePhone;//移动电话
    private String homePhone;//住宅电话
    private String email;//邮箱地址
    /**
     * The three upload ids start from the fetched record and are replaced by uploadImg for
     * whichever slot imgType names; modifyBorrower writes all three back, so a slot never
     * re-uploaded keeps its server id.
     */
    private String uploadFrontId;//证件正面
    private String uploadBackId;//证件反面
    private String uploadOtherId;//其它证件
    private String Path = "";
    String base64Img = "";
    private List<LocalMedia> selectList = new ArrayList<>();
    private int maxSelectNum = 1;

    /**
     * Holds one of three role strings (member, card holder, new customer); the server value
     * replaces this default and setAeon updates it whenever the role radio group changes.
     */
    private String roleType = "AEON_MEMBER";
    private String roleTypeText;
    /**
     * Both flags hold "Y" or "N" and are rewritten by setUsaNation and setPolitical from the
     * checked radio button.
     */
    private String usaNation = "N";
    private String politicalPerson = "N";
    private Uri imageUri;

    private String borrowerInformationId;
    private BorrowerInformation borrowerInformation;
    /**
     * Image slot for the next upload: 0 front, 1 back, 2 other. It is read only when the upload
     * response arrives, so the result lands in whichever slot was tapped last.
     */
    private int imgType = 0;

    private ActionSheetDialog dialogAvatar;
    private int themeId;

    /**
     * Default is overwritten by the intent extra in onCreate and passed unchanged to the next step
     * after a successful save.
     */
    private String isAeonKycPay = "0"; //AEON已绑定 0 --否 1 --是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.borrower_title);
        borrowerInformationId = getStringExtra("borrowerInformationId");
        isAeonKycPay = getStringExtra("isAeonKycPay");
        // Listeners must be attached before requestData, because setViewData selects radio buttons
        // through performClick and relies on those listeners to update the role and flag fields.
        initEvent();
        initUploadDialog();
        // Must exist before any upload starts, since uploadImg shows and dismisses it without a
        // null check.
        mProcessDialog = new UploadProgressView(mContext);
        mProcessDialog.setCancelable(false);
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryBorrowerById(borrowerInformationId, new HttpCallBack<BorrowerInformation>() {
            @Override
            public void success(BorrowerInformation data, String msg) {
                // With no data the fields keep their defaults, the views stay empty, and
                // borrowerInformation stays null, so modifyBorrower later sends nothing.
                if (data == null) return;
                borrowerInformation = data;
                mobilePhone = data.getMobilePhone();
                homePhone = data.getHomePhone();
                email = data.getEmail();
                roleType = data.getRoleType();
                roleTypeText = data.getRoleTypeText();
                usaNation = data.getUsaNation();
                politicalPerson = data.getPoliticalPerson();
                uploadFrontId = data.getUploadFrontId();
                uploadBackId = data.getUploadBackId();
                uploadOtherId = data.getOtherId();
                setViewData();
            }
        });
    }

    /**
     * Copies the fetched values into the views. Each image slot with a stored upload id hides its
     * prompt layout and shadow and loads the server URL, using that slot's own drawable as
     * placeholder and error image.
     */
    private void setViewData() {
        etMobilePhone.setText(mobilePhone);
        etHomePhone.setText(homePhone);
        etEmail.setText(email);

        if (!TextUtils.isEmpty(uploadFrontId)) {
            llFront.setVisibility(View.GONE);
            imgFrontShadow.setVisibility(View.GONE);
            loadImage(imgFront, borrowerInformation.getUploadFrontUrl(), R.drawable.aeon_id_card_font);
        }

        if (!TextUtils.isEmpty(uploadBackId)) {
            llBack.setVisibility(View.GONE);
            imgBackShadow.setVisibility(View.GONE);
            loadImage(imgBack, borrowerInformation.getUploadBackUrl(), R.drawable.aeon_id_card_back);
        }

        if (!TextUtils.isEmpty(uploadOtherId)) {
            llOther.setVisibility(View.GONE);
            imgOtherShadow.setVisibility(View.GONE);
            loadImage(imgOther, borrowerInformation.getOtherUrl(), R.drawable.aeon_other_image);
        }

        // performClick checks the button, which fires the group listener and resets roleType
        // through setAeon. For example, a server role other than the member or card-holder strings
        // selects the new-customer button, so roleType becomes the new-customer string.
        if (roleType.equals("AEON_MEMBER")) {
            rbAeonMember.performClick();
            // The role text goes into the field that matches the role; the other field is cleared
            // so nextStep reads only the relevant one.
            aeoMember.setText(roleTypeText);
            aeonCard.setText("");
        } else if (roleType.equals("AEON_CARD_HOLDER")) {
            rbAeonCard.performClick();
            aeoMember.setText("");
            aeonCard.setText(roleTypeText);
        } else {
            rbNewCustomer.performClick();
            aeoMember.setText("");
            aeonCard.setText("");
        }

        // Any value other than "Y", including null-safe "N", selects No, and the listener then
        // stores "N".
        if (usaNation.equals("Y")) {
            rbUsaYes.performClick();
        } else {
            rbUsaNo.performClick();
        }

        if (politicalPerson.equals("Y")) {
            rbPoliticalYes.performClick();
        } else {
            rbPoliticalNo.performClick();
        }

    }

    /**
     * Wires the three radio groups to their setters; each callback passes the newly checked button
     * id.
     */
    private void initEvent() {
        rgAeon.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
               setAeon(id);
            }
        });
        rgUsaNation.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
               setUsaNation(id);
            }
        });
        rgPolitical.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int id) {
               setPolitical(id);
            }
        });
    }

    /**
     * Maps a checked button id to its role string; an id matching no case leaves roleType
     * unchanged.
     */
    private void setAeon(int id) {
        switch (id) {

            case R.id.rb_aeon_member:
                roleType = "AEON_MEMBER";
                break;
            case R.id.rb_aeon_card:
                roleType = "AEON_CARD_HOLDER";
                break;
            case R.id.rb_new_customer:
                roleType = "NEW_CUSTOMER";
                break;
        }
    }

    private void setUsaNation(int id) {
        switch (id) {
            case R.id.rb_usa_yes:
                usaNation = "Y";
                break;
            case R.id.rb_usa_no:
                usaNation = "N";
                break;
        }
    }

    private void setPolitical(int id) {
        switch (id) {
            case R.id.rb_political_yes:
                politicalPerson = "Y";
                break;
            case R.id.rb_political_no:
                politicalPerson = "N";
                break;
        }
    }

    /**
     * Each slot tap records the target slot before showing the shared camera/gallery sheet.
     */
    @Event(R.id.img_front)
    private void imgFront(View view) {
        imgType = 0;
        dialogAvatar.show();
    }

    @Event(R.id.img_back)
    private void imgBack(View view) {
        imgType = 1;
        dialogAvatar.show();
    }

    @Event(R.id.img_other)
    private void imgOther(View view) {
        imgType = 2;
        dialogAvatar.show();
    }

    /**
     * Checks mobile, home phone and email in that order; the first empty one shows its hint and
     * stops. Values are trimmed, so whitespace-only input counts as empty.
     */
    @Event(R.id.btn_continue_step)
    private void nextStep(View view){
        mobilePhone = etMobilePhone.getText().toString().trim();
        if(TextUtils.isEmpty(mobilePhone)){
            showToast(mContext.getString(R.string.borrower_mobile_phone_hint));
            return;
        }

        homePhone = etHomePhone.getText().toString().trim();
        if(TextUtils.isEmpty(homePhone)){
            showToast(mContext.getString(R.string.borrower_home_phone_hint));
            return;
        }

        email = etEmail.getText().toString().trim();
        if(TextUtils.isEmpty(email)){
            showToast(mContext.getString(R.string.borrower_email_hint));
            return;
        }

        // The role text is required only for the member and card-holder roles and is read from
        // that role's own field; a new customer sends an empty role text.
        if(roleType.equals("AEON_MEMBER")){
            roleTypeText = aeoMember.getText().toString().trim();
            if(TextUtils.isEmpty(roleTypeText)){
                showToast(mContext.getString(R.string.borrower_aeon_member_hint));
                return;
            }
        }else if(roleType.equals("AEON_CARD_HOLDER")){
            roleTypeText = aeonCard.getText().toString().trim();
            if(TextUtils.isEmpty(roleTypeText)){
                showToast(mContext.getString(R.string.borrower_aeon_card_hint));
                return;
            }
        }else{
            roleTypeText = "";
        }

        modifyBorrower();
    }

    /**
     * Copies the local state onto the fetched record, so fields this screen does not edit are sent
     * back as received. On success it opens the next step and forwards isAeonKycPay.
     */
    private void modifyBorrower() {
        if (borrowerInformation == null) return;
        borrowerInformation.setMobilePhone(mobilePhone);
        borrowerInformation.setHomePhone(homePhone);
        borrowerInformation.setEmail(email);
        borrowerInformation.setRoleType(roleType);
        borrowerInformation.setRoleTypeText(roleTypeText);
        borrowerInformation.setUsaNation(usaNation);
        borrowerInformation.setPoliticalPerson(politicalPerson);
        borrowerInformation.setUploadFrontId(uploadFrontId);
        borrowerInformation.setUploadBackId(uploadBackId);
        borrowerInformation.setOtherId(uploadOtherId);

        RequestUtils.aeonkycModifyBorrower(borrowerInformation, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                NavigationHelper.getInstance().startEmploymentOne(isAeonKycPay);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Builds the sheet shown by the slot taps: position 0 opens the camera and position 1 the
     * gallery, in the order the items are added.
     */
    private void initUploadDialog() {
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {

            @Override
            public void onItemSelected(int position, String itemTitle) {
                switch (position) {
                    case 0:
                        String CAMERA = Manifest.permission.CAMERA;
                        String READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
                        String WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                        // From API 33 (TIRAMISU) up only the camera permission is requested; below
                        // that, storage read and write are requested along with it.
                        String[] p = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{CAMERA} : new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
                        requestPermissions(p, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // Request code 257 is matched again in onActivityResult to pick
                                // out the camera result.
                                IDCardCamera.create(mActivity).openCamera(257);
                            }

                            // A denial leaves the screen unchanged and shows no message.
                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }
                        });
                        break;
                    case 1:
                        // Gallery limited to exactly one image, with no camera tile and no
                        // preview; the result returns under PictureConfig.CHOOSE_REQUEST.
                        PictureSelector.create((Context) mActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(1)
                                .setMinSelectNum(1)
                                .setImageSpanCount(3)
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDisplayCamera(false)
                                .isPreviewImage(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * The camera and gallery checks are independent; any exception is printed and swallowed, and
     * super is called afterwards in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The camera result is recognised by the camera's own result code rather than
            // RESULT_OK, plus the 257 request code.
            if (resultCode == IDCardCamera.RESULT_CODE) {
                String imagePath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(imagePath) && requestCode == 257) {
                    uploadImg(imagePath);
                }
            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
                // The previous selection is dropped and replaced; only the first selected item's
                // real path is uploaded.
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {
                    // file and u feed only the console print below; the upload uses the real path
                    // string.
                    File file=new File(selectList.get(0).getRealPath());
                    Uri u=Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(u+"----"+file.getPath());
                    uploadImg(selectList.get(0).getRealPath());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An empty path shows the upload_empty toast and sends nothing. Otherwise the response is
     * parsed as JSON whose "list" array holds the result first. For example,
     * {"list":[{"id":"42","image":"a.jpg"}]} with imgType 1 sets uploadBackId to "42" and loads
     * "a.jpg" into the back slot.
     */
    public void uploadImg(String path) {
        if(!TextUtils.isEmpty(path)){
            mProcessDialog.show();
            RequestUtils.uploadImage(mContext, path, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String data) {
                    // Every callback dismisses the dialog, and onFinished dismisses it again after
                    // the others.
                    mProcessDialog.dismiss();
                    // A missing "list" or an empty array throws here; the catch shows upload_fail
                    // and leaves the slot's id and image unchanged. optString yields an empty
                    // string when "id" is absent, and that empty id would be stored.
                    try {
                        JSONObject object = new JSONObject(data);
                        String img = ((JSONObject) object.getJSONArray("list").get(0)).optString("image");
                        if(imgType == 0){
                            uploadFrontId = ((JSONObject) object.getJSONArray("list").get(0)).optString("id");;
                            // Freshly uploaded images use the generic product placeholder, unlike
                            // the slot-specific drawables used when showing server data.
                            loadImage(imgFront,img,R.drawable.place_holder_product);
                            llFront.setVisibility(View.GONE);
                            imgFrontShadow.setVisibility(View.GONE);
                        }else if(imgType == 1){
                            uploadBackId = ((JSONObject) object.getJSONArray("list").get(0)).optString("id");;
                            loadImage(imgBack,img,R.drawable.place_holder_product);
                            llBack.setVisibility(View.GONE);
                            imgBackShadow.setVisibility(View.GONE);
                        }else if(imgType == 2){
                            uploadOtherId = ((JSONObject) object.getJSONArray("list").get(0)).optString("id");;
                            loadImage(imgOther,img,R.drawable.place_holder_product);
                            llOther.setVisibility(View.GONE);
                            imgOtherShadow.setVisibility(View.GONE);
                        }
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
                public void onCancelled(CancelledException cex) {
                    mProcessDialog.dismiss();
                }

                @Override
                public void onFinished() {
                    mProcessDialog.dismiss();
                }
            });
        }else{
            showToast(R.string.upload_empty);
        }
    }

    /**
     * Loads a URL into an ImageView as a bitmap through Glide, caching on disk and scaling with
     * centerInside; the same drawable serves as placeholder while loading and as the image shown
     * if loading fails.
     */
    private void loadImage(final ImageView img, String url, int drawable) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.override(0, 0);
        requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        requestOptions.centerInside();
        requestOptions.placeholder(drawable);
        requestOptions.error(drawable);
        Glide.with(mContext).asBitmap().apply(requestOptions).load(url).into(img);
    }

}
