/*
 * Builds the overseas order confirmation screen. It asks the server for a pre-order, either from
 * the cart or from one product's detail page depending on the "from" extra, and draws goods,
 * amounts, freight options, coupon state and the delivery address from the returned entity. The
 * fields haiTaoOrderSubmitEntity and addr are the shared state: each successful create or modify
 * reply replaces the entity and bindGoodData redraws the screen from it. Address picks,
 * delivery-type changes and coupon actions call modifyOrder to re-price with the current address
 * id and code field. payNow may ask about consolidation, then finishOrder submits the pre-order
 * and hands the result to the payment screen.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kyle.radiogrouplib.NestedRadioGroup;
import com.kyle.radiogrouplib.NestedRadioLayout;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaitaoFreightAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.TaoBaoPreOrderBuyListAdapter;
import com.lorvivan.mall.activity.overseaTaobao.dialog.ZTCustomerBelongCodeDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderSubmitEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoShipInfo;
import com.lorvivan.mall.activity.overseaTaobao.entity.ZTCodeEntity;
import com.lorvivan.mall.adapter.AddressShowAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.ConsolidationTitle;
import com.lorvivan.mall.entity.CouponOnHaiTao;
import com.lorvivan.mall.entity.MyLocation;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GoodUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.ShopAddressUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_taobao_order_submit)
public class HaiTaoOrderSubmitActivity extends BusinessBaseActivity {
    @ViewInject(R.id.order_submit_deliver_parent)
    private ViewGroup mDeliverPaernt;
    @ViewInject(R.id.order_submit_deliver_select)
    private NestedRadioGroup mDeliverSelect;
    @ViewInject(R.id.order_submit_select_store)
    private NestedRadioLayout mStore;
    @ViewInject(R.id.order_submit_select_deliver)
    private NestedRadioLayout mDeliver;
    @ViewInject(R.id.order_submit_location_parent)
    private ViewGroup mLocationParent;
    @ViewInject(R.id.order_submit_location_all_parent)
    private ViewGroup mLocationAllParent;
    @ViewInject(R.id.order_submit_location_title)
    private TextView mDeliverTitle;
    @ViewInject(R.id.order_detail_user_name)
    private TextView mLocationUserName;
    @ViewInject(R.id.order_detail_addr_name)
    private TextView mLocationAddrName;
    @ViewInject(R.id.order_submit_add_position)
    private TextView mSetLocation;
    @ViewInject(R.id.order_submit_code)
    private TextView mCode;
    @ViewInject(R.id.order_submit_code_edit_parent)
    private ViewGroup mCodeEditParent;
    @ViewInject(R.id.order_submit_eidt_code)
    private EditText mEditCode;
    @ViewInject(R.id.order_submit_parent)
    private RecyclerView rvSubmitParent;
    @ViewInject(R.id.tv_total_amount)
    private TextView tvTotalAmount;
    @ViewInject(R.id.tv_freight)
    private TextView tvFreight;
    @ViewInject(R.id.tv_service_fee)
    private TextView tvServiceFee;
    @ViewInject(R.id.tv_pay_amount)
    private TextView tvPayAmount;
    @ViewInject(R.id.address_info)
    private RecyclerView rvAddressInfo;
    @ViewInject(R.id.rv_freight_type)
    private RecyclerView rvFreight;
    @ViewInject(R.id.tv_freight_hint)
    private TextView tvFreightHint;
    @ViewInject(R.id.tv_freight_day)
    private TextView tvFreightDay;
    @ViewInject(R.id.tv_preferential_hint_left)
    private TextView tvPreferntialLeftHint;
    @ViewInject(R.id.tv_preferential)
    private TextView tvPreferential;
    @ViewInject(R.id.preferential_view)
    private View preferentialView;
    @ViewInject(R.id.preferential_view_hint)
    private View PreferentialHintView;

    @ViewInject(R.id.customer_belong_site)
    private TextView tvBelongSiteTitle;
    @ViewInject(R.id.tv_site_name)
    private TextView tvSiteName;
    @ViewInject(R.id.tv_customer_code)
    private TextView tvCustomerIdCode;
    @ViewInject(R.id.belong_site_view)
    private View belongView;

    /**
     * Starts as "LOGISTICS" and is switched to "SHOP" by the radio group. finishOrder sends it
     * with the order, and locationParent ignores taps while it is "SHOP".
     */
    private String deliverType = "LOGISTICS";
    /**
     * Filled only in the good_detail branch of requestData, so it stays "" in the cart flow.
     * finishOrder also passes it to the payment screen.
     */
    private String channel = "";
    /**
     * Read from the intent in the good_detail branch and sent to the create request; unused in the
     * cart flow.
     */
    private String skuId = "";
    private String productId = "";
    /**
     * Current delivery address. It is set from the entity in bindGoodData, from the address picker
     * in onActivityResult, or from the saved address after a site change. While null, finishOrder
     * and belongSiteClick refuse to proceed, and modifyOrder sends "" as the address id.
     */
    private AddressItem addr;
    private String count = "";
    /**
     * Read from the intent in initData. requestData compares it with "cart" and "good_detail" to
     * pick the pre-order request.
     */
    private String from;
    /**
     * Null until the first successful create request. Every successful create or modify reply
     * replaces it, and the click handlers read their ids and config from it.
     */
    private HaiTaoOrderSubmitEntity haiTaoOrderSubmitEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.haitao_confirm_order_text));
        // initView runs before requestData so the address list's layout manager and the radio
        // listener are in place before any reply reaches bindGoodData.
        initView();
        requestData();
    }

    @Override
    public void requestData() {
        // With any other value of from, including null, no request is sent and the entity stays
        // null, so the null-guarded handlers do nothing.
        if ("cart".equals(from)) {
            RequestUtils.haitaoCreatePreOrderFromCart(new HttpCallBack<HaiTaoOrderSubmitEntity>() {
                @Override
                public void success(HaiTaoOrderSubmitEntity result, String msg) {
                    haiTaoOrderSubmitEntity = result;
                    // A false status means the server rejected the pre-order. Its reason is shown,
                    // and confirming closes the screen; bindGoodData still runs so the returned
                    // data is drawn behind the dialog.
                    if (!haiTaoOrderSubmitEntity.isStatus()) {
                        CommonDialogView.show(haiTaoOrderSubmitEntity.getReason(), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                finish();
                            }

                            @Override
                            public void doCancel() {
                            }
                        }, false, false, "", getString(R.string.dialog_btn_text_ok), "");
                    }
                    bindGoodData();
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        } else if ("good_detail".equals(from)) {
            //从购买页面直接进入
            channel = getIntent().getStringExtra("buy_channel");
            // All four extras are read as strings, including count, and are passed unchanged to
            // the create request.
            skuId = getIntent().getStringExtra("sku_id");
            productId = getIntent().getStringExtra("product_id");
            count = getIntent().getStringExtra("count");
            RequestUtils.haitaoCreatePreOrderFromGoodDetail(channel, count, productId, skuId, new HttpCallBack<HaiTaoOrderSubmitEntity>() {
                @Override
                public void success(HaiTaoOrderSubmitEntity result, String msg) {
                    haiTaoOrderSubmitEntity = result;
                    // Same rejection handling as the cart branch: the reason dialog's confirm
                    // button closes the screen, and the data is bound regardless.
                    if (!haiTaoOrderSubmitEntity.isStatus()) {
                        CommonDialogView.show(haiTaoOrderSubmitEntity.getReason(), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                finish();
                            }

                            @Override
                            public void doCancel() {
                            }
                        }, false, false, "", getString(R.string.dialog_btn_text_ok), "");
                    }
                    bindGoodData();
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        }
    }


    @Override
    protected void initData() {
        from = getIntent().getStringExtra("from");

    }

    @Override
    public void initView() {
        mDeliverSelect.setOnCheckedChangeListener(new NestedRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(NestedRadioGroup group, int checkedId) {
                // Any change of delivery option whitens the section, reveals the address block and
                // re-prices the pre-order. The new deliverType itself is only sent later by
                // finishOrder.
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
        rvAddressInfo.setLayoutManager(new LinearLayoutManager(mActivity));
        mEditCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // setText inside afterTextChanged fires this watcher again. The flag makes that nested
            // call return at once, so each edit triggers one conversion instead of endless
            // recursion.
            private boolean isChanging = false;

            @Override
            public void afterTextChanged(Editable s) {
                // 在文本改变之后调用，执行大写转换逻辑
                if (isChanging) {
                    return;
                }
                isChanging = true;
                String originalText = s.toString();
                String upperText = originalText.toUpperCase();
                mEditCode.setText(upperText);
                // setText moves the caret to the start, so it is put back at the end. Example:
                // typing "ab1" shows "AB1" with the caret after the "1".
                mEditCode.setSelection(upperText.length());
                isChanging = false;
            }
        });
    }

    private void bindGoodData() {
        if (haiTaoOrderSubmitEntity != null) {
            // A new adapter is built from the entity's groups on every bind, so each re-price
            // redraws the goods list with the latest currency.
            TaoBaoPreOrderBuyListAdapter taoBaoPreOrderBuyListAdapter = new TaoBaoPreOrderBuyListAdapter(mActivity, haiTaoOrderSubmitEntity.getGroup());
            taoBaoPreOrderBuyListAdapter.setCurrency(haiTaoOrderSubmitEntity.getCurrency());
            rvSubmitParent.setLayoutManager(new LinearLayoutManager(mActivity));
            rvSubmitParent.setAdapter(taoBaoPreOrderBuyListAdapter);
            // A coupon counts as applied only when the model exists and its amount is non-empty.
            // The amount is shown after the currency, for example "$" and "5.00" give "$5.00", and
            // the code field is hidden behind a checked icon.
            if (haiTaoOrderSubmitEntity.getCouponCodeModel() != null && !TextUtil.isEmpty(haiTaoOrderSubmitEntity.getCouponCodeModel().getCouponCodeAmount())) {
                tvPreferential.setText(haiTaoOrderSubmitEntity.getCurrency() + haiTaoOrderSubmitEntity.getCouponCodeModel().getCouponCodeAmount());
                mCode.setText(haiTaoOrderSubmitEntity.getCouponCodeModel().getCouponCode());
                mCodeEditParent.setVisibility(View.GONE);
                Drawable drawableWithColor = getResources().getDrawable(R.drawable.common_item_box_checked);
                drawableWithColor.setBounds(0, 0, drawableWithColor.getMinimumWidth(), drawableWithColor.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, drawableWithColor, null);
            }
            // The coupon rows depend only on whether a coupon model exists. Without one they are
            // hidden and the code entry field is shown so a code can be typed.
            if (haiTaoOrderSubmitEntity.getCouponCodeModel() != null) {
                preferentialView.setVisibility(View.VISIBLE);
                PreferentialHintView.setVisibility(View.VISIBLE);
            } else {
                preferentialView.setVisibility(View.GONE);
                PreferentialHintView.setVisibility(View.GONE);
                mCodeEditParent.setVisibility(View.VISIBLE);
            }
            // The four amounts are shown as the server formatted them; no arithmetic is done here.
            tvTotalAmount.setText(haiTaoOrderSubmitEntity.getTotalAmount());
            tvFreight.setText(haiTaoOrderSubmitEntity.getTotalShippingFee());
            tvServiceFee.setText(haiTaoOrderSubmitEntity.getServiceFee());
            tvPayAmount.setText(haiTaoOrderSubmitEntity.getTotalPayAmount());
            addr = haiTaoOrderSubmitEntity.getAddress();
            // The customer code row appears only when the pre-order carries an address.
            if (addr != null) {
                tvCustomerIdCode.setVisibility(View.VISIBLE);
            } else {
                tvCustomerIdCode.setVisibility(View.GONE);
            }
            // With a site code the site name and one title are shown; without one the name is
            // blanked and the other title is used.
            if (this.addr != null && !TextUtil.isEmpty(addr.getZtoSiteCode())) {
                tvSiteName.setText(addr.getZtoSiteName());
                tvBelongSiteTitle.setText(getString(R.string.haitao_belong_site));
            } else {
                tvSiteName.setText("");
                tvBelongSiteTitle.setText(getString(R.string.haiao_affiliated_branch));
            }
            // Redraws the address card from the addr just taken from the entity.
            updateLocation();

            // The adapter lists every shipping option, while the hint and delivery-time text come
            // from the first entry only. A null or empty list leaves these views as they were.
            if (haiTaoOrderSubmitEntity.getShiplist() != null && haiTaoOrderSubmitEntity.getShiplist().size() > 0) {
                HaiTaoShipInfo haiTaoShipInfo = haiTaoOrderSubmitEntity.getShiplist().get(0);
                HaitaoFreightAdapter haitaoFreightAdapter = new HaitaoFreightAdapter(haiTaoOrderSubmitEntity.getShiplist());
                rvFreight.setLayoutManager(new LinearLayoutManager(mActivity));
                rvFreight.setAdapter(haitaoFreightAdapter);
                tvFreightHint.setText(haiTaoShipInfo.getFreight());
                tvFreightDay.setText(haiTaoShipInfo.getRemark());
            }
            haiTaoOrderSubmitEntity.getConfig();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. A returned "address" extra replaces addr;
        // without it the old address is kept, but modifyOrder still re-prices. Any exception is
        // logged and swallowed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            try {
                if (data.hasExtra("address")) {
                    addr = data.getParcelableExtra("address");
                }
                modifyOrder();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Event(R.id.order_submit_location_parent)
    private void locationParent(View view) {
        // In store-pickup mode this area is inert, though the enclosing block bound in address()
        // still opens the picker.
        if ("SHOP".equals(deliverType)) {
            return;
        }
        NavigationHelper.getInstance().startHaiTaoAdrListForResult("extra_adr_type_select");
    }

    @Event(R.id.tv_freight)
    private void freightView(View view) {
        // Opens the freight standard page only once the entity and its config are present.
        if (haiTaoOrderSubmitEntity != null && haiTaoOrderSubmitEntity.getConfig() != null) {
            NavigationHelper.getInstance().startUrlByHtml(haiTaoOrderSubmitEntity.getConfig().getFreightStandardHtml());
        }
    }

    @Event(R.id.TvCommodityInsurance)
    private void commodityInsurance(View view) {
        // Opens the product agreement page from the same config, guarded the same way.
        if (haiTaoOrderSubmitEntity != null && haiTaoOrderSubmitEntity.getConfig() != null) {
            NavigationHelper.getInstance().startUrlByHtml(haiTaoOrderSubmitEntity.getConfig().getProductAgreementHtml());
        }
    }

    @Event({R.id.order_submit_add_position, R.id.order_submit_location_all_parent})
    private void address(View view) {
        // Both the add-address button and the whole address block open the address list in select
        // mode; the choice returns through onActivityResult.
        NavigationHelper.getInstance().startHaiTaoAdrListForResult("extra_adr_type_select");
    }

    @Event(R.id.order_submit_pay_now)
    private void payNow(View view) {
        if (haiTaoOrderSubmitEntity != null) {
            // Consolidation settings are cached as JSON in preferences. An empty value leaves
            // consolidation null, which skips the dialog.
            String consolidationJson = PreferencesHelper.find("sp_haitao_consolidation", "");
            ConsolidationTitle consolidation;
            if (!TextUtils.isEmpty(consolidationJson)) {
                consolidation = (ConsolidationTitle) GsonUtil.parseGson(consolidationJson, ConsolidationTitle.class);
            } else {
                consolidation = null;
            }
            // The dialog appears only when the pre-order is tagged "Y" and cached settings exist.
            // Confirming submits with consolidation; cancelling submits nothing. Otherwise the
            // order goes straight to submission without consolidation.
            if ("Y".equals(haiTaoOrderSubmitEntity.getConsolidationtag()) && consolidation != null) {
                CommonDialogView.showconsolidationDialog(consolidation.getTitle().getTitle(), consolidation.getHint(), consolidation.getUrlTitle().getTitle(), consolidation.getUrl(), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        finishOrder(true);
                    }

                    @Override
                    public void doCancel() {
                    }
                });
            } else {
                finishOrder(false);
            }
        }
    }

    /**
     * The flag isConsolidation is sent to the server as "Y" or "N". Payment type is always sent as "ONLINE";
     * delivery is the deliverType the radio group has set, "LOGISTICS" until one is picked. The coupon code is
     * taken from the edit field, not from the code shown in mCode.
     */
    private void finishOrder(boolean isConsolidation) {
        // Without an address the user is prompted and nothing is sent.
        if (addr == null) {
            showToast(getString(R.string.haitao_please_haitao_address_first));
            return;
        }
        RequestUtils.haitaoFinishPreorder(addr != null ? addr.getId() : "", "ONLINE",
                haiTaoOrderSubmitEntity.getId(), "", deliverType, mEditCode.getText().toString().trim(), isConsolidation ? "Y" : "N", new HttpCallBack<HaiTaoOrderEntity>() {
                    @Override
                    public void success(HaiTaoOrderEntity result, String msg) {
                        // The created order and the channel go to the payment screen, and this
                        // screen closes so back navigation skips it.
                        NavigationHelper.getInstance().startHaiTaoPayActivity(result, channel);
                        finish();
                    }

                    @Override
                    public void failure(String code, String msg) {
                        showToast(msg);
                    }
                });
    }

    @Event(R.id.order_submit_code)
    private void code(View view) {
        // Acts as a toggle. When a coupon is applied, the shown and typed codes are cleared and
        // modifyOrder re-prices without a code. Otherwise it only shows or hides the entry field,
        // clearing the typed code when hiding. In every branch the icon beside the code is
        // removed.
        if (haiTaoOrderSubmitEntity.getCouponCodeModel() != null && !TextUtil.isEmpty(haiTaoOrderSubmitEntity.getCouponCodeModel().getCouponCodeAmount())) {
            mCode.setText("");
            mEditCode.setText("");
            modifyOrder();
            Drawable myDrawable = getResources().getDrawable(R.drawable.coupons_plus);
            myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
            mCode.setCompoundDrawables(null, null, null, null);
            mCodeEditParent.setVisibility(View.GONE);
        } else {
            // The entry field's current visibility decides whether this tap closes it (clearing
            // the text) or opens it.
            if (mCodeEditParent.getVisibility() == View.VISIBLE) {
                Drawable myDrawable = getResources().getDrawable(R.drawable.coupons_plus);
                mEditCode.setText("");
                myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
                mCodeEditParent.setVisibility(View.GONE);
            } else {
                Drawable myDrawable = getResources().getDrawable(R.drawable.coupons_reduce);
                myDrawable.setBounds(0, 0, myDrawable.getMinimumWidth(), myDrawable.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
                mCodeEditParent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Event(R.id.belong_site_view)
    private void belongSiteClick(View view) {
        // A site can only be chosen for an existing address, because the list is looked up by the
        // address's city id and the choice is saved back onto that address.
        if (addr != null) {
            RequestUtils.getHaiTaoZTSiteList(addr.getBaseCityId(), new HttpCallBack<ZTCodeEntity>() {
                @Override
                public void success(ZTCodeEntity ztCodeEntity, String msg) {
                    new ZTCustomerBelongCodeDialog(mActivity, R.style.dialog_custom, ztCodeEntity.getZtoSiteCodeList(), new ZTCustomerBelongCodeDialog.MenuListener() {
                        @Override
                        public void onSelect(String string, String string2, ZTCodeEntity.ZtoSiteCodeListDTO menuItem) {
                            // Saves the whole address again with its existing fields plus the
                            // chosen site. Spaces are stripped from the phone, and missing doorway
                            // or house-number pictures are sent as "". The two selection strings
                            // and the item's destination names form the site data.
                            RequestUtils.editOrAddMyAdrListForHaiTao(addr.getIsDefault(), addr.getId(), addr.getBaseProvinceId(), addr.getBaseCityId(), addr.getBaseRegionId(), addr.getContactName(), addr.getContactPhone().replace(" ", ""), addr.getStreet(), addr.getDoorwayPhotoPicture() == null ? "" : addr.getDoorwayPhotoPicture().getId()
                                    , addr.getHouseNumberPicture() != null ? addr.getHouseNumberPicture().getId() : "", new MyLocation(addr.getMapAddress(), addr.getLongitude(), addr.getLatitude()), string2, string, addr.getBaseCityId(), menuItem.getDestinationNameEn(), menuItem.getDestinationNameLang(), new HttpCallBack<AddressItem>() {
                                        @Override
                                        public void success(AddressItem result, String msg) {
                                            // The saved address replaces addr, and the label shows
                                            // the first selected string as the site name.
                                            addr = result;
                                            tvSiteName.setText(string);
                                        }

                                        @Override
                                        public boolean failure(int code, String msg) {
                                            // Shows the server message in a dialog before the
                                            // default failure handling.
                                            CommonDialogView.showMsg(msg);
                                            return super.failure(code, msg);
                                        }
                                    });
                        }
                    }).show();
                }

                @Override
                public void failure(String code, String msg) {
                    showToast(msg);
                }
            });
        } else {
            showToast(getString(R.string.haitao_please_haitao_address_first));
        }

    }

    @Event(R.id.order_submit_code_submit)
    private void codeSubmit(View view) {
        // The code is trimmed; an empty code shows a hint and sends nothing.
        String code = mEditCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.coupons_code_hint);
            return;
        }
        RequestUtils.getHaiTaoPreorderCodeUse(code, haiTaoOrderSubmitEntity.getId(), new HttpCallBack<CouponOnHaiTao>() {
            @Override
            public void success(CouponOnHaiTao result, String msg) {
                // modifyOrder re-prices with the code still in the edit field, so the applied
                // discount reaches the totals.
                modifyOrder();
                if (result != null) {
                    // s always begins with the discount prefix, so start is 0 and only the prefix
                    // is colored black. Example: prefix "Discount:" and title "Spring" give s
                    // "Discount:Spring" with start 0 and end 9.
                    String s = getString(R.string.taobao_activity_discount) + result.getTitle();
                    String discountText = getString(R.string.taobao_activity_discount);
                    int start = s.indexOf(discountText);
                    int end = start + discountText.length();
                    SpannableString spannableString = new SpannableString(s);
                    //设置前景色
                    spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvPreferntialLeftHint.setText(spannableString);
                }
                Drawable drawableWithColor = getResources().getDrawable(R.drawable.coupons_plus);
                drawableWithColor.setBounds(0, 0, drawableWithColor.getMinimumWidth(), drawableWithColor.getMinimumHeight());
                mCode.setCompoundDrawables(null, null, null, null);
                // After a successful apply the entry field is hidden; the code stays in it for
                // later re-prices and finishOrder.
                mCodeEditParent.setVisibility(View.GONE);
            }

            @Override
            public boolean failure(int code, String msg) {
                showToast(msg);
                // A rejected code is cleared so later re-prices and finishOrder don't send it.
                mEditCode.setText("");
                return super.failure(code, msg);
            }
        });
    }

    private void modifyOrder() {
        if (haiTaoOrderSubmitEntity != null) {
            // Re-prices using the current address id, or "" without one, and the trimmed code
            // field. A successful reply replaces the entity and goes through the same rejection
            // dialog and rebind as the create requests.
            RequestUtils.haitaoModifyPreorder(addr != null ? addr.getId() : "", haiTaoOrderSubmitEntity.getId(), "", mEditCode.getText().toString().trim(), new HttpCallBack<HaiTaoOrderSubmitEntity>() {
                @Override
                public void success(HaiTaoOrderSubmitEntity result, String msg) {
                    haiTaoOrderSubmitEntity = result;
                    if (!haiTaoOrderSubmitEntity.isStatus()) {
                        CommonDialogView.show(haiTaoOrderSubmitEntity.getReason(), new CommonDialogView.DialogClickListener() {
                            @Override
                            public void doConfirm() {
                                finish();
                            }

                            @Override
                            public void doCancel() {
                            }
                        }, false, false, "", getString(R.string.dialog_btn_text_ok), "");
                    }
                    bindGoodData();
                }

                @Override
                public void failure(String code, String msg) {
                    // For this error code the typed coupon is cleared so the next re-price goes
                    // out without it; every failure shows the message.
                    if ("COUPONCODE0005".equals(code)) {
                        mEditCode.setText("");
                    }
                    showToast(msg);
                }
            });
        }
        // Runs right away, without waiting for the reply, and also when the entity is null, so the
        // address card reflects a newly picked addr at once.
        init();
    }

    private void init() {
        updateLocation();
    }


    private void updateLocation() {
        // The title is reset on every call, whatever the delivery type.
        mDeliverTitle.setText(R.string.haitao_order_deliver_put_location);
        // The address card needs an address with a non-null street; otherwise the add-address
        // prompt replaces the card.
        if (addr != null && addr.getStreet() != null) {
            rvAddressInfo.setVisibility(View.VISIBLE);
            mSetLocation.setVisibility(View.GONE);
            mLocationAddrName.setText(GoodUtils.getStreet(addr));
            AddressShowAdapter addressShowAdapter = new AddressShowAdapter(ShopAddressUtil.getUserAddressList(addr, mActivity));
            rvAddressInfo.setAdapter(addressShowAdapter);
            // The name line is updated only when both the name and the phone exist, so otherwise
            // the previous text remains.
            if (addr.getContactName() != null && addr.getContactPhone() != null) {
                mLocationUserName.setText(addr.getContactName() + "  " + addr.getContactPhone());
            }
            // Keeps the site name in step with addr when it changes outside bindGoodData, for
            // example after the address picker returns.
            if (!TextUtil.isEmpty(addr.getZtoSiteCode())) {
                tvSiteName.setText(addr.getZtoSiteName());
            } else {
                tvSiteName.setText("");
            }
        } else {
            mSetLocation.setVisibility(View.VISIBLE);
            rvAddressInfo.setVisibility(View.GONE);
        }

    }


}
