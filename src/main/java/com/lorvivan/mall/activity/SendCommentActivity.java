/*
 * Lets the user rate and review each product of one order, attach one picture or video per pick,
 * and submit a row's review. The order id arrives in the intent; the order's comment rows are
 * loaded and turned into adapter rows in initData, where rows that already have text show their
 * stored media and the rest get placeholder slots from getSelects. The adapter reports add,
 * delete, preview and commit actions through OnStatusListener. Pickers return in onActivityResult,
 * which writes the result into the row at item_pos. Submitting chains an optional video upload, an
 * optional image upload and addComment, replacing local paths with server ids in the images and
 * video fields. A successful submit reloads every row from the response.
 */
package com.lorvivan.mall.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.SendCommentAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.OrderComment;
import com.lorvivan.mall.entity.OrderCommentAll;
import com.lorvivan.mall.entity.Upload;
import com.lorvivan.mall.entity.UploadPicAll;
import com.lorvivan.mall.entity.UploadVideoAll;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GlideEngine;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.StarBarView;
import com.lorvivan.mall.view.UploadProgressView;
import com.lorvivan.mall.view.flowtaglayout.ImageUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 评论
 */
@ContentView(R.layout.activity_send_comment)
public class SendCommentActivity extends BusinessBaseActivity implements SendCommentAdapter.OnStatusListener {

    @ViewInject(R.id.send_display)
    private RecyclerView mDisplay;
    @ViewInject(R.id.send_comment_packagescore)
    private StarBarView mPackageScore;
    @ViewInject(R.id.send_comment_speedscore)
    private StarBarView mSpeedScore;
    @ViewInject(R.id.send_comment_score_complete)
    private View mScoreComplete;

    private SendCommentAdapter mAdapter;

    /**
     * One OrderComment per order product, indexed by adapter position and rebuilt on each load.
     */
    private ArrayList<OrderComment> mList;

    private String orderId;

    /**
     * Pictures picked for the row being edited; one list is shared by all rows and is reset when a
     * different row starts picking.
     */
    private List<LocalMedia> selectPicList = new ArrayList<>();

    /**
     * Video picks; getSelects adds a placeholder when this list is empty, so after that call it is
     * never empty.
     */
    private List<LocalMedia> selectVideoList = new ArrayList<>();

    /**
     * Row that last asked for media; onActivityResult writes the picked media into this row.
     */
    private int item_pos=0;//当前添加照片的值

    /**
     * Local picture paths gathered at commit, replaced by server ids once the upload succeeds.
     */
    private List<String> images;

    /**
     * Local video path at commit, then the server id after upload; an empty string means no video.
     */
    private String video;

    private String content;

    private UploadProgressView mProcessDialog;

