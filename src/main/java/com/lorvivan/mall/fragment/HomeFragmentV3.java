/*
 * Builds a shop home screen that loads its sections from the network. A single pass of
 * `requestData` sends three independent requests: the main section list feeds the vertical
 * `RecommendedAdapter`, the advert list feeds the auto-rotating banner, and the tag list is split
 * into pages of eight and laid out as a `ViewPager` of `GridView`s with dot indicators. Each
 * section nests a two-column `RecommendeditemAdapter` of products, which shows prices, discount
 * badges and either plain or HTML hint text. A separate request builds a contact menu, and click
 * handlers open search, contact and language dialogs. The tag grid's item clicks and the page
 * listener share `currentPage`, which turns a position inside one page into an index in the full
 * tag list.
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

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.entity.SupplierItem;
import com.lorvivan.mall.entity.Tag;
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
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_home2)
public class HomeFragmentV3 extends BusinessBaseFragment {

    /**
     * Stays null until the first main-data response arrives; `requestData` uses that null to
     * decide whether to build and attach a new adapter or refill the existing one.
     */
    private RecommendedAdapter popularMerchantsAdapter = null;
    
    @ViewInject(R.id.home_slide)
    private Banner beanner;

    /**
     * Built only in the `initServer` response, so its menu rows and the `SupplierItem` list share
     * the same order.
     */
    private ActionSheetDialog dialogAvatar;

    @ViewInject(R.id.home_top)
    private ImageView mTop;

    @ViewInject(R.id.main_test)
    private TextView mTest;

    /**
     * Created lazily on the first language click and reused for every later click.
     */
    private ActionRegionDialog dialogLanguage;

    @ViewInject(R.id.home_group)
    private RecyclerView home_group;

    @ViewInject(R.id.home_scroll_parent)
    private SmartRefreshLayout mRefresh;

    private ViewGroup mHeader;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Chooses the localized top banner by checking whether `LanguageUtil.getLocal()` returns
        // the `Locale.CHINA` constant; every other locale gets the English image.
        GlideUtils.loadPicsFitWidth(
                LanguageUtil.getLocal() == Locale.CHINA ? "http://images.example/topbanner-chs.png" : "http://images.example/topbanner-eng.png",
                mTop);
        // `init` starts the first data load and wires pull-to-refresh, and then `initServer`
        // starts loading the contact menu; none of these requests waits for another.
        init();
        initServer();
    }

    /**
     * The first load passes true so `RequestUtils.queryMain` may use its cache; later
     * pull-to-refresh loads pass false.
     */
    private void init() {
        requestData(true);
        initScrollView();
    }

    private void initScrollView() {
        // With load-more turned off, only the refresh callback of the listener below does any
        // work.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh reloads all three sections (main list, banner and tags), not just the
                // list.
                requestData(false);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
    }

    /**
     * `needCache` reaches only `queryMain`; the banner and tag requests take no cache flag and run
     * on every call.
     */
    private void requestData(boolean needCache) {
        RequestUtils.queryMain(needCache, new HttpCallBack<List<HomeAll>>() {
            @Override
            public void success(List<HomeAll> result, String message) {
                // Stops the refresh spinner on success, whether this load was the first one or a
                // pull-to-refresh.
                mRefresh.finishRefresh();
                // Configures the outer list once. With change animations off, rebinding after
                // `notifyDataSetChanged` happens in place without the default cross-fade.
                if (popularMerchantsAdapter == null) {
                    home_group.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                    popularMerchantsAdapter = new RecommendedAdapter(getContext(), result);
                    ((DefaultItemAnimator) home_group.getItemAnimator()).setSupportsChangeAnimations(false);
                    // Tells `RecyclerView` that changes to the adapter's contents will not change
                    // the size of the list view itself.
                    home_group.setHasFixedSize(true);
                    home_group.setNestedScrollingEnabled(false);
                    // Keeps up to 200 off-screen section holders bound, so scrolling back to them
                    // does not rebind their nested grids.
                    home_group.setItemViewCacheSize(200);
                    home_group.setAdapter(popularMerchantsAdapter);
                } else {
                    // On a refresh the existing adapter's list is cleared and refilled, so the
                    // adapter stays attached and keeps its scroll state.
                    popularMerchantsAdapter.setReplaceData(result);
                }
            }
        });
        RequestUtils.requestBanner(new HttpCallBack<List<Adver>>() {
            @Override
            public void success(List<Adver> result, String message) {
                List<String> data = new ArrayList<>();
                // Collects only the image URLs for the banner. They are added in the same order as
                // `result`, so a banner position is also an index into `result`.
                for (Adver item : result) {
                    data.add(item.getImage());
                }
                // Sets the banner height to half the stored screen width; when no width is stored,
                // the default 1080 gives 540 px.
                beanner.getLayoutParams().height = PreferencesHelper.find("screen_width", 1080) / 2;
                beanner.setDelayTime(5000);
                beanner.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                beanner.setImages(data);
                beanner.start();
                // The click listener resolves `position` against the same `result` list that
                // produced the images, and passes that `Adver` on for navigation.
                beanner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Adver adver = result.get(position);
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                });
            }
        });

        RequestUtils.queryTag(new HttpCallBack<List<Tag>>() {
            @Override
            public void success(List<Tag> result, String message) {
                // Page count is the tag count divided by `mPageSize`, rounded up. For example, 19
                // tags with 8 per page give ceil(2.375) = 3 pages, and 0 tags give 0 pages and no
                // dots.
                LayoutInflater inflater = LayoutInflater.from(getContext());
                //总的页数=总数/每页数量，向上取整
                totalPage = (int) Math.ceil(result.size() * 1.0 / mPageSize);
                // Rebuilt on every tag response, so after a refresh the pager gets a new list of
                // fresh grids.
                viewPagerList = new ArrayList<>();
                for (int i = 0; i < totalPage; i++) {//每个页面都是inflate出一个新实例
                    // Each page is its own `GridView` with its own adapter, given the page index
                    // `i`, so the adapter can show its slice of the shared `result` list.
                    final GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, viewPager, false);
                    gridView.setAdapter(new MyGridViewAdapter(getContext(), result, i, mPageSize));
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Converts a position inside the visible page into an index in the
                            // full tag list. With 8 per page, position 3 on page 1 gives 1 * 8 + 3
                            // = 11.
                            int pos = currentPage * mPageSize + position;
                            Log.i("TAG", "position的值为：" + position + "-->pos的值为：" + pos);
                            // A tag that has a jump type is turned into an `Adver` and navigated
                            // like a banner. A tag without one opens its own tag page.
                            if (!TextUtils.isEmpty(result.get(pos).getJumpType())) {
                                NavigationHelper.getInstance().adverJump(new Adver(result.get(pos).getJumpType(), result.get(pos).getJumpValue(), result.get(pos).getUrl(), result.get(pos).getH5Url(), result.get(pos).getProductItemID()));
                            } else {
                                NavigationHelper.getInstance().startTagItem(result.get(pos));
                            }

                        }
                    });
                    viewPagerList.add(gridView);
                }
                // Resets to the first page to match the new adapter. Without this reset, a page
                // number left over from before a refresh would offset click indexes.
                currentPage = 0;
                viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));

                // 添加小圆点
                points.removeAllViews();
                // One indicator per page. The first dot starts selected, matching the reset to
                // page 0.
                ivPoints = new ImageView[totalPage];
                for (int i = 0; i < ivPoints.length; i++) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));

                    if (i == 0) {
                        imageView.setBackgroundResource(R.drawable.page_selected_indicator);
                    } else {
                        imageView.setBackgroundResource(R.drawable.page_normal_indicator);
                    }

                    ivPoints[i] = imageView;

                    // These layout params with 10 px left and right margins are the ones `addView`
                    // applies, leaving a 20 px gap between neighbouring dots.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    layoutParams.leftMargin = 10;
                    layoutParams.rightMargin = 10;
                    points.addView(imageView, layoutParams);
                }

                // 设置viewPager滚动监听
                viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int currentPage) {
                        // The parameter hides the field of the same name. The loop highlights only
                        // the selected dot, and `HomeFragmentV3.this` is then needed to store the
                        // page for the click index math.
                        for (int i = 0; i < ivPoints.length; i++) {
                            if (i == currentPage) {
                                ivPoints[i].setBackgroundResource(R.drawable.page_selected_indicator);
                            } else {
                                ivPoints[i].setBackgroundResource(R.drawable.page_normal_indicator);
                            }
                        }
                        HomeFragmentV3.this.currentPage = currentPage;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        });
    }

    @ViewInject(R.id.viewPager)
    private ViewPager viewPager;
    @ViewInject(R.id.points)
    private ViewGroup points;
    /**
     * Indexed by page number; replaced together with the pager whenever tags reload.
     */
    ImageView[] ivPoints;

    List<View> viewPagerList;
    /**
     * Tags per grid page. The page count, each grid adapter's slice and the click index math all
     * use it.
     */
    int mPageSize = 8;
    int totalPage;
    /**
     * Written only by `onPageSelected` and the reset after a tag load; read by grid item clicks.
     */
    int currentPage = 0; // 当前页码

    private void initServer() {
        // The menu and its listener both read the same `result`, so a selected `position` maps
        // straight back to its `SupplierItem`.
        RequestUtils.server(new HttpCallBack<List<SupplierItem>>() {
            @Override
            public void success(List<SupplierItem> result, String message) {
                // The contact menu exists only after the server list has loaded. Until then
                // dialogAvatar is null, and the tv_server click handler shows it only once it exists.
                dialogAvatar = new ActionSheetDialog(getActivity());
                dialogAvatar.setTitle(R.string.app_name);
                // Adds one menu row per supplier entry, using its label, in list order.
                for (SupplierItem item : result) {
                    dialogAvatar.addMenuItem(item.getLabel());
                }
                dialogAvatar.setMenuListener(new ActionSheetDialog.MenuListener() {
                    @Override
                    public void onItemSelected(int position, String itemText) {
                        SupplierItem item = result.get(position);
                        // A phone entry opens the dialer prefilled with the entry's value.
                        // `ACTION_DIAL` does not place the call by itself.
                        if ("Phone".equals(item.getKcol())) {
                            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getVcol()));
                            startActivity(intent);
                        } else if ("Messenger".equals(item.getKcol())) {
                            // Other entries of this kind build a deep link from the entry's value.
                            // If starting it throws, for instance because no installed app handles
                            // the scheme, the code falls back to opening a fixed web page through
                            // `NavigationHelper`.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/" + item.getVcol()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getActivity().startActivity(intent);
                            } catch (Exception e) {
                                try {
                                    NavigationHelper.getInstance().startUrl("http://m.me/demo.store");
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        } else {
                            // Any other contact type only shows a toast.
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

    @Event(R.id.tv_server)
    private void server(View view) {
        if (dialogAvatar != null) {
            dialogAvatar.show();
        }
    }

    @Event(R.id.tv_search)
    private void toSearchPage(View view) {
        NavigationHelper.getInstance().startSearch();
    }

    /**
     * Language choice maps menu position 0, 1 and 2 to the tags km-KH, en-US and zh-CN, saves the
     * tag, and then calls `GoHome` on `NavigationHelper`.
     */
    @Event(R.id.tv_language)
    private void switchLanguage(View view) {
        if (dialogLanguage == null) {
            dialogLanguage = new ActionRegionDialog(activity, R.style.dialog_custom, "type_language");
            dialogLanguage.setMenuListener(new ActionRegionDialog.MenuListener() {
                @Override
                public void onItemSelected(int position, String itemText) {
                    String local = "";
                    switch (position) {
                        case 0:
                            local = "km-KH";
                            break;
                        case 1:
                            local = "en-US";
                            break;
                        case 2:
                            local = "zh-CN";
                            break;
                    }
                    LanguageUtil.saveLauguage(local);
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
     * Outer vertical adapter: each row is one `HomeAll` section with an optional title, a "more"
     * link, a nested product grid and a bottom advert image.
     */
    public class RecommendedAdapter extends RecyclerView.Adapter<RecommendedAdapter.ViewHolder> {
        private List<HomeAll> bean;
        private Context context;

        /**
         * Mutates the list passed to the constructor in place rather than swapping references, so
         * the adapter keeps the list object it was built with.
         */
        public void setReplaceData(List<HomeAll> newData) {
            bean.clear();
            bean.addAll(newData);
            notifyDataSetChanged();
        }

        public RecommendedAdapter(Context context, List<HomeAll> bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommended_item, parent, false);
            return new ViewHolder(layout);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final HomeAll homeChild = bean.get(position);
            // Title, "more" link and advert are each hidden with `GONE` when their data is absent,
            // so a recycled row never shows stale content for them.
            if (!TextUtils.isEmpty(homeChild.getName())) {
                holder.title.setText(homeChild.getName());
                holder.title.setVisibility(View.VISIBLE);
            } else {
                holder.title.setVisibility(View.GONE);
            }
            // The "more" link appears only for sections that have an id, and it passes the whole
            // section to `startHomeActivity`.
            if (!TextUtils.isEmpty(homeChild.getId())) {
                holder.more.setVisibility(View.VISIBLE);
                holder.more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.getInstance().startHomeActivity(homeChild);
                    }
                });
            } else {
                holder.more.setVisibility(View.GONE);
            }
            // Loads the advert image with the same drawable as placeholder and error image, and a
            // click sends the advert on for navigation.
            if (homeChild.getAdvert() != null) {
                holder.bottom.setVisibility(View.VISIBLE);
                String image = homeChild.getAdvert().getImage();
                LogUtil.d("HomeAdapter", "image url = " + image);
                Glide.with(context).load(image).apply(new RequestOptions().placeholder(R.drawable.place_holder_home_bottom).error(R.drawable.place_holder_home_bottom)).into(holder.bottom);
                holder.bottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationHelper.getInstance().adverJump(homeChild.getAdvert());
                    }
                });
            } else {
                holder.bottom.setVisibility(View.GONE);
            }
            // The nested grid is set up only when the section has products. Each bind creates a
            // new two-column `RecommendeditemAdapter` for that section's `CategoryDetail` list.
            if (homeChild.getList().size() > 0) {
                GridLayoutManager manager=new GridLayoutManager(context,2);
                holder.recyclerView.setLayoutManager(manager);
                RecommendeditemAdapter childAdapter = new RecommendeditemAdapter(getContext(),homeChild.getList());
                ((DefaultItemAnimator) holder.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                holder.recyclerView.setHasFixedSize(true);
                holder.recyclerView.setNestedScrollingEnabled(false);
                home_group.setItemViewCacheSize(200);
                holder.recyclerView.setAdapter(childAdapter);
            }
        }
        @Override
        public int getItemCount() {
            return bean.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            RecyclerView recyclerView;
            TextView more;
            ImageView bottom;
            public ViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.home_group_title);
                recyclerView= (RecyclerView) view.findViewById(R.id.home_recyclerView);
                more = (TextView) view.findViewById(R.id.home_group_more);
                bottom = (ImageView) view.findViewById(R.id.home_adaver_avator);
            }
        }
    }

    /**
     * Inner adapter for one section's products. Each cell shows an image, a title, hint text, the
     * current price and, when the rules below allow it, a struck-through original price with a
     * discount badge.
     */
    public class RecommendeditemAdapter extends RecyclerView.Adapter<RecommendeditemAdapter.ViewHolder> {
        private List<CategoryDetail> bean;
        private Context context;

        public RecommendeditemAdapter(Context context, List<CategoryDetail> bean) {
            this.bean = bean;
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_recommended_items, parent, false);
            return new ViewHolder(layout);
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final CategoryDetail homeChild = bean.get(position);
            // Tapping anywhere in the cell opens the product detail page by product id.
            holder.home_chile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavigationHelper.getInstance().startGoodDetail(homeChild.getId());
                }
            });
            // Plain hint text is shown when there is no rich HTML hint. Any literal backslash-n
            // pair in the hint becomes a real line break; an exception while reading or replacing
            // it is caught and printed.
            if (TextUtils.isEmpty(homeChild.getItemHintListRich())) {
                holder.home_child_content.setVisibility(View.VISIBLE);
                holder.home_child_rich_content.setVisibility(View.GONE);
                try {
                    holder.home_child_content.setText(homeChild.getHint().replace("\\n", "\n"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.home_child_content.setVisibility(View.GONE);
                holder.home_child_rich_content.setVisibility(View.VISIBLE);

                // The rich hint goes into a `WebView` instead, with the plain `TextView` hidden.
                WebSettings webviewSetting = holder.home_child_rich_content.getSettings();
                webviewSetting.setJavaScriptEnabled(true);

                // 拦截滑动事件，WebView 内容不可滚动
                holder.home_child_rich_content.setOnTouchListener((v, event) -> {
                    // Consuming `ACTION_MOVE` keeps the `WebView` from scrolling. Returning false
                    // for other actions still lets it see taps.
                    if (event.getAction() == MotionEvent.ACTION_MOVE) {
                        return true;
                    }
                    return false;
                });
                // `TEXT_AUTOSIZING` lets the `WebView` adjust text size for readability inside the
                // small cell.
                webviewSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                // The HTML string is rendered directly, with no base URL.
                holder.home_child_rich_content.loadDataWithBaseURL(null, homeChild.getItemHintListRich(), "text/html", "utf-8", null);
            }

            // Both prices are trimmed and shown with a "$" prefix; the original price is drawn
            // struck through.
            String discountMoney = homeChild.getPrice().trim();
            String discountOriginMoney = homeChild.getPrice_origin().trim();
            holder.home_child_discount_money.setText("$" + discountMoney);
            holder.tv_price_origin.setText("$" + discountOriginMoney);
            holder.tv_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // `BigDecimal` parses the trimmed strings; text that is not a decimal number makes the
            // constructor throw `NumberFormatException`.
            BigDecimal discountMoneys = new BigDecimal(discountMoney);
            BigDecimal discountOriginMoneys = new BigDecimal(discountOriginMoney);
            // `compareTo` ignores scale, so "10.0" and "10.00" count as equal. Equal prices hide
            // both the original price and the badge.
            if (discountMoneys.compareTo(discountOriginMoneys) == 0) {
                holder.tv_price_origin.setVisibility(View.INVISIBLE);
                holder.home_discount.setVisibility(View.GONE);
            } else {
                // When the prices differ, a badge such as "-20%" is shown only if a "ratio" value
                // is stored in preferences and `PriceUtils.comparePrecent` accepts the computed
                // percentage against it. Otherwise the cell looks the same as an undiscounted one.
                String actual = PreferencesHelper.find("ratio", "");
                String ratio = PriceUtils.exceptPercent(discountOriginMoney, discountMoney) + "%";
                if (!TextUtils.isEmpty(actual) && PriceUtils.comparePrecent(ratio, actual)) {
                    holder.tv_price_origin.setVisibility(View.VISIBLE);
                    holder.home_discount.setVisibility(View.VISIBLE);
                    holder.home_discount.setText("-" + ratio);
                } else {
                    holder.tv_price_origin.setVisibility(View.INVISIBLE);
                    holder.home_discount.setVisibility(View.GONE);
                }
            }
            // A channel badge image is shown only for products whose channel matches that exact
            // string.
            if ("TOMTOP".equals(homeChild.getChannel())) {
                holder.home_child_tomtop.setVisibility(View.VISIBLE);
                GlideUtils.displayTomtop(holder.home_child_tomtop, Constant.TOMTOP);
            } else {
                holder.home_child_tomtop.setVisibility(View.GONE);
            }
            // 文本显示
            holder.home_child_title.setText(homeChild.getName());
            // Loads the product image with the fragment's shared `loadImages` helper, using the
            // product placeholder drawable.
            loadImages(holder.home_child_avator, context, homeChild.getImage(), R.drawable.place_holder_product);
        }

        @Override
        public int getItemCount() {
            return bean.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            LinearLayout home_chile;
            ImageView home_child_avator;
            ImageView home_child_soldout;
            ImageView home_child_tomtop;
            TextView home_discount;
            TextView home_child_title;
            WebView home_child_rich_content;
            TextView home_child_content;
            TextView home_child_discount_money;
            TextView tv_price_origin;

            public ViewHolder (View view) {
                super(view);
                home_chile = (LinearLayout) view.findViewById(R.id.home_chile);
                home_child_avator = (ImageView) view.findViewById(R.id.home_child_avator);
                home_child_soldout = (ImageView) view.findViewById(R.id.home_child_soldout);
                home_child_tomtop = (ImageView) view.findViewById(R.id.home_child_tomtop);
                home_discount = (TextView) view.findViewById(R.id.home_discount);
                home_child_title = (TextView) view.findViewById(R.id.home_child_title);
                home_child_rich_content = (WebView) view.findViewById(R.id.home_child_rich_content);
                home_child_content = (TextView) view.findViewById(R.id.home_child_content);
                home_child_discount_money = (TextView) view.findViewById(R.id.home_child_discount_money);
                tv_price_origin = (TextView) view.findViewById(R.id.tv_price_origin);
            }
        }
    }

    /**
     * ViewPager适配器
     */
    public class MyViewPagerAdapter extends PagerAdapter {
        /**
         * The pages are built ahead of time and held here; the adapter only attaches and detaches
         * them and never inflates anything.
         */
        private List<View> viewLists;

        public MyViewPagerAdapter(List<View> lists) {
            this.viewLists = lists;
        }

        /**
         * Removes the page from the container but keeps it in `viewLists`, so the same instance is
         * added again when the user swipes back.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewLists.get(position));
        }

        /**
         * Adds the prebuilt page to the container and returns the view itself as the page key,
         * which is why `isViewFromObject` can compare by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewLists.get(position));
            return viewLists.get(position);
        }

        @Override
        public int getCount() {
            return viewLists != null ? viewLists.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }
    }

    /**
     * GridView适配器，每页显示 mPagerSize 个标签
     */
    public class MyGridViewAdapter extends BaseAdapter {
        
        /**
         * Every page's adapter holds the whole tag list; `mIndex` and `mPagerSize` pick out the
         * slice it shows.
         */
        private Context context;
        private List<Tag> listData;
        private LayoutInflater inflater;
        private int mIndex;
        private int mPagerSize;
        public int type = 0;

        public MyGridViewAdapter(Context context, List<Tag> listData, int mIndex, int mPagerSize) {
            this.context = context;
            this.listData = listData;
            this.mIndex = mIndex;
            this.mPagerSize = mPagerSize;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            // Full pages show `mPagerSize` cells, and the last page shows the remainder. With 19
            // tags and 8 per page, page 0 gets 8 (19 > 8) and page 2 gets 19 - 16 = 3 (19 <= 24).
            return listData.size() <= mPagerSize * (mIndex + 1) ? listData.size() - mPagerSize * mIndex : mPagerSize;
        }

        @Override
        public Object getItem(int position) {
            // Both this and `getItemId` shift the page-local position by `mIndex * mPagerSize`,
            // returning the item and index in the full list.
            return listData.get(position + mIndex * mPagerSize);
        }

        @Override
        public long getItemId(int position) {
            return position + mIndex * mPagerSize;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Reuses a recycled cell and its tagged holder when the grid supplies one, and
            // inflates a new cell only when it does not.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_gridview, parent, false);
                holder = new ViewHolder();
                holder.proName = (TextView) convertView
                        .findViewById(R.id.proName);
                holder.imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Same offset as `getItem`; on page 1 with 8 per page, cell 2 reads tag 10.
            int pos = position + mIndex * mPagerSize;

            Tag object = listData.get(pos);
            //文本显示
            String name = object.getName().trim();
            holder.proName.setText(name);
            // The same loading drawable serves as placeholder and error image for tag icons.
            Glide.with(context).load(object.getImage()).apply(new RequestOptions().placeholder(R.drawable.common_loading).error(R.drawable.common_loading)).into(holder.imgUrl);
            return convertView;
        }

        class ViewHolder {

            private ImageView imgUrl;
            private TextView proName;

        }
    }

    /**
     * Loads `url` as a bitmap, center-cropped into the view, with `res` shown both while loading
     * and on failure.
     */
    public void loadImages(ImageView mImageView, Context mContext, String url, int res) {
        RequestOptions mRequestOptions = new RequestOptions();
        mRequestOptions.override(0, 0);
        // `DiskCacheStrategy.ALL` makes Glide keep both the original download and the transformed
        // bitmap on disk.
        mRequestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
        mRequestOptions.centerCrop();
        mRequestOptions.placeholder(res);
        mRequestOptions.error(res);
        Glide.with(mContext).asBitmap().apply(mRequestOptions).load(url).into(mImageView);
    }

    public void loadImage2(ImageView mImageView, Context mContext, String url, int res) {
    }


}
