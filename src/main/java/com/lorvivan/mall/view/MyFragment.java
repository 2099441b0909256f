package com.lorvivan.mall.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.xutils.x;

import java.util.List;

/**
 * Lazy-loading page of a ViewPager: its @ContentView layout is injected by xUtils, and delayLoad()
 * is called whenever the page becomes visible (subclasses load once their views are ready).
 */
public abstract class MyFragment extends Fragment {
    protected boolean isVisible;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        if (isVisibleToUser) {
            // This may run before onCreateView, so a subclass must check that its views exist
            // before using them.
            delayLoad();
        }
    }

    protected abstract void delayLoad();

    /** Sets a grid's height to the sum of its rows, for a grid inside a scroll view. */
    protected void setListViewHeightBasedOnChildren(GridView gridView, List<?> list) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) {
            return;
        }
        // One item measured per row stands for that row's height. Example: 7 items in 3 columns
        // measure items 0, 3 and 6, giving three rows.
        int columns = Math.max(1, gridView.getNumColumns());
        // Until the grid has a width, items are measured without a width limit.
        int width = View.MeasureSpec.makeMeasureSpec(Math.max(0, gridView.getWidth() / columns), gridView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i += columns) {
            View item = adapter.getView(i, null, gridView);
            item.measure(width, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // Spacing is added after every row, the last one included; padding is not counted.
            height += item.getMeasuredHeight() + gridView.getVerticalSpacing();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = height;
        gridView.setLayoutParams(params);
    }
}
