/*
 * Renders CategoryV2 entries as rows with each entry's checked image and name, and starts a
 * category search when one is tapped. getView reuses or inflates a row and loads the image through
 * the inherited loadImage with the category placeholder. Its click handler calls
 * NavigationHelper.startCategoryListSearch with the entry's name. The three constructors differ in
 * whether they take the list and in which label strings they keep.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 右边分类fragment adapter
 */
public class HaiTaoForTaoBaoCateRightAdapter extends CommonBaseAdapter<CategoryV2> {

    /**
     * The empty-string defaults keep these fields non-null when a constructor that does not set
     * them is used.
     */
    private String title = "", title2 = "";
    private String cateName = "";

    public HaiTaoForTaoBaoCateRightAdapter(Context mContext) {
        super(mContext);
    }

    public HaiTaoForTaoBaoCateRightAdapter(Context mContext, List<CategoryV2> lists, String title, String title2) {
        super(mContext, lists);
        this.title = title;
        this.title2 = title2;
    }

    public HaiTaoForTaoBaoCateRightAdapter(Context mContext, String cateName, List<CategoryV2> lists) {
        super(mContext, lists);
        this.cateName = cateName;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A previously used row is reused when the list passes one, and a new one is inflated only
        // on null.
        if (null == convertView) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_haitao_cate_right, parent, false);
		}

        final CategoryV2 category = getItem(position);
        
        // The casts rely on the row layout declaring these ids as ImageView and TextView, since
        // ViewHolderUtil returns plain Views.
        ImageView mAvatorView = (ImageView) ViewHolderUtil.get(convertView, R.id.cate_right_avator);
        TextView mNameText = (TextView) ViewHolderUtil.get(convertView, R.id.cate_right_name);

        loadImage(mAvatorView, category.getCheckedimage(), R.drawable.place_holder_cate);
        mNameText.setText(category.getName());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When StringUtil.isFastDoubleClick reports true, the tap returns before any
                // navigation.
                if (StringUtil.isFastDoubleClick()) {
                    return;
                }
                Map<String, String> param = new HashMap<>();
                param.put("name", category.getName());
                param.put("param2", "");
                ArrayList<CategoryV2> subData = new ArrayList<>();
                // The search is started with the category name, an empty subcategory list and the
                // flag false.
                NavigationHelper.getInstance().startCategoryListSearch(category.getName(), subData, false);
            }
        });

        return convertView;
    }

    @Override
    public CharSequence[] getAutofillOptions() {
        return new CharSequence[0];
    }
}
