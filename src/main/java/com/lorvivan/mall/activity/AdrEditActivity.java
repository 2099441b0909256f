/*
 * Shows a form that adds a new address, or edits the AddressItem passed as the "item" extra, and
 * saves it to the server. In edit mode the fields and the province, city and region id strings are
 * filled from the item. The wheel pickers later overwrite those ids, and picking a province
 * re-queries its cities and takes the first one. The doorway and house-number photo slots share
 * one action sheet, and the isPositive flag set just before it opens decides which slot an upload
 * fills. A successful save or delete posts the item on EventBus and closes the screen.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.BaseLocation;
import com.lorvivan.mall.entity.City;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.BitmapUtil;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.FileUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.UploadProgressView;
import com.lorvivan.mall.view.wheel.OnItemSelectedListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations supply the layout, the view fields and the click handlers, so the view
 * fields are used only after super.onCreate has run.
 */
@ContentView(R.layout.activity_uc_adredit)
public class AdrEditActivity extends BusinessBaseActivity {
    /**
     * 联系人
     */
    @ViewInject(R.id.contactName)
    private EditText contactName;

    /**
     * 电话
     */
    @ViewInject(R.id.contactPhone)
    private EditText contactPhone;
    /**
     * 街道  area存地区
     */
    @ViewInject(R.id.address)
    private EditText address;
    /**
     * 选择地址
     */
    @ViewInject(R.id.adredit_select)
    private TextView mAddress;
    /**
     * 默认地址
     */
    @ViewInject(R.id.adredit_default)
    private CheckBox mDefault;
    /**
     * Preview for the doorway photo, whose server id is kept in positive.
     */
    @ViewInject(R.id.adredit_positive)
    private ImageView mPositive;
    /**
     * Preview for the house-number photo, whose server id is kept in negative.
     */
    @ViewInject(R.id.adredit_negative)
    private ImageView mNegative;
    /**
     * 进度条
     */
    private UploadProgressView mProcessDialog;
    /**
     * Offers camera or gallery for both photo slots and is built once in initHeadDialog.
     */
    private ActionSheetDialog mActionSheet;

    /**
     * Chooses the slot that the next upload fills: positive() sets it true and negative() sets it
     * false before the sheet is shown, and uploadImg's success callback reads it.
     */
    private boolean isPositive = false;
    /**
     * The path handed to the camera, read back when request code 102 returns.
     */
    private String imageFilePath;
    private Uri imageUri;

    /**
     * Picture ids sent with the save. They stay null until existing pictures are loaded in
     * requestData or an upload succeeds.
     */
    private String positive, negative;
    /**
     * Server ids of the chosen region, sent with the save. confirmbtn_click validates against
     * loc_street when it is available and otherwise against loc_city.
     */
    private String loc_province, loc_city, loc_area, loc_street;


    /**
     * 所传 item
     */
    private AddressItem glo_item;

    /**
     * Used only to check that a region has been chosen before saving.
     */
    private String areaIdSelect;
    /**
     * Map point with name, longitude and latitude, taken from the item or from the code 104
     * result. It stays null for a new address until a location is picked.
     */
    private MyLocation myLocation;

    @ViewInject(R.id.et_province)
    private TextView et_province;
    @ViewInject(R.id.et_city)
    private TextView et_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();

