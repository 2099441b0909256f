package com.lorvivan.mall.view.jzvd;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * Video player view on the framework's VideoView. Only one player plays at a time: starting one
 * stops the previous, and releaseAllVideos() stops the current one.
 */
public class Jzvd extends FrameLayout {
    /**
     * The one player allowed to play. startVideo sets it and releaseAllVideos clears it.
     */
    protected static Jzvd CURRENT_JZVD;
    protected final VideoView videoView;
    protected String url;
    protected String title;

    public Jzvd(Context context) {
        this(context, null);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Back to the idle look when the video ends.
                onStateNormal();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                onStateNormal();
                // Returning true marks the error as handled, so VideoView shows no error dialog of
                // its own.
                return true;
            }
        });
    }

    /** screen is the original library's screen mode; this player always plays in place. */
    public void setUp(String url, String title, int screen) {
        this.url = url;
        this.title = title;
    }

    public void startVideo() {
        // With no URL there is nothing to play, and any other player keeps playing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Stops the other player before this one takes over, so two never play at once.
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.reset();
        }
        CURRENT_JZVD = this;
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
        onStatePlaying();
    }

    public void reset() {
        videoView.stopPlayback();
        onStateNormal();
    }

    /**
     * Hooks for subclasses to hide or show their overlays. They do nothing here.
     */
    protected void onStatePlaying() {
    }

    protected void onStateNormal() {
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.reset();
            CURRENT_JZVD = null;
        }
    }

    /**
     * Whether the back key was used to leave full-screen play; this player has no full-screen
     * mode, so it never is.
     */
    public static boolean backPress() {
        return false;
    }
}
