/*
 * Lists the shipments of an order, one row per package, showing carrier, tracking number, a
 * one-based package label, a copy button and a tracking button. Tracking looks up carrier contact
 * data in a JSON object supplied through setJsonObjectOrderShipCustomer, keyed by each shipment's
 * base logistics id. It then parses the matching entry and hands it to a helper. Until that object
 * is set, tracking taps do nothing.
 */
package com.lorvivan.mall.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;
import com.lorvivan.mall.entity.OrderShip;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.utils.CustomerClickUtil;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GsonUtil;
import com.smile.lorn.util.TipsToast;

import java.text.MessageFormat;
import java.util.List;

import org.json.JSONObject;

public class LogisticsAdapter extends BaseQuickAdapter<OrderShip, BaseViewHolder> {

    /**
     * Maps base logistics ids to JSON-encoded contact entries. It stays null until the setter is
     * called.
     */
    private JSONObject jsonObjectOrderShipCustomer;

    public LogisticsAdapter(List<OrderShip> data) {
        super(R.layout.item_logisitics, data);
    }

    public void setJsonObjectOrderShipCustomer(JSONObject jsonObjectOrderShipCustomer) {
        this.jsonObjectOrderShipCustomer = jsonObjectOrderShipCustomer;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final OrderShip item) {
        // The layout position is zero-based, so the label shows pos + 1 and the first row reads as
        // package 1.
        final int pos = helper.getLayoutPosition();
        helper.setText(R.id.tv_carrier_content, item.getName())
                .setText(R.id.tv_logistics_no, item.getShipOrderId())
                .setText(R.id.tv_package_index, MessageFormat.format(mContext.getString(R.string.package_text), (pos + 1) + ""));
        final TextView tvNoTitle = helper.getView(R.id.tv_no_title);
        final View controlView = helper.getView(R.id.control_view);
        // Posted so it runs after layout, when the title's width is known. The control row is then
        // indented by that width plus 15 dp. The cast requires the control view's parent to be a
        // LinearLayout.
        tvNoTitle.post(new Runnable() {
            @Override
            public void run() {
                int width = tvNoTitle.getWidth();
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) controlView.getLayoutParams();
                layoutParams.leftMargin = width + DisplayUtil.dip2px(15);
                controlView.setLayoutParams(layoutParams);
            }
        });

        helper.getView(R.id.tv_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the tracking number, then shows a confirmation toast.
                cm.setText(item.getShipOrderId());
                TipsToast.makeToast(mContext, R.drawable.share_copy_success, mContext.getString(R.string.share_link_copy), Toast.LENGTH_SHORT).show();
            }
        });

        helper.getView(R.id.tv_logistics_tracking).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Lookup, parsing and helper errors are all swallowed, so a failed tap has no
                // visible effect.
                try {

                    if (jsonObjectOrderShipCustomer != null && item != null) {
                        String customerEntityString = jsonObjectOrderShipCustomer.optString(item.getBaseLogisticsId());
                        CustomerEntity customerEntity = GsonUtil.parseGson(customerEntityString, CustomerEntity.class);
                        CustomerClickUtil.onCustomerClick2(customerEntity, mContext);
                    }
                } catch (Exception e) {

                }
            }
        });
    }


}
