package com.lorvivan.mall.helper;

import android.content.Intent;
import android.os.Bundle;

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
import com.lorvivan.mall.activity.loan.LoanABAPayActivity;
import com.lorvivan.mall.activity.loan.LoanTimeDownActivity;
import com.lorvivan.mall.activity.loan.LoanWebViewActivity;
import com.lorvivan.mall.activity.pay.BinancePayActivity;
import com.lorvivan.mall.activity.pay.BinancePayLoanActivity;
import com.lorvivan.mall.activity.pay.BinancePayOrderActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.PayTotal;

import java.util.ArrayList;

/**
 * Builds and starts the intents for the loan, Binance pay, account cancellation, country pickers
 * and Smile Card screens. Each method fixes the extra keys its target screen reads, so a key
 * renamed here must be renamed in that screen too.
 */
public class NavigationHelper extends Basic {

    /**
     * Opens the ABA loan payment page without success or error callback urls. The overload below
     * also passes those urls.
     */
    public void startLoanAba(String html, String title, String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        // LoanWebViewActivity.html is static, so it outlives any one intent. It is overwritten
        // here so that html left by an earlier startLoanUrlByHtml call does not carry over into
        // this launch. Every loan launcher that passes a url or html extra does the same reset
        // before starting the activity.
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
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        // Same reset of the static html field as the shorter overload. It must stay before
        // startActivity so the new screen never reads a stale value.
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startLoanUrl(String url, int isType, String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
        intent.putExtra("url", url);
        // The int "isType" and the String "activityType" of startLoanUrls are different keys. The
        // web screen gets only whichever one the caller chose.
        intent.putExtra("isType", isType);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        // Reset the static html before launch, because this path supplies its page through the
        // "url" extra instead.
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startLoanUrls(String url, String activityType, String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
        intent.putExtra("url", url);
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
        // isPayType is always true on this path. The other url launchers never put it, so the
        // receiver sees it only when started from here.
        intent.putExtra("isPayType", true);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startLoanUrlByHtml(String html) {
        Intent intent = new Intent(getActivity(), LoanWebViewActivity.class);
        // The html travels through the static LoanWebViewActivity.html field, not through an
        // intent extra. This is the only method here that sets it to a caller value. No url,
        // orderId or periodNoList extras are put, so the page gets only the html.
        LoanWebViewActivity.html = html;
        startActivity(getActivity(), intent);
    }

    /**
     * Only the order id and period numbers are passed, and the static html is left untouched.
     */
    public void startLoanTimeDown(String orderId, ArrayList<String> periodNoList) {
        Intent intent = new Intent(getActivity(), LoanTimeDownActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        startActivity(getActivity(), intent);
    }

    public void startBinance(PayTotal payTotal, String orderId) {
        Intent intent = new Intent(getActivity(), BinancePayActivity.class);
        // PayTotal is put through the Parcelable or Serializable overload of putExtra, whichever
        // its type implements, so it must stay one of those.
        intent.putExtra("payTotal", payTotal);
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrder(PayTotal payTotal, String orderId) {
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrderForPipay(PayTotal payTotal, String pipayOrderId) {
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        // The Pipay id goes under "pipay_order_id", and no "orderId" is put.
        // BinancePayOrderActivity can tell the order kind by which key is present.
        intent.putExtra("pipay_order_id", pipayOrderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrderForWalletTopupOrderId(PayTotal payTotal, String prepaidOrderId) {
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        // A wallet top-up goes under "prepaid_order_id", again with no "orderId".
        intent.putExtra("prepaid_order_id", prepaidOrderId);
        startActivity(getActivity(), intent);
    }

    public void startBinanceOrderForHaiTao(PayTotal payTotal, String haitao_order_id) {
        Intent intent = new Intent(getActivity(), BinancePayOrderActivity.class);
        intent.putExtra("payTotal", payTotal);
        // A Haitao order goes under "haitao_order_id", the third order kind that shares
        // BinancePayOrderActivity.
        intent.putExtra("haitao_order_id", haitao_order_id);
        startActivity(getActivity(), intent);
    }

    /**
     * 借款的 binance 支付
     */
    public void startBinanceLoan(PayTotal payTotal, String orderId, ArrayList<String> periodNoList) {
        // Loan repayments use BinancePayLoanActivity, which also receives the period numbers being
        // paid.
        Intent intent = new Intent(getActivity(), BinancePayLoanActivity.class);
        intent.putExtra("payTotal", payTotal);
        intent.putExtra("orderId", orderId);
        intent.putStringArrayListExtra("periodNoList", periodNoList);
        startActivity(getActivity(), intent);
    }

    public void startAccountCancellationActivity() {
        Intent intent = new Intent(getActivity(), AccountCancellationActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startAccountAccountCancellationVerificationActivity(String phone, String countryNumber) {
        Intent intent = new Intent(getActivity(), AccountCancellationVerification.class);
        intent.putExtra("phone", phone);
        // The country number is stored under the key "country", not "countryNumber".
        intent.putExtra("country", countryNumber);
        startActivity(getActivity(), intent);
    }

    public void startCountrySelectActivity(ActivityResultLauncher activityResultLauncher) {
        // This is the Activity Result API path. The chosen country goes to the callback registered
        // with the given launcher, not to onActivityResult, and no request code is involved.
        activityResultLauncher.launch(new Intent(getActivity(), CountrySelectActivity.class));
    }

    public void startCountryCodeSelectActivity(int typeId) {
        Intent intent = new Intent(getActivity(), CountryCodeSelectActivity.class);
        // typeId is used as the request code, so the result comes back to the calling activity's
        // onActivityResult tagged with it. This lets one caller tell country-code picks apart from
        // region picks.
        startActivityForResult(getActivity(), intent, typeId);
    }

    public void startInternationRegionSelectActivity(int typeId) {
        Intent intent = new Intent(getActivity(), CountryAdrCountryRegionActivity.class);
        // Same request-code scheme as startCountryCodeSelectActivity, but it opens the region
        // picker.
        startActivityForResult(getActivity(), intent, typeId);
    }

    /*
    * SmileCard
    * */

    //先到第一步smile card绑定
    public void startSmileCardLogin() {
        Intent intent = new Intent(getActivity(), SmileCardBindingCardNoActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardLogin(boolean forgetPassword) {
        Intent intent = new Intent(getActivity(), SmileCardBindingCardNoActivity.class);
        // Marks the binding screen as entered for a forgotten password. The no-argument overload
        // leaves this extra out, so the receiver sees its default.
        intent.putExtra("forget_password", forgetPassword);
        startActivity(getActivity(), intent);
    }

    //带上错误提示与弹窗类型，弹窗提示用户
    public void startSmileCardLogin(String errorHint, int dialogType, String cardNo) {
        Intent intent = new Intent(getActivity(), SmileCardBindingCardNoActivity.class);
        intent.putExtra("errorHint", errorHint);
        intent.putExtra("dialogType", dialogType);
        // The card number goes under "cardId", not "cardNo".
        intent.putExtra("cardId", cardNo);
        startActivity(getActivity(), intent);
    }

    //到第二步smile card绑定
    public void startSmileCardLoginByPhone(CardVerifyBean cardVerifyBean) {
        Intent intent = new Intent(getActivity(), SmileCardInputPhoneActivity.class);
        Bundle bundle = new Bundle();
        // CardVerifyBean is passed as Serializable, so the next step gets its own deserialized
        // copy. Changes made there are not seen by the caller's instance. All binding steps share
        // the "cardVerifyInfo" key.
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //到第三步smile card绑定select
    public void startSmileCardVerification(CardVerifyBean cardVerifyBean) {
        Intent intent = new Intent(getActivity(), SmileCardInputPhoneVerificationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //到第四步smile card绑定select
    public void startSmileCardSelectCardType(CardVerifyBean cardVerifyBean) {
        Intent intent = new Intent(getActivity(), SmileCardBindingSelectCardTypeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card激活select
    public void startSmileCardActivation(CardVerifyBean cardVerifyBean) {
        Intent intent = new Intent(getActivity(), SmileCardActivationCardActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card设置交易密码select
    public void startSmileCardSetTransactionPassword(CardVerifyBean cardVerifyBean) {
        Intent intent = new Intent(getActivity(), SmileCardInputAppPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card 忘记交易密码
    public void startSmileCardForgetPSWActivity(CardVerifyBean cardVerifyBean) {
        Intent intent = new Intent(getActivity(), SmileCardInputForgetPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("cardVerifyInfo", cardVerifyBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //smile card重置交易密码select
    public void startSmileCardSetTransactionPassword(Boolean resetPassword) {
        Intent intent = new Intent(getActivity(), SmileCardInputAppPasswordActivity.class);
        // Boolean is an object, so Java picks the Serializable overload of putExtra here, with no
        // unboxing. A null argument is stored as null instead of throwing.
        intent.putExtra("resetPassword", resetPassword);
        startActivity(getActivity(), intent);
    }

    //smile card 首页管理select
    public void startSmileCardHomeManager() {
        Intent intent = new Intent(getActivity(), SmileCardManagerHomeActivity.class);
        // setFlags replaces any flags already on the intent rather than adding to them. With
        // FLAG_ACTIVITY_CLEAR_TOP, if a SmileCardManagerHomeActivity is already in the task, every
        // activity above it is finished, so returning home from a deep flow unwinds that flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardScanPay(DecodeQRCodeEntity qrCodeEntity) {
        Intent intent = new Intent(getActivity(), SmileCardScanPayActivity.class);
        // qr_code_type tells the scan screen which bundle key holds the entity. With KHQR_TYPE the
        // bean is under "qrcode_decode_bean", and the UnionPay key is absent.
        intent.putExtra("qr_code_type", SmileCardScanPayActivity.KHQR_TYPE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qrcode_decode_bean", qrCodeEntity);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardScanPay(UnionPayQRCodeEntity qrCodeEntity) {
        Intent intent = new Intent(getActivity(), SmileCardScanPayActivity.class);
        // With UNIONPAY_TYPE the bean is under "qrcode_UnionPay_bean" instead. The type and the
        // key must change together, or the receiver looks under the wrong key.
        intent.putExtra("qr_code_type", SmileCardScanPayActivity.UNIONPAY_TYPE);
        Bundle bundle = new Bundle();
        bundle.putSerializable("qrcode_UnionPay_bean", qrCodeEntity);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startSmileCardPassWordVerification(int jumpType) {
        Intent intent = new Intent(getActivity(), SmileCardPasswordVerification.class);
        // jumpType decides where the password screen goes after it succeeds. The same
        // "password_jump_type" key is used by the transfer password screen.
        intent.putExtra("password_jump_type", jumpType);
        startActivity(getActivity(), intent);
    }

    //to smile card 设置界面select
    public void startSmileCardManagerSetting() {
        Intent intent = new Intent(getActivity(), SmileCardManagerSetting.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 收款码select
    public void startSmileCardCollectionCode() {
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
        // The source and destination card ids are optional. The no-argument overload opens the
        // same screen without them.
        intent.putExtra("outCardId", outCardId);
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
        // The key "account" carries a phone number here. startSmileCardCreateTemplateActivity uses
        // the same key for an account number in a different screen.
        intent.putExtra("account", accountPhone);
        startActivity(getActivity(), intent);
    }

    //to smile card 账户管理select
    public void startSmileCardAccountManagement() {
        Intent intent = new Intent(getActivity(), SmileCardAccountManagementActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 账户管理详情select
    public void startSmileCardAccountDetail(SmileCardListBean smileCardListBean) {
        Intent intent = new Intent(getActivity(), SmileCardAccountDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("smile_card_info", smileCardListBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //to smile card 交易详情select
    public void startSmileCardAccountDetailInfo(SmileCardTransactionListBean.CardTxnLogListListDTO dto, String currency) {
        Intent intent = new Intent(getActivity(), SmileCardTransactionDetailInfoActivity.class);
        Bundle bundle = new Bundle();
        // The transaction item goes in the bundle while the currency is a separate extra, so the
        // detail screen needs both to show the amount.
        bundle.putSerializable("smile_card_transaction_detail", dto);
        intent.putExtras(bundle);
        intent.putExtra("currency", currency);
        startActivity(getActivity(), intent);
    }

    //to smile card 卡片管理select
    public void startSmileCardCardManagement() {
        Intent intent = new Intent(getActivity(), SmileCardCardManagementActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 重置ATM密码select
    public void startSmileCardResetATMPassword(String extCardId) {
        Intent intent = new Intent(getActivity(), SmileCardInputResetATMPasswordActivity.class);
        // The cancellation screen reads the same "smile_card_extCardId" key, so both card actions
        // need the external card id rather than the account id.
        intent.putExtra("smile_card_extCardId", extCardId);
        startActivity(getActivity(), intent);
    }

    //to smile card 注销卡片select
    public void startSmileCardCancellationCard(String extCardId) {
        Intent intent = new Intent(getActivity(), SmileCardCancellationCardActivity.class);
        intent.putExtra("smile_card_extCardId", extCardId);
        startActivity(getActivity(), intent);
    }

    //to smile card 转账select
    public void startSmileCardTransferAccount() {
        Intent intent = new Intent(getActivity(), SmileCardTransferAccountActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 充值select
    public void startSmileCardRecharge() {
        Intent intent = new Intent(getActivity(), SmileCardRechargeActivity.class);
        startActivity(getActivity(), intent);
    }

    //to smile card 充值select
    public void startSmileCardRecharge(String smile_card_account) {
        Intent intent = new Intent(getActivity(), SmileCardRechargeActivity.class);
        // The key "card_account" preselects the account to recharge. Without the argument the
        // screen opens with no account chosen.
        intent.putExtra("card_account", smile_card_account);
        startActivity(getActivity(), intent);
    }

    //to 国际汇款select
    public void startSmileCardInternationalRemittanceActivity() {
        Intent intent = new Intent(getActivity(), SmileCardInternationalRemittanceActivity.class);
        startActivity(getActivity(), intent);
    }

    //to 创建模板select
    public void startSmileCardCreateTemplateActivity() {
        Intent intent = new Intent(getActivity(), SmileCardCreateTemplateActivity.class);
        startActivity(getActivity(), intent);
    }

    //to 创建模板select
    public void startSmileCardCreateTemplateActivity(String number) {
        Intent intent = new Intent(getActivity(), SmileCardCreateTemplateActivity.class);
        // The account number prefills the new template. Without the argument the template starts
        // empty.
        intent.putExtra("account", number);
        startActivity(getActivity(), intent);
    }

    //to 编辑模板select
    public void startSmileCardEditTemplateActivity(TemplateBean bean) {
        Intent intent = new Intent(getActivity(), SmileCardEditTemplateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("template_bean", bean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    //to 设置限额select
    public void startSmileCardSetQuotaActivity(SmileCardListBean smileCardListBean) {
        Intent intent = new Intent(getActivity(), SmileCardSetQuotaActivity.class);
        Bundle bundle = new Bundle();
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
        // fromType tells the success screen which flow it came from, and it is stored outside the
        // bundle holding the bean.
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
        // putExtras merges the bundle into the intent's existing extras, so the
        // "password_jump_type" put just above survives because its key differs. Reusing that key
        // inside the bundle would overwrite it.
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }
}
