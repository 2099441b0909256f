/*
 * Shows a transfer record's account header and a list of transaction rows. setData builds the rows
 * locally during onCreate and binds them once to a SmileCardTransferRecordDetailsAdapter. The
 * avatar, name and account number views are injected but not filled in here.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardTransferRecordDetailsAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardTransactionBaseInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_transfer_record_details)
public class SmileCardTransferDetailActivity extends BongloySmileCardBaseListenerActivity {

    @ViewInject(R.id.iv_avatar)
    private ImageView ivAvatar;
    @ViewInject(R.id.tv_account_name)
    private TextView tvAccountName;
    @ViewInject(R.id.tv_account_no)
    private TextView tvAccountNo;

    @ViewInject(R.id.rv_transaction_details)
    private RecyclerView rvTransactionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_transfer_record));
        setData();
    }

    private void setData(){
        List<SmileCardTransactionBaseInfo> list = new ArrayList<>();
        // Of the 24 entries, every index divisible by 3 (0, 3, ..., 21, eight in all) is item type
        // 1 and carries a date. The other sixteen are type 2 without a date, so each dated row is
        // followed by two undated ones.
        for (int i = 0; i < 24; i++){
            SmileCardTransactionBaseInfo temp = new SmileCardTransactionBaseInfo();
            if(i%3 == 0){
                temp.setItemType(1);
                temp.setDate("Nov 30,2021");
            }else{
                temp.setItemType(2);
            }
            list.add(temp);
        }
        SmileCardTransferRecordDetailsAdapter adapter = new SmileCardTransferRecordDetailsAdapter(list, mActivity);
        rvTransactionDetails.setLayoutManager(new LinearLayoutManager(this));
        rvTransactionDetails.setAdapter(adapter);
    }
}
