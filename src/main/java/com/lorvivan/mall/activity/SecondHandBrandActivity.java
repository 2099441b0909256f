/*
 * Shows second-hand goods as a vertical list of brands beside a three-column grid of the selected
 * brand's products, and opens the product list screen for a tapped product. init wires the back
 * and search buttons, then requests the catalog; both lists are built only inside the request's
 * success callback. The brand list and the selected-brand index are fields shared by all click
 * handlers, so product taps always resolve against the brand currently selected. A product tap
 * logs an analytics event, marks that one product as chosen across every brand, and starts
 * SecondHandListActivity.
 */
package com.lorvivan.mall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.BrandAdapter;
import com.lorvivan.mall.adapter.BrandListAdapter;
import com.lorvivan.mall.adapter.SortingAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.customevent.EventUtils;
import com.lorvivan.mall.entity.CatalogProductListBean;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_second_hand_brand)
public class SecondHandBrandActivity extends BusinessBaseActivity {

    @ViewInject(R.id.left_btn)
    private ImageView left_btn;//返回
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.recyclerView_list)
    private RecyclerView recyclerView_list;
    @ViewInject(R.id.home_search)
    private RelativeLayout home_search;

    /**
     * Index into arrayList of the selected brand. It starts at 0 to agree with the first brand
     * being marked chosen on load. Product handlers read this field instead of capturing a
     * position, so they follow later brand taps.
     */
    private int BrandAdapterNum=0;

    /**
     * Empty until the catalog request succeeds, then replaced by the returned list itself, so the
     * choose flags set below live on the server beans.
     */
    List<CatalogProductListBean.ListBean> arrayList=new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, where the layout and injected views are expected to be ready.
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        left_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        /**
         * 搜索
         */
        home_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Search opens SearchActivity with intentType 10, an empty TypeName and the
                // HotSearch marker as extras.
                Intent intent = new Intent(mActivity, SearchActivity.class);
                intent.putExtra("intentType",10);
                intent.putExtra("TypeName","");
                intent.putExtra("HotSearch","HotSearch");
                mActivity.startActivity(intent);
            }
        });

        // The request is asynchronous and has no failure override, so on failure neither list is
        // ever given an adapter.
        RequestUtils.catalogProductList(new HttpCallBack<List<CatalogProductListBean.ListBean>>() {
            @Override
            public void success(List<CatalogProductListBean.ListBean> arrayList_1, String msg) {
                // A null or empty result leaves both lists empty; the check also guards the get(0)
                // on the next line.
                if(arrayList_1!=null && !arrayList_1.isEmpty()){
                    arrayList=arrayList_1;
                    // The first brand starts selected, matching BrandAdapterNum = 0 and the
                    // initial grid built below.
                    arrayList.get(0).setChoose(true);

                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                    BrandAdapter brandAdapter = new BrandAdapter(mContext, arrayList);
                    recyclerView.setAdapter(brandAdapter);
                    // A brand tap clears choose on every brand, marks the tapped one and stores
                    // its index. For example, tapping the third brand sets BrandAdapterNum to 2
                    // and rebuilds the grid from arrayList.get(2).getProduct().
                    brandAdapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            for(int i=0;i<arrayList.size();i++){
                                arrayList.get(i).setChoose(false);
                            }
                            arrayList.get(position).setChoose(true);
                            BrandAdapterNum=position;
                            brandAdapter.notifyDataSetChanged();


                            // A new layout manager and adapter are created on each brand tap, so
                            // the product click listener must be attached again to the new
                            // adapter.
                            recyclerView_list.setLayoutManager(new GridLayoutManager(mContext,3));
                            BrandListAdapter brandListAdapter = new BrandListAdapter(mContext, arrayList.get(position).getProduct());
                            recyclerView_list.setAdapter(brandListAdapter);
                            brandListAdapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position_1) {
                                    //防止多次点击
                                    if (StringUtil.isFastDoubleClick()) {
                                        return;
                                    }

                                    //数据统计
                                    Map<String, String> dataHashMap = new HashMap<>();
                                    // Event parameters: name is the product name, param1 the
                                    // product id, param2 is always empty.
                                    dataHashMap.put("name", arrayList.get(BrandAdapterNum).getProduct().get(position_1).getName());
                                    dataHashMap.put("param1", arrayList.get(BrandAdapterNum).getProduct().get(position_1).getProductid());
                                    dataHashMap.put("param2", "");
                                    // Event name is "二手分类-" + brand name + "-" + product name +
                                    // "-" + StringUtil.getSubstringAfter(product id).
                                    EventUtils.logEvent(mContext, "二手分类-" + arrayList.get(BrandAdapterNum).getName() +"-"+ arrayList.get(BrandAdapterNum).getProduct().get(position_1).getName() + "-" + StringUtil.getSubstringAfter(arrayList.get(BrandAdapterNum).getProduct().get(position_1).getProductid()), dataHashMap);

                                    // Clears choose on products of every brand, not just the
                                    // current one, so at most one product is marked. getProduct()
                                    // is dereferenced for each brand, so every brand needs a
                                    // non-null product list.
                                    for (int i = 0; i < arrayList.size(); i++) {
                                        for (int j = 0; j < arrayList.get(i).getProduct().size(); j++) {
                                            arrayList.get(i).getProduct().get(j).setChoose(false);
                                        }
                                    }
                                    arrayList.get(BrandAdapterNum).getProduct().get(position_1).setChoose(true);
                                    brandListAdapter.notifyDataSetChanged();

                                    // SecondHandListActivity receives the product id as
                                    // coreProductId, the product name as title, type 10 and an
                                    // empty TypeName.
                                    Intent intent = new Intent(mContext, SecondHandListActivity.class);
                                    intent.putExtra("coreProductId", arrayList.get(BrandAdapterNum).getProduct().get(position_1).getProductid());
                                    intent.putExtra("TypeName", "");
                                    intent.putExtra("title", arrayList.get(BrandAdapterNum).getProduct().get(position_1).getName());
                                    intent.putExtra("type",10);
                                    startActivity(intent);
                                }
                            });
                        }
                    });

                    // Initial grid for the brand at BrandAdapterNum, which is 0 here, so products
                    // show before any brand is tapped.
                    recyclerView_list.setLayoutManager(new GridLayoutManager(mContext,3));
                    BrandListAdapter brandListAdapter = new BrandListAdapter(mContext, arrayList.get(BrandAdapterNum).getProduct());
                    recyclerView_list.setAdapter(brandListAdapter);
                    // Same logic as the product handler inside the brand listener; a change to one
                    // must be repeated in the other.
                    brandListAdapter.setOnItemClickListener(new SortingAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //防止多次点击
                            if (StringUtil.isFastDoubleClick()) {
                                return;
                            }

                            //数据统计
                            Map<String, String> dataHashMap = new HashMap<>();
                            dataHashMap.put("name", arrayList.get(BrandAdapterNum).getProduct().get(position).getName());
                            dataHashMap.put("param1", arrayList.get(BrandAdapterNum).getProduct().get(position).getProductid());
                            dataHashMap.put("param2", "");
                            EventUtils.logEvent(mContext, "二手分类-" + arrayList.get(BrandAdapterNum).getName() +"-"+ arrayList.get(BrandAdapterNum).getProduct().get(position).getName() + "-" + StringUtil.getSubstringAfter(arrayList.get(BrandAdapterNum).getProduct().get(position).getProductid()), dataHashMap);

                            for (int i = 0; i < arrayList.size(); i++) {
                                for (int j = 0; j < arrayList.get(i).getProduct().size(); j++) {
                                    arrayList.get(i).getProduct().get(j).setChoose(false);
                                }
                            }
                            arrayList.get(BrandAdapterNum).getProduct().get(position).setChoose(true);
                            brandListAdapter.notifyDataSetChanged();

                            Intent intent = new Intent(mContext, SecondHandListActivity.class);
                            intent.putExtra("coreProductId", arrayList.get(BrandAdapterNum).getProduct().get(position).getProductid());
                            intent.putExtra("TypeName", "");
                            intent.putExtra("title", arrayList.get(BrandAdapterNum).getProduct().get(position).getName());
                            intent.putExtra("type",10);
                            startActivity(intent);
                        }
                    });
                }
            }
        });
    }

}
