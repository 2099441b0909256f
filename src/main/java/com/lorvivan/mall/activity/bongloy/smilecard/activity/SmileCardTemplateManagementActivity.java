/*
 * Lists the user's saved transfer templates in a RecyclerView and fetches them from the server
 * each time the screen resumes. requestData fetches the list and hands it to setData. setData
 * builds the adapter on the first load and afterwards swaps in the new list. Deleting a template
 * in the adapter calls requestData again, and tapping a template opens the transfer-to-other
 * screen with that template's keyId. The add button opens template creation.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardTemplateManagementAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TemplateBean;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_smile_card_template_management)
public class SmileCardTemplateManagementActivity extends BongloySmileCardBaseListenerActivity {

    @ViewInject(R.id.rv_template)
    private RecyclerView rvTemplate;
    /**
     * Each successful fetch replaces this reference instead of changing the list, and setData
     * passes the current reference to the adapter.
     */
    private List<TemplateBean> templateBeanList = new ArrayList<>();
    private SmileCardTemplateManagementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(R.string.bongloy_smile_card_template_select);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the list on return from the
        // create-template screen, so a newly added template shows up.
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.bongloySmileCardQueryTemplateList(new HttpCallBack<List<TemplateBean>>() {
            @Override
            public void success(List<TemplateBean> data, String msg) {
                templateBeanList = data;
                setData();
            }

            @Override
            public void failure(String errorCode, String msg) {
                // On failure the previous list and adapter stay as they were, and only the server
                // message is shown.
                showToast(msg);
            }
        });
    }

    private void setData(){
        // The adapter and layout manager are created on the first load only; later reloads reuse
        // them instead of rebuilding the RecyclerView.
        if(adapter == null){
            adapter = new SmileCardTemplateManagementAdapter(templateBeanList, this, new SmileCardTemplateManagementAdapter.ItemListener() {
                @Override
                public void onDeleteSuccess() {
                    requestData();
                }

                @Override
                public void onItemClick(String keyId) {
                    NavigationHelper.getInstance().startSmileCardRemittancOther(keyId);
                }
            });
            rvTemplate.setLayoutManager(new LinearLayoutManager(this));
            rvTemplate.setAdapter(adapter);
        }else{
            // setNewData gets the newly fetched list, and the full notify redraws every row
            // because the old and new lists are not compared.
            adapter.setNewData(templateBeanList);
            adapter.notifyDataSetChanged();
        }
    }

    @Event(R.id.add_new_accoun_tv)
    private void toCreateTemplate(View view){
        NavigationHelper.getInstance().startSmileCardCreateTemplateActivity();
    }
}
