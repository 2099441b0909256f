package com.lorvivan.mall.helper;

import android.content.Intent;
import android.os.Bundle;
import com.lorvivan.mall.R;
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
import com.lorvivan.mall.activity.pipay.activity.PiPayHomeActivity;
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
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.entity.UserCheckEntity;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;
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
import java.util.List;

/**
 * 统一跳转处理这里
 */
public class NavigationHelper extends Basic {

    /**
     * This opens logistics tracking for an overseas order. All four values are passed as strings
     * under the keys below.
     */
    public void startHaiTaoOrderDetailLogistics(String billCode, String logisticsInfo, String orderId, String logisticsFee) {
        Intent intent = new Intent(getActivity(), HaiTaoLogisticsTrackingActivity.class);
        intent.putExtra("billCode", billCode);
        intent.putExtra("order_id", orderId);
        intent.putExtra("logistics_info", logisticsInfo);
        intent.putExtra("logistics_fee", logisticsFee);
        startActivity(getActivity(), intent);
    }

    //海淘二级分类点击
    public void startHaiTaoCategoryDetailActivity(String channel, String categoryId, String title) {
        Intent intent = new Intent(getActivity(), CategoryDetailActivity.class);
        // The channel is passed along so the category detail screen knows which source it is
        // listing.
        intent.putExtra("channel", channel);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        startActivity(getActivity(), intent);
    }

    //客服
    public void startHaiTaoCustomerActivity() {
        Intent intent = new Intent(getActivity(), HaiTaoCustomerServiceActivity.class);
        startActivity(getActivity(), intent);
    }

    //打开分享弹窗
    public void startHaiTaoShareActivity(Share shareContent) {
        Intent intent = new Intent(getActivity(), HaiTaoShareActivity.class);
        intent.putExtra("share_content", shareContent);
        startActivity(getActivity(), intent);
        // A fade-in is used for the share popup, with no exit animation for the screen underneath.
        getActivity().overridePendingTransition(R.anim.fade_in, 0);
    }

    //进入KYC基本信息页面
    public void startPiPayKYCBaseInfo() {
        Intent intent = new Intent(getActivity(), PiPayKYCUserBaseInfoActivity.class);
        startActivity(getActivity(), intent);
    }

    //kyc审核失败后带上认证信息进入基本信息页面
    public void startPiPayKYCBaseInfoFromAuditingFail(KYCVerifyEntity.KycDTO kycDTO) {
        Intent intent = new Intent(getActivity(), PiPayKYCUserBaseInfoActivity.class);
        Bundle bundle = new Bundle();
        // The failed KYC data is passed along so the base info screen can open already filled in,
        // instead of empty as in startPiPayKYCBaseInfo.
        bundle.putSerializable("pipay_kyc_verify_info", kycDTO);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startPiPayUploadInfoActivity(List<PiPayKYCItem> kycItems, String kycJson) {
        Intent intent = new Intent(getActivity(), PiPayUploadInfoActivity.class);
        Bundle bundle = new Bundle();
        // The KYC item list travels as a JSON string, not as Serializable, so the receiving screen
        // has to parse it with the same Gson model.
        bundle.putString("kycItems", GsonUtil.toJson(kycItems));
        bundle.putString("kyc_json", kycJson);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }

    public void startPiPayAuditingActivityCommitSuccess() {
        Intent intent = new Intent(getActivity(), PiPayAuditingActivity.class);
        // Both auditing entry points open the same screen. Only the title, and the is_auditing
        // flag in the waiting case, differ.
        intent.putExtra("title", getActivity().getString(R.string.pipay_commit_auditing_success_title));
        startActivity(getActivity(), intent);
    }

    public void startPiPayAuditingActivityCommitWait() {
        Intent intent = new Intent(getActivity(), PiPayAuditingActivity.class);
        intent.putExtra("title", getActivity().getString(R.string.pipay_auditing_dialog_title));
        // Without this flag, the auditing screen is in the commit-success state.
        intent.putExtra("is_auditing", true);
        startActivity(getActivity(), intent);
    }


    public void startPiPayHomeActivity() {
        Intent intent = new Intent(getActivity(), PiPayHomeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startPiPayInternationalActivity() {
        Intent intent = new Intent(getActivity(), PiPayInternationalActivity.class);
        startActivity(getActivity(), intent);
    }


    public void startPiPayInternationalActivity(PiPayTransferAgainBean transferAgainBean) {
        Intent intent = new Intent(getActivity(), PiPayInternationalActivity.class);
        Bundle bundle = new Bundle();
        // The transfer data is passed along so the international screen can start already filled
        // in for a repeat transfer.
        bundle.putSerializable("transfer_again", transferAgainBean);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }




    public void startPiPayTransferSuccessActivity(String orderId) {
        Intent intent = new Intent(getActivity(), PiPayTransferSuccessActivity.class);
        // The order id lets the success screen show which transfer was made.
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }

        //开始跳转到匹盼汇款记录界面

    public void startPiPayRemittanceRecordsActivity() {
        Intent intent = new Intent(getActivity(), PiPayRemittanceRecordsActivity.class);
        startActivity(getActivity(), intent);
    }
    //开始跳转到匹盼详情界面

    public void startPiPayRemittanceDetailActivity(PiPayOrderDetailEntity orderDetail)
    {
        Intent intent = new Intent(getActivity(), PiPayRemittanceDetailActivity.class);
        Bundle bundle = new Bundle();
        // The order detail is passed as Serializable under pipay_order_detail, so it must stay
        // Serializable.
        bundle.putSerializable("pipay_order_detail", orderDetail);
        intent.putExtras(bundle);
        startActivity(getActivity(), intent);
    }
    //汇款开始跳转到收款人信息
    public void startPiPayCommonPayeesActivity()
    {
        Intent intent = new Intent(getActivity(), PiPayCommonPayeesActivity.class);
        startActivity(getActivity(), intent);
    }
    public void startPiPayFindCommonPayeesActivity() {
        Intent intent = new Intent(getActivity(), PiPayCommonPayeesSelectActivity.class);
        // The payee selection screen is started for a result with request code 1. The caller's
        // result handling has to match that code.
        startActivityForResult(getActivity(), intent, 1);
    }

    public void startPiPayPayActivity(String orderId) {
        // The pay screen opens only after the payment methods load. The loaded Payment is handed
        // over as extra_payment, and a failure shows the error as a toast.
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
                // The failure is still passed on to the base callback after the toast, so its
                // default handling runs too.
                return super.failure(code, error);
            }
        });
    }



