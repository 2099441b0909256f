package com.lorvivan.mall.helper;

import android.content.Intent;
import android.text.TextUtils;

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
import com.lorvivan.mall.activity.bongloy.v1.BongloyWebViewActivity;
import com.lorvivan.mall.activity.bongloy.v1.RechargePayActivity;
import com.lorvivan.mall.activity.bongloy.v2.ApplyOpenCardActivityV2;
import com.lorvivan.mall.activity.bongloy.v2.ApplyUploadActivityV2;
import com.lorvivan.mall.activity.bongloy.v2.ApplyUserInfoActivityV3;
import com.lorvivan.mall.activity.bongloy.v2.FunctionSelectionActivityV2;
import com.lorvivan.mall.activity.bongloy.v2.NewFunctionSelectionActivity;
import com.lorvivan.mall.activity.bongloy.v2.RechargeCardActivityV2;
import com.lorvivan.mall.activity.loan.LoanABAPayActivity;
import com.lorvivan.mall.activity.loan.LoanWebViewActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.AeonCreditInstallmentDetail;
import com.lorvivan.mall.entity.OrderSubmit;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;

/**
 * Activity跳转帮助类
 */
public class NavigationHelper extends Basic {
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
                switch (jumpType) {
                    case "productItem":
                        String ProductItemID = bean.getProductItemID();
                        if (!TextUtil.isEmpty(ProductItemID)) {
                            getInstance().startGoodDetail(ProductItemID);
                        }
                        break;
                    case "url":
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
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 进入设置
     */
    public void startSettingClearTop() {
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
        Intent intent = new Intent(getActivity(), SecondHandActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 二手标
     */
    public void startTagList(String categoryId, int flag) {
        Intent intent = new Intent(getActivity(), SecondHandListActivity.class);
        intent.putExtra("id", categoryId);
        intent.putExtra("type", flag);
        startActivity(getActivity(), intent);
    }

    /**
     * 二手标
     */
    public void startTagList(String categoryId, int flag, String TypeName, String coreProductItemId, String coreProductId) {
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
        Intent intent = new Intent(getActivity(), MapGoogleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(getActivity(), intent, 104);
    }

    //地图
    public void startMapGoogleActivity() {
        Intent intent = new Intent(getActivity(), MapGoogleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 进入充值手机页面
     */
    public void startChargePhone() {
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
        Intent intent = new Intent(getActivity(), CreditInstallmentDetailActivity.class);
        intent.putExtra("installmentDetail", installmentDetail);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第一步
     */
    public void startBorrowerOne(String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), BorrowerOneActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第二步
     */
    public void startBorrowerTwo(String borrowerInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), BorrowerTwoActivity.class);
        intent.putExtra("borrowerInformationId", borrowerInformationId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第三步
     */
    public void startBorrowerThree(String borrowerInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), BorrowerThreeActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        intent.putExtra("borrowerInformationId", borrowerInformationId);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第一步
     */
    public void startEmploymentOne(String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), EmploymentOneActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第二步
     */
    public void startEmploymentTwo(String employmentInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), EmploymentTwoActivity.class);
        intent.putExtra("employmentInformationId", employmentInformationId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第三步
     */
    public void startEmploymentThree(String employmentInformationId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), EmploymentThreeActivity.class);
        intent.putExtra("employmentInformationId", employmentInformationId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第四步-银行银行交易记录
     */
    public void startBankTransaction(String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), BankTransactionActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第四步-借款人资料
     */
    public void startBorrowerDocuments(String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), BorrowerDocumentsActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第一步
     */
    public void startGuarantorOne(String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), GuarantorOneActivity.class);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第二步
     */
    public void startGuarantorTwo(String guarantorReferrerId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), GuarantorTwoActivity.class);
        intent.putExtra("guarantorReferrerId", guarantorReferrerId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第三步
     */
    public void startGuarantorThree(String guarantorReferrerId, String isAeonKycPay) {
        Intent intent = new Intent(getActivity(), GuarantorThreeActivity.class);
        intent.putExtra("guarantorReferrerId", guarantorReferrerId);
        intent.putExtra("isAeonKycPay", isAeonKycPay);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-第六步
     */
    public void startAeonPayment(OrderSubmit orderSubmit) {
        Intent intent = new Intent(getActivity(), CreditAeonPaymentActivity.class);
        intent.putExtra("orderSubmit", orderSubmit);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-声明
     */
    public void startDeclaration() {
        Intent intent = new Intent(getActivity(), CreditDeclarationActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-条款
     */
    public void startTermConditions() {
        Intent intent = new Intent(getActivity(), CreditTermConditionsActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 立即申请-最后一步-申请结果
     */
    public void startApplyEnd(String orderId) {
        Intent intent = new Intent(getActivity(), CreditApplyEndActivity.class);
        intent.putExtra("orderId", orderId);
        startActivity(getActivity(), intent);
    }


    /**
     * 获取支付方式后进入AEON支付页面
     */
    public void startAeonPay(final String orderId) {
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
        Intent intent = new Intent(getActivity(), ApplyUserInfoActivityV3.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-上传照片
     */
    public void startBongloyApplyUpload(String bongloyId) {
        Intent intent = new Intent(getActivity(), ApplyUploadActivityV2.class);
        intent.putExtra("bongloyId", bongloyId);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-电子签名
     */
    public void startBongloyApplySign(String bongloyId) {
        Intent intent = new Intent(getActivity(), ApplySignActivity.class);
        intent.putExtra("bongloyId", bongloyId);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-绑定卡号
     */
    public void startBongloyApplyOpenCard(String bongloyOrderId, boolean showOpenDialog) {
        Intent intent = new Intent(getActivity(), ApplyOpenCardActivityV2.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        intent.putExtra("show_open_dialog", showOpenDialog);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-提交申请
     */
    public void startBongloyApplySubmit(String bongloyOrderId, int count) {
        Intent intent = new Intent(getActivity(), ApplySubmitActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        intent.putExtra("count", count);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-开卡费
     */
    public void startBongloyApplyPay(String bongloyOrderId) {
        Intent intent = new Intent(getActivity(), ApplyPayActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-申请成功
     */
    public void startBongloyApplySuccess(String orderType, String bongloyOrderId, boolean isFromNineActivity) {
        startBongloyApplySuccess(orderType, bongloyOrderId, isFromNineActivity, "");
    }

    /**
     * 宾龙尼-申请成功
     */
    public void startBongloyApplySuccess(String orderType, String bongloyOrderId, boolean isFromNineActivity, String cardAccount) {
        Intent intent = new Intent(getActivity(), BongloySuccessActivity.class);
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
        Intent intent = new Intent(getActivity(), RechargeCardActivityV2.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-充值卡片V2
     */
    public void startBongloyRechargeCardV2(String cardName,String cardNo) {
        Intent intent = new Intent(getActivity(), RechargeCardActivityV2.class);
        intent.putExtra("cardNo", cardNo);
        intent.putExtra("cardName", cardName);
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-充值支付
     */
    public void startBongloyRechargePay(String bongloyOrderId, boolean isFromNineActivity) {
        startBongloyRechargePay(bongloyOrderId, isFromNineActivity, "");
    }

    /**
     * 宾龙尼-充值支付
     */
    public void startBongloyRechargePay(String bongloyOrderId, boolean isFromNineActivity, String cardAccount) {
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
        intent.putExtra("html", url);
        intent.putExtra("title", title);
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
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-网页链接
     */
    public void startBongloyUrl(String url, int isType, String orderId) {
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
        BongloyWebViewActivity.html = html;
        startActivity(getActivity(), intent);
    }

    /**
     * 宾龙尼-网页HTML
     */
    public void startBongloyUrlByHtmlNotTitle(String html, String orderId) {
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
        Intent intent = new Intent(getActivity(), BongloyOrderDetailActivity.class);
        intent.putExtra("bongloyOrderId", bongloyOrderId);
        startActivity(getActivity(), intent);
    }


    /**
     * 宾龙尼-开卡分享
     */
    public void startBongloyShare(String bongloyOrderId) {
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
        LoanWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

}
