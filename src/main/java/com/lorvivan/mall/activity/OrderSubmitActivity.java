/*
 * Drives the order-confirmation screen: it renders a server-supplied OrderSubmit (cart groups,
 * price lines, coupons, delivery and payment options, address, notices) and lets the user change
 * those choices. Every change goes through modifyOrder, which sends the current deliverType,
 * payType, address id, comment and coupon to the server. modifyOrder then replaces orderSubmit
 * with the response and calls initView again, so the whole screen is rebuilt from the server's
 * view of the order. initView finishes by copying the server's paytype and shiptype back into
 * payType and deliverType, so local picks only last until the next response. Results from the
 * address and coupon screens and AddressItem events on the main thread trigger the same refresh.
 * submit validates delivery type and address, finalizes the order, and forwards to the store or
 * payment screen based on the server-reported pay type.
 */
package com.lorvivan.mall.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.OrderSubmitAdapter;
import com.lorvivan.mall.adapter.PriceAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.CartGroup;
import com.lorvivan.mall.entity.Coupon;
import com.lorvivan.mall.entity.EasyReturn;
import com.lorvivan.mall.entity.LastOrder;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.Ship;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.PriceUtils;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.SwitchButton;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_submit)
public class OrderSubmitActivity extends BusinessBaseActivity {

    @ViewInject(R.id.order_submit_parent)
    private ViewGroup mGroupParent;
    @ViewInject(R.id.order_submit_location_parent)
    private ViewGroup mLocationParent;
    @ViewInject(R.id.order_submit_add_position)
    private TextView mSetLocation;
    @ViewInject(R.id.order_submit_price_display)
    private ListView mPriceDisplay;
    @ViewInject(R.id.order_submit_integral)
    private SwitchButton mSelect;
    @ViewInject(R.id.order_submit_amount)
    private TextView mAmount;
    @ViewInject(R.id.order_submit_online_avator)
    private ImageView mAvator;
    @ViewInject(R.id.order_submit_select_deliver)
    private NestedRadioLayout mDeliver;
    @ViewInject(R.id.order_submit_coupon_parent)
    private ViewGroup mCouponParent;
    @ViewInject(R.id.order_submit_coupon)
    private TextView mCoupon;
    @ViewInject(R.id.order_submit_code)
    private TextView mCode;
    @ViewInject(R.id.order_submit_code_edit_parent)
    private ViewGroup mCodeEditParent;
    @ViewInject(R.id.order_submit_eidt_code)
    private EditText mEditCode;
    @ViewInject(R.id.order_submit_easyreturn_parent)
    private ViewGroup mEasyreturnParent;
    @ViewInject(R.id.order_submit_easyreturn_content)
    private TextView mEasyreturnContent;
    @ViewInject(R.id.order_submit_easyreturn_avator)
    private ImageView mEasyreturnAvator;
    @ViewInject(R.id.order_submit_comment)
    private EditText mComment;
    @ViewInject(R.id.order_submit_total_desc)
    private TextView mTotalDesc;
    @ViewInject(R.id.order_submit_pay_online)
    private NestedRadioLayout mPayonlie;
    @ViewInject(R.id.order_submit_select_store)
    private NestedRadioLayout mStore;
    /**
     * mStore is the store-pickup delivery option; mPayStore is the cash payment option.
     */
    @ViewInject(R.id.order_submit_pay_store)
    private NestedRadioLayout mPayStore;
    @ViewInject(R.id.order_submit_pay_cod)
    private NestedRadioLayout mPayCod;
    @ViewInject(R.id.order_detail_user_name)
    private TextView mLocationUserName;
    @ViewInject(R.id.order_detail_addr_name)
    private TextView mLocationAddrName;

    @ViewInject(R.id.order_submit_pay_parent)
    private ViewGroup mPayParent;

    @ViewInject(R.id.order_submit_pay_select)
    private NestedRadioGroup mPaySelect;
    @ViewInject(R.id.order_submit_pay_cod_content)
    private TextView mCodContent;

    @ViewInject(R.id.order_submit_pay_cod_cover)
    private View mCodCover;

    @ViewInject(R.id.order_submit_pay_store_cover)
    private View mStoreCover;

    @ViewInject(R.id.order_submit_pay_online_cover)
    private View mOnlineCover;

    @ViewInject(R.id.order_submit_deliver_select)
    private NestedRadioGroup mDeliverSelect;
    @ViewInject(R.id.order_submit_location_title)
    private TextView mDeliverTitle;
    @ViewInject(R.id.order_submit_location_all_parent)
    private ViewGroup mLocationAllParent;