    //判断是否申请过 master
    public void startMasterApplyLogin() {
        // The server is asked whether a Master user exists. Only a user with existsUser set to "N"
        // is sent to account input. A null result leads nowhere.
        RequestUtils.checkMasterUser(new HttpCallBack<MasterUserEntity>() {
            @Override
            public void success(MasterUserEntity data, String s) {
                if (data != null) {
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
                AppUtil.showToast(message);
            }
        });
    }

    //设置PIN
    public void startMasterSetPin() {
        Intent intent = new Intent(getActivity(), MasterSetPinActivity.class);
        startActivity(getActivity(), intent);
    }

    //选择申请的卡类型
    public void startMasterApplyType() {
        Intent intent = new Intent(getActivity(), MasterApplyCardTypeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterProKYCBasicActivity(boolean isProPlus){
        Intent intent = new Intent(getActivity(), MasterProCardTypeKYCBasicActivity.class);
        // The isProPlus flag lets one KYC screen serve both the Pro and the Pro Plus card types.
        intent.putExtra("isProPlus",isProPlus);
        startActivity(getActivity(), intent);
    }

    public void startBasicUploadInformation(boolean isProPlus){
        Intent intent = new Intent(getActivity(), MasterBasicUploadInformationActivity.class);
        // The same isProPlus flag is passed on to the upload step so it stays the same across the
        // flow.
        intent.putExtra("isProPlus",isProPlus);
        startActivity(getActivity(), intent);
    }


    public void startMasterHomeActivity() {
        Intent intent = new Intent(getActivity(), MasterHomeManagerActivity.class);
        // CLEAR_TOP removes any screens above an existing Master home, so going back does not
        // return into finished flows.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(getActivity(), intent);
    }

    /**
     * The request code is passed both as an extra and as the result code, so the password screen
     * knows which flow started it and the caller can match the result.
     */
    public void startMasterEnterPasswordActivity(int requestCode) {
        Intent intent = new Intent(getActivity(), MasterEnterPasswordActivity.class);
        intent.putExtra("requestCode", requestCode);
        startActivityForResult(getActivity(), intent, requestCode);
    }

    public void startMasterMineActivity() {
        Intent intent = new Intent(getActivity(), MasterMineActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterRechargeActivity() {
        Intent intent = new Intent(getActivity(), MasterRechargeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterApplyProPlusInformation() {
        Intent intent = new Intent(getActivity(), MasterApplyProPlusInformationEnter.class);
        startActivity(getActivity(), intent);
    }
    
    public void startMasterSupplementHandIdCardActivity(){
        Intent intent = new Intent(getActivity(), MasterSupplementHandIdCardActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterSetCardQuotaActivity(){
        Intent intent = new Intent(getActivity(), MasterSetCardQuotaActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startMasterCancelCard(){
        Intent intent = new Intent(getActivity(), MasterCancelCardActivity.class);
        startActivity(getActivity(), intent);
    }

    public void starMasterTransactionListActivity(){
        Intent intent = new Intent(getActivity(), MasterTransactionListActivity2.class);
        startActivity(getActivity(), intent);
    }

    public void starMasterCardCancelVerify(){
        Intent intent = new Intent(getActivity(), MasterCardCancelVerify.class);
        startActivity(getActivity(), intent);
    }

    public void starMasterTransactionDetailActivity(){
        Intent intent = new Intent(getActivity(), MasterTransactionDetailActivity.class);
        startActivity(getActivity(), intent);
    }


    //跳转到淘宝搜索
    public void startTaoBaoImgSearchActivity(String imgUrl) {
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoSearchActivity.class);
        // The image URL lets the Taobao search screen open as an image search. Without it, a plain
        // search opens.
        intent.putExtra("imgUrl", imgUrl);
        startActivity(getActivity(), intent);
    }

    //跳转到阿里巴巴搜索
    public void startAlibabaImgSearchActivity( String imgUrl) {
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaSearchActivity.class);
        // The image URL lets the Alibaba search screen open as an image search.
        intent.putExtra("imgUrl", imgUrl);
        startActivity(getActivity(), intent);
    }

    //跳转到淘宝搜索
    public void startTaoBaoImgSearchActivity() {
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoSearchActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startAlibabaSearchActivity() {
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaSearchActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startCategoryListSearch(String categoryId, List<CategoryV2> content, boolean is_first) {
        Intent intent = new Intent(getActivity(), HaiTaoTaoBaoSearchActivity.class);
        intent.putExtra("is_first", is_first);
        intent.putExtra("categoryName", categoryId);
        // The category list is only added when it is present. When it is absent the extra is
        // missing, not an empty JSON list.
        if (content != null)
            intent.putExtra("category_content", GsonUtil.toJson(content));
        startActivity(getActivity(), intent);
    }


    public void startCategoryListSearchForAlibaba(String categoryId, List<CategoryV2> content, boolean is_first) {
        Intent intent = new Intent(getActivity(), HaiTaoAlibabaSearchActivity.class);
        intent.putExtra("is_first", is_first);
        intent.putExtra("categoryName", categoryId);
        // Alibaba uses the same keys as the Taobao version, so both search screens can read their
        // extras the same way.
        if (content != null)
            intent.putExtra("category_content", GsonUtil.toJson(content));
        startActivity(getActivity(), intent);
    }

    public void startTaoBaoFindStoreActivity(String store_id, String store_name, String buy_channel) {
        // The store id, name and channel are all passed as strings for the store page to look up.
        Intent intent = new Intent(getActivity(), HaiTaoFindStoreActivity.class);
        intent.putExtra("store_id", store_id);
        intent.putExtra("store_name", store_name);
        intent.putExtra("buy_channel", buy_channel);
        startActivity(getActivity(), intent);
    }

    /**
     * This opens the prepaid home only after server checks of the user and, where needed, the
     * wallet. Every screen change happens inside async callbacks, so nothing opens if a request
     * fails.
     */
    public void startPrepaidHomeActivity() {
        // A user who is not logged in is sent to login, and no request is made at all.
        if (!UserLogic.isLogin()) {
            NavigationHelper.getInstance().startLoginActivity();
            return;
        }

        //首页检查用户信息还有检查PP钱包信息
        RequestUtils.getUserInfoHasLoading(new HttpCallBack<UserCheckEntity>() {
            @Override
            public void success(UserCheckEntity userCheckEntity, String s) {
                if (userCheckEntity != null) {
                    // The user check result is stored in the shared PrepaidCheckUtil instance
                    // before any navigation, so the screens opened next can read it.
                    PrepaidCheckUtil.getInstance().setUserCheckEntity(userCheckEntity);
                }

                //判断是否已有邮箱
                if ("N".equals(userCheckEntity.getExistsEmail())) {
                    Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
                    startActivity(getActivity(), intent);
                } else {
                    //判断PP是否开通钱包
                    HttpCallBack<PrepaidWalletInfo> httpCallBack = new HttpCallBack<PrepaidWalletInfo>() {
                        @Override
                        public void success(PrepaidWalletInfo data, String s) {
                            if (data != null) {
                                // The wallet info is cached only when it is not null. The home
                                // screen still opens with or without it.
                                PrepaidCheckUtil.getInstance().setPrepaidWalletInfo(data);
                            }
                            Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
                            startActivity(getActivity(), intent);
                        }

                        @Override
                        public void failure(String code, String message) {
                            // Only these four wallet error codes send the user to email
                            // verification. Any other code shows the server message as a toast and
                            // stays on the current screen.
                            if ("PREPAID_CARD_00042".equals(code) || "PREPAID_CARD_00040".equals(code) || "PREPAID_CARD_00041".equals(code) || "PREPAID_CARD_00043".equals(code)) {
                                PrepaidCheckUtil.getInstance().getUserInfo(new PrepaidCheckUtil.OnGetInfo() {
                                    @Override
                                    public void OnGetUserInfo(UserCheckEntity userInfo) {
                                        // The email screen is opened with jump set to "home", so
                                        // that screen can tell this path apart from other callers.
                                        NavigationHelper.getInstance().startPrepaidVerifyEmailActivity(userInfo.getEmail(), "home");
                                    }
                                });

                                // The loading dialog is dismissed here by hand because this branch
                                // opens no screen of its own. The email screen opens later, only
                                // once getUserInfo calls back.
                                HandMakeLoadingDialog.get(AppUtil.getActivity()).dismiss();

                            } else {
                                AppUtil.showToast(message);
                            }
                        }
                    };

                    // Prepaid code checking is turned off for this one callback, so the wallet
                    // error codes reach the failure method below and can be handled here.
                    httpCallBack.setCheckPrepaidCode(false);

                    // The wallet request only runs once an email already exists. The first
                    // argument is passed as true on this path.
                    RequestUtils.getWalletInfo(true, httpCallBack);
                }
            }

            @Override
            public void failure(String code, String message) {
                AppUtil.showToast(message);
            }
        });
    }

    /**
     * This opens the prepaid home directly, without the login, email or wallet checks that
     * startPrepaidHomeActivity makes.
     */
    public void startPrepaidHomeActivityNotCheck() {
        Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidHomeActivityAndExit() {
        Intent intent = new Intent(getActivity(), PrepaidHomeActivity.class);
        // The "exit" flag is passed to the prepaid home so it can act on being opened this way.
        intent.putExtra("exit", true);
        startActivity(getActivity(), intent);
    }


    public void startPrepaidKycActivity() {
        Intent intent = new Intent(getActivity(), KYCBasicInformationActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidKycActivity(String initKyc) {
        Intent intent = new Intent(getActivity(), KYCBasicInformationActivity.class);
        // The KYC data is passed as a string under init_kyc to fill in the form at the start.
        intent.putExtra("init_kyc", initKyc);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidUploadIDCardActivity(String commitKyc) {
        Intent intent = new Intent(getActivity(), PrepaidUploadIDCardActivity.class);
        // The KYC data from the earlier step is carried forward under commit_kyc.
        intent.putExtra("commit_kyc", commitKyc);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidUploadSelfPhoto(String commitKyc) {
        Intent intent = new Intent(getActivity(), PrepaidUploadSelfPhotoActivity.class);
        // The same commit_kyc string is carried on to the self-photo step.
        intent.putExtra("commit_kyc", commitKyc);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidApplyCardTypeActivity() {
        Intent intent = new Intent(getActivity(), PrepaidApplyCardTypeActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startPrepaidVerifyEmailActivity(boolean bindPhone) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyEmailActivity.class);
        // The bindPhone flag is passed to the email verification screen so it can act on being
        // opened this way.
        intent.putExtra("bindPhone", bindPhone);
        startActivity(getActivity(), intent);
    }


    public void startPrepaidVerifyEmailActivity(String intentEmail, String jump) {
        Intent intent = new Intent(getActivity(), PrepaidVerifyEmailActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses an existing email screen and removes the
        // screens above it, instead of stacking a second copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("initEmail", intentEmail);
        intent.putExtra("jump", jump);
        startActivity(getActivity(), intent);
    }

    public void startKycInReviewActivity() {
        Intent intent = new Intent(getActivity(), PrepaidInReviewActivity.class);
        startActivity(getActivity(), intent);
    }

    public void startOpenCardInReview() {
        Intent intent = new Intent(getActivity(), PrepaidOpenCardInReviewActivity.class);
        startActivity(getActivity(), intent);
    }
}
