/*
 * Builds the same two-row, eight-per-page grid as the category tag fragment, but its items are UI
 * control entries that open whatever target their jump data names. The list arrives as JSON
 * arguments and is parsed in onCreate; onCreateView inflates once and calls initTag to lay out the
 * current page. A tap builds an Adver from the entry's jump type, jump value, URLs and product
 * item id and hands it to the navigation helper's advert jump.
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
import com.lorvivan.mall.activity.overseaTaobao.entity.UICtrlsDTO;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HaiTaoHomeTagFragmentV2 extends Fragment {

    public static final String HOME_TAG_LIST = "tag_result";
    public static final String HOME_TAG_INDEX = "tag_index";
    private LinearLayout mTagParent;
    private LinearLayout mTagSecParent;
    private View view;
    /**
     * Parsed from the JSON argument in onCreate; setTags replaces it but does not re-render.
     */
    private ArrayList<UICtrlsDTO> tags = new ArrayList<>();
    private int index;
    private boolean viewCreate = false;

    public static HaiTaoHomeTagFragmentV2 newInstance(ArrayList<UICtrlsDTO> tags, int index) {
        HaiTaoHomeTagFragmentV2 fragment = new HaiTaoHomeTagFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString(HOME_TAG_LIST, GsonUtil.toJson(tags));
        bundle.putInt(HOME_TAG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tags = (ArrayList<UICtrlsDTO>) GsonUtil.fromJsonToList(getArguments().getString(HOME_TAG_LIST), UICtrlsDTO.class);
        index = getArguments().getInt(HOME_TAG_INDEX);
        
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation and the first layout happen once per fragment instance; later calls return the
        // cached view.
        if (view == null) {
            viewCreate = true;
            view = inflater.inflate(R.layout.fragment_home_page_tag, container, false);
            ConstraintLayout rootView = view.findViewById(R.id.home_tag_fragment_root_view);
            if (tags != null) {
                // Minimum height is 72dp when the list has at most four entries and 144dp when it
                // may need a second row.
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
    
    public void setTags(ArrayList<UICtrlsDTO> tags) {
        this.tags = tags;
    }
    
    /**
     * Needs both a host activity and an inflated view; without either it returns without touching
     * any view.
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
        if (tags.size() <= 4) {
            if (mTagSecParent != null) {
                mTagSecParent.setVisibility(View.GONE);
            }
        }else {
            mTagSecParent.setVisibility(View.VISIBLE);
            // Posted so it runs after the row is measured, then fixes the layout height to that
            // measured value.
            mTagSecParent.post(() -> {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTagSecParent.getLayoutParams();
                layoutParams.height = mTagSecParent.getHeight();
                mTagSecParent.setLayoutParams(layoutParams);
            });
        }

        // Eight entries per page: index 0 starts at 0 and index 1 at 8. The end is capped by the
        // list size, so 11 entries on page 1 give entries 8 to 10.
        int start = 0;
        if (index*8 - 1 > 0) {
            start = index*8;
        }
        int length = Math.min(index*8 + 8, tags.size());

        int upIndex = 0;//记录第一排直入view
        for (int i = start; i<length; i++) {
            UICtrlsDTO tag = tags.get(i);
            ViewGroup layout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_tag_logo, null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            layout.setLayoutParams(params);
            ImageView avator = layout.findViewById(R.id.home_munu_avator);
            TextView title = layout.findViewById(R.id.home_munu_title);

            if (LanguageUtil.isENLan()) {
                title.setTextSize(12);//12sp
            } else {
                title.setTextSize(14);//14sp
            }
            // Visibility depends on the name, but the label shows the title and the icon loads the
            // image field.
            if (!TextUtils.isEmpty(tag.getName())) {
                layout.setVisibility(View.VISIBLE);
                title.setText(tag.getTitle());
                GlideUtils.loadImageSizeOriginal(avator, R.drawable.common_loading, tag.getImage());
            }else {
                layout.setVisibility(View.INVISIBLE);
            }
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Two separate double-click guards are checked; the tap is ignored if either
                    // reports a fast repeat.
                    if (StringUtil.isFastDoubleClick()) {
                        return;
                    }
                    if (com.smile.lorn.util.StringUtil.isFastDoubleClick()) {
                        return;
                    }
                    Map<String, Object> params = new HashMap<>();
                    params.put("jumptype", tag.getJumpType());
                    params.put("name", tag.getName());
                    params.put("param1", tag.getJumpValue());
                    params.put("param2", "");
                    // Only entries with a jump type navigate; the Adver's name is set to the title
                    // shown on screen.
                    if (!TextUtils.isEmpty(tag.getJumpType())){
                        Adver adver = new Adver(tag.getJumpType(), tag.getJumpValue(), tag.getUrl(), tag.getH5url(),tag.getProductItemID());
                        adver.setName(tag.getTitle());
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                }
            });
            // Up to four items go in the top row; the rest of this page goes below.
            if (upIndex < 4) {
                mTagParent.addView(layout);
                upIndex++;
            }else {
                mTagSecParent.addView(layout);
            }
        }
    }
}
