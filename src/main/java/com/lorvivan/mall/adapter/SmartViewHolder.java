/*
 * Generic holder that forwards item clicks to an AdapterView.OnItemClickListener and offers
 * chainable setters that fill child views by id. When the item has no background, the theme's
 * selectable background is applied so taps show feedback.
 */
package com.lorvivan.mall.adapter;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class SmartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final AdapterView.OnItemClickListener mListener;

    /**
     * constructor
     */
    public SmartViewHolder(View itemView, AdapterView.OnItemClickListener listener) {
        super(itemView);
        mListener = listener;
        itemView.setOnClickListener(this);
        //Detects whether the root View has set up the background, or sets it to the default selected background.
        if (itemView.getBackground() == null) {
            TypedValue attr = new TypedValue();
            Resources.Theme theme = itemView.getContext().getTheme();
            // Padding is read before the background change and written back after it, because
            // setting a background drawable can replace the view's padding; the values go back in
            // left, top, right, bottom order.
            int paddingTop = itemView.getPaddingTop();
            int paddingBottom = itemView.getPaddingBottom();
            int paddingEnd = itemView.getPaddingLeft();
            int paddingStart = itemView.getPaddingRight();
            // If the theme does not resolve the attribute, the background stays unset.
            if (theme.resolveAttribute(android.R.attr.selectableItemBackground, attr, true)) {
                itemView.setBackgroundResource(attr.resourceId);
            }
            itemView.setPadding(paddingEnd, paddingTop, paddingStart, paddingBottom);
        }
    }

    /**
     * Fallback position for clicks when the adapter position is unavailable; -1 means unset.
     */
    private int mPosition = -1;

    public void setPosition(int position) {
        mPosition = position;
    }

    @Override
    public void onClick(View v) {
        if (mListener != null) {
            // getAdapterPosition is negative while the holder has no current adapter position, in
            // which case the value from setPosition is used if one was set; with neither, the
            // click is dropped. The AdapterView argument is always null.
            int position = getAdapterPosition();
            if (position >= 0) {
                mListener.onItemClick(null, v, position, getItemId());
            } else if (mPosition > -1) {
                mListener.onItemClick(null, v, mPosition, getItemId());
            }
        }
    }

    public <T extends View> T findViewById(int id) {
        // Id 0 returns the item view itself, so the setters below can target the root.
        return id == 0 ? (T) itemView : (T) itemView.findViewById(id);
    }

    public SmartViewHolder text(int id, CharSequence text) {
        View v = findViewById(id);
        // These setters do nothing when the id finds no view or a view of another type, and always
        // return this for chaining.
        if (v instanceof TextView) {
            ((TextView) v).setText(text);
        }
        return this;
    }

    public SmartViewHolder text(int id, int res) {
        View v = findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setText(res);
        }
        return this;
    }

    public SmartViewHolder textColorId(int id, int res) {
        View v = findViewById(id);
        if (v instanceof TextView) {
            ((TextView) v).setTextColor(ContextCompat.getColor(v.getContext(), res));
        }
        return this;
    }

    public SmartViewHolder image(int id, int res) {
        View v = findViewById(id);
        if (v instanceof ImageView) {
            ((ImageView) v).setImageResource(res);
        }
        return this;
    }
}
