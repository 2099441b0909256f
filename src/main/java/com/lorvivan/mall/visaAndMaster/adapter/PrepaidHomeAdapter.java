/*
 * Renders home rows of three buttons each as equal square cells, taking each button's image,
 * localized title and text colour from its entry and passing taps to OnViewClickListener. While
 * binding, it remembers which title TextViews belong to the card-number and CVV buttons, so
 * callers can later rewrite those titles through setCardNumberText and setCardCvvText. setNewData
 * forgets them until rows bind again. Every row's button list must hold at least three entries,
 * because indexes 0 to 2 are read without checks.
 */
package com.lorvivan.mall.visaAndMaster.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHomeShowEntity;

import java.util.List;

public class PrepaidHomeAdapter extends BaseQuickAdapter<PrepaidHomeShowEntity, BaseViewHolder> {

    private boolean isShowCardNum = false;
    private boolean isShowBalance = false;
    private TextView tvShowBalance;
    private TextView tvShowCardNo;
    private TextView tvCardNumberTitle;
    private TextView tvCardCvvTitle;
    /**
     * When true, the first row's parent_line_3 gets a zero top margin.
     */
    private boolean notTopMargin = false;
    private OnViewClickListener viewClickListener;

    public PrepaidHomeAdapter(List<PrepaidHomeShowEntity> data, OnViewClickListener viewClickListener) {
        super(R.layout.item_prepaid_home_layout, data);
        this.viewClickListener = viewClickListener;
    }

    public void setNotTopMargin(boolean notTopMargin) {
        this.notTopMargin = notTopMargin;
    }

    @Override
    public void setNewData(List<PrepaidHomeShowEntity> data) {
        super.setNewData(data);
        // Drops title views remembered from the old rows, so setCardNumberText and setCardCvvText
        // do nothing until a row with those button types binds again.
        tvCardNumberTitle = null;
        tvCardCvvTitle = null;
    }

    @Override
    protected void convert(BaseViewHolder helper, PrepaidHomeShowEntity item) {
        int position = helper.getLayoutPosition();
        if (notTopMargin) {
            if (position == 0) {
                View viewById = helper.getView(R.id.parent_line_3);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewById.getLayoutParams();
                layoutParams.topMargin = 0;
                viewById.setLayoutParams(layoutParams);
            }
        }
        ImageView iv_1 = helper.getView(R.id.iv_1);
        ImageView iv_2 = helper.getView(R.id.iv_2);
        ImageView iv_3 = helper.getView(R.id.iv_3);

        TextView tv_1 = helper.getView(R.id.tv_1);
        TextView tv_2 = helper.getView(R.id.tv_2);
        TextView tv_3 = helper.getView(R.id.tv_3);

        View view_1 = helper.getView(R.id.view_1);
        View view_2 = helper.getView(R.id.view_2);
        View view_3 = helper.getView(R.id.view_3);

        View grid1 = helper.getView(R.id.grid1);
        View grid2 = helper.getView(R.id.grid2);
        View grid3 = helper.getView(R.id.grid3);

        // Four 20dp gaps are taken from the screen width and the rest is split into three squares;
        // for example, a 1080px screen with 20dp equal to 60px gives (1080 - 240) / 3 = 280px per
        // side.
        int width_default = ScreenUtil.getInstance(mContext).getScreenWidth() - DisplayUtil.dip2px(20) * 4;
        int width = width_default / 3;
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) grid1.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = width;
        // The same LayoutParams instance goes to all three cells, so they always share one size.
        grid1.setLayoutParams(layoutParams);
        grid2.setLayoutParams(layoutParams);
        grid3.setLayoutParams(layoutParams);
        // Each slot's type is checked in order, and a later match overwrites an earlier one; if
        // this row has no such button, the field keeps the view from a row bound before, so the
        // last bound row with that type wins.
        if ("showCardNumber".equals(item.getHomeButtonEntityList().get(0).getType())) {
            tvCardNumberTitle = tv_1;
        }
        if ("showCVV".equals(item.getHomeButtonEntityList().get(0).getType())) {
            tvCardCvvTitle = tv_1;
        }
        if ("showCardNumber".equals(item.getHomeButtonEntityList().get(1).getType())) {
            tvCardNumberTitle = tv_2;
        }
        if ("showCVV".equals(item.getHomeButtonEntityList().get(1).getType())) {
            tvCardCvvTitle = tv_2;
        }
        if ("showCardNumber".equals(item.getHomeButtonEntityList().get(2).getType())) {
            tvCardNumberTitle = tv_3;
        }
        if ("showCVV".equals(item.getHomeButtonEntityList().get(2).getType())) {
            tvCardCvvTitle = tv_3;
        }
        // Hidden buttons become INVISIBLE rather than GONE, so they keep their space and the other
        // cells stay in place.
        if (item.getHomeButtonEntityList().get(0).isShow()) {
            setHomeData(tv_1, iv_1, item.getHomeButtonEntityList().get(0), -1);
            view_1.setVisibility(View.VISIBLE);
        } else {
            view_1.setVisibility(View.INVISIBLE);
        }
        if (item.getHomeButtonEntityList().get(1).isShow()) {
            setHomeData(tv_2, iv_2, item.getHomeButtonEntityList().get(1), -1);
            view_2.setVisibility(View.VISIBLE);
        } else {
            view_2.setVisibility(View.INVISIBLE);
        }
        if (item.getHomeButtonEntityList().get(2).isShow()) {
            setHomeData(tv_3, iv_3, item.getHomeButtonEntityList().get(2), -1);
            view_3.setVisibility(View.VISIBLE);
        } else {
            view_3.setVisibility(View.INVISIBLE);
        }

