/*
 * Displays one page of up to eight tappable tag tiles taken from a tag list that is passed in as
 * JSON through the fragment arguments. newInstance stores the list and a page index. onCreate
 * restores both, and onCreateView inflates the layout once and calls initTag. initTag takes the
 * page's slice of the list, puts the first four tiles in the top row and the rest in a second row,
 * and makes each tile open its target through NavigationHelper. Whether the second row is shown
 * and how tall the root is both depend on the size of the whole list, not on the page slice.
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
import com.smile.lorn.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页合集分类
 */
public class HomeTagFragmentV2 extends Fragment {
    private LinearLayout mTagParent;
    private LinearLayout mTagSecParent;
    private ArrayList<UICtrlsDTO> tags = new ArrayList<>();
    public static final String HOME_TAG_LIST = "tag_result";
    public static final String HOME_TAG_INDEX = "tag_index";
    /**
     * Packs the tag list into the arguments as a JSON string along with the page index; onCreate
     * reads both back, so it expects arguments written here.
     */
    public static HomeTagFragmentV2 newInstance(ArrayList<UICtrlsDTO> tags,int index) {
        HomeTagFragmentV2 fragment = new HomeTagFragmentV2();
        Bundle bundle = new Bundle();
        bundle.putString(HOME_TAG_LIST, GsonUtil.listToJson(tags));
        bundle.putInt(HOME_TAG_INDEX, index);
        fragment.setArguments(bundle);
        return fragment;
    }
    private View view;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the arguments written by newInstance; the restored list replaces any list given
        // earlier through setTags.
        String jsonStr = getArguments().getString(HOME_TAG_LIST);
        tags = (ArrayList<UICtrlsDTO>)GsonUtil.fromJsonToList(jsonStr,UICtrlsDTO.class);
        index =  getArguments().getInt(HOME_TAG_INDEX);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the first call inflates and fills the layout; later calls return the same cached
        // view without rebuilding the tiles.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home_page_tag,container,false);
            ConstraintLayout constraintLayout = (ConstraintLayout)view.findViewById(R.id.home_tag_fragment_root_view);
            if (tags != null){
                // Uses the full list size: four or fewer tags get a 72 dp minimum height for one
                // row, more tags get 144 dp for two rows.
                if (tags.size() <= 4){
                    constraintLayout.setMinHeight(DisplayUtil.dip2px(72));
                } else {
                    constraintLayout.setMinHeight(DisplayUtil.dip2px(144));
                }
            }
            mTagParent = view.findViewById(R.id.home_tag_parent);
            mTagSecParent = view.findViewById(R.id.home_tag_sec_parent);
            initTag();
        }
        return view;
    }

    /**
     * Zero-based page number; page n shows tags n*8 through n*8+7.
     */
    private int index;
    public void initTag() {
        mTagParent.removeAllViews();
        mTagSecParent.removeAllViews();
        // Judged on the whole list, so when the list has more than four tags every page shows the
        // second row, even one holding two tiles or none.
        if (tags.size() <= 4){
            mTagSecParent.setVisibility(View.GONE);
        } else {
            mTagSecParent.setVisibility(View.VISIBLE);
            // Runs after the next layout pass and pins the second row's layout height to the pixel
            // height it was measured at.
            mTagSecParent.post(() -> {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mTagSecParent.getLayoutParams();
                layoutParams.height = mTagSecParent.getHeight();
                mTagSecParent.setLayoutParams(layoutParams);
            });
        }
        int firstLineCount = 0;
        // Index 0 gives -1, so the start is 0; index 1 gives 7, so the start is 8; a negative
        // index also starts at 0.
        int start = index * 8 - 1 > 0 ? index * 8 : 0;
        // Stops at the page end or the list end; with 13 tags, page 1 covers 8 to 12, giving four
        // tiles on the top row and one below.
        for (int i = start; i < Math.min(index * 8 + 8,tags.size()); i++) {
            UICtrlsDTO uiCtrlsDTO = tags.get(i);
            // Inflated without a parent, so the weighted params set next are what LinearLayout
            // uses; width 0 with weight 1 splits the row evenly.
            ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.view_home_logo, null);
            viewGroup.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            ImageView avator = viewGroup.findViewById(R.id.home_munu_avator);
            TextView title = viewGroup.findViewById(R.id.home_munu_title);
            // The name decides visibility, but the label shows the title; INVISIBLE keeps the
            // tile's weighted slot, so the other tiles keep their spacing.
            if (!TextUtils.isEmpty(uiCtrlsDTO.getName())){
                viewGroup.setVisibility(View.VISIBLE);
                title.setText(uiCtrlsDTO.getTitle());
                GlideUtils.loadImageSizeOriginal(avator,R.drawable.common_loading,uiCtrlsDTO.getImage());
            } else {
                viewGroup.setVisibility(View.INVISIBLE);
            }

            viewGroup.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    // Ignores taps that StringUtil reports as rapid repeats.
                    if (StringUtil.isFastDoubleClick()) return;
                    Map<String, String> map = new HashMap<>();
                    map.put("jumptype", uiCtrlsDTO.getJumpType());
                    map.put("name", uiCtrlsDTO.getName());
                    map.put("param1", uiCtrlsDTO.getJumpValue());
                    map.put("param2", "");

                    // A tile navigates only when it has a jump type; otherwise the tap has no
                    // visible effect.
                    if (!TextUtils.isEmpty(uiCtrlsDTO.getJumpType())){
                        Adver adver = new Adver(uiCtrlsDTO.getJumpType(),uiCtrlsDTO.getJumpValue(),uiCtrlsDTO.getUrl(),uiCtrlsDTO.getH5url(),uiCtrlsDTO.getProductItemID());
                        adver.setName(uiCtrlsDTO.getTitle());
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                }
            });
            // The first four tiles built in this call go to the top row and the rest go to the
            // second row.
            if (firstLineCount < 4) {
                mTagParent.addView(viewGroup);
                firstLineCount++;
            } else {
                mTagSecParent.addView(viewGroup);
            }
        }
    }

    /**
     * Only replaces the list; the tiles change only when initTag runs again, and a list set before
     * onCreate is overwritten there by the arguments.
     */
    public void setTags(ArrayList<UICtrlsDTO> tags) {
        this.tags = tags;
    }
}
