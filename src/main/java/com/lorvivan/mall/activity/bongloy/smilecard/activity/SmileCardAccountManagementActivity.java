/*
 * Shows the total available amount across the user's filtered cards, a ring chart of their
 * balances and a list of the cards. The card list is fetched again on every onResume, and setData
 * rebuilds the total, chart and list from it each time. Each card gets a color by its position,
 * fixed for the first six and random after that. The chart animates only on the first successful
 * load.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.FilterCardUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardAccountManagementAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.base.BongloySmileCardBaseListenerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.ColorUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.view.AnnularChartView;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_account_management)
public class SmileCardAccountManagementActivity extends BongloySmileCardBaseListenerActivity {
    @ViewInject(R.id.tv_smile_card_all_balances_amount)
    private TextView tvAllBalances;
    @ViewInject(R.id.annularChartView)
    private AnnularChartView annularChartView;
    @ViewInject(R.id.rv_card_balances)
    private RecyclerView rvCardList;
    /**
     * True until the chart has been drawn once; later reloads draw without animation.
     */
    private boolean doAnimator = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_home_account_manager));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume rather than onCreate refreshes the figures whenever the screen
        // comes back to the front.
        requestData();
    }

    @Override
    public void requestData() {
        RequestUtils.bongloySmileCardQueryCardListInfo(new HttpCallBack<List<SmileCardListBean>>(){

            @Override
            public void success(List<SmileCardListBean> smileCardListBeans, String s) {
                setData(smileCardListBeans);
            }

            @Override
            public void failure(String s, String s1) {
                showToast(s1);
            }
        });
    }

    private void setData(List<SmileCardListBean> smileCardListBeans) {
        // Filtering happens before the empty check; a null or empty result shows "$ 0.00" and
        // leaves the chart and list as they were.
        smileCardListBeans = FilterCardUtil.INSTANCE.filterCard(smileCardListBeans);
        if(smileCardListBeans == null || smileCardListBeans.size() == 0){
            tvAllBalances.setText("$ 0.00");
            return;
        }
        int[] colors = new int[smileCardListBeans.size()];
        float[] vals = new float[smileCardListBeans.size()];
        // The total's prefix comes only from the first card's product: "0004" gives "KHR ",
        // anything else "$ ".
        String prdtNo = smileCardListBeans.get(0).getPrdtNo();
        String money = "$ ";
        if("0003".equals(prdtNo)){
            money = "$ ";
        }else if("0004".equals(prdtNo)){
            money = "KHR ";
        }
        double allBalances = 0;
        for(int i = 0; i < smileCardListBeans.size(); i++){
            SmileCardListBean smileCardListBean = smileCardListBeans.get(i);
            // Each card is parsed on its own. If currAvailAt is not a number, the card adds
            // nothing to the total and keeps color 0 and value 0 in the arrays. If only currBalAt
            // fails, the card is counted and colored but its chart value stays 0.
            try {
                // The total sums available amounts, while the chart values further down use
                // currBalAt, a different field.
                allBalances += Double.valueOf(smileCardListBean.getCurrAvailAt());
                switch (i) {
                    case 0:
                        smileCardListBean.setColor(Color.parseColor("#DF3131"));
                        colors[i] = Color.parseColor("#DF3131");
                        break;
                    case 1:
                        smileCardListBean.setColor(Color.parseColor("#004788"));
                        colors[i] = Color.parseColor("#004788");
                        break;
                    case 2:
                        smileCardListBean.setColor(Color.parseColor("#008088"));
                        colors[i] = Color.parseColor("#008088");
                        break;
                    case 3:
                        smileCardListBean.setColor(Color.parseColor("#FCD537"));
                        colors[i] = Color.parseColor("#FCD537");
                        break;
                    case 4:
                        smileCardListBean.setColor(Color.parseColor("#03BBD4"));
                        colors[i] = Color.parseColor("#03BBD4");
                        break;
                    case 5:
                        smileCardListBean.setColor(Color.parseColor("#9B58B4"));
                        colors[i] = Color.parseColor("#9B58B4");
                        break;
                    // Cards past the sixth get a random color from ColorUtil, so their colors can
                    // change on every reload.
                    default:
                        colors[i] = Color.parseColor(ColorUtil.getRanDomColor());
                        smileCardListBean.setColor(colors[i]);
                        break;
                }
                vals[i] = Float.parseFloat(smileCardListBean.getCurrBalAt());
            }catch (Exception e){

            }
        }
        tvAllBalances.setText(money + StringUtil.numFormat2(allBalances));



        annularChartView.setVisibility(View.VISIBLE);
        annularChartView.setColors(colors);
        annularChartView.setData(vals, doAnimator);
        // Cleared after the first draw so that later onResume reloads do not replay the chart
        // animation.
        this.doAnimator = false;

        // A new adapter is built on every load over the filtered beans, which now carry the colors
        // set above.
        SmileCardAccountManagementAdapter adapter = new SmileCardAccountManagementAdapter(smileCardListBeans, this);
        rvCardList.setLayoutManager(new LinearLayoutManager(SmileCardAccountManagementActivity.this));
        rvCardList.setAdapter(adapter);
    }

}
