/*
 * Shows a paged list of second-hand goods with a banner, a paged tag grid, an ad carousel and
 * three filter popups (sort, price, brand). onCreate calls init, which wires every listener,
 * builds the sort options and fires the independent banner, tag, ad and brand-catalog requests. It
 * then calls initData, which refetches the price presets and requests one page of goods using the
 * filter fields TypeName, sort, searchKey, coreProductId, lowestPrice and highestPrice. Each
 * handler that starts a new query first clears beanList and sets beginPage to 1, and
 * listGeneration drops page responses that arrive after a newer first-page request. A filter tab
 * tap records the popup type and anchor and collapses the app bar; CommonPopWindow opens at once
 * if the bar is already collapsed, otherwise the collapse callback opens it.
 */
package com.lorvivan.mall.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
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
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BrandAdapter;
import com.lorvivan.mall.adapter.BrandListAdapter;
import com.lorvivan.mall.adapter.PricesAdapter;
import com.lorvivan.mall.adapter.SecondHandListAdapter;
import com.lorvivan.mall.adapter.SortingAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.decoration.GridSpacingItemDecoration;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CatalogProductListBean;
import com.lorvivan.mall.entity.SecondHandListBean;
import com.lorvivan.mall.entity.SecondhandPriceBean;
import com.lorvivan.mall.entity.SortingListBean;
import com.lorvivan.mall.entity.Tag;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.AppBarStateChangeListener;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout is bound by the xUtils ContentView annotation and each ViewInject field is filled
 * from the view with the matching id, so every view field can be used from onCreate on.
 */
