/*
 * Shows a shipment's tracking entries. A JSON list of OrderShip from the "order_ship" intent extra
 * is parsed and bound to a RecyclerView through LogisticsAdapter. Once layout has measured the
 * title label, controlView is shifted right to sit past it. A request then returns an
 * "orderShipCustomer" object that is handed to the same adapter. The adapter field links these
 * steps: the response is applied only if the list was parsed and the adapter was built first.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.LogisticsAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.OrderShip;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 查看物流轨迹
 */
@ContentView(R.layout.logistics_tracking_activity)
public class LogisticsTrackingActivity extends BusinessBaseActivity {
    @ViewInject(R.id.tv_no_title)
    private TextView tvNoTitle;
    @ViewInject(R.id.control_view)
    private View controlView;
    @ViewInject(R.id.tv_logistics_no)
    private TextView tvLogisticsNo;
    @ViewInject(R.id.tv_carrier_content)
    private TextView tvCarrierContent;
    @ViewInject(R.id.rv_logistics_info)
    private RecyclerView rvLogisticsInfo;
    /**
     * Replaced by the parsed extra in initData; the empty list only remains if parsing throws.
     */
    private List<OrderShip> orderShipList = new ArrayList<>();
    private LogisticsAdapter mLogisticsAdapter;
    private JSONObject jsonObjectOrderShipCustomer;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.order_ship_order_tracking));
    }

    @Override
    protected void initData() {
        try {
            // Any exception here skips the adapter and layout manager setup, so the RecyclerView
            // stays empty and mLogisticsAdapter stays null.
            orderShipList = GsonUtil.fromJsonToList(getIntent().getStringExtra("order_ship"), OrderShip.class);
            mLogisticsAdapter = new LogisticsAdapter(orderShipList);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
            rvLogisticsInfo.setLayoutManager(layoutManager);
            rvLogisticsInfo.setAdapter(mLogisticsAdapter);
        } catch (Exception e) {
        }
        // getWidth is read in a posted runnable so that it runs after the label has been laid out;
        // read directly in initData it could still be 0.
        tvNoTitle.post(new Runnable() {
            @Override
            public void run() {
                int viewWidth = tvNoTitle.getWidth();
                // The cast requires controlView's parent to be a LinearLayout, otherwise it throws
                // ClassCastException.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlView.getLayoutParams();//取控件controlView当前的布局参数
                // For example, a label 120px wide with dip2px(15) returning 45 gives a left margin
                // of 165.
                layoutParams.leftMargin = viewWidth + DisplayUtil.dip2px(15);
                controlView.setLayoutParams(layoutParams);//使设置好的布局参数应用到控件controlView
            }
        });
        RequestUtils.queryTomtop(new HttpCallBack<String>() {
            @Override
            public void success(String responseBean, String message) {
                try {
                    JSONObject json = new JSONObject(responseBean);
                    String strOrderShipCustomer = json.optString("orderShipCustomer");
                    // The value arrives as a string and is parsed a second time; if the key is
                    // missing or not a JSON object, this throws and the catch leaves the field and
                    // adapter unchanged.
                    jsonObjectOrderShipCustomer = new JSONObject(strOrderShipCustomer);
                    // Null when the extra failed to parse, because the adapter is created only
                    // after a successful parse.
                    if (mLogisticsAdapter != null) {
                        mLogisticsAdapter.setJsonObjectOrderShipCustomer(jsonObjectOrderShipCustomer);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
