/*
 * Shows a product home screen: a two-column staggered grid of products under a header of
 * server-configured UI components, with pull-to-refresh, paged load-more and image search from the
 * camera or gallery. onViewCreated builds the header and grid adapter, then starts the
 * recommendation, top-UI and config requests. All product data accumulates in the shared
 * baseEntity, which the adapter redraws after every update. Refresh resets beginPage to 0 and
 * reloads; load-more increments beginPage and takes that page from TaoBaoHomeCacheRequestUtil's
 * cache when present, otherwise fetches it and then asks the cache utility to pre-request.
 * Captured or picked photos return through onActivityResult, are uploaded, and the returned image
 * URL opens the image search screen.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductGridAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.UIAdapter;
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoChannelEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.util.TaoBaoHomeCacheRequestUtil;
import com.lorvivan.mall.adapter.HomePageTagAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.LanguageUtilkt;
import com.lorvivan.mall.utils.UICacheUtil;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

// 1688 首页
@ContentView(R.layout.fragment_tao_bao_home_v2)
public class HaiTaoHomeFragmentV3Alibaba extends BusinessBaseFragment {
    private static final String TAG = "HaiTaoHomeFragment";
    /**
     * Request code for the camera capture intent, matched again in onActivityResult to route the
     * captured file to uploadImg.
     */
    private static final int REQ_CODE = 1;
    /**
     * Current page index: 0 after a refresh, incremented before each load-more, and used both as
     * the cache key (as a string) and as the requested page; updateData clears the lists only
     * while it is 0.
     */
    private int beginPage = 0;
    /**
     * Page size, sent as a string with every product-list request.
     */
    private String pageLimit = "40";
    /**
     * Filter values sent unchanged to getHaiTaoProductList2; channel also picks the parse branch
     * in noCacheRequestProduct and the lists cleared in updateData.
     */
    private String categoryId = "";
    private String channel = "ALIBABA";
    private String filterType = "NORMAL";
    private String keywork = "";
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    private HaiTaoTaoBaoHomeProductGridAdapter adapter;
    /**
     * Holds both product lists the grid renders; created here and recreated by the update methods
     * if it is ever null.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    /**
     * Replaced by the picker result in onActivityResult; only its first entry is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private String sortType = "DESC";
    /**
     * Path of the file the camera writes to; set in the camera permission callback before the
     * camera starts and read back in onActivityResult.
     */
    private String imagePath = "";
    /**
     * Camera/gallery action sheet, built once in initUploadDialog and shown by cameraClick.
     */
    private ActionSheetDialog dialogAvatar;
    ArrayList<Category> results = new ArrayList<Category>();
    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;
    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;

    /**
     * Header view inflated in onViewCreated; it holds rvTop and is attached to the grid adapter as
     * its header.
     */
    private ViewGroup mHeader;
    private LayoutInflater mInflater;
    private RecyclerView rvTop;
    /**
     * Server-configured component list for the header; filled from the local cache first, then
     * replaced by the network result.
     */
    private UIEntity mUIEntity;

    /**
     * Runs on the main thread; a home tag click scrolls the product grid back to its first
     * position.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        String eventType = event.getEventType();
        if ("event_haitao_home_tag_click".equals(eventType)) {
            rvProduct.scrollToPosition(0);
        }
    }


    /**
     * Setup order matters: the header and rvTop must exist before requestTopUI, because bindUIRv
     * can run at once from the cache; the refresh listeners are set before the first data request.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getActivity());
        // Inflated without a parent; the adapter attaches it as the grid's header.
        mHeader = (ViewGroup) mInflater.inflate(R.layout.view_haitao_home_header_v3, null);
        rvTop = mHeader.findViewById(R.id.rv_top);
        requestTopUI();
        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(getActivity());
        adapter.setSearch(true);
        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);
        // Chinese UI shows the text search hint; other languages show only the search icon.
        if (LanguageUtil.isZhLan()) {
            ivSeaerchIcon.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
        } else {
            ivSeaerchIcon.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        }
        // Two columns laid out vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL);
        rvProduct.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Keeps 40 off-screen item views, the same number as pageLimit.
        rvProduct.setItemViewCacheSize(40);
        // Tells RecyclerView its size does not change with adapter content, so updates skip a full
        // relayout of the list itself.
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setAdapter(adapter);
        initView();
        requestData();
        initChannel();
        requestHaiTaoConfig();
        initUploadDialog();
    }


    /**
     * Builds the photo source sheet; menu positions follow the addMenuItem order, so 0 is the
     * camera and 1 the gallery.
     */
    private void initUploadDialog() {
        dialogAvatar = new ActionSheetDialog(getActivity());
        dialogAvatar.setTitle(getString(R.string.haitao_photo_text));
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
                                // File name from the current time in milliseconds, so each capture
                                // gets a new file.
                                String imageName = System.currentTimeMillis() + ".jpg";
                                // From Android 11 the photo goes to the app-specific pictures
                                // directory; older versions write to the root of shared external
                                // storage.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + imageName;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + imageName;
                                }
                                File outputImage = new File(imagePath);
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes the full image into this file, so
                                // onActivityResult uploads imagePath rather than reading image
                                // data from the result intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, CaptureUtil.getUriForFile(activity, outputImage));
                                startActivityForResult(intent, REQ_CODE);
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {

                            }
                        });
                        break;
                    case 1:
                        // Android 13 and later need READ_MEDIA_IMAGES before the picker opens;
                        // older versions open it directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Single-image picker without camera tile or preview; its
                                    // result arrives in onActivityResult with
                                    // PictureConfig.CHOOSE_REQUEST.
                                    PictureSelector.create(HaiTaoHomeFragmentV3Alibaba.this).openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                            .setImageEngine(GlideEngine.createGlideEngine())
                                            .setMaxSelectNum(1)// 最大图片选择数量
                                            .setMinSelectNum(1)// 最小选择数量
                                            .setImageSpanCount(3)// 每行显示个数
                                            .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                                            .isDisplayCamera(false)
                                            .isPreviewImage(false)// 是否可预览图片
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                                @Override
                                public void onDenied(List<String> deniedList) {

                                }
                            });
                        } else {
                            PictureSelector.create(HaiTaoHomeFragmentV3Alibaba.this).openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(1)// 最大图片选择数量
                                    .setMinSelectNum(1)// 最小选择数量
                                    .setImageSpanCount(3)// 每行显示个数
                                    .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                                    .isDisplayCamera(false)
                                    .isPreviewImage(false)// 是否可预览图片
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
     * Wires pull-to-refresh and load-more on the refresh layout.
     */
    private void initView() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is incremented before lookup, so the first load-more after a refresh
                // asks for page 1 (cache key "1").
                beginPage += 1;
                List<TaoBaoProductEntity> cache = TaoBaoHomeCacheRequestUtil.getInstance().getCache(String.valueOf(beginPage));
                if (cache == null) {
                    noCacheRequestProduct();
                } else {
                    // A cached page is appended without a network call.
                    refreshLayout.finishLoadMore(-1);
                    updateTaoBaoList(cache);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Reset to page 0 first so updateData, called from requestData's success, clears
                // the old lists instead of appending to them.
                resetPage();
                requestData();
                requestTopUI();
                // Re-enables load-more for the fresh list.
                refreshLayout.setEnableLoadMore(true);
            }
        });
    }

    private void resetPage() {
        beginPage = 0;
    }

    /**
     * Fetches page beginPage with the current filters, parses the "list" array of the JSON body,
     * flags every item, appends them to the grid, then asks the cache utility to pre-request from
     * the current page; a failure ends both indicators and shows the server message.
     */
    private void noCacheRequestProduct() {
        RequestUtils.getHaiTaoProductList2(String.valueOf(beginPage), categoryId, channel, filterType, keywork, pageLimit, sortType, false, "", new HttpCallBack<String>() {
            @Override
            public void success(String t, String message) {
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // With channel "ALIBABA" the first branch parses each item as
                    // TaoBaoProductEntity.
                    if ("ALIBABA".equals(channel)) {
                        List<TaoBaoProductEntity> taoBaoProductList = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoProductEntity.class);
                        // A null parse result appends nothing.
                        if(taoBaoProductList!=null){
                            for (int i = 0;i<taoBaoProductList.size();i++){
                                taoBaoProductList.get(i).setUseGUOLIANGHome(true);
                            }
                            updateTaoBaoList(taoBaoProductList);
                        }
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> list = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(list);
                    }

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d(TAG, "success: " + t);
                TaoBaoHomeCacheRequestUtil.getInstance().preRequestData(beginPage);

            }

            @Override
            public void failure(String code, String msg) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                showToast(msg);
            }
        });
    }

    /**
     * Back icon closes the screen through finish().
     */
    @Event(R.id.iv_back)
    private void testBack(View view) {
        finish();
    }

    // 联系客服
    @Event(R.id.rl_customer_bottom)
    private void startCustomer(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    /**
     * Hiding and showing a fragment does not run its lifecycle callbacks, so onResume is called by
     * hand when it becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * If the share URL is not loaded yet, fetches the config first, stores both share URLs into
     * Constant and opens sharing with the fixed title "SmileShop"; otherwise shares at once with a
     * title chosen by language.
     */
    @Event(R.id.ll_share)
    private void share(View view) {
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String t, String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(t);
                        jsonObject = jsonObject.optJSONObject("data");
                        Constant.HAITAO_HOME_SHARE_URL = jsonObject.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = jsonObject.optString("h5WebProductUrl");
                        Share share = new Share();
                        share.setTitle("SmileShop");
                        share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
                        NavigationHelper.getInstance().startHaiTaoShareActivity(share);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }
                }
            });
        } else {
            Share share = new Share();
            if (LanguageUtilkt.isZhLan()){
                share.setTitle("Smile Shop | 海外淘");
            }else {
                share.setTitle("Smile Shop | Oversea Store");
            }

            share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
            NavigationHelper.getInstance().startHaiTaoShareActivity(share);
        }
    }

    /**
     * Routes three results to uploadImg: the camera (REQ_CODE with RESULT_OK) uploads imagePath,
     * the ID-card camera result code with request 257 uploads the path it returns, and the picker
     * (CHOOSE_REQUEST with RESULT_OK) uploads the first picked file. Any exception here is caught
     * and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) { // 相机
                if (!TextUtils.isEmpty(imagePath)) {
                    if (requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {

                        uploadImg(imagePath);
                    }
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) { // 身份证
                // The ID-card branch is chosen by result code alone; the request code is checked
                // afterwards.
                String idcardImgPath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(idcardImgPath)) {
                    if (requestCode == 257 && !TextUtils.isEmpty(idcardImgPath)) {

                        uploadImg(idcardImgPath);
                    }
                }
            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // The picker result replaces the list object, so the clear above only empties the
                // old list.
                selectList = PictureSelector.obtainSelectorList(data);
                // An empty selection ends here without uploading.
                if (selectList.size() == 0) {
                    return;
                }
                File file = new File(selectList.get(0).getRealPath());
                Uri uri = Uri.parse(selectList.get(0).getRealPath());
                System.out.println(uri + "----" + file.getPath());
                uploadImg(selectList.get(0).getRealPath());

            }
        } catch (Exception e) {

        }
    }


    @Event(R.id.iv_camera)
    private void cameraClick(View view) {
        dialogAvatar.show();
    }

    @Event(R.id.ll_back)
    private void backClick(View view) {
        finish();
    }


    /**
     * Loads the recommendation list for the channel, flags each item, stops both refresh
     * indicators, then clears the lists when on page 0 before appending the results.
     */
    private void requestData() {
        RequestUtils.getHaiTaoHomeRecommed(channel, new HttpCallBack<List<AlibabaProductEntity>>() {
            @Override
            public void success(List<AlibabaProductEntity> t, String message) {
                if(t!=null){
                    for (int i = 0;i<t.size();i++){
                        t.get(i).setUsePengFeiHome(true);
                    }
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // Clearing before appending makes a refresh replace the grid content instead of
                // duplicating it.
                updateData();
                updateAlibabaList(t);
            }
        });
    }

    @Event(R.id.iv_search_icon)
    private void startSearchActivity(View view) {
        NavigationHelper.getInstance().startTaoBaoImgSearchActivity();
    }

    // 更新筛选状态
    private void updateFilterStatus2(TextView tv, boolean selectStatus) {
        if (selectStatus) {
            tv.setTextColor(getResources().getColor(R.color.color_theme_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_new_normal_color));
        }
    }

    /**
     * Only page 0 replaces data; later pages only append. For "ALIBABA" both lists are cleared,
     * since the grid shows both, and the adapter is redrawn empty before new items arrive; on any
     * other page this does nothing.
     */
    private void updateData() {
        if (beginPage == 0) { // 如果是第一页，则数据要更新，其他页数据+
            if (baseEntity != null) {
                switch (channel) {
                    case "TAOBAO":
                        baseEntity.getTaoBaoProductEntity().clear();
                        break;
                    case "ALIBABA":
                        baseEntity.getAlibabaProductEntities().clear();
                        baseEntity.getTaoBaoProductEntity().clear();
                        break;
                }
            }
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a page and redraws the whole grid: the adapter is set to ALIBABA, whose rows are
     * the Alibaba list, so the appended items are no inserted range of rows.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> list) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getTaoBaoProductEntity().addAll(list);
        if (adapter != null) {
            adapter.setType("ALIBABA");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a list to the getAlibabaProductEntities list of baseEntity, sets the adapter type to
     * "ALIBABA" and redraws the whole grid.
     */
    private void updateAlibabaList(List<AlibabaProductEntity> list) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getAlibabaProductEntities().addAll(list);
        if (adapter != null) {
            adapter.setType("ALIBABA");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    // 请求海淘的配置
    private void requestHaiTaoConfig() {
        RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
            @Override
            public void success(String t, String message) {
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    jsonObject = jsonObject.optJSONObject("data");
                    Constant.HAITAO_HOME_SHARE_URL = jsonObject.optString("h5WebUrl");
                    Constant.HAITAO_PRODUCT_SHARE_URL = jsonObject.optString("h5WebProductUrl");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Rejects an empty path with a toast; otherwise shows the progress dialog, uploads the file,
     * reads "image" from the first element of the response's "list" array and opens the image
     * search screen with that URL. Parse errors and upload errors both show the upload-failed
     * toast.
     */
    public void uploadImg(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            showToast(R.string.upload_empty);
            return;
        }
        // Each callback below dismisses the dialog, and onFinished dismisses it again after any
        // outcome.
        ProgressDialogHelper.get().show();
        RequestUtils.uploadImageToServiceLocal(getActivity(), filePath, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ProgressDialogHelper.get().dismiss();
                try {
                    String imageUrl;
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("list");

                    imageUrl = ((JSONObject) jsonArray.get(0)).optString("image");
                    NavigationHelper.getInstance().startTaoBaoImgSearchActivity(imageUrl);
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
                ProgressDialogHelper.get().dismiss();
            }
        });
    }

    private void setViewPagerHeight(ViewPager2 viewPager, int position, int minHeight) {
        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View childView = layoutManager.findViewByPosition(position);
            if (childView != null) {
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                childView.measure(widthMeasureSpec, heightMeasureSpec);
                int itemHeight = childView.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = Math.max(minHeight, itemHeight);
                viewPager.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The local cache is read only while mUIEntity is null, so only the first call shows cached
     * components at once; every call then requests "1688_HOME" and a successful response is cached
     * and rebound, replacing the cached view.
     */
    private void requestTopUI() {
        if (mUIEntity == null) { // 判断有没有缓存
            mUIEntity = UICacheUtil.getAlibabaHomeUICache();
            if (mUIEntity != null) {
                bindUIRv();
            }
        }
        RequestUtils.getUI("1688_HOME", new HttpCallBack<UIEntity>() {
            @Override
            public void success(UIEntity t, String msg) {
                mUIEntity = t;
                if (mUIEntity != null) {
                    // A null response is not cached, and bindUIRv then keeps the current header.
                    UICacheUtil.saveAlibabaHomeUICACHE(mUIEntity);
                }
                bindUIRv();
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * Builds a new UIAdapter on each bind with this fragment's child fragment manager and
     * lifecycle, and lays the components out as a vertical list in the header.
     */
    private void bindUIRv() {
        if (mUIEntity != null) {
            UIAdapter adapter = new UIAdapter(getActivity());
            adapter.setFragmentManager(getChildFragmentManager());
            adapter.setLifecycle(getLifecycle());
            adapter.setData(mUIEntity.getComponents());
            rvTop.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvTop.setAdapter(adapter);
        }
    }

    private List<HaiTaoChannelEntity> channelEntityList;
    private HomePageTagAdapter homePageTagAdapter;
    private ViewPager2 mHomeTagVp;
    private int tagPosition = 0;

    private void initChannel() {
    }

    private void updateChannelView() {
    }
}
