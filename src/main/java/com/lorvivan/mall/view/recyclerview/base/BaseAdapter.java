/*
 * Base RecyclerView adapter holding a data list and an optional header view that occupies adapter
 * position 0. getItemCount and getItemViewType reserve that row, onCreateViewHolder returns the
 * header view for it and sends other types to createBaseHolder, and onBindViewHolder skips it
 * before calling bindHolder, so subclasses get adapter positions and must subtract one when a
 * header exists. Grid and staggered grid managers are set up so the header spans every column.
 */
package com.lorvivan.mall.view.recyclerview.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvivan.mall.view.recyclerview.inter.OnItemClickListener;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    //头部view
    private View mHeaderView;
    //数据源
    protected List<T> mDataList;
    //头部布局类型
    private final int TYPE_HEADER = 0x11;
    //无数据布局类型
    private final int TYPE_EMPTY = 0x12;
    //空数据的布局
    private View mEmptyView;
    //item点击事件监听
    protected OnItemClickListener mOnItemClickListener;

    protected BaseAdapter(List<T> dataList) {
        this.mDataList = dataList;
    }

    public void addHeaderView(View headerView) {
        this.mHeaderView = headerView;
        // Full refresh, because adding the header shifts every data row down one position.
        notifyDataSetChanged();
    }

    /**
     * item条目点击事件监听
     *
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setDataList(List<T> dataList) {
        this.mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * 局部刷新数据
     *
     * @param dataList
     * @param position
     */
    public void updateDataPosition(List<T> dataList, int position) {
        this.mDataList = dataList;
        // position goes to RecyclerView as an adapter position, so with a header it must count the
        // header row: data index 0 is position 1.
        notifyItemChanged(position);
    }

    /**
     * 插入数据  局部刷新
     *
     * @param dataList
     * @param position
     * @param itemCount
     */
    public void insertData(List<T> dataList, int position, int itemCount) {
        this.mDataList = dataList;
        notifyItemRangeInserted(position, itemCount);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header row is the stored header view itself.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new BaseViewHolder(mHeaderView);
        }
        return createBaseHolder(parent, viewType);
    }

    public abstract BaseViewHolder createBaseHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        //头部不填充数据 返回  子类也不处理
        if (mHeaderView != null && position == 0) {
            return;
        }
        bindHolder(holder, position);
    }

    abstract void bindHolder(BaseViewHolder holder, int position);

    @Override
    public int getItemCount() {
        //头部和数据源都为空时没有条目
        if (mHeaderView == null && mDataList == null) {
            return 0;
        }
        //包含头部的时候只需要判断数据是不是为空 不为空还有一个头部的+1
        if (mHeaderView != null) {
            // Example: header plus 4 items gives 5; header with a null list gives 1.
            return mDataList != null ? mDataList.size() + 1 : 1;
        }
        return mDataList != null ? mDataList.size() : 0;
    }

    public boolean isHasHeader() {
        return mHeaderView != null;
    }

    @Override
    public int getItemViewType(int position) {
        //包含头部
        if (mHeaderView != null && position == 0) {
            // TYPE_HEADER must differ from every type a subclass returns, since onCreateViewHolder
            // treats it as the header whenever a header view is set.
            return TYPE_HEADER;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        //处理GridLayoutManager  根据条件设置不同的Span值 SpanSizeLookup默认值为1
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            // Example with span count 3: header 3 spans, data rows 1. The lookup is installed only
            // if the layout manager is set before the adapter is attached.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    //是头部占满一行 否则占一个span
                    return (getItemViewType(position) == TYPE_HEADER) ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    //包含头部的时候设置瀑布流布局 让头部占满一行
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Decided by layout position alone: position 0 spans all columns and every other row is
        // reset, which also clears the flag on a holder recycled from position 0.
        if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(holder.getLayoutPosition() == 0);
        }
    }
}
