/*
 * Collects the borrower's KYC document images and submits them. requestData loads the document
 * list and any existing record id. Tapping an item stores its position in selPosition and opens a
 * camera/gallery sheet; the picked image comes back through onActivityResult to uploadImg, which
 * writes the returned picture id and URL into that item. The next button checks that each item
 * with status "Y" has a picture, then creates the record when no id is known or modifies it
 * otherwise. Afterwards it navigates on according to the isAeonKycPay extra.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.DocumentAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.AeonKycDocument;
import com.lorvivan.mall.entity.BankTransactionInfo;
import com.lorvivan.mall.entity.DocumentDetail;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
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
 * Document
 */
@ContentView(R.layout.activity_borrower_documents)
public class BorrowerDocumentsActivity extends BusinessBaseActivity {
    /**
     * Id of the existing KYC document record; it stays empty until loaded or created, and its
     * emptiness decides between add and modify in nextStep.
     */
    private String kycDocumentsId;
    @ViewInject(R.id.recycler_view)
    private RecyclerView recyclerView;
    private DocumentAdapter adapter;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * A single list backs the adapter and is sent to the server; requestData refills it, and
     * uploads change its entries in place.
     */
    private List<DocumentDetail> documentDetailList = new ArrayList<>();
    private ActionSheetDialog dialogAvatar;
    /**
     * Index of the item tapped last; uploadImg writes the upload result into this entry, so the
     * index must still point at the same item when the upload returns.
     */
    private int selPosition;
    private UploadProgressView mProcessDialog;
    /**
     * "0" sends the user to the credit page after submitting, and any other value sends them to
     * the declaration page; onCreate overwrites it with the intent extra.
     */
    private String isAeonKycPay = "0";

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.document_title);
        isAeonKycPay=getStringExtra("isAeonKycPay");
        initEvent();
        // The sheet is created after the adapter listener is set up, which works because onItem
        // only touches dialogAvatar when the user taps an item.
        initUploadDialog();
        mProcessDialog = new UploadProgressView(mContext);
        // Because the dialog cannot be cancelled, it stays up during an upload until one of the
        // upload callbacks dismisses it.
        mProcessDialog.setCancelable(false);
        requestData();
    }

    /**
     * document list and item click listening
     */
    private void initEvent() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new DocumentAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // onItem opens the picker for that position, while onShow opens the item's HTML page in a
        // dialog without changing the selection.
        adapter.setOnDocumentItemClick(new DocumentAdapter.OnDocumentItemClick() {
            @Override
            public void onItem(int pos) {
                selPosition = pos;
                dialogAvatar.show();
            }
            @Override
            public void onShow(int pos) {
                CommonDialogView.showDocument(documentDetailList.get(pos).getHtmlUrl());
            }
        });
    }

    @Override
    public void requestData() {
        RequestUtils.aeonkycQueryKycDocumentsByUser(new HttpCallBack<AeonKycDocument>() {
            @Override
            public void success(AeonKycDocument info, String message) {
                // A null response leaves both the list and the record id unchanged.
                if (info == null) {
                    return;
                }
                // Storing the server id here makes a later submit take the modify path.
                kycDocumentsId = info.getKycDocumentId();
                // Clearing and refilling keeps the same list instance that the adapter and the
                // upload code refer to.
                documentDetailList.clear();
                documentDetailList.addAll(info.getDocumentsList());
                adapter.setDatas(documentDetailList);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Event(value = R.id.bt_next)
    private void nextStep(View view) {
        // For example, an item with status "Y" and an empty pictureId stops the submission and
        // shows its upload title; an item with any other status and no picture does not block it.
        for (DocumentDetail document : documentDetailList) {
            if (TextUtils.isEmpty(document.getPictureId()) && "Y".equals(document.getStatus())) {
                showToast(document.getUploadTitle());
                return;
            }
        }
        if (TextUtils.isEmpty(kycDocumentsId)) {
            addKycDocuments();
        }else {
            modifyKycDocuments();
        }
    }

    /**
     * add data
     */
    private void addKycDocuments() {
        RequestUtils.aeonkycAddKycDocuments(documentDetailList, new HttpCallBack<BankTransactionInfo>() {
            @Override
            public void success(BankTransactionInfo result, String message) {
                // The id from the add response is stored as the record id, so tapping next again
                // modifies the record instead of adding a second one.
                kycDocumentsId = result.getBankTransactionId();
                goTerm();
            }
        });
    }

    /**
     * modify data
     */
    private void modifyKycDocuments() {
        RequestUtils.aeonkycModifyKycDocuments(kycDocumentsId, documentDetailList, new HttpCallBack<String>() {
            @Override
            public void success(String result, String message) {
                goTerm();
            }
        });
    }

    private void goTerm() {
        // The comparison is exact, so any value other than "0" (for example "1") goes to the
        // declaration page.
        if (isAeonKycPay.equals("0")){
            NavigationHelper.getInstance().startMyCredit();
        }else {
            NavigationHelper.getInstance().startDeclaration();
        }

    }

    private void initUploadDialog() {
        // The order of the menu items fixes the positions handled below: 0 for the camera and 1
        // for the gallery.
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));

        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String item) {
                switch (position) {
                    // For the camera, Android 13 and later only needs the camera permission, while
                    // earlier versions also request the storage permissions.
                    case 0:
                        // 第一个
                        requestPermissions(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ?
                                new String[] {
                                        Manifest.permission.CAMERA
                                } :
                                new String[] {
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                },new PermissionListener() {

                            @Override
                            public void onGranted() {
                                // Request code 257 must match the check in onActivityResult, or
                                // the captured image is never uploaded.
                                IDCardCamera.create(mActivity)
                                        .openCamera(257);
                            }

                            // On denial nothing happens: the sheet is already closed and no upload
                            // starts.
                            @Override
                            public void onDenied(List<String> deniedPermission) {
                            }
                        });

                        break;
                    // The gallery is limited to one image, with no camera tile and no preview; its
                    // result returns under PictureConfig.CHOOSE_REQUEST.
                    case 1:
                        //第二个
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The camera result is recognised by IDCardCamera.RESULT_CODE rather than RESULT_OK,
            // and only request code 257 leads to an upload.
            if (resultCode == IDCardCamera.RESULT_CODE) {
                String imagePath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(imagePath)){
                    if (requestCode == 257){
                        if (!TextUtils.isEmpty(imagePath)) {
                            uploadImg(imagePath);
                        }
                    }
                }
            }
            // For a gallery pick, only the first selected item's real path is uploaded.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {
                    File file = new File(selectList.get(0).getRealPath());
                    Uri puri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(puri + "----" + file.getPath());
                    uploadImg(selectList.get(0).getRealPath());
                }
            }
        }catch (Exception e){
            // Any exception while reading a result is printed and swallowed, so the superclass
            // call below still runs.
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * image upload
     */
    public void uploadImg(String filePath) {
        // An empty path shows the upload_empty message without sending any request.
        if (!TextUtils.isEmpty(filePath)) {
            mProcessDialog.show();
            RequestUtils.uploadImage(mContext, filePath, new Callback.CommonCallback<String>() {
                @Override
                public void onFinished() {
                    // Every outcome dismisses the progress dialog, so it also closes after a
                    // success, an error or a cancellation.
                    mProcessDialog.dismiss();
                }
                @Override
                public void onSuccess(String arg0) {
                    mProcessDialog.dismiss();
                    try{
                        JSONObject jasonRool = new JSONObject(arg0);
                        // The response must contain a "list" array whose first object holds
                        // "image" and "id"; a missing array or a different shape ends in the catch
                        // and shows upload_fail.
                        JSONObject obj = (JSONObject) jasonRool.getJSONArray("list").get(0);
                        String avatar = obj.optString("image");
                        String pictureId = obj.optString("id");
                        // optString returns an empty string for a missing key, so a response
                        // without "id" leaves pictureId empty and the item still blocks nextStep.
                        documentDetailList.get(selPosition).setPictureId(pictureId);
                        documentDetailList.get(selPosition).setImageUrl(avatar);
                        adapter.setDatas(documentDetailList);
                        adapter.notifyDataSetChanged();
                    }catch (Exception e){
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }
                @Override
                public void onError(Throwable arg0, boolean isOnCallback) {
                    mProcessDialog.dismiss();
                    // On a failed upload the item keeps its previous picture, and the user can tap
                    // it again to retry.
                    showToast(R.string.upload_fail);
                }
                @Override
                public void onCancelled(Callback.CancelledException arg0) {
                    mProcessDialog.dismiss();
                }
            });
        } else {
            showToast(R.string.upload_empty);
        }
    }
}
