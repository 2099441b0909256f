/*
 * Shows a two-pane category browser with search, camera and share entry points: a left list of
 * top-level categories loaded from the server, and a right grid holding the sub-catalogs of the
 * selected category. init() runs when the activity is created, and again on resume or unhide when
 * needRefresh is set. Its callback stores the list in datas, then calls updateSelectPosition() and
 * updateRight(), which both read datas at mLeftAdapter's selected position. Event-bus messages
 * change the selection from outside: a CateEvent2 sets jumpValue so the category with that id gets
 * selected. Camera, ID-card and picker results all end in uploadImg(), and the image value the
 * server returns opens the image-search screen.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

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
import com.lorvivan.mall.adapter.HaiTaoForTaoBaoCateLeftAdapter;
import com.lorvivan.mall.adapter.HaiTaoForTaoBaoCateRightAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.bean.eventbus.CateEvent2;
import com.lorvivan.mall.entity.Adver;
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
public class HaiTaoCategoryForTaoBaoFragment extends BusinessBaseFragment {

    @ViewInject(R.id.cate_right_parent)
    private LinearLayout mRightParent;
    @ViewInject(R.id.cate_left_display)
    private ListView mLeftDisplay;
    @ViewInject(R.id.left_btn)
    private View backView;
    @ViewInject(R.id.top_view_group)
    private ViewGroup topViewGroup;
    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;
    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;
    private HaiTaoForTaoBaoCateLeftAdapter mLeftAdapter;
    private LayoutInflater mInflater;
    private List<Category> datas;
    private String jumpValue;

    private List<LocalMedia> selectList = new ArrayList<>();
    private static final int REQ_CODE = 1;
    private boolean needRefresh = false;
    private String imagePath = "";
    private View ivBack;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In Chinese only the text hint is shown and the search icon is hidden; in every other
        // language it is the other way round.
        if (LanguageUtil.isZhLan()) {
            ivSeaerchIcon.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
        }else{
            ivSeaerchIcon.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        }
    }

    @Event(value = R.id.left_btn, type = View.OnClickListener.class)
    private void testBack(View view) {
        finish();
    }


    /**
     * 返回包含给定触摸点的最上层子视图
     *
     * @param x     触摸点在屏幕上的 x 坐标
     * @param y     触摸点在屏幕上的 y 坐标
     * @param viewGroup 父级。 将从此布局返回一个孩子
     * @return 触摸所在的子视图，没有则为 null
     */
    private View findChildUnder(float x, float y, ViewGroup viewGroup) {
        final int childCount = viewGroup.getChildCount();
        // Walks from the last child down because later children are drawn on top, so the first hit
        // is the topmost view under the point.
        for (int i = childCount - 1; i >= 0; i--) {
            final View child = viewGroup.getChildAt(i);
            if (isTouchPointInView(x, y, child)) {
                return child;
            }
        }
        return null;
    }

    /**
     * 判断屏幕上的给定 x,y 点是否落在视图范围内
     *
     * @param x    触摸点在屏幕上的 x 坐标
     * @param y    触摸点在屏幕上的 y 坐标
     * @param view 要检查的子视图
     * @return {@code true} 点在视图内
     */
    private boolean isTouchPointInView(float x, float y, View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        // Bounds are half-open: a view at left 100 with width 50 contains x from 100 up to but not
        // including 150.
        return x >= left && x < left + view.getWidth()
                && y >= top && y < top + view.getHeight();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible and a refresh was requested; the flag is
        // cleared so each request causes a single reload.
        if (!hidden && needRefresh) {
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
        // First load of the categories, made once the injected views exist so the callback can
        // bind mLeftDisplay.
        init();

    }

    /**
     * Reloads the categories on every call. The left adapter is recreated when a new list object
     * arrives or the list view no longer holds it, and is otherwise only notified.
     */
    private void init() {
        // The inflater is taken before the request starts because updateRight(), which runs in the
        // callback, uses it to build the right pane.
        mInflater = LayoutInflater.from(getContext());
        RequestUtils.queryHaiTaoTaoBaoCategory("TAOBAO_TWO_LEVEL_CATEGORY", new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> cates, String msg) {
                boolean changed = cates != datas;
                datas = cates;
                if (mLeftAdapter == null || changed || mLeftDisplay.getAdapter() != mLeftAdapter) {
                    mLeftAdapter = new HaiTaoForTaoBaoCateLeftAdapter(getActivity(), cates);
                    mLeftDisplay.setAdapter(mLeftAdapter);
                } else {
                    mLeftAdapter.notifyDataSetChanged();
                }
                // The selection must be applied before updateRight(), which builds the right pane
                // from the selected position.
                updateSelectPosition();
                updateRight();
            }
        });
    }

    private void updateSelectPosition() {


        // With no categories there is nothing to match, and the current selection is left as it
        // is.
        if (datas == null || datas.size() <= 0) return;
        if (!TextUtils.isEmpty(jumpValue)) {//从其他地方跳过来的
            for (int u = 0; u < datas.size(); u++) {
                // The first category whose id equals jumpValue is selected and the loop stops, so
                // later duplicates are ignored; if none matches, the previous selection stays.
                if (jumpValue.equals((datas.get(u).getId()))) {
                    mLeftAdapter.setSelectPosition(u);
                    // The scroll runs 300 ms later and reads the selected position at that moment,
                    // not the index u.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mLeftDisplay.smoothScrollToPosition(mLeftAdapter.getSelectPosition());
                        }
                    }, 300);
                    break;
                }
            }
        }
    }

    private void updateRight() {
        // The adapter is read without a null check; it is set in the same callback that fills
        // datas, so a non-empty datas implies an adapter.
        if (null == datas || datas.isEmpty() || null == mLeftDisplay) return;
        Adver url = null;
        if (datas.get(mLeftAdapter.getSelectPosition()) != null && datas.get(mLeftAdapter.getSelectPosition()).getAdvert() != null) {
            url = datas.get(mLeftAdapter.getSelectPosition()).getAdvert();
        }
        //当前选中的一级分类
        Category clc = datas.get(mLeftAdapter.getSelectPosition());

        // Old content is removed before the empty check, so a category without catalogs leaves the
        // right pane blank instead of showing the previous category's items.
        mRightParent.removeAllViews();
        if (clc.getCatalogs() == null || clc.getCatalogs().size() == 0) return;
        // Each call inflates a new pane with a new grid adapter rather than reusing the previous
        // one.
        View llrl = mInflater.inflate(com.lorvivan.mall.R.layout.taobao_item_right, null);
        HaiTaoForTaoBaoCateRightAdapter rightAdapter = new HaiTaoForTaoBaoCateRightAdapter(
                getActivity(), clc.getCatalogs(), datas.get(mLeftAdapter.getSelectPosition()).getName(),clc.getName());
        GridView mRightDisplay = (GridView) llrl
                .findViewById(com.lorvivan.mall.R.id.cate_right_display);
        View mRightLine = llrl.findViewById(com.lorvivan.mall.R.id.cate_right_line);
        mRightDisplay.setAdapter(rightAdapter);
        mRightParent.addView(llrl);
    }

    //跳转拍照图搜页面
    @Event(value = R.id.iv_search, type = View.OnClickListener.class)
    private void startSearchActivity(View view) {
        //跳转拍照图搜页面
        NavigationHelper.getInstance().startTaoBaoImgSearchActivity();
    }

    //跳转搜索页面
    @Event(value = R.id.rl_search_bar, type = View.OnClickListener.class)
    private void onSearchBarClick(View view) {
        NavigationHelper.getInstance().startSearch();

    }


    //点击摄像
    @Event(value = R.id.iv_cammer, type = View.OnClickListener.class)
    private void cameraClick(View view) {
        // The camera is only launched after the CAMERA permission is granted; a denial does
        // nothing.
        requestPermissions(new String[]{"android.permission.CAMERA"}, new PermissionListener() {
            @Override
            public void onGranted() {
                // The file name is the current time in milliseconds, so two captures get different
                // files unless they start in the same millisecond.
                String name = System.currentTimeMillis() + ".jpg";
                // On Android 11 (API R) and above the photo goes into the app's external pictures
                // directory; below that it goes to the root of shared external storage.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                    // imagePath is kept in a field because onActivityResult needs it after the
                    // camera returns.
                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + name;
                } else {
                    imagePath = Environment.getExternalStorageDirectory() + "/" + name;
                }
                File file = new File(imagePath);
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                // The camera writes the full-size image to this file through the content URI built
                // by CaptureUtil, instead of returning a thumbnail in the result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, CaptureUtil.getUriForFile(activity, file));
                startActivityForResult(intent, REQ_CODE);
            }

            @Override
            public void onDenied(List<String> permissions) {

            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType info) {
        LogUtil.d(info.getEventType());
        // Only "event_haitao_taobao_left_cate" is acted on; every other event type is only logged.
        switch (info.getEventType()) {
            case "event_haitao_taobao_left_cate":
                updateRight();
                // The right pane was rebuilt above; here the list scrolls to the current
                // selection, and only when the adapter already exists.
                if (mLeftAdapter != null) {

                    mLeftDisplay.smoothScrollToPosition(mLeftAdapter.getSelectPosition());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(CateEvent2 event) {
        // jumpValue is stored even when the views are not ready yet, so the next init() callback
        // can still apply it through updateSelectPosition().
        jumpValue = event.getCate();
        if (mLeftDisplay != null && mLeftAdapter != null) {
            updateSelectPosition();
            // Refreshes the left list so the new selection is drawn before the right pane is
            // rebuilt.
            mLeftAdapter.notifyDataSetChanged();
            updateRight();
        }
    }

    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent2(AnyEventType info) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results for other request codes fall through to the ID-card check
            // (resultCode 17 with request 257) and then the picker check (request 188).
            if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath)) {
                    if (requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {
                        uploadImg(imagePath);
                    }
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {
                String filePath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(filePath)) {
                    if (requestCode == 257 && !TextUtils.isEmpty(filePath)) {
                        uploadImg(filePath);
                    }
                }
            }

            // This check runs whatever the branches above did, so a picker result is handled on
            // its own.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
                // 图片、视频、音频选择结果回调
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // The field is replaced by the picker's list; if nothing was picked, the method
                // returns without uploading.
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() == 0)
                    return;
                File file = new File(selectList.get(0).getRealPath());

                Uri uri = Uri.parse(selectList.get(0).getRealPath().toString());
                System.out.println(uri + "----" + file.getPath());
                // Only the first picked item is uploaded, by its real file path.
                uploadImg(selectList.get(0).getRealPath());
            }
        } catch (Exception ex) {
        }
    }


    public void uploadImg(String path) {
        if (!TextUtils.isEmpty(path)) {
            // The progress dialog is shown here, and each callback below dismisses it.
            ProgressDialogHelper.get().show();
            RequestUtils.uploadImageToServiceLocal(getActivity(), path, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    ProgressDialogHelper.get().dismiss();
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // The response must be a JSON object with a "list" array whose first
                        // element holds "image"; a missing or empty list throws, and the
                        // upload-failed toast is shown.
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONObject obj = (JSONObject) jsonArray.get(0);
                        String image = obj.optString("image");
                        // The image value from the server, not the local path, is passed on to the
                        // image-search screen.
                        NavigationHelper.getInstance().startTaoBaoImgSearchActivity(image);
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
                public void onCancelled(CancelledException cex) {
                    ProgressDialogHelper.get().dismiss();
                }

                @Override
                public void onFinished() {
                    ProgressDialogHelper.get().dismiss();
                }
            });
        } else {
            // An empty path uploads nothing and only shows the upload-empty toast.
            showToast(R.string.upload_empty);
        }
    }

    @Event(value = R.id.ll_customer_service, type = View.OnClickListener.class)
    private void startCustomer(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    @Event(value = R.id.ll_share, type = View.OnClickListener.class)
    private void share(View view) {
        // The share URL is cached in static Constant fields: the first click fetches the config,
        // stores both URLs and then shares, and later clicks use the cached URL directly.
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String result, String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject data = jsonObject.optJSONObject("data");
                        Constant.HAITAO_HOME_SHARE_URL = data.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = data.optString("h5WebProductUrl");
                        Share share = new Share();
                        // On this first-fetch path the title is fixed; the cached path below picks
                        // a title by language.
                        share.setTitle("SmileShop");
                        share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
                        NavigationHelper.getInstance().startHaiTaoShareActivity(share);
                    } catch (Exception e) {
                        // A parse failure or missing data here is logged rather than shown to the
                        // user.
                        e.printStackTrace();
                    }

                }
            });
        } else {
            Share share = new Share();
            if (LanguageUtilkt.isZhLan()) {
                share.setTitle("Smile Shop | 海外淘");
            } else {
                share.setTitle("Smile Shop | Oversea Store");
            }
            share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
            NavigationHelper.getInstance().startHaiTaoShareActivity(share);
        }
    }

}
