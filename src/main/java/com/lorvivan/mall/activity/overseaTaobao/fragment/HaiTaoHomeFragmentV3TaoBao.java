/*
 * Shows a Taobao product grid under a header of server-configured UI components, with load-more
 * paging, pull-to-refresh, sharing, and image upload for picture search. onViewCreated builds the
 * header and grid adapter, then starts the top-UI, recommendation and config requests. Paging
 * state lives in beginPage, and every product list that arrives is appended to baseEntity, which
 * the adapter reads. Load more checks TaoBaoHomeCacheRequestUtil for the next page before going to
 * the network, and refresh resets to page 0 so updateData empties the list before new items are
 * appended. Photos from the camera or gallery come back through onActivityResult to uploadImg,
 * whose response opens image search.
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

/**
 * The ViewInject fields and Event methods below refer to view ids in this layout.
 */
@ContentView(R.layout.fragment_tao_bao_home_v2)
public class HaiTaoHomeFragmentV3TaoBao extends BusinessBaseFragment {

    /**
     * Used only for the success log in noCacheRequestProduct.
     */
    private static final String TAG = "HaiTaoHomeFragment";

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Inflated in onViewCreated and attached to the product adapter as its header, so product
     * positions start at 1. It also holds rvTop.
     */
    private ViewGroup mHeader;

    private RecyclerView rvTop;

    /**
     * Filled first from UICacheUtil's cache and then replaced by the network response; bindUIRv
     * only builds the header list when it is non-null.
     */
    private UIEntity mUIEntity;

    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;

    private HomePageTagAdapter homePageTagAdapter;

    private ViewPager2 mHomeTagVp;

    private HaiTaoTaoBaoHomeProductGridAdapter adapter;
    /**
     * Index of the last loaded page. 0 is the first page, which updateData treats as a reset;
     * onLoadMore increments it before asking for a page, and a failed request decrements it back.
     */
    private int beginPage = 0;
    /**
     * Sent as the page size of each product request.
     */
    private String pageLimit = "40";
    private String categoryId = "";
    /**
     * Selects how noCacheRequestProduct parses a response and which list updateData clears.
     * "TAOBAO" and "ALIBABA" are the only values checked.
     */
    private String channel = "TAOBAO";
    private String filterType = "NORMAL";
    private String keywork = "";
    private List<HaiTaoChannelEntity> channelEntityList;
    /**
     * Accumulates the products of every loaded page for both channels; the update methods append
     * to it and hand it to the adapter.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();

    //图片选择
    private List<LocalMedia> selectList = new ArrayList<>();

    private LayoutInflater mInflater;
    /**
     * Request code of the system camera capture, matched in onActivityResult.
     */
    private static final int REQ_CODE = 1;
    /**
     * Sent unchanged as the sort order of each product request.
     */
    private String sortType = "DESC";


    /**
     * Built in initUploadDialog at the end of onViewCreated and shown by cameraClick.
     */
    private ActionSheetDialog dialogAvatar;

    /**
     * Set to the capture file's path just before the camera intent is sent. onActivityResult
     * uploads this path, because the camera writes there.
     */
    private String imagePath = "";

    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;

    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;

    ArrayList<Category> results = new ArrayList<>();

    private int tagPosition = 0;

