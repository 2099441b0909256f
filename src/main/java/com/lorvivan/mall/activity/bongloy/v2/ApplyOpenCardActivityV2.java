/*
 * Drives the screen where a user picks card types and quantities, a delivery method and an address
 * or contact details for an existing order, then moves on to payment. onCreate registers the
 * country picker, initView wires the delivery radio group, and requestData fetches the card and
 * ship options that setAddView turns into card rows and delivery rows. Every change to a card,
 * quantity, delivery method or address calls requestDeliveryData, which sends the order
 * modification; on success init redraws prices, address and the checked ship type from the
 * returned order. The fields deliverType, isShowDelivery, addr, isSuccess and errorHint are shared
 * by these callbacks and decide what confirm allows before it opens the payment screen.
 */
package com.lorvivan.mall.activity.bongloy.v2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.bongloy.DataTextBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.BongloyCardInfoBean;
import com.lorvivan.mall.entity.CountryListBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_apply_open_card_v2)
public class ApplyOpenCardActivityV2 extends BusinessBaseActivity {

    @ViewInject(R.id.set_address_right_arrow)
    private LinearLayout mAddAddress;
    @ViewInject(R.id.tv_total_title)
    private TextView tvTotalTitle;
    @ViewInject(R.id.tv_total)
    private TextView mTvTotalAmount;
    @ViewInject(R.id.tv_cost_of_production_total)
    private TextView mTvProductionAmount;
    @ViewInject(R.id.parent_international_distribution)
    private ConstraintLayout mAddressParentLayout;
    @ViewInject(R.id.freight_parent)
    private ViewGroup mFreightParent;
    @ViewInject(R.id.order_submit_location_all_parent)
    private ViewGroup mLocationAllParent;
    @ViewInject(R.id.order_submit_location_parent)
    private ViewGroup mLocationParent;
    @ViewInject(R.id.order_submit_add_position)
    private TextView mSetLocation;
    @ViewInject(R.id.order_detail_user_name)
    private TextView mLocationUserName;
    @ViewInject(R.id.order_detail_user_phone)
    private TextView mLocationUserPhone;
    @ViewInject(R.id.order_detail_addr_name)
    private TextView mLocationAddrNameDetail;
    @ViewInject(R.id.order_detail_user_phone)
    private TextView mLocationAddrName;
    @ViewInject(R.id.ed_addressee_name)
    private EditText mEdRecipientName;
    @ViewInject(R.id.order_submit_deliver_select)
    private NestedRadioGroup radioGroup;
    @ViewInject(R.id.card_parent_Layout)
    private LinearLayout mCardParentLayout;
    @ViewInject(R.id.tv_card_title)
    private TextView mCardTitle;
    @ViewInject(R.id.order_submit_deliver_parent)
    private LinearLayout layoutDeliver;
    @ViewInject(R.id.order_submit_location_title)
    private TextView mDeliverTitle;
    @ViewInject(R.id.ed_international_distribution_num)
    private EditText mEdInternationalDistributionNum;
    @ViewInject(R.id.tv_area)
    private EditText mEdInternationalDistributionEmail;
    @ViewInject(R.id.address)
    private EditText mEdInternationalDistributionDetailAddress;
    @ViewInject(R.id.tv_delivery_title)
    private TextView mTvDeliveryTitle;
    @ViewInject(R.id.icon_national_flag)
    private ImageView mCountry;
    @ViewInject(R.id.tv_country)
    private TextView tvCountry;

    /**
     * Written only by the delivery radio listener, as one of "SHOP", "LOGISTICS_INTERNATIONAL" or
     * "INTERNATIONAL"; updateLocation, confirm and onResume branch on it, and it is sent as the
     * ship type whenever delivery is shown.
     */
    private String deliverType = "";//默认，无配送方式，只有卡
    private double productionAmount = 0.00;
    private double freight = 0.00;
    private boolean showDialog = false;
    /**
     * Ids of the delivery rows in ship-list order, recorded by the callbacks posted in
     * addDeliveryView, so position i maps a checked id back to ship entry i.
     */
    List<Integer> deliveryId = new ArrayList<>();
    /**
     * Generated checkbox ids of the card rows; entry i belongs to child i of mCardParentLayout and
     * to card list entry i, and every loop over the rows relies on that alignment.
     */
    List<Integer> cardList = new ArrayList<>();
    /**
     * Current delivery address, taken from the default-address call, from the returned order
     * (unless the type is LOGISTICS_INTERNATIONAL), or from the address list result.
     */
    private AddressItem addr;

    /**
     * Order id from the launching intent, sent with every modification and passed to the payment
     * screen.
     */
    private String bongloyOrderId;
    private BongloyCardInfoBean cardInfoBean;//卡片信息
    private BongloyOrderBean orderSubmit;//更新订单信息
    private boolean isShowDelivery = true;//是否显示配送方式
    /**
     * Outcome of the most recent modification request; confirm refuses to go on unless it
     * succeeded and then shows the stored hint.
     */
    private boolean isSuccess = false;
    private String errorHint = "";
    private int checkTimeCount = 0;
    /**
     * Set by confirm for the INTERNATIONAL path so the payment screen opens from the success
     * callback; reset on success and on both failure paths so later refreshes do not navigate.
     */
    private boolean payAfterModify = false;

