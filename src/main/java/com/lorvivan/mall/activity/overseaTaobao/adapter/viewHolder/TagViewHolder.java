/*
 * Binds one home-page tag section inside a RecyclerView. bind styles the container from a
 * UIComponentsDTO (visibility, dp margins, optional rounded clip) and hands its ctrls to setTag.
 * setTag copies them into the reused results buffer and pads it. initHomeTag then splits that
 * buffer into ViewPager2 pages of HaiTaoHomeTagFragmentV2 and sizes a segmented scroll bar to the
 * page count. Click and page-change callbacks keep the bar and the pager in step, and the
 * FragmentManager and Lifecycle saved in bind are used later when initHomeTag builds the adapter.
 */
package com.lorvivan.mall.activity.overseaTaobao.adapter.viewHolder;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.entity.UIComponentsDTO;
import com.lorvivan.mall.activity.overseaTaobao.entity.UICtrlsDTO;
import com.lorvivan.mall.activity.overseaTaobao.fragment.HaiTaoHomeTagFragmentV2;
import com.lorvivan.mall.adapter.HomePageTagAdapter;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.view.SortHorizontalScrollBarSegmentation;

import java.util.ArrayList;
import java.util.List;

public class TagViewHolder extends RecyclerView.ViewHolder {

    /**
     * Last page index reported by onPageScrolled; it is written there and read straight away to
     * place the scroll bar.
     */
    private int tagPosition = 0;
    /**
     * Reused across binds: setTag clears and refills it, so it holds only the latest ctrls plus
     * padding.
     */
    ArrayList<UICtrlsDTO> results = new ArrayList<>();
    private SortHorizontalScrollBarSegmentation tagScrollBar;
    private ViewPager2 mHomeTagVp;
    private View fatherView;
    private FragmentManager mFragmentManager;
    private Lifecycle lifecycle;
    /**
     * Kept between binds so a rebind with the same page count updates the existing fragments
     * instead of replacing the adapter.
     */
    private HomePageTagAdapter homePageTagAdapter;

    public TagViewHolder(View itemView) {
        super(itemView);
        tagScrollBar = itemView.findViewById(R.id.tag_scrollbar);
        mHomeTagVp = itemView.findViewById(R.id.vp_home_tag_scroll);
        fatherView = itemView.findViewById(R.id.father_view);
    }

