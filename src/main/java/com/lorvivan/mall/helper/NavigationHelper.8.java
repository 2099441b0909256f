package com.lorvivan.mall.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.lorvivan.mall.activity.bongloy.smilecard.activity.CommentVerifyPSWActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaCollectActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoCollectActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.UIComponentsActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.LoginResultBean;
import com.lorvivan.mall.entity.LoginSetPswBean;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.entity.PhoneChargeCommonNumber;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.GsonUtil;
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
 * Central place that builds the intents for the wallet, card, overseas-order, login and
 * phone-charge screens. Each extra key used here must match, character for character, the key the
 * target activity reads. Renaming a key on only one side makes that screen receive null or a
 * default value.
 */
public class NavigationHelper extends Basic {


    /**
     * [Prepaid Wallet] start prepaid recharge activity
     */
    public void startPrepaidRecharge() {
        Intent intent = new Intent(getActivity(), PrepaidRechargeActivity.class);
        intent.putExtra("charge_type", "prepaid_wallet");
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start prepaid setting Pin activity when open prepaid wallet
     */
    public void startPrepaidSetPinActivity() {
        Intent intent = new Intent(getActivity(), PrepaidSetPinActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start prepaid pin verify activity witch start from fragment
     */
    public void startPrepaidVerifyPswActivityByFragment(Fragment fragment, int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyPSWActivity.class);
        // Starting from the fragment delivers the result to the fragment's own onActivityResult,
        // not to its host activity's.
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * [Prepaid Wallet] start prepaid pin verify activity witch start from activity
     */
    public void startPrepaidVerifyPswActivityByActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyPSWActivity.class);
        // The result is delivered to the activity returned by getActivity(). The caller must
        // handle it there under the same request code.
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * [Prepaid Wallet] start prepaid pin verify activity used for wallet pay
     */
    public void startPrepaidVerifyPSWForWalletPayActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyPSWForWalletPayActivity.class);
        getActivity().startActivityForResult(intent, requestCode);
    }

