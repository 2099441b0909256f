/*
 * Shows a paged, filterable list of second-hand items and opens an item's detail page when a row
 * is tapped. listData is the single fetch path. Handlers that apply a filter (tag tab, sort,
 * price, brand, search result, pull-to-refresh) reset beginPage to 1 and clear beanList before
 * calling it, while load-more only raises beanList's page and appends. The filter values live in
 * fields that each request reads when it is sent, so a handler must set them before calling
 * listData. Three drop-down popups edit those fields, and a generation counter keeps responses
 * from a superseded query out of the list.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BrandAdapter;
import com.lorvivan.mall.adapter.BrandListAdapter;
import com.lorvivan.mall.adapter.PricesAdapter;
import com.lorvivan.mall.adapter.SecondHandListAdapter;
import com.lorvivan.mall.adapter.SortingAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.decoration.GridSpacingItemDecoration;
import com.lorvivan.mall.entity.CatalogProductListBean;
import com.lorvivan.mall.entity.SecondHandListBean;
import com.lorvivan.mall.entity.SecondhandPriceBean;
import com.lorvivan.mall.entity.SortingListBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.StringUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_second_hand_list)
public class SecondHandListActivity extends BusinessBaseActivity {
    @ViewInject(R.id.title_bar_layout)
    private LinearLayout title_bar_layout;
    @ViewInject(R.id.title_bar_layouts)
    private LinearLayout title_bar_layouts;
    @ViewInject(R.id.tagList)
    private LinearLayout tagList;
    @ViewInject(R.id.tagList2)
    private LinearLayout tagList2;
    @ViewInject(R.id.smart_refresh_layout)
    private SmartRefreshLayout smart_refresh_layout;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.sorting)
    private LinearLayout sorting;
    @ViewInject(R.id.sorting_text)
    private TextView sorting_text;
    @ViewInject(R.id.price_text)
    private TextView price_text;
    @ViewInject(R.id.brand_text)
    private TextView brand_text;
    @ViewInject(R.id.price)
    private LinearLayout price;
    @ViewInject(R.id.brand)
    private LinearLayout brand;
    @ViewInject(R.id.ll)
    private LinearLayout ll;
    @ViewInject(R.id.switchs)
    private LinearLayout switchs;
    @ViewInject(R.id.switchs_img)
    private ImageView switchs_img;
    @ViewInject(R.id.ll2)
    private LinearLayout ll2;
    @ViewInject(R.id.recommended_tv)
    private TextView recommended_tv;
    @ViewInject(R.id.official_tv)
    private TextView official_tv;
    @ViewInject(R.id.search_content)
    private TextView search_content;
    @ViewInject(R.id.title_show)
    private TextView title_show;
    @ViewInject(R.id.home_search)
    private RelativeLayout home_search;//搜索

    /**
     * True while the two-column staggered grid is shown, so the next tap on the switch button goes
     * to the one-column list. It starts false and becomes true once the grid is built. Each
     * adapter is constructed with the value held before the flip, so the grid adapter receives
     * false and the list adapter receives true.
     */
    private boolean switchType = false;
    private String title;
    private String id = "";
    /**
     * Taken from the "type" extra. 0 shows the search title bar, and any other value shows the
     * plain title bar and hides ll2.
     */
    private int type = 0;
    /**
     * One-based page number sent with each item request. The value 1 marks a fresh query, which
     * makes listData start a new generation.
     */
    private int beginPage = 1;
    // Bumped whenever a page-1 request starts; responses from an earlier generation are ignored.
    private int listGeneration = 0;
    /**
     * Rows requested per page, sent with every item request.
     */
    private int rowSize = 10;
    /**
     * Holds the note of the chosen sort option: "", "priceAsc" or "priceDesc", as set up in
     * initView.
     */
    private String sort = "";//排序
    private String searchKey = "";//搜索字符
    private String coreProductId = "";//品牌ID
    /**
     * Both price bounds are kept as the raw text of the popup's fields and sent as strings. Reset
     * stores empty strings here.
     */
    private String lowestPrice = "";//最低价格
    private String highestPrice = "";//最高价格
    /**
     * Stays null until the first non-empty page or the first tap on the layout switch, whichever
     * comes first. Every switch tap replaces it.
     */
    SecondHandListAdapter adapter = null;
    /**
     * Accumulates rows across pages. Handlers that start a new query clear it before calling
     * listData, and item clicks read from it by adapter position.
     */
    List<SecondHandListBean.ListBean> beanList = new ArrayList<>();
    /**
     * Catalog categories, each holding its products, shown in the brand popup. The catalog
     * response replaces it as a whole, so it is empty until that response arrives.
     */
    List<CatalogProductListBean.ListBean> arrayList = new ArrayList<>();
    /**
     * Index in arrayList of the category last tapped in the brand popup. The product grid and the
     * product clicks read it, and it keeps its value between popup openings.
     */
    private int BrandAdapterNum = 0;
    /**
     * Tag filter sent as the first argument of the item query. It holds "RECOMMEND" for the
     * recommended tab, "" for the other tab, or whatever the intent or the search screen supplies.
     */
    private String TypeName = "";
    /**
     * Passed to every item query and to SearchActivity. It is replaced by the value that
     * SearchActivity returns.
     */
    private String coreProductItemId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initView and the first listData call, because both use these
        // fields as filters.
        type = getIntent().getIntExtra("type", 0);
        TypeName = getIntent().getStringExtra("TypeName");
        title = getIntent().getStringExtra("title");
        coreProductItemId = getIntent().getStringExtra("coreProductItemId");
        coreProductId = getIntent().getStringExtra("coreProductId");
        // A non-empty key from the caller becomes the initial search filter and is echoed in the
        // search box. Otherwise searchKey stays "".
        if (!StringUtil.isEmpty(getIntent().getStringExtra("key"))) {
            searchKey = getIntent().getStringExtra("key");
            search_content.setText("" + searchKey);
        }
        if (!StringUtil.isEmpty(title)) {
            title_show.setText("" + title);
        }

        // Type 0 shows title_bar_layouts, which holds the search box. Any other type shows
        // title_bar_layout and hides ll2.
        if (type == 0) {
            title_bar_layout.setVisibility(View.GONE);
            ll.setVisibility(View.VISIBLE);
            title_bar_layouts.setVisibility(View.VISIBLE);
        } else {
            title_bar_layout.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
            ll2.setVisibility(View.GONE);
            title_bar_layouts.setVisibility(View.GONE);
        }
        // Styles the two tabs from the incoming tag. "RECOMMEND" highlights recommended_tv, any
        // other non-empty value highlights official_tv, and an empty or absent TypeName leaves the
        // layout's own styling in place.
        if (!StringUtil.isEmpty(TypeName)) {
            if (TypeName.equals("RECOMMEND")) {
                setleftBg(official_tv, R.drawable.second_hand_strict_selection);
                setleftBg(recommended_tv, R.drawable.second_hand_recommended);
                official_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_5));
                recommended_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
            } else {
                setleftBg(official_tv, R.drawable.second_hand_strict_selection2);
                setleftBg(recommended_tv, R.drawable.second_hand_recommended2);
                recommended_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_5));
                official_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
            }
        }
        // initView attaches all handlers and starts the catalog request. After that, listData
        // loads page 1 using the extras as filters.
        initView();
        listData(TypeName);
    }

    /**
     * xUtils binds this to both back buttons. The call inside is the no-argument
     * Activity.finish(), not this overload, so it does not recurse.
     */
    @Event(value = {R.id.back, R.id.back2})
    private void finish(View view) {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to the search screen that home_search starts with request code 1, and only
        // when that screen returns result code 2. All other results are ignored.
        if (requestCode == 1 && resultCode == 2) {
            // The search screen can change the key, the tag and the item id. These values replace
            // the current ones, while the sort, price and brand filters are kept.
            searchKey = data.getStringExtra("key");
            TypeName = data.getStringExtra("TypeName");
            coreProductItemId = data.getStringExtra("coreProductItemId");
            search_content.setText(searchKey);
            // The list is emptied before the new first page arrives, so rows from the old search
            // are not mixed in.
            if (beanList.size() > 0) {
                beanList.clear();
            }
            // Paging restarts from page 1 so the search result is requested from its first page.
            beginPage = 1;
            listData(TypeName);

        }
    }

    /**
     * Sends two independent requests. One refreshes the price buckets used by the price popup. The
     * other fetches page beginPage of items, using the filter fields as they are at the moment of
     * the call.
     */
    private void listData(String TypeName) {
        RequestUtils.querySecondhandSearchPrice(new HttpCallBack<List<SecondhandPriceBean>>() {
            @Override
            public void success(List<SecondhandPriceBean> list, String msg) {
                // The bucket list is rebuilt on every call, so the buckets come back unchosen.
                // Each bucket's getValueEnd() becomes its note, which a tap in the price popup
                // copies into highestPrice.
                if (list != null) {
                    priceBeanList = list;
                    if (sortingListBeans2.size() > 0) {
                        sortingListBeans2.clear();
                    }
                    if (!StringUtil.isEmpty(priceBeanList)) {
                        for (int i = 0; i < priceBeanList.size(); i++) {
                            sortingListBeans2.add(new SortingListBean(priceBeanList.get(i).getName(), priceBeanList.get(i).getValueEnd(), false));
                        }
                    }

                }


            }
        });
        // Example: a page-1 request A gets generation 1, and a later load-more B for page 2 also
        // gets 1. A pull-to-refresh C then gets generation 2, so any response of A or B that
        // arrives afterwards is dropped.
        final int generation = beginPage == 1 ? ++listGeneration : listGeneration;
        // Argument order matters here: tag, page, page size, sort, search key, brand id, low
        // bound, high bound, item id.
        RequestUtils.querySecondhandMbile(TypeName, beginPage, rowSize, sort, searchKey, coreProductId, lowestPrice, highestPrice, coreProductItemId, new HttpCallBack<List<SecondHandListBean.ListBean>>() {
            @Override
            public void success(List<SecondHandListBean.ListBean> list, String msg) {
                // Drops any response whose generation has been superseded. This covers both late
                // page-1 responses and load-more pages of an older query.
                if (generation != listGeneration) {
                    return;
                }
                // An empty page adds no rows, but an existing adapter is still notified so a
                // cleared list is shown as empty.
                if (list.size() > 0) {
                    // New rows are appended to beanList. Every fresh query has already cleared it,
                    // so page 1 starts from an empty list.
                    for (int i = 0; i < list.size(); i++) {
                        beanList.add(list.get(i));
                    }
                    // The adapter is built here only when none exists yet, with a layout that
                    // matches switchType. Pages that arrive while an adapter exists only notify
                    // it.
                    if (adapter == null) {
                        // When switchType is true, a one-column vertical list is built, and its
                        // adapter is given true.
                        if (switchType) {
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                            adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    // Each tap opens the detail page for the row at that position
                                    // in beanList, using the row's product item id and relation
                                    // id.
                                    NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                                }
                            });
                        } else {
                            //瀑布流式
                            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            // Item decorations accumulate, so a spacing decoration is added only
                            // while none is present. Whichever of this one (spacing 20) or the
                            // switch handler's (spacing 10) is added first is the one that stays.
                            if (recyclerView.getItemDecorationCount() == 0) {
                                recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
                            }
                            recyclerView.setLayoutManager(staggeredGridLayoutManager);
                            recyclerView.setHasFixedSize(true);
                            adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                            recyclerView.setAdapter(adapter);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View v, int position) {
                                    NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                                }
                            });
                            // Flipped after the grid is built, so the next tap on the switch
                            // button goes to the list layout.
                            switchType = true;
                        }
                    } else {
                        // Later pages, including those that arrive after a layout switch, only
                        // notify whichever adapter is current.
                        adapter.notifyDataSetChanged();
                    }
                } else if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        // Pull-to-refresh reruns the current query from its first page, keeping all filters.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh indicator is closed at once, rather than when the data arrives.
                refreshLayout.finishRefresh();
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                // Resetting to page 1 makes listData start a new generation, so responses still in
                // flight for the old list are ignored.
                beginPage = 1;
                listData(TypeName);
            }
        });

        smart_refresh_layout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The load-more indicator is also closed immediately, before the request is sent.
                refreshLayout.finishLoadMore();
                // Asks for the next page of the same query. Since beginPage is no longer 1, the
                // generation is kept and the response is appended. For example, after pages 1 and
                // 2 this requests page 3.
                beginPage = beginPage+1;
                listData(TypeName);

            }
        });


        // Opens the search screen and passes along the current item id.
        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SecondHandListActivity.this, SearchActivity.class);
                intent.putExtra("intentType", 9);
                intent.putExtra("coreProductItemId", coreProductItemId);
                intent.putExtra("HotSearch", "HotSearch");
                // Request code 1 is the one onActivityResult checks, so the search result is
                // routed back there.
                startActivityForResult(intent, 1);
            }
        });
        // Recommended tab: swaps colors and icons to mark this tab, then starts a fresh
        // "RECOMMEND" query from page 1.
        tagList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommended_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_15));
                official_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_5));
                setleftBg(official_tv, R.drawable.second_hand_strict_selection);
                setleftBg(recommended_tv, R.drawable.second_hand_recommended);
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                beginPage = 1;
                TypeName = "RECOMMEND";
                listData(TypeName);
            }
        });
        // Other tab: marks official_tv and starts a fresh query with an empty tag from page 1.
        tagList2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recommended_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_5));
                official_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_15));
                setleftBg(recommended_tv, R.drawable.second_hand_recommended2);
                setleftBg(official_tv, R.drawable.second_hand_strict_selection2);
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                beginPage = 1;
                TypeName = "";
                listData(TypeName);
            }
        });
        // Each tap rebuilds the adapter with a new layout manager over the same beanList, so the
        // loaded rows stay. No request is made.
        switchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchType) {
                    //列表
                    switchs_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.brand_detail_show_type_grid));
                    // Switching to the one-column list. The adapter is given true, the value held
                    // before the flip below.
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                        }
                    });
                    switchType = false;
                } else {
                    switchs_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.brand_detail_show_type_list));
                    //瀑布流式
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    // The grid decoration is added only if none exists yet. Decorations are never
                    // removed here, so it also stays while the list layout is shown.
                    if (recyclerView.getItemDecorationCount() == 0) {
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 10, true));
                    }
                    recyclerView.setLayoutManager(staggeredGridLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    // The grid adapter is given false, the value held before the flip below.
                    adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View v, int position) {
                            NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                        }
                    });
                    switchType = true;
                }
            }
        });
        //车型
        RequestUtils.catalogProductList(new HttpCallBack<List<CatalogProductListBean.ListBean>>() {
            @Override
            public void success(List<CatalogProductListBean.ListBean> list, String msg) {
                // The catalog is fetched once, in initView. Until it arrives, the brand popup
                // shows no categories.
                if (list != null) {
                    arrayList = list;

                }
            }
        });
        //排序
        List<SortingListBean> sortingListBeans = new ArrayList<>();
        if (sortingListBeans.size() > 0) {
            sortingListBeans.clear();
        }
        // The notes "", "priceAsc" and "priceDesc" become the sort parameter. The list is built
        // once here, so the chosen flag stays marked across popup openings.
        sortingListBeans.add(new SortingListBean(getString(R.string.comprehensive_ranking), "", false));
        sortingListBeans.add(new SortingListBean(getString(R.string.price_low_to_high), "priceAsc", false));
        sortingListBeans.add(new SortingListBean(getString(R.string.price_high_to_low), "priceDesc", false));
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //展现的pop
                sorting_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                setBg(sorting_text, R.drawable.second_hand_selected);
                setBg(price_text, R.drawable.second_hand_selected_no);
                setBg(brand_text, R.drawable.second_hand_selected_no);
                // Each tap builds a new popup below the tapped view. CommonPopWindow hands the
                // inflated layout to getChildView, where the list and its handlers are wired up.
                CommonPopWindow.newBuilder()
                        .setView(R.layout.window_second_hand_sorting)
                        .setAnimationStyle(R.style.category_pop_window)
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                                // The local recyclerView and adapter here belong to the popup and
                                // hide the activity's fields of the same name.
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                SortingAdapter adapter = new SortingAdapter(mContext, sortingListBeans);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // Single choice: every flag is cleared, then only the
                                        // tapped option is set.
                                        for (int i = 0; i < sortingListBeans.size(); i++) {
                                            sortingListBeans.get(i).setChoose(false);
                                        }
                                        sortingListBeans.get(position).setChoose(true);
                                        adapter.notifyDataSetChanged();
                                        // A new sort order starts a fresh query from page 1 with
                                        // an empty list.
                                        beginPage = 1;
                                        if (beanList.size() > 0) {
                                            beanList.clear();
                                        }
                                        sort = sortingListBeans.get(position).getNote();
                                        sorting_text.setText(sortingListBeans.get(position).getName());
                                        sorting_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                        listData(TypeName);
                                        // Dismissing the popup runs the listener below, which puts
                                        // all three arrow icons back to their unselected state.
                                        mPopupWindow.dismiss();
                                    }
                                });
                                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        setBg(sorting_text, R.drawable.second_hand_selected_no);
                                        setBg(price_text, R.drawable.second_hand_selected_no);
                                        setBg(brand_text, R.drawable.second_hand_selected_no);
                                    }
                                });
                            }
                        })
                        .setBackgroundDarkEnable(true)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .build(mActivity)
                        .showDownPop(v);
            }
        });
        // Price popup: it offers server buckets in a grid plus two free-text bounds. Only OK
        // applies the filter.
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                setBg(sorting_text, R.drawable.second_hand_selected_no);
                setBg(price_text, R.drawable.second_hand_selected);
                setBg(brand_text, R.drawable.second_hand_selected_no);
                CommonPopWindow.newBuilder()
                        .setView(R.layout.window_second_hand_price)
                        .setAnimationStyle(R.style.category_pop_window)
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                LinearLayout reset = (LinearLayout) view.findViewById(R.id.reset);
                                LinearLayout ok = (LinearLayout) view.findViewById(R.id.ok);
                                EditText low_price = (EditText) view.findViewById(R.id.low_price);
                                EditText high_price = (EditText) view.findViewById(R.id.high_price);

                                // Buckets are shown in a three-column grid backed by
                                // sortingListBeans2, which listData refills on each call.
                                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                                PricesAdapter adapter = new PricesAdapter(mContext, sortingListBeans2);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        for (int i = 0; i < sortingListBeans2.size(); i++) {
                                            sortingListBeans2.get(i).setChoose(false);
                                        }
                                        sortingListBeans2.get(position).setChoose(true);
                                        // A bucket sets only the upper bound and pre-fills the
                                        // high field. For example, a bucket whose note is "3000"
                                        // puts 3000 in high_price, and the low field keeps
                                        // whatever was typed.
                                        highestPrice = sortingListBeans2.get(position).getNote();
                                        high_price.setText(highestPrice);
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                                // Reset clears the bounds and the flags but fetches nothing. The
                                // list keeps its filtered rows until the next query, which then
                                // sends empty bounds.
                                reset.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int i = 0; i < sortingListBeans2.size(); i++) {
                                            sortingListBeans2.get(i).setChoose(false);
                                        }

                                        adapter.notifyDataSetChanged();
                                        price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));
                                        lowestPrice = "";
                                        highestPrice = "";
                                        buttonStateType = false;
                                        low_price.setText("");
                                        high_price.setText("");
                                    }
                                });
                                ok.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        beginPage = 1;
                                        if (beanList.size() > 0) {
                                            beanList.clear();
                                        }
                                        // Both bounds are read from the text fields at this
                                        // moment, so typed values override a bucket that filled
                                        // them. Empty fields send empty strings.
                                        lowestPrice = low_price.getText().toString();
                                        highestPrice = high_price.getText().toString();
                                        // Records that a price filter is applied, so the dismiss
                                        // listener keeps the label highlighted.
                                        buttonStateType = true;
                                        price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                        listData(TypeName);
                                        mPopupWindow.dismiss();
                                    }
                                });
                                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // The label color reflects whether OK or reset was pressed
                                        // last. The arrow icons are always reset.
                                        if (buttonStateType) {
                                            price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                        } else {
                                            price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));
                                        }
                                        setBg(sorting_text, R.drawable.second_hand_selected_no);
                                        setBg(price_text, R.drawable.second_hand_selected_no);
                                        setBg(brand_text, R.drawable.second_hand_selected_no);
                                    }
                                });
                            }
                        })
                        .setBackgroundDarkEnable(true)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .build(mActivity)
                        .showDownPop(v);
            }
        });
        // Brand popup: it has two levels, categories and then products. Tapping a product applies
        // its id as the brand filter.
        brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                setBg(sorting_text, R.drawable.second_hand_selected_no);
                setBg(price_text, R.drawable.second_hand_selected_no);
                setBg(brand_text, R.drawable.second_hand_selected);

                CommonPopWindow.newBuilder()
                        .setView(R.layout.window_second_hand_brand)
                        .setAnimationStyle(R.style.category_pop_window)
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                                mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                                // recyclerView lists the catalog categories from arrayList, and
                                // recyclerView_list shows the products of the category at
                                // BrandAdapterNum.
                                RecyclerView recyclerView_list = (RecyclerView) view.findViewById(R.id.recyclerView_list);
                                LinearLayout reset = (LinearLayout) view.findViewById(R.id.reset);
                                recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                BrandAdapter adapter = new BrandAdapter(mContext, arrayList);
                                recyclerView.setAdapter(adapter);
                                adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // A tapped category is marked alone and its index is
                                        // remembered. The product grid then gets a new adapter for
                                        // that category, whose clicks apply the tapped product.
                                        for (int i = 0; i < arrayList.size(); i++) {
                                            arrayList.get(i).setChoose(false);
                                        }
                                        arrayList.get(position).setChoose(true);
                                        brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));
                                        BrandAdapterNum = position;
                                        adapter.notifyDataSetChanged();
                                        recyclerView_list.setLayoutManager(new GridLayoutManager(mContext, 3));
                                        BrandListAdapter adapter1 = new BrandListAdapter(mContext, arrayList.get(position).getProduct());
                                        recyclerView_list.setAdapter(adapter1);
                                        adapter1.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(View v, int position1) {
                                                // A product tap starts a fresh query from page 1
                                                // with an empty list.
                                                beginPage = 1;
                                                if (beanList.size() > 0) {
                                                    beanList.clear();
                                                }
                                                // Flags are cleared across every category, so only
                                                // one product is marked in the whole catalog.
                                                for (int i = 0; i < arrayList.size(); i++) {
                                                    for (int j = 0; j < arrayList.get(i).getProduct().size(); j++) {
                                                        arrayList.get(i).getProduct().get(j).setChoose(false);
                                                    }
                                                }
                                                arrayList.get(BrandAdapterNum).getProduct().get(position1).setChoose(true);
                                                adapter1.notifyDataSetChanged();
                                                // The product's id becomes the coreProductId filter
                                                // for the fresh query.
                                                coreProductId = arrayList.get(BrandAdapterNum).getProduct().get(position1).getProductid();
                                                brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                                listData(TypeName);
                                                mPopupWindow.dismiss();
                                            }
                                        });
                                    }
                                });
                                // BrandAdapterNum starts at 0, so the first opening after the
                                // catalog has loaded shows the first category's products.
                                recyclerView_list.setLayoutManager(new GridLayoutManager(mContext, 3));
                                // Shows products for the last chosen category. If the catalog has
                                // not returned that category, an empty product list is shown.
                                BrandListAdapter adapter1 = new BrandListAdapter(mContext, arrayList.size() > BrandAdapterNum ? arrayList.get(BrandAdapterNum).getProduct() : new ArrayList<>());
                                recyclerView_list.setAdapter(adapter1);
                                adapter1.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View v, int position) {
                                        // Same product handling as the category-level handler,
                                        // used for the grid shown when the popup opens.
                                        beginPage = 1;
                                        if (beanList.size() > 0) {
                                            beanList.clear();
                                        }
                                        for (int i = 0; i < arrayList.size(); i++) {
                                            for (int j = 0; j < arrayList.get(i).getProduct().size(); j++) {
                                                arrayList.get(i).getProduct().get(j).setChoose(false);
                                            }
                                        }
                                        arrayList.get(BrandAdapterNum).getProduct().get(position).setChoose(true);
                                        adapter1.notifyDataSetChanged();
                                        // Records that a brand filter is applied, so the dismiss
                                        // listener keeps the label highlighted.
                                        buttonStateType2 = true;
                                        brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                        coreProductId = arrayList.get(BrandAdapterNum).getProduct().get(position).getProductid();
                                        listData(TypeName);
                                        mPopupWindow.dismiss();
                                    }
                                });
                                // Reset clears the category and product flags and the
                                // coreProductId filter, without fetching. BrandAdapterNum keeps
                                // its value, so the next opening shows the same category's
                                // products.
                                reset.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        for (int i = 0; i < arrayList.size(); i++) {
                                            arrayList.get(i).setChoose(false);
                                            for (int j = 0; j < arrayList.get(i).getProduct().size(); j++) {
                                                arrayList.get(i).getProduct().get(j).setChoose(false);
                                            }
                                        }
                                        // Only the two adapters created when the popup opened are
                                        // notified here.
                                        adapter.notifyDataSetChanged();
                                        adapter1.notifyDataSetChanged();
                                        coreProductId = "";
                                        buttonStateType2 = false;
                                    }
                                });
                                mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        // The label color follows buttonStateType2. The arrow
                                        // icons are always reset.
                                        if (buttonStateType2) {
                                            brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                        } else {
                                            brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));
                                        }
                                        setBg(sorting_text, R.drawable.second_hand_selected_no);
                                        setBg(price_text, R.drawable.second_hand_selected_no);
                                        setBg(brand_text, R.drawable.second_hand_selected_no);
                                    }
                                });
                            }
                        })
                        .setBackgroundDarkEnable(true)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .build(mActivity)
                        .showDownPop(v);
            }
        });
    }

    /**
     * Set by OK and cleared by reset. It only decides the price label's color when the popup is
     * dismissed.
     */
    private boolean buttonStateType = false;//控制金额是否有选择

    /**
     * Set by a product tap in the grid shown when the brand popup opens, and cleared by reset. It
     * only decides the brand label's color on dismiss.
     */
    private boolean buttonStateType2 = false;//是否选择品牌

    /**
     * Last price-bucket response, used only as the source for sortingListBeans2.
     */
    List<SecondhandPriceBean> priceBeanList = new ArrayList<>();
    /**
     * Price buckets shown by the price popup. listData's price request clears and refills this
     * same list object.
     */
    List<SortingListBean> sortingListBeans2 = new ArrayList<>();

    /**
     * Puts the drawable at the right of the text, as the drop-down arrow state.
     * setCompoundDrawables draws at the drawable's bounds, so the bounds are first set to its
     * minimum size; without them it would draw at zero size.
     */
    private void setBg(TextView text, int drawable) {

        Drawable right_grade_selector = getResources().getDrawable(drawable);
        right_grade_selector
                .setBounds(0, 0, right_grade_selector.getMinimumWidth(),
                        right_grade_selector.getMinimumHeight());
        text.setCompoundDrawables(null, null, right_grade_selector, null);
    }

    /**
     * Same sizing as setBg, but places the drawable to the left of the text, as used for the tab
     * icons.
     */
    private void setleftBg(TextView text, int drawable) {

        Drawable right_grade_selector = getResources().getDrawable(drawable);
        right_grade_selector.setBounds(0, 0, right_grade_selector.getMinimumWidth(),
                right_grade_selector.getMinimumHeight());
        text.setCompoundDrawables(right_grade_selector, null, null, null);
    }
}
