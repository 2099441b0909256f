/*
 * Renders home-page groups through BaseQuickAdapter, giving each HomeAll item a title, an optional
 * advert image and a more button. convert binds one group and loads the advert through this
 * class's loadImage. Both taps go to NavigationHelper: the advert tap passes the group's advert
 * object, and the more button passes the whole group.
 */
package com.lorvivan.mall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.helper.NavigationHelper;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<HomeAll, BaseViewHolder> {

    public HomeAdapter(List<HomeAll> data) {
        super(R.layout.item_home_group, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HomeAll home) {
        TextView mGroupTitle = helper.getView(R.id.home_group_title);
        TextView mMoreBtn = helper.getView(R.id.home_group_more);

        mGroupTitle.setText(home.getName());

        ImageView mAdvertImage = helper.getView(R.id.home_adaver_avator);
        // With no advert the image is hidden. The click listener below is still set, but a GONE
        // view receives no taps, so adverJump is not reached with a null advert from here.
        if (home.getAdvert() != null) {
            loadImage(mAdvertImage, home.getAdvert().getImage(), R.drawable.place_holder_home_bottom);
            mAdvertImage.setVisibility(View.VISIBLE);
        } else {
            mAdvertImage.setVisibility(View.GONE);
        }

        mAdvertImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().adverJump(home.getAdvert());
            }
        });

        mMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationHelper.getInstance().startHomeActivity(home);
            }
        });
    }

    /**
     * Loads url into view as a center-cropped bitmap. The given drawable is shown both while
     * loading and on error, and both original and transformed data are cached on disk.
     */
    public void loadImage(ImageView view, String url, int image) {
        RequestOptions options = new RequestOptions();
        // These calls change this same RequestOptions object in place, so their return values are
        // not needed before it is applied.
        options.override(0, 0);
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(image);
        options.error(image);

        Glide.with(mContext).asBitmap().apply(options).load(url).into(view);
    }
}
