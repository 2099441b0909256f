/*
 * Binds Smile Card account rows: a colour strip with rounded left corners in the card's colour,
 * the account number formatted by StringUtil.getStringPlace, the last four card digits after a
 * masked prefix, and the available balance with a currency prefix chosen from the product number.
 * Tapping a row opens the account detail screen for that bean.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.StringUtil;

import java.util.List;

public class SmileCardAccountManagementAdapter extends BaseQuickAdapter<SmileCardListBean, BaseViewHolder> {
    private Context mContext;
    public SmileCardAccountManagementAdapter(List<SmileCardListBean> data,Context context) {
        super(R.layout.item_smile_card_account_management_card_info, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, SmileCardListBean data) {
        String currency = "$ ";
        String prdtNo = data.getPrdtNo();
        // A new drawable is built on each bind, so recycled rows do not share one background.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(data.getColor());
        // The radii come in x,y pairs starting top-left and going clockwise, so only the two left
        // corners are rounded, by 50dp converted to pixels.
        shape.setCornerRadii(new float[]{
                DisplayUtil.dip2px(50f), DisplayUtil.dip2px(50f),//上左
                0, 0,                                       //上右
                0, 0,                                       //下右
                DisplayUtil.dip2px(50f), DisplayUtil.dip2px(50f)  //下左
        });
        helper.getView(R.id.color_view).setBackground(shape);
        //0003 美元卡
        //0004 瑞尔卡
        switch (prdtNo == null ? "" : prdtNo){
            case "0003":
                currency = "$ ";
                break;
            case "0004":
                currency = "KHR ";
                break;
            default:
                currency = "$ ";
        }

        // Double.valueOf throws NumberFormatException on non-numeric balance text and
        // NullPointerException on null. The parsed value is then formatted with "," as the mark
        // and 3 and 2 as the split arguments.
        helper.setText(R.id.tv_account_no,mContext.getString(R.string.bongloy_smile_card_account) + " " + StringUtil.getStringPlace(data.getAcctId()))
                .setText(R.id.tv_card_no, mContext.getString(R.string.bongloy_smile_card_card_num) + "**** **** **** " + data.getCardId4())
                .setText(R.id.tv_balance, currency + StringUtil.formatNumberWithMarkSplit(Double.valueOf(data.getCurrAvailAt()),",",3,2));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startSmileCardAccountDetail(data);
            }
        });
    }

    /**
     * Clips the view to a rounded rectangle of the view's current size, which is recomputed on
     * each outline request, using the given corner radius in pixels.
     */
    private void setBgRadius(View view, final int corner) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), corner);
            }
        });
        view.setClipToOutline(true);
    }


}
