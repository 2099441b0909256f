/*
 * Shows one order's details. onCreate reads the order id from the intent, and initView requests
 * that order. The success callback then fills every section: products (grouped per shipment when
 * logistics entries exist, otherwise one flat list), totals, address, pay and delivery types, and
 * status-specific texts. The fetched order and its address are kept in the fields order and addr,
 * which updateLocation, updatePrice and the click handlers read later. The handlers need that
 * callback to have run first. Cancel, delete and finish each go through a confirmation dialog and
 * a server call, then post an EventBus event so other screens can react; only cancel also closes
 * this screen.
 */
package com.lorvivan.mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.AddressShowAdapter;
import com.lorvivan.mall.adapter.OrderDetailAdapter;
import com.lorvivan.mall.adapter.OrderDetailAdapterV2;
import com.lorvivan.mall.adapter.PriceAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.Logistics;
import com.lorvivan.mall.entity.OrderChild;
import com.lorvivan.mall.entity.OrderProduct;
import com.lorvivan.mall.entity.OrderShip;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.entity.TomtopParent;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.FaceUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.utils.ShopAddressUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_detail)
public class OrderDetailActivity extends BusinessBaseActivity {


    /**
     * Gets its layout manager at the end of initView and an AddressShowAdapter in updateLocation;
     * it is hidden when the address has no street.
     */
    @ViewInject(R.id.address_info)
    private RecyclerView rvAddressInfo;//商城地址和用户地址
    /**
     * Titled as the pick-up location for SHOP orders and as the delivery location otherwise.
     */
    @ViewInject(R.id.order_submit_location_title)
    private TextView tvLocationTitle;//地址标题
    @ViewInject(R.id.order_detail_time)
    private TextView mOrderTime;

    /**
     * Made visible only for TOPUP orders, whose hotline number arrives from a second request.
     */
    @ViewInject(R.id.order_submit_customer_service_hotline)
    private ViewGroup order_submit_customer_service_hotline;


    /**
     * Shown only for orders with status WR whose ship type is not SHOP and whose pay type is COD.
     */
    @ViewInject(R.id.order_detail_cod_parent)
    private ViewGroup mCodParent;

    @ViewInject(R.id.order_detail_cod_4)
    private TextView mCod4;

    /**
     * Filled with the contact mobile for SHOP orders in status WP or WR.
     */
    @ViewInject(R.id.order_detail_tip_3)
    private TextView mTip3;

    /**
     * Its text is set for SHOP orders in status WP, but it is hidden in that case and also for
     * SHOP orders in WR.
     */
    @ViewInject(R.id.order_detail_tip_4)
    private TextView mTip4;

    /**
     * 订单数据
     */
    private OrderV2 order;

    /**
     * Used only on the flat-list path, when the order has no logistics entries.
     */
    private OrderDetailAdapter mAdapter;

    /**
     * Created in onCreate before initView, so the response callback can inflate one row per
     * shipment.
     */
    private LayoutInflater mInflater;

    /**
     * 商品展示列表
     */
    @ViewInject(R.id.order_submit_display)
    private ListView mDisplay;


    /**
     * 按物流分组展示的商品列表
     */
    @ViewInject(R.id.order_submit_parent)
    private LinearLayout mDisplayParent;


    /**
     * 状态父级
     */
    @ViewInject(R.id.order_detail_state_parent)
    private ViewGroup mStatusParent;
    /**
     * Clicks on this view are handled by orderShip.
     */
    @ViewInject(R.id.order_ship)
    private LinearLayout order_ship;
    @ViewInject(R.id.shipDetails)
    private TextView shipDetails;//物流查看
    @ViewInject(R.id.shipName)
    private TextView shipName;//物流名称
    /**
     * Every branch of the status switch hides this view; only the shipName or shipDetails text
     * differs between branches.
     */
    @ViewInject(R.id.shipType)
    private LinearLayout shipType;//物流类型

