/*
 * Runs a product search screen that takes a typed keyword, a pasted link or a photo, and shows the
 * results in one scrolling list. Keyword and image searches share the page counter, the filter and
 * sort state and the baseEntity result lists, so refresh, load more and filter taps repeat
 * whichever mode ran last. Text containing "http" skips the list and asks the server which detail
 * screen the link belongs to. A photo from the camera or gallery is uploaded first, its returned
 * URL is saved in an image history, and an empty image result is re-requested for a while before
 * the no-result view appears. initView attaches the header to the adapters that initData creates,
 * and keyword and image histories persist through PreferencesHelper.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoHotSearchAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoSearchHistoryAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoSearchPicAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductGridAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoTaoBaoHomeProductLineAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaitaoCateGoryNameAdapter;
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.activity.overseaTaobao.entity.AlibabaProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoProductListBaseEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HotSaleEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoImageSearchEntityV2;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoProductEntity;
import com.lorvivan.mall.activity.overseaTaobao.util.CategoryNameUtil;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.helper.ProgressDialogHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.CaptureUtil;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.LanguageUtilkt;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.idcardcamera.camera.IDCardCamera;
import com.lorvivan.mall.view.recylemanager.NoScrollFlexboxLayoutManager;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.smile.lorn.App;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_haitao_taobao_new_search)
public class HaiTaoAlibabaSearchActivity extends BusinessBaseActivity {
    /**
     * Shown in place of tvSearchHint unless LanguageUtil reports the zh language; onCreate swaps
     * the two.
     */
    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;

    @ViewInject(R.id.edt_search)
    private EditText edSearch;

    /**
     * Panel of hot keys and history; showSearchResult and handleSearchResultNotFound hide it
     * whenever results or the no-result view are shown.
     */
    @ViewInject(R.id.search_key_view)
    private View searchKeyView;

    @ViewInject(R.id.rv_hot_search_key)
    private RecyclerView rvHotSearch;

    @ViewInject(R.id.search_history_view)
    private View mHistoryView;

    @ViewInject(R.id.rv_search_history)
    private RecyclerView rvSearchHistory;

    /**
     * No-result panel, filled with the searched key by handleSearchResultNotFound and hidden again
     * by showSearchResult in both of its states.
     */
    @ViewInject(R.id.layout_no_search_result)
    View layoutNoSearchResult;

    @ViewInject(R.id.tv_no_search_result_hint)
    TextView vNoSearchResult;

    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;

    /**
     * Hosts rvProduct and drives pull-to-refresh and load more; every request callback must call
     * finishRefresh and finishLoadMore or the indicators stay spinning.
     */
    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Horizontal strip of previously uploaded image URLs; ivEmptyPic takes its place while the
     * saved list is empty.
     */
    @ViewInject(R.id.rv_search_pic_record)
    private RecyclerView rcSearchPicRecord;

    @ViewInject(R.id.iv_history_clear)
    private ImageView ivClearSearchHistory;

    /**
     * Both adapters share one baseEntity and one header view, so swapping between them in
     * arrangeClick needs no new request.
     */
    private HaiTaoTaoBaoHomeProductGridAdapter adapterGride;
    private HaiTaoTaoBaoHomeProductLineAdapter adapterLine;

    /**
     * Keyword history, newest first, stored as JSON under
     * Constant.KEY_HAITAO_ALIBABA_SEARCH_HISTORY.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();
    private HaiTaoSearchHistoryAdapter historyAdapter;
    /**
     * One-based page sent with each request; load more raises it before asking and a failed
     * request lowers it again, so it never drops below 1.
     */
    private int page = 1;
    /**
     * Page size sent as a string with every request.
     */
    private int limit = 20;

    private LayoutInflater mInflater;

    /**
     * Header with category chips and sort controls, inflated once and added to both product
     * adapters.
     */
    private ViewGroup mHeader;

    private ImageView ivTopSort, ivBottomSort, ivArrange;
    private View sortView;
    private TextView tvNormal, tvPrice;
    private RecyclerView rvCategory;
    private View categoryNameView;
    /**
     * Sent with every list request; nothing in this class changes it from the empty string.
     */
    private String categoryId = "";
    /**
     * Read from the intent; used as the first keyword search and to pick the initially selected
     * category chip.
     */
    private String categoryName;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;

    private ActionSheetDialog dialogAvatar;
    /**
     * File path handed to the camera; onActivityResult reads it back for REQ_CODE, so it must be
     * set before the capture starts.
     */
    private String imagePath = "";
    private final static int REQ_CODE = 1;

    /**
     * Holds one list per channel and per search mode; updateData empties the active list on page 1
     * and the update methods append to it.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    private String initImgPath = "";
    /**
     * Replaced with the selector's result on each gallery pick; only the first entry is uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Uploaded image URLs, newest first, saved as one comma-joined string under the same
     * preference key that initData reads.
     */
    private List<String> searchImgList = new ArrayList<>();

    private HaiTaoSearchPicAdapter searchPicAdapter;

    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;

    @ViewInject(R.id.iv_empty_cache_pic)
    private ImageView ivEmptyPic;

    /**
     * Set once in initKey and sent with every request; the result handlers branch on it to pick
     * the response field and entity type.
     */
    private String channel;


    @ViewInject(R.id.tv_tips)
    private TextView tvTips;


    /**
     * Selects which request requestData, refresh and load more repeat; requestProductListByUrl
     * sets it, requestSearchKey and requestByUrl clear it.
     */
    private boolean isImageSearch = false;
    private String currentImageUrl = "";
    private String currentSearchKey = "";

    /**
     * Order matters: initKey reads the intent and category list that initView uses, and
     * initUploadDialog must run before any tap that shows dialogAvatar.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initKey();
        initView();
        initScrollView();
        initUploadDialog();

        // With a category name the list area is shown before the request returns; otherwise the
        // hot-key and history panel is shown.
        if (!TextUtil.isEmpty(categoryName)) {
            showSearchResult(true);

        } else
            showSearchResult(false);


        if (LanguageUtil.isZhLan()) {
            ivSeaerchIcon.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
        } else {
            ivSeaerchIcon.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        }

        // An image passed in through the intent is treated like a fresh upload: it goes to the
        // front of the saved image history and starts an image search. Setting uploadRequestTimes
        // to 1 and stamping the time opens the retry window used by handleSearchResultNotFound.
        if (!TextUtils.isEmpty(initImgPath)) {
            searchImgList.add(0, initImgPath);
            PreferencesHelper.save("haitao_alibaba_search_pic_key", String.join(",", searchImgList));
            rcSearchPicRecord.setVisibility(View.VISIBLE);
            ivEmptyPic.setVisibility(View.GONE);
            if (null != searchPicAdapter) {
                searchPicAdapter.setNewData(searchImgList);
                searchPicAdapter.notifyDataSetChanged();
            }
            if (!TextUtil.isEmpty(initImgPath)) {
                page = 1;
                currentImageUrl = initImgPath;
                uploadRequestTimes += 1;
                uploadRequestTimeStamp = System.currentTimeMillis();
                requestProductListByUrl(initImgPath);
            }

        }

        // Runs after any image search; when the intent carries both an image and a category name,
        // this keyword request clears isImageSearch, so later refresh and load more follow the
        // keyword.
        searchOnNewKey(categoryName);

    }

    /**
     * Starts a keyword search on page 1 and puts the key in the box with the cursor at its end; an
     * empty or null key does nothing. The non-empty text does not trigger the watcher's reset,
     * which reacts only to empty text.
     */
    private void searchOnNewKey(String searchKey) {
        if (!TextUtil.isEmpty(searchKey)) {
            page = 1;
            requestSearchKey(searchKey);
            edSearch.setText(searchKey);
            edSearch.setSelection(searchKey.length());
        }
    }

    /**
     * Reads intent extras, loads keyword history from preferences, and asks for hot keys
     * asynchronously; the hot-key list is only installed when that call succeeds with a non-null
     * list.
     */
    private void initKey() {
        channel = "ALIBABA";
        initImgPath = getIntent().getStringExtra("imgUrl");

        categoryName = getIntent().getStringExtra("categoryName");
        isFirstClick = getIntent().getBooleanExtra("is_first", false);

        String jsonCategoryContent = getIntent().getStringExtra("category_content");
        if (!TextUtils.isEmpty(jsonCategoryContent)) {
            categoryV2List = GsonUtil.fromJsonToList(jsonCategoryContent, CategoryV2.class);
        }
        String cache = PreferencesHelper.find(Constant.KEY_HAITAO_ALIBABA_SEARCH_HISTORY, "");
        // The null check covers a cache that yields no list, leaving the history empty.
        List<String> historyList = GsonUtil.fromJsonToList(cache, String.class);
        if (null != historyList) {
            this.searchHistoryList.addAll(historyList);
        }
        setHistorySearch();

        RequestUtils.haitaoGetHotSale(new HttpCallBack<List<HotSaleEntity>>() {
            @Override
            public void success(List<HotSaleEntity> hotSaleEntities, String msg) {
                if (hotSaleEntities != null) {
                    rvHotSearch.setLayoutManager(new NoScrollFlexboxLayoutManager(mActivity));
                    HaiTaoHotSearchAdapter adapter = new HaiTaoHotSearchAdapter(hotSaleEntities, new HaiTaoHotSearchAdapter.OnItemCLick() {
                        @Override
                        public void onItemCLick(String key) {
                            // A hot key containing "http" is checked as a product link; any other
                            // key becomes a keyword search.
                            if (key.contains("http"))
                                requestByUrl(key);
                            else
                                searchOnNewKey(key);
                        }
                    });

                    rvHotSearch.setAdapter(adapter);

                }

            }

            @Override
            public void failure(String error, String msg) {
                showToast(msg);
            }
        });

    }

    /**
     * Rebuilds the history adapter from the current list on each call, so every history change
     * must call it; an empty list hides the whole history panel.
     */
    private void setHistorySearch() {

        if (searchHistoryList.size() > 0) {

            mHistoryView.setVisibility(View.VISIBLE);

            historyAdapter = new HaiTaoSearchHistoryAdapter(searchHistoryList, new HaiTaoSearchHistoryAdapter.OnItemCLick() {
                @Override
                public void onItemCLick(String key) {
                    // Resets the page before either path, puts the tapped key in the box and sends
                    // links to the link check.
                    page = 1;
                    edSearch.setText(key);
                    edSearch.setSelection(key.length());
                    if (key.contains("http"))
                        requestByUrl(key);
                    else {

                        requestSearchKey(key);
                    }

                }
            });

            rvSearchHistory.setLayoutManager(new NoScrollFlexboxLayoutManager(mActivity));
            rvSearchHistory.setAdapter(historyAdapter);
        } else {
            mHistoryView.setVisibility(View.GONE);
        }

    }

    /**
     * Creates both product adapters in search mode and restores the image history. The split of
     * the saved string is copied into searchImgList, which stays a growable ArrayList for later
     * inserts at index 0.
     */
    @Override
    protected void initData() {

        adapterGride = new HaiTaoTaoBaoHomeProductGridAdapter(mActivity);
        adapterLine = new HaiTaoTaoBaoHomeProductLineAdapter(mActivity);
        adapterLine.setSearch(true);
        adapterGride.setSearch(true);


        // add pic cache
        String pickeys = PreferencesHelper.find("haitao_alibaba_search_pic_key", "");

        List<String> pickeyList = new ArrayList<>();
        if (!TextUtils.isEmpty(pickeys)) {
            pickeyList = Arrays.asList(pickeys.split(","));
            rcSearchPicRecord.setVisibility(View.VISIBLE);
            ivEmptyPic.setVisibility(View.GONE);
        } else {
            rcSearchPicRecord.setVisibility(View.GONE);
            ivEmptyPic.setVisibility(View.VISIBLE);

        }

        if (null == pickeyList)
            pickeyList = new ArrayList<>();

        searchImgList.addAll(pickeyList);
        searchPicAdapter = new HaiTaoSearchPicAdapter(searchImgList, new HaiTaoSearchPicAdapter.OnImageClickListener() {
            @Override
            public void onClick(int position) {
                // A saved image is searched directly without touching uploadRequestTimes; with the
                // counter at 0 an empty answer shows the no-result view at once instead of
                // retrying.
                page = 1;
                requestProductListByUrl(searchImgList.get(position));
            }
        });

        rcSearchPicRecord.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        rcSearchPicRecord.setAdapter(searchPicAdapter);
    }

    /**
     * Builds the shared header (sort controls, arrange toggle, category chips), sets up the
     * product list starting in grid mode, and wires the search box.
     */
    @Override
    public void initView() {
        mInflater = LayoutInflater.from(mActivity);
        mHeader = (ViewGroup) mInflater.inflate(R.layout.item_haitao_new_category_header, null);
        tvNormal = mHeader.findViewById(R.id.tv_normal);
        tvPrice = mHeader.findViewById(R.id.tv_price);
        ivTopSort = mHeader.findViewById(R.id.iv_top_sort);
        ivBottomSort = mHeader.findViewById(R.id.iv_bottom_sort);
        sortView = mHeader.findViewById(R.id.iv_sort_view);
        ivArrange = mHeader.findViewById(R.id.iv_arrange);
        rvCategory = mHeader.findViewById(R.id.rv_category_tag);
        categoryNameView = mHeader.findViewById(R.id.category_name);

        // Chips appear only when the intent supplied categories; tapping one runs a new keyword
        // search with that chip's name.
        if (null != categoryV2List && categoryV2List.size() != 0) {
            if (null != categoryV2List && categoryV2List.size() > 0) {
                categoryNameView.setVisibility(View.VISIBLE);
                HaitaoCateGoryNameAdapter cateCategoryNameAdapter = new HaitaoCateGoryNameAdapter(position -> {
                    String name = categoryV2List.get(position).getName();
                    searchOnNewKey(name);

                }, categoryV2List);
                int initPosition = 0;
                // With is_first set, no chip is selected and the strip scrolls to position 0;
                // otherwise the chip matching categoryName is selected and scrolled to.
                if (isFirstClick) {
                    cateCategoryNameAdapter.setSelectPosition(-1);
                } else {
                    initPosition = CategoryNameUtil.findPositionByName(categoryName, categoryV2List);

                    cateCategoryNameAdapter.setSelectPosition(initPosition);
                }


                rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvCategory.setAdapter(cateCategoryNameAdapter);
                int finalInitPosition = initPosition;
                // Posted so the scroll runs after the strip has been laid out with its adapter.
                rvCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        rvCategory.smoothScrollToPosition(finalInitPosition);
                    }
                });


            } else {
                categoryNameView.setVisibility(View.GONE);

            }
        } else {
            categoryNameView.setVisibility(View.GONE);

        }

        // Both managers are kept for the whole screen and swapped by arrangeClick; the grid uses
        // two vertical columns.
        linearLayoutManager = new LinearLayoutManager(mActivity);
        staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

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
        rvProduct.setItemViewCacheSize(60);
        rvProduct.setHasFixedSize(true);
        rvProduct.setLayoutManager(staggeredGridLayoutManager);
        rvProduct.setAdapter(adapterGride);
        mHeader.findViewById(R.id.tv_arrange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrangeClick();

            }
        });
        mHeader.findViewById(R.id.iv_arrange).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrangeClick();
            }
        });
        // Switching to the default filter restarts at page 1 and repeats the current search mode
        // through requestData.
        tvNormal.setOnClickListener(view -> {
            filterType = "NORMAL";
            resetPage();
            updateFilterStatus();
            requestData();


        });
        // Flips the price order and forces the price filter. From the initial DESC and NORMAL, one
        // tap gives ASC with PRICE, a second gives DESC with PRICE.
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if ("DESC".equals(sortType))
                    sortType = "ASC";
                else
                    sortType = "DESC";

                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }

                resetPage();
                updateFilterStatus();
                requestData();
            }
        });


        // Switches to the price filter while keeping the current sortType.
        tvPrice.setOnClickListener(view -> {
            filterType = "PRICE";


            updateFilterStatus();
            resetPage();
            requestData();
        });

        // Each arrow toggles the order rather than setting its own direction, so tapping the up
        // arrow while ASC is active changes to DESC.
        ivTopSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if ("DESC".equals(sortType))
                    sortType = "ASC";
                else
                    sortType = "DESC";

                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }

                updateFilterStatus();

                resetPage();
                requestData();
            }
        });
        ivBottomSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("DESC".equals(sortType))
                    sortType = "ASC";
                else
                    sortType = "DESC";

                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }

                updateFilterStatus();

                resetPage();
                requestData();
            }
        });

        // The same header instance goes into both adapters, so its controls keep their state when
        // arrangeClick swaps adapters.
        adapterGride.addHeaderView(mHeader);
        adapterLine.addHeaderView(mHeader);
        adapterGride.setHasHeader(true);
        adapterLine.setHasHeader(true);


        // Only an emptied box returns to the key panel; typing does not hide shown results.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtil.isEmpty(s.toString())) {
                    showSearchResult(false);
                }
            }
        });
        // The IME search action is consumed in every case: an empty box gives a toast, a link goes
        // to the link check and other text runs a keyword search from page 1.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = edSearch.getText().toString();

                    if (TextUtils.isEmpty(key)) {
                        showToast(R.string.search_please_insert_keyword);
                        return true;
                    }

                    if (key.contains("http"))
                        requestByUrl(key);
                    else {
                        page = 1;

                        requestSearchKey(key);
                    }

                    return true;
                }
                return false;
            }
        });


    }

    /**
     * An empty box is ignored without a toast; links are sent untrimmed while keywords are trimmed
     * and routed through searchOnNewKey.
     */
    @Event(R.id.tv_search)
    private void doSearch(View view) {
        if (!TextUtil.isEmpty(edSearch.getText().toString())) {
            if (edSearch.getText().toString().contains("http")) {
                requestByUrl(edSearch.getText().toString());

            } else {
                searchOnNewKey(edSearch.getText().toString().trim());
            }
        }

    }

    @Event(R.id.fl_customer)
    private void startCustomer(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    /**
     * When the home share URL has not been loaded, fetches the config, stores both share URLs in
     * Constant's static fields for later calls and shares with a fixed title; a response without
     * "data" ends silently. Once loaded, the title follows the app language.
     */
    @Event(R.id.ll_app_bar_share)
    private void share(View view) {
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String result, String msg) {
                    try {
                        JSONObject jsonObject = new JSONObject(result).optJSONObject("data");
                        if (jsonObject == null) {
                            return;
                        }
                        Constant.HAITAO_HOME_SHARE_URL = jsonObject.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = jsonObject.optString("h5WebProductUrl");

                        Share share = new Share();
                        share.setTitle("SmileShop");
                        share.setUrl(Constant.HAITAO_HOME_SHARE_URL);
                        NavigationHelper.getInstance().startHaiTaoShareActivity(share);

                    } catch (JSONException e) {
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

    /**
     * Repeats the current mode with the current page; the filter and sort taps reset the page
     * before calling it.
     */
    @Override
    public void requestData() {

        if (isImageSearch) {
            requestProductListByUrl(currentImageUrl);

        } else {
            requestSearchKey(currentSearchKey);
        }
    }

    private void resetPage() {
        page = 1;
    }

    /**
     * Refresh restarts at page 1 and load more asks for the next page; the keyword path re-reads
     * the trimmed box text rather than currentSearchKey.
     */
    private void initScrollView() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                if (isImageSearch) {
                    requestProductListByUrl(currentImageUrl);
                } else {
                    requestSearchKey(edSearch.getText().toString().trim());

                }


            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // page is incremented before the request. A failed load-more rolls it back.
                page += 1;
                if (isImageSearch) {
                    requestProductListByUrl(currentImageUrl);
                } else {
                    requestSearchKey(edSearch.getText().toString().trim());
                }


            }
        });

    }


    /**
     * Menu positions follow the addMenuItem order: 0 opens the camera, 1 the gallery.
     */
    private void initUploadDialog() {
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.setTitle(getString(R.string.haitao_photo_text));
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int pos, String item) {
                switch (pos) {
                    case 0:
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // The file name is the current time in milliseconds; Android 11
                                // and later use the app's own pictures folder, older versions the
                                // external storage root.
                                String s = System.currentTimeMillis() + ".jpg";


                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + s;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + s;
                                }
                                File file = new File(imagePath);
                                CaptureUtil.startActionCapture(mActivity, file, REQ_CODE);

                            }

                            @Override
                            public void onDenied(List<String> deniedPermissions) {


                            }
                        });

                        break;
                    case 1:

                        // Android 13 and later need READ_MEDIA_IMAGES before the gallery opens;
                        // older versions open it directly. The picker allows exactly one image and
                        // hides the camera tile.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {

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
                                }

                                @Override
                                public void onDenied(List<String> deniedPermissions) {


                                }
                            });
                        } else {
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
     * Both the recent-search hint and the empty-history image open the photo source dialog.
     */
    @Event({R.id.tv_recent_search_hint, R.id.tv_clear_cache_pic})
    private void picSearch(View view) {
        dialogAvatar.show();
    }

    /**
     * Toggles between grid and line layouts and installs the matching manager and adapter; the
     * icon shows the layout a further tap would switch to.
     */
    private void arrangeClick() {

        if (currentArrange == GRIDE_ARRANGE) {
            currentArrange = LINE_ARRANGE;
        } else if (currentArrange == LINE_ARRANGE) {
            currentArrange = GRIDE_ARRANGE;
        }
        switch (currentArrange) {
            case GRIDE_ARRANGE:
                ivArrange.setImageResource(R.drawable.icon_line);
                rvProduct.setLayoutManager(staggeredGridLayoutManager);
                rvProduct.setAdapter(adapterGride);
                break;
            case LINE_ARRANGE:
                ivArrange.setImageResource(R.drawable.icon_gride);
                rvProduct.setLayoutManager(linearLayoutManager);
                rvProduct.setAdapter(adapterLine);
                break;


        }
    }

    /**
     * Starts in grid mode to match the manager and adapter set in initView.
     */
    private int currentArrange = GRIDE_ARRANGE;
    private static final int LINE_ARRANGE = 1;
    private static final int GRIDE_ARRANGE = 0;

    /**
     * Same rules as the IME action: empty text gives a toast, links go to the link check, other
     * text searches from page 1.
     */
    @Event(R.id.iv_search)
    private void ivSearchClick(View view) {
        String keyword = edSearch.getText().toString();

        if (TextUtils.isEmpty(keyword)) {
            showToast(R.string.search_please_insert_keyword);
            return;
        }

        if (keyword.contains("http")) {
            requestByUrl(keyword);
        } else {
            page = 1;
            requestSearchKey(keyword);
        }

    }

    /**
     * Clears memory and the saved value, then setHistorySearch hides the now-empty panel.
     */
    @Event(R.id.iv_history_clear)
    private void clickClearSearchHistory(View view) {
        searchHistoryList.clear();
        PreferencesHelper.save(Constant.KEY_HAITAO_ALIBABA_SEARCH_HISTORY, null);
        setHistorySearch();

    }

    /**
     * After confirmation, empties the saved image history and the strip and shows the empty
     * placeholder.
     */
    @Event(R.id.tv_delete_cache)
    private void clearPicSearch(View view) {
        CommonDialogView.showMsgStyle7("", getString(R.string.haitao_delete_cache_image_confirm), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                PreferencesHelper.save("haitao_alibaba_search_pic_key", "");
                searchImgList.clear();
                rcSearchPicRecord.setVisibility(View.GONE);
                ivEmptyPic.setVisibility(View.VISIBLE);
                if (null != searchPicAdapter) {
                    searchPicAdapter.setNewData(searchImgList);
                    searchPicAdapter.notifyDataSetChanged();
                }

            }


            @Override
            public void doCancel() {

            }
        }, null, null);
    }

    @Event(R.id.iv_back)
    private void backClick(View view) {
        finish();
    }

    /**
     * Clears image mode and asks the server to classify the link; the reply's channel picks the
     * detail screen, productType is passed as the id and the raw reply goes along. A channel
     * matching neither branch does nothing.
     */
    private void requestByUrl(final String url) {
        isImageSearch = false;

        RequestUtils.haitaoCheckProductByUrl(url, new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Local variable shadowing the channel field; only the reply decides the route
                    // here.
                    String channel = jsonObject.optString("channel");
                    String id = jsonObject.optString("productType");
                    if ("TAOBAO".equals(channel)) {
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBaoUrlSearch(
                                    mActivity,
                                    "TAOBAO", false, id, s);
                    } else if ("ALIBABA".equals(channel)) {
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibabaUrlSearch("ALIBABA", false, id, s);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void failure(String error, String msg) {
                showToast(msg);

            }
        });

    }

    /**
     * Records the key for requestData, adds it to the front of the history when absent and queries
     * with the current page, filter and sort. The presence check uses the trimmed key while the
     * stored entry keeps the raw text.
     */
    private void requestSearchKey(String key) {
        currentSearchKey = key;
        isImageSearch = false;
        smartRefreshLayout.setEnableLoadMore(true);
        boolean hasHistory = hasHistory(key.trim());
        if (!hasHistory) {


            searchHistoryList.add(0, key);
            PreferencesHelper.save(Constant.KEY_HAITAO_ALIBABA_SEARCH_HISTORY, GsonUtil.toJson(searchHistoryList));
            setHistorySearch();
        }


        // On success, updateData empties the list on page 1 before the page is appended; on
        // failure a load-more page is rolled back, so page 3 failing leaves page 2 and the next
        // load more asks for 3 again.
        RequestUtils.getHaiTaoProductList2WithoutLoading(String.valueOf(page), categoryId, channel, filterType, key, String.valueOf(limit), sortType, true, "", true, new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject(s);
                    updateData();
                    if ("TAOBAO".equals(channel)) {
                        List<TaoBaoProductEntity> taoBaoProductEntities = GsonUtil.fromJsonToList(object.optString("list"), TaoBaoProductEntity.class);
                        updateTaoBaoList(taoBaoProductEntities);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> alibabaProductEntities = GsonUtil.fromJsonToList(object.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(alibabaProductEntities);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                Log.d(TAG, "success: " + s);


            }

            @Override
            public void failure(String error, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (page > 1) {
                    page--;
                }
                showToast(msg);
            }
        });

    }

    /**
     * Linear scan with exact, case-sensitive equality; returns false for an empty history.
     */
    private boolean hasHistory(String key) {
        boolean hasHistory = false;
        if (searchHistoryList.size() > 0) {

            for (String search : searchHistoryList) {
                if (key.equals(search)) {
                    hasHistory = true;
                    break;
                }
            }

        }

        return hasHistory;
    }

    /**
     * Only on page 1: empties the list for the current channel and mode, scrolls to the top and
     * rebinds both adapters. It must run before the append, or first-page results would be added
     * to the previous search's items.
     */
    private void updateData() {
        if (page == 1) {
            if (null != baseEntity) {
                switch (channel) {
                    case "TAOBAO":
                        if (isImageSearch) {
                            baseEntity.getTaoBaoImageSearchEntities().clear();
                        } else {
                            baseEntity.getTaoBaoProductEntity().clear();
                        }

                        break;
                    case "ALIBABA":
                        baseEntity.getAlibabaProductEntities().clear();
                        break;
                }


            }

            rvProduct.scrollToPosition(0);
            adapterGride.setBaseEntity(baseEntity);
            adapterGride.notifyDataSetChanged();
            adapterLine.setBaseEntity(baseEntity);
            adapterLine.notifyDataSetChanged();
        }
    }

    /**
     * A null list always counts as not found; an empty page counts as found only when earlier
     * pages already hold items, so an exhausted load more keeps the shown list. Insert positions
     * add 1 for the header: with 20 items held and 20 new, the range starts at 21.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> taoBaoProductEntities) {
        if (null == baseEntity) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (taoBaoProductEntities != null && (taoBaoProductEntities.size() != 0 || baseEntity.getTaoBaoProductEntity().size() != 0)) {
            baseEntity.getTaoBaoProductEntity().addAll(taoBaoProductEntities);
            if (null != adapterGride) {
                adapterGride.setSearch(true);
                adapterGride.setType("TAOBAO");
                adapterGride.setBaseEntity(baseEntity);
                adapterGride.notifyItemRangeInserted(baseEntity.getTaoBaoProductEntity().size() - taoBaoProductEntities.size() + 1, baseEntity.getTaoBaoProductEntity().size());
            }
            if (null != adapterLine) {
                adapterLine.setSearch(true);
                adapterLine.setType("TAOBAO");
                adapterLine.setBaseEntity(baseEntity);
                adapterLine.notifyItemRangeInserted(baseEntity.getTaoBaoProductEntity().size() - taoBaoProductEntities.size() + 1, baseEntity.getTaoBaoProductEntity().size());
            }
            showSearchResult(true);
        } else {
            String key = edSearch.getText().toString().trim();
            handleSearchResultNotFound(key);
        }
    }

    /**
     * Success resets the retry counters so a later empty page does not trigger upload retries.
     */
    private void updateTaoBaoListFormUrlSearch(List<HaiTaoTaoBaoImageSearchEntityV2> productEntities) {
        if (null == baseEntity) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        // An empty page counts as found only when earlier image pages already hold items in
        // baseEntity.
        if (productEntities != null && (productEntities.size() != 0 || baseEntity.getTaoBaoImageSearchEntities().size() != 0)) {
            uploadRequestTimes = 0;
            uploadRequestTimeStamp = 0;
            baseEntity.getTaoBaoImageSearchEntities().addAll(productEntities);
            if (null != adapterGride) {
                adapterGride.setSearch(true);
                adapterGride.setType("TAOBAO_IMG");
                adapterGride.setBaseEntity(baseEntity);
                adapterGride.notifyItemRangeInserted(baseEntity.getTaoBaoImageSearchEntities().size() - productEntities.size() + 1, baseEntity.getTaoBaoImageSearchEntities().size());
            }
            if (null != adapterLine) {
                adapterLine.setSearch(true);
                adapterLine.setType("TAOBAO_IMG");
                adapterLine.setBaseEntity(baseEntity);
                adapterLine.notifyItemRangeInserted(baseEntity.getTaoBaoImageSearchEntities().size() - productEntities.size() + 1, baseEntity.getTaoBaoImageSearchEntities().size());
            }
            showSearchResult(true);
        } else {
            String key = edSearch.getText().toString().trim();
            handleSearchResultNotFound(key);

        }
    }

    /**
     * Success resets the retry counters; both adapters redraw fully instead of notifying an
     * inserted range.
     */
    private void updateAlibabaList(List<AlibabaProductEntity> alibabaProductEntities) {
        if (null == baseEntity) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (alibabaProductEntities != null && (alibabaProductEntities.size() != 0 || baseEntity.getAlibabaProductEntities().size() != 0)) {
            uploadRequestTimes = 0;
            uploadRequestTimeStamp = 0;
            baseEntity.getAlibabaProductEntities().addAll(alibabaProductEntities);
            if (null != adapterGride) {
                adapterGride.setSearch(true);
                adapterGride.setType("ALIBABA");
                adapterGride.setBaseEntity(baseEntity);
                adapterGride.notifyDataSetChanged();
            }
            if (null != adapterLine) {
                adapterLine.setSearch(true);
                adapterLine.setType("ALIBABA");
                adapterLine.setBaseEntity(baseEntity);
                adapterLine.notifyDataSetChanged();
            }
            showSearchResult(true);
        } else {

            String key = edSearch.getText().toString().trim();
            handleSearchResultNotFound(key);
        }
    }

    /**
     * Keyword searches show the no-result view at once. Image searches retry while
     * uploadRequestTimes is 1 to 4, then keep retrying from 5 on while fewer than 10 whole seconds
     * have passed since the upload timestamp. A counter of 0 shows the no-result view without
     * retrying.
     */
    private void handleSearchResultNotFound(String key) {
        if (isImageSearch) {
            // Example: an upload sets the counter to 1 at time t; empty answers raise it to 2, 3,
            // 4 and 5 with immediate re-requests.
            if (uploadRequestTimes > 0 && uploadRequestTimes < 5) {
                uploadRequestTimes++;
                requestProductListByUrl(currentImageUrl);

            } else if (uploadRequestTimes >= 5) {
                long currentTime = System.currentTimeMillis();

                // Integer division truncates, so 9.9 seconds after t still counts as 9 and retries
                // once more.
                long duration = (currentTime - uploadRequestTimeStamp) / 1000;

                if (duration < 10) {
                    uploadRequestTimes++;

                    requestProductListByUrl(currentImageUrl);

                } else {

                    // Giving up resets the counters so the next image search starts with a fresh
                    // window.
                    uploadRequestTimes = 0;
                    uploadRequestTimeStamp = 0;

                    // The key fills the string resource's first placeholder and the result is
                    // parsed as HTML; for image searches it is whatever text the box holds.
                    vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), key)));
                    layoutNoSearchResult.setVisibility(View.VISIBLE);
                    searchKeyView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }

            } else {
                uploadRequestTimes = 0;
                uploadRequestTimeStamp = 0;
                vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), key)));
                layoutNoSearchResult.setVisibility(View.VISIBLE);
                searchKeyView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), key)));
            layoutNoSearchResult.setVisibility(View.VISIBLE);
            searchKeyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);

        }
    }

    /**
     * Initial price order; the arrow handlers flip it between DESC and ASC.
     */
    private String sortType = "DESC";

    /**
     * Current filter; NORMAL and PRICE are set by header taps, and updateFilterStatus also styles
     * SOLD.
     */
    private String filterType = "NORMAL";

    /**
     * Switches between the result list and the key panel; both states hide the no-result layout.
     */
    private void showSearchResult(boolean isSearch) {
        if (isSearch) {
            // show search result
            searchKeyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);


            layoutNoSearchResult.setVisibility(View.GONE);

        } else {
            // show search view
            searchKeyView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            layoutNoSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * Camera shots return under REQ_CODE and upload the path stored before capture; an
     * IDCardCamera result uploads its own path only for request code 257; gallery picks upload the
     * first selection's real path. Any exception is printed, and super still runs afterwards.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        try {
            if (requestCode == REQ_CODE && resultCode == AppCompatActivity.RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath) && requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {
                    uploadImg(imagePath);
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {
                String imagePath = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(imagePath) && requestCode == 257 && !TextUtils.isEmpty(imagePath)) {
                    uploadImg(imagePath);

                }

            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == AppCompatActivity.RESULT_OK) {
                // 图片选择结果回调
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // The selector's list replaces the field; an empty selection uploads nothing.
                selectList = PictureSelector.obtainSelectorList(data);

                if (selectList.size() != 0) {
                    File file = new File(selectList.get(0).getRealPath());
                    Uri uri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(uri + "----" + file.getPath());
                    uploadImg(selectList.get(0).getRealPath());
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads a local image behind a progress dialog, then takes the first entry's image URL from
     * the reply, adds it to the front of the saved image history and starts an image search from
     * page 1 with a fresh retry window. An empty path only shows a toast.
     */
    public void uploadImg(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            ProgressDialogHelper.get().show();

            RequestUtils.uploadImageToServiceLocal(mContext, uri, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    ProgressDialogHelper.get().dismiss();
                    try {
                        JSONObject jSONObject = new JSONObject(s);
                        JSONArray jsonArray = jSONObject.getJSONArray("list");
                        // A reply without a list or with an empty array throws here and ends in
                        // the upload_fail toast.
                        JSONObject jsonObject = (JSONObject) jsonArray.get(0);
                        String actualUrl = jsonObject.optString("image");
                        searchImgList.add(0, actualUrl);
                        PreferencesHelper.save("haitao_alibaba_search_pic_key", String.join(",", searchImgList));
                        rcSearchPicRecord.setVisibility(View.VISIBLE);
                        ivEmptyPic.setVisibility(View.GONE);
                        if (null != searchPicAdapter) {
                            searchPicAdapter.setNewData(searchImgList);
                            searchPicAdapter.notifyDataSetChanged();
                        }
                        if (!TextUtil.isEmpty(actualUrl)) {
                            page = 1;
                            currentImageUrl = actualUrl;
                            uploadRequestTimes += 1;
                            uploadRequestTimeStamp = System.currentTimeMillis();


                            requestProductListByUrl(actualUrl);
                        }

                    } catch (Exception err) {
                        err.printStackTrace();
                        showToast(R.string.upload_fail);
                    }


                }

                @Override
                public void onError(Throwable throwable, boolean b) {
                    ProgressDialogHelper.get().dismiss();
                    showToast(R.string.upload_fail);
                }

                @Override
                public void onCancelled(CancelledException e) {
                    ProgressDialogHelper.get().dismiss();
                }

                @Override
                public void onFinished() {
                    // onFinished dismisses the dialog as well, so the earlier dismiss calls
                    // overlap.
                    ProgressDialogHelper.get().dismiss();
                }
            });

        } else {
            showToast(R.string.upload_empty);
        }
    }


    /**
     * The page resets only when switching from keyword mode, so load more in image mode keeps its
     * page. The keyword is sent empty and the image URL identifies the search.
     */
    private void requestProductListByUrl(String url) {
        if (!isImageSearch) {
            page = 1;
        }
        isImageSearch = true;
        currentImageUrl = url;
        smartRefreshLayout.setEnableLoadMore(true);

        RequestUtils.haitaoGetProductListByPic(String.valueOf(page), categoryId, channel, filterType, "", url, String.valueOf(limit), sortType, true, new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // An empty body stops the indicators and returns without touching the list or the
                // retry counters.
                if (TextUtils.isEmpty(s)) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(s);
                    updateData();
                    if ("TAOBAO".equals(channel)) {
                        // This branch turns load more off, so its results stay on a single page.
                        smartRefreshLayout.setEnableLoadMore(false);
                        List<HaiTaoTaoBaoImageSearchEntityV2> taoBaoProductEntities = GsonUtil.fromJsonToList(object.optString("taobaoList"), HaiTaoTaoBaoImageSearchEntityV2.class);
                        Log.d(TAG, "success: "+ (taoBaoProductEntities == null ? 0 : taoBaoProductEntities.size()));
                        updateTaoBaoListFormUrlSearch(taoBaoProductEntities);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> alibabaProductEntities = GsonUtil.fromJsonToList(object.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(alibabaProductEntities);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }

                Log.d(TAG, "success: " + s);
            }

            // Failure rolls back a load-more page and resets the retry counters, so an empty
            // answer after a failed request does not start retries.
            @Override
            public void failure(String error, String msg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showToast(msg);
                if (page > 1) {
                    page--;
                }
                uploadRequestTimes = 0;
                uploadRequestTimeStamp = 0;


            }
        });


    }

    /**
     * Highlights the down arrow for DESC and the up arrow otherwise, then colors the filter
     * labels; SOLD greys both labels, and any other value leaves them unchanged.
     */
    private void updateFilterStatus() {
        if ("DESC".equals(sortType)) {
            ivBottomSort.setImageResource(R.drawable.icon_bottom_sort_orange);
            ivTopSort.setImageResource(R.drawable.icon_top_sort_gray);
        } else {
            ivBottomSort.setImageResource(R.drawable.arrow_bottom_gray);
            ivTopSort.setImageResource(R.drawable.icon_top_sort_orange);
        }

        switch (filterType) {
            case "NORMAL":
                tvNormal.setTextColor(getResources().getColor(R.color.color_theme_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                break;
            case "PRICE":
                tvNormal.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_theme_color));

                break;
            case "SOLD":
                tvNormal.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                tvPrice.setTextColor(getResources().getColor(R.color.color_new_normal_color));
                break;
        }
    }

    /**
     * Empty by default and replaced from the intent's JSON; initView still checks for null before
     * showing chips.
     */
    private List<CategoryV2> categoryV2List = new ArrayList<>();

    /**
     * From the is_first extra; when set, no category chip starts selected.
     */
    private boolean isFirstClick = false;

    /**
     * Image retry counter: 0 disables retries, a new upload sets it to 1, and success, request
     * failure or giving up reset it to 0.
     */
    private int uploadRequestTimes = 0;

    /**
     * Time in milliseconds when the current upload started its search; the 10-second retry window
     * is measured from it.
     */
    private long uploadRequestTimeStamp = 0;
}