    @ViewInject(R.id.order_submit_deliver_parent)
    private ViewGroup mDeliverPaernt;
    @ViewInject(R.id.cart_payment_flipper)
    private ViewFlipper mFlipper;
    @ViewInject(R.id.cart_payment_notice_parent)
    private ViewGroup mNoticeParent;
    private PriceAdapter mPriceAdapter;
    private OrderSubmitAdapter mAdapter;
    /**
     * Current order snapshot. It is first read from the launching Intent and replaced wholesale by
     * each successful modifyOrder response.
     */
    private OrderSubmit orderSubmit;
    /**
     * Selected delivery address. It is seeded from the order, and replaced by the address-list
     * result or by a matching AddressItem event. Null means no address yet, which blocks submit.
     */
    private AddressItem addr;
    /**
     * Coupon sent with modifyOrder. initView overwrites it only when the order carries a first
     * coupon, so a coupon picked on the coupon screen survives a response without one.
     */
    private Coupon coupon;
    /**
     * Payment key sent to the server ("ONLINE", "CASH" or "COD"). Radio taps set it, but the end
     * of initView resets it to the order's paytype, which may be empty or null.
     */
    private String payType = "ONLINE";
    /**
     * Delivery key ("SHOP" or "LOGISTICS"). An empty value means the user has not chosen yet, and
     * submit refuses to proceed.
     */
    private String deliverType = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.order_submit_title);
        // The order must arrive as a Parcelable under this key. If it is missing, initView's first
        // dereference throws and the outer catch leaves the screen mostly unpopulated.
        orderSubmit = getIntent().getParcelableExtra("extra_order_submit");
        initView();
    }

    @Override
    public void initView() {
        // initView runs on every refresh, not just once. Each list it fills is cleared first
        // (group parent here, flipper later), so repeated calls do not stack duplicate rows.
        super.initView();
        try {
            if (orderSubmit != null) {
                addr = orderSubmit.getAddress();
            }

            // Only a non-null first coupon replaces the field. Otherwise the previously chosen
            // coupon is kept.
            if (orderSubmit != null && orderSubmit.getFirstCoupon() != null) {
                coupon = orderSubmit.getFirstCoupon();
            }
            List<CartGroup> group = orderSubmit.getGroup();
            LayoutInflater layoutInflater = LayoutInflater.from(mActivity);
            // Clearing before re-inflating keeps one card per cart group after each modifyOrder
            // round trip.
            mGroupParent.removeAllViews();
            for (CartGroup cart : group) {
                // Each cart group gets its own inflated card with a nested ListView and its own
                // OrderSubmitAdapter over that group's items.
                View view = layoutInflater.inflate(R.layout.view_cart, null);
                ListView display = (ListView) view.findViewById(R.id.cart_display);
                TextView name = (TextView) view.findViewById(R.id.cart_name);
                ImageView avator = (ImageView) view.findViewById(R.id.cart_avator);
                TextView content = (TextView) view.findViewById(R.id.cart_content);
                name.setText(cart.getTitle());
                content.setText(cart.getDetail());
                GlideUtils.loadImage(avator, R.drawable.place_holder_cate_top, cart.getImage());
                display.setAdapter(new OrderSubmitAdapter(mActivity, cart.getList()));
                mGroupParent.addView(view);
            }

            mAmount.setText(orderSubmit.getTotalprice());

            try {
                // The count arrives as a string. "3" parses to 3.0 > 1 and picks the plural text.
                // "1" picks the singular text. A null or non-numeric value such as "" throws, and
                // the catch below falls back to the singular text.
                if (Double.valueOf(orderSubmit.getTotalcount()) > 1) {
                    mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc_2), orderSubmit.getTotalcount(), PriceUtils.getFormatPrice(orderSubmit.getProductprice()))));

                } else {
                    mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc), orderSubmit.getTotalcount(), PriceUtils.getFormatPrice(orderSubmit.getProductprice()))));
                }
            } catch (Exception e) {
                mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc), orderSubmit.getTotalcount(), PriceUtils.getFormatPrice(orderSubmit.getProductprice()))));
            }


            // These helpers run before deliverType is reassigned at the end of initView, so
            // updateLocation sees the value from before this response. That is "" on the first
            // call, or the value the delivery listener just set.
            updateLocation();
            updatePrice();
            updateAvator();
            updateCoupon();

            updateEasyReturn();

            // The listener is re-attached on every initView. Any check change clears the orange
            // "missing choice" highlight that submit applies, reveals the address block, records
            // SHOP or LOGISTICS, and asks the server to recompute the order.
            mDeliverSelect.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                    mDeliverPaernt.setBackgroundResource(R.color.white);
                    mLocationAllParent.setVisibility(View.VISIBLE);
                    if (checkedId == R.id.order_submit_select_store) {
                        deliverType = "SHOP";
                        modifyOrder();
                    } else {
                        deliverType = "LOGISTICS";
                        modifyOrder();
                    }
                }
            });

            // Each delivery option is shown only if its name appears in the server's ship list. An
            // empty or null list hides the whole delivery selector.
            if (orderSubmit.getShiplist() != null && orderSubmit.getShiplist().size() > 0) {
                mDeliverSelect.setVisibility(View.VISIBLE);
                List<String> ships = new ArrayList<>();
                for (Ship ship : orderSubmit.getShiplist()) {
                    ships.add(ship.getName());
                }
                if (ships.contains("SHOP")) {
                    mStore.setVisibility(View.VISIBLE);
                } else {
                    mStore.setVisibility(View.GONE);
                }
                if (ships.contains("LOGISTICS")) {
                    mDeliver.setVisibility(View.VISIBLE);
                } else {
                    mDeliver.setVisibility(View.GONE);
                }
            } else {
                mDeliverSelect.setVisibility(View.GONE);
            }

            // An empty ship type clears the preselection so the user must pick. "SHOP" preselects
            // store pickup. Any other value checks mPayonlie.
            if (TextUtils.isEmpty(orderSubmit.getShiptype())) {
                mStore.setChecked(false);
                mPayonlie.setChecked(false);
            } else if ("SHOP".equals(orderSubmit.getShiptype())) {
                mStore.setChecked(true);
            } else {
                mPayonlie.setChecked(true);
            }

            // When the pay list is empty or null, the whole payment section is hidden.
            if (orderSubmit.getPaylist() != null && orderSubmit.getPaylist().size() > 0) {
                mPayParent.setVisibility(View.VISIBLE);
                Map<String, Ship> payMap = new HashMap<>();
                // Names go into a map, so a later entry with the same name replaces an earlier
                // one. The COD description label is overwritten on each pass, so it ends up
                // reflecting only the last entry in the list, and it is hidden when that entry's
                // desc is empty.
                for (Ship ship : orderSubmit.getPaylist()) {
                    payMap.put(ship.getName(), ship);
                    if (!TextUtils.isEmpty(ship.getDesc())) {
                        mCodContent.setVisibility(View.VISIBLE);
                        mCodContent.setText(ship.getDesc());
                    } else {
                        mCodContent.setVisibility(View.GONE);
                    }
                }
                // Each option present in the map is shown and passed to invaliateShip, which
                // decides whether its disabled cover appears. Absent options are hidden.
                if (payMap.get("ONLINE") != null) {
                    mPayonlie.setVisibility(View.VISIBLE);
                    Ship online = payMap.get("ONLINE");
                    invaliateShip(mOnlineCover, online);
                } else {
                    mPayonlie.setVisibility(View.GONE);
                }
                if (payMap.get("COD") != null) {
                    mPayCod.setVisibility(View.VISIBLE);
                    Ship cod = payMap.get("COD");
                    invaliateShip(mCodCover, cod);
                } else {
                    mPayCod.setVisibility(View.GONE);
                }
                if (payMap.get("CASH") != null) {
                    mPayStore.setVisibility(View.VISIBLE);
                    Ship cash = payMap.get("CASH");
                    invaliateShip(mStoreCover, cash);
                } else {
                    mPayStore.setVisibility(View.GONE);
                }
            } else {
                mPayParent.setVisibility(View.GONE);
            }
            // The checked payment option mirrors the order's paytype. Any non-empty value other
            // than ONLINE or CASH is treated as COD.
            if (TextUtils.isEmpty(orderSubmit.getPaytype())) {
                mPayonlie.setChecked(false);
                mPayStore.setChecked(false);
                mPayCod.setChecked(false);
            } else if ("ONLINE".equals(orderSubmit.getPaytype())) {
                mPayonlie.setChecked(true);
                mPayStore.setChecked(false);
                mPayCod.setChecked(false);
            } else if ("CASH".equals(orderSubmit.getPaytype())) {
                mPayonlie.setChecked(false);
                mPayStore.setChecked(true);
                mPayCod.setChecked(false);
            } else {
                mPayonlie.setChecked(false);
                mPayStore.setChecked(false);
                mPayCod.setChecked(true);
            }

            if (!TextUtils.isEmpty(orderSubmit.getTip()))
                TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.dialog_fail, orderSubmit.getTip(), 1).show();
            // Local selections are replaced by the server's values here. Whatever the user picked
            // is only kept if the server echoes it back.
            payType = orderSubmit.getPaytype();
            deliverType = orderSubmit.getShiptype();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // This sits outside the try, so the notice area is refreshed even when rendering above
        // failed partway.
        initPushUpViewFlipper();
    }

    // A disabled payment option is covered; tapping the cover explains why and offers to edit the address.
    private void invaliateShip(View cover, final Ship ship) {
        // An option counts as disabled only when its enable flag, trimmed, equals "0". Any other
        // value, including " 1 ", hides the cover.
        if (ship != null && "0".equals(ship.getEnable().trim())) {
            cover.setVisibility(View.VISIBLE);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialogView.showOrderSubmit(ship.getMsgtitle(), ship.getMsgtext(), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            // Confirming switches to COD and opens the address editor. With an
                            // existing address this happens only for the COD option. With no
                            // address it happens for any disabled option and opens a blank editor.
                            // A disabled non-COD option with an address set does nothing on
                            // confirm.
                            if (addr != null && ship != null && "COD".equals(ship.getName())) {
                                payType = "COD";
                                NavigationHelper.getInstance().startAdrEdit(addr);
                            } else if (addr == null) {
                                payType = "COD";
                                NavigationHelper.getInstance().startAdrEdit();
                            }
                        }

                        @Override
                        public void doCancel() {

                        }
                    });
                }
            });
        } else {
            cover.setVisibility(View.GONE);
        }
    }

    private void updateEasyReturn() {
        // The easy-return row appears only when the order carries that object. Tapping it shows
        // its title and text in a dialog with no click listener.
        if (orderSubmit.getEasyreturn() != null) {
            final EasyReturn easyreturn = orderSubmit.getEasyreturn();
            mEasyreturnParent.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(mEasyreturnAvator, R.drawable.place_holder_detail, easyreturn.getImage());
            mEasyreturnContent.setText(easyreturn.getMsgtitle());
            mEasyreturnParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialogView.showOrderSubmit(easyreturn.getMsgtitle(), easyreturn.getMsgtext(), null);
                }
            });
        } else {
            mEasyreturnParent.setVisibility(View.GONE);
        }
    }

    private void updateCoupon() {
        // With zero available coupons the entry is disabled and shows a "none" label. Otherwise it
        // shows the count, for example 2 becomes the coupons_count text with 2 filled in.
        if (orderSubmit.getCouponcount() == 0) {
            mCoupon.setEnabled(false);
            mCoupon.setText(R.string.coupons_none);
        } else {
            mCoupon.setEnabled(true);
            mCoupon.setText(MessageFormat.format(getString(R.string.coupons_count), orderSubmit.getCouponcount()));
        }

        // An applied coupon id plus a known coupon overrides the count text. The coupon's title is
        // preferred, and its name is used when the title is empty.
        if (!TextUtils.isEmpty(orderSubmit.getCouponid()) && coupon != null) {
            mCoupon.setEnabled(true);
            mCoupon.setText(TextUtils.isEmpty(coupon.getTitle()) ? coupon.getName() : coupon.getTitle());
        }
        if (orderSubmit.getCouponCodeModel() != null) {
            mCode.setText(orderSubmit.getCouponCodeModel().getCouponCode());
        }
    }

    private void updateAvator() {
        // Fetches a list of image URLs and shows only the first one. An empty list leaves the
        // avatar unchanged.
        RequestUtils.orderAvator(new HttpCallBack<List<String>>() {
            @Override
            public void success(List<String> bean, String message) {
                if (bean.size() > 0) {
                    String url = bean.get(0);
                    GlideUtils.loadImageInside(mAvator, url);
                }
            }
        });
    }

    @Event({R.id.order_submit_pay_online, R.id.order_submit_pay_store, R.id.order_submit_pay_cod})
    private void payMethod(View view) {
        // The view argument is ignored. The type is read from whichever layout the radio group
        // reports as checked, and anything that is neither online nor store counts as COD.
        if (mPaySelect.getCheckedRadioLayoutId() == R.id.order_submit_pay_online) {
            payType = "ONLINE";
        } else if (mPaySelect.getCheckedRadioLayoutId() == R.id.order_submit_pay_store) {
            payType = "CASH";
        } else {
            payType = "COD";
        }
        modifyOrder();
    }


    @Event(value = R.id.order_submit_coupon)
    private void couponSelect(View view) {
        // The current coupon is passed along so the selection screen can mark it. The chosen
        // coupon comes back through onActivityResult with request code 2.
        NavigationHelper.getInstance().startCouponsSelect(orderSubmit.getId(), coupon);
    }


    private void updatePrice() {
        // Without a price list, the previous adapter, if any, stays on the ListView.
        if (orderSubmit.getPricelist() != null) {
            mPriceAdapter = new PriceAdapter(mContext, orderSubmit.getPricelist());
            mPriceDisplay.setAdapter(mPriceAdapter);
        }
    }

    @Event(value = R.id.order_submit_add_position)
    private void address(View view) {
        NavigationHelper.getInstance().startAdrListForResult("extra_adr_type_select");
    }

    @Event(value = R.id.order_submit_location_parent)
    private void locationParent(View view) {
        // Address changes are ignored for store pickup, so tapping the location block does nothing
        // while SHOP is selected.
        if ("SHOP".equals(deliverType)) {
            return;
        }
        NavigationHelper.getInstance().startAdrListForResult("extra_adr_type_select");
    }

    @Event(value = R.id.order_submit_online)
    private void submit(View view) {
        // The code is sent as typed, without trimming, unlike codeSubmit which trims before
        // validating.
        String couponCode = mEditCode.getText().toString();
        // Delivery type is checked first. When it is missing, the delivery block gets an orange
        // background that the delivery listener clears on the next selection.
        if (TextUtils.isEmpty(deliverType)) {
            showToast(R.string.order_deliver_type_empty);
            mDeliverPaernt.setBackgroundResource(R.drawable.bg_orange_3);
            return;
        }
        if (addr == null) {
            showToast(R.string.order_submit_addr_empty);
            return;
        }
        // The coupon id sent here comes from the order snapshot, while modifyOrder sends the
        // locally held coupon's id.
        RequestUtils.orderFinish(orderSubmit.getId(), deliverType, payType, addr == null ? "" : addr.getId(), mComment.getText().toString(), orderSubmit.getCouponid(), couponCode, new HttpCallBack<LastOrder>() {
            @Override
            public void success(LastOrder bean, String message) {
                // The cart event is posted before navigating so other screens listening for
                // "event_cart" can refresh.
                EventBus.getDefault().post(new AnyEventType("event_cart"));
                // The next screen is chosen from the order's paytype, not the local payType. CASH
                // and COD go to the store screen with that key, and anything else goes to payment
                // with the delivery type. Every branch records the new order id as the pay id and
                // closes this screen.
                if ("CASH".equals(orderSubmit.getPaytype())) {
                    orderSubmit.setPayId(bean.getId());
                    NavigationHelper.getInstance().startStore(orderSubmit, "CASH");
                    finish();
                } else if ("COD".equals(orderSubmit.getPaytype())) {
                    orderSubmit.setPayId(bean.getId());
                    NavigationHelper.getInstance().startStore(orderSubmit, "COD");
                    finish();
                } else {
                    orderSubmit.setPayId(bean.getId());
                    NavigationHelper.getInstance().startPayment(orderSubmit, deliverType);
                    finish();
                }
            }

            @Override
            public boolean failure(int code, String content) {
                showToast(content);
                return super.failure(code, content);
            }
        });
    }

    @Event(value = R.id.order_submit_code)
    private void code(View view) {
        // Toggles the coupon-code input. The collapsed state shows a plus icon and the expanded
        // state a minus icon.
        if (mCodeEditParent.getVisibility() == View.VISIBLE) {
            Drawable drawable = getResources().getDrawable(R.drawable.coupons_plus);
            // setCompoundDrawables draws nothing unless bounds are set, so bounds are taken from
            // the drawable's minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCode.setCompoundDrawables(null, null, drawable, null);
            mCodeEditParent.setVisibility(View.GONE);
        } else {
            Drawable drawable = getResources().getDrawable(R.drawable.coupons_reduce);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCode.setCompoundDrawables(null, null, drawable, null);
            mCodeEditParent.setVisibility(View.VISIBLE);
        }
    }

    @Event(value = R.id.order_submit_code_submit)
    private void codeSubmit(View view) {
        // Whitespace-only input counts as empty and only shows the hint toast.
        String code = mEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.coupons_code_hint);
            return;
        }

        RequestUtils.couponcode(orderSubmit.getId(), code, new HttpCallBack<Coupon>() {
            @Override
            public void success(Coupon bean, String message) {
                // A valid code is applied by reloading the whole order through modifyOrder, and
                // the input panel is collapsed back to the plus icon.
                modifyOrder();
                Drawable drawable = getResources().getDrawable(R.drawable.coupons_plus);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, drawable, null);
                mCodeEditParent.setVisibility(View.GONE);
                showToast(R.string.coupons_code_succ);
            }

            @Override
            public boolean failure(int code, String content) {
                showToast(content);
                return super.failure(code, content);
            }
        });

    }


    @Event(value = R.id.order_submit_select_default)
    private void adrSelect(View view) {
        // Both fine and coarse location are requested. The map opens only if the listener reports
        // them granted, and otherwise a long toast explains why location is needed.
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionListener() {
            @Override
            public void onGranted() {
                NavigationHelper.getInstance().startMapActivity();
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                showLongToast(R.string.map_location_permission);
            }
        });
    }

    private void modifyOrder() {
        // A missing coupon or address is sent as an empty string rather than null.
        String couponid = coupon == null ? "" : coupon.getId();
        String couponCode = mEditCode.getText().toString();
        RequestUtils.orderModify(orderSubmit.getId(), deliverType, payType, addr == null ? "" : addr.getId(), mComment.getText().toString(), couponid, couponCode, new HttpCallBack<OrderSubmit>() {
            @Override
            public void success(OrderSubmit bean, String message) {
                // The response becomes the new source of truth, and initView re-renders everything
                // from it, including resetting payType and deliverType.
                orderSubmit = bean;
                initView();
            }

            @Override
            public boolean failure(int code, String content) {
                showToast(content);
                return super.failure(code, content);
            }
        });
    }

    private void updateLocation() {
        // The title asks for a delivery address for LOGISTICS and a pickup location otherwise,
        // including while deliverType is still empty.
        if ("LOGISTICS".equals(deliverType)) {
            mDeliverTitle.setText(R.string.order_deliver_put_location);
        } else {
            mDeliverTitle.setText(R.string.order_deliver_get_location);
        }
        // The address card appears only when an address with a street exists. Otherwise the "add
        // address" prompt is shown. The contact line is set only when both name and phone are
        // present.
        if (addr != null && addr.getStreet() != null) {
            mLocationParent.setVisibility(View.VISIBLE);
            mSetLocation.setVisibility(View.GONE);
            mLocationAddrName.setText(GoodUtils.getStreet(addr));
            if (addr.getContactName() != null && addr.getContactPhone() != null) {
                mLocationUserName.setText(addr.getContactName() + "  " + addr.getContactPhone());
            }
        } else {
            mSetLocation.setVisibility(View.VISIBLE);
            mLocationParent.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the address list and 2 is the coupon screen. Every OK result triggers
        // a server refresh, even when no address extra came back. A null Intent makes the first
        // access throw, and the catch logs it, so no refresh happens.
        if (resultCode == Activity.RESULT_OK) {
            try {
                if (requestCode == 1) {
                    if (data.hasExtra("address")) {
                        addr = data.getParcelableExtra("address");
                    }
                    modifyOrder();
                } else {
                    if (requestCode == 2) {
                        coupon = data.getParcelableExtra("coupon");
                    }
                    modifyOrder();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AddressItem item) {
        try {
            // An incoming address replaces the current one only when it has the same non-empty id,
            // or when no address is set yet. Events for other addresses are ignored.
            if (item != null && addr != null && !TextUtils.isEmpty(item.getId()) && item.getId().equals(addr.getId())) {
                addr = item;
                modifyOrder();
            } else if (item != null && addr == null) {
                addr = item;
                modifyOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPushUpViewFlipper() {
        mFlipper.removeAllViews();
        // The notice text gets three leading spaces before being parsed as HTML. The inflated root
        // is cast to TextView, so item_text_view must have a TextView as its root.
        if (orderSubmit != null && !TextUtils.isEmpty(orderSubmit.getInfo())) {
            mNoticeParent.setVisibility(View.VISIBLE);
            View noticeView = View.inflate(mActivity, R.layout.item_text_view, null);
            ((TextView) noticeView).setText(Html.fromHtml("   " + orderSubmit.getInfo()));
            mFlipper.addView(noticeView);
        } else {
            mNoticeParent.setVisibility(View.GONE);
        }
    }
}
