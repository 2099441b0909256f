/*
 * Adapter whose rows may use several layouts, with view type, layout id and binding all supplied
 * by an IMultiItemType.
 */
package com.lorvivan.mall.view.recyclerview.base;

import android.view.ViewGroup;

import com.lorvivan.mall.view.recyclerview.inter.IMultiItemType;

import java.util.List;

public abstract class BaseMultiAdapter<T> extends BaseAdapter<T> {

    //布局类型
    protected IMultiItemType<T> mIMultiItemType;
    //默认类型
    public static final int DEFAULT_ITEMVIEW_TYPE = -1;

    protected BaseMultiAdapter(List<T> dataList, IMultiItemType<T> multiItemType) {
        super(dataList);
        this.mIMultiItemType = multiItemType;
    }

    /**
     * The interface is asked first with the raw adapter position; only when it answers
     * DEFAULT_ITEMVIEW_TYPE does BaseAdapter decide, giving the header type at position 0 or 0
     * otherwise.
     */
    @Override
    public int getItemViewType(int position) {
        //如果接口中没有实现 默认给-1  如果实现了就直接返回  一般自己的业务中必须要实现
        if (mIMultiItemType.getItemViewType(position) == DEFAULT_ITEMVIEW_TYPE) {
            return super.getItemViewType(position);
        }
        return mIMultiItemType.getItemViewType(position);
    }

    @Override
    public BaseViewHolder createBaseHolder(ViewGroup parent, int viewType) {
        // getLayoutId must accept every type returned above; the header row is built by BaseAdapter
        // from the header view.
        BaseViewHolder holder = BaseViewHolder.get(parent, mIMultiItemType.getLayoutId(viewType));
        // The listener is copied when the holder is created, so one set on the adapter after
        // holders exist reaches only holders created later.
        holder.setOnItemClickListener(mOnItemClickListener);
        return holder;
    }

    @Override
    protected void bindHolder(BaseViewHolder holder, int position) {
        if (isHasHeader()) {
            // Example with a header: position 3 binds mDataList.get(2), while bindData still
            // receives position 3.
            mIMultiItemType.bindData(holder, mDataList.get(position - 1), getItemViewType(position), position);
        } else {
            mIMultiItemType.bindData(holder, mDataList.get(position), getItemViewType(position), position);
        }
    }
}
