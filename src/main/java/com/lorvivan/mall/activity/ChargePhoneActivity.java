/*
 * Runs the phone top-up screen. One request loads a banner carousel, an HTML description and a
 * grid of amount items; the user picks an amount and enters a number. Picking an item makes it the
 * only chosen one and stores its price and id. The next button checks both inputs, asks for
 * confirmation in a dialog, creates the top-up order, fetches its full detail and opens payment
 * with it. The fields money and productItemId carry the choice from the grid to the button
 * handler.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.adapter.ChargePhoneAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.dialog.DialogFactory;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.ChargePhone;
import com.lorvivan.mall.entity.ChargePhoneList;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_charge_phone)
public class ChargePhoneActivity extends BusinessBaseActivity {

    @ViewInject(R.id.mWebview)
    private WebView mWebview;
    @ViewInject(R.id.home_slide)
    private Banner mSlideshow;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.mobile)
    private EditText mobile;
    @ViewInject(R.id.next)
    private Button next;
    /**
     * Both stay empty until an amount is chosen, and next refuses to continue while productItemId
     * is empty.
     */
    private String money = "";
    private String productItemId = "";
    /**
     * Filled in carousel order, so a banner click at position i maps to the entry for image i.
     */
    List<Adver> adverList = new ArrayList<>();
    OrderV2 orderV2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getString(R.string.top_up_phone));
        initView();

    }



    @Override
    public void initView() {
        super.initView();

        // The next listener below is attached right away, separately from this request; until the
        // request succeeds no amount can be chosen, so next stops at the select-amount toast.
        RequestUtils.ChargePhoneList(new HttpCallBack<ChargePhoneList>() {
            @Override
            public void success(ChargePhoneList result,String msg) {
                // Turns each carousel entry into an Adver holding its jump type, jump value, url,
                // h5 url and product item id; adverJump uses it when the banner is tapped.
                for (int i =0;i<result.getCarousel().size();i++){
                    adverList.add(new Adver(result.getCarousel().get(i).getJumpType(),result.getCarousel().get(i).getJumpValue(),result.getCarousel().get(i).getUrl(),result.getCarousel().get(i).getH5url(),result.getCarousel().get(i).getProductItemID()));
                }

                ArrayList<String> list = new ArrayList<>();
                // Image urls go into a separate list in the same order, so one banner position
                // indexes both lists alike.
                for (ChargePhoneList.CarouselBean carouselBean : result.getCarousel()) {
                    list.add(carouselBean.getImage());
                }
                mSlideshow.setDelayTime(3000);
                mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                mSlideshow.setImages(list);
                mSlideshow.start();
                mSlideshow.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Adver slideShow = adverList.get(position);
                        NavigationHelper.getInstance().adverJump(slideShow);
                    }
                });
                // The string concatenation ensures initWebView never receives a null reference.
                initWebView(result.getHtml()+"");
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                ChargePhoneAdapter adapter = new ChargePhoneAdapter(mContext,result.getItems());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                // Nested scrolling is turned off on the grid so that it does not scroll separately
                // from its parent.
                recyclerView.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new ChargePhoneAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position) {
                        // Clears the flag on every item before setting the tapped one, which keeps
                        // a single selection. Tapping position 2 after position 0 leaves only item
                        // 2 marked and replaces money and productItemId with item 2's values.
                        for (int i = 0;i< result.getItems().size();i++){
                            result.getItems().get(i).setShoose(false);
                        }
                        result.getItems().get(position).setShoose(true);
                        money = result.getItems().get(position).getPrice();
                        productItemId = result.getItems().get(position).getId();
                        // A full refresh redraws every cell, so the previously chosen item loses
                        // its selected state.
                        adapter.notifyDataSetChanged();
                    }
                });

            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The number is used exactly as typed, with no trimming or format check; only an
                // empty field is rejected.
                if (TextUtil.isEmpty(mobile.getText().toString())){
                    showToast(getString(R.string.mobile_number));
                    return;
                }

                if (TextUtil.isEmpty(productItemId)){
                    showToast(getString(R.string.select_amount));
                    return;
                }
                // The dialog shows the chosen amount and the number; nothing is sent until confirm
                // runs.
                DialogFactory.dialogChargePhone(ChargePhoneActivity.this, money, mobile.getText().toString(), new DialogFactory.DialogClickLisenter() {
                    @Override
                    public void confirm() {
                        // The number is read from the field again here, at confirm time, rather
                        // than taken from the dialog call.
                        RequestUtils.ChargePhoneCreate(productItemId, mobile.getText().toString(), new HttpCallBack<ChargePhone>() {

                            @Override
                            public void success(ChargePhone result,String msg) {
                                // The created order's id is used to fetch the full OrderV2, which
                                // the payment screen receives tagged "ChargePhone".
                                RequestUtils.queryOrderDetail(result.getId(), new HttpCallBack<OrderV2>() {
                                    @Override
                                    public void success(OrderV2 result,String msg) {
                                        orderV2 = result;
                                        NavigationHelper.getInstance().startPayments(result, "ChargePhone");

                                    }

                                    @Override
                                    public boolean failure(int code, String msg) {
                                        // A failed detail lookup shows the order_empty message
                                        // even though the create call succeeded; the base failure
                                        // handling still runs after it.
                                        AppUtil.showToast(R.string.order_empty);
                                        return super.failure(code,msg);
                                    }
                                });
                            }

                            @Override
                            public boolean failure(int code, String msg) {
                                AppUtil.showToast(msg);
                                return super.failure(code,msg);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Loads the given HTML only when it is non-empty; otherwise the web view is left untouched.
     * Wide viewport is off and single-column layout is on, so the content is laid out to the
     * screen width.
     */
    private void initWebView(String content){

        if (!TextUtil.isEmpty(content)){
            WebSettings webSetting = mWebview.getSettings();
            webSetting.setJavaScriptEnabled(true);
            webSetting.setUseWideViewPort(false);
            webSetting.setDisplayZoomControls(false);
            webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSetting.setLoadWithOverviewMode(true);
            webSetting.setDomStorageEnabled(true);

            // Adds an inline style to every img tag so images scale down to the view width; "<img
            // src=a>" becomes "<img style=\"max-width:100%;height:auto\" src=a>".
            String content1 =  content.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            // With a null base URL, the string is loaded as the page content, with no page address
            // for relative links to resolve against.
            mWebview.loadDataWithBaseURL(null, content1, "text/html", "utf-8", null);

        }

    }
}
