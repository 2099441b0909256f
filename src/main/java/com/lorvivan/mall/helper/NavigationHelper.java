/*
 * Routes the app from one screen to another. Most public methods build an Intent for one target
 * activity, fill it with extras under string keys the target must read back, and start it from the
 * activity that Basic.getActivity() returns, usually through the two private wrappers. One shared
 * instance comes from getInstance, and it keeps no state besides that reference. Screens that need
 * a signed-in user check UserLogic.isLogin() and otherwise pass the built Intent to
 * startLoginActivity as the navigater extra. Some routes call a RequestUtils endpoint first and
 * open their screen only in the success callback, and adverJump and adverNoBindJump turn an
 * Adver's jumpType into one of these routes.
 */
package com.lorvivan.mall.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.AboutActivity;
import com.lorvivan.mall.activity.AdrEditActivity;
import com.lorvivan.mall.activity.AdrListActivity;
import com.lorvivan.mall.activity.AdviceActivity;
import com.lorvivan.mall.activity.BillActivityV2;
import com.lorvivan.mall.activity.CartActivity;
import com.lorvivan.mall.activity.CategoryActivity;
import com.lorvivan.mall.activity.CommentActivity;
import com.lorvivan.mall.activity.EmailActivity;
import com.lorvivan.mall.activity.GatherActivity;
import com.lorvivan.mall.activity.GoodDetailActvity;
import com.lorvivan.mall.activity.GoodListActivity;
import com.lorvivan.mall.activity.HaiTaoAdrEditActivity;
import com.lorvivan.mall.activity.HaiTaoAdrListActivity;
import com.lorvivan.mall.activity.NorrarenPayActivity;
import com.lorvivan.mall.activity.LanguageActivity;
import com.lorvivan.mall.activity.LikeActivity;
import com.lorvivan.mall.activity.MainActivity;
import com.lorvivan.mall.activity.ModifyActivity;
import com.lorvivan.mall.activity.ModifyPassActivity;
import com.lorvivan.mall.activity.NewLoginWithEmailActivity;
import com.lorvivan.mall.activity.OrderActivity;
import com.lorvivan.mall.activity.OrderDetailActivity;
import com.lorvivan.mall.activity.OrderShipActivity;
import com.lorvivan.mall.activity.OrderStoreActivity;
import com.lorvivan.mall.activity.OrderSubmitActivityV2;
import com.lorvivan.mall.activity.PayActivity;
import com.lorvivan.mall.activity.PicSelectActivity;
import com.lorvivan.mall.activity.RegisterActivity;
import com.lorvivan.mall.activity.SendCommentActivity;
import com.lorvivan.mall.activity.ShareDetailActivity;
import com.lorvivan.mall.activity.ShareRulesActivity;
import com.lorvivan.mall.activity.Uc_WebViewActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.AccountOrderSubmit;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CateRight;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.entity.Order;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.OrderV2;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.entity.ShipList;
import com.lorvivan.mall.entity.Tag;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.AppUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.activity.ABAPayActivity;
import com.lorvivan.mall.activity.BindActivity;
import com.lorvivan.mall.activity.CouponsActivity;
import com.lorvivan.mall.activity.FileDisplayActivity;
import com.lorvivan.mall.activity.GoodCateActivity;
import com.lorvivan.mall.activity.InviteHistoryActivity;
import com.lorvivan.mall.activity.MPGSWebViewActivity;
import com.lorvivan.mall.activity.NewThirdBindingActivity;
import com.lorvivan.mall.activity.NoticeActivity;
import com.lorvivan.mall.activity.PayPasswordActivity;
import com.lorvivan.mall.activity.SearchActivity;
import com.lorvivan.mall.activity.ShareActivity;
import com.lorvivan.mall.activity.SharePosterActivity;
import com.lorvivan.mall.activity.ShowBigPictrueActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyWebViewActivity;
import com.lorvivan.mall.entity.Award;
import com.lorvivan.mall.entity.Coupon;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.Share;
import java.util.List;
import com.lorvivan.mall.activity.SecondHandBrandActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.activity.bongloy.v2.RechargeCardActivityV2;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoProductDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoHomeActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayHomeActivity;
import com.lorvivan.mall.bean.eventbus.CateEvent;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.utils.CategoryCacheUtil;
import com.lorvivan.mall.utils.JumpUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SystemUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;
import java.util.Arrays;
import com.lorvivan.mall.activity.AeonPayActivity;
import com.lorvivan.mall.activity.BankTransactionActivity;
import com.lorvivan.mall.activity.BorrowerDocumentsActivity;
import com.lorvivan.mall.activity.BorrowerOneActivity;
import com.lorvivan.mall.activity.BorrowerThreeActivity;
import com.lorvivan.mall.activity.BorrowerTwoActivity;
import com.lorvivan.mall.activity.ChargePhoneActivityV2;
import com.lorvivan.mall.activity.ChargePhoneActivityV3;
import com.lorvivan.mall.activity.CreditAeonPaymentActivity;
import com.lorvivan.mall.activity.CreditApplyEndActivity;
import com.lorvivan.mall.activity.CreditDeclarationActivity;
import com.lorvivan.mall.activity.CreditInstallmentDetailActivity;
import com.lorvivan.mall.activity.CreditTermConditionsActivity;
import com.lorvivan.mall.activity.EmploymentOneActivity;
import com.lorvivan.mall.activity.EmploymentThreeActivity;
import com.lorvivan.mall.activity.EmploymentTwoActivity;
import com.lorvivan.mall.activity.GuarantorOneActivity;
import com.lorvivan.mall.activity.GuarantorThreeActivity;
import com.lorvivan.mall.activity.GuarantorTwoActivity;
import com.lorvivan.mall.activity.MapGoogleActivity;
import com.lorvivan.mall.activity.MyCreditActivity;
import com.lorvivan.mall.activity.MyWalletActivity;
import com.lorvivan.mall.activity.SecondHandActivity;
import com.lorvivan.mall.activity.SecondHandListActivity;
import com.lorvivan.mall.activity.SettingActivity;
import com.lorvivan.mall.activity.bongloy.v1.ApplyPayActivity;
import com.lorvivan.mall.activity.bongloy.v1.ApplySignActivity;
import com.lorvivan.mall.activity.bongloy.v1.ApplySubmitActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyABAPayActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyOrderActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyOrderDetailActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyShareActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloySuccessActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyTermConditionsActivity;
import com.lorvivan.mall.activity.bongloy.v1.RechargePayActivity;
import com.lorvivan.mall.activity.bongloy.v2.ApplyOpenCardActivityV2;
import com.lorvivan.mall.activity.bongloy.v2.ApplyUploadActivityV2;
import com.lorvivan.mall.activity.bongloy.v2.ApplyUserInfoActivityV3;
import com.lorvivan.mall.activity.bongloy.v2.FunctionSelectionActivityV2;
import com.lorvivan.mall.activity.bongloy.v2.NewFunctionSelectionActivity;
import com.lorvivan.mall.activity.loan.LoanABAPayActivity;
import com.lorvivan.mall.activity.loan.LoanWebViewActivity;
import com.lorvivan.mall.entity.AeonCreditInstallmentDetail;
import androidx.activity.result.ActivityResultLauncher;
import com.lorvivan.mall.activity.AccountCancellationActivity;
import com.lorvivan.mall.activity.AccountCancellationVerification;
import com.lorvivan.mall.activity.CountrySelectActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.CountryAdrCountryRegionActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.CountryCodeSelectActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardAccountDetailActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardAccountManagementActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardActivationCardActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardBindingCardNoActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardBindingSelectCardTypeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCancellationCardActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCardManagementActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCollectionCode;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCreateTemplateActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardEditTemplateActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputAppPasswordActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputForgetPasswordActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputPhoneActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputPhoneVerificationActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputResetATMPasswordActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInternationalRemittanceActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardManagerHomeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardManagerSetting;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardRechargeActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardRemittanceOtherAccountActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardRemittanceSelfAccountActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardScanPayActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardSetQuotaActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransactionDetailInfoActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferAccountActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferConfirmActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferSuccessActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardVerifyBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.DecodeQRCodeEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardTransactionListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TemplateBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.TransferSuccessBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.UnionPayQRCodeEntity;
import com.lorvivan.mall.activity.bongloy.smilecard.password.SmileCardPasswordVerification;
import com.lorvivan.mall.activity.bongloy.smilecard.password.SmileCardTransferPasswordVerification;
import com.lorvivan.mall.activity.loan.LoanTimeDownActivity;
import com.lorvivan.mall.activity.pay.BinancePayActivity;
import com.lorvivan.mall.activity.pay.BinancePayLoanActivity;
import com.lorvivan.mall.activity.pay.BinancePayOrderActivity;
import com.lorvivan.mall.entity.PayTotal;
import com.lorvivan.mall.activity.CaptchaActivity;
import com.lorvivan.mall.activity.NewNorrarenPayActivity;
import com.lorvivan.mall.activity.PDFPreviewActivity;
import com.lorvivan.mall.activity.StoreCustomerServiceActivity;
import com.lorvivan.mall.activity.Uc_WebViewActivityForPiPay;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardAdrListActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCallCustomerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputAdrActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTemplateManagementActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferDetailActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardLimitRequestBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ScanPayBean;
import com.lorvivan.mall.activity.bongloy.smilecard.password.SmileCardTimeOutPasswordVerification;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoCategoryActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoFindSameActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoOrderDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoOrderSubmitActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoSearchActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.pay.HaiTaoOrderStoreActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.pay.HaiTaoPayActivity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderSubmitEntity;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.activity.masterCard.activity.MasterApplyCardTypeActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterApplyProPlusInformationEnter;
import com.lorvivan.mall.activity.masterCard.activity.MasterBasicUploadInformationActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterCancelCardActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterCardApplyInputAccountActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterCardCancelVerify;
import com.lorvivan.mall.activity.masterCard.activity.MasterEnterPasswordActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterHomeManagerActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterMineActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterProCardTypeKYCBasicActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterRechargeActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterSetCardQuotaActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterSetPinActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterSupplementHandIdCardActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterTransactionDetailActivity;
import com.lorvivan.mall.activity.masterCard.activity.MasterTransactionListActivity2;
import com.lorvivan.mall.activity.masterCard.entity.MasterUserEntity;
import com.lorvivan.mall.activity.overseaTaobao.activity.CategoryDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaSearchActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoCustomerServiceActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoFindStoreActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoLogisticsTrackingActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoShareActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoSearchActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayAuditingActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayCommonPayeesActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayCommonPayeesSelectActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayInternationalActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayKYCUserBaseInfoActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayPayActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayRemittanceDetailActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayRemittanceRecordsActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayTransferSuccessActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayUploadInfoActivity;
import com.lorvivan.mall.activity.pipay.entity.KYCVerifyEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayKYCItem;
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity;
import com.lorvivan.mall.activity.pipay.entity.PiPayTransferAgainBean;
import com.lorvivan.mall.entity.UserCheckEntity;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.PrepaidCheckUtil;
import com.lorvivan.mall.visaAndMaster.activity.KYCBasicInformationActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidApplyCardTypeActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidHomeActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidInReviewActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidOpenCardInReviewActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidUploadIDCardActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidUploadSelfPhotoActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVerifyEmailActivity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo;
import androidx.fragment.app.Fragment;
import com.lorvivan.mall.activity.CategoryListDetailActivity;
import com.lorvivan.mall.activity.CommonNumberActivity;
import com.lorvivan.mall.activity.ForgetLoginPswActivity;
import com.lorvivan.mall.activity.HaiTaoOrderActivity;
import com.lorvivan.mall.activity.LoginSetEmailActivity;
import com.lorvivan.mall.activity.LoginSetPhoneActivity;
import com.lorvivan.mall.activity.LogisticsTrackingActivity;
import com.lorvivan.mall.activity.ModifyPswActivity;
import com.lorvivan.mall.activity.NormalSetPhoneActivity;
import com.lorvivan.mall.activity.PhoneChargeRecordListActivity;
import com.lorvivan.mall.activity.SetLoginPswActivity;
import com.lorvivan.mall.activity.WalletPaySuccessActivity;
import com.lorvivan.mall.activity.WalletPayVerifyActivity;
import com.lorvivan.mall.activity.VerifyActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.CommentVerifyPSWActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaCollectActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoCollectActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.UIComponentsActivity;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.entity.PhoneChargeCommonNumber;
import com.lorvivan.mall.visaAndMaster.activity.EditCommonNumberActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidCancelCardActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidCancelSuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidChargeSuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidCustomerServiceActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidEditPayeeActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidForgetPswVerifyActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidLogOutVerifyEmailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidMasterCardAccountDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidMasterCardSetQuotaActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidMasterTransactionDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidModifyPrepaidPsw;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidModifyPrepaidPswOnForgetPsw;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidModifyPswSuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidPayActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidReceivePaymentActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidRechargeActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidRemittanceAccountActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidScanPaySuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidSetPinActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidTransferSuccessActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVerifyPSWActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVerifyPSWForWalletPayActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVisaCardAccountDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVisaRechargeDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidVisaTransactionDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletAccountDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletCommonPayeesActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletScanPayActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletTransactionDetailActivity;
import com.lorvivan.mall.visaAndMaster.activity.PrepaidWalletTransferConfirmActivity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidPayeeBean;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidTransferSuccessEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletPersonQrCodeEntity;
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletTransferBean;
import com.lorvivan.mall.visaAndMaster.entity.ScanPaySuccessEntity;

/**
 * 界面跳转逻辑
 */
public class NavigationHelper extends Basic {

    /**
     * The single shared instance. It is assigned only inside getInstance, when it is still null,
     * so every caller works with the same object from then on.
     */
    private static NavigationHelper instance;

    /**
     * Creates the instance on the first call and returns that same one on every later call. One
     * object is enough because no method stores the activity it works with; each looks it up
     * through Basic when it runs.
     */
    public static NavigationHelper getInstance() {
        if (instance == null)
            instance = new NavigationHelper();
        return instance;
    }

    /**
     * The common funnel for plain launches; most methods pass it the activity from getActivity().
     * A few methods are handed their own Activity, Fragment or ActivityResultLauncher, and they
     * start from that object instead so the result goes back to that caller.
     */
    private void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * Starts a screen whose result returns to the given activity's onActivityResult under the
     * request code. Many callers here pass the same code 1 (address editors and lists, the goods
     * category sheet, the smile card address screens, the payee picker), so the code alone does
     * not show which screen answered.
     */
    private void startActivityForResult(Activity context, Intent intent, int code) {
        context.startActivityForResult(intent, code);
    }

    /**
     * 打开 主页
     */
    public void GoHome() {
        // Finishes every activity AppManager tracks before starting MainActivity, so home opens as
        // a fresh stack and not on top of the old screens. No extras are sent, unlike GoMine,
        // which adds position=mine.
        AppManager.finishAllActivity();

        Intent intent = new Intent(getActivity(), MainActivity.class);

        startActivity(getActivity(), intent);
    }

    /**
     * 打开 主页, 然后打开笑脸卡登录
     */
    public void GoHomeAndLoginBongloy(String qrcode) {
        AppManager.finishAllActivity();

        Intent intent = new Intent(getActivity(), MainActivity.class);

        startActivity(getActivity(), intent);

        // Runs right after MainActivity has been started, so the smile card binding screen opens
        // on top of the new home screen. Both launches go through getActivity().
        startSmileCardLogin();
    }

    /**
     * 打开 主页, 跳转到我的
     */
    public void GoMine() {
        AppManager.finishAllActivity();

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // MainActivity reads the key position. startMainCate sends cate under the same key, while
        // startMain(Context, String) uses the key type.
        intent.putExtra("position", "mine");

        startActivity(getActivity(), intent);
    }

