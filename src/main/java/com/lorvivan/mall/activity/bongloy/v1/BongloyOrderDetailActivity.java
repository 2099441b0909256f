/*
 * Shows one order's details, fetched by the id passed in the launching intent. onCreate reads the
 * id and then runs requestData; on success the callback fills the screen from the returned bean.
 * The product type picks one of two layouts: a card-opening order (card rows, shipping address,
 * opening fee, freight) or a top-up order (card number, top-up amount, fee). An optional HTML
 * fragment from the response goes into a WebView. The share and order-again buttons use the stored
 * id and the loaded bean.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.bongloy.CardInformation;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.StringUtil;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * title   bongloy - 订单详情
 */
@ContentView(R.layout.activity_bongloy_order_detail)
public class BongloyOrderDetailActivity extends BusinessBaseActivity {
    /**
     * Cleared and refilled on each successful response, with one inflated row per card in the
     * order's card list.
     */
    @ViewInject(R.id.card_info_parent)
    private LinearLayout cardInfoParent;  //卡列表
    @ViewInject(R.id.order_again)
    private TextView orderAgain;  //再来一单
    @ViewInject(R.id.order_share)
    private TextView orderShare;  //分享
    @ViewInject(R.id.tv_status)
    private TextView tvStatus;  //订单状态
    @ViewInject(R.id.ll_topup)
    private LinearLayout llTopup;  //充值view
    @ViewInject(R.id.ll_topup_2)
    private LinearLayout llTopup2;  //充值view
    @ViewInject(R.id.ll_open)
    private LinearLayout llOpen;  //开卡view
    @ViewInject(R.id.tv_order_type)
    private TextView tvOrderType;  //订单类型
    @ViewInject(R.id.img_icon)
    private ImageView imgIcon;  //订单类型icon
    @ViewInject(R.id.ll_card_no)
    private LinearLayout llCardNo;  //卡号view
    @ViewInject(R.id.tv_order_card_no)
    private TextView tvOrderCardNo;  //卡号
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;  //订单编号
    @ViewInject(R.id.tv_order_time)
    private TextView tvOrderTime;  //下单时间
    @ViewInject(R.id.tv_order_pay_type)
    private TextView tvOrderPayType;  //支付方式
    @ViewInject(R.id.tv_order_fee_open)
    private TextView tvOrderFeeOpen;  //开卡费用
    @ViewInject(R.id.tv_order_fare)
    private TextView tvOrderFare;  //运费
    @ViewInject(R.id.order_web)
    private WebView orderWeb;  //Web
    @ViewInject(R.id.tv_order_amount)
    private TextView tvOrderAmount;  //充值金额
    @ViewInject(R.id.tv_order_fee)
    private TextView tvOrderFee;  //手续费
    @ViewInject(R.id.tv_order_total_amount)
    private TextView tvOrderTotalAmount;  //总金额
    @ViewInject(R.id.tv_amount_title)
    private TextView tvAmountTitle;  //再支付替换标题
    @ViewInject(R.id.tv_user_name)
    private TextView tvUserName;    //名字
    @ViewInject(R.id.tv_address)
    private TextView tvAddress;                   //地址
    @ViewInject(R.id.v_address)
    private View vAddress;
    @ViewInject(R.id.ll_contact)
    private LinearLayout llContact;
    @ViewInject(R.id.tv_user_phone)
    private TextView tvUserPhone;     //电话
    @ViewInject(R.id.ll_address)
    private LinearLayout llAddress;

