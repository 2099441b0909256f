/*
 * Renders one page of a category grid: up to eight tags sliced from a shared list by page index,
 * placed four per row in two rows. The list travels into the fragment as JSON in its arguments and
 * is parsed back in onCreate. onCreateView inflates the layout once, caches it and calls initTag,
 * which rebuilds both rows. Tapping a named tag fetches that category's next level over HTTP and
 * opens a category list search with the reply.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Category;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HaiTaoHomeTagFragment extends Fragment {

    /**
     * Argument keys that newInstance writes and onCreate reads back, so both sides must use the
     * same names.
     */
    public static final String HOME_TAG_LIST = "tag_result";
    public static final String HOME_TAG_INDEX = "tag_index";
    private LinearLayout mTagParent;
    private LinearLayout mTagSecParent;
    private View view;
    /**
     * Replaced wholesale in onCreate from the arguments, so a list passed to setTags before
     * onCreate is overwritten.
     */
    private ArrayList<Category> tags = new ArrayList<>();
    private int index;
    /**
     * Set once the layout is inflated; until then initTag returns early because the row containers
     * do not exist yet.
     */
    private boolean viewCreate = false;

    /**
     * Stores the list as a JSON string and the page index as arguments, so both are restored along
     * with the fragment.
     */
    public static HaiTaoHomeTagFragment newInstance(ArrayList<Category> tags, int index) {
        HaiTaoHomeTagFragment fragment = new HaiTaoHomeTagFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HOME_TAG_LIST, GsonUtil.toJson(tags));
        bundle.putInt(HOME_TAG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes getArguments() is non-null, which holds when the fragment is created through
        // newInstance.
        tags = (ArrayList<Category>) GsonUtil.fromJsonToList(getArguments().getString(HOME_TAG_LIST), Category.class);
        index = getArguments().getInt(HOME_TAG_INDEX);
        
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned as is on later calls, so the rows are
        // built only the first time.
        if (view == null) {
            viewCreate = true;
            view = inflater.inflate(R.layout.fragment_home_page_tag, container, false);
            ConstraintLayout rootView = view.findViewById(R.id.home_tag_fragment_root_view);
            if (tags != null) {
                // One row holds four tags, so more than four doubles the minimum height from 72dp
                // to 144dp; the test uses the whole list's size, not this page's slice.
                if (tags.size()<=4) {
                    rootView.setMinHeight(DisplayUtil.dip2px(72));
                }else {
                    rootView.setMinHeight(DisplayUtil.dip2px(144));
                }
            }
            mTagParent = view.findViewById(R.id.home_tag_parent);
            mTagSecParent = view.findViewById(R.id.home_tag_sec_parent);
            initTag();
        }
        return view;
    }
    
    /**
     * Only swaps the list; nothing is redrawn until initTag runs again.
     */
    public void setTags(ArrayList<Category> tags) {
        this.tags = tags;
    }
    
    /**
     * Rebuilds both rows for this page; it can be called again because both rows are emptied
     * first.
     */
    public void initTag() {
        if (getActivity() == null) return;

        if (!viewCreate) {
            return;
        }

        if (mTagParent != null) {
            mTagParent.removeAllViews();
        }
        if (mTagSecParent != null) {
            mTagSecParent.removeAllViews();
        }
        // The second row is shown only when the whole list holds more than four tags, and GONE
        // removes it from the layout entirely.
        if (tags.size() <= 4) {
            if (mTagSecParent != null) {
                mTagSecParent.setVisibility(View.GONE);
            }
        }else {
            mTagSecParent.setVisibility(View.VISIBLE);
            // Runs after layout and writes the row's measured height back as a fixed height.
            mTagSecParent.post(() -> {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTagSecParent.getLayoutParams();
                layoutParams.height = mTagSecParent.getHeight();
                mTagSecParent.setLayoutParams(layoutParams);
            });
        }

        // Eight tags per page: index 0 fails the check and keeps start at 0, index 2 starts at 16.
        // With 20 tags and index 2, length is min(24, 20) = 20, so tags 16 to 19 are shown.
        int start = 0;
        if (index*8 - 1 > 0) {
            start = index*8;
        }
        int length = Math.min(index*8 + 8, tags.size());

        int upIndex = 0;//记录第一排直入view
        for (int i = start; i<length; i++) {
            Category tag = tags.get(i);
            ViewGroup layout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.haitao_view_home_logo, null);
            // Zero width with weight 1 makes the items in a row share its width equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layout.setLayoutParams(params);
            ImageView avator = layout.findViewById(R.id.home_munu_avator);
            TextView title = layout.findViewById(R.id.home_munu_title);

            if (LanguageUtil.isENLan()) {
                title.setTextSize(12);//12sp
            } else {
                title.setTextSize(14);//14sp
            }
            if (!TextUtils.isEmpty(tag.getName())) {
                layout.setVisibility(View.VISIBLE);
                title.setText(tag.getName());
                GlideUtils.loadImageSizeOriginal(avator, R.drawable.common_loading, tag.getCheckedimage());
            }else {
                // INVISIBLE rather than GONE keeps the slot occupied, so the other items stay in
                // place.
                layout.setVisibility(View.INVISIBLE);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (StringUtil.isFastDoubleClick()) {
                        return;
                    }
                    HashMap<String, String> params = new HashMap<>();
                    if (!TextUtils.isEmpty(tag.getName())) {
                        // Only named tags start the query; the tag id keys the request, and the
                        // reply list goes straight to the category list search titled with the
                        // tag's name.
                        RequestUtils.getHaiTaoNextLevel(tag.getId(), new HttpCallBack<List<CategoryV2>>() {
                            @Override
                            public void success(List<CategoryV2> result, String msg) {
                                String title = tag.getName();
                                List<CategoryV2> list = result;
                                NavigationHelper.getInstance().startCategoryListSearch(title, list, true);
                            }
                        });
                    }
                }
            });
            // The first four items of the slice fill the top row; items five to eight go to the
            // second row.
            if (upIndex < 4) {
                mTagParent.addView(layout);
                upIndex++;
            }else {
                mTagSecParent.addView(layout);
            }
        }
    }
}
