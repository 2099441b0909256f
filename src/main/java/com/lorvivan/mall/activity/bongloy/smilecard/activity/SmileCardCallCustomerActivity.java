/*
 * Lists the customer-service contacts in a vertical RecyclerView through
 * SmileCardCustomerOnlineAdapter. requestData first reads the "CustomerService" array from the
 * cached home info. Only when that cache is empty does it fetch the home data with
 * RequestUtils.getBongloyHome and parse the same array from the response. Either path ends in
 * setData, which attaches a new adapter and layout manager whenever the parsed list is not null.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardCustomerOnlineAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 联系客服
 */
@ContentView(R.layout.activity_smile_card_new_customer_service)
public class SmileCardCallCustomerActivity extends BongloySmileCardBaseActivity {

    @ViewInject(R.id.rv_customer_online)
    private RecyclerView rvCustomerOnline;

    private SmileCardCustomerOnlineAdapter onlineAdapter;
    /**
     * Starts as an empty list but is replaced by whatever GsonUtil returns, which is why setData
     * still checks for null.
     */
    private List<CustomerEntity> customerOnline =new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_call_customer));
        requestData();
    }

    @Override
    public void requestData() {
        String homeInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo().getHomeInfo();
        if (!TextUtil.isEmpty(homeInfo)) {
            try {
                JSONObject jsonObject = new JSONObject(homeInfo);
                // A missing key makes optString return "", which JSONArray rejects with a
                // JSONException, so nothing is shown.
                JSONArray jsonArray = new JSONArray(jsonObject.optString("CustomerService"));
                customerOnline=GsonUtil.fromJsonToList(jsonArray.toString(),CustomerEntity.class);
                setData();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else {
            // Used only when there is no cached home info; just success is overridden, and its
            // result is parsed exactly like the cache.
            RequestUtils.getBongloyHome( new HttpCallBack<String>() {
                @Override
                public void success(String result, String msg) {
                    Log.d(TAG, "success: "+result);
                    try {
                        JSONObject jsonObject=new JSONObject(result);
                        JSONArray jsonArray=new JSONArray(jsonObject.optString("CustomerService"));
                        customerOnline= GsonUtil.fromJsonToList(jsonArray.toString(),CustomerEntity.class);
                        setData();
                    }catch (JSONException e){
                        e.printStackTrace();
                    }

                    Log.d(TAG, "success: "+result);

                }
            });
        }



    }

    private void setData() {
        // Each call builds a new adapter and sets a new layout manager rather than updating the
        // existing ones.
        if (customerOnline != null){
            onlineAdapter = new SmileCardCustomerOnlineAdapter(customerOnline,mActivity);
            rvCustomerOnline.setLayoutManager(new LinearLayoutManager(mActivity));
            rvCustomerOnline.setAdapter(onlineAdapter);
        }
    }

}
