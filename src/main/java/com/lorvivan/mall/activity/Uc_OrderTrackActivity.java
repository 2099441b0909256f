/*
 * Shows the tracking history of one order. It reads the order id and code from the intent and
 * shows the code in the header. It then fetches the track list for that id and hands it to a list
 * adapter, showing the first entry's status as the current state.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.Uc_ordertrack_itemAdpater;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Uc_OrderTrackBean;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.NormalListView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_uc_ordertrack)
public class Uc_OrderTrackActivity extends BusinessBaseActivity {
    @ViewInject(R.id.addads_display)
    NormalListView listview;

    private Uc_ordertrack_itemAdpater ucOrdertrackItemAdpater;
    private String orderId;
    public final static String UC_ORDER_ID = "";
    public final static String UC_ORDER_CODE = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("订单跟踪");

        orderId = getStringExtra(UC_ORDER_ID);
        String orderCode = getStringExtra(UC_ORDER_CODE);

        // A missing code leaves the header empty; a code such as "A123" shows as "订单编号:A123".
        orderCodeTV.setText(orderCode != null ? String.format("订单编号:%s", orderCode) : "");
        // initView runs before requestData because the request callback writes into the adapter
        // that initView creates.
        initView();

        requestData();
    }

    @ViewInject(R.id.uc_order_company)
    TextView orderState;  // 物流状态
    @ViewInject(R.id.uc_order_code)
    TextView orderCodeTV;


    @Override
    public void initView() {
        super.initView();
        ucOrdertrackItemAdpater = new Uc_ordertrack_itemAdpater(Uc_OrderTrackActivity.this);
        listview.setAdapter(ucOrdertrackItemAdpater);
    }

    @Override
    public void requestData() {
        super.requestData();

        String id = orderId;
        RequestUtils.uc_quertOrderTrack(id, new HttpCallBack<List<Uc_OrderTrackBean>>() {
            @Override
            public void success(List<Uc_OrderTrackBean> valueList, String message) {
                // An empty result leaves the status and list as they were. Otherwise the first
                // entry's status is shown after "状态：" and the whole list is handed to the adapter.
                if (valueList.size() > 0) {
                    orderState.setText("状态：" + valueList.get(0).getStatus());
                    ucOrdertrackItemAdpater.setValueList(valueList);
                    ucOrdertrackItemAdpater.notifyDataSetChanged();
                }
            }
        });
    }
}