    /**
     * HTML text of the notice dialog, or empty when that request fails.
     */
    private String nameText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started; switchCountry launches it.
        intentActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        Intent data = result.getData();
                        int resultCode = result.getResultCode();
                        if (data != null && resultCode == RESULT_OK) {
                            // The picked country entry arrives as the "country_result" extra; its
                            // code becomes the phone code sent with INTERNATIONAL modifications.
                            CountryListBean.CountryAreaEntity countryData = (CountryListBean.CountryAreaEntity) data
                                    .getSerializableExtra("country_result");
                            //更新国家区号数据
                            tvCountry.setText(countryData.getCode());
                            Glide.with((Activity) mActivity).load(countryData.getIcon()).into(mCountry);
                        }
                    }
                });
        // The radio listener is attached in initView before requestData, so it is in place when
        // rows are built and checked from server data.
        initView();
        requestData();
    }

    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    @Override
    public void initView() {
        bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");
        SetRadioGroup();
        getCountryCacheData();
    }

    /**
     * Reads the cached country list JSON and, when the cache is not empty, shows the first
     * commonly used entry as the default flag and phone code; an empty cache leaves both views as
     * laid out.
     */
    private void getCountryCacheData() {
        String data = PreferencesHelper.find("country_list_content", "");
        if (!TextUtils.isEmpty(data)) {
            CountryListBean countryListBean = GsonUtil.parseGson(data, CountryListBean.class);
            Glide.with(this).load(countryListBean.getCommonlyUsed().get(0).getIcon()).into(mCountry);
            tvCountry.setText(countryListBean.getCommonlyUsed().get(0).getCode());
        }
    }

    /**
     * Each checked delivery row sets deliverType, re-prices the order and redraws the row icons.
     */
    private void SetRadioGroup() {
        radioGroup.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                // Ignores changes that happen before the card info has loaded.
                if (cardInfoBean == null) return;

                if (isShowDelivery) {
                    mLocationAllParent.setVisibility(View.VISIBLE);
                }
                mFreightParent.setVisibility(View.VISIBLE);
                // Maps the checked view id to a ship-list position, e.g. id 400 is the second
                // recorded id and gives index 1.
                int index = findDeliveryItemIndex(checkedId);
                // An id that is not recorded yet, or any unknown id, leaves the delivery type
                // untouched.
                if (index < 0) return;
                if (cardInfoBean.getShip().getList().get(index).getType().equals("SHOP")) {//门店自取
                    deliverType = "SHOP";
                } else if (cardInfoBean.getShip().getList().get(index).getType().equals("LOGISTICS_INTERNATIONAL")) {
                    deliverType = "LOGISTICS_INTERNATIONAL";
                    // For this type the default address is fetched as well; when it arrives a
                    // second modification is sent with that address.
                    getDefaultAddress();
                } else if (cardInfoBean.getShip().getList().get(index).getType().equals("INTERNATIONAL")) {
                    deliverType = "INTERNATIONAL";
                }

                // Only the INTERNATIONAL type sends the typed recipient, phone, email, phone code
                // and detail address.
                requestDeliveryData(deliverType == "INTERNATIONAL" ? true : false);
                setDeliveryIcon(index);

            }
        });
    }

    /**
     * Fetches the default address; a null result keeps addr as it was and sends no request.
     */
    private void getDefaultAddress() {
        RequestUtils.getSmileCardDefaultAddress(new HttpCallBack<AddressItem>() {
            @Override
            public void success(AddressItem addressItem, String msg) {
                if (addressItem != null) {
                    addr = addressItem;
                    updateLocation();//修改地址信息&运费,并请求接口更新运费
                    requestDeliveryData(deliverType == "INTERNATIONAL" ? true : false);
                }
            }
        });
    }

    /**
     * Linear search over deliveryId; returns -1 when the list is empty or no id matches.
     */
    private int findDeliveryItemIndex(int checkedId) {
        if (deliveryId.size() > 0) {
            for (int i = 0; i < deliveryId.size(); i++) {
                if (deliveryId.get(i) == checkedId) {//获取位置
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Walks the radio children by position and pairs child i with ship entry i, as addDeliveryView
     * built them in the same order; the chosen row gets the selected icon and is checked, all
     * others are unchecked with the unselected icon.
     */
    private void setDeliveryIcon(int index) {
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            BongloyCardInfoBean.ShipDTO.ListDTO mData = cardInfoBean.getShip().getList().get(i);
            NestedRadioLayout child = (NestedRadioLayout) radioGroup.getChildAt(i);
            if (i == index) {
                child.setChecked(true);
                GlideUtils.loadImage(child.findViewById(R.id.iv_delivery_icon), mData.getIconSelected(), R.drawable.place_holder_product);
            } else {
                child.setChecked(false);
                GlideUtils.loadImage(child.findViewById(R.id.iv_delivery_icon), mData.getIconUnselected(), R.drawable.place_holder_product);
            }
        }
    }

    @Override
    public void requestData() {
        // Card info fills the page through setAddView; a failure only shows a toast and leaves the
        // page empty.
        RequestUtils.getBongloyCardInfo(new HttpCallBack<BongloyCardInfoBean>() {
            @Override
            public void success(BongloyCardInfoBean bongloyCardInfoBean, String msg) {
                cardInfoBean = bongloyCardInfoBean;
                setAddView();
            }

            @Override
            public void failure(String errorCode, String errorHint) {
                showToast(errorHint);
            }
        });
        //判断是否需要弹框
        if (getIntent().getBooleanExtra("show_open_dialog", false)) {
            // Confirming the notice does nothing so the user stays, while cancelling closes the
            // screen.
            RequestUtils.bongloyOpenCardHtml(new HttpCallBack<DataTextBean>() {
                @Override
                public void success(DataTextBean dataTextBean, String msg) {
                    nameText = dataTextBean.getHtml();//请求到弹框内容,直接弹
                    CommonDialogView.showBongloyNotice(nameText, new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {

                        }

                        @Override
                        public void doCancel() {
                            finish();
                        }
                    }, false, true);
                }

                @Override
                public void failure(String errorCode, String errorHint) {
                    super.failure(errorCode, errorHint);
                    nameText = "";
                }
            });
        }
    }

    /**
     * Opens the country picker through the launcher registered in onCreate; the result is handled
     * in that callback.
     */
    @Event(R.id.iv_confirm)
    private void switchCountry(View view) {
        //选择国家
        NavigationHelper.getInstance().startCountrySelectActivity(intentActivityResultLauncher);
    }

    /**
     * Builds the modification from the checked cards, the delivery type and the contact fields;
     * INTERNATIONAL sends the typed fields and no address id, the other types send the address id
     * when addr is set and blank contact fields.
     */
    private void requestDeliveryData(boolean isInternational) {
        String card_valid_data = assembleCardInfo();
        String gangboShippingPhone = isInternational ? mEdInternationalDistributionNum.getText().toString().trim() : "";
        String gangboShippingUser = isInternational ? mEdRecipientName.getText().toString().trim() : "";
        String gangboShippingEmail = isInternational ? mEdInternationalDistributionEmail.getText().toString().trim() : "";
        String gangboShippingPhoneCode = isInternational ? tvCountry.getText().toString().trim() : "";
        String gangboShippingAddressDetail = isInternational ? mEdInternationalDistributionDetailAddress.getText().toString().trim() : "";
        String gangboOrderAddress = !isInternational && addr != null ? addr.getId() : "";
        // Cards only: just the order id and the card string are sent, every other argument is
        // blank.
        if (!isShowDelivery) {//只有卡，没有邮寄方式
            RequestUtils.newBongloyOrderModify(bongloyOrderId, "", card_valid_data, "", "", "", "", "", "",
                    "", new HttpCallBack<BongloyOrderBean>() {
                        @Override
                        public void success(BongloyOrderBean bongloyOrderBean, String msg) {
                            isSuccess = true;
                            errorHint = "";
                            orderSubmit = bongloyOrderBean;
                            // init redraws totals and address from the returned order.
                            init();
                        }

                        // Both failure overloads record the failure and its hint, so confirm
                        // blocks until a later request succeeds.
                        @Override
                        public boolean failure(int errorCode, String errorHint) {
                            isSuccess = false;
                            ApplyOpenCardActivityV2.this.errorHint = errorHint;
                            showToast(errorHint);
                            return super.failure(errorCode, errorHint);
                        }

                        @Override
                        public void failure(String errorCode, String errorHint) {
                            isSuccess = false;
                            ApplyOpenCardActivityV2.this.errorHint = errorHint;
                            showToast(errorHint);
                            // For this error code the close event is posted, which onUserEvent
                            // handles by finishing.
                            if (errorCode.equals("BONGLOY00020")) {
                                //关闭页面
                                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                            }
                        }
                    });
        } else {
            // Full request with address id, contact fields and delivery type.
            RequestUtils.newBongloyOrderModify(bongloyOrderId, gangboOrderAddress, card_valid_data, gangboShippingPhone, gangboShippingUser,
                    gangboShippingEmail, gangboShippingPhoneCode, "", deliverType, gangboShippingAddressDetail, new HttpCallBack<BongloyOrderBean>() {
                        @Override
                        public void success(BongloyOrderBean bongloyOrderBean, String msg) {
                            isSuccess = true;
                            errorHint = "";
                            orderSubmit = bongloyOrderBean;
                            init();
                            // The flag is cleared before navigating, so later refreshes triggered
                            // by the same screen do not open payment again.
                            if (payAfterModify) {
                                payAfterModify = false;
                                NavigationHelper.getInstance().startBongloyApplyPay(bongloyOrderId);
                            }
                        }

                        @Override
                        public boolean failure(int errorCode, String errorHint) {
                            isSuccess = false;
                            payAfterModify = false;
                            ApplyOpenCardActivityV2.this.errorHint = errorHint;
                            showToast(errorHint);
                            return super.failure(errorCode, errorHint);
                        }

                        @Override
                        public void failure(String errorCode, String errorHint) {
                            isSuccess = false;
                            payAfterModify = false;
                            ApplyOpenCardActivityV2.this.errorHint = errorHint;
                            showToast(errorHint);
                            if (errorCode.equals("BONGLOY00020")) {
                                //关闭页面
                                EventBus.getDefault().post(new AnyEventType("event_bongloy_close"));
                            }
                        }
                    });
        }
    }

    /**
     * Joins each checked card as type + "_" + shown count, comma separated; e.g. checked rows with
     * types A and B and counts 1 and 2 give "A_1,B_2", and no checked row gives an empty string.
     */
    private String assembleCardInfo() {
        String cardInfoStr = "";

        if (mCardParentLayout.getChildCount() > 0) {
            for (int i = 0; i < mCardParentLayout.getChildCount(); i++) {
                View view = mCardParentLayout.getChildAt(i);
                // Looks up the checkbox by its generated id, relying on cardList index i matching
                // child i.
                CheckBox checkBox = view.findViewById(cardList.get(i));
                TextView tv_count = view.findViewById(R.id.tv_count);
                if (checkBox.isChecked()) {
                    if (TextUtils.isEmpty(cardInfoStr))
                        cardInfoStr = cardInfoStr + cardInfoBean.getCard().getList().get(i).getType() + "_" + tv_count.getText().toString().trim();
                    else
                        cardInfoStr = cardInfoStr + "," + cardInfoBean.getCard().getList().get(i).getType() + "_" + tv_count.getText().toString().trim();
                }
            }
        }
        return cardInfoStr;
    }

    /**
     * True as soon as one card checkbox is checked; false when there are no rows.
     */
    private boolean checkCardSelected() {
        if (mCardParentLayout.getChildCount() > 0) {
            for (int i = 0; i < mCardParentLayout.getChildCount(); i++) {
                View view = mCardParentLayout.getChildAt(i);
                CheckBox checkBox = view.findViewById(cardList.get(i));
                if (checkBox.isChecked()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any delivery row is checked; children that are not NestedRadioLayout are skipped.
     */
    private boolean checkDeliverySelected() {
        if (radioGroup.getChildCount() > 0) {
            for (int i = 0; i < radioGroup.getChildCount(); i++) {
                View view = radioGroup.getChildAt(i);
                if (view instanceof NestedRadioLayout) {//开关是否选中
                    if (((NestedRadioLayout) view).isChecked()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    //请求接口数据后,展示页面数据
    private void init() {
        // Any exception during the redraw, such as an absent order, is printed and stops the rest
        // of the redraw.
        try {
            // For LOGISTICS_INTERNATIONAL the address chosen on this screen is kept; for other
            // types the address returned with the order wins.
            if (orderSubmit != null && deliverType != "LOGISTICS_INTERNATIONAL") {
                addr = orderSubmit.getAddress();
            }
            mTvProductionAmount.setText("$" + orderSubmit.getProductionPrice());
            mTvTotalAmount.setText("$" + orderSubmit.getTotalPrice());
            updateLocation();
            // Checks the ship row matching the order's ship type if the user has not picked one.
            updateShipType();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Card rows go first, since building them can already send the first modification; delivery
     * rows follow.
     */
    private void setAddView() {
        if (cardInfoBean == null) return;
        mCardTitle.setText(cardInfoBean.getCard().getTitle());

        addCardView();
        addDeliveryView();
    }

    /**
     * Id of the card checked in single mode, re-applied by setcheck; reset to 0 in multi mode.
     */
    private int cardCheckId;

    private void addCardView() {
        // Rows and ids are rebuilt from scratch so cardList stays aligned with the children.
        mCardParentLayout.removeAllViews();
        cardList.clear();

        if (cardInfoBean.getCard().getList().size() > 0) {
            for (int i = 0; i < cardInfoBean.getCard().getList().size(); i++) {
                BongloyCardInfoBean.CardDTO.CardBean mData = cardInfoBean.getCard().getList().get(i);
                mData.setItemIndex(i);
                View view = LayoutInflater.from(this).inflate(R.layout.item_card_info, null);
                TextView tv_count_title = view.findViewById(R.id.tv_count_title);
                CheckBox cb_bongloy_open_card = view.findViewById(R.id.cb_bongloy_open_card);
                // Gives each checkbox a distinct id, e.g. row 0 gets (0 + 200) * 500 + 0 = 100000
                // and row 1 gets 201 * 500 + 1 = 100501.
                cb_bongloy_open_card.setId((i + 200) * 500 + i);//设置id,class无法获取id
                cardList.add(cb_bongloy_open_card.getId());
                LinearLayout counterParentLayout = view.findViewById(R.id.counter_parentLayout);
                // The quantity counter is shown only when more than one card of this type may be
                // ordered.
                if (mData.getLimit() > 1) {
                    counterParentLayout.setVisibility(View.VISIBLE);
                } else {
                    counterParentLayout.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(mData.getCountTitle())) {
                    tv_count_title.setVisibility(View.VISIBLE);
                    tv_count_title.setText(mData.getCountTitle() + "");
                } else {
                    tv_count_title.setVisibility(View.GONE);
                }
                Drawable drawable;
                // Single mode ("Y") uses the single check style, anything else the multiple style.
                if (cardInfoBean.getCard().getSingle().equals("Y")) {
                    drawable = getResources().getDrawable(R.drawable.common_check_box_style);
                } else {
                    drawable = getResources().getDrawable(R.drawable.common_multiple_check_box_style);
                }
                // Sized to a 21dp square because setCompoundDrawables uses the bounds as given.
                drawable.setBounds(0, 0, AppUtil.dp2px(21), AppUtil.dp2px(21));//设置边界
                cb_bongloy_open_card.setCompoundDrawables(null, null, drawable, null);//画在右边
                //卡片是否可用
                ImageView check_box_cover_view = view.findViewById(R.id.check_box_cover_view);
                // A card starts checked only when it is the default type and is enabled.
                if (mData.getType().equals(cardInfoBean.getCard().getDefaultType()) && mData.getEnable() == 1) {
                    cb_bongloy_open_card.setChecked(true);//可以用，默认选中
                    cardCheckId = cb_bongloy_open_card.getId();//记录选中的卡，原因为了做单选切换效果
                } else {
                    cb_bongloy_open_card.setChecked(false);
                }
                // The listener is attached after the default selection, so the default card is
                // priced once, after all rows are added.
                cb_bongloy_open_card.setOnCheckedChangeListener((cardCheckView, isChecked) -> {
                    setCheckMode(isChecked, cb_bongloy_open_card.getId());
                });
                // Disabled cards get a disabled checkbox and a visible cover; taps on the row then
                // go to the tip branch of the row click handler.
                if (mData.getEnable() == 0) {
                    cb_bongloy_open_card.setEnabled(false);
                    check_box_cover_view.setVisibility(View.VISIBLE);
                } else {
                    cb_bongloy_open_card.setEnabled(true);
                    check_box_cover_view.setVisibility(View.GONE);
                }

                // The whole row acts as the toggle for enabled cards and as the tip trigger for
                // disabled ones.
                view.setOnClickListener(view1 -> {
                    if (mData.getEnable() == 0) {
                        // When the HTML text is empty the plain tips are shown with false passed;
                        // otherwise the HTML text is shown with true.
                        boolean isHtml = TextUtils.isEmpty(mData.getEnableHTML());
                        // The enable type is upper-cased with Locale.ROOT so its case does not
                        // matter; unknown types do nothing.
                        switch (mData.getEnableType().toUpperCase(Locale.ROOT)) {
                            //无法购买，只要不可用都是无法购买，有红色文字
                            case "TOAST":
                                showToast(mData.getEnableTips());
                                break;
                            //无法升级，是按钮样式
                            case "BUTTON":
                                CommonDialogView.showBongloyButtonErrorTip(isHtml ? mData.getEnableTips()
                                        : mData.getEnableHTML(), !isHtml);
                                break;
                            //可以升级，跳转到升级页面
                            case "UPDATE":
                                CommonDialogView.showBongloyErrorTipCanUpdate(isHtml ? mData.getEnableTips()
                                        : mData.getEnableHTML(), !isHtml, ApplyOpenCardActivityV2.this);
                                break;
                            default:
                                break;
                        }
                    } else {//跟switch一样点击更改,否则多选的check无法选中
                        // Toggling fires the checkbox listener, which runs setCheckMode.
                        cb_bongloy_open_card.setChecked(!cb_bongloy_open_card.isChecked());
                    }
                });

                // 1. 标题item_cardinfo_name
                TextView tv_title = view.findViewById(R.id.tv_card_desc);
                tv_title.setText(mData.getName());

                // 2. 卡面介绍item_cardinfo_hint
                TextView tv_card_face = view.findViewById(R.id.tv_card_hint);
                tv_card_face.setText(mData.getHint());

                // 3. 颜色提示(金卡还剩xxxx张)
                TextView tv_color_hint = view.findViewById(R.id.tv_color_hint);
                if (!TextUtils.isEmpty(mData.getTips())) {
                    tv_color_hint.setVisibility(View.VISIBLE);
                    tv_color_hint.setText(mData.getTips());
                } else {
                    tv_color_hint.setVisibility(View.GONE);
                }

                // 4.价格item_cardinfo_price
                TextView tv_card_price = view.findViewById(R.id.tv_card_fee);
                tv_card_price.setText("$" + mData.getAmount());

                TextView tv_count = view.findViewById(R.id.tv_count);
                View img_plus = view.findViewById(R.id.img_plus);
                // Raises the quantity up to the limit, e.g. with limit 3 a tap at 3 is ignored;
                // each change re-prices the order.
                img_plus.setOnClickListener(view12 -> {
                    if (mData.getEnable() == 0) return;
                    if (mData.getCurrentQuantity() < mData.getLimit()) {//可以增加
                        mData.setCurrentQuantity(mData.getCurrentQuantity() + 1);
                        tv_count.setText(mData.getCurrentQuantity() + "");
                        requestDeliveryData(deliverType == "INTERNATIONAL" ? true : false);
                    }
                });

                View img_sub = view.findViewById(R.id.img_sub);
                // Lowers the quantity but never below 1.
                img_sub.setOnClickListener(view13 -> {
                    if (mData.getEnable() == 0) return;
                    if (mData.getCurrentQuantity() > 1) {//可以减少
                        mData.setCurrentQuantity(mData.getCurrentQuantity() - 1);
                        tv_count.setText(mData.getCurrentQuantity() + "");
                        requestDeliveryData(deliverType == "INTERNATIONAL" ? true : false);
                    }
                });
                mCardParentLayout.addView(view);
            }

            // After all rows exist, delivery visibility is recomputed and one modification is sent
            // if a default card is checked.
            checkCardSelectedType();
            if (checkCardSelected()) {
                requestDeliveryData(deliverType == "INTERNATIONAL" ? true : false);
            }
        }
    }

    /**
     * In single mode a newly checked card becomes cardCheckId and setcheck unchecks all the
     * others; unchecking the chosen card makes setcheck check it again, and that re-check sends
     * its own request, which is why the uncheck path skips the request in single mode. In multi
     * mode every change re-prices.
     */
    private void setCheckMode(boolean isChecked, int checkId) {
        checkCardSelectedType();
        if (mCardParentLayout.getChildCount() > 0 && cardList.size() > 0
                && cardInfoBean.getCard().getSingle().equals("Y")) {//单选,重置所有的checkbox均取消,只勾选当前选中的
            if (isChecked) {//选中,执行前,当前checkbox处于未选中状态
                cardCheckId = checkId;//这次更新选中的卡的id
            }
            setcheck(cardCheckId);
        } else {
            cardCheckId = 0;
        }
        if (isChecked) {
            requestDeliveryData(deliverType == "INTERNATIONAL" ? true : false);//选中了执行
        } else {//执行前处于选中状态,此次是取消
            if (!cardInfoBean.getCard().getSingle().equals("Y")) {//不是单选的
                requestDeliveryData(deliverType == "INTERNATIONAL" ? true : false);
            }
        }
    }


    /**
     * Checks the box with the given id and unchecks the rest; those changes fire the row
     * listeners, which in single mode send no extra request for the unchecked boxes.
     */
    private void setcheck(int checkbox_id) {//重置所有的checkbox均取消,只勾选当前选中的
        if (mCardParentLayout.getChildCount() > 0) {
            for (int i = 0; i < mCardParentLayout.getChildCount(); i++) {
                View view1 = mCardParentLayout.getChildAt(i);
                CheckBox box_child = view1.findViewById(cardList.get(i));
                if (box_child.getId() == checkbox_id) {//当前的true
                    // Delivery visibility is recomputed only when this box was not already
                    // checked.
                    boolean needCheck = box_child.isChecked() ? false : true;
                    box_child.setChecked(true);
                    if (needCheck) {
                        checkCardSelectedType();//检测是否有卡是需要收货方式的
                    }

                } else {//其他的都取消
                    box_child.setChecked(false);
                }
            }
        }
    }


    //判断是否有需要收货信息配送方式的卡类型
    private void checkCardSelectedType() {
        boolean needDeliveryCard = false;
        boolean notNeedDeliveryCard = false;
        int allCardSelected = 0;
        if (mCardParentLayout.getChildCount() > 0) {
            int need_delivery = 0;
            int not_need_delivery = 0;
            for (int i = 0; i < mCardParentLayout.getChildCount(); i++) {
                View view = mCardParentLayout.getChildAt(i);
                CheckBox checkBox = view.findViewById(cardList.get(i));
                if (checkBox.isChecked()) {
                    allCardSelected++;
                    // Guards against a row index beyond the card list.
                    if (i < cardInfoBean.getCard().getList().size()) {
                        if ("NO".equals(cardInfoBean.getCard().getList().get(i).getNeedShip())) {
                            not_need_delivery++;
                        } else {
                            need_delivery++;
                        }
                    }
                }
            }
            if (need_delivery != 0) needDeliveryCard = true;
            if (not_need_delivery != 0) notNeedDeliveryCard = true;
        }
        //配送方式,有需要配送的卡,并且有卡被点击
        if (needDeliveryCard && allCardSelected != 0) {
            mLocationAllParent.setVisibility(View.VISIBLE);
            layoutDeliver.setVisibility(View.VISIBLE);
            isShowDelivery = true;
        } else {
            mLocationAllParent.setVisibility(View.GONE);
            layoutDeliver.setVisibility(View.GONE);
            isShowDelivery = false;//选择的卡不需要登记配送方式(收货地址等信息)
        }
        //运费,需要配送或者手续费的卡被选中,任何一个
        if (needDeliveryCard || notNeedDeliveryCard) {
            mFreightParent.setVisibility(View.VISIBLE);
        } else {
            mFreightParent.setVisibility(View.GONE);
        }
    }


    /**
     * Builds one radio row per ship entry, unchecked and with the unselected icon, given ids (i +
     * 1) * 200, so 200, 400, 600 and so on.
     */
    private void addDeliveryView() {
        radioGroup.removeAllViews();
        mTvDeliveryTitle.setText(cardInfoBean.getShip().getTitle());

        for (int i = 0; i < cardInfoBean.getShip().getList().size(); i++) {
            BongloyCardInfoBean.ShipDTO.ListDTO mData = cardInfoBean.getShip().getList().get(i);
            NestedRadioLayout nestedRadioLayout = (NestedRadioLayout) LayoutInflater.from(this).inflate(R.layout.item_nestedradiolayout, null);
            mData.setItemIndex(i);
            TextView tv_delivery_content = nestedRadioLayout.findViewById(R.id.tv_delivery_content);
            tv_delivery_content.setText(mData.getName());
            GlideUtils.loadImage(nestedRadioLayout.findViewById(R.id.iv_delivery_icon), mData.getIconUnselected(), R.drawable.place_holder_product);
            nestedRadioLayout.setChecked(false);
            // Posted so it runs after addView, when the row has the group's layout params; by then
            // setId has run, so the recorded id is the generated one.
            nestedRadioLayout.post(() -> {
                NestedRadioGroup.LayoutParams layoutParams = (NestedRadioGroup.LayoutParams) nestedRadioLayout.getLayoutParams();
                //48dp的线性布局
                layoutParams.height = AppUtil.dp2px(48);
                nestedRadioLayout.setLayoutParams(layoutParams);
                deliveryId.add(nestedRadioLayout.getId());
            });
            nestedRadioLayout.setId((i + 1) * 200); // 设置id
            radioGroup.addView(nestedRadioLayout);
        }

    }

    /**
     * Sets the delivery headings and address views for the current type, then fills the address
     * block, then a final override for INTERNATIONAL.
     */
    private void updateLocation() {
        if ("LOGISTICS_INTERNATIONAL".equals(deliverType)) {
            mDeliverTitle.setText(R.string.bongloy_order_deliver_put_location);// 邮寄收货地址
            mSetLocation.setVisibility(View.VISIBLE);
            mDeliverTitle.setVisibility(View.VISIBLE);
            mAddressParentLayout.setVisibility(View.GONE);
            mAddAddress.setVisibility(View.VISIBLE);
            // The total title depends on the address country code when delivery is shown: "+855"
            // and other codes get different texts, no address gets the plain total title.
            if (!isShowDelivery) {// 只有开卡，没有国际物流选择
                tvTotalTitle.setText(getString(R.string.bongloy_apply_open_card_total));
            } else {
                if (addr != null) {
                    if ("+855".equals(addr.getCountryCode())) {// 金边物流
                        tvTotalTitle.setText(getString(R.string.bongloy_order_open_card_amount_855));
                    } else {// 非金边物流
                        tvTotalTitle.setText(getString(R.string.bongloy_order_open_card_amount_other_region));
                    }
                } else {
                    tvTotalTitle.setText(getString(R.string.bongloy_apply_open_card_total));// 开卡总金额
                }
            }
        } else if ("SHOP".equals(deliverType)) {// 自取
            mDeliverTitle.setText(R.string.bongloy_order_deliver_get_location);// 自取地址
            mSetLocation.setVisibility(View.VISIBLE);
            mDeliverTitle.setVisibility(View.VISIBLE);
            mAddressParentLayout.setVisibility(View.GONE);
            mAddAddress.setVisibility(View.GONE);
            tvTotalTitle.setText(getString(R.string.bongloy_apply_open_card_total));// 开卡总金额
        } else if ("INTERNATIONAL".equals(deliverType)) {// 国际配送
            mDeliverTitle.setText(R.string.bongloy_order_deliver_get_location);// 自取地址
            mSetLocation.setVisibility(View.GONE);
            mDeliverTitle.setVisibility(View.GONE);
            mAddressParentLayout.setVisibility(View.VISIBLE);
            mAddAddress.setVisibility(View.GONE);
        }

        // LOGISTICS_INTERNATIONAL addresses use the address, name and mobile fields; the other
        // types use street and contact fields.
        if ("LOGISTICS_INTERNATIONAL".equals(deliverType)) {
            if (addr != null && addr.getAddress() != null) {
                mLocationParent.setVisibility(View.VISIBLE);
                mSetLocation.setVisibility(View.GONE);
                mLocationAddrName.setText(GoodUtils.getBongloyStreet(addr));
                mLocationAddrNameDetail.setText(GoodUtils.getBongloyStreet(addr));
                if ((addr.getName()) != null) {
                    mLocationUserName.setText(addr.getName());
                    mLocationUserName.setVisibility(View.VISIBLE);
                    mLocationUserPhone.setVisibility(View.VISIBLE);
                } else {
                    mLocationUserName.setVisibility(View.GONE);
                    mLocationUserPhone.setVisibility(View.GONE);
                }
                if (addr.getMobile() != null) {
                    mLocationUserPhone.setText(addr.getCountryCode() + " " + addr.getMobile());
                }
            } else {
                mSetLocation.setVisibility(View.VISIBLE);
                mLocationParent.setVisibility(View.GONE);
            }
        } else {
            if (addr != null && addr.getStreet() != null) {
                mLocationParent.setVisibility(View.VISIBLE);
                mSetLocation.setVisibility(View.GONE);
                mLocationAddrName.setText(GoodUtils.getStreet(addr));
                mLocationAddrNameDetail.setText(GoodUtils.getStreet(addr));
                if (addr.getContactName() != null) {
                    mLocationUserName.setText(addr.getContactName());
                    mLocationUserName.setVisibility(View.VISIBLE);
                    mLocationUserPhone.setVisibility(View.VISIBLE);
                } else {
                    mLocationUserName.setVisibility(View.GONE);
                    mLocationUserPhone.setVisibility(View.GONE);
                }
                // The contact mobile is preferred; the contact phone is used only when there is no
                // mobile.
                if (addr.getContactMobile() != null) {
                    mLocationUserPhone.setText(addr.getContactMobile());
                } else if (addr.getContactPhone() != null) {
                    mLocationUserPhone.setText(addr.getContactPhone());
                }
            }
        }
        // INTERNATIONAL always shows the typed-address form and hides the address card, whatever
        // the branches above set.
        if ("INTERNATIONAL".equals(deliverType)) {
            mSetLocation.setVisibility(View.GONE);
            mLocationParent.setVisibility(View.GONE);
            mAddressParentLayout.setVisibility(View.VISIBLE);
            mDeliverTitle.setVisibility(View.GONE);
            mAddAddress.setVisibility(View.GONE);
        }

    }

    /**
     * Only when no delivery row is checked, checks the row whose type equals the order's ship
     * type; any exception is ignored.
     */
    private void updateShipType() {
        try {
            if (orderSubmit != null) {
                String shipType = orderSubmit.getShipType();
                if (!checkDeliverySelected()) {
                    for (int i = 0; i < cardInfoBean.getShip().getList().size(); i++) {
                        if (cardInfoBean.getShip().getList().get(i).getType().equals(shipType)) {
                            View mView = radioGroup.getChildAt(i);
                            if (mView instanceof NestedRadioLayout) {
                                ((NestedRadioLayout) mView).setChecked(true);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Event({R.id.switch_address, R.id.btn_add_address})
    private void locationParent(View view) {
        // Self pickup has no address to change, so the address list is not opened.
        if ("SHOP".equals(deliverType)) {
            return;
        }
        NavigationHelper.getInstance().startSmileCardAdrList();
    }


    @Event(R.id.add_address)
    private void address(View view) {
        NavigationHelper.getInstance().startSmileCardAdrList();
    }

    /**
     * Checks run in order: card info loaded, a card checked, a delivery row checked when delivery
     * is shown, then per-type requirements, then the last modification result.
     */
    @Event(R.id.button_confirm_apply)
    private void confirm(View view) {

        if (cardInfoBean == null) return;//未获取信息

        if (!checkCardSelected()) {//无卡选中
            showToast(cardInfoBean.getCard().getPlaceholder());
            return;
        }

        if (!checkDeliverySelected() && isShowDelivery) {//需要交付信息的卡被选中,但是无交付方式选中
            showToast(getString(R.string.bongloy_apply_please_select_delivery));
            return;
        }
        //国内国外都是必填项.参数不能为空
        if (deliverType == "INTERNATIONAL" && isShowDelivery) {//国际物流
            // The INTERNATIONAL path re-sends the modification with payAfterModify set, so payment
            // opens from its success callback rather than here.
            if (mAddressParentLayout.getVisibility() == View.GONE) return;
            if (TextUtils.isEmpty(mEdRecipientName.getText().toString().trim())) {
                showToast(getString(R.string.bongloy_apply_international_distribution_recipient));
                return;
            }
            if (TextUtils.isEmpty(mEdInternationalDistributionNum.getText().toString().trim())) {
                showToast(getString(R.string.bongloy_apply_international_distribution_number));
                return;
            }
            if (TextUtils.isEmpty(mEdInternationalDistributionNum.getText().toString().trim())) {
                showToast(getString(R.string.bongloy_apply_international_distribution_number));
                return;
            }
            if (TextUtils.isEmpty(mEdInternationalDistributionDetailAddress.getText().toString().trim())) {
                showToast(getString(R.string.bongloy_set_loction_detail_hit));
                return;
            }
            //最后在请求一次有刷新总价数据
            payAfterModify = true;
            requestDeliveryData(true);
            return;
        } else if (deliverType == "LOGISTICS_INTERNATIONAL" && isShowDelivery) {//邮寄上门
            // Home delivery needs an address with its address field set before continuing.
            if (addr == null || addr.getAddress() == null) {
                showToast(getString(R.string.bongloy_order_submit_addr_empty));
                return;
            }
        }
        // Other types rely on the last modification; a failed one shows its stored hint.
        if (!isSuccess) {
            showToast(errorHint);
            return;
        }
        NavigationHelper.getInstance().startBongloyApplyPay(bongloyOrderId);
    }

    /**
     * Coming back to the screen with LOGISTICS_INTERNATIONAL chosen and no usable address fetches
     * the default address again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if ("LOGISTICS_INTERNATIONAL".equals(deliverType)) {//邮寄上门，需要选择地址
            if (addr == null || addr.getAddress() == null) {
                getDefaultAddress();//获取默认地址
            }
        }
    }


    /**
     * Both close events finish this screen.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_bongloy_close":
            case "event_error_bongloy_close":
                finish();
                break;
        }
    }

    //收货地址修改后执行
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 1, an "address" extra replaces addr and re-prices with
        // non-international parameters; otherwise an "update" flag reloads the chosen address for
        // home delivery.
        if (resultCode == RESULT_OK && requestCode == 1) {
            try {
                if (data.hasExtra("address")) {
                    addr = data.getParcelableExtra("address");
                    updateLocation();
                    requestDeliveryData(false);
                } else {//收货地址修改了，需要更新地址信息
                    if (data.getBooleanExtra("update", false)) {
                        if ("LOGISTICS_INTERNATIONAL".equals(deliverType)) {
                            if (addr != null && addr.getAddress() != null) {//修改了地址，只更新，地址信息
                                updateAddressInfo();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks up the current address by id in the fresh list; if found it replaces addr and
     * re-prices, if not found or the list is empty addr is cleared and the view shows the
     * add-address prompt.
     */
    private void updateAddressInfo() {
        RequestUtils.queryBongloyAddress(new HttpCallBack<List<AddressItem>>() {
            @Override
            public void success(List<AddressItem> addressItems, String msg) {
                if (addressItems != null && addressItems.size() > 0) {
                    boolean isExit = false;
                    for (int i = 0; i < addressItems.size(); i++) {
                        if (addressItems.get(i).getId().equals(addr.getId())) {
                            addr = addressItems.get(i);
                            updateLocation();
                            requestDeliveryData(false);
                            isExit = true;
                            break;
                        }
                    }
                    if (!isExit) {
                        addr = null;
                        updateLocation();
                    }
                } else {
                    addr = null;
                    updateLocation();
                }
            }
        });
    }
}
