/*
 * Shows coupons in a ListView with at most one selected at a time, tracked as the index selectPos
 * where -1 means none. The adapter-wide type chooses the row layout and which controls appear.
 * Each bind reattaches listeners that update selectPos or a coupon's detail flag and then call
 * notifyDataSetChanged so every row redraws. Callers read the choice through getSelect.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Coupon;
import com.lorvivan.mall.utils.TimeUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

public class CouponsAdapter extends CommonBaseAdapter<Coupon> {
    private int selectPos = -1;
    /**
     * Fixed per adapter: 1 and 3 use the valid-coupon layout and all others the other layout; only
     * 1 shows the checkbox and only 2 shows the reason text.
     */
    private int type;

    public CouponsAdapter(Context context, List<Coupon> arrayList, int type) {
        super(context, arrayList);
        this.type = type;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        if (view == null) {
            // Every row uses the same layout because type never changes after construction, so
            // reusing any convertView is consistent.
            if (type == 1 || type == 3) {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_valid, parent, false);
            } else {
                view = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_unvalid, parent, false);
            }
        }

        // Any exception in this block, such as a null field on the coupon, is printed and the view
        // is returned with only the steps before it applied.
        try {
            View top = ViewHolderUtil.get(view, R.id.coupon_top);
            final TextView time = ViewHolderUtil.get(view, R.id.coupon_time);
            final TextView price_unit = ViewHolderUtil.get(view, R.id.coupon_price_unit);
            final TextView price = ViewHolderUtil.get(view, R.id.coupon_price);
            final TextView title = ViewHolderUtil.get(view, R.id.coupon_title);
            final TextView desc = ViewHolderUtil.get(view, R.id.coupon_desc);
            // This local TextView shadows the type field, which is why the checks below use
            // this.type.
            final TextView type = ViewHolderUtil.get(view, R.id.coupon_type);
            final CheckBox select = ViewHolderUtil.get(view, R.id.coupon_select);
            final Button use = ViewHolderUtil.get(view, R.id.coupon_use);
            final ImageView shadow = ViewHolderUtil.get(view, R.id.coupon_shadow);
            final TextView reason = ViewHolderUtil.get(view, R.id.coupon_reason);
            final TextView more = ViewHolderUtil.get(view, R.id.coupon_more);
            final ViewGroup ly_desc_parent = ViewHolderUtil.get(view, R.id.coupon_desc_parent);
            Coupon item = getItem(position);
            final Coupon coupon = item;
            // Description visibility follows the coupon's detail flag: false shows it with the
            // upward arrow, true hides it with the downward arrow; layouts without
            // coupon_desc_parent toggle the desc view alone.
            if (!item.isDetail()) {
                if (ly_desc_parent != null) {
                    ly_desc_parent.setVisibility(View.VISIBLE);
                } else {
                    desc.setVisibility(View.VISIBLE);
                }

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_top_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                more.setCompoundDrawables(null, null, drawable, null);
            } else {
                if (ly_desc_parent != null) {
                    ly_desc_parent.setVisibility(View.GONE);
                } else {
                    desc.setVisibility(View.GONE);
                }

                Drawable drawable = mContext.getResources().getDrawable(R.drawable.arrow_bottom_gray);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                more.setCompoundDrawables(null, null, drawable, null);
            }
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag lives on the Coupon object, so the open or closed state survives
                    // row recycling and is restored on the next bind.
                    coupon.setDetail(!coupon.isDetail());
                    notifyDataSetChanged();
                }
            });

            if (position == 0) {
                top.setVisibility(View.VISIBLE);
            } else {
                top.setVisibility(View.GONE);
            }

            if (this.type == 1) {
                select.setVisibility(View.VISIBLE);
            } else if (this.type == 4 || this.type == 3) {
                select.setVisibility(View.GONE);
            } else {
                select.setVisibility(View.GONE);
            }

            if (this.type == 2) {
                reason.setVisibility(View.VISIBLE);
            }

            // The old listener is removed first, because setChecked on a recycled checkbox would
            // otherwise fire the previous row's listener and change selectPos during binding.
            select.setOnCheckedChangeListener(null);
            if (selectPos == position) {
                select.setChecked(true);
            } else {
                select.setChecked(false);
            }

            select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (!b) {
                        selectPos = -1;
                    } else {
                        selectPos = position;
                    }
                    notifyDataSetChanged();
                }
            });
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the selected row clears the choice and tapping any other row moves
                    // it there; with selectPos 2, tapping row 2 gives -1 and tapping row 5 gives
                    // 5.
                    if (selectPos != position) {
                        selectPos = position;
                    } else {
                        selectPos = -1;
                    }
                    notifyDataSetChanged();
                }
            });

            type.setText(item.getTypeValue());
            // The $ sign is stripped from the price text and shown through price_unit instead: a
            // key value of $5 shows 5 with the unit visible, while 10% shows as is with the unit
            // hidden.
            price.setText(item.getKeyValue().replace("$", ""));
            title.setText(item.getTitle());
            desc.setText(item.getDesc());
            time.setText(TimeUtils.parse(item.getBeginDate()) +
                    "~" + TimeUtils.parse(item.getEndDate()));
            if (item.getKeyValue().contains("$")) {
                price_unit.setVisibility(View.VISIBLE);
            } else {
                price_unit.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    public Coupon getSelect() {
        // Out-of-range values, including -1 or a position left over after the list shrank, yield
        // null.
        if (selectPos >= 0 && selectPos < getCount()) {
            return getItem(selectPos);
        } else {
            return null;
        }
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        // Does not redraw; call notifyDataSetChanged to update the checkboxes.
        this.selectPos = selectPos;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
