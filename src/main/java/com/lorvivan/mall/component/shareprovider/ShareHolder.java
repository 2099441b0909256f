/*
 * View holder for one share list row, showing an icon and a name.
 */
package com.lorvivan.mall.component.shareprovider;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * share holder
 */
public class ShareHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.img_share)
    public ImageView imgShare;
    @ViewInject(R.id.tv_name)
    public TextView tvName;

    public ShareHolder(View itemView) {
        super(itemView);
        // xUtils fills the @ViewInject fields from itemView here; until this call runs, imgShare
        // and tvName stay null.
        x.view().inject(this, itemView);

    }

}
