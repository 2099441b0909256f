/*
 * Shows an order receipt card and a paged grid of targets for sharing a picture of that card.
 * initView builds the target list, putting a save-to-gallery entry first while isSaveImg is true.
 * It slices that list into pages of four for the ViewPager and adds one indicator dot per page.
 * requestData fills the card from the order detail looked up by the bongloyOrderId intent extra. A
 * tap renders the card to a bitmap and either saves it and closes, or saves it and hands its URI
 * to the chosen app through the share provider; pausing, the close button and an event_share event
 * all end the activity with a fade.
 */
package com.lorvivan.mall.activity.bongloy.v1;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.CallbackManager;
import com.lorvivan.mall.R;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.bongloy.BongloyOrderBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.component.shareprovider.MyShareActionProvider;
import com.lorvivan.mall.component.shareprovider.ResolveInfoModel;
import com.lorvivan.mall.component.shareprovider.ShareProviderTagPagerAdapter;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.UploadProgressView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_bongloy_share)
public class BongloyShareActivity extends BusinessBaseActivity {

    /**
     * Created in onCreate before initView, which reads the provider's app list and later launches
     * the chosen target through it.
     */
    protected MyShareActionProvider mShareActionProvider;
    /**
     * Made non-cancelable in initView; in this class only onPause uses it, dismissing it if it is
     * showing.
     */
    private UploadProgressView mProcessDialog;
    private CallbackManager callbackManager;
    @ViewInject(R.id.tv_card_name)
    private TextView tvCardName;
    @ViewInject(R.id.tv_order_card_no)
    private TextView tvOrderCardNo;
    @ViewInject(R.id.tv_order_no)
    private TextView tvOrderNo;
    @ViewInject(R.id.tv_order_time)
    private TextView tvOrderTime;
    @ViewInject(R.id.tv_order_pay_type)
    private TextView tvOrderPayType;
    @ViewInject(R.id.tv_order_amount)
    private TextView tvOrderAmount;
    @ViewInject(R.id.tv_order_fee)
    private TextView tvOrderFee;
    @ViewInject(R.id.tv_order_total_amount)
    private TextView tvOrderTotalAmount;
    /**
     * Set from the intent in initView and passed to the order detail request, so initView has to
     * run before requestData, as onCreate does.
     */
    private String bongloyOrderId;
    @ViewInject(R.id.share_content)
    private CardView shareContent;
    @ViewInject(R.id.tagPager)
    private ViewPager viewPager;
    @ViewInject(R.id.ll_window)
    private LinearLayout llWindow;

    @ViewInject(R.id.guideGroup)
    private LinearLayout guideGroup;