@ContentView(R.layout.activity_second_hand)
public class SecondHandActivity extends BusinessBaseActivity {
    /**
     * Outer layout used only for pull-to-refresh; init turns its load-more off.
     */
    @ViewInject(R.id.smart_refresh_layout)
    private SmartRefreshLayout smart_refresh_layout;//刷新
    /**
     * Inner layout used only for load-more; init turns its pull-to-refresh off.
     */
    @ViewInject(R.id.smart_refresh_layout2)
    private SmartRefreshLayout smart_refresh_layout2;//刷新
    @ViewInject(R.id.beanner)
    private XBanner beanner;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.home_search)
    private RelativeLayout home_search;
    @ViewInject(R.id.beanner_ll)
    private LinearLayout beanner_ll;
    @ViewInject(R.id.beanner_title)
    private TextView beanner_title;
    @ViewInject(R.id.home_tag_parent)
    private LinearLayout home_tag_parent;
    @ViewInject(R.id.home_tag_sec_parent)
    private LinearLayout home_tag_sec_parent;
    @ViewInject(R.id.promotion_tag)
    private LinearLayout promotion_tag;
    @ViewInject(R.id.promotion_tag_tv)
    private TextView promotion_tag_tv;
    @ViewInject(R.id.left_btn)
    private ImageView left_btn;
    /**
     * 1-based page index sent with each list request; a new query resets it to 1 and load-more
     * adds 1.
     */
    private int beginPage = 1;
    // Bumped whenever a page-1 request starts; responses from an earlier generation are ignored.
    private int listGeneration = 0;
    /**
     * Number of goods asked for per page.
     */
    private int rowSize = 30;
    /**
     * Note of the chosen sort option, taken from sortingListBeans: "" for the comprehensive
     * ranking, "priceAsc" or "priceDesc" otherwise.
     */
    private String sort = "";
    private String searchKey = "";
    /**
     * Product id chosen in the brand popup; the brand reset sets it back to "".
     */
    private String coreProductId = "";
    /**
     * Lower price bound taken as typed from the price popup when OK is pressed, so it may be "" or
     * any text.
     */
    private String lowestPrice = "";
    /**
     * Upper price bound; set by tapping a price preset or from the typed field on OK, and cleared
     * by reset.
     */
    private String highestPrice = "";
    /**
     * Stays null until the first non-empty page arrives; after that it is only notified, except
     * that the layout switch replaces it with a new adapter over the same beanList.
     */
    SecondHandListAdapter adapter = null;
    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    /**
     * One GridView per page of tags, shown in order by MyViewPagerAdapter.
     */
    List<View> viewPagerList;
    @ViewInject(R.id.points)
    private ViewGroup points;
    /**
     * Tags shown per grid page; totalPage is the tag count divided by this, rounded up.
     */
    int mPageSize = 8;
    int totalPage;
    /**
     * One indicator dot per tag page; onPageSelected marks the one at the current index.
     */
    ImageView ivPoints[];
    /**
     * Index of the visible tag page, kept by onPageSelected; the grid click handler uses it to
     * turn a cell position into an index in the full tag list.
     */
    int currentPage = 0;
    /**
     * Accumulated goods across pages; every SecondHandListAdapter built here is given this list,
     * and the item click handlers index into it by position.
     */
    List<SecondHandListBean.ListBean> beanList = new ArrayList<>();
    /**
     * Brand catalog from catalogProductList; the brand popup reads and mutates its choose flags,
     * and it stays empty until that request succeeds.
     */
    List<CatalogProductListBean.ListBean> arrayList = new ArrayList<>();
    /**
     * Layout mode of the goods list: false for a two-column staggered grid, true for a vertical
     * linear list.
     */
    private boolean switchType = false;
    /**
     * Index in arrayList of the brand tapped last; the product grid and its click handlers read
     * products from this brand.
     */
    private int BrandAdapterNum = 0;

    @ViewInject(R.id.switchs)
    private LinearLayout switchs;
    @ViewInject(R.id.switchs_img)
    private ImageView switchs_img;
    @ViewInject(R.id.home_slide)
    private Banner mSlideshow;
    @ViewInject(R.id.tagList)
    private LinearLayout tagList;
    @ViewInject(R.id.tagList_tv)
    private TextView tagList_tv;
    @ViewInject(R.id.tagList2)
    private LinearLayout tagList2;
    @ViewInject(R.id.tagList2_tv)
    private TextView tagList2_tv;
    @ViewInject(R.id.app_bar)
    private AppBarLayout app_bar;
    /**
     * Tab view the next popup is shown under; set by each filter tab tap before CommonPopWindow
     * runs.
     */
    private View AppBarLayoutView;
    /**
     * Which popup CommonPopWindow builds: 1 sort, 2 price, 3 brand; with the initial 0 it shows
     * nothing.
     */
    private int AppBarLayoutType = 0;
    /**
     * Set by a filter tab tap to ask for a popup; the collapse callback clears it and opens the
     * popup once.
     */
    private boolean AppBarLayoutState = false;
    /**
     * True only while the app bar is fully collapsed; a tab tap opens its popup at once only when
     * this is true.
     */
    private boolean AppBarLayoutbuttonState = false;
    /**
     * Whether a price range was applied with OK; the price popup's dismiss listener uses it to
     * pick the price tab's text color, and reset clears it.
     */
    private boolean buttonStateType = false;
    /**
     * Whether a product was chosen from the brand popup's opening grid; the brand popup's dismiss
     * listener uses it to pick the brand tab's text color, and reset clears it.
     */
    private boolean buttonStateType2 = false;
    @ViewInject(R.id.sorting)
    private LinearLayout sorting;
    @ViewInject(R.id.sorting_text)
    private TextView sorting_text;
    @ViewInject(R.id.price)
    private LinearLayout price;
    @ViewInject(R.id.price_text)
    private TextView price_text;
    @ViewInject(R.id.brand)
    private LinearLayout brand;
    @ViewInject(R.id.brand_text)
    private TextView brand_text;
    /**
     * The three fixed sort options built in init; their choose flags persist between popup
     * openings because the list is a field.
     */
    List<SortingListBean> sortingListBeans = new ArrayList<>();
    /**
     * Price presets rebuilt from the server on each initData; each holds a preset name and its end
     * value as the note.
     */
    List<SortingListBean> sortingListBeans2 = new ArrayList<>();
    /**
     * Raw price presets from the last successful response; sortingListBeans2 is derived from it.
     */
    List<SecondhandPriceBean> priceBeanList = new ArrayList<>();
    /**
     * Category sent with each list request: "RECOMMEND" for the recommended tab and "" for the
     * official-selection tab; refresh, load-more and every filter reuse it.
     */
    private String TypeName = "RECOMMEND";

    /**
     * init runs first so the listeners, refresh settings and sort options exist before the first
     * page is requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        initData(TypeName);
    }

    /**
     * Fires two independent requests: the price presets, refetched on every call, and one page of
     * goods for the current filter fields. The parameter has the same name as the field, and
     * callers pass the field.
     */
    private void initData(String TypeName) {
        //先加载二手价位
        RequestUtils.querySecondhandSearchPrice(new HttpCallBack<List<SecondhandPriceBean>>() {
            @Override
            public void success(List<SecondhandPriceBean> finalBean, String extra) {
                // On a null response the previous presets and sortingListBeans2 are left as they
                // were.
                if (finalBean != null) {
                    priceBeanList = finalBean;
                    // Clearing first keeps repeated initData calls from piling up copies; with 4
                    // presets from the server, a second call still leaves exactly 4 entries.
                    if (sortingListBeans2.size() > 0) {
                        sortingListBeans2.clear();
                    }
                    if (!StringUtil.isEmpty(priceBeanList)) {
                        for (int i = 0; i < priceBeanList.size(); i++) {
                            // Each preset becomes an unchosen entry whose note is its end value;
                            // tapping it in the price popup copies that note into highestPrice.
                            sortingListBeans2.add(new SortingListBean(priceBeanList.get(i).getName(),
                                    priceBeanList.get(i).getValueEnd(), false));
                        }
                    }
                }
            }
        });
        // Only a first-page request starts a new generation; load-more reuses the current one.
        // Example: a refresh sends page 1 as generation 3, then a tab tap sends page 1 as
        // generation 4; the late generation-3 response sees 3 != 4 and is ignored, so it cannot
        // append into the new list.
        final int generation = beginPage == 1 ? ++listGeneration : listGeneration;
        // All filters are read from the fields at call time, so a caller must set them before
        // calling; the same parameters serve the first page and load-more.
        RequestUtils.querySecondhandMbile(TypeName, beginPage, rowSize, sort, searchKey, coreProductId,
                lowestPrice, highestPrice, "", new HttpCallBack<List<SecondHandListBean.ListBean>>() {
                    @Override
                    public void success(List<SecondHandListBean.ListBean> finalBean, String extra) {
                        // A response from an older first-page query is dropped, so only the latest
                        // query's pages land in beanList.
                        if (generation != listGeneration) {
                            return;
                        }
                        // Results are appended to beanList, so every caller that starts a new
                        // query must clear the list and reset beginPage first; load-more only
                        // increments beginPage. A null list throws here, and an empty page only
                        // notifies the adapter.
                        if (finalBean.size() > 0) {
                            for (int i = 0; i < finalBean.size(); i++) {
                                beanList.add(finalBean.get(i));
                            }
                            // The first non-empty page builds the layout and adapter for the
                            // current switchType; later pages only notify, because the adapter
                            // already holds beanList.
                            if (adapter == null) {
                                // Here switchType true means a linear list. The switch handler
                                // flips the flag before building its adapter, so the adapter it
                                // builds gets the new value.
                                if (switchType) {
                                    // Linear mode: one column, no item decoration is added.
                                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext,
                                            LinearLayoutManager.VERTICAL, false));
                                    adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                                    recyclerView.setAdapter(adapter);
                                    adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            // Position indexes beanList directly, which the
                                            // adapter shows row by row, to open the item detail by
                                            // product item id and relation id.
                                            NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                                        }
                                    });
                                } else {
                                    // 设置布局管理器
                                    StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                                    // 设置分割线
                                    if (recyclerView.getItemDecorationCount() == 0) {
                                        // The decoration is added only when none exists, so
                                        // building the adapter again does not stack spacing; the
                                        // layout switch checks the same count, so whichever
                                        // decoration is added first is the one kept.
                                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
                                    }
                                    recyclerView.setLayoutManager(mLayoutManager);
                                    // The goods list size does not depend on its content, so
                                    // RecyclerView can skip relayouts when items change.
                                    recyclerView.setHasFixedSize(true);
                                    adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                                    recyclerView.setAdapter(adapter);
                                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                                    adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                                        }
                                    });
                                }
                            } else {
                                // The existing adapter shares beanList, so notifying is enough to
                                // show the rows just appended.
                                adapter.notifyDataSetChanged();
                            }
                        } else if (adapter != null) {
                            // An empty page still notifies, so a list cleared for a new query with
                            // no results is redrawn empty.
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * Wires all listeners and sends the banner, tag grid, ad carousel and brand catalog requests;
     * each response fills its own views whenever it arrives, in no fixed order.
     */
    public void init() {
        smart_refresh_layout.setEnableLoadMore(false);
        smart_refresh_layout2.setEnableRefresh(false);
        // The brand catalog is fetched once here; the brand popup reads arrayList when it opens,
        // so it shows an empty list until this succeeds.
        RequestUtils.catalogProductList(new HttpCallBack<List<CatalogProductListBean.ListBean>>() {
            @Override
            public void success(List<CatalogProductListBean.ListBean> finalBean, String extra) {
                if (finalBean != null) {
                    arrayList = finalBean;
                }
            }
        });
        // Opens the search screen with fixed extras: intentType 10, an empty TypeName and the
        // HotSearch marker.
        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("intentType", 10);
                intent.putExtra("TypeName", "");
                intent.putExtra("HotSearch", "HotSearch");
                mActivity.startActivity(intent);
            }
        });
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The refresh spinner is stopped at once rather than when the response arrives.
                refreshLayout.finishRefresh();
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                // A refresh keeps every filter and only restarts from page 1 of the current
                // category.
                beginPage = 1;
                initData(TypeName);
            }
        });
        // 加载更多的监听器
        smart_refresh_layout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The spinner is stopped at once; the next page is appended by initData when it
                // arrives.
                refreshLayout.finishLoadMore();
                // Example: after the first page, beginPage goes from 1 to 2 and the request asks
                // for items 31 to 60 at 30 per page.
                beginPage = beginPage + 1;
                initData(TypeName);
            }
        });
        switchs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switches the layout in place without refetching: a new adapter over the same
                // beanList is built for the new mode, so the rows already loaded stay.
                if (!switchType) {
                    switchType = true;
                    // The toggle icon is swapped together with the layout, so the button shows the
                    // other mode.
                    switchs_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.brand_detail_show_type_grid));
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                    recyclerView.setAdapter(adapter);
                    adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                        }
                    });
                } else {
                    switchType = false;
                    switchs_img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.brand_detail_show_type_list));
                    StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    // 设置分割线
                    if (recyclerView.getItemDecorationCount() == 0) {
                        // Spacing 40 is used only if no decoration exists yet; if initData built
                        // the grid first, its spacing of 20 stays.
                        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 40, true));
                    }
                    recyclerView.setLayoutManager(mLayoutManager);
                    recyclerView.setHasFixedSize(true);
                    adapter = new SecondHandListAdapter(mContext, beanList, switchType);
                    recyclerView.setAdapter(adapter);
                    recyclerView.setItemAnimator(new DefaultItemAnimator());
                    adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            NavigationHelper.getInstance().startGoodDetail(beanList.get(position).getProductitemid(), beanList.get(position).getRelationId());
                        }
                    });
                }
            }
        });
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Recommended tab: starts a new RECOMMEND query from page 1 while keeping the sort, price
        // and brand filters.
        tagList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap within half a second is dropped, so the list is not cleared and
                // reloaded twice.
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("name", "推荐");
                EventUtils.logEvent(mContext, "二手首页活动-推荐", param);
                // Collapsing here also fires the app bar state callback, which opens no popup
                // because no tab has set AppBarLayoutState.
                app_bar.setExpanded(false);
                tagList_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_15));
                tagList2_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_5));
                // The left icons of both tabs are swapped so the chosen tab shows its selected
                // variant.
                setleftBg(tagList2_tv, R.drawable.second_hand_strict_selection);
                setleftBg(tagList_tv, R.drawable.second_hand_recommended);
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                beginPage = 1;
                // Stored in the field so later refreshes, load-more and filter changes stay on
                // this category.
                TypeName = "RECOMMEND";
                initData(TypeName);
            }
        });

        // Official-selection tab: the same flow as the recommended tab, with an empty category.
        tagList2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                Map<String, Object> param = new HashMap<>();
                param.put("name", "官方严选");
                EventUtils.logEvent(mContext, "二手首页活动-官方严选", param);
                app_bar.setExpanded(false);
                tagList_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_5));
                tagList2_tv.setTextColor(mActivity.getResources().getColor(R.color.font_color_15));
                setleftBg(tagList2_tv, R.drawable.second_hand_strict_selection2);
                setleftBg(tagList_tv, R.drawable.second_hand_recommended2);
                if (beanList.size() > 0) {
                    beanList.clear();
                }
                beginPage = 1;
                // An empty category selects this tab's list.
                TypeName = "";
                initData(TypeName);
            }
        });
        // Main banner: image URLs are collected from the adverts, and a click maps its position
        // back to the same advert list.
        RequestUtils.requestBannerType(new HttpCallBack<List<Adver>>() {
            @Override
            public void success(final List<Adver> result, String extra) {
                List<String> stringList = new ArrayList<>();
                for (Adver a : result) {
                    stringList.add(a.getImage());
                }
                // Height is half the screen width stored in preferences, with 1080 as the default;
                // for example 1080 gives 540 px.
                mSlideshow.getLayoutParams().height = PreferencesHelper.find("screen_width", 1080) / 2;
                mSlideshow.setDelayTime(3000);
                mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                mSlideshow.setImages(stringList);
                mSlideshow.start();
                mSlideshow.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // The advert is looked up before the fast-click check, so a dropped second
                        // tap only reads the list.
                        final Adver adver = result.get(position);
                        if (StringUtil.isFastDoubleClick()) {
                            return;
                        }
                        Map<String, Object> param = new HashMap<>();
                        param.put("jumptype", adver.getJumpType());
                        param.put("name", adver.getName());
                        param.put("param1", adver.getJumpValue());
                        param.put("param2", "");
                        // The event name carries the advert name; the parameters record its jump
                        // type and jump value.
                        EventUtils.logEvent(mContext, "二手首页轮播图-" + adver.getName(), param);
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                });
            }
        });
        // Tag grid: the full tag list is split into pages of mPageSize, each a GridView inside the
        // ViewPager, with one indicator dot per page.
        RequestUtils.queryTagListType(new HttpCallBack<List<Tag>>() {
            @Override
            public void success(final List<Tag> result, String extra) {
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Example: 19 tags give ceil(19 / 8) = 3 pages holding 8, 8 and 3 tags; an empty
                // list gives 0 pages and no dots.
                totalPage = (int) Math.ceil(result.size() * 1.0 / mPageSize);
                viewPagerList = new ArrayList<View>();
                for (int i = 0; i < totalPage; i++) {
                    GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, viewPager, false);
                    // Every page adapter gets the whole tag list plus its page index and works out
                    // its own slice.
                    gridView.setAdapter(new MyGridViewAdapter(mContext, result, i, mPageSize));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                            // Maps the cell position on the visible page to the full list; for
                            // example cell 3 on page 1 gives 3 + 1 * 8 = 11. This depends on
                            // currentPage being kept by onPageSelected.
                            int pos = position1 + currentPage * mPageSize;
                            Log.i("TAG", "position的值为：" + position1 + "-->pos的值为：" + pos);
                            final Tag tag = result.get(pos);
                            if (StringUtil.isFastDoubleClick()) {
                                return;
                            }
                            Map<String, Object> param = new HashMap<>();
                            param.put("name", tag.getName());
                            param.put("param1", tag.getId());
                            param.put("param2", "");
                            EventUtils.logEvent(mContext, "二手首页标签-" + tag.getName() + "-" + StringUtil.getSubstringAfter(tag.getId()), param);
                            // Tags with a jump type navigate like an advert built from their jump
                            // fields; tags without one open through startTagItem.
                            if (!TextUtils.isEmpty(tag.getJumpType())) {
                                NavigationHelper.getInstance().adverJump(
                                        new Adver(tag.getJumpType(), tag.getJumpValue(),
                                                tag.getUrl(), tag.getH5Url(), tag.getProductItemID()));
                            } else {
                                NavigationHelper.getInstance().startTagItem(tag);
                            }
                        }
                    });
                    viewPagerList.add(gridView);
                }
                viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));

                //初始化底部小点
                ivPoints = new ImageView[totalPage];
                for (int i = 0; i < ivPoints.length; i++) {
                    ImageView imageView = new ImageView(mContext);
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

                    if (i == 0) {
                        imageView.setBackgroundResource(R.drawable.page_selected_indicator);
                    } else {
                        imageView.setBackgroundResource(R.drawable.page_normal_indicator);
                    }
                    ivPoints[i] = imageView;
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    params1.leftMargin = 10;
                    params1.rightMargin = 10;
                    points.addView(imageView, params1);
                }
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Only the dot at the selected position gets the selected drawable; all
                        // others are reset, so exactly one shows as selected.
                        for (int i = 0; i < ivPoints.length; i++) {
                            if (i == position) {
                                ivPoints[i].setBackgroundResource(R.drawable.page_selected_indicator);
                            } else {
                                ivPoints[i].setBackgroundResource(R.drawable.page_normal_indicator);
                            }
                        }
                        // Stored for the grid click handler, which has only the cell position
                        // within its page.
                        currentPage = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset,
                                               int positionOffsetPixels) {

                    }
                });
            }
        });
        List<Adver> list = new ArrayList<>();
        //加载二手商品广告
        RequestUtils.requestBannerType2(new HttpCallBack<List<Adver>>() {
            @Override
            public void success(final List<Adver> finalBean, String extra) {
                // An empty ad list hides the whole ad block; otherwise the block is shown and
                // filled.
                if (finalBean.size() > 0) {
                    beanner_ll.setVisibility(View.VISIBLE);
                    final List<String> title = new ArrayList<>();
                    // The adverts themselves are the carousel models; images and clicks are
                    // resolved by position into finalBean.
                    beanner.setData(finalBean, null);
                    // The outline is rounded by 20 px and clipping is turned on, so the carousel
                    // corners are cut as well as each image.
                    beanner.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                        }
                    });
                    beanner.setClipToOutline(true);
                    beanner.loadImage(new XBanner.XBannerAdapter() {
                        @Override
                        public void loadBanner(XBanner banner, Object model, View view, int position) {
                            // Each image is also rounded by 20 px by Glide, with the banner
                            // placeholder shown while loading and on error.
                            int radis = 20;
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(radis));
                            Glide.with((Activity) mActivity)
                                    .load(finalBean.get(position).getImage())
                                    .apply(options.placeholder(R.drawable.place_holder_banner).error(R.drawable.place_holder_banner))
                                    .into((ImageView) view);
                        }
                    });
                    beanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            // The clicked advert is taken from finalBean by position and then
                            // logged and opened like a main banner advert.
                            final Adver adver = finalBean.get(position);
                            if (StringUtil.isFastDoubleClick()) {
                                return;
                            }
                            Map<String, Object> param = new HashMap<>();
                            param.put("jumptype", adver.getJumpType());
                            param.put("name", adver.getName());
                            param.put("param1", adver.getJumpValue());
                            param.put("param2", "");
                            EventUtils.logEvent(mContext, "二手首页活动广告-" + adver.getName(), param);
                            NavigationHelper.getInstance().adverJump(adver);
                        }
                    });
                    // The title shown first comes from the first advert; it is hidden when that
                    // title is empty and shown otherwise.
                    if (!StringUtil.isEmpty(finalBean.get(0).getTitle())) {
                        beanner_title.setVisibility(View.VISIBLE);
                        beanner_title.setText("" + finalBean.get(0).getTitle());
                    } else {
                        beanner_title.setVisibility(View.GONE);
                    }
                    beanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            if (beanner.getRealCount() == 0) {
                                return;
                            }
                            // The carousel page index can run past the number of adverts, so it is
                            // reduced modulo the real count; for example 3 adverts and page 7 give
                            // advert 1. The check above avoids dividing by zero.
                            int newposition = i % beanner.getRealCount();
                            if (beanner != null && finalBean != null) {
                                // Only the text changes here; the visibility chosen from the first
                                // advert's title stays as it was.
                                beanner_title.setText("" + finalBean.get(newposition).getTitle());
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });
                } else {
                    beanner_ll.setVisibility(View.GONE);
                }
            }
        });

        //排序选项
        if (sortingListBeans.size() > 0) {
            sortingListBeans.clear();
        }
        sortingListBeans.add(new SortingListBean(getString(R.string.comprehensive_ranking), "", false));
        sortingListBeans.add(new SortingListBean(getString(R.string.price_low_to_high), "priceAsc", false));
        sortingListBeans.add(new SortingListBean(getString(R.string.price_high_to_low), "priceDesc", false));

        app_bar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                Log.d("STATE", state.name());
                // Only the fully collapsed state allows a tab tap to open its popup at once;
                // expanded and in-between states clear that permission.
                if (state == State.EXPANDED) {
                    //展开状态
                    AppBarLayoutbuttonState = false;
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    AppBarLayoutbuttonState = true;
                    // A pending popup request is consumed on collapse: the flag is cleared before
                    // scheduling, so later collapses open nothing until a tab is tapped again.
                    if (AppBarLayoutState) {
                        AppBarLayoutState = false;
                        // The popup is shown 1000 ms after the collapse, through a Handler on the
                        // thread running this callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                CommonPopWindow();
                            }
                        }, 1000);
                    }
                } else {
                    //中间状态
                    AppBarLayoutbuttonState = false;
                }
            }
        });
        // Sort tab: records type 1 and this view as the anchor, then asks the app bar to collapse;
        // if it is already collapsed the popup opens right away.
        sorting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                AppBarLayoutType = 1;
                AppBarLayoutState = true;
                app_bar.setExpanded(false);
                AppBarLayoutView = view;
                if (AppBarLayoutbuttonState) {
                    CommonPopWindow();
                }

            }
        });
        // Price tab: the same flow as the sort tab with type 2.
        price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                AppBarLayoutType = 2;
                AppBarLayoutState = true;
                app_bar.setExpanded(false);
                AppBarLayoutView = view;
                if (AppBarLayoutbuttonState) {
                    CommonPopWindow();
                }
            }
        });
        // Brand tab: the same flow as the sort tab with type 3.
        brand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                AppBarLayoutType = 3;
                AppBarLayoutState = true;
                app_bar.setExpanded(false);
                AppBarLayoutView = view;
                if (AppBarLayoutbuttonState) {
                    CommonPopWindow();
                }
            }
        });
    }

    /**
     * Builds and shows the popup for AppBarLayoutType under AppBarLayoutView; each branch first
     * marks its tab's arrow as selected and the others as unselected, and each dismiss listener
     * sets all three arrows back.
     */
    private void CommonPopWindow() {
        if (AppBarLayoutType == 1) {
            sorting_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
            setBg(sorting_text, R.drawable.second_hand_selected);
            setBg(price_text, R.drawable.second_hand_selected_no);
            setBg(brand_text, R.drawable.second_hand_selected_no);
            CommonPopWindow.newBuilder()
                    .setView(R.layout.window_second_hand_sorting)
                    .setAnimationStyle(R.style.category_pop_window)
                    .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                        @Override
                        public void getChildView(PopupWindow mPopupWindow, View view, int layoutResId) {
                            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
                            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                            // The sort list adapter shows sortingListBeans, so the option chosen
                            // last is still marked when the popup opens again.
                            final SortingAdapter adapter = new SortingAdapter(mContext, sortingListBeans);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Single choice: every flag is cleared before the tapped
                                    // option is set.
                                    for (int i = 0; i < sortingListBeans.size(); i++) {
                                        sortingListBeans.get(i).setChoose(false);
                                    }
                                    sortingListBeans.get(position).setChoose(true);
                                    adapter.notifyDataSetChanged();
                                    // Page and list are reset before sort is changed and initData
                                    // runs, so the new order starts from page 1 in an empty list.
                                    beginPage = 1;
                                    if (beanList.size() > 0) {
                                        beanList.clear();
                                    }
                                    sort = sortingListBeans.get(position).getNote();
                                    sorting_text.setText(sortingListBeans.get(position).getName());
                                    sorting_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                    initData(TypeName);
                                    mPopupWindow.dismiss();
                                }
                            });
                            // On dismiss every tab arrow goes back to unselected, whichever way
                            // the popup closed.
                            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件，关闭时恢复背景色的改变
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
                    .showDownPop(AppBarLayoutView);
        } else if (AppBarLayoutType == 2) {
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
                            final EditText low_price = (EditText) view.findViewById(R.id.low_price);
                            final EditText high_price = (EditText) view.findViewById(R.id.high_price);
                            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                            LinearLayout reset = (LinearLayout) view.findViewById(R.id.reset);
                            LinearLayout ok = (LinearLayout) view.findViewById(R.id.ok);
                            // Price presets are laid out three per row.
                            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                            final PricesAdapter adapter = new PricesAdapter(mContext, sortingListBeans2);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    for (int i = 0; i < sortingListBeans2.size(); i++) {
                                        sortingListBeans2.get(i).setChoose(false);
                                    }
                                    sortingListBeans2.get(position).setChoose(true);
                                    // A preset sets only the upper bound and writes it into the
                                    // high field; nothing reloads until OK, which then reads both
                                    // fields again.
                                    highestPrice = sortingListBeans2.get(position).getNote();
                                    high_price.setText(highestPrice);
                                    adapter.notifyDataSetChanged();
                                }
                            });
                            reset.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // Reset clears preset marks, both bounds and both fields, and
                                    // marks no price filter as applied, but does not reload the
                                    // list.
                                    for (int i = 0; i < sortingListBeans2.size(); i++) {
                                        sortingListBeans2.get(i).setChoose(false);
                                    }
                                    adapter.notifyDataSetChanged();

                                    //恢复字体默认颜色
                                    price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));
                                    lowestPrice = "";
                                    highestPrice = "";
                                    low_price.setText("");
                                    high_price.setText("");
                                    buttonStateType = false;
                                }
                            });
                            ok.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // OK starts a new query from page 1 with the bounds read from
                                    // the two fields as typed, possibly empty.
                                    beginPage = 1;
                                    if (beanList.size() > 0) {
                                        beanList.clear();
                                    }
                                    lowestPrice = low_price.getText().toString();
                                    highestPrice = high_price.getText().toString();
                                    buttonStateType = true;
                                    price_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                    initData(TypeName);
                                    mPopupWindow.dismiss();
                                }
                            });
                            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件，关闭时恢复背景色的改变
                                @Override
                                public void onDismiss() {
                                    // The price tab keeps the highlighted color only if OK was
                                    // pressed since the last reset.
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
                    .showDownPop(AppBarLayoutView);
        } else if (AppBarLayoutType == 3) {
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
                            final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
                            final RecyclerView recyclerView_list = (RecyclerView) view.findViewById(R.id.recyclerView_list);
                            LinearLayout reset = (LinearLayout) view.findViewById(R.id.reset);
                            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                            // The brand list shows arrayList; its choose flags persist between
                            // openings because the catalog list is a field.
                            final BrandAdapter adapter = new BrandAdapter(mContext, arrayList);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
                                    // Single choice among brands: all flags are cleared, then the
                                    // tapped brand is set and its index is stored in
                                    // BrandAdapterNum.
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        arrayList.get(i).setChoose(false);

                                    }
                                    arrayList.get(position).setChoose(true);
                                    brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_3));
                                    BrandAdapterNum = position;
                                    adapter.notifyDataSetChanged();
                                    // The product grid is rebuilt for the tapped brand, three
                                    // products per row.
                                    recyclerView_list.setLayoutManager(new GridLayoutManager(mContext, 3));
                                    final BrandListAdapter adapter1 = new BrandListAdapter(mContext, arrayList.get(position).getProduct());
                                    recyclerView_list.setAdapter(adapter1);
                                    adapter1.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(View view, int position1) {
                                            beginPage = 1;
                                            if (beanList.size() > 0) {
                                                beanList.clear();
                                            }
                                            // Product choices are cleared across every brand, so
                                            // at most one product is marked in the whole catalog.
                                            for (int i = 0; i < arrayList.size(); i++) {
                                                for (int j = 0; j < arrayList.get(i).getProduct().size(); j++) {
                                                    arrayList.get(i).getProduct().get(j).setChoose(false);
                                                }
                                            }
                                            // BrandAdapterNum was just set to the tapped brand, so
                                            // position1 indexes that brand's products.
                                            arrayList.get(BrandAdapterNum).getProduct().get(position1).setChoose(true);
                                            adapter1.notifyDataSetChanged();
                                            // The chosen product's id becomes the filter and the
                                            // list reloads from page 1.
                                            coreProductId = arrayList.get(BrandAdapterNum).getProduct().get(position1).getProductid();
                                            brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                            initData(TypeName);
                                            mPopupWindow.dismiss();
                                        }
                                    });
                                }
                            });
                            recyclerView_list.setLayoutManager(new GridLayoutManager(mContext, 3));
                            // On opening, the product grid shows the brand chosen last, or brand
                            // 0. An empty brand list shows an empty grid.
                            final BrandListAdapter adapter2 = new BrandListAdapter(mContext, arrayList.isEmpty()
                                    ? new ArrayList<>() : arrayList.get(BrandAdapterNum).getProduct());
                            recyclerView_list.setAdapter(adapter2);
                            // Same handling as the grid built on a brand tap, and it also sets
                            // buttonStateType2, which the dismiss listener reads for the brand tab
                            // color.
                            adapter2.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position) {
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
                                    adapter2.notifyDataSetChanged();
                                    buttonStateType2 = true;
                                    coreProductId = arrayList.get(BrandAdapterNum).getProduct().get(position).getProductid();
                                    brand_text.setTextColor(mActivity.getResources().getColor(R.color.font_color_10));
                                    initData(TypeName);
                                    mPopupWindow.dismiss();
                                }
                            });
                            reset.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Brand reset clears the choices and coreProductId but does
                                    // not reload.
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        // Both brand and product choices are cleared and both
                                        // lists redrawn, and no product filter is marked as
                                        // applied.
                                        arrayList.get(i).setChoose(false);
                                        for (int j = 0; j < arrayList.get(i).getProduct().size(); j++) {
                                            arrayList.get(i).getProduct().get(j).setChoose(false);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    adapter2.notifyDataSetChanged();
                                    buttonStateType2 = false;
                                    coreProductId = "";

                                }
                            });
                            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件，关闭时恢复背景色的改变
                                @Override
                                public void onDismiss() {
                                    // The brand tab keeps the highlighted color only when
                                    // buttonStateType2 is set.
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
                    .showDownPop(AppBarLayoutView);
        }
    }


    /**
     * Puts the given drawable as the right icon of the tab text, sized to its minimum width and
     * height.
     */
    private void setBg(TextView xtxt, int num) {
        Drawable dr = getResources().getDrawable(num);
        /// 这一步必须要做,否则不会显示.
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        xtxt.setCompoundDrawables(null, null, dr, null);//只放右边
    }

    /**
     * Puts the given drawable as the left icon of the tab text, sized to its minimum width and
     * height; used to mark the chosen category tab.
     */
    private void setleftBg(TextView xtxt, int num) {
        Drawable dr = getResources().getDrawable(num);
        /// 这一步必须要做,否则不会显示.
        dr.setBounds(0, 0, dr.getMinimumWidth(), dr.getMinimumHeight());
        xtxt.setCompoundDrawables(dr, null, null, null);//只放左边
    }

    /**
     * Adapter for one tag page: it holds the full tag list and shows only the slice starting at
     * mIndex * mPagerSize.
     */
    public class MyGridViewAdapter extends BaseAdapter {
        private Context context;
        private List<Tag> listData;
        private LayoutInflater inflater;
        private int mIndex;
        private int mPagerSize;
        public int type = 0;

        public MyGridViewAdapter(Context context, List<Tag> listData,
                                 int mIndex, int mPagerSize) {
            super();
            this.context = context;
            this.listData = listData;
            this.mIndex = mIndex;
            this.mPagerSize = mPagerSize;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // The slice is full unless it is the last one. Example with 19 tags and 8 per page:
            // page 0 gives 8 because 19 > 8, and page 2 gives 19 - 16 = 3 because 19 is not > 24.
            // With exactly 16 tags, page 1 gives 16 - 8 = 8.
            return listData.size() > (mIndex + 1) * mPagerSize ? mPagerSize : listData.size() - mIndex * mPagerSize;
        }

        @Override
        public Object getItem(int position) {
            // Returns the tag at the page offset, the same index getView and the click handler
            // use.
            return listData.get(position + mIndex * mPagerSize);
        }

        @Override
        public long getItemId(int position) {
            // The id is the tag's index in the full list, so it is unique across pages.
            return position + mIndex * mPagerSize;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            // A new cell view is inflated only when none is recycled; the holder stored in its tag
            // avoids repeated view lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gridview, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.proName = (TextView) convertView.findViewById(R.id.proName);
                viewHolder.imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The tag is taken from the full list at the page offset, not from the position alone.
            final int pos = position + mIndex * mPagerSize;
            final Tag tag = listData.get(pos);
            viewHolder.proName.setText(tag.getName() + "");
            // The tag image loads through Glide, with the loading drawable shown as placeholder
            // and on error.
            Glide.with(context).load(tag.getImage()).apply(new RequestOptions().placeholder(R.drawable.common_loading).error(R.drawable.common_loading)).into(viewHolder.imgUrl);
            return convertView;
        }

        class ViewHolder {
            private TextView proName;
            private ImageView imgUrl;
        }
    }

    /**
     * Pager adapter over views built beforehand; it adds and removes them from the container
     * instead of creating new ones.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> viewLists;

        public MyViewPagerAdapter(List<View> list) {

            viewLists = list;
        }

        @Override
        public int getCount() {
            return viewLists != null ? viewLists.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object key) {
            // instantiateItem returns the page view itself as its key, so identity comparison is
            // enough.
            return view == key;
        }

        /**
         * 初始化 item 布局
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same pre-built view is added each time its page is shown; destroyItem removes it
            // first, so it never has two parents.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        /**
         * 销毁item
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view from the container but keeps it in viewLists for reuse.
            container.removeView(viewLists.get(position));
        }
    }

}
