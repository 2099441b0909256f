/*
 * Fills two vertical lists on a category screen: a left list with a fixed set of category labels
 * and a group list with two labels, each through its own adapter. The layout is named by the
 * xUtils ContentView annotation and the two RecyclerViews are bound with ViewInject. initData runs
 * from onViewCreated, once the view exists.
 */
package com.lorvivan.mall.activity.overseaTaobao.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.TaoBaoCategoryLeftAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.TaoBaoCategoryLeftGroupAdapter;
import com.lorvivan.mall.base.BusinessBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_taobao_category)
public class TaoBaoCategoryFragment extends BusinessBaseFragment {

    @ViewInject(R.id.rv_product_group)
    private RecyclerView rvGroup;
    @ViewInject(R.id.cate_left_display)
    private RecyclerView rvLeftDisplay;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated; each time the view is recreated new adapters are built,
        // so the lists start over.
        initData();
    }

    private void initData() {
        // Twelve entries: the same four labels repeated three times in the same order.
        List<String> dataList = new ArrayList<>();
        dataList.add("家具");
        dataList.add("3C数码");
        dataList.add("通用家电");
        dataList.add("运动户外");
        dataList.add("家具");
        dataList.add("3C数码");
        dataList.add("通用家电");
        dataList.add("运动户外");
        dataList.add("家具");
        dataList.add("3C数码");
        dataList.add("通用家电");
        dataList.add("运动户外");
        TaoBaoCategoryLeftAdapter taoBaoCategoryLeftAdapter = new TaoBaoCategoryLeftAdapter(dataList);
        rvLeftDisplay.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvLeftDisplay.setAdapter(taoBaoCategoryLeftAdapter);

        List<String> groupList = new ArrayList<>();
        groupList.add("卫浴");
        groupList.add("厨具");
        // Unlike the left adapter, the group adapter also receives the activity.
        TaoBaoCategoryLeftGroupAdapter taoBaoCategoryLeftGroupAdapter = new TaoBaoCategoryLeftGroupAdapter(groupList,getActivity());
        rvGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvGroup.setAdapter(taoBaoCategoryLeftGroupAdapter);


    }
}
