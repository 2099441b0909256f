/*
 * Shows a receive-payment QR code for one of the user's wallets. initData reads "is_kh_currency",
 * loads wallet info from the PrepaidCheckUtil cache and picks the wallet index. It then fills the
 * name, account and currency labels and requests a first QR string for the amount "0". After that,
 * the amount dialog and the wallet popup both change the shared currentAmount, tvAmount and
 * cardPosition and call createQRCode, which requests a new QR for the wallet at cardPosition. The
 * save and share buttons capture the screen through SysShareUtil.
 */
package com.lorvivan.mall.visaAndMaster.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.CompressUtils;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.CommonPopWindow;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.utils.QRCodeUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SysShareUtil;
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidWalletPopWindowWalletAdapter;
import com.lorvivan.mall.visaAndMaster.dialog.InputAmountDialog2;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCreateKhqrEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import com.lorvivan.mall.visaAndMaster.util.WalletUtil;

import java.util.Locale;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_prepaid_receive_khqr)
public class PrepaidReceivePaymentActivity extends BusinessBaseActivity {

    @ViewInject(R.id.tv_amount)
    private TextView tvAmount;
    @ViewInject(R.id.tv_currency)
    private TextView tvAmountCurrency;
    @ViewInject(R.id.tv_name)
    private TextView tvName;
    @ViewInject(R.id.tv_usd)
    private TextView tvUsd;
    @ViewInject(R.id.tv_account)
    private TextView tvAccount;

    @ViewInject(R.id.account_show_view)
    private View showView;

    /**
     * Set only inside the cache callback in initData; createQRCode, the amount dialog and
     * findCurrentPosition read its wallet list.
     */
    private PrepaidWalletInfo mWalletInfo;

    @ViewInject(R.id.iv_qrcode)
    private ImageView ivQrCode;
    @ViewInject(R.id.amount_view)
    private View amountView;

