/*
 * Builds the mall home screen: a refreshable list whose header view holds a top image, an
 * autoplaying slideshow, a promotion banner and a paged tag grid, with category rows below.
 * onActivityCreated inflates that header, attaches it to HomeChildAdapter and calls init, which
 * fires requestData. requestData issues four independent requests, and each success callback fills
 * one part of the header or the list. Login and logout events only set needRefresh, and the next
 * onResume or unhide reloads. A customer-contact sheet is built from a server list, and a language
 * dialog saves the chosen language and sends the user home.
 */
package com.lorvivan.mall.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Outline;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.HomeChildAdapter;
import com.lorvivan.mall.adapter.HomePageTagAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.entity.HomeChild;
import com.lorvivan.mall.entity.SupplierItem;
import com.lorvivan.mall.entity.Tag;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.SortHorizontalScrollBarSegmentation;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.stx.xhb.xbanner.XBanner;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home)
public class HomeFragment extends BusinessBaseFragment {
    @ViewInject(R.id.main_test)
    private TextView mTest;

    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout mRefresh;
    @ViewInject(R.id.header)
    private MaterialHeader header;
    @ViewInject(R.id.home_group_display)
    private RecyclerView mDisplay;

    @ViewInject(R.id.home_language)
    private ImageView ivLang;
    @ViewInject(R.id.tv_lang)
    private TextView tvLang;

    /**
     * Header inflated from view_home_header and given to the adapter; the top image, slideshow,
     * promotion banner and tag pager are all found inside it.
     */
    private ViewGroup mHeader;
    private HomeChildAdapter mAdapter;
    private ImageView mTop;
    private Banner mSlideshow;
    /**
     * Contact action sheet, rebuilt from scratch by each initServer success.
     */
    private ActionSheetDialog dialogAvatar;
    private LayoutInflater mInflater;
    /**
     * Created on the first language tap and reused afterwards.
     */
    private ActionRegionDialog dialogLanguage;

    /**
     * Pager of tag pages, driven by initHomeTag; tagScrollBar mirrors its scroll position.
     */
    private ViewPager2 mHomeTagVp;
    private SortHorizontalScrollBarSegmentation tagScrollBar; // 隐藏指示滚动条
    /**
     * Last page index reported by the pager's scroll callback, used to compute the scrollbar
     * value.
     */
    private int tagPosition = 0;
    /**
     * Promotion banner inside beanner_ll; beanner_title follows the title of the selected page.
     */
    private XBanner beanner;
    private LinearLayout beanner_ll;
    private TextView beanner_title;
    /**
     * Set by login or logout events and consumed by the next onResume or unhide, which reloads and
     * clears it.
     */
    private boolean needRefresh = false;
    private HomePageTagAdapter homePageTagAdapter;
    /**
     * Tags from the last non-empty queryTag success, padded with empty Tag objects to a multiple
     * of four; initHomeTag pages over it.
     */
    ArrayList<Tag> results = new ArrayList<>();
    /**
     * Category rows, cleared and refilled in place by each queryMain success and then handed to
     * the adapter.
     */
    List<HomeChild> list = new ArrayList<HomeChild>();
    /**
     * Sections that had at least one item in the last queryMain response.
     */
    List<HomeAll> subResults = new ArrayList<HomeAll>();

