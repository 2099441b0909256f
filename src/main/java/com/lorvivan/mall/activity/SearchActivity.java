/*
 * Runs the product search screen: it reads launch extras, loads the cached search history and the
 * hot keywords, and sends keyword searches through RequestUtils. Every search shares the fields
 * page, sort, lowestPrice and highestPrice, so the sort and price popups change what later
 * searches and pull-to-refresh pages ask for. Results build up in categoryDetails and are shown in
 * a grid inside a pull-to-refresh scroll view. Searched keywords move to the front of a history
 * list, saved as JSON in preferences under one of two keys chosen by whether HotSearch is empty.
 * intentType sets what happens after a search: 10 opens SecondHandListActivity and finishes, 9
 * finishes with result code 2 and the keyword, and any other value shows the results here.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.CategoryAdapter;
import com.lorvivan.mall.adapter.KeywordRecyclerAdapter;
import com.lorvivan.mall.adapter.PricesAdapter;
import com.lorvivan.mall.adapter.SearchHistoryRecyclerAdapter;
import com.lorvivan.mall.adapter.SortingAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.delegate.EventDelegate;
import com.lorvivan.mall.dialog.SelectPicPopupWindow;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.SortingListBean;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewControlUtil;
import com.lorvivan.mall.view.CommonPullToRefreshScrollView;
import com.lorvivan.mall.view.recylemanager.NoScrollFlexboxLayoutManager;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_search)
public class SearchActivity extends BusinessBaseActivity {

    /*适配器*/
    private SearchHistoryRecyclerAdapter adapterHistorySearch;

    @ViewInject(R.id.edt_search)
    private EditText edtSearch;

    @ViewInject(R.id.search_view_parent)
    private LinearLayout mSearchViewParent;

    @ViewInject(R.id.gridview_search_result)
    private GridView gridViewSearchResult;

    @ViewInject(R.id.layout_search_hint)
    private View layoutSearchHint;

    @ViewInject(R.id.layout_no_search_result)
    View layoutNoSearchResult;

    @ViewInject(R.id.screening_search_result)
    private LinearLayout screening_search_result;

    @ViewInject(R.id.recyclerview_hot_search)
    private RecyclerView recyclerViewHotSearch;

    @ViewInject(R.id.recyclerview_search_history)
    private RecyclerView recyclerViewSearchHistory;

    @ViewInject(R.id.tv_search_hint)
    private TextView tvSearch;

    /**
     * Set true by the price popup's OK button and false by its reset button; the popup's dismiss
     * listener reads it to choose the price label's colour.
     */
    private boolean buttonStateType = false;

    /**
     * Written by the sorting, price and screening tap handlers just before they call
     * CommonPopWindow, which branches on it to pick the popup to show.
     */
    private int AppBarLayoutType = 0; // 1 排序,2 价格,3 筛选

    /**
     * Sort choices filled in onCreate; each entry's name is shown in the popup and on the sorting
     * label, and its note becomes the sort value sent with searches. At most one entry has its
     * choose flag set.
     */
    List<SortingListBean> sortingListBeans = new ArrayList<>();
    /**
     * Price presets filled in onCreate; choosing one copies its note into highestPrice and the
     * high price field, but does not search until OK is pressed.
     */
    List<SortingListBean> pricePresetBeans = new ArrayList<>();

    /**
     * These three values go with every searchByKeyword request; they start empty, so searches made
     * before any popup choice send empty sort and price values.
     */
    private String sort = "";
    private String lowestPrice = "";
    private String highestPrice = "";

    @ViewInject(R.id.iv_search_icon)
    private ImageView ivSearch;

    @ViewInject(R.id.iv_history_clear)
    View vClearSearchHistory;

    @ViewInject(R.id.tv_no_history_hint)
    View vNoSearchHistory;

    @ViewInject(R.id.tv_no_search_result_hint)
    TextView vNoSearchResult;

    @ViewInject(R.id.sorting)
    private LinearLayout sorting;

    @ViewInject(R.id.price)
    private LinearLayout price;

    @ViewInject(R.id.sorting_text)
    private TextView sorting_text;

    @ViewInject(R.id.price_text)
    private TextView price_text;

    /**
     * Changed in place (clear, addAll, add, remove) and then the history adapter is notified; its
     * contents are what gets saved as JSON.
     */
    private ArrayList<String> searchHistoryList = new ArrayList<>();

    @ViewInject(R.id.mScrollParent)
    private CommonPullToRefreshScrollView mScrollParent;

    /**
     * Read from the launch extra "intentType", with 0 as the default.
     */
    private int intentType = 0; //0 正常检索,9 返回检索结果,10 打开二手商品列表

    private String TypeName = "";
    private String coreProductItemId = "";

    /**
     * When this extra is non-empty, history is read and saved under "search_second" instead of
     * "search_history". It is also passed to the hot keyword request.
     */
    private String HotSearch = "";

    private String catalogId = "";

    /**
     * Passed to each search request. Every new search, sort change or price OK sets it to 0, and
     * each pull-up adds 10 (0, 10, 20 …). When it is 0, a non-empty response replaces the
     * accumulated results, and only then can the no-result view be shown.
     */
    private int page = 0;

    /**
     * Accumulates the items of every page loaded since the last page-0 search; the grid adapter is
     * given this list.
     */
    private List<CategoryDetail> categoryDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intentType = intent.getIntExtra("intentType", 0);
        TypeName = intent.getStringExtra("TypeName");
        coreProductItemId = intent.getStringExtra("coreProductItemId");
        HotSearch = intent.getStringExtra("HotSearch");
        catalogId = intent.getStringExtra("catalogId");

        if (sortingListBeans.size() > 0) {
            sortingListBeans.clear();
        }

        ViewControlUtil.setSearchImg(ivSearch, tvSearch);

        // The notes "", "priceAsc" and "priceDesc" are the sort values sent to the server; the
        // names come from string resources.
        sortingListBeans.add(new SortingListBean(getString(R.string.comprehensive_ranking), "", false));
        sortingListBeans.add(new SortingListBean(getString(R.string.price_low_to_high), "priceAsc", false));
        sortingListBeans.add(new SortingListBean(getString(R.string.price_high_to_low), "priceDesc", false));

        // Six presets, each with a note from 100 to 600 in steps of 100; the note becomes
        // highestPrice.
        pricePresetBeans.add(new SortingListBean(getString(R.string.under), "100", false));
        pricePresetBeans.add(new SortingListBean(getString(R.string.under2), "200", false));
        pricePresetBeans.add(new SortingListBean(getString(R.string.under3), "300", false));
        pricePresetBeans.add(new SortingListBean(getString(R.string.under4), "400", false));
        pricePresetBeans.add(new SortingListBean(getString(R.string.under5), "500", false));
        pricePresetBeans.add(new SortingListBean(getString(R.string.under6), "600", false));

        // initView fills the history from the cache and wires the search field and scroll view;
        // requestData then fetches the hot keywords, which arrive asynchronously.
        initView();
        requestData();
    }

    @Override
    public void initView() {
        super.initView();

        if (!StringUtil.isEmpty(HotSearch)) {
            edtSearch.setHint(""+getString(R.string.search_search_bar_hint_product));
        } else {
            edtSearch.setHint(""+getString(R.string.search_search_bar_hint_product));
        }

        // The cache is loaded before adaptHistoryRecyclerView so the first history adapter is
        // built over the stored keywords.
        getCacheSearchHistoryList();
        adaptHistoryRecyclerView();

        // Tapping the field switches back from results to the hint layout that holds the history
        // and hot keywords.
        edtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchResult(false);
            }
        });
        edtSearch.addTextChangedListener(textWatcher);

        // Handles the keyboard's search action with the same three-way routing as the search icon.
        edtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(edtSearch.getText().toString())) {
                        // 提示输入搜索关键词
                        showToast(R.string.search_please_insert_keyword);
                        // Returning true consumes the action, so the keyboard does nothing more
                        // with an empty query.
                        return true;
                    }
                    showSearchResult(false);
                    LogUtil.d("开始搜索");
                    String keyword = edtSearch.getText().toString().trim();
                    page = 0;
                    // In modes 10 and 9 the request is still sent before finishing, and its
                    // callback records the keyword in history when it returns.
                    if (intentType == 10) {
                        searchByKeyword(keyword, catalogId, true);
                        Intent intent = new Intent(mActivity, SecondHandListActivity.class);
                        intent.putExtra("id", "");
                        intent.putExtra("type", 0);
                        intent.putExtra("TypeName", TypeName);
                        intent.putExtra("key", keyword);
                        intent.putExtra("coreProductItemId", coreProductItemId);
                        startActivity(intent);
                        finish();
                    } else if (intentType == 9) {
                        searchByKeyword(keyword, catalogId, true);
                        Intent intent = new Intent();
                        intent.putExtra("key", keyword);
                        intent.putExtra("TypeName", TypeName);
                        intent.putExtra("coreProductItemId", coreProductItemId);
                        // Result code 2 with "key", "TypeName" and "coreProductItemId" is what the
                        // calling screen receives in mode 9.
                        setResult(2, intent);
                        finish();
                    } else {
                        searchByKeyword(keyword, catalogId, true);
                    }

                    return true;
                }
                // Other editor actions are not handled here and keep their default behaviour.
                return false;
            }
        });

        initScrollView();
    }

    /**
     * Sets up both pull directions on the results scroll view. Pull-down reloads from page 0 and
     * pull-up asks for the next page. Both pass false for refreshSearchHistory, so paging never
     * reorders the history.
     */
    private void initScrollView() {
        mScrollParent.init();
        mScrollParent.setMode(PullToRefreshBase.Mode.BOTH);
        mScrollParent.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                page = 0;
                searchByKeyword(edtSearch.getText().toString().trim(), catalogId, false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: after two pull-ups from a fresh search, page is 20. searchByKeyword
                // then appends the response to the items already loaded.
                page = page + 10;
                searchByKeyword(edtSearch.getText().toString().trim(), catalogId, false);
            }

        });
    }

    @Override
    public void requestData() {
        super.requestData();
        reqHotSearchKeyword();
    }

    /**
     * Fetches the hot keyword list for HotSearch and builds the hot keyword grid only in the
     * success callback.
     */
    private void reqHotSearchKeyword() {
        RequestUtils.queryHotSearchKeyword(HotSearch, new HttpCallBack<List<String>>() {
            @Override
            public void success(List<String> keywordList, String response) {
                adaptHotSearchRecyclerView(keywordList);
            }
        });
    }

    @Event(R.id.toolbar_back)
    private void back(View view) {
        finish();
    }

    /**
     * Search icon handler: unlike the keyboard path, it trims the text before checking for
     * emptiness, so text made only of spaces shows the prompt here.
     */
    @Event(R.id.iv_search_icon)
    private void search(View view) {
        String keyword = edtSearch.getText().toString().trim();

        if (!TextUtil.isEmpty(keyword)) {
            page = 0;
            if (intentType == 10) {
                searchByKeyword(keyword, catalogId, true);
                Intent intent = new Intent(mActivity, SecondHandListActivity.class);
                intent.putExtra("id", "");
                intent.putExtra("type", 0);
                intent.putExtra("TypeName", TypeName);
                intent.putExtra("key", keyword);
                intent.putExtra("coreProductItemId", coreProductItemId);
                startActivity(intent);
                finish();
            } else if (intentType == 9) {
                searchByKeyword(keyword, catalogId, true);
                Intent intent = new Intent();
                intent.putExtra("key", keyword);
                intent.putExtra("TypeName", TypeName);
                intent.putExtra("coreProductItemId", coreProductItemId);
                setResult(2, intent);
                finish();
            } else {
                searchByKeyword(keyword, catalogId, true);
            }
        } else {
            // 提示输入搜索关键词
            showToast(R.string.search_please_insert_keyword);
        }
    }

    @Event(R.id.sorting)
    private void sorting(View v) {
        // A second tap within half a second is dropped, so two popups cannot stack.
        if (StringUtil.isFastDoubleClick()) {
            return;
        }

        AppBarLayoutType = 1;
        CommonPopWindow(v);

    }

    @Event(R.id.price)
    private void price(View v) {
        if (StringUtil.isFastDoubleClick()) {
            return;
        }

        AppBarLayoutType = 2;
        CommonPopWindow(v);

    }

    @Event(R.id.screening)
    private void screening(View v) {
        if (StringUtil.isFastDoubleClick()) {
            return;
        }

        AppBarLayoutType = 3;
        CommonPopWindow(v);

    }

    /**
     * Builds the popup for the tab recorded in AppBarLayoutType. Types 1 and 2 highlight their own
     * label, show a popup anchored below v, and restore both labels' arrow drawables when
     * dismissed. Type 3 opens SelectPicPopupWindow instead.
     */
    private void CommonPopWindow(View v) {
        if (AppBarLayoutType == 1) {
        sorting_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
        setBg(sorting_text, R.drawable.second_hand_selected);
        setBg(price_text, R.drawable.second_hand_selected_no);
            // The sort popup is a vertical list over sortingListBeans. A tap clears every choose
            // flag, marks the tapped entry, copies its note into sort and its name onto the label,
            // and runs a page-0 search without touching the history.
            CommonPopWindow.newBuilder()
                    .setView(R.layout.window_second_hand_sorting)
                    .setAnimationStyle(R.style.category_pop_window)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext,
                                    LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(layoutManager);
                            final SortingAdapter adapter = new SortingAdapter(mContext, sortingListBeans);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    for (int i = 0; i < sortingListBeans.size(); i++) {
                                        sortingListBeans.get(i).setChoose(false);
                                    }
                                    sortingListBeans.get(position).setChoose(true);
                                    adapter.notifyDataSetChanged();
                                    sort = sortingListBeans.get(position).getNote();
                                    sorting_text.setText(sortingListBeans.get(position).getName());
                                    sorting_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                    page = 0;
                                    searchByKeyword(edtSearch.getText().toString().trim(), catalogId, false);
                                    mPopupWindow.dismiss();
                                }
                            });
                            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    setBg(sorting_text, R.drawable.second_hand_selected_no);
                                    setBg(price_text, R.drawable.second_hand_selected_no);
                                }
                            });
                        }
                    })
                    .setBackgroundDarkEnable(true)
                    .setFocusable(true)
                    .setOutsideTouchable(false)
                    .build(mActivity)
                    .showDownPop(v);
        } else if (AppBarLayoutType == 2) {
            price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
            setBg(sorting_text, R.drawable.second_hand_selected_no);
            setBg(price_text, R.drawable.second_hand_selected);
            price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
            // The price popup shows the presets in a 3-column grid above reset and OK buttons. A
            // preset tap only fills the high field; values are applied to a search when OK is
            // pressed.
            CommonPopWindow.newBuilder()
                    .setView(R.layout.window_second_hand_price)
                    .setAnimationStyle(R.style.category_pop_window)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            final EditText low_price = view.findViewById(R.id.low_price);
                            final EditText high_price = view.findViewById(R.id.high_price);
                            RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
                            LinearLayout reset = view.findViewById(R.id.reset);
                            LinearLayout ok = view.findViewById(R.id.ok);
                            GridLayoutManager layoutManager = new GridLayoutManager(mContext,
                                    3);
                            recyclerView.setLayoutManager(layoutManager);
                            final PricesAdapter adapter = new PricesAdapter(mContext, pricePresetBeans);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    for (int i = 0; i < pricePresetBeans.size(); i++) {
                                        pricePresetBeans.get(i).setChoose(false);
                                    }
                                    pricePresetBeans.get(position).setChoose(true);
                                    highestPrice = pricePresetBeans.get(position).getNote();
                                    high_price.setText(highestPrice);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            // Reset clears the preset flags, both fields and both price bounds,
                            // and greys the label. It does not search, so the cleared bounds take
                            // effect on the next search.
                            reset.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i < pricePresetBeans.size(); i++) {
                                        pricePresetBeans.get(i).setChoose(false);
                                    }
                                    adapter.notifyDataSetChanged();
                                    price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));

                                    lowestPrice = "";
                                    highestPrice = "";
                                    low_price.setText("");
                                    high_price.setText("");

                                    buttonStateType = false;
                                }
                            });
                            // OK reads both fields as typed, with no trimming or number check, so
                            // a typed high value replaces any preset chosen earlier. It then runs
                            // a page-0 search and closes the popup.
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    lowestPrice = low_price.getText().toString();
                                    highestPrice = high_price.getText().toString();
                                    buttonStateType = true;
                                    price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                    page = 0;
                                    searchByKeyword(edtSearch.getText().toString().trim(), catalogId, false);
                                    mPopupWindow.dismiss();
                                }
                            });
                            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                @Override
                                public void onDismiss() {
                                    // Keeps the price label highlighted after closing only if OK
                                    // was the last button pressed, and greys it after reset or a
                                    // plain dismiss.
                                    if (buttonStateType) {
                                        price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                    } else {
                                        price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));
                                    }
                                    setBg(sorting_text, R.drawable.second_hand_selected_no);
                                    setBg(price_text, R.drawable.second_hand_selected_no);
                                }
                            });
                        }
                    })
                    .setBackgroundDarkEnable(true)
                    .setFocusable(true)
                    .setOutsideTouchable(false)
                    .build(mActivity)
                    .showDownPop(v);
        } else if (AppBarLayoutType == 3) {
            // The third tab only starts SelectPicPopupWindow; it does not open a popup here and
            // does not change the search fields.
            startActivity(new Intent(mActivity, SelectPicPopupWindow.class));
        }
    }

    /**
     * Wipes the saved history under the key chosen by HotSearch, empties the in-memory list, and
     * switches the history area to its empty hint. The views are hidden here because
     * adaptHistoryRecyclerView only ever makes them visible.
     */
    @Event(R.id.iv_history_clear)
    private void clearSearchHistory(View view) {
        if (!StringUtil.isEmpty(HotSearch)) {
            PreferencesHelper.save("search_second", null);
        } else {
            PreferencesHelper.save("search_history", null);
        }
        searchHistoryList.clear();
        adaptHistoryRecyclerView();
        vNoSearchHistory.setVisibility(View.VISIBLE);
        recyclerViewSearchHistory.setVisibility(View.GONE);
        vClearSearchHistory.setVisibility(View.GONE);
    }

    /**
     * 显示或隐藏搜索结果
     *
     * @param isShow true 显示搜索结果，false：隐藏搜索结果
     */
    private void showSearchResult(boolean isShow) {
        if (isShow) {
            mScrollParent.setVisibility(View.VISIBLE);
            gridViewSearchResult.setVisibility(View.VISIBLE);
            screening_search_result.setVisibility(View.VISIBLE);
            layoutSearchHint.setVisibility(View.GONE);
            layoutNoSearchResult.setVisibility(View.GONE);
        } else {

            mScrollParent.setVisibility(View.GONE);
            gridViewSearchResult.setVisibility(View.GONE);
            layoutSearchHint.setVisibility(View.VISIBLE);
            layoutNoSearchResult.setVisibility(View.GONE);
        }
    }

    /**
     * Sends one search with the current page, sort and price bounds. refreshSearchHistory is true
     * for searches the user starts and false for paging, sorting, price changes and hot keyword
     * taps, so only the first group reorders the history.
     */
    private void searchByKeyword(final String keyword, String catalogId, final boolean refreshSearchHistory) {
        RequestUtils.searchProcuctByKeyword(keyword, catalogId, page, sort, lowestPrice, highestPrice, new HttpCallBack<List<CategoryDetail>>() {

            @Override
            public void success(List<CategoryDetail> data, String response) {
                // An empty page and a failure are handled alike: no more pages are offered, and
                // the no-result view appears only when page is 0. For example, an empty reply at
                // page 10 leaves the earlier results on screen.
                if (data.size() > 0) {
                    // Clearing only at page 0 makes pull-up responses add to the list instead of
                    // replacing it.
                    if (page == 0) {
                        categoryDetails.clear();
                    }
                    showSearchResult(true);

                    categoryDetails.addAll(data);
                    // The grid adapter is made on the first non-empty result and reused after that
                    // with the updated list.
                    if (mAdapter == null) {
                        mAdapter = new CategoryAdapter(mActivity, gridViewSearchResult, categoryDetails);
                        gridViewSearchResult.setAdapter(mAdapter);
                    } else {
                        mAdapter.setValueList(categoryDetails);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Resizes the grid from the accumulated items after each update, since the
                    // grid sits inside the pull-to-refresh scroll view.
                    setListViewHeightBasedOnChildren(gridViewSearchResult, categoryDetails);

                    if (data != null && data.size() > 0) {
                        mScrollParent.onRefreshComplete();
                    } else {
                        mScrollParent.onRefreshNoMore();
                    }
                } else {
                    mScrollParent.onRefreshNoMore();
                    handleSearchResultNotFound(keyword);
                }

                if (refreshSearchHistory) {
                    updateSearchHistory(keyword);
                }
            }

            @Override
            public boolean failure(int code, String response) {
                // A failed request still ends the refresh animation and, at page 0, shows the
                // no-result message for the keyword.
                mScrollParent.onRefreshNoMore();
                handleSearchResultNotFound(keyword);
                if (refreshSearchHistory) {
                    updateSearchHistory(keyword);
                }
                return false;
            }
        });
    }

    CategoryAdapter mAdapter = null;

    /**
     * Ignored for later pages so a short last page does not replace results already shown. At page
     * 0 it hides every result view and shows the message, with the keyword put into the format
     * string and the text rendered as HTML.
     */
    private void handleSearchResultNotFound(String keyword) {
        if(page > 0){
            return;
        }
        vNoSearchResult.setText(Html.fromHtml(MessageFormat.format(getString(R.string.search_no_search_result_hint), keyword)));
        layoutNoSearchResult.setVisibility(View.VISIBLE);
        gridViewSearchResult.setVisibility(View.GONE);
        screening_search_result.setVisibility(View.GONE);
        layoutSearchHint.setVisibility(View.GONE);
        mScrollParent.setVisibility(View.GONE);
    }

    /**
     * Reloads the stored list first, so the in-memory copy matches what is saved before it is
     * changed. An existing keyword moves to the front: [a, b, c] plus b gives [b, a, c]. A new
     * keyword is put at the front after the last entry is dropped when there are more than 12, so
     * the list grows to at most 13. The list is then saved under the active key.
     */
    private void updateSearchHistory(String searchKeyword) {

        getCacheSearchHistoryList();

        if (searchHistoryList.size() != 0) {
            int index = -1;

            for (int i = 0; i < searchHistoryList.size(); i++)
                if (searchHistoryList.get(i).equals(searchKeyword)) {
                    index = i;
                    break;
                }

            if (index != -1) {
                searchHistoryList.remove(index);
            } else {
                if (searchHistoryList.size() > 12) {
                    searchHistoryList.remove(searchHistoryList.size() - 1);
                }
            }
            searchHistoryList.add(0, searchKeyword);
        } else {
            searchHistoryList.add(searchKeyword);
        }

        adaptHistoryRecyclerView();
        if (!StringUtil.isEmpty(HotSearch)) {
            PreferencesHelper.save("search_second", GsonUtil.toJson(searchHistoryList));
        } else {
            PreferencesHelper.save("search_history", GsonUtil.toJson(searchHistoryList));
        }
    }

    /**
     * 读取历史搜索缓存
     */
    private void getCacheSearchHistoryList() {
        if (!StringUtil.isEmpty(HotSearch)) {
            String json = PreferencesHelper.find("search_second", null);

            if (!TextUtil.isEmpty(json)) {
                ArrayList<String> cache = (ArrayList<String>) GsonUtil.fromJsonToList(json, String.class);
                if (cache != null) {
                    searchHistoryList.clear();
                    searchHistoryList.addAll(cache);
                }
            }
        } else {
            String json = PreferencesHelper.find("search_history", null);

            if (!TextUtil.isEmpty(json)) {
                ArrayList<String> cache = (ArrayList<String>) GsonUtil.fromJsonToList(json, String.class);
                if (cache != null) {
                    searchHistoryList.clear();
                    searchHistoryList.addAll(cache);
                }
            }
        }
    }

    /**
     * Shows the history views when the list has entries, but never hides them; clearing code hides
     * them itself. The adapter and its listeners are made once, and later calls only notify it.
     */
    private void adaptHistoryRecyclerView() {
        if (searchHistoryList.size() > 0) {
            vNoSearchHistory.setVisibility(View.GONE);
            recyclerViewSearchHistory.setVisibility(View.VISIBLE);
            vClearSearchHistory.setVisibility(View.VISIBLE);
        }
        if (adapterHistorySearch == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
            recyclerViewSearchHistory.setLayoutManager(mLayoutManager);
            adapterHistorySearch = new SearchHistoryRecyclerAdapter(searchHistoryList);
            recyclerViewSearchHistory.setAdapter(adapterHistorySearch);
            adapterHistorySearch.setOnItemclickListener(new SearchHistoryRecyclerAdapter.ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Setting the text does not hide results, because the text watcher reacts only
                    // to empty text.
                    String keyword = searchHistoryList.get(position);
                    edtSearch.setText(keyword);
                    page = 0;
                    // In modes 10 and 9 this path leaves without sending a search, so a history
                    // tap there does not change the history order. In other modes it searches with
                    // refreshSearchHistory true, which moves the keyword to the front.
                    if (intentType == 10) {
                        Intent intent = new Intent(mActivity, SecondHandListActivity.class);
                        intent.putExtra("id", "");
                        intent.putExtra("type", 0);
                        intent.putExtra("key", keyword);
                        intent.putExtra("TypeName", TypeName);
                        intent.putExtra("coreProductItemId", coreProductItemId);
                        startActivity(intent);
                        finish();
                    } else if (intentType == 9) {
                        Intent intent = new Intent();
                        intent.putExtra("key", keyword);
                        intent.putExtra("TypeName", TypeName);
                        intent.putExtra("coreProductItemId", coreProductItemId);
                        setResult(2, intent);
                        finish();
                    } else {
                        searchByKeyword(keyword, catalogId, true);
                    }

                }

                @Override
                public void onDelete(int position) {
                    // The bounds check ignores positions that are no longer valid. The shortened
                    // list is saved at once under the active key.
                    if (searchHistoryList != null && position >= 0 && position < searchHistoryList.size()) {
                        searchHistoryList.remove(position);
                        if (!StringUtil.isEmpty(HotSearch)) {
                            PreferencesHelper.save("search_second", GsonUtil.toJson(searchHistoryList));
                        } else {
                            PreferencesHelper.save("search_history", GsonUtil.toJson(searchHistoryList));
                        }
                        if (adapterHistorySearch != null) {
                            adapterHistorySearch.notifyDataSetChanged();
                        }
                    }
                }
            });
        } else {
            adapterHistorySearch.notifyDataSetChanged();
        }
    }

    /**
     * Builds the hot keyword grid for each successful response. Taps search with
     * refreshSearchHistory false, so hot keywords are never added to the history. In mode 10 the
     * intent carries only "id", "type" and "key", and in mode 9 the result carries only "key".
     */
    private void adaptHotSearchRecyclerView(final List<String> keywordList) {
        setLayoutManager(recyclerViewHotSearch);
        final KeywordRecyclerAdapter adapter = new KeywordRecyclerAdapter(keywordList);
        recyclerViewHotSearch.setAdapter(adapter);
        adapter.setOnItemclickListener(new KeywordRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String keyword = keywordList.get(position);
                edtSearch.setText(keyword);
                page = 0;
                if (intentType == 10) {
                    searchByKeyword(keyword, catalogId, false);
                    Intent intent = new Intent(mActivity, SecondHandListActivity.class);
                    intent.putExtra("id", "");
                    intent.putExtra("type", 0);
                    intent.putExtra("key", keyword);
                    startActivity(intent);
                    finish();
                } else if (intentType == 9) {
                    searchByKeyword(keyword, catalogId, false);
                    Intent intent = new Intent();
                    intent.putExtra("key", keyword);
                    setResult(2, intent);
                    finish();
                } else {
                    searchByKeyword(keyword, catalogId, false);
                }
            }
        });
    }

    /**
     * Fixes the grid height at three rows: three item heights plus two vertical gaps plus 2dp. For
     * example, with 30px items and 10px gaps the height is 90 + 20 = 110px plus 2dp. The
     * decorations draw the spacing between keywords in both directions.
     */
    private void setLayoutManager(RecyclerView recyclerView) {
        int itemHeight = (int) (getResources().getDimension(R.dimen.search_keyword_item_height) * 3
                + getResources().getDimension(R.dimen.search_keyword_vertical_spacing) * 2);
        itemHeight = itemHeight + DisplayUtil.dip2px(2);
        ViewGroup.LayoutParams layparams = recyclerView.getLayoutParams();
        layparams.height = itemHeight;
        recyclerView.setLayoutParams(layparams);

        recyclerView.setLayoutManager(new NoScrollFlexboxLayoutManager(mContext));
        DividerItemDecoration horizontalDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.HORIZONTAL);
        horizontalDecoration.setDrawable(getResources().getDrawable(R.drawable.search_keyword_item_decoration_horizontal));
        DividerItemDecoration verticalDecoration = new DividerItemDecoration(mContext,
                DividerItemDecoration.VERTICAL);
        verticalDecoration.setDrawable(getResources().getDrawable(R.drawable.search_keyword_item_decoration_vertical));
        recyclerView.addItemDecoration(horizontalDecoration);
        recyclerView.addItemDecoration(verticalDecoration);
    }

    /**
     * setCompoundDrawables draws the drawable using its bounds, so the bounds are set to its
     * minimum size first; the drawable goes at the right end of the label, as its arrow.
     */
    private void setBg(TextView tv, int pic) {
        Drawable drawable = getResources().getDrawable(pic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Same as setBg, but places the drawable at the left end of the label.
     */
    private void setleftBg(TextView tv, int pic) {
        Drawable drawable = getResources().getDrawable(pic);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only afterTextChanged acts: when the field becomes empty, the hint layout comes back in
     * place of the results.
     */
    private TextWatcher textWatcher = new TextWatcher() {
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
    };

    EventDelegate eventDelegate;
}