    /**
     * Starts at "0", so the first QR is requested for a zero amount. The amount dialog replaces
     * it, and tvAmount is kept equal to it.
     */
    private String currentAmount = "0";
    /**
     * Index into getMulti_wallets(); findCurrentPosition sets it to the KHR or USD wallet, and the
     * user can pick another one from the popup.
     */
    private int cardPosition = 0; //卡片的位置
    private boolean isSelected = false;//是否有选择卡
    /**
     * Read from the intent extra "is_kh_currency"; the default false selects the USD wallet and
     * the dollar sign.
     */
    private boolean isKHCurrency = false;//是否要生成瑞尔的二维码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableTitleDelegate();
        getTitleDelegate().setTitle(getResources().getString(R.string.prepaid_home_collection_code));
    }

    @Override
    protected void initData() {
        super.initData();
        isKHCurrency = getIntent().getBooleanExtra("is_kh_currency", false);
        PrepaidCheckUtil.getInstance().getWalletInfoOnCache(new PrepaidCheckUtil.GetWalletInfo() {
            @Override
            public void onGetWalletInfo(PrepaidWalletInfo walletInfo) {
                mWalletInfo = walletInfo;
                // Runs before the null check below because findCurrentPosition tests mWalletInfo
                // for null itself.
                findCurrentPosition();
                if (mWalletInfo!=null){
                    tvName.setText(mWalletInfo.getFull_name());
                    tvAmount.setText(currentAmount);
                    if (mWalletInfo.getWallet()!=null){
                        // Both branches build the account line from getWallet().getAccountNumber()
                        // plus " | " and the chosen wallet's currency, passed through
                        // StringUtil.getStringPlace. Only the currency source and the symbol
                        // differ.
                        if (isKHCurrency){
                            tvUsd.setText(WalletUtil.getKHQRWalletType(walletInfo.getMulti_wallets()).getCurrency().toUpperCase(Locale.ROOT));
                            setCurrency(isKHCurrency);
                            tvAccount.setText(StringUtil.getStringPlace(mWalletInfo.getWallet().getAccountNumber()+" | "+WalletUtil.getKHQRWalletType(walletInfo.getMulti_wallets()).getCurrency()));
                        }else {
                            tvUsd.setText(WalletUtil.getUSDWalletType(walletInfo.getMulti_wallets()).getCurrency().toUpperCase(Locale.ROOT));
                            setCurrency(isKHCurrency);
                            tvAccount.setText(StringUtil.getStringPlace(mWalletInfo.getWallet().getAccountNumber()+" | "+WalletUtil.getUSDWalletType(walletInfo.getMulti_wallets()).getCurrency()));
                        }
                    }
                    // The first QR uses the wallet WalletUtil picks for the currency directly, not
                    // cardPosition. Its amount is the text currently in tvAmount, which is
                    // currentAmount "0" at this point.
                    PrepaidWalletInfo.MultiWalletsDTO dto =  isKHCurrency?WalletUtil.getKHQRWalletType(walletInfo.getMulti_wallets()):WalletUtil.getUSDWalletType(walletInfo.getMulti_wallets());
                    RequestUtils.createPrepaidKhqr(tvAmount.getText().toString().trim(), dto.getId(), new HttpCallBack<PrepaidCreateKhqrEntity>() {
                        @Override
                        public void success(PrepaidCreateKhqrEntity prepaidCreateKhqrEntity, String msg) {
                            if (prepaidCreateKhqrEntity!=null) {
                                // The same icon_qrcode_dollar drawable is drawn into the QR for
                                // either currency, and a null entity leaves the previous image in
                                // place.
                                Bitmap bitmap = QRCodeUtil.createQRImage(mActivity, prepaidCreateKhqrEntity.getQr_string(), BitmapFactory.decodeResource(getResources(), R.drawable.icon_qrcode_dollar));
                                ivQrCode.setImageBitmap(bitmap);
                            }
                        }

                        @Override
                        public void failure(String code, String msg) {
                            showToast(msg);
                        }
                    });


                }
            }
        });


    }

    private void createQRCode() {
        // The amount comes from tvAmount, not currentAmount, but both hold the same value because
        // every update sets them together. The wallet id comes from cardPosition, so this needs
        // mWalletInfo already loaded.
        RequestUtils.createPrepaidKhqr(tvAmount.getText().toString().trim(), mWalletInfo.getMulti_wallets().get(cardPosition).getId(), new HttpCallBack<PrepaidCreateKhqrEntity>() {
            @Override
            public void success(PrepaidCreateKhqrEntity prepaidCreateKhqrEntity, String msg) {
                if (prepaidCreateKhqrEntity!=null) {
                    Bitmap bitmap = QRCodeUtil.createQRImage(mActivity, prepaidCreateKhqrEntity.getQr_string(), BitmapFactory.decodeResource(getResources(), R.drawable.icon_qrcode_dollar));
                    ivQrCode.setImageBitmap(bitmap);
                }
            }

            @Override
            public void failure(String code, String msg) {
                showToast(msg);
            }
        });


    }

    @Event(R.id.ll_balance)
    private void inputAmountClick(View view){
        // The dialog starts from the current amount and is told the currency of the wallet at
        // cardPosition.
        InputAmountDialog2 dialog = new InputAmountDialog2(mActivity, currentAmount, mWalletInfo.getMulti_wallets().get(cardPosition).getCurrency());
        dialog.setOnConfirm(new InputAmountDialog2.OnConfirm() {
            @Override
            public void onConfirm(String amount) {
                currentAmount = amount;
                tvAmount.setText(currentAmount);
                // Double.valueOf parses the confirmed string. "12.5" shows amountView and hides
                // the currency label, while "0" hides the amount view and shows the label again. A
                // QR is regenerated in both cases.
                if (Double.valueOf(currentAmount)>0){
                    amountView.setVisibility(View.VISIBLE);
                    tvUsd.setVisibility(View.GONE);
                }else {
                    amountView.setVisibility(View.GONE);
                    tvUsd.setVisibility(View.VISIBLE);
                }
                createQRCode();
            }
        });
        dialog.show();
    }

    @Event(R.id.tv_save)
    private void screenShotClick(View view){
        try {
            // The success toast appears only if saving the transfer_info_parent_layout view
            // returns without throwing; any exception gives the failure toast instead.
            SysShareUtil.saveByViewNotShare(mActivity,R.id.transfer_info_parent_layout);
            showToast(getResources().getString(R.string.save_img_success));
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.tv_share)
    private void screenShot(View view){
        try {
            // Any exception from the share capture is reported with the same failure toast as
            // saving.
            SysShareUtil.transferSuccessShot(mActivity);
        } catch (Exception e) {
            showToast(getString(R.string.bongloy_screen_shot_fail));
        }
    }

    @Event(R.id.amountView)
    private void receiveClick(View view){
        // Bound to R.id.amountView, a different id from the amount_view injected into amountView;
        // it opens the wallet picker.
        payAccountClickEvent();
    }

    /**
     * 显示弹出框
     */
    private void payAccountClickEvent() {
        // The focus listener is attached after requestFocus, so this first focus does not trigger
        // it. Later focus gains on tvAccount turn into a click.
        tvAccount.setFocusable(true);
        tvAccount.setFocusableInTouchMode(true);
        tvAccount.requestFocus();
        tvAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    tvAccount.performClick();
                }
            }
        });
        // The popup is the screen width minus 74dp wide and is anchored below showView, shifted
        // 30dp horizontally.
        int popWidth = CompressUtils.getScreenWidth(mActivity) - DisplayUtil.dip2px(74);
        CommonPopWindow.newBuilder()
                .setView(R.layout.window_smile_card_card_select)
                .setAnimationStyle(R.style.category_pop_window)
                .setSize(popWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener((window, view, layoutResId) -> {
                    // Dismissing the window by any route also calls CommonPopWindow.dismiss.
                    window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            CommonPopWindow.dismiss();
                        }
                    });
                    RecyclerView recyclerView = view.findViewById(R.id.rv_card_list);
                    // Wallets are reloaded from the cache each time the popup opens, and the
                    // adapter is also given the current cardPosition.
                    PrepaidCheckUtil.getInstance().getWalletInfoOnCache(new PrepaidCheckUtil.GetWalletInfo() {
                        @Override
                        public void onGetWalletInfo(PrepaidWalletInfo walletInfo) {
                            PrepaidWalletPopWindowWalletAdapter prepaidWalletPopWindowWalletAdapter = new PrepaidWalletPopWindowWalletAdapter(walletInfo.getMulti_wallets(), new PrepaidWalletPopWindowWalletAdapter.OnItemClick() {
                                @Override
                                public void onItemClick(int position, String cardNumber) {
                                    // A pick updates cardPosition, the symbol, the currency label
                                    // and the account line, then closes the popup and requests a
                                    // new QR. The symbol test upper-cases the currency, so "khr"
                                    // gives "៛" and "EUR" gives "$". The account line uses the
                                    // card number from the adapter rather than getWallet().
                                    cardPosition = position;
                                    isSelected = true;
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.font_color_10));
                                    String hiddeCardNumber = StringUtil.getStringPlace(cardNumber) + " | " + walletInfo.getMulti_wallets().get(position).getCurrency();
                                    setCurrency("KHR".equals(walletInfo.getMulti_wallets().get(position).getCurrency().toUpperCase(Locale.ROOT)));
                                    tvUsd.setText(walletInfo.getMulti_wallets().get(position).getCurrency().toUpperCase(Locale.ROOT));
                                    tvAccount.setText(hiddeCardNumber);
                                    CommonPopWindow.dismiss();
                                    createQRCode();
                                }
                            }, cardPosition);

                            recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
                            recyclerView.setAdapter(prepaidWalletPopWindowWalletAdapter);
                        }
                    });
                })
                .setBackgroundDarkEnable(true)
                .setBackgroundAlpha(0.7f)
                .setFocusable(true)
                .setOutsideTouchable(false)
                .build(mActivity)
                .showAsDown(showView, DisplayUtil.dip2px(30),0);
    }


    /**
     * true gives the riel sign and false the dollar sign; initData and the wallet popup are its
     * callers.
     */
    private void setCurrency(boolean isKhCurrency){
        if (isKhCurrency){
            tvAmountCurrency.setText("៛");
        }else {
            tvAmountCurrency.setText("$");
        }
    }

    /**
     * Leaves cardPosition unchanged when wallet info is null or no matching wallet is found, so in
     * that case it stays 0 on the first load.
     */
    private void findCurrentPosition(){
        if (mWalletInfo!=null){
            if (isKHCurrency){
                // Does not stop at the first match, so if several wallets are KHR the last one
                // wins. Without isKHCurrency, cardPosition points at the USD wallet.
                for (int i = 0; i<mWalletInfo.getMulti_wallets().size();i++) {
                    if ("KHR".equals(mWalletInfo.getMulti_wallets().get(i).getCurrency().toUpperCase())){
                        cardPosition = i;
                    }
                }
            } else {
                // indexOf compares against the object WalletUtil returns. A result of -1 means it
                // is not in the list, and the old cardPosition is kept.
                int usdIndex = mWalletInfo.getMulti_wallets().indexOf(WalletUtil.getUSDWalletType(mWalletInfo.getMulti_wallets()));
                if (usdIndex >= 0) {
                    cardPosition = usdIndex;
                }
            }
        }
    }
}