        try {
            // A missing extra yields null here, and glo_item == null then marks add mode for the
            // rest of the class.
            glo_item = (AddressItem) getIntent().getParcelableExtra("item");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        if (glo_item == null) {
            // Add mode starts with a fixed province id and the default label, so the city picker
            // works without first opening the province wheel.
            loc_province="12000";
            et_province.setText(R.string.adredit_default_value);
        } else {
            // Edit mode turns the right title button into a delete action and restores the default
            // flag using the same "Y" marker that the save sends.
            getTitleDelegate().setRightText(R.string.addads_delete);
            if ("Y".equals(glo_item.getIsDefault())) {
                mDefault.setChecked(true);
            }
        }

        getTitleDelegate().setTitle(getString(glo_item == null ? R.string.set_loction_add_title : R.string.set_loction_edit_title));
        // Deletion asks for confirmation and then removes the address by the item's id. On success
        // the deleted item is posted, so AddressItem subscribers such as the address list mark
        // themselves for reload.
        getTitleDelegate().setRightOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogView.showMsgStyle2(mContext.getString(R.string.adredit_delete), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        RequestUtils.removeAddress(glo_item.getId(), new HttpCallBack<String>() {
                            @Override
                            public void success(String param, String desc) {
                                EventBus.getDefault().post(glo_item);
                                showToast(R.string.common_success);
                                finish();
                            }

                            @Override
                            public boolean failure(int code, String message) {
                                CommonDialogView.showMsg(message);
                                // Shows the server message, then falls through to the callback's
                                // default failure handling.
                                return super.failure(code, message);
                            }
                        });
                    }

                    @Override
                    public void doCancel() {

                    }
                });
            }
        });

        // The fields are filled before the progress dialog and the action sheet exist, because
        // those two are needed only once the user taps a photo slot.
        initView();
        requestData();

        mProcessDialog = new UploadProgressView(mContext);
        // Not cancelable, so the user can't dismiss it mid-upload; only the upload callbacks close
        // it.
        mProcessDialog.setCancelable(false);
        initHeadDialog();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Only edit mode fills the form, so add mode keeps the preset province.
        if (glo_item != null) {
            address.setText(glo_item.getStreet());
            contactName.setText(glo_item.getContactName());
            contactPhone.setText(glo_item.getContactPhone());

            myLocation = new MyLocation(glo_item.getMapAddress(),glo_item.getLongitude(),glo_item.getLatitude());

            // The region ids are copied only when the item has a street, and each one
            // independently. loc_area is stored but not shown.
            if (glo_item.getStreet() != null) {
                if (glo_item.getBaseProvinceId() != null) {
                    loc_province = glo_item.getBaseProvinceId();
                    et_province.setText(glo_item.getProvince());
                }

                if (glo_item.getBaseCityId() != null) {
                    loc_city = glo_item.getBaseCityId();
                    et_city.setText(glo_item.getCity());
                }

                if (glo_item.getBaseRegionId() != null) {
                    loc_area = glo_item.getBaseRegionId();
                }
            }

            // Keeping the existing picture ids means that saving without a new upload resends the
            // same pictures.
            if (glo_item.getDoorwayPhotoPicture() != null) {
                positive = glo_item.getDoorwayPhotoPicture().getId();
                GlideUtils.loadImage(mPositive, glo_item.getDoorwayPhotoPicture().getImage());
            }
            if (glo_item.getHouseNumberPicture() != null) {
                negative = glo_item.getHouseNumberPicture().getId();
                GlideUtils.loadImage(mNegative, glo_item.getHouseNumberPicture().getImage());
            }
            // false shows the map name on the label without overwriting the street text the user
            // saved.
            initLocation(false);
        }
    }

    /**
     * true, passed only right after a map result has set myLocation, also copies the place name
     * into the street field.
     */
    private void initLocation(boolean isAddress){
        if(myLocation!=null && !TextUtils.isEmpty(myLocation.getName())){
            mAddress.setText(myLocation.getName());
        }
        if(isAddress){
            address.setText(myLocation.getName());
        }
    }

    @Event(R.id.confirmbtn)
    private void confirmbtn_click(View v) {
        areaIdSelect = "";
        // The street id is used when it is set, otherwise the city id. For example, with
        // loc_street null and loc_city set, the city id passes validation, so at least a city is
        // needed.
        areaIdSelect = CheckUtils.isAvailable(loc_street) ? loc_street : loc_city;

        // Every missing field is collected and the messages are joined with CRLF, so one dialog
        // lists them all; an empty name and phone give two lines.
        StringBuilder builder = new StringBuilder();
        if (!CheckUtils.isAvailable(contactName.getText().toString())) {
            builder.append(getString(R.string.set_loction_collect_empty));
        }
        if (!CheckUtils.isAvailable(contactPhone.getText().toString())) {
            if (builder.length() > 0) {
                builder.append("\r\n");
            }
            builder.append(getString(R.string.set_loction_phone_empty));
        }
        if (!CheckUtils.isAvailable(address.getText().toString())) {
            if (builder.length() > 0) {
                builder.append("\r\n");
            }
            builder.append(getString(R.string.set_loction_adr_empty));
        }
        if (!CheckUtils.isAvailable(areaIdSelect)) {
            if (builder.length() > 0) {
                builder.append("\r\n");
            }
            builder.append(getString(R.string.set_loction_area_empty));
        }
        String result = builder.toString();
        // Any text at all means at least one check failed, so nothing is sent.
        if (CheckUtils.isAvailable(result)) {
            CommonDialogView.showMsg(result);
            return;
        }

        final String isDefault = mDefault.isChecked() ? "Y" : "N";
        // An empty id asks for a new address and the item's id updates the existing one. Spaces
        // are stripped from the phone, so "123 456" is sent as "123456".
        RequestUtils.editOrAddMyAdrList(isDefault, glo_item == null ? "" : glo_item.getId(),
                loc_province, loc_city, loc_area,contactName.getText().toString(), contactPhone.getText().toString().replace(" ", ""),
                address.getText().toString(), positive, negative,myLocation,new HttpCallBack<AddressItem>() {
                    @Override
                    public void success(AddressItem t, String desc) {
                        EventBus.getDefault().post(t);
                        showToast(R.string.common_success);
                        // Reports RESULT_OK to whichever screen started this one.
                        setResult(RESULT_OK);
                        EventBus.getDefault().post(t);
                        finish();
                    }

                    @Override
                    public boolean failure(int code, String message) {
                        CommonDialogView.showMsg(message);
                        return super.failure(code, message);
                    }
                });
    }

    @Event(R.id.et_province)
    private void et_province_click(View v) {
            // Provinces are fetched again on each tap. The wheel starts on the entry matching the
            // current label, or on index 0 when there is no match.
            RequestUtils.queryProvince(new HttpCallBack<List<City>>() {
                @Override
                public void success(final List<City> data, String desc) {
                    final String[] arr = getName(data);
                    final DialogFactory dialogFactory = new DialogFactory();
                    dialogFactory.getWheelDialog(mContext, data,getPosition(arr,et_province.getText().toString()), 18, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogFactory.dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialogFactory.dismissDialog();
                        }
                    }, new OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(int index) {
                            dialogFactory.dismissDialog();
                            et_province.setText(arr[index]);
                            // A new province clears the old city by loading the new province's
                            // cities and taking the first, so the city id always belongs to the
                            // province id.
                            loc_province = data.get(index).getId();
                            queryCity(false);
                        }
                    });
                }

                @Override
                public boolean failure(int code, String message) {
                    return super.failure(code, message);
                }
            });

    }

    @Event(R.id.et_city)
    private void et_city_click(View v) {
        // Cities are queried by province id, so a province must be chosen first.
        if(!CheckUtils.isAvailable(loc_province)){
            showToast(R.string.set_loction_province_select);
            return;
        }
            queryCity(true);

    }

    /**
     * 查询城市；isSelect 为 false 时直接选中第一个城市
     */
    private void queryCity(final boolean isSelect) {
        // With isSelect true the user picks from a wheel; with false the first returned city is
        // taken without showing a dialog.
        RequestUtils.queryCity(loc_province, new HttpCallBack<List<City>>() {
            @Override
            public void success(final List<City> data, String desc) {
                final String[] arr = getName(data);
                final DialogFactory dialogFactory = new DialogFactory();
                if (isSelect) {
                dialogFactory.getWheelDialog(mContext, data,getPosition(arr,et_city.getText().toString()), 18, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFactory.dismissDialog();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogFactory.dismissDialog();
                    }
                }, new OnItemSelectedListener() {

                    @Override
                    public void onItemSelected(int index) {
                        dialogFactory.dismissDialog();
                        et_city.setText(arr[index]);
                        loc_city = data.get(index).getId();
                        queryArea(false);
                    }
                });
                } else {
                    et_city.setText(arr[0]);
                    loc_city = data.get(0).getId();
                    queryArea(false);
                }
            }

            @Override
            public boolean failure(int code, String message) {
                return super.failure(code, message);
            }
        });
    }

    private void queryArea(final boolean isSelect) {
    }

    @Event(R.id.location)
    private void location(View v) {
        // Both fine and coarse location must be granted before the map screen opens; a denial only
        // shows a long toast.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION , Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionListener() {
            @Override
            public void onGranted() {
                NavigationHelper.getInstance().startMapActivity();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showLongToast(R.string.map_location_permission);
            }
        });
    }

    /**
     * Marks the doorway slot as the target before the sheet opens.
     */
    @Event(R.id.adredit_positive)
    private void positive(View v) {
        isPositive = true;
        mActionSheet.show();
    }

    /**
     * Marks the house-number slot as the target before the sheet opens.
     */
    @Event(R.id.adredit_negative)
    private void negative(View v) {
        isPositive = false;
        mActionSheet.show();
    }

    /**
     * item 点击接口
     */
    public interface DialogClickReturn {
        public void itemclicked(int which);
    }

    /**
     * 显示对话框
     *
     * @param title        标题
     * @param items        内容
     * @param clickReturns 接口
     */
    private void showDialogCom(String title, String[] items, final DialogClickReturn clickReturns) {
        // The tapped item's index is forwarded, and a null callback simply ignores the tap.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (clickReturns != null) {
                    clickReturns.itemclicked(which);
                }
            }
        });
        builder.show();
    }

    /**
     * 地址列表中获取 名称 列表
     * @param list  地址列表
     * @return  list数组
     */
    private String[] getName(List<? extends BaseLocation> list) {
        // The names array has the same order as the list, so arr[index] and data.get(index)
        // describe the same entry in the wheel callbacks.
        String[] arr = new String[list.size()];
        for (int index = 0; index < list.size(); index++) {
            arr[index] = list.get(index).getName();
        }
        return arr;
    }

    /**
     * Returns the first exact match, or 0 when the name is empty or absent. With ["A","B"], "B"
     * gives 1 and "C" gives 0.
     */
    private int getPosition(String[] arr ,String name){
        if(!TextUtils.isEmpty(name))
        for(int index =0;index<arr.length;index++){
            if(name.equals(arr[index])){
                return index;
            }
        }
        return 0;
    }

    private void initHeadDialog() {
        mActionSheet = new ActionSheetDialog(mActivity);
        // The order of the menu items fixes the switch below: position 0 is the camera and
        // position 1 is the gallery.
        mActionSheet.addMenuItem(getString(R.string.mine_camera));
        mActionSheet.addMenuItem(getString(R.string.mine_photo));

        mActionSheet.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String title) {
                switch (position) {
                    case 0:
                        String[] permissions = {};
                        // On Android 13 and later only the camera permission is requested; older
                        // versions also ask for external-storage write. A denial is ignored
                        // without a message.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            permissions =  new String[]{Manifest.permission.CAMERA};
                        }else{
                            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA};
                        }
                        requestPermissions(permissions, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                tackPhoto();
                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {

                            }
                        });
                        break;
                    case 1:
                        // Picks any image from external media; the result returns under request
                        // code 103.
                        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                        startActivityForResult(intent, 103);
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


    private void tackPhoto() {
        try {
            // The generated path is stored in a field because the capture result is read back from
            // imageFilePath for code 102, not from the result intent. Any failure here is only
            // logged.
            imageFilePath = FileUtils.getPhotoPath();
            File imageFile = new File(imageFilePath);
            CaptureUtil.startActionCapture(mActivity, imageFile, 102);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Each branch acts only on RESULT_OK. Exceptions such as a null result intent are
            // caught and logged, so a bad result never crashes the screen.
            switch (requestCode) {
                case 102:
                    if (resultCode == RESULT_OK) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 10;
                        uploadImg(imageFilePath);
                    }
                    break;
                case 103:
                    if (resultCode == RESULT_OK) {
                        imageUri = data.getData();
                        // The gallery URI is turned into a file path; an empty path makes
                        // uploadImg show the upload_empty toast instead of uploading.
                        uploadImg(BitmapUtil.getRealPathFromUri(mContext, imageUri));
                    }
                    break;
                case 104:
                    if(resultCode == RESULT_OK){
                        // The picked map location replaces myLocation and its name overwrites the
                        // street field.
                        myLocation = data.getParcelableExtra("location");
                        initLocation(true);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void uploadImg(final String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            // The progress dialog is dismissed in every callback, so it closes on success, error
            // and cancel alike.
            mProcessDialog.show();

            RequestUtils.uploadImage(mContext, filePath, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mProcessDialog.dismiss();
                    try {
                        JSONObject jo = new JSONObject(result);
                        // The first entry of the response's "list" array supplies both the picture
                        // id and the preview URL. A missing array or a non-JSON body lands in the
                        // catch and shows upload_fail.
                        String picId = ((JSONObject) jo.getJSONArray("list").get(0)).optString("id");
                        String image = ((JSONObject) jo.getJSONArray("list").get(0)).optString("image");
                        // The flag is read on success rather than when the upload starts, so
                        // tapping the other slot during an upload changes which slot gets this
                        // result.
                        if (isPositive) {
                            positive = picId;
                            GlideUtils.loadImage(mPositive,image);
                        }else{
                            negative = picId;
                            GlideUtils.loadImage(mNegative,image);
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
        } else {
            showToast(R.string.upload_empty);
        }
    }
}
