/*
 * Puts a black background, a full-size thumbnail and a centred play button over the base player's
 * video view. Both tap targets call startVideo, and the base class's state hooks hide or show
 * them.
 */
package com.lorvivan.mall.view.jzvd;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * Standard player: a thumbnail with a play button over the video; a tap on it plays the video,
 * and the thumbnail returns when playing stops.
 */
public class JzvdStd extends Jzvd {
    public final ImageView thumbImageView;
    private final ImageView startButton;

    public JzvdStd(Context context) {
        this(context, null);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        thumbImageView = new ImageView(context);
        thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Added after the VideoView that the base constructor adds, so the thumbnail covers the
        // video.
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        addView(startButton, new LayoutParams(size, size, Gravity.CENTER));
        OnClickListener play = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // startVideo returns early when no URL was set, so taps before setUp leave the
                // thumbnail showing.
                startVideo();
            }
        };
        startButton.setOnClickListener(play);
        thumbImageView.setOnClickListener(play);
    }

    @Override
    protected void onStatePlaying() {
        thumbImageView.setVisibility(GONE);
        startButton.setVisibility(GONE);
    }

    @Override
    protected void onStateNormal() {
        // Runs on completion, on error and on reset, including when another player starts and
        // resets this one.
        thumbImageView.setVisibility(VISIBLE);
        startButton.setVisibility(VISIBLE);
    }
}
