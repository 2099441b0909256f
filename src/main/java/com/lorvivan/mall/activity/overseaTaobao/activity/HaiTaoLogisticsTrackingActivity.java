/*
 * Shows tracking details for one parcel of an order, using intent extras for the order id, an
 * optional bill code, an optional JSON logistics entry and an optional fee text. onCreate reads
 * these in initData before requestData sends two independent requests with the order id. The
 * logistics reply is stored and passed to bindData, which picks the parcel to show and fills the
 * labels and the timeline list. The order detail reply only decides whether the customer id row
 * appears. The chosen entry is kept for the call button, and the copy button copies whatever bill
 * code is displayed.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoLogisticsDetailAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoLogisticsEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderDetailEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.smile.lorn.util.TipsToast;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.activity_taobao_logistics_tracking)
public class HaiTaoLogisticsTrackingActivity extends BusinessBaseActivity {

    private String billCode;
    private String logistics_info;
    private String orderId;

    @ViewInject(R.id.logistics_fee_view)
    private View logisticsView;

    @ViewInject(R.id.tv_logistics_name)
    private TextView tvLogisticsName;
    @ViewInject(R.id.tv_bill_code)
    private TextView tvBillCode;
    @ViewInject(R.id.tv_logistics_title)
    private TextView tvLogisticsTitle;
    @ViewInject(R.id.tv_fee_tips)
    private TextView tvFeeTips;
    @ViewInject(R.id.tv_logistics_fee)
    private TextView tvLogisticsFee;
    @ViewInject(R.id.tv_customer_code)
    private TextView tvCustomerCode;
    @ViewInject(R.id.rv_logistics_detail)
    private RecyclerView rvLogistics;

    @ViewInject(R.id.customer_id)
    private View customerIdView;

    /**
     * Fee text passed by the caller; when it is non-empty it is shown instead of the fee from the
     * logistics reply.
     */
    private String logisticsFee;

    /**
     * Parcel chosen by bindData; while it is null, the labels, the timeline and the call button
     * stay inactive.
     */
    HaiTaoLogisticsEntity.LogisticsDTO mLogisticsDTO;
    private HaiTaoLogisticsEntity haiTaoLogisticsEntity;
    private HaiTaoOrderDetailEntity order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.haitao_logistics_tracking_text);
        // initData has to run first because both requests in requestData use orderId.
        initData();
        requestData();
    }

    @Override
    protected void initData() {
        orderId = getIntent().getStringExtra("order_id");
        billCode = getIntent().getStringExtra("billCode");
        logistics_info = getIntent().getStringExtra("logistics_info");
        logisticsFee = getIntent().getStringExtra("logistics_fee");
    }

    @Override
    public void requestData() {
        super.requestData();
        // The two replies can arrive in either order; each callback touches only its own views, so
        // neither depends on the other.
        RequestUtils.queryHaiTaoOrderLogistics(orderId, new HttpCallBack<HaiTaoLogisticsEntity>() {
            @Override
            public void success(HaiTaoLogisticsEntity haiTaoLogisticsEntity, String message) {
                HaiTaoLogisticsTrackingActivity.this.haiTaoLogisticsEntity = haiTaoLogisticsEntity;
                bindData();
            }

            @Override
            public void failure(String stateCode, String message) {
                showToast(message);
            }
        });
        RequestUtils.queryHaiTaoOrderDetail(false, orderId, new HttpCallBack<HaiTaoOrderDetailEntity>() {
            @Override
            public void success(HaiTaoOrderDetailEntity haiTaoOrderDetailEntity, String message) {
                HaiTaoLogisticsTrackingActivity.this.order = haiTaoOrderDetailEntity;
                // The customer id row is shown only for an order that has an address; otherwise it
                // keeps its layout visibility.
                if (haiTaoOrderDetailEntity != null) {
                    if (haiTaoOrderDetailEntity.getOrderAddress() != null) {
                        customerIdView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public boolean failure(int statueCode, String message) {
                return super.failure(statueCode, message);
            }
        });
    }

    private void bindData() {
        if (haiTaoLogisticsEntity != null) {
            // The fee row is made visible only when the reply carries a fee, even if a fee text
            // came with the intent.
            if (!TextUtils.isEmpty(haiTaoLogisticsEntity.getOverseasLogisticFee())) {
                logisticsView.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < haiTaoLogisticsEntity.getLogistics().size(); i++) {
                HaiTaoLogisticsEntity.LogisticsDTO logisticsDTO = haiTaoLogisticsEntity.getLogistics().get(i);
                // A bill code takes precedence: the first entry with the same code is chosen, and
                // with no match mLogisticsDTO is left as it was.
                if (!TextUtils.isEmpty(billCode)) {
                    if (billCode.equals(logisticsDTO.getBillCode())) {
                        mLogisticsDTO = logisticsDTO;
                        break;
                    }
                } else if (!TextUtils.isEmpty(logistics_info)) {
                    try {
                        mLogisticsDTO = GsonUtil.parseGson(logistics_info, HaiTaoLogisticsEntity.LogisticsDTO.class);
                    } catch (Exception e) {
                    }
                }
            }
        }
        // An intent fee of "12.00" is shown even if the reply carries "15.00"; without an intent
        // fee, the reply's value is used.
        if (!TextUtils.isEmpty(logisticsFee)) {
            tvLogisticsFee.setText(logisticsFee);
        } else {
            if (haiTaoLogisticsEntity != null) {
                tvLogisticsFee.setText(haiTaoLogisticsEntity.getOverseasLogisticFee());
            }
        }
        if (mLogisticsDTO != null) {
            tvLogisticsName.setText(mLogisticsDTO.getLogisticsName());
            tvBillCode.setText(mLogisticsDTO.getBillCode());
            tvLogisticsTitle.setText(mLogisticsDTO.getBillCodeTips());
            tvFeeTips.setText(mLogisticsDTO.getLogisticsPayText());
            // The adapter and its layout manager are set only once a parcel has been chosen, so
            // otherwise the timeline stays empty.
            HaiTaoLogisticsDetailAdapter adapter = new HaiTaoLogisticsDetailAdapter(mLogisticsDTO.getLogisticsList());
            rvLogistics.setLayoutManager(new LinearLayoutManager(mActivity));
            rvLogistics.setAdapter(adapter);
        }
    }

    @Event(R.id.tv_copy)
    private void copyClick(View view) {
        ClipboardManager clipboard = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies whatever the bill code label shows, so before bindData chooses a parcel it copies
        // the layout's initial text.
        clipboard.setText(tvBillCode.getText().toString());
        TipsToast.makeToast(mContext,
                R.drawable.share_copy_success,
                mContext.getString(R.string.bongloy_share_link_copy),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Both the text and the icon open the dialer with the service number filled in; ACTION_DIAL
     * does not place the call itself, and nothing happens without a chosen parcel or a number.
     */
    @Event({R.id.logistics_call, R.id.iv_call})
    private void callCustomerClick(View view) {
        if (mLogisticsDTO != null) {
            if (!TextUtils.isEmpty(mLogisticsDTO.getLogisticsService())) {
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + mLogisticsDTO.getLogisticsService()));
                mActivity.startActivity(intent);
            }
        }
    }

    @Event(R.id.logistics_copy_id)
    private void copyCustomerIdClick(View view) {
    }

}