    /**
     * While true, a placeholder entry at index 0 of the target list stands for saving to the
     * gallery, so grid cell (0,0) means save rather than share.
     */
    private boolean isSaveImg = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mShareActionProvider = new MyShareActionProvider(mContext);
        initView();
        requestData();

    }

    @Override
    public void initView() {
        bongloyOrderId = getIntent().getStringExtra("bongloyOrderId");

        mProcessDialog = new UploadProgressView(mContext);
        mProcessDialog.setCancelable(false);
        callbackManager = CallbackManager.Factory.create();
        // An image send intent is given to the provider before its app list is read below.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        mShareActionProvider.setShareIntent(shareIntent);
        final List<View> guideViewList = new ArrayList<>();
        final List<List<ResolveInfoModel>> dataList = new ArrayList<>();
        List<ResolveInfoModel> resolveInfoList = new ArrayList<>();
        if (isSaveImg) {
            ResolveInfoModel resolveInfoModel = new ResolveInfoModel(null, -1);
            resolveInfoList.add(resolveInfoModel);
        }

        resolveInfoList.addAll(mShareActionProvider.getResolveInfoList());

        //分享到应用不足需要将分页栏隐藏，并设置页面高度
        if (resolveInfoList.size() == 0) {
            // Only reachable when isSaveImg is false, since the placeholder otherwise keeps the
            // list non-empty; returning here leaves the pager without an adapter or dots.
            AppUtil.showToast("没有可分享的应用");
            return;
        } else {
            // Four is the page size used throughout, so this case is a single page.
            if (resolveInfoList.size() <= 4) {
                llWindow.getLayoutParams().height = AppUtil.dp2px(145);
                guideGroup.setVisibility(View.GONE);
            }
        }

        // Ceiling division by the page size: 9 targets give 9 / 4 = 2 with remainder 1, so 3
        // pages.
        int pagerCount = resolveInfoList.size() / 4;
        if (resolveInfoList.size() % 4 > 0) {
            pagerCount += 1;
        }

        guideViewList.clear();
        for (int i = 0; i < pagerCount; i++) {
            View guideView = new View(mContext);
            guideView.setBackgroundResource(R.drawable.selector_share_btn);
            // The dot of the current page is the one left disabled and all others enabled; page 0
            // starts as current, matching the rule in onPageSelected.
            guideView.setEnabled(true && i != 0);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(mContext.getResources().getDimensionPixelSize(R.dimen.guide_view_width), mContext.getResources().getDimensionPixelSize(R.dimen.guide_view_height));
            layoutParams.setMargins(10, 0, 0, 0);

            guideGroup.addView(guideView, layoutParams);
            guideViewList.add(guideView);
            // The end index is clamped to the list size, so with 9 targets page 2 gets only index
            // 8; the slice is copied into a new list so each page owns its entries rather than a
            // view of resolveInfoList.
            List<ResolveInfoModel> subList = resolveInfoList.subList(i * 4, (i + 1) * 4 > resolveInfoList
                    .size() ? resolveInfoList
                    .size() : (i + 1) * 4);
            dataList.add(new ArrayList<>(subList));
        }

        //设置适配器
        ShareProviderTagPagerAdapter adapter = new ShareProviderTagPagerAdapter(mContext);
        adapter.setSaveImg(isSaveImg);
        adapter.setDataList(dataList);
        // Must match the four per page used when slicing and in the index formula of the click
        // handler.
        adapter.setSPAN_COUNT(4);
        viewPager.setAdapter(adapter);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //引导页小点
                for (int i = 0; i < guideViewList.size(); i++) {
                    View view = guideViewList.get(i);
                    view.setEnabled(true && i != position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //页面点击事件
        adapter.setOnItemClickListener(new ShareProviderTagPagerAdapter.OnItemClickListener() {
            @Override
            public void onItem(int positionY, int positionX) {
                shareContent.setDrawingCacheEnabled(true);
                shareContent.buildDrawingCache();
                // Copies the card's drawing cache at its current width and height, so the picture
                // is the receipt as laid out on screen; the cache is released right after the
                // copy.
                final Bitmap bitmap = Bitmap.createBitmap(shareContent.getDrawingCache(), 0, 0, shareContent.getWidth(), shareContent.getHeight());
                shareContent.destroyDrawingCache();
                //保存图片至本地
                if (isSaveImg && (positionY == 0 && positionX == 0)) {
                    MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null);
                    TipsToast.makeToast(getApplication().getBaseContext(), R.drawable.share_success, getString(R.string.share_local_copy), Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    //分享图片
                    Intent innerIntent = new Intent(Intent.ACTION_SEND);
                    // The image is written to the gallery so the target app receives a content URI
                    // rather than the bitmap itself.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, null, null));
                    innerIntent.setType("image/*");
                    innerIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    mShareActionProvider.setShareIntent(innerIntent);
                    // Maps the tapped cell back into the flat list: page 1, column 2 gives 1 * 4 +
                    // 2 = 6; the placeholder sits at index 0 of this same list, so indices line up
                    // with the adapter pages.
                    mShareActionProvider.startActivity(resolveInfoList.get(positionY * 4 + positionX).getItemId());
                }
            }

        });
    }

    @Override
    public void requestData() {
        // Fills the receipt card when the detail arrives; each of the three amounts goes through
        // StringUtil.getDFString and gets a USD suffix.
        RequestUtils.bongloyOrderDetail(bongloyOrderId, new HttpCallBack<BongloyOrderBean>() {
            @Override
            public void success(BongloyOrderBean result, String msg) {
                tvOrderNo.setText(result.getExtendId());
                tvOrderTime.setText(result.getCreateTime());
                tvOrderPayType.setText(result.getPayOrderPayType());
                tvOrderCardNo.setText(result.getCardAccount());
                tvCardName.setText(result.getCardName());
                tvOrderAmount.setText(StringUtil.getDFString(result.getTopupAmount()) + " USD");
                tvOrderFee.setText(StringUtil.getDFString(result.getFeeAmount()) + " USD");
                tvOrderTotalAmount.setText(StringUtil.getDFString(result.getAmount()) + " USD");
            }
        });
    }

    @Event(R.id.share_close)
    private void shareClose(View view) {
        finish();
    }

    @Override
    protected void onPause() {
        // Any pause, including the one when a share target app opens, dismisses the progress view
        // and closes this screen.
        super.onPause();
        if (mProcessDialog != null && mProcessDialog.isShowing()) {
            mProcessDialog.dismiss();
        }
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit path goes through here, so each one gets the fade transition.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            // Other event types are ignored.
            case "event_share":
                this.finish();
                break;
        }
    }
}
