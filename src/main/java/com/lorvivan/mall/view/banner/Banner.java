/*
 * Keeps the images, video URLs and loader given through the chainable setters, and builds pages
 * from them only when start() runs. The ViewPager shows mPages through an adapter that hands out
 * these prebuilt views; its page-change listener and start() both call showIndicator to colour the
 * dots. mAutoPlay reposts itself on the view's handler, and start(), stopAutoPlay and detaching
 * from the window remove it.
 */
package com.lorvivan.mall.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.lorvivan.mall.view.banner.loader.ImageLoader;
import com.lorvivan.mall.view.jzvd.JzvdStd;

import java.util.ArrayList;
import java.util.List;

/**
 * Image carousel: start() builds one page per image (the first pages play the video URLs, if any,
 * with the image as thumbnail), pages on by itself every delay time, shows a dot per page and
 * tells the OnBannerListener which page was tapped.
 */
public class Banner extends FrameLayout {
    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final ImageView mDefaultImage;
    private final ImageView mBadge;
    private final List<Object> mImages = new ArrayList<>();
    private final List<String> mVideoUrls = new ArrayList<>();
    private final List<View> mPages = new ArrayList<>();
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    /**
     * Paging interval in milliseconds; mAutoPlay reads it each time it reposts, so a change
     * applies from the next step.
     */
    private int mDelayTime = 3000;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            if (mPages.size() > 1) {
                // Wraps to the first page after the last: with 3 pages, page 2 moves to (2 + 1) %
                // 3 = 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % mPages.size(), true);
                // Reposts only while more than one page exists, so one page or none ends the loop.
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDefaultImage = new ImageView(context);
        mDefaultImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mDefaultImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int margin = dp(8);
        // Dots sit bottom-centre, 8 dp above the edge; they are added after the pager, so they
        // draw on top of it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = margin;
        addView(mIndicator, lp);
        mBadge = new ImageView(context);
        mBadge.setVisibility(GONE);
        // The badge is 60 dp square at the top-left; setChannel and setSaleImgShow share it, so
        // the later call decides what it shows.
        addView(mBadge, new LayoutParams(dp(60), dp(60), Gravity.TOP | Gravity.START));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /**
     * Truncates to whole pixels: 6 dp at density 2.75 is 16.5, giving 16.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setVideoUrls(List<String> videoUrls) {
        mVideoUrls.clear();
        if (videoUrls != null) {
            mVideoUrls.addAll(videoUrls);
        }
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Image shown behind the pages until they load; 0 shows none. */
    public void setBannerBackgroundImage(int resId) {
        if (resId == 0) {
            mDefaultImage.setImageDrawable(null);
        } else {
            mDefaultImage.setImageResource(resId);
        }
    }

    public void hideDefaultImg() {
        mDefaultImage.setVisibility(GONE);
    }

    /** Shows the TOMTOP channel badge over the pages. */
    public void setChannel(boolean tomtop) {
        if (tomtop) {
            mBadge.setVisibility(VISIBLE);
            GlideUtils.displayTomtop(mBadge, Constant.TOMTOP);
        } else {
            mBadge.setVisibility(GONE);
        }
    }

    /** Shows a sales badge image over the pages. */
    public void setSaleImgShow(String url) {
        if (TextUtils.isEmpty(url)) {
            mBadge.setVisibility(GONE);
            return;
        }
        mBadge.setVisibility(VISIBLE);
        Glide.with(getContext()).load(url).into(mBadge);
    }

    /** Builds the pages from the images given and starts paging. */
    public Banner start() {
        // Removing the pending step first keeps repeated start() calls from running more than one
        // paging loop.
        removeCallbacks(mAutoPlay);
        mPages.clear();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            View page;
            // Image i becomes a video page when a URL exists at index i, so videos fill the first
            // pages; URLs beyond the number of images get no page.
            if (i < mVideoUrls.size()) {
                JzvdStd video = new JzvdStd(getContext());
                video.setUp(mVideoUrls.get(i), "", 0);
                page = video;
            } else {
                page = mImageLoader != null ? mImageLoader.createImageView(getContext()) : new ImageView(getContext());
                // Only image pages get this click listener; position is copied into a final local
                // so each listener reports its own index.
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.OnBannerClick(position);
                        }
                    }
                });
            }
            if (mImageLoader != null) {
                // The loader is given every page, video pages included, together with the image at
                // the same index.
                mImageLoader.displayImage(getContext(), mImages.get(i), page);
            }
            mPages.add(page);
        }
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        mIndicator.removeAllViews();
        // A single page gets no dots and no auto paging.
        if (mPages.size() > 1) {
            for (int i = 0; i < mPages.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.setMargins(dp(3), 0, dp(3), 0);
                mIndicator.addView(dot, lp);
            }
            postDelayed(mAutoPlay, mDelayTime);
        }
        // Marks the first dot; with no dots this does nothing.
        showIndicator(0);
        return this;
    }

    public void stopAutoPlay() {
        removeCallbacks(mAutoPlay);
    }

    private void showIndicator(int selected) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // A new oval is made for every dot on each call: white for the selected page,
            // half-transparent white for the rest.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            mIndicator.getChildAt(i).setBackground(dot);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops paging when the view leaves the window; only start() posts the paging step again.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }
}
