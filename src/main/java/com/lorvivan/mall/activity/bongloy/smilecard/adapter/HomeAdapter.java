/*
 * Binds each HomeShowEntity as one row of three home buttons, reading positions 0, 1 and 2 of its
 * button list into fixed slots. A slot whose entry reports isShow() false is made INVISIBLE. A
 * shown slot gets its image, title and text colour from setHomeData. Each slot's tap passes the
 * matching HOMEEntity to the OnViewClickListener given at construction. The balance and
 * card-number setters record show flags and write into the text views held as fields.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.HOMEEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.HomeShowEntity;
import com.lorvivan.mall.utils.GlideUtils;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeShowEntity, BaseViewHolder> {
    private OnViewClickListener viewClickListener;
    private boolean isShowCardNum = false;
    private boolean isShowBalance = false;
    private TextView tvShowBalance;
    private TextView tvShowCardNo;

    public HomeAdapter(List<HomeShowEntity> data, OnViewClickListener mlistener) {
        super(R.layout.item_bongloy_home_layout, data);
        this.viewClickListener = mlistener;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeShowEntity homeButtonEntity) {
        ImageView iv1 = helper.getView(R.id.iv_1);
        ImageView iv2 = helper.getView(R.id.iv_2);
        ImageView iv3 = helper.getView(R.id.iv_3);

        TextView tv1 = helper.getView(R.id.tv_1);
        TextView tv2 = helper.getView(R.id.tv_2);
        TextView tv3 = helper.getView(R.id.tv_3);
        View view1 = helper.getView(R.id.view_1);
        View view2 = helper.getView(R.id.view_2);
        View view3 = helper.getView(R.id.view_3);

        // The button list must hold at least three entries; fewer makes get throw
        // IndexOutOfBoundsException.
        if (homeButtonEntity.getHomeButtonEntityList().get(0).isShow()) {
            setHomeData(tv1, iv1, homeButtonEntity.getHomeButtonEntityList().get(0), Color.WHITE);
            view1.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the hidden slot's space in the layout.
            view1.setVisibility(View.INVISIBLE);
        }
        if (homeButtonEntity.getHomeButtonEntityList().get(1).isShow()) {
            setHomeData(tv2, iv2, homeButtonEntity.getHomeButtonEntityList().get(1), Color.WHITE);
            view2.setVisibility(View.VISIBLE);
        } else {
            view2.setVisibility(View.INVISIBLE);
        }
        if (homeButtonEntity.getHomeButtonEntityList().get(2).isShow()) {
            setHomeData(tv3, iv3, homeButtonEntity.getHomeButtonEntityList().get(2), Color.WHITE);
            view3.setVisibility(View.VISIBLE);
        } else {
            view3.setVisibility(View.INVISIBLE);
        }

        // Listeners are attached to hidden slots too, but an INVISIBLE view receives no touch
        // events, so only shown slots respond. Each listener reads the list again when tapped.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener!=null) {
                    viewClickListener.onClick(homeButtonEntity.getHomeButtonEntityList().get(0));
                }
            }
        });

        view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener!=null) {
                    viewClickListener.onClick(homeButtonEntity.getHomeButtonEntityList().get(1));
                }
            }
        });
        view3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewClickListener!=null) {
                    viewClickListener.onClick(homeButtonEntity.getHomeButtonEntityList().get(2));
                }
            }
        });
    }

    /**
     * colorres is passed as the second argument of GlideUtils.loadImage, the slot the other
     * adapters fill with a placeholder drawable; every call here passes Color.WHITE. getTextColor
     * must be text that Color.parseColor accepts, such as "#FFFFFF"; any other text makes it
     * throw.
     */
    private void setHomeData(TextView textView, ImageView imageView, HOMEEntity homeEntity, int colorres) {
        GlideUtils.loadImage(imageView, colorres, homeEntity.getImage());
        textView.setText(homeEntity.getTitle());
        textView.setTextColor(Color.parseColor(homeEntity.getTextColor()));
    }

    public interface OnViewClickListener {
        void onClick(HOMEEntity homeButtonEntity);
    }

    /**
     * The show flag is stored even when no text view is attached. A null or empty balance leaves
     * the current text unchanged.
     */
    public void setTvShowBalance(String balance, boolean ifShow) {
        isShowBalance = ifShow;
        if (tvShowBalance != null) {
            if (!TextUtils.isEmpty(balance)) {
                tvShowBalance.setText(balance);
            }
        }
    }

    /**
     * Same rules as the balance setter: the flag is always stored, and null or empty text is
     * ignored.
     */
    public void setTvShowCardNo(String cardNo, boolean ifShow) {
        isShowCardNum = ifShow;
        if (tvShowCardNo != null) {
            if (!TextUtils.isEmpty(cardNo)) {
                tvShowCardNo.setText(cardNo);
            }
        }
    }
}
