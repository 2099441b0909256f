/*
 * Renders the user's liked products as swipeable rows with name, current price, struck-through
 * original price, stock count and image, and wires three actions per row. A cart tap goes to the
 * listener registered through setOnItemClickListener, along with the row position. A tap on the
 * row opens the product detail. The delete button asks for confirmation, then requests removal
 * from favourites and posts an "event_like" event on success. Listeners are rebuilt on every bind,
 * so a recycled view always acts on the product it currently shows.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.CategoryDetail;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.CommonDialogView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.List;

public class LikeAdapter extends CommonBaseAdapter<CategoryDetail> {

    /**
     * Optional; while it is null, cart taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    private int[] location;

    public LikeAdapter(Context context, List<CategoryDetail> datas) {
        super(context, datas);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_like, parent, false);
        }

        final CategoryDetail categoryDetail = getItem(position);

        View swipe_view = ViewHolderUtil.get(convertView, R.id.swipe_view);
        TextView like_title = ViewHolderUtil.get(convertView, R.id.like_title);
        TextView like_price = ViewHolderUtil.get(convertView, R.id.like_price);
        TextView tv_price_origin = ViewHolderUtil.get(convertView, R.id.tv_price_origin);
        TextView like_count = ViewHolderUtil.get(convertView, R.id.like_count);
        ImageView like_avator = ViewHolderUtil.get(convertView, R.id.like_avator);
        ImageView like_cart = ViewHolderUtil.get(convertView, R.id.like_cart);
        Button like_delete = ViewHolderUtil.get(convertView, R.id.like_delete);
        TextView like_stock = ViewHolderUtil.get(convertView, R.id.like_stock);
        ViewGroup like_bg = ViewHolderUtil.get(convertView, R.id.like_bg);

        like_title.setText(categoryDetail.getName());
        // Both prices are trimmed so the BigDecimal parse below accepts padded strings. A null
        // price makes trim throw, and a non-numeric one makes the BigDecimal constructor throw,
        // failing this bind.
        String price = categoryDetail.getPrice().trim();
        String priceOrigin = categoryDetail.getPrice_origin().trim();
        like_price.setText("$" + price);
        tv_price_origin.setText("$" + priceOrigin);
        // setFlags replaces all paint flags with the strike-through flag alone.
        tv_price_origin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        BigDecimal priceBigDecimal = new BigDecimal(price);
        BigDecimal priceOriginBigDecimal = new BigDecimal(priceOrigin);
        // Rounds the swipe content's corners by 12 dp; see setBgRadius.
        setBgRadius(swipe_view, 12);
        // compareTo ignores scale, so "5.0" and "5.00" count as equal and the original price is
        // hidden. INVISIBLE rather than GONE keeps the label's space, so the row layout does not
        // shift.
        if (priceBigDecimal.compareTo(priceOriginBigDecimal) == 0) {
            tv_price_origin.setVisibility(View.INVISIBLE);
        } else {
            tv_price_origin.setVisibility(View.VISIBLE);
        }
        // Both branches set the same count text. A zero total only disables the cart button and
        // shows the stock label.
        if (categoryDetail.getTotal() != 0) {
            like_count.setText(MessageFormat.format(mContext.getString(R.string.like_count), categoryDetail.getTotal()));
            like_cart.setEnabled(true);
            like_stock.setVisibility(View.GONE);
        } else {
            like_count.setText(MessageFormat.format(mContext.getString(R.string.like_count), categoryDetail.getTotal()));
            like_cart.setEnabled(false);
            like_stock.setVisibility(View.VISIBLE);
        }
        loadImage(like_avator, categoryDetail.getImage(), R.drawable.place_holder_product);

        //购物车点击
        like_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, and a recycled row gets a fresh listener
                // carrying its new position.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }

            }
        });

        //条目点击
        like_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startGoodDetail(categoryDetail.getId());
            }
        });

        //删除点击
        like_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogView.showMsgStyle2(LikeAdapter.this.mContext.getString(R.string.cart_delete_content), new CommonDialogView.DialogClickListener() {
                    @Override
                    public void doConfirm() {
                        // Nothing in this adapter removes the row from its list; success only
                        // posts the event.
                        RequestUtils.favoriteRemove(categoryDetail.getId(), new HttpCallBack<String>() {
                            @Override
                            public void success(String data, String message) {
                                EventBus.getDefault().post(new AnyEventType("event_like"));
                            }
                        });
                    }

                    @Override
                    public void doCancel() {

                    }
                }, LikeAdapter.this.mContext.getString(R.string.common_wait), LikeAdapter.this.mContext.getString(R.string.common_confirm));
            }
        });
        return convertView;
    }


    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Clips the view to a rounded rectangle whose size is read from the view's current width and
     * height each time the outline is requested, so the corners follow later resizes. The radius
     * is given in dp and converted to pixels on every request.
     */
    private void setBgRadius(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(radius));
            }
        });
        view.setClipToOutline(true);
    }
}