    @ViewInject(R.id.order_detail_tip_1)
    private TextView mTip1;

    /**
     * One shared view for the whole page, so when several shipment rows exist, the last row with a
     * non-null status decides whether it is shown and where its click goes.
     */
    @ViewInject(R.id.logistics_view)
    private View logisticsView;//查看物流布局

    /**
     * 线条
     */
    @ViewInject(R.id.order_detail_line)
    private View mLine;
    /**
     * 订单id
     */
    private String id = "";


    /**
     * Set to the hotline label, a fixed prefix and the number from the hotline request.
     */
    @ViewInject(R.id.customer_service_hotline)//客服热线
    private TextView customer_service_hotline;


    /**
     * 地址信息
     */
    @ViewInject(R.id.order_submit_shipping_address)
    private FrameLayout order_submit_shipping_address;

    /**
     * Shows the name of the first entry in orderShips, or of the single orderShip when that list
     * is empty.
     */
    @ViewInject(R.id.tv_logistics_name)
    private TextView tvLogisticsName;//物流名称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base class's onCreate runs first, so the injected views and mContext are ready
        // before they are used below.
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.order_detail_title);
        // getStringExtra returns null when the extra is absent, which replaces the "" default; the
        // value is passed to the request as is.
        id = getIntent().getStringExtra("extra_order_detail");

        // Must exist before the request is issued in initView, because the asynchronous callback
        // inflates rows with it.
        mInflater = LayoutInflater.from(mContext);
        initView();
    }


    //初始化界面
    @Override
    public void initView() {
        // The request is asynchronous. Everything inside success runs when the response arrives,
        // while the layout-manager call at the end of initView runs at once.
        RequestUtils.queryOrderDetail(id, new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 object, String extra) {
                // Stored in a field because updateLocation, updatePrice and all the click handlers
                // read it after this callback.
                order = object;

                //初始化地址数据
                if (order == null) {
                    // A null body leaves every view in its layout default, with no toast.
                    return;
                }
                // Must be set before updateLocation runs further down, which reads addr.
                addr = order.getAddress();

                Log.e("OrderDetail", order.getId() + "");
                Log.e("OrderDetail", order.getRemark() + "  " + order.getVirtua());

                // 物流
                if (order.getLogistics() != null && order.getLogistics().size() > 0) {
                    // The two product displays are exclusive: either one row per shipment in
                    // mDisplayParent, or the flat mDisplay list.
                    mDisplay.setVisibility(View.GONE);
                    mDisplayParent.setVisibility(View.VISIBLE);
                    // Clears rows left from an earlier fill so shipments are not duplicated.
                    mDisplayParent.removeAllViews();
                    // 仅第一项隐藏分隔线
                    boolean flag = true;
                    // Each logistics entry becomes one inflated row holding its image, index,
                    // time, status and products.
                    for (int i = 0; i < order.getLogistics().size(); i++) {
                        Logistics logistics = order.getLogistics().get(i);
                        // Inflating with a null parent drops the item root's own layout params;
                        // the row gets default params when added to mDisplayParent.
                        View view = mInflater.inflate(R.layout.item_logistics, null);
                        ImageView img = (ImageView) view.findViewById(R.id.order_avator);
                        TextView index = (TextView) view.findViewById(R.id.order_index);
                        TextView time = (TextView) view.findViewById(R.id.order_time);
                        LinearLayout copy = (LinearLayout) view.findViewById(R.id.copy);
                        // The listener captures this row's index view, so each row copies its own
                        // index text.
                        copy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ClipboardManager c = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                                c.setPrimaryClip(ClipData.newPlainText("text", index.getText().toString()));
                                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
                            }
                        });
                        View line = view.findViewById(R.id.order_line);
                        // flag is true only on the first iteration, so only the first row hides
                        // its separator line.
                        if (flag) {
                            line.setVisibility(View.GONE);
                            flag = false;
                        } else {
                            line.setVisibility(View.VISIBLE);
                        }
                        TextView status = (TextView) view.findViewById(R.id.order_status);
                        ImageView order_status_img = (ImageView) view.findViewById(R.id.order_status_img);
                        LinearLayout order_status_bt = (LinearLayout) view.findViewById(R.id.order_status_bt);
                        time.setText(logistics.getDatetime());
                        index.setText(logistics.getIndex());
                        // INVISIBLE keeps the status text's space in the row while hiding it for
                        // TOPUP orders.
                        if ("TOPUP".equals(order.getVirtua())) {
                            status.setVisibility(View.INVISIBLE);
                        }
                        status.setText(logistics.getStatus_text());
                        if (logistics.getStatus() != null) {
                            // Because && binds tighter than ||, this holds when the ship type is
                            // LOGISTICS and the status is WR, or when the status is FINISH
                            // whatever the ship type. For example, SHOP with FINISH shows the
                            // view, and SHOP with WR hides it.
                            if (order.getShipType().equals("LOGISTICS") && logistics.getStatus().equals("WR") || logistics.getStatus().equals("FINISH")) {
                                logisticsView.setVisibility(View.VISIBLE);
                                // A non-empty orderShips list takes priority over the single
                                // orderShip.
                                if (order.getOrderShips() != null && order.getOrderShips().size() > 0) {
                                    tvLogisticsName.setText(order.getOrderShips().get(0).getName());
                                    //查看物流
                                    logisticsView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (order.getOrderShips() != null) {
                                                // The whole ship list is passed to the tracking
                                                // screen as JSON.
                                                NavigationHelper.getInstance().startLogisticsTrackingActivity(GsonUtil.toJson(order.getOrderShips()));
                                            }
                                        }
                                    });
                                } else if (order.getOrderShip() != null) {
                                    tvLogisticsName.setText(order.getOrderShip().getName());
                                    //查看物流
                                    logisticsView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (order.getOrderShip() != null) {
                                                // The single ship is wrapped in a list so the
                                                // tracking screen gets the same JSON array shape as
                                                // in the branch above.
                                                List<OrderShip> list = new ArrayList<>();
                                                list.add(order.getOrderShip());
                                                NavigationHelper.getInstance().startLogisticsTrackingActivity(GsonUtil.toJson(list));
                                            }
                                        }
                                    });
                                }
                            } else {
                                logisticsView.setVisibility(View.GONE);
                            }
                        } else {
                            // With no status, only the status icon is hidden; logisticsView keeps
                            // whatever an earlier row set.
                            order_status_img.setVisibility(View.GONE);
                        }
                        RecyclerView display = (RecyclerView) view.findViewById(R.id.order_display);
                        // Joins shipment products to order products by coreProductItemId and keeps
                        // only NORMAL and SALES items. For example, a shipment holding items A
                        // (NORMAL) and B (any other type), in an order with A, B and C, yields a
                        // list with only A. Matching order products with the same id each add an
                        // entry.
                        List<OrderProduct> displaySort = new ArrayList<OrderProduct>();
                        for (int j = 0; j < logistics.getProducts().size(); j++) {
                            for (int k = 0; k < order.getProducts().size(); k++) {
                                // A fresh list for each pairing, so every display product holds
                                // its own copy of the matched order product's children.
                                List<OrderChild> childList = new ArrayList<>();
                                if (logistics.getProducts().get(j).getCoreProductItemId().equals(order.getProducts().get(k).getCoreProductItemId())) {
                                    if (logistics.getProducts().get(j).getProductItemType().equals("NORMAL") || logistics.getProducts().get(j).getProductItemType().equals("SALES")) {
                                        if (!StringUtil.isEmpty(order.getProducts().get(k).getChild())) {
                                            for (int p = 0; p < order.getProducts().get(k).getChild().size(); p++) {
                                                childList.add(order.getProducts().get(k).getChild().get(p));
                                            }
                                        }
                                        // Every field comes from the shipment product; only the
                                        // child list comes from the matched order product.
                                        OrderProduct product = new OrderProduct(logistics.getProducts().get(j).getProductItemName(),
                                                logistics.getProducts().get(j).getProductItemHint(), logistics.getProducts().get(j).getCoreProductItemId(),
                                                logistics.getProducts().get(j).getPrice(), logistics.getProducts().get(j).getCount(),
                                                logistics.getProducts().get(j).getImage(), childList, logistics.getProducts().get(j).getRelationId(),
                                                logistics.getProducts().get(j).getSecondhandMobile(), logistics.getProducts().get(j).getProductItemType(),
                                                logistics.getProducts().get(j).getCoreOrderProductItemId(), logistics.getProducts().get(j).getParentId(), logistics.getProducts().get(j).getItemHintListRich());
                                        displaySort.add(product);
                                    }
                                }
                            }

                        }

                        Log.e("OrderDetail", order.getRemark() + "  适配器：" + order.getVirtua());
                        display.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                        // The adapter receives both the filtered display list and this shipment's
                        // raw product list.
                        OrderDetailAdapterV2 adapter = new OrderDetailAdapterV2(mActivity, displaySort, order.getLogistics().get(i).getProducts());
                        // TOPUP orders switch the adapter to its name/money and recharge-phone
                        // display.
                        if ("TOPUP".equals(order.getVirtua())) {
                            adapter.setNameMoney(true);
                            adapter.setRechargePhone(true);
                        }
                        display.setAdapter(adapter);
                        display.setHasFixedSize(true);
                        // With nested scrolling off, the inner list does not scroll on its own
                        // inside the page; setHasFixedSize tells the RecyclerView that adapter
                        // changes will not alter its size.
                        display.setNestedScrollingEnabled(false);
                        GlideUtils.loadImage(img, logistics.getImage());
                        mDisplayParent.addView(view);
                    }
                } else {
                    // Flat mode, used when the order has no logistics entries.
                    mDisplay.setVisibility(View.VISIBLE);
                    mDisplayParent.setVisibility(View.GONE);
                    Log.e("OrderDetail2", order.getRemark() + "  适配器：" + order.getVirtua());
                    mAdapter = new OrderDetailAdapter(mActivity, order.getProducts(), null);
                    if ("TOPUP".equals(order.getVirtua())) {
                        mAdapter.setNameMoney(true);
                    }
                    mDisplay.setAdapter(mAdapter);
                    // Routing by order kind. With an empty virtua value, or any value other than
                    // TOPUP, the goods detail opens. TOPUP orders in status WP go to payment and
                    // all others go to the recharge page. The goods detail is opened only when the
                    // product's relationId is empty.
                    mDisplay.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view,
                                                int position, long id) {
                            //topup 订单：待付款进入支付，否则进入充值页
                            if (StringUtil.isEmpty(order.getVirtua())) {
                                OrderProduct product = (OrderProduct) parent.getItemAtPosition(position);
                                if (StringUtil.isEmpty(product.getRelationId())) {
                                    NavigationHelper.getInstance().startGoodDetail(product.getCoreProductItemId(), product.getRelationId());
                                }
                            } else if (order.getVirtua().equals("TOPUP")) {
                                if (order.getStatus().equals("WP")) {
                                    // The OrderSubmit is built from the order's id, amount, count,
                                    // products and address, and the ship type is passed along to
                                    // payment.
                                    NavigationHelper.getInstance().startPayment(new OrderSubmit(order.getId(),
                                            order.getAmount(), order.getProductCount(), order.getProducts(), order.getAddress()), order.getShipType());
                                } else {
                                    NavigationHelper.getInstance().startChargePhoneKess(order.getRemark(), order.getAmount());
                                }

                            } else {
                                OrderProduct product = (OrderProduct) parent.getItemAtPosition(position);
                                if (StringUtil.isEmpty(product.getRelationId())) {
                                    NavigationHelper.getInstance().startGoodDetail(product.getCoreProductItemId(), product.getRelationId());
                                }
                            }
                        }
                    });
                }

                // A count above one picks the plural total string. If converting the count throws,
                // for example because it is null or not numeric, the catch falls back to the
                // singular string. For example, "3" uses desc_2, "1" uses desc, and "abc" uses
                // desc.
                try {
                    if (Double.valueOf(order.getProductCount()) > 1) {
                        // The format receives the product count as argument 0 and "$" plus the
                        // formatted product amount as argument 1, then renders the result as HTML.
                        mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc_2), order.getProductCount(), "$" + (StringUtil.getDFString(order.getProductamount() + "")))));
                    } else {
                        mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc), order.getProductCount(), "$" + (StringUtil.getDFString(order.getProductamount() + "")))));
                    }
                } catch (Exception e) {
                    mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc), order.getProductCount(), "$" + (StringUtil.getDFString(order.getProductamount() + "")))));
                }

                // Runs after order and addr are set, because it reads both.
                updateLocation();
                mOrderSN.setText(order.getExtendId());

                mOrderTime.setText(order.getCreateTime());

                // Any pay type other than the three listed, including null, shows the COD text.
                if ("ONLINE".equals(order.getPayType())) {
                    mType.setText(getString(R.string.order_pay_type_online));
                } else if ("CASH".equals(order.getPayType())) {
                    mType.setText(getString(R.string.order_pay_type_store));
                } else if ("INSTALLMENT".equals(order.getPayType())) {
                    mType.setText(getString(R.string.order_pay_type_installment));
                } else {
                    mType.setText(getString(R.string.order_pay_type_cod));
                }

                // A non-empty pay type name from the server overrides the mapped text.
                if (order.getPay() != null && !TextUtils.isEmpty(order.getPay().getType())) {
                    mType.setText(order.getPay().getType());
                }

                // Only SHOP shows the store delivery text; every other ship type shows online
                // delivery.
                if ("SHOP".equals(order.getShipType())) {
                    mDeliverType.setText(getString(R.string.order_deliver_type_store));
                } else {
                    mDeliverType.setText(getString(R.string.order_deliver_type_online));
                }

                // The real amount is formatted by PriceUtils and inserted into an HTML string.
                mReal.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_detail_real), PriceUtils.getFormatPrice(order.getAmount() + ""))));

                // TOPUP orders hide the address and delivery type and show the hotline instead;
                // the status switch below can make mDeliverType visible again.
                if (!StringUtil.isEmpty(order.getVirtua()) && order.getVirtua().equals("TOPUP")) {
                    order_submit_shipping_address.setVisibility(View.GONE);
                    order_submit_customer_service_hotline.setVisibility(View.VISIBLE);
                    mDeliverType.setVisibility(View.GONE);
                    //查询客服热线
                    RequestUtils.queryTomtop(new HttpCallBack<TomtopParent>() {
                        @Override
                        public void success(TomtopParent tomtopParent, String extra) {
                            if (tomtopParent != null) {
                                customer_service_hotline.setText(getString(R.string.customer_service_hotline) + "+855 " + tomtopParent.getCustomerService());
                            }
                        }
                    });
                }
                // A status other than the four cases leaves mDesc at its layout default.
                switch (order.getStatus()) {
                    //待付款
                    case "WP":
                        mDesc.setText(mContext.getString(R.string.order_state_wp));
                        mStatusParent.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                        // SHOP orders paid by anything but ONLINE or INSTALLMENT get the store
                        // description in place of the pending-payment one.
                        if ("SHOP".equals(order.getShipType())
                                && !order.getPayType().equals("ONLINE") && !order.getPayType().equals("INSTALLMENT")) {
                            mDesc.setText(mContext.getString(R.string.order_state_wr_shop)); //取代待付款描述
                            // Reads order.getAddress() directly, so this step expects the order to
                            // have an address.
                            mTip3.setText(MessageFormat.format(getString(R.string.order_store_tip_3), order.getAddress().getContactMobile()));
                            mTip4.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_store_tip_4), PriceUtils.getFormatPrice(order.getAmount() + ""))));
                            // The text is set on the line above, but the view is then hidden.
                            mTip4.setVisibility(View.GONE);
                        }

                        break;
                    //待配送
                    case "WR":
                        // Default text for WR; the SHOP branch replaces it.
                        mDesc.setText(mContext.getString(R.string.order_state_wr));
                        if ("SHOP".equals(order.getShipType())) {
                            mDesc.setText(mContext.getString(R.string.order_state_deliver_shop));
                            mTip3.setText(MessageFormat.format(getString(R.string.order_store_tip_3), order.getAddress().getContactMobile()));

                            mTip1.setVisibility(View.GONE);
                            mTip4.setVisibility(View.GONE);

                        } else if ("COD".equals(order.getPayType())) {
                            mCodParent.setVisibility(View.VISIBLE);
                            mCod4.setText(getString(R.string.order_store_cod_3) + ":" + PriceUtils.getFormatPrice(order.getAmount() + ""));

                        }
                        // Shown for every WR order, including TOPUP orders, which had it hidden
                        // above.
                        mDeliverType.setVisibility(View.VISIBLE);

                        // shipType is hidden in both branches. A LOGISTICS order shows the ship
                        // name, or a fixed placeholder in shipDetails when there is no orderShip.
                        if (order.getShipType().equals("LOGISTICS")) {
                            shipType.setVisibility(View.GONE);
                            //物流名
                            if (order.getOrderShip() != null) {
                                shipName.setText("" + order.getOrderShip().getName());
                            } else {
                                shipType.setVisibility(View.GONE);
                                shipDetails.setText("暂无物流信息");
                            }
                        } else {
                            shipType.setVisibility(View.GONE);
                        }
                        break;
                    // For FINISH, the ship name is filled for LOGISTICS and SHOP orders when an
                    // orderShip exists.
                    case "FINISH":
                        mDesc.setText(mContext.getString(R.string.order_state_finish));
                        //物流名
                        if (order.getShipType().equals("LOGISTICS") || order.getShipType().equals("SHOP")) {
                            shipType.setVisibility(View.GONE);
                            if (order.getOrderShip() != null) {
                                shipName.setText("" + order.getOrderShip().getName());
                            }
                        } else {
                            shipType.setVisibility(View.GONE);
                        }
                        break;
                    case "CANCEL":
                        // CANCEL only changes the description text.
                        mDesc.setText(mContext.getString(R.string.order_state_cancel));
                        break;
                }
                // Runs after the status switch, once the order is fully read.
                updatePrice(); //更新价格金额
                // Logs a content-view event with value 1 each time the order fills the page.
                FaceUtils.loggerEvent("fb_mobile_content_view", 1);

            }

            @Override
            public boolean failure(int code, String message) {
                // Shows the empty-order toast, then hands the failure to the base callback and
                // returns its result.
                AppUtil.showToast(R.string.order_empty);
                return super.failure(code, message);
            }
        });
        // Runs right after the request is issued and before its response, so the list has a layout
        // manager when updateLocation sets its adapter.
        rvAddressInfo.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * 更新价格
     */
    private void updatePrice() {
        // A null price list leaves mPriceDisplay without an adapter; otherwise each call builds a
        // new adapter.
        if (order.getPricelist() != null) {
            mPriceAdapter = new PriceAdapter(mContext, order.getPricelist());
            mPriceDisplay.setAdapter(mPriceAdapter);
        }
    }

    /**
     * 更新地址
     */
    private void updateLocation() {
        // A missing address or street hides the address list and skips all the address texts.
        if (addr == null || addr.getStreet() == null) {
            rvAddressInfo.setVisibility(View.GONE);
        } else {
            rvAddressInfo.setVisibility(View.VISIBLE);
            mLocationAddrName.setText(GoodUtils.getStreet(addr));
            // The name and phone are shown only when both are present; otherwise both views are
            // hidden.
            if (addr.getContactName() != null && addr.getContactMobile() != null) {
                mLocationUserName.setText(addr.getContactName());
                mLocationPhone.setText("Tel:" + addr.getContactMobile());
            } else {
                mLocationUserName.setVisibility(View.GONE);
                mLocationPhone.setVisibility(View.GONE);
            }
            // Only this part depends on order; the null check lets the address texts fill even
            // without an order.
            if (order != null) {
                if ("SHOP".equals(order.getShipType())) {
                    // SHOP orders list the shop's addresses from ShopAddressUtil instead of the
                    // user's address.
                    AddressShowAdapter addressShowAdapter = new AddressShowAdapter(ShopAddressUtil.addressShowInfoList());
                    rvAddressInfo.setAdapter(addressShowAdapter);
                    tvLocationTitle.setText(getString(R.string.order_deliver_put_location));
                } else {
                    AddressShowAdapter addressShowAdapter = new AddressShowAdapter(ShopAddressUtil.getUserAddressList(addr, mActivity));
                    rvAddressInfo.setAdapter(addressShowAdapter);
                    tvLocationTitle.setText(getString(R.string.order_deliver_get_location));
                }
            }
        }

    }

    /**
     * Shows the order's extendId, the same value orderCopy puts on the clipboard.
     */
    @ViewInject(R.id.order_detail_sn)
    private TextView mOrderSN;

    @ViewInject(R.id.order_detail_real_price)
    private TextView mReal;

    @ViewInject(R.id.order_detail_price_display)
    private ListView mPriceDisplay;

    @ViewInject(R.id.order_detail_deliver_type)
    private TextView mDeliverType;

    /**
     * Set in the success callback to the product count and product total.
     */
    @ViewInject(R.id.order_submit_total_desc)
    private TextView mTotalDesc;

    /**
     * Set by the status switch.
     */
    @ViewInject(R.id.order_detail_desc)
    private TextView mDesc;

    @ViewInject(R.id.order_detail_pay)
    private TextView mPay;

    @ViewInject(R.id.order_submit_add_position)
    private TextView mSetLocation;

    /**
     * Set from the pay type mapping, then possibly overridden by the server's pay type name.
     */
    @ViewInject(R.id.order_detail_pay_type)
    private TextView mType;

    @ViewInject(R.id.order_detail_cancel)
    private TextView mCancel;

    @ViewInject(R.id.order_detail_confirm)
    private TextView mConfirm;

    @ViewInject(R.id.order_detail_again)
    private TextView mAgain;

    @ViewInject(R.id.order_detail_delete)
    private TextView mDelete;

    @ViewInject(R.id.order_detail_store_parent)
    private ViewGroup mStoreParent;

    @ViewInject(R.id.order_detail_user_name)
    private TextView mLocationUserName;

    @ViewInject(R.id.order_detail_user_phone)
    private TextView mLocationPhone;

    @ViewInject(R.id.order_submit_location_parent)
    private ViewGroup mLocationParent;

    @ViewInject(R.id.order_detail_addr_name)
    private TextView mLocationAddrName;

    /**
     * Set in the success callback and read only by updateLocation.
     */
    private AddressItem addr;

    /**
     * Replaced on each updatePrice call that has a price list.
     */
    private PriceAdapter mPriceAdapter;


    /**
     * Opens the shipment screen by the ship's core order id; nothing happens when the order has no
     * orderShip. The order must already be loaded.
     */
    @Event(value = {R.id.order_ship})
    private void orderShip(View view) {
        if (order.getOrderShip() != null) {
            NavigationHelper.getInstance().startOrderShip(order.getOrderShip().getCoreOrderId());
        }
    }

    /**
     * Copies the extendId shown in mOrderSN and shows a copied toast.
     */
    @Event(value = {R.id.order_detail_copy})
    private void orderCopy(View view) {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", order.getExtendId()));
        TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_copy_success, getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
    }

    /**
     * Cancels only after the dialog is confirmed and the order has a non-empty id; on failure, the
     * server's message is shown as a toast.
     */
    @Event(value = {R.id.order_detail_cancel})
    private void cancelOrderAction(View view) {
        CommonDialogView.showMsgStyle2(getString(R.string.order_cancel), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                if (order != null && !TextUtils.isEmpty(order.getId())) {
                    RequestUtils.orderCancel(order.getId(), new HttpCallBack<String>() {
                        @Override
                        public void success(String object, String extra) {
                            // The event is posted before finish, so subscribers learn of the
                            // cancellation while this screen closes.
                            EventBus.getDefault().post(new AnyEventType("event_order_cancel"));
                            finish();
                        }

                        @Override
                        public boolean failure(int code, String message) {
                            showToast(message);
                            return super.failure(code, message);
                        }
                    });
                }
            }

            @Override
            public void doCancel() {

            }
        });
    }

    @Event(value = {R.id.order_detail_pay})
    private void payOrderAction(View view) {
        // Amount and count are turned into strings by concatenation before building the
        // OrderSubmit.
        NavigationHelper.getInstance().startPayment(new OrderSubmit(order.getId(), "" + order.getAmount(), "" + order.getProductCount(), order.getProducts(), order.getAddress()), order.getShipType());
    }

    /**
     * 删除此订单
     */
    @Event(value = {R.id.order_detail_delete})
    private void delOrderAction(View view) {
        // Deletes after confirmation and only when the order has a non-empty id; this screen stays
        // open afterwards.
        CommonDialogView.showMsgStyle2(getString(R.string.order_delete), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                if (order != null && !TextUtils.isEmpty(order.getId())) {
                    RequestUtils.orderDelete(order.getId(), new HttpCallBack<String>() {
                        @Override
                        public void success(String object, String extra) {
                            // Posts the same "event_order_cancel" name as cancelling, so
                            // subscribers cannot tell a delete from a cancel.
                            EventBus.getDefault().post(new AnyEventType("event_order_cancel"));
                        }

                        @Override
                        public boolean failure(int code, String message) {
                            showToast(message);
                            return super.failure(code, message);
                        }
                    });
                }
            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * 把此订单再次加入购物车
     */
    @Event(value = {R.id.order_detail_again})
    private void againOrderAction(View view) {
        // Passes the order id to the cart screen, which adds the order's products to the cart
        // again.
        NavigationHelper.getInstance().startCartActivity(order.getId());
    }

    /**
     * 完成订单
     */
    @Event(value = {R.id.order_detail_confirm})
    private void confirm(View view) {
        // Marks the order finished after confirmation and posts "event_order_confirm" on success;
        // this screen stays open, and failures show the server's message.
        CommonDialogView.showMsgStyle2(getString(R.string.order_deliver), new CommonDialogView.DialogClickListener() {
            @Override
            public void doConfirm() {
                if (order != null && !TextUtils.isEmpty(order.getId())) {
                    RequestUtils.orderFinish(order.getId(), new HttpCallBack<String>() {
                        @Override
                        public void success(String object, String extra) {
                            EventBus.getDefault().post(new AnyEventType("event_order_confirm"));

                        }

                        @Override
                        public boolean failure(int code, String message) {
                            showToast(message);
                            return super.failure(code, message);
                        }
                    });
                }
            }

            @Override
            public void doCancel() {
            }
        });
    }


}
