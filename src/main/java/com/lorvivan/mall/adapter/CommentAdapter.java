/*
 * Fills review rows from Appraise items: avatar, star score, name, date, text, an optional reply,
 * and a strip of thumbnails for the review's pictures followed by its videos. Tapping a thumbnail
 * opens NavigationHelper.startBigShow with the combined URL list and that thumbnail's index. The
 * whole binding runs inside a try block that prints any exception and still returns the view, so
 * an item that fails leaves a partly filled row instead of stopping the list.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.luck.picture.lib.config.PictureMimeType;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.Appraise;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.FileUtils;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.StarBarView;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends CommonBaseAdapter<Appraise> {

    public CommentAdapter(Context context, List<Appraise> lists) {
        super(context, lists);
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false);
        // Any exception thrown here is caught below, so a row can be left half-filled with values
        // from a recycled view.
        try {
            ImageView commentAvator = (ImageView) ViewHolderUtil.get(convertView, R.id.comment_avator);
            TextView commentName = (TextView) ViewHolderUtil.get(convertView, R.id.comment_name);
            TextView commentContent = (TextView) ViewHolderUtil.get(convertView, R.id.comment_content);
            TextView commentTime = (TextView) ViewHolderUtil.get(convertView, R.id.comment_time);
            TextView commentPraise = (TextView) ViewHolderUtil.get(convertView, R.id.comment_praise);
            TextView commentReply = (TextView) ViewHolderUtil.get(convertView, R.id.comment_reply);
            final StarBarView commentStar = (StarBarView) ViewHolderUtil.get(convertView, R.id.comment_start);
            final LinearLayout commentPics = (LinearLayout) ViewHolderUtil.get(convertView, R.id.comment_pic_display);

            final Appraise appraise = getItem(position);
            GlideUtils.loadImage(commentAvator, appraise.getClientlogourl());
            commentStar.setStarRating(appraise.getScore());

            // 用于存放评论的图片和视频
            final ArrayList<String> displayPics = new ArrayList<>();

            // 评论图片
            if (appraise.getPictures() != null && appraise.getPictures().size() > 0) {
                displayPics.addAll(appraise.getPictures());
            }

            // 评论视频
            if (appraise.getVideos() != null && appraise.getVideos().size() > 0) {
                displayPics.addAll(appraise.getVideos());
            }

            // The recycled view may still hold another review's thumbnails, so the strip is
            // cleared before the new ones are added.
            commentPics.removeAllViews();
            if (displayPics.size() > 0) {
                for (final String url : displayPics) {
                    // Inflating with a null parent means the root's layout_* attributes are not
                    // applied when the item is added to the strip.
                    ViewGroup item = (ViewGroup) mInflater.inflate(R.layout.view_comment, null);
                    ImageView picture = (ImageView) item.findViewById(R.id.comment_avator);
                    ImageView playView = (ImageView) item.findViewById(R.id.comment_play);

                    loadImage(picture, url, R.drawable.place_holder_product);
                    commentPics.addView(item);
                    // The child count is read after addView on a freshly cleared strip, so it
                    // equals the URL's list index; with two pictures and one video, the video gets
                    // index 2.
                    final int index = commentPics.getChildCount() - 1;
                    // A URL counts as a video when PictureMimeType.isHasVideo accepts the
                    // extension that FileUtils.getExtensionName takes from it; videos get a play
                    // overlay.
                    if (PictureMimeType.isHasVideo(FileUtils.getExtensionName(url))) { // 视频
                        playView.setVisibility(View.VISIBLE);
                    } else {
                        playView.setVisibility(View.GONE);
                    }
                    picture.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // The index passed is the index of the tapped thumbnail.
                            NavigationHelper.getInstance().startBigShow(displayPics, displayPics, index);
                        }
                    });
                }
                commentPics.setVisibility(View.VISIBLE);
            } else {
                commentPics.setVisibility(View.GONE);
            }

            commentName.setText(appraise.getClientusername());
            commentTime.setText(appraise.getDate());
            commentContent.setText(appraise.getContent());

            if (!TextUtils.isEmpty(appraise.getReply())) {
                // The reply string resource is prefixed to the reply, and the whole text goes
                // through Html.fromHtml, so markup in either one is rendered.
                commentReply.setText(Html.fromHtml((mContext.getString(R.string.order_detail_reply) + appraise.getReply())));
                commentReply.setVisibility(View.VISIBLE);
            } else {
                commentReply.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The stack trace is printed, and the view is still returned below.
            e.printStackTrace();
        }
        return convertView;
    }

}
