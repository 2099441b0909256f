/*
 * Binds one comment-entry row per OrderComment, with a star rating, text box, media tag list and
 * submit button, and forwards picture, video, delete and submit actions to an OnStatusListener.
 * Typed text is written straight into the list's OrderComment through one shared TextWatcher,
 * which uses selectedEditTextPosition to know which row is being edited. onTouch sets that
 * position and onFocusChange attaches or detaches the watcher. Rows whose comment is complete are
 * shown read-only with their date. setOnStatusListener must be called before the user taps media
 * or submit, since those calls reach the listener without a null check.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.OrderComment;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtilV2;
import com.lorvivan.mall.view.StarBarView;
import com.lorvivan.mall.view.flowtaglayout.FlowTagLayout;
import com.lorvivan.mall.view.flowtaglayout.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SendCommentAdapter extends RecyclerView.Adapter<SendCommentAdapter.ViewHolder>
        implements TagAdapter.OnclickListener, View.OnTouchListener, View.OnFocusChangeListener {

    private ArrayList<OrderComment> list;
    private Context context;
    /**
     * Adapter position of the row whose text box was last touched, or -1 when no text should be
     * stored; shared by all rows because they share one watcher.
     */
    private int selectedEditTextPosition = -1;
    private OnStatusListener onStatusListener;

    public SendCommentAdapter(ArrayList<OrderComment> list, Context context) {
        this.list = list;
        this.context = context;

    }

    public void setOnStatusListener(OnStatusListener onStatusListener) {
        this.onStatusListener = onStatusListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_send_comment, parent,
                false));
    }

    /**
     * One watcher instance serves every row, so text goes to whichever row
     * selectedEditTextPosition names, not necessarily the box that fired the event.
     */
    private TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A value of -1 turns writes off, which onBindViewHolder relies on while it sets text
            // itself.
            if (selectedEditTextPosition != -1) {
                list.get(selectedEditTextPosition).setContent(charSequence.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        OrderComment mOrderComment = list.get(position);
        viewHolder.commentParent.setTagCheckedMode(1);
        final TagAdapter<LocalMedia> mAdapter = new TagAdapter<LocalMedia>(context);
        mAdapter.setOnStatusClickListener(this);
        mAdapter.setComplete(mOrderComment.isComplete());
        viewHolder.commentParent.setAdapter(mAdapter);
        mAdapter.onlyAddAll(mOrderComment.getCommentImgs());
        viewHolder.name.setText(mOrderComment.getName());
        viewHolder.start.setStarRating(mOrderComment.getScore());
        if (mOrderComment.isComplete()) {
            viewHolder.start.setIsIndicator(true);
            viewHolder.content.setEnabled(false);
            viewHolder.commit.setVisibility(View.GONE);
            viewHolder.complete.setVisibility(View.VISIBLE);
            // A completed comment with neither pictures nor videos hides its media area.
            if (mOrderComment.getPicturelist().size() == 0 && mOrderComment.getVideolist().size() == 0) {
                viewHolder.displayParent.setVisibility(View.GONE);
            } else {
                viewHolder.displayParent.setVisibility(View.VISIBLE);
            }
            viewHolder.time.setVisibility(View.VISIBLE);
            viewHolder.time.setText(mOrderComment.getDate());
        } else {
            viewHolder.start.setIsIndicator(false);
            viewHolder.content.setEnabled(true);
            viewHolder.commit.setVisibility(View.VISIBLE);
            viewHolder.complete.setVisibility(View.GONE);
            viewHolder.time.setVisibility(View.GONE);
        }
        // Parks the edited position at -1 around setText so the shared watcher does not copy this
        // row's text into the row being edited, then restores it.
        int editedPosition = selectedEditTextPosition;
        selectedEditTextPosition = -1;
        viewHolder.content.setText(mOrderComment.getContent());
        // Puts the cursor after the last character.
        viewHolder.content.setSelection(viewHolder.content.length());
        selectedEditTextPosition = editedPosition;
        // The tag carries this row's position for onTouch to read.
        viewHolder.content.setTag(position);
        viewHolder.content.addTextChangedListener(mTextWatcher);
        viewHolder.content.setOnTouchListener(this);
        viewHolder.content.setOnFocusChangeListener(this);
        // Only the row being edited keeps focus after a rebind, so a refresh does not move typing
        // to another row.
        if (selectedEditTextPosition != -1 && position == selectedEditTextPosition) {
            viewHolder.content.requestFocus();
        } else {
            viewHolder.content.clearFocus();
        }
        setStarName(viewHolder.startname, mOrderComment.getScore());
        GlideUtilV2.loadRounded(context, mOrderComment.getPublishimage(), R.drawable.place_holder_product, DisplayUtil.dip2px(4), viewHolder.avator);
        viewHolder.start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rating is cast to int before it is stored, so 3.5 becomes 3, and the level
                // label is refreshed from the stored score.
                mOrderComment.setScore((int) viewHolder.start.getStarRating());
                setStarName(viewHolder.startname, mOrderComment.getScore());
            }
        });
        viewHolder.commentParent.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, View view, List<Integer> selectedList) {
                // The tapped child's id picks the action: an image either opens NavigationHelper
                // with the images and tapped index for a completed comment or asks the listener to
                // add media, and the delete icon reports the row and tapped index.
                switch (view.getId()) {
                    case R.id.send_comment_image:
                        try {
                            if (mOrderComment.isComplete()) {
                                NavigationHelper.getInstance().startBigShow2(mOrderComment.getCommentImgs(), selectedList.get(0));
                            } else {
                                LocalMedia mLocalMedia = (LocalMedia) ((TagAdapter) parent.getAdapter()).getItem(selectedList.get(0));
                                // When media already exist, a tapped video item routes to the
                                // video request and any other item to the picture request; with no
                                // media yet the picture request is used.
                                if (mOrderComment.getCommentImgs().size() > 0) {
                                    if (PictureMimeType.isHasVideo(mLocalMedia.getMimeType())) {
                                        onStatusListener.onAddVideoListener(position);
                                    } else {
                                        onStatusListener.onAddPicListener(position);
                                    }
                                } else {
                                    onStatusListener.onAddPicListener(position);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case R.id.send_del:
                        onStatusListener.onDeletePicListener(position, selectedList.get(0));
                        break;
                }
            }
        });
        viewHolder.commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String content = viewHolder.content.getText().toString();
                // Submit re-reads the star rating and passes the box's current text directly,
                // rather than relying on what the watcher stored.
                int score = (int) viewHolder.start.getStarRating();
                mOrderComment.setScore(score);
                onStatusListener.onCommit(mOrderComment, content, mOrderComment.getCommentImgs());
            }
        });
    }

    /**
     * Maps scores 1 to 5 to a label and a left drawable; any other score, such as 0, leaves the
     * label unchanged, which on a recycled row may still show another comment's level.
     */
    private void setStarName(TextView startname, int score) {
        if (score == 5) {
            startname.setText(R.string.send_comment_level_5);
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.comment_level_5);
            // setCompoundDrawables draws only with bounds already set, so the bounds come from the
            // drawable's minimum size.
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            startname.setCompoundDrawables(mDrawable, null, null, null);
        } else if (score == 4) {
            startname.setText(R.string.send_comment_level_4);
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.comment_level_4);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            startname.setCompoundDrawables(mDrawable, null, null, null);
        } else if (score == 3) {
            startname.setText(R.string.send_comment_level_3);
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.comment_level_3);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            startname.setCompoundDrawables(mDrawable, null, null, null);
        } else if (score == 2) {
            startname.setText(R.string.send_comment_level_2);
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.comment_level_2);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            startname.setCompoundDrawables(mDrawable, null, null, null);
        } else if (score == 1) {
            startname.setText(R.string.send_comment_level_1);
            Drawable mDrawable = context.getResources().getDrawable(R.drawable.comment_level_1);
            mDrawable.setBounds(0, 0, mDrawable.getMinimumWidth(), mDrawable.getMinimumHeight());
            startname.setCompoundDrawables(mDrawable, null, null, null);
        }
    }

    @Override
    public void onDeleteClickListener(int position, int index) {
        onStatusListener.onDeletePicListener(position, position);
    }

    @Override
    public void onSetClickListener(int position) {

    }

    @Override
    public void onSetClickStatusListener(int position) {

    }

    public ArrayList<OrderComment> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so they stay stable only while the list is unchanged.
        return position;
    }

    /**
     * Looks up each row view once at creation; the same fields are reused across binds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        ImageView avator;
        TextView name;
        StarBarView start;
        TextView startname;
        EditText content;
        FlowTagLayout commentParent;
        Button commit;
        ImageView complete;
        View displayParent;
        TextView time;

        public ViewHolder(View convertView) {
            super(convertView);
            commentParent = (FlowTagLayout) convertView.findViewById(R.id.send_comment_parent);
            avator = (ImageView) convertView.findViewById(R.id.send_comment_avator);
            name = (TextView) convertView.findViewById(R.id.send_comment_name);
            start = (StarBarView) convertView.findViewById(R.id.send_comment_score);
            startname = (TextView) convertView.findViewById(R.id.send_comment_level);
            content = (EditText) convertView.findViewById(R.id.send_comment_content);
            commit = (Button) convertView.findViewById(R.id.send_comment_commit);
            complete = (ImageView) convertView.findViewById(R.id.send_comment_score_complete);
            displayParent = convertView.findViewById(R.id.send_comment_display_parent);
            time = (TextView) convertView.findViewById(R.id.send_comment_time);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // On finger-up the touched box's row is read from its Integer tag, so the watcher
            // writes later typing to that row; returning false leaves the touch to the EditText.
            selectedEditTextPosition = (Integer) ((EditText) view).getTag();
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Gaining focus attaches the shared watcher and losing focus detaches it, so only the
        // focused box writes into the list.
        EditText tv = (EditText) view;
        if (b) {
            tv.addTextChangedListener(mTextWatcher);
        } else {
            tv.removeTextChangedListener(mTextWatcher);
        }
    }

    /**
     * In each callback, index is the adapter position of the comment row.
     */
    public interface OnStatusListener {
        void onAddPicListener(int index);

        void onAddVideoListener(int index);

        void onDeletePicListener(int index, int picIndex);

        void onSetListener(int index);

        void onCommit(OrderComment orderComment, String content, List<LocalMedia> tagList);
    }
}
