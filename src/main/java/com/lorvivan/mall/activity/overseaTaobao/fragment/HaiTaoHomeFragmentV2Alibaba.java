/*
 * Builds a shopping home screen: a two-column staggered product grid whose header row holds a
 * banner slideshow and a paged strip of category tags, plus entry points for search, sharing,
 * customer service and image search. onViewCreated creates the header, adapter and dialog first
 * and then starts the network requests, because every response writes into the shared baseEntity,
 * results and header views. Paging state lives in beginPage. Refresh sets it back to 0 and
 * reloads. Load-more advances it and takes the next page from the cache singleton or, failing
 * that, from the network. A picked or captured photo travels through onActivityResult to
 * uploadImg, and the image address returned by the server opens the image search screen.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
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
import android.view.ViewOutlineProvider;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoChannelEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.util.AlibabaHomeCacheRequestUtil;
import com.lorvivan.mall.adapter.HomePageTagAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.LanguageUtilkt;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.SortHorizontalScrollBarSegmentation;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tao_bao_home_v2)
public class HaiTaoHomeFragmentV2Alibaba extends BusinessBaseFragment {

    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;

    /**
     * Zero-based page index sent with the product list request and used as the cache key. 0 is the
     * only value at which updateData clears the grid.
     */
    private int beginPage=0;
    /**
     * Page size, passed as a string to the product list request.
     */
    private String pageLimit = "40";
    /**
     * categoryId, filterType, keywork and sortType go unchanged into every product list request,
     * because nothing in this class assigns them again.
     */
    private String categoryId = "";
    /**
     * Chooses the entity type that noCacheRequestProduct parses a page into and the list that
     * updateData clears. It is also sent with the recommend request.
     */
    private String channel = "ALIBABA";
    private LayoutInflater mInflater;
    private String filterType = "NORMAL";
    private String keywork = "";

    /**
     * Inflated in onViewCreated and handed to the adapter as its header. It owns the banner, the
     * tag pager and the tag scrollbar.
     */
    private ViewGroup mHeader;
    private Banner mSlideshow;


    /**
     * A single holder shared by both update methods. They append into its lists and hand this same
     * object back to the adapter.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    private List<HaiTaoChannelEntity> channelEntityList;
    private HaiTaoTaoBaoHomeProductGridAdapter adapter;

    private static final String TAG = "HaiTaoHomeFragment";

    /**
     * Holds the last picture selector result. Each gallery pick replaces it rather than merging
     * into it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ActionSheetDialog dialogAvatar;
    private String sortType = "DESC";
    /**
     * Filled just before the camera intent starts, and read when the capture result comes back.
     */
    private String imagePath = "";//拍照后图片本地保存地址
    /**
     * Request code for the camera capture. onActivityResult matches it before uploading imagePath.
     */
    private static final int REQ_CODE = 0X01;

    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;

    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;

    /**
     * Runs on the main thread. A tag-click event jumps the grid back to its first position.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        if ("event_haitao_home_tag_click".equals(event.getEventType())) {
            rvProduct.scrollToPosition(0);
        }
    }

    /**
     * The header and its child views must be assigned before requestData runs, because the banner
     * and tag callbacks write into mSlideshow, tagScrollBar and mHomeTagVp.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mInflater = LayoutInflater.from(getActivity());
        // Inflated with a null parent because the adapter attaches it as a header row afterwards.
        mHeader = (ViewGroup) mInflater.inflate(R.layout.view_haitao_home_header_v3, null);
        mSlideshow = (Banner) mHeader.findViewById(R.id.home_slide);
        tagScrollBar = mHeader.findViewById(R.id.tag_scrollbar);
        mHomeTagVp = mHeader.findViewById(R.id.vp_home_tag_scroll);
        // When LanguageUtil.isZhLan() is true, the text hint (which opens search) is shown.
        // Otherwise only the icon is shown.
        if (LanguageUtil.isZhLan()) {
            ivSeaerchIcon.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
        } else {
            ivSeaerchIcon.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        }

        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(getActivity());
        adapter.setSearch(true);
        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);
        // Two spans. Orientation 1 is StaggeredGridLayoutManager.VERTICAL.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, 1);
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
        // Keeps up to 40 off-screen item views cached, the same number as one page in pageLimit.
        rvProduct.setItemViewCacheSize(40);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(layoutManager);
        rvProduct.setAdapter(adapter);

        initView();
        // requestData starts three independent requests (tags, banner and recommended products),
        // and their callbacks may arrive in any order.
        requestData();
        initChannel();
        requestHaiTaoConfig();
        initUploadDialog();
    }

    /**
     * Builds the action sheet that cameraClick shows. The switch below treats index 0 as the
     * capture flow and index 1 as the gallery flow, matching the order the two items are added.
     */
    private void initUploadDialog() {
        dialogAvatar = new ActionSheetDialog(getActivity());
        dialogAvatar.setTitle(getString(R.string.haitao_photo_text));
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int i, String text) {
                switch (i) {
                    case 1:
                        // From API 33 (TIRAMISU), gallery access needs READ_MEDIA_IMAGES, so the
                        // picker opens only once it is granted. On denial nothing happens.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{
                                            Manifest.permission.READ_MEDIA_IMAGES},
                                    new PermissionListener() {
                                        @Override
                                        public void onGranted() {
                                            // Single-image pick with no camera tile and no
                                            // preview. The result arrives in onActivityResult
                                            // under PictureConfig.CHOOSE_REQUEST.
                                            PictureSelector.create(HaiTaoHomeFragmentV2Alibaba.this)
                                                    .openGallery(SelectMimeType.ofImage())
                                                    .setImageEngine(GlideEngine.createGlideEngine())
                                                    .setMaxSelectNum(1)
                                                    .setMinSelectNum(1)
                                                    .setImageSpanCount(3)
                                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                                    .isDisplayCamera(false)
                                                    .isPreviewImage(false)
                                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                                        }

                                        @Override
                                        public void onDenied(List<String> deniedPermission) {

                                        }

                                    });
                        } else {
                            // Older releases open the same picker without a runtime permission
                            // request here.
                            PictureSelector.create(HaiTaoHomeFragmentV2Alibaba.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setMaxSelectNum(1)
                                    .setMinSelectNum(1)
                                    .setImageSpanCount(3)
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isDisplayCamera(false)
                                    .isPreviewImage(false)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }
                        break;
                    case 0:

                        requestPermissions(new String[]{Manifest.permission.CAMERA},
                                new PermissionListener() {
                                    @Override
                                    public void onGranted() {
                                        // A millisecond timestamp gives each capture its own file
                                        // name, unless two captures start within the same
                                        // millisecond.
                                        String fileName = System.currentTimeMillis() + ".jpg";
                                        // From API 30 (R) the photo goes into the app's own
                                        // pictures directory. Earlier releases write to the root
                                        // of shared external storage.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                            imagePath = App.getInstance().getExternalFilesDir(
                                                    Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
                                        } else {
                                            imagePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                                        }
                                        File file = new File(imagePath);


                                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                        // The camera app writes into this file through the Uri
                                        // from CaptureUtil, so imagePath names the photo once
                                        // RESULT_OK comes back.
                                        intent.putExtra(MediaStore.EXTRA_OUTPUT, CaptureUtil.getUriForFile(activity, file));

                                        startActivityForResult(intent, REQ_CODE);
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermission) {

                                    }
                                });

                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });


    }


    /**
     * beginPage is advanced before the cache lookup, so the cache key is the page being asked for.
     * For example, after the first page has loaded, beginPage goes from 0 to 1 and getCache("1")
     * is tried.
     */
    private void initView() {

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                beginPage += 1;
                List<AlibabaProductEntity> cache = AlibabaHomeCacheRequestUtil.getInstance().getCache(String.valueOf(beginPage));
                if (cache == null) {
                    noCacheRequestProduct();
                } else {
                    // On a cache hit the network is skipped and the cached page is appended
                    // directly.
                    refreshLayout.finishLoadMore(-1);
                    updateAlibabaList(cache);
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh rewinds to page 0, so the recommend callback's updateData clears the
                // grid before the fresh items are appended. Load-more is switched back on at the
                // same time.
                resetPage();
                requestData();
                refreshLayout.setEnableLoadMore(true);
            }
        });

    }

    private void resetPage() {
        beginPage = 0;
    }

    /**
     * Fetches page beginPage from the network, parses the response's list field according to the
     * channel, and appends it. After parsing, it passes the current page to the cache singleton's
     * preRequestData, which fills the cache that a later load-more reads.
     */
    private void noCacheRequestProduct() {
        RequestUtils.getHaiTaoProductList2(String.valueOf(beginPage), categoryId, channel, filterType, keywork, pageLimit, sortType, false, "", new HttpCallBack<String>() {
            @Override
            public void success(String json, String message) {
                // The load-more indicator is closed before parsing, so it stops even if parsing
                // throws.
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if ("TAOBAO".equals(channel)) {
                        List<TaoBaoProductEntity> list = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoProductEntity.class);
                        if (list != null) {
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setUseGUOLIANGHome(true);
                            }
                        }
                        updateTaoBaoList(list);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> list = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(list);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d(TAG, "success: " + json);
                AlibabaHomeCacheRequestUtil.getInstance().preRequestData(beginPage);
            }

            @Override
            public void failure(String s, String message) {
                // Stops both indicators and shows the message the server returned.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                showToast(message);
            }
        });
    }

    @Event(R.id.back_image)
    private void testBack(View view) {
        finish();
    }

    @Event(R.id.iv_customer_service)
    private void startCustomer(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    /**
     * The share link comes from Constant.HAITAO_HOME_SHARE_URL, which requestHaiTaoConfig fills at
     * startup. If it is still empty, the config is fetched here, both share addresses are stored,
     * and the share screen opens from inside that callback.
     */
    @Event(R.id.share_post)
    private void share(View view) {
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String json, String message) {
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        JSONObject data = jsonObject.optJSONObject("data");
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
            // With the address already known, the share title is chosen by
            // LanguageUtilkt.isZhLan(). The fetch branch above uses one fixed title instead.
            if (LanguageUtilkt.isZhLan()) {
                share.setTitle("Smile Shop | 海外淘");
            } else {
                share.setTitle("Smile Shop | Oversea Store");
            }

            share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
            NavigationHelper.getInstance().startHaiTaoShareActivity(share);
        }
    }

    /**
     * Three result sources lead to uploadImg: the camera capture (REQ_CODE with RESULT_OK, using
     * imagePath), a result carrying IDCardCamera.RESULT_CODE for request 257, and the picture
     * selector's CHOOSE_REQUEST. An exception in any branch ends the method with no further
     * action.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {

            if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
                if (requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {
                    uploadImg(imagePath);
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {

                String path = IDCardCamera.getImagePath(data);

                if (requestCode == 257 && !TextUtils.isEmpty(path)) {
                    uploadImg(path);
                }
            }

            // Checked separately from the if/else above, so the selector result is tested even
            // after one of the first two branches has run.
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // 图片、视频、音频选择结果回调
                selectList = PictureSelector.obtainSelectorList(data);

                // Only the first selection is used, and its real path is uploaded.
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
     * Shows the sheet built in initUploadDialog. dialogAvatar is assigned in onViewCreated.
     */
    @Event(R.id.iv_camera)
    private void cameraClick(View view) {
        dialogAvatar.show();
    }

    private ViewPager2 mHomeTagVp;
    private SortHorizontalScrollBarSegmentation tagScrollBar;

    @Event(R.id.backImage)
    private void backClick(View view) {
        finish();
    }

    /**
     * Only the recommend callback clears and refills the grid, through updateData, which clears
     * only while beginPage is 0. The tag and banner callbacks touch only the header.
     */
    private void requestData() {
        RequestUtils.getHaiTaoHomeTag("HAITAO_TWO_LEVEL_CATEGORY", new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> list, String message) {
                if (list != null && list.size() > 0) {
                    if (results.size() > 0) {
                        results.clear();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        results.add(list.get(i));
                    }
                    // Pads the tags with empty Category objects until the count is a multiple of
                    // 4, so 10 tags become 12.
                    while (results.size() % 4 != 0) {
                        results.add(new Category());
                    }
                    initHomeTag();
                }
            }
        });
        RequestUtils.requestBannerForAlibaba(new HttpCallBack<List<Adver>>() {
            @Override
            public void success(List<Adver> list, String message) {
                ArrayList<String> listPath = new ArrayList<>();
                for (Adver adver : list
                ) {
                    listPath.add(adver.getImage());
                }
                // The banner gets rounded corners of radius 20 px by being clipped to its outline.
                mSlideshow.setClipToOutline(true);
                mSlideshow.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        int curveRadius = 20;
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), curveRadius);
                    }
                });
                mSlideshow.setDelayTime(3000);
                mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                mSlideshow.setImages(listPath);
                mSlideshow.start();
                mSlideshow.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // Fast repeated taps are ignored. The tap position indexes the same list
                        // the images were built from, so image i always opens ad i after being
                        // logged with its jump type, name and value.
                        if (StringUtil.isFastDoubleClick()) {
                            return;
                        }
                        Adver adver = list.get(position);
                        Map<String, String> m = new HashMap<>();
                        m.put("jumptype", adver.getJumpType());
                        m.put("name", adver.getName());
                        m.put("param1", adver.getJumpValue());
                        m.put("param2", "");
                        EventUtils.logEvent(getContext(), "APP首页轮播图-" + adver.getName(), m);
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                });
            }
        });
        RequestUtils.getHaiTaoHomeRecommed(channel, new HttpCallBack<List<AlibabaProductEntity>>() {
            @Override
            public void success(List<AlibabaProductEntity> list, String json) {
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setUsePengFeiHome(true);
                    }
                }
                // This also ends a pull-to-refresh, since onRefresh leads back to this request.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // updateData must run before the append. On page 0 it clears the old items first,
                // so swapping the two calls would wipe the new page.
                updateData();
                updateAlibabaList(list);
            }
        });
    }

    private HomePageTagAdapter homePageTagAdapter;

    /**
     * Shared by both tag requests and by initHomeTag. It is cleared and refilled only on a
     * non-empty response, so a null or empty response keeps the previous tags.
     */
    ArrayList<Category> results = new ArrayList<>();
    /**
     * Page index last reported by onPageScrolled.
     */
    private int tagPosition = 0;

    /**
     * Bound to the text hint, which is visible only when isZhLan was true at view creation.
     */
    @Event(R.id.tv_search_hint)
    private void startSearchActivity(View view) {
        NavigationHelper.getInstance().startAlibabaSearchActivity();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When a hide/show brings the fragment back, onResume is called directly so the tags
        // reload the same way they do on a real resume.
        if (!hidden) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same tag request as in requestData, so the tags are fetched again each time the
        // screen resumes.
        RequestUtils.getHaiTaoHomeTag("HAITAO_TWO_LEVEL_CATEGORY", new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> list, String message) {
                if (list != null && list.size() > 0) {
                    if (results.size() > 0) {
                        results.clear();
                    }
                    for (int i = 0; i < list.size(); i++) {
                        results.add(list.get(i));
                    }
                    while (results.size() % 4 != 0) {
                        results.add(new Category());
                    }
                    initHomeTag();
                }
            }
        });
    }

    /**
     * Walks results and creates a page fragment with results1 and its page number each time i % 8
     * == 7. A final page is added after the loop unless the last tag already ended a page. For
     * example, 12 tags give a page at i == 7 and one more after the loop, 2 pages in total. 16
     * tags give pages at i == 7 and i == 15, and isAdd prevents a third.
     */
    private void initHomeTag() {
        int totalNum = results.size();
        List<Fragment> list = new ArrayList<>();
        // true when the last tag already closed a full page
        boolean isAdd = false;
        int totalPage = 0;
        ArrayList<Category> results1 = new ArrayList<>();
        ArrayList<ArrayList<Category>> tagLists = new ArrayList<>();
        for (int i = 0; i < totalNum; i++) {
            results1.add(results.get(i));
            if (i % 8 == 7) {
                list.add(HaiTaoAlibabaHomeTagFragment.newInstance(results1, totalPage));
                tagLists.add(results1);
                totalPage++;
                if (i == totalNum - 1) {
                    isAdd = true;
                }
            }
        }
        if (!isAdd) {
            list.add(HaiTaoAlibabaHomeTagFragment.newInstance(results1, totalPage));
            tagLists.add(results1);
        }
        // With more than one page, the scrollbar's total range is (pager width - 1) times the
        // number of gaps between pages. For example, a 1080 px pager with 3 pages gives 1079 * 2 =
        // 2158.
        if (list.size() > 1) {
            tagScrollBar.setVisibility(View.VISIBLE);
            // post defers the call until the pager has been laid out, so getWidth() returns its
            // measured width.
            mHomeTagVp.post(() -> tagScrollBar.setTotalScrollWidth(
                    (mHomeTagVp.getWidth() - 1) * (list.size() - 1)
            ));
            mHomeTagVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    tagPosition = position;
                    // Puts the scroll position on the same scale as the range above. For example,
                    // page 1 with a 300 px offset on a 1080 px pager gives 1079 + 300 = 1379.
                    tagScrollBar.setCurrentValue(
                            (tagPosition * (mHomeTagVp.getWidth() - 1)) + positionOffsetPixels
                    );
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    tagScrollBar.setCurrentPage(position);
                    // Resizes the pager to the selected page's measured height, never below 200
                    // dp.
                    setViewPagerHeight(mHomeTagVp, position, DisplayUtil.dip2px(200));
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
        } else {
            tagScrollBar.setVisibility(View.GONE);
        }
        tagScrollBar.setPageCount(list.size());
        // 30 dp per page plus 10 dp between neighbouring pages, converted by dip2px. For example,
        // 3 pages give 3*30 + 2*10 = 110 dp.
        tagScrollBar.setWidth(list.size() * DisplayUtil.dip2px(30) + (list.size() - 1) * DisplayUtil.dip2px(10));
        tagScrollBar.setTagClickListener(new SortHorizontalScrollBarSegmentation.OnTagClickListener() {
            @Override
            public void onTagClick(int index) {
                mHomeTagVp.setCurrentItem(index);
            }
        });

        // If an adapter already exists and the page count is unchanged, it is reused: each tag
        // fragment receives its page through setTags and re-runs initTag. Otherwise, including the
        // first call, a new adapter built from list is set on the pager.
        if (homePageTagAdapter != null
                && (homePageTagAdapter == null
                || tagLists.size() == homePageTagAdapter.getFragments().size())) {
            for (int i = 0; i < homePageTagAdapter.getFragments().size(); i++) {
                if (homePageTagAdapter.getFragments().get(i) instanceof HaiTaoAlibabaHomeTagFragment) {
                    HaiTaoAlibabaHomeTagFragment fragment = (HaiTaoAlibabaHomeTagFragment) homePageTagAdapter.getFragments().get(i);
                    if (i < tagLists.size()) {
                        fragment.setTags(tagLists.get(i));
                        fragment.initTag();
                    }
                }
            }
        } else {
            homePageTagAdapter = new HomePageTagAdapter(getChildFragmentManager(), getLifecycle(), list);
            mHomeTagVp.setAdapter(homePageTagAdapter);
        }
    }

    /**
     * Uses the theme color for a checked label and the normal color otherwise.
     */
    private void updateFilterStatus2(TextView tv, boolean isCheck) {
        if (isCheck) {
            tv.setTextColor(getResources().getColor(R.color.color_theme_color));
        } else {
            tv.setTextColor(getResources().getColor(R.color.color_new_normal_color));
        }
    }


    /**
     * Acts only on page 0. It clears the current channel's list and redraws, so later pages are
     * appended without clearing.
     */
    private void updateData() {
        if (beginPage == 0) {
            if (baseEntity != null) {
                switch (channel) {
                    case "TAOBAO":
                        baseEntity.getTaoBaoProductEntity().clear();
                        break;
                    case "ALIBABA":
                        baseEntity.getAlibabaProductEntities().clear();
                        break;
                }
            }
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    private void updateTaoBaoList(List<TaoBaoProductEntity> list) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        // Worked example: with 40 items already present and 40 appended, the call below becomes
        // notifyItemRangeChanged(41, 80).
        baseEntity.getTaoBaoProductEntity().addAll(list);
        if (adapter != null) {
            adapter.setType("TAOBAO");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyItemRangeChanged(baseEntity.getTaoBaoProductEntity().size() - list.size() + 1, baseEntity.getTaoBaoProductEntity().size());
        }
    }

    private void updateAlibabaList(List<AlibabaProductEntity> list) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        // Appends and then redraws the whole adapter, header row included, since the grid reads
        // from the same baseEntity.
        baseEntity.getAlibabaProductEntities().addAll(list);
        if (adapter != null) {
            adapter.setType("ALIBABA");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyDataSetChanged();
        }
    }

    private void initChannel() {
    }

    private void updateChannelView() {
    }

    /**
     * Stores both share addresses from the config's data object into static Constant fields.
     * share() reads them, and every instance in the process sees the same values.
     */
    private void requestHaiTaoConfig() {
        RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
            @Override
            public void success(String json, String message) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    JSONObject data = jsonObject.optJSONObject("data");
                    Constant.HAITAO_HOME_SHARE_URL = data.optString("h5WebUrl");
                    Constant.HAITAO_PRODUCT_SHARE_URL = data.optString("h5WebProductUrl");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * Shows the progress dialog and uploads the file at path. On success it opens image search
     * with the image field of the first element of the response's list array. A parse failure,
     * such as a missing or empty list, shows the upload-failed toast instead. The dialog is
     * dismissed in each callback and again in onFinished.
     */
    public void uploadImg(String path) {
        if (!TextUtils.isEmpty(path)) {
            ProgressDialogHelper.get().show();
            RequestUtils.uploadImageToServiceLocal(getActivity(), path, new org.xutils.common.Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String json) {
                    ProgressDialogHelper.get().dismiss();
                    try {

                        JSONObject datasObj = new JSONObject(json);
                        JSONArray listArray = datasObj.getJSONArray("list");
                        JSONObject obj = (JSONObject) listArray.get(0);
                        String image = obj.optString("image");
                        NavigationHelper.getInstance().startAlibabaImgSearchActivity(image);
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(R.string.upload_fail);
                    }


                }

                @Override
                public void onError(Throwable arg0, boolean arg1) {

                    ProgressDialogHelper.get().dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(org.xutils.common.Callback.CancelledException arg0) {

                    ProgressDialogHelper.get().dismiss();
                }

                @Override
                public void onFinished() {

                    ProgressDialogHelper.get().dismiss();
                }
            });

        } else {
            // An empty path never starts an upload, only shows this toast.
            showToast(R.string.upload_empty);
        }
    }

    /**
     * ViewPager2's first child is its internal RecyclerView, so the page at index is looked up
     * through its layout manager. That page is measured at the pager's exact width with unbounded
     * height, and the pager's height becomes the larger of the measured height and the given
     * minimum. For example, a 450 px page against a 600 px minimum keeps 600. If the page is not
     * laid out yet, the height is left unchanged.
     */
    private void setViewPagerHeight(ViewPager2 viewPage, int index, int height) {
        RecyclerView recyclerView = (RecyclerView) viewPage.getChildAt(0);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager != null) {
            View view = layoutManager.findViewByPosition(index);
            if (view != null) {
                view.measure(View.MeasureSpec.makeMeasureSpec(viewPage.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                ViewGroup.LayoutParams layoutParams = viewPage.getLayoutParams();
                layoutParams.height = Math.max(height, view.getMeasuredHeight());
                viewPage.setLayoutParams(layoutParams);
            }
        }
    }

}
