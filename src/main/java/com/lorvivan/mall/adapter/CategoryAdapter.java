/*
 * Builds one product cell of a two-column grid from each CategoryDetail, filling title, price,
 * discount badge, tag and channel badge differently for second-hand and new items. The cell height
 * depends on whether the item has an installment amount and hint text. The cart icon opens a
 * DialogFactory dialog with two listeners: one adds the item to the cart and, on success, flies an
 * icon toward the coordinates a caller supplies through setLocation; the other starts order
 * submission, or login when signed out. Tapping the cell opens the goods detail. For a right-hand
 * cell, the code then compares it with its left neighbour and raises the shorter one to 312 dp.
 */
package com.lorvivan.mall.adapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.AniManager;
import com.smile.lorn.util.HtmlSetTextUtil;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;

public class CategoryAdapter extends CommonBaseAdapter<CategoryDetail> {

    private int lastHeight;// 记录上次高度
    /**
     * Window coordinates that are the end point of the fly-to-cart animation, supplied by the
     * owner through setLocation; while this is null the add-to-cart success handler skips the
     * animation.
     */
    private int[] location;
    private GridView gridView;

    private long mDownTime;

    private static final long MAX_TOUCH_DURATION = 200;

    public CategoryAdapter(Context context, GridView gridView, List<CategoryDetail> lists) {
        super(context, lists);
        this.gridView = gridView;
    }

    private int height;

    @SuppressLint("CheckResult")
    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // A new view is inflated on every call and convertView is ignored, so no recycled cell
        // keeps another item's visibility or layout params; each call therefore pays for one
        // inflation.
        convertView = LayoutInflater.from(mContext).inflate(R.layout.item_category, parent, false);
        CategoryDetail categoryDetail = getItem(position);
        TextView title = (TextView) ViewHolderUtil.get(convertView, R.id.home_child_title);
        TextView moneyTxt = (TextView) ViewHolderUtil.get(convertView, R.id.home_child_discount_money);
        TextView originMoneyTxt = (TextView) ViewHolderUtil.get(convertView, R.id.tv_price_origin);
        TextView content = (TextView) ViewHolderUtil.get(convertView, R.id.home_child_content);
        ImageView tomTop = (ImageView) ViewHolderUtil.get(convertView, R.id.home_child_tomtop);
        TextView tvDiscount = (TextView) ViewHolderUtil.get(convertView, R.id.home_discount);
        LinearLayout batteryLifeValueLL = (LinearLayout) ViewHolderUtil.get(convertView, R.id.batteryLifeValue_ll);
        TextView batteryLifeValue = (TextView) ViewHolderUtil.get(convertView, R.id.batteryLifeValue);
        LinearLayout layoutRichContent = (LinearLayout) ViewHolderUtil.get(convertView, R.id.ll_rich_content);
        WebView richContent = (WebView) ViewHolderUtil.get(convertView, R.id.home_child_rich_content);
        TextView richText = (TextView) ViewHolderUtil.get(convertView, R.id.home_child_rich_text);
        ImageView homeAvator = (ImageView) ViewHolderUtil.get(convertView, R.id.home_child_avator);
        ImageView imgTag = (ImageView) ViewHolderUtil.get(convertView, R.id.imgTag);
        LinearLayout layoutContent = (LinearLayout) ViewHolderUtil.get(convertView, R.id.ll_content);
        //外层布局
        LinearLayout containerLine = (LinearLayout) ViewHolderUtil.get(convertView, R.id.ll_payment_month);
        // 月供 logo
        ImageView imgLogo = (ImageView) ViewHolderUtil.get(convertView, R.id.img_logo);
        //月供文本  ，不为空 ，显示，为空隐藏
        TextView tvPaymentMonth = (TextView) ViewHolderUtil.get(convertView, R.id.tv_payment_month);
        //商品文字内容布局
        ViewGroup.LayoutParams layoutParams = richContent.getLayoutParams();
        if (LanguageUtil.getLocal() == Locale.CHINA) {
        } else if (LanguageUtil.getLocal() == Locale.FRENCH) {
        }

        // 高度不够显示三行的处理
        int height = DisplayUtil.dip2px(45.00);
        // The rich-content WebView is always set to 45 dp, converted to pixels by
        // DisplayUtil.dip2px, whatever the locale.
        layoutParams.height = height;

