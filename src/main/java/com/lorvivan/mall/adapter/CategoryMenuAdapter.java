/*
 * Fills category menu cells with each CategoryMenu's image and name, reusing the recycled view
 * when the list supplies one.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.CategoryMenu;
import com.lorvivan.mall.utils.ViewHolderUtil;

import java.util.List;

public class CategoryMenuAdapter extends CommonBaseAdapter<CategoryMenu> {

	public CategoryMenuAdapter(Context context, List<CategoryMenu> lists) {
		super(context, lists);
	}

	public CategoryMenuAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflation happens only when no recycled view is passed; the child views are then looked
		// up through ViewHolderUtil.
		if(convertView == null)
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cate, parent, false);
		CategoryMenu categoryMenu = getItem(position);
		ImageView cateHead =(ImageView) ViewHolderUtil.get(convertView, R.id.cate_avator);
		TextView cateName = (TextView) ViewHolderUtil.get(convertView, R.id.cate_name);
		
		// The image is loaded with the base adapter's loadImage overload that takes no placeholder
		// argument.
		loadImage(cateHead, categoryMenu.getImage());
		cateName.setText(categoryMenu.getName());
		return convertView;
	}

}
