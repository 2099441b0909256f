/*
 * Shows a list of strings as plain 14sp text rows numbered from 1, with each row built in code
 * rather than inflated from a layout.
 */
package com.lorvivan.mall.adapter;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** The numbered notes shown before an account is cancelled, one text row each. */
public class AccountCancellationAdapter extends RecyclerView.Adapter<AccountCancellationAdapter.ViewHolder> {
    private final List<String> mData;

    public AccountCancellationAdapter(List<String> data) {
        mData = data;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Converts 6dp to pixels for the top and bottom padding; on a density of 3.0 that is 18px
        // each.
        int pad = (int) (6 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(0, pad, 0, pad);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position is zero-based, so the first string shows as "1. " followed by its text.
        holder.text.setText((position + 1) + ". " + mData.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows instead of failing, so onBindViewHolder never reads from it.
        return mData == null ? 0 : mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        ViewHolder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