    //prepaid wallet topup: load the payment methods, then open the pay page
    public void prepaidWalletTopupCash(String walletTopupOrderId, String type, String rechargeType) {
        // The pay page is opened only after the payment methods have loaded. The fetched Payment
        // travels with the intent, so the target page does not need to request it again. If the
        // request fails, no page is opened.
        RequestUtils.prePaidPaymethod(walletTopupOrderId, "0", "", type, new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String message) {
                Intent intent = new Intent(getActivity(), PrepaidPayActivity.class);
                intent.putExtra("type", type);
                // isType is set to 0 here and in prepaidCardOpenMasterCard. Both flows share
                // PrepaidPayActivity and are told apart by the other extras.
                intent.putExtra("isType", 0);
                intent.putExtra("recharge_type", rechargeType);
                // The order id key is "walletTopupOrderId" in this flow. The card-opening flow
                // sends its id under a different key instead, so the pay page can tell which id it
                // was given.
                intent.putExtra("walletTopupOrderId", walletTopupOrderId);
                intent.putExtra("extra_payment", payment);
                startActivity(getActivity(), intent);
            }

            @Override
            public boolean failure(int code, String message) {
                // The server message is shown to the user before the base failure handling runs.
                // Its return value is passed on unchanged.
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
        intent.putExtra("order_id", orderId);
        // A null or empty recharge type leaves the extra out entirely. The success page then sees
        // it as absent rather than as an empty string.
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
        // The bean is passed as a Gson JSON string, not as a Parcelable or Serializable. The
        // receiver has to parse it back into PrepaidWalletTransferBean, so field names must stay
        // compatible with Gson on both sides.
        intent.putExtra("transfer_bean", GsonUtil.toJson(transferBean));
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet remittance to next activity
     */
    public void startPrepaidWalletRemittanceActivity() {
        Intent intent = new Intent(getActivity(), PrepaidRemittanceAccountActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet remittance to next activity
     */
    public void startPrepaidWalletRemittanceActivity(String account) {
        Intent intent = new Intent(getActivity(), PrepaidRemittanceAccountActivity.class);
        intent.putExtra("init_account", account);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start transfer success activity
     */
    public void startTransferSuccessActivity(PrepaidTransferSuccessEntity entity) {
        Intent intent = new Intent(getActivity(), PrepaidTransferSuccessActivity.class);
        // When the entity is null, no "transfer_bean" extra is sent. The success page must cope
        // with that extra being missing.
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
        // The currency flag is always sent, so the receiving page gets an explicit true or false
        // rather than relying on a default.
        intent.putExtra("is_kh_currency", isKhCurrency);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet scan pay activity
     */
    public void startScanpayActivity(PrepaidWalletPersonQrCodeEntity entity) {
        Intent intent = new Intent(getActivity(), PrepaidWalletScanPayActivity.class);
        // The QR-code entity is passed as JSON under "wallet_scan_pay_entity". The scan-pay page
        // must parse it with the same type.
        intent.putExtra("wallet_scan_pay_entity", GsonUtil.toJson(entity));
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet scan pay success activity
     */
    public void startScanPaySuccessActivity(ScanPaySuccessEntity entity) {
        Intent intent = new Intent(getActivity(), PrepaidScanPaySuccessActivity.class);
        intent.putExtra("scan_pay_success_entity", GsonUtil.toJson(entity));
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start wallet common payee list activity
     */
    public void startPrepaidCommonPayeeActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidWalletCommonPayeesActivity.class);
        // The request code is also put in the extras, so the payee list knows which caller opened
        // it. The same value is the one the result is delivered under.
        intent.putExtra("request_code", requestCode);
        // The result comes back to the host activity's onActivityResult, not to a fragment.
        getActivity().startActivityForResult(intent, requestCode);
    }

    /**
     * [Prepaid Wallet] start payee edit activity
     */
    public void startPayeeEditActivity(PrepaidPayeeBean payeeBean) {
        Intent intent = new Intent(getActivity(), PrepaidEditPayeeActivity.class);
        Bundle bundle = new Bundle();
        // The payee is passed through a Bundle as a Serializable, unlike the JSON strings used
        // elsewhere. The receiver reads it with getSerializable under "prepaid_payee_info".
        bundle.putSerializable("prepaid_payee_info", payeeBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] wallet account detail activity
     */
    public void startWalletTransactionListActivity(boolean showBalance) {
        Intent intent = new Intent(getActivity(), PrepaidWalletAccountDetailActivity.class);
        intent.putExtra("is_show_balance", showBalance);
        startActivity(getActivity(), intent);
    }

    /**
     * [Prepaid Wallet] start prepaid wallet transaction detail activity
     */
    public void startTransactionDetail(String transactionId, String walletTransaction) {
        Intent intent = new Intent(getActivity(), PrepaidWalletTransactionDetailActivity.class);
        intent.putExtra("transaction_id", transactionId);
        intent.putExtra("prepaid_wallet_transaction", walletTransaction);
        startActivity(getActivity(), intent);
    }


    /**
     * [Prepaid Card] Open Prepaid Master Card
     */
    public void prepaidCardOpenMasterCard(String createCardOrderId, String type) {
        // This is the same payment-method lookup as the wallet top-up, keyed by the card-creation
        // order. The pay page opens only on success.
        RequestUtils.prePaidPaymethod(createCardOrderId, "0", "", type, new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String message) {
                Intent intent = new Intent(getActivity(), PrepaidPayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("isType", 0);
                // The key "createCardOrderid" ends in a lower-case "id", unlike
                // "walletTopupOrderId". The pay page must read this exact spelling.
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
        // The charge type is supplied by the caller here. The wallet top-up entry always sends
        // "prepaid_wallet" with no card number.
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
        intent.putExtra("card_number", cardNumber);
        // Both the card number and the card type are sent, so one quota screen can serve more than
        // one card type.
        intent.putExtra("card_type", cardType);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid modify psw success
     */
    public void startPrepaidModifyPswSuccessActivity() {
        Intent intent = new Intent(getActivity(), PrepaidModifyPswSuccessActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid modify  prepaid pin activity
     */
    public void startPrepaidModifyPrepaidPsw() {
        Intent intent = new Intent(getActivity(), PrepaidModifyPrepaidPsw.class);
        startActivity(getActivity(), intent);
    }


    /**
     * start prepaid forget psw verify activity
     */
    public void startPrepaidForgetPswVerifyActivity() {
        Intent intent = new Intent(getActivity(), PrepaidForgetPswVerifyActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid modify pin activity after the forget psw email verify
     */
    public void startPrepaidModifyPrepaidPswOnForgetPsw(String emailCode) {
        Intent intent = new Intent(getActivity(), PrepaidModifyPrepaidPswOnForgetPsw.class);
        // The email code from the forget-PIN verification is passed on, so the next screen can
        // submit it along with the new PIN.
        intent.putExtra("email_code", emailCode);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid customer service
     */
    public void startPrepaidCustomerActivity() {
        Intent intent = new Intent(getActivity(), PrepaidCustomerServiceActivity.class);
        startActivity(getActivity(), intent);
    }

    //去查看卡交易明细
    public void startPrepaidCardTransactionListActivity(String cardNumber, boolean isMaster) {
        // Master cards go to their own account-detail screen. Every other card goes to the Visa
        // screen. Both screens still receive "is_master".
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
        Intent intent = new Intent(getActivity(), PrepaidMasterCardAccountDetailActivity.class);
        intent.putExtra("card_number", cardNumber);
        intent.putExtra("is_master", isMaster);
        startActivity(getActivity(), intent);
    }

    //去查看万事达明细详情
    public void startPrepaidMasterTransactionDetailActivity(String masterCardDetailInfo, String cardNumber) {
        Intent intent = new Intent(getActivity(), PrepaidMasterTransactionDetailActivity.class);
        intent.putExtra("master_card_detail_info", masterCardDetailInfo);
        intent.putExtra("card_number", cardNumber);
        startActivity(getActivity(), intent);
    }

    /**
     * start pin verify activity for a result from the given activity
     */
    public void startCommentVerifyPswActivity(Activity activity, int requestCode) {
        // The intent is built with getActivity() as its context, but the result goes to the
        // activity passed in. Pass the activity that handles onActivityResult for this request
        // code.
        Intent intent = new Intent(getActivity(), CommentVerifyPSWActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    //去查看VISA交易明细
    public void startPrepaidVisaTransactionDetailActivity(String visacarddetailinfo) {
        Intent intent = new Intent(getActivity(), PrepaidVisaTransactionDetailActivity.class);
        intent.putExtra("visa_card_detail_info", visacarddetailinfo);
        startActivity(getActivity(), intent);
    }

    //去查看VISA充值明细
    public void startPrepaidVisaRechargeDetailActivity(String visacarddetailinfo) {
        Intent intent = new Intent(getActivity(), PrepaidVisaRechargeDetailActivity.class);
        intent.putExtra("visa_card_detail_info", visacarddetailinfo);
        startActivity(getActivity(), intent);
    }


    /**
     * start wallet pay verify
     */
    public void startWalletPayVerifyActivity(String walletPay) {
        Intent intent = new Intent(getActivity(), WalletPayVerifyActivity.class);
        intent.putExtra("wallet_pay", walletPay);
        startActivity(getActivity(), intent);
    }

    /**
     * start prepaid wallet pay success
     */
    public void startWalletPaySuccessActivity(String walletSuccessInfo) {
        Intent intent = new Intent(getActivity(), WalletPaySuccessActivity.class);
        intent.putExtra("wallet_success_info", walletSuccessInfo);
        startActivity(getActivity(), intent);
    }


    /**
     * start prepaid log out verify email
     */
    public void startPrepaidLogOutVerifyEmailActivity(Fragment fragment, String email, int requestCode) {
        Intent intent = new Intent(getActivity(), PrepaidLogOutVerifyEmailActivity.class);
        intent.putExtra("initEmail", email);
        // The result goes to the given fragment. The email is pre-filled through "initEmail".
        fragment.startActivityForResult(intent, requestCode);
    }

    //去注销页面
    public void startPrepaidCancelActivity(String cardjson) {
        Intent intent = new Intent(getActivity(), PrepaidCancelCardActivity.class);
        // The card is passed as a raw JSON string that the caller already built. No conversion is
        // done here.
        intent.putExtra("card_json", cardjson);
        startActivity(getActivity(), intent);
    }

    //去注销成功
    public void startPrepaidCancelSuccessActivity() {
        Intent intent = new Intent(getActivity(), PrepaidCancelSuccessActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startLogisticsTrackingActivity(String order_ship) {
        Intent intent = new Intent(getActivity(), LogisticsTrackingActivity.class);
        intent.putExtra("order_ship", order_ship);
        startActivity(getActivity(), intent);
    }

    public void startUIComponents(String uiType) {
        Intent intent = new Intent(getActivity(), UIComponentsActivity.class);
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
        // A logged-in user goes straight to the order list. Otherwise the prepared intent, with
        // its page extra, is handed to the login flow so it can be opened once login is done.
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
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoCollectActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 海淘获取阿里巴巴订单
     */
    public void startAlibabaCollectActivity() {
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaCollectActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 注册设置手机号
     */
    public void StarLoginSetPhoneActivity(Intent navigater, LoginSetPswBean loginSetPswBean,
                                          LoginResultBean resultBean) {
        Intent intent = new Intent(getActivity(), LoginSetPhoneActivity.class);
        // The caller's navigater intent is nested inside this intent as a Parcelable extra, so the
        // registration steps can carry it forward. The same three extras are sent by the password
        // and email steps as well.
        intent.putExtra("navigater",navigater);
        // Both beans are sent as Gson JSON strings under "login_info" and "login_result_info".
        // Every registration step reads them under these same keys.
        intent.putExtra("login_info", GsonUtil.toJson(loginSetPswBean));
        intent.putExtra("login_result_info", GsonUtil.toJson(resultBean));
        startActivity(getActivity(), intent);
    }

    /**
     * 注册设置 登陆密码
     */
    public void StarSetLoginPswActivity(Intent navigater, LoginSetPswBean loginSetPswBean,
                                        LoginResultBean resultBean) {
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
        Intent intent = new Intent(getActivity(), ForgetLoginPswActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 修改密码
     */
    public void startModifyPswActivity() {
        Intent intent = new Intent(getActivity(), ModifyPswActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 普通用户设置手机号码
     */
    public void startNormalSetPhoneActivity(LoginResultBean.User userInfo) {
        Intent intent = new Intent(getActivity(), NormalSetPhoneActivity.class);
        // Only the nested User object is serialized, not the whole login result.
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
        intent.putExtra("request_code", requestCode);
        // As with the payee list, the request code is sent both as an extra and as the result
        // code. The result comes back to the host activity.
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
        // The number is passed as a Serializable under "charge_phone_common_info", so
        // PhoneChargeCommonNumber must stay Serializable.
        bundle.putSerializable("charge_phone_common_info", number);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startPhoneChargeRecordListActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), PhoneChargeRecordListActivity.class);
        // The record list also receives its request code as an extra, matching the value it is
        // started with.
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
