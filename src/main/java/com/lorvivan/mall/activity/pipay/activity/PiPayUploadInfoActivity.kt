/*
 * Collects identity-verification photos: it fetches a list of photo slots plus a banner image from
 * the server, shows one card per slot, lets the user fill each slot from the camera or the
 * gallery, uploads the image and stores the returned id in that slot, then submits every slot.
 * onCreate parses the intent extras, builds the picker sheet and requests the slots; the success
 * callback rebuilds the cards through setAddView, pre-filling them from earlier answers in
 * kycJson. Tapping a card saves its index in imgType. The photo result passes through
 * onActivityResult to uploadImg, which uses imgType to pick both the row in itemList and the child
 * view at the same position. Confirm only submits when every row has an id, then broadcasts the
 * close event handled in onUserEvent.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.graphics.Outline
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.KYCUploadInfoBaseEntity
import com.lorvivan.mall.activity.pipay.entity.PiPayKYCItem
import com.lorvivan.mall.activity.pipay.entity.PiPaySamplePicturesBean
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.bean.eventbus.AnyEventType
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.listener.PermissionListener
import com.lorvivan.mall.utils.CaptureUtil
import com.lorvivan.mall.utils.GlideEngine
import com.lorvivan.mall.utils.GlideUtils
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.view.ActionSheetDialog
import com.lorvivan.mall.view.CommonDialogView
import com.lorvivan.mall.view.UploadProgressView
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera
import com.smile.lorn.App
import com.smile.lorn.util.UIUtils

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import java.io.File

import org.json.JSONObject
import org.xutils.common.Callback
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_pi_pay_upload_info)
class PiPayUploadInfoActivity : BusinessBaseActivity() {
    /**
     * Shows the banner image from the response's image field.
     */
    @ViewInject(R.id.top_image)
    private var imageView: ImageView? = null

    /**
     * Holds one inflated card per itemList row, added in list order, so child i always belongs to
     * row i; uploadImg depends on that match.
     */
    @ViewInject(R.id.parentLayout)
    private var mParentLayout: LinearLayout? = null

    /**
     * Rows from the sample-pictures response. Each row's imageIdValue is filled by pre-fill or by
     * an upload, checked in checkData and sent on commit.
     */
    private var itemList: MutableList<PiPaySamplePicturesBean>? = null
    private var baseEntity: KYCUploadInfoBaseEntity? = null
    /**
     * Position of the most recently tapped card. It stays -1 until a tap, and uploadImg ignores
     * results while it is outside the range of child views.
     */
    private var imgType = -1
    private var mProcessDialog: UploadProgressView? = null
    /**
     * Parsed from the "kycItems" extra and passed unchanged to the commit request.
     */
    private var kycPiPayItems: MutableList<PiPayKYCItem>? = null
    /**
     * Earlier answers, looked up by each row's serviceIdKey and serviceImageKey; stays null when
     * the extra cannot be parsed.
     */
    private var kycJson: JSONObject? = null

    /**
     * Closes the screen on the close-KYC event, such as the one confirmClick posts after a
     * successful commit.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEvent(event: AnyEventType) {
        when (event.eventType) {
            "event_pipay_close_kyc" -> {
                finish()
            }
        }
    }

    /**
     * Order matters: init runs before requestData, so kycJson is already set when the success
     * callback calls setAddView and reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.pipay_base_info_kyc_title))
        mProcessDialog = UploadProgressView(mContext)
        // Cannot be dismissed by the user while an upload is in flight; only the upload callbacks
        // close it.
        mProcessDialog?.setCancelable(false)
        init()
        initUploadDialog()
        requestData()
    }

    fun init() {
        kycPiPayItems =
            GsonUtil.fromJsonToList(intent.extras?.getString("kycItems"), PiPayKYCItem::class.java)
        try {
            // Any parse failure is swallowed and leaves kycJson null, so the cards start with no
            // pre-filled values.
            kycJson = JSONObject(intent.extras?.getString("kyc_json"))
        } catch (e: Exception) {
        }
    }

    /**
     * On success the rows and cards are rebuilt from the new response; on failure only the message
     * is shown and the existing rows stay as they are.
     */
    override fun requestData() {
        RequestUtils.getPiPaySamplePictures(object : HttpCallBack<KYCUploadInfoBaseEntity>() {
            override fun success(result: KYCUploadInfoBaseEntity, msg: String?) {
                baseEntity = result
                itemList?.clear()
                itemList = baseEntity?.list
                GlideUtils.loadImage(
                    imageView,
                    baseEntity?.image,
                )
                setAddView()
            }

            override fun failure(code: String, msg: String) {
                showToast(msg)
            }
        })
    }

    /**
     * 上传图片的对话框
     */
    private var dialogAvatar: ActionSheetDialog? = null
    /**
     * Menu positions follow the order of addMenuItem: 0 is the camera and 1 is the gallery,
     * matching the when branches below.
     */
    private fun initUploadDialog() {
        dialogAvatar = ActionSheetDialog(mActivity)
        dialogAvatar!!.addMenuItem(getString(R.string.mine_camera))
        dialogAvatar?.addMenuItem(getString(R.string.mine_photo))
        dialogAvatar?.setMenuListener(object : ActionSheetDialog.MenuListener {
            override fun onItemSelected(which: Int, item: String) {
                when (which) {
                    0 -> {
                        requestPermissions(
                            arrayOf(Manifest.permission.CAMERA),
                            object : PermissionListener {
                                override fun onGranted() {
                                    // The file name comes from the current time in milliseconds,
                                    // e.g. 1234567890123.jpg.
                                    val phoneName = System.currentTimeMillis()
                                        .toString() + ".jpg"
                                    // On Android 11 and later the file goes in the app's own
                                    // pictures folder; if that folder is null the path becomes "/"
                                    // plus the name. Older versions write to the root of external
                                    // storage.
                                    imagePath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                        StringBuilder().append(
                                            App.getInstance()
                                                .getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                                                ?.absolutePath ?: ""
                                        )
                                            .append("/").append(phoneName).toString()
                                    } else {
                                        Environment.getExternalStorageDirectory()
                                            .toString() + "/" + phoneName
                                    }
                                    // The path is kept in imagePath before launch because the
                                    // camera result intent carries no path; onActivityResult
                                    // uploads this same file.
                                    val dir = File(imagePath)
                                    // REQ_CODE is the code onActivityResult checks for a camera
                                    // capture.
                                    CaptureUtil.startFrontActionCapture(
                                        mActivity,
                                        dir,
                                        REQ_CODE
                                    )
                                }

                                // On denial nothing opens and no upload starts.
                                override fun onDenied(deniedPermissions: List<String>) {
                                }
                            })
                    }

                    1 -> {
                        // Android 13 and later need READ_MEDIA_IMAGES before the gallery opens;
                        // older versions open it without asking.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(
                                arrayOf(
                                    Manifest.permission.READ_MEDIA_IMAGES
                                ), object : PermissionListener {
                                    override fun onGranted() {
                                        // Exactly one image, single-select mode, no camera tile
                                        // and no preview; the selection returns under
                                        // CHOOSE_REQUEST.
                                        PictureSelector.create(mActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setMaxSelectNum(1)
                                            .setMinSelectNum(1)
                                            .setImageSpanCount(3)
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .isDisplayCamera(false)
                                            .isPreviewImage(false)
                                            .forResult(PictureConfig.CHOOSE_REQUEST)
                                    }

                                    override fun onDenied(deniedPermissions: List<String>) {
                                    }
                                })
                        } else {
                            PictureSelector.create(mActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .setMaxSelectNum(1)
                                .setMinSelectNum(1)
                                .setImageSpanCount(3)
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDisplayCamera(false)
                                .isPreviewImage(false)
                                .forResult(PictureConfig.CHOOSE_REQUEST)
                        }
                    }
                }
            }

            override fun onCancel() {}
        })
    }

    @Event(value = [R.id.confirm_btn])
    private fun confirmClick(v: View) {
        // checkData shows its own hint, so a blocked submit just returns.
        if (!checkData()) {
            return
        }
        RequestUtils.commitPiPayKYC(
            itemList, kycPiPayItems,
            object : HttpCallBack<String?>() {
                override fun success(result: String?, msg: String?) {
                    // After a successful commit the app opens the auditing screen, and the posted
                    // close event then closes this one.
                    NavigationHelper.getInstance()
                        .startPiPayAuditingActivityCommitSuccess()
                    EventBus.getDefault()
                        .post(AnyEventType("event_pipay_close_kyc"))
                }

                override fun failure(code: String?, msg: String?) {
                    showToast(msg)
                }
            })
    }

    private fun checkData(): Boolean {
        // A null list means the sample data never arrived, and submission is blocked; any
        // row without an uploaded id blocks it too, and each case shows a single hint.
        if (itemList == null) {
            showToast(mContext.getString(R.string.bongloy_upload_passport_hint))
            return false
        }
        for (item in itemList!!) {
            if (TextUtils.isEmpty(item.imageIdValue)) {
                showToast(mContext.getString(R.string.bongloy_upload_passport_hint))
                return false
            }
        }
        return true
    }

    /**
     * The last gallery selection, replaced on each gallery result.
     */
    private var selectList: MutableList<LocalMedia> = ArrayList()

    /**
     * 拍照请求码
     */
    private val REQ_CODE = 1
    /**
     * Target file of the last camera launch, written in onGranted; it stays empty until the camera
     * is chosen.
     */
    private var imagePath = ""


    /**
     * Handles three sources: a camera capture (REQ_CODE with RESULT_OK, read from imagePath), an
     * IDCardCamera result whose path comes from the intent, and a gallery pick. Exceptions are
     * printed and never stop the call to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath)) {
                    if (requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {
                        uploadImg(imagePath)
                    }
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {
                // This branch needs IDCardCamera's own result code and request code 257.
                val path = IDCardCamera.getImagePath(data)
                if (!TextUtils.isEmpty(path)) {
                    if (requestCode == 257 && !TextUtils.isEmpty(path)) {
                        uploadImg(path)
                    }
                }
            }
            // This is a separate if rather than an else, so the gallery check runs whatever the
            // branches above did.
            if (requestCode == PictureConfig.CHOOSE_REQUEST &&
                resultCode == RESULT_OK
            ) {
                if (selectList.size > 0) {
                    selectList.clear()
                }
                // Only the first selected entry is used; its realPath is uploaded. An empty
                // selection uploads nothing.
                selectList = PictureSelector.obtainSelectorList(data)
                if (selectList.size != 0) {
                    val file = File(selectList[0].realPath)
                    val path = selectList[0].realPath
                    println((Uri.parse(selectList[0].realPath)).toString() + "----" + file.path)
                    uploadImg(path)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Returns early until the data arrives. Clearing the container first keeps child positions
     * matched to row positions on each rebuild.
     */
    private fun setAddView() {
        if (itemList == null) {
            return
        }
        mParentLayout?.removeAllViews()
        if (itemList!!.size > 0) {
            for (i in 0 until itemList!!.size) {
                val item = itemList!![i]
                var serviceImage = ""
                // optString returns an empty string for missing keys, so only keys that are
                // present apply. A saved id goes into imageIdValue, which lets checkData pass
                // without a new upload, and a saved image replaces the base image on the card.
                if (kycJson != null) {
                    if (!TextUtils.isEmpty(kycJson!!.optString(item.serviceIdKey))) {
                        item.imageIdValue = kycJson!!.optString(item.serviceIdKey)
                    }
                    // image
                    if (!TextUtils.isEmpty(kycJson!!.optString(item.serviceImageKey))) {
                        serviceImage = kycJson!!.optString(item.serviceImageKey)
                    }
                }

                // Stores the row's position so the tap handler can copy it into imgType.
                item.itemType = i
                // Rows of type "PERSON" use the vertical card layout; every other type uses the
                // horizontal one.
                val view: View = if (item.type == "PERSON") {
                    LayoutInflater.from(this)
                        .inflate(R.layout.bongloy_upload_pictures_item_vertical, null)
                } else {
                    LayoutInflater.from(this)
                        .inflate(R.layout.bongloy_upload_pictures_item_horizontal, null)
                }

                (view.findViewById<View>(R.id.tv_bongloy_upload_info_title) as TextView).text =
                    item.title
                val imgUpload = view.findViewById<View>(R.id.img_photo) as ImageView
                // Clips the photo to a rectangle with 10dp rounded corners, using the view's
                // current size.
                imgUpload.outlineProvider = object : ViewOutlineProvider() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
                    override fun getOutline(view: View, outline: Outline) {
                        outline.setRoundRect(
                            0, 0, view.width, view.height, UIUtils.dip2px(
                                mActivity,
                                10f
                            )
                                .toFloat()
                        )
                    }
                }
                imgUpload.clipToOutline = true
                // Shows the saved image when one exists, otherwise the row's base image, with a
                // placeholder while loading.
                GlideUtils.loadImage(
                    view.findViewById<View>(R.id.img_photo) as ImageView,
                    if (TextUtils.isEmpty(serviceImage)) item.baseImageUrl else serviceImage,
                    R.drawable.place_holder_product
                )

                // When a saved image exists, the plus sign and the shadow are hidden, so the card
                // looks already uploaded.
                if (!TextUtils.isEmpty(serviceImage)) {
                    view.findViewById<View>(R.id.ll_plus).visibility = View.GONE
                    view.findViewById<View>(R.id.img_photo_shadow).visibility =
                        View.GONE
                }

                val hintTV = view.findViewById<TextView>(R.id.tv_hint)
                if (!TextUtils.isEmpty(item.hint)) {
                    hintTV.visibility = View.VISIBLE
                    hintTV.text = item.hint
                } else {
                    hintTV.visibility = View.GONE
                }
                // The example link opens a dialog showing the row's sample image.
                view.findViewById<View>(R.id.photo_example).setOnClickListener { v ->
                    showExample(
                        item.sampleImageUrl
                    )
                }
                // Records which row was tapped before opening the picker, so the later upload
                // result is stored in that row.
                view.findViewById<View>(R.id.img_photo).setOnClickListener { v ->
                    imgType = item.itemType
                    dialogAvatar?.show()
                }

                mParentLayout?.addView(view)
            }
        }
    }


    private fun showExample(url: String) {
        CommonDialogView.showBongloyExample(url)
    }

    /**
     * 上传图片
     */
    fun uploadImg(path: String) {
        // An empty path only shows the upload-empty message; no request is sent.
        if (!TextUtils.isEmpty(path)) {
            mProcessDialog?.show()
            // The progress dialog stays up until one of the callbacks below dismisses it.
            RequestUtils.uploadImage2(
                mContext,
                path,
                object : Callback.CommonCallback<String> {
                    override fun onSuccess(result: String) {
                        mProcessDialog?.dismiss()
                        try {
                            val jsonObject = JSONObject(result)
                            // Expects a body like {"list":[{"id":...}]}. If "list" is missing or
                            // empty, an exception is thrown and caught below, which shows the
                            // upload-fail message.
                            val `object` = jsonObject.getJSONArray("list").get(0) as JSONObject
                            `object`.optString("image")
                            // Skips the update when no card was tapped (-1) or the index is out of
                            // range for the current cards; the upload itself still counts as done.
                            if (imgType >= 0 && imgType < mParentLayout!!
                                    .childCount
                            ) {
                                val childView = mParentLayout!!
                                    .getChildAt(imgType)
                                val id = (jsonObject.getJSONArray("list").get(0) as JSONObject).optString("id")
                                // Stores the server id in the tapped row; checkData requires this
                                // value before submitting.
                                itemList?.get(imgType)?.imageIdValue = id
                                // The card shows the local file just uploaded, not a server URL,
                                // and the plus sign and shadow are hidden.
                                GlideUtils.loadImage(
                                    childView.findViewById<View>(R.id.img_photo) as ImageView,
                                    path,
                                    R.drawable.place_holder_product
                                )
                                childView.findViewById<View>(R.id.ll_plus).visibility =
                                    View.GONE
                                childView.findViewById<View>(R.id.img_photo_shadow).visibility =
                                    View.GONE
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            showToast(R.string.upload_fail)
                        }
                    }

                    // On a network or server error the dialog closes, the fail message appears,
                    // and the row keeps its previous id.
                    override fun onError(ex: Throwable, isOnCallback: Boolean) {
                        mProcessDialog?.dismiss()
                        showToast(R.string.upload_fail)
                    }

                    override fun onCancelled(cex: Callback.CancelledException) {
                        mProcessDialog?.dismiss()
                    }

                    // Every outcome path dismisses the dialog, so it cannot stay on screen after
                    // the request ends.
                    override fun onFinished() {
                        mProcessDialog?.dismiss()
                    }
                })
        } else {
            showToast(R.string.upload_empty)
        }
    }

}
