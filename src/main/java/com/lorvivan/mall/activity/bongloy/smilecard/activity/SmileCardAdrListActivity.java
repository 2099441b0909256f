/*
 * Loads the card-order addresses with queryBongloyAddress and shows them in a ListView whose
 * adapter is built on the first response and refilled on later ones. Setting a default or deleting
 * marks the list as changed and reloads it; a tap returns that address and closes the screen.
 * finish decides what goes back: a changed list with no pick returns the update flag.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.BongloyAdrlistAdpater;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * International delivery addresses of the card order (as AdrListActivity for the shop): a tap
 * returns the address ("address"); after adding, editing or deleting, leaving returns "update" so
 * the order reloads its address.
 */
@ContentView(R.layout.activity_smile_card_adr_list)
public class SmileCardAdrListActivity extends BusinessBaseActivity {

    @ViewInject(R.id.adr_list)
    private ListView adrList;
    @ViewInject(R.id.empty_view)
    private View emptyView;

    private BongloyAdrlistAdpater adapter;
    /**
     * Becomes true after a default change, a deletion or an added-address result; nothing resets
     * it while the screen is open.
     */
    private boolean updated = false;
    /**
     * Set by a tap so finish does not replace the address result with the update flag.
     */
    private boolean selected = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.mine_address);
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.queryBongloyAddress(new HttpCallBack<List<AddressItem>>() {
            @Override
            public void success(List<AddressItem> list, String msg) {
                // The adapter and its listener are made once; later responses only swap in the new
                // list and refresh.
                if (adapter == null) {
                    adapter = new BongloyAdrlistAdpater(mContext, list);
                    adapter.setListener(new BongloyAdrlistAdpater.OnItemDefaultListener() {
                        @Override
                        public void onItemDefault(AddressItem item) {
                            updated = true;
                            requestData();
                        }

                        @Override
                        public void onItemDelete(AddressItem item) {
                            updated = true;
                            requestData();
                        }

                        @Override
                        public void onItemClick(AddressItem item) {
                            selected = true;
                            Intent data = new Intent();
                            data.putExtra("address", item);
                            setResult(RESULT_OK, data);
                            finish();
                        }
                    });
                    adrList.setAdapter(adapter);
                } else {
                    adapter.setValueList(list);
                    adapter.notifyDataSetChanged();
                }
                // A null or empty response shows the empty view; the adapter still receives that
                // list.
                emptyView.setVisibility(list == null || list.size() == 0 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });
    }

    @Event(R.id.tv_add_address)
    private void addAddress(View view) {
        NavigationHelper.getInstance().startSmileCardInputAdr();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 1 and RESULT_OK count as a change.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            updated = true;
            requestData();
        }
    }

    @Override
    public void finish() {
        // If an address was tapped, its result stands even when the list also changed earlier.
        if (updated && !selected) {
            Intent data = new Intent();
            data.putExtra("update", true);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
