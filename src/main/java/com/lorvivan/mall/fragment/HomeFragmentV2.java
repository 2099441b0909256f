/*
 * Builds the store home screen: a vertical RecyclerView of three fixed modules (a banner carousel,
 * a paged grid of tags, and grouped product lists), plus a top image chosen by locale, a contact
 * dialog built from a server list, a language picker and a search shortcut. Each module runs its
 * own network request when it is bound and fills its holder only in that request's success
 * callback, so the content depends on bind timing rather than on data held by the fragment.
 * Pull-to-refresh rebuilds the module list and the adapter, which binds every module again and
 * reissues all three requests. HomeAdapter keeps tag-paging state that the page-change listener
 * and the grid click handler both use to turn a tap into a tag index.
 */
package com.lorvivan.mall.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.decoration.GridSpacingItemDecoration;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.entity.HomepageModuleBean;
import com.lorvivan.mall.entity.SupplierItem;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.ActionRegionDialog;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 新首页
 */
@ContentView(R.layout.fragment_home)
public class HomeFragmentV2 extends BusinessBaseFragment {

    @ViewInject(R.id.main_test)
    private TextView mTest;
    @ViewInject(R.id.home_top)
    private ImageView mTop;

    @ViewInject(R.id.home_group_display)
    private RecyclerView mDisplay;

    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout mRefresh;
    private ViewGroup mHeader;
    private HomeAdapter adapter;

    /**
     * Drives the outer list: each bean's id (0, 1 or 2) selects a module view type in
     * HomeAdapter.getItemViewType, and list order is on-screen order. The refresh handler clears
     * and refills this same list.
     */
    List<HomepageModuleBean> homepageModuleBeans = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The Chinese-language image is used only when getLocal returns the Locale.CHINA constant
        // itself, because == compares references; any other locale object, even one equal in
        // value, gets the other image.
        GlideUtils.loadPicsFitWidth(LanguageUtil.getLocal() == Locale.CHINA ? "http://images.example/topbanner-chs.png" : "http://images.example/topbanner-eng.png" , mTop);
        /**
         * 适配分类模块
         */
        homepageModuleBeans.add(new HomepageModuleBean(0, "轮播图标签"));
        homepageModuleBeans.add(new HomepageModuleBean(1, "分类"));
        homepageModuleBeans.add(new HomepageModuleBean(2, "商品列表"));
        // The adapter stores this list reference, not a copy, so the refresh handler's clear and
        // re-add act on the data the adapter reads.
        HomeAdapter adapter = new HomeAdapter(getActivity(), homepageModuleBeans);
        mDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDisplay.setAdapter(adapter);
        ((DefaultItemAnimator) (mDisplay.getItemAnimator())).setSupportsChangeAnimations(false);
        // Tells RecyclerView that adapter content changes do not alter its own size, so it can
        // skip a full layout pass on such changes.
        mDisplay.setHasFixedSize(true);
        mDisplay.setNestedScrollingEnabled(false);
        // With only three module rows, a cache of 200 keeps every bound module ready off-screen
        // without a rebind, so scrolling back does not rerun the network calls made in
        // onBindViewHolder.
        mDisplay.setItemViewCacheSize(200);
        // A fresh pool means this list shares no recycled views with the nested lists inside the
        // modules.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mDisplay.setRecycledViewPool(recycledViewPool);
        // The contact list is requested once here and not again on refresh, so dialogAvatar keeps
        // its first result for the fragment's lifetime.
        initServer();

