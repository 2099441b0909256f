/*
 * Shows a two-level category browser: a left list of top-level categories loaded from the server,
 * and a right pane holding a grid of the selected category's subcategories. Once the activity
 * exists, init runs the category request; its callback stores the list, binds or refreshes the
 * left adapter, applies any pending jump target, and rebuilds the right pane. EventBus messages
 * keep the two sides in step: a left-selection event rebuilds the right pane, and a CateEvent2
 * moves the selection to a given category id. The header also offers text search, image search
 * (camera, ID-card camera result or picked picture, each uploaded and then searched by the
 * returned image address), customer service and sharing.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.adapter.HaiTaoForAlibabaCateLeftAdapter;
import com.lorvivan.mall.adapter.HaiTaoForAlibabaCateRightAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.bean.eventbus.CateEvent2;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.LanguageUtilkt;
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera;
import com.smile.lorn.App;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.haitao_fragment_category_taobao)
public class HaiTaoCategoryForAlibabaFragment extends BusinessBaseFragment  {
    private View ivBack;
    /**
     * Request code sent with the camera intent and checked again in onActivityResult.
     */
    private static final int REQ_CODE = 1;
    private LayoutInflater mInflater;
    /**
     * Last category list from a successful request; null until then. The left adapter's select
     * position indexes into it.
     */
    private List<Category> datas;
    private HaiTaoForAlibabaCateLeftAdapter mLeftAdapter;
    /**
     * Category id taken from the latest CateEvent2. It is kept in a field so the selection can be
     * applied again after each reload in init.
     */
    private String jumpValue;
    /**
     * Picked media from the picture selector; it is replaced by each new selection result.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    @ViewInject(R.id.left_btn)
    private View backView;
    @ViewInject(R.id.cate_left_display)
    private ListView mLeftDisplay;
    @ViewInject(R.id.cate_right_parent)
    private LinearLayout mRightParent;
    @ViewInject(R.id.top_view_group)
    private ViewGroup topViewGroup;
    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;
    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (LanguageUtil.isZhLan()){
            ivSeaerchIcon.setVisibility(android.view.View.GONE);
            tvSearchHint.setVisibility(android.view.View.VISIBLE);
        } else {
            ivSeaerchIcon.setVisibility(android.view.View.VISIBLE);
            tvSearchHint.setVisibility(android.view.View.GONE);
        }
    }

    @Event(R.id.tv_back)
    private void testBack(android.view.View view) {
        finish();
    }

    /**
     * Scans children from last to first, so where children overlap, the one drawn on top wins;
     * returns null when no child contains the point.
     */
    private View findChildUnder(float x, float y, ViewGroup parentView) {
        for (int i = parentView.getChildCount() - 1; i >= 0; i--) {
            View child = parentView.getChildAt(i);
            if (isTouchPointInView(x, y, child)) {
                return child;
            }
        }
        return null;
    }

    //判断屏幕上的点x、y在view上
    private boolean isTouchPointInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        // Bounds are half-open: for a view at screen left 100 with width 50, x = 100 is inside and
        // x = 150 is not.
        if (x >= left && x < right && y >= top && y < bottom) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * When true, the next onResume or un-hide reloads the categories once and then clears the
     * flag.
     */
    private boolean needRefresh = false;

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible triggers a reload; hiding the fragment does nothing.
        if (hidden == false && needRefresh) {
            init();
            needRefresh = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            init();
            needRefresh = false;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {

        // The inflater is taken from the current context on each load, and updateRight uses it to
        // build the right pane.
        mInflater = LayoutInflater.from(getContext());
        RequestUtils.queryHaiTaoTaoBaoCategory("HAITAO_TWO_LEVEL_CATEGORY", new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> result, String message) {
                // A reference comparison, not a content comparison: any new list object counts as
                // changed.
                boolean changed = result != datas;
                datas = result;
                // The adapter is created again when a new list object arrives or the ListView no
                // longer holds it; otherwise it is only notified.
                if (mLeftAdapter == null || changed || mLeftDisplay.getAdapter() != mLeftAdapter) {
                    mLeftAdapter = new HaiTaoForAlibabaCateLeftAdapter(getActivity(), result);
                    mLeftDisplay.setAdapter(mLeftAdapter);
                } else {
                    mLeftAdapter.notifyDataSetChanged();
                }
                // This must follow the adapter step, because both calls read the select position
                // from mLeftAdapter.
                updateSelectPosition();
                updateRight();
            }
        });
    }

    private void updateSelectPosition() {
        // With no data or no jump target, the adapter keeps its current selection.
        if (datas == null || datas.size() <= 0 || TextUtils.isEmpty(jumpValue)) {
            return;
        }
        // A linear search by id. The first matching index becomes the selection; if no id matches,
        // nothing changes.
        for (int j = 0; j < datas.size(); j++) {
            if (jumpValue.equals(datas.get(j).getId())) {
                mLeftAdapter.setSelectPosition(j);
                // The Handler is bound to the calling thread's looper. The scroll runs 300 ms
                // later and reads the select position as it is at that moment.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLeftDisplay.smoothScrollToPosition(mLeftAdapter.getSelectPosition());
                    }
                },300);
                break;
            }
        }
    }

    //大分类下，摆放小分类
    private void updateRight() {
        // Precondition past this guard: when datas is set, mLeftAdapter is set too (the success
        // callback sets both), datas is non-empty, and the select position is a valid index into
        // it.
        if (datas == null || mLeftDisplay == null) {
            return;
        }
        if (datas.get(mLeftAdapter.getSelectPosition()) != null&&datas.get(mLeftAdapter.getSelectPosition()).getAdvert() != null) {
            datas.get(mLeftAdapter.getSelectPosition()).getAdvert();
        }
        Category category = datas.get(mLeftAdapter.getSelectPosition());
        // The old pane is cleared before the empty check, so a category without subcategories
        // leaves the right side blank.
        mRightParent.removeAllViews();
        if (datas.get(mLeftAdapter.getSelectPosition()).getCatalogs() == null || datas.get(mLeftAdapter.getSelectPosition()).getCatalogs().size() == 0)
            return;


        // Inflated without a parent; it becomes a child of mRightParent below.
        View right = mInflater.inflate(R.layout.taobao_item_right, null);

        // Both name arguments come from the same selected category.
        HaiTaoForAlibabaCateRightAdapter rightAdapter = new HaiTaoForAlibabaCateRightAdapter(getActivity(), category.getCatalogs(),datas.get(mLeftAdapter.getSelectPosition()).getName(), category.getName());
        GridView mRightDisplay = right.findViewById(R.id.cate_right_display);
        right.findViewById(R.id.cate_right_line);
        mRightDisplay.setAdapter(rightAdapter);
        mRightParent.addView(right);
    }

    @Event(R.id.tv_search_btn)
    private void startSearchActivity(android.view.View view) {
        NavigationHelper.getInstance().startAlibabaSearchActivity();
    }

    @Event(R.id.search_view)
    private void onSearchBarClick(android.view.View view) {
        NavigationHelper.getInstance().startSearch();

    }

    @Event(R.id.iv_search_camera)
    private void cameraClick(android.view.View view) {
        // On grant, the photo file is named by the current millis. From Android R on, it goes in
        // the app's external pictures directory; before that, in the external storage root. The
        // path is kept in imagePath because the camera writes to EXTRA_OUTPUT and does not return
        // a path.
        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                String name = System.currentTimeMillis() + ".jpg";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + name;
                } else {
                    imagePath = Environment.getExternalStorageDirectory() + "/" + name;
                }
                File file = new File(imagePath);
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // CaptureUtil turns the file into the Uri handed to the camera app.
                Uri uri = CaptureUtil.getUriForFile(activity, file);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                startActivityForResult(intent, REQ_CODE);
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {

            }
        });
    }

    /**
     * 拍照图片的路径
     */
    private String imagePath = "";

    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent2(AnyEventType event) {
    }


    /**
     * 左侧分类选中变化的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        LogUtil.d(event.getEventType());
        // Only the left-category selection event is handled here; any other type string is
        // ignored.
        switch (event.getEventType()) {
            case "event_haitao_taobao_left_cate":
                updateRight();
                if (mLeftAdapter != null) {
                    mLeftDisplay.smoothScrollToPosition(mLeftAdapter.getSelectPosition());
                }
                break;
        }
    }

    /**
     * 跳转到指定分类的消息
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(CateEvent2 event) {
        // The id is stored even when the views or adapter are not ready yet, so the next
        // successful load in init still applies it.
        jumpValue = event.getCate();
        if (mLeftDisplay == null || mLeftAdapter == null) {
            return;
        }
        updateSelectPosition();
        // After the selection index changes, the notify call redraws the left list so it shows the
        // new selected row.
        mLeftAdapter.notifyDataSetChanged();
        updateRight();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Three result sources lead to an upload: the camera with REQ_CODE and RESULT_OK; an
        // IDCardCamera result code together with request code 257; and the picture selector's
        // CHOOSE_REQUEST. Any exception thrown while handling them is caught here.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {//返回摄像头返回的图片
                if (!TextUtils.isEmpty(imagePath)) {
                    if (requestCode == REQ_CODE) {
                        if (!TextUtils.isEmpty(imagePath)) {
                            uploadImg(imagePath);
                        }
                    }
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {//返回拍照的图片
                String path = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(path)) {
                    if (requestCode == 257) {
                        if (!TextUtils.isEmpty(path)) {
                            uploadImg(path);
                        }
                    }
                }
            }
            // Only the first picked item's real path is uploaded, even when several items are
            // selected.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                List<LocalMedia> result = PictureSelector.obtainSelectorList(data);
                selectList = result;
                if (selectList.size() != 0) {
                    File file = new File(selectList.get(0).getRealPath());
                    Uri uri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(uri + "----" + file.getPath());
                    uploadImg(selectList.get(0).getRealPath());
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 上传图片并用返回的图片地址进行以图搜索
     *
     * @param path
     */
    public void uploadImg(String path) {
        // An empty path shows the upload-empty toast and sends no request.
        if (!TextUtils.isEmpty(path)) {
            ProgressDialogHelper.get().show();
            RequestUtils.uploadImageToServiceLocal(getActivity(), path, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ProgressDialogHelper.get().dismiss();
                    try {
                        // Expects a JSON object whose "list" array has at least one object. Its
                        // "image" field is the address passed to image search. A missing list or
                        // an empty array throws and is reported as an upload failure.
                        JSONObject json = new JSONObject(result);
                        JSONArray list = json.getJSONArray("list");
                        JSONObject obj = (JSONObject) list.get(0);
                        String imgSrc = obj.optString("image");
                        NavigationHelper.getInstance().startAlibabaImgSearchActivity(imgSrc);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ProgressDialogHelper.get().dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    ProgressDialogHelper.get().dismiss();
                }

                @Override
                public void onFinished() {
                    // xUtils calls onFinished after success, error or cancel, so the dialog is
                    // dismissed here in every case as well.
                    ProgressDialogHelper.get().dismiss();
                }
            });
        } else {
            showToast(R.string.upload_empty);
        }
    }

    @Event(R.id.tv_customer_btn)
    private void startCustomer(android.view.View v) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    @Event(R.id.view_share)
    private void share(android.view.View v) {
        // The first share fetches the config and caches both share URLs in Constant statics, then
        // shares with a fixed title. Later shares skip the request and use the cached home URL
        // with a title chosen by UI language.
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String result, String message) {
                    JSONObject data = null;
                    try {
                        data = new JSONObject(result).optJSONObject("data");
                        // With no "data" object, nothing is cached and no share screen opens.
                        if (data == null) {
                            return;
                        }
                        Constant.HAITAO_HOME_SHARE_URL = data.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = data.optString("h5WebProductUrl");
                        Share share = new Share();
                        share.setTitle("SmileShop");
                        share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
                        NavigationHelper.getInstance().startHaiTaoShareActivity(share);
                    } catch (JSONException e) {
                        // A JSON parse failure is rethrown unchecked from inside the callback.
                        throw new RuntimeException(e);
                    }
                }
            });
            return;
        }
        Share share = new Share();
        if (LanguageUtilkt.isZhLan()){
            share.setTitle("Smile Shop | 海外淘");
        } else {
            share.setTitle("Smile Shop | Oversea Store");
        }
        share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
        NavigationHelper.getInstance().startHaiTaoShareActivity(share);
    }

}
