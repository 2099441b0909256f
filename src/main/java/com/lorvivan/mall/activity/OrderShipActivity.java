/*
 * Shows the shipment tracking screen for one order, using the ShipList parcel passed in the
 * launching intent. onCreate reads that parcel before initView fills the header fields and binds
 * the logistics trace list to a vertical RecyclerView. The inner adapter turns each trace entry
 * into a row. It picks a status icon from the entry's package status code and joins the current
 * city, remark and next city into one line. A click on the copy control puts the bare tracking id
 * on the clipboard.
 */
package com.lorvivan.mall.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.ShipList;
import com.lorvivan.mall.entity.TraceLogsBean;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_order_ship)
public class OrderShipActivity extends BusinessBaseActivity {

    @ViewInject(R.id.shipNo)
    private TextView shipNo;
    @ViewInject(R.id.shipName)
    private TextView shipName;
    @ViewInject(R.id.shipPhone)
    private TextView shipPhone;
    @ViewInject(R.id.shipEstimatedTime)
    private TextView shipEstimatedTime;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;


    @ViewInject(R.id.copy)
    private LinearLayout copy;
    @ViewInject(R.id.copyTv)
    private TextView copyTv;

    /**
     * Set once in onCreate from the intent. initView and the copy handler both read its logistics
     * object without null checks.
     */
    private ShipList shipList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(mContext.getString(R.string.order_ship_order_tracking));
        // initView dereferences shipList straight away, so the launching intent must carry a
        // ShipList under this key.
        shipList = getIntent().getParcelableExtra("extra_order_ship");
        initView();
    }


    @Override
    public void initView() {
        super.initView();
        copyTv.setText(mContext.getString(R.string.order_ship_copy));
        // Each header line is a localized label, a full-width colon and the raw value. A null
        // value would be appended as the text "null" by string concatenation.
        shipNo.setText(mContext.getString(R.string.order_ship_tracking_number) + "：" + shipList.getLogistics().getShipOrderId());
        shipName.setText(mContext.getString(R.string.order_ship_carrier) + "：" + shipList.getLogistics().getName());
        shipPhone.setText(mContext.getString(R.string.order_ship_consumer_hotline) + "：" + shipList.getLogistics().getPhone());
        shipEstimatedTime.setText(mContext.getString(R.string.order_ship_expected_delivery) + "：" + shipList.getLogistics().getEstimatedTime());

        // Vertical and not reversed, so the first trace log in the list is drawn at the top.
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The adapter keeps this list reference rather than a copy. getItemCount reads its size
        // directly, so the list must not be null.
        OrderShipAdapter orderShipAdapter = new OrderShipAdapter(mActivity, shipList.getLogistics().getTraceLogs());
        recyclerView.setAdapter(orderShipAdapter);
    }

    /**
     * xUtils routes clicks on R.id.copy to this private method. No listener is set by hand.
     */
    @Event(R.id.copy)
    private void orderShipCopy(View view) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Copies the bare tracking id, without the "tracking number：" prefix set in initView.
        ClipData clipData = ClipData.newPlainText("Label", String.valueOf(shipList.getLogistics().getShipOrderId()));
        cmb.setPrimaryClip(clipData);
        AppUtil.showToast(mContext.getString(R.string.order_ship_copy_to_pasteboard_successfully));
    }

    /**
     * Inner class so it can reach the activity's resources. It reads from the list given at
     * construction and never changes it.
     */
    public class OrderShipAdapter extends RecyclerView.Adapter<OrderShipAdapter.ViewHolder> {

        private List<TraceLogsBean> bean;
        private Context context;

        public OrderShipAdapter(Context context, List<TraceLogsBean> list) {
            super();
            this.bean = list;
            this.context = context;
        }

        //加载子项布局，实例化ViewHolder
        public OrderShipAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false so RecyclerView attaches the row itself while the parent's
            // layout params still apply to the inflated view.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_ship_item, parent, false);
            ViewHolder holder = new ViewHolder(view);
            return holder;
        }

        public void onBindViewHolder(OrderShipAdapter.ViewHolder holder, int position) {
            final TraceLogsBean mdata = bean.get(position);

            // Only these five status codes set the status text and icon. For any other code
            // neither view is touched in this method. A null status code would throw here, because
            // equals is called on it.
            if (mdata.getPackageStatusCode().equals("pickup_success")) {
                //已揽件
                holder.packageStatusCode.setText("" + mdata.getStatusCodeDesc());
                Drawable cDrawable = context.getResources().getDrawable(R.drawable.shipped);
                holder.packageStatusImg.setImageDrawable(cDrawable);
            } else if (mdata.getPackageStatusCode().equals("send_from_station")) {
                //离开DC
                holder.packageStatusCode.setText("" + mdata.getStatusCodeDesc());
                Drawable cDrawable = context.getResources().getDrawable(R.drawable.intransit_point);
                holder.packageStatusImg.setImageDrawable(cDrawable);
            } else if (mdata.getPackageStatusCode().equals("arrive_station")) {
                //到达DC
                holder.packageStatusCode.setText("" + mdata.getStatusCodeDesc());
                Drawable cDrawable = context.getResources().getDrawable(R.drawable.intransit);
                holder.packageStatusImg.setImageDrawable(cDrawable);
            } else if (mdata.getPackageStatusCode().equals("out_for_delivery")) {
                //派送中
                holder.packageStatusCode.setText("" + mdata.getStatusCodeDesc());
                Drawable cDrawable = context.getResources().getDrawable(R.drawable.delivering);
                holder.packageStatusImg.setImageDrawable(cDrawable);
            } else if (mdata.getPackageStatusCode().equals("delivered")) {
                //签收
                holder.packageStatusCode.setText("" + mdata.getStatusCodeDesc());
                Drawable cDrawable = context.getResources().getDrawable(R.drawable.havebeenreceived);
                holder.packageStatusImg.setImageDrawable(cDrawable);
            }

            // The four branches add a bracketed city only when it is non-empty. For currentCity
            // "A", remark "R" and nextCity "B" the row reads "【A】 R 【B】". With only nextCity set
            // it reads "R 【B】".
            if (TextUtil.isEmpty(mdata.getCurrentCity())) {
                if (TextUtil.isEmpty(mdata.getNextCity())) {
                    holder.content.setText("" + mdata.getRemark());
                } else {
                    holder.content.setText(mdata.getRemark() + " 【" + mdata.getNextCity() + "】");
                }
            } else {
                if (TextUtil.isEmpty(mdata.getNextCity())) {
                    holder.content.setText("【" + mdata.getCurrentCity() + "】 " + mdata.getRemark());
                } else {
                    holder.content.setText("【" + mdata.getCurrentCity() + "】 " + mdata.getRemark() + " 【" + mdata.getNextCity() + "】");
                }
            }

            // The operate time is shown exactly as the bean returns it. It is not passed through
            // stampToDate.
            holder.operateTime.setText("" + mdata.getOperateTime());
        }

        public int getItemCount() {
            return bean.size();
        }

        //重写的自定义ViewHolder
        public class ViewHolder extends RecyclerView.ViewHolder {
            ImageView packageStatusImg;
            TextView packageStatusCode;
            TextView content;
            TextView operateTime;

            public ViewHolder(View view) {
                super(view);
                // The row's child views are looked up once, when the holder is created, so each
                // bind reuses these references.
                packageStatusImg = (ImageView) ViewHolderUtil.get(view, R.id.packageStatusImg);
                packageStatusCode = (TextView) ViewHolderUtil.get(view, R.id.packageStatusCode);
                content = (TextView) ViewHolderUtil.get(view, R.id.content);
                operateTime = (TextView) ViewHolderUtil.get(view, R.id.operateTime);
            }
        }

        /**
         * 时间戳转换的方法
         */
        public String stampToDate(long timeStamp) {
            String res;
            // Date(long) takes milliseconds since the epoch, and the formatter uses the device's
            // default time zone. A timeStamp of 0 gives "1970-01-01 00:00:00" only on a UTC
            // device.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = new Date(timeStamp);
            res = simpleDateFormat.format(date);
            return res;
        }

    }

}
