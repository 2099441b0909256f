/*
 * Shows customer-service contacts in two lists: hotline entries and other online channels.
 * onViewCreated sets the title, makes the back action post "event_haitao_to_home" on the event
 * bus, and starts requestCustomer(). Its success callback parses both arrays from the response and
 * then calls setData(), which groups hotline entries two per row and builds fresh adapters for
 * both lists.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.CustomerOnlineAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardCustomerMobileAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.MobileCustomerEntity;
import com.lorvivan.mall.base.BusinessBaseFragment;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_haitao_customer_service)
public class HaiTaoCustomerFragment extends BusinessBaseFragment {

    @ViewInject(R.id.rv_customer_phone)
    private RecyclerView rvCustomerMobile;
    @ViewInject(R.id.rv_customer_online)
    private RecyclerView rvCustomerOnline;

    private List<CustomerEntity> customerPhoneList = new ArrayList<>();
    private List<CustomerEntity> customerOnline = new ArrayList<>();

    private SmileCardCustomerMobileAdapter mobileAdapter;
    private CustomerOnlineAdapter onlineAdapter;
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_call_customer));
        // The back action does not close the fragment itself; it only posts the event for whatever
        // subscribes to it.
        getTitleDelegate().setLeftOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AnyEventType("event_haitao_to_home"));
            }
        });
        requestCustomer();
    }

    public void requestCustomer(){
        RequestUtils.getHaiTaoCustomerInfo(new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // "hotline" and "Other" are read as strings and parsed as JSON arrays; a
                    // missing or malformed value throws JSONException. If "Other" fails after
                    // "hotline" parsed, the phone list is already replaced but setData() is not
                    // called.
                    JSONArray customerMobile =new JSONArray(jsonObject.optString("hotline"));
                    customerPhoneList = GsonUtil.fromJsonToList(customerMobile.toString(), CustomerEntity.class);

                    JSONArray customerOnlineJson = new JSONArray(jsonObject.optString("Other"));
                    customerOnline = GsonUtil.fromJsonToList(customerOnlineJson.toString(), CustomerEntity.class);

                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(String result, String message) {
                // On failure the server's message is shown as a toast and the lists keep their
                // current content.
                showToast(message);
            }
        });
    }
    private void setData(){
        if(customerPhoneList != null){
            // Hotline entries are paired into rows: entries 0,1 go to row one, 2,3 to row two. With
            // an odd count such as 5 the last entry gets a row of its own.
            List<MobileCustomerEntity> mobileCustomerEntities = new ArrayList<>();
            // This first object is always replaced at index 0 before use; it only keeps the
            // variable initialised.
            MobileCustomerEntity mobile = new MobileCustomerEntity();
            for (int i = 0;i<customerPhoneList.size();i++){
                CustomerEntity customerEntity = customerPhoneList.get(i);
                int position = i % 2;
                if(position == 0){
                    mobile = new MobileCustomerEntity();
                    mobile.setCustomerEntity1(customerEntity);
                    // A lone last entry at an even index is added here, because no odd-index
                    // partner will come to add it.
                    if (i == customerPhoneList.size() - 1) {
                        mobileCustomerEntities.add(mobile);
                    }
                }
                else if(position == 1){
                    mobile.setCustomerEntity2(customerEntity);
                    mobileCustomerEntities.add(mobile);
                }
            }
            // Each call makes new adapters, so a repeated request replaces both lists instead of
            // appending to them.
            mobileAdapter = new SmileCardCustomerMobileAdapter(mobileCustomerEntities,getActivity());
            rvCustomerMobile.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCustomerMobile.setAdapter(mobileAdapter);
        }
        // The online list is bound as it arrives, one entry per row, with no pairing.
        if(customerOnline != null){
            onlineAdapter = new CustomerOnlineAdapter(customerOnline,getActivity());
            rvCustomerOnline.setLayoutManager(new LinearLayoutManager(getActivity()));
            rvCustomerOnline.setAdapter(onlineAdapter);
        }
    }

}
