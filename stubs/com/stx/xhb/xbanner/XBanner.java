// Stand-in for XBanner (xiaohaibin), not its code: a swipeable image banner over a list of models; each page's
// image is loaded through the XBannerAdapter and a tap on a page reaches the OnItemClickListener.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private final ViewPager pager;
    private List<?> models = new ArrayList<>();
    private XBannerAdapter bannerAdapter;
    private OnItemClickListener itemClickListener;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Pages run once from the first model to the last, with no autoplay or wrap-around, while
        // the library's banner can loop and scroll by itself.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return models.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView view = new ImageView(container.getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                if (bannerAdapter != null) {
                    bannerAdapter.loadBanner(XBanner.this, models.get(position), view, position);
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onItemClick(XBanner.this, models.get(position), v, position);
                        }
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** The tips (page titles) are not shown by this stand-in. */
    public void setData(List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : models;
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    public void loadImage(XBannerAdapter adapter) {
        this.bannerAdapter = adapter;
        pager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(listener);
    }

    public int getRealCount() {
        return models.size();
    }
}
