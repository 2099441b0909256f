/*
 * Runs the phone top-up screen. One request loads the recharge config: limits, carousel entries,
 * an HTML block and preset amounts. These fill the banner, the web view and a three-column grid,
 * and that async callback also sets mChargePhoneList, adapter and the click handlers that the
 * field and button listeners later rely on. Picking a preset writes its value into the amount
 * field, and focusing the field unmarks the preset. Next clamps the amount to the limits, checks
 * both fields, raises values below 1 to 1, creates the charge, fetches its order detail and then
 * opens payment.
 */
package com.lorvivan.mall.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher;
import com.lorvivan.mall.adapter.ChargePhoneAdapter;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.ChargePhone;
import com.lorvivan.mall.entity.ChargePhoneList;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.view.HintEdittext;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_charge_phone_v2)
public class ChargePhoneActivityV2 extends BusinessBaseActivity {

    @ViewInject(R.id.mobile)
    private HintEdittext mobile;
    @ViewInject(R.id.amount)
    private HintEdittext edAmount;
    @ViewInject(R.id.next)
    private Button next;
    @ViewInject(R.id.recyclerView)
    private RecyclerView recyclerView;
    @ViewInject(R.id.home_slide)
    private Banner mSlideshow;
    @ViewInject(R.id.mWebview)
    private WebView mWebview;
    /**
     * The amount last written by a grid click or by Next; on Next it holds the field text with
     * commas removed.
     */
    private String money = "";
    /**
     * Built in the same carousel order as the banner images, so a banner click position indexes
     * straight into this list.
     */
    List<Adver> adverList = new ArrayList<>();
    private ChargePhoneList mChargePhoneList;
    /**
     * Index of the preset marked as chosen; -1 means none has been picked yet, which the focus
     * listener checks before touching the list.
     */
    private int selectPosition = -1;
    /**
     * Set from the order detail response just before it is handed to payment.
     */
    OrderV2 orderV2;
    private DecimalInputTextWatcher decimalInputTextWatcher;
    private ChargePhoneAdapter adapter;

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

        decimalInputTextWatcher = new DecimalInputTextWatcher(edAmount, 6, 2);
        decimalInputTextWatcher.setOnExceedListener(new DecimalInputTextWatcher.OnExceedListener() {
            @Override
            public void onExceed() {

            }
        });
        edAmount.addTextChangedListener(decimalInputTextWatcher);
        edAmount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    // Before the config request succeeds, adapter and mChargePhoneList are null,
                    // so focusing the field does nothing. Afterwards it unmarks the last picked
                    // preset, so a typed amount and a marked preset are not shown together.
                    if (adapter != null && mChargePhoneList != null && selectPosition >= 0) {
                        mChargePhoneList.getItems().get(selectPosition).setShoose(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        RequestUtils.getPhoneRechargeInfo(new HttpCallBack<ChargePhoneList>() {
            @Override
            public void success(ChargePhoneList result, String msg) {
                mChargePhoneList = result;
                if (mChargePhoneList != null) {
                    // MessageFormat fills the resource's first two placeholders with the minimum
                    // and maximum from the response.
                    edAmount.setHint(MessageFormat.format(mContext.getString(R.string.phone_min_recharge_amount_hint),
                            mChargePhoneList.getMin(), mChargePhoneList.getMax()));
                }
                // Each Adver copies the jump data of the carousel entry at the same index as its
                // banner image.
                for (int x = 0; x < result.getCarousel().size(); x++) {
                    adverList.add(new Adver(result.getCarousel().get(x).getJumpType(), result.getCarousel().get(x).getJumpValue(), result.getCarousel().get(x).getUrl(), result.getCarousel().get(x).getH5url(), result.getCarousel().get(x).getProductItemID()));
                }
                ArrayList<String> images = new ArrayList<>();
                for (ChargePhoneList.CarouselBean image : result.getCarousel()) {
                    images.add(image.getImage());
                }
                // The loader, images and delay are all set before start() so the first slide uses
                // them.
                mSlideshow.setDelayTime(3000);
                mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
                mSlideshow.setImages(images);
                mSlideshow.start();
                mSlideshow.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        Adver adver = adverList.get(position);
                        NavigationHelper.getInstance().adverJump(adver);
                    }
                });
                initWebView(result.getHtml() + "");
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
                // The adapter is given result's item list, and the click handler below marks
                // entries in that same list before calling notifyDataSetChanged to redraw.
                adapter = new ChargePhoneAdapter(mContext, result.getItems());
                recyclerView.setAdapter(adapter);
                recyclerView.setHasFixedSize(true);
                recyclerView.setNestedScrollingEnabled(false);
                adapter.setOnItemClickListener(new ChargePhoneAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Clears every mark and then marks only the clicked entry, so at most one
                        // preset shows as chosen. For example, clicking position 2 with value "10"
                        // puts "10" in the amount field and sets selectPosition to 2.
                        for (int x = 0; x < result.getItems().size(); x++) {
                            result.getItems().get(x).setShoose(false);
                        }
                        result.getItems().get(position).setShoose(true);
                        money = result.getItems().get(position).getValue();
                        edAmount.setText(money);
                        adapter.notifyDataSetChanged();
                        selectPosition = position;
                        // Dropping focus lets a later tap on the field fire the focus listener,
                        // which unmarks this preset.
                        edAmount.clearFocus();
                    }
                });
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clamping runs only when both limits are known. With min "1" and max "100", an
                // entry of "1,250" reads as 1250, which is above 100, so the field becomes "100".
                // A value that fails to parse is left as it is by the empty catch.
                if (mChargePhoneList != null && !TextUtil.isEmpty(mChargePhoneList.getMax())
                        && !TextUtil.isEmpty(mChargePhoneList.getMin())) {
                    try {
                        if (Double.valueOf(edAmount.getText().toString().replaceAll(",", ""))
                                > Double.valueOf(mChargePhoneList.getMax())) {
                            edAmount.setText(mChargePhoneList.getMax());
                        } else if (Double.valueOf(edAmount.getText().toString().replaceAll(",", ""))
                                < Double.valueOf(mChargePhoneList.getMin())) {
                            edAmount.setText(mChargePhoneList.getMin());
                        }
                    } catch (Exception e) {

                    }
                }

