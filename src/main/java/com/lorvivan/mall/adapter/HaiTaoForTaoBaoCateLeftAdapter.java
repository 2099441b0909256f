/*
 * Draws a column of Category names in which the row at selectPosition is highlighted in the theme
 * colour and disabled. A tap on another row stores that position and redraws all rows via
 * notifyDataSetChanged. It then posts an AnyEventType on the default EventBus so that subscribers
 * can call getSelectPosition. setSelectPosition moves the highlight silently, posting no event and
 * not redrawing, so its caller must refresh the list.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.utils.ViewHolderUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class
HaiTaoForTaoBaoCateLeftAdapter extends CommonBaseAdapter<Category> {

    /**
     * Defaults to 0, so the first row is highlighted until a tap or setSelectPosition changes it.
     * The value is not checked against the list size.
     */
    private int selectPosition;

    public HaiTaoForTaoBaoCateLeftAdapter(Context context, List<Category> lists) {
        super(context, lists);
    }

    public HaiTaoForTaoBaoCateLeftAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is supplied, so the selection branches below must set
        // every state back explicitly.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_haitao_for_taobao_left_cate, parent, false);
        }
        final Category category = getItem(position);
        ViewHolderUtil.get(convertView, R.id.select_view);
        TextView mNameText = (TextView) ViewHolderUtil.get(convertView, R.id.cate_left_name);

        // getName must not be null here; a null image value is logged as "null".
        if (category.getName().equals("宠物生活")) {
            Log.d("图片测试", String.valueOf(category.getUncheckedimage()));
        }

        // The selected row is disabled, which keeps its click listener from firing, so tapping the
        // current category again posts no repeat event.
        if (selectPosition == position) {
            mNameText.setSelected(true);
            convertView.setEnabled(false);
            mNameText.setTextColor(mContext.getResources().getColor(R.color.color_theme_color));
        } else {
            mNameText.setTextColor(mContext.getResources().getColor(R.color.color_101010));
            mNameText.setSelected(false);
            convertView.setEnabled(true);
        }

        mNameText.setText(category.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is stored first, so both the redraw and any subscriber handling the
                // event see the new selection.
                selectPosition = position;
                notifyDataSetChanged();
                EventBus.getDefault().post(new AnyEventType("event_haitao_taobao_left_cate"));
            }
        });

        return convertView;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }
}