        // The listeners are set again on every bind, so a recycled row reports the entries of the
        // item it now shows.
        view_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(item.getHomeButtonEntityList().get(0));
                }
            }
        });
        view_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(item.getHomeButtonEntityList().get(1));
                }
            }
        });
        view_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener != null) {
                    viewClickListener.onClick(item.getHomeButtonEntityList().get(2));
                }
            }
        });
    }

    /**
     * Every caller passes -1 as defaultImage.
     */
    private void setHomeData(TextView titleView, ImageView iv, PrepaidHOMEEntity homeButtonEntity, int defaultImage) {
        GlideUtils.loadImage(iv, defaultImage, homeButtonEntity.getImage());
        titleView.setText(homeButtonEntity.getTitleLng().getTitle());

        // Any exception while parsing the colour string is swallowed, and the title keeps whatever
        // colour it already had.
        try {
            titleView.setTextColor(Color.parseColor(homeButtonEntity.getTextColor()));
        } catch (Exception e) {

        }
    }


    /**
     * The text changes only when the view is set and the balance is non-empty, but the flag is
     * stored either way.
     */
    public void setTvShowBalance(String balance, boolean isShowBalance) {
        if (tvShowBalance != null && !TextUtils.isEmpty(balance)) {
            tvShowBalance.setText(balance);
        }
        this.isShowBalance = isShowBalance;
    }

    /**
     * The same rule applies as for the balance: the text is set only for a non-empty number, and
     * the flag is always stored.
     */
    public void setTvShowCardNo(String cardNo, boolean isShowCardNum) {
        if (tvShowCardNo != null && !TextUtils.isEmpty(cardNo)) {
            tvShowCardNo.setText(cardNo);
        }
        this.isShowCardNum = isShowCardNum;
    }

    public void setCardNumberText(String cardNumberText){
        if (tvCardNumberTitle != null) {
            tvCardNumberTitle.setText(cardNumberText);
        }
    }

    public void setCardCvvText(String cardCvvText){
        if (tvCardCvvTitle != null) {
            tvCardCvvTitle.setText(cardCvvText);
        }
    }

    /**
     * Receives the tapped button's entry rather than its position.
     */
    public interface OnViewClickListener {
        void onClick(PrepaidHOMEEntity homeButtonEntity);
    }
}