    public void bind(UIComponentsDTO uiComponentsDTO, FragmentManager mFragmentManager, Lifecycle lifecycle) {
        this.mFragmentManager = mFragmentManager;
        this.lifecycle = lifecycle;
        // Hides the view when the flag is "Y" and shows it otherwise, so a recycled holder is
        // reset on each bind.
        if ("Y".equals(uiComponentsDTO.getIsHide())){
            fatherView.setVisibility(View.GONE);
        } else {
            fatherView.setVisibility(View.VISIBLE);
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) fatherView.getLayoutParams();
        // Each horizontal margin is marginLen minus 3 dp, so a marginLen of 12 gives 9 dp
        // converted to px. getMarginLen and getLeadingLen are unboxed here, so both must be
        // non-null.
        params.leftMargin = DisplayUtil.dip2px(uiComponentsDTO.getMarginLen().doubleValue()) - DisplayUtil.dip2px(3.0);
        params.rightMargin = DisplayUtil.dip2px(uiComponentsDTO.getMarginLen().doubleValue()) - DisplayUtil.dip2px(3.0);
        params.topMargin = DisplayUtil.dip2px(uiComponentsDTO.getLeadingLen().doubleValue());
        if (uiComponentsDTO.getCornerLen() != null){
            fatherView.setClipToOutline(true);
            fatherView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The radius and the view size are read on each outline request, so the
                    // rounding follows later size changes.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DisplayUtil.dip2px(uiComponentsDTO.getCornerLen().doubleValue()));
                }
            });
        }
        fatherView.setLayoutParams(params);
        if (uiComponentsDTO.getCtrls() != null) {
            setTag(uiComponentsDTO.getCtrls());
        }
    }

    private void setTag(List<UICtrlsDTO> list) {
        // A null or empty list returns early, leaving results and the pager as the previous bind
        // left them.
        if (null != list && list.size() > 0) {
            if (results.size() > 0) {
                results.clear();
            }
            for (int i = 0; i < list.size(); i++) {
                results.add(list.get(i));
            }
            // pad with empty entries to a multiple of 4
            while (results.size() % 4 != 0) {
                // For example, 10 ctrls get two blank UICtrlsDTO entries, giving 12.
                UICtrlsDTO tagBean = new UICtrlsDTO();
                results.add(tagBean);
            }
            initHomeTag();
        }
    }

    private void initHomeTag() {
        List<Fragment> fragments = new ArrayList<>();
        ArrayList<UICtrlsDTO> tag = new ArrayList<>();
        ArrayList<ArrayList<UICtrlsDTO>> tags = new ArrayList<>();
        int page = 0;
        boolean isEnd = false;
        // one page per 8 tags
        for (int i = 0; i < results.size(); i++) {
            tag.add(results.get(i));
            // A page is closed each time i reaches the eighth slot (i = 7, 15, ...), and isEnd
            // records whether the final index closed one.
            if (i % 8 == 7) {
                fragments.add(HaiTaoHomeTagFragmentV2.newInstance(tag, page));
                tags.add(tag);
                page++;
                if (i == results.size() - 1) {
                    isEnd = true;
                }
            }
        }
        // Adds the trailing partial page. With 12 entries, i = 7 makes page 0 and the loop ends at
        // 11, so page 1 is added here for 2 pages. With 16 entries, i = 15 sets isEnd and nothing
        // is added.
        if (!isEnd) {
            fragments.add(HaiTaoHomeTagFragmentV2.newInstance(tag, page));
            tags.add(tag);
        }
        tagScrollBar.setPageCount(fragments.size());
        //设置滚动条宽度
        int scrollWidth = DisplayUtil.dip2px(30.0) * fragments.size() + DisplayUtil.dip2px(10.0) * (fragments.size() - 1);
        tagScrollBar.setWidth(scrollWidth);
        tagScrollBar.setTagClickListener(new SortHorizontalScrollBarSegmentation.OnTagClickListener() {
            @Override
            public void onTagClick(int index) {
                mHomeTagVp.setCurrentItem(index);
            }
        });

        if (fragments.size() > 1) {
            tagScrollBar.setVisibility(View.VISIBLE);
            // Posted so the pager has been laid out and getWidth is meaningful. The total range is
            // (width - 1) per page step, the same scale setCurrentValue uses below.
            mHomeTagVp.post(() -> {
                tagScrollBar.setTotalScrollWidth(((mHomeTagVp.getWidth() - 1) * (fragments.size() - 1)));
            });

            mHomeTagVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    tagPosition = position;
                    // Page index times (width - 1) plus the pixel offset moves the bar
                    // continuously during a swipe, on the same scale as the total scroll width.
                    tagScrollBar.setCurrentValue(((tagPosition) * (mHomeTagVp.getWidth() - 1)) + positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    tagScrollBar.setCurrentPage(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    super.onPageScrollStateChanged(state);
                }
            });
        } else {
            tagScrollBar.setVisibility(View.GONE);
        }
        // A new adapter is built when none exists yet or when the page count has changed.
        if (null == homePageTagAdapter || null != homePageTagAdapter && tags.size() != homePageTagAdapter.getFragments().size()) {
            homePageTagAdapter = new HomePageTagAdapter(mFragmentManager, lifecycle, fragments);
            mHomeTagVp.setAdapter(homePageTagAdapter);
        } else {
            // same page count: refresh the existing pages in place
            for (int i = 0; i < homePageTagAdapter.getFragments().size(); i++) {
                if (homePageTagAdapter.getFragments().get(i) instanceof HaiTaoHomeTagFragmentV2) {
                    HaiTaoHomeTagFragmentV2 fragment = (HaiTaoHomeTagFragmentV2) homePageTagAdapter.getFragments().get(i);
                    if (i < tags.size()) {
                        fragment.setTags(tags.get(i));
                        // initTag runs after setTags so it works on the new list.
                        fragment.initTag();
                    }
                }
            }
        }
    }
}
