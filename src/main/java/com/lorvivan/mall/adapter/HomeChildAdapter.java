/*
 * Binds each HomeChild to a home-page group row with a title, a "more" link, a central advert
 * image and up to two product cards (left and right). The "more" title is shown as plain text, or
 * rendered in a WebView when it looks like a `<p>` HTML block. Every tap on the link or the advert
 * first logs an event through EventUtils and then navigates through NavigationHelper: adverJump
 * for an advert with a jump type, otherwise startHomeActivity for the group. Each product card is
 * filled by initView and opens the goods detail page.
 */
package com.lorvivan.mall.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.entity.HomeChild;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.utils.GlideUtils;
import com.talmetor.location.util.LogUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.smile.lorn.util.HtmlSetTextUtil;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeChildAdapter extends BaseQuickAdapter<HomeChild, BaseViewHolder> {
    private Activity mActivity;
    /**
     * Longest gap in milliseconds between ACTION_DOWN and ACTION_UP on the HTML "more" WebView
     * that still counts as a tap. For example, a down at 1000 and an up at 1150 give 150, which is
     * at most 200 and counts; an up at 1300 is ignored.
     */
    private static final long MAX_TOUCH_DURATION = 200L;
    /**
     * Event time of the latest ACTION_DOWN on any row's WebView. This one field is shared by the
     * touch listeners of all rows.
     */
    private long mDownTime;
    public HomeChildAdapter(List<HomeChild> homeAllList) {
        super(R.layout.item_home_group, homeAllList);

    }

    public void setmActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Rows are recycled, so each branch below sets visibility explicitly in both directions.
     * Otherwise a reused row would keep the state of the item it showed before.
     */
    @Override
    protected void convert(BaseViewHolder helper, HomeChild homeChild) {
        // 主标题
        TextView title = helper.getView(R.id.home_group_title);
        // 本地大图
        ImageView groupImg = helper.getView(R.id.home_adaver_avator);
        // more
        TextView more = helper.getView(R.id.home_group_more);

        WebView webView = helper.getView(R.id.home_group_more_web);
        if (!TextUtils.isEmpty(homeChild.getName())) {
            title.setText(homeChild.getName());
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
        // A group with an empty id gets no "more" link at all: both the text view and the WebView
        // are hidden in the final else.
        if (!TextUtils.isEmpty(homeChild.getId())) {
            if (homeChild.getMore() != null && !TextUtils.isEmpty(homeChild.getMore().getTitle())) {
                String wareId = homeChild.getMore().getTitle();
                // HTML 标题用 WebView 显示
                if (wareId.startsWith("<p") && wareId.endsWith("p>")) {
                    more.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);
                    webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    // Loads the HTML string itself as the page content, with no base URL and no
                    // history URL.
                    webView.loadDataWithBaseURL(null, wareId, "text/html", "utf-8", null);

                    // 按下到抬起足够短时视为点击
                    webView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    mDownTime = event.getEventTime();
                                    break;
                                case MotionEvent.ACTION_UP:
                                    if (event.getEventTime() - mDownTime <= MAX_TOUCH_DURATION) {
                                        // With a jump type, the tap follows the advert's own
                                        // target. Without one, it falls back to the group's home
                                        // page, just as the plain-text link does.
                                        if (!TextUtils.isEmpty(homeChild.getMore().getJumpType())) {
                                            // 点击跳转
                                            Adver adver = homeChild.getMore();

                                            Map<String, String> param = new HashMap<>();
                                            param.put("jumptype", adver.getJumpType());
                                            param.put("name", adver.getName());
                                            param.put("param1", adver.getJumpValue());
                                            param.put("param2", "");
                                            // The event name is the fixed prefix plus the advert
                                            // name. param2 is always sent empty.
                                            EventUtils.logEvent(mContext, "APP首页活动广告-" + adver.getName(), param);


                                            NavigationHelper.getInstance().adverJump(homeChild.getMore());
                                        } else {

                                            Map<String, String> param = new HashMap<>();
                                            param.put("name",homeChild.getName());
                                            param.put("param1", homeChild.getId());
                                            param.put("param2", "");
                                            // The event name is built from the group's HomeAll
                                            // name and StringUtil.getSubstringAfter applied to the
                                            // group id.
                                            EventUtils.logEvent(mContext, "首页活动-" + homeChild.getHomeAll().getName()+"-"+ StringUtil.getSubstringAfter(homeChild.getId()), param);

                                            NavigationHelper.getInstance().startHomeActivity(homeChild.getHomeAll());
                                        }
                                    }
                                    break;
                            }
                            // Returning true for every action keeps the WebView from consuming the
                            // gesture itself.
                            return true;
                        }
                    });
                } else {
                    webView.setVisibility(View.GONE);
                    more.setVisibility(View.VISIBLE);
                    more.setText(wareId);
                }

            } else {
                webView.setVisibility(View.GONE);
                more.setVisibility(View.VISIBLE);
                // No "more" title: the localized default string R.string.home_more is shown
                // instead.
                more.setText(mContext.getString(R.string.home_more));
            }

            // The listener is attached whenever the id is non-empty, including when the TextView
            // is hidden in favour of the WebView. An advert jump needs both a title and a jump
            // type; any other case opens the group's home page.
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Returns early when StringUtil.isFastDoubleClick reports a repeated tap, so
                    // one burst of taps navigates only once.
                    if (StringUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (homeChild.getMore() != null && !TextUtils.isEmpty(homeChild.getMore().getTitle())
                            && !TextUtils.isEmpty(homeChild.getMore().getJumpType())) {
                        // 点击跳转
                        Adver adver = homeChild.getMore();
                        Map<String, String> param = new HashMap<>();
                        param.put("jumptype", adver.getJumpType());
                        param.put("name", adver.getName());
                        param.put("param1", adver.getJumpValue());
                        param.put("param2", "");
                        EventUtils.logEvent(mContext, "APP首页活动广告-" + adver.getName(), param);
                        NavigationHelper.getInstance().adverJump(homeChild.getMore());

                    } else {

                        Map<String, String> param = new HashMap<>();
                        param.put("name",homeChild.getName());
                        param.put("param1", homeChild.getId());
                        param.put("param2", "");
                        EventUtils.logEvent(mContext, "首页活动-" + homeChild.getHomeAll().getName()+"-"+StringUtil.getSubstringAfter(homeChild.getId()), param);


                        NavigationHelper.getInstance().startHomeActivity(homeChild.getHomeAll());
                    }
                }
            });
        } else {
            more.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }


        // 中部图片设置
        if (homeChild.getAdvert() != null) {
            // An advert image is loaded through loadImage2 and opens the advert on tap. A row
            // without an advert hides the image entirely.
            String imgUrl = homeChild.getAdvert().getImage();
            LogUtil.d("HomeAdapter", "image url = " + imgUrl);
            loadImage2(groupImg, imgUrl, R.drawable.place_holder_home_bottom);
            groupImg.setVisibility(View.VISIBLE);
            // 图片跳转
            groupImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtil.isFastDoubleClick()) {
                        return;
                    }
                    Adver adver = homeChild.getAdvert();
                    Map<String, String> param = new HashMap<>();
                    param.put("jumptype", adver.getJumpType());
                    param.put("name", adver.getName());
                    param.put("param1", adver.getJumpValue());
                    param.put("param2", "");
                    EventUtils.logEvent(mContext, "APP首页活动广告-" + adver.getName(), param);
                    NavigationHelper.getInstance().adverJump(homeChild.getAdvert());
                }
            });
        } else {
            groupImg.setVisibility(View.GONE);
        }
        if (homeChild.getCateLeft() != null) {
            // The left card is filled from getCateLeft with the unsuffixed view ids; the right
            // card below uses the "_2" ids.
            ViewGroup leftView = helper.getView(R.id.home_chile_left);
            leftView.setVisibility(View.VISIBLE);
            initView(leftView, helper.getView(R.id.home_child_title), helper.getView(R.id.home_child_discount_money), helper.getView(R.id.tv_price_origin),
                    helper.getView(R.id.home_child_content), helper.getView(R.id.home_child_avator),
                    helper.getView(R.id.home_child_soldout), helper.getView(R.id.home_discount), helper.getView(R.id.home_child_tomtop), helper.getView(R.id.home_child_rich_content), helper.getView(R.id.home_child_rich_text),
                    helper.getView(R.id.ll_payment_month_1), helper.getView(R.id.img_logo_1), helper.getView(R.id.tv_payment_month_1), homeChild.getCateLeft());

        } else {
            // INVISIBLE rather than GONE keeps the empty half's space in the layout, so a lone
            // card does not shift into the other half.
            helper.getView(R.id.home_chile_left).setVisibility(View.INVISIBLE);
        }
        if (homeChild.getCateRight() != null) {
            ViewGroup rightView = helper.getView(R.id.home_chile_right);
            rightView.setVisibility(View.VISIBLE);
            initView(rightView, helper.getView(R.id.home_child_title_2), helper.getView(R.id.home_child_discount_money_2), helper.getView(R.id.tv_price_origin_2),
                    helper.getView(R.id.home_child_content_2), helper.getView(R.id.home_child_avator_2),
                    helper.getView(R.id.home_child_soldout_2), helper.getView(R.id.home_discount_2), helper.getView(R.id.home_child_tomtop_2)
                    , helper.getView(R.id.home_child_rich_content_2), helper.getView(R.id.home_child_rich_text_2),
                    helper.getView(R.id.ll_payment_month_2), helper.getView(R.id.img_logo_2), helper.getView(R.id.tv_payment_month_2), homeChild.getCateRight());
        } else {
            helper.getView(R.id.home_chile_right).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Fills one product card and makes the whole card open the goods detail for categoryDetail's
     * id. The rich hint takes priority over the plain hint, and the richContent WebView is hidden
     * in both branches.
     */
    private void initView(ViewGroup rootView, TextView title, TextView discountMoney, TextView discountPrice, TextView msg,
                          ImageView img, ImageView isSoldout, TextView discount, ImageView tomtop,
                          WebView richContent, TextView richText, LinearLayout paymentLayout, ImageView imgPayment, TextView tvPayment,
                          final CategoryDetail categoryDetail) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击跳转
                NavigationHelper.getInstance().startGoodDetail(categoryDetail.getId());
            }
        });
        if (StringUtil.isEmpty(categoryDetail.getItemHintListRich())) {
            msg.setVisibility(View.VISIBLE);
            richContent.setVisibility(View.GONE);
            richText.setVisibility(View.GONE);
            // An empty plain hint hides msg, but setText still runs on the hidden view.
            if (StringUtil.isEmpty(categoryDetail.getItemhint())) {
                msg.setVisibility(View.GONE);
            }
            try {
                // Turns the literal two-character sequence backslash-n from the data into real
                // line breaks. The try absorbs any exception from replace, such as a null hint.
                msg.setText(categoryDetail.getItemhint().replace("\\n", "\n"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            msg.setVisibility(View.GONE);
            richContent.setVisibility(View.GONE);
            richText.setVisibility(View.VISIBLE);
            richText.setText(HtmlSetTextUtil.setHtmlText(categoryDetail.getItemHintListRich()));

        }

        // Both prices must be non-null numeric strings. A null makes trim throw, a non-number
        // makes new BigDecimal throw, and nothing here catches either.
        String price = categoryDetail.getPrice().trim();
        String origin = categoryDetail.getPrice_origin().trim();
        discountMoney.setText("$" + StringUtil.getDFString(price));
        discountPrice.setText("$" + StringUtil.getDFString(origin));
        discountPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // 折扣是否隐藏
        BigDecimal decimal1 = new BigDecimal(price);
        BigDecimal decimal2 = new BigDecimal(origin);
        // compareTo ignores scale, so "10" and "10.00" count as equal. In that case the
        // struck-through original price and the discount badge are both hidden.
        if (decimal1.compareTo(decimal2) == 0) {
            discountPrice.setVisibility(View.INVISIBLE);
            discount.setVisibility(View.GONE);
        } else {

            {
                // The badge needs a non-empty "ratio" preference and
                // PriceUtils.comparePrecent(split, ratio) to return true. split is the
                // PriceUtils.exceptPercent result with "%" appended, shown as "-" + split.
                String ratio = PreferencesHelper.find("ratio", "");
                String split = PriceUtils.exceptPercent(origin, price) + "%";
                if (!TextUtils.isEmpty(ratio) && PriceUtils.comparePrecent(split,ratio)) {
                    discount.setVisibility(View.VISIBLE);
                    discount.setText("-" + split);
                } else {
                    discountPrice.setVisibility(View.INVISIBLE);
                    discount.setVisibility(View.GONE);
                }
                // This runs after both inner branches, so the original price is visible whenever
                // the two prices differ. That holds even when the badge was just hidden.
                discountPrice.setVisibility(View.VISIBLE);
            }
        }
        // The TOMTOP channel always shows the fixed Constant.TOMTOP badge. Other channels show the
        // sales image only when its URL is non-empty, and otherwise hide the badge view.
        if ("TOMTOP".equals(categoryDetail.getChannel())) {
            tomtop.setVisibility(View.VISIBLE);
            GlideUtils.displayTomtop(tomtop, Constant.TOMTOP);
        } else {
            if (!TextUtils.isEmpty(categoryDetail.getSalesImageUrl())) {
                tomtop.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(tomtop, -1, categoryDetail.getSalesImageUrl());
            } else {
                tomtop.setVisibility(View.GONE);
            }
        }


        // 是否分期支付
        if (TextUtils.isEmpty(categoryDetail.getAeonInstallmentLowestAmount())) {
            paymentLayout.setVisibility(View.GONE);
        } else {
            // A non-empty lowest installment amount shows the payment row. For example, "12.50"
            // becomes "$12.50/mo".
            paymentLayout.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(imgPayment, R.drawable.place_holder_product, Constant.AEON_LOGO);
            tvPayment.setText("$" + categoryDetail.getAeonInstallmentLowestAmount() + "/mo");
        }


        title.setText(categoryDetail.getItemname());
        loadImage(img, categoryDetail.getImage(), R.drawable.place_holder_product);
    }

    /**
     * Loads the product image as a bitmap, using errorId as both placeholder and error image and
     * caching on disk with DiskCacheStrategy.ALL.
     */
    public void loadImage(ImageView imageView, String url, int errorId) {
        RequestOptions options = new RequestOptions();
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.placeholder(errorId);
        options.error(errorId);
        Glide.with(mContext).asBitmap().apply(options).load(url).into(imageView);
    }

    /**
     * Loads the advert image with Glide's defaults: no placeholder, error image or cache setting
     * is applied here.
     */
    public void loadImage2(ImageView imageView, String url, int errorId) {
        Glide.with(mContext).asBitmap().load(url).into(imageView);

    }

}
