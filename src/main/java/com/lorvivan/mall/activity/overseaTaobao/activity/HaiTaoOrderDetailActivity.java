/*
 * Shows the detail screen for one overseas-shopping order, built from an order JSON passed in the
 * launching Intent. onCreate sets the title, then initData reads the extras, parses the JSON and
 * binds status, address, product groups, ids and amounts, and requestData then fetches logistics.
 * The isChild flag from the Intent decides two things: whether values come from the single
 * merchant order object or from the parent order and its merchant order list, and whether
 * logistics are requested at all. Tapping the order id or the customer code copies that text to
 * the clipboard.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaitaoOrderDetailLogisticsAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.TaoBaoOrderDetailBuyListAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoLogisticsEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoMerchantOrderObjectListDTO;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
import com.lorvivan.mall.adapter.AddressShowAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.ShopAddressUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Screen for one order's detail; the layout comes from the ContentView annotation, and each
 * ViewInject field below names a view in that layout.
 */
@ContentView(R.layout.activity_taobao_order_detail)
public class HaiTaoOrderDetailActivity extends BusinessBaseActivity {

    /**
     * Shows the translated status string, or an empty text when the status code matches none of
     * the known cases.
     */
    @ViewInject(R.id.tv_order_status)
    private TextView tvOrderStatus;
    @ViewInject(R.id.address_info)
    private RecyclerView rvAddressInfo;
    @ViewInject(R.id.order_submit_parent)
    private RecyclerView rvProduct;
    @ViewInject(R.id.tv_order_id)
    private TextView tvOrderId;
    @ViewInject(R.id.tv_order_time)
    private TextView tvOrderTime;
    @ViewInject(R.id.tv_pay_type)
    private TextView tvPayType;
    @ViewInject(R.id.tv_product_amount)
    private TextView tvProductAmount;
    @ViewInject(R.id.tv_service_fee)
    private TextView tvServiceFee;
    @ViewInject(R.id.tv_customer_code)
    private TextView tvCustomerIdCode;
    /**
     * Switched to the tracking text only after the logistics query returns at least one package.
     */
    @ViewInject(R.id.tv_logistics_status)
    private TextView tvLogistics;

    @ViewInject(R.id.paied_view)
    private View paiedView;
    @ViewInject(R.id.tv_preferential_hint)
    private TextView tvPreferntialHint;
    @ViewInject(R.id.tv_logistics_company)
    private TextView tvLogisticsCompany;
    @ViewInject(R.id.should_pay_amount)
    private TextView tvShouldPay;

    @ViewInject(R.id.tv_preferential_amount_hint)
    private TextView tvPreferentialAmountHint;

    @ViewInject(R.id.paid_amount)
    private TextView tvPaidAmount;
    /**
     * Hidden whenever the order carries an address.
     */
    @ViewInject(R.id.order_submit_add_position)
    private TextView mSetLocation;
    @ViewInject(R.id.belong_site_view)
    private View belongView;
    @ViewInject(R.id.tv_courier_fee)
    private TextView tvCourierFee;
    @ViewInject(R.id.preferential_view)
    private View preferentialView;
    @ViewInject(R.id.preferential_amount_view)
    private View preferentialAmountView;
    @ViewInject(R.id.tv_site_name)
    private TextView tvSiteName;
    @ViewInject(R.id.tv_preferential_hint_left)
    private TextView tvPreferntialLeftHint;

    /**
     * Gets a click handler only when exactly one package is returned.
     */
    @ViewInject(R.id.logistics_parent_view)
    private View logisticsParentView;
    /**
     * Filled only when more than one package is returned.
     */
    @ViewInject(R.id.rv_logistics_detail)
    private RecyclerView rvLogistics;
    /**
     * Made visible only for orders with several packages.
     */
    @ViewInject(R.id.tv_more_package_hint)
    private TextView tvMorePackageHint;

