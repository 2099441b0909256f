/*
 * Lets the user pick local images from a four-column grid and returns the choice to the calling
 * screen under "extra_result_media". LocalMediaLoader loads image folders, and only the first
 * folder's images are bound to the adapter. The adapter calls back on selection changes, which
 * show or hide the confirm button. A single tap returns that one LocalMedia at once, while the
 * confirm button returns the adapter's whole selected list.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.PictureImageGridAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.decoration.GridSpacingItemDecoration;
import com.lorvivan.mall.media.LocalMedia;
import com.lorvivan.mall.media.LocalMediaFolder;
import com.lorvivan.mall.media.LocalMediaLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_video_select)
public class PicSelectActivity extends BusinessBaseActivity implements PictureImageGridAdapter.OnPhotoSelectChangedListener {

    @ViewInject(R.id.tv_empty)
    TextView tv_empty;
    @ViewInject(R.id.right_btn)
    ImageView right_btn;
    @ViewInject(R.id.title_show)
    TextView title_show;

    /**
     * Images shown in the grid; replaced by the first loaded folder's list and set to an empty
     * list if that list is null.
     */
    private List<LocalMedia> images = new ArrayList<>();
    private RecyclerView picture_recycler;
    private PictureImageGridAdapter adapter;
    private LocalMediaLoader mediaLoader;
    /**
     * While true, onChange leaves the confirm button's visibility untouched.
     */
    private boolean isPicture = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }


    @Override
    public void initView() {
        // The confirm button stays hidden until onChange reports at least one selected image.
        right_btn.setVisibility(View.GONE);
        // The false and 0L arguments configure LocalMediaLoader and are passed as they stand.
        mediaLoader = new LocalMediaLoader(this, LocalMediaLoader.TYPE_IMAGE, false, 0L);
        adapter = new PictureImageGridAdapter(this, 1, 1);
        // Looks the empty-state label up again by the same id as the injected field.
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        picture_recycler = (RecyclerView) findViewById(R.id.picture_recycler);
        picture_recycler.setHasFixedSize(true);
        // The column count of 4 matches the GridLayoutManager span count set on the next line.
        picture_recycler.addItemDecoration(new GridSpacingItemDecoration(4,
                2, false));
        picture_recycler.setLayoutManager(new GridLayoutManager(this, 4));
        ((SimpleItemAnimator) picture_recycler.getItemAnimator())
                .setSupportsChangeAnimations(false);// 解决调用 notifyItemChanged 闪烁问题,取消动画
        adapter.setOnPhotoSelectChangedListener(this);
        picture_recycler.setAdapter(adapter);
        readLocalMedia();
    }

    protected void readLocalMedia() {
        // Folders arrive through the listener. Only the first one is shown and marked checked; any
        // others are ignored.
        mediaLoader.loadAllMedia(new LocalMediaLoader.LocalMediaLoadListener() {
            @Override
            public void loadComplete(List<LocalMediaFolder> folders) {
                Log.e("video", "loadComplete:" + folders.size());
                // With no folders, images keeps its earlier value, initially empty, so the empty
                // label is shown.
                if (folders.size() > 0) {
                    LocalMediaFolder folder = folders.get(0);
                    folder.setChecked(true);
                    images = folder.getImages();
                }
                if (adapter != null) {
                    if (images == null) {
                        images = new ArrayList<LocalMedia>();
                    }
                    adapter.bindImagesData(images);

                    // INVISIBLE, not GONE, keeps the label's space in the layout while images are
                    // present.
                    tv_empty.setVisibility(images.size() > 0
                            ? View.INVISIBLE : View.VISIBLE);
                }
            }
        });
    }

    @Event(R.id.right_btn)
    private void onOk(View view){
        Intent intent = new Intent();
        intent.putExtra("extra_result_media", (Serializable) adapter.getSelectedImages());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onChange(List<LocalMedia> images) {
        if(isPicture){
            return;
        }
        if (images.size() > 0) {
            right_btn.setVisibility(View.VISIBLE);
        } else {
            right_btn.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPictureClick(LocalMedia media, int position) {
        Intent intent = new Intent();
        intent.putExtra("extra_result_media", media);
        setResult(RESULT_OK, intent);
        finish();
    }
}
