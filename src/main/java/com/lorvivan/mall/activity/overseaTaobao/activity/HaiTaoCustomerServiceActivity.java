/*
 * Fetches the customer service contacts once on creation and shows them in two lists under a title
 * taken from a string resource. The response object carries a "hotline" array of phone contacts
 * and an "Other" array of online contacts, and both are parsed as CustomerEntity lists into
 * fields. setData then regroups the phone contacts two per row for the phone list and binds the
 * online contacts as they are. Each successful response builds fresh adapters and layout managers,
 * so a repeated request replaces both lists instead of appending to them.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.CustomerOnlineAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardCustomerMobileAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.MobileCustomerEntity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.fragment_haitao_customer_service)
public class HaiTaoCustomerServiceActivity extends BongloySmileCardBaseActivity {

    @ViewInject(R.id.rv_customer_phone)
    private RecyclerView rvCustomerMobile;

    @ViewInject(R.id.rv_customer_online)
    private RecyclerView rvCustomerOnline;


    /**
     * Reassigned by each successful response rather than appended to; setData reads these fields.
     */
    private List<CustomerEntity> customerPhoneList = new ArrayList<>();
    private List<CustomerEntity> customerOnline = new ArrayList<>();
    private SmileCardCustomerMobileAdapter mobileAdapter;
    private CustomerOnlineAdapter onlineAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title delegate is enabled first so that getTitleDelegate can be given the title.
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_call_customer));
        requestData();

    }


    @Override
    public void requestData() {
        RequestUtils.getHaiTaoCustomerInfo(new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    // Parsing the optString text as a JSONArray means a missing or non-array
                    // "hotline" or "Other" value throws JSONException. The catch only prints the
                    // stack trace, so no list is bound and no toast appears.
                    JSONArray mobiles = new JSONArray(jsonObject.optString("hotline"));
                    customerPhoneList = GsonUtil.fromJsonToList(mobiles.toString(), CustomerEntity.class);
                    JSONArray optLine = new JSONArray(jsonObject.optString("Other"));
                    customerOnline = GsonUtil.fromJsonToList(optLine.toString(), CustomerEntity.class);
                    Log.d(TAG, "success: " + customerPhoneList.size());
                    // Runs only after both arrays parse. If "Other" fails, the phone list is
                    // already reassigned but never shown.
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void failure(String s, String msg) {
                showToast(msg);
            }
        });

    }


    private void setData() {
        // Each list is bound only when it is non-null; an empty list still gets an adapter with no
        // rows.
        if (customerPhoneList != null) {
            List<MobileCustomerEntity> mobileCustomer = new ArrayList<>();
            MobileCustomerEntity mobileCustomerEntity = new MobileCustomerEntity();
            for (int i = 0; i < customerPhoneList.size(); i++) {
                CustomerEntity item = customerPhoneList.get(i);
                // Pairs phones into rows: index 0 starts a row, index 1 completes and adds it.
                // With five entries rows hold (0,1) and (2,3); entry 4 starts a row that is added
                // on its own, so an odd last phone is still shown.
                if (i % 2 == 0) {
                    mobileCustomerEntity = new MobileCustomerEntity();
                    mobileCustomerEntity.setCustomerEntity1(item);
                    if (i == customerPhoneList.size() - 1) {
                        mobileCustomer.add(mobileCustomerEntity);
                    }
                } else if (i % 2 == 1) {
                    mobileCustomerEntity.setCustomerEntity2(item);
                    mobileCustomer.add(mobileCustomerEntity);
                }
            }

            // The phone adapter receives rows holding up to two contacts, not the flat contact
            // list.
            mobileAdapter = new SmileCardCustomerMobileAdapter(mobileCustomer, mActivity);
            rvCustomerMobile.setLayoutManager(new LinearLayoutManager(mActivity));
            rvCustomerMobile.setAdapter(mobileAdapter);
        }
        if (customerOnline != null) {
            onlineAdapter = new CustomerOnlineAdapter(customerOnline, mActivity);
            rvCustomerOnline.setLayoutManager(new LinearLayoutManager(mActivity));
            rvCustomerOnline.setAdapter(onlineAdapter);
        }

    }
}
