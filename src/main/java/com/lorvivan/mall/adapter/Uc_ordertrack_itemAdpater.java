/*
 * Binds one order-tracking entry per list row: its log text and date, an optional logistics number
 * with a toggle link, and a nested container of detailed logistics steps. Only the first row gets
 * the red dot; the rest get gray. Tapping the toggle hides a visible container. If the container
 * is hidden and has no children yet, the tap shows it and fetches the steps for the entry's log
 * id. On success the steps are stored on the row's bean and the whole list is rebound, and that
 * rebind rebuilds the container's children from the bean.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Uc_LogtrackItemBean;
import com.lorvivan.mall.entity.Uc_OrderTrackBean;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CheckUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

/**
 * 物流小项目
 *
 */
public class Uc_ordertrack_itemAdpater extends CommonBaseAdapter<Uc_OrderTrackBean> {
    public Uc_ordertrack_itemAdpater(Context context) {
        super(context);
    }

    public Uc_ordertrack_itemAdpater(Context context, List<Uc_OrderTrackBean> valueList) {
        super(context, valueList);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The bean is read by position from the base adapter's list. The click handler below
        // captures it and writes fetched steps back into it.
        final Uc_OrderTrackBean bean = valueList.get(position);
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_ordertrack_item, parent, false);
        }

        TextView content = (TextView) ViewHolderUtil.get(convertView, R.id.content);
        TextView time = (TextView) ViewHolderUtil.get(convertView, R.id.time);
        TextView expNum = (TextView) ViewHolderUtil.get(convertView, R.id.expNum);
        TextView expWhere = (TextView) ViewHolderUtil.get(convertView, R.id.expWhere);
        final LinearLayout logItemList = (LinearLayout) ViewHolderUtil.get(convertView, R.id.logitemlist);

        ImageView pointImg = (ImageView) ViewHolderUtil.get(convertView, R.id.pointImg);

        // Every bind sets the dot, so a recycled view that showed the red dot at position 0 is
        // reset to gray for any other position.
        if (position == 0) {
            pointImg.setImageResource(R.drawable.icon_round_red);
        } else {
            pointImg.setImageResource(R.drawable.icon_round_gray);
        }

        content.setText(bean.getLog());
        time.setText(bean.getLogDate());

        // The number line and the toggle link are shown or hidden together, so a row without a
        // logistics number offers no way to fetch steps.
        if (CheckUtils.isAvailable(bean.getExpNum())) {
            expNum.setText(String.format("物流单据号:%s", bean.getExpNum()));
            expNum.setVisibility(View.VISIBLE);
            expWhere.setVisibility(View.VISIBLE);
        } else {
            expNum.setVisibility(View.GONE);
            expWhere.setVisibility(View.GONE);
        }

        // Visibility is reset on every bind from this bean, so a container opened in one row does
        // not stay open when its view is recycled for a row with no stored steps.
        if (bean.getLogtracklist() != null && bean.getLogtracklist().size() > 0) {
            logItemList.setVisibility(View.VISIBLE);
        } else {
            logItemList.setVisibility(View.GONE);
        }

        expWhere.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // There are three cases: a visible container is hidden; a hidden container with no
                // children triggers a fetch; a hidden container that already has children is shown
                // again.
                if (logItemList.getVisibility() == View.VISIBLE) {
                    logItemList.setVisibility(View.GONE);
                } else if (logItemList.getChildCount() == 0) {
                    // The container is shown before the request returns. Its rows appear only
                    // after success stores the steps and the rebind fills it.
                    logItemList.setVisibility(View.VISIBLE);
                    RequestUtils.uc_logistictrack(bean.getLogId(), new HttpCallBack<List<Uc_LogtrackItemBean>>() {
                        @Override
                        public void success(List<Uc_LogtrackItemBean> valueList, String msg) {
                            // A null or empty reply leaves the bean unchanged and only shows a
                            // toast.
                            if (null == valueList || valueList.size() == 0) {
                                AppUtil.showToast("暂无快递数据.");
                            } else {
                                bean.setLogtracklist(valueList);
                                // Rebinding every row is what turns the stored steps into child
                                // views, through the loop at the end of getView.
                                notifyDataSetChanged();
                            }
                        }

                        @Override
                        public boolean failure(int errorCode, String msg) {
                            AppUtil.showToast(msg);
                            // The message is shown here, and the return value is left to the base
                            // callback.
                            return super.failure(errorCode, msg);
                        }
                    });
                } else {
                    logItemList.setVisibility(View.VISIBLE);
                }
            }
        });

        // Children are rebuilt from this row's bean on every bind, so rebinding does not duplicate
        // them and a recycled view never keeps showing another row's children.
        logItemList.removeAllViews();
        if (bean.getLogtracklist() != null && bean.getLogtracklist().size() > 0) {
            for (int i = 0; i < bean.getLogtracklist().size(); i++) {
                final Uc_LogtrackItemBean logItem = bean.getLogtracklist().get(i);
                // One step row is inflated without a parent and added for each entry of the stored
                // list, in list order.
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.adapter_ordertrack_logitem, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.content);
                TextView tvTime = (TextView) itemView.findViewById(R.id.time);
                tvContent.setText(logItem.getLogisticsInfo());
                tvTime.setText(logItem.getLogisticsDate());
                logItemList.addView(itemView);
                logItemList.invalidate();
            }
        }

        return convertView;
    }
}
