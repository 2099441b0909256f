package com.lorvivan.mall.view.banner.listener;

/** Told which banner page was tapped. */
public interface OnBannerListener {
    /**
     * position is the index into the images given to setImages. Only image pages report taps.
     */
    void OnBannerClick(int position);
}
