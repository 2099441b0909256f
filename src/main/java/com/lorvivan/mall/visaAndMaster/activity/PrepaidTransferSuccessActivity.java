/*
 * Shows the result of a prepaid transfer. It parses the JSON in the "transfer_bean" intent extra
 * into an entity and writes the amount, transaction reference, date and both account numbers into
 * the bound text views. Each time onCreate runs, it posts a "prepaid_refresh_balance" event so bus
 * subscribers can reload the balance. Two click handlers take a screenshot: one saves the transfer
 * info layout as an image, the other calls a transfer-shot helper. The confirm button opens
 * prepaid home and closes this screen.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidTransferSuccessEntity;

import de.greenrobot.event.EventBus;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_transfer_success)
public class PrepaidTransferSuccessActivity extends BusinessBaseActivity {
    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;
    @ViewInject(R.id.tv_recipient_account_content)
    private TextView tvRecipientAccount;
    @ViewInject(R.id.tv_send_account_content)
    private TextView tvSendAccount;
    @ViewInject(R.id.tv_transaction_id_content)
    private TextView tvTransactionId;
    @ViewInject(R.id.tv_transaction_date_content)
    private TextView tvTransactionTime;
    /**
     * Set in initData from the intent extra; stays null if parsing throws, because the assignment
     * never completes.
     */
    private PrepaidTransferSuccessEntity transferSuccessEntity;
    private String orderId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle("");
        // Posted on creation, before any transfer data is shown, so listeners refresh as soon as
        // the result screen opens.
        EventBus.getDefault().post(new AnyEventType("prepaid_refresh_balance"));
    }

    @Override
    protected void initData() {
        super.initData();
        // Any exception here is swallowed, so a bad extra leaves the screen showing empty fields
        // rather than failing.
        try {
            transferSuccessEntity = GsonUtil.parseGson(getIntent().getStringExtra("transfer_bean"), PrepaidTransferSuccessEntity.class);
            if (transferSuccessEntity != null) {

                // Double.valueOf throws on a null or non-numeric amount; since the amount is
                // filled first, that leaves all five fields unfilled.
                tvAmount.setText(StringUtil.formatNumberWithMarkSplit(Double.valueOf(transferSuccessEntity.getAmount()),",",3,2));
                tvTransactionId.setText(transferSuccessEntity.getTransactionRef());
                tvTransactionTime.setText(transferSuccessEntity.getTransactionDateTime());
                tvSendAccount.setText(StringUtil.getStringPlace(transferSuccessEntity.getFromAccountNumber()));
                tvRecipientAccount.setText(StringUtil.getStringPlace( transferSuccessEntity.getToAccountNumber()));

            }
        } catch (Exception e) {

        }

    }
    @Event(R.id.shot_img_tv)
    private void screenShotClick(View view) {
        try{
            // The success toast is reached only if saving returns without throwing; any exception
            // shows the failure string instead.
            SysShareUtil.saveByViewNotShare(mActivity, R.id.transfer_info_parent_layout);
            showToast(getResources().getString(R.string.save_img_success));
        }catch (Exception e){
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.screen_shot)
    private void screenShot(View view) {
        try{
            SysShareUtil.transferSuccessShot(mActivity);
        }catch (Exception e){
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.btn_confirm)
    private void confirm(View view) {
        // finish() removes this screen after home is started, so Back from home does not return to
        // the transfer result.
        NavigationHelper.getInstance().startPrepaidHomeActivityNotCheck();
        finish();
    }
}
