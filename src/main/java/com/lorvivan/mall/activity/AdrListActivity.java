/*
 * Lists the user's addresses for the mode given in "extra_adr_type" and lets the user set a
 * default, delete an entry, add one, or pick one to return. isNeedUpdate decides whether onResume
 * reloads: it starts true, is cleared when a request starts, and is set again by any AddressItem
 * event. Default, delete and the edit screen's save or delete all post such events. In store mode
 * the add footer stays hidden.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.AdrlistAdpater;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.view.NormalListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_adrlist)
public class AdrListActivity extends BusinessBaseActivity {
    @ViewInject(R.id.addads_display)
    NormalListView mDisplay;
    @ViewInject(R.id.addads_add)
    private View mFootView;
    @ViewInject(R.id.addads_nodata)
    LinearLayout nodata;
    @ViewInject(R.id.empty_view)
    private View emptyView;

    private String type;
    private AdrlistAdpater adapter;
    /**
     * Starts true so that the first onResume loads the list.
     */
    private boolean isNeedUpdate = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        enableTitleDelegate();

        // "extra_adr_type_store" hides the add footer and changes the title. Any other value,
        // including null, keeps the normal address title.
        type = getStringExtra("extra_adr_type");
        if("extra_adr_type_edit".equals(type)){
            getTitleDelegate().setTitle(R.string.mine_address);
        }else if("extra_adr_type_store".equals(type)){
            getTitleDelegate().setTitle(R.string.adredit_store_title);
            mFootView.setVisibility(View.GONE);
        }else{
            getTitleDelegate().setTitle(R.string.mine_address);
        }
        initView();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void requestData() {
        super.requestData();
        // Cleared before the request is sent, so an event that arrives while it is running marks
        // the list for another reload.
        isNeedUpdate = false;

        RequestUtils.queryAddress(type,new HttpCallBack<List<AddressItem>>() {
            @Override
            public void success(List<AddressItem> list, String desc) {

                // The adapter and its listener are created on the first load only; later loads
                // swap in the new list.
                if (adapter == null) {
                    adapter = new AdrlistAdpater(mContext, list,type);
                    adapter.setListener(new AdrlistAdpater.OnItemDefaultListener() {
                        @Override
                        public void onItemDefault(AddressItem item) {
                            // Posting notifies other subscribers of the change, and the list
                            // reloads immediately.
                            EventBus.getDefault().post(item);
                            requestData();
                        }
                        @Override
                        public void onItemDelete(AddressItem item) {
                            EventBus.getDefault().post(item);
                            requestData();
                        }


                        @Override
                        public void onItemClick(AddressItem item) {
                            // Only select and store modes return the tapped item under "address";
                            // in edit mode a tap does nothing here.
                            if("extra_adr_type_select".equals(type) || "extra_adr_type_store".equals(type)){
                                Intent data = new Intent();
                                data.putExtra("address",item);
                                setResult(RESULT_OK,data);
                                finish();
                            }
                        }
                    });
                    mDisplay.setAdapter(adapter);
                } else {
                    adapter.setValueList(list);
                    adapter.notifyDataSetChanged();
                }

                // Store mode never shows the footer. Other modes show the empty view when the list
                // is null or empty, and the add footer otherwise.
                if(!"extra_adr_type_store".equals(type)){
                    if(list==null || list.size()==0) {
                        emptyView.setVisibility(View.VISIBLE);
                        mFootView.setVisibility(View.GONE);
                    }else{
                        emptyView.setVisibility(View.GONE);
                        mFootView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for result code 1, whatever the request code.
        if(resultCode == 1){
            requestData();
        }
    }

    /**
     * The footer and the empty view's add button both open the edit screen.
     */
    @Event({R.id.addads_add,R.id.empty_tv_add})
    private void addAds(View v){
        NavigationHelper.getInstance().startAdrEdit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips the network call when nothing has changed since the last load.
        if(isNeedUpdate){
            requestData();
        }
    }

    /**
     * Runs on the main thread for every posted AddressItem and only marks the list stale, leaving
     * the reload to the next onResume.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AddressItem item) {
        isNeedUpdate = true;
    }


}
