/*
 * Shows the left-hand category column and keeps one row marked as selected through selectPosition,
 * which starts at 0 so the first row is selected before any tap. A tap stores the row position,
 * redraws the list and posts an "event_left_cate" event, so listeners can read getSelectPosition
 * to load the matching content.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.utils.ViewHolderUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CateLeftAdapter extends CommonBaseAdapter<Category> {
    private int selectPosition;

    public CateLeftAdapter(Context mContext, List<Category> mValueList) {
        super(mContext, mValueList);
    }

    public CateLeftAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Both images are loaded on every bind, and visibility then decides whether the checked or
     * unchecked one shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate_v2, parent, false);
        }
        final Category item = getItem(position);
        TextView cate_left_name = ViewHolderUtil.get(convertView, R.id.cate_left_name);
        ImageView cate_left_select = ViewHolderUtil.get(convertView, R.id.cate_left_select);
        ImageView cate_left_normal = ViewHolderUtil.get(convertView, R.id.cate_left_normal);
        loadImage(cate_left_select, cate_left_select.getMaxHeight(), item.getCheckedimage());
        loadImage(cate_left_normal, cate_left_normal.getMaxHeight(), item.getUncheckedimage());
        // The selected row is disabled, so tapping it again does not run the click listener or
        // post another event; other rows are re-enabled because views are recycled.
        if (selectPosition == position) {
            cate_left_name.setSelected(true);
            convertView.setEnabled(false);
            cate_left_select.setVisibility(View.VISIBLE);
            cate_left_normal.setVisibility(View.GONE);
            cate_left_name.setTextColor(mContext.getResources().getColor(R.color.color_EE4D2D));
        } else {
            cate_left_name.setTextColor(mContext.getResources().getColor(R.color.black));
            cate_left_name.setSelected(false);
            convertView.setEnabled(true);
            cate_left_select.setVisibility(View.GONE);
            cate_left_normal.setVisibility(View.VISIBLE);
        }
        cate_left_name.setText(item.getName());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is saved before notifyDataSetChanged so the redraw already marks
                // the new row.
                selectPosition = position;
                notifyDataSetChanged();
                EventBus.getDefault().post(new AnyEventType("event_left_cate"));
            }
        });
        return convertView;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    /**
     * Changes only the stored index; the caller must refresh the adapter for rows to update.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
