/*
 * Shows one product's detail page and lets the user pick a variant, add it to the cart, buy it at
 * once, follow it or share it. onCreate wires the views and then calls request(), which fetches
 * the product and, inside that success callback, the variant list; requestData() fetches the cart
 * badge count alongside. The fetched GoodDetail is held in goodDetail and drawn by init,
 * initDetail and initWebView; the variant dialogs and onActivityResult swap in another GoodDetail
 * and redraw it. A non-empty relationId switches the page to the second-hand layout. Cart changes
 * are broadcast as the "event_cart" bus event, which onUserEvent answers by refreshing the badge.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.GoodsDetailPictureAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.dialog.SkuDialog;
import com.lorvivan.mall.entity.Appraise;
import com.lorvivan.mall.entity.CartList;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.Like;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.SKU;
import com.lorvivan.mall.entity.SkuBean;
import com.lorvivan.mall.entity.SkuExtendEntity;
import com.lorvivan.mall.entity.Supplier;
import com.lorvivan.mall.entity.SupplierItem;
import com.lorvivan.mall.entity.WebImgBean;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.BeanUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.FileUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.SkuUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ToastMaker;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.StarBarView;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.lorvivan.mall.view.jzvd.Jzvd;
import com.stx.xhb.xbanner.XBanner;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

// 商品详情
@ContentView(R.layout.activity_good_detail)
public class GoodDetailActvity extends BusinessBaseActivity {

    /**
     * Header button used as the favourite toggle. initView gives it the like selector and
     * toggleLike is bound to its id, so its selected state follows isLike together with mLike.
     */
    @ViewInject(R.id.btn_customer)
    private ImageView ivLike;
    /**
     * Header button used for sharing. initView sets the share icon and share() is bound to its id.
     */
    @ViewInject(R.id.btn_setting)
    private ImageView ivShare;
    /**
     * Top carousel of product images and videos. initDetail sets it up only when the product has
     * at least one image.
     */
    @ViewInject(R.id.good_detail_slideshow)
    private Banner mSlideshow;
    /**
     * Logo shown in the monthly-installment row. initDetail loads Constant.AEON_LOGO into it, with
     * the product placeholder until the image arrives.
     */
    @ViewInject(R.id.img_logo)
    private ImageView imgLogo;
    /**
     * Page title. init sets the normal detail title; the detail request's failure callback sets an
     * error title instead.
     */
    @ViewInject(R.id.title_show)
    private TextView tvTitleShow;
    /**
     * Selling price, always prefixed with "$". Regular pages show getPrice; second-hand pages show
     * the second-hand price.
     */
    @ViewInject(R.id.good_detail_price)
    private TextView tvPriceDiscount;
    /**
     * Original price drawn with a strike-through. It is hidden (INVISIBLE, so it keeps its space)
     * when it equals the selling price.
     */
    @ViewInject(R.id.tv_price_origin)
    private TextView tvPriceOrigin;
    /**
     * Cart badge. initTotal hides it for a count of zero and otherwise shows the number as text.
     */
    @ViewInject(R.id.good_detail_cart_count)
    private Button mCartCount;
    /**
     * Title used on regular pages (empty relationId).
     */
    @ViewInject(R.id.good_detail_title)
    private TextView mTitle;
    /**
     * Title used on second-hand pages. It is filled with the item name in both language branches
     * of initDetail.
     */
    @ViewInject(R.id.good_detail_title2)
    private TextView mTitle2;
    /**
     * Regular title block, hidden on second-hand pages.
     */
    @ViewInject(R.id.good_detail_titleType)
    private RelativeLayout good_detail_titleType;
    /**
     * Second-hand title block, shown only when relationId is set.
     */
    @ViewInject(R.id.good_detail_titleType2)
    private LinearLayout good_detail_titleType2;

    @ViewInject(R.id.beanner)
    private XBanner beanner;


    /**
     * Second-hand original price, made visible and filled only on second-hand pages.
     */
    @ViewInject(R.id.good_detail_official_price)
    private TextView good_detail_official_price;
    /**
     * Second-hand image, loaded from getImageQAUrl as a bitmap on second-hand pages.
     */
    @ViewInject(R.id.good_detail_img)
    private ImageView good_detail_img;

    /**
     * After-service row. On second-hand pages a tap opens an explanation dialog built from the
     * after-service title and content.
     */
    @ViewInject(R.id.good_after_service)
    private LinearLayout good_after_service;
    /**
     * Short after-service text from the second-hand data.
     */
    @ViewInject(R.id.good_after_service_text)
    private TextView good_after_service_text;
    /**
     * Promotion row. It is shown only when the second-hand promotion text is non-empty, and a tap
     * opens an explanation dialog.
     */
    @ViewInject(R.id.promotion_select)
    private LinearLayout promotion_select;
    @ViewInject(R.id.promotion_select_text)
    private TextView promotion_select_text;

    /**
     * Promotion tag, shown only when the second-hand promotion title is non-empty.
     */
    @ViewInject(R.id.promotion_tag)
    private LinearLayout promotion_tag;
    @ViewInject(R.id.promotion_tag_tv)
    private TextView promotion_tag_tv;


    /**
     * Shows the second-hand quantity text. Its container batteryLifeValueType is shown or hidden
     * depending on whether that text is empty.
     */
    @ViewInject(R.id.batteryLifeValue)
    private TextView batteryLifeValue;
    @ViewInject(R.id.batteryLifeValueType)
    private LinearLayout batteryLifeValueType;
    /**
     * Rich HTML block from getSalesItemHintListRich. It is hidden when that HTML is empty.
     */
    @ViewInject(R.id.sales_detail_rich)
    private WebView salesRichDetail;

    /**
     * Second-hand logo. It is shown and loaded only when the second-hand data has a detail logo
     * URL, and hidden otherwise.
     */
    @ViewInject(R.id.good_detail_tag)
    private ImageView good_detail_tag;


    /**
     * Text of the single appraise shown on this page.
     */
    @ViewInject(R.id.good_detail_comment)
    private TextView mComment;
    /**
     * Rich HTML hint block from getItemHintListRich. It is hidden when that HTML is empty.
     */
    @ViewInject(R.id.good_detail_rich)
    private WebView mRich;
    /**
     * Name of the selected variant. It is set on every initDetail call, so it follows variant
     * swaps.
     */
    @ViewInject(R.id.good_cate_select_item)
    private TextView mItemName;
    /**
     * Quantity label in the form "X n". onActivityResult writes it, and startGoodCate strips the
     * "X" to read the number back.
     */
    @ViewInject(R.id.good_cate_select_count)
    private TextView mItemCount;
    /**
     * Loading area. It is visible until init runs; the failure path makes it visible again with an
     * error title.
     */
    @ViewInject(R.id.good_detail_loading_parent)
    private ViewGroup mLoadingParent;
    /**
     * Main content area, shown by init once detail data exists.
     */
    @ViewInject(R.id.good_detail_content_parent)
    private ViewGroup mDetailParent;
    /**
     * Appraise block, shown only when the product has an appraise.
     */
    @ViewInject(R.id.good_detail_comment_parent)
    private ViewGroup mCommentParent;
    /**
     * Empty-comments label, shown exactly when the appraise block is hidden.
     */
    @ViewInject(R.id.good_detail_empty)
    private TextView mEmpty;
    /**
     * "More comments" link, shown only alongside an appraise.
     */
    @ViewInject(R.id.comment_detail_more)
    private TextView mMore;

    /**
     * Add-to-cart button. It is visible only when the selected variant's total is above zero.
     */
    @ViewInject(R.id.good_detail_add_cart)
    private Button mConfirm;
    /**
     * Buy-now button, with the same visibility rule as the add-to-cart button.
     */
    @ViewInject(R.id.good_detail_immediately)
    private Button mImmediatel;
    /**
     * Out-of-stock notice button. It replaces both purchase buttons when the total is zero or
     * less.
     */
    @ViewInject(R.id.good_detail_notice)
    private Button mNotice;
    /**
     * Description text. Every initDetail path hides it and clears it.
     */
    @ViewInject(R.id.good_detail_content)
    private TextView mContent;
    /**
     * Product H5 page, loaded from getH5().getH5url() when an H5 object is present.
     */
    @ViewInject(R.id.good_detail_webview)
    private WebView mWebview;

    /**
     * Second-hand template page, made visible and loaded only when second-hand data exists.
     */
    @ViewInject(R.id.goods_detail_webview)
    private WebView mTemplateWebview;

    /**
     * Second-hand image page, loaded from getImageSmileUrl with density-dependent zoom settings.
     */
    @ViewInject(R.id.goodss_detail_webview)
    private WebView mImageSmileWebview;

    /**
     * Monthly-installment row, shown only when the lowest installment amount is non-empty.
     */
    @ViewInject(R.id.ll_payment_month)
    private LinearLayout llPaymentMonth;
    /**
     * Installment text in the form "$<amount>/mo".
     */
    @ViewInject(R.id.tv_payment_month)
    private TextView tvPaymentMonth;
    /**
     * Divider shown and hidden together with the installment row.
     */
    @ViewInject(R.id.v_payment_mo)
    private View vPaymentMo;

    /**
     * In-page share icon, hidden on second-hand pages.
     */
    @ViewInject(R.id.good_detail_share)
    private ImageView good_detail_share;
    /**
     * In-page favourite icon. Its selected state is kept in step with ivLike.
     */
    @ViewInject(R.id.good_detail_like)
    private ImageView mLike;
    /**
     * Star rating of the shown appraise, taken from its score.
     */
    @ViewInject(R.id.good_detail_start)
    private StarBarView mStart;
    @ViewInject(R.id.good_detail_avator)
    private ImageView mAvator;
    @ViewInject(R.id.good_detail_name)
    private TextView mName;
    @ViewInject(R.id.good_detail_reply)
    private TextView mReply;
    @ViewInject(R.id.good_detail_time)
    private TextView mTime;
    /**
     * Thumbnail strip for appraise pictures and videos. initComment adds thumbnails here only when
     * it is non-null.
     */
    private LinearLayout mDisplay;
    private Animation alphaAnimation;

    /**
     * Vertical list of the product's H5 pictures, set up in initView and filled in initWebView.
     */
    @ViewInject(R.id.rv_picture)
    private RecyclerView recyclerView;
    /**
     * Adapter for recyclerView. It must exist before initWebView runs because initWebView hands it
     * the picture list.
     */
    private GoodsDetailPictureAdapter adapter;

    /**
     * Last favourite state confirmed by the server. toggleLike reads it to choose between remove
     * and add, and it changes only after one of those requests succeeds.
     */
    private boolean isLike = false;
    /**
     * When true, onResume refetches the cart count. requestData clears it and an "event_cart"
     * event sets it again. onCreate's first requestData therefore makes the first onResume skip
     * the refetch.
     */
    private boolean isNeedUpdateCount = true;
    /**
     * Quantity sent into the variant dialog. It starts at 1 and is replaced by whatever count the
     * dialog reports back.
     */
    private int itemCount = 1;// 默认购买数量为1件
    /**
     * Product id read from the "extra_product_id" intent extra. It is used for the detail, SKU and
     * direct-order requests.
     */
    private String productitemid;

    /**
     * Variant list from the SKU request. notice() uses its size to choose between subscribing and
     * opening the variant screen.
     */
    private List<GoodDetail> goodDetails;
    /**
     * Read from the "relationId" intent extra. A non-empty value selects the second-hand layout
     * and analytics prefix, and it is sent with cart and order requests.
     */
    private String relationId;
    /**
     * Most recently created variant dialog factory. Request callbacks call dismissDialog on this
     * field, so they close whichever dialog was opened last.
     */
    private DialogFactory dialogFactory;
    /**
     * Variant currently shown. The detail request sets it; adaptSkuList, the dialog callbacks and
     * onActivityResult may replace it.
     */
    private GoodDetail goodDetail;

    //初始化sku
    // 按顺序排序sku属性名
    private ArrayList<String> sortSkuAttributeNameList = new ArrayList<>();
    //用于显示的Sku
    private ArrayList<ArrayList<SKU>> displaySkuList = new ArrayList<>();
    //重组后的sku列表
    private ArrayList<SkuExtendEntity> recombinationSkuList = new ArrayList<>();

    /**
     * Holds the same list object as goodDetails once the SKU request returns a non-empty list.
     */
    List<GoodDetail> goodDetailList = new ArrayList<>();
    boolean beannerTag = true;

    /**
     * Customer-service action sheet built by initHeadDialog from the supplier's contacts.
     */
    private ActionSheetDialog dialogAvator;
    /**
     * SKU dialog, created on the first showSkuDialog call and reused after that.
     */
    private SkuDialog dialog;

    /**
     * initView must run before request() because the request callbacks reach initWebView, which
     * uses the adapter that initView creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        request();
    }

    /**
     * Resizes the header like button to 30dp square and attaches the picture list adapter.
     */
    @Override
    public void initView() {
        ivLike.setImageResource(R.drawable.selector_good_detail_like);
        ivShare.setImageResource(R.drawable.icon_orange_share);
        LinearLayout.LayoutParams likeParams = (LinearLayout.LayoutParams) ivLike.getLayoutParams();
        likeParams.width = DisplayUtil.dip2px(30);
        likeParams.height = DisplayUtil.dip2px(30);
        ivLike.setLayoutParams(likeParams);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsDetailPictureAdapter(mContext);
        adapter.setItemClickListener(new GoodsDetailPictureAdapter.ItemClickListener() {
            @Override
            public void onClick(int position) {
                // Builds the URL list again from the current goodDetail on each tap, so a variant
                // swap is reflected. The viewer opens at the tapped position; with no pictures the
                // tap does nothing.
                if (goodDetail != null && goodDetail.getProductH5PictureList() != null && goodDetail.getProductH5PictureList().size() > 0) {
                    ArrayList<String> images = new ArrayList<>();
                    for (int i = 0; i < goodDetail.getProductH5PictureList().size(); i++) {
                        images.add(goodDetail.getProductH5PictureList().get(i).getImageUrl());
                    }
                    NavigationHelper.getInstance().startBigShow(images, null, position);
                }

            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Starts both page loads: the product detail (with the variant list nested inside it) and the
     * cart count. The cart request does not wait for the detail result.
     */
    private void request() {
        productitemid = getStringExtra("extra_product_id");
        relationId = getStringExtra("relationId");
        RequestUtils.queryGoodDetails(productitemid, relationId, new HttpCallBack<GoodDetail>() {
            @Override
            public void success(GoodDetail data, String msg) {
                try {
                    goodDetail = data;
                    // Analytics parameters are sent with empty values; only the event name carries
                    // the product data.
                    Map<String, String> map = new HashMap<>();
                    map.put("jumptype", "");
                    map.put("name", "");
                    // The event name is a "platform product" or "second-hand product" prefix,
                    // chosen by relationId, followed by "-name-code".
                    if (StringUtil.isEmpty(relationId)) {
                        EventUtils.logEvent(mContext, "平台产品-" + goodDetail.getName() + "-" + goodDetail.getCode(), map);
                    } else {
                        EventUtils.logEvent(mContext, "二手产品-" + goodDetail.getName() + "-" + goodDetail.getCode(), map);
                    }
                    // The variant request starts before init draws the page, so its callback may
                    // arrive later. adaptSkuList can then replace goodDetail after the first
                    // render.
                    RequestUtils.querySKU(productitemid, relationId, new HttpCallBack<List<GoodDetail>>() {
                        @Override
                        public void success(List<GoodDetail> goodDetails, String msg) {
                            boolean result = false;
                            try {
                                result = goodDetails != null;
                                result &= goodDetails.size() > 0;

                                // Only a non-empty list replaces the stored variants and rebuilds
                                // the SKU tables. An empty or missing list leaves the tables as
                                // they were, and the variant dialog then has no options.
                                if (result) {
                                    goodDetailList = goodDetails;
                                    GoodDetailActvity.this.goodDetails = goodDetails;
                                    adaptSkuList(goodDetailList);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Renders the page, then the appraise, then the favourite state, all from
                    // goodDetail. An exception anywhere in this block is printed and the remaining
                    // steps are skipped.
                    init(data);
                    initComment();
                    isFavorite();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure the loading area stays visible with the error title, and the base
            // callback decides the return value.
            @Override
            public boolean failure(int code, String msg) {

                mLoadingParent.setVisibility(View.VISIBLE);
                tvTitleShow.setText(R.string.good_detail_erorr_title);
                return super.failure(code, msg);
            }
        });
        // Runs whether or not the detail request succeeds, so the cart badge is filled either way.
        requestData();
    }

    /**
     * Shows the product's single appraise, or the empty state when there is none. The reply row
     * appears only for a non-empty reply.
     */
    private void initComment() {
        if (goodDetail != null && goodDetail.getAppraise() != null) {
            final Appraise appraise = goodDetail.getAppraise();
            mCommentParent.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mAvator, appraise.getClientlogourl());
            mName.setText(appraise.getClientusername());
            mStart.setStarRating(appraise.getScore());
            mTime.setText(appraise.getDate());
            mComment.setText(appraise.getContent());
            if (!TextUtils.isEmpty(appraise.getReply())) {
                mReply.setVisibility(View.VISIBLE);
                // Html.fromHtml renders any markup in the reply-prefix string resource and in the
                // reply text.
                mReply.setText(Html.fromHtml(getString(R.string.order_detail_reply) + appraise.getReply()));
            } else {
                mReply.setVisibility(View.GONE);
            }
            mEmpty.setVisibility(View.GONE);

            LayoutInflater inflater = LayoutInflater.from(mActivity);
            if (appraise != null && mDisplay != null) {

                // Pictures come first and videos after them, in one list. The same list goes to
                // the viewer as both its images and its videos.
                final ArrayList<String> datas = new ArrayList<>();

                if (appraise.getPictures() != null && appraise.getPictures().size() > 0) {
                    datas.addAll(appraise.getPictures());
                }

                if (appraise.getVideos() != null && appraise.getVideos().size() > 0) {
                    datas.addAll(appraise.getVideos());
                }

                for (int i = 0; i < datas.size(); i++) {
                    // Caps the strip at three thumbnails. For example, with 2 pictures and 2
                    // videos, the two pictures and the first video are shown.
                    if (i >= 3) {
                        break;
                    }
                    final int finalI = i;
                    String url = datas.get(i);
                    ViewGroup parent = (ViewGroup) inflater.inflate(R.layout.view_comment, null);

                    ImageView iv = (ImageView) parent.findViewById(R.id.comment_avator);
                    ImageView icon = (ImageView) parent.findViewById(R.id.comment_play);
                    GlideUtils.loadImage(iv, R.drawable.place_holder_product, url);

                    // The play icon is shown when the URL's file extension is a video type, so the
                    // same view layout serves both kinds.
                    if (PictureMimeType.isHasVideo(FileUtils.getExtensionName(url))) {
                        icon.setVisibility(View.VISIBLE);
                    } else {
                        icon.setVisibility(View.GONE);
                    }

                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // finalI is the index in the combined picture-then-video list, so the
                            // viewer opens on the tapped item.
                            NavigationHelper.getInstance().startBigShow(datas, datas, finalI);
                        }
                    });

                    mDisplay.addView(parent);
                }

                mDisplay.setVisibility(View.VISIBLE);

            }

            mMore.setVisibility(View.VISIBLE);
        } else {
            mCommentParent.setVisibility(View.GONE);
            mEmpty.setVisibility(View.VISIBLE);
            mMore.setVisibility(View.GONE);
        }
    }


    /**
     * Fills an action sheet with the supplier's customer-service labels. The selected position
     * indexes the same getCustomerServices list, so the menu order must match that list.
     */
    private void initHeadDialog() {
        dialogAvator = new ActionSheetDialog(mActivity);
        final Supplier supplier = goodDetail.getSupplier();
        dialogAvator.setTitle(supplier.getName());
        for (SupplierItem item : supplier.getCustomerServices()) {
            dialogAvator.addMenuItem(item.getLabel());
        }
        dialogAvator.setMenuListener(new ActionSheetDialog.MenuListener() {
            @Override
            public void onItemSelected(int position, String name) {
                SupplierItem item = supplier.getCustomerServices().get(position);
                // A "Phone" entry opens the dialer with the number prefilled. ACTION_DIAL does not
                // place the call, so no call permission is needed here.
                if ("Phone".equals(item.getKcol())) {

                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.getVcol()));
                    startActivity(intent);

                } else if ("Messenger".equals(item.getKcol())) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb-messenger://user/" + item.getVcol()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mActivity.startActivity(intent);
                    } catch (Exception e) {
                        try {
                            NavigationHelper.getInstance().startUrl("http://m.me/exampleshop");
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }


    /**
     * Opens the customer-service screen.
     */
    @Event(2131297273)
    private void server(View view) {
        // 客服跳转
        NavigationHelper.getInstance().startCustomerActiity();
    }

    /**
     * Routes the header back click through onBackPressed, so back behaviour matches the system
     * key.
     */
    @Event(2131297731)
    private void backClick(View view) {
        onBackPressed();
    }

    /**
     * Switches from the loading area to the content, then draws the fields and then the web views.
     * Both steps read the goodDetail field as well as the argument, so callers set the field
     * first.
     */
    private void init(GoodDetail goodDetail) {
        tvTitleShow.setText(R.string.good_detail_title);
        mDetailParent.setVisibility(View.VISIBLE);
        mLoadingParent.setVisibility(View.GONE);
        initDetail(goodDetail);
        initWebView();
    }

    /**
     * Fills every field from one variant. Which regular or second-hand fields appear depends on
     * relationId. Price, stock buttons, rich text and the installment row are set after that for
     * both modes.
     */
    private void initDetail(final GoodDetail goodDetail) {
        // The carousel is set up only when images exist. The second-hand logo is also handled
        // inside this branch, so a product without images leaves that logo's visibility unchanged.
        if (goodDetail.getImages() != null && goodDetail.getImages().size() > 0) {
            ArrayList<String> images = new ArrayList<>();
            for (int i = 0; i < goodDetail.getImages().size(); i++) {
                images.add(goodDetail.getImages().get(i).getImageurl());
            }

            final ArrayList<String> finalImages = images;
            mSlideshow.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Tapping opens the full-screen viewer at the tapped position with the images
                    // and the product's video URLs.
                    NavigationHelper.getInstance().startBigShow(finalImages, AppUtil.getVideo(goodDetail.getVideos()), position);
                }
            });
            // Pages rotate every 3000 ms.
            mSlideshow.setDelayTime(3000);
            mSlideshow.setImages(images);
            mSlideshow.setVideoUrls(AppUtil.getVideo(goodDetail.getVideos()));
            mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_detail));

            // The carousel is started first. Then one overlay is chosen: a matching channel name
            // (compared after upper-casing) sets the channel flag, and only otherwise a non-empty
            // sales image URL is shown.
            mSlideshow.start();
            if ("TOMTOP".equals(goodDetail.getChannel().toUpperCase())) {
                mSlideshow.setChannel(true);
            } else if (!TextUtils.isEmpty(goodDetail.getSalesImageUrl())) {
                mSlideshow.setSaleImgShow(goodDetail.getSalesImageUrl());
            }

//          二手标签 图标
            if (goodDetail!=null&&!StringUtil.isEmpty(goodDetail.getSecondhand())){
                if(!StringUtil.isEmpty(goodDetail.getSecondhand().getDetailLogoUrl()))
                {
                    good_detail_tag.setVisibility(View.VISIBLE);
                    GlideUtils.loadImages(good_detail_tag, goodDetail.getSecondhand().getDetailLogoUrl());
                }
                else
                {
                    good_detail_tag.setVisibility(View.GONE);
                }
            }

        }

        // Both prices are trimmed once here. They are reused for display and for the equality
        // check further down.
        final String price = goodDetail.getPrice().trim();
        final String priceOrigin = goodDetail.getPrice_origin().trim();
        if (StringUtil.isEmpty(relationId)) {
            mTitle.setText(goodDetail.getItemname());
            mContent.setVisibility(View.GONE);
            mContent.setText("");

            ivLike.setVisibility(View.VISIBLE);

            tvPriceOrigin.setVisibility(View.VISIBLE);
            // getDFString formats the amount, and "$" is prepended.
            tvPriceOrigin.setText("$"+StringUtil.getDFString(priceOrigin));
            // Draws a line through the original price.
            tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //center line
            tvPriceDiscount.setText("$"+StringUtil.getDFString(price));

            tvPriceOrigin.setTextSize(12);


        } else {
            // Second-hand mode: swaps the title blocks, hides the regular original price, and
            // fills the second-hand price, service and promotion rows.
            good_detail_titleType.setVisibility(View.GONE);
            good_detail_titleType2.setVisibility(View.VISIBLE);

            tvPriceOrigin.setVisibility(View.GONE);
            // Both language branches show or hide the quantity row depending on whether the
            // second-hand quantity is empty, and both set mTitle2 to the item name.
            if (LanguageUtil.getAppendUrl().equals("chs")) {
                if(!StringUtil.isEmpty(goodDetail.getSecondhand())) {
                    if(!StringUtil.isEmpty(goodDetail.getSecondhand().getQuantity())) {
                        batteryLifeValueType.setVisibility(View.VISIBLE);
                        batteryLifeValue.setText(goodDetail.getSecondhand().getQuantity());
                    }
                    else
                    {
                        batteryLifeValueType.setVisibility(View.GONE);
                    }
                }
                mTitle2.setText(""+ goodDetail.getItemname());
            }else{
                if(!StringUtil.isEmpty(goodDetail.getSecondhand())) {

                    if(StringUtil.isEmpty(goodDetail.getSecondhand().getQuantity())) {
                        batteryLifeValueType.setVisibility(View.GONE);

                        batteryLifeValue.setText(goodDetail.getSecondhand().getQuantity());
                    }
                    else
                    {
                        batteryLifeValueType.setVisibility(View.VISIBLE);
                        batteryLifeValue.setText(goodDetail.getSecondhand().getQuantity());
                    }
                }
                mTitle2.setText(""+ goodDetail.getItemname());
            }
            mContent.setVisibility(View.GONE);
            mContent.setText("");
            //原价
            good_detail_official_price.setVisibility(View.VISIBLE);
            good_detail_official_price.setText("" + goodDetail.getSecondhand().getSecondhandPriceOrigin());
            //原价2
            good_detail_img.setVisibility(View.VISIBLE);
            // Loads the second-hand image as a bitmap straight into the ImageView.
            Glide.with(mContext).asBitmap().load(goodDetail.getSecondhand().getImageQAUrl()).into(good_detail_img);
            //售后
            good_after_service.setVisibility(View.VISIBLE);
            good_after_service_text.setText("" + goodDetail.getSecondhand().getAfterService());
            //最低价
            tvPriceDiscount.setText("$"+StringUtil.getDFString(goodDetail.getSecondhand().getSecondhandPrice()));
            //新增二手标签
            if (!StringUtil.isEmpty(goodDetail.getSecondhand().getPromotionTitle())) {
                promotion_tag.setVisibility(View.VISIBLE);
                promotion_tag_tv.setText("" + goodDetail.getSecondhand().getPromotionTitle());
            } else {
                promotion_tag.setVisibility(View.GONE);
            }

            // Favourite and share controls are hidden on second-hand pages.
            mLike.setVisibility(View.GONE);
            ivLike.setVisibility(View.GONE);
            good_detail_share.setVisibility(View.GONE);// 分享按钮


            // The listener reads goodDetail.getSecondhand() when tapped, so it shows the variant
            // bound when this initDetail ran.
            good_after_service.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    DialogFactory.textExplainDialog(mActivity, getString(R.string.after_service), goodDetail.getSecondhand().getAfterService(), goodDetail.getSecondhand().getAfterServiceContent());
                }
            });
            if (!StringUtil.isEmpty(goodDetail.getSecondhand().getPromotion())) {
                promotion_select_text.setText(goodDetail.getSecondhand().getPromotion());
                promotion_select.setVisibility(View.VISIBLE);
                promotion_select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        DialogFactory.textExplainDialog(mActivity, getString(R.string.promotion), goodDetail.getSecondhand().getPromotionTitle(), goodDetail.getSecondhand().getPromotion());
                    }
                });
            } else {
                promotion_select.setVisibility(View.GONE);
            }
        }
        // Runs for both modes so the variant label follows every redraw.
        mItemName.setText(goodDetail.getItemname());


        if (TextUtils.isEmpty(goodDetail.getItemHintListRich())) {
            mRich.setVisibility(View.GONE);
        } else {
            mContent.setVisibility(View.GONE);
            mRich.setVisibility(View.VISIBLE);
            // The HTML string is loaded directly with a null base URL. Relative links in it
            // therefore have no page to resolve against.
            mRich.loadDataWithBaseURL(null, goodDetail.getItemHintListRich(), "text/html", "utf-8", null);
        }
        //二手 促销协议 富文本
        if (TextUtils.isEmpty(goodDetail.getSalesItemHintListRich())) {
            salesRichDetail.setVisibility(View.GONE);
        } else {
            salesRichDetail.setVisibility(View.VISIBLE);
            salesRichDetail.loadDataWithBaseURL(null, goodDetail.getSalesItemHintListRich(), "text/html", "utf-8", null);
        }



        // BigDecimal compareTo ignores scale. For example, "10.0" and "10.00" compare as 0 and the
        // original price is hidden. This runs after both branches, so it also overrides the GONE
        // set for second-hand pages.
        if (new BigDecimal(price).compareTo(new BigDecimal(priceOrigin)) == 0) {
            tvPriceOrigin.setVisibility(View.INVISIBLE);
        } else {
            tvPriceOrigin.setVisibility(View.VISIBLE);
        }

        // Stock decides the buttons. A total above 0 shows add-to-cart and buy-now; 0 or less
        // shows only the notice button.
        if (goodDetail.getTotal() > 0) {
            mNotice.setVisibility(View.GONE);
            mImmediatel.setVisibility(View.VISIBLE);
            mConfirm.setVisibility(View.VISIBLE);

        } else {
            mNotice.setVisibility(View.VISIBLE);
            mImmediatel.setVisibility(View.GONE);
            mConfirm.setVisibility(View.GONE);

        }
        if (TextUtils.isEmpty(goodDetail.getAeonInstallmentLowestAmount())) {
            llPaymentMonth.setVisibility(View.GONE);
            vPaymentMo.setVisibility(View.GONE);
        } else {
            llPaymentMonth.setVisibility(View.VISIBLE);
            vPaymentMo.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(imgLogo, R.drawable.place_holder_product, Constant.AEON_LOGO);
            // For example, an amount of "25" shows as "$25/mo"; the text is used as given, without
            // formatting.
            tvPaymentMonth.setText("$" + goodDetail.getAeonInstallmentLowestAmount() + "/mo");
        }
    }

    /**
     * Sets up the three web views and exposes this activity to each page's JavaScript under the
     * name "android", so pages can call dothing. It ends by handing the H5 picture list to the
     * adapter.
     */
    private void initWebView() {
        // 产品详情
        WebSettings webSettings = mWebview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        // Of the layout-algorithm calls, the last one takes effect, so TEXT_AUTOSIZING replaces
        // SINGLE_COLUMN.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        mWebview.addJavascriptInterface(this, "android");
        mWebview.requestFocus();

        // The H5 page loads only when the detail has an H5 object.
        if (goodDetail.getH5() != null) {
            mWebview.loadUrl(goodDetail.getH5().getH5url());
        }


        WebSettings webSettings2 = mTemplateWebview.getSettings();
        webSettings2.setJavaScriptEnabled(true);
        webSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings2.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings2.setUseWideViewPort(true); //将图片调整到适合webview的大小
        webSettings2.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING); //支持内容重新布局
        mTemplateWebview.addJavascriptInterface(this, "android");


        // The template page is shown and loaded only on pages that have second-hand data.
        if (goodDetail.getSecondhand() != null) {
            mTemplateWebview.setVisibility(View.VISIBLE);
            mTemplateWebview.loadUrl(goodDetail.getSecondhand().getTemplateUrl());
        }


        WebSettings webSettings3 = mImageSmileWebview.getSettings();
        webSettings3.setJavaScriptEnabled(true);
        webSettings3.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings3.setUseWideViewPort(true);//可任意比例缩放

        webSettings3.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings3.setDisplayZoomControls(false);
        webSettings3.setJavaScriptEnabled(true);// 设置支持javascript脚本
        webSettings3.setAllowFileAccess(true);// 允许访问文件
        webSettings3.setBuiltInZoomControls(true); // 设置显示缩放按钮
        webSettings3.setSupportZoom(true); // 支持缩放
        webSettings3.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        // Reads the screen density to pick a default zoom.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        Log.d("maomao", "densityDpi = " + mDensity);
        // The values match the standard DisplayMetrics densities: 120 gives CLOSE, 160 gives
        // MEDIUM, 213, 240 and 320 give FAR, and any other value (such as 480) falls back to
        // MEDIUM.
        if (mDensity == 240) { // 不同机型的密度，这里需要填写不同的值使得当前机型显示效果合适
            webSettings3.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webSettings3.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webSettings3.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webSettings3.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webSettings3.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings3.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);// 其余密度默认缩放为medium
        }

        // This later call replaces the SINGLE_COLUMN set above for this view.
        webSettings3.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS); // 适应内容大小
        mImageSmileWebview.addJavascriptInterface(this, "android");
        if (goodDetail.getSecondhand() != null) {
            mImageSmileWebview.setVisibility(View.VISIBLE);
            mImageSmileWebview.loadUrl(goodDetail.getSecondhand().getImageSmileUrl());
        }


        // The adapter is filled only when pictures exist. An empty list leaves whatever it showed
        // before.
        if (goodDetail.getProductH5PictureList() != null && goodDetail.getProductH5PictureList().size() > 0) {
            adapter.setDatas(goodDetail.getProductH5PictureList());
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Called from page JavaScript through the "android" bridge. The WebView calls such methods on
     * a background thread, not the UI thread. The JSON is parsed into WebImgBean, and each image
     * URL becomes a LocalMedia with path, cut path and compress path all set to that URL.
     */
    @JavascriptInterface
    public void dothing(String jsPara) {
        try {
            WebImgBean listBean = (WebImgBean) BeanUtils.json2Bean(jsPara, WebImgBean.class);
            if (StringUtil.isEmpty(listBean)) {
                return;
            }
            List<LocalMedia> selectList = new ArrayList<>();

            for (int i = 0; i < listBean.getImages().size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setPath(listBean.getImages().get(i));
                localMedia.setCutPath(listBean.getImages().get(i));
                localMedia.setCompressPath(listBean.getImages().get(i));
                selectList.add(localMedia);
            }
            selectList.size();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //初始化 购物车 Badge 数量
    private void initTotal(int total) {
        if (total == 0) {
            mCartCount.setVisibility(View.GONE);
        } else {
            mCartCount.setVisibility(View.VISIBLE);
            mCartCount.setText(total + "");
        }
    }

    /**
     * Refreshes the cart badge and clears isNeedUpdateCount before the request, so onResume does
     * not repeat it until another cart event. A failed request shows the badge as 0, which hides
     * it.
     */
    @Override
    public void requestData() {
        super.requestData();
        isNeedUpdateCount = false;
        RequestUtils.queryCart(false, new HttpCallBack<CartList>() {
            @Override
            public void success(CartList data, String msg) {
                // 数值为0时不显示购物车Badge数量
                if (data != null) {
                    // getCardCount turns the cart groups into one badge number. A null result
                    // leaves the badge unchanged.
                    initTotal(StringUtil.getCardCount(data.getGroup()));
                }
            }

            @Override
            public boolean failure(int code, String msg) {
                initTotal(0);
                return super.failure(code, msg);
            }
        });
    }

    /**
     * Opens the cart screen.
     */
    @Event(2131297248)
    private void cart(View view) {
        NavigationHelper.getInstance().startCartActivity();
    }

    /**
     * SKU
     */
    private void showSkuDialog(List<SkuBean> skuBeanList) {
        if (dialog == null) {
            dialog = new SkuDialog(this);
            dialog.setData(skuBeanList, new SkuDialog.Callback() {
                @Override
                public void onSelect(String info) {

                }

                @Override
                public void onAdded(SkuBean skuBean, int count) {
                    // Confirms the add with a toast that includes the SkuBean's text form.
                    Toast.makeText(mContext, "添加购物车成功 " + skuBean.toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void reUnSelect() {

                }
            });
        }
        dialog.show();
    }


    //	select product items attr sheet
    @Event(R.id.good_cate_select)
    private void goodCate(View view) {
        if (goodDetail != null && !StringUtil.isEmpty(goodDetail.getSecondhand())) {
            dialogFactory = new DialogFactory();
            dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 3, goodDetail.getSecondhand().getQuantityType(), new DialogFactory.OnProductVariationsListener() {
                @Override
                public void onDismiss(final GoodDetail data, int count) {
                    goodDetail=data;
                    itemCount=count;
                    init(data);
                }

                @Override
                public void onCart(GoodDetail data, int count) {
                    // The dialog's chosen variant replaces goodDetail before any check, so the
                    // later order and toast use it.
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    // Blocks adding once the cart already holds the whole stock. For example, with
                    // total 5 and 5 already added the toast is shown; with 3 added the request
                    // goes ahead.
                    if (addedCount >= total) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    // Adds the chosen variant's id with the page's relationId and the dialog's
                    // count.
                    RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            // Posts "event_cart" so onUserEvent refreshes this page's badge, and
                            // any other subscriber is told as well.
                            EventBus.getDefault().post(new AnyEventType("event_cart"));

                            // Toast提示
                            String itemnames = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                            // The toast uses the application's base context, so it does not depend
                            // on this activity.
                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, itemnames, Toast.LENGTH_SHORT).show();
                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            // The event is posted on failure too, so the badge resyncs with the
                            // server after a failed add.
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onBuyNow(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    // Buy-now checks only that some stock exists; it ignores how many are already
                    // in the cart.
                    if (total <= 0) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    // The order is created with productitemid from the intent. The order-submit
                    // screen then receives the chosen variant's id.
                    RequestUtils.orderCreateDirect(productitemid, relationId, itemCount, new HttpCallBack<OrderSubmit>() {
                        @Override
                        public void success(OrderSubmit data, String msg) {

                            // Second-hand orders pass their relation id to the submit screen;
                            // regular orders pass "".
                            if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                            } else {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                            }

                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }
            });
        } else {
            dialogFactory = new DialogFactory();
            // Regular-product branch: the same callbacks as above, with an empty quantity type.
            dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 3, "", new DialogFactory.OnProductVariationsListener() {
                @Override
                public void onDismiss(final GoodDetail data, int count) {
                    goodDetail=data;
                    itemCount=count;
                    init(data);
                }

                @Override
                public void onCart(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    if (addedCount >= total) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));

                            // Toast提示
                            String itemnames = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, itemnames, Toast.LENGTH_SHORT).show();
                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onBuyNow(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    if (total <= 0) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.orderCreateDirect(productitemid, relationId, itemCount, new HttpCallBack<OrderSubmit>() {
                        @Override
                        public void success(OrderSubmit data, String msg) {

                            if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                            } else {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                            }

                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }
            });
        }
    }

    //将商品添加至购物车
    @Event(R.id.good_detail_add_cart)
    private void addCart(View view) {
        if (!StringUtil.isEmpty(goodDetail.getSecondhand())) {
            dialogFactory = new DialogFactory();
            dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 1, goodDetail.getSecondhand().getQuantityType(), new DialogFactory.OnProductVariationsListener() {
                @Override
                public void onCart(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    // The same stock guard as in goodCate: the add is refused when the cart
                    // already holds at least the total.
                    if (addedCount >= total) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));

                            // Toast提示
                            String itemnames = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, itemnames, Toast.LENGTH_SHORT).show();
                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onBuyNow(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    // Buy-now here also requires only a total above zero.
                    if (total <= 0) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.orderCreateDirect(productitemid, relationId, itemCount, new HttpCallBack<OrderSubmit>() {
                        @Override
                        public void success(OrderSubmit data, String msg) {

                            if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                            } else {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                            }

                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                // Takes over the dialog's variant and count and redraws the page, as in goodCate.
                @Override
                public void onDismiss(GoodDetail data, int count) {
                    goodDetail=data;
                    itemCount=count;
                    init(data);
                }
            });
        } else {
            dialogFactory = new DialogFactory();
            // Regular-product branch of addCart with an empty quantity type; its callbacks behave
            // like the second-hand branch.
            dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 1, "", new DialogFactory.OnProductVariationsListener() {
                @Override
                public void onCart(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    if (addedCount >= total) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));

                            // Toast提示
                            String itemnames = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, itemnames, Toast.LENGTH_SHORT).show();
                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onBuyNow(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    if (total <= 0) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.orderCreateDirect(productitemid, relationId, itemCount, new HttpCallBack<OrderSubmit>() {
                        @Override
                        public void success(OrderSubmit data, String msg) {

                            if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                            } else {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                            }

                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onDismiss(GoodDetail data, int count) {
                    goodDetail=data;
                    itemCount=count;
                    init(data);
                }
            });
        }
    }

    /**
     * Opens the comment list for the product's productid, not the variant id. It does nothing
     * before detail data arrives.
     */
    @Event({R.id.comment_detail_more, 2131297250})
    private void moreComment(View view) {
        if (goodDetail == null) {
            return;
        }

        NavigationHelper.getInstance().startComment(goodDetail.getProductid());
    }

    /**
     * Opens the variant dialog with mode 0. It guards against a null goodDetail the same way
     * goodCate does.
     */
    @Event(R.id.good_detail_immediately)
    private void immediate(View view) {
        if (goodDetail != null && !StringUtil.isEmpty(goodDetail.getSecondhand())) {
            dialogFactory = new DialogFactory();
            dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 0, goodDetail.getSecondhand().getQuantityType(), new DialogFactory.OnProductVariationsListener() {
                @Override
                public void onCart(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    // The same cart guard as the other dialogs: login first, then added count
                    // against total.
                    if (addedCount >= total) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));

                            // Toast提示
                            String itemnames = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, itemnames, Toast.LENGTH_SHORT).show();
                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onBuyNow(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    if (total <= 0) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.orderCreateDirect(productitemid, relationId, itemCount, new HttpCallBack<OrderSubmit>() {
                        @Override
                        public void success(OrderSubmit data, String msg) {

                            if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                            } else {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                            }

                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onDismiss(GoodDetail data, int count) {
                    goodDetail=data;
                    itemCount=count;
                    init(data);
                }
            });
        } else {
            dialogFactory = new DialogFactory();
            // Regular-product branch of immediate, with an empty quantity type.
            dialogFactory.getVariationsDialog(mContext, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, goodDetail, itemCount, 0, "", new DialogFactory.OnProductVariationsListener() {
                @Override
                public void onCart(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    if (addedCount >= total) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
                        @Override
                        public void success(String data, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));

                            // Toast提示
                            String itemnames = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                            TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, itemnames, Toast.LENGTH_SHORT).show();
                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onBuyNow(GoodDetail data, int count) {
                    goodDetail = data;
                    itemCount = count;
                    if (goodDetail == null) {
                        return;
                    }

                    int total = goodDetail.getTotal();
                    int addedCount = goodDetail.getAddCartCount();

                    // 判断登录
                    if (!UserLogic.isLogin()) {
                        NavigationHelper.getInstance().startLoginActivity();
                        return;
                    }
                    if (total <= 0) {
                        showToast(R.string.good_cate_eror);
                        return;
                    }
                    RequestUtils.orderCreateDirect(productitemid, relationId, itemCount, new HttpCallBack<OrderSubmit>() {
                        @Override
                        public void success(OrderSubmit data, String msg) {

                            if (StringUtil.isEmpty(goodDetail.getSecondhand())) {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), "", itemCount);
                            } else {
                                NavigationHelper.getInstance().startOrderSubmit(goodDetail.getId(), goodDetail.getSecondhand().getRelationId(), itemCount);
                            }

                            dialogFactory.dismissDialog();
                        }

                        @Override
                        public boolean failure(int code, String msg) {
                            EventBus.getDefault().post(new AnyEventType("event_cart"));
                            return super.failure(code, msg);
                        }
                    });
                }

                @Override
                public void onDismiss(GoodDetail data, int count) {
                    goodDetail=data;
                    itemCount=count;
                    init(data);
                }
            });
        }
    }

    /**
     * Disables the given view while a failure toast is shown for 1500 ms and enables it again on
     * dismiss, so repeated taps cannot stack toasts.
     */
    private void showExceedStockTipsToast(final View v, String tips) {
        v.setEnabled(false);
        View contentView = View.inflate(mContext, R.layout.dialog_style_5, null);
        ImageView ivAvator = (ImageView) contentView.findViewById(R.id.dialog_avator);
        TextView tvContent = (TextView) contentView.findViewById(R.id.dialog_content);
        ivAvator.setImageResource(R.drawable.tip_failure);
        tvContent.setText(tips);
        ToastMaker toastMaker = new ToastMaker(mContext);
        toastMaker.showCustomToast(contentView, 1500, mContext, new ToastMaker.ToastListener() {
            @Override
            public void onDisimiss() {
                v.setEnabled(true);
            }
        });

    }

    /**
     * With at most one variant, a logged-in user subscribes to an out-of-stock notice for
     * goodDetail's id. Otherwise the variant screen opens in mode 0. A null goodDetails also takes
     * that second path; for example, 1 variant subscribes and 3 variants open the screen.
     */
    @Event(R.id.good_detail_notice)
    private void notice(final View view) {
        if (goodDetail == null) {
            return;
        }

        if (goodDetails != null && goodDetails.size() <= 1) {
            if (!UserLogic.isLogin()) {
                NavigationHelper.getInstance().startLoginActivity();
                return;
            }

            RequestUtils.outOfStockNotice(goodDetail.getId(), new HttpCallBack<String>() {
                @Override
                public void success(String data, String msg) {
                    TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, getString(R.string.good_detail_noticed), Toast.LENGTH_SHORT).show();
                }

                @Override
                public boolean failure(int code, String msg) {
                    return super.failure(code, msg);
                }
            });
        } else {
            startGoodCate(0);
        }
    }

    /**
     * Reads the quantity back from the label by stripping the "X". For example, "X 2" becomes "2"
     * and is passed with the id, relationId and mode.
     */
    private void startGoodCate(int type) {
        try {
            if (goodDetail != null) {

                String realItemCount = mItemCount.getText().toString().replace("X", "").trim();
                NavigationHelper.getInstance().startGoodCate(goodDetail.getId(), relationId, type, realItemCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Request code 3 is the call-permission request. Without the permission a failure toast is
     * shown; with it, the dialer opens with goodDetail's mobile number when one exists. Other
     * codes go to the base class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 3) {
            if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                AppUtil.showToast(R.string.mine_call_fail);
                return;
            }

            if (goodDetail == null || TextUtils.isEmpty(goodDetail.getMobile())) {
                return;
            }

            Intent intent = new Intent("android.intent.action.DIAL",
                    Uri.parse("tel:" + goodDetail.getMobile()));
            startActivity(intent);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Takes a variant screen's result: a parcelable "goodDetail" redraws only the fields through
     * initDetail, without reloading the web views, and a non-empty "count" updates the quantity
     * label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (data != null) {
                try {
                    Bundle bundle = data.getExtras();
                    if (bundle.getParcelable("goodDetail") != null) {
                        goodDetail = bundle.getParcelable("goodDetail");
                        initDetail(goodDetail);
                    }

                    if (!TextUtils.isEmpty(bundle.getString("count"))) {

                        mItemCount.setText("X " + bundle.getString("count"));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * 是否已收藏
     */
    public void isFavorite() {
        if (UserLogic.isLogin()) {
            if (goodDetail != null) {
                RequestUtils.favoriteIsexist(goodDetail.getId(), new HttpCallBack<Like>() {
                    @Override
                    public void success(Like data, String msg) {
                        isLike = data.isExist();
                        if (isLike) {
                            ivLike.setSelected(true);
                            mLike.setSelected(true);
                        } else {
                            ivLike.setSelected(false);
                            mLike.setSelected(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * 收藏 / 取消收藏
     */
    @Event({R.id.good_detail_like, R.id.btn_customer})
    private void toggleLike(View view) {
        if (UserLogic.isLogin()) {
            if (goodDetail == null) {
                return;
            }
            if (isLike) {
                RequestUtils.favoriteRemove(goodDetail.getId(), new HttpCallBack<String>() {
                    @Override
                    public void success(String data, String msg) {
                        isLike = false;
                        updateLike();
                    }
                });
            } else {
                RequestUtils.favoriteAdd(goodDetail.getId(), new HttpCallBack<String>() {
                    @Override
                    public void success(String data, String msg) {
                        isLike = true;
                        updateLike();
                    }
                });
            }
        } else {
            NavigationHelper.getInstance().startLoginActivity();
        }
    }

    /**
     * 分享
     */
    @Event({R.id.good_detail_share, R.id.btn_setting})
    private void share(View view) {
        if (goodDetail == null) {
            return;
        }


        NavigationHelper.getInstance().startShare(goodDetail);
    }

    /**
     * Builds the attribute names, display grid and recombined list that the variant dialogs read.
     * Then it switches goodDetail to the first variant with the same id that has stock. If none
     * matches, goodDetail stays as it was, so goodDetail must already be set.
     */
    private void adaptSkuList(List<GoodDetail> goodDetails) {
        SkuUtil.recombinationSkuList(goodDetails, sortSkuAttributeNameList, displaySkuList, recombinationSkuList, true);
        for (int i = 0; i < goodDetails.size(); i++) {
            if (goodDetails.get(i).getTotal() > 0 && goodDetail.getId().equals(goodDetails.get(i).getId())) {
                goodDetail = goodDetails.get(i);
                break;
            }
        }
    }

    /**
     * Adds the given variant to the cart and posts "event_cart" on both success and failure.
     * Unlike the dialog paths, it does not check login or stock first and has no dialog to
     * dismiss.
     */
    private void cartAdd(final GoodDetail goodDetail, int itemCount) {
        RequestUtils.addCart(goodDetail.getId(), relationId, itemCount, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                EventBus.getDefault().post(new AnyEventType("event_cart"));

                // Toast提示
                String itemname = goodDetail.getItemname() + "\n" + getString(R.string.good_detail_added);
                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.tip_succeeds, itemname, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean failure(int code, String msg) {
                EventBus.getDefault().post(new AnyEventType("event_cart"));

                return super.failure(code, msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Refetches the cart count only after a cart event marked it stale. The first resume
            // after onCreate skips it because requestData already cleared the flag.
            if (isNeedUpdateCount) {
                requestData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts "event_like" so other screens can refresh, then sets both like icons from isLike.
     */
    private void updateLike() {
        EventBus.getDefault().post(new AnyEventType("event_like"));
        if (isLike) {

            ivLike.setSelected(true);
            mLike.setSelected(true);
        } else {
            ivLike.setSelected(false);
            mLike.setSelected(false);
        }
    }


    /**
     * With BackgroundThread mode, EventBus hands events posted on the main thread to a background
     * thread and runs others on the posting thread. Only "event_cart" is handled: it marks the
     * count stale and refetches it at once.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_cart":
                isNeedUpdateCount = true;
                try {
                    requestData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 购买超过最大数量显示的提示
     */

    private void showExceedStockTipsToast(View v) {

        // Same toast layout as the other overload, but with a stock icon and a fixed
        // exceeded-inventory message. This one does not disable the view.
        View contentView = View.inflate(mContext, R.layout.dialog_style_5, null);
        ImageView ivAvator = (ImageView) contentView.findViewById(R.id.dialog_avator);
        TextView tvContent = (TextView) contentView.findViewById(R.id.dialog_content);
        ivAvator.setImageResource(R.drawable.cart_stock);
        tvContent.setText(R.string.good_cate_exceeded_inventory_quantity);
        ToastMaker toastMaker = new ToastMaker(mContext);
        toastMaker.showCustomToast(contentView, 1500, mContext, new ToastMaker.ToastListener() {
            @Override
            public void onDisimiss() {
            }
        });
    }

    /**
     * 页面暂停时释放Jzvd视频
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Releases every Jzvd video player when the page pauses, so carousel videos stop playing
        // in the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a back key press, Jzvd gets the first chance; when backPress reports it handled the
        // key, the event stops here. Otherwise normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (Jzvd.backPress()) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
