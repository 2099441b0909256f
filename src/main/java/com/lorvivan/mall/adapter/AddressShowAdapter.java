/*
 * Binds title and value rows, each read from a TitleLangEntity, into inflated row views. A copy
 * button appears only on rows flagged "1" and puts that row's shown value on the system clipboard.
 * The list is kept as given, and a null list shows no rows.
 */
package com.lorvivan.mall.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.AddressShowInfo;
import com.lorvivan.mall.entity.TitleLangEntity;

import java.util.List;

/**
 * Title / value rows of an address on the order screens; a row whose needCopy is "1" has a copy
 * button that puts the value on the clipboard.
 */
public class AddressShowAdapter extends RecyclerView.Adapter<AddressShowAdapter.ViewHolder> {
    private final List<AddressShowInfo> mList;

    public AddressShowAdapter(List<AddressShowInfo> list) {
        mList = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address_show, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AddressShowInfo info = mList.get(position);
        holder.title.setText(text(info.getTitle()));
        // The value is final so that the click listener below copies what this bind put on screen.
        final String value = text(info.getValue());
        holder.value.setText(value);
        // Any needCopy other than "1", including null, hides the button. The listener is still set
        // on every bind, so a recycled row never copies an earlier item's value.
        holder.copy.setVisibility("1".equals(info.getNeedCopy()) ? View.VISIBLE : View.GONE);
        holder.copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) v.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is labelled "address" and holds the same string shown in the row, which
                // is empty when the value entity is null.
                cm.setPrimaryClip(ClipData.newPlainText("address", value));
            }
        });
    }

    /**
     * A missing entity gives an empty string. Otherwise its getTitle() is used as it is.
     */
    private static String text(TitleLangEntity entity) {
        return entity == null ? "" : entity.getTitle();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, value, copy;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_address_show_title);
            value = itemView.findViewById(R.id.tv_address_show_value);
            copy = itemView.findViewById(R.id.tv_address_show_copy);
        }
    }
}
