/*
 * Shows one page of home-screen tag tiles in two rows, from the tag list and page index that
 * newInstance puts in the arguments and onCreate reads back. onCreateView inflates the layout
 * once, sizes the root from the whole list and calls initTag. initTag inflates a tile for each tag
 * in this page's slice and links its click to event logging and navigation. setTags followed by
 * initTag can replace the tiles later, but initTag does nothing until the view has been created.
 */
package com.lorvivan.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lorvivan.mall.R;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.Tag;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HomeTagFragment extends Fragment {

    private View view;
    public static final String HOME_TAG_LIST = "tag_result";
    public static final String HOME_TAG_INDEX = "tag_index";
    private int index;

    private ArrayList<Tag> tags = new ArrayList<>();
    private LinearLayout mTagParent;
    private LinearLayout mTagSecParent;
    /**
     * Set in onCreateView once mTagParent and mTagSecParent have been looked up; calls to initTag
     * before that return at once.
     */
    private boolean viewCreate = false;

    public static HomeTagFragment newInstance(ArrayList<Tag> tags, int index) {
        HomeTagFragment fragment = new HomeTagFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(HOME_TAG_LIST, tags);
        bundle.putInt(HOME_TAG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tags = getArguments().getParcelableArrayList(HOME_TAG_LIST);
        index = getArguments().getInt(HOME_TAG_INDEX);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated tree is kept in the field, so a later call returns the same view without
        // rebuilding the tiles.
        if (view == null) {//如果view不存在发初始化
            viewCreate = true;
            view = inflater.inflate(R.layout.fragment_home_page_tag, container, false);
            ConstraintLayout rootView = view.findViewById(R.id.home_tag_fragment_root_view);
            if (tags != null) {
                // The height comes from the size of the whole list, not this page's slice: 3 tags
                // give 72dp, while 6 tags give 144dp on every page.
                if (tags.size() <= 4) {
                    rootView.setMinHeight(DisplayUtil.dip2px(72));
                } else {
                    rootView.setMinHeight(DisplayUtil.dip2px(144));
                }
            }
            mTagParent = view.findViewById(R.id.home_tag_parent);
            mTagSecParent = view.findViewById(R.id.home_tag_sec_parent);

            initTag();
        }
        return view;
    }

    public void setTags(ArrayList<Tag> tags) {
        this.tags = tags;
    }

    public void initTag() {
        if (getActivity() == null) {
            return;
        }
        if (!viewCreate) {
            return;
        }
        // Clearing both rows first lets initTag run again after setTags without duplicating tiles.
        if (mTagParent != null) {
            mTagParent.removeAllViews();
        }
        if (mTagSecParent != null) {
            mTagSecParent.removeAllViews();
        }
        if (tags.size() <= 4) {
            if (mTagSecParent != null) {
                mTagSecParent.setVisibility(View.GONE);
            }
        } else {
            mTagSecParent.setVisibility(View.VISIBLE);
            // Runs after the next layout pass and pins the second row's layout height to the
            // height it was just measured at.
            mTagSecParent.post(() -> {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTagSecParent.getLayoutParams();
                layoutParams.height = mTagSecParent.getHeight();
                mTagSecParent.setLayoutParams(layoutParams);
            });
        }
        // For index 0 the loop starts at 0, and for any positive index at index * 8. With index 1
        // and 11 tags it covers positions 8 to 10, and all three go to the top row because count
        // restarts at zero on each call.
        int count = 0;
        // each page shows up to 8 tags, the first 4 in the top row
        for (int i = index * 8 - 1 > 0 ? index * 8 : 0; i < Math.min(index * 8 + 8, tags.size()); i++) {
            Tag tag = tags.get(i);
            ViewGroup child = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_home_logo, null);
            // Zero width with weight 1 gives each tile an equal share of its row.
            child.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            ImageView indexAvatorImgae = child.findViewById(R.id.home_munu_avator);
            TextView indexTitle = child.findViewById(R.id.home_munu_title);
            if (!TextUtils.isEmpty(tag.getName())) {
                child.setVisibility(View.VISIBLE);
                indexTitle.setText(tag.getName());
                GlideUtils.loadImageSizeOriginal(indexAvatorImgae, R.drawable.common_loading, tag.getImage());
            } else {
                // INVISIBLE keeps the unnamed tile's slot, so the other tiles keep their columns;
                // its click listener is still attached.
                child.setVisibility(View.INVISIBLE);
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops a click that StringUtil judges too close to the previous one, so one
                    // tap does not log and navigate twice.
                    if (StringUtil.isFastDoubleClick()) {
                        return;
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("jumptype", tag.getJumpType());
                    map.put("name", tag.getName());
                    map.put("param1", tag.getJumpValue());
                    map.put("param2", "");
                    EventUtils.logEvent(getContext(), "首页标签-" + tag.getName() + "-" + StringUtil.getSubstringAfter(tag.getId()), map);
                    // A tag with a jump type is routed as an Adver built from its jump value, URLs
                    // and product item id; one without a jump type is opened as a tag item.
                    if (!TextUtils.isEmpty(tag.getJumpType())) {
                        NavigationHelper.getInstance().adverJump(new Adver(tag.getJumpType(), tag.getJumpValue(), tag.getUrl(), tag.getH5Url(), tag.getProductItemID()));
                    } else {
                        NavigationHelper.getInstance().startTagItem(tag);
                    }
                }
            });
            // count numbers tiles within this page only: the first four go to the top row and the
            // rest to the second.
            if (count < 4) {
                mTagParent.addView(child);
                count++;
            } else {
                mTagSecParent.addView(child);
            }
        }
    }
}
