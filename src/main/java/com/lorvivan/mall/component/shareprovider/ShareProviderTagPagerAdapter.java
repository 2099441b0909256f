/*
 * Pages of share targets for a ViewPager. Each page is a RecyclerView grid of SPAN_COUNT columns,
 * showing each app's icon and label. The caller splits the targets into pages and passes them to
 * setDataList. instantiateItem builds one grid per page, and the RecyclerView it returns serves as
 * both the page view and its key. A tap reports the page index and the index within that page, not
 * an overall index.
 */
package com.lorvivan.mall.component.shareprovider;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.lorvivan.mall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of share targets, each a grid of SPAN_COUNT columns showing the app's icon and name; with
 * setSaveImg(true) the first item of the first page is "save image". A tap reports the page and
 * the item's place on it.
 */
public class ShareProviderTagPagerAdapter extends PagerAdapter {
    private final Context mContext;
    /**
     * Outer list is pages, inner list is the items on one page. getCount is the number of pages,
     * so an empty outer list shows no pages.
     */
    private List<List<ResolveInfoModel>> mDataList = new ArrayList<>();
    /**
     * Read only when a page is instantiated. Changing it affects only pages built afterwards.
     */
    private int SPAN_COUNT = 4;
    /**
     * Read each time an item is bound, so a change shows on the next bind of the first item of
     * page 0.
     */
    private boolean mSaveImg;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItem(int page, int position);
    }

    public ShareProviderTagPagerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Replaces the page list reference and notifies the ViewPager that the data changed.
     */
    public void setDataList(List<List<ResolveInfoModel>> dataList) {
        mDataList = dataList;
        notifyDataSetChanged();
    }

    /**
     * Does not notify anything; call it before setDataList so newly built pages use the new column
     * count.
     */
    public void setSPAN_COUNT(int spanCount) {
        SPAN_COUNT = spanCount;
    }

    public void setSaveImg(boolean saveImg) {
        mSaveImg = saveImg;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Works because instantiateItem returns the page's RecyclerView itself as the key object.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int page) {
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, SPAN_COUNT));
        // Captured per page, so each grid binds only its own items.
        final List<ResolveInfoModel> items = mDataList.get(page);
        final PackageManager pm = mContext.getPackageManager();
        // An anonymous adapter per page; it reads mSaveImg and mListener from the outer adapter at
        // bind and click time.
        recyclerView.setAdapter(new RecyclerView.Adapter<ShareHolder>() {
            @NonNull
            @Override
            public ShareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new ShareHolder(LayoutInflater.from(mContext).inflate(R.layout.item_share_provider, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull ShareHolder holder, final int position) {
                ResolveInfoModel model = items.get(position);
                // && binds tighter than ||, so the save item appears in two cases. It appears for
                // position 0 of page 0 when mSaveImg is set, whatever that model holds. It also
                // appears for any item whose ResolveInfo is null. Example: mSaveImg false, page 1,
                // position 2 with a null ResolveInfo still shows the save icon and label.
                if (mSaveImg && page == 0 && position == 0 || model.getResolveInfo() == null) {
                    holder.imgShare.setImageResource(android.R.drawable.ic_menu_save);
                    holder.tvName.setText(R.string.views_share_save_image);
                } else {
                    // Icon and label are loaded from the PackageManager at bind time on each
                    // rebind.
                    holder.imgShare.setImageDrawable(model.getResolveInfo().loadIcon(pm));
                    holder.tvName.setText(model.getResolveInfo().loadLabel(pm));
                }
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            // The position is the index in this page's list. Example: with 8 items
                            // per page, page 1, position 2 is the 11th item overall, and the
                            // listener must map it back. A null listener makes taps do nothing.
                            mListener.onItem(page, position);
                        }
                    }
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        // Fills the ViewPager so the grid gets the page's full size.
        container.addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return recyclerView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
