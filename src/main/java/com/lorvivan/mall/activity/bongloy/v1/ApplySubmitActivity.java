/*
 * Lets the user choose shop pickup or delivery for an order, pick a delivery address, see the fees
 * and then move on to payment. Each delivery choice and each returned address calls requestData,
 * which sends the order id, address id, remark, delivery type and count to the server and redraws
 * the amounts and location from the returned order. deliverType, addr and count are the state
 * shared by these steps. confirm needs a delivery type, and an address when the type is
 * "LOGISTICS". Close events on the event bus finish the screen, and one server error code posts
 * such an event itself.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GoodUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_apply_submit)
public class ApplySubmitActivity extends BusinessBaseActivity {

    private BongloyOrderBean orderSubmit;
    private String bongloyOrderId;

    @ViewInject(R.id.order_submit_select_store)
    private NestedRadioLayout mStore;

    @ViewInject(R.id.order_submit_select_deliver)
    private NestedRadioLayout mDeliver;

    @ViewInject(R.id.order_submit_location_title)
    private TextView mDeliverTitle;
    @ViewInject(R.id.img_arrow)
    private ImageView imgArrow;

    @ViewInject(R.id.order_submit_location_all_parent)
    private ViewGroup mLocationAllParent;
    @ViewInject(R.id.order_submit_location_parent)
    private ViewGroup mLocationParent;
    @ViewInject(R.id.order_detail_user_name)
    private TextView mLocationUserName;
    @ViewInject(R.id.order_detail_user_phone)
    private TextView mLocationUserPhone;
    @ViewInject(R.id.order_detail_addr_name)
    private TextView mLocationAddrName;
    @ViewInject(R.id.order_submit_add_position)
    private TextView mSetLocation;
    @ViewInject(R.id.order_submit_deliver_parent)
    private ViewGroup mDeliverPaernt;
    @ViewInject(R.id.order_submit_deliver_select)
    private NestedRadioGroup mDeliverSelect;

    @ViewInject(R.id.ll_amount)
    private LinearLayout llAmount;
    @ViewInject(R.id.ll_fare)
    private LinearLayout llFare;
    @ViewInject(R.id.tv_fee)
    private TextView tvFee;
    @ViewInject(R.id.tv_fare)
    private TextView tvFare;
    @ViewInject(R.id.tv_total)
    private TextView tvTotal;

    /**
     * Stays empty until a radio is checked; confirm treats empty as no choice made.
     */
    private String deliverType = "";
    /**
     * Sent with every modify request; nothing in this class assigns it again.
     */
    private String remark="";
    /**
     * Null until the server returns an address or one is picked; requestData sends "" as the id
     * while it is null.
     */
    private AddressItem addr;
    /**
     * Quantity chosen on the previous screen, sent unchanged with each modify request.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        initView();
    }

    @Override
    public void initView() {
        bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");
        // Falls back to 1 when the intent carries no count.
        count = getIntent().getIntExtra("count", 1);
        mDeliverSelect.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                // Any choice clears the orange highlight confirm may have set and reveals the
                // location and amount sections.
                mDeliverPaernt.setBackgroundResource(R.color.white);
                mLocationAllParent.setVisibility(View.VISIBLE);
                llAmount.setVisibility(View.VISIBLE);
                // Only the store radio maps to "SHOP"; any other checked id is treated as
                // "LOGISTICS".
                if (checkedId == R.id.order_submit_select_store) {
                    deliverType = "SHOP";
                    requestData();
                } else {
                    deliverType = "LOGISTICS";
                    requestData();
                }
            }
        });
    }

    @Override
    public void requestData() {
        // Each call re-sends the full current selection, so the server's reply always reflects the
        // latest type and address.
        RequestUtils.bongloyOrderModify(bongloyOrderId, addr != null ? addr.getId() : "", remark, deliverType, count, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean obj, String msg) {
                orderSubmit = obj;
                init();
            }

            @Override
            public boolean failure(int errorCode, String msg) {
                return super.failure(errorCode, msg);
            }

            @Override
            public void failure(String code, String message) {
                // Only this code is handled; it posts the close event, so this screen and any
                // other subscribed screens finish. Other codes do nothing here.
                if (code.equals("BONGLOY00020")) {
                    //pop to home
                    EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                }
            }
        });
    }

    @Event({R.id.confirm})
    private void confirm(View view) {
        // Without a type the user gets a toast and the choice area is outlined with the orange
        // background.
        if (TextUtils.isEmpty(deliverType)) {
            showToast(R.string.bongloy_apply_order_deliver_type_empty);
            mDeliverPaernt.setBackgroundResource(R.drawable.bg_orange_3);
            return;
        }
        // An address is required only for delivery; pickup proceeds without one.
        if ("LOGISTICS".equals(deliverType)) {
            if (addr == null) {
                showToast(mContext.getString(R.string.bongloy_apply_order_submit_add_position));
                return;
            }
        }
        // Only the order id is passed on, since type, address and count were already sent to the
        // server by requestData.
        NavigationHelper.getInstance().startBongloyApplyPay(bongloyOrderId);
    }

    private void init() {
        try {
            if (orderSubmit != null) {
                // The server's address replaces addr, so the reply, not the local pick, decides
                // what is shown and sent next.
                addr = orderSubmit.getAddress();
            }
            llAmount.setVisibility(View.VISIBLE);
            // If orderSubmit is null this getter call throws, and the catch leaves the views
            // unchanged.
            tvFee.setText("+$" + orderSubmit.getProductionPrice());
            tvFare.setText("+$" + orderSubmit.getFreight());
            tvTotal.setText("+$" + orderSubmit.getTotalPrice());
            updateLocation();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void updateLocation() {
        // Delivery shows the fare row and the arrow that marks the address as tappable; pickup
        // hides both.
        if ("LOGISTICS".equals(deliverType)) {
            mDeliverTitle.setText(R.string.bongloy_apply_order_deliver_put_location);
            llFare.setVisibility(View.VISIBLE);
            imgArrow.setVisibility(View.VISIBLE);
        } else {
            mDeliverTitle.setText(R.string.bongloy_apply_order_deliver_get_location);
            llFare.setVisibility(View.GONE);
            imgArrow.setVisibility(View.GONE);
        }
        // An address counts as present only when its street is non-null; otherwise the "add
        // address" prompt is shown instead.
        if (addr != null && addr.getStreet() != null) {
            mLocationParent.setVisibility(View.VISIBLE);
            mSetLocation.setVisibility(View.GONE);
            mLocationAddrName.setText(GoodUtils.getStreet(addr));
            // The phone view is shown or hidden together with the contact name, so a phone without
            // a name is not displayed.
            if (addr.getContactName() != null) {
                mLocationUserName.setText(addr.getContactName());
                mLocationUserName.setVisibility(View.VISIBLE);
                mLocationUserPhone.setVisibility(View.VISIBLE);
            } else {
                mLocationUserName.setVisibility(View.GONE);
                mLocationUserPhone.setVisibility(View.GONE);
            }
            if (addr.getContactMobile() != null) {
                //contact MOBILE first
                mLocationUserPhone.setText(addr.getContactMobile());
            } else if (addr.getContactPhone() != null) {
                mLocationUserPhone.setText(addr.getContactPhone());
            }
        } else {
            mSetLocation.setVisibility(View.VISIBLE);
            mLocationParent.setVisibility(View.GONE);
        }
    }

    @Event({R.id.order_submit_add_position})
    private void address(View view) {
        // The picked address comes back through onActivityResult, which handles request code 1.
        NavigationHelper.getInstance().startAdrListForResult("extra_adr_type_select");
    }

    @Event({R.id.order_submit_location_parent})
    private void locationParent(View view) {
        // For pickup the location row is informational, so taps are ignored.
        if ("SHOP".equals(deliverType)) {
            return;
        }
        NavigationHelper.getInstance().startAdrListForResult("extra_adr_type_select");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results for request code 1 are handled; other results leave the screen
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                try {
                    // The address extra is optional; without it the current addr is kept but the
                    // order is still refreshed.
                    if (data.hasExtra("address")) {
                        addr = (AddressItem) data.getParcelableExtra("address");
                    }
                    requestData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //region EventbusMethods
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType userEvent) {
        // Only the two close events finish the screen; other event types are ignored.
        String action = userEvent.getEventType();
        switch (action) {
            case "event_bongloy_close":
            case "event_error_bongloy_close":
                finish();
                break;
        }
    }
    //endregion
}
