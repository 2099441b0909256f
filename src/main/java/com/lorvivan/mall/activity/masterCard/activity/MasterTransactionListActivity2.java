/*
 * Shows a list of transaction rows built entirely in code. initData fills a list of 49 entities
 * that carry only an item type, hands it to TempTransactionAdapter, and attaches that adapter to
 * the RecyclerView with a vertical LinearLayoutManager. The adapter maps each type to its own row
 * layout, so the order of types set here decides what appears on screen: a header row, 35
 * transaction rows, a second header, then 12 more rows. No other entity field is set, and the
 * adapter only adds click listeners, so what each row shows comes from its layout alone. onCreate
 * sets the screen title before building the list.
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
 * xUtils reads this annotation to inflate the activity's layout. That layout must contain the ids
 * bound below, or the fields get no view and initData would fail when it calls setLayoutManager.
 */
@ContentView(R.layout.activity_master_transaction_record_list)
public class MasterTransactionListActivity2 extends BusinessBaseActivity {

    /**
     * xUtils binds this field from the layout. initData dereferences it, so the binding has to be
     * in place before onCreate calls initData.
     */
    @ViewInject(R.id.rv_transaction_details)
    private RecyclerView rvTransactionDetails;
    @ViewInject(R.id.mRefreshLayout)
    private SmartRefreshLayout mRefreshLayout;