    /**
     * 打开登录页面 可跳过
     */
    public void startLoginActivitySkip() {
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        // extra_skip true marks this login launch as skippable. Every other login route here
        // leaves the key out.
        intent.putExtra("extra_skip", true);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开登录页面, 已有第三方账号时走第三方登录
     */
    public void startLoginActivity() {
        // Routing depends on the stored third_id preference. When it is empty, the email login
        // screen opens. When an id is stored, the stored third_type and third_id go to startThird,
        // which opens the third-party binding screen. Example: third_id empty opens
        // NewLoginWithEmailActivity, and third_id present opens NewThirdBindingActivity.
        if (TextUtils.isEmpty(PreferencesHelper.find("third_id", ""))) {
            Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
            startActivity(getActivity(), intent);
        } else {
            startThird(PreferencesHelper.find("third_type", ""), PreferencesHelper.find("third_id", ""));
        }
    }

    /**
     * 打开登录页面
     */
    public void startLoginNoBind() {
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        // extra_no_bind true flags this launch. Unlike startLoginActivity, this method does not
        // look at third_id; adverNoBindJump's login case makes that check before it calls here.
        intent.putExtra("extra_no_bind", true);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开登录页面
     */
    public void startLoginActivity(Intent navigater) {
        // Uses the same third_id routing as the no-argument overload. navigater is the Intent of
        // the screen the user asked for, and it rides to the login screen as an extra. The
        // third-party branch calls startThird with only the stored type and id, so navigater is
        // not passed along on that path.
        if (TextUtils.isEmpty(PreferencesHelper.find("third_id", ""))) {
            Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
            intent.putExtra("navigater", navigater);
            startActivity(getActivity(), intent);
        } else {
            startThird(PreferencesHelper.find("third_type", ""), PreferencesHelper.find("third_id", ""));
        }
    }

    /**
     * 打开 手机登录页面
     */
    public void startLoginPhoneActivity() {
        // Despite its name, this opens the same email login screen as start() and the
        // empty-third_id branch of startLoginActivity, with no extras.
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开 登录页面
     */
    public void start() {
        // Plain launch of the email login screen, with no flags, no extras and no third_id check.
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * The SMS code screen of a phone login or third-party binding; navigater is started when
     * the code is verified.
     */
    public void startVerify(String country, String phone, String thirdType, String thirdId, Intent navigater) {
        Intent intent = new Intent(getActivity(), VerifyActivity.class);
        intent.putExtra("country", country);
        intent.putExtra("phone", phone);
        // The third-party pair reuses the extra_third_type and extra_third_id key names that
        // startThird sends, so both screens read the same names.
        intent.putExtra("extra_third_type", thirdType);
        intent.putExtra("extra_third_id", thirdId);
        intent.putExtra("navigater", navigater);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开 手机登录页面
     */
    public void startLoginPhoneActivity(Intent navigater) {
        // Sends the email login screen the navigater Intent without the third_id check that
        // startLoginActivity(Intent) applies first.
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        intent.putExtra("navigater", navigater);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开 邮箱页面
     */
    public void startEmail() {
        // Plain launch of EmailActivity with no extras and no login check.
        Intent intent = new Intent(getActivity(), EmailActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 打开 三级标签
     */
    public void startTagItem(Tag tagItem) {
        Intent intent = new Intent(getActivity(), GoodListActivity.class);
        // The Tag object goes whole under extra_tag. putExtra only accepts it because Tag is
        // Parcelable or Serializable, so the list screen gets the full object and not an id.
        intent.putExtra("extra_tag", tagItem);
        startActivity(getActivity(), intent);
    }


    /**
     * 打开 商品列表
     */
    public void startHomeActivity(HomeAll homePage) {
        Intent intent = new Intent(getActivity(), GoodListActivity.class);
        // Opens the same GoodListActivity as startTagItem, but under the key extra_home_all
        // instead of extra_tag. adverJump's Activity case reaches this method with a HomeAll that
        // holds only an id.
        intent.putExtra("extra_home_all", homePage);
        startActivity(getActivity(), intent);
    }

    /**
     * 登录 支付动作
     */
    public void startLoginBySubmit(AccountOrderSubmit accountOrderSubmit) {
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        // The pending order submission travels under extra_submit, so the login screen receives it
        // with this launch.
        intent.putExtra("extra_submit", accountOrderSubmit);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开主页
     */
    public void startMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP means that if MainActivity is already in the task, every
        // activity above it is finished. Without FLAG_ACTIVITY_SINGLE_TOP, the existing instance
        // is also recreated to receive this Intent. These overloads start from the caller's
        // context and not from getActivity().
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }

    /**
     * 打开主页
     */
    public void startMain(Context context, String position) {
        Intent intent = new Intent(context, MainActivity.class);
        // The tab choice goes under the key type here. GoMine and startMainCate use position, so
        // MainActivity sees different keys depending on the entry point.
        intent.putExtra("type", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }

    /**
     * 打开主页
     */
    public void startMain(Context context, Adver item) {
        Intent intent = new Intent(context, MainActivity.class);
        // The Adver is attached as extra_adver to the same clear-top launch of MainActivity.
        intent.putExtra("extra_adver", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }

    public void startLanguage(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        // LanguageActivity also uses CLEAR_TOP, so any screens above an existing language screen
        // in the task close when it comes back.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }


    /**
     * 切换到商品类别
     */
    public void startMainCate(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // The value cate under position picks the category page named in this method's doc.
        // CLEAR_TOP brings the existing home screen back and does not stack a second one on top.
        intent.putExtra("position", "cate");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }


    /**
     * 打开地址编辑
     */
    public void startAdrEdit(AddressItem item) {
        Intent intent = new Intent(getActivity(), AdrEditActivity.class);
        intent.putExtra("item", item);
        // Request code 1 returns the editor's result to the calling activity. This overload passes
        // an existing AddressItem under the key item; the no-argument overload sends no item.
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开地址编辑
     */
    public void startHaiTaoAdrEdit(AddressItem item) {
        // Same contract as startAdrEdit for the overseas-shopping address editor: the key item and
        // request code 1.
        Intent intent = new Intent(getActivity(), HaiTaoAdrEditActivity.class);
        intent.putExtra("item", item);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开地址编辑
     */
    public void startAdrEdit() {
        Intent intent = new Intent(getActivity(), AdrEditActivity.class);
        // Opens the editor with no item extra and still waits for a result under request code 1.
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开地址编辑
     */
    public void startHaiTaoAdrEdit() {
        Intent intent = new Intent(getActivity(), HaiTaoAdrEditActivity.class);
        // Opens the overseas editor with no item extra, request code 1.
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开 评价界面
     */
    public void startSendComment(String orderId) {
        Intent intent = new Intent(getActivity(), SendCommentActivity.class);
        // extra_order_id names the order being reviewed. The no-argument overload below opens the
        // same screen without it.
        intent.putExtra("extra_order_id", orderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开 评价界面
     */
    public void startSendComment() {
        // Opens the review screen with no order id extra.
        Intent intent = new Intent(getActivity(), SendCommentActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 关于我们
     */
    public void startAbout(boolean isUpdate) {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        // isUpdate is forwarded as the boolean extra update.
        intent.putExtra("update", isUpdate);
        startActivity(getActivity(), intent);
    }

    /**
     * 手机拍照寄存
     */
    public void startGather() {
        // Plain launch of GatherActivity with no extras and no login check.
        Intent intent = new Intent(getActivity(), GatherActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 找回设置密码
     */
    public void startFindPwd() {

        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        // RegisterActivity serves two flows. The value forget under type selects recovery here,
        // and startRegister sends register under the same key.
        intent.putExtra("type", "forget");
        startActivity(getActivity(), intent);
    }

    /**
     * 喜欢
     */
    public void startLike() {
        Intent intent = new Intent(getActivity(), LikeActivity.class);
        // This is the login gate used across the helper. The Intent is built first. It is started
        // directly when UserLogic.isLogin() is true; otherwise it is handed to startLoginActivity
        // as the navigater.
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            // getInstance() returns this same object, so this is an ordinary call to the overload
            // that carries navigater.
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 地址
     */
    public void startAdrList() {
        Intent intent = new Intent(getActivity(), AdrListActivity.class);
        // The mode string extra_adr_type_edit goes under extra_adr_type. startAdrListForResult
        // lets the caller choose that string instead.
        intent.putExtra("extra_adr_type", "extra_adr_type_edit");
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 地址
     */
    public void startAdrListForResult(String type) {
        // Unlike startAdrList, this has no login gate. The caller's type string is passed as
        // extra_adr_type, and the result returns under request code 1.
        Intent intent = new Intent(getActivity(), AdrListActivity.class);
        intent.putExtra("extra_adr_type", type);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 地址
     */
    public void startHaiTaoAdrListForResult(String type) {
        Intent intent = new Intent(getActivity(), HaiTaoAdrListActivity.class);
        intent.putExtra("extra_adr_type", type);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 地址
     */
    public void startHaiTaoAdrListForResultNotSite(String type) {
        Intent intent = new Intent(getActivity(), HaiTaoAdrListActivity.class);
        intent.putExtra("extra_adr_type", type);
        // Adds not_select_site true on top of what startHaiTaoAdrListForResult sends. Everything
        // else is the same, including request code 1.
        intent.putExtra("not_select_site", true);
        startActivityForResult(getActivity(), intent, 1);
    }


    /**
     * 打开 NorrarenPay H5 页面
     */
    public void startNorrarenH5(String url, String params) {
        // Opens the NorrarenPay page with no login check. The url and params reach the activity
        // only through the bundle built below.
        Intent intent = new Intent(getActivity(), NorrarenPayActivity.class);

        // The url and params go in a Bundle under plain String keys, which NorrarenPayActivity must
        // read with the same names.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("params", params);
        intent.putExtras(bundle);

        startActivity(getActivity(), intent);
    }

    /**
     * 反馈建议
     */
    public void startAdvice() {
        Intent intent = new Intent(getActivity(), AdviceActivity.class);
        // The feedback screen sits behind the same login gate as startLike.
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }


    /**
     * 修改密码
     */
    public void startLoginPassword() {
        // The password change screen is login-gated. A signed-out user sees login first, with this
        // Intent as navigater.
        Intent intent = new Intent(getActivity(), ModifyPassActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 修改信息
     */
    public void startModify() {
        // The profile edit screen is gated the same way.
        Intent intent = new Intent(getActivity(), ModifyActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 分享详情
     */
    public void startShareDetail() {
        // The share detail screen is gated too. adverJump's share case and adverNoBindJump's share
        // case both land here.
        Intent intent = new Intent(getActivity(), ShareDetailActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 分享规则
     */
    public void startShareRules() {
        // The share rules screen is behind the same login gate.
        Intent intent = new Intent(getActivity(), ShareRulesActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 我的订单
     */
    public void startMyOrder(int i) {
        Intent intent = new Intent(getActivity(), OrderActivity.class);
        // The page index i goes under page as an int. If the user is signed out, the choice rides
        // inside the navigater Intent that login receives.
        intent.putExtra("page", i);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 订单确认无参数
     */
    public void startOrderSubmit() {
        // Opens order confirmation with no product extras, unlike the overload below.
        Intent intent = new Intent(getActivity(), OrderSubmitActivityV2.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 订单确认
     */
    public void startOrderSubmit(String productitemid, String relationId, int productitemcount) {
        Intent intent = new Intent(getActivity(), OrderSubmitActivityV2.class);
        intent.putExtra("productitemid", productitemid);
        intent.putExtra("relationId", relationId);
        // productitemcount is an int extra, so the receiving screen must read it with getIntExtra.
        // The two ids are Strings.
        intent.putExtra("productitemcount", productitemcount);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开商品详情
     */
    public void startGoodDetail(String productId) {
        Intent intent = new Intent(getActivity(), GoodDetailActvity.class);
        intent.putExtra("extra_product_id", productId);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开商品详情
     */
    public void startGoodDetail(String productId, String relationId) {
        Intent intent = new Intent(getActivity(), GoodDetailActvity.class);
        intent.putExtra("extra_product_id", productId);
        // relationId is added next to the product id. adverJump's secondhandmobileproductitem case
        // uses this overload and passes the ad's jumpValue as relationId.
        intent.putExtra("relationId", relationId);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开订单详细
     */
    public void startOrderDetail(final Order order) {
        // Checks that the order loads before opening anything: queryOrderDetail runs first, and
        // the detail screen starts only in success. The fetched OrderV2 is not passed on; the
        // screen gets only the order id under extra_order_detail.
        RequestUtils.queryOrderDetail(order.getId(), new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 detail, String msg) {

                // Basic.getActivity() is read again inside the callback. The screen therefore
                // starts from whatever activity Basic returns when the response arrives, not from
                // the one that made the request.
                Intent intent = new Intent(Basic.getActivity(), OrderDetailActivity.class);
                intent.putExtra("extra_order_detail", order.getId());
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }

            @Override
            public boolean failure(int errcode, String errmsg) {
                // On failure the order_empty string is shown as a toast. Then the base
                // HttpCallBack failure runs, and its return value is passed back unchanged.
                AppUtil.showToast(R.string.order_empty);
                return super.failure(errcode, errmsg);
            }
        });
    }

    /**
     * 打开订单物流
     */
    public void startOrderShip(String id) {
        // Loads the shipping list first. The ShipList result itself becomes the extra
        // extra_order_ship, and nothing opens until the request succeeds.
        RequestUtils.queryOrderShip(id, new HttpCallBack<ShipList>() {
            @Override
            public void success(ShipList list, String msg) {

                Intent intent = new Intent(Basic.getActivity(), OrderShipActivity.class);
                // The whole ShipList is put as one extra, so it must be Parcelable or Serializable
                // for putExtra to accept it.
                intent.putExtra("extra_order_ship", list);
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }

            @Override
            public boolean failure(int errcode, String errmsg) {
                // Shows a fixed text instead of the server's errmsg, then defers to the base
                // failure handler.
                AppUtil.showToast("获取失败");
                return super.failure(errcode, errmsg);
            }
        });
    }

    /**
     * 打开订单详细
     */
    public void startOrderDetail(final String id) {
        // String-id twin of startOrderDetail(Order): same request, same extra key and same failure
        // toast.
        RequestUtils.queryOrderDetail(id, new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 detail, String msg) {

                Intent intent = new Intent(Basic.getActivity(), OrderDetailActivity.class);
                intent.putExtra("extra_order_detail", id);
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }

            @Override
            public boolean failure(int errcode, String errmsg) {
                AppUtil.showToast(R.string.order_empty);
                return super.failure(errcode, errmsg);
            }
        });
    }

    /**
     * 打开支付
     */
    public void startPayment(final OrderSubmit orderSubmit, final String type) {
        // Loads the payment methods for the order's pay id first; the fixed "0" and "" arguments
        // are passed as they are. PayActivity opens only after the Payment arrives, with the type,
        // the OrderSubmit and the Payment as extras.
        RequestUtils.paymethod(orderSubmit.getPayId(), "0", "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String msg) {

                Intent intent = new Intent(Basic.getActivity(), PayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("extra_order_submit", orderSubmit);
                intent.putExtra("extra_payment", payment);
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }

            @Override
            public boolean failure(int errcode, String errmsg) {
                AppUtil.showToast(errmsg);
                return super.failure(errcode, errmsg);
            }
        });
    }

    /**
     * 充值 打开支付
     */
    public void startPayments(final OrderV2 order, final String type) {
        // Phone top-up variant. The order's own id, not a pay id, is used both for the request and
        // as the orderId extra. isType is 1 here, where the other pay routes in this helper send
        // 0.
        RequestUtils.paymethod(order.getId(), "0", "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String msg) {

                Intent intent = new Intent(Basic.getActivity(), PayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("isType", 1);
                intent.putExtra("orderId", order.getId());
                intent.putExtra("type", "ChargePhone");
                intent.putExtra("extra_payment", payment);
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }

            @Override
            public boolean failure(int errcode, String errmsg) {
                AppUtil.showToast(errmsg);
                return super.failure(errcode, errmsg);
            }
        });
    }

    /**
     * 打开注册页面
     */
    public void startRegister() {
        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        // The value register under type picks sign-up. startFindPwd sends forget to the same
        // screen.
        intent.putExtra("type", "register");
        startActivity(getActivity(), intent);
    }

    /**
     * 选择门店
     */
    public void startStore(OrderSubmit orderSubmit, String orderId) {
        Intent intent = new Intent(getActivity(), OrderStoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("orderSubmit", orderSubmit);
        // OrderSubmit is stored as a Parcelable. The class loader that knows OrderSubmit is set on
        // both the Intent extras and the bundle, and Android uses it when it unmarshals that
        // Parcelable on the receiving side.
        intent.setExtrasClassLoader(OrderSubmit.class.getClassLoader());
        bundle.setClassLoader(OrderSubmit.class.getClassLoader());
        intent.putExtras(bundle);
        // Despite the parameter name orderId, the value goes under the key type.
        // startStore(String, String) uses the same key for its second argument.
        intent.putExtra("type", orderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 选择门店
     */
    public void startStore(String id, String orderId) {
        Intent intent = new Intent(getActivity(), OrderStoreActivity.class);
        // This variant sends a plain id under id in place of the OrderSubmit parcel, and uses the
        // same type key.
        intent.putExtra("id", id);
        intent.putExtra("type", orderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开商品评论
     */
    public void startComment(String productId) {
        // Product comments are opened by product id under extra_product_id, the key the goods
        // detail screen also uses.
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("extra_product_id", productId);
        startActivity(getActivity(), intent);
    }

    /**
     * 选择门店
     */
    public void startStore() {
        // Opens the store picker with no extras and no result code.
        Intent intent = new Intent(getActivity(), OrderStoreActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 分类
     */
    public void startCategory(String title, int position, ArrayList<CateRight> right) {
        Intent intent = new Intent(getActivity(), CategoryActivity.class);
        intent.putExtra("extra_cate_position", position);
        intent.putExtra("extra_cate_name", title);
        // The right-hand category list goes as a Parcelable ArrayList under extra_cates, together
        // with the selected position and the title.
        intent.putParcelableArrayListExtra("extra_cates", right);

        startActivity(getActivity(), intent);

    }


    /**
     * 账单
     */
    public void startBillActivity() {
        // Plain launch of the bill screen with no login check.
        Intent intent = new Intent(getActivity(), BillActivityV2.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 选择图片
     */
    public void startPicSelect() {
        // Plain launch of the picture picker. It is a normal start, so no result comes back to the
        // caller.
        Intent intent = new Intent(getActivity(), PicSelectActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 再次下单后打开购物车
     */
    public void startCartActivity(String id) {
        // Re-orders an existing order on the server. There is no failure override, so errors go
        // through HttpCallBack's default handling and the cart does not open.
        RequestUtils.orderAgain(id, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
                // The event_cart event is posted before the cart screen starts, so every
                // subscriber on the default EventBus hears about the change first.
                EventBus.getDefault().post(new AnyEventType("event_cart"));
                Intent intent = new Intent(Basic.getActivity(), CartActivity.class);
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }
        });


    }

    /**
     * 购物车
     */
    public void startCartActivity() {
        // Opens the cart directly with no request and no event.
        Intent intent = new Intent(getActivity(), CartActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 打开网页
     */
    public void startUrl(String url) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        // Clears the static html field that is shared with Uc_WebViewActivity, so HTML left by an
        // earlier startUrlByHtml call does not carry into this URL launch. The same reset appears
        // in every URL-based web view route here.
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 打开网页
     */
    public void startUrl(String url, int isType, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        // isType is an int here. The String overloads below send activityType instead, so the web
        // view gets one key or the other depending on the entry point.
        intent.putExtra("isType", isType);
        intent.putExtra("orderId", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 打开网页 UrlsForKess
     */
    public void startUrlsForKess(String url, String isType, String orderId) {

        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        // The caller's isType String goes under activityType. It is not under isType, which the
        // int overload uses.
        intent.putExtra("activityType", isType);
        intent.putExtra("orderId", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 打开网页 UrlsForKess, 带标题
     */
    public void startUrlsForKess(String url, String isType, String orderId, String test) {

        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", isType);
        // not_title true is set while a title is still supplied, and the same text goes under both
        // title and app_name.
        intent.putExtra("not_title", true);
        intent.putExtra("title", test);
        intent.putExtra("orderId", orderId);
        intent.putExtra("app_name", test);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * Sends activityType and orderId with not_title true, and no title.
     */
    public void startUrlsNotTitle(String url, String activityType, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("not_title", true);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startBongloyUrls(String url, String activityType, String orderId) {
        Intent intent = new Intent(getActivity(), BongloyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        // BongloyWebViewActivity has its own static html field, and it is reset the same way as
        // Uc_WebViewActivity.html.
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * The Bongloy web view with a title. The title fills both title and app_name, and there is no
     * not_title flag.
     */
    public void startBongloyUrlsForKess(String url, String activityType, String orderId, String title) {
        Intent intent = new Intent(getActivity(), BongloyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        intent.putExtra("app_name", title);
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startUrlsPayType(String url, String activityType, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        // isPayType true is the only extra that startUrlsNotTitle lacks. In turn, this method
        // sends no not_title.
        intent.putExtra("isPayType", true);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * Sends url and title only. adverJump's urlwithlogin case calls this with an empty title.
     */
    public void startUrl(String url, String title) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * URL without a title bar flag and without an order id.
     */
    public void startUrlNotTitle(String url) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("not_title", true);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startUrlByHtml(String html) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        // The HTML goes in through the static Uc_WebViewActivity.html field and not as an extra,
        // and no url extra is sent. The web view therefore relies on that field being set before
        // it starts.
        Uc_WebViewActivity.html = html;
        intent.putExtra("not_title", true);
        startActivity(getActivity(), intent);
    }

    /**
     * Same static-field HTML route, plus the order id and not_title true.
     */
    public void startUrlByHtmlNoTitle(String html, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("not_title", true);
        Uc_WebViewActivity.html = html;
        startActivity(getActivity(), intent);
    }

    /**
     * The MPGS payment page gets only the url, and no static html field is touched here.
     */
    public void startMPGSPayWebView(String url){
        Intent intent = new Intent(getActivity(), MPGSWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(getActivity(), intent);
    }

    public void startAba(String html) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        // Uc_WebViewActivity.html is cleared here even though the target is ABAPayActivity, which
        // gets the page in its own html extra.
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startAba(String html, String title) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startAba(String html, String title, String orderId) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startAbaForHaitao(String html, String title, String orderId) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        // The order id goes under haitao_order_id and not orderId. Among these ABA launches, this
        // key (orderId, haitao_order_id, pipay_order_id or wallet_charge_order_id) is the only
        // difference apart from the optional return URLs.
        intent.putExtra("haitao_order_id", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * PiPay variant: the id goes under pipay_order_id.
     */
    public void startAbaForPiPay(String html, String title, String orderId) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("pipay_order_id", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * Wallet top-up variant: the id goes under wallet_charge_order_id.
     */
    public void startAbaForWalletCharge(String html, String title, String orderId) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("wallet_charge_order_id", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startAba(String html, String title, String orderId, String successUrl, String errorUrl) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        // successUrl and errorUrl are added as two plain String extras. The five-argument
        // overloads send them alongside the same order-id keys as the three-argument ones.
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * Overseas order with return URLs, still under haitao_order_id.
     */
    public void startAbaForHaitao(String html, String title, String orderId, String successUrl, String errorUrl) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("haitao_order_id", orderId);
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * PiPay order with return URLs, still under pipay_order_id.
     */
    public void startAbaForPiPay(String html, String title, String orderId, String successUrl, String errorUrl) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("pipay_order_id", orderId);
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * Wallet top-up with return URLs. It uses the same wallet_charge_order_id key as
     * startAbaForWalletCharge.
     */
    public void startAbaForWalletTopup(String html, String title, String orderId, String successUrl, String errorUrl) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("wallet_charge_order_id", orderId);
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * Opens third-party binding with the given type and id. startLoginActivity calls this with the
     * values saved under the third_type and third_id preferences.
     */
    public void startThird(String third_type, String third_id) {
        Intent intent = new Intent(getActivity(), NewThirdBindingActivity.class);
        intent.putExtra("extra_third_type", third_type);
        intent.putExtra("extra_third_id", third_id);
        startActivity(getActivity(), intent);
    }

    public void startGoodCate(String cate, String relationid, int type, String promoId) {
        Intent intent = new Intent(getActivity(), GoodCateActivity.class);
        intent.putExtra("cateId", cate);
        intent.putExtra("relationId", relationid);
        // promoId is sent under the key count, and the int type under extra_buy_type. The screen
        // returns its result under request code 1.
        intent.putExtra("count", promoId);
        intent.putExtra("extra_buy_type", type);
        startActivityForResult(getActivity(), intent, 1);
        // overridePendingTransition takes effect only when it is called right after the start
        // call. The new screen enters with activity_tab_pay_open while the current one fades out.
        getActivity().overridePendingTransition(R.anim.activity_tab_pay_open, android.R.anim.fade_out);
    }




    public void startBigShow(ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(getActivity(), ShowBigPictrueActivity.class);
        intent.putExtra("extra_images", imageUrls);
        // The key is spelled extra_postiion, and ShowBigPictrueActivity has to read that exact
        // spelling. The image list goes as a Serializable ArrayList.
        intent.putExtra("extra_postiion", position);
        startActivity(getActivity(), intent);
    }

    public void startBigShow2(List<LocalMedia> imageUrls, int position) {
        Intent intent = new Intent(getActivity(), ShowBigPictrueActivity.class);
        ArrayList<String> medil = new ArrayList<>();
        // Converts the picker results to plain path strings with getPath(). Their order is kept,
        // so position still points at the same item.
        for (LocalMedia media : imageUrls) {
            medil.add(media.getPath());
        }
        // the same path list is passed as both images and videos
        intent.putExtra("extra_images", medil);
        intent.putExtra("extra_videos", medil);
        intent.putExtra("extra_postiion", position);
        startActivity(getActivity(), intent);
    }

    /**
     * Images and videos are sent as separate lists. position uses the same misspelled key as the
     * other overloads.
     */
    public void startBigShow(ArrayList<String> imageUrls, ArrayList<String> videoUrls, int position) {
        Intent intent = new Intent(getActivity(), ShowBigPictrueActivity.class);
        intent.putExtra("extra_images", imageUrls);
        intent.putExtra("extra_videos", videoUrls);
        intent.putExtra("extra_postiion", position);
        startActivity(getActivity(), intent);
    }


    public void startShare(final GoodDetail detail) {
        // Asks the server for PRODUCT share content for this product first. ShareActivity opens
        // only on success, with the detail, the share_type_normal mode and the returned Share.
        RequestUtils.queryShare("PRODUCT", detail.getId(), new HttpCallBack<Share>() {
            @Override
            public void success(Share result, String url) {
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("extra_good_detail", detail);
                intent.putExtra("share_type", "share_type_normal");
                intent.putExtra("share_content", result);
                startActivity(getActivity(), intent);
                // Fade-in for the entering screen and 0 for the exit, so the screen underneath has
                // no exit animation. It is called right after the start so that it takes effect.
                getActivity().overridePendingTransition(R.anim.fade_in, 0);
            }

            @Override
            public boolean failure(int failureType, String message) {
                // Shows the server's message, then returns whatever the base failure handler
                // returns.
                AppUtil.showToast(message);
                return super.failure(failureType, message);
            }
        });
    }

    /**
     * Poster variant: it takes a Share the caller already loaded, so no request is made here.
     */
    public void startSharePoster(GoodDetail detail, Share result) {
        Intent intent = new Intent(getActivity(), SharePosterActivity.class);
        intent.putExtra("extra_good_detail", detail);
        intent.putExtra("share_type", "share_type_normal");
        intent.putExtra("share_content", result);
        startActivity(getActivity(), intent);
        getActivity().overridePendingTransition(R.anim.fade_in, 0);
    }

    /**
     * share_type_detail is sent without a good detail, so the Share alone describes what to share.
     */
    public void startShareTypeDetail(Share result) {
        Intent intent = new Intent(getActivity(), ShareActivity.class);
        intent.putExtra("share_type", "share_type_detail");
        intent.putExtra("share_content", result);
        startActivity(getActivity(), intent);
        getActivity().overridePendingTransition(R.anim.fade_in, 0);
    }

    
    public void startSearch() {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startSearch(String categroupId) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The category id goes under catalogId.
        intent.putExtra("catalogId", categroupId);
        startActivity(getActivity(), intent);
    }

    public void startSearch(int channel) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        // The channel int goes under intentType.
        intent.putExtra("intentType", channel);
        startActivity(getActivity(), intent);
    }


    

    /**
     * The notice list is login-gated like the other account screens.
     */
    public void startNotice() {
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * The bind screen is login-gated too.
     */
    public void startBind() {
        Intent intent = new Intent(getActivity(), BindActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    


    public void startCoupons() {
        Intent intent = new Intent(getActivity(), CouponsActivity.class);
        intent.putExtra("extra_coupon_titles", new int[]{R.string.coupons_no_use, R.string.coupons_used});
        // Both arrays hold two entries: the title resources and the type values sent next to them.
        // startCouponsSelect sends a different pair of each.
        intent.putExtra("extra_coupon_types", new int[]{3, 4});
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    public void startCouponsSelect(String preorderId, Coupon defCoupon) {
        Intent intent = new Intent(getActivity(), CouponsActivity.class);
        intent.putExtra("extra_coupon_titles", new int[]{R.string.coupons_valid, R.string.coupons_unvalid});
        intent.putExtra("extra_coupon_preorderid", preorderId);
        // The default coupon is added only when one is given, so the screen can check hasExtra to
        // learn whether a preselection exists.
        if (defCoupon != null) {
            intent.putExtra("extra_coupon", defCoupon);
        }
        intent.putExtra("extra_coupon_types", new int[]{1, 2});
        // Not login-gated. The chosen coupon returns under request code 2, unlike the code 1 used
        // by the address routes.
        startActivityForResult(getActivity(), intent, 2);
    }

    /**
     * Plain launch of the pay password screen.
     */
    public void startPayPassword() {
        Intent intent = new Intent(getActivity(), PayPasswordActivity.class);
        startActivity(getActivity(), intent);
    }




    
    /**
     * The file URL goes under extra_open_url.
     */
    public void startDisplay(String openUrl) {
        Intent intent = new Intent(getActivity(), FileDisplayActivity.class);
        intent.putExtra("extra_open_url", openUrl);
        startActivity(getActivity(), intent);
    }


    /**
     * The Award goes along as extra_award behind the login gate, so it reaches the history screen
     * even after a detour through login.
     */
    public void startInviteHistory(Award award) {
        Intent intent = new Intent(getActivity(), InviteHistoryActivity.class);
        intent.putExtra("extra_award", award);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 广告跳转
     */
    public void adverJump(final Adver adver) {
        // A null ad does nothing.
        if (adver == null)
            return;

        // All routing runs inside one try. A runtime exception from a malformed ad, such as split
        // being called on a null jumpValue, is printed and swallowed, and the caller does not
        // crash.
        try {
            final String jumpType = adver.getJumpType();

            if (jumpType == null)
                return;

            // Matching in a String switch is case-sensitive. That is why some types appear in two
            // spellings (productItem and productitem, TopCategory and topcategory) that lead to
            // the same action.
            switch (jumpType) {
                case "productItem":
                case "productitem":
                    String productId = adver.getProductItemID();
                    // The product id comes from the first non-empty value among param1,
                    // productItemID and jumpValue, in that order. Example: param1 empty and
                    // productItemID P7 gives startGoodDetail(P7). If all three are empty, nothing
                    // opens.
                    if (!TextUtils.isEmpty(adver.getParam1())){
                        NavigationHelper.getInstance().startGoodDetail(adver.getParam1());
                    }

                    else if(!TextUtil.isEmpty(productId)) {
                        NavigationHelper.getInstance().startGoodDetail(productId);
                    }

                    else if(!TextUtils.isEmpty(adver.getJumpValue())){
                        NavigationHelper.getInstance().startGoodDetail(adver.getJumpValue());
                    }

                    break;
                case "url":
                    String url = adver.getUrl();
                    if (!TextUtil.isEmpty(url)) {
                        if (UserLogic.isLogin()) {
                            // While the user is signed in, the saved token is appended as trace.
                            // lan is appended in both states, so a signed-out user gets only the
                            // language parameter. An empty url skips the whole case.
                            url = TextUtil.appendUri(url, "trace=" + PreferencesHelper.find("token", ""));
                        }
                        url = TextUtil.appendUri(url, "lan=" + LanguageUtil.getAppendUrl());

                        NavigationHelper.getInstance().startUrl(url);
                    }
                    break;
                case "h5":
                    // Same parameter handling as the url case, but it reads the ad's h5url field.
                    String temp = adver.getH5url();
                    if (!TextUtil.isEmpty(temp)) {
                        if (UserLogic.isLogin()) {
                            temp = TextUtil.appendUri(temp, "trace=" + PreferencesHelper.find("token", ""));
                        }
                        temp = TextUtil.appendUri(temp, "lan=" + LanguageUtil.getAppendUrl());

                        NavigationHelper.getInstance().startUrl(temp);
                    }
                    break;
                case "share":
                    // Reaches the share detail screen, which adds its own login gate.
                    NavigationHelper.getInstance().startShareDetail();
                    break;
                case "categories": //展开所有分类-发射事件
                    EventBus.getDefault().post(new AnyEventType("event_cate_expand"));
                    break;
                case "login": // 跳转登录
                    // Uses the login route that checks third_id, so a stored third-party id leads
                    // to binding instead of the email login screen.
                    NavigationHelper.getInstance().startLoginActivity();
                    break;
                case "wallet": // 钱包
                    // The wallet is gated inside startMyWallet.
                    NavigationHelper.getInstance().startMyWallet();
                    break;
                case "secondhand":
                    // secondhand opens SecondHandActivity through startTag.
                    NavigationHelper.getInstance().startTag();
                    break;
                case "TopCategory":
                    // Both spellings of top category post a CateEvent carrying jumpValue, so the
                    // category subscriber decides where to go.
                    EventBus.getDefault().post(new CateEvent(adver.getJumpValue()));
                    break;
                case "topcategory": // 一级分类跳转.
                    EventBus.getDefault().post(new CateEvent(adver.getJumpValue()));
                    break;
                case "coupon"://优惠券
                    // startCoupons applies the login gate.
                    NavigationHelper.getInstance().startCoupons();
                    break;
                case "topup": // 话费充值.
                    // Phone top-up goes through startChargePhone, which applies the login gate.
                    NavigationHelper.getInstance().startChargePhone();
                    break;
                case "urlwithlogin":
                case "evaluateurlwithlogin":
                    String url1 = adver.getUrl();
                    if (!TextUtil.isEmpty(url1)) {
                        // Sign-in is required: a signed-out user is sent to login and the URL is
                        // never opened. When signed in, a single appendUri call adds model, trace
                        // and lan together.
                        if (UserLogic.isLogin()) {
                            String model1 = SystemUtil.getSystemModel();
                            if (StringUtil.isEmpty(model1)) {
                                // An empty device model still adds the model parameter, with an
                                // empty value.
                                url1 = TextUtil.appendUri(url1, "model=" + "" + "&trace=" + PreferencesHelper.find("token", "") + "&lan=" + LanguageUtil.getAppendUrl());
                            } else {
                                url1 = TextUtil.appendUri(url1, "model=" + model1 + "&trace=" + PreferencesHelper.find("token", "") + "&lan=" + LanguageUtil.getAppendUrl());
                            }
                            // The two-argument startUrl sends an empty title.
                            NavigationHelper.getInstance().startUrl(url1, "");
                        } else // 未登录情况下, 跳转登录...
                            NavigationHelper.getInstance().startLoginActivity();
                    }
                    break;
                case "secondhandmobilelist": // 二手手机列表.
                    String id = adver.getProductItemID();
                    // The ad's productItemID is passed as coreProductItemId, with an empty
                    // category, type name and product id and the flag 0.
                    NavigationHelper.getInstance().startTagList("", 0, "", id, "");
                    break;
                case "secondhandmobilecatalog": // 二手手机　品牌列表 -> 型号机列表.
                    // The brand list is started directly here, without going through a helper
                    // method.
                    Intent intent = new Intent(getActivity(), SecondHandBrandActivity.class);
                    startActivity(getActivity(), intent);
                    break;
                case "secondhandmobileproductitem": // 二手手机商品详情
                    String tagProductItemId = adver.getProductItemID();
                    String tagJumpValue = adver.getJumpValue();
                    // The product item id and jumpValue become the product id and relationId of
                    // the goods detail screen.
                    NavigationHelper.getInstance().startGoodDetail(tagProductItemId, tagJumpValue);
                    break;
                case "mycredit": // 跳转我的积分
                    NavigationHelper.getInstance().startMyCredit();
                    break;
                case "bongloy": //小能充跳转到小能充主页面 isBind.
                    // The bind check is delegated to BongloyLoginUtil with the activity that
                    // getActivity() returns.
                    BongloyLoginUtil.checkBongloyBind(getActivity());
                    break;
                case "returnHome": // 返回主页
                    // Returns to MainActivity with CLEAR_TOP through startMain(Context).
                    NavigationHelper.getInstance().startMain(getActivity());
                    break;
                case "bongloyTopUp": // 小能充.
                    // Signed in: the V2 recharge screen opens through startBongloyRecharge. Signed
                    // out: an Intent for the same RechargeCardActivityV2 is built here and given
                    // to login as navigater.
                    if (UserLogic.isLogin()) {
                        startBongloyRecharge();
                    } else {
                        Intent bongloyIntent = new Intent(getActivity(), RechargeCardActivityV2.class);
                        NavigationHelper.getInstance().startLoginActivity(bongloyIntent);
                    }
                    break;
                case "alibaba": //进入阿里巴巴模块.
                    if (UserLogic.isLogin()) {
                        // 返回到阿里巴巴首页.
                        if (AppManager.getActivity(HaiTaoAlibabaHomeActivity.class) != null) {
                            // AppManager.getActivity reports whether an Alibaba home screen
                            // already exists. If it does, the launch adds
                            // change_page=to_home_page; otherwise a plain launch is made.
                            NavigationHelper.getInstance().startAlibabaHomeActivityAndToHome();
                        } else {
                            NavigationHelper.getInstance().startAlibabaHomeActivity();
                        }
                    } else {
                        Intent alibaba = new Intent(getActivity(), HaiTaoAlibabaHomeActivity.class);
                        NavigationHelper.getInstance().startLoginActivity(alibaba);
                    }
                    break;
                case "taobao": // 海鲁淘宝首页.
                    if (UserLogic.isLogin()) {
                        // 返回到海淘今淘宝首页.
                        if (AppManager.getActivity(HaiTaoTaoBaoHomeActivity.class) != null) {
                            // Same check for the Taobao home screen, using the Taobao change_page
                            // variant.
                            startHaitaoTaoBaoHomeActivityAndToHome();
                        } else {
                            NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                        }
                    } else {
                        Intent taobao = new Intent(getActivity(), HaiTaoTaoBaoHomeActivity.class);
                        NavigationHelper.getInstance().startLoginActivity(taobao);
                    }
                    break;
                case "haitao": // 海淘首页.
                    // The haitao case opens HaiTaoHomeActivity through startTaoBaoHomeActivity
                    // when signed in. Otherwise that Intent goes to login.
                    if (UserLogic.isLogin()) {
                        // 返回海淘首页.
                        NavigationHelper.getInstance().startTaoBaoHomeActivity();
                    } else {
                        Intent haitao = new Intent(getActivity(), HaiTaoHomeActivity.class);
                        NavigationHelper.getInstance().startLoginActivity(haitao);
                    }
                    break;
                case "HaitaoStore": //进入店铺.
                    // productType starts as ALIBABA and becomes TAOBAO unless only an Alibaba home
                    // screen exists. Example: Taobao home present means reopen it with TAOBAO;
                    // only Alibaba home present means reopen it with ALIBABA; neither means no
                    // home launch, with TAOBAO.
                    String productType = "ALIBABA";
                    if (AppManager.getActivity(HaiTaoTaoBaoHomeActivity.class) != null) { // 淘宝.
                        NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                        productType = "TAOBAO";
                    } else if (AppManager.getActivity(HaiTaoAlibabaHomeActivity.class) != null) { // 阿里巴巴.
                        NavigationHelper.getInstance().startAlibabaHomeActivity();
                    } else {
                        productType = "TAOBAO";
                    }
                    // When param2 is empty, the store id and name are packed in jumpValue as
                    // id,name. The first part replaces jumpValue, the second becomes param2, and
                    // any further parts are ignored. Example: S9,MyShop gives store_id S9 and
                    // store_name MyShop.
                    if (TextUtils.isEmpty(adver.getParam2())) {
                        List<String> jumps = Arrays.asList(adver.getJumpValue().split(","));
                        for (int i = 0; i < jumps.size(); i++) {
                            if (i == 0) {
                                adver.setJumpValue(jumps.get(0));
                            } else if (i == 1) {
                                adver.setParam2(jumps.get(1));
                            }
                        }
                    }
                    // Opens the store after the home screen, so backing out of the store returns
                    // to that home. No login check is made in this case.
                    NavigationHelper.getInstance().startTaoBaoFindStoreActivity(adver.getJumpValue(), adver.getParam2(), productType);
                    break;
                case "haitaoProduct": //进入商品详情.
                    if (UserLogic.isLogin()) {
                        // If param2 or param3 is missing, all three values are taken from
                        // jumpValue, packed as id,channel,flag, in that order. Example:
                        // P1,TAOBAO,0 gives jumpValue P1, param2 TAOBAO and param3 0. A list with
                        // only one element leaves param2 and param3 as they were.
                        if (TextUtils.isEmpty(adver.getParam2()) || TextUtils.isEmpty(adver.getParam3())) {
                            List<String> jumps = Arrays.asList(adver.getJumpValue().split(","));
                            if (jumps != null) {
                                for (int i = 0; i < jumps.size(); i++) {
                                    if (i == 0) {
                                        adver.setJumpValue(jumps.get(0));
                                    } else if (i == 1) {
                                        adver.setParam2(jumps.get(1));
                                    } else if (i == 2) {
                                        adver.setParam3(jumps.get(2));
                                    }
                                }
                            }
                        }

                        String say = adver.getParam3();
                        boolean isSearch;
                        // isSearch is false only when param3 is exactly the string 0. Null, empty
                        // or any other value gives true. For the example P1,TAOBAO,0 it is false.
                        isSearch = !(say != null && "0".equals(say));
                        // The matching home screen is started before the detail screen, so backing
                        // out of the detail lands on that channel's home. A param2 other than
                        // TAOBAO or ALIBABA opens nothing.
                        if ("TAOBAO".equals(adver.getParam2())) { // 淘宝.
                            NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(getActivity(), adver.getJumpValue(), "TAOBAO", isSearch, null);
                        } else if ("ALIBABA".equals(adver.getParam2())) { // 阿里巴巴
                            NavigationHelper.getInstance().startAlibabaHomeActivity();
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(adver.getJumpValue(), "ALIBABA", isSearch, null);
                        }
                    } else {
                        // Signed out: the fields are used as stored, without splitting. The home
                        // screen is still started, and the detail Intent built below is handed to
                        // login as navigater.
                        if ("TAOBAO".equals(adver.getParam2())) { // 淘宝.
                            NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                        } else if ("ALIBABA".equals(adver.getParam2())) { // 阿里巴巴
                            NavigationHelper.getInstance().startAlibabaHomeActivity();
                        }
                        String param3 = adver.getParam3();
                        Intent detailIntent = new Intent(getActivity(), HaiTaoProductDetailActivity.class);
                        // In this branch the product id is placed under the taobao key for both
                        // channels, and product_type names the channel.
                        detailIntent.putExtra("taobao", adver.getJumpValue());
                        detailIntent.putExtra("isSearch", !(param3 != null && "0".equals(param3)));
                        if ("TAOBAO".equals(adver.getParam2())) { // 淘宝.
                            detailIntent.putExtra("product_type", "TAOBAO");
                        } else if ("ALIBABA".equals(adver.getParam2())) { // 阿里巴巴.
                            detailIntent.putExtra("product_type", "ALIBABA");
                        }
                        NavigationHelper.getInstance().startLoginActivity(detailIntent);
                    }
                    break;
                case "HaitaoContentSearch": // 淘宝关键字搜索类目.
                case "AlibabaContentSearch": //阿里巴巴关键字搜索类目.
                    // Uses the same id,channel,flag unpacking as haitaoProduct when param2 or
                    // param3 is missing. The result decides which search form runs below.
                    if (TextUtils.isEmpty(adver.getParam2()) || TextUtils.isEmpty(adver.getParam3())) {
                        List<String> jumps = Arrays.asList(adver.getJumpValue().split(","));
                        if (jumps != null) {
                            for (int i = 0; i < jumps.size(); i++) {
                                if (i == 0) {
                                    adver.setJumpValue(jumps.get(0));
                                } else if (i == 1) {
                                    adver.setParam2(jumps.get(1));
                                } else if (i == 2) {
                                    adver.setParam3(jumps.get(2));
                                }
                            }
                        }
                    }
                    // Acts only when a Taobao or Alibaba home screen already exists; if neither
                    // does, nothing opens. With an empty param3, the search opens at once with
                    // is_first true and no category list.
                    if (AppManager.getActivity(HaiTaoTaoBaoHomeActivity.class) != null) { // 淘宝.
                        NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                        if (TextUtils.isEmpty(adver.getParam3())) {
                            NavigationHelper.getInstance().startCategoryListSearch(adver.getJumpValue(), null, true);
                        } else {
                            // When param3 is set, the next category level under it is fetched
                            // first. The search opens only on success, with that list and is_first
                            // false.
                            RequestUtils.getHaiTaoNextLevel(adver.getParam3(), new HttpCallBack<List<CategoryV2>>() {
                                @Override
                                public void success(List<CategoryV2> result, String message) {
                                    NavigationHelper.getInstance().startCategoryListSearch(adver.getJumpValue(), result, false);
                                }
                            });
                        }
                    } else if (AppManager.getActivity(HaiTaoAlibabaHomeActivity.class) != null) { // 阿里巴巴.
                        NavigationHelper.getInstance().startAlibabaHomeActivity();
                        if (TextUtils.isEmpty(adver.getParam3())) {
                            NavigationHelper.getInstance().startCategoryListSearchForAlibaba(adver.getJumpValue(), null, true);
                        } else {
                            RequestUtils.getHaiTaoNextLevel(adver.getParam3(), new HttpCallBack<List<CategoryV2>>() {
                                @Override
                                public void success(List<CategoryV2> result, String message) {
                                    NavigationHelper.getInstance().startCategoryListSearchForAlibaba(adver.getJumpValue(), result, false);
                                }
                            });
                        }
                    }
                    break;
                case "pipayTransfer": // 汇款.
                    if (UserLogic.isLogin()) {
                        // The PiPay transfer home opens when signed in; otherwise its Intent goes
                        // to login as navigater.
                        NavigationHelper.getInstance().startPiPayHomeActivity();
                    } else {
                        Intent haitao = new Intent(getActivity(), PiPayHomeActivity.class);
                        NavigationHelper.getInstance().startLoginActivity(haitao);
                    }
                    break;
                case "KessWallet": // 进入地鼠钱包首页.
                    // The wallet home makes its own sign-in and account checks.
                    NavigationHelper.getInstance().startPrepaidHomeActivity();
                    break;
                case "xPage": // 跳转到xpage页面.
                    // jumpValue names the UI component page to show.
                    NavigationHelper.getInstance().startUIComponents(adver.getJumpValue());
                    break;
                case "ThreeCategoryToSecond": // 跳转到三级分类tip定位二级分类.
                    // Category lookup and navigation are delegated to CategoryCacheUtil with the
                    // raw jumpValue.
                    CategoryCacheUtil.getInstance().threeSecondLevJump(adver.getJumpValue());
                    break;
                case "ThreeCategoryGoodList": // 跳转到三级分类的列表.
                    // The third-level list lookup is also left to CategoryCacheUtil.
                    CategoryCacheUtil.getInstance().findJumpValueByThreeIdLev3AndJump(adver.getJumpValue());
                    break;
                case "bindTelegram":
                    if (adver == null) break;
                    // The case ends with no action when there is no jumpValue or no signed-in
                    // user.
                    if (TextUtil.isEmpty(adver.getJumpValue())) break;
                    if (!UserLogic.isLogin()) break;

                    // Binding is attempted only when the server reports isBind as N.
                    RequestUtils.getTGBindStatus(new HttpCallBack<CheckTGBindEntity>() {
                        @Override
                        public void success(CheckTGBindEntity result, String message) {
                            if ("N".equals(result.getIsBind())) {
                                // jumpValue, param2 and param3 are sent as the binding arguments.
                                // Both result callbacks have empty bodies.
                                RequestUtils.bingTG(adver.getJumpValue(), adver.getParam2(), adver.getParam3(), new HttpCallBack<String>() {

                                    @Override
                                    public void success(String result, String message) {
                                    }

                                    @Override
                                    public void failure(String errorCode, String errorMsg) {
                                    }
                                });
                            }
                        }
                    });
                    break;
                case "Activity":
                    if (!TextUtil.isEmpty(adver.getJumpValue())) {
                        // Builds a HomeAll that carries only the id from jumpValue and opens it
                        // through startHomeActivity.
                        HomeAll all = new HomeAll();
                        all.setId(adver.getJumpValue());
                        startHomeActivity(all);
                    }
                    break;
                case "TopUp_KESS": //地鼠钱包充值页面
                    // Opens the phone card top-up screen behind the login gate.
                    NavigationHelper.getInstance().startChargePhoneKess();
                    break;
                default:
                    // Any other non-empty jumpType goes to JumpUtil.notJumpTypeHandle together
                    // with the ad's id.
                    if (!TextUtil.isEmpty(adver.getJumpType())) {
                        JumpUtil.notJumpTypeHandle(adver.getId(),adver.getJumpType());
                    }
                    break;
            }
        } catch (Exception e) {
            // Prints the stack trace; the ad tap then simply does nothing.
            e.printStackTrace();
        }
    }
    /**
     * 广告跳转-无绑定检测
     */
    public void adverNoBindJump(Adver bean) {
        if (bean == null) {
            return;
        }
        try {
            String jumpType = bean.getJumpType();
            if (jumpType != null) {
                // A narrower router than adverJump. It handles only productItem (one spelling),
                // url, h5, share, categories, login, wallet and coupon. Any other type falls
                // through and does nothing.
                switch (jumpType) {
                    case "productItem":
                        // Only productItemID is consulted here, not param1 or jumpValue.
                        String ProductItemID = bean.getProductItemID();
                        if (!TextUtil.isEmpty(ProductItemID)) {
                            getInstance().startGoodDetail(ProductItemID);
                        }
                        break;
                    case "url":
                        // The url and h5 cases build the query the same way adverJump does: trace
                        // only when signed in, lan always.
                        String url = bean.getUrl();
                        if (!TextUtil.isEmpty(url)) {
                            if (UserLogic.isLogin()) {
                                String trace = PreferencesHelper.find("token", "");
                                url = TextUtil.appendUri(url, "trace=" + trace);
                            }
                            String lan = LanguageUtil.getAppendUrl();
                            url = TextUtil.appendUri(url, "lan=" + lan);
                            getInstance().startUrl(url);
                        }
                        break;
                    case "h5":
                        String h5url = bean.getH5url();
                        if (!TextUtil.isEmpty(h5url)) {
                            if (UserLogic.isLogin()) {
                                String trace = PreferencesHelper.find("token", "");
                                h5url = TextUtil.appendUri(h5url, "trace=" + trace);
                            }
                            String lan = LanguageUtil.getAppendUrl();
                            h5url = TextUtil.appendUri(h5url, "lan=" + lan);
                            getInstance().startUrl(h5url);
                        }
                        break;
                    case "share":
                        getInstance().startShareDetail();
                        break;
                    case "categories":
                        //展开分类菜单
                        EventBus.getDefault().post(new AnyEventType("event_cate_expand"));
                        break;
                    case "login":
                        //登录前做绑定检测
                        if (TextUtils.isEmpty(PreferencesHelper.find("third_id", ""))) {
                            // With a stored third_id, the login case does nothing at all.
                            getInstance().startLoginNoBind();
                        }
                        break;
                    case "wallet":
                        //进入钱包页面
                        getInstance().startMyWallet();
                        break;
                    case "coupon":
                        //优惠券
                        getInstance().startCoupons();
                        break;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 进入钱包
     */
    public void startMyWallet() {
        // Wallet entry: the Intent is built first, then started or passed to login depending on
        // UserLogic.isLogin().
        Intent intent = new Intent(getActivity(), MyWalletActivity.class);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 进入设置
     */
    public void startSetting() {
        // Settings opens with no login check and no flags.
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 进入设置
     */
    public void startSettingClearTop() {
        // Opens settings only when the user is signed in or a third-party id is stored; otherwise
        // the call does nothing. CLEAR_TOP closes the screens above an existing settings screen.
        if (UserLogic.isLogin() || !TextUtils.isEmpty(PreferencesHelper.find("third_id", ""))) {
            Intent intent = new Intent(getActivity(), SettingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(getActivity(), intent);
        }
    }

    /**
     * 二手标
     */
    public void startTag() {
        // The second-hand home opens with no extras.
        Intent intent = new Intent(getActivity(), SecondHandActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 二手标
     */
    public void startTagList(String categoryId, int flag) {
        Intent intent = new Intent(getActivity(), SecondHandListActivity.class);
        intent.putExtra("id", categoryId);
        // flag goes under type as an int. The five-argument overload adds TypeName and the two
        // core product keys.
        intent.putExtra("type", flag);
        startActivity(getActivity(), intent);
    }

    /**
     * 二手标
     */
    public void startTagList(String categoryId, int flag, String TypeName, String coreProductItemId, String coreProductId) {
        // Used by adverJump's secondhandmobilelist case with only coreProductItemId filled.
        Intent intent = new Intent(getActivity(), SecondHandListActivity.class);
        intent.putExtra("id", categoryId);
        intent.putExtra("type", flag);
        intent.putExtra("TypeName", TypeName);
        intent.putExtra("coreProductItemId", coreProductItemId);
        intent.putExtra("coreProductId", coreProductId);

        startActivity(getActivity(), intent);
    }

    //地图
    public void startMapActivity() {
        // Same map screen as startMapGoogleActivity, but the result returns under request code 104
        // instead of 1. SINGLE_TOP prevents a second copy when the map is already on top.
        Intent intent = new Intent(getActivity(), MapGoogleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(getActivity(), intent, 104);
    }

    //地图
    public void startMapGoogleActivity() {
        // Map picker returning under request code 1, with the same SINGLE_TOP flag.
        Intent intent = new Intent(getActivity(), MapGoogleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 进入充值手机页面
     */
    public void startChargePhone() {
        // Phone top-up V2 behind the login gate.
        Intent intent = new Intent(getActivity(), ChargePhoneActivityV2.class);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 进入充值手机卡页面
     */
    public void startChargePhoneKess() {
        // Phone card top-up V3 behind the login gate, with no preset values.
        Intent intent = new Intent(getActivity(), ChargePhoneActivityV3.class);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 进入充值手机卡页面
     */
    public void startChargePhoneKess(String phone, String amount) {
        Intent intent = new Intent(getActivity(), ChargePhoneActivityV3.class);
        if (UserLogic.isLogin()) {
            //已登录
            intent.putExtra("init_phone", phone);
            // phone and amount are added only in the signed-in branch, so the Intent handed to
            // login carries neither.
            intent.putExtra("init_amount", amount);
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 我的信用额度信息
     */
    public void startMyCredit() {
        Intent intent = new Intent(getActivity(), MyCreditActivity.class);
        // CLEAR_TOP is set before the gate, so it stays on the Intent handed to login as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 分期还款详情页
     */
    public void startInstallmentDetail(AeonCreditInstallmentDetail installmentDetail) {
        // The installment detail object goes whole under installmentDetail.
        Intent intent = new Intent(getActivity(), CreditInstallmentDetailActivity.class);
        intent.putExtra("installmentDetail", installmentDetail);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第一步
     */
    public void startBorrowerOne(String isAeonKycPay) {
        // The credit application steps pass isAeonKycPay along unchanged from screen to screen.
        Intent intent = new Intent(getActivity(), BorrowerOneActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第二步
     */
    public void startBorrowerTwo(String borrowerInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), BorrowerTwoActivity.class);
        // Step two adds borrowerInformationId next to the same isAeonKycPay flag.
        intent.putExtra("borrowerInformationId", borrowerInformationId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第三步
     */
    public void startBorrowerThree(String borrowerInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), BorrowerThreeActivity.class);
        // Step three gets the same two extras as step two.
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        intent.putExtra("borrowerInformationId", borrowerInformationId);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第一步
     */
    public void startEmploymentOne(String isAeonKycPay) {
        // The employment steps follow the same pattern: isAeonKycPay first, then an
        // employmentInformationId from step two on.
        Intent intent = new Intent(getActivity(), EmploymentOneActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第二步
     */
    public void startEmploymentTwo(String employmentInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), EmploymentTwoActivity.class);
        // employmentInformationId is added from the second step on.
        intent.putExtra("employmentInformationId", employmentInformationId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第三步
     */
    public void startEmploymentThree(String employmentInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), EmploymentThreeActivity.class);
        // The third step receives the same pair as the second.
        intent.putExtra("employmentInformationId", employmentInformationId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第四步-银行银行交易记录
     */
    public void startBankTransaction(String isAeonKycPay) {
        // The bank transaction step gets only isAeonKycPay.
        Intent intent = new Intent(getActivity(), BankTransactionActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第四步-借款人资料
     */
    public void startBorrowerDocuments(String isAeonKycPay) {
        // The borrower documents step gets only isAeonKycPay.
        Intent intent = new Intent(getActivity(), BorrowerDocumentsActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第一步
     */
    public void startGuarantorOne(String isAeonKycPay) {
        // The guarantor steps repeat the borrower pattern, with guarantorReferrerId from step two
        // on.
        Intent intent = new Intent(getActivity(), GuarantorOneActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第二步
     */
    public void startGuarantorTwo(String guarantorReferrerId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), GuarantorTwoActivity.class);
        // guarantorReferrerId is added next to isAeonKycPay.
        intent.putExtra("guarantorReferrerId", guarantorReferrerId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第三步
     */
    public void startGuarantorThree(String guarantorReferrerId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), GuarantorThreeActivity.class);
        // The third guarantor step gets the same two extras.
        intent.putExtra("guarantorReferrerId", guarantorReferrerId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第六步
     */
    public void startAeonPayment(OrderSubmit orderSubmit) {
        // The whole OrderSubmit goes under orderSubmit, not just an id as in startApplyEnd.
        Intent intent = new Intent(getActivity(), CreditAeonPaymentActivity.class);
        intent.putExtra("orderSubmit", orderSubmit);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-声明
     */
    public void startDeclaration() {
        // The declaration page has no extras.
        Intent intent = new Intent(getActivity(), CreditDeclarationActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-条款
     */
    public void startTermConditions() {
        // The terms page has no extras.
        Intent intent = new Intent(getActivity(), CreditTermConditionsActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-最后一步-申请结果
     */
    public void startApplyEnd(String orderId) {
        // The result page gets only orderId.
        Intent intent = new Intent(getActivity(), CreditApplyEndActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }


    /**
     * 获取支付方式后进入AEON支付页面
     */
    public void startAeonPay(final String orderId) {
        // Loads the AEON payment methods through aeonpaymethod before AeonPayActivity opens. The
        // order id goes under extra_order_id and the Payment under extra_payment. A failure shows
        // the server's message, then defers to the base handler.
        RequestUtils.aeonpaymethod(orderId, "0", "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String successDesc) {
                Intent intent = new Intent(getActivity(), AeonPayActivity.class);
                intent.putExtra("extra_order_id", orderId);
                intent.putExtra("extra_payment", payment);
                startActivity(getActivity(), intent);
            }

            @Override
            public boolean failure(int errorCode, String errorDesc) {
                AppUtil.showToast(errorDesc);
                return super.failure(errorCode, errorDesc);
            }
        });
    }

    /**
     * 宾龙尼-用户条款
     */
    public void startBongloyTermConditions() {
        Intent intent = new Intent(getActivity(), BongloyTermConditionsActivity.class);
        // CLEAR_TOP plus the login gate, the same shape as startMyCredit.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 宾龙尼-功能选择
     */
    public void startBongloyFunctionSelection() {
        // The function selection screen comes back with CLEAR_TOP, behind the login gate.
        Intent intent = new Intent(getActivity(), FunctionSelectionActivityV2.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 宾龙尼-功能选择新版
     */
    public void startBongloyNewFunctionSelection() {
        // The newer selection screen uses the same flag and gate.
        Intent intent = new Intent(getActivity(), NewFunctionSelectionActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 宾龙尼-填写信息
     */
    public void startBongloyApplyUserInfo() {
        // The user info step has no extras.
        Intent intent = new Intent(getActivity(), ApplyUserInfoActivityV3.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-上传照片
     */
    public void startBongloyApplyUpload(String bongloyId) {
        Intent intent = new Intent(getActivity(), ApplyUploadActivityV2.class);
        // bongloyId links the upload step to the application, and the signing step receives the
        // same key.
        intent.putExtra("bongloyId", bongloyId);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-电子签名
     */
    public void startBongloyApplySign(String bongloyId) {
        Intent intent = new Intent(getActivity(), ApplySignActivity.class);
        // The signing step gets the same bongloyId key as the upload step.
        intent.putExtra("bongloyId", bongloyId);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-绑定卡号
     */
    public void startBongloyApplyOpenCard(String bongloyOrderId, boolean showOpenDialog) {
        Intent intent = new Intent(getActivity(), ApplyOpenCardActivityV2.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        // show_open_dialog passes the caller's flag through unchanged.
        intent.putExtra("show_open_dialog", showOpenDialog);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-提交申请
     */
    public void startBongloyApplySubmit(String bongloyOrderId, int count) {
        Intent intent = new Intent(getActivity(), ApplySubmitActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        // count is an int extra next to bongloyOrderId.
        intent.putExtra("count", count);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-开卡费
     */
    public void startBongloyApplyPay(String bongloyOrderId) {
        // The card fee step gets only bongloyOrderId.
        Intent intent = new Intent(getActivity(), ApplyPayActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-申请成功
     */
    public void startBongloyApplySuccess(String orderType, String bongloyOrderId, boolean isFromNineActivity) {
        // Delegates with an empty card account, so the success screen always receives a
        // card_account extra.
        startBongloyApplySuccess(orderType, bongloyOrderId, isFromNineActivity, "");
    }

    /**
     * 宾龙尼-申请成功
     */
    public void startBongloyApplySuccess(String orderType, String bongloyOrderId, boolean isFromNineActivity, String cardAccount) {
        Intent intent = new Intent(getActivity(), BongloySuccessActivity.class);
        // CLEAR_TOP closes the screens above an existing success screen. from_nine carries
        // isFromNineActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("orderType", orderType);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        intent.putExtra("from_nine", isFromNineActivity);
        intent.putExtra("card_account", cardAccount);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-充值
     */
    public void startBongloyRecharge() {
        //跳转V2版本
        startBongloyRechargeCardV2();
    }

    /**
     * 宾龙尼-充值卡片
     */
    public void startBongloyRechargeCard(String cardName,String cardNo) {
        //跳转V2版本
        startBongloyRechargeCardV2(cardName,cardNo);
    }

    /**
     * 宾龙尼-充值卡片V2
     */
    public void startBongloyRechargeCardV2() {
        // Plain launch of the V2 recharge screen; startBongloyRecharge and adverJump's
        // bongloyTopUp reach it.
        Intent intent = new Intent(getActivity(), RechargeCardActivityV2.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-充值卡片V2
     */
    public void startBongloyRechargeCardV2(String cardName,String cardNo) {
        Intent intent = new Intent(getActivity(), RechargeCardActivityV2.class);
        // The card is preselected through cardNo and cardName. The name comes first in the
        // signature, but both are plain String extras.
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("cardName", cardName);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-充值支付
     */
    public void startBongloyRechargePay(String bongloyOrderId, boolean isFromNineActivity) {
        // Follows the same pattern as startBongloyApplySuccess: the card account defaults to an
        // empty string.
        startBongloyRechargePay(bongloyOrderId, isFromNineActivity, "");
    }

    /**
     * 宾龙尼-充值支付
     */
    public void startBongloyRechargePay(String bongloyOrderId, boolean isFromNineActivity, String cardAccount) {
        // from_nine and card_account use the same keys as the success screen.
        Intent intent = new Intent(getActivity(), RechargePayActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        intent.putExtra("from_nine", isFromNineActivity);
        intent.putExtra("card_account", cardAccount);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-ABA卡支付链接
     */
    public void startBongloyAba(String url, String title) {
        Intent intent = new Intent(getActivity(), BongloyABAPayActivity.class);
        // The parameter is named url but travels under the html key, the same key the general ABA
        // launch uses.
        intent.putExtra("html", url);
        intent.putExtra("title", title);
        // BongloyWebViewActivity.html is cleared even though the target is BongloyABAPayActivity.
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-ABA卡支付链接
     */
    public void startBongloyAba(String url, String title, String id) {
        Intent intent = new Intent(getActivity(), BongloyABAPayActivity.class);
        intent.putExtra("html", url);
        intent.putExtra("title", title);
        // The id goes under orderId.
        intent.putExtra("orderId", id);
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-ABA卡支付链接
     */
    public void startBongloyAba(String url, String title, String id, String successUrl, String errorUrl) {
        Intent intent = new Intent(getActivity(), BongloyABAPayActivity.class);
        intent.putExtra("html", url);
        intent.putExtra("title", title);
        intent.putExtra("orderId", id);
        // Return URLs are added under successUrl and errorUrl, the same keys ABAPayActivity gets.
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-网页链接
     */
    public void startBongloyUrl(String url, int isType, String orderId) {
        // The int isType variant for the Bongloy web view.
        Intent intent = new Intent(getActivity(), BongloyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isType", isType);
        intent.putExtra("orderId", orderId);
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-网页HTML
     */
    public void startBongloyUrlByHtmlNotTitle(String html) {
        Intent intent = new Intent(getActivity(), BongloyWebViewActivity.class);
        // The HTML goes through BongloyWebViewActivity's static field, and this overload sends no
        // extras at all.
        BongloyWebViewActivity.html = html;
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-网页HTML
     */
    public void startBongloyUrlByHtmlNotTitle(String html, String orderId) {
        // Adds orderId and not_title true to the static-field HTML route.
        Intent intent = new Intent(getActivity(), BongloyWebViewActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("not_title", true);
        BongloyWebViewActivity.html = html;
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-订单列表
     */
    public void startBongloyOrderList() {
        // The order list comes back with CLEAR_TOP, behind the login gate.
        Intent intent = new Intent(getActivity(), BongloyOrderActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (UserLogic.isLogin()) {
            //已登录
            startActivity(getActivity(), intent);
        } else {
            //未登录，先登录
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 宾龙尼-订单详情
     */
    public void startBongloyOrderDetail(String bongloyOrderId) {
        // Order detail by bongloyOrderId.
        Intent intent = new Intent(getActivity(), BongloyOrderDetailActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        startActivity(getActivity(), intent);
    }


    /**
     * 宾龙尼-开卡分享
     */
    public void startBongloyShare(String bongloyOrderId) {
        // The share screen gets the same bongloyOrderId key.
        Intent intent = new Intent(getActivity(), BongloyShareActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 贷款-ABA支付链接
     */
    public void startLoanAba(String url, String title) {
        Intent intent = new Intent(getActivity(), LoanABAPayActivity.class);
        intent.putExtra("html", url);
        intent.putExtra("title", title);
        // The loan ABA screen clears LoanWebViewActivity.html, the loan web view's own static
        // field.
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startLoanAba(String html, String title, String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        // periodNoList travels as a String ArrayList, so it must be read with
        // getStringArrayListExtra.
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * aba h5 支付，附带成功与失败的回调地址
     */
    public void startLoanAba(String html, String title, String orderId, ArrayList<String> periodNoList, String successUrl, String errorUrl) {
        Intent intent = new Intent(getActivity(), LoanABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        // Return URLs are added on top of the same order id and periodNoList.
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * The loan web view with an int isType and periodNoList.
     */
    public void startLoanUrl(String url, int isType, String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("isType", isType);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startLoanUrls(String url, String activityType, String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
        intent.putExtra("url", url);
        // String activityType replaces isType; the other extras are the same.
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 打开借款网页，并带上 isPayType 支付标记
     */
    public void startLoanUrlsPayType(String url, String activityType, String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        // isPayType true is the only extra that startLoanUrls lacks.
        intent.putExtra("isPayType", true);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startLoanUrlByHtml(String html) {
        Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
        // The loan web view gets the HTML through its static field, with no extras.
        LoanWebViewActivity.html = html;
        startActivity(getActivity(), intent);
    }

    /**
     * The countdown screen gets the order id and periodNoList.
     */
    public void startLoanTimeDown(String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanTimeDownActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        startActivity(getActivity(), intent);
    }

    public void startBinance(PayTotal payTotal, String orderId) {
        // Binance pay for a regular order. The order variants below open BinancePayOrderActivity
        // and differ only in the order-id key: orderId, pipay_order_id, prepaid_order_id or
        // haitao_order_id.
        Intent intent = new Intent(getActivity(), BinancePayActivity.class);
        intent.putExtra("payTotal", payTotal);
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrder(PayTotal payTotal, String orderId) {
        // Order variant with the id under orderId.
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrderForPipay(PayTotal payTotal, String pipayOrderId) {
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        // PiPay variant: the id goes under pipay_order_id.
        intent.putExtra("pipay_order_id", pipayOrderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrderForWalletTopupOrderId(PayTotal payTotal, String prepaidOrderId) {
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        // Wallet top-up variant: the id goes under prepaid_order_id.
        intent.putExtra("prepaid_order_id", prepaidOrderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrderForHaiTao(PayTotal payTotal, String haitao_order_id) {
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        // Overseas variant: the id goes under haitao_order_id.
        intent.putExtra("haitao_order_id", haitao_order_id);
        startActivity(getActivity(), intent);
    }

    /**
     * 借款的 binance 支付
     */
    public void startBinanceLoan(PayTotal payTotal, String orderId, ArrayList<String> periodNoList) {
        // The loan Binance screen gets periodNoList as a String ArrayList, like the loan ABA
        // routes.
        Intent intent = new Intent(getActivity(), BinancePayLoanActivity.class);
        intent.putExtra("payTotal", payTotal);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        startActivity(getActivity(), intent);
    }

    /**
     * Account cancellation opens with no extras.
     */
    public void startAccountCancellationActivity() {
        Intent intent = new Intent(getActivity(), AccountCancellationActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startAccountAccountCancellationVerificationActivity(String phone, String countryNumber) {
        Intent intent = new Intent(getActivity(), AccountCancellationVerification.class);
        intent.putExtra("phone", phone);
        // countryNumber goes under the key country.
        intent.putExtra("country", countryNumber);
        startActivity(getActivity(), intent);
    }

    public void startCountrySelectActivity(ActivityResultLauncher activityResultLauncher) {
        // The result is delivered to the callback registered with this launcher, not to
        // onActivityResult.
        activityResultLauncher.launch(new Intent(getActivity(), CountrySelectActivity.class));
    }

    public void startCountryCodeSelectActivity(int typeId) {
        Intent intent = new Intent(getActivity(), CountryCodeSelectActivity.class);
        // The caller's typeId doubles as the request code, so one activity can open the picker for
        // several fields and tell from the code which one answered.
        startActivityForResult(getActivity(), intent, typeId);
    }

    public void startInternationRegionSelectActivity(int typeId) {
        Intent intent = new Intent(getActivity(), CountryAdrCountryRegionActivity.class);
        // Region picker with the same typeId-as-request-code contract.
        startActivityForResult(getActivity(), intent, typeId);
    }

    /*
    * SmileCard
    * */

    //先到第一步smile card绑定
    public void startSmileCardLogin() {
        // First step of smile card binding, with no extras. GoHomeAndLoginBongloy opens it over
        // the home screen.
        Intent intent = new Intent(getActivity(), SmileCardBindingCardNoActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardLogin(boolean forgetPassword) {
        Intent intent = new Intent(getActivity(), SmileCardBindingCardNoActivity.class);
        // forget_password carries the caller's flag.
        intent.putExtra("forget_password", forgetPassword);
        startActivity(getActivity(), intent);
    }

    //带上错误提示与弹窗类型，弹窗提示用户
    public void startSmileCardLogin(String errorHint, int dialogType, String cardNo) {
        Intent intent = new Intent(getActivity(), SmileCardBindingCardNoActivity.class);
        intent.putExtra("errorHint", errorHint);
        intent.putExtra("dialogType", dialogType);
        // cardNo goes under cardId, next to errorHint and the int dialogType.
        intent.putExtra("cardId", cardNo);
        startActivity(getActivity(), intent);
    }

    //到第二步smile card绑定
    public void startSmileCardLoginByPhone(CardVerifyBean cardVerifyBean) {
        Intent intent = new Intent(getActivity(), SmileCardInputPhoneActivity.class);
        Bundle bundle = new Bundle();
        // CardVerifyBean is put as a Serializable under cardVerifyInfo. The verification, card
        // type, activation, password and forget-password steps all receive it under that same key.
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //到第三步smile card绑定select
    public void startSmileCardVerification(CardVerifyBean cardVerifyBean) {
        // The verification step gets the same cardVerifyInfo bundle.
        Intent intent = new Intent(getActivity(), SmileCardInputPhoneVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //到第四步smile card绑定select
    public void startSmileCardSelectCardType(CardVerifyBean cardVerifyBean) {
        // The card type step gets the same bundle.
        Intent intent = new Intent(getActivity(), SmileCardBindingSelectCardTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card激活select
    public void startSmileCardActivation(CardVerifyBean cardVerifyBean) {
        // Activation gets the same bundle.
        Intent intent = new Intent(getActivity(), SmileCardActivationCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card设置交易密码select
    public void startSmileCardSetTransactionPassword(CardVerifyBean cardVerifyBean) {
        // Setting the transaction password gets the same bundle.
        Intent intent = new Intent(getActivity(), SmileCardInputAppPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card 忘记交易密码
    public void startSmileCardForgetPSWActivity(CardVerifyBean cardVerifyBean) {
        // Forget password gets the same bundle.
        Intent intent = new Intent(getActivity(), SmileCardInputForgetPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card重置交易密码select
    public void startSmileCardSetTransactionPassword(Boolean resetPassword) {
        Intent intent = new Intent(getActivity(), SmileCardInputAppPasswordActivity.class);
        // This overload sends only resetPassword and no cardVerifyInfo.
        intent.putExtra("resetPassword", resetPassword);
        startActivity(getActivity(), intent);
    }

    //smile card 首页管理select
    public void startSmileCardHomeManager() {
        Intent intent = new Intent(getActivity(), SmileCardManagerHomeActivity.class);
        // CLEAR_TOP returns to an existing manager home and closes every screen above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardScanPay(DecodeQRCodeEntity qrCodeEntity) {
        Intent intent = new Intent(getActivity(), SmileCardScanPayActivity.class);
        // The two scan-pay overloads tag the QR type with a constant from SmileCardScanPayActivity
        // (KHQR_TYPE or UNIONPAY_TYPE) and store the decoded bean under a key that matches that
        // type.
        intent.putExtra("qr_code_type", SmileCardScanPayActivity.KHQR_TYPE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qrcode_decode_bean", qrCodeEntity);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardScanPay(UnionPayQRCodeEntity qrCodeEntity) {
        Intent intent = new Intent(getActivity(), SmileCardScanPayActivity.class);
        // The UnionPay bean goes under qrcode_UnionPay_bean, paired with UNIONPAY_TYPE.
        intent.putExtra("qr_code_type", SmileCardScanPayActivity.UNIONPAY_TYPE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qrcode_UnionPay_bean", qrCodeEntity);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardPassWordVerification(int jumpType) {
        Intent intent = new Intent(getActivity(), SmileCardPasswordVerification.class);
        // jumpType goes under password_jump_type, the key the transfer verification screen uses
        // too.
        intent.putExtra("password_jump_type", jumpType);
        startActivity(getActivity(), intent);
    }

    //to smile card 设置界面select
    public void startSmileCardManagerSetting() {
        // Settings opens with no extras.
        Intent intent = new Intent(getActivity(), SmileCardManagerSetting.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 收款码select
    public void startSmileCardCollectionCode() {
        // The collection code screen has no extras.
        Intent intent = new Intent(getActivity(), SmileCardCollectionCode.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 汇款select
    public void startSmileCardRemittanc() {
        Intent intent = new Intent(getActivity(), SmileCardRemittanceSelfAccountActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 汇款select
    public void startSmileCardRemittanc(String outCardId, String inCardId) {
        Intent intent = new Intent(getActivity(), SmileCardRemittanceSelfAccountActivity.class);
        intent.putExtra("outCardId", outCardId);
        // outCardId and inCardId preselect both sides of a self-account remittance.
        intent.putExtra("inCardId", inCardId);
        startActivity(getActivity(), intent);
    }

    //to smile card 汇款select
    public void startSmileCardRemittancOther() {
        Intent intent = new Intent(getActivity(), SmileCardRemittanceOtherAccountActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 汇款select
    public void startSmileCardRemittancOther(String accountPhone) {
        Intent intent = new Intent(getActivity(), SmileCardRemittanceOtherAccountActivity.class);
        // The phone goes under the key account.
        intent.putExtra("account", accountPhone);
        startActivity(getActivity(), intent);
    }

    //to smile card 账户管理select
    public void startSmileCardAccountManagement() {
        // Account management opens with no extras.
        Intent intent = new Intent(getActivity(), SmileCardAccountManagementActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 账户管理详情select
    public void startSmileCardAccountDetail(SmileCardListBean smileCardListBean) {
        Intent intent = new Intent(getActivity(), SmileCardAccountDetailActivity.class);
        Bundle bundle = new Bundle();
        // The card bean goes under smile_card_info, the same key the quota screen uses.
        bundle.putSerializable("smile_card_info", smileCardListBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //to smile card 交易详情select
    public void startSmileCardAccountDetailInfo(SmileCardTransactionListBean.CardTxnLogListListDTO dto, String currency) {
        Intent intent = new Intent(getActivity(), SmileCardTransactionDetailInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("smile_card_transaction_detail", dto);
        intent.putExtras(bundle);
        // currency is sent beside the transaction DTO as a plain String extra.
        intent.putExtra("currency", currency);
        startActivity(getActivity(), intent);
    }

    //to smile card 卡片管理select
    public void startSmileCardCardManagement() {
        // Card management opens with no extras.
        Intent intent = new Intent(getActivity(), SmileCardCardManagementActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 重置ATM密码select
    public void startSmileCardResetATMPassword(String extCardId) {
        Intent intent = new Intent(getActivity(), SmileCardInputResetATMPasswordActivity.class);
        // extCardId travels as smile_card_extCardId, the same key the cancellation screen reads.
        intent.putExtra("smile_card_extCardId", extCardId);
        startActivity(getActivity(), intent);
    }

    //to smile card 注销卡片select
    public void startSmileCardCancellationCard(String extCardId) {
        Intent intent = new Intent(getActivity(), SmileCardCancellationCardActivity.class);
        // Same smile_card_extCardId key as the ATM reset screen.
        intent.putExtra("smile_card_extCardId", extCardId);
        startActivity(getActivity(), intent);
    }

    //to smile card 转账select
    public void startSmileCardTransferAccount() {
        // The transfer screen opens with no extras.
        Intent intent = new Intent(getActivity(), SmileCardTransferAccountActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 充值select
    public void startSmileCardRecharge() {
        // Recharge opens with no card preselected.
        Intent intent = new Intent(getActivity(), SmileCardRechargeActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 充值select
    public void startSmileCardRecharge(String smile_card_account) {
        Intent intent = new Intent(getActivity(), SmileCardRechargeActivity.class);
        // The account goes under card_account, the key the Bongloy pay screens also use.
        intent.putExtra("card_account", smile_card_account);
        startActivity(getActivity(), intent);
    }

    //to 国际汇款select
    public void startSmileCardInternationalRemittanceActivity() {
        // International remittance opens with no extras.
        Intent intent = new Intent(getActivity(), SmileCardInternationalRemittanceActivity.class);
        startActivity(getActivity(), intent);
    }

    //to 创建模板select
    public void startSmileCardCreateTemplateActivity() {
        // Template creation opens empty.
        Intent intent = new Intent(getActivity(), SmileCardCreateTemplateActivity.class);
        startActivity(getActivity(), intent);
    }

    //to 创建模板select
    public void startSmileCardCreateTemplateActivity(String number) {
        Intent intent = new Intent(getActivity(), SmileCardCreateTemplateActivity.class);
        // number goes under account to prefill the new template.
        intent.putExtra("account", number);
        startActivity(getActivity(), intent);
    }

    //to 编辑模板select
    public void startSmileCardEditTemplateActivity(TemplateBean bean) {
        Intent intent = new Intent(getActivity(), SmileCardEditTemplateActivity.class);
        Bundle bundle = new Bundle();
        // The template bean travels as a Serializable under template_bean.
        bundle.putSerializable("template_bean", bean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //to 设置限额select
    public void startSmileCardSetQuotaActivity(SmileCardListBean smileCardListBean) {
        Intent intent = new Intent(getActivity(), SmileCardSetQuotaActivity.class);
        Bundle bundle = new Bundle();
        // Same smile_card_info key as the account detail screen.
        bundle.putSerializable("smile_card_info", smileCardListBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //to 转账成功select
    public void startSmileCardTransferSuccessActivity(TransferSuccessBean bean, int fromType) {
        Intent intent = new Intent(getActivity(), SmileCardTransferSuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("transfer_success_bean", bean);
        intent.putExtras(bundle);
        // fromType is an int extra beside the Serializable success bean.
        intent.putExtra("fromType", fromType);
        startActivity(getActivity(), intent);
    }

    //to 转账确认select
    public void startSmileCardTransferConfirmActivity(TransferBean transferBean) {
        Intent intent = new Intent(getActivity(), SmileCardTransferConfirmActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("transfer_bean", transferBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //to 转账密码验证select
    public void startSmileCardTransferPasswordVerification(TransferBean transferBean, int jumpType) {
        Intent intent = new Intent(getActivity(), SmileCardTransferPasswordVerification.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("transfer_bean", transferBean);
        intent.putExtra("password_jump_type", jumpType);
        // password_jump_type is set on the Intent directly and the bean through the bundle.
        // putExtras merges the bundle into the same extras, so both arrive together.
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    /**
     * 快速登录
     * @param scanPayBean
     * @param passwordJumpType
     */
    public void startSmileCardTransferPasswordVerification(ScanPayBean scanPayBean, int passwordJumpType){
        Intent intent = new Intent(getActivity(), SmileCardTransferPasswordVerification.class);
        Bundle extras = new Bundle();
        // Same verification screen; the bean key names the flow. It is scan_pay_confirm_bean here,
        // card_limit and smile_card_info in the next two overloads, and transfer_bean above.
        extras.putSerializable("scan_pay_confirm_bean",scanPayBean);
        intent.putExtra("password_jump_type",passwordJumpType);
        intent.putExtras(extras);
        startActivity(getActivity(),intent);
    }

    /**
     * 快速登录
     * @param cardLimitRequestBean
     * @param passwordJumpType
     */
    public void startSmileCardTransferPasswordVerification(CardLimitRequestBean cardLimitRequestBean, int passwordJumpType){
        Intent intent = new Intent(getActivity(), SmileCardTransferPasswordVerification.class);
        Bundle extras = new Bundle();
        // The card limit request goes under card_limit.
        extras.putSerializable("card_limit",cardLimitRequestBean);
        intent.putExtra("password_jump_type",passwordJumpType);
        intent.putExtras(extras);
        startActivity(getActivity(),intent);
    }

    /**
     * 快速登录
     * @param smileCardListBean
     * @param passwordJumpType
     */
    public void startSmileCardTransferPasswordVerification(SmileCardListBean smileCardListBean, int passwordJumpType){
        Intent intent = new Intent(getActivity(), SmileCardTransferPasswordVerification.class);
        Bundle extras = new Bundle();
        // The card bean goes under smile_card_info.
        extras.putSerializable("smile_card_info",smileCardListBean);
        intent.putExtra("password_jump_type",passwordJumpType);
        intent.putExtras(extras);
        startActivity(getActivity(),intent);
    }

    /**
     * 快速登录
     * @param passwordJumpType
     * @param loginLauncher
     */
    public void startSmileCardTransferPasswordVerification(int passwordJumpType, ActivityResultLauncher<Intent> loginLauncher ){
        Intent intent = new Intent(getActivity(), SmileCardTransferPasswordVerification.class);
        intent.putExtra("password_jump_type",passwordJumpType);
        // Launched through the caller's launcher, so the outcome reaches that launcher's callback
        // and not onActivityResult.
        loginLauncher.launch(intent);
    }

    /**
     * 超时密码验证
     */
    public void startTimeOutVerification(){
        // The timeout check opens with no jump type.
        Intent intent = new Intent(getActivity(),SmileCardTimeOutPasswordVerification.class);
        startActivity(getActivity(),intent);
    }
    public void startTimeOutVerification(int passwordJumpType){
        Intent intent = new Intent(getActivity(),SmileCardTimeOutPasswordVerification.class);
        // Adds password_jump_type to the timeout check.
        intent.putExtra("password_jump_type",passwordJumpType);
        startActivity(getActivity(),intent);
    }
    /**
     * 快速登录模板管理
     */
    public void startSmileCardTemplateManagementActivity(){
        // Template management opens with no extras.
        Intent intent = new Intent(getActivity(),SmileCardTemplateManagementActivity.class);
        startActivity(getActivity(),intent);
    }
    /**
     * 转账详情
     */
    public void startSmileCardTransferDetailRecordActivity(){
        // The transfer detail list opens with no extras.
        Intent intent = new Intent(getActivity(),SmileCardTransferDetailActivity.class);
        startActivity(getActivity(),intent);
    }
    /**
     * 联系客服
     */
    public void startBongloyCardCustomer() {
        // The customer service screen opens with no extras.
        Intent intent = new Intent(getActivity(),SmileCardCallCustomerActivity.class);
        startActivity(getActivity(),intent);
    }

    /**
     * 跳转验证码
     */
    public void startCaptchaActivity(){
        Intent intent = new Intent(getActivity(), CaptchaActivity.class);
        // Request code 999 is shared by both captcha launches. The second one differs only by
        // use_chinese true.
        startActivityForResult(getActivity(),intent,999);
    }
    /**
     * 跳转验证码2
     */
    public void startCaptchaActivityUseChinese(){
        Intent intent = new Intent(getActivity(), CaptchaActivity.class);
        // Same captcha screen and code, with use_chinese set.
        intent.putExtra("use_chinese",true);
        startActivityForResult(getActivity(),intent,999);
    }
    /**
     * 地址列表
     */
    public void startSmileCardAdrList(){
        Intent intent = new Intent(getActivity(), SmileCardAdrListActivity.class);
        // The address list returns its choice under request code 1.
        startActivityForResult(getActivity(),intent,1);
    }

    /**
     * 跳转地址添加
     */
    public void startSmileCardInputAdr(){
        Intent intent = new Intent(getActivity(), SmileCardInputAdrActivity.class);
        // The address input screen returns under request code 1 without an item.
        startActivityForResult(getActivity(),intent,1);
    }
    /**
     * 跳转地址添加
     */
    public void startSmileCardInputAdr(AddressItem item){
        Intent intent = new Intent(getActivity(), SmileCardInputAdrActivity.class);
        // Passes an existing AddressItem under item, the same key the main address editor uses.
        intent.putExtra("item",item);
        startActivityForResult(getActivity(),intent, 1);
    }
    // 客服中心
    public void startCustomerActiity() {
        // Store customer service opens with no extras.
        Intent intent = new Intent(getActivity(), StoreCustomerServiceActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 启动新版本汇旺充值
     */
    public void startNorrarenNewPayActivity() {
        // The new top-up page opens with no extras.
        Intent intent = new Intent(getActivity(),NewNorrarenPayActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 启动PDF 预览
     */
    public void startPDFPreViewActivity(String url){
        Intent i = new Intent(getActivity(),PDFPreviewActivity.class);
        // The PDF address goes under pdf_url.
        i.putExtra("pdf_url",url);
        startActivity(getActivity(), i);
    }

    // region    海淘相关

    /**
     * 1688首页
     */
    public void startTaoBaoHomeActivity() {
        // Despite the method name, this opens HaiTaoHomeActivity. adverJump's haitao case reaches
        // it.
        Intent intent = new Intent(getActivity(),HaiTaoHomeActivity.class);
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘 淘宝首页
     */
    public void startHaitaoTaoBaoHomeActivity() {
        Intent intent = new Intent(getActivity(),HaiTaoTaoBaoHomeActivity.class);
        // Plain launch of the Taobao home, used before opening stores or products so that back
        // leads there.
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘 淘宝首页
     */
    public void startHaitaoTaoBaoHomeActivityAndToHome() {
        Intent intent = new Intent(getActivity(),HaiTaoTaoBaoHomeActivity.class);
        // change_page=to_home_page is added to switch a Taobao home that is already running to its
        // home page. adverJump sends it only when AppManager finds such a screen.
        intent.putExtra("change_page","to_home_page");
        startActivity(getActivity(),intent);
    }

    public void startAlibabaHomeActivity(){
        // Plain launch of the Alibaba home.
        Intent intent = new Intent(getActivity(),HaiTaoAlibabaHomeActivity.class);
        startActivity(getActivity(),intent);
    }

    public void startAlibabaHomeActivityAndToHome(){
        Intent intent = new Intent(getActivity(),HaiTaoAlibabaHomeActivity.class);
        // Same change_page value for the Alibaba home.
        intent.putExtra("change_page","to_home_page");
        startActivity(getActivity(),intent);
    }

    /**
     * 商品详情 taobao
     */
    public void startTaoBaoProductDetailActivityForTaoBao(Activity activity, String productId, String buyChannel, boolean isSearch, String productType) {
        Intent intent = new Intent(activity,HaiTaoProductDetailActivity.class);
        intent.putExtra("taobao", productId);
        intent.putExtra("product_type", buyChannel);
        intent.putExtra("isSearch",isSearch);
        // Starts from the given activity, not from getActivity(). productType is added only when
        // non-empty, and the id goes under taobao.
        if (!TextUtils.isEmpty(productType)){
            intent.putExtra("productType",productType);
        }
        activity.startActivity(intent);
    }
    /**
     * 商品详情 taobao urlSearch
     */
    public void startTaoBaoProductDetailActivityForTaoBaoUrlSearch(Activity activity, String buyChannel, boolean isSearch, String productType,String productInfo) {
        Intent intent = new Intent(activity,HaiTaoProductDetailActivity.class);
        intent.putExtra("product_type", buyChannel);
        intent.putExtra("isSearch",isSearch);
        // URL-search variant: no product id, with productInfo instead.
        intent.putExtra("productInfo",productInfo);
        if (!TextUtils.isEmpty(productType)){
            intent.putExtra("productType",productType);
        }
        activity.startActivity(intent);
    }

    /**
     * 商品详情 alibanba
     */
    public void startTaoBaoProductDetailActivityForAlibaba(String productId, String buyChannel, boolean isSearch, String productType) {
        Intent intent = new Intent(getActivity(),HaiTaoProductDetailActivity.class);
        // The Alibaba variant puts the id under alibaba and starts from getActivity().
        intent.putExtra("alibaba", productId);
        intent.putExtra("product_type", buyChannel);
        intent.putExtra("isSearch",isSearch);
        if (!TextUtils.isEmpty(productType)){
            intent.putExtra("productType",productType);
        }
        startActivity(getActivity(),intent);
    }

    public void startTaoBaoProductDetailActivityForAlibabaUrlSearch(String buyChannel, boolean isSearch, String productType,String productInfo) {
        Intent intent = new Intent(getActivity(),HaiTaoProductDetailActivity.class);
        // Alibaba URL-search variant with productInfo.
        intent.putExtra("productInfo", productInfo);
        intent.putExtra("product_type", buyChannel);
        intent.putExtra("isSearch",isSearch);
        if (!TextUtils.isEmpty(productType)){
            intent.putExtra("productType",productType);
        }
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘 - 订单提交页面 （购物车）
     */
    public void startTaoBaoOrderSubmitActivity() {
        // Creates a pre-order from the cart on the server first, and shows the server's message on
        // failure.
        RequestUtils.haitaoCreatePreOrderFromCart(new HttpCallBack<HaiTaoOrderSubmitEntity>() {
            @Override
            public void success(HaiTaoOrderSubmitEntity haiTaoOrderSubmitEntity, String msg) {
                // A false status means the reason is shown in a dialog with a single OK button,
                // and the submit screen does not open.
                if (!haiTaoOrderSubmitEntity.isStatus()){
                    CommonDialogView.show(haiTaoOrderSubmitEntity.getReason(), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {                        }

                        @Override
                        public void doCancel() {                        }
                    },false,false,"",getActivity().getString(R.string.dialog_btn_text_ok),"");
                }else {
                    // from=cart tells the submit screen where the pre-order came from.
                    Intent intent = new Intent(getActivity(),HaiTaoOrderSubmitActivity.class);
                    intent.putExtra("from","cart");
                    startActivity(getActivity(),intent);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                AppUtil.showToast(msg);
            }
        });
    }

    /**
     * 海淘 - 订单提交页面 （商品详情）
     */
    public void startTaoBaoOrderSubmitActivity(String buyChannel,String sku,String productId,String count2) {
        // Same flow for a single product. buyChannel, count, productId and sku are sent to the
        // request in that order.
        RequestUtils.haitaoCreatePreOrderFromGoodDetail(buyChannel, count2,productId, sku,new HttpCallBack<HaiTaoOrderSubmitEntity>() {
            @Override
            public void success(HaiTaoOrderSubmitEntity haiTaoOrderSubmitEntity, String msg) {
                if (!haiTaoOrderSubmitEntity.isStatus()){
                    CommonDialogView.show(haiTaoOrderSubmitEntity.getReason(), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {                        }

                        @Override
                        public void doCancel() {                        }
                    },false,false,"",getActivity().getString(R.string.dialog_btn_text_ok),"");
                }else {
                    // On success the same four values are repeated as extras, with
                    // from=good_detail.
                    Intent intent = new Intent(getActivity(),HaiTaoOrderSubmitActivity.class);
                    intent.putExtra("sku_id",sku);
                    intent.putExtra("buy_channel",buyChannel);
                    intent.putExtra("product_id",productId);
                    intent.putExtra("count",count2);
                    intent.putExtra("from","good_detail");
                    startActivity(getActivity(),intent);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
            }
        });
    }

    /**
     * 海淘分类头部跳转
     * 包含 淘宝 alibaba 分类 1688
     * @param buyChannel
     */
    public void startHaiTaoCategoryActivity(String buyChannel) {
        Intent intent = new Intent(getActivity(),HaiTaoCategoryActivity.class);
        // buy_channel picks which channel's categories to show.
        intent.putExtra("buy_channel",buyChannel);
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘搜索 页面
     * @param buyChannel
     */
    public void startHaiTaoSearchActivity(String buyChannel) {
        Intent intent = new Intent(getActivity(),HaiTaoSearchActivity.class);
        // The search screen gets the channel under buy_channel.
        intent.putExtra("buy_channel",buyChannel);
        startActivity(getActivity(),intent);
    }


    /**
     * 根据图片返回 找同款页面
     * @param buyChannel
     * @param url
     */
    public void startHaiTaoFindSameActivity(String buyChannel,String url) {
        Intent intent = new Intent(getActivity(),HaiTaoFindSameActivity.class);
        // The image URL goes under imageUrl next to the channel.
        intent.putExtra("imageUrl",url);
        intent.putExtra("buy_channel",buyChannel);
        startActivity(getActivity(),intent);
    }
    public void startHaiTaoFindSameActivityById(String buyChannel,String productId) {
        Intent intent = new Intent(getActivity(),HaiTaoFindSameActivity.class);
        // Same find-same screen, keyed by productId instead of imageUrl.
        intent.putExtra("productId",productId);
        intent.putExtra("buy_channel",buyChannel);
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘支付
     */
    public void startHaiTaoPayActivity(HaiTaoOrderEntity entity, String buyChannel) {
        // Loads the overseas-order payment methods first, then opens HaiTaoPayActivity.
        RequestUtils.haitaoPaymethod(entity.getId(), "0", "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String msg) {
                Intent intent = new Intent(getActivity(), HaiTaoPayActivity.class);
                // The type is fixed to SHOP and isType to 0, next to the channel, the order id and
                // the Payment.
                intent.putExtra("type", "SHOP");
                intent.putExtra("channel", buyChannel);
                intent.putExtra("isType", 0);
                intent.putExtra("orderId", entity.getId());
                intent.putExtra("extra_payment", payment);
                startActivity(getActivity(), intent);
            }

            @Override
            public boolean failure(int errorCode, String msg) {
                AppUtil.showToast(msg);
                return super.failure(errorCode, msg);
            }


        });
    }

    /**
     * 关联仓商品列表
     * @param activity_id
     * @param buyChannel
     */
    public void startHaiTaoStoreActivity(String activity_id, String buyChannel) {
        Intent intent = new Intent(getActivity(),HaiTaoOrderStoreActivity.class);
        intent.putExtra("channel",buyChannel);
        // activity_id goes under order_id.
        intent.putExtra("order_id",activity_id);
        startActivity(getActivity(),intent);
    }


    /**
     * 网页
     *
     * @param url
     * @param activityType
     */
    public void startUrlsFromHaitao(String url, String activityType,String haitao_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("activityType", activityType);
        // The overseas order id goes under haitao_order_id with a String activityType.
        i.putExtra("haitao_order_id", haitao_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * 网页
     *
     * @param url
     * @param activityType
     * @param title
     */
    public void startUrlsFromHaitao(String url, String activityType, String haitao_order_id, String title) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("activityType", activityType);
        i.putExtra("haitao_order_id", haitao_order_id);
        // The title fills both title and app_name.
        i.putExtra("title",title);
        i.putExtra("app_name",title);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * 网页
     *
     * @param url
     * @param activityType
     */
    public void startUrlsFromPipay(String url, String activityType,String pipay_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivityForPiPay.class);
        i.putExtra("url", url);
        i.putExtra("activityType", activityType);
        i.putExtra("pipay_order_id", pipay_order_id);
        // Targets Uc_WebViewActivityForPiPay but resets Uc_WebViewActivity.html, the field of the
        // general web view.
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * 网页
     *
     * @param url
     * @param activityType
     * @param title
     */
    public void startUrlsFromPipay(String url, String activityType, String pipay_order_id, String title) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivityForPiPay.class);
        i.putExtra("url", url);
        i.putExtra("activityType", activityType);
        i.putExtra("pipay_order_id", pipay_order_id);
        i.putExtra("title",title);
        // The title fills both title and app_name for the PiPay web view.
        i.putExtra("app_name",title);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     *
     * @param url
     * @param activityType
     * @param prepaid_order_id
     * @param title
     */
    public void startUrlsFromWalletTopUp(String url, String activityType, String prepaid_order_id, String title) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("activityType", activityType);
        // The wallet top-up id goes under prepaid_order_id.
        i.putExtra("prepaid_order_id", prepaid_order_id);
        i.putExtra("title",title);
        i.putExtra("app_name",title);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * html5的文件 不带Title
     *
     * @param html
     */
    public void startUrlByHtmlNoTitleFromHaitao(String html, String haitao_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("haitao_order_id", haitao_order_id);
        i.putExtra("not_title", true);
        // HTML goes through the static field, together with haitao_order_id and not_title true.
        Uc_WebViewActivity.html = html;
        startActivity(getActivity(), i);
    }

    /**
     * html5的文件 不带Title
     * @param html
     */
    public void startUrlByHtmlNoTitleFromPiPay(String html, String pipay_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivityForPiPay.class);
        i.putExtra("pipay_order_id", pipay_order_id);
        i.putExtra("not_title", true);
        // The PiPay web view is given HTML through Uc_WebViewActivity.html.
        Uc_WebViewActivity.html = html;
        startActivity(getActivity(), i);
    }

    /**
     * html5的文件 不带Title
     * @param html
     */
    public void startUrlByHtmlNoTitleFromWalletTopup(String html, String prepaid_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("prepaid_order_id", prepaid_order_id);
        i.putExtra("not_title", true);
        // Wallet top-up HTML route with prepaid_order_id.
        Uc_WebViewActivity.html = html;
        startActivity(getActivity(), i);
    }

    /**
     * 网页
     *
     * @param url
     * @param isType
     */
    public void startUrlsFromHaitao(String url, int isType,String haitao_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        // int isType variant with haitao_order_id.
        i.putExtra("isType", isType);
        i.putExtra("haitao_order_id", haitao_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * 网页
     *
     * @param url
     * @param isType
     */
    public void startUrlsFromPiPay(String url, int isType, String pipay_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivityForPiPay.class);
        i.putExtra("url", url);
        // int isType variant for the PiPay web view.
        i.putExtra("isType", isType);
        i.putExtra("pipay_order_id", pipay_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * Same extras as startUrlsFromHaitao(String, int, String).
     */
    public void startUrlFromHaitao(String url, int isType, String haitao_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("isType", isType);
        i.putExtra("haitao_order_id", haitao_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * 网页
     *
     * @param url
     * @param isType
     */
    public void startUrlFromPrepaidOrderPay(String url, int isType, String prepaid_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("isType", isType);
        // int isType variant with prepaid_order_id.
        i.putExtra("prepaid_order_id", prepaid_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }
    public void startUrlFromPrepaidOrderPay(String url, String activityType, String prepaid_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        // String activityType variant with prepaid_order_id.
        i.putExtra("activityType", activityType);
        i.putExtra("prepaid_order_id", prepaid_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }
    /**
     * Same extras as startUrlFromHaitao.
     */
    public void startUrlFromHaiTao(String url, int isType, String haitao_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("isType", isType);
        i.putExtra("haitao_order_id", haitao_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * 网页
     *
     * @param url
     * @param isType
     */
    public void startUrlFromPiPay(String url, int isType, String pipay_order_id) {
        // Same extras as startUrlsFromPiPay(String, int, String).
        Intent i = new Intent(getActivity(), Uc_WebViewActivityForPiPay.class);
        i.putExtra("url", url);
        i.putExtra("isType", isType);
        i.putExtra("pipay_order_id", pipay_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * 订单详情页
     * @param mBean
     */
    public void startHaiTaoOrderDetail(String mBean, String orderId, boolean isChild) {
        Intent intent = new Intent(getActivity(),HaiTaoOrderDetailActivity.class);
        // The order arrives as a JSON string under haitao_order_json, with is_child and order_id
        // beside it.
        intent.putExtra("haitao_order_json",mBean);
        intent.putExtra("is_child",isChild);
        intent.putExtra("order_id",orderId);
        startActivity(getActivity(), intent);
    }



    // endregion 海淘相关


    public void startHaiTaoOrderDetailLogistics(String billCode, String logisticsInfo, String orderId, String logisticsFee) {
        Intent intent = new Intent(getActivity(), HaiTaoLogisticsTrackingActivity.class);
        intent.putExtra("billCode", billCode);
        intent.putExtra("order_id", orderId);
        // All four logistics values are plain String extras.
        intent.putExtra("logistics_info", logisticsInfo);
        intent.putExtra("logistics_fee", logisticsFee);
        startActivity(getActivity(), intent);
    }

    //海淘二级分类点击
    public void startHaiTaoCategoryDetailActivity(String channel, String categoryId, String title) {
        Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
        // channel, categoryId and title are all String extras.
        intent.putExtra("channel", channel);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        startActivity(getActivity(), intent);
    }

    //客服
    public void startHaiTaoCustomerActivity() {
        // Overseas customer service opens with no extras.
        Intent intent = new Intent(getActivity(), HaiTaoCustomerServiceActivity.class);
        startActivity(getActivity(), intent);
    }

    //打开分享弹窗
    public void startHaiTaoShareActivity(Share shareContent) {
        Intent intent = new Intent(getActivity(), HaiTaoShareActivity.class);
        intent.putExtra("share_content", shareContent);
        startActivity(getActivity(), intent);
        // Fade-in for the entering share screen and no exit animation, applied right after the
        // start.
        getActivity().overridePendingTransition(R.anim.fade_in, 0);
    }

    //进入KYC基本信息页面
    public void startPiPayKYCBaseInfo() {
        // The KYC base info screen opens empty.
        Intent intent = new Intent(getActivity(), PiPayKYCUserBaseInfoActivity.class);
        startActivity(getActivity(), intent);
    }

    //kyc审核失败后带上认证信息进入基本信息页面
    public void startPiPayKYCBaseInfoFromAuditingFail(KYCVerifyEntity.KycDTO kycDTO) {
        Intent intent = new Intent(getActivity(), PiPayKYCUserBaseInfoActivity.class);
        Bundle bundle = new Bundle();
        // The KYC data from a failed review goes as a Serializable under pipay_kyc_verify_info, so
        // the form can start from it.
        bundle.putSerializable("pipay_kyc_verify_info", kycDTO);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startPiPayUploadInfoActivity(List<PiPayKYCItem> kycItems, String kycJson) {
        Intent intent = new Intent(getActivity(), PiPayUploadInfoActivity.class);
        Bundle bundle = new Bundle();
        // The KYC item list is turned into JSON by GsonUtil and sent as a String, so the upload
        // screen must parse it back. kyc_json is already a string.
        bundle.putString("kycItems", GsonUtil.toJson(kycItems));
        bundle.putString("kyc_json", kycJson);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startPiPayAuditingActivityCommitSuccess() {
        Intent intent = new Intent(getActivity(), PiPayAuditingActivity.class);
        // The title is read from resources at launch time, so it follows the current
        // configuration. The wait variant below adds is_auditing true.
        intent.putExtra("title", getActivity().getString(R.string.pipay_commit_auditing_success_title));
        startActivity(getActivity(), intent);
    }

    public void startPiPayAuditingActivityCommitWait() {
        Intent intent = new Intent(getActivity(), PiPayAuditingActivity.class);
        intent.putExtra("title", getActivity().getString(R.string.pipay_auditing_dialog_title));
        // is_auditing true is the only extra the commit-success variant lacks.
        intent.putExtra("is_auditing", true);
        startActivity(getActivity(), intent);
    }


    /**
     * The PiPay home opens with no login check. adverJump's pipayTransfer case makes that check
     * before calling.
     */
    public void startPiPayHomeActivity() {
        Intent intent = new Intent(getActivity(), PiPayHomeActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * International transfer opens with no preset data.
     */
    public void startPiPayInternationalActivity() {
        Intent intent = new Intent(getActivity(), PiPayInternationalActivity.class);
        startActivity(getActivity(), intent);
    }


    public void startPiPayInternationalActivity(PiPayTransferAgainBean transferAgainBean) {
        Intent intent = new Intent(getActivity(), PiPayInternationalActivity.class);
        Bundle bundle = new Bundle();
        // The earlier transfer goes as a Serializable under transfer_again, to start a repeat
        // transfer.
        bundle.putSerializable("transfer_again", transferAgainBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }




    public void startPiPayTransferSuccessActivity(String orderId) {
        Intent intent = new Intent(getActivity(), PiPayTransferSuccessActivity.class);
        // orderId is the only extra.
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }

        //开始跳转到匹盼汇款记录界面

    public void startPiPayRemittanceRecordsActivity() {
        // The records list opens with no extras.
        Intent intent = new Intent(getActivity(), PiPayRemittanceRecordsActivity.class);
        startActivity(getActivity(), intent);
    }
    //开始跳转到匹盼详情界面

    public void startPiPayRemittanceDetailActivity(PiPayOrderDetailEntity orderDetail)
    {
        Intent intent = new Intent(getActivity(), PiPayRemittanceDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order detail goes as a Serializable under pipay_order_detail.
        bundle.putSerializable("pipay_order_detail", orderDetail);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }
    //汇款开始跳转到收款人信息
    public void startPiPayCommonPayeesActivity()
    {
        // The payee list opens without a request code.
        Intent intent = new Intent(getActivity(), PiPayCommonPayeesActivity.class);
        startActivity(getActivity(), intent);
    }
    public void startPiPayFindCommonPayeesActivity() {
        Intent intent = new Intent(getActivity(), PiPayCommonPayeesSelectActivity.class);
        // The payee selection returns its choice under request code 1.
        startActivityForResult(getActivity(), intent, 1);
    }

    public void startPiPayPayActivity(String orderId) {
        // Loads the PiPay payment methods, then opens PiPayPayActivity with type SHOP, isType 0,
        // the order id and the Payment. This is the same shape as startHaiTaoPayActivity, without
        // the channel.
        RequestUtils.piPayPaymethod(orderId, "0", "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment paymentData, String message) {
                Intent intent = new Intent(getActivity(), PiPayPayActivity.class);
                intent.putExtra("type", "SHOP");
                intent.putExtra("isType", 0);
                intent.putExtra("orderId", orderId);
                intent.putExtra("extra_payment", paymentData);
                startActivity(getActivity(), intent);
            }

            @Override
            public boolean failure(int code, String error) {
                AppUtil.showToast(error);
                return super.failure(code, error);
            }
        });
    }



    //判断是否申请过 master
    public void startMasterApplyLogin() {
        // Asks the server about the master card user before deciding where to go.
        RequestUtils.checkMasterUser(new HttpCallBack<MasterUserEntity>() {
            @Override
            public void success(MasterUserEntity data, String s) {
                if (data != null) {
                    // existsUser N opens the account input screen. A null entity does nothing.
                    if ("N".equals(data.getExistsUser())) {
                        Intent intent = new Intent(getActivity(), MasterCardApplyInputAccountActivity.class);
                        startActivity(getActivity(), intent);
                    } else if ("N".equals(data.getExistsCard())) {
                    } else if ("N".equals(data.getExistsPasswd())) {
                    }
                }
            }

            @Override
            public void failure(String code, String message) {
                // On failure only the server message is shown.
                AppUtil.showToast(message);
            }
        });
    }

    //设置PIN
    public void startMasterSetPin() {
        // The PIN setup opens with no extras.
        Intent intent = new Intent(getActivity(), MasterSetPinActivity.class);
        startActivity(getActivity(), intent);
    }

    //选择申请的卡类型
    public void startMasterApplyType() {
        // The card type choice opens with no extras.
        Intent intent = new Intent(getActivity(), MasterApplyCardTypeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterProKYCBasicActivity(boolean isProPlus){
        Intent intent = new Intent(getActivity(), MasterProCardTypeKYCBasicActivity.class);
        // isProPlus is forwarded as a boolean.
        intent.putExtra("isProPlus",isProPlus);
        startActivity(getActivity(), intent);
    }

    public void startBasicUploadInformation(boolean isProPlus){
        Intent intent = new Intent(getActivity(), MasterBasicUploadInformationActivity.class);
        // isProPlus is forwarded to the upload screen as well.
        intent.putExtra("isProPlus",isProPlus);
        startActivity(getActivity(), intent);
    }


    public void startMasterHomeActivity() {
        Intent intent = new Intent(getActivity(), MasterHomeManagerActivity.class);
        // CLEAR_TOP closes the screens above an existing master home.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(getActivity(), intent);
    }

    public void startMasterEnterPasswordActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), MasterEnterPasswordActivity.class);
        // requestCode is sent both as an extra and as the request code, so the password screen
        // knows which code it was opened under.
        intent.putExtra("requestCode", requestCode);
        startActivityForResult(getActivity(), intent, requestCode);
    }

    /**
     * The mine page opens with no extras.
     */
    public void startMasterMineActivity() {
        Intent intent = new Intent(getActivity(), MasterMineActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterRechargeActivity() {
        // Recharge opens with no extras.
        Intent intent = new Intent(getActivity(), MasterRechargeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterApplyProPlusInformation() {
        // Pro Plus information entry opens with no extras.
        Intent intent = new Intent(getActivity(), MasterApplyProPlusInformationEnter.class);
        startActivity(getActivity(), intent);
    }
    
    public void startMasterSupplementHandIdCardActivity(){
        // The hand-held ID supplement opens with no extras.
        Intent intent = new Intent(getActivity(), MasterSupplementHandIdCardActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterSetCardQuotaActivity(){
        // The quota screen opens with no extras.
        Intent intent = new Intent(getActivity(), MasterSetCardQuotaActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterCancelCard(){
        // Cancel card opens with no extras.
        Intent intent = new Intent(getActivity(), MasterCancelCardActivity.class);
        startActivity(getActivity(), intent);
    }

    public void starMasterTransactionListActivity(){
        // Opens MasterTransactionListActivity2.
        Intent intent = new Intent(getActivity(), MasterTransactionListActivity2.class);
        startActivity(getActivity(), intent);
    }

    public void starMasterCardCancelVerify(){
        // The cancel verification opens with no extras.
        Intent intent = new Intent(getActivity(), MasterCardCancelVerify.class);
        startActivity(getActivity(), intent);
    }

    public void starMasterTransactionDetailActivity(){
        // The transaction detail opens with no extras.
        Intent intent = new Intent(getActivity(), MasterTransactionDetailActivity.class);
        startActivity(getActivity(), intent);
    }


    //跳转到淘宝搜索
    public void startTaoBaoImgSearchActivity(String imgUrl) {
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoSearchActivity.class);
        // The image URL goes under imgUrl for the Taobao search.
        intent.putExtra("imgUrl", imgUrl);
        startActivity(getActivity(), intent);
    }

    //跳转到阿里巴巴搜索
    public void startAlibabaImgSearchActivity( String imgUrl) {
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaSearchActivity.class);
        // The same imgUrl key for the Alibaba search.
        intent.putExtra("imgUrl", imgUrl);
        startActivity(getActivity(), intent);
    }

    //跳转到淘宝搜索
    public void startTaoBaoImgSearchActivity() {
        // Taobao search with no image.
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoSearchActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startAlibabaSearchActivity() {
        // Alibaba search with no extras.
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaSearchActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startCategoryListSearch(String categoryId, List<CategoryV2> content, boolean is_first) {
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoSearchActivity.class);
        intent.putExtra("is_first", is_first);
        intent.putExtra("categoryName", categoryId);
        // categoryId is sent under the key categoryName. The category list is turned into JSON
        // only when given, so a first-level search carries no category_content.
        if (content != null)
            intent.putExtra("category_content", GsonUtil.toJson(content));
        startActivity(getActivity(), intent);
    }


    public void startCategoryListSearchForAlibaba(String categoryId, List<CategoryV2> content, boolean is_first) {
        // Alibaba twin of startCategoryListSearch with the same keys.
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaSearchActivity.class);
        intent.putExtra("is_first", is_first);
        intent.putExtra("categoryName", categoryId);
        if (content != null)
            intent.putExtra("category_content", GsonUtil.toJson(content));
        startActivity(getActivity(), intent);
    }

    public void startTaoBaoFindStoreActivity(String store_id, String store_name, String buy_channel) {
        Intent intent = new Intent(getActivity(), HaiTaoFindStoreActivity.class);
        // store_id, store_name and buy_channel are all String extras.
        intent.putExtra("store_id", store_id);
        intent.putExtra("store_name", store_name);
        intent.putExtra("buy_channel", buy_channel);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidHomeActivity() {
        // Signed-out users are sent to the login route that checks third_id, with no navigater
        // attached.
        if (!UserLogic.isLogin()) {
            NavigationHelper.getInstance().startLoginActivity();
            return;
        }

        //首页检查用户信息还有检查PP钱包信息
        RequestUtils.getUserInfoHasLoading(new HttpCallBack<UserCheckEntity>() {
            @Override
            public void success(UserCheckEntity userCheckEntity, String s) {
                if (userCheckEntity != null) {
                    // The user check is cached in PrepaidCheckUtil. A null response stops the
                    // whole flow with nothing opened.
                    PrepaidCheckUtil.getInstance().setUserCheckEntity(userCheckEntity);
                } else {
                    return;
                }

                //判断是否已有邮箱
                if ("N".equals(userCheckEntity.getExistsEmail())) {
                    // With no email on file (existsEmail N), the wallet home opens directly
                    // without fetching wallet info.
                    Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
                    startActivity(getActivity(), intent);
                } else {
                    //判断PP是否开通钱包
                    HttpCallBack<PrepaidWalletInfo> httpCallBack = new HttpCallBack<PrepaidWalletInfo>() {
                        @Override
                        public void success(PrepaidWalletInfo data, String s) {
                            if (data != null) {
                                // Wallet info is cached only when it is present.
                                PrepaidCheckUtil.getInstance().setPrepaidWalletInfo(data);
                            }
                            // The home opens even when the wallet data is null.
                            Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
                            startActivity(getActivity(), intent);
                        }

                        @Override
                        public void failure(String code, String message) {
                            // One of the four listed PREPAID_CARD codes sends the user to email
                            // verification, with jump home and the email from a fresh user-info
                            // lookup. Any other code only shows the message.
                            if ("PREPAID_CARD_00042".equals(code) || "PREPAID_CARD_00040".equals(code) || "PREPAID_CARD_00041".equals(code) || "PREPAID_CARD_00043".equals(code)) {
                                PrepaidCheckUtil.getInstance().getUserInfo(new PrepaidCheckUtil.OnGetInfo() {
                                    @Override
                                    public void OnGetUserInfo(UserCheckEntity userInfo) {
                                        NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(userInfo.getEmail(), "home");
                                    }
                                });

                                // Dismisses the HandMakeLoadingDialog of the activity AppUtil
                                // returns, and only on the branch of the listed codes.
                                HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();

                            } else {
                                AppUtil.showToast(message);
                            }
                        }
                    };

                    // The callback's prepaid-code check is turned off before the callback is
                    // handed to the request. The failure branch above picks out the listed codes
                    // itself.
                    httpCallBack.setCheckPrepaidCode(false);

                    // The wallet lookup runs only on the path where an email exists.
                    RequestUtils.getWalletInfo(true, httpCallBack);
                }
            }

            @Override
            public void failure(String code, String message) {
                AppUtil.showToast(message);
            }
        });
    }

    public void startPrepaidHomeActivityNotCheck() {
        // Opens the wallet home with none of the checks that startPrepaidHomeActivity makes.
        Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidHomeActivityAndExit() {
        Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
        // exit true is the only difference from the plain launch.
        intent.putExtra("exit", true);
        startActivity(getActivity(), intent);
    }


    public void startPrepaidKycActivity() {
        // KYC basic information opens with no preset data.
        Intent intent = new Intent(getActivity(), KYCBasicInformationActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidKycActivity(String initKyc) {
        Intent intent = new Intent(getActivity(), KYCBasicInformationActivity.class);
        // init_kyc carries the caller's String as is.
        intent.putExtra("init_kyc", initKyc);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidUploadIDCardActivity(String commitKyc) {
        Intent intent = new Intent(getActivity(), PrepaidUploadIDCardActivity.class);
        // commit_kyc is passed as a String to both upload steps.
        intent.putExtra("commit_kyc", commitKyc);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidUploadSelfPhoto(String commitKyc) {
        Intent intent = new Intent(getActivity(), PrepaidUploadSelfPhotoActivity.class);
        // The selfie step gets the same commit_kyc key.
        intent.putExtra("commit_kyc", commitKyc);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidApplyCardTypeActivity() {
        // The card type choice opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidApplyCardTypeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidVerifyEmailActivity(boolean bindPhone) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyEmailActivity.class);
        // bindPhone is forwarded as a boolean.
        intent.putExtra("bindPhone", bindPhone);
        startActivity(getActivity(), intent);
    }


    public void startPrepaidVerifyEmailActivity(String intentEmail, String jump) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyEmailActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a verification screen that is already in the
        // task. The screens above it close, and it receives the new initEmail and jump through
        // onNewIntent instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("initEmail", intentEmail);
        intent.putExtra("jump", jump);
        startActivity(getActivity(), intent);
    }

    public void startKycInReviewActivity() {
        // The KYC review status screen opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidInReviewActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startOpenCardInReview() {
        // The card-opening review screen opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidOpenCardInReviewActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * [Prepaid Wallet] start prepaid recharge activity
     */
    public void startPrepaidRecharge() {
        Intent intent = new Intent(getActivity(), PrepaidRechargeActivity.class);
        // The value prepaid_wallet under charge_type marks a wallet top-up.
        // startRechargeForPrepaidCard reuses this screen with a caller-given charge type and a
        // card number.
        intent.putExtra("charge_type", "prepaid_wallet");
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start prepaid setting Pin activity when open prepaid wallet
     */
    public void startPrepaidSetPinActivity() {
        // The PIN setup opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidSetPinActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start prepaid pin verify activity witch start from fragment
     */
    public void startPrepaidVerifyPswActivityByFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyPSWActivity.class);
        // Started from the fragment, so the PIN result returns to that fragment's
        // onActivityResult. The Intent is still built with getActivity() as its context.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * [Prepaid Wallet] start prepaid pin verify activity witch start from activity
     */
    public void startPrepaidVerifyPswActivityByActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyPSWActivity.class);
        // Started from getActivity(), so the result goes to that activity under requestCode.
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * [Prepaid Wallet] start prepaid pin verify activity used for wallet pay
     */
    public void startPrepaidVerifyPSWForWalletPayActivity(int requestCode) {
        // The wallet-pay PIN check returns to getActivity() under requestCode.
        Intent intent = new Intent(getActivity(), PrepaidVerifyPSWForWalletPayActivity.class);
        getActivity().startActivityForResult(intent, requestCode);
    }

    //prepaid wallet topup: load the payment methods, then open the pay page
    public void prepaidWalletTopupCash(String walletTopupOrderId, String type, String rechargeType) {
        // type goes both to the payment-method request and to the pay screen. The order id goes
        // under walletTopupOrderId, while prepaidCardOpenMasterCard uses createCardOrderid on the
        // same PrepaidPayActivity.
        RequestUtils.prePaidPaymethod(walletTopupOrderId, "0", "", type, new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String message) {
                Intent intent = new Intent(getActivity(), PrepaidPayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("isType", 0);
                intent.putExtra("recharge_type", rechargeType);
                intent.putExtra("walletTopupOrderId", walletTopupOrderId);
                intent.putExtra("extra_payment", payment);
                startActivity(getActivity(), intent);
            }

            @Override
            public boolean failure(int code, String message) {
                // Shows the message, then returns the base handler's result.
                AppUtil.showToast(message);
                return super.failure(code, message);
            }
        });
    }

    /**
     * [Prepaid Wallet] start wallet charge success activity
     *
     * @param orderId      wallet charge order id
     * @param rechargeType recharge type, only passed on when not empty
     */

    public void startWalletChargeSuccess(String orderId, String rechargeType) {
        Intent intent = new Intent(getActivity(), PrepaidChargeSuccessActivity.class);
        // The order id goes under order_id.
        intent.putExtra("order_id", orderId);
        if (!TextUtils.isEmpty(rechargeType))
            intent.putExtra("recharge_type", rechargeType);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet transfer confirm activity
     *
     * @param transferBean wallet transfer bean
     */
    public void startWalletTransferConfirmActivity(PrepaidWalletTransferBean transferBean) {
        Intent intent = new Intent(getActivity(), PrepaidWalletTransferConfirmActivity.class);
        // The transfer bean is sent as a JSON string under transfer_bean. The success screen below
        // uses the same key for its own entity.
        intent.putExtra("transfer_bean", GsonUtil.toJson(transferBean));
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet remittance to next activity
     */
    public void startPrepaidWalletRemittanceActivity() {
        // Remittance opens with no preset account.
        Intent intent = new Intent(getActivity(), PrepaidRemittanceAccountActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet remittance to next activity
     */
    public void startPrepaidWalletRemittanceActivity(String account) {
        Intent intent = new Intent(getActivity(), PrepaidRemittanceAccountActivity.class);
        // init_account prefills the target account.
        intent.putExtra("init_account", account);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start transfer success activity
     */
    public void startTransferSuccessActivity(PrepaidTransferSuccessEntity entity) {
        Intent intent = new Intent(getActivity(), PrepaidTransferSuccessActivity.class);
        // A null entity leaves the key out entirely.
        if (entity != null) {
            intent.putExtra("transfer_bean", GsonUtil.toJson(entity));
        }
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet received money activity(QR-code)
     */
    public void startPrepaidWalletQrCode(boolean isKhCurrency) {
        Intent intent = new Intent(getActivity(), PrepaidReceivePaymentActivity.class);
        // is_kh_currency is forwarded as a boolean.
        intent.putExtra("is_kh_currency", isKhCurrency);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet scan pay activity
     */
    public void startScanpayActivity(PrepaidWalletPersonQrCodeEntity entity) {
        Intent intent = new Intent(getActivity(), PrepaidWalletScanPayActivity.class);
        // The scanned entity goes as JSON under wallet_scan_pay_entity.
        intent.putExtra("wallet_scan_pay_entity", GsonUtil.toJson(entity));
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet scan pay success activity
     */
    public void startScanPaySuccessActivity(ScanPaySuccessEntity entity) {
        Intent intent = new Intent(getActivity(), PrepaidScanPaySuccessActivity.class);
        // The success entity goes as JSON under scan_pay_success_entity.
        intent.putExtra("scan_pay_success_entity", GsonUtil.toJson(entity));
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet common payee list activity
     */
    public void startPrepaidCommonPayeeActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidWalletCommonPayeesActivity.class);
        // request_code repeats the code used, as in startCommonNumberActivity and
        // startPhoneChargeRecordListActivity.
        intent.putExtra("request_code", requestCode);
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * [Prepaid Wallet] start payee edit activity
     */
    public void startPayeeEditActivity(PrepaidPayeeBean payeeBean) {
        Intent intent = new Intent(getActivity(), PrepaidEditPayeeActivity.class);
        Bundle bundle = new Bundle();
        // The payee goes as a Serializable under prepaid_payee_info.
        bundle.putSerializable("prepaid_payee_info", payeeBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] wallet account detail activity
     */
    public void startWalletTransactionListActivity(boolean showBalance) {
        Intent intent = new Intent(getActivity(), PrepaidWalletAccountDetailActivity.class);
        // is_show_balance carries the caller's flag.
        intent.putExtra("is_show_balance", showBalance);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start prepaid wallet transaction detail activity
     */
    public void startTransactionDetail(String transactionId, String walletTransaction) {
        Intent intent = new Intent(getActivity(), PrepaidWalletTransactionDetailActivity.class);
        // Both the id and the transaction go as Strings.
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("prepaid_wallet_transaction", walletTransaction);
        startActivity(getActivity(), intent);
    }


    /**
     * [Prepaid Card] Open Prepaid Master Card
     */
    public void prepaidCardOpenMasterCard(String createCardOrderId, String type) {
        // Same request and pay screen as prepaidWalletTopupCash, but for card-opening orders.
        // createCardOrderid replaces walletTopupOrderId, and no recharge_type is sent.
        RequestUtils.prePaidPaymethod(createCardOrderId, "0", "", type, new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String message) {
                Intent intent = new Intent(getActivity(), PrepaidPayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("isType", 0);
                intent.putExtra("createCardOrderid", createCardOrderId);
                intent.putExtra("extra_payment", payment);
                startActivity(getActivity(), intent);
            }

            @Override
            public boolean failure(int code, String message) {
                AppUtil.showToast(message);
                return super.failure(code, message);
            }
        });
    }

    //prepaid visa card or master card recharge
    public void startRechargeForPrepaidCard(String cardNumber, String chargeType) {
        Intent intent = new Intent(getActivity(), PrepaidRechargeActivity.class);
        // charge_type comes from the caller here, next to card_number.
        intent.putExtra("charge_type", chargeType);
        intent.putExtra("card_number", cardNumber);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Card] start prepaid master card set card limit
     *
     * @param cardNumber the card number
     */
    public void startPrepaidSetCardLimit(String cardNumber, String cardType) {
        Intent intent = new Intent(getActivity(), PrepaidMasterCardSetQuotaActivity.class);
        // card_number and card_type are both Strings.
        intent.putExtra("card_number", cardNumber);
        intent.putExtra("card_type", cardType);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid modify psw success
     */
    public void startPrepaidModifyPswSuccessActivity() {
        // The success screen opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidModifyPswSuccessActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid modify  prepaid pin activity
     */
    public void startPrepaidModifyPrepaidPsw() {
        // The PIN change opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidModifyPrepaidPsw.class);
        startActivity(getActivity(), intent);
    }


    /**
     * start prepaid forget psw verify activity
     */
    public void startPrepaidForgetPswVerifyActivity() {
        // The forget-PIN verification opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidForgetPswVerifyActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid modify pin activity after the forget psw email verify
     */
    public void startPrepaidModifyPrepaidPswOnForgetPsw(String emailCode) {
        Intent intent = new Intent(getActivity(), PrepaidModifyPrepaidPswOnForgetPsw.class);
        // email_code carries the code from the verification step.
        intent.putExtra("email_code", emailCode);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid customer service
     */
    public void startPrepaidCustomerActivity() {
        // Prepaid customer service opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidCustomerServiceActivity.class);
        startActivity(getActivity(), intent);
    }

    //去查看卡交易明细
    public void startPrepaidCardTransactionListActivity(String cardNumber, boolean isMaster) {
        // Master cards go to startPrepaidMasterCardTransactionListActivity2, and all others open
        // the Visa account screen. Both send card_number and is_master, so is_master is false on
        // the Visa path.
        if (isMaster) {
            startPrepaidMasterCardTransactionListActivity2(cardNumber, isMaster);
        } else {
            Intent intent = new Intent(getActivity(), PrepaidVisaCardAccountDetailActivity.class);
            intent.putExtra("card_number", cardNumber);
            intent.putExtra("is_master", isMaster);
            startActivity(getActivity(), intent);
        }
    }

    //去查看万事达卡交易明细
    public void startPrepaidMasterCardTransactionListActivity2(String cardNumber, boolean isMaster) {
        // Master account detail with card_number and is_master.
        Intent intent = new Intent(getActivity(), PrepaidMasterCardAccountDetailActivity.class);
        intent.putExtra("card_number", cardNumber);
        intent.putExtra("is_master", isMaster);
        startActivity(getActivity(), intent);
    }

    //去查看万事达明细详情
    public void startPrepaidMasterTransactionDetailActivity(String masterCardDetailInfo, String cardNumber) {
        Intent intent = new Intent(getActivity(), PrepaidMasterTransactionDetailActivity.class);
        // The detail goes as a String under master_card_detail_info.
        intent.putExtra("master_card_detail_info", masterCardDetailInfo);
        intent.putExtra("card_number", cardNumber);
        startActivity(getActivity(), intent);
    }

    /**
     * start pin verify activity for a result from the given activity
     */
    public void startCommentVerifyPswActivity(Activity activity, int requestCode) {
        Intent intent = new Intent(getActivity(), CommentVerifyPSWActivity.class);
        // The Intent uses getActivity() as its context but is started from the given activity, so
        // the result goes back there.
        activity.startActivityForResult(intent, requestCode);
    }

    //去查看VISA交易明细
    public void startPrepaidVisaTransactionDetailActivity(String visacarddetailinfo) {
        Intent intent = new Intent(getActivity(), PrepaidVisaTransactionDetailActivity.class);
        // The Visa detail goes as a String under visa_card_detail_info.
        intent.putExtra("visa_card_detail_info", visacarddetailinfo);
        startActivity(getActivity(), intent);
    }

    //去查看VISA充值明细
    public void startPrepaidVisaRechargeDetailActivity(String visacarddetailinfo) {
        Intent intent = new Intent(getActivity(), PrepaidVisaRechargeDetailActivity.class);
        // The recharge detail uses the same visa_card_detail_info key.
        intent.putExtra("visa_card_detail_info", visacarddetailinfo);
        startActivity(getActivity(), intent);
    }


    /**
     * start wallet pay verify
     */
    public void startWalletPayVerifyActivity(String walletPay) {
        Intent intent = new Intent(getActivity(), WalletPayVerifyActivity.class);
        // wallet_pay carries the caller's String.
        intent.putExtra("wallet_pay", walletPay);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid wallet pay success
     */
    public void startWalletPaySuccessActivity(String walletSuccessInfo) {
        Intent intent = new Intent(getActivity(), WalletPaySuccessActivity.class);
        // wallet_success_info carries the caller's String.
        intent.putExtra("wallet_success_info", walletSuccessInfo);
        startActivity(getActivity(), intent);
    }


    /**
     * start prepaid log out verify email
     */
    public void startPrepaidLogOutVerifyEmailActivity(Fragment fragment, String email, int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidLogOutVerifyEmailActivity.class);
        intent.putExtra("initEmail", email);
        // Started from the fragment, so the result lands in that fragment under requestCode. The
        // email goes under initEmail.
        fragment.startActivityForResult(intent, requestCode);
    }

    //去注销页面
    public void startPrepaidCancelActivity(String cardjson) {
        Intent intent = new Intent(getActivity(), PrepaidCancelCardActivity.class);
        // The card goes as a string under card_json.
        intent.putExtra("card_json", cardjson);
        startActivity(getActivity(), intent);
    }

    //去注销成功
    public void startPrepaidCancelSuccessActivity() {
        // The cancel success screen opens with no extras.
        Intent intent = new Intent(getActivity(), PrepaidCancelSuccessActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startLogisticsTrackingActivity(String order_ship) {
        Intent intent = new Intent(getActivity(), LogisticsTrackingActivity.class);
        // order_ship carries the caller's String.
        intent.putExtra("order_ship", order_ship);
        startActivity(getActivity(), intent);
    }

    public void startUIComponents(String uiType) {
        Intent intent = new Intent(getActivity(), UIComponentsActivity.class);
        // ui_type names the page. adverJump's xPage case passes jumpValue here.
        intent.putExtra("ui_type", uiType);
        startActivity(getActivity(), intent);
    }

    /**
     * 分类列表界面
     *
     * @param cateId
     * @param title
     */
    public void startCategoryDetailActivity(String cateId, String title) {
        Intent intent = new Intent(getActivity(), CategoryListDetailActivity.class);
        // The category id goes under extra_cate_id.
        intent.putExtra("extra_cate_id", cateId);
        intent.putExtra("title", title);
        startActivity(getActivity(), intent);
    }

    /**
     * 海淘订单列表
     *
     * @param page type
     */
    public void startHaiTaoOrder(int page) {
        Intent intent = new Intent(getActivity(), HaiTaoOrderActivity.class);
        intent.putExtra("page", page);
        // The page index goes under page, behind the same login gate as startMyOrder.
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }

    }

    /**
     * 海淘获取淘宝订单
     */
    public void startTaobaoCollectActivity() {
        // Taobao collect opens with no extras.
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoCollectActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 海淘获取阿里巴巴订单
     */
    public void startAlibabaCollectActivity() {
        // Alibaba collect opens with no extras.
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaCollectActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 注册设置手机号
     */
    public void StarLoginSetPhoneActivity(Intent navigater, LoginSetPswBean loginSetPswBean,
                                          LoginResultBean resultBean) {
        Intent intent = new Intent(getActivity(), LoginSetPhoneActivity.class);
        intent.putExtra("navigater",navigater);
        // A sign-up step. The pending navigater Intent is carried forward, and both beans go as
        // JSON strings under login_info and login_result_info. The password and email steps use
        // the same three keys.
        intent.putExtra("login_info", GsonUtil.toJson(loginSetPswBean));
        intent.putExtra("login_result_info", GsonUtil.toJson(resultBean));
        startActivity(getActivity(), intent);
    }

    /**
     * 注册设置 登陆密码
     */
    public void StarSetLoginPswActivity(Intent navigater, LoginSetPswBean loginSetPswBean,
                                        LoginResultBean resultBean) {
        // Same three keys as the phone step.
        Intent intent = new Intent(getActivity(), SetLoginPswActivity.class);
        intent.putExtra("navigater",navigater);
        intent.putExtra("login_info", GsonUtil.toJson(loginSetPswBean));
        intent.putExtra("login_result_info", GsonUtil.toJson(resultBean));
        startActivity(getActivity(), intent);
    }

    /**
     * 注册设置邮箱
     */
    public void startSetLoginEmailActiity(Intent navigater, LoginSetPswBean loginSetPswBean,
                                          LoginResultBean resultBean) {
        // Same three keys as the phone and password steps.
        Intent intent = new Intent(getActivity(), LoginSetEmailActivity.class);
        intent.putExtra("navigater",navigater);
        intent.putExtra("login_info", GsonUtil.toJson(loginSetPswBean));
        intent.putExtra("login_result_info", GsonUtil.toJson(resultBean));
        startActivity(getActivity(), intent);
    }

    /**
     * 忘记登陆密码
     */
    public void startForgetLoginPswActivity() {
        // Forget password opens with no extras.
        Intent intent = new Intent(getActivity(), ForgetLoginPswActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 修改密码
     */
    public void startModifyPswActivity() {
        // Password change opens with no extras.
        Intent intent = new Intent(getActivity(), ModifyPswActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 普通用户设置手机号码
     */
    public void startNormalSetPhoneActivity(LoginResultBean.User userInfo) {
        Intent intent = new Intent(getActivity(), NormalSetPhoneActivity.class);
        // The user info goes as JSON under extra_user_info.
        intent.putExtra("extra_user_info", GsonUtil.toJson(userInfo));
        startActivity(getActivity(), intent);
    }

    /**
     * start phone charge commom number activity
     *
     * @param requestCode request code for initializing activity
     */
    public void startCommonNumberActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), CommonNumberActivity.class);
        // request_code repeats the request code, and the chosen number returns to getActivity().
        intent.putExtra("request_code", requestCode);
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * start phone charge commom number edit activity
     *
     * @param number PhoneChargeCommonNumber
     */
    public void startPhoneCharCommonEditActivity(PhoneChargeCommonNumber number) {
        Intent intent = new Intent(getActivity(), EditCommonNumberActivity.class);
        Bundle bundle = new Bundle();
        // The number goes as a Serializable under charge_phone_common_info.
        bundle.putSerializable("charge_phone_common_info", number);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startPhoneChargeRecordListActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), PhoneChargeRecordListActivity.class);
        // Same request-code pattern as startCommonNumberActivity.
        intent.putExtra("request_code", requestCode);
        getActivity().startActivityForResult(intent, requestCode);
    }

    //TODO 文件显示界面

    public void startFileDisplay(String url) {

    }

    //TODO 关于我们

    public void startUc_About() {

    }

    //TODO  更换手机号

    public void startUc_changmoble() {

    }

}
