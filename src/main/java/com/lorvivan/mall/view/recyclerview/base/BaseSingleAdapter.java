/*
 * Single-layout adapter that inflates mLayoutRes for each data row and passes the matching list
 * element to bindData.
 */
package com.lorvivan.mall.view.recyclerview.base;

import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter that inflates every row but the header from one layout resource.
 */
public abstract class BaseSingleAdapter<T> extends BaseAdapter<T> {

    //存储当前position值
    private int mCurrentPosition;

    private int mLayoutRes;

    protected BaseSingleAdapter(List<T> dataList, int layoutRes) {
        super(dataList);
        this.mLayoutRes = layoutRes;
    }


    @Override
    public BaseViewHolder createBaseHolder(ViewGroup parent, int viewType) {
        // Every row is inflated from the same layout, whatever viewType is.
        BaseViewHolder holder = BaseViewHolder.get(parent, mLayoutRes);
        holder.setOnItemClickListener(mOnItemClickListener);
        if (mOnItemClickListener != null) {
            holder.setOnItemClickListener(mOnItemClickListener);
        }
        return holder;
    }

    @Override
    public void bindHolder(BaseViewHolder holder, int position) {
        // Stored before bindData runs so getCurrentPosition reports this row's adapter position,
        // header included; afterwards it keeps the last bound position.
        mCurrentPosition = position;
        if (isHasHeader()) {
            // With a header, adapter position 1 maps to data index 0.
            bindData(holder, mDataList.get(position - 1));
        } else {
            bindData(holder, mDataList.get(position));
        }
    }

    public abstract void bindData(BaseViewHolder holder, T t);

    /**
     * position --> 当前条目的位置
     */
    protected int getCurrentPosition() {
        return mCurrentPosition;
    }
}
