/*
 * Binds a carousel component. It shows or hides the row, sets margins and optional rounded
 * corners, and derives the banner height from the screen width, the side margins and the aspect
 * ratio. It then feeds every control's image into the Banner and starts auto-play. Clicking a
 * slide looks up the control at the same index and hands it to NavigationHelper's ad jump,
 * ignoring fast double clicks.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter.viewHolder;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.UIComponentsDTO;
import com.lorvivan.mall.activity.overseaTaobao.entity.UICtrlsDTO;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.smile.lorn.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarouselViewHolder extends RecyclerView.ViewHolder {

    /**
     * The banner whose margins, height, outline and slides are set on every bind.
     */
    private Banner mSlideshow;
    /**
     * Container toggled between GONE and VISIBLE from the component's hide flag.
     */
    private View fatherView;

    public CarouselViewHolder(@NonNull View itemView) {
        super(itemView);
        this.mSlideshow = itemView.findViewById(R.id.home_slide);
        this.fatherView = itemView.findViewById(R.id.father_view);
        mSlideshow.setBannerBackgroundImage(0);
    }

    public void bind(UIComponentsDTO uiComponentsDTO) {
        // The view is hidden or shown on every bind, so a recycled holder takes the current state.
        if ("Y".equals(uiComponentsDTO.getIsHide())) {
            fatherView.setVisibility(View.GONE);
        } else {
            fatherView.setVisibility(View.VISIBLE);
        }
        ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) mSlideshow.getLayoutParams();
        // Each side margin is the component margin minus 3dp, e.g. marginLen 10 gives 7dp; it is
        // not clamped, so marginLen 0 gives -3dp.
        layoutParams.leftMargin = DisplayUtil.dip2px(uiComponentsDTO.getMarginLen()) - DisplayUtil.dip2px(3);
        layoutParams.rightMargin = DisplayUtil.dip2px(uiComponentsDTO.getMarginLen()) - DisplayUtil.dip2px(3);
        layoutParams.topMargin = DisplayUtil.dip2px(uiComponentsDTO.getLeadingLen());

        // The outline reads the view's size when it is drawn, so the rounding follows later size
        // changes.
        if (uiComponentsDTO.getCornerLen() != null) {
            mSlideshow.setClipToOutline(true);
            mSlideshow.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(uiComponentsDTO.getCornerLen()));
                }
            });
        }
        // 设置轮播高度
        layoutParams.height = (int) ((ScreenUtil.getInstance(fatherView.getContext()).getScreenWidth() - (layoutParams.leftMargin + layoutParams.rightMargin)) / uiComponentsDTO.getAspectRatio());
        // Applies the new margins and height in one layout pass.
        mSlideshow.setLayoutParams(layoutParams);

        mSlideshow.post(new Runnable() {
            @Override
            public void run() {
            }
        });

        // Slides are rebuilt from the controls on every bind.
        setBanner(uiComponentsDTO.getCtrls());

    }

    /**
     * Slide i shows the image of control i; the click handler depends on this order to find the
     * tapped control.
     */
    private void setBanner(List<UICtrlsDTO> result) {
        ArrayList<Object> bannerList = new ArrayList<>();
        for (UICtrlsDTO uiCtrlsDTO : result) {
            bannerList.add(uiCtrlsDTO.getImage());
        }
        // 设置轮播时间
        mSlideshow.setDelayTime(3000);
        // The loader shows the banner placeholder drawable until each image loads.
        mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
        mSlideshow.setImages(bannerList);
        // Images are set before start so auto-play begins with the new slides.
        mSlideshow.start();
        // 隐藏占位图
        mSlideshow.hideDefaultImg();
        // 轮播图点击事件响应
        mSlideshow.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Taps arriving in quick succession are dropped.
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }

                // The banner's click position indexes straight into the controls list.
                UICtrlsDTO cooperationBrands = result.get(position);
                Map<String, Object> map2 = new HashMap<>();
                map2.put("jumptype", cooperationBrands.getJumpType());
                map2.put("name", cooperationBrands.getName());
                map2.put("param1", cooperationBrands.getJumpValue());
                map2.put("param2", "");
                NavigationHelper.getInstance().adverJump(
                        cooperationBrands
                );
            }
        });
    }

}