    /**
     * EventBus delivers this on the main thread, so the scroll call is allowed here. Login and
     * logout do not reload at once; they only mark needRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)//在ui线程执行
    public void onUserEvent(AnyEventType userEvent) {
        if ("event_login_success".equals(userEvent.getEventType())) {
            needRefresh = true;
        } else if ("event_logout".equals(userEvent.getEventType())) {
            needRefresh = true;
        } else if ("event_home_tag_click".equals(userEvent.getEventType())) {
            // Jumps the list back to position 0, where the header with the tags sits.
            mDisplay.scrollToPosition(0);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //从一个不可见变为可见状态
        if (!hidden) {
            if (needRefresh) {
                requestData(false);
                // Cleared right after the request starts, so one login or logout triggers one
                // reload, whichever of the two callbacks sees it first.
                needRefresh = false;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            requestData(false);
            needRefresh = false;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Sets the language icon and label from the saved language before any data loads.
        bindLang();
        mInflater = LayoutInflater.from(getActivity());
        mHeader = (ViewGroup) mInflater.inflate(R.layout.view_home_header, null);
        ScreenUtil instance = ScreenUtil.getInstance(getActivity().getApplicationContext());
        instance.refreshInfo();
        boolean isWidthFit = true;
        // A screen taller than 1.84 times its width selects the tall image variant. For example
        // 1080 by 2340 gives about 2.17 and loads the tall one, while 1080 by 1920 gives about
        // 1.78 and keeps the width-fitted one.
        if (instance.getScreenHeihgt() * 1.0 / instance.getScreenWidth() > 1.84) {
            isWidthFit = false;
        }
        mTop = (ImageView) mHeader.findViewById(R.id.home_top);
        String urlLanguage = "";
        // Within each variant, the image also depends on whether the current locale equals
        // Locale.CHINA; any other locale gets the other image of the pair.
        if (!isWidthFit) {
            urlLanguage = LanguageUtil.getLocal() == Locale.CHINA ? "http://img-a.example/topbanner-chs.png" : "http://img-a.example/topbanner-eng.png";//高
        } else {
            urlLanguage = LanguageUtil.getLocal() == Locale.CHINA ? "https://img-b.example/upload/c8576b391fbd4213ae947c87b9f484d2.png" : "https://img-b.example/upload/8688b49bb504479bb5eb841d40c6d0e3.png";//宽
        }
        GlideUtils.loadPicsFitWidth2(urlLanguage, mTop, isWidthFit);
        // Repeats the same measurement and image choice in a runnable posted to the top image
        // view, so it runs again later on the main thread with freshly refreshed screen info.
        mTop.post(new Runnable() {
            @Override
            public void run() {
                // getActivity() is read when the runnable runs, so this relies on the fragment
                // still being attached at that point.
                ScreenUtil instance = ScreenUtil.getInstance(getActivity().getApplicationContext());
                instance.refreshInfo();
                boolean isWidthFit = true;
                if (instance.getScreenHeihgt() * 1.0 / instance.getScreenWidth() > 1.84) {
                    isWidthFit = false;
                }
                mTop = (ImageView) mHeader.findViewById(R.id.home_top);
                String urlLanguage = "";
                if (!isWidthFit) {
                    urlLanguage = LanguageUtil.getLocal() == Locale.CHINA ? "http://img-a.example/topbanner-chs.png" : "http://img-a.example/topbanner-eng.png";//高
                } else {
                    urlLanguage = LanguageUtil.getLocal() == Locale.CHINA ? "https://img-b.example/upload/c8576b391fbd4213ae947c87b9f484d2.png" : "https://img-b.example/upload/8688b49bb504479bb5eb841d40c6d0e3.png";//宽
                }
                GlideUtils.loadPicsFitWidth2(urlLanguage, mTop, isWidthFit);
            }
        });
        mSlideshow = (Banner) mHeader.findViewById(R.id.home_slide);
        beanner_ll = (LinearLayout) mHeader.findViewById(R.id.beanner_ll);
        beanner_title = mHeader.findViewById(R.id.beanner_title);
        beanner =(XBanner) mHeader.findViewById(R.id.beanner);

        // 初始化首页tag ViewPager
        mHomeTagVp = mHeader.findViewById(R.id.vp_home_tag_scroll);
        tagScrollBar = mHeader.findViewById(R.id.tag_scrollbar);

        // The adapter starts empty, and the header is added before the adapter is set on the list,
        // so the header shows while the requests are in flight.
        mAdapter = new HomeChildAdapter(new ArrayList<>());
        mAdapter.setmActivity(getActivity());
        mAdapter.addHeaderView(mHeader);
        mDisplay.setAdapter(mAdapter);
        mDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
        // init must come after the adapter and header views exist, because the callbacks it
        // triggers write into mAdapter, mSlideshow, beanner and the tag pager.
        init();

        initServer();
    }

    private void initServer() {
        // Menu rows are added in the order of result, so a selected position maps straight back to
        // the same SupplierItem.
        RequestUtils.server(new HttpCallBack<List<SupplierItem>>() {
            @Override
            public void success(List<SupplierItem> result, String message) {
                dialogAvatar = new ActionSheetDialog(getActivity());
                dialogAvatar.setTitle(R.string.mine_online);
                for (SupplierItem supplierItem : result) {
                    dialogAvatar.addMenuItem(supplierItem.getLabel());
                }
                dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int position, String item) {
                        SupplierItem supplier = result.get(position);
                        // getKcol selects the contact channel and getVcol carries its value: a
                        // number for dialling, a user id for the messenger deep link, or a link
                        // for toTelegram. A kcol matching none of the three does nothing.
                        if ("Phone".equals(supplier.getKcol())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + supplier.getVcol()));
                            startActivity(intent);
                        } else if ("Messenger".equals(supplier.getKcol())) {
                            try {
                                //传入messenger id
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/" + supplier.getVcol()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                                try {
                                    NavigationHelper.getInstance().startUrl("http://m.me/shopdemo.page");
                                } catch (Exception messengerException) {
                                    messengerException.printStackTrace();
                                }
                            }
                        } else if ("Talegram".equals(supplier.getKcol())) {
                            toTelegram(supplier);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }

    private void init() {
        // 首先关闭可刷新
        mRefresh.setEnableRefresh(false);
        // true marks the first load; later calls from refresh, resume or unhide pass false.
        requestData(true);
        // 初始化滚动事件
        initScrollView();
    }

    /**
     * 初始化下拉刷新
     */
    private void initScrollView() {
        header.setColorSchemeColors(getActivity().getResources().getColor(R.color.color_theme_color));
        // 不允许加载更多
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    /**
     * Fires four requests with no ordering between them, and only success callbacks are handled
     * here, so each part of the screen updates on its own. Only queryMain receives isFirst, and
     * only its callback stops the refresh spinner.
     */
    private void requestData(boolean isFirst) {
        RequestUtils.queryMain(isFirst,new HttpCallBack<List<HomeAll>>() {
            @Override
            public void success(List<HomeAll> result, String message) {
                // The spinner stops when the list data arrives, whatever the other three requests
                // are doing.
                mRefresh.finishRefresh();
                mRefresh.setEnableRefresh(true);
                if (list.size() > 0) {
                    list.clear();
                }
                if(subResults.size() > 0){
                    subResults.clear();
                }
                // Packs each section's items two per row. The first row is created with the
                // section name and also takes the first two items; a new row starts once the
                // current row's right slot is filled. Example: 5 items give rows (name, 0, 1), (2,
                // 3) and (4), and only the row holding item 4 gets the section id, advert, more
                // link and the HomeAll itself.
                HomeChild e = null;
                for(HomeAll sub : result){
                    // Sections with a null or empty item list are skipped, so they get neither a
                    // name row nor an entry in subResults.
                    if(sub.getList() == null || sub.getList().size() == 0){
                        continue;
                    }
                    subResults.add(sub);
                    e = new HomeChild();
                    e.setName(sub.getName());
                    list.add(e);
                    for (int i = 0; i < sub.getList().size(); i++) {
                        CategoryDetail detail = sub.getList().get(i);
                        if (e == null || e.getCateRight() != null) {
                            e = new HomeChild();
                            list.add(e);
                        }
                        if (e.getCateLeft() == null)
                            e.setCateLeft(detail);
                        else if (e.getCateRight() == null)
                            e.setCateRight(detail);

                        // Marks the row holding the section's last item; with an even item count
                        // that row has both slots filled.
                        if(i == sub.getList().size() - 1){
                            e.setId(sub.getId());
                            e.setAdvert(sub.getAdvert());
                            e.setMore(sub.getMore());
                            e.setHomeAll(sub);
                        }
                    }
                }
                // replaceData receives the field list itself, which the next success clears and
                // refills.
                mAdapter.replaceData(list);
            }
        });

        RequestUtils.requestBanner(new HttpCallBack<List<Adver>>() {
            @Override
            public void success(List<Adver> result, String message) {
                // Image URLs keep the order of result, so a click position indexes the same Adver.
                ArrayList<String> images = new ArrayList<>();
                for(Adver adver : result){
                    images.add(adver.getImage());
                }
                // Clips the slideshow to a rounded rectangle with a corner radius of 20 px, the
                // same radius the promotion banner uses.
                mSlideshow.setClipToOutline(true);
                mSlideshow.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 20);
                    }
                });
                // 3000 ms between slides. This whole setup runs on every successful banner
                // request, so a refresh reconfigures and restarts the same slideshow.
                mSlideshow.setDelayTime(3000);
                mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                mSlideshow.setImages(images);
                mSlideshow.start();
                mSlideshow.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        if(StringUtil.isFastDoubleClick()){
                            return;
                        }
                        Adver adver = result.get(position);
                        // The analytics event name joins a fixed prefix with the advert name; the
                        // map records jump type, name and jump value, and param2 is always empty.
                        Map<String, String> eventMap = new HashMap<>();
                        eventMap.put("jumptype", adver.getJumpType());
                        eventMap.put("name", adver.getName());
                        eventMap.put("param1", adver.getJumpValue());
                        eventMap.put("param2", "");
                        EventUtils.logEvent(getContext(), "APP首页轮播图-" + adver.getName(), eventMap);
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                });
            }
        });
        RequestUtils.queryTag(new HttpCallBack<List<Tag>>() {
            @Override
            public void success(List<Tag> result, String message) {
                // A null or empty result returns before results is touched, so the previous tags
                // stay on screen.
                if (result == null || result.size() <= 0)
                    return;
                if(results.size() > 0){
                    results.clear();
                }
                for (int i = 0; i < result.size(); i++) {
                    results.add(result.get(i));
                }
                // Pads with empty Tag objects until the count is a multiple of four: 10 tags
                // become 12, and 8 stay 8.
                while(results.size()%4!=0){
                    results.add(new Tag());
                }
                initHomeTag();
            }

        });
        // The promotion block is shown only when this returns at least one Tag, and an empty list
        // hides it. finalBean is captured by every listener below, so XBanner positions index it
        // directly.
        RequestUtils.queryTagType(new HttpCallBack<List<Tag>>() {

            @Override
            public void success( final List<Tag> finalBean, String message) {
                if (finalBean.size() > 0) {
                    beanner_ll.setVisibility(View.VISIBLE);
                    List<Tag> bannerList = new ArrayList<>();
                    beanner.setData(finalBean,null);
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
                            // Each page image is loaded with Glide with 20 px rounded corners and
                            // the banner placeholder for both loading and error.
                            RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(20));
                            Glide.with(activity)
                                    .load(finalBean.get(position).getImage())
                                    .apply(options.placeholder(R.drawable.place_holder_banner)
                                            .error(R.drawable.place_holder_banner))
                                    .into((ImageView) view);
                        }
                    });
                    beanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                        @Override
                        public void onItemClick(XBanner banner, Object model, View view, int position) {
                            if (StringUtil.isFastDoubleClick()) {
                                return;
                            }
                            Tag values = finalBean.get(position);
                            Map<String, String> eventMap = new HashMap<>();
                            eventMap.put("jumptype", values.getJumpType());
                            eventMap.put("name", values.getTitle());
                            EventUtils.logEvent(getContext(), "APP首页专区广告-" + values.getTitle() + "-" + StringUtil.getSubstringAfter(values.getId()), eventMap);
                            // Only items with a non-empty jump type navigate, but the click is
                            // logged either way. The Adver built from the tag's fields reuses the
                            // same adverJump path as the slideshow.
                            if (!TextUtils.isEmpty(values.getJumpType())) {
                                NavigationHelper.getInstance().adverJump(new Adver(values.getJumpType(), values.getJumpValue(), values.getUrl(), values.getH5Url(), values.getProductItemID()));
                            }
                        }
                    });
                    // The title first shows the first item's title and is hidden when that title
                    // is empty.
                    if (!StringUtil.isEmpty(finalBean.get(0).getTitle())) {
                        beanner_title.setVisibility(View.VISIBLE);
                        beanner_title.setText(""+finalBean.get(0).getTitle());
                    } else {
                        // 不显示title
                        beanner_title.setVisibility(View.GONE);
                    }
                    beanner. setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageSelected(int position) {
                            // Returns early when there are no real pages, because the modulo below
                            // would otherwise divide by zero.
                            if (beanner.getRealCount() == 0) {
                                return;
                            }
                            // Maps the looping pager position back to a data index; for example,
                            // position 7 with 3 real items gives index 1.
                            int index = position % beanner.getRealCount();
                            if (beanner != null && finalBean != null) {
                                beanner_title.setText(""+finalBean.get(index).getTitle());
                            }
                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    beanner_ll.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i("屏幕测试", "HomeFragment-newConfig.screenHeightDp:" + newConfig.screenHeightDp
                + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
        if (mHeader != null && mAdapter != null) {
            // 移除头部并刷新adapter
            mAdapter.notifyDataSetChanged();
            mAdapter.removeHeaderView(mHeader);
            mAdapter.notifyDataSetChanged();
            mTop.setVisibility(View.GONE);
        }
    }

    // 首页tag分页，每页8个
    private void initHomeTag() {
        // Creates a page fragment at each index i where i % 8 == 7, passing it the list built so
        // far and its page index. A trailing fragment is added unless the last entry closed a
        // page. Example: 12 entries give one fragment at index 7 plus a trailing one, while 16
        // give two and no trailing one, so the count is the entry count divided by 8, rounded up.
        List<Fragment> fragments = new ArrayList<>();
        final ArrayList<Tag> homeArray = new ArrayList<>();
        ArrayList<ArrayList<Tag>> tagArrayList = new ArrayList<>();  // 首页tag的列表
        int currentPage = 0; // 当前页码
        boolean isEnd = false;
        for (int i = 0; i < results.size(); i++) {
            homeArray.add(results.get(i));
            if (i % 8 == 7) {
                Fragment homeTagFragment = HomeTagFragment.newInstance(homeArray, currentPage);
                fragments.add(homeTagFragment);
                tagArrayList.add(homeArray);
                currentPage += 1;
                // 刚好填满最后一页
                if (i == results.size() -1) {
                    isEnd = true;
                }
            }
        }
        if (!isEnd) {
            // 未填满，直接的末尾页面
            Fragment homeTagFragment = HomeTagFragment.newInstance(homeArray, currentPage);
            fragments.add(homeTagFragment);
            tagArrayList.add(homeArray);
        }
        // 设置tagScrollBar宽度
        tagScrollBar.setPageCount(fragments.size());
        // Scrollbar width is 30 dp per page plus 10 dp for each gap between pages, converted to
        // pixels; 3 pages give 3*30 + 2*10 = 110 dp.
        int tagScrollBarWidth = DisplayUtil.dip2px((float)30) * fragments.size() + (fragments.size() - 1) * DisplayUtil.dip2px((float)10);

        tagScrollBar.setWidth(tagScrollBarWidth);
        tagScrollBar.setTagClickListener(new SortHorizontalScrollBarSegmentation.OnTagClickListener() {
            @Override
            public void onTagClick(int position) {
                mHomeTagVp.setCurrentItem(position);
            }
        });

        // The scrollbar is shown and driven only when there is more than one page.
        if (fragments.size() > 1) {
            tagScrollBar.setVisibility(View.VISIBLE);
            // Posted so getWidth is read after the pager is laid out. The total range is (width -
            // 1) per page boundary; for example, width 1081 with 3 pages gives 2160.
            mHomeTagVp.post(() -> {
                tagScrollBar.setTotalScrollWidth((mHomeTagVp.getWidth() - 1) * (fragments.size() - 1));
            });
            mHomeTagVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {// 当前页面，及你点击滑动的页面
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    tagPosition = position;
                    // Uses the same per-page step as the total, so page 1 scrolled 540 px on a
                    // 1081-wide pager gives 1080 + 540 = 1620 out of 2160.
                    tagScrollBar.setCurrentValue(tagPosition * (mHomeTagVp.getWidth() - 1) + positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    tagScrollBar.setCurrentPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
        } else {
            tagScrollBar.setVisibility(View.GONE);
        }

        // 设置首页标签的Fragment页面
        if (homePageTagAdapter != null && (homePageTagAdapter == null || tagArrayList.size() == homePageTagAdapter.getFragments().size())) {
            // 刷新的时候采用，页数是否相同
            for (int i=0; i<homePageTagAdapter.getFragments().size(); i++) {
                Fragment fragment = homePageTagAdapter.getFragments().get(i);
                if (fragment instanceof HomeTagFragment) {
                    HomeTagFragment frag = (HomeTagFragment) homePageTagAdapter.getFragments().get(i);
                    // 刷新操作
                    if (i < tagArrayList.size()) {
                        ArrayList<Tag> value = tagArrayList.get(i);
                        frag.setTags(value);
                        frag.initTag();
                    }
                }
            }
        } else {
            // The child fragment manager and this fragment's lifecycle tie the tag pages to this
            // fragment rather than to the activity.
            homePageTagAdapter = new HomePageTagAdapter(getChildFragmentManager(), getLifecycle(), fragments);
            mHomeTagVp.setAdapter(homePageTagAdapter);
        }
    }

    @Event(R.id.ll_server)
    private void server(View view) {
        NavigationHelper.getInstance().startCustomerActiity();
    }

    @Event(R.id.toSearchPage)
    private void toSearchPage(View view) {
        NavigationHelper.getInstance().startSearch();
    }

    /**
     * The language row and the icon both open the same dialog, which is built only on the first
     * tap.
     */
    @Event({R.id.rl_lang, R.id.home_language})
    private void switchLanguage(View view) {
        if (dialogLanguage == null) {
            dialogLanguage = new ActionRegionDialog(activity, R.style.dialog_custom, "type_language");
            dialogLanguage.setMenuListener(new ActionRegionDialog.MenuListener() {
                @Override
                public void onItemSelected(int position, String item) {
                    String countryCode = "";
                    // Dialog position maps to a language tag: 0 gives km-KH, 1 gives en-US and 2
                    // gives zh-CN, and any other position saves an empty string.
                    switch (position) {
                        case 0:
                            countryCode = "km-KH";
                            break;
                        case 1:
                            countryCode = "en-US";
                            break;
                        case 2:
                            countryCode = "zh-CN";
                            break;
                        default:
                            countryCode = "";
                            break;
                    }
                    // The language is saved before GoHome, so the home screen opened next reads
                    // it; bindLang then updates this fragment's label.
                    LanguageUtil.saveLauguage(countryCode);
                    // 强制刷新首页
                    NavigationHelper.getInstance().GoHome();
                    bindLang();
                }
                @Override
                public void onCancel() {

                }
            });
        }
        dialogLanguage.show();
    }


    /**
     * Opens the supplier's link, or a fixed channel link when the supplier or its value is
     * missing, through a chooser. If the messaging app's package is installed, the intent is
     * pinned to it; otherwise the package stays unset. Any failure while building or starting the
     * intent is swallowed.
     */
    private void toTelegram(SupplierItem supplier) {
        try {
            Intent sendIntent = new Intent(Intent.ACTION_VIEW);
            if(supplier == null || TextUtils.isEmpty(supplier.getVcol())){
                sendIntent.setData(Uri.parse("https://t.me/shopdemo01"));
            }else{
                sendIntent.setData(Uri.parse(supplier.getVcol()));
            }
            // 已安装Telegram时直接用其打开
            try {
                getActivity().getPackageManager().getPackageInfo("org.telegram.messenger", 0);
                sendIntent.setPackage("org.telegram.messenger");
            } catch (PackageManager.NameNotFoundException ignored) {
            }

            startActivity(Intent.createChooser(sendIntent, ""));
        } catch (Exception e) {
        }
    }

    /**
     * Chinese and English each get their own icon and label; every other saved language falls back
     * to the KH icon and label.
     */
    private void bindLang() {
        if (LanguageUtil.isZhLan()) {
            ivLang.setImageResource(R.drawable.icon_lang_cn);
            tvLang.setText("中文");
        } else if (LanguageUtil.isENLan()) {
            ivLang.setImageResource(R.drawable.icon_lang_en);
            tvLang.setText("EN");
        } else {
            ivLang.setImageResource(R.drawable.icon_lang_kh);
            tvLang.setText("KH");
        }
    }
}
