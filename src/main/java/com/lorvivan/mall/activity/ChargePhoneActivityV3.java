/*
 * Phone top-up screen: it fetches the operator config (amount tiles, min and max, carrier number
 * patterns with icons, and flags for manual entry and a help link), then lets the user pick a tile
 * or type an amount, enter or choose a number, and submit. Submission checks the range and the
 * required fields, confirms in a dialog, creates the charge order, loads its detail and hands it
 * to the payment flow. Recent charge records are reloaded on every resume and can refill the
 * number and amount. mChargePhoneList stays null until the config request succeeds, so each
 * listener that reads it checks for null first.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.adapter.ChargePhoneKessAdapter;
import com.lorvivan.mall.adapter.PhoneChargeRecordAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.entity.ChargePhone;
import com.lorvivan.mall.entity.ChargePhoneListKess;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.entity.PhoneBrandEntity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.PhoneUtil;
import com.lorvivan.mall.view.HintEdittext;
import com.lorvivan.mall.view.SwitchButton;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.MessageFormat;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_charge_phone_new)
public class ChargePhoneActivityV3 extends BusinessBaseActivity {
    @ViewInject(R.id.next)
    private Button next;

    @ViewInject(R.id.sw_save_phone)
    private SwitchButton savePhoneSwitch;

    @ViewInject(R.id.mobile)
    private EditText mobile;

    @ViewInject(R.id.amount)
    private HintEdittext edAmount;

    @ViewInject(R.id.tv_create_template_hint)
    private TextView tvCreateTemplateHint;

    @ViewInject(R.id.remark_view_cover_template)
    private View coverView;

    @ViewInject(R.id.ed_template_name)
    private EditText edTemplateName;

    @ViewInject(R.id.amount_hint)
    private TextView tvAmountHint;

    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;

    @ViewInject(R.id.parent_template_name)
    private LinearLayout templateParentLayout;

    @ViewInject(R.id.tv_recharge_amount)
    private TextView tvRechargeAmount;

    @ViewInject(R.id.tv_mine_recharge)
    private TextView tvMineRecord;

    @ViewInject(R.id.recharge_amount_view)
    private View chargeAmountView;

    @ViewInject(R.id.recharge_record_view)
    private View chargeRecordView;

    @ViewInject(R.id.tv_recharge_amount_line)
    private View rechargeAmountLine;

    @ViewInject(R.id.tv_recharge_record_line)
    private View recordLine;

    @ViewInject(R.id.iv_phone_brand)
    private ImageView ivPhoneBrand;

    @ViewInject(R.id.rv_recharge_record)
    private RecyclerView rvChargeRecord;

    @ViewInject(R.id.charge_url_view)
    private View chargeUrlView;

    /**
     * True shows the amount tab and false the records tab; updateUIMode reads it to set visibility
     * and colours.
     */
    private boolean isChargeAmountMode = true;


    private DecimalInputTextWatcher decimalInputTextWatcher;
    private ChargePhoneKessAdapter adapter;
    private ChargePhoneListKess mChargePhoneList;
    /**
     * A tile click sets this to the tile value, and the next button overwrites it with the field
     * text minus commas, which the confirm callback then reads.
     */
    private String money = "";
    /**
     * Index of the tile picked by the last click, or -1 before any click; the focus listener on
     * the amount field uses it to unmark that tile.
     */
    private int selectPosition = -1;
    /**
     * Amount from the launching intent, matched against tile values by exact string once the
     * config arrives.
     */
    private String initAmount;
    OrderV2 orderV2;
    /**
     * Set by the first resume that fills the number from the newest record, so later resumes don't
     * overwrite what the user typed.
     */
    private boolean isSetInitPhone = false;

    /**
     * True when the intent carried a number, which then takes precedence over the newest record.
     */
    private boolean hasInitPhone = false;

    /**
     * Request codes passed to the navigation helper; onActivityResult switches on them to tell a
     * chosen common number from a chosen record.
     */
    public static final int SELECT_COMMON_NUMBER = 917;
    public static final int CHECK_MORE_RECORD = 918;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.enableTitleDelegate();
        this.getTitleDelegate().setTitle(getString(R.string.top_up_phone));
        this.initView();

    }

    @Override
    protected void initData() {
        super.initData();
        // The amount extra is written to the field only when a number extra is also present.
        String initPhone = getIntent().getStringExtra("init_phone");
        initAmount = getIntent().getStringExtra("init_amount");
        if (!TextUtils.isEmpty(initPhone)) {
            hasInitPhone = true;
            mobile.setText(initPhone);
            edAmount.setText(initAmount);
        }
    }

    @Override
    public void initView() {
        super.initView();
        decimalInputTextWatcher = new DecimalInputTextWatcher(this.edAmount, 6, 2);
        decimalInputTextWatcher.setOnExceedListener(new DecimalInputTextWatcher.OnExceedListener() {
            @Override
            public void onExceed() {
            }
        });
        edAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && adapter != null) {
                    adapter.resetChoose();
                }
            }
        });
        edAmount.addTextChangedListener(decimalInputTextWatcher);
        // When the user focuses the field to type, the tile picked by the last click is unmarked
        // so the grid stops showing a preset as chosen; selectPosition keeps its old index.
        edAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && adapter != null && mChargePhoneList != null && selectPosition >= 0) {
                    mChargePhoneList.getItems().get(selectPosition).setShoose(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        edAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The range hint is toggled only once the config has arrived with both bounds.
                if (mChargePhoneList == null || TextUtil.isEmpty(mChargePhoneList.getMax()) || TextUtil.isEmpty(mChargePhoneList.getMin())) {
                    return;
                }
                try {
                    // Commas are stripped before parsing, so "1,000" reads as 1000; text that
                    // still fails to parse, such as an empty field, throws and leaves the hint as
                    // it was.
                    if (Double.valueOf(edAmount.getText().toString().replaceAll(",", "")) > Double.valueOf(mChargePhoneList.getMax())) {
                        tvAmountHint.setVisibility(View.VISIBLE);
                    } else if (Double.valueOf(edAmount.getText().toString().replaceAll(",", "")) < Double.valueOf(mChargePhoneList.getMin())) {
                        tvAmountHint.setVisibility(View.VISIBLE);
                    } else {
                        tvAmountHint.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                }

            }
        });
        // The callback stores the config, sets the brand icon, hint and flags, builds the tile
        // grid and wires tile clicks.
        RequestUtils.getPhoneRechargeInfoNew(new HttpCallBack<ChargePhoneListKess>() {
            @Override
            public void success(ChargePhoneListKess chargePhoneListKess, String message) {
                mChargePhoneList = chargePhoneListKess;
                // Covers a number entered before the config arrived, since the mobile watcher
                // returns early while mChargePhoneList is null; the first pattern that matches
                // decides the icon.
                if (!TextUtils.isEmpty(mobile.getText().toString()) && mChargePhoneList != null && mChargePhoneList.getRegular() != null) {
                    boolean flag = false;
                    for (int i = 0; i < mChargePhoneList.getRegular().size(); i++) {
                        PhoneBrandEntity phoneBrandEntity = mChargePhoneList.getRegular().get(i);
                        if (PhoneUtil.isPhoneNumberMatch(mobile.getText().toString(), phoneBrandEntity.getRegular())) {
                            // The image load is posted to the view's message queue rather than run
                            // inline.
                            ivPhoneBrand.post(new Runnable() {
                                @Override
                                public void run() {
                                    GlideUtils.loadImage(ivPhoneBrand, phoneBrandEntity.getIcon());
                                }
                            });
                            flag = true;
                            break;
                        }
                    }
                    if (!flag) {
                        // No pattern matched, so the icon falls back to the other loadImage
                        // overload.
                        GlideUtils.loadImage(ivPhoneBrand, -1, "");
                    }
                }

                if (mChargePhoneList != null) {
                    // The same min/max message is the field hint, the out-of-range label and,
                    // through getHint, the toast shown by the next button; for example min 1 and
                    // max 50 fill the resource's two placeholders.
                    edAmount.setHint(MessageFormat.format(mContext.getString(R.string.phone_min_recharge_amount_hint), mChargePhoneList.getMin(), mChargePhoneList.getMax()));
                    tvAmountHint.setText(MessageFormat.format(mContext.getString(R.string.phone_min_recharge_amount_hint), mChargePhoneList.getMin(), mChargePhoneList.getMax()));
                    // Manual entry is allowed only when the flag is exactly "1"; null or any other
                    // value disables the field, leaving tiles as the only way to set an amount.
                    if ("1".equals(mChargePhoneList.getCanInput())) {
                        edAmount.setEnabled(true);
                    } else {
                        edAmount.setEnabled(false);
                    }
                    if ("1".equals(mChargePhoneList.getShowMethod())) {
                        chargeUrlView.setVisibility(View.VISIBLE);
                    } else {
                        chargeUrlView.setVisibility(View.GONE);
                    }
                }
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Every tile whose value equals initAmount exactly is marked chosen; if none does,
                // the amount prefilled in initData is cleared. For example "10" does not match a
                // tile valued "10.00".
                if (chargePhoneListKess != null && chargePhoneListKess.getItems() != null && !TextUtil.isEmpty(initAmount)) {
                    boolean isHasMatchInfo = false;
                    for (int i = 0; i < chargePhoneListKess.getItems().size(); i++) {
                        if (initAmount.equals(chargePhoneListKess.getItems().get(i).getValue())) {
                            chargePhoneListKess.getItems().get(i).setShoose(true);
                            isHasMatchInfo = true;
                        }
                    }
                    if (!isHasMatchInfo) {
                        edAmount.setText("");
                    }
                }
                adapter = new ChargePhoneKessAdapter(mContext, chargePhoneListKess.getItems());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                // A click unmarks every tile, marks the clicked one, copies its value into the
                // field (which runs the range watcher), remembers the index and drops focus so a
                // later tap into the field fires the focus listener again.
                adapter.setOnItemClickListener(new ChargePhoneKessAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        for (int i = 0; i < chargePhoneListKess.getItems().size(); i++) {
                            chargePhoneListKess.getItems().get(i).setShoose(false);
                        }
                        chargePhoneListKess.getItems().get(position).setShoose(true);
                        money = chargePhoneListKess.getItems().get(position).getValue();
                        edAmount.setText(money);
                        adapter.notifyDataSetChanged();
                        selectPosition = position;
                        edAmount.clearFocus();
                    }
                });
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检查充值金额是否符合规则
                if (mChargePhoneList != null && !TextUtil.isEmpty(mChargePhoneList.getMax()) && !TextUtil.isEmpty(mChargePhoneList.getMin())) {
                    // Runs first and only when both bounds are known. Example: min "1", max "100",
                    // field "1,500" gives 1500 > 100, so the hint is toasted and nothing is sent.
                    // A value that fails to parse skips this check and reaches the empty checks
                    // below.
                    try {
                        if (Double.valueOf(edAmount.getText().toString().replaceAll(",", "")) > Double.valueOf(mChargePhoneList.getMax())) {
                            showToast(edAmount.getHint().toString());
                            return;
                        } else if (Double.valueOf(edAmount.getText().toString().replaceAll(",", "")) < Double.valueOf(mChargePhoneList.getMin())) {
                            showToast(edAmount.getHint().toString());
                            return;
                        }
                    } catch (Exception e) {
                    }
                }

                if (TextUtil.isEmpty(mobile.getText().toString())) {
                    showToast(getString(R.string.mobile_number));
                    return;
                }
                if (TextUtil.isEmpty(edAmount.getText().toString())) {
                    showToast(getString(R.string.select_amount));
                    return;
                }
                // The template name is required only while the save switch is on.
                if (savePhoneSwitch.isChecked() && TextUtil.isEmpty(edTemplateName.getText().toString())) {
                    showToast(getString(R.string.input_phone_name));
                    return;
                }
                // Commas are stripped here so the dialog and the order request both get a plain
                // number string.
                money = edAmount.getText().toString().replaceAll(",", "");
                DialogFactory.dialogChargePhone(ChargePhoneActivityV3.this, money,
                        mobile.getText().toString(), new DialogFactory.DialogClickLisenter() {
                            @Override
                            public void confirm() {
                                // The template name is sent only when the switch is on, otherwise
                                // an empty string; the number is read again from the field at
                                // confirm time.
                                RequestUtils.ChargePhoneCreateKessNew(money, mobile.getText().toString(),
                                        savePhoneSwitch.isChecked() ? edTemplateName.getText().toString() : "",
                                        new HttpCallBack<ChargePhone>() {
                                            @Override
                                            public void success(ChargePhone chargePhone, String message) {
                                                // The created charge supplies only an id, so the
                                                // full order is fetched before starting payment; a
                                                // failure here shows a generic empty-order toast,
                                                // while a creation failure shows the server message.
                                                RequestUtils.queryOrderDetail(chargePhone.getId(), new HttpCallBack<OrderV2>() {
                                                    @Override
                                                    public void success(OrderV2 orderV2, String message) {
                                                        ChargePhoneActivityV3.this.orderV2 = orderV2;

                                                        NavigationHelper.getInstance().startPayments(orderV2, "ChargePhone");
                                                    }

                                                    @Override
                                                    public boolean failure(int code, String message) {
                                                        AppUtil.showToast(R.string.order_empty);
                                                        return super.failure(code, message);
                                                    }
                                                });
                                            }

                                            @Override
                                            public boolean failure(int code, String errorMsg) {
                                                AppUtil.showToast(errorMsg);
                                                return super.failure(code, errorMsg);
                                            }
                                        });
                            }
                        });
            }
        });
        savePhoneSwitch.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // On shows the name input and its cover and hides the prompt; off uses INVISIBLE
                // rather than GONE, so the hidden views keep their layout space.
                if (view.getId() == R.id.sw_save_phone) {
                    if (isChecked) {
                        coverView.setVisibility(View.VISIBLE);
                        templateParentLayout.setVisibility(View.VISIBLE);
                        tvCreateTemplateHint.setVisibility(View.GONE);
                    } else {
                        coverView.setVisibility(View.INVISIBLE);
                        templateParentLayout.setVisibility(View.INVISIBLE);
                        tvCreateTemplateHint.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
        mobile.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluates the carrier icon on each edit once the config is loaded, with the
                // same first-match rule and fallback as the config callback.
                if (mChargePhoneList == null || mChargePhoneList.getRegular() == null) {
                    return;
                }
                boolean flag = false;
                for (int i = 0; i < mChargePhoneList.getRegular().size(); i++) {
                    PhoneBrandEntity phoneBrandEntity = mChargePhoneList.getRegular().get(i);
                    if (PhoneUtil.isPhoneNumberMatch(s.toString(), phoneBrandEntity.getRegular())) {
                        ivPhoneBrand.post(new Runnable() {
                            @Override
                            public void run() {
                                GlideUtils.loadImage(ivPhoneBrand, phoneBrandEntity.getIcon());
                            }
                        });
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    GlideUtils.loadImage(ivPhoneBrand, -1, "");
                }

            }
        });
    }

    @Event(R.id.tv_recharge_amount)
    private void rechargeAmountView(View v) {
        isChargeAmountMode = true;
        updateUIMode();
    }

    @Event(R.id.charge_url_view)
    private void urlClick(View v) {
        // Opens the help page without a title bar; the clickable view is visible only when the
        // config sets showMethod to "1".
        String url = "https://h5.shop.example/h5/phoneCardMethod";
        NavigationHelper.getInstance().startUrlNotTitle(url);
    }


    @Event({R.id.phone_book, R.id.tv_check_more})
    private void checkMoreClick(View v) {
        // Both the phone book icon and the "check more" link open the full record list, whose
        // result returns under CHECK_MORE_RECORD.
        NavigationHelper.getInstance().startPhoneChargeRecordListActivity(CHECK_MORE_RECORD);
    }

    @Event(R.id.tv_common_phone_number)
    private void startCommonNumberActivity(View v) {
        NavigationHelper.getInstance().startCommonNumberActivity(SELECT_COMMON_NUMBER);
    }

    @Event(R.id.tv_mine_recharge)
    private void rechargeRecordView(View v) {
        isChargeAmountMode = false;
        updateUIMode();
    }

    private void updateUIMode() {
        // Exactly one panel and one underline show at a time; the active tab label takes the theme
        // colour and the other grey.
        if (isChargeAmountMode) {
            chargeAmountView.setVisibility(View.VISIBLE);
            chargeRecordView.setVisibility(View.GONE);
            rechargeAmountLine.setVisibility(View.VISIBLE);
            recordLine.setVisibility(View.GONE);
            tvRechargeAmount.setTextColor(getResources().getColor(R.color.color_theme_color));
            tvMineRecord.setTextColor(getResources().getColor(R.color.color_9a9a9a));
        } else {
            chargeAmountView.setVisibility(View.GONE);
            chargeRecordView.setVisibility(View.VISIBLE);
            rechargeAmountLine.setVisibility(View.GONE);
            recordLine.setVisibility(View.VISIBLE);
            tvRechargeAmount.setTextColor(getResources().getColor(R.color.color_9a9a9a));
            tvMineRecord.setTextColor(getResources().getColor(R.color.color_theme_color));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; a cancelled screen leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHECK_MORE_RECORD:
                    // The record list returns the order as JSON; its remark holds the phone number
                    // and its amount is matched against the tiles before the amount tab is shown.
                    String orderStr = data.getStringExtra("order_info");
                    if (!TextUtils.isEmpty(orderStr)) {
                        OrderV2 order = GsonUtil.parseGson(orderStr, OrderV2.class);
                        if (order != null) {
                            mobile.setText(order.getRemark());
                            findChargeAmountAndSetText(order.getAmount());
                            isChargeAmountMode = true;
                            updateUIMode();
                        }
                    }
                    break;
                case SELECT_COMMON_NUMBER:
                    String phoneNumberFromAddress = data.getStringExtra("init_phone");
                    if (!TextUtils.isEmpty(phoneNumberFromAddress)) {
                        // setText also fires the mobile watcher; the cursor then moves to the end,
                        // and the icon is resolved again by first match, this time posted on the
                        // number field.
                        mobile.setText(phoneNumberFromAddress);
                        mobile.setSelection(mobile.getText().toString().length());
                        if (mChargePhoneList == null || mChargePhoneList.getRegular() == null) {
                            return;
                        }
                        boolean flag = false;
                        for (int i = 0; i < mChargePhoneList.getRegular().size(); i++) {
                            PhoneBrandEntity phoneBrandEntity = mChargePhoneList.getRegular().get(i);
                            if (PhoneUtil.isPhoneNumberMatch(mobile.getText().toString(), phoneBrandEntity.getRegular())) {
                                mobile.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlideUtils.loadImage(ivPhoneBrand, phoneBrandEntity.getIcon());
                                    }
                                });
                                flag = true;
                                break;
                            }
                        }
                        if (!flag) {
                            GlideUtils.loadImage(ivPhoneBrand, -1, "");
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //充值记录数据刷新
        RequestUtils.getPhoneChargeRecordWithoutLoading("0", "2", new HttpCallBack<List<OrderV2>>() {
            @Override
            public void success(List<OrderV2> orderV2s, String message) {
                //查询成功则刷新充值记录view
                if (orderV2s != null) {

                    if (orderV2s.size() > 0) {
                        // The newest record's number fills the field once per screen, and only
                        // when the intent gave no number.
                        if (!isSetInitPhone && !hasInitPhone) {
                            mobile.setText(orderV2s.get(0).getRemark());
                            mobile.setSelection(mobile.getText().toString().length());
                            isSetInitPhone = true;
                        }

                    }

                    // Tapping a record copies its number and amount into the form and switches to
                    // the amount tab.
                    PhoneChargeRecordAdapter adapter = new PhoneChargeRecordAdapter(orderV2s, new PhoneChargeRecordAdapter.OnRechargeClickListener() {
                        @Override
                        public void onCLick(OrderV2 orderV2) {
                            mobile.setText(orderV2.getRemark());
                            findChargeAmountAndSetText(orderV2.getAmount());
                            if (mChargePhoneList != null && mChargePhoneList.getItems() != null && !TextUtil.isEmpty(orderV2.getAmount())) {
                                boolean isHasMatchInfo = false;
                                for (int i = 0; i < mChargePhoneList.getItems().size(); i++) {
                                    isHasMatchInfo = true;
                                }
                                if (!isHasMatchInfo) {
                                    edAmount.setText("");
                                }
                            }
                            isChargeAmountMode = true;
                            updateUIMode();
                        }
                    });
                    // Layout manager and adapter are replaced on each resume, so the list shows
                    // the latest response.
                    rvChargeRecord.setLayoutManager(new LinearLayoutManager(mActivity));
                    rvChargeRecord.setAdapter(adapter);
                }
            }
        });
    }

    /**
     * Marks the tile whose value equals findAmount exactly, unmarks the rest, then writes the
     * amount into the field or clears it when no tile matches. A record for "7" with tiles "5" and
     * "10" therefore leaves the field empty. findAmount must be non-null since equals is called on
     * it; before the config arrives the adapter is null and nothing changes.
     */
    private void findChargeAmountAndSetText(String findAmount) {

        if (adapter != null && adapter.getData() != null) {
            List<ChargePhoneListKess.ItemsBean> items = adapter.getData();
            boolean isHasMatchAmount = false;
            for (int i = 0; i < items.size(); i++) {
                if (findAmount.equals(items.get(i).getValue())) {
                    items.get(i).setShoose(true);
                    isHasMatchAmount = true;
                } else {
                    items.get(i).setShoose(false);
                }
            }
            if (!isHasMatchAmount) {
                edAmount.setText("");
            } else {
                edAmount.setText(findAmount);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