        // Only pull-down refresh is active; the layout never asks for more pages.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 下拉刷新
                if (homepageModuleBeans.size() > 0) {
                    homepageModuleBeans.clear();
                    homepageModuleBeans.add(new HomepageModuleBean(0, "轮播图标签"));
                    homepageModuleBeans.add(new HomepageModuleBean(1, "分类"));
                    homepageModuleBeans.add(new HomepageModuleBean(2, "商品列表"));
                    // Setting a new adapter drops every existing holder, so all three modules bind
                    // again and send fresh banner, tag and main-list requests.
                    HomeAdapter adapter = new HomeAdapter(getActivity(), homepageModuleBeans);
                    mDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
                    mDisplay.setAdapter(adapter);
                    ((DefaultItemAnimator) (mDisplay.getItemAnimator())).setSupportsChangeAnimations(false);
                    mDisplay.setHasFixedSize(true);
                    mDisplay.setNestedScrollingEnabled(false);
                    mDisplay.setItemViewCacheSize(200);
                    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                    mDisplay.setRecycledViewPool(recycledViewPool);
                }
                // The refresh indicator is closed at once, without waiting for the requests
                // started by the rebind to return.
                mRefresh.finishRefresh();

            }
        });

    }

    /**
     * Stays null until the contact list request succeeds; the service button checks for null and
     * does nothing before then.
     */
    private ActionSheetDialog dialogAvatar;

    private void initServer() {
        // Only the success callback is handled here, and the dialog is built entirely inside it.
        RequestUtils.server(new HttpCallBack<List<SupplierItem>>() {
            @Override
            public void success(final List<SupplierItem> result, String msg) {
                dialogAvatar = new ActionSheetDialog(getActivity());
                dialogAvatar.setTitle(R.string.app_name);
               // Menu items are added in result order, so the menu position later passed to
               // onItemSelected can index result directly.
               for (SupplierItem supplierItem:result){
                   dialogAvatar.addMenuItem(supplierItem.getLabel());
               }

                dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int pos, String text) {

                        SupplierItem selected = result.get(pos);

                        // kcol selects the contact channel and vcol holds its target, either a
                        // phone number or a user id for the messaging scheme.
                        if ("Phone".equals(selected.getKcol())) {
                            // ACTION_DIAL opens the dialer with the number filled in but does not
                            // place the call, so no call permission is needed.
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + selected.getVcol()));
                            startActivity(intent);
                        } else if ("Messenger".equals(selected.getKcol())) {
                            try {
                                // Builds a custom-scheme URI with vcol appended; only an installed
                                // app that handles that scheme can open it.
                                String url = "fb-messenger://user/" + selected.getVcol();
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                // NEW_TASK starts the external app in its own task rather than
                                // stacking it on this one.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                                // If starting the scheme intent throws, for example
                                // ActivityNotFoundException when no app handles it, the fixed web
                                // address is opened through NavigationHelper instead.
                                try {
                                    String url = "http://m.me/demo.store";
                                    NavigationHelper.getInstance().startUrl(url);
                                } catch (Exception e1) {
                                    e1.printStackTrace();
                                }
                            }
                        } else {
                            // Any other kcol value only shows a message and starts nothing.
                            showLongToast(R.string.good_detail_server_update);
                        }


                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });
    }


    /**
     * Loads url as a bitmap with center cropping, using imageRes both while loading and when the
     * load fails, so a failed image keeps the placeholder's look.
     */
    public void loadImages(ImageView iv, Context context, String url, int imageRes) {

        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        // ALL stores both the downloaded source and the transformed result on disk, so a repeat
        // load at the same size skips decoding and cropping.
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(imageRes);
        options.error(imageRes);
        Glide.with(context).asBitmap().apply(options).load(url).into(iv);
    }

    /**
     * A plain bitmap load with Glide's default options: no crop, no placeholder and no error image
     * are set here.
     */
    public void loadImage2(ImageView iv, Context context, String url, int imageRes) {
        Glide.with(context).asBitmap().load(url).into(iv);

    }



    @Event(R.id.home_server)
    private void server(View view) {
        // Before the contact list has loaded, tapping the button has no effect.
        if (dialogAvatar != null) {
            dialogAvatar.show();
        }
    }


    private ActionRegionDialog dialogLanguage;

    @Event(R.id.home_search)
    private void toSearchPage(View view) {
        NavigationHelper.getInstance().startSearch();
    }

    @Event(R.id.home_language)
    private void switchLanguage(View view) {
        // The language dialog is created once and reused, so its listener is registered only one
        // time.
        if (dialogLanguage == null) {
            dialogLanguage = new ActionRegionDialog(activity, R.style.dialog_custom, "type_language");
            dialogLanguage.setMenuListener(new ActionRegionDialog.MenuListener() {
                @Override
                public void onItemSelected(int pos, String text) {
                    String lang = "";
                    // Maps the picked row to a language tag: row 0 gives km-KH, row 1 en-US and
                    // row 2 zh-CN.
                    switch (pos) {
                        case 0:
                            // 柬埔寨文
                            lang = "km-KH";
                            break;
                        case 1:
                            // 英文
                            lang = "en-US";
                            break;
                        case 2:
                            // 中文
                            lang = "zh-CN";
                            break;
                    }
                    // The chosen tag is saved first, then GoHome is called so navigation happens
                    // after the new language has been stored.
                    LanguageUtil.saveLauguage(lang);
                    NavigationHelper.getInstance().GoHome();
                }

                @Override
                public void onCancel() {

                }
            });
        }
        dialogLanguage.show();
    }

    /**
     * Outer adapter with one view type per home module; each bind makes a network call and
     * configures its holder inside the success callback. Its trailing fields hold the tag-paging
     * state shared by the grid click handler and the page listener.
     */
    public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private List<HomepageModuleBean> beanList;
        private Context context;
        /**
         * View-type values are kept apart from the module ids 0–2 that getItemViewType maps them
         * from.
         */
        private static final int Rotation_Chart_label = 0x120;
        private static final int classification = 0x121;
        private static final int recommended = 0x122;

        public HomeAdapter(Context context, List<HomepageModuleBean> homepageModuleBeans) {
            this.context = context;
            this.beanList = homepageModuleBeans;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case Rotation_Chart_label:
                    View inflate = inflate(parent, R.layout.home_module);
                    holder = new RotationChartlabelHolder(inflate);
                    break;
                case classification:
                    View inflate1 = inflate(parent, R.layout.home_module2);
                    holder = new ClassificationHolder(inflate1);
                    break;
                case recommended:
                    View inflate2 = inflate(parent, R.layout.home_module3);
                    holder = new RecommendedHolder(inflate2);
                    break;
            }
            return holder;
        }


        /**
         * attachToRoot is false because RecyclerView attaches the row itself; the parent is still
         * passed so the layout's root params are resolved against it.
         */
        private View inflate(ViewGroup parent, int layoutId) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        }

        @Override
        public int getItemViewType(int position) {
            HomepageModuleBean homepageModuleBean = beanList.get(position);
            // Module ids 0, 1 and 2 map to the banner, tag grid and product list types; any other
            // id falls back to the base adapter's default type.
            if (homepageModuleBean.id == 0) {
                return Rotation_Chart_label;
            } else if (1 == homepageModuleBean.id) {
                return classification;
            } else if (2 == homepageModuleBean.id) {
                return recommended;
            }
            return super.getItemViewType(position);
        }


        @Override
        public int getItemCount() {
            // A null list counts as empty, so no rows are laid out.
            return beanList == null ? 0 : beanList.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            HomepageModuleBean homepageModuleBean = beanList.get(position);
            // Switches on the holder's own view type, which came from getItemViewType, so each
            // cast matches the holder built in onCreateViewHolder.
            switch (holder.getItemViewType()) {
                case Rotation_Chart_label:
                    // 绑定轮播图
                    setRotationChartlabel(((RotationChartlabelHolder) holder), homepageModuleBean);
                    break;
                case classification:
                    setClassification(((ClassificationHolder) holder), homepageModuleBean);
                    break;
                case recommended:
                    setRecommendedHolder(((RecommendedHolder) holder), homepageModuleBean);
                    break;
            }


        }


        /**
         * Requests the banner list on every bind; on success it collects image URLs in response
         * order, so a banner position indexes results directly in the click listener.
         */
        private void setRotationChartlabel(final RotationChartlabelHolder holder, HomepageModuleBean homepageModuleBean) {
            {
                RequestUtils.requestBanner(new HttpCallBack<List<Adver>>() {
                    @Override
                    public void success(final List<Adver> results, String msg) {
                        ArrayList<String> bannerUrls = new ArrayList<>();
                        for (Adver result : results) {
                            bannerUrls.add(result.getImage());
                        }

                        // The banner height is half the screen width stored in preferences; with
                        // the default of 1080 that gives 540 pixels.
                        holder.beanner.getLayoutParams().height = PreferencesHelper.find("screen_width", 1080) / 2;
                        // Each slide stays for 3000 ms before the banner moves on.
                        holder.beanner.setDelayTime(3000);
                        holder.beanner.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                        holder.beanner.setImages(bannerUrls);
                        // The banner is started before its click listener is attached; clicks are
                        // routed through the listener set just after.
                        holder.beanner.start();
                        holder.beanner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // position is the banner page index and is used directly as an
                                // index into results.
                                Adver adver = results.get(position);
                                NavigationHelper.getInstance().adverJump(adver);
                            }
                        });
                    }
                });
            }
        }


        /**
         * Requests the tag list and splits it into pages of mPageSize tags, each page a GridView
         * inside the holder's ViewPager, with one indicator dot per page.
         */
        private void setClassification(final ClassificationHolder holder, HomepageModuleBean homepageModuleBean) {
            RequestUtils.queryTag(new HttpCallBack<List<com.lorvivan.mall.entity.Tag>>() {
                @Override
                public void success(final List<com.lorvivan.mall.entity.Tag> result, String msg) {
                    LayoutInflater inflater = LayoutInflater.from(context);
                    // 总页数=总数/每页数量，向上取整
                    totalPage = (int) Math.ceil(result.size() * 1.0 / mPageSize);
                    viewPagerList = new ArrayList<View>();
                    for (int i = 0; i < totalPage; i++) {
                        // 每个页面都是inflate出一个新实例
                        GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, holder.viewPager, false);
                        // Every page adapter receives the full tag list plus its page index, and
                        // computes its own slice from those.
                        gridView.setAdapter(new MyGridViewAdapter(context, result, i, mPageSize));

                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                // Turns the in-page position into a tag index using the current
                                // page, for example page 1 and item 3 give 1 * 8 + 3 = 11.
                                int pos = currentPage*mPageSize+i;
                                Log.i("TAG", "position的值为："+i+"-->pos的值为："+pos);

                                // A tag with a jump type is routed as an advert built from its
                                // jump fields; a tag without one opens the tag's own item screen.
                                if (!TextUtils.isEmpty(result.get(pos).getJumpType())){
                                    NavigationHelper.getInstance().adverJump(new Adver(result.get(pos).getJumpType(),result.get(pos).getJumpValue(),result.get(pos).getUrl(),result.get(pos).getH5Url(),result.get(pos).getProductItemID()));
                                }else {
                                    NavigationHelper.getInstance().startTagItem(result.get(pos));
                                }
                            }
                        });

                        viewPagerList.add(gridView);
                    }

                    // Reset because a new pager adapter always starts on page 0, and the click
                    // handler relies on currentPage matching the visible page.
                    currentPage = 0;
                    holder.viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
                    // 创建点点
                    ivPoints = new ImageView[totalPage];
                    for (int i = 0, length = ivPoints.length; i < length; i++) {
                        ImageView imageView = new ImageView(context);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                        // Only the first dot starts selected, matching page 0 shown after the
                        // adapter is set.
                        if (i == 0) {
                            imageView.setBackgroundResource(R.drawable.page_selected_indicator);
                        } else {
                            imageView.setBackgroundResource(R.drawable.page_normal_indicator);
                        }

                        ivPoints[i] = imageView;

                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                        // Ten-pixel side margins keep neighbouring dots apart.
                        params.leftMargin = 10;
                        params.rightMargin = 10;

                        holder.points.addView(imageView, params);
                    }
                    holder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // All dots are redrawn on each page change, so exactly one shows the
                            // selected background.
                            for (int i = 0; i < ivPoints.length; i++) {
                                if (i == position) {
                                    ivPoints[i].setBackgroundResource(R.drawable.page_selected_indicator);
                                } else {
                                    ivPoints[i].setBackgroundResource(R.drawable.page_normal_indicator);
                                }
                            }
                            // Apart from the reset to 0 when a new adapter is set, this is the only
                            // place currentPage changes. The grid click handler reads it to rebuild
                            // the absolute tag index, so it must stay in step with the selected page.
                            currentPage = position;
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                }
            });
        }

        /**
         * Requests the main product groups on every bind and, on success, gives the nested
         * vertical list a new RecommendedAdapter for those groups.
         */
        private void setRecommendedHolder(final RecommendedHolder holder, HomepageModuleBean homepageModuleBean) {
            RequestUtils.queryMain(true, new HttpCallBack<List<HomeAll>>() {
                @Override
                public void success(final List<HomeAll> bean, String msg) {
                    holder.home_group.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    RecommendedAdapter recommendedAdapter = new RecommendedAdapter(getContext(), bean);
                    holder.home_group.setAdapter(recommendedAdapter);
                    holder.home_group.setHasFixedSize(true);
                    holder.home_group.setNestedScrollingEnabled(false);
                    // The nested list also gets a large view cache and its own fresh pool, the
                    // same setup used for the outer list.
                    holder.home_group.setItemViewCacheSize(200);
                    RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                    holder.home_group.setRecycledViewPool(recycledViewPool);
                }
            });
        }


        public class RotationChartlabelHolder extends RecyclerView.ViewHolder {
            public RotationChartlabelHolder(@NonNull View itemView) {
                super(itemView);
                // The banner view is looked up once when the holder is created and reused on every
                // later bind.
                beanner = itemView.findViewById(R.id.home_slide);
            }

            Banner beanner;
        }

        public class ClassificationHolder extends RecyclerView.ViewHolder {

            public ClassificationHolder(@NonNull View itemView) {
                super(itemView);
                // The pager shows the tag pages and points is the container that receives the
                // indicator dots.
                viewPager = itemView.findViewById(R.id.viewPager);
                points = itemView.findViewById(R.id.points);
            }

            ViewPager viewPager;
            ViewGroup points;
        }

        public class RecommendedHolder extends RecyclerView.ViewHolder {

            public RecommendedHolder(@NonNull View itemView) {
                super(itemView);
                home_group= itemView.findViewById(R.id.home_group);
            }

            RecyclerView home_group;
        }

        /**
         * Adapter-level paging state written by each tag response: the dots, page count, page
         * size, built pages and currently shown page. The click handler and page listener both
         * read it, so a newer tag response replaces what an earlier one set.
         */
        ImageView[] ivPoints;
        int totalPage;//总的页数
        /**
         * Tags per grid page; getCount, getItem and the click handler all use this size to turn
         * page-relative positions into list indexes.
         */
        int mPageSize = 8;//每页显示的最大的数量
        List<View> viewPagerList;//GridView作为一个View对象添加到ViewPager集合中
        int currentPage = 0;
    }

    /**
     * Pager adapter over pages that are already built: it attaches and detaches the stored views
     * and never creates new ones.
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        private List<View> viewLists;//数据源

        public MyViewPagerAdapter(List<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The page view is removed from the pager but kept in viewLists, so it can be added
            // back when the user returns to that page.
            container.removeView(viewLists.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The page view itself is returned as the page key, which is why isViewFromObject
            // compares by identity.
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public int getCount() {
            // A null page list counts as zero pages.
            return viewLists != null ? viewLists.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }


    /**
     * 每一个页面的GridView数据
     */
    public class MyGridViewAdapter extends BaseAdapter {
        /**
         * Adapter for one grid page: it holds the whole tag list and a page index, and maps each
         * in-page position to an index in that list.
         */
        private Context context;
        private List<com.lorvivan.mall.entity.Tag> listData;
        private LayoutInflater inflater;
        private int mIndex;//表示第几页，从0，1，2，3......
        private int mPagerSize;//每页显示的最大数量

        public MyGridViewAdapter(Context context, List<com.lorvivan.mall.entity.Tag> listData, int mIndex, int mPagerSize) {
            this.context = context;
            this.listData = listData;
            this.mIndex = mIndex;
            this.mPagerSize = mPagerSize;
            inflater = LayoutInflater.from(context);
        }

        public int type = 0;

        /**
         * Example with 17 tags and page size 8: page 0 has 17 > 8, so 8 items; page 2 has 17 > 24
         * false, so 17 - 16 = 1 item. With exactly 16 tags, page 1 has 16 > 16 false, so 16 - 8 =
         * 8 items.
         */
        @Override
        public int getCount() {
            // 每一页的数据是否装满了GridView
            return listData.size() > (mIndex + 1) * mPagerSize ? mPagerSize : (listData.size() - mIndex *
                    mPagerSize);
        }

        /**
         * Adds the page offset, so position 2 on page 1 reads tag 8 + 2 = 10.
         */
        @Override
        public Object getItem(int position) {
            // 因为每一页默认都是从0开始的，所以要找到当前的位置
            return listData.get(position + mIndex * mPagerSize);
        }

        @Override
        public long getItemId(int position) {
            // The id is the absolute list index rather than the in-page position.
            return position + mIndex * mPagerSize;
        }

        /**
         * Recycles the row view and binds the tag at the absolute index: its trimmed name and its
         * image, with a loading drawable shown while the image loads and on failure.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Views and their holder are created only when there is no recycled row; a recycled
            // row brings its holder back through the view tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gridview, parent, false);
                holder = new ViewHolder();
                holder.proName = (TextView) convertView.findViewById(R.id.proName);
                holder.imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // 重新确定position,因为拿到的总是一个庞大的数据源
            int pos = position + mIndex * mPagerSize;
            // The absolute index is needed because listData holds every tag, not just this page's
            // slice.
            com.lorvivan.mall.entity.Tag tag = listData.get(pos);
            // trim() requires a non-null name; it drops stray spaces before the name is shown.
            String name = tag.getName().trim();

            holder.proName.setText(name);
            Glide.with(context)
                    .load(tag.getImage())
                    .apply(new RequestOptions()
                    .placeholder(R.drawable.common_loading)// 资源加载过程显示的图片
                    .error(R.drawable.common_loading))  // 资源加载错误显示的图片
                    .into(holder.imgUrl);// 你要加载图片的imageview
            return convertView;
        }

        class ViewHolder {
            private TextView proName;
            private ImageView imgUrl;
        }
    }

    /**
     * Binds one row per product group: an optional title, an optional link to the group's own
     * screen, an optional advert image and a two-column grid of the group's products.
     */
    public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.ViewHolder> {
        private List<HomeAll> bean;
        private Context context;

        public RecommendedAdapter(Context context, List<HomeAll> bean) {
            this.bean = bean;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommended_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final HomeAll homeAll = bean.get(position);
            // A blank name hides the title entirely instead of leaving an empty line.
            if (!TextUtils.isEmpty(homeAll.getName())) {
                holder.title.setText(homeAll.getName());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }

            // The link to the group's screen is shown only when the group has an id.
            if (!TextUtils.isEmpty(homeAll.getId())) {
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.getInstance().startHomeActivity(homeAll);
                    }
                });
            } else {
                holder.more.setVisibility(View.GONE);
            }


            // The advert image is loaded without placeholder options and taps open the advert
            // through adverJump; with no advert the view is hidden.
            if (homeAll.getAdvert() != null) {
                String image = homeAll.getAdvert().getImage();
                LogUtil.d("HomeAdapter", "image url = " + image);
                loadImage2(holder.bottom, context, image, R.drawable.place_holder_home_bottom);
                holder.bottom.setVisibility(View.VISIBLE);
                holder.bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.getInstance().adverJump(homeAll.getAdvert());
                    }
                });
            } else {
                holder.bottom.setVisibility(View.GONE);
            }
            // getList must not be null; an empty list hides the product grid.
            if (homeAll.getList().size() > 0) {
                holder.recyclerView.setVisibility(View.VISIBLE);
                // 设置商品列表
                StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                // A recycled holder keeps its decorations, so adding one only when none exists
                // stops spacing from stacking up on every rebind.
                if (holder.recyclerView.getItemDecorationCount() == 0) {
                    holder.recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 20, true));
                }
                holder.recyclerView.setLayoutManager(manager);
                holder.recyclerView.setHasFixedSize(true);

                // A new item adapter is set on each bind so a recycled row never shows a previous
                // group's products.
                RecommendeditemAdapter recommendedAdapter = new RecommendeditemAdapter(getContext(), homeAll.getList());
                holder.recyclerView.setAdapter(recommendedAdapter);
                holder.recyclerView.setItemAnimator(new DefaultItemAnimator());
                holder.recyclerView.setHasFixedSize(true);
                holder.recyclerView.setNestedScrollingEnabled(false);
                holder.recyclerView.setItemViewCacheSize(200);
                RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
                holder.recyclerView.setRecycledViewPool(recycledViewPool);

            } else {
                holder.recyclerView.setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            return bean.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView bottom;
            TextView title;
            TextView more;
            RecyclerView recyclerView;

            public ViewHolder(View inflate) {
                super(inflate);
                title = inflate.findViewById(R.id.home_group_title);
                recyclerView = inflate.findViewById(R.id.home_recyclerView);
                more = inflate.findViewById(R.id.home_group_more);
                bottom = inflate.findViewById(R.id.home_adaver_avator);
            }
        }
    }

    /**
     * Binds one product card: a click target for product detail, a plain or rich hint, current and
     * original price with an optional discount label, a channel badge, the title and a cropped
     * image.
     */
    public class RecommendeditemAdapter extends RecyclerView.Adapter<RecommendeditemAdapter.ViewHolder> {
        private List<CategoryDetail> bean;
        private Context context;

        public RecommendeditemAdapter(Context context, List<CategoryDetail> bean) {
            this.bean = bean;
            this.context = context;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommended_items, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            final CategoryDetail categoryDetail = bean.get(position);
            holder.home_chile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click opens the product detail by the id captured for this bound
                    // position.
                    NavigationHelper.getInstance().startGoodDetail(categoryDetail.getId());
                }
            });
            // A product with no rich hint shows the plain hint text and hides the WebView;
            // otherwise the WebView renders the rich hint and the plain text is hidden.
            if (TextUtils.isEmpty(categoryDetail.getItemHintListRich())) {
                holder.home_child_content.setVisibility(View.VISIBLE);
                holder.home_child_rich_content.setVisibility(View.GONE);
                try {
                    // Turns the two-character sequence backslash-n into real line breaks; if this
                    // throws, the stack trace is printed and the view keeps whatever text it
                    // already had.
                    holder.home_child_content.setText(categoryDetail.getHint().replace("\\n", "\n"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.home_child_content.setVisibility(View.GONE);
                holder.home_child_rich_content.setVisibility(View.VISIBLE);
                WebSettings webSettings = holder.home_child_rich_content.getSettings();
                // 设置WebView属性,能够执行Javascript脚本
                holder.home_child_rich_content.getSettings().setJavaScriptEnabled(true);

                // Returning true for ACTION_MOVE consumes drag events before the WebView's own
                // touch handling; taps and other actions return false and reach the WebView as
                // usual.
                holder.home_child_rich_content.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_MOVE) {
                            return true;
                        }
                        return false;
                    }
                });
                // 设置设置的webview可以自适应屏幕
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                // The HTML is loaded as inline data with no base URL, given as UTF-8 text/html.
                holder.home_child_rich_content.loadDataWithBaseURL(null, categoryDetail.getItemHintListRich(), "text/html", "utf-8", null);
            }

            // Both prices are trimmed before display and parsing; they are shown with a dollar
            // sign and the original price is drawn struck through.
            String price = categoryDetail.getPrice().trim();
            String price_origin = categoryDetail.getPrice_origin().trim();

            holder.home_child_discount_money.setText("$"+price);
            holder.tv_price_origin.setText("$"+price_origin);
            // 设置删除线
            holder.tv_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // 折扣计算，与原始价格比较
            BigDecimal priceD = new BigDecimal(price);
            // Both strings must parse as decimal numbers, or the BigDecimal constructor throws
            // NumberFormatException.
            BigDecimal priceOriginD = new BigDecimal(price_origin);

            // compareTo ignores scale, so 10.0 and 10.00 compare as equal and no discount is shown
            // for them.
            int i = priceD.compareTo(priceOriginD);

            if (i == 0) {
                holder.tv_price_origin.setVisibility(View.INVISIBLE);
                holder.home_discount.setVisibility(View.GONE);
            } else {

                // 优惠百分比
                String data = PreferencesHelper.find("ratio", "");

                String bfb = PriceUtils.exceptPercent(price_origin, price) + "%";

                // When the stored ratio is missing or blank, the discount and the original price
                // stay hidden even though the prices differ.
                if (!TextUtils.isEmpty(data)) {
                    // The label is shown only when comparePrecent returns true for this product's
                    // percentage and the stored ratio.
                    boolean result = PriceUtils.comparePrecent(bfb, data);
                    if (result) {
                        holder.tv_price_origin.setVisibility(View.VISIBLE);
                        holder.home_discount.setVisibility(View.VISIBLE);
                        holder.home_discount.setText("-" + bfb);
                    } else {
                        // INVISIBLE hides the original price but keeps its space, so the row
                        // layout does not shift; GONE removes the discount label from layout.
                        holder.tv_price_origin.setVisibility(View.INVISIBLE);
                        holder.home_discount.setVisibility(View.GONE);
                    }
                } else {
                    holder.tv_price_origin.setVisibility(View.INVISIBLE);
                    holder.home_discount.setVisibility(View.GONE);
                }

            }

            // Only products whose channel equals this literal show the badge image from Constant;
            // other channels hide it.
            if ("TOMTOP".equals(categoryDetail.getChannel())) {
                holder.home_child_tomtop.setVisibility(View.VISIBLE);
                GlideUtils.displayTomtop(holder.home_child_tomtop, Constant.TOMTOP);
            } else {
                holder.home_child_tomtop.setVisibility(View.GONE);
            }

            holder.home_child_title.setText(categoryDetail.getName());

            // Uses the cropped, disk-cached loader with the product placeholder shown while
            // loading and when loading fails.
            loadImages(holder.home_child_avator, context, categoryDetail.getImage(), R.drawable.place_holder_product);
        }

        @Override
        public int getItemCount() {
            return bean.size();
        }

        /**
         * Row views are looked up once per holder and reused on every rebind.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView home_child_tomtop,home_child_avator, home_child_soldout;
            TextView home_child_title;
            TextView home_child_content;
            WebView home_child_rich_content;
            TextView home_child_discount_money,home_discount,tv_price_origin;
            LinearLayout home_chile;
            public ViewHolder(View inflate) {
                super(inflate);
                home_chile = inflate.findViewById(R.id.home_chile);
                home_child_avator= inflate.findViewById(R.id.home_child_avator);
                home_child_soldout = inflate.findViewById(R.id.home_child_soldout);
                home_child_tomtop= inflate.findViewById(R.id.home_child_tomtop);
                home_discount = inflate.findViewById(R.id.home_discount);
                home_child_title = inflate.findViewById(R.id.home_child_title);
                home_child_rich_content= inflate.findViewById(R.id.home_child_rich_content);
                home_child_content = inflate.findViewById(R.id.home_child_content);
                home_child_discount_money= inflate.findViewById(R.id.home_child_discount_money);
                tv_price_origin = inflate.findViewById(R.id.tv_price_origin);
            }
        }
    }




}