    /**
     * Set once in initView from the "bongloyOrderId" extra and passed unchanged to the detail
     * request and to sharing; it is null if the extra is absent.
     */
    private String bongloyOrderId;
    /**
     * Null until the first successful response, so orderAgain can tell whether data has loaded.
     */
    private BongloyOrderBean bongloyOrderBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // initView must run before requestData, because the request reads bongloyOrderId.
        initView();
        requestData();
    }

    @Override
    public void initView() {
        bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");
    }

    @Override
    public void requestData() {
        // Only the success callback is overridden here, so every view update below happens on a
        // successful response.
        RequestUtils.bongloyOrderDetail(bongloyOrderId, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean bongloyOrderBean, String info) {
                // Kept in the field so the order-again handler can read the card name and account
                // later.
                BongloyOrderDetailActivity.this.bongloyOrderBean = bongloyOrderBean;
                // Old card rows are removed first so that a repeated request does not stack
                // duplicate rows.
                BongloyOrderDetailActivity.this.cardInfoParent.removeAllViews();
                // Only the exact type "OPEN" selects the card-opening layout; any other type, null
                // included, falls through to the top-up layout.
                if ("OPEN".equals(bongloyOrderBean.getProductType())) {
                    //开卡
                    addCardListView(bongloyOrderBean.getCardList(), bongloyOrderBean.getStatus());
                    vAddress.setVisibility(View.VISIBLE);
                    llAddress.setVisibility(View.VISIBLE);
                    llOpen.setVisibility(View.VISIBLE);
                    llCardNo.setVisibility(View.GONE);
                    llTopup.setVisibility(View.GONE);
                    llTopup2.setVisibility(View.GONE);

                    // SHOP orders hide the address block that was just made visible.
                    if("SHOP".equals(bongloyOrderBean.getShipType())){
                        vAddress.setVisibility(View.GONE);
                        llAddress.setVisibility(View.GONE);
                    }
                    imgIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bongloy_order_open_icon));
                    tvOrderType.setText(mContext.getString(R.string.bongloy_order_detail_open_title));
                    AddressItem addressItem = bongloyOrderBean.getAddress();
                    // The basic address needs a street. The mobile number is preferred over the
                    // phone number, so an item with both shows "Tel:" plus the mobile.
                    if (addressItem != null && addressItem.getStreet()!=null) {
                        tvAddress.setText(GoodUtils.getStreet(bongloyOrderBean.getAddress()));
                        if (addressItem.getContactName()!=null){
                            tvUserName.setText(addressItem.getContactName());
                        }
                        if(addressItem.getContactMobile()!=null){
                            tvUserPhone.setText("Tel:"+addressItem.getContactMobile());
                        } else if(addressItem.getContactPhone()!=null){
                            tvUserPhone.setText("Tel:"+addressItem.getContactPhone());
                        }
                    }
                    // The international ship types overwrite the text set above. They use
                    // getAddress, the name and the mobile number instead of the street and contact
                    // fields. The logistics variant puts the country code in front, giving for
                    // example "+855 12345678".
                    if ("INTERNATIONAL".equals(bongloyOrderBean.getShipType()) && addressItem != null && addressItem.getAddress()!=null) {
                        tvAddress.setText(GoodUtils.getStreetAndInternet(bongloyOrderBean.getAddress()));
                        if (addressItem.getName()!=null){
                            tvUserName.setText(addressItem.getName());
                        }
                        if(addressItem.getMobile()!=null){
                            tvUserPhone.setText(addressItem.getMobile());
                        }
                    }else if ("LOGISTICS_INTERNATIONAL".equals(bongloyOrderBean.getShipType()) && addressItem != null && addressItem.getAddress()!=null) {
                        tvAddress.setText(GoodUtils.getBongloyStreet(bongloyOrderBean.getAddress()));
                        if (addressItem.getName()!=null){
                            tvUserName.setText(addressItem.getName());
                        }
                        if(addressItem.getMobile()!=null){
                            tvUserPhone.setText(addressItem.getCountryCode()+" "+addressItem.getMobile());
                        }
                    }
                    tvOrderNo.setText(bongloyOrderBean.getExtendId());
                    tvOrderTime.setText(bongloyOrderBean.getCreateTime());
                    tvOrderPayType.setText(bongloyOrderBean.getPayOrderPayType());
                    // Each amount is formatted by StringUtil.getDFString and given a "$" prefix.
                    tvOrderFeeOpen.setText("$" + StringUtil.getDFString(bongloyOrderBean.getUnitPriceAmount()));
                    tvOrderTotalAmount.setText("$" + StringUtil.getDFString(bongloyOrderBean.getAmount()));
                    tvOrderFare.setText("$" + StringUtil.getDFString(bongloyOrderBean.getFreight()));
                    // The regional title needs at least one physical card and an order that is not
                    // a SHOP order with an address. For example, with one PhysicalCard, ship type
                    // INTERNATIONAL and country code "+1", the other-region title is shown. With
                    // country code "+855" the 855 title is shown instead. With no address, or only
                    // virtual cards, the generic total title is used.
                    if (!isAllVirtually(bongloyOrderBean) && (bongloyOrderBean.getAddress() == null || !"SHOP".equals(bongloyOrderBean.getShipType()))) {
                        if (bongloyOrderBean != null && bongloyOrderBean.getAddress() != null) {
                            if ("+855".equals(bongloyOrderBean.getAddress().getCountryCode())) {
                                tvAmountTitle.setText(getString(R.string.bongloy_order_open_card_amount_855));
                            } else {
                                tvAmountTitle.setText(getString(R.string.bongloy_order_open_card_amount_other_region));
                            }
                        } else {
                            tvAmountTitle.setText(getString(R.string.bongloy_order_total_amount_2));
                        }
                    } else {
                        tvAmountTitle.setText(getString(R.string.bongloy_order_total_amount_2));
                    }
                } else {
                    //充值
                    vAddress.setVisibility(View.GONE);
                    llAddress.setVisibility(View.GONE);
                    llOpen.setVisibility(View.GONE);
                    llCardNo.setVisibility(View.VISIBLE);
                    llTopup.setVisibility(View.VISIBLE);
                    llTopup2.setVisibility(View.VISIBLE);
                    imgIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bongloy_order_recharge_icon));
                    tvOrderType.setText(mContext.getString(R.string.bongloy_order_detail_recharge_title));
                    // A switch on a String throws NullPointerException when the value is null, so
                    // the top-up status must be present. Unknown codes are shown raw by the
                    // default case.
                    switch (bongloyOrderBean.getStatus()) {
                        case "WC":
                            //待确认
                            tvStatus.setText(mContext.getString(R.string.bongloy_order_status_5));
                            break;
                        case "FINISH":
                            //已完成
                            tvStatus.setText(mContext.getString(R.string.bongloy_order_status_4));
                            break;
                        case "CANCEL":
                            //充值失败
                            tvStatus.setText(mContext.getString(R.string.bongloy_order_status_7));
                            break;
                        default:
                            tvStatus.setText(bongloyOrderBean.getStatus());
                    }
                    tvOrderNo.setText(bongloyOrderBean.getExtendId());
                    tvOrderTime.setText(bongloyOrderBean.getCreateTime());
                    tvOrderPayType.setText(bongloyOrderBean.getPayOrderPayType());
                    tvOrderCardNo.setText(bongloyOrderBean.getCardAccount());
                    tvOrderAmount.setText("$" + StringUtil.getDFString(bongloyOrderBean.getTopupAmount()));
                    tvOrderFee.setText("$" + StringUtil.getDFString(bongloyOrderBean.getFeeAmount()));
                    tvOrderTotalAmount.setText("$" + StringUtil.getDFString(bongloyOrderBean.getAmount()));
                }
                // The WebView is shown only for a non-empty HTML string, loaded with a null base
                // URL and JavaScript enabled. Otherwise its visibility is left as the layout set
                // it.
                if (!TextUtils.isEmpty(bongloyOrderBean.getHtml())) {
                    orderWeb.setVisibility(View.VISIBLE);
                    WebSettings webSettings = orderWeb.getSettings();
                    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    webSettings.setJavaScriptEnabled(true);
                    orderWeb.loadDataWithBaseURL(null, bongloyOrderBean.getHtml(), "text/html", "utf-8", null);
                }
            }
        });
    }

    /**
     * 是否全部是虚拟商品
     */
    private boolean isAllVirtually(BongloyOrderBean orderBean) {
        // Starts as true, so a null bean, a null list or an empty list all count as all virtual.
        // The result turns false at the first card whose type equals "PhysicalCard", and getType
        // is called on each card until then.
        boolean isVirtual = true;
        if (orderBean != null && orderBean.getCardList() != null) {
            for (int i = 0; i < orderBean.getCardList().size(); i++) {
                if (orderBean.getCardList().get(i).getType().equals("PhysicalCard")) {
                    isVirtual = false;
                    break;
                }
            }
        }
        return isVirtual;
    }

    /**
     * statue is the order status, not a per-card value. Every row writes the same text into the
     * shared tvStatus, so the label ends up the same as if it were set once. A null list returns
     * before any status is set.
     */
    private void addCardListView(List<CardInformation> cardList, String statue) {
        if (cardList == null) {
            return;
        }
        for (CardInformation cardInformation : cardList) {
            // The row is inflated with no parent and added to cardInfoParent after it is filled.
            View view = LayoutInflater.from(this).inflate(R.layout.item_bongloy_open_card_info, null);
            ImageView imgCard = view.findViewById(R.id.img_card);
            GlideUtils.loadImage(imgCard, cardInformation.getImageUrl(), R.drawable.place_holder_product);
            TextView tvCardFee = view.findViewById(R.id.tv_card_fee);
            // The unit price is joined as is, without the getDFString formatting used for the
            // order totals.
            tvCardFee.setText("$" + cardInformation.getUnitPrice());
            TextView tvCardDesc = view.findViewById(R.id.tv_card_desc);
            tvCardDesc.setText(cardInformation.getName());
            TextView tvCount = view.findViewById(R.id.tv_count);
            // The count prefix is count_2 only for FINISH; every other status, including unknown
            // codes, uses count_1. A null status throws here as in any String switch.
            switch (statue) {
                case "WA":
                    //待激活
                    tvStatus.setText(mContext.getString(R.string.bongloy_order_status_1));
                    // The label and the count are joined, so a count of 2 shows the count_1 text
                    // followed by "2".
                    tvCount.setText(mContext.getString(R.string.bongloy_order_open_count_1) + cardInformation.getCount());
                    break;
                case "WR":
                    //充值异常
                    tvStatus.setText(mContext.getString(R.string.bongloy_order_status_2));
                    tvCount.setText(mContext.getString(R.string.bongloy_order_open_count_1) + cardInformation.getCount());
                    break;
                case "WS":
                    //待开卡, 开卡成功-等待充值
                    tvStatus.setText(mContext.getString(R.string.bongloy_order_status_6));
                    tvCount.setText(mContext.getString(R.string.bongloy_order_open_count_1) + cardInformation.getCount());
                    break;
                case "WT":
                    //待处理
                    tvStatus.setText(mContext.getString(R.string.bongloy_order_status_3));
                    tvCount.setText(mContext.getString(R.string.bongloy_order_open_count_1) + cardInformation.getCount());
                    break;
                case "FINISH":
                    tvStatus.setText(mContext.getString(R.string.bongloy_order_status_4));
                    tvCount.setText(mContext.getString(R.string.bongloy_order_open_count_2) + cardInformation.getCount());
                    break;
                case "CANCEL":
                    tvStatus.setText(mContext.getString(R.string.bongloy_order_status_7));
                    tvCount.setText(mContext.getString(R.string.bongloy_order_open_count_1) + cardInformation.getCount());
                    break;
                default:
                    // Unknown status codes appear on screen unchanged.
                    tvStatus.setText(statue);
                    tvCount.setText(mContext.getString(R.string.bongloy_order_open_count_1) + cardInformation.getCount());
            }
            cardInfoParent.addView(view);
        }
    }

    @Event(value = R.id.order_share)
    private void orderShare(View view) {
        // Needs only the intent id, so sharing works even before the detail request returns.
        NavigationHelper.getInstance().startBongloyShare(bongloyOrderId);
    }

    @Event(value = R.id.order_again)
    private void orderAgain(View view) {
        // Needs the loaded bean; tapping before the request succeeds does nothing, because
        // bongloyOrderBean is still null.
        if (bongloyOrderBean == null) {
            return;
        }
        // Starts a recharge for the same card, using the name and account from the loaded order.
        NavigationHelper.getInstance().startBongloyRechargeCard(bongloyOrderBean.getCardName(), bongloyOrderBean.getCardAccount());
    }

}
