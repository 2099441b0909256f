/*
 * Keeps its own copy of the rows and serves them to a RecyclerView through onCreateViewHolder and
 * onBindViewHolder. It serves a ListView through getView, which reuses the same holder creation
 * and binding by keeping the holder in the row's tag. Changes go through refresh or loadMore,
 * which notify both the RecyclerView's observers and the ListView observers held in a
 * DataSetObservable. Subclasses implement only the three-argument onBindViewHolder.
 */
package com.lorvivan.mall.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of T, with one row layout, usable by a RecyclerView and by a ListView;
 * subclasses bind each row through a SmartViewHolder, and row taps go to the item click listener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<SmartViewHolder> implements ListAdapter {
    private final int mLayoutId;
    protected final List<T> mList;
    private AdapterView.OnItemClickListener mListener;
    private final DataSetObservable mObservable = new DataSetObservable();

    public BaseRecyclerAdapter(Collection<T> collection, int layoutId) {
        // The rows are copied, so later changes to the caller's collection do not reach the
        // adapter; a null collection throws here.
        mList = new ArrayList<>(collection);
        mLayoutId = layoutId;
    }

    protected abstract void onBindViewHolder(SmartViewHolder holder, T model, int position);

    @NonNull
    @Override
    public SmartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The listener value is handed over when the holder is created. A later
        // setOnItemClickListener reaches only holders created after that call, so set it before
        // rows are first shown.
        return new SmartViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false), mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull SmartViewHolder holder, int position) {
        // The position is stored on the holder before the subclass binds the model.
        holder.setPosition(position);
        onBindViewHolder(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mListener = listener;
    }

    /** Replaces the rows. */
    public BaseRecyclerAdapter<T> refresh(Collection<T> collection) {
        mList.clear();
        mList.addAll(collection);
        // Both kinds of observer are told about the change, so the adapter stays current whether a
        // RecyclerView or a ListView is showing it.
        notifyListDataSetChanged();
        return this;
    }

    /** Appends rows. */
    public BaseRecyclerAdapter<T> loadMore(Collection<T> collection) {
        mList.addAll(collection);
        notifyListDataSetChanged();
        return this;
    }

    private void notifyListDataSetChanged() {
        notifyDataSetChanged();
        mObservable.notifyChanged();
    }

    // ListAdapter

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public boolean isEmpty() {
        return mList.isEmpty();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SmartViewHolder holder;
        if (convertView == null) {
            // A new row gets its holder the RecyclerView way and keeps it in its tag. A reused
            // convertView gets its holder back from that tag, so it must be a row this adapter
            // made.
            holder = onCreateViewHolder(parent, getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (SmartViewHolder) convertView.getTag();
        }
        onBindViewHolder(holder, position);
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // There is only one row layout, so a ListView may recycle any row for any position.
        return 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }
}