                // The mobile number is checked before the amount, so only the first missing field
                // is reported.
                if (TextUtil.isEmpty(mobile.getText().toString())) {
                    showToast(getString(R.string.mobile_number));
                    return;
                }
                // 请选择充值金额
                if (TextUtil.isEmpty(edAmount.getText().toString())) {
                    showToast(getString(R.string.select_amount));
                    return;
                }
                // For example, "0.5" reads as below 1, so both money and the field become "1".
                money = edAmount.getText().toString().replaceAll(",", "");
                if (Double.valueOf(money) < 1) {
                    money = "1";
                    edAmount.setText(money);
                }
                // A two-step flow: the create call returns only an id, which queryOrderDetail
                // turns into the full order that startPayments needs, tagged with the
                // "ChargePhone" source.
                RequestUtils.ChargePhoneCreateNew(money, mobile.getText().toString(), new HttpCallBack<ChargePhone>() {

                    @Override
                    public void success(ChargePhone info, String msg) {

                        RequestUtils.queryOrderDetail(info.getId(), new HttpCallBack<OrderV2>() {
                            @Override
                            public void success(OrderV2 result, String msg) {
                                orderV2 = result;
                                NavigationHelper.getInstance().startPayments(orderV2, "ChargePhone");
                            }

                            @Override
                            public boolean failure(int code, String msg) {
                                // A failed detail fetch shows a fixed message and then passes to
                                // the base handling.
                                AppUtil.showToast(R.string.order_empty);
                                return super.failure(code, msg);
                            }
                        });

                    }

                    @Override
                    public boolean failure(int code, String msg) {
                        // A failed creation shows the server's message and then passes to the base
                        // handling.
                        AppUtil.showToast(msg);
                        return super.failure(code, msg);
                    }
                });
            }
        });
    }


    /**
     * Loads only non-empty HTML; otherwise the web view keeps whatever it had.
     */
    private void initWebView(String html) {
        if (!TextUtil.isEmpty(html)) {
            WebSettings webSettings = mWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setDomStorageEnabled(true);

            // Keep inline images within the view width
            html = html.replace("<img", "<img style=\"max-width:100%;height:auto\"");
            // With a null base URL the content loads as about:blank, so relative links and images
            // in the HTML have no host to resolve against.
            mWebview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
    }
}