    /**
     * super.onCreate runs first so the base activity is set up before the title delegate and the
     * injected views are used. initData is then called directly to build the list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title delegate is switched on before getTitleDelegate is called on the next line, so
        // any added title settings should follow this call.
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.master_transaction_records));
        // The title is already set, so it is in place before the rows are created and the adapter
        // is attached.
        initData();
    }

    /**
     * Creates every row in a fixed order and then wires up the RecyclerView. Each entity's index
     * in the list is its adapter position, so headers sit at positions 0 and 36 and content rows
     * fill positions 1 to 35 and 37 to 48, giving 49 rows in all. Inserting or removing an entity
     * before the second header shifts that header by the same amount.
     */
    @Override
    protected void initData() {
        // The list starts empty and entities are appended in display order, so the first add
        // becomes position 0.
        List<TempTransactionEntity> entities = new ArrayList<>();
        // Position 0 is a header, so the list opens with the header layout instead of a
        // transaction row.
        TempTransactionEntity transactionEntity0 = new TempTransactionEntity();
        transactionEntity0.setItemType(Constant.TRANSACTION_TYPE_HEADER);
        entities.add(transactionEntity0);
        // Positions 1 to 35 are content rows. The adapter gives each of them a click listener that
        // opens the transaction detail screen.
        TempTransactionEntity transactionEntity1 = new TempTransactionEntity();
        transactionEntity1.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity1);
        TempTransactionEntity transactionEntity2 = new TempTransactionEntity();
        transactionEntity2.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity2);
        TempTransactionEntity transactionEntity3 = new TempTransactionEntity();
        transactionEntity3.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity3);
        TempTransactionEntity transactionEntity4 = new TempTransactionEntity();
        transactionEntity4.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity4);
        TempTransactionEntity transactionEntity5 = new TempTransactionEntity();
        transactionEntity5.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity5);
        TempTransactionEntity transactionEntity6 = new TempTransactionEntity();
        transactionEntity6.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity6);
        TempTransactionEntity transactionEntity7 = new TempTransactionEntity();
        transactionEntity7.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity7);
        TempTransactionEntity transactionEntity8 = new TempTransactionEntity();
        transactionEntity8.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity8);
        // Every entity is added right after it is made, so transactionEntityN always lands at
        // position N. For example, this one is at position 9.
        TempTransactionEntity transactionEntity9 = new TempTransactionEntity();
        transactionEntity9.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity9);
        TempTransactionEntity transactionEntity10 = new TempTransactionEntity();
        transactionEntity10.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity10);
        TempTransactionEntity transactionEntity11 = new TempTransactionEntity();
        transactionEntity11.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity11);
        TempTransactionEntity transactionEntity12 = new TempTransactionEntity();
        transactionEntity12.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity12);
        TempTransactionEntity transactionEntity13 = new TempTransactionEntity();
        transactionEntity13.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity13);
        TempTransactionEntity transactionEntity14 = new TempTransactionEntity();
        transactionEntity14.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity14);
        TempTransactionEntity transactionEntity15 = new TempTransactionEntity();
        transactionEntity15.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity15);
        TempTransactionEntity transactionEntity16 = new TempTransactionEntity();
        transactionEntity16.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity16);
        TempTransactionEntity transactionEntity17 = new TempTransactionEntity();
        transactionEntity17.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity17);
        TempTransactionEntity transactionEntity18 = new TempTransactionEntity();
        transactionEntity18.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity18);
        TempTransactionEntity transactionEntity19 = new TempTransactionEntity();
        transactionEntity19.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity19);
        // Each content entity is a separate object with only its item type set. Changing one row's
        // entity later affects only that row.
        TempTransactionEntity transactionEntity20 = new TempTransactionEntity();
        transactionEntity20.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity20);
        TempTransactionEntity transactionEntity21 = new TempTransactionEntity();
        transactionEntity21.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity21);
        TempTransactionEntity transactionEntity22 = new TempTransactionEntity();
        transactionEntity22.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity22);
        TempTransactionEntity transactionEntity23 = new TempTransactionEntity();
        transactionEntity23.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity23);
        TempTransactionEntity transactionEntity24 = new TempTransactionEntity();
        transactionEntity24.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity24);
        TempTransactionEntity transactionEntity25 = new TempTransactionEntity();
        transactionEntity25.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity25);
        TempTransactionEntity transactionEntity26 = new TempTransactionEntity();
        transactionEntity26.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity26);
        TempTransactionEntity transactionEntity27 = new TempTransactionEntity();
        transactionEntity27.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity27);
        TempTransactionEntity transactionEntity28 = new TempTransactionEntity();
        transactionEntity28.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity28);
        TempTransactionEntity transactionEntity29 = new TempTransactionEntity();
        transactionEntity29.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity29);
        TempTransactionEntity transactionEntity30 = new TempTransactionEntity();
        transactionEntity30.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity30);
        // Position 31. Rows in this run differ only by position, since no field other than the
        // item type is set.
        TempTransactionEntity transactionEntity31 = new TempTransactionEntity();
        transactionEntity31.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity31);
        TempTransactionEntity transactionEntity32 = new TempTransactionEntity();
        transactionEntity32.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity32);
        TempTransactionEntity transactionEntity33 = new TempTransactionEntity();
        transactionEntity33.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity33);
        TempTransactionEntity transactionEntity34 = new TempTransactionEntity();
        transactionEntity34.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity34);
        // Position 35 is the last content row of the first group.
        TempTransactionEntity transactionEntity35 = new TempTransactionEntity();
        transactionEntity35.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity35);
        // Position 36 is the second header, which splits the list into two groups. The adapter
        // uses the header layout here and adds no click listener, so tapping it does nothing.
        TempTransactionEntity transactionEntity36 = new TempTransactionEntity();
        transactionEntity36.setItemType(Constant.TRANSACTION_TYPE_HEADER);
        entities.add(transactionEntity36);
        // Positions 37 to 48 form the second group of 12 content rows.
        TempTransactionEntity transactionEntity37 = new TempTransactionEntity();
        transactionEntity37.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity37);
        TempTransactionEntity transactionEntity38 = new TempTransactionEntity();
        transactionEntity38.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity38);
        TempTransactionEntity transactionEntity39 = new TempTransactionEntity();
        transactionEntity39.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity39);
        TempTransactionEntity transactionEntity40 = new TempTransactionEntity();
        transactionEntity40.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity40);
        TempTransactionEntity transactionEntity41 = new TempTransactionEntity();
        transactionEntity41.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity41);
        TempTransactionEntity transactionEntity42 = new TempTransactionEntity();
        transactionEntity42.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity42);
        TempTransactionEntity transactionEntity43 = new TempTransactionEntity();
        transactionEntity43.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity43);
        TempTransactionEntity transactionEntity44 = new TempTransactionEntity();
        transactionEntity44.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity44);
        TempTransactionEntity transactionEntity45 = new TempTransactionEntity();
        transactionEntity45.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity45);
        TempTransactionEntity transactionEntity46 = new TempTransactionEntity();
        transactionEntity46.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity46);
        TempTransactionEntity transactionEntity47 = new TempTransactionEntity();
        transactionEntity47.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity47);
        // Position 48 is the last row. The list now holds 49 entries: 2 headers and 47 content
        // rows.
        TempTransactionEntity transactionEntity48 = new TempTransactionEntity();
        transactionEntity48.setItemType(Constant.TRANSACTION_TYPE_CONTENT);
        entities.add(transactionEntity48);
        // The adapter registers one layout per item type in its constructor, so every entity must
        // carry one of the two types used above before it is shown.
        TempTransactionAdapter adapter = new TempTransactionAdapter(entities);
        // A LinearLayoutManager built from mActivity stacks the rows vertically, one per line, in
        // list order.
        rvTransactionDetails.setLayoutManager(new LinearLayoutManager(mActivity));
        // The layout manager is set before the adapter is attached, so the RecyclerView can lay
        // out all 49 rows as soon as it has data.
        rvTransactionDetails.setAdapter(adapter);
    }
}
