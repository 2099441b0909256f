/*
 * Runs a storefront home screen. The screen has a header holding a banner carousel and a paged
 * grid of category tags, and below it a two-column product grid with pull-to-refresh and load-more
 * paging. It also lets the user take or pick a photo, uploads it, and opens image search with the
 * returned URL. onViewCreated builds the header and adapter, then requestData fires three
 * independent requests; the product reply clears the shared baseEntity on page zero and then
 * appends to it. Load-more advances beginPage and reads that page from a singleton cache, falling
 * back to the network. The tag list is fetched again on every onResume and rebuilt by initHomeTag.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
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
import com.lorvivan.mall.activity.overseaTaobao.util.TaoBaoHomeCacheRequestUtil;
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

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_tao_bao_home_v2)
public class HaiTaoHomeFragmentV2TaoBao extends BusinessBaseFragment {

    private static final String TAG = "HaiTaoHomeFragment";

    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    /**
     * Zero-based page index. It is sent as a string with each product request; updateData clears
     * the list only while it is 0, load-more increments it before fetching, and resetPage sets it
     * back to 0.
     */
    private int beginPage = 0;
    /**
     * Page size is kept as a string because the request helper and the cache both take string
     * arguments.
     */
    private String pageLimit = "40";
    private String categoryId = "";
    /**
     * Chooses which entity type the product reply is parsed into, and which list in baseEntity
     * updateData clears; only the two quoted channel values are handled anywhere in this class.
     */
    private String channel = "TAOBAO";
    private String filterType = "NORMAL";
    private String keywork = "";
    /**
     * Accumulates every loaded product across pages; the adapter renders from this object, so it
     * must be appended to, not replaced, between pages.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    private HaiTaoTaoBaoHomeProductGridAdapter adapter;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout refreshLayout;
    private LayoutInflater mInflater;
    private ViewGroup mHeader;
    private Banner mSlideshow;
    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;
    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;
    /**
     * Holds the gallery selection from the last CHOOSE_REQUEST result; it is replaced wholesale in
     * onActivityResult.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private ActionSheetDialog dialogAvatar;
    /**
     * Request code for the system camera intent; onActivityResult matches it to know the photo is
     * at imagePath.
     */
    private static final int REQ_CODE = 1;
    private SortHorizontalScrollBarSegmentation tagScrollBar;
    private ViewPager2 mHomeTagVp;
    private List<HaiTaoChannelEntity> channelEntityList;
    private HomePageTagAdapter homePageTagAdapter;
    private String sortType = "DESC";
    /**
     * Set just before the camera launches and read back in onActivityResult, because the captured
     * image is written to this file rather than returned in the result intent.
     */
    private String imagePath = "";
    /**
     * Category tags padded to a multiple of 4. Both tag callbacks write this list, and initHomeTag
     * reads it.
     */
    ArrayList<Category> results = new ArrayList<>();
    /**
     * Last page index reported while the tag pager scrolls; used to turn page plus pixel offset
     * into a scroll-bar value.
     */
    private int tagPosition = 0;

    /**
     * EventBus delivers this on the main thread. A tag-click event scrolls the product grid back
     * to its first position, which holds the header.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType event) {
        if ("event_haitao_home_tag_click".equals(event.getEventType())) {
            rvProduct.scrollToPosition(0);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The header is inflated with no parent and handed to the adapter, so it scrolls as
        // adapter position 0 above the products.
        mInflater = LayoutInflater.from(getActivity());
        mHeader = (ViewGroup) mInflater.inflate(R.layout.view_haitao_home_header_v2, null);
        mSlideshow = mHeader.findViewById(R.id.home_slide);
        tagScrollBar = mHeader.findViewById(R.id.tag_scrollbar);
        mHomeTagVp = mHeader.findViewById(R.id.vp_home_tag_scroll);

        // Search mode and the header flag are set before the adapter is attached, so its first
        // layout already counts the header row.
        adapter = new HaiTaoTaoBaoHomeProductGridAdapter(getActivity());
        adapter.setSearch(true);
        adapter.addHeaderView(mHeader);
        adapter.setHasHeader(true);
        // In Chinese locales a text hint replaces the search icon; every other language shows only
        // the icon.
        if (LanguageUtil.isZhLan()) {
            ivSeaerchIcon.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
        } else {
            ivSeaerchIcon.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        }
        // Two vertical columns of independent height, so product cards of different sizes pack
        // without row gaps.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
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
        // Keeps up to 40 off-screen item views ready, matching the 40-item page size.
        rvProduct.setItemViewCacheSize(40);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(manager);
        rvProduct.setAdapter(adapter);
        // Listeners are registered before the first requests go out, and the photo dialog is built
        // last; it must exist before cameraClick can show it.
        initView();
        requestData();
        initChannel();
        requestHaiTaoConfig();
        initUploadDialog();
    }

    /**
     * Builds a bottom action sheet with two entries. The menu id passed to onItemSelected is the
     * order of addMenuItem, so 0 is the camera and 1 is the gallery.
     */
    private void initUploadDialog() {
        //底部弹出
        dialogAvatar = new ActionSheetDialog(getActivity());
        dialogAvatar.setTitle(getString(R.string.haitao_photo_text));
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));

        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onItemSelected(int id, String text) {
                switch (id) {
                    case 0:
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // Uses the current time in milliseconds as the file name, so each
                                // capture writes a new file, such as <millis>.jpg.
                                String destFileName = System.currentTimeMillis() + ".jpg";
                                // From API 30 the photo goes into the app's own external Pictures
                                // directory; on older versions it goes into the root of shared
                                // external storage.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + destFileName;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + destFileName;
                                }
                                File file = new File(imagePath);
                                Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The URI built by CaptureUtil is passed as EXTRA_OUTPUT, so the
                                // camera writes the full image to imagePath and returns no image
                                // data in the intent.
                                Uri imageUri = CaptureUtil.getUriForFile(activity, file);
                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                startActivityForResult(captureIntent, REQ_CODE);
                            }

                            @Override
                            public void onDenied(List<String> deniedPermission) {
                            }
                        });
                        break;
                    case 1:
                        // From API 33 the gallery needs READ_MEDIA_IMAGES to be granted first; on
                        // older versions the picker opens with no permission request.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{

                                    Manifest.permission.READ_MEDIA_IMAGES,
                            }, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    // Single-image picker with no camera tile and no preview step;
                                    // its result arrives in onActivityResult under
                                    // PictureConfig.CHOOSE_REQUEST.
                                    PictureSelector.create(HaiTaoHomeFragmentV2TaoBao.this)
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
                            PictureSelector.create(HaiTaoHomeFragmentV2TaoBao.this)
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
                }
            }
        });
    }


    /**
     * Wires both gestures of the refresh layout. Load-more advances the page and serves it from
     * the cache when it can; refresh starts over from page 0.
     */
    private void initView() {
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the lookup, so both the cache key and the
                // network request name the next page; after page 0 this asks for page "1".
                beginPage++;
                List<TaoBaoProductEntity> listML = TaoBaoHomeCacheRequestUtil.getInstance().getCache(String.valueOf(beginPage));
                // A null result from the cache means that page was never prefetched, so it is
                // fetched from the network.
                if (listML == null) {
                    noCacheRequestProduct();
                } else {
                    refreshLayout.finishLoadMore(-1);
                    updateTaoBaoList(listML);
                }
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to page 0 first makes updateData clear the old products when the
                // recommended list comes back, instead of appending to them.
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
     * Fetches page beginPage using the current category, channel, filter, keyword, size and sort
     * values. On success it parses the "list" array for the active channel, appends it, and asks
     * the cache to prefetch relative to the page just loaded.
     */
    private void noCacheRequestProduct() {
        RequestUtils.getHaiTaoProductList2(String.valueOf(beginPage), categoryId, channel, filterType, keywork, pageLimit, sortType, false, "", new HttpCallBack<String>() {
            @Override
            public void success(String result, String successMsg) {

                // The load-more indicator is stopped before parsing, so it closes even if parsing
                // throws.
                refreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A channel value other than the two handled here parses nothing, but the
                    // prefetch below still runs.
                    if ("TAOBAO".equals(channel)) {
                        List<TaoBaoProductEntity> listML = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoProductEntity.class);
                        if (listML != null) {
                            for (int i = 0; i < listML.size(); i++) {
                                listML.get(i).setUseGUOLIANGHome(true);
                            }
                        }

                        updateTaoBaoList(listML);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> listML = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(listML);
                    }
                } catch (JSONException e) {
                    // A malformed reply is rethrown unchecked rather than shown to the user.
                    throw new RuntimeException(e);
                }
                Log.d(TAG, "success: " + result);
                // Prefetch runs only after the page has been appended, so the cache is filled for
                // the pages that follow the one shown.
                TaoBaoHomeCacheRequestUtil.getInstance().preRequestData(beginPage);
            }

            @Override
            public void failure(String errorResult, String errorMsg) {
                // Both indicators are stopped, because this request can follow either a refresh or
                // a load-more gesture.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                showToast(errorMsg);
            }
        });
    }

    /**
     * xUtils click handler bound to this view id; closes the screen through the base fragment's
     * finish().
     */
    @Event(2131297546)
    private void testBack(View view) {
        finish();
    }

    /**
     * Opens the customer service screen.
     */
    @Event(R.id.tv_service)
    private void startCustomer(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    /**
     * Showing a fragment through hide/show transactions does not call onResume, so it is called
     * here when the fragment becomes visible, which refetches the tags.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onResume();
        }
    }

    /**
     * Refetches the category tags each time the screen resumes. An empty or null reply leaves the
     * current tags unchanged.
     */
    @Override
    public void onResume() {
        super.onResume();
        RequestUtils.getHaiTaoHomeTag("TAOBAO_TWO_LEVEL_CATEGORY", new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> result, String successMsg) {
                if (result != null && result.size() > 0) {
                    if (results.size() > 0) {
                        results.clear();
                    }
                    for (int i = 0; i < result.size(); i++) {
                        results.add(result.get(i));
                    }
                    // Pads with blank categories up to the next multiple of 4, so the grid rows
                    // stay full; 10 tags become 12, and 8 stay 8.
                    while (results.size() % 4 != 0) {
                        results.add(new Category());
                    }
                    initHomeTag();
                }
            }
        });
    }

    /**
     * Opens the share screen. If the share URL has not been loaded yet, it first fetches the
     * config, stores both URLs in the shared Constant fields, and shares with a fixed title.
     * Otherwise the title depends on the language.
     */
    @Event(R.id.layout_share)
    private void share(View view) {

        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String result, String successMsg) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        JSONObject jsonObjectK = jsonObject.optJSONObject("data");
                        // optString returns an empty string for a missing key, so the stored URL
                        // can be empty and the next tap fetches the config again.
                        Constant.HAITAO_HOME_SHARE_URL = jsonObjectK.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = jsonObjectK.optString("h5WebProductUrl");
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
     * Handles three image sources: the system camera (REQ_CODE, path in imagePath), the ID-card
     * camera (its own result code with request code 257, path in the intent), and the gallery
     * picker (CHOOSE_REQUEST). Each one ends in uploadImg, and any exception here is swallowed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath) && requestCode == REQ_CODE) {

                    if (!TextUtils.isEmpty(imagePath)) {
                        uploadImg(imagePath);
                    }
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {
                String imgpath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(imgpath) && requestCode == 257) {
                    if (!TextUtils.isEmpty(imgpath)) {
                        uploadImg(imgpath);
                    }
                }
            }
            // 图片选择结果回调
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                selectList = PictureSelector.obtainSelectorList(data);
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
     * Tapping the camera icon opens the camera/gallery action sheet built in initUploadDialog.
     */
    @Event(R.id.layout_search_icon)
    private void cameraClick(View view) {
        dialogAvatar.show();
    }

    /**
     * Second back control, also bound by view id; it closes the screen the same way as testBack.
     */
    @Event(2131297731)
    private void backClick(View view) {
        finish();
    }

    /**
     * Sends three independent requests: category tags, banner images and recommended products.
     * Their replies can arrive in any order; only the products reply touches the refresh
     * indicators and the product list.
     */
    private void requestData() {
        RequestUtils.getHaiTaoHomeTag("TAOBAO_TWO_LEVEL_CATEGORY", new HttpCallBack<List<Category>>() {
            @Override
            public void success(List<Category> result, String successMsg) {
                if (result != null && result.size() > 0) {
                    if (results.size() > 0) {
                        results.clear();
                    }
                    for (int i = 0; i < result.size(); i++) {
                        results.add(result.get(i));
                    }
                    while (results.size() % 4 != 0) {
                        results.add(new Category());
                    }
                    initHomeTag();
                }
            }
        });
        RequestUtils.requestBannerForTaoBao(new HttpCallBack<List<Adver>>() {
            @Override
            public void success(final List<Adver> result, String successMsg) {
                // Image URLs are collected in reply order, so a banner click position indexes
                // straight back into result.
                List<String> imageResSrcList = new ArrayList<>();
                for (Adver adver : result) {
                    imageResSrcList.add(adver.getImage());
                }
                mSlideshow.setClipToOutline(true);
                // Clips the carousel to a rectangle with rounded corners of radius 20 px, sized to
                // the view's current width and height.
                mSlideshow.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                        outline.setRoundRect(rect, 20);
                    }
                });
                // Each slide stays for 3000 ms before the carousel advances.
                mSlideshow.setDelayTime(3000);
                mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                mSlideshow.setImages(imageResSrcList);
                mSlideshow.start();
                mSlideshow.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A second tap that lands too soon after the first is ignored, so one tap
                        // cannot open the target twice.
                        if (StringUtil.isFastDoubleClick()) {
                            return;
                        }
                        Adver adver = result.get(position);
                        // Analytics parameters for the click. param2 is always sent empty, and the
                        // event name joins a fixed prefix with the banner's name.
                        Map<String, String> map = new HashMap<>();
                        map.put("jumptype", adver.getJumpType());
                        map.put("name", adver.getName());
                        map.put("param1", adver.getJumpValue());
                        map.put("param2", "");
                        EventUtils.logEvent(getContext(), "APP首页轮播图-" + adver.getName(), map);
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                });
            }
        });
        // Recommended products are page 0. Each item is flagged through its setter, updateData
        // clears the old list while beginPage is 0, and the new items are then appended.
        RequestUtils.getHaiTaoHomeRecommed("TAOBAO", new HttpCallBack<List<TaoBaoProductEntity>>() {
            @Override
            public void success(List<TaoBaoProductEntity> result, String successMsg) {
                if (result != null) {
                    for (int i = 0; i < result.size(); i++) {
                        result.get(i).setUsePengFeiHome(true);

                    }
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                updateData();
                updateTaoBaoList(result);
            }
        });
    }

    /**
     * Opens image search with no image, so the user can pick one there.
     */
    @Event(R.id.layout_find_search_icon)
    private void startSearchActivity(View view) {
        NavigationHelper.getInstance().startTaoBaoImgSearchActivity();
    }

    /**
     * Rebuilds the tag pager from results. A page fragment is added each time the index hits 7
     * modulo 8, plus one after the loop unless the final index closed a page. For example, 12 tags
     * make pages at i=7 and after the loop (2 pages); 16 tags make pages at i=7 and i=15, and flag
     * stops the extra one (2 pages).
     */
    private void initHomeTag() {
        List<Fragment> fragmentList = new ArrayList<>();
        ArrayList<Category> indexTags = new ArrayList<>();
        ArrayList<ArrayList<Category>> tagList = new ArrayList<>();
        int indexFragment = 0;
        boolean flag = false;
        for (int i = 0; i < results.size(); i++) {
            indexTags.add(results.get(i));
            if (i % 8 == 7) {
                HaiTaoHomeTagFragment itemTagFragment = HaiTaoHomeTagFragment.newInstance(indexTags, indexFragment);
                fragmentList.add(itemTagFragment);
                tagList.add(indexTags);
                indexFragment++;

                if (i == results.size() - 1) {
                    flag = true;
                }

            }
        }
        if (!flag) {
            HaiTaoHomeTagFragment itemTagFragment = HaiTaoHomeTagFragment.newInstance(indexTags, indexFragment);
            fragmentList.add(itemTagFragment);
            tagList.add(indexTags);
        }
        // The scroll bar appears only with two or more pages. Its total width is set inside post
        // because the pager has no width until layout; a width of 1081 px with 3 pages gives 1080
        // × 2 = 2160.
        if (fragmentList.size() > 1) {
            tagScrollBar.setVisibility(View.VISIBLE);
            mHomeTagVp.post(() -> {
                tagScrollBar.setTotalScrollWidth((mHomeTagVp.getWidth() -  1) * (fragmentList.size() - 1 ));
            });
            mHomeTagVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    tagPosition = position;
                    // Current value uses the same units as the total width: page index times
                    // (pager width − 1) plus the pixel offset into the next page.
                    tagScrollBar.setCurrentValue(tagPosition * (mHomeTagVp.getWidth() - 1) + positionOffsetPixels );
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    tagScrollBar.setCurrentPage(position);
                    // Resizes the pager to the selected page's content height, never below 200 dp.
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
        tagScrollBar.setPageCount(fragmentList.size());
        // Each page gets a 30 dp segment, with 10 dp gaps between them; 3 pages give 90 + 20 = 110
        // dp, converted to pixels.
        int barWidth = DisplayUtil.dip2px(30) * fragmentList.size() + (fragmentList.size() - 1) * DisplayUtil.dip2px(10);
        tagScrollBar.setWidth(barWidth);
        tagScrollBar.setTagClickListener(new SortHorizontalScrollBarSegmentation.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                mHomeTagVp.setCurrentItem(position);
            }
        });
        // Same page count: refresh the existing pages; otherwise build a new adapter
        if (homePageTagAdapter != null && tagList.size() == homePageTagAdapter.getFragments().size()) {
            for (int i = 0; i < homePageTagAdapter.getFragments().size(); i++) {
                if (homePageTagAdapter.getFragments().get(i) instanceof HaiTaoHomeTagFragment) {
                    HaiTaoHomeTagFragment itemTagFragment = (HaiTaoHomeTagFragment) homePageTagAdapter.getFragments().get(i);
                    if (i < tagList.size()) {
                        itemTagFragment.setTags(tagList.get(i));
                        itemTagFragment.initTag();
                    }

                }
            }

        } else {
            // The adapter uses the child fragment manager and this fragment's lifecycle, so the
            // tag pages are owned by and live no longer than this fragment.
            homePageTagAdapter = new HomePageTagAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
            mHomeTagVp.setAdapter(homePageTagAdapter);
        }
    }

    /**
     * Colours a filter label with the theme colour when selected and the normal colour otherwise.
     */
    private void updateFilterStatus2(TextView textView, boolean select) {
        if (select) {
            textView.setTextColor(getResources().getColor(R.color.color_theme_color));
        } else {
            textView.setTextColor(getResources().getColor(R.color.color_new_normal_color));
        }
    }

    /**
     * Only for page 0: clears the active channel's list and redraws the whole grid, so a refresh
     * starts empty; on any later page it does nothing.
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

    /**
     * Appends one page of products. A null list is ignored. The insert range starts one past the
     * new items' list offset, because the header takes adapter position 0: with 40 items already
     * loaded and 40 more, the size becomes 80 and the insert covers positions 41 to 80.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> list) {
        if (list == null) {
            return;
        }
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        baseEntity.getTaoBaoProductEntity().addAll(list);
        if (adapter != null) {
            adapter.setType("TAOBAO");
            adapter.setBaseEntity(baseEntity);
            adapter.notifyItemRangeInserted(baseEntity.getTaoBaoProductEntity().size() - list.size() + 1, list.size());
        }

    }
    /**
     * Appends products and redraws the whole grid; unlike updateTaoBaoList, it does not check for
     * a null list.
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

    /**
     * Preloads both share URLs at startup, so a later share tap finds them filled and takes the
     * branch with the language-based title.
     */
    private void requestHaiTaoConfig() {
        RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
            @Override
            public void success(String result, String successMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject jsonObjectK = jsonObject.optJSONObject("data");
                    Constant.HAITAO_HOME_SHARE_URL = jsonObjectK.optString("h5WebUrl");
                    Constant.HAITAO_PRODUCT_SHARE_URL = jsonObjectK.optString("h5WebProductUrl");
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    /**
     * Uploads a local image and opens image search with the URL returned in the "image" field of
     * the first entry of "list". An empty path shows a toast and sends nothing. Any parse failure
     * shows the upload-failed toast, and the progress dialog is dismissed in every callback,
     * onFinished included.
     */
    public void uploadImg(String path) {
        if (TextUtils.isEmpty(path)) {
            showToast(R.string.upload_empty);
            return;
        }
        ProgressDialogHelper.get().show();
        RequestUtils.uploadImageToServiceLocal(getActivity(), path, new Callback.CommonCallback<String>() {


            @Override
            public void onSuccess(String result) {
                ProgressDialogHelper.get().dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONObject ob = jsonObject.getJSONArray("list").getJSONObject(0);
                    String imgUrl = ob.optString("image");
                    NavigationHelper.getInstance().startTaoBaoImgSearchActivity(imgUrl);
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


    /**
     * Sizes a ViewPager2 to one page's content. Child 0 of a ViewPager2 is its internal
     * RecyclerView. The page view is measured at the pager's exact width with unlimited height,
     * and baseHeight is the minimum; content measuring 150 dp against a 200 dp base gives 200 dp.
     * If the page is not laid out yet, nothing changes.
     */
    private void setViewPagerHeight(ViewPager2 viewPager2, int position, int baseHeight) {
        RecyclerView recyclerView = (RecyclerView) viewPager2.getChildAt(0);
        RecyclerView.LayoutManager pageLayoutManager = recyclerView.getLayoutManager();
        if (pageLayoutManager == null) return;
        View recyclerLayout = pageLayoutManager.findViewByPosition(position);
        if (recyclerLayout == null) return;
        int wSpec = View.MeasureSpec.makeMeasureSpec(viewPager2.getWidth(), View.MeasureSpec.EXACTLY);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        recyclerLayout.measure(wSpec, hSpec);
        ViewGroup.LayoutParams layoutParams = viewPager2.getLayoutParams();
        int layoutHeight = recyclerLayout.getMeasuredHeight();
        if (baseHeight > layoutHeight) {
            layoutHeight = baseHeight;
        }
        layoutParams.height = layoutHeight;
        viewPager2.setLayoutParams(layoutParams);
    }


    private void initChannel() {
    }

    private void updateChannelView() {
    }
}
