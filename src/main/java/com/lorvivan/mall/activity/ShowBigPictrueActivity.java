/*
 * Shows a full-screen pager of images that opens at a chosen index and keeps an "n/total" counter
 * in step as pages change. Each page is a PictrueFragment for one image path. It also gets a video
 * URL when the matching entry in the optional video list has a video extension. Videos are
 * released on pause, and the back key first leaves full-screen playback before closing. A
 * permission result with request code 2 is broadcast on the event bus.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.luck.picture.lib.config.PictureMimeType;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.fragment.PictrueFragment;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.FileUtils;
import com.lorvivan.mall.view.jzvd.Jzvd;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_show_big)
public class ShowBigPictrueActivity extends BusinessBaseActivity {

    @ViewInject(R.id.show_big_viewpager)
    private ViewPager viewPager;
    @ViewInject(R.id.show_big_count)
    private TextView mCount;

    /**
     * Zero-based index of the current page; the counter shows it plus one.
     */
    private int position = 0;
    /**
     * Image paths from "extra_images"; they set both the page count and the counter total, so this
     * extra must be present.
     */
    private List<String> adsBeanList;
    /**
     * Optional video URLs matched to images by index; null when "extra_videos" is absent.
     */
    private List<String> videos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#f3f3f3"));
        Intent intent = getIntent();
        // The key is spelled "extra_postiion", and senders must use that exact spelling.
        position = intent.getIntExtra("extra_postiion",0);
        adsBeanList = intent.getStringArrayListExtra("extra_images");
        if (intent.hasExtra("extra_videos")) {
            videos = intent.getStringArrayListExtra("extra_videos");
        }
        initTitle();
        initSlide();
        initViewPager();
    }

    private void initViewPager() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new MyPageChangeListener());
        // The counter is set for the start page before moving there; afterwards onPageSelected
        // keeps it current.
        updatePosition();
        viewPager.setCurrentItem(position);
    }

    private void updatePosition() {
        // Example: position 2 with five images shows "3/5".
        mCount.setText(position + 1 + "/" + adsBeanList.size());
    }

    private void initTitle() {
    }

    private void initSlide() {

    }

    @Event(R.id.show_big_close)
    private void close(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video still playing in the pages once the screen is paused.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // Request code 2 is the storage request; success is broadcast as "event_sd". An
                // empty grantResults array, possible when the request is interrupted, is ignored
                // here.
                if (grantResults.length == 0) {
                    break;
                }
                // Only the first result is checked.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    EventBus.getDefault().post(new AnyEventType("event_sd"));
                } else {
                    AppUtil.showToast(R.string.main_sd_error);
                }
                break;
            default:

                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {//监听返回键
            // When a video is full screen, backPress leaves full screen and the key is consumed;
            // otherwise the normal back handling runs.
            if (Jzvd.backPress()) {//按返回键后是否退出了全屏播放
                return true;//true消耗按键
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int pagePosition, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int selected) {
            // Stores the newly selected page and refreshes the counter.
            position = selected;
            updatePosition();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            // A new fragment is built on each call; the state adapter may drop off-screen pages
            // and ask for them again.
            String path = adsBeanList.get(index);
            PictrueFragment fragment = new PictrueFragment(path);
            // The size check keeps index in range when there are fewer videos than images; an
            // entry is attached only when its extension is recognised as video.
            if (videos != null && videos.size() > 0 && videos.size() > index) {
                if (PictureMimeType.isHasVideo(FileUtils.getExtensionName(videos.get(index)))) {
                    fragment.setVideoUrl(videos.get(index));
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return adsBeanList.size();
        }

    }
}
