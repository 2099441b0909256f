/*
 * Binds a grid component. Visibility, side and top margins and corner rounding are applied at
 * once. Sizing is posted to run after layout, because the RecyclerView's width is known only then.
 * The posted step derives the height from width and aspect ratio, divides it into cells by the
 * column and row parameters, keeps at most column times row controls, and installs a
 * GridLayoutManager with a UIGridAdapter. Any parse or data error in that step is swallowed, so
 * the grid keeps its previous adapter.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter.viewHolder;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.UIGridAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.UIComponentsDTO;
import com.lorvivan.mall.activity.overseaTaobao.entity.UICtrlsDTO;
import com.lorvivan.mall.utils.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

public class GridViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView rvInfo;

    public GridViewHolder(@NonNull View itemView) {
        super(itemView);
        this.rvInfo = itemView.findViewById(R.id.rv_info);
    }

    public void bind(UIComponentsDTO uiComponentsDTO) {
        // A null component changes nothing, so the holder keeps whatever state it last had.
        if (uiComponentsDTO != null) {
            if ("Y".equals(uiComponentsDTO.getIsHide())) {
                rvInfo.setVisibility(View.GONE);
            } else {
                rvInfo.setVisibility(View.VISIBLE);
            }
            LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) rvInfo.getLayoutParams();
            // Clamped at zero, so a negative marginLen gives no margin.
            layoutParams.leftMargin = Math.max(DisplayUtil.dip2px(uiComponentsDTO.getMarginLen()), 0);
            layoutParams.rightMargin = Math.max(DisplayUtil.dip2px(uiComponentsDTO.getMarginLen()), 0);
            layoutParams.topMargin = DisplayUtil.dip2px(uiComponentsDTO.getLeadingLen());

            if (uiComponentsDTO.getCornerLen() != null) {
                rvInfo.setClipToOutline(true);
                rvInfo.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(uiComponentsDTO.getCornerLen()));
                    }
                });
            }

            // Posting defers the work until after layout, so getWidth returns the measured width
            // rather than 0.
            rvInfo.post(new Runnable() {
                @Override
                public void run() {
                    int width = rvInfo.getWidth();
                    // E.g. width 1000px with an aspect ratio of 2.5 gives a height of 400px.
                    int height = (int) (width / uiComponentsDTO.getAspectRatio());
                    layoutParams.height = height;
                    rvInfo.setLayoutParams(layoutParams);

                    try {
                        // Integer.valueOf throws on a non-numeric column value, which the catch
                        // below swallows.
                        GridLayoutManager manager = new GridLayoutManager(rvInfo.getContext(), Integer.valueOf(uiComponentsDTO.getParams().getColumn()));
                        int column = Integer.valueOf(uiComponentsDTO.getParams().getColumn());
                        if (column <= 0) {
                            column = 1;
                        }
                        // 向上取整，保证各列填满整行
                        int imgWidth = (width + column - 1) / column;
                        // A row value of 0 throws ArithmeticException here, which is caught below.
                        int imgHeight = height / Integer.valueOf(uiComponentsDTO.getParams().getRow());
                        //出现空白展位信息，只取前面部分
                        int count = Integer.valueOf(uiComponentsDTO.getParams().getColumn())
                                * Integer.valueOf(uiComponentsDTO.getParams().getRow());
                        List<UICtrlsDTO> uiCtrlsDTOList = new ArrayList<>();
                        // Extra controls beyond column times row are dropped; a shorter list is
                        // used whole.
                        if (uiComponentsDTO.getCtrls().size() > count) {
                            for (int i = 0; i < count; i++) {
                                uiCtrlsDTOList.add(uiComponentsDTO.getCtrls().get(i));
                            }
                        } else {
                            uiCtrlsDTOList.addAll(uiComponentsDTO.getCtrls());
                        }
                        UIGridAdapter gridAdapter = new UIGridAdapter(uiCtrlsDTOList, imgWidth, imgHeight);
                        // The manager and adapter are replaced on every bind, so a recycled holder
                        // shows only the current component.
                        rvInfo.setLayoutManager(manager);
                        rvInfo.setAdapter(gridAdapter);
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }
}
