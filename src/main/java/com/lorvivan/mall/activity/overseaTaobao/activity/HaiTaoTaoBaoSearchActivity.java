/*
 * Product search screen that finds items by typed keyword, by a pasted link (any text containing
 * http), or by an uploaded photo, and shows the results in a pull-to-refresh list that switches
 * between a two-column grid and a single-column list. Keyword searches run through
 * requestSearchKey, photos through uploadImg and then requestProductListByUrl, and links through
 * requestByUrl, which opens a detail screen instead of listing. Both list paths pass each response
 * through updateData, which clears old results on page 1, and then through an update*List method
 * that appends to one shared HaiTaoProductListBaseEntity held by both adapters. The fields page,
 * isImageSearch, currentSearchKey and currentImageUrl decide what refresh, load-more and sort
 * changes request next. Keyword history and uploaded image URLs are kept in preferences and shown
 * as tappable records.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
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
public class HaiTaoTaoBaoSearchActivity extends BusinessBaseActivity {

    /**
     * Values of currentArrange: 0 shows the staggered two-column grid with adapterGride, and 1
     * shows the vertical list with adapterLine. arrangeClick toggles between them.
     */
    private static final int GRIDE_ARRANGE = 0;
    private static final int LINE_ARRANGE = 1;
    /**
     * Request code passed to the camera capture in the upload dialog and checked in
     * onActivityResult before imagePath is uploaded.
     */
    private static final int REQ_CODE = 0x01;
    @ViewInject(R.id.search_history_view)
    private View mHistoryView;
    @ViewInject(R.id.rv_hot_search_key)
    private RecyclerView rvHotSearch;
    @ViewInject(R.id.rv_search_history)
    private RecyclerView rvSearchHistory;
    @ViewInject(R.id.rv_product)
    private RecyclerView rvProduct;
    @ViewInject(R.id.edt_search)
    private EditText edSearch;
    @ViewInject(R.id.search_key_view)
    private View searchKeyView;
    @ViewInject(R.id.iv_search_icon)
    private View ivSeaerchIcon;
    @ViewInject(R.id.rv_search_pic_record)
    private RecyclerView rcSearchPicRecord;
    @ViewInject(R.id.tv_tips)
    private TextView tvTips;
    @ViewInject(R.id.iv_history_clear)
    private ImageView ivClearSearchHistory;
    @ViewInject(R.id.layout_no_search_result)
    View layoutNoSearchResult;
    @ViewInject(R.id.iv_empty_cache_pic)
    private ImageView ivEmptyPic;
    @ViewInject(R.id.tv_no_search_result_hint)
    TextView vNoSearchResult;

    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearchHint;

    private HaiTaoSearchHistoryAdapter historyAdapter;
    /**
     * Keyword history, newest first. initKey loads it from preferences, requestSearchKey prepends
     * to it and saves it back as JSON, and clickClearSearchHistory empties it.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();

    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based result page sent with every list request. It is reset to 1 for a new search, raised
     * by load-more, and lowered again when a load-more request fails, so the failed page is asked
     * for again next time.
     */
    private int page = 1;
    private int limit = 20;
    private String categoryId = "";
    private HaiTaoTaoBaoHomeProductGridAdapter adapterGride;
    private HaiTaoTaoBaoHomeProductLineAdapter adapterLine;
    private LinearLayoutManager linearLayoutManager;
    private StaggeredGridLayoutManager staggeredGridLayoutManager;
    /**
     * Header holding the sort tabs, the layout toggle and the category bar. initView inflates it
     * and adds it to both adapters, so result items start at adapter position 1.
     */
    private ViewGroup mHeader;
    private TextView tvNormal;
    private TextView tvPrice;
    private ImageView ivArrange;
    private ImageView ivTopSort;
    private ImageView ivBottomSort;
    private View sortView;
    /**
     * Set in initKey and sent with every request. The success callbacks branch on it to choose the
     * entity type and which list in baseEntity to fill.
     */
    private String channel;
    private String categoryName;

    /**
     * Single result store shared by both adapters. updateData clears the list for the current mode
     * on page 1, and the update*List methods append to it, so switching layout keeps the results.
     */
    private HaiTaoProductListBaseEntity baseEntity = new HaiTaoProductListBaseEntity();
    /**
     * File path the camera writes to. It is chosen when camera permission is granted and read back
     * in onActivityResult.
     */
    private String imagePath = "";
    private LayoutInflater mInflater;
    private List<LocalMedia> selectList = new ArrayList<>();
    private ActionSheetDialog dialogAvatar;
    /**
     * Uploaded image URLs, newest first. They are persisted as one comma-joined string under the
     * haitao_search_pic_key preference and shown in rcSearchPicRecord.
     */
    private List<String> searchImgList = new ArrayList<>();
    private HaiTaoSearchPicAdapter searchPicAdapter;
    /**
     * True while the shown results come from an image. Refresh, load-more and requestData use it
     * to choose between requestProductListByUrl and requestSearchKey.
     */
    private boolean isImageSearch = false;
    private String currentImageUrl = "";
    private String currentSearchKey = "";
    /**
     * Image URL from the imgUrl extra. When present, onCreate records it and starts an image
     * search straight away.
     */
    private String initImgPath = "";
    /**
     * Sort direction, DESC or ASC. The sort arrows flip it, every request sends it, and
     * updateFilterStatus colours the arrows from it.
     */
    private String sortType = "DESC";
    private int currentArrange = 0;
    /**
     * NORMAL or PRICE in the shown handlers. It is sent with each request, and updateFilterStatus
     * highlights the matching tab from it.
     */
    private String filterType = "NORMAL";
    private View categoryNameView;
    /**
     * Category tags parsed from the category_content extra. When the list is empty or null, the
     * category bar in the header is hidden.
     */
    private List<CategoryV2> categoryV2List = new ArrayList<>();
    private RecyclerView rvCategory;
    /**
     * From the is_first extra. When true, the category bar starts with nothing selected and
     * scrolled to the start, instead of selecting categoryName.
     */
    private boolean isFirstClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. initKey fills in the extras and history before initView builds the
        // header from categoryV2List, and initScrollView and initUploadDialog wire the refresh and
        // photo listeners. A categoryName extra opens the result area at once; otherwise the
        // search-key panel shows.
        super.onCreate(savedInstanceState);
        initKey();
        initView();
        initScrollView();
        initUploadDialog();
        if (!TextUtil.isEmpty(categoryName)) {
            showSearchResult(true);
        } else {
            showSearchResult(false);
        }

        // When the language is Chinese, the text hint replaces the search icon in the box.
        if (LanguageUtil.isZhLan()) {
            ivSeaerchIcon.setVisibility(View.GONE);
            tvSearchHint.setVisibility(View.VISIBLE);
        } else {
            ivSeaerchIcon.setVisibility(View.VISIBLE);
            tvSearchHint.setVisibility(View.GONE);
        }

        // Starting image: it goes to the front of the record list and the record is saved.
        // uploadRequestTimes is then raised and timestamped, as after a fresh upload, so that an
        // empty result enters the retry loop in handleSearchResultNotFound.
        if (!TextUtils.isEmpty(initImgPath)) {
            searchImgList.add(0, initImgPath);
            PreferencesHelper.save("haitao_search_pic_key", String.join(",", searchImgList));
            rcSearchPicRecord.setVisibility(View.VISIBLE);
            ivEmptyPic.setVisibility(View.GONE);
            if (searchPicAdapter != null) {
                searchPicAdapter.setNewData(searchImgList);
                searchPicAdapter.notifyDataSetChanged();
            }
            if (!TextUtil.isEmpty(initImgPath)) {
                page = 1;
                currentImageUrl = initImgPath;
                uploadRequestTimes++;
                uploadRequestTimeStamp = System.currentTimeMillis();
                requestProductListByUrl(initImgPath);
            }
        }
        // Runs a keyword search for categoryName when that extra was given; an empty or null name
        // does nothing.
        searchOnNewKey(categoryName);
    }

    /**
     * Starts a keyword search from page 1 and puts the key in the box with the cursor at its end.
     * Empty or null keys are ignored.
     */
    private void searchOnNewKey(String searchKey) {
        if (!TextUtil.isEmpty(searchKey)) {
            page =1;
            requestSearchKey(searchKey);
            edSearch.setText(searchKey);
            edSearch.setSelection(searchKey.length());
        }
    }

    /**
     * Reads the launch extras, loads the saved keyword history and builds its view, then asks the
     * server for hot search terms and builds their flexbox list when they arrive. A failed request
     * shows the server message.
     */
    private void initKey() {
        channel = "TAOBAO";
        initImgPath = getIntent().getStringExtra("imgUrl");
        categoryName = getIntent().getStringExtra("categoryName");
        isFirstClick = getIntent().getBooleanExtra("is_first", false);
        String categoryContent = getIntent().getStringExtra("category_content");
        if (!TextUtils.isEmpty(categoryContent)) {
            categoryV2List = GsonUtil.fromJsonToList(categoryContent, CategoryV2.class);
        }
        // History is stored as a JSON string array; a null parse result leaves the list empty.
        List<String> searchKeys = GsonUtil.fromJsonToList(PreferencesHelper.find(Constant.KEY_HAITAO_SEARCH_HISTORY, ""), String.class);
        if (searchKeys != null) {
            searchHistoryList.addAll(searchKeys);
        }
        setHistorySearch();
        RequestUtils.haitaoGetHotSale(new HttpCallBack<List<HotSaleEntity>>() {
            @Override
            public void success(List<HotSaleEntity> data, String resultMsg) {
                if (data != null) {
                    HaiTaoHotSearchAdapter adapter = new HaiTaoHotSearchAdapter(data, new HaiTaoHotSearchAdapter.OnItemCLick() {
                        @Override
                        public void onItemCLick(String searchKey) {
                            // Hot terms that contain http are looked up as product links instead
                            // of being searched.
                            if (searchKey.contains("http")) {
                                requestByUrl(searchKey);
                            } else {
                                searchOnNewKey(searchKey);
                            }
                        }
                    });
                    rvHotSearch.setLayoutManager(new NoScrollFlexboxLayoutManager(mActivity));
                    rvHotSearch.setAdapter(adapter);
                }
            }

            @Override
            public void failure(String errorNo, String strMsg) {
                showToast(strMsg);
            }
        });
    }

    /**
     * Hides the history block when it is empty. Otherwise it builds a new adapter over
     * searchHistoryList; it is called again after each history change so the list redraws.
     */
    private void setHistorySearch() {
        if (searchHistoryList.size() > 0) {
            mHistoryView.setVisibility(View.VISIBLE);
            historyAdapter = new HaiTaoSearchHistoryAdapter(searchHistoryList, new HaiTaoSearchHistoryAdapter.OnItemCLick() {
                @Override
                public void onItemCLick(String keyword) {
                    // Tapping a history entry restarts paging, shows the entry in the box, and
                    // then either looks it up as a link or searches it.
                    HaiTaoTaoBaoSearchActivity.this.page = 1;
                    edSearch.setText(keyword);
                    edSearch.setSelection(keyword.length());
                    if (keyword.contains("http")) {
                        requestByUrl(keyword);
                    } else {
                        requestSearchKey(keyword);
                    }
                }
            });
            rvSearchHistory.setLayoutManager(new NoScrollFlexboxLayoutManager(mActivity));
            rvSearchHistory.setAdapter(historyAdapter);
        } else {
            mHistoryView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        adapterGride = new HaiTaoTaoBaoHomeProductGridAdapter(mActivity);
        adapterLine = new HaiTaoTaoBaoHomeProductLineAdapter(mActivity);
        adapterLine.setSearch(true);
        adapterGride.setSearch(true);

        String searchRecordStr = PreferencesHelper.find("haitao_search_pic_key", "");
        List<String> tempSearchImgList = new ArrayList<> ();
        if (!TextUtils.isEmpty(searchRecordStr)) {
            // The stored record is split on commas. Arrays.asList gives a fixed-size list, so its
            // items are copied into the growable searchImgList, which uploadImg later prepends to.
            tempSearchImgList = Arrays.asList(searchRecordStr.split(","));
            rcSearchPicRecord.setVisibility(View.VISIBLE);
            ivEmptyPic.setVisibility(View.GONE);
        } else {
            rcSearchPicRecord.setVisibility(View.GONE);
            ivEmptyPic.setVisibility(View.VISIBLE);
        }
        if (tempSearchImgList == null) {
            tempSearchImgList = new ArrayList<>();
        }
        searchImgList.addAll(tempSearchImgList);
        // Tapping a stored image reruns the image search for it from page 1. uploadRequestTimes is
        // not raised here, so an empty result shows the no-result view at once instead of
        // retrying.
        searchPicAdapter = new HaiTaoSearchPicAdapter(searchImgList, new HaiTaoSearchPicAdapter.OnImageClickListener() {
            @Override
            public void onClick(int position) {
                page = 1;
                requestProductListByUrl(searchImgList.get(position));
            }
        });

        rcSearchPicRecord.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        rcSearchPicRecord.setAdapter(searchPicAdapter);


    }

    @Override
    public void initView() {
        // Builds the shared list header with its sort, layout and category controls, sets the grid
        // as the starting layout, and wires the search box. Each sort control calls
        // updateFilterStatus, resetPage and requestData, so any change reruns the current text or
        // image search from page 1.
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

        // Normal starts out bold to match the default NORMAL filter.
        tvNormal.setTypeface(Typeface.create(tvNormal.getTypeface(), Typeface.BOLD), 1);
        tvNormal.invalidate();

        if (categoryV2List == null || categoryV2List.size() == 0) {
            categoryNameView.setVisibility(View.GONE);
        } else {
            if (categoryV2List != null && categoryV2List.size() > 0) {
                categoryNameView.setVisibility(View.VISIBLE);
                HaitaoCateGoryNameAdapter categoryNameAdapter = new HaitaoCateGoryNameAdapter(position -> {
                    searchOnNewKey(categoryV2List.get(position).getName());
                }, categoryV2List);
                final int finalInitPosition;
                // With is_first, the bar starts with no tag selected (-1) and scrolls to the
                // start. Otherwise the tag whose name matches categoryName is selected and
                // scrolled to. Tapping a tag runs a new keyword search for its name.
                if (isFirstClick) {
                    categoryNameAdapter.setSelectPosition(-1);
                    finalInitPosition = 0;
                } else {
                    finalInitPosition = CategoryNameUtil.findPositionByName(categoryName, categoryV2List);
                    categoryNameAdapter.setSelectPosition(finalInitPosition);
                }
                rvCategory.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                rvCategory.setAdapter(categoryNameAdapter);

                // Posted so the scroll runs after the bar has been laid out with its adapter.
                rvCategory.post(new Runnable() {
                    @Override
                    public void run() {
                        rvCategory.smoothScrollToPosition(finalInitPosition);
                    }
                });
            } else {
                categoryNameView.setVisibility(View.GONE);
            }
        }
        linearLayoutManager = new LinearLayoutManager(mActivity);
        // Two-column staggered grid, the default layout. Both managers are kept so arrangeClick
        // can swap them without rebuilding.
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
        // Keeps up to 60 off-screen item views cached and tells the list that its size does not
        // change with the adapter contents.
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
        // The Normal tab keeps sortType as it is, since only the arrows change direction, and
        // reruns the search.
        tvNormal.setOnClickListener(v -> {
            filterType = "NORMAL";
            resetPage();
            updateFilterStatus();
            requestData();
        });
        // The sort area and both arrows each flip between DESC and ASC and switch the filter to
        // PRICE. So a tap on an arrow while on the Normal tab picks price sorting and reverses
        // direction at once: from DESC it becomes PRICE with ASC.
        sortView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("DESC".equals(sortType)) {
                    sortType = "ASC";
                } else {
                    sortType = "DESC";
                }
                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }
                resetPage();
                updateFilterStatus();
                requestData();
            }
        });
        // The Price tab picks price sorting without changing the direction held in sortType.
        tvPrice.setOnClickListener(v -> {
            filterType = "PRICE";
            updateFilterStatus();
            resetPage();
            requestData();
        });
        ivTopSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("DESC".equals(sortType)) {
                    sortType = "ASC";
                } else {
                    sortType = "DESC";
                }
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
            public void onClick(View v) {
                if ("DESC".equals(sortType)) {
                    sortType = "ASC";
                } else {
                    sortType = "DESC";
                }
                if (!"PRICE".equals(filterType)) {
                    filterType = "PRICE";
                }
                updateFilterStatus();
                resetPage();
                requestData();
            }
        });


        // The same header instance goes to both adapters, so the sort and category state looks the
        // same whichever layout is showing.
        adapterGride.addHeaderView(mHeader);
        adapterLine.addHeaderView(mHeader);
        adapterGride.setHasHeader(true);
        adapterLine.setHasHeader(true);
        // Clearing the box returns to the search-key panel. Typing alone starts no search.
        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                String content = s.toString();
                if (TextUtil.isEmpty(content)) {
                    showSearchResult(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        // Keyboard search action: empty text shows a prompt, text containing http is looked up as
        // a link, and anything else is searched from page 1. Returning true consumes the action;
        // other actions return false and get default handling.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edSearch.getText().toString();
                    if (TextUtils.isEmpty(content)) {
                        showToast(R.string.search_please_insert_keyword);
                        return true;
                    }
                    if (content.contains("http")) {
                        requestByUrl(content);
                    } else {
                        page = 1;
                        requestSearchKey(content);
                    }
                    return true;
                }
                return false;
            }
        });
    }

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

    @Event(R.id.tv_customer)
    private void startCustomer(View view) {
       NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    @Event(R.id.tv_share)
    private void share(View view) {
        if (TextUtils.isEmpty(Constant.HAITAO_HOME_SHARE_URL)) {
            RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                @Override
                public void success(String data, String resultMsg) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        JSONObject dataObj = jsonObject.optJSONObject("data");
                        if (dataObj == null) {
                            return;
                        }
                        Constant.HAITAO_HOME_SHARE_URL = dataObj.optString("h5WebUrl");
                        Constant.HAITAO_PRODUCT_SHARE_URL = dataObj.optString("h5WebProductUrl");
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

    private void initScrollView() {
        // Pull-to-refresh restarts at page 1, and load-more advances page before requesting. In
        // image mode both reuse currentImageUrl; in keyword mode both use the trimmed text in the
        // box. The request callbacks finish both indicators on success and on failure.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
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
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                if (isImageSearch) {
                    requestProductListByUrl(currentImageUrl);
                } else {
                    requestSearchKey(edSearch.getText().toString().trim());
                }
            }
        });
    }

    private void initUploadDialog() {
        // Two-item sheet: item 0 takes a photo after camera permission is granted, and item 1
        // opens the single-image gallery picker. Both results come back through onActivityResult,
        // which uploads the image. Cancelling does nothing.
        dialogAvatar = new ActionSheetDialog(mActivity);
        dialogAvatar.setTitle(getString(R.string.haitao_photo_text));
        dialogAvatar.addMenuItem(getString(R.string.mine_camera));
        dialogAvatar.addMenuItem(getString(R.string.mine_photo));
        dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String text) {
                switch (position) {
                    case 0:
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
                            @Override
                            public void onGranted() {
                                // The file is named by the current time in milliseconds. From
                                // Android 11 it goes in the app's own pictures directory, and on
                                // older versions in the external storage root. imagePath keeps the
                                // path for onActivityResult.
                                String fileName = System.currentTimeMillis() + ".jpg";
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                    imagePath = App.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + fileName;
                                } else {
                                    imagePath = Environment.getExternalStorageDirectory() + "/" + fileName;
                                }
                                File outputFile = new File(imagePath);
                                CaptureUtil.startActionCapture(mActivity, outputFile, REQ_CODE);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> deniedPermissions) {

                            }
                        });
                        break;
                    case 1:

                        // From Android 13, reading the gallery needs READ_MEDIA_IMAGES, so the
                        // picker opens only after that permission is granted; older versions open
                        // it directly. A denial does nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, new PermissionListener() {
                                @Override
                                public void onGranted() {
                                    PictureSelector.create((Context) mActivity)
                                            .openGallery(SelectMimeType.ofImage())
                                            .setImageEngine( GlideEngine.createGlideEngine())//视图渲染引擎 这里使用Glide 加载图片
                                            .setMaxSelectNum(1)// 最大图片选择数量
                                            .setMinSelectNum(1)// 最小选择数量
                                            .setImageSpanCount(3)// 每行显示个数
                                            .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                                            .isDisplayCamera(false)// 是否显示拍照按钮
                                            .isPreviewImage(false)// 是否可预览图片
                                            .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
                                }

                                @Override
                                public void onDenied(@NonNull List<String> deniedPermissions) {

                                }
                            });
                        } else {
                            PictureSelector.create((Context) mActivity)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine( GlideEngine.createGlideEngine())//视图渲染引擎 这里使用Glide 加载图片
                                    .setMaxSelectNum(1)// 最大图片选择数量
                                    .setMinSelectNum(1)// 最小选择数量
                                    .setImageSpanCount(3)// 每行显示个数
                                    .setSelectionMode(SelectModeConfig.SINGLE)// 多选 or 单选
                                    .isDisplayCamera(false)// 是否显示拍照按钮
                                    .isPreviewImage(false)// 是否可预览图片
                                    .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调
                        }


                        break;
                }
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Event({R.id.tv_pic_up_view, R.id.iv_pic_up})
    private void picSearch(View view) {
        dialogAvatar.show();
    }

    /**
     * Toggles between grid and list. The icon shows the layout a tap switches to, so the list icon
     * shows while the grid is on screen. Swapping adapters keeps the results because both share
     * baseEntity.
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

    @Event(R.id.iv_search)
    private void ivSearchClick(View view) {
        String content = edSearch.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.search_please_insert_keyword);
            return;
        }
        if (content.contains("http")) {
            requestByUrl(content);
        } else {
            page = 1;
            requestSearchKey(content);
        }
    }

    @Event(R.id.iv_history_clear)
    private void clickClearSearchHistory(View view) {
        searchHistoryList.clear();
        PreferencesHelper.save(Constant.KEY_HAITAO_SEARCH_HISTORY, null);
        setHistorySearch();
    }

    @Event(R.id.iv_clear_cache_image)
    private void clearPicSearch(View view) {
        CommonDialogView.showMsgStyle7("", getString(R.string.haitao_delete_cache_image_confirm), new CommonDialogView.DialogClickListener() {

            @Override
            public void doConfirm() {
                PreferencesHelper.save("haitao_search_pic_key", "");
                searchImgList.clear();
                rcSearchPicRecord.setVisibility(View.GONE);
                ivEmptyPic.setVisibility(View.VISIBLE);
                if (searchPicAdapter != null) {
                    searchPicAdapter.setNewData(searchImgList);
                    searchPicAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void doCancel() {

            }
        }, null, null);
    }

    @Event(R.id.tv_back)
    private void backClick(View view) {
        finish();
    }

    /**
     * Asks the server to resolve a pasted product link, then opens the detail screen for the
     * returned channel, passing productType and the raw response. It leaves image mode. A channel
     * value other than the two handled opens nothing, and a malformed response is rethrown as an
     * unchecked exception.
     */
    private void requestByUrl(String url) {
        isImageSearch = false;
        RequestUtils.haitaoCheckProductByUrl(url, new HttpCallBack<String>() {
            @Override
            public void success(String data, String resultMsg) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // This local channel comes from the response and hides the field of the same
                    // name.
                    String channel = jsonObject.optString("channel");
                    String productType = jsonObject.optString("productType");
                    if ("TAOBAO".equals(channel)) {
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBaoUrlSearch(mActivity, "TAOBAO", false, productType, data);
                    } else if ("ALIBABA".equals(channel)) {
                        NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibabaUrlSearch("ALIBABA", false, productType, data);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            @Override
            public void failure(String errorNo, String strMsg) {
                showToast(strMsg);
            }
        });

    }

    /**
     * Keyword search for the current page. It records the key as the one requestData reruns,
     * leaves image mode, and adds the key to the front of the history unless hasHistory finds it
     * there. On success, updateData clears old results when page is 1, and the list for the
     * channel is parsed from the response's list key and appended.
     */
    private void requestSearchKey(String searchKey) {
        currentSearchKey = searchKey;
        isImageSearch = false;
        smartRefreshLayout.setEnableLoadMore(true);
        if (!hasHistory(searchKey.trim())) {
            searchHistoryList.add(0, searchKey);
            PreferencesHelper.save(Constant.KEY_HAITAO_SEARCH_HISTORY, GsonUtil.toJson(searchHistoryList));
            setHistorySearch();
        }
        // Sends page and limit as strings, together with the channel, filter, key and sort
        // direction.
        RequestUtils.getHaiTaoProductList2WithoutLoading("" + page, categoryId, channel, filterType, searchKey, limit + "", sortType, true, "", true, new HttpCallBack<String>() {
            @Override
            public void success(String data, String resultMsg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    updateData();
                    if ("TAOBAO".equals(channel)) {
                        List<TaoBaoProductEntity> list = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoProductEntity.class);
                        updateTaoBaoList(list);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> alibabaProductEntities = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(alibabaProductEntities);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d(TAG, "success: " + data);
            }

            @Override
            public void failure(String errorNo, String strMsg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                // A failed load-more steps page back, e.g. from 3 to 2, so the next load-more asks
                // for page 3 again. Page 1 is left as it is.
                if (page > 1) {
                    page--;
                }
                showToast(strMsg);
            }
        });
    }

    /**
     * Exact, case-sensitive match against the stored entries; an empty history returns false.
     */
    private boolean hasHistory(String searchKey) {
        if (searchHistoryList.size() > 0) {
            for (String history : searchHistoryList) {
                if (searchKey.equals(history)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Called before each response is appended. On page 1 it empties the list this mode fills,
     * scrolls to the top and redraws both adapters, so a new search replaces the old results. On
     * later pages it does nothing and results build up.
     */
    private void updateData() {
        if (page == 1) {
            if (baseEntity != null) {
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
     * Appends a page of keyword results. A null list, or an empty first page with nothing stored,
     * shows the no-result view; an empty later page just adds nothing.
     */
    private void updateTaoBaoList(List<TaoBaoProductEntity> productEntities) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (productEntities == null || (productEntities.size() == 0 && baseEntity.getTaoBaoProductEntity().size() == 0)) {
            handleSearchResultNotFound(edSearch.getText().toString().trim());
        } else {
            baseEntity.getTaoBaoProductEntity().addAll(productEntities);
            if (adapterGride != null) {
                adapterGride.setSearch(true);
                adapterGride.setType("TAOBAO");
                adapterGride.setBaseEntity(baseEntity);
                // The insert range starts one past the old size because the header sits at adapter
                // position 0. With 20 items stored and 20 new, the size becomes 40 and the range
                // starts at 40 - 20 + 1 = 21 and covers 20 items.
                adapterGride.notifyItemRangeInserted(baseEntity.getTaoBaoProductEntity().size() - productEntities.size() + 1, productEntities.size());
            }
            if (adapterLine != null) {
                adapterLine.setSearch(true);
                adapterLine.setType("TAOBAO");
                adapterLine.setBaseEntity(baseEntity);
                adapterLine.notifyItemRangeInserted(baseEntity.getTaoBaoProductEntity().size() - productEntities.size() + 1, productEntities.size());
            }
            showSearchResult(true);
        }
    }

    private void updateTaoBaoListFormUrlSearch(List<HaiTaoTaoBaoImageSearchEntityV2> productEntities) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        // This emptiness test checks the image result list that this method appends to.
        if (productEntities == null || (productEntities.size() == 0 && baseEntity.getTaoBaoImageSearchEntities().size() == 0)) {
            handleSearchResultNotFound(edSearch.getText().toString().trim());
        } else {
            // A non-empty image result ends the retry sequence begun by the upload.
            uploadRequestTimes = 0;
            uploadRequestTimeStamp = 0;
            baseEntity.getTaoBaoImageSearchEntities().addAll(productEntities);
            if (adapterGride != null) {
                adapterGride.setSearch(true);
                adapterGride.setType("TAOBAO_IMG");
                adapterGride.setBaseEntity(baseEntity);
                adapterGride.notifyItemRangeInserted(baseEntity.getTaoBaoImageSearchEntities().size() - productEntities.size() + 1, productEntities.size());
            }
            if (adapterLine != null) {
                adapterLine.setSearch(true);
                adapterLine.setType("TAOBAO_IMG");
                adapterLine.setBaseEntity(baseEntity);
                adapterLine.notifyItemRangeInserted(baseEntity.getTaoBaoImageSearchEntities().size() - productEntities.size() + 1, productEntities.size());
            }
            showSearchResult(true);
        }
    }

    /**
     * Works like the keyword version, but for the other channel's entity list. It resets the image
     * retry state when results arrive and redraws whole adapters instead of notifying an inserted
     * range.
     */
    private void updateAlibabaList(List<AlibabaProductEntity> productEntities) {
        if (baseEntity == null) {
            baseEntity = new HaiTaoProductListBaseEntity();
        }
        if (productEntities == null || (productEntities.size() == 0 && baseEntity.getAlibabaProductEntities().size() == 0)) {
            handleSearchResultNotFound(edSearch.getText().toString().trim());
        } else {
            uploadRequestTimes = 0;
            uploadRequestTimeStamp = 0;
            baseEntity.getAlibabaProductEntities().addAll(productEntities);
            if (adapterGride != null) {
                adapterGride.setSearch(true);
                adapterGride.setType("ALIBABA");
                adapterGride.setBaseEntity(baseEntity);
                adapterGride.notifyDataSetChanged();
            }
            if (adapterLine != null) {
                adapterLine.setSearch(true);
                adapterLine.setType("ALIBABA");
                adapterLine.setBaseEntity(baseEntity);
                adapterLine.notifyDataSetChanged();
            }
            showSearchResult(true);
        }

    }

    /**
     * Retry state for image searches. uploadRequestTimes counts requests since an upload, and 0
     * means retries are off. uploadRequestTimeStamp holds when the upload's first search was sent.
     */
    private int uploadRequestTimes = 0;
    private long uploadRequestTimeStamp = 0;

    /**
     * In image mode an empty result is retried. Counts 1 to 4 retry at once; from 5 on, a retry is
     * made only while fewer than 10 seconds have passed since uploadRequestTimeStamp. After an
     * upload the count goes 1, 2, 3, 4, 5 over four quick retries; at 5 with 3 seconds gone it
     * retries again (count 6), and once 10 seconds have passed it stops and shows the no-result
     * view.
     */
    private void handleSearchResultNotFound(String searchKey) {
        if (isImageSearch) {
            if (uploadRequestTimes > 0 && uploadRequestTimes < 5) {
                uploadRequestTimes++;
                requestProductListByUrl(currentImageUrl);
            } else if (uploadRequestTimes >= 5) {
                long currentTimeStamp = System.currentTimeMillis();
                long durationTime = currentTimeStamp - uploadRequestTimeStamp;
                // Whole seconds come from integer division, so 9999 ms counts as 9 and still
                // retries.
                long second = durationTime / 1000;
                if (second < 10) {
                    uploadRequestTimes++;
                    requestProductListByUrl(currentImageUrl);
                } else {
                    uploadRequestTimes = 0;
                    uploadRequestTimeStamp = 0;
                    vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), searchKey)));
                    layoutNoSearchResult.setVisibility(View.VISIBLE);
                    searchKeyView.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                // A count of 0 means no upload started this search, so the no-result view shows
                // without retrying, as it does in keyword mode below.
                uploadRequestTimes = 0;
                uploadRequestTimeStamp = 0;
                vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), searchKey)));
                layoutNoSearchResult.setVisibility(View.VISIBLE);
                searchKeyView.setVisibility(View.GONE);
                smartRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // The search box text is put into the hint with MessageFormat and rendered as HTML.
            // The key panel and the result list are hidden.
            vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), searchKey)));
            layoutNoSearchResult.setVisibility(View.VISIBLE);
            searchKeyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.GONE);
        }
    }

    /**
     * True shows the result list; false shows the search-key panel. Both hide the no-result
     * layout, which only handleSearchResultNotFound shows.
     */
    private void showSearchResult(boolean isShowSearchResult) {
        if (isShowSearchResult) {
            searchKeyView.setVisibility(View.GONE);
            smartRefreshLayout.setVisibility(View.VISIBLE);
            layoutNoSearchResult.setVisibility(View.GONE);
        } else {
            searchKeyView.setVisibility(View.VISIBLE);
            smartRefreshLayout.setVisibility(View.GONE);
            layoutNoSearchResult.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == REQ_CODE && resultCode == RESULT_OK) {
                if (!TextUtils.isEmpty(imagePath) && requestCode == REQ_CODE && !TextUtils.isEmpty(imagePath)) {
                    uploadImg(imagePath);
                }
            } else if (resultCode == IDCardCamera.RESULT_CODE) {
                String image = IDCardCamera.getImagePath(data);
                if (!TextUtils.isEmpty(image) && requestCode == 257 && !TextUtils.isEmpty(image)) {
                    uploadImg(image);
                }
            }
            if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
                if (selectList.size() > 0) {
                    selectList.clear();
                }
                // The picker returns a new list that replaces selectList; an empty selection
                // uploads nothing.
                selectList = PictureSelector.obtainSelectorList(data);
                if (selectList.size() != 0) {
                    File file = new File(selectList.get(0).getRealPath());
                    Uri uri = Uri.parse(selectList.get(0).getRealPath());
                    System.out.println(uri + "----" + file.getPath());
                    uploadImg(selectList.get(0).getRealPath());
                }
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uploads a local image behind a progress dialog, then takes the image URL from the first item
     * of the response's list array. It puts that URL at the front of the record, saves it, and
     * starts an image search from page 1 with the retry count raised and the time stamped. A
     * parsing error or failed request shows the upload-failed message; an empty path shows the
     * empty-upload message and sends no request.
     */
    public void uploadImg(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            ProgressDialogHelper.get().show();
            RequestUtils.uploadImageToServiceLocal(mContext, uri, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    ProgressDialogHelper.get().dismiss();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(s);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        JSONObject jsonImg = (JSONObject) jsonArray.get(0);
                        String img = jsonImg.optString("image");
                        searchImgList.add(0, img);
                        PreferencesHelper.save("haitao_search_pic_key", String.join(",", searchImgList));
                        rcSearchPicRecord.setVisibility(View.VISIBLE);
                        ivEmptyPic.setVisibility(View.GONE);
                        if (searchPicAdapter != null) {
                            searchPicAdapter.setNewData(searchImgList);
                            searchPicAdapter.notifyDataSetChanged();
                        }
                        if (!TextUtil.isEmpty(img)) {
                            page = 1;
                            currentImageUrl = img;
                            uploadRequestTimes++;
                            uploadRequestTimeStamp = System.currentTimeMillis();
                            requestProductListByUrl(img);
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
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
        } else {
            showToast(R.string.upload_empty);
        }
    }

    /**
     * Image search for the current page. Switching in from keyword mode forces page 1; staying in
     * image mode keeps page, so refresh and load-more work. An empty response body returns after
     * finishing the indicators and changes nothing. Otherwise updateData clears old results on
     * page 1, and results are parsed per channel.
     */
    private void requestProductListByUrl(String url) {
        if (!isImageSearch) {
            page = 1;
        }
        isImageSearch = true;
        currentImageUrl = url;
        smartRefreshLayout.setEnableLoadMore(true);
        RequestUtils.haitaoGetProductListByPic("" + page, categoryId, channel, filterType, "", url, limit + "", sortType, true, new HttpCallBack<String>() {
            @Override
            public void success(String data, String resultMsg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                if (TextUtils.isEmpty(data)) return;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    updateData();
                    // For this channel, load-more is switched off after each response, so image
                    // results stay on one page until a new search turns it back on.
                    if ("TAOBAO".equals(channel)) {
                        // hide loadmore
                        smartRefreshLayout.setEnableLoadMore(false);
                        List<HaiTaoTaoBaoImageSearchEntityV2> list = GsonUtil.fromJsonToList(jsonObject.optString("taobaoList"), HaiTaoTaoBaoImageSearchEntityV2.class);
                        Log.d(TAG, "success: " + (list == null ? 0 : list.size()));
                        updateTaoBaoListFormUrlSearch(list);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaProductEntity> alibabaProductEntities = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaProductEntity.class);
                        updateAlibabaList(alibabaProductEntities);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
                Log.d(TAG, "success: " + data);
            }

            @Override
            public void failure(String errorNo, String strMsg) {
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
                showToast(strMsg);
                // A failure steps back a load-more page and clears the retry state, so a failed
                // request ends any retry sequence.
                if (page > 1) {
                    page--;
                }
                uploadRequestTimes = 0;
                uploadRequestTimeStamp = 0;
            }
        });
    }

    /**
     * The arrow icons follow sortType, orange on the active direction, even on the Normal tab. Tab
     * colours and bold type follow filterType, and a SOLD value only resets both tabs to black.
     */
    private void updateFilterStatus() {
        if ("DESC".equals(sortType)) {
            ivBottomSort.setImageResource(com.lorvivan.mall.R.drawable.icon_bottom_sort_orange);
            ivTopSort.setImageResource(com.lorvivan.mall.R.drawable.icon_top_sort_gray);
        } else {
            ivBottomSort.setImageResource(com.lorvivan.mall.R.drawable.arrow_bottom_gray);
            ivTopSort.setImageResource(com.lorvivan.mall.R.drawable.icon_top_sort_orange);
        }
        switch (filterType) {
            case "NORMAL":
                tvNormal.setTextColor(getResources().getColor(R.color.color_EE4D2D));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                tvNormal.setTypeface(Typeface.create(tvNormal.getTypeface(), Typeface.BOLD), Typeface.BOLD);
                tvNormal.invalidate();
                tvPrice.setTypeface(Typeface.create(tvPrice.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                tvPrice.invalidate();
                break;
            case "PRICE":
                tvNormal.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.color_EE4D2D));
                tvPrice.setTypeface(Typeface.create(tvPrice.getTypeface(), Typeface.BOLD), Typeface.BOLD);
                tvPrice.invalidate();
                tvNormal.setTypeface(Typeface.create(tvNormal.getTypeface(), Typeface.NORMAL), Typeface.NORMAL);
                tvNormal.invalidate();
                break;
            case "SOLD":
                tvNormal.setTextColor(getResources().getColor(R.color.black));
                tvPrice.setTextColor(getResources().getColor(R.color.black));
                break;
        }
    }
}
