/*
 * Shows notices with title, content and time, and disables the title of notices already read. A
 * tap marks the notice read and then navigates by its jump type. Read state comes from a list of
 * notice ids passed to the three-argument constructor. On a tap, the notice is stored in the local
 * database, its id is added to that list, and the list is refreshed so the title changes at once.
 */
package com.lorvivan.mall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Notice;
import com.lorvivan.mall.helper.DBHelper;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.ViewHolderUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

public class NoticeAdapter extends CommonBaseAdapter<Notice> {
    /**
     * Ids of read notices. It is null when the two-argument constructor is used; then every notice
     * shows as unread and taps do not change that.
     */
    private List<String> reads;

    public NoticeAdapter(Context context, List<Notice> datas) {
        super(context, datas);
    }

    public NoticeAdapter(Context context, List<Notice> datas, List<String> reads) {
        super(context, datas);
        this.reads = reads;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false);
        }
        TextView notice_title = ViewHolderUtil.get(convertView, R.id.notice_title);
        TextView notice_content = ViewHolderUtil.get(convertView, R.id.notice_content);
        TextView notice_time = ViewHolderUtil.get(convertView, R.id.notice_time);

        final Notice notice = getItem(position);
        notice_title.setText(notice.getTitle());
        notice_content.setText(notice.getContent());
        notice_time.setText(notice.getCreatetime());
        // An enabled title means unread; the layout decides how the disabled state looks.
        notice_title.setEnabled(!isRead(notice.getId()));

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The notice is marked read before any navigation, so it counts as read even
                    // if the jump below fails.
                    DBHelper.getInstance(NoticeAdapter.this.mContext).insertNotice(notice);
                    if (NoticeAdapter.this.reads != null) {
                        // A notice tapped twice is added twice. contains still finds it, so the
                        // display is unaffected.
                        NoticeAdapter.this.reads.add(notice.getId());
                    }
                    NoticeAdapter.this.notifyDataSetChanged();
                    // A null jump type makes this String switch throw, and the catch logs it after
                    // the read mark is already saved. "url" and "h5" are handled the same way, and
                    // unknown types only mark the notice read.
                    switch (notice.getJumpType()) {
                        case "productItem":
                            String productItemID1 = notice.getProductItemID();
                            if (!TextUtil.isEmpty(productItemID1)) {
                                NavigationHelper.getInstance().startGoodDetail(productItemID1);
                            }
                            break;
                        case "categories":

                            EventBus.getDefault().post(new AnyEventType("event_cate_expand"));
                            //跳转到分类页使用eventbus

                            break;
                        case "url":
                            String url = notice.getUrl();
                            if (!TextUtil.isEmpty(url))
                                NavigationHelper.getInstance().startUrl(url);
                            break;
                        case "share":
                            NavigationHelper.getInstance().startShareDetail();
                            break;
                        case "login":
                            NavigationHelper.getInstance().startLoginActivity();
                            break;
                        case "wallet":
                            NavigationHelper.getInstance().startMyWallet();
                            break;
                        case "h5":
                            String url1 = notice.getUrl();
                            if (!TextUtil.isEmpty(url1))
                                NavigationHelper.getInstance().startUrl(url1);
                            break;
                        default:
                            //默认空
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return convertView;
    }

    private boolean isRead(String id) {
        // Runs a linear search over the list for every row bound.
        return reads != null ? reads.contains(id) : false;
    }
}
