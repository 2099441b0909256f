/*
 * Binds each saved transfer template to a list row that shows the template name and a labelled
 * card or account number, and turns taps into calls on the ItemListener. Tapping the row reports
 * the card id. Tapping the more area opens a CommonPopWindow with three entries: edit the
 * template, view transfer records, or delete. removeTemplate sends the delete through
 * RequestUtils. Only its success callback notifies onDeleteSuccess and dismisses the popup, so
 * after a failure the popup stays open and shows an error toast.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TemplateBean;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.StringUtil;

import java.util.List;

public class SmileCardTemplateManagementAdapter extends BaseQuickAdapter<TemplateBean, BaseViewHolder> {

    private Activity activity;
    /**
     * May be null, and every call on it is guarded, so without a listener row taps and delete
     * success go unreported.
     */
    private ItemListener listener;

    public SmileCardTemplateManagementAdapter(List<TemplateBean> data, Activity activity, ItemListener listener) {
        super(R.layout.item_smile_card_template, data);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateBean item) {
        ImageView ivMore = helper.getView(R.id.iv_more);
        LinearLayout moreParent = helper.getView(R.id.parent_more);
        String account = null;
        // The card id picks one of three labels. A nine-character id gets the account title and is
        // passed through StringUtil.getStringPlace. A sixteen-character id starting with 6263 gets
        // the card number title and is grouped in fours: the regex adds a space after every four
        // digits not at the end, so 6263000011112222 becomes 6263 0000 1111 2222. Any other id
        // gets the account title unchanged. getCardId() must not be null, since length() is called
        // on it.
        if (item.getCardId().length() == 9) {
            account = helper.itemView.getContext().getString(R.string.bongloy_smile_card_account_title) + " " + StringUtil.getStringPlace(item.getCardId());
        } else if (item.getCardId().startsWith("6263") && item.getCardId().length() == 16) {
            //卡号、十六位的卡号每隔四位添加空格
            account = helper.itemView.getContext().getString(R.string.bongloy_smile_card_card_num) + " " + item.getCardId().replaceAll("\\d{4}(?!$)", "$0 ");
        } else {
            account = helper.itemView.getContext().getString(R.string.bongloy_smile_card_account_title) + " " + item.getCardId();
        }
        helper.setText(R.id.tv_template_name, item.getName())
                .setText(R.id.tv_account, account);
        // Listeners are set again on every bind because rows are recycled, and each closure
        // captures the item of this bind.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(item.getCardId());
                }
            }
        });
        moreParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is 326 by 163 dp and is shown against ivMore with an x offset of minus
                // 302 dp, with the background dimmed at alpha 0.7.
                CommonPopWindow.newBuilder()
                        .setView(R.layout.window_smile_card_template_management)
                        .setSize(DisplayUtil.dip2px(326), DisplayUtil.dip2px(163))
                        .setViewOnClickListener(new CommonPopWindow.ViewClickListener() {
                            @Override
                            public void getChildView(PopupWindow view, View contentView, int layoutResId) {
                                // The edit and transfer record entries dismiss the popup right
                                // after navigating, while the delete entry leaves it open until
                                // removeTemplate's request succeeds.
                                contentView.findViewById(R.id.edit_parent_layout).setOnClickListener(v1 -> {
                                    NavigationHelper.getInstance().startSmileCardEditTemplateActivity(item);
                                    CommonPopWindow.dismiss();
                                });
                                contentView.findViewById(R.id.tv_check_transfer_record).setOnClickListener(v -> {
                                    NavigationHelper.getInstance().startSmileCardTransferDetailRecordActivity();
                                    CommonPopWindow.dismiss();
                                });
                                contentView.findViewById(R.id.tv_delete_template).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        removeTemplate(item.getId());
                                    }
                                });
                            }
                        })
                        .setBackgroundDarkEnable(true)
                        .setBackgroundDarkEnable(true)
                        .setBackgroundAlpha(0.7f)
                        .setFocusable(true)
                        .setOutsideTouchable(false)
                        .build(helper.itemView.getContext())
                        .showAsDown(ivMore, -DisplayUtil.dip2px(302), 0);
            }
        });

    }

    /**
     * Deletes by the template id, not the card id. On success it shows the localized success toast
     * and a second toast with the server message, tells the listener, and closes the popup. On
     * failure only a failure toast appears.
     */
    private void removeTemplate(String templateId) {
        RequestUtils.bongloySmileRemoveTemplate(templateId, new HttpCallBack<String>() {
            @Override
            public void success(String code, String msg) {
                AppUtil.showToast(BaseApp.getInstance().getString(R.string.bongloy_delete_template_success_hint));
                Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
                if (listener != null) {
                    listener.onDeleteSuccess();
                }
                CommonPopWindow.dismiss();
            }

            @Override
            public void failure(String code, String msg) {
                AppUtil.showToast(BaseApp.getInstance().getString(R.string.bongloy_delete_template_fail_hint));
            }
        });
    }

    /**
     * onItemClick receives the tapped row's card id, and onDeleteSuccess fires after the server
     * removes a template.
     */
    public interface ItemListener {
        void onItemClick(String phoneNo);

        void onDeleteSuccess();
    }
}
