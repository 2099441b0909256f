/*
 * Builds one page of a paged grid of category tags: each page shows up to eight tags from a shared
 * list, four per row across two rows, and tapping a tag fetches its next-level categories and
 * opens a category search list. The list and the page number travel as fragment arguments, with
 * the list as JSON. onCreate reads them back before onCreateView inflates the layout once and
 * calls initTag to fill the rows. initTag does nothing until that first inflation has set
 * viewCreate, so calling it earlier is a no-op.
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
import java.util.Map;

public class HaiTaoAlibabaHomeTagFragment extends Fragment {

    public static final String HOME_TAG_LIST = "tag_result";
    public static final String HOME_TAG_INDEX = "tag_index";
    private View view;

    private int index;
    private ArrayList<Category> tags = new ArrayList<>();
    private LinearLayout mTagParent, mTagSecParent;
    /**
     * Set on the first onCreateView; until then initTag returns early because the row containers
     * have not been looked up yet.
     */
    private boolean viewCreate = false;

    /**
     * Serializes the whole tag list, not just this page's slice, so every page fragment carries
     * the full list and picks its own range from index.
     */
    public static HaiTaoAlibabaHomeTagFragment newInstance(ArrayList<Category> tags, int index) {
        HaiTaoAlibabaHomeTagFragment fragment = new HaiTaoAlibabaHomeTagFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HOME_TAG_LIST, GsonUtil.toJson(tags));
        bundle.putInt(HOME_TAG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments written by newInstance; getArguments() is used without a null
        // check.
        tags = (ArrayList<Category>) GsonUtil.fromJsonToList(getArguments().getString(HOME_TAG_LIST), Category.class);
        index = getArguments().getInt(HOME_TAG_INDEX);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached and returned again on later calls, so the rows are built
        // only on the first call.
        if (view == null) {
            viewCreate = true;
            view = inflater.inflate(R.layout.fragment_home_page_tag, container, false);
            ConstraintLayout rootLayout = view.findViewById(R.id.home_tag_fragment_root_view);
            // Reserves room for one row (72dp) when the whole list has at most four tags,
            // otherwise for two rows (144dp).
            if (tags != null) {
                if (tags.size() <= 4) {
                    rootLayout.setMinHeight(DisplayUtil.dip2px(72));
                } else {
                    rootLayout.setMinHeight(DisplayUtil.dip2px(72 * 2));
                }
            }
            mTagParent = view.findViewById(R.id.home_tag_parent);
            mTagSecParent = view.findViewById(R.id.home_tag_sec_parent);
            initTag();
        }
        return view;
    }

    /**
     * Only replaces the list; nothing is redrawn until initTag runs again.
     */
    public void setTags(ArrayList<Category> tags) {
        this.tags = tags;
    }

    public void initTag() {
        if (getActivity() == null) {
            return;
        }
        if (!viewCreate) {
            return;
        }
        // Both rows are cleared first so repeated calls don't stack duplicate cells.
        if (mTagParent != null) {
            mTagParent.removeAllViews();
        }
        if (mTagSecParent != null) {
            mTagSecParent.removeAllViews();
        }

        // The choice uses the size of the whole list, not of this page's slice.
        if (tags.size() <= 4) {
            if (mTagSecParent != null) {
                mTagSecParent.setVisibility(View.GONE);
            }
        } else {
            mTagSecParent.setVisibility(View.VISIBLE);
            // Posted so it runs after layout; the measured height is then written back as a fixed
            // height for the second row.
            mTagSecParent.post(() -> {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTagSecParent.getLayoutParams();
                layoutParams.height = mTagSecParent.getHeight();
                mTagSecParent.setLayoutParams(layoutParams);
            });
        }
        // count tracks cells placed in the top row. The loop start works out to index*8: for index
        // 0 the test 0*8-1 > 0 fails and gives 0, for index 1 it gives 8, so with 13 tags page 1
        // covers positions 8 to 12.
        int count = 0;


        // each page shows up to 8 tags: first 4 in the top row, the rest in the second row
        for (int i = index * 8 - 1 > 0 ? index * 8 : 0; i < Math.min((index * 8 + 8), tags.size()); i++) {
            Category tag = tags.get(i);
            ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.haitao_view_home_logo, null);

            // Zero width with weight 1 makes the cells in a row share its width equally.
            view.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

            ImageView imageView = (ImageView) view.findViewById(R.id.home_munu_avator);
            TextView textView = (TextView) view.findViewById(R.id.home_munu_title);

            if (LanguageUtil.isENLan()) {
                textView.setTextSize(12);
            } else {
                textView.setTextSize(14);
            }

            // A tag with an empty name is made INVISIBLE rather than GONE, so it still takes its
            // share of the row.
            if (!TextUtils.isEmpty(tag.getName())) {
                view.setVisibility(View.VISIBLE);
                textView.setText(tag.getName());
                GlideUtils.loadImageSizeOriginal(imageView, R.drawable.common_loading, tag.getCheckedimage());
            } else {
                view.setVisibility(View.INVISIBLE);
            }
            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Ignores a tap that comes too soon after the previous one, so one gesture
                    // sends one request.
                    if (StringUtil.isFastDoubleClick()) return;
                    Map<String, String> params = new HashMap<>();

                    if (!TextUtils.isEmpty(tag.getName())){

                        // Fetches the child categories of the tapped tag by id and opens the
                        // search list only on success; no failure handler is overridden here.
                        RequestUtils.getHaiTaoNextLevel(tag.getId(), new HttpCallBack<List<CategoryV2>>() {
                            @Override
                            public void success(List<CategoryV2> categoryV2s, String message) {
                                NavigationHelper.getInstance().startCategoryListSearchForAlibaba(tag.getName(), categoryV2s, true);
                            }
                        });
                    }
                }
            });
            // The first four cells of the page go to the top row, and any later ones (at most four
            // more) go to the second row.
            if (count < 4) {
                mTagParent.addView(view);
                count++;
            } else {
                mTagSecParent.addView(view);
            }
        }
    }
}
