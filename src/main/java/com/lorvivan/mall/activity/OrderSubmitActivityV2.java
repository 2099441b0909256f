/*
 * Runs the order confirmation screen. It loads a draft order from the server, either for a single
 * product item named in the launch intent or for the whole cart, and shows the goods, address,
 * delivery choice, payment options, coupons, price lines and notices from that draft. Each user
 * change (delivery type, payment option, address, coupon, code) goes through modifyOrder.
 * modifyOrder sends the current selections to the server and runs init again with the draft that
 * comes back, so the views are always rebuilt from the latest draft. The fields payType,
 * deliverType, addr and coupon are shared by all of these paths, and init overwrites them from the
 * draft. submit ends the flow: it either passes the draft to the installment payment screen or
 * finishes the order and opens the store or payment screen.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.AddressShowAdapter;
import com.lorvivan.mall.adapter.OrderSubmitAdapter;
import com.lorvivan.mall.adapter.OrderSubmitTitleAdapter;
import com.lorvivan.mall.adapter.PriceAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.CartGroup;
import com.lorvivan.mall.entity.Coupon;
import com.lorvivan.mall.entity.CouponAll;
import com.lorvivan.mall.entity.EasyReturn;
import com.lorvivan.mall.entity.LastOrder;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.Ship;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.ShopAddressUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.smile.lorn.util.TipsToast;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_submitv2)
public class OrderSubmitActivityV2 extends BusinessBaseActivity {
    @ViewInject(R.id.scroll_view)
    private ScrollView scrollView;
    private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
    /**
     * Lists the products grouped as the draft groups them. Each init gives it a new vertical
     * layout manager and a new OrderSubmitTitleAdapter.
     */
    @ViewInject(R.id.order_submit_parent)
    private RecyclerView order_submit_parent;
    @ViewInject(R.id.order_submit_amount)
    private TextView mAmount;
    @ViewInject(R.id.order_submit_total_desc)
    private TextView mTotalDesc;
    @ViewInject(R.id.order_detail_addr_name)
    private TextView mLocationAddrName;
    @ViewInject(R.id.order_detail_user_name)
    private TextView mLocationUserName;
    /**
     * Shows the draft's price breakdown through a PriceAdapter that updatePrice rebuilds.
     */
    @ViewInject(R.id.order_submit_price_display)
    private ListView mPriceDisplay;
    @ViewInject(R.id.order_submit_location_all_parent)
    private ViewGroup mLocationAllParent;
    @ViewInject(R.id.order_submit_location_parent)
    private ViewGroup mLocationParent;
    @ViewInject(R.id.order_submit_add_position)
    private TextView mSetLocation;
    @ViewInject(R.id.order_submit_comment)
    private EditText mComment;
    @ViewInject(R.id.order_submit_coupon_parent)
    private ViewGroup mCouponParent;
    @ViewInject(R.id.order_submit_coupon)
    private TextView mCoupon;
    /**
     * Container of the coupon code editor. code() reads its visibility to decide whether a tap
     * opens or closes the editor.
     */
    @ViewInject(R.id.order_submit_code_edit_parent)
    private ViewGroup mCodeEditParent;
    @ViewInject(R.id.order_submit_eidt_code)
    private EditText mEditCode;
    /**
     * Shows the code the server has applied. When its trimmed text is not empty, code() treats a
     * tap as removing the code.
     */
    @ViewInject(R.id.order_submit_code)
    private TextView mCode;
    @ViewInject(R.id.order_submit_easyreturn_parent)
    private ViewGroup mEasyreturnParent;
    @ViewInject(R.id.order_submit_easyreturn_content)
    private TextView mEasyreturnContent;
    @ViewInject(R.id.order_submit_easyreturn_avator)
    private ImageView mEasyreturnAvator;
    /**
     * Turns orange when the user tries to pick a coupon or submit before choosing delivery.
     * Choosing a delivery option sets it back to white.
     */
    @ViewInject(R.id.order_submit_deliver_parent)
    private ViewGroup mDeliverPaernt;
    @ViewInject(R.id.order_submit_deliver_select)
    private NestedRadioGroup mDeliverSelect;
    @ViewInject(R.id.order_submit_select_store)
    private NestedRadioLayout mStore;
    @ViewInject(R.id.order_submit_select_deliver)
    private NestedRadioLayout mDeliver;
    @ViewInject(R.id.order_submit_location_title)
    private TextView mDeliverTitle;
    @ViewInject(R.id.order_submit_pay_parent)
    private ViewGroup mPayParent;
    /**
     * Holds one row per payment option in the draft's pay list. init empties it and adds the rows
     * again on every rebuild.
     */
    @ViewInject(R.id.order_submit_pay_select)
    private NestedRadioGroup mPaySelect;
    @ViewInject(R.id.cart_payment_flipper)
    private ViewFlipper mFlipper;
    @ViewInject(R.id.cart_payment_notice_parent)
    private ViewGroup mNoticeParent;
    @ViewInject(R.id.tv_modify_address)
    private TextView tvModifyAddress;
    /**
     * Lists either the shop's address lines or the user's address lines, depending on deliverType;
     * see updateLocation.
     */
    @ViewInject(R.id.address_info)
    private RecyclerView rvAddressInfo;
    /**
     * There are four groups of row views, one each for COD, ONLINE, INSTALLMENT and CASH. Each row
     * is inflated from the shared pay-type layout the first time its option appears in a pay list.
     * Later rebuilds reuse the same row objects, so icon and title are set only once, while
     * remark, image, description, cover and checked state are refreshed every time.
     */
    private View codView;
    private NestedRadioLayout mPayCod;
    private ImageView mCodImage;
    private TextView mCodContent;
    private TextView mCodRemark;
    private View mCodCover;
    private View onLineView;
    private NestedRadioLayout mPayOnline;
    private ImageView mOnlineImage;
    private TextView mOnlineContent;
    private TextView mOnlineRemark;
    private View mOnlineCover;
    private NestedRadioLayout mPayInstallment;
    private View installmentView;
    private TextView mInstallmentContent;
    private ImageView mInstallmentImage;
    private TextView mInstallmentRemark;
    private View mInstallmentCover;
    private View storeView;
    private NestedRadioLayout mPayStore;
    private TextView mStoreContent;
    private ImageView mStoreImage;
    private TextView mStoreRemark;
    private View mStoreCover;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras below must be read before initView runs, because initView picks its request
        // based on productitemid.
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.order_submit_title);
        // Until the first server reply arrives, orderSubmit holds whatever draft the intent
        // carried, which may be null. Every successful reply replaces it.
        orderSubmit = getIntent().getParcelableExtra("extra_order_submit");
        productitemid = getIntent().getStringExtra("productitemid");
        relationId = getIntent().getStringExtra("relationId");
        // A missing count becomes 0. It is only passed through to the direct-order request.
        productitemcount = getIntent().getIntExtra("productitemcount", 0);
        initView();
    }

    @Override
    public void initView() {
        // A non-empty productitemid means a direct purchase of one item (with its relationId and
        // count). Otherwise the draft is built from the cart.
        super.initView();
        if (!StringUtil.isEmpty(productitemid)) {
            RequestUtils.orderCreateDirect(productitemid, relationId, productitemcount, new HttpCallBack<OrderSubmit>() {
                @Override
                public void success(OrderSubmit o, String message) {
                    // Exceptions thrown while building the views are only printed. A bad draft
                    // therefore leaves the screen as it was, not closing the activity.
                    try {
                        orderSubmit = o;
                        init();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public boolean failure(int errorCode, String message) {
                    // The "event_cart" event is posted on the default bus before the standard
                    // failure handling runs.
                    EventBus.getDefault().post(new AnyEventType("event_cart"));
                    return super.failure(errorCode, message);
                }
            });
        } else {
            RequestUtils.orderCrate(new HttpCallBack<OrderSubmit>() {
                @Override
                public void success(OrderSubmit o, String message) {
                    try {
                        orderSubmit = o;
                        init();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
        // Called here while orderSubmit may still be the intent draft or null. In that case the
        // notice strip stays hidden until init calls this again with server data.
        initPushUpViewFlipper();
        // Converts any typed code to upper case as the user types. For example, typing "ab12"
        // leaves "AB12" in the field with the cursor at position 4.
        mEditCode.addTextChangedListener(new TextWatcher() {

            private boolean isChanging = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // setText below triggers this watcher again. The flag makes that nested call
                // return at once; without it the watcher would keep calling itself.
                if (isChanging) {
                    return;
                }
                isChanging = true;
                String tempStr = s.toString().toUpperCase();
                mEditCode.setText(tempStr);
                // setText moves the cursor back to the start, so the cursor is put back at the end
                // of the text.
                mEditCode.setSelection(tempStr.length());
                isChanging = false;
            }
        });
        // The layout manager is set once here. updateLocation swaps in new adapters later.
        rvAddressInfo.setLayoutManager(new LinearLayoutManager(mActivity));
    }


    private OrderSubmitAdapter mAdapter;

    /**
     * Controls the cover laid over a payment row. The cover is shown only when the server marks
     * the option with enable "0" (spaces around it are ignored). Tapping the cover opens a dialog
     * with the option's message title and text. A null ship or any other enable value hides the
     * cover, so taps reach the row itself.
     */
    private void invaliateShip(View cover, Ship ship) {
        if (ship != null && "0".equals(ship.getEnable().trim())) {
            cover.setVisibility(View.VISIBLE);
            cover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonDialogView.showOrderSubmit(ship.getMsgtitle(), ship.getMsgtext(), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {
                            // The branches are checked in order. INSTALLMENT does nothing on
                            // confirm. COD with a known address sets payType and opens the editor
                            // for that address. With no address at all, any non-installment option
                            // sets payType to COD and opens an empty address editor.
                            if ("INSTALLMENT".equals(ship.getName())) {
                            } else if (addr != null && ship != null) {
                                if ("COD".equals(ship.getName())) {
                                    payType = "COD";
                                    NavigationHelper.getInstance().startAdrEdit(addr);
                                }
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

    /**
     * Shows the easy-return banner only when the draft has easy-return data: its image (with a
     * placeholder), its title, and on tap a dialog with title and text and no click listener.
     * Otherwise the banner is hidden.
     */
    private void updateEasyReturn() {
        if (orderSubmit.getEasyreturn() != null) {
            EasyReturn easyreturn = orderSubmit.getEasyreturn();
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


    /**
     * Sets up the coupon row and the code row from the draft. With a count of 0 the row says there
     * are no coupons. With a non-zero count it shows the count, and it may fetch the first usable
     * coupon automatically. A held coupon that the draft also has an id for takes over the row
     * text. Finally, an enabled code model fills the code row; when codes are not enabled, a held
     * coupon that the draft has no id for is sent again through modifyOrder.
     */
    private void updateCoupon() {
        if (orderSubmit.getCouponcount() == 0) {
            mCoupon.setEnabled(true);
            mCoupon.setText(R.string.coupons_none);
        } else {
            mCoupon.setEnabled(true);
            // MessageFormat puts the count into the string's first placeholder; for a count of 3
            // the row shows that template with 3 in it.
            mCoupon.setText(MessageFormat.format(getString(R.string.coupons_count), orderSubmit.getCouponcount()));
            // The coupon is picked automatically only when all of these hold: the draft has no
            // coupon id, no coupon is held locally, the coupon model is enabled ("1"), and the
            // user has not just cleared their coupon on the selection screen.
            if (TextUtils.isEmpty(orderSubmit.getCouponid()) && coupon == null && orderSubmit.getCouponModel() != null && "1".equals(orderSubmit.getCouponModel().getEnable()) && !isCancelCoupon) {
                getFirstCoupon();
            }
        }
        if (!TextUtils.isEmpty(orderSubmit.getCouponid()) && coupon != null) {
            mCoupon.setEnabled(true);
            // The coupon's title is shown, or its name when the title is empty.
            mCoupon.setText(TextUtils.isEmpty(coupon.getTitle()) ? coupon.getName() : coupon.getTitle());
        }
        // Only an enabled ("1") code model shows its code. A non-empty code also gets the checked
        // box icon, which code() later uses as the sign that a code is applied.
        if (orderSubmit.getCouponCodeModel() != null && "1".equals(orderSubmit.getCouponCodeModel().getEnable())) {
            mCode.setText(orderSubmit.getCouponCodeModel().getCouponCode());
            if (!TextUtils.isEmpty(mCode.getText().toString().trim())) {
                Drawable coupons_plus = getResources().getDrawable(R.drawable.common_item_box_checked);
                coupons_plus.setBounds(0, 0, coupons_plus.getMinimumWidth(), coupons_plus.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, coupons_plus, null);
            }
        } else {
            if (TextUtils.isEmpty(orderSubmit.getCouponid()) && coupon != null) {
                modifyOrder();
            }
        }
    }

    /**
     * Asks the server for the coupons that can be used on this draft and keeps the first usable
     * one. An empty usable list leaves coupon unchanged. The order is updated at once only when a
     * delivery type has been chosen. Otherwise the coupon stays held and goes out with the next
     * modifyOrder.
     */
    private void getFirstCoupon() {
        RequestUtils.querySelectCoupons(orderSubmit.getId(), new HttpCallBack<CouponAll>() {
            @Override
            public void success(CouponAll couponAll, String msg) {
                if (couponAll.getUsable().size() > 0) {
                    coupon = couponAll.getUsable().get(0);
                    if (!TextUtils.isEmpty(deliverType)) {
                        modifyOrder();
                    }
                }
            }

            @Override
            public boolean failure(int errorCode, String msg) {
                return super.failure(errorCode, msg);
            }
        });
    }

    /**
     * Loads the first URL from the returned list into the online payment row's image and shows it.
     * mOnlineImage exists only after init has inflated the ONLINE row. An empty list changes
     * nothing.
     */
    private void updateAvator() {
        RequestUtils.orderAvator(new HttpCallBack<List<String>>() {
            @Override
            public void success(List<String> list, String msg) {
                if (list.size() > 0) {
                    String image = list.get(0);
                    GlideUtils.loadImageInside(mOnlineImage, image);
                    mOnlineImage.setVisibility(View.VISIBLE);
                }
            }
        });


    }

    /**
     * The coupon held locally. modifyOrder sends its id, and while it is not null the typed code
     * is sent empty, so a coupon and a code never go out together.
     */
    private Coupon coupon;
    /**
     * Set when the coupon screen returns without a coupon. While it is true, updateCoupon does not
     * pick a coupon automatically. couponSelect sets it back to false.
     */
    private boolean isCancelCoupon = false;

    /**
     * Opening coupon selection needs a delivery type first; without one the user gets a toast and
     * the delivery section is highlighted. A disabled coupon model ("0") shows its description as
     * a toast, but the screen still opens with the draft id and the current coupon. The chosen
     * coupon is handled in onActivityResult.
     */
    @Event(R.id.order_submit_coupon_parent)
    private void couponSelect(View view) {
        if (TextUtils.isEmpty(deliverType)) {
            showToast(R.string.order_deliver_type_empty);
            mDeliverPaernt.setBackgroundResource(R.drawable.bg_orange_3);
            return;
        }
        if (orderSubmit.getCouponModel() != null && "0".equals(orderSubmit.getCouponModel().getEnable())) {
            showToast(orderSubmit.getCouponModel().getDesc());
        }
        isCancelCoupon = false;
        NavigationHelper.getInstance().startCouponsSelect(orderSubmit.getId(), coupon);
    }

    private PriceAdapter mPriceAdapter;

    /**
     * A new adapter is built on each call. A null price list leaves the previous adapter and rows
     * in place.
     */
    private void updatePrice() {
        if (orderSubmit.getPricelist() != null) {
            mPriceAdapter = new PriceAdapter(mContext, orderSubmit.getPricelist());
            mPriceDisplay.setAdapter(mPriceAdapter);
        }
    }

    /**
     * Both the settings entry and the add-address prompt open the address list in select mode. The
     * chosen address comes back through onActivityResult.
     */
    @Event({R.id.order_submit_set, R.id.order_submit_add_position})
    private void address(View view) {
        NavigationHelper.getInstance().startAdrListForResult("extra_adr_type_select");
    }

    /**
     * For store pickup the shown address is the shop's, so tapping the location does nothing. For
     * any other delivery type the user picks an address.
     */
    @Event(R.id.order_submit_location_parent)
    private void locationParent(View view) {
        if ("SHOP".equals(deliverType)) {
            return;
        } else {
            NavigationHelper.getInstance().startAdrListForResult("extra_adr_type_select");
        }
    }

    @Event(R.id.order_submit_confirm)
    private void submit(View view) {
        // The typed code is taken as it stands (not trimmed), the same way modifyOrder sends it.
        String code = mEditCode.getText().toString();
        if (TextUtils.isEmpty(deliverType)) {
            showToast(R.string.order_deliver_type_empty);
            mDeliverPaernt.setBackgroundResource(R.drawable.bg_orange_3);
            return;
        }
        if (addr == null) {
            CommonDialogView.showMsg(getString(R.string.order_submit_addr_empty));
            return;
        }
        // For installment payment, the code and remark are copied onto the draft and the draft
        // goes to the installment payment screen. No finish request is sent from here, and this
        // activity stays open.
        if ("INSTALLMENT".equals(payType)) {
            orderSubmit.setCouponCode(code);
            orderSubmit.setRemark(mComment.getText().toString());
            NavigationHelper.getInstance().startAeonPayment(orderSubmit);
        } else {
            // Sends the final selections together with the coupon id the draft holds, not the
            // local coupon field. The ternary always gives addr's id here, because the check above
            // has already returned when addr is null.
            RequestUtils.orderFinish(orderSubmit.getId(), deliverType, payType, addr != null ? addr.getId() : "", mComment.getText().toString(), orderSubmit.getCouponid(), code, new HttpCallBack<LastOrder>() {
                @Override
                public void success(LastOrder order, String msg) {
                    EventBus.getDefault().post(new AnyEventType("event_cart"));
                    // The next screen depends on the draft's pay type, which init also copied into
                    // payType. CASH and COD open the store screen with that type; any other value
                    // opens the payment screen with the delivery type. The returned order id is
                    // stored as payId first, and the activity finishes on every path.
                    if ("CASH".equals(orderSubmit.getPaytype())) {
                        orderSubmit.setPayId(order.getId());
                        NavigationHelper.getInstance().startStore(orderSubmit, "CASH");
                        finish();
                    } else if ("COD".equals(orderSubmit.getPaytype())) {
                        orderSubmit.setPayId(order.getId());
                        NavigationHelper.getInstance().startStore(orderSubmit, "COD");
                        finish();
                    } else {
                        orderSubmit.setPayId(order.getId());
                        NavigationHelper.getInstance().startPayment(orderSubmit, deliverType);
                        finish();
                    }
                }

                @Override
                public boolean failure(int errorCode, String msg) {
                    showToast(msg);
                    return super.failure(errorCode, msg);
                }
            });
        }
    }

    /**
     * A tap on the code row works like a state machine. If a code is applied (the row text is not
     * empty), the shown and typed code are cleared, the editor is opened and the order is updated,
     * so the server drops the code. Otherwise the tap toggles the editor: an open editor closes; a
     * closed one opens, first showing the code model's description when the server has disabled
     * codes ("0").
     */
    @Event(R.id.order_submit_code_parent)
    private void code(View view) {
        if (!TextUtils.isEmpty(mCode.getText().toString().trim())) {
            if (mCodeEditParent.getVisibility() == View.VISIBLE) {
                Drawable coupons_minus = getResources().getDrawable(R.drawable.coupons_reduce);
                coupons_minus.setBounds(0, 0, coupons_minus.getMinimumWidth(), coupons_minus.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable coupons_plus = getResources().getDrawable(R.drawable.coupons_plus);
                coupons_plus.setBounds(0, 0, coupons_plus.getMinimumWidth(), coupons_plus.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
            }
            mCode.setText("");
            mEditCode.setText("");
            mCodeEditParent.setVisibility(View.VISIBLE);
            // mEditCode is now empty. Whether or not a coupon is held, the code sent is therefore
            // empty.
            modifyOrder();
            return;
        } else {
            if (mCodeEditParent.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(mCode.getText().toString().trim())) {
                    Drawable coupons_plus = getResources().getDrawable(R.drawable.coupons_plus);
                    coupons_plus.setBounds(0, 0, coupons_plus.getMinimumWidth(), coupons_plus.getMinimumHeight());
                    mCode.setCompoundDrawables(null, null, null, null);
                } else {
                    Drawable common_item_box_checked = getResources().getDrawable(R.drawable.common_item_box_checked);
                    common_item_box_checked.setBounds(0, 0, common_item_box_checked.getMinimumWidth(), common_item_box_checked.getMinimumHeight());
                    mCode.setCompoundDrawables(null, null, common_item_box_checked, null);
                }
                mCodeEditParent.setVisibility(View.GONE);
            } else {
                if (orderSubmit != null && orderSubmit.getCouponCodeModel() != null && "0".equals(orderSubmit.getCouponCodeModel().getEnable())) {
                    showToast(orderSubmit.getCouponCodeModel().getDesc());
                }
                Drawable coupons_minus = getResources().getDrawable(R.drawable.coupons_reduce);
                coupons_minus.setBounds(0, 0, coupons_minus.getMinimumWidth(), coupons_minus.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
                mCodeEditParent.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Checks a typed code with the server before it is applied. An empty code after trimming only
     * shows the hint toast. If the server rejects the code, its message is shown and the field is
     * cleared so the user can type again.
     */
    @Event(R.id.order_submit_code_parent_button)
    private void codeSubmit(View view) {
        String code = mEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.coupons_code_hint);
            return;
        }
        RequestUtils.couponcode(orderSubmit.getId(), code, new HttpCallBack<Coupon>() {
            @Override
            public void success(Coupon coupon, String msg) {
                // selectCoupon(1) drops any held coupon and then calls modifyOrder while the code
                // is still in mEditCode. The code is read at that moment, so it goes out with the
                // order because no coupon is held. The editor is hidden only afterwards, and it
                // keeps its text.
                selectCoupon(1);
                Drawable coupons_plus = getResources().getDrawable(R.drawable.coupons_plus);
                coupons_plus.setBounds(0, 0, coupons_plus.getMinimumWidth(), coupons_plus.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
                mCodeEditParent.setVisibility(View.GONE);
            }

            @Override
            public boolean failure(int errorCode, String msg) {
                showToast(msg);
                mEditCode.setText("");
                return super.failure(errorCode, msg);
            }
        });
    }

    @Event(R.id.address_select)
    private void adrSelect(View view) {
        // Opens the map screen; nothing here handles a result from it.
        NavigationHelper.getInstance().startMapActivity();
    }


    /**
     * Type 0 runs after a coupon comes back from the selection screen: it closes the code editor
     * and clears the shown and typed code, so only the coupon is sent. Type 1 runs after a code is
     * accepted: it drops the held coupon and sets the row back to the coupon count. Any type ends
     * with modifyOrder; other values only trigger that call.
     */
    private void selectCoupon(int type) {
        switch (type) {
            case 0:
                Drawable coupons_plus = getResources().getDrawable(R.drawable.coupons_plus);
                coupons_plus.setBounds(0, 0, coupons_plus.getMinimumWidth(), coupons_plus.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
                mCodeEditParent.setVisibility(View.GONE);
                mEditCode.setText("");
                mCode.setText("");
                break;
            case 1:
                if (coupon != null) {
                    coupon = null;
                    mCoupon.setEnabled(true);
                    mCoupon.setText(MessageFormat.format(getString(R.string.coupons_count), orderSubmit.getCouponcount()));
                }
                break;
        }
        modifyOrder();
    }

    /**
     * Sends every current selection to the server and takes the returned draft as the new state.
     * If a coupon is held, its id goes out with an empty code. If not, the coupon id is empty and
     * the typed code is sent. A missing address is sent as an empty id. On success init rebuilds
     * every section; on failure the server message is shown.
     */
    private void modifyOrder() {
        String couponid = coupon == null ? "" : coupon.getId();
        String code = mEditCode.getText().toString();
        code = coupon != null ? "" : code;
        RequestUtils.orderModify(orderSubmit.getId(), deliverType, payType, addr != null ? addr.getId() : "", mComment.getText().toString(), couponid, code, new HttpCallBack<OrderSubmit>() {
            @Override
            public void success(OrderSubmit orderSubmit1, String msg) {
                // Each success replaces the draft, so when requests overlap, the reply handled
                // last decides what the screen shows.
                orderSubmit = orderSubmit1;
                init();
            }

            @Override
            public boolean failure(int errorCode, String msg) {
                showToast(msg);
                return super.failure(errorCode, msg);
            }
        });
    }

    /**
     * payType starts as "ONLINE". An empty deliverType means no delivery choice has been made, and
     * couponSelect and submit refuse to continue in that state. init copies both values from the
     * draft at its end.
     */
    private String payType = "ONLINE";
    private String deliverType = "";

    /**
     * 提交订单页面初始化
     */
    private void init() {
        // The whole rebuild runs inside one try block. An exception from a malformed draft stops
        // the steps that follow it, including the copy of pay and delivery types at the end, and
        // is only printed. The notice strip is still refreshed after the catch.
        try {
            if (orderSubmit != null) {
                // The address always comes from the draft, even when the draft's address is null.
                // A locally chosen address survives only if the server sends it back.
                addr = orderSubmit.getAddress();
            }
            // The draft's first coupon replaces the held coupon only when the draft has one.
            if (orderSubmit != null && orderSubmit.getFirstCoupon() != null) {
                coupon = orderSubmit.getFirstCoupon();
            }
            List<CartGroup> group = orderSubmit.getGroup();
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
            order_submit_parent.setLayoutManager(mLayoutManager);
            OrderSubmitTitleAdapter orderSubmitTitleAdapter = new OrderSubmitTitleAdapter(mActivity, group);
            order_submit_parent.setAdapter(orderSubmitTitleAdapter);
            mAmount.setText(orderSubmit.getTotalprice());
            try {
                // The total count is read as a number to choose between the plural and singular
                // summary text. For example, 3 uses the plural text, while 1 or a value that
                // cannot be parsed uses the singular one through the catch. Both texts get the
                // count and the product price with a dollar sign, rendered as HTML.
                if (Double.valueOf(orderSubmit.getTotalcount()) > 1) {
                    mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc_2), orderSubmit.getTotalcount(), "$" + StringUtil.getDFString(orderSubmit.getProductprice()))));
                } else {
                    mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc), orderSubmit.getTotalcount(), "$" + StringUtil.getDFString(orderSubmit.getProductprice()))));
                }
            } catch (Exception e) {
                mTotalDesc.setText(Html.fromHtml(MessageFormat.format(getString(R.string.order_submit_total_desc), orderSubmit.getTotalcount(), "$" + StringUtil.getDFString(orderSubmit.getProductprice()))));
            }
            // These update steps still see the deliverType and payType from before this draft,
            // because init copies the new values only at its end.
            updateLocation();
            updatePrice();
            updateCoupon();
            updateEasyReturn();
            // A new listener is set on each rebuild. Choosing store pickup sets "SHOP", any other
            // choice sets "LOGISTICS", and each choice updates the order at once.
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
            // Each delivery option is shown only if the draft's ship list has an entry with that
            // name. An empty or missing list hides the whole selector.
            if (orderSubmit.getShiplist() != null && orderSubmit.getShiplist().size() > 0) {
                mDeliverSelect.setVisibility(View.VISIBLE);
                List<String> shipList = new ArrayList<>();
                for (Ship ship : orderSubmit.getShiplist()) {
                    shipList.add(ship.getName());
                }
                if (shipList.contains("SHOP")) {
                    mStore.setVisibility(View.VISIBLE);
                } else {
                    mStore.setVisibility(View.GONE);
                }
                if (shipList.contains("LOGISTICS")) {
                    mDeliver.setVisibility(View.VISIBLE);
                } else {
                    mDeliver.setVisibility(View.GONE);
                }
            } else {
                mDeliverSelect.setVisibility(View.GONE);
            }
            // Restores the checked delivery option from the draft. An empty ship type unchecks
            // both options.
            if (TextUtils.isEmpty(orderSubmit.getShiptype())) {
                mStore.setChecked(false);
                mDeliver.setChecked(false);
            } else if ("SHOP".equals(orderSubmit.getShiptype())) {
                mStore.setChecked(true);
            } else {
                mDeliver.setChecked(true);
            }
            // The payment section appears only when the draft has both a non-empty pay list and a
            // ship type. The rows are taken off and added again in the order of the pay list, and
            // names without a case below add no row.
            if (orderSubmit.getPaylist() != null && orderSubmit.getPaylist().size() > 0 && !TextUtils.isEmpty(orderSubmit.getShiptype())) {
                mPayParent.setVisibility(View.VISIBLE);
                mPaySelect.removeAllViews();
                for (Ship ship : orderSubmit.getPaylist()) {
                    switch (ship.getName()) {
                        case "CASH":
                            if (storeView == null) {
                                // The row is inflated against mPaySelect so it gets layout params,
                                // but it is not attached here. It is added below on every rebuild.
                                storeView = LayoutInflater.from(mContext).inflate(R.layout.order_submit_pay_type, mPaySelect, false);
                                mPayStore = storeView.findViewById(R.id.order_submit_pay);
                                ImageView si = storeView.findViewById(R.id.order_submit_icon);
                                si.setImageDrawable(mContext.getResources().getDrawable(R.drawable.orders_submit_store));
                                TextView nt = storeView.findViewById(R.id.order_submit_name);
                                nt.setText(mContext.getString(R.string.order_pay_type_store));
                                mStoreRemark = storeView.findViewById(R.id.order_submit_remark);
                                mStoreImage = storeView.findViewById(R.id.order_submit_image);
                                mStoreContent = storeView.findViewById(R.id.order_submit_content);
                                mStoreCover = storeView.findViewById(R.id.order_submit_cover);
                            }

                            // The remark line shows only when the option has a remark. An image
                            // URL takes priority over the description; while the image is shown,
                            // the description view keeps whatever visibility it already had.
                            if (!TextUtils.isEmpty(ship.getRemark())) {
                                mStoreRemark.setVisibility(View.VISIBLE);
                                mStoreRemark.setText(ship.getRemark());
                            } else {
                                mStoreRemark.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ship.getImage())) {
                                mStoreImage.setVisibility(View.VISIBLE);
                                GlideUtils.loadImageInside(mStoreImage, ship.getImage());
                            } else {
                                mStoreImage.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(ship.getDesc())) {
                                    mStoreContent.setVisibility(View.VISIBLE);
                                    mStoreContent.setText(ship.getDesc());
                                } else {
                                    mStoreContent.setVisibility(View.GONE);
                                }
                            }
                            // Shows or hides the disabled-option cover for this row.
                            invaliateShip(mStoreCover, ship);
                            // The checked state comes from the draft's pay type, not from the
                            // local payType field.
                            if ("CASH".equals(orderSubmit.getPaytype())) {
                                mPayStore.setChecked(true);
                            } else {
                                mPayStore.setChecked(false);
                            }
                            mPaySelect.addView(storeView);
                            // A tap records the option and updates the order. The listener is
                            // replaced on every rebuild.
                            mPayStore.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payType = "CASH";
                                    modifyOrder();
                                }
                            });

                            break;
                        // ONLINE, COD and INSTALLMENT rows follow the same steps as CASH, each
                        // with its own views, icon and name.
                        case "ONLINE":
                            if (onLineView == null) {
                                onLineView = LayoutInflater.from(mContext).inflate(R.layout.order_submit_pay_type, mPaySelect, false);
                                mPayOnline = onLineView.findViewById(R.id.order_submit_pay);
                                ImageView si = onLineView.findViewById(R.id.order_submit_icon);
                                si.setImageDrawable(mContext.getResources().getDrawable(R.drawable.orders_submit_online));
                                TextView nt = onLineView.findViewById(R.id.order_submit_name);
                                nt.setText(mContext.getString(R.string.order_pay_type_online));
                                mOnlineRemark = onLineView.findViewById(R.id.order_submit_remark);
                                mOnlineImage = onLineView.findViewById(R.id.order_submit_image);
                                mOnlineContent = onLineView.findViewById(R.id.order_submit_content);
                                mOnlineCover = onLineView.findViewById(R.id.order_submit_cover);
                            }

                            if (!TextUtils.isEmpty(ship.getRemark())) {
                                mOnlineRemark.setVisibility(View.VISIBLE);
                                mOnlineRemark.setText(ship.getRemark());
                            } else {
                                mOnlineRemark.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ship.getImage())) {
                                mOnlineImage.setVisibility(View.VISIBLE);
                                GlideUtils.loadImageInside(mOnlineImage, ship.getImage());
                            } else {
                                mOnlineImage.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(ship.getDesc())) {
                                    mOnlineContent.setVisibility(View.VISIBLE);
                                    mOnlineContent.setText(ship.getDesc());
                                } else {
                                    mOnlineContent.setVisibility(View.GONE);
                                }
                            }
                            invaliateShip(mOnlineCover, ship);
                            if ("ONLINE".equals(orderSubmit.getPaytype())) {
                                mPayOnline.setChecked(true);
                            } else {
                                mPayOnline.setChecked(false);
                            }
                            mPaySelect.addView(onLineView);
                            mPayOnline.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payType = "ONLINE";
                                    modifyOrder();
                                }
                            });
                            break;
                        case "COD":
                            if (codView == null) {
                                codView = LayoutInflater.from(mContext).inflate(R.layout.order_submit_pay_type, mPaySelect, false);
                                mPayCod = codView.findViewById(R.id.order_submit_pay);
                                ImageView si = codView.findViewById(R.id.order_submit_icon);
                                si.setImageDrawable(mContext.getResources().getDrawable(R.drawable.orders_submit_cod));
                                TextView nt = codView.findViewById(R.id.order_submit_name);
                                nt.setText(mContext.getString(R.string.order_pay_type_cod));
                                mCodRemark = codView.findViewById(R.id.order_submit_remark);
                                mCodImage = codView.findViewById(R.id.order_submit_image);
                                mCodContent = codView.findViewById(R.id.order_submit_content);
                                mCodCover = codView.findViewById(R.id.order_submit_cover);
                            }


                            if (!TextUtils.isEmpty(ship.getRemark())) {
                                mCodRemark.setVisibility(View.VISIBLE);
                                mCodRemark.setText(ship.getRemark());
                            } else {
                                mCodRemark.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ship.getImage())) {
                                mCodImage.setVisibility(View.VISIBLE);
                                GlideUtils.loadImageInside(mCodImage, ship.getImage());
                            } else {
                                mCodImage.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(ship.getDesc())) {
                                    mCodContent.setVisibility(View.VISIBLE);
                                    mCodContent.setText(ship.getDesc());
                                } else {
                                    mCodContent.setVisibility(View.GONE);
                                }
                            }
                            invaliateShip(mCodCover, ship);

                            if ("COD".equals(orderSubmit.getPaytype())) {
                                mPayCod.setChecked(true);
                            } else {
                                mPayCod.setChecked(false);
                            }
                            mPaySelect.addView(codView);
                            mPayCod.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payType = "COD";
                                    modifyOrder();
                                }
                            });
                            break;
                        case "INSTALLMENT":
                            if (installmentView == null) {
                                installmentView = LayoutInflater.from(mContext).inflate(R.layout.order_submit_pay_type, mPaySelect, false);
                                mPayInstallment = installmentView.findViewById(R.id.order_submit_pay);
                                ImageView si = installmentView.findViewById(R.id.order_submit_icon);
                                // The installment icon is loaded with Glide from a URL held in
                                // Constant, with a product placeholder, instead of from a
                                // drawable.
                                GlideUtils.loadImage(si, R.drawable.place_holder_product, Constant.AEON_LOGO);
                                TextView nt = installmentView.findViewById(R.id.order_submit_name);
                                nt.setText(mContext.getString(R.string.installment_aeon_title));
                                mInstallmentRemark = installmentView.findViewById(R.id.order_submit_remark);
                                mInstallmentImage = installmentView.findViewById(R.id.order_submit_image);
                                mInstallmentContent = installmentView.findViewById(R.id.order_submit_content);
                                mInstallmentCover = installmentView.findViewById(R.id.order_submit_cover);
                            }

                            if (!TextUtils.isEmpty(ship.getRemark())) {
                                mInstallmentRemark.setVisibility(View.VISIBLE);
                                mInstallmentRemark.setText(ship.getRemark());
                            } else {
                                mInstallmentRemark.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(ship.getImage())) {
                                mInstallmentImage.setVisibility(View.VISIBLE);
                                GlideUtils.loadImageInside(mInstallmentImage, ship.getImage());
                            } else {
                                mInstallmentImage.setVisibility(View.GONE);
                                if (!TextUtils.isEmpty(ship.getDesc())) {
                                    mInstallmentContent.setVisibility(View.VISIBLE);
                                    mInstallmentContent.setText(ship.getDesc());
                                } else {
                                    mInstallmentContent.setVisibility(View.GONE);
                                }
                            }
                            invaliateShip(mInstallmentCover, ship);

                            if ("INSTALLMENT".equals(orderSubmit.getPaytype())) {
                                mPayInstallment.setChecked(true);
                            } else {
                                mPayInstallment.setChecked(false);
                            }
                            mPaySelect.addView(installmentView);
                            mPayInstallment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    payType = "INSTALLMENT";
                                    modifyOrder();
                                }
                            });

                            break;
                    }
                }
            } else {
                mPayParent.setVisibility(View.GONE);
            }

            // A server tip in the draft is shown as a long toast with the failure icon, using the
            // application's base context.
            if (!TextUtils.isEmpty(orderSubmit.getTip())) {
                TipsToast.makeToast(getApplication().getBaseContext(),
                        R.drawable.dialog_fail, orderSubmit.getTip(), android.widget.Toast.LENGTH_LONG).show();
            }

            // Only from this point do the local selections match the draft. The next modifyOrder
            // sends these values.
            payType = orderSubmit.getPaytype();
            deliverType = orderSubmit.getShiptype();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when the rebuild above threw, so the notice strip always reflects the current
        // draft.
        initPushUpViewFlipper();
    }

    /**
     * The latest server draft; every view is rebuilt from it. addr is the address sent with each
     * update and checked by submit.
     */
    private OrderSubmit orderSubmit;
    private AddressItem addr;

    /**
     * Sets up the location section from deliverType and addr. For LOGISTICS, the modify-address
     * link shows only when an address exists; for other types it is hidden and the title switches
     * to the pickup wording.
     */
    private void updateLocation() {
        if ("LOGISTICS".equals(deliverType)) {
            tvModifyAddress.setVisibility(View.VISIBLE);
            if (addr == null) {
                tvModifyAddress.setVisibility(View.GONE);
            }
            mDeliverTitle.setText(R.string.order_deliver_put_location);
        } else {
            tvModifyAddress.setVisibility(View.GONE);
            mDeliverTitle.setText(R.string.order_deliver_get_location);
        }
        // An address with a street fills the list: the shop's address lines for store pickup, the
        // user's own address lines otherwise. It also hides the add-address prompt. With no
        // address or a null street, the prompt shows and the list is hidden, but the earlier name
        // texts are not cleared.
        if (addr != null && addr.getStreet() != null) {
            rvAddressInfo.setVisibility(View.VISIBLE);
            if ("SHOP".equals(deliverType)) {
                AddressShowAdapter adapter = new AddressShowAdapter(ShopAddressUtil.addressShowInfoList());
                rvAddressInfo.setAdapter(adapter);
            } else {
                AddressShowAdapter adapter = new AddressShowAdapter(ShopAddressUtil.getUserAddressList(addr, mActivity));
                rvAddressInfo.setAdapter(adapter);
            }
            mSetLocation.setVisibility(View.GONE);
            mLocationAddrName.setText(GoodUtils.getStreet(addr));
            // The contact line is written only when both name and phone are not null. Otherwise it
            // keeps its previous text.
            if (addr.getContactName() != null && addr.getContactPhone() != null) {
                mLocationUserName.setText(addr.getContactName() + "  " + addr.getContactPhone());
            }
        } else {
            mSetLocation.setVisibility(View.VISIBLE);
            rvAddressInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Values from the launch intent for a direct purchase; initView reads them.
     */
    private String relationId;
    private String productitemid;
    private int productitemcount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 1:
                        // Request code 1 returns an address. The order is updated even when no
                        // "address" extra came back, so the server still gets the current
                        // selections.
                        if (data.hasExtra("address")) {
                            addr = data.getParcelableExtra("address");
                        }
                        modifyOrder();
                        break;
                    case 2:

                        // Request code 2 returns a coupon. A null coupon means the user cleared
                        // it, so automatic picking is blocked. selectCoupon(0) then clears any
                        // code and sends the order.
                        coupon = data.getParcelableExtra("coupon");
                        if (coupon == null) {
                            isCancelCoupon = true;
                        }
                        selectCoupon(0);
                        break;
                    default:
                        selectCoupon(0);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Receives address updates posted on the bus and handles them on the main thread. An address
     * with the same id as the held one replaces it, which picks up edits. When no address is held,
     * any posted address is taken. In both cases the order is updated; an address with a different
     * id is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AddressItem addressItem) {
        try {
            if (addressItem != null && addr != null && !TextUtils.isEmpty(addressItem.getId()) && addressItem.getId().equals(addr.getId())) {
                addr = addressItem;
                modifyOrder();
            } else if (addressItem != null && addr == null) {
                addr = addressItem;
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

    /**
     * Watches global layout on the content view to keep the code editor visible above the
     * keyboard. If the editor is hidden, its padding is reset and nothing else happens. If it is
     * visible and the keyboard is judged open, the scroll view jumps to its bottom. For example,
     * content 2000 px high with the visible frame ending at 1200 gives a gap of 800, above 300, so
     * the view scrolls to child height minus scroll view height, never below 0.
     */
    private void initInputSpacingInAdjustPan() {

        final View mContent = findViewById(R.id.order_submit_code_edit_parent);
        DisplayUtil.dip2px(20);
        final View contentView = findViewById(android.R.id.content);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                if (mContent.getVisibility() != View.VISIBLE) {
                    mContent.setPadding(0, 0, 0, 0);
                    return;
                }

                Rect r = new Rect();
                contentView.getWindowVisibleDisplayFrame(r);
                int heightDiff = contentView.getHeight() - r.bottom;
                // keyboard counts as shown when it covers more than 15% of the content height
                boolean isShow = heightDiff > contentView.getHeight() * 0.15;

                if (isShow) {
                    ScrollView sv = findViewById(R.id.scroll_view);
                    View child = sv.getChildAt(0);
                    if (child != null) {
                        int scrollY = Math.max(child.getHeight() - sv.getHeight(), 0);
                        sv.scrollTo(0, scrollY);
                    }
                }

            }
        });
    }

    /**
     * Rebuilds the notice strip from the draft's info text. The flipper is emptied first, so at
     * most one notice view is ever in it. The text is rendered as HTML behind three leading
     * spaces, and the cast relies on the item layout's root being a TextView. With no draft or
     * empty info, the strip is hidden.
     */
    private void initPushUpViewFlipper() {
        mFlipper.removeAllViews();
        if (orderSubmit != null && !TextUtils.isEmpty(orderSubmit.getInfo())) {
            mNoticeParent.setVisibility(View.VISIBLE);
            View view = View.inflate(mActivity, R.layout.item_text_view, null);
            ((TextView) view).setText(Html.fromHtml("   " + orderSubmit.getInfo()));
            mFlipper.addView(view);
        } else {
            mNoticeParent.setVisibility(View.GONE);
        }
    }
}
