/*
 * Home screen for a card account. It shows fixed service buttons, a grid of the same entries and a
 * bottom banner, all driven by a home configuration fetched from the server. On each resume,
 * normalCheck fetches the card list and decides whether all cards are still unactivated, and
 * getHome fetches the configuration and renders it. The entry lists and URLs it stores are shared
 * by the click handlers. Most handlers follow one order: an optional re-verification that can
 * abort, then a type check that sends unexpected types to JumpUtil, then checkClick, which can
 * block navigation. Scan-to-pay goes through checkCameraPermission, which opens the scanner and
 * hands its result to ScanPayCheckUtil.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Outline;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.client.android.model.MNScanConfig;
import com.google.zxing.client.android.other.MNCustomViewBindCallback;
import com.google.zxing.client.android.other.MNScanCallback;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.FilterCardUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.ScanPayCheckUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.SmileCardUserInfoUtil;
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.HomeAdapter;
import com.lorvivan.mall.activity.bongloy.smilecard.config.BongloyPasswordVerificationControl;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.HOMEEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.HomeShowEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardUserInfo;
import com.lorvivan.mall.activity.qrcode.BongloyCaptureActivity;
import com.lorvivan.mall.activity.qrcode.NewMNScanManager;
import com.lorvivan.mall.base.BaseApp;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.dbbean.UserDBBean;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.config.Constant;
import com.lorvivan.mall.dao.UserDao;
import com.lorvivan.mall.entity.TomtopParent;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.helper.PreferencesHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.PermissionListener;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.JumpUtil;
import com.lorvivan.mall.utils.PermissionPageManagement;
import com.lorvivan.mall.utils.URLJumpUtil;
import com.lorvivan.mall.view.ActionSheetDialog;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_smile_card_manager_home)
public class SmileCardManagerHomeActivity extends BusinessBaseActivity {
    @ViewInject(R.id.title_show)
    private TextView mTitle;

      @ViewInject(R.id.parent_line_1) private LinearLayout homeLine1;
      @ViewInject(R.id.parent_line_2) private LinearLayout homeLine2;
      @ViewInject(R.id.parent_line_3) private LinearLayout homeLine3;


      /**
       * Fixed button pairs. setHome fills each pair from the homeEntities entry at a set index:
       * account 0, card 1, apply 2, transfer 3, scan 4, remittance 5, recharge 6, exchange rate 7,
       * more services 8. Each click handler reads that same index.
       */
      @ViewInject(R.id.tv_scan_pay) private TextView tvScanPay;
      @ViewInject(R.id.iv_scan_pay) private ImageView ivScanPay;
      @ViewInject(R.id.tv_transfer_account) private TextView tvTransferAccount;
      @ViewInject(R.id.iv_transfer_account) private ImageView ivTransferAccount;
      @ViewInject(R.id.tv_application_card) private TextView tvApplicationCard;
      @ViewInject(R.id.iv_application_card) private ImageView ivApplicationCard;
      @ViewInject(R.id.tv_recharge) private TextView tvRecharge;
      @ViewInject(R.id.iv_recharge) private ImageView ivRecharge;
      @ViewInject(R.id.tv_account_manger) private TextView tvAccountManager;
      @ViewInject(R.id.iv_account_manager) private ImageView ivAccountManeger;
      @ViewInject(R.id.tv_card_manager) private TextView tvCardManager;
      @ViewInject(R.id.iv_card_manager) private ImageView ivCardManager;
      @ViewInject(R.id.tv_exchange_rate) private TextView tvExchangeRate;
      @ViewInject(R.id.iv_exchange_rate) private ImageView ivExchangeRate;
      @ViewInject(R.id.tv_more_service) private TextView tvMoreService;
      @ViewInject(R.id.iv_more_service) private ImageView ivMoreService;
      @ViewInject(R.id.tv_international_remittance) private TextView tvInternationalRemittance;
      @ViewInject(R.id.iv_international_remittance) private ImageView ivInternationalRemittance;

      /**
       * Grid of the home entries, three per row, built in getHome.
       */
      @ViewInject(R.id.rv_home) private RecyclerView rvHome;

    /**
     * Bottom banner, fed from the "HomeCatelog" part of the home response.
     */
    @ViewInject(R.id.banner) private Banner mSlideshow;
    @ViewInject(R.id.bongloy_logo) private ImageView bongloyLogo;

    /**
     * Set by checkCardStatus and true only when every listed card has status "2". While it is
     * true, checkClick sends any click to card activation instead.
     */
    private boolean jumpActivation = false;
    /**
     * The "HOME" entries from the last good getHome response, padded with hidden entries to a
     * multiple of three. It stays null until the first response arrives, which is why each handler
     * checks its size first.
     */
    private List<HOMEEntity> homeEntities;
    private List<HOMEEntity> homeBanner;
    /**
     * Both URLs are taken by setHome from slots 8 and 7. Their handlers show the under-development
     * hint while the URL is empty.
     */
    private String moreServiceUrl;
    private String exchangeRateUrl;
    /**
     * Banner image URLs. setHomeBanner refills this same list in place, and setBottomBanner uses
     * an empty list to tell a first setup apart from a refresh.
     */
    ArrayList<String> urls = new ArrayList<>();

    private CardVerifyBean cardVerifyBean;
    private ActionSheetDialog dialogAvatar;
    private HomeAdapter homeAdapter;

    /**
     * Delivered on the main thread. The two navigation events open the management screens
     * directly, without the verification or checkClick gates the buttons use. The refresh event
     * re-runs normalCheck, which posts a different event name when it finishes, so it does not
     * trigger itself again.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onUserEvent(AnyEventType anyEventType) {
        switch (anyEventType.getEventType()) {
            case "event_bongloy_smile_card_start_account_manager":
                NavigationHelper.getInstance().startSmileCardAccountManagement();

                break;
            case "event_bongloy_smlile_card_start_card_manager":
                NavigationHelper.getInstance().startSmileCardCardManagement();
                break;
            case "event_bongloy_refresh_smile_card_info":
                normalCheck();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mTitle.setText(getString(R.string.bongloy_smile_card_home_title));

        // initMethod registers an activity-result launcher. Android requires that registration to
        // happen before the activity reaches STARTED, so it has to stay in onCreate.
        initMethod();
        initView();
    }

    @Event(R.id.title_back)
    private void onBack(View view) {
        onBackPressed();
    }
    @Event(R.id.iv_customer)
    private void showCustomer(View view){
        NavigationHelper.getInstance().startBongloyCardCustomer();
    }


    @Event(R.id.iv_setting)
    private void toSetting(View view) {
        NavigationHelper.getInstance().startSmileCardManagerSetting();
    }

    @Event(R.id.tv_application_card)
    private void toOpenCard(View view) {

        // Fewer than three entries means the configuration has not loaded or is too short for slot
        // 2. The user gets a network-error toast instead of an index error.
        if (homeEntities == null || homeEntities.size() < 3) {

            showToast(getString(R.string.common_net_error));
            return;
        }
        HOMEEntity openCardEntity = homeEntities.get(2);
        // When the entry needs an authority check, checkVerification may open the verification
        // screen and return true; the click then stops here.
        if(openCardEntity.getIsNeedCheckAuthority() == 1){
            if(checkVerification(8,openCardEntity)){
                return;
            }
        }
        // A non-empty type other than "createCard" means the server has put another action in this
        // slot, so JumpUtil handles it. An empty type falls through to the default open-card flow.
        if (!TextUtils.isEmpty(openCardEntity.getType()) && !"createCard".equals(openCardEntity.getType())) {
            JumpUtil.notJumpTypeHandle("",openCardEntity.getType());
            return;
        }
        if (!checkClick(openCardEntity)) {

            return;
        }
        // Asks whether an application is already in progress. A non-empty "bongloyOrderId" resumes
        // that application. An empty id, a parse error or a failed request all start a fresh
        // application at the user-info step.
        RequestUtils.bongloySmileCardOldUserApplyGetOrderId(new HttpCallBack<String>() {
            @Override
            public void success(String s, String msg) {
                try {
                    JSONObject json = new JSONObject(s);
                    String value = json.optString("bongloyOrderId", "");
                    if (!TextUtils.isEmpty(value)) {
                        NavigationHelper.getInstance().startBongloyApplyOpenCard(value, true);
                    } else {
                        NavigationHelper.getInstance().startBongloyApplyUserInfo();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    NavigationHelper.getInstance().startBongloyApplyUserInfo();
                }

            }

            @Override
            public void failure(String s, String msg) {
                super.failure(s, msg);
                NavigationHelper.getInstance().startBongloyApplyUserInfo();
            }
        });
    }

    @Event(R.id.tv_recharge)
    private void toRecharge(View view) {

        // The recharge slot is index 6, so seven entries are needed. With five entries, for
        // example, the toast shows and nothing opens.
        if (homeEntities == null || homeEntities.size() < 7) {

            showToast(getString(R.string.common_net_error));
            return;
        }
        // Same gate order as the other fixed buttons: verification with flag 12, then the "topup"
        // type check, then checkClick.
        HOMEEntity rechargeEntity = homeEntities.get(6);
        if(rechargeEntity.getIsNeedCheckAuthority() == 1){
            if(checkVerification(12,rechargeEntity)){
                return;
            }
        }
        if (!TextUtils.isEmpty(rechargeEntity.getType()) && !"topup".equals(rechargeEntity.getType())) {
            JumpUtil.notJumpTypeHandle("",rechargeEntity.getType());
            return;
        }
        if (!checkClick(rechargeEntity)) {

            return;
        }
        NavigationHelper.getInstance().startSmileCardRecharge();
    }

    @Event(R.id.tv_scan_pay)
    private void toScanPay(View view) {

        if (homeEntities == null || homeEntities.size() < 5) {

            showToast(getString(R.string.common_net_error));
            return;
        }
        // Scan-to-pay is slot 4. After the gates it does not navigate itself;
        // checkCameraPermission asks for the camera and opens the scanner.
        HOMEEntity scanPayEntity = homeEntities.get(4);
        if(scanPayEntity.getIsNeedCheckAuthority() == 1){
            if(checkVerification(11,scanPayEntity)){
                return;
            }
        }
        if (!TextUtils.isEmpty(scanPayEntity.getType()) && !"scanToPay".equals(scanPayEntity.getType())) {

            JumpUtil.notJumpTypeHandle("",scanPayEntity.getType());
            return;
        }
        if (!checkClick(scanPayEntity)) {

            return;
        }

        checkCameraPermission();
    }

    @Event(R.id.tv_transfer_account)
    private void toRemittance(View view) {
        if (homeEntities == null || homeEntities.size() < 4) {

            showToast(getString(R.string.common_net_error));
            return;
        }
        // The transfer slot is index 3 and uses verification flag 9 and type "transfer".
        HOMEEntity transferEntity = homeEntities.get(3);
        if(transferEntity.getIsNeedCheckAuthority() == 1){
            if(checkVerification(9,transferEntity)){
                return;
            }
        }

        if (!TextUtils.isEmpty(transferEntity.getType()) && !"transfer".equals(transferEntity.getType())) {
            JumpUtil.notJumpTypeHandle("",transferEntity.getType());
            return;
        }
        if (!checkClick(transferEntity)) {

            return;
        }


        NavigationHelper.getInstance().startSmileCardTransferAccount();
    }

    @Event(R.id.tv_account_manger)
    private void toAccountManagement(View view) {

        if (homeEntities == null || homeEntities.size() < 1) {

            showToast(getString(R.string.common_net_error));
            return;
        }
        // Account management is slot 0, so a single entry is enough to pass the size check.
        HOMEEntity accountEntity = homeEntities.get(0);
        if(accountEntity.getIsNeedCheckAuthority() == 1){
            if(checkVerification(6,accountEntity)){
                return;
            }
        }
        if (!TextUtils.isEmpty(accountEntity.getType()) && !"accountManager".equals(accountEntity.getType())) {

            JumpUtil.notJumpTypeHandle("",accountEntity.getType());
            return;
        }
        if (!checkClick(accountEntity)) {

            return;
        }
        NavigationHelper.getInstance().startSmileCardAccountManagement();

    }

    @Event(R.id.tv_card_manager)
    private void toCardManagement(View view) {

        if (homeEntities == null || homeEntities.size() < 2) {

            showToast(getString(R.string.common_net_error));
            return;
        }

        // Card management is slot 1, with verification flag 7 and type "cardManager".
        HOMEEntity cardEntity = homeEntities.get(1);
        if(cardEntity.getIsNeedCheckAuthority() == 1){
            if(checkVerification(7,cardEntity)){
                return;
            }
        }
        if (!TextUtils.isEmpty(cardEntity.getType()) && !"cardManager".equals(cardEntity.getType())) {

            JumpUtil.notJumpTypeHandle("",cardEntity.getType());
            return;
        }
        if (!checkClick(cardEntity)) {

            return;
        }
        NavigationHelper.getInstance().startSmileCardCardManagement();
    }

    @Event(R.id.tv_international_remittance)
    private void toInternationalRemittance(View view) {

        if (homeEntities == null || homeEntities.size() < 6) {

            showToast(getString(R.string.common_net_error));
            return;
        }
        // The remittance slot is index 5, with verification flag 10 and type "bill". After the
        // type check, checkClick is the last step this handler runs.
        HOMEEntity billEntity = homeEntities.get(5);
        if (billEntity.getIsNeedCheckAuthority() == 1) {
            if (checkVerification(10, billEntity)) {
                return;
            }
        }
        if (!TextUtils.isEmpty(billEntity.getType()) && !"bill".equals(billEntity.getType())) {
            JumpUtil.notJumpTypeHandle("",billEntity.getType());
            return;
        }
        checkClick(billEntity);
    }

    @Event(R.id.tv_more_service)
    private void toMoreServices(View view) {
        // The more-services slot is index 8. Padding in getHome can make this check pass with
        // fewer real entries. For example, seven entries are padded to nine, and index 8 is then a
        // hidden entry with default fields.
        if (homeEntities == null || homeEntities.size() < 9) {
            showToast(getString(R.string.common_net_error));
            return;
        }
        HOMEEntity moreHOMEEntity = homeEntities.get(8);
        if (moreHOMEEntity.getIsNeedCheckAuthority() == 1) {
            if (checkVerification(14, moreHOMEEntity)) {
                return;
            }
        }
        // Unlike the other buttons there is no type check. The hint toast appears whenever
        // checkClick returns false or moreServiceUrl is empty.
        if (checkClick(moreHOMEEntity) && !TextUtils.isEmpty(moreServiceUrl)) {

            URLJumpUtil.toURL(moreServiceUrl);
        } else {

            showToast(getString(R.string.bongloy_under_development_hint));
        }
    }

    @Event(R.id.tv_exchange_rate)
    private void toExchangeRate(View view) {
        if (homeEntities == null || homeEntities.size() < 8) {
            showToast(getString(R.string.common_net_error));
            return;
        }
        // Slot 7. Its expected type is "url", and it opens exchangeRateUrl, the URL setHome
        // captured from this same slot.
        HOMEEntity exchangeRateEntity = homeEntities.get(7);

        if (exchangeRateEntity.getIsNeedCheckAuthority() == 1) {
            if (checkVerification(13, exchangeRateEntity)) {
                return;
            }
        }

        if (!TextUtils.isEmpty(exchangeRateEntity.getType()) && !"url".equals(exchangeRateEntity.getType())) {
            JumpUtil.notJumpTypeHandle("",exchangeRateEntity.getType());
            return;
        }
        if (checkClick(exchangeRateEntity) && !TextUtils.isEmpty(exchangeRateUrl)) {

            URLJumpUtil.toURL(exchangeRateUrl);
        } else {

            showToast(getString(R.string.bongloy_under_development_hint));
        }
    }

    ActivityResultLauncher<Intent> intentActivityResultLauncher;

    private void initMethod() {

        // The registered callback re-enters checkCameraPermission only when the launched activity
        // returns RESULT_OK with a non-null Intent. Any other result is ignored.
        intentActivityResultLauncher = this.registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {


                        Intent data = result.getData();
                        int resultCode = result.getResultCode();

                        if (data != null && resultCode == Activity.RESULT_OK) {

                            checkCameraPermission();

                        }


                    }
                }
        );

    }

    @Override
    public void initView() {

        // The logo URL is cached in the static Constant.BONGLOY_LOGO. While it is empty the logo
        // is hidden and fetched; a non-null response stores it and shows the image. Later screens
        // reuse the cached value without a request.
        if(TextUtils.isEmpty(Constant.BONGLOY_LOGO)){
            bongloyLogo.setVisibility(View.GONE);
            RequestUtils.queryTomtop(new HttpCallBack<TomtopParent>() {
                @Override
                public void success(TomtopParent t, String msg) {
                    if (null != t) {
                        Constant.BONGLOY_LOGO = t.getBongloyLogo();
                        bongloyLogo.setVisibility(View.VISIBLE);
                        GlideUtils.loadImages(bongloyLogo, Constant.BONGLOY_LOGO);
                    }


                }
            });
        }else{
            bongloyLogo.setVisibility(View.VISIBLE);
            GlideUtils.loadImages(bongloyLogo,Constant.BONGLOY_LOGO);
        }
        // This first listener indexes into homeEntities, the button list. setBottomBanner replaces
        // it with a listener bound to the banner list once the home data arrives.
        mSlideshow.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                if (homeEntities != null && position < homeEntities.size()) {

                    HOMEEntity homeEntity = homeEntities.get(position);
                    bannerClick(homeEntity);
                }
            }
        });

    }

    /**
     * Clips the view to a rounded rectangle whose size is read from the view each time the outline
     * is computed, so later size changes are followed. The radius is in pixels.
     */
    private void setBgRadius(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    private void checkCameraPermission() {
        // Binds the custom scan overlay. Its buttons close the scanner, toggle the torch and open
        // the photo album, and all of them act through static methods on BongloyCaptureActivity.
        MNCustomViewBindCallback mnCustomViewBindCallback = new MNCustomViewBindCallback() {
            @Override
            public void onBindView(View view) {

                ImageView ivLight = (ImageView) view.findViewById(R.id.iv_scan_light);

                view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BongloyCaptureActivity.closeScanPage();
                    }
                });
                view.findViewById(R.id.iv_scan_light).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The icon follows the torch state read just before the toggle. If the
                        // torch is on, the icon switches to off and the torch is closed, and the
                        // reverse when it is off.
                        if (BongloyCaptureActivity.isLightOn()) {

                            ivLight.setImageResource(R.drawable.icon_flash_off);
                            BongloyCaptureActivity.closeScanLight();
                        } else {

                            ivLight.setImageResource(R.drawable.icon_flash_on);
                            BongloyCaptureActivity.openScanLight();
                        }
                    }
                });

                view.findViewById(R.id.iv_photo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From API 33 (TIRAMISU), images are read with READ_MEDIA_IMAGES. Older
                        // versions ask for the external-storage permissions instead, and camera is
                        // requested in both branches.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                            requestPermissions(
                                    new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA},
                                    new PermissionListener() {
                                        @Override
                                        public void onGranted() {

                                            BongloyCaptureActivity.openAlbumPage();

                                        }

                                        @Override
                                        public void onDenied(List<String> deniedPermissions) {

                                            showToast(getString(R.string.capture_permission));
                                        }
                                    }
                            );
                        }else{
                            requestPermissions(
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                                    new PermissionListener() {
                                        @Override
                                        public void onGranted() {

                                            BongloyCaptureActivity.openAlbumPage();

                                        }

                                        @Override
                                        public void onDenied(List<String> deniedPermissions) {

                                            showToast(getString(R.string.capture_permission));
                                        }
                                    }
                            );
                        }

                    }
                });

            }
        };


        // Only the camera permission is needed to start scanning. Album access is requested
        // separately when the album button in the overlay is pressed.
        requestPermissions(
                new String[]{Manifest.permission.CAMERA},
                new PermissionListener() {
                    @Override
                    public void onGranted() {


                        MNScanConfig mnScanConfig = new MNScanConfig.Builder()
                                .isShowLightController(true)//是否显示手电筒
                                .isShowBeep(true)//是否显示响声
                                .setScanColor("#EE4D2D")
                                .isShowZoomController(false)//是否显示滑动缩放
                                .setScanHintText("")
                                .setBgColor("#80FFFFFF")
                                .setCustomShadeViewLayoutID(R.layout.smile_card_scan_pay_layer, mnCustomViewBindCallback)
                                .builder();

                        // The overlay callback is set on the capture activity before startScan, so
                        // it is available when the scan page inflates the custom layout given in
                        // the config.
                        BongloyCaptureActivity.setMnCustomViewBindCallback(mnCustomViewBindCallback);
                        NewMNScanManager.startScan(
                                mActivity,
                                mnScanConfig,
                                new MNScanCallback() {
                                    @Override
                                    public void onActivityResult(int resultCode, Intent data) {
                                        // Result code 0 carries the decoded text under
                                        // "INTENT_KEY_RESULT_SUCCESS", which ScanPayCheckUtil
                                        // checks with this activity as context. Code 1 carries an
                                        // error message, and no further action follows.
                                        switch (resultCode) {
                                            case 0:
                                                String content = data.getStringExtra("INTENT_KEY_RESULT_SUCCESS");

                                                ScanPayCheckUtil.verifyQrCode(mActivity, content, SmileCardManagerHomeActivity.this);

                                                break;
                                            case 1:
                                                String error = data.getStringExtra("INTENT_KEY_RESULT_ERROR"); //sdk错误信息
                                                break;
                                        }
                                    }
                                }
                        );
                    }

                    @Override
                    public void onDenied(List<String> denyList) {


                        // On denial a dialog is shown whose confirm button opens the app's system
                        // settings page through PermissionPageManagement. Cancel only closes the
                        // dialog.
                        CommonDialogView.showMsgStyle17(
                                getString(R.string.setting_permission_apply),
                                "Smile Shop需要相机权限为您提供服务，请在设置中开启",
                                new CommonDialogView.DialogClickListener() {
                                    @Override
                                    public void doConfirm() {
                                        PermissionPageManagement.ApplicationInfo(mActivity);
                                    }

                                    @Override
                                    public void doCancel() {

                                    }
                                },
                                getString(R.string.payment_update_cancel),
                                getString(R.string.setting_permission_open)
                        );
                    }
                }
        );

    }

    @Override
    protected void onResume() {
        super.onResume();


        // Runs on every resume, so the card state, home configuration and stored username reflect
        // changes made in screens opened from here.
        normalCheck();
        getHome();
        saveLoginUserToken();
    }


    private void normalCheck() {
        // A null or empty list changes nothing, so jumpActivation and the saved user info keep
        // their earlier values. Otherwise the filtered list sets jumpActivation, is saved into the
        // user info and is announced with a success event.
        RequestUtils.bongloySmileCardQueryCardListWithoutLoading(new HttpCallBack<List<SmileCardListBean>>() {
            @Override
            public void success(List<SmileCardListBean> smileCardListBeans, String msg) {
                if (smileCardListBeans != null && smileCardListBeans.size() != 0) {

                    List<SmileCardListBean> list = FilterCardUtil.INSTANCE.filterCard(smileCardListBeans);


                    // checkCardStatus runs before the save, and it saves the all-not-activated
                    // flag itself. The card list is then written on top of that saved object.
                    checkCardStatus(list);

                    SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
                    smileCardUserInfo.setCardList(list);
                    SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo);
                    EventBus.getDefault().post(new AnyEventType("event_bongloy_refresh_smile_card_info_success"));

                }
            }

            @Override
            public void failure(String s, String msg) {
                showToast(msg);
            }
        });
    }

    /**
     * 获取首页
     */
    private void getHome() {
        // Cleared before the request so an earlier more-services URL cannot be used if the new
        // configuration has no slot 8.
        moreServiceUrl = "";
        RequestUtils.getBongloyHome(new HttpCallBack<String>() {
            @Override
            public void success(String result, String msg) {
                Log.d(TAG, "success: " + result);
                try {

                    JSONObject json = new JSONObject(result);
                    // optString gives "" when "HOME" is missing, and new JSONArray("") throws. The
                    // catch then skips the rest, and the earlier homeEntities and banner stay on
                    // screen.
                    JSONArray jsonArrayHOME = new JSONArray(json.optString("HOME"));
                    homeEntities = GsonUtil.fromJsonToList(jsonArrayHOME.toString(), HOMEEntity.class);

                    // If "HOME" parsed but "HomeCatelog" is missing, homeEntities has already been
                    // replaced but is neither padded nor rendered before the exception.
                    JSONArray jsonArrayBanner = new JSONArray(json.optString("HomeCatelog"));
                    homeBanner = GsonUtil.fromJsonToList(jsonArrayBanner.toString(), HOMEEntity.class);
                    SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
                    // The raw response string is stored with the user info, separate from the
                    // parsed lists.
                    smileCardUserInfo.setHomeInfo(result);
                    SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo);
                    if (homeEntities != null) {

                        // pad with hidden entries so every row holds three buttons
                        boolean isOK = true;
                        // Adds hidden entries until the size is a multiple of three. For example,
                        // 7 entries: 7 % 3 = 1, so one is added; 8 % 3 = 2, so another is added; 9
                        // % 3 = 0, so it stops with two added.
                        while (isOK) {

                            int mod = homeEntities.size() % 3;
                            if (mod == 0) {

                                isOK = false;
                            } else {

                                HOMEEntity faq = new HOMEEntity();
                                faq.setShow(false);
                                homeEntities.add(faq);
                            }
                        }
                    }

                    HomeShowEntity homeShowEntity =new HomeShowEntity();
                    List<HomeShowEntity> homeChildList = new ArrayList<>();
                    // Fills rows of three and adds each row only when it is full. Because of the
                    // padding above, no entries are left over in a partial row.
                    for (int i = 0; i < homeEntities.size(); i++) {

                        HOMEEntity button = homeEntities.get(i);
                        homeShowEntity.getHomeButtonEntityList().add(button);
                        if (homeShowEntity.getHomeButtonEntityList().size() == 3) {
                            homeChildList.add(homeShowEntity);
                            homeShowEntity =new HomeShowEntity();
                        }
                    }
                    // The adapter and layout manager are created on the first response only. Later
                    // responses swap in the new rows and redraw the whole list.
                    if(homeAdapter==null){
                        homeAdapter=new HomeAdapter(homeChildList, new HomeAdapter.OnViewClickListener() {
                            @Override
                            public void onClick(HOMEEntity entity) {
                                btnClickEvent(entity);
                            }
                        });
                        rvHome.setLayoutManager(new LinearLayoutManager(mActivity));
                        rvHome.setAdapter(homeAdapter);
                    }else{
                        homeAdapter.setNewData(homeChildList);
                        homeAdapter.notifyDataSetChanged();
                    }
                    // setHome relies on the padded homeEntities, so slots past the real entries
                    // can be filled from hidden padding entries.
                    setHome();
                    setBottomBanner(homeBanner);


                } catch (JSONException e) {
                    e.printStackTrace();


                }

                Log.d(TAG, "success: " + result);


            }
        });
    }

    private void setHome() {

        // Only indices 0 to 8 have fixed buttons. Any further entries appear only in the grid.
        if (homeEntities.size() > 0) {
            for (int i = 0; i < homeEntities.size(); i++) {
                HOMEEntity home = homeEntities.get(i);
                switch (i) {
                    case 0:
                        setHomeData(tvAccountManager, ivAccountManeger, home, R.drawable.smile_card_account_manager);
                        break;
                    case 1:
                        setHomeData(tvCardManager, ivCardManager, home, R.drawable.smile_card_manager);
                        break;
                    case 2:
                        setHomeData(tvApplicationCard, ivApplicationCard, home, R.drawable.smile_card_apply_card);
                        break;
                    case 3:
                        setHomeData(tvTransferAccount, ivTransferAccount, home, R.drawable.smile_card_transfer_accounts);
                        break;
                    case 4:
                        setHomeData(tvScanPay, ivScanPay, home, R.drawable.smile_card_scanning_code);
                        break;
                    case 5:
                        setHomeData(tvInternationalRemittance, ivInternationalRemittance, home, R.drawable.smile_card_international_remittance);
                        break;
                    case 6:
                        setHomeData(tvRecharge, ivRecharge, home, R.drawable.smile_card_recharge);
                        break;
                    case 7:
                        setHomeData(tvExchangeRate, ivExchangeRate, home, R.drawable.smile_card_reference_exchange_rate);
                        // The URLs are captured here for the exchange-rate and more-services
                        // handlers, and the grid's "url" case also uses exchangeRateUrl.
                        exchangeRateUrl = home.getUrl();
                        break;
                    case 8:
                        setHomeData(tvMoreService, ivMoreService, home, R.drawable.smile_card_more_services);
                        moreServiceUrl = home.getUrl();
                        break;
                    default:
                        break;


                }


            }
        }
    }

    /**
     * The drawable id is the fallback image for the remote image. A missing text colour keeps the
     * current colour; parseColor throws if it is malformed.
     */
    private void setHomeData(TextView textView, ImageView imageView, HOMEEntity home, int id) {

        GlideUtils.loadImage(imageView, id, home.getImage());
        textView.setText(home.getTitle());
        if (!TextUtils.isEmpty(home.getTextColor())) {
            textView.setTextColor(Color.parseColor(home.getTextColor()));
        }


    }

    private void setBottomBanner(final List<HOMEEntity> homeEntities) {
        // An empty list keeps the old images, so the listeners bound to the old list are kept too.
        if (homeEntities.isEmpty() && urls.size() > 0) {
            return;
        }
        // The first call (urls still empty) sets a 3000 ms delay and the image loader, then starts
        // the banner. Later calls only swap the images.
        boolean isFirst = false;
        if (urls.size() == 0) {

            isFirst = true;
        }
        // setHomeBanner returns the same urls field it refills, so isFirst has to be worked out
        // before this call.
        urls = setHomeBanner(homeEntities);
        if (isFirst) {

            mSlideshow.setDelayTime(3000);
            mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_banner));
            mSlideshow.setImages(urls);
            mSlideshow.start();
        } else {

            mSlideshow.setImages(urls);
        }
        // With one image the click is taken on the whole view and the page listener is cleared.
        // With several images, the page listener maps the position into this banner list, which
        // shadows the homeEntities field.
        if (urls.size() == 1) {

            mSlideshow.setOnClickListener(view -> bannerClick(homeEntities.get(0)));
            mSlideshow.setOnBannerListener(null);
        } else {

            mSlideshow.setOnClickListener(null);
            mSlideshow.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    HOMEEntity homeEntity = homeEntities.get(position);
                    bannerClick(homeEntity);
                }
            });
        }
        // Rounds the banner corners by 10dp, converted to pixels.
        setBgRadius(mSlideshow, DisplayUtil.dip2px(10));


    }

    private void bannerClick(HOMEEntity homeEntity) {

        // Banner clicks pass flag 0 to the verification screen.
        if (homeEntity.getIsNeedCheckAuthority() == 1) {
            if (checkVerification(0, homeEntity)) {
                return;
            }
        }
        // Banner entries with type "url", "topup" or "faq" open here. Any other non-empty type
        // goes to JumpUtil, and an empty type does nothing once the gates have passed.
        if (checkClick(homeEntity)) {
            if (TextUtils.isEmpty(homeEntity.getType())) {
                return;
            }
            switch (homeEntity.getType()) {

                case "url":
                    URLJumpUtil.toURL(homeEntity.getUrl());
                    break;
                case "topup":
                    NavigationHelper.getInstance().startBongloyRecharge();
                    break;
                case "faq":
                    NavigationHelper.getInstance().startBongloyTermConditions();
                    break;
                default:
                    JumpUtil.notJumpTypeHandle("",homeEntity.getType());
                    break;
            }


        }
    }

    private ArrayList<String> setHomeBanner(List<HOMEEntity> homeEntities) {

        // An empty input leaves the list as it was, so the old images stay. A non-empty input
        // replaces the contents in order, one image URL per entry.
        if (homeEntities.size() > 0) {

            urls.clear();

            for (int i = 0; i < homeEntities.size(); i++) {
                HOMEEntity homeBanner = homeEntities.get(i);
                urls.add(homeBanner.getImage());
            }


        }

        return urls;
    }

    /**
     * Checks two blockers in order and returns true only when neither applies. First, if all cards
     * are unactivated, it opens activation with card-id input shown. Second, if JumpUtil.checkTip
     * flags the entry, JumpUtil.checkEnableType shows the entry's enable handling.
     */
    private boolean checkClick(final HOMEEntity homeEntity) {
        if (jumpActivation) {

            CardVerifyBean cardVerifyBean = new CardVerifyBean();
            cardVerifyBean.setShowInputCardid(true);
            NavigationHelper.getInstance().startSmileCardActivation(cardVerifyBean);
            return false;
        }

        if (JumpUtil.checkTip(homeEntity)) {

            JumpUtil.checkEnableType(homeEntity.getEnableType(),homeEntity.getEnableHTML(),homeEntity.getEnableTips(),SmileCardManagerHomeActivity.this);
            return false;
        }

        return true;
    }

    private void checkCardStatus(List<SmileCardListBean> result) {
        // Any card whose status is not "2" sets false and stops the loop. For example, ["2","2"]
        // gives true and ["2","1","2"] gives false at the second card. An empty list leaves the
        // previous value.
        for (SmileCardListBean smileCardListBean : result) {

            if (smileCardListBean.getCardSta().equals("2")) {

                jumpActivation = true;
            } else {

                jumpActivation = false;
                break;
            }
        }
        // The result is persisted as allNotActivation so other screens reading the stored user
        // info see the same state.
        SmileCardUserInfo smileCardUserInfo = SmileCardUserInfoUtil.getInstance().getSmileCardUserInfo();
        smileCardUserInfo.setAllNotActivation(jumpActivation);
        SmileCardUserInfoUtil.getInstance().saveSmileCardUserInfo(smileCardUserInfo);

    }


    /**
     * When the verification control says a click needs re-verification, this opens the
     * verification screen with a flag naming the entry and returns true so the caller stops. The
     * result of JumpUtil.checkTip is not used here.
     */
    private boolean checkVerification(int flag, HOMEEntity homeEntity) {
        if (BongloyPasswordVerificationControl.getInstance().isClickVerification()) {
            JumpUtil.checkTip(homeEntity);
            NavigationHelper.getInstance().startTimeOutVerification(flag);
            return true;
        }
        return false;
    }


    /**
     * Handles grid clicks by the entry's type. checkClick runs once before the switch, and each
     * case then applies its own verification flag and checkClick again before navigating.
     */
    private void btnClickEvent(HOMEEntity homeButtonEntity) {
        if(TextUtils.isEmpty(homeButtonEntity.getType())){
            return ;

        }
        if (homeButtonEntity == null) {
            return;
        }
        if(!checkClick(homeButtonEntity)){

            return;
        }
        if (homeButtonEntity == null) {
            return;
        }
        switch (homeButtonEntity.getType()) {

            case "scanToPay":
                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(11, homeButtonEntity)) {
                        return;
                    }
                }
                if (checkClick(homeButtonEntity)) {

                    checkCameraPermission();
                }


                break;
            case "topup":

                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(12, homeButtonEntity)) {
                        return;
                    }
                }
                if (checkClick(homeButtonEntity)) {

                    NavigationHelper.getInstance().startSmileCardRecharge();
                }


                break;
            case "transfer":

                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(9, homeButtonEntity)) {
                        return;
                    }
                }
                if (checkClick(homeButtonEntity)) {
                    NavigationHelper.getInstance().startSmileCardTransferAccount();
                }


                break;
            case "createCard":
                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(8, homeButtonEntity)) {
                        return;
                    }
                }
                if (checkClick(homeButtonEntity)) {

                    // Same order-id lookup as toOpenCard. A non-empty id resumes the application;
                    // anything else starts at the user-info step.
                    RequestUtils.bongloySmileCardOldUserApplyGetOrderId(new HttpCallBack<String>() {
                        @Override
                        public void success(String s, String msg) {
                            try {

                                JSONObject json = new JSONObject(s);
                                String value = json.optString("bongloyOrderId", "");
                                if (!TextUtils.isEmpty(value)) {

                                    NavigationHelper.getInstance().startBongloyApplyOpenCard(value, true);
                                } else {

                                    NavigationHelper.getInstance().startBongloyApplyUserInfo();
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                NavigationHelper.getInstance().startBongloyApplyUserInfo();
                            }

                        }

                        @Override
                        public void failure(String s, String msg) {
                            super.failure(s, msg);
                            NavigationHelper.getInstance().startBongloyApplyUserInfo();
                        }
                    });
                }
                break;

            case "cardManager":
                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(7, homeButtonEntity)) {
                        return;
                    }
                }
                if (checkClick(homeButtonEntity)) {

                    NavigationHelper.getInstance().startSmileCardCardManagement();
                }

                break;

            case "accountManager":

                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(6, homeButtonEntity)) {
                        return;
                    }
                }
                if (checkClick(homeButtonEntity)) {
                    NavigationHelper.getInstance().startSmileCardAccountManagement();
                }

                break;

            case "url":

                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(13, homeButtonEntity)) {
                        return;
                    }
                }
                // This case opens exchangeRateUrl, which setHome took from slot 7, rather than
                // this entry's own URL. It shows the hint when that URL is empty or checkClick
                // blocks.
                if (checkClick(homeButtonEntity) && !TextUtils.isEmpty(exchangeRateUrl)) {

                    URLJumpUtil.toURL(exchangeRateUrl);
                } else {

                    showToast(getString(R.string.bongloy_under_development_hint));
                }
                break;
            case "bill":
                if (homeButtonEntity.getIsNeedCheckAuthority() == 1) {
                    if (checkVerification(10, homeButtonEntity)) {
                        return;
                    }
                }
                checkClick(homeButtonEntity);
                break;
            // Types not listed above go to JumpUtil, as the fixed buttons do with unexpected
            // types.
            default:
                JumpUtil.notJumpTypeHandle("",homeButtonEntity.getType());
                break;
        }

    }

    private void saveLoginUserToken() {

        // If no user is stored locally, nothing is written. Otherwise the username is saved under
        // the "bongloy_user_phone" preference key.
        UserDBBean userDBBean = UserDao.getInstance(BaseApp.getInstance()).getUser();
        if (null != userDBBean) {
            PreferencesHelper.save("bongloy_user_phone", userDBBean.getUsername());
        }

    }
}
