/*
 * Shows a two-pane category browser for the channel passed in the "buy_channel" extra, and fetches
 * the category tree once on creation. The response's "list" array is parsed into TaoBao or Alibaba
 * category entities depending on the channel; any other channel value leaves both panes empty. The
 * left pane lists top-level categories, and picking one rebuilds the right pane from that entry's
 * sub-categories. The first entry's sub-categories are shown without a tap, and tapping a
 * sub-category opens the detail screen for the same channel. initData must run before requestDate
 * because the request and every adapter read the channel field.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoCategoryLeftAdapter;
import com.lorvivan.mall.activity.overseaTaobao.adapter.HaiTaoCategoryRightAdapter;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.AlibabaCategoryEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.TaoBaoCategoryEntity;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.GsonUtil;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_taobao_category)
public class HaiTaoCategoryActivity extends BusinessBaseActivity {

    /**
     * Replaced by the intent extra in initData, so it is null when the extra is absent. The
     * comparisons call equals on the literal, so a null channel matches neither branch instead of
     * throwing.
     */
    private String channel = "";

    @ViewInject(R.id.cate_left_display)
    private RecyclerView rvLeftDisplay;

    @ViewInject(R.id.rv_product_group)
    private RecyclerView rvGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        requestDate();
    }

    private void requestDate() {
        RequestUtils.haitaoGetCategoryList(channel, new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(s);
                    if ("TAOBAO".equals(channel)) {
                        // optString returns the nested array as text, and GsonUtil turns it into
                        // entities; for example, three top-level categories give three left rows.
                        List<TaoBaoCategoryEntity> taoBaoCategoryEntityList = GsonUtil.fromJsonToList(jsonObject.optString("list"), TaoBaoCategoryEntity.class);
                        bindTaoBaoData(taoBaoCategoryEntityList);
                    } else if ("ALIBABA".equals(channel)) {
                        List<AlibabaCategoryEntity> alibabaCategoryList = GsonUtil.fromJsonToList(jsonObject.optString("list"), AlibabaCategoryEntity.class);
                        bindAlibabaData(alibabaCategoryList);
                    }
                } catch (JSONException e) {
                    // A malformed response body is reported to the user instead of being bound.
                    showToast(e.getMessage());
                }
            }

            @Override
            public void failure(String s, String msg) {
                showToast(msg);
            }
        });
    }


    @Event(R.id.img_back)
    private void backClick(View view) {
        finish();
    }

    /**
     * Shared by every right-hand adapter this screen creates. The index argument is ignored, and
     * only the id and name are passed on with the channel.
     */
    HaiTaoCategoryRightAdapter.OnItemCLick itemCLick = (id, index, name) -> NavigationHelper.getInstance().startHaiTaoCategoryDetailActivity(channel, id, name);

    private void bindTaoBaoData(List<TaoBaoCategoryEntity> taoBaoCategoryEntities) {
        // The listener captures the parsed list, so position indexes the same list the left
        // adapter shows. Each change builds a fresh right adapter and layout manager instead of
        // updating the old one.
        HaiTaoCategoryLeftAdapter haiTaoCategoryLeftAdapter = new HaiTaoCategoryLeftAdapter(channel, new HaiTaoCategoryLeftAdapter.ItemCheckChangeListener() {
            @Override
            public void onChange(int position) {
                HaiTaoCategoryRightAdapter haiTaoCategoryRightAdapter = new HaiTaoCategoryRightAdapter(channel);
                haiTaoCategoryRightAdapter.setOnItemCLick(itemCLick);
                haiTaoCategoryRightAdapter.setTaoBaoCategoryEntities(taoBaoCategoryEntities.get(position).getCategoryList());
                rvGroup.setLayoutManager(new LinearLayoutManager(mActivity));
                rvGroup.setAdapter(haiTaoCategoryRightAdapter);
            }
        });
        haiTaoCategoryLeftAdapter.setTaoBaoCategoryEntities(taoBaoCategoryEntities);
        rvLeftDisplay.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLeftDisplay.setAdapter(haiTaoCategoryLeftAdapter);

        // With no top-level categories the left pane is set up empty and the right pane is left as
        // it was. Without this check, get(0) would throw IndexOutOfBoundsException.
        if (taoBaoCategoryEntities.isEmpty()) {
            return;
        }
        // Preselects the first category, so its sub-categories appear as soon as the data arrives.
        HaiTaoCategoryRightAdapter haiTaoCategoryRightAdapter = new HaiTaoCategoryRightAdapter(channel);
        haiTaoCategoryRightAdapter.setOnItemCLick(itemCLick);
        haiTaoCategoryRightAdapter.setTaoBaoCategoryEntities(taoBaoCategoryEntities.get(0).getCategoryList());
        rvGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        rvGroup.setAdapter(haiTaoCategoryRightAdapter);


    }

    /**
     * Same flow as bindTaoBaoData for Alibaba entities; only the setters called on the two
     * adapters differ.
     */
    private void bindAlibabaData(List<AlibabaCategoryEntity> alibabaCategoryEntities) {
        HaiTaoCategoryLeftAdapter haiTaoCategoryLeftAdapter = new HaiTaoCategoryLeftAdapter(channel, new HaiTaoCategoryLeftAdapter.ItemCheckChangeListener() {

            @Override
            public void onChange(int position) {
                HaiTaoCategoryRightAdapter haiTaoCategoryRightAdapter = new HaiTaoCategoryRightAdapter(channel);
                haiTaoCategoryRightAdapter.setOnItemCLick(itemCLick);
                haiTaoCategoryRightAdapter.setAlibabaCategoryEntities(alibabaCategoryEntities.get(position).getCategoryList());
                rvGroup.setLayoutManager(new LinearLayoutManager(mActivity));
                rvGroup.setAdapter(haiTaoCategoryRightAdapter);
            }
        });
        haiTaoCategoryLeftAdapter.setAlibabaCategoryEntities(alibabaCategoryEntities);
        rvLeftDisplay.setLayoutManager(new LinearLayoutManager(mActivity));
        rvLeftDisplay.setAdapter(haiTaoCategoryLeftAdapter);

        if (alibabaCategoryEntities.isEmpty()) {
            return;
        }
        HaiTaoCategoryRightAdapter haiTaoCategoryRightAdapter = new HaiTaoCategoryRightAdapter(channel);
        haiTaoCategoryRightAdapter.setOnItemCLick(itemCLick);
        haiTaoCategoryRightAdapter.setAlibabaCategoryEntities(alibabaCategoryEntities.get(0).getCategoryList());
        rvGroup.setLayoutManager(new LinearLayoutManager(mActivity));
        rvGroup.setAdapter(haiTaoCategoryRightAdapter);
    }

    @Override
    public void initData() {
        channel = getIntent().getStringExtra("buy_channel");
    }
}