    /**
     * Row being submitted, read later by sendComment once uploads finish.
     */
    private OrderComment orderComment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.send_comment_title);
        initView();
    }
    @Override
    public void initView() {
        try {
            mList = new ArrayList<>();
            mProcessDialog = new UploadProgressView(mContext);
            mProcessDialog.setCancelable(false);

            // The same order id is used for the initial query and for addComment.
            orderId = getIntent().getStringExtra("extra_order_id");

            RequestUtils.queryOrderComment(orderId, new HttpCallBack<OrderCommentAll>() {

                @Override
                public void success(OrderCommentAll data, String msg) {
                    //请求成功
                    initData(data);

                }

                @Override
                public boolean failure(int errorNo, String strMsg) {
                    // A failed load shows the message and closes the screen, since there is
                    // nothing to rate.
                    showToast(strMsg);
                    finish();
                    return super.failure(errorNo, strMsg);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initData(OrderCommentAll list) {
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mDisplay.setLayoutManager(manager);
        // Clearing the pick lists means every unfinished row starts with only placeholder slots
        // after a load or a reload.
        mList.clear();
        selectPicList.clear();
        selectVideoList.clear();
        for (int i=0;i<list.getList().size();i++){
            OrderComment comment = list.getList().get(i);
            List<LocalMedia> select = new ArrayList<>();
            // A row counts as complete when its text content is non-empty.
            comment.setComplete(!TextUtils.isEmpty(list.getList().get(i).getContent()));
            if (comment.isComplete()){
                // Complete rows show their stored picture and video paths wrapped in LocalMedia
                // with only the path set, and get no placeholder slots.
                if(comment.getPicturelist()!=null || comment.getVideolist()!=null){
                    if (comment.getPicturelist() != null) {
                        for (String pic:comment.getPicturelist()){
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(pic);
                            select.add(localMedia);
                        }
                    }

                    if (comment.getVideolist() != null) {
                        for (String videoPath:comment.getVideolist()){
                            LocalMedia localMedia = new LocalMedia();
                            localMedia.setPath(videoPath);
                            select.add(localMedia);
                        }
                    }
                }


            }else {
                // Unfinished rows get slots from getSelects and a default score of 5. With empty
                // lists the slots are [image/jpeg placeholder, video/avi placeholder]; from the
                // second such row on, the video placeholder is the same object held in
                // selectVideoList.
                select.addAll(getSelects());
                comment.setScore(5);
            }
            comment.setCommentImgs(select);
            mList.add(comment);
        }
        // 评论完成后显示总评分
        if (!TextUtils.isEmpty(list.getPackagescore())){
            try {
                mPackageScore.setIsIndicator(true);
                mSpeedScore.setIsIndicator(true);
                mPackageScore.setStarRating(Integer.parseInt(list.getPackagescore()));
                mSpeedScore.setStarRating(Integer.parseInt(list.getSpeedscore()));
                mScoreComplete.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        mAdapter = new SendCommentAdapter(mList, mActivity);
        mAdapter.setOnStatusListener(this);
        mDisplay.setAdapter(mAdapter);
    }

    @Override
    public void onAddPicListener(int pos) {
        // addPicture runs before item_pos is updated, so inside it item_pos still holds the
        // previous row and the comparison detects a switch of row.
        addPicture(pos);
        item_pos = pos;
    }

    @Override
    public void onAddVideoListener(int pos) {
        addVideo(pos);
        item_pos = pos;
    }

    private void addPicture(int pos) {
        try {
            // Picking for a different row discards the pictures picked for the previous row.
            if (item_pos != pos) {
                selectPicList = new ArrayList<>();
            }
            // Single-choice picker for one image with a camera tile in a three-column grid; the
            // result returns to onActivityResult with CHOOSE_REQUEST.
            PictureSelector.create(mActivity)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                    .setMaxSelectNum(1) //最多选几张
                    .setMinSelectNum(1) //设置最少选多少张
                    .setImageSpanCount(3)//设置展示几列
                    .setSelectionMode(SelectModeConfig.SINGLE)//单选
                    .isDisplayCamera(true)//是否显示拍摄照片
                    .isPreviewImage(false)//不预览图片
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void addVideo(int pos) {
        try {
            if (item_pos != pos) {
                selectPicList = new ArrayList<>();
            }
            // Single-choice video picker without a camera tile; the result returns with request
            // code 909.
            PictureSelector.create(mActivity)
                    .openGallery(SelectMimeType.ofVideo())
                    .setImageEngine(GlideEngine.createGlideEngine())//图片加载引擎
                    .setMaxSelectNum(1) //最多选几个
                    .setMinSelectNum(1) //设置最少选多少个
                    .setImageSpanCount(3)//设置展示几列
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        }
                    })
                    .setSelectionMode(SelectModeConfig.SINGLE)//单选
                    .isDisplayCamera(false)//是否显示拍摄照片
                    .isPreviewImage(false)//不预览图片
                    .forResult(909);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除评论图片
     * @param position
     */
    @Override
    public void onDeletePicListener(int position, int pos) {
        OrderComment comment = mList.get(position);
        // pos indexes the row's slot list: any slot before the last removes that picture from
        // selectPicList, and the last slot clears the video. For example, with slots [pic0, pic1,
        // image placeholder, video], pos 1 removes pic1 and pos 3 clears the video.
        if (pos < comment.getCommentImgs().size() - 1) {
            selectPicList.remove(pos);
        }else {
            selectVideoList.clear();
        }
        // Rebuilding through getSelects restores the image placeholder and, when the video was
        // cleared, adds a new video placeholder.
        comment.setCommentImgs(getSelects());
        mList.set(position, comment);
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void onSetListener(int position) {
        // Preview uses the shared selectPicList, so position indexes the pictures of the row last
        // edited.
        NavigationHelper.getInstance().startBigShow2(selectPicList, position);
    }

    @Override
    public void onCommit(OrderComment orderComment, String content, List<LocalMedia> imgList) {
        images = new ArrayList<>();
        video = "";
        this.orderComment = orderComment;
        this.content = content;
        // Slots with a video mime type and a non-empty real path set video, so the last such slot
        // wins; slots whose mime type maps to 1 and that have a real path are added to images.
        // Slots with an empty real path are skipped.
        for (LocalMedia local : imgList) {
            if (PictureMimeType.isHasVideo(local.getMimeType()) && !TextUtils.isEmpty(local.getRealPath())){
                video = local.getRealPath();
            }
            if(PictureMimeType.getMimeType(local.getMimeType())==1){
                if (!TextUtils.isEmpty(local.getRealPath())){
                    images.add(local.getRealPath());
                }
            }

        }
        // Order of steps: video upload first, then image upload, then addComment; each later step
        // starts only from the earlier one's success.
        if (!TextUtils.isEmpty(video)){
            uploadVideo(video, images);
        }else {
            if (images.size() != 0){
                uploadImage(images);
            }else {
                sendComment();
            }
        }

    }

    private void uploadVideo(String video, List<String> images) {
        mProcessDialog.show();
        RequestUtils.uploadVideo(video, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("tag", s);
                try {
                    // On success the video field becomes the returned id, and the chain continues
                    // with images or goes straight to sending; a null body or id shows an upload
                    // error and stops.
                    UploadVideoAll uploadAll = GsonUtil.fromJson(s, UploadVideoAll.class);
                    if (uploadAll != null && uploadAll.getData() != null) {
                        SendCommentActivity.this.video = uploadAll.getData().getId();
                        if (images.size() != 0){
                            uploadImage(images);
                        }else {
                            sendComment();
                        }
                    } else {
                        showToast(R.string.upload_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.upload_fail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // The progress dialog is dismissed on error, cancel and finish alike.
                mProcessDialog.dismiss();
                showToast(R.string.upload_fail);
            }

            @Override
            public void onCancelled(CancelledException e) {
                mProcessDialog.dismiss();
            }

            @Override
            public void onFinished() {
                mProcessDialog.dismiss();
            }
        });
    }

    private void uploadImage(List<String> images) {
        mProcessDialog.show();
        RequestUtils.uploadImage(mActivity, images, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    UploadPicAll uploadAll = GsonUtil.fromJson(s, UploadPicAll.class);
                    // The images field is replaced with the returned ids in response order, so
                    // sendComment sends ids rather than local paths.
                    SendCommentActivity.this.images = new ArrayList<>();
                    for (Upload upload : uploadAll.getList()){
                        SendCommentActivity.this.images.add(upload.getId());
                    }
                    // An empty id list counts as a failure and the comment is not sent.
                    if (uploadAll != null && uploadAll.getList().size() > 0) {
                        sendComment();
                    } else {
                        showToast(R.string.upload_fail);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(R.string.upload_fail);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                mProcessDialog.dismiss();
                showToast(R.string.upload_fail);
            }

            @Override
            public void onCancelled(CancelledException e) {
                mProcessDialog.dismiss();
            }

            @Override
            public void onFinished() {
                mProcessDialog.dismiss();
            }
        });
    }

    private void sendComment() {
        // Sends the row's item id and score, the text, both overall star ratings as strings, the
        // image ids and the video id (empty when there is none).
        RequestUtils.addComment(orderId,
                orderComment.getOrderproductitemid(),
                orderComment.getScore()+"",
                content, mPackageScore.getStarRating()+"",
                mSpeedScore.getStarRating()+"",
                images,
                video,
                new HttpCallBack<OrderCommentAll>() {

                    @Override
                    public void success(OrderCommentAll data, String msg) {
                        //请求成功
                        showLongToast(R.string.send_comment_succ);
                        // Reloading from the response rebuilds every row, so the submitted row now
                        // shows as complete.
                        initData(data);

                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the row unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909://选择返回视频
                    // The video picks replace the video list, then the row at item_pos is rebuilt
                    // with the current picture list plus this video.
                    selectVideoList = PictureSelector.obtainSelectorList(data);
                    OrderComment comm = mList.get(item_pos);
                    comm.setCommentImgs(getSelects());
                    mList.set(item_pos, comm);
                    mAdapter.notifyItemChanged(item_pos);
                    break;
                case PictureConfig.CHOOSE_REQUEST://选择返回的照片
                    selectPicList = PictureSelector.obtainSelectorList(data);
                    OrderComment comment = mList.get(item_pos);
                    comment.setCommentImgs(getSelects());
                    mList.set(item_pos, comment);
                    mAdapter.notifyItemChanged(item_pos);
                    // After the row is refreshed, its picked pictures are passed to
                    // ImageUtils.compressCommentImg.
                    ImageUtils.compressCommentImg(mContext,comment);
                    break;
            }
        }
    }

    /**
     * Builds a row's slots: the picked pictures, one image placeholder while there are fewer than
     * 5 pictures, then the video entries. For example, 2 pictures and no video give [p0, p1, image
     * placeholder, video placeholder]; 5 pictures and a video give six slots with no image
     * placeholder.
     */
    private List<LocalMedia> getSelects() {
        List<LocalMedia> select = new ArrayList<>();
        select.addAll(selectPicList);
        if (selectPicList.size() < 5) {
            LocalMedia localMedia = new LocalMedia();
            localMedia.setMimeType("image/jpeg");
            select.add(localMedia);
        }

        if (selectVideoList.size() == 0) {
            LocalMedia localVideo = new LocalMedia();
            localVideo.setMimeType("video/avi");
            // The placeholder is added to selectVideoList itself, not just to the returned list,
            // so the video list is changed as a side effect.
            selectVideoList.add(localVideo);
        }
        select.addAll(selectVideoList);
        return select;
    }
}