    /**
     * Runs on the main thread. When the home tag click event arrives, the grid jumps back to
     * position 0, which is the header.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType eventType) {
        if ("event_haitao_home_tag_click".equals(eventType.getEventType())) {
            rvProduct.scrollToPosition(0);
        }
    }

    private void initChannel() {
    }

    private void updateChannelView() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getActivity());
        // Inflated without a parent so the adapter can attach it as a header view rather than
        // adding it to a container.
        mHeader = (ViewGroup) mInflater.inflate(R.layout.view_haitao_home_header_v3, null);
        rvTop = mHeader.findViewById(R.id.rv_top);
        requestTopUI();
        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(getActivity());
        adapter.setSearch(true);
        // updateTaoBaoList adds one to inserted positions to account for this header.
        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);

        // Chinese-language users get the text hint; other languages get only the search icon.
        if(LanguageUtil.isZhLan()) {
            ivSeaerchIcon.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
        }else {
            ivSeaerchIcon.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        }

        // Two columns laid out vertically, with items of varying height.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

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
        // Keeps up to 40 off-screen item views, the same number as pageLimit.
        rvProduct.setItemViewCacheSize(40);
        rvProduct.setHasFixedSize(true);

        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setAdapter(adapter);
        initView();
        // beginPage is 0 at this point, so updateData clears the list before the recommendations
        // are appended.
        requestData();
        initChannel();
        // Fills the share URLs early so that share() can skip its own config request.
        requestHaiTaoConfig();
        initUploadDialog();
    }


    /**
     * Sets up a two-item sheet. Position 0 is the camera and position 1 is the gallery, matching
     * the order in which the items are added.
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

                                // A millisecond timestamp keeps the names of successive captures
                                // apart.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                //用于保存调用相机拍照后所生成的文件
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    // From Android 11 the file goes in the app's own external
                                    // pictures directory; older versions use the external storage
                                    // root.
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory()
                                            + "/" + fileName;
                                }
                                File saveFile = new File(imagePath);
                                //跳转到调用系统相机
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera saves the photo to this Uri instead of returning it
                                // in the result Intent.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, CaptureUtil.getUriForFile(activity, saveFile));
                                startActivityForResult(intent, REQ_CODE);
                            }

                            @Override
                            public void onDenied(List<String> deniedList) {
                            }
                        });


                        break;
                    case 1:
                        // Android 13 and later need READ_MEDIA_IMAGES before the gallery opens;
                        // older versions open it without a request here.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Exactly one image, with no camera tile and no preview. The
                                    // result comes back to onActivityResult under CHOOSE_REQUEST.
                                    PictureSelector.create(HaiTaoHomeFragmentV3TaoBao.this)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1).setMinSelectNum(1)
                                            .setImageSpanCount(3)
                                            .setSelectionMode(SelectModeConfig.SINGLE)
                                            .isDisplayCamera(false)
                                            .isPreviewImage(false)
                                            .forResult(PictureConfig.CHOOSE_REQUEST);
                                }

                                @Override
                                public void onDenied(List<String> deniedList) {

                                }
                            });
                        }else {
                            // Built from the fragment, as in the Android 13+ branch, so the result
                            // reaches this fragment's onActivityResult.
                            PictureSelector.create(HaiTaoHomeFragmentV3TaoBao.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(1).setMinSelectNum(1)
                                    .setImageSpanCount(3)
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isDisplayCamera(false)
                                    .isPreviewImage(false)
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

    private void initView() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // The page is advanced before the lookup, so the key asked for is the next page.
                // For example, after the first page beginPage goes from 0 to 1 and the cache is
                // read with key "1".
                beginPage += 1;
                // The key is the page number as a string. A null result means that page is not
                // cached, so it is fetched from the network.
                List<TaoBaoProductEntity> taoBaoProductEntities = TaoBaoHomeCacheRequestUtil.getInstance().getCache(String.valueOf(beginPage));
                if (taoBaoProductEntities == null) {
                    noCacheRequestProduct();
                } else {
                    refreshLayout.finishLoadMore(-1);
                    updateTaoBaoList(taoBaoProductEntities);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Back to page 0, so updateData empties the grid when requestData answers. The top
                // UI reloads too, and load more is re-enabled.
                resetPage();
                requestData();
                requestTopUI();
                refreshLayout.setEnableLoadMore(true);
            }
        });
    }


    private void resetPage() {
        beginPage = 0;
    }

    private void noCacheRequestProduct() {
        // Fetches page beginPage with the current category, channel, filter, keyword, size and
        // sort.
        RequestUtils.getHaiTaoProductList2(String.valueOf(beginPage), categoryId, channel, filterType, keywork, pageLimit, sortType, false, "", new HttpCallBack<String>() {
            @Override
            public void success(String content, String callbackCode) {
                // Ends the loading footer before parsing, so it stops even when parsing fails.
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    if ("TAOBAO".equals(channel)) {
                        // Products are read from the response's "list" field. Each one is flagged
                        // with setUseGUOLIANGHome before it is appended.
                        List<TaoBaoProductEntity> entities = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoProductEntity.class);
                        if (entities != null) {
                            for (int i = 0; i < entities.size(); i++) {
                                entities.get(i).setUseGUOLIANGHome(true);
                            }
                        }
                        updateTaoBaoList(entities);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> entities = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(entities);
                    }
                } catch (JSONException e) {
                    // A malformed response is reported through failure().
                    failure(e.getMessage(), callbackCode);
                    // Stops here after failure() has rolled the page back, so no prefetch starts
                    // from a page that was not loaded.
                    return;
                }
                Log.d(TAG, "success: " + content);
                // Passes the page just loaded to the cache helper, whose cache onLoadMore checks
                // before the network.
                TaoBaoHomeCacheRequestUtil.getInstance().preRequestData(beginPage);
            }

            @Override
            public void failure(String error, String callbackCode) {
                // Undoes onLoadMore's increment so that the next attempt asks for the same page.
                // For example, if page 3 fails, beginPage returns to 2 and the next load more
                // requests page 3 again.
                beginPage -= 1;
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                showToast(error);
            }
        });
    }

    @Event(value = R.id.tv_back)
    private void testBack(View view){
        finish();
    }

    @Event(value = R.id.tv_contact)
    private void startCustomer(View view){
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again after being hidden, it goes through onResume, which
        // here does only the base class's work.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Event(R.id.iv_share_icon)
    private void share(View view) {
        // An empty URL means the config has not arrived yet, or it lacked h5WebUrl, so the config
        // is fetched first and sharing starts from its response.
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String jsonData, String callbackCode) {
                    try {
                        JSONObject jsonObject = new JSONObject(jsonData);
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Without a "data" object no share screen opens.
                        if (data == null) {
                            return;
                        }

                        // Storing both URLs means later taps take the direct branch below.
                        Constant.HAITAO_HOME_SHARE_URL = data.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = data.optString("h5WebProductUrl");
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

            // The share title follows the app language.
            if (LanguageUtilkt.isZhLan()) {
                share.setTitle("Smile Shop | 海外淘");
            } else {
                share.setTitle("Smile Shop | Oversea Store");
            }
            share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
            NavigationHelper.getInstance().startHaiTaoShareActivity(share);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The camera writes to imagePath, which was
            // fixed before the capture intent was sent, so the returned Intent is not read.
            if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath) && requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {
                    //上传图片
                    uploadImg(imagePath);
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {
                // idcard cardOrientation customize
                String imagePath = IDCardCamera.getImagePath(data);
                // An IDCardCamera result carries its own path in the Intent and is accepted only
                // with request code 257.
                if (!TextUtils.isEmpty(imagePath) && requestCode == 257 && !TextUtils.isEmpty(imagePath)) {
                    uploadImg(imagePath);
                }
            }
            // This is checked separately from the camera branches above, so it depends only on the
            // request code and the result.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
                // 图片选择
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // Replaces the list with the picker's selection; only the first entry is used.
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {
                    File file = new File(selectList.get(0).getRealPath());
                    Uri imageUri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(imageUri + "----" + file.getPath());
                    // The real file path of the chosen image is what gets uploaded.
                    uploadImg(selectList.get(0).getRealPath());
                }
            }
        }catch (Exception e) {
            // Any exception while reading a result ends the handling with no upload and no
            // message.
            return;
        }

    }

    @Event(value = R.id.iv_camera_icon)
    private void cameraClick(View view) {
        // Opens the camera and gallery sheet built in initUploadDialog.
        dialogAvatar.show();
    }

    @Event(value = R.id.back)
    private void backClick(View view) {
        finish();
    }

    private void requestData() {
        // Always asks for the TAOBAO recommendations, whatever the channel field holds, and marks
        // each entity with setUsePengFeiHome.
        RequestUtils.getHaiTaoHomeRecommed("TAOBAO", new HttpCallBack<List<TaoBaoProductEntity>>() {
                    @Override
                    public void success(List<TaoBaoProductEntity> entities, String callbackCode) {
                        if (entities != null) {
                            for (int i = 0; i < entities.size(); i++) {
                                entities.get(i).setUsePengFeiHome(true);
                            }
                        }
                        // Both indicators are stopped, because this request answers both the first
                        // load and pull-to-refresh.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        // Clearing comes before appending. Otherwise a refresh would add its items
                        // after the old ones.
                        updateData();
                        updateTaoBaoList(entities);

                    }

                });


    }

    @Event(R.id.iv_search_icon)
    private void startSearchActivity(View view) {
        NavigationHelper.getInstance().startTaoBaoImgSearchActivity();
    }

    private void updateFilterStatus2(TextView v, boolean isFilter) {
        // A filter that is on gets the theme colour; one that is off gets the normal text colour.
        if (isFilter) {
            v.setTextColor(getResources().getColor(R.color.color_theme_color));
        } else {
            v.setTextColor(getResources().getColor(R.color.color_new_normal_color));

        }
    }

    private void updateData() {
        // Acts only on page 0. It empties the list for the current channel and redraws the grid.
        // For example, after a refresh of a grid holding 80 items, the grid is empty until
        // updateTaoBaoList appends the new page.
        if (beginPage == 0) {
            if (baseEntity != null) {
                if(channel.equals("TAOBAO")) {
                    baseEntity.getTaoBaoProductEntity().clear();
                }else if(channel.equals("ALIBABA")) {
                    baseEntity.getAlibabaProductEntities().clear();
                }
            }
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends a page of Taobao products to baseEntity and tells the adapter only about the
     * inserted range, so the rows already shown are not rebound.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> taoBaoProductEntities) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        // A null list is ignored. requestData and noCacheRequestProduct both pass a
        // parsed list straight through without replacing null.
        if (taoBaoProductEntities == null) {
            return;
        }
        // Items from earlier pages stay, so each page extends the grid.
        baseEntity.getTaoBaoProductEntity().addAll(taoBaoProductEntities);
        if (adapter != null) {
            // Tells the adapter which of baseEntity's lists to display.
            adapter.setType("TAOBAO");
            adapter.setBaseEntity(baseEntity);
            // Positions are offset by one because the adapter's header view sits at position 0.
            // Example: with 40 items already present and 40 new ones, the range starts at 41. The
            // second argument is the number of new items, so the range covers only the new
            // items.
            adapter.notifyItemRangeInserted(baseEntity.getTaoBaoProductEntity().size() - taoBaoProductEntities.size() + 1, taoBaoProductEntities.size());
        }
    }

    /**
     * Appends a page of Alibaba products. Unlike the Taobao path, it redraws the whole grid.
     */
    private void updateAlibabaList(List<AlibabaProductEntity> taoBaoProductEntities) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getAlibabaProductEntities().addAll(taoBaoProductEntities);
        if (adapter != null) {
            adapter.setType("ALIBABA");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Stores the home and product share URLs in Constant's static fields, where share() reads
     * them.
     */
    private void requestHaiTaoConfig() {
        RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
            @Override
            public void success(String jsonData, String callbackCode) {
                try {
                    JSONObject jsonObject = new JSONObject(jsonData);
                    // optJSONObject returns null if "data" is missing. That case is skipped,
                    // because the JSONException catch does not cover a NullPointerException.
                    JSONObject data = jsonObject.optJSONObject("data");
                    if (data == null) {
                        return;
                    }

                    // optString yields an empty string when a key is missing. In that case share()
                    // will request the config again.
                    Constant.HAITAO_HOME_SHARE_URL = data.optString("h5WebUrl");
                    Constant.HAITAO_PRODUCT_SHARE_URL = data.optString("h5WebProductUrl");

                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * An empty path only shows the upload_empty toast. Otherwise a progress dialog covers the
     * upload, and a successful response opens image search with the server's image URL.
     */
    public void uploadImg(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            ProgressDialogHelper.get().show();
            RequestUtils.uploadImageToServiceLocal(getActivity(), filePath, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    // Every callback dismisses the dialog, and onFinished dismisses it as well, so
                    // the dialog is closed on every outcome.
                    ProgressDialogHelper.get().dismiss();
                    try {
                        // Expects a "list" array whose first object holds "image". A missing key
                        // or an empty array throws, which shows upload_fail.
                        JSONArray jsonArray = new JSONObject(result).getJSONArray("list");
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        String imagePath = jsonObject.optString("image");
                        //调到淘宝搜索
                        NavigationHelper.getInstance().startTaoBaoImgSearchActivity(imagePath);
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
            showToast(R.string.upload_empty);
        }
    }


    /**
     * Child 0 of a ViewPager2 is its internal RecyclerView. The page at position is measured at
     * the pager's exact width with unlimited height, and the larger of that and maxHeight becomes
     * the pager's height, so maxHeight acts as a floor. For example, with a measured height of 300
     * and maxHeight 500, the pager is set to 500.
     */
    private void setViewPagerHeight(ViewPager2 viewPager, int position, int maxHeight) {
        // 获取ViewPager2的实际高度
        int viewPagerHeight = 0;

        RecyclerView recyclerView = (RecyclerView) viewPager.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(position);
            // A page that is not laid out yet has no view, and the height is left unchanged.
            if (view != null) {
                // 设置View的宽度为ViewPager2的宽度
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(viewPager.getWidth(), View.MeasureSpec.EXACTLY);

                // 设置View的高度为WRAP_CONTENT
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                view.measure(widthMeasureSpec, heightMeasureSpec);


                viewPagerHeight = view.getMeasuredHeight();

                // 设置ViewPager2的高度为View的高度
                ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                layoutParams.height = Math.max(maxHeight, viewPagerHeight);
                viewPager.setLayoutParams(layoutParams);
            }
        }
    }


    private void requestTopUI() {
        // The cache is read only while nothing is loaded. On a refresh mUIEntity is already set,
        // so only the network result is used.
        if (mUIEntity == null) {
            mUIEntity = UICacheUtil.getTaoBaoHomeUICache();
            if (mUIEntity != null) {
                bindUIRv();
            }
        }

        RequestUtils.getUI("TAOBAO_HOME", new HttpCallBack<UIEntity>() {
            @Override
            public void success(UIEntity entity, String callbackCode) {
                mUIEntity = entity;
                if (mUIEntity != null) {
                    // Only a non-null response is cached. bindUIRv ignores a null one, so the
                    // header keeps its current content.
                    UICacheUtil.saveTaoBaoHomeUICACHE(mUIEntity);
                }
                bindUIRv();

            }

            @Override
            public void failure(String error, String callbackCode) {
                // On failure the header keeps whatever was bound from the cache or an earlier
                // response.
                showToast(error);
            }
        });
    }

    /**
     * Builds a fresh UIAdapter for each binding. It passes the adapter this fragment's child
     * FragmentManager and Lifecycle, and lists the components vertically in the header.
     */
    private void bindUIRv() {
        if (mUIEntity != null) {

            UIAdapter adapte = new UIAdapter(getActivity());
            adapte.setFragmentManager(getChildFragmentManager());
            adapte.setLifecycle(getLifecycle());
            adapte.setData(mUIEntity.getComponents());

            rvTop.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvTop.setAdapter(adapte);
        }
    }


}
