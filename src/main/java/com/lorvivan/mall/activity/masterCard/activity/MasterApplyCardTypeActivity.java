/*
 * Lets the user pick one of three card types and continue to the matching next screen. The list is
 * filled only after the card-type request succeeds. The adapter's select callback writes the
 * chosen index into selectPosition. The next button reads that index to decide where to navigate.
 * The index is an offset into the fixed three-entry list built in the success callback.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.masterCard.adapter.ApplyCardTypeAdapter;
import com.lorvivan.mall.activity.masterCard.entity.ApplyCardTypeEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_master_apply_cardtype)
public class MasterApplyCardTypeActivity extends BusinessBaseActivity {

    @ViewInject(R.id.rv_card_type)
    private RecyclerView rvCardType;

    /**
     * Index into the three-entry list built in initData. It starts at 0, so pressing next before
     * choosing anything takes the first branch of clickNext.
     */
    private int selectPosition = 0;

    private ApplyCardTypeAdapter adapter;

    private List<ApplyCardTypeEntity.CardApplyInfo> cardTypeEntityList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_honme_title));
        initData();
    }

    @Override
    protected void initData() {
        RequestUtils.masterGetApplyCardType(new HttpCallBack<ApplyCardTypeEntity>() {
            @Override
            public void success(ApplyCardTypeEntity data, String msg) {
                // The list is rebuilt on each successful response in a fixed order: lite, pro,
                // pro+. So index 1 means pro and index 2 means pro+ in clickNext.
                cardTypeEntityList = new ArrayList<>();
                cardTypeEntityList.add(data.getLite());
                cardTypeEntityList.add(data.getPro());
                cardTypeEntityList.add(data.getProPlus());
                adapter = new ApplyCardTypeAdapter(cardTypeEntityList);
                adapter.setItemSelect(new ApplyCardTypeAdapter.OnItemSelect() {
                            @Override
                            public void onSelect(int index) {
                                // Only records the index; nothing is opened until the next button
                                // is pressed.
                                selectPosition = index;
                            }
                        }
                );
                // The layout manager and adapter are attached only inside success, so the list
                // stays empty if the request does not succeed.
                rvCardType.setLayoutManager(new LinearLayoutManager(mActivity));
                rvCardType.setAdapter(adapter);
            }
        });
    }


    @Event({R.id.tv_no_next_step})
    private void clickNext(View view) {
        // For example, index 2 opens the KYC screen with true and index 1 with false. Any index
        // outside 0 to 2 matches no branch, and the tap does nothing.
        if (selectPosition == 0) {
            NavigationHelper.getInstance().startMasterHomeActivity();
        } else if (selectPosition == 1) {
            // 申请pro
            NavigationHelper.getInstance().startMasterProKYCBasicActivity(false);
        } else if (selectPosition == 2) {
            // 申请pro+
            NavigationHelper.getInstance().startMasterProKYCBasicActivity(true);
        }
    }
}