    /**
     * Parsed from the Intent JSON; if parsing yields null, bindOrderDetailData binds nothing and
     * the layout's defaults stay on screen.
     */
    private HaiTaoOrderDetailEntity orderDetailEntity;
    /**
     * Read from the "is_child" extra and false when absent; it selects child or parent data and
     * gates the logistics request.
     */
    private boolean isChild;
    /**
     * Read from the "order_id" extra; it is sent to the logistics query and passed on to the
     * logistics detail screen.
     */
    private String orderId;

    /**
     * Sets the title, then runs initData before requestData, because requestData reads isChild and
     * orderId, which initData fills from the Intent.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.order_submit_add_particulars));
        initData();
        requestData();
    }


    /**
     * Reads the three Intent extras, parses the order JSON and binds it at once. The address
     * list's layout manager is set after bindOrderDetailData has given it an adapter; a
     * RecyclerView lays out no rows until it has a layout manager, so the address rows appear once
     * this line runs.
     */
    @Override
    protected void initData() {
        super.initData();
        String orderJson = getIntent().getStringExtra("haitao_order_json");
        isChild = getIntent().getBooleanExtra("is_child", false);
        orderId = getIntent().getStringExtra("order_id");
        orderDetailEntity = (HaiTaoOrderDetailEntity) GsonUtil.parseGson(orderJson, HaiTaoOrderDetailEntity.class);
        bindOrderDetailData();
        rvAddressInfo.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Only child orders query logistics, so for a parent order this does nothing. On success with
     * one package, the whole logistics area opens that package's detail; with several packages,
     * the list is filled and each row opens its own package. A null or empty result leaves the
     * screen unchanged.
     */
    @Override
    public void requestData() {
        if (isChild) {
            RequestUtils.queryHaiTaoOrderLogistics(orderId, new HttpCallBack<HaiTaoLogisticsEntity>() {
                @Override
                public void success(HaiTaoLogisticsEntity result, String message) {
                    if (result != null && result.getLogistics() != null && result.getLogistics().size() > 0) {
                        tvLogistics.setText(getString(R.string.haitao_logistics_tracking_text_2));
                        if (result.getLogistics().size() == 1) {
                            logisticsParentView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the bill code, the package serialised back to JSON,
                                    // the order id and the package's overseas logistics fee.
                                    NavigationHelper.getInstance().startHaiTaoOrderDetailLogistics(result.getLogistics().get(0).getBillCode(), GsonUtil.toJson(result.getLogistics().get(0)), orderId, result.getLogistics().get(0).getOverseasLogisticFee());
                                }
                            });
                        } else {
                            tvMorePackageHint.setVisibility(View.VISIBLE);
                            HaitaoOrderDetailLogisticsAdapter adapter = new HaitaoOrderDetailLogisticsAdapter(result.getLogistics(), new HaitaoOrderDetailLogisticsAdapter.OnItemClick() {
                                @Override
                                public void onItemClick(int position) {
                                    // The position indexes the same list that was given to the
                                    // adapter, so row n opens package n.
                                    NavigationHelper.getInstance().startHaiTaoOrderDetailLogistics(result.getLogistics().get(position).getBillCode(), GsonUtil.toJson(result.getLogistics().get(position)), orderId, result.getLogistics().get(position).getOverseasLogisticFee());
                                }
                            });
                            rvLogistics.setLayoutManager(new LinearLayoutManager(mActivity));
                            rvLogistics.setAdapter(adapter);
                        }
                    }
                }
            });
        }
    }

    /**
     * Bound through xUtils to clicks on the order id view. It copies whatever that view currently
     * shows, which stays as laid out if no id was bound, and then shows a success toast.
     */
    @Event(R.id.tv_order_id)
    private void copyOrderId(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(tvOrderId.getText().toString());
        TipsToast.makeToast(getApplication().getBaseContext(),
                R.drawable.share_copy_success, getString(R.string.bongloy_share_link_copy), Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the customer code only when it is non-empty, so tapping an empty code shows no toast.
     * The click is bound to tv_customer_number, while the text is read from the tv_customer_code
     * view.
     */
    @Event(R.id.tv_customer_number)
    private void copyCustomerIdClick(View view) {
        if (!TextUtil.isEmpty(tvCustomerIdCode.getText().toString())) {
            ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tvCustomerIdCode.getText().toString());
            TipsToast.makeToast(mContext, R.drawable.share_copy_success, mContext.getString(R.string.bongloy_share_link_copy), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fills every section from orderDetailEntity and does nothing when parsing gave null. Child
     * orders take status, id and amounts from the single merchant order object; parent orders take
     * them from the order and from the first entry of the merchant order list. Order time and pay
     * type come from the order in both cases. For example, a child order whose merchant status is
     * "WS" shows the to-be-shipped string, and any code outside the five cases shows an empty
     * status.
     */
    private void bindOrderDetailData() {
        if (orderDetailEntity != null) {
            String status = "";
            if (isChild) {

                if (orderDetailEntity.getMerchantOrderObject() != null) {
                    status = orderDetailEntity.getMerchantOrderObject().getStatus();
                    // The status code must be non-null here, because switching on a null String
                    // throws NullPointerException.
                    switch (status) {
                        case "WS":
                            status = getString(R.string.to_be_shipped);
                            break;
                        case "WR":
                            status = getString(R.string.order_state_wr);
                            break;
                        case "WP":
                            status = getString(R.string.order_state_wp);
                            break;
                        case "CANCEL":
                            status = getString(R.string.order_title_cancel);
                            break;
                        case "FINISH":
                            status = getString(R.string.order_title_complete);
                            break;
                        default:
                            status = "";
                            break;
                    }
                }
            } else {
                if (orderDetailEntity.getOrder() != null) {
                    status = orderDetailEntity.getOrder().getStatus();
                    // Same five-code mapping as the child branch, applied to the parent order's
                    // status.
                    switch (status) {
                        case "WS":
                            status = getString(R.string.to_be_shipped);
                            break;
                        case "WR":
                            status = getString(R.string.order_state_wr);
                            break;
                        case "WP":
                            status = getString(R.string.order_state_wp);
                            break;
                        case "CANCEL":
                            status = getString(R.string.order_title_cancel);
                            break;
                        case "FINISH":
                            status = getString(R.string.order_title_complete);
                            break;
                        default:
                            status = "";
                            break;
                    }
                }
            }
            tvOrderStatus.setText(status);
            if (orderDetailEntity.getOrderAddress() != null) {
                rvAddressInfo.setVisibility(View.VISIBLE);
                // Any exception while building the address rows is swallowed, which leaves the
                // list visible but without an adapter.
                try {
                    AddressShowAdapter shopAddressAdapter = new AddressShowAdapter(ShopAddressUtil.getUserAddressList(orderDetailEntity.getOrderAddress(), mActivity));
                    rvAddressInfo.setAdapter(shopAddressAdapter);
                } catch (Exception ignored) {
                }
                mSetLocation.setVisibility(View.GONE);
                // The site name is set only when a site code exists; otherwise the site name view
                // keeps its layout text.
                if (!TextUtils.isEmpty(orderDetailEntity.getOrderAddress().getZtoSiteCode())) {
                    tvSiteName.setText(orderDetailEntity.getOrderAddress().getZtoSiteName());
                }
            } else {
                rvAddressInfo.setVisibility(View.GONE);
            }
            // A child order shows one product group and a parent order shows every merchant group;
            // a parent with a null list shows an empty list.
            List<HaiTaoMerchantOrderObjectListDTO> list = new ArrayList<>();
            if (!isChild) {
                if (orderDetailEntity.getMerchantOrderObjectList() != null) {
                    list.addAll(orderDetailEntity.getMerchantOrderObjectList());
                }
            } else {
                list.add(orderDetailEntity.getMerchantOrderObject());
            }
            TaoBaoOrderDetailBuyListAdapter adapter = new TaoBaoOrderDetailBuyListAdapter(mActivity, list);
            rvProduct.setLayoutManager(new LinearLayoutManager(mActivity));
            rvProduct.setAdapter(adapter);
            tvLogisticsCompany.setText(orderDetailEntity.getLogisticsName());
            if (isChild) {
                if (orderDetailEntity.getMerchantOrderObject() != null) {
                    tvOrderId.setText(orderDetailEntity.getMerchantOrderObject().getExtendId());
                }
            } else {
                // A parent order shows the first merchant order's extend id as its order id; a
                // null or empty list leaves the view as laid out.
                if (orderDetailEntity.getMerchantOrderObjectList() != null && orderDetailEntity.getMerchantOrderObjectList().size() > 0) {
                    tvOrderId.setText(orderDetailEntity.getMerchantOrderObjectList().get(0).getExtendId());
                }
            }

            if (orderDetailEntity.getOrder() != null) {
                HaiTaoOrderDetailEntity.OrderDTO order = orderDetailEntity.getOrder();
                tvOrderTime.setText(order.getCreateTime());
                tvPayType.setText(order.getPayType());
            }
            if (isChild) {
                if (orderDetailEntity.getMerchantOrderObject() != null) {
                    HaiTaoMerchantOrderObjectListDTO listDTO = orderDetailEntity.getMerchantOrderObject();
                    HaiTaoOrderDetailEntity.OrderDTO order = orderDetailEntity.getOrder();
                    // Each amount is the currency string joined in front of the value by plain
                    // string concatenation, so a currency "USD" and an amount "12.50" show as
                    // "USD12.50".
                    tvProductAmount.setText(orderDetailEntity.getCurrency() + listDTO.getProductAmount());
                    tvServiceFee.setText(orderDetailEntity.getCurrency() + listDTO.getServiceFee());
                    tvPreferentialAmountHint.setText(orderDetailEntity.getCurrency() + listDTO.getCouponCodeAmount());
                    // The should-pay and paid views both show the same amount value.
                    tvShouldPay.setText(orderDetailEntity.getCurrency() + listDTO.getAmount());
                    tvPaidAmount.setText(orderDetailEntity.getCurrency() + listDTO.getAmount());
                    tvCourierFee.setText(orderDetailEntity.getCurrency() + listDTO.getShippingFee());
                }
            } else {
                if (orderDetailEntity.getOrder() != null) {
                    HaiTaoOrderDetailEntity.OrderDTO order = orderDetailEntity.getOrder();
                    // Same six fields as the child branch, read from the parent order instead.
                    tvProductAmount.setText(orderDetailEntity.getCurrency() + order.getProductAmount());
                    tvServiceFee.setText(orderDetailEntity.getCurrency() + order.getServiceFee());
                    tvShouldPay.setText(orderDetailEntity.getCurrency() + order.getAmount());
                    tvPaidAmount.setText(orderDetailEntity.getCurrency() + order.getAmount());
                    tvPreferentialAmountHint.setText(orderDetailEntity.getCurrency() + order.getCouponCodeAmount());
                    tvCourierFee.setText(orderDetailEntity.getCurrency() + order.getShippingFee());


                }
            }
            // The coupon views appear only when a coupon model exists. The discount label is
            // prepended to the coupon title, and only that label is coloured black. Because the
            // label starts the string, indexOf returns 0, so for a four-character label the span
            // covers characters 0 to 4 and the title keeps the view's own colour.
            if (orderDetailEntity.getCouponCodeModel() != null) {
                preferentialView.setVisibility(View.VISIBLE);
                preferentialAmountView.setVisibility(View.VISIBLE);
                String concat = getString(R.string.taobao_activity_discount) + orderDetailEntity.getCouponCodeModel().getTitle();
                int start = concat.indexOf(getString(R.string.taobao_activity_discount));
                int end = start + getString(R.string.taobao_activity_discount).length();
                SpannableString sp = new SpannableString(concat);
                sp.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvPreferntialLeftHint.setText(sp);
            } else {
                preferentialView.setVisibility(View.GONE);
                preferentialAmountView.setVisibility(View.GONE);
            }
        }

    }
}