        // Four cell heights are possible: without installment 280 dp, or 283 dp with hint text;
        // with installment 312 dp, or 315 dp with hint text, the extra 32 dp holding the
        // monthly-payment line.
        if (TextUtils.isEmpty(categoryDetail.getAeonInstallmentLowestAmount())) {//无月供logo
            containerLine.setVisibility(View.GONE);
            if ((StringUtil.isEmpty(categoryDetail.getItemHintListRich()))) {//无文案
                convertView.setLayoutParams(new AbsListView.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(280.00)));
            } else {//有文案
                convertView.setLayoutParams(new AbsListView.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(283.00)));
            }
        } else {//有月供

            //有分期
            containerLine.setVisibility(View.VISIBLE);
            // The installment logo is loaded from Constant.AEON_LOGO, with the product placeholder
            // shown until it arrives.
            GlideUtils.loadImage(imgLogo, R.drawable.place_holder_product, Constant.AEON_LOGO);
            //设置月供文本
            // 月供 = $数字 + /mo（后缀）
            String paymentMonth = "$" + categoryDetail.getAeonInstallmentLowestAmount() + "/mo";
            // For example, an amount of "25.50" is shown as "$25.50/mo"; the amount string is used
            // as given, without formatting.
            tvPaymentMonth.setText(paymentMonth);

            if ((StringUtil.isEmpty(categoryDetail.getItemHintListRich()))) {//无文案
                convertView.setLayoutParams(new AbsListView.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(312.00)));
            } else {
                convertView.setLayoutParams(new AbsListView.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(315.00)));
            }

        }

        ImageView cart = (ImageView) ViewHolderUtil.get(convertView, R.id.home_child_cart);
        ViewHolderUtil.get(convertView, R.id.home_child_bottom);
        ImageView soldout = (ImageView) ViewHolderUtil.get(convertView, R.id.home_child_soldout);
        loadImage(homeAvator, categoryDetail.getImage(), R.drawable.place_holder_product);
        // Both price strings are trimmed here, so getPrice and getPrice_origin must not be null;
        // the new-item branch also parses them with BigDecimal, so they must be plain decimal text
        // there.
        String moneyTemp = categoryDetail.getPrice().trim();
        String originMoneyTemp = categoryDetail.getPrice_origin().trim();
        // A non-empty secondhand object marks a used item: its price comes from getSecondhandPrice
        // instead of getPrice, the hint views are hidden, and the original-price and discount
        // views keep their inflated state.
        if (!StringUtil.isEmpty(categoryDetail.getSecondhand())) {
            // 二手
            title.setText(categoryDetail.getItemname());
            // The battery-life row is shown only when the used item has a quantity, which is
            // appended to "" to turn it into text.
            if (StringUtil.isEmpty(categoryDetail.getSecondhand().getQuantity())) {
                batteryLifeValueLL.setVisibility(View.GONE);
            } else {
                batteryLifeValueLL.setVisibility(View.VISIBLE);
                batteryLifeValue.setText(categoryDetail.getSecondhand().getQuantity() + "");
            }
            // A used item may carry its own tag logo; without a logo URL the tag image is hidden.
            if (!StringUtil.isEmpty(categoryDetail.getSecondhand().getListLogoUrl())) {
                imgTag.setVisibility(View.VISIBLE);
                GlideUtils.loadImageInside(imgTag, categoryDetail.getSecondhand().getListLogoUrl());
            } else {
                imgTag.setVisibility(View.GONE);
            }
            content.setVisibility(View.GONE);
            layoutRichContent.setVisibility(View.GONE);
            // Appending "" turns the second-hand price into a String before StringUtil.getDFString
            // formats it.
            moneyTxt.setText("$" + StringUtil.getDFString(categoryDetail.getSecondhand().getSecondhandPrice() + ""));
        } else {
            batteryLifeValueLL.setVisibility(View.GONE);
            // 一手
            content.setVisibility(View.VISIBLE);
            title.setText(categoryDetail.getItemname());
            // Sales hint text takes precedence over the ordinary item hint text. In that case only
            // richText is filled, and the rich-content layout keeps its inflated visibility.
            if (!TextUtils.isEmpty(categoryDetail.getSalesItemHintListRich())) {//添加了文本
                richText.setText(HtmlSetTextUtil.setHtmlText(categoryDetail.getSalesItemHintListRich()));
            } else {
                //未添加文本
                if (StringUtil.isEmpty(categoryDetail.getItemHintListRich())) {
                    content.setVisibility(View.VISIBLE);
                    layoutRichContent.setVisibility(View.GONE);
                    content.setVisibility(View.GONE);
                } else {
                    // The item hint HTML goes into richText inside the rich-content layout, and
                    // the plain content view is hidden.
                    content.setVisibility(View.GONE);
                    layoutRichContent.setVisibility(View.VISIBLE);
                    String changeTemp = categoryDetail.getItemHintListRich();
                    richText.setText(HtmlSetTextUtil.setHtmlText(changeTemp));
                }
            }

            // The sale price is shown through StringUtil.getDFString, and the original price gets
            // a strike-through paint flag.
            moneyTxt.setText("$" + StringUtil.getDFString(moneyTemp));
            BigDecimal moneyTemp1 = new BigDecimal(moneyTemp);
            originMoneyTxt.setText("$" + StringUtil.getDFString(originMoneyTemp));
            originMoneyTxt.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // compareTo is used rather than equals, so "10.0" and "10.00" count as the same price;
            // equals would treat them as different because their scales differ. Equal prices hide
            // both the original price and the discount badge.
            if (moneyTemp1.compareTo(new BigDecimal(originMoneyTemp)) == 0) {
                originMoneyTxt.setVisibility(View.INVISIBLE);
                tvDiscount.setVisibility(View.GONE);
            } else {
                // The discount badge appears only when the stored "ratio" preference is non-empty
                // and PriceUtils.comparePrecent accepts the percentage that
                // PriceUtils.exceptPercent derives from the two prices.
                String ratio = PreferencesHelper.find("ratio", "");
                String startPercent = PriceUtils.exceptPercent(originMoneyTemp, moneyTemp) + "%";
                if (!TextUtils.isEmpty(ratio) && PriceUtils.comparePrecent(startPercent, ratio)) {
                    tvDiscount.setVisibility(View.VISIBLE);
                    tvDiscount.setText("-" + startPercent);
                } else {
                    originMoneyTxt.setVisibility(View.INVISIBLE);
                    tvDiscount.setVisibility(View.GONE);
                }
                // This runs after the inner branch, so whenever the prices differ the original
                // price ends up visible, whichever branch ran.
                originMoneyTxt.setVisibility(View.VISIBLE);

            }
            // New items never show the tag image; only the second-hand branch can show it.
            imgTag.setVisibility(View.GONE);
        }
        // Calling equals on the literal also handles a null channel. The channel badge shows the
        // fixed Constant.TOMTOP image, else the sales image URL when one is given, else nothing.
        if ("TOMTOP".equals(categoryDetail.getChannel())) {
            tomTop.setVisibility(View.VISIBLE);
            GlideUtils.displayTomtop(tomTop, Constant.TOMTOP);
        } else {
            if (!TextUtils.isEmpty(categoryDetail.getSalesImageUrl())) {
                tomTop.setVisibility(View.VISIBLE);
                GlideUtils.loadImage(tomTop, -1, categoryDetail.getSalesImageUrl());
            } else {
                tomTop.setVisibility(View.GONE);
            }
        }


        // Each tap builds its own DialogFactory, and both listeners close over it so they can
        // dismiss that same dialog.
        cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                final DialogFactory dialogFactory = new DialogFactory();
                dialogFactory.getCartCountDialog(mContext, categoryDetail, new DialogFactory.OnGoodAddListener() {
                    @Override
                    public void onItemAdd(CategoryDetail detail, final int count) {
                        // 添加到购物车
                        if (StringUtil.isEmpty(categoryDetail.getSecondhand())) {
                            // A new item is added with an empty relation id; the count comes from
                            // the dialog.
                            RequestUtils.addCart(categoryDetail.getId(), "", count, new HttpCallBack<String>() {
                                @Override
                                public void success(String its, String msg) {
                                    // The animation starts at the cart icon's window position and
                                    // ends at the stored location. The cast requires mContext to
                                    // be an Activity.
                                    if (location != null) {
                                        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                                        cart.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画效果的起点）

                                        ImageView ivCar = new ImageView(mContext);
                                        ivCar.setImageResource(R.drawable.home_cart);// 设置buyImg的图片
                                        new AniManager().setAnim((Activity) mContext, ivCar, startLocation, location);
                                    }
                                    // Both success and failure dismiss the dialog and post
                                    // "event_cart", so any subscribers refresh cart state whether
                                    // or not the add worked.
                                    dialogFactory.dismissDialog();
                                    EventBus.getDefault().post(new AnyEventType("event_cart"));
                                }

                                @Override
                                public boolean failure(int code, String msg) {
                                    dialogFactory.dismissDialog();
                                    EventBus.getDefault().post(new AnyEventType("event_cart"));
                                    // After the cleanup, failure handling is delegated to
                                    // HttpCallBack, and its result is returned.
                                    return super.failure(code, msg);
                                }

                            });
                        } else {
                            // A used item is added with its relation id, so the cart entry refers
                            // to that second-hand offer.
                            RequestUtils.addCart(categoryDetail.getId(), categoryDetail.getSecondhand().getRelationId(), count, new HttpCallBack<String>() {
                                @Override
                                public void success(String its, String msg) {
                                    if (location != null) {
                                        int[] startLocation = new int[2];// 一个整型数组，用来存储按钮的在屏幕的X、Y坐标
                                        cart.getLocationInWindow(startLocation);// 这是获取购买按钮的在屏幕的X、Y坐标（这也是动画效果的起点）

                                        ImageView ivCar = new ImageView(mContext);
                                        ivCar.setImageResource(R.drawable.home_cart);// 设置buyImg的图片
                                        new AniManager().setAnim((Activity) mContext, ivCar, startLocation, location);
                                    }
                                    dialogFactory.dismissDialog();
                                    EventBus.getDefault().post(new AnyEventType("event_cart"));
                                }

                                @Override
                                public boolean failure(int code, String msg) {
                                    dialogFactory.dismissDialog();
                                    EventBus.getDefault().post(new AnyEventType("event_cart"));
                                    return super.failure(code, msg);
                                }
                            });
                        }

                    }
                }, new DialogFactory.OnGoodAddListener() {
                    @Override
                    public void onItemAdd(CategoryDetail categoryDetail, int count) {
                        // Buy-now needs a logged-in user; otherwise the login screen opens and the
                        // dialog stays open. This listener reads its own categoryDetail parameter,
                        // which shadows the adapter item.
                        if (UserLogic.isLogin()) {
                            // 立即购买
                            if (StringUtil.isEmpty(categoryDetail.getSecondhand())) {
                                NavigationHelper.getInstance().startOrderSubmit(categoryDetail.getId(), "", count);
                            } else {
                                NavigationHelper.getInstance().startOrderSubmit(categoryDetail.getId(), categoryDetail.getSecondhand().getRelationId(), count);
                            }
                            dialogFactory.dismissDialog();
                        } else {
                            NavigationHelper.getInstance().startLoginActivity();
                        }

                    }
                });
            }
        });

        // Tapping the cell opens the goods detail; used items also pass their relation id.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (!StringUtil.isEmpty(categoryDetail.getSecondhand())) {
                    // 二手
                    NavigationHelper.getInstance().startGoodDetail(categoryDetail.getId(), categoryDetail.getSecondhand().getRelationId());
                } else {
                    NavigationHelper.getInstance().startGoodDetail(categoryDetail.getId());
                }
            }
        });


        // Odd positions are right-hand cells of a two-column row, paired with position - 1. For
        // example, at position 5 with first visible position 2, the left neighbour is item 4 at
        // child index 2.
        if (position > 0 && position % 2 == 1) {
            // getChildAt takes a child index, not an adapter position, so the first visible
            // position is subtracted to find the child for position - 1.
            View leftItem = parent.getChildAt(position - 1 - ((AbsListView) parent).getFirstVisiblePosition());
            CategoryDetail leftCategoryDetail = getItem(position - 1);

            // Right without installment and left with it: the right cell is raised to 312 dp, the
            // left cell's lowest installment height.
            if (TextUtils.isEmpty(categoryDetail.getAeonInstallmentLowestAmount()) && !TextUtils.isEmpty(leftCategoryDetail.getAeonInstallmentLowestAmount())) {//右边无 ， 左边有
                convertView.setLayoutParams(new AbsListView.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(312.00)));
            } else if (!TextUtils.isEmpty(categoryDetail.getAeonInstallmentLowestAmount()) && TextUtils.isEmpty(leftCategoryDetail.getAeonInstallmentLowestAmount())) {//右边有 ， 左边无
                // 左边的条目可能尚未作为子视图存在
                if (leftItem != null) {
                    // The left cell is raised to 312 dp, and the right keeps its own 312 or 315
                    // dp.
                    leftItem.setLayoutParams(new AbsListView.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(312.00)));
                }
            }
        }

        return convertView;
    }

    /**
     * Returns the animation target last given to setLocation, or null if none was set.
     */
    public int[] getLocation() {
        return location;
    }

    /**
     * The array is stored as given and read when an add-to-cart succeeds, so later changes to its
     * contents move the target.
     */
    public void setLocation(int[] location) {
        this.location = location;
    }

    // 将字符串中的strong 转换成默认粗体，需要自定义的strong的情况 改为 mystrong

    private String judgeHasStrong(String originStr) {
        String strong = "strong";
        if (!TextUtils.isEmpty(originStr)) {
            if (originStr.contains("<" + strong)) {
                return originStr.replaceAll(strong, "my" + strong);
            }
        }
        return originStr;
    }
}
