/*
 * Shows one picture: the image at resId is loaded by Glide into a zoomable view, or, when a video
 * url has been set, a video player is shown instead with that image as its thumbnail. Both values
 * travel in the fragment arguments, so setVideoUrl has to run before onCreateView reads them back.
 * A tap on the image calls finish(), and an "event_sd" bus event asks the page to save its
 * picture.
 */
package com.lorvivan.mall.fragment;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.utils.BitmapUtils;
import com.lorvivan.mall.utils.ScreenUtil;
import com.lorvivan.mall.view.jzvd.JzvdStd;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class PictrueFragment extends BaseFragment {

    private ImageView tempView;
    private String resId;
    private String videoUrl = "";


    public PictrueFragment() {

    }

    /**
     * Only fills the arguments; the fields themselves are filled from them in onCreateView.
     */
    public PictrueFragment(String resId) {
        Bundle args = new Bundle();
        args.putString("resId", resId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in the arguments, so a page the system makes again with the no-argument constructor
        // still has them.
        resId = getArguments().getString("resId");
        // Defaults to "" so a page without a video url passes the isEmpty check below as an image
        // page.
        videoUrl = getArguments().getString("videoUrl", "");
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_pic_item, null);
        initView(view);
        return view;
    }



    private void initView(View view) {
        final SubsamplingScaleImageView imageView = (SubsamplingScaleImageView) view.findViewById(R.id.scale_pic_item);
        final JzvdStd video = (JzvdStd) view.findViewById(R.id.scale_pic_video);


        //设置可以放大的倍数
        imageView.setMaxScale(3f);

        // The load is asynchronous, so the image is set in this callback after onCreateView has
        // already returned.
        Glide.with(this)
                .asBitmap()
                .load(resId)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        ScreenUtil sc = ScreenUtil.getInstance(getContext().getApplicationContext());
                        //设置图片显示时的大小和位置（图片显示的像素可能大于界面比例像素)
                        if (resource.getHeight() > sc.getScreenHeihgt()) {
                            imageView.setImage(ImageSource.bitmap(resource));
                            // 按屏幕宽度缩放，从顶部开始显示
                            float scaleH = (float) sc.getScreenWidth() / resource.getWidth();
                            imageView.setScaleAndCenter(scaleH, new PointF(0,0));
                            // Returning false leaves the touch unconsumed, so the view's own pinch
                            // and pan handling still runs.
                            imageView.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    return false;
                                }
                            });
                        } else {
                            imageView.setImage(ImageSource.bitmap(resource));
                        }

                    }
                });

        // A video page hides the zoomable image and shows the player in its place.
        if(!TextUtils.isEmpty(videoUrl)){
            imageView.setVisibility(View.GONE);
            video.setVisibility(View.VISIBLE);
            // The same resId is loaded a second time, now only as the player's thumbnail bitmap.
            Glide.with(this)
                    .asBitmap()
                    .load(resId)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            video.thumbImageView.setImageBitmap(resource);
                        }
                    });
           video.setUp(videoUrl,"",0);
        }

        // Only the image gets this tap listener; the video player has none.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * EventBus calls this on a background thread, so the save runs off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BackgroundThread)
    public void onUserEvent(AnyEventType eventType) {
        // Only "event_sd" is handled; any other event type has no effect.
        switch (eventType.getEventType()) {
            case "event_sd":
                saveToLocal();
                break;
        }
    }

    /**
     * Does nothing while tempView is null; otherwise its drawable must be a BitmapDrawable or the
     * cast throws.
     */
    private void saveToLocal() {
        if (tempView != null) {
            BitmapDrawable bd = (BitmapDrawable) tempView.getDrawable();
            Bitmap bm = bd.getBitmap();
            BitmapUtils.saveBitmap(getActivity(), bm, resId);
        }
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Also writes the url into the arguments, where onCreateView reads it, so it must be called
     * before the view is created.
     */
    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
        getArguments().putString("videoUrl", videoUrl);
    }
}
