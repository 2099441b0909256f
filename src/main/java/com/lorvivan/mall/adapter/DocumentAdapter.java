/*
 * Binds DocumentDetail upload entries into RecyclerView rows. Each row has a title, an optional
 * status label, a hint, either a loaded picture or a camera icon, and an optional help icon.
 * onCreateViewHolder inflates the row layout into a DocumentHolder, which looks up its child views
 * once. onBindViewHolder then reads the item at the position from the inherited datas list and
 * sets the text and visibility of each view from that item's fields. Taps are forwarded to the
 * single OnDocumentItemClick registered through setOnDocumentItemClick, and nothing happens on a
 * tap until one is set.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.entity.DocumentDetail;
import com.lorvivan.mall.utils.GlideUtils;

public class DocumentAdapter extends BaseRecycleViewAdapter {
    private Context context;

    public DocumentAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_aeon_document_item, parent, false);
        return new DocumentHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateViewHolder creates DocumentHolder instances and no other
        // holder type.
        DocumentHolder documentHolder = (DocumentHolder) holder;
        final DocumentDetail documentDetail = (DocumentDetail) datas.get(position);

        documentHolder.tvTitle.setText(documentDetail.getUploadTitle());

        // Only the exact string "Y" shows the status label; null, a lowercase value or any other
        // string hides it.
        if ("Y".equals(documentDetail.getStatus())) {
            documentHolder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            documentHolder.tvStatus.setVisibility(View.GONE);
        }

        // A non-empty hint is made visible here, but the image check below can hide it again for
        // the same row.
        if (!TextUtils.isEmpty(documentDetail.getUploadHint())) {
            documentHolder.tvHint.setVisibility(View.VISIBLE);
            documentHolder.tvHint.setText(documentDetail.getUploadHint());
        } else {
            documentHolder.tvHint.setVisibility(View.GONE);
        }

        // This check must stay after the hint check so that an uploaded image wins. With both a
        // hint and an image URL, the row shows the picture and hides the hint and camera icon.
        // With no URL, it shows the camera icon and keeps the hint as set above.
        if (!TextUtils.isEmpty(documentDetail.getImageUrl())) {
            documentHolder.imgIcon.setVisibility(View.VISIBLE);
            documentHolder.imgCamera.setVisibility(View.GONE);
            documentHolder.tvHint.setVisibility(View.GONE);

            GlideUtils.loadImage(documentHolder.imgIcon, documentDetail.getImageUrl(), R.drawable.place_holder_banner);
        } else {
            documentHolder.imgIcon.setVisibility(View.GONE);
            documentHolder.imgCamera.setVisibility(View.VISIBLE);
        }

        // The help icon appears only when the item has an HTML URL, and its tap reports onShow
        // rather than onItem.
        if (!TextUtils.isEmpty(documentDetail.getHtmlUrl())) {
            documentHolder.imgDoubt.setVisibility(View.VISIBLE);
        } else {
            documentHolder.imgDoubt.setVisibility(View.GONE);
        }

        // The whole row and the picture both report onItem with the position captured when this
        // row was bound. The null check drops taps made before a listener is registered.
        documentHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDocumentItemClick != null) {
                    onDocumentItemClick.onItem(position);
                }
            }
        });

        documentHolder.imgIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDocumentItemClick != null) {
                    onDocumentItemClick.onItem(position);
                }
            }
        });

        documentHolder.imgDoubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDocumentItemClick != null) {
                    onDocumentItemClick.onShow(position);
                }
            }
        });
    }

    /**
     * Caches the row's child views, found once when the row is inflated, so binding does no view
     * lookups.
     */
    public class DocumentHolder extends RecyclerView.ViewHolder {
        public ImageView imgIcon;
        public ImageView imgDoubt;
        public ImageView imgCamera;
        public LinearLayout llContent;
        public TextView tvTitle;
        public TextView tvHint;
        public TextView tvStatus;

        public DocumentHolder(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon);
            imgDoubt = (ImageView) itemView.findViewById(R.id.img_doubt);
            imgCamera = (ImageView) itemView.findViewById(R.id.img_camera);
            llContent = (LinearLayout) itemView.findViewById(R.id.ll_content);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
            tvStatus = (TextView) itemView.findViewById(R.id.tv_status);
        }
    }

    /**
     * Receives row taps: onItem for the row or its picture, onShow for the help icon.
     */
    public interface OnDocumentItemClick {
        void onItem(int position);

        void onShow(int position);
    }

    /**
     * Package-visible and null by default. Replacing it affects rows already bound, because their
     * click handlers read this field when tapped.
     */
    OnDocumentItemClick onDocumentItemClick;

    public void setOnDocumentItemClick(OnDocumentItemClick onDocumentItemClick) {
        this.onDocumentItemClick = onDocumentItemClick;
    }
}
