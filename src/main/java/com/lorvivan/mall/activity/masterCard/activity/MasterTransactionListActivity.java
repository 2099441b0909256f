/*
 * Shows a transaction record list built entirely from local entries rather than server data.
 * initData creates TempTransactionEntity objects and sets only an item type on each, either header
 * or content. It then hands them to TempTransactionAdapter on a vertical RecyclerView. onCreate
 * only sets the title, and the list setup happens in initData.
 */
package com.lorvivan.mall.activity.masterCard.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.masterCard.adapter.TempTransactionAdapter;
import com.lorvivan.mall.activity.masterCard.config.Constant;
import com.lorvivan.mall.activity.masterCard.entity.TempTransactionEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 大师：交易记录列表
 */
@ContentView(R.layout.activity_master_transaction_record_list)
public class MasterTransactionListActivity extends BusinessBaseActivity {

    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;
    @ViewInject(R.id.rv_transaction_details)
    private RecyclerView rvTransactionDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_transaction_records));
    }

    /**
     * Builds a fixed list of 52 slots backed by 49 distinct objects, because three objects are
     * each added twice.
     */
    @Override
    protected void initData() {
        // List order is display order, and the adapter is given the list exactly as built.
        List<TempTransactionEntity> list = new ArrayList<>();
        TempTransactionEntity item1 = new TempTransactionEntity();
        // Slot 0 is the only header made from its own object, and slots 1 to 11 are eleven content
        // entries.
        item1.setItemType(Constant.TRANSACTION_TYPE_HEADER);
        list.add(item1);
        TempTransactionEntity item12 = new TempTransactionEntity();
        item12.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item12);
        TempTransactionEntity item122 = new TempTransactionEntity();
        item122.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item122);
        TempTransactionEntity item123 = new TempTransactionEntity();
        item123.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item123);
        TempTransactionEntity item124 = new TempTransactionEntity();
        item124.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item124);
        TempTransactionEntity item125 = new TempTransactionEntity();
        item125.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item125);
        TempTransactionEntity item126 = new TempTransactionEntity();
        item126.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item126);
        TempTransactionEntity item127 = new TempTransactionEntity();
        item127.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item127);
        TempTransactionEntity item128 = new TempTransactionEntity();
        item128.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item128);
        TempTransactionEntity item129 = new TempTransactionEntity();
        item129.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item129);
        TempTransactionEntity item1210= new TempTransactionEntity();
        item1210.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item1210);
        TempTransactionEntity item1211 = new TempTransactionEntity();
        item1211.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item1211);
        TempTransactionEntity item1212 = new TempTransactionEntity();
        item1212.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item1212);
        // item1212 is added as content, retyped as header and added again. Since the list stores
        // references, slots 12 and 13 hold the same object, and both read as header from this line
        // on.
        item1212.setItemType(Constant.TRANSACTION_TYPE_HEADER);
        list.add(item1212);

        // Slots 14 to 24 are eleven fresh content entries, each its own object.
        TempTransactionEntity item13 = new TempTransactionEntity();
        item13.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item13);
        TempTransactionEntity item14 = new TempTransactionEntity();
        item14.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item14);
        TempTransactionEntity item15 = new TempTransactionEntity();
        item15.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item15);
        TempTransactionEntity item16 = new TempTransactionEntity();
        item16.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item16);
        TempTransactionEntity item17 = new TempTransactionEntity();
        item17.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item17);
        TempTransactionEntity item18 = new TempTransactionEntity();
        item18.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item18);
        TempTransactionEntity item19 = new TempTransactionEntity();
        item19.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item19);
        TempTransactionEntity item20 = new TempTransactionEntity();
        item20.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item20);
        TempTransactionEntity item21 = new TempTransactionEntity();
        item21.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item21);
        TempTransactionEntity item22 = new TempTransactionEntity();
        item22.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item22);
        TempTransactionEntity item23 = new TempTransactionEntity();
        item23.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item23);
        TempTransactionEntity item24 = new TempTransactionEntity();
        item24.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item24);
        // Same pattern as item1212: slots 25 and 26 are both item24, and the later setItemType
        // makes both read as header.
        item24.setItemType(Constant.TRANSACTION_TYPE_HEADER);
        list.add(item24);
        // Slots 27 to 37 are another eleven content entries.
        TempTransactionEntity item25 = new TempTransactionEntity();
        item25.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item25);
        TempTransactionEntity item26 = new TempTransactionEntity();
        item26.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item26);
        TempTransactionEntity item27 = new TempTransactionEntity();
        item27.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item27);
        TempTransactionEntity item28 = new TempTransactionEntity();
        item28.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item28);
        TempTransactionEntity item29 = new TempTransactionEntity();
        item29.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item29);
        TempTransactionEntity item30 = new TempTransactionEntity();
        item30.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item30);
        TempTransactionEntity item31 = new TempTransactionEntity();
        item31.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item31);
        TempTransactionEntity item32 = new TempTransactionEntity();
        item32.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item32);
        TempTransactionEntity item33 = new TempTransactionEntity();
        item33.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item33);
        TempTransactionEntity item334 = new TempTransactionEntity();
        item334.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item334);
        TempTransactionEntity item335 = new TempTransactionEntity();
        item335.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item335);
        TempTransactionEntity item336 = new TempTransactionEntity();
        item336.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item336);
        // Slots 38 and 39 are both item336 and read as header, since the retype after the first
        // add changes that one shared object.
        item336.setItemType(Constant.TRANSACTION_TYPE_HEADER);
        list.add(item336);
        // The last run, slots 40 to 51, holds twelve content entries with no header after it.
        TempTransactionEntity item37 = new TempTransactionEntity();
        item37.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item37);
        TempTransactionEntity item38 = new TempTransactionEntity();
        item38.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item38);
        TempTransactionEntity item39 = new TempTransactionEntity();
        item39.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item39);
        TempTransactionEntity item340 = new TempTransactionEntity();
        item340.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item340);
        TempTransactionEntity item341 = new TempTransactionEntity();
        item341.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item341);
        TempTransactionEntity item342 = new TempTransactionEntity();
        item342.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item342);
        TempTransactionEntity item343 = new TempTransactionEntity();
        item343.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item343);
        TempTransactionEntity item344 = new TempTransactionEntity();
        item344.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item344);
        TempTransactionEntity item345 = new TempTransactionEntity();
        item345.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item345);
        TempTransactionEntity item346 = new TempTransactionEntity();
        item346.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item346);
        TempTransactionEntity item347 = new TempTransactionEntity();
        item347.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item347);
        TempTransactionEntity item348 = new TempTransactionEntity();
        item348.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        list.add(item348);

        // No field here keeps the list, so the adapter is the only object given it by this method.
        TempTransactionAdapter adapter = new TempTransactionAdapter(list);
        // RecyclerView lays out no rows until a layout manager is set, and this one stacks rows
        // vertically.
        rvTransactionDetails.setLayoutManager(new LinearLayoutManager(this));
        rvTransactionDetails.setAdapter(adapter);
    }

}
