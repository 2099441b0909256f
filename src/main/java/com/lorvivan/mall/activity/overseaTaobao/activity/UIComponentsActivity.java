/*
 * Loads a server-described page for the ui_type intent extra and renders its component list in a
 * RecyclerView through UIAdapter, taking the title from the page once the response arrives.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.UIAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.UIEntity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_ui_components)
public class UIComponentsActivity extends BusinessBaseActivity {

    @ViewInject(R.id.rv_top)
    private RecyclerView rvInfo;

    private String uiType = "";

    private UIEntity mUIEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        // The title stays blank until bindUIRv sets the page title.
        getTitleDelegate().setTitle("");
        initData();
    }

    @Override
    protected void initData() {
        uiType = getIntent().getStringExtra("ui_type");
        com.lorvivan.mall.http.RequestUtils.getUI(uiType, new HttpCallBack<UIEntity>() {
            @Override
            public void success(UIEntity response, String info) {
                mUIEntity = response;
                bindUIRv();
            }

            @Override
            public void failure(String code, String info) {
                // On failure only a toast is shown and the list stays empty.
                showToast(info);
            }
        });

    }

    private void bindUIRv() {
        // A null response leaves the list empty and the title blank.
        if (null != mUIEntity) {
            UIAdapter adapter = new UIAdapter(mActivity);
            // The adapter is given the activity's fragment manager and lifecycle before its data
            // is set.
            adapter.setFragmentManager(getSupportFragmentManager());
            adapter.setLifecycle(getLifecycle());
            adapter.setData(mUIEntity.getComponents());
            rvInfo.setLayoutManager(new LinearLayoutManager(mActivity));
            rvInfo.setAdapter(adapter);
            getTitleDelegate().setTitle(mUIEntity.getPage().getTitle());
        }
    }
}
