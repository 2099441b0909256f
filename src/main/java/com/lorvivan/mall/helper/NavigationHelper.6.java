package com.lorvivan.mall.helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.CaptchaActivity;
import com.lorvivan.mall.activity.NewNorrarenPayActivity;
import com.lorvivan.mall.activity.PDFPreviewActivity;
import com.lorvivan.mall.activity.StoreCustomerServiceActivity;
import com.lorvivan.mall.activity.Uc_WebViewActivity;
import com.lorvivan.mall.activity.Uc_WebViewActivityForPiPay;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardAdrListActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardCallCustomerActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardInputAdrActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTemplateManagementActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.activity.SmileCardTransferDetailActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CardLimitRequestBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ScanPayBean;
import com.lorvivan.mall.activity.bongloy.smilecard.entity.SmileCardListBean;
import com.lorvivan.mall.activity.bongloy.smilecard.password.SmileCardTimeOutPasswordVerification;
import com.lorvivan.mall.activity.bongloy.smilecard.password.SmileCardTransferPasswordVerification;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoCategoryActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoFindSameActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoOrderDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoOrderSubmitActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoProductDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoSearchActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.pay.HaiTaoOrderStoreActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.pay.HaiTaoPayActivity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoOrderSubmitEntity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.AddressItem;
import com.lorvivan.mall.entity.Payment;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.utils.AppUtil;
import com.lorvivan.mall.view.CommonDialogView;

/**
* 跳转帮助类
*/
public class NavigationHelper extends Basic {

    /**
     * 快速登录
     * @param scanPayBean
     * @param passwordJumpType
     */
    public void startSmileCardTransferPasswordVerification(ScanPayBean scanPayBean, int passwordJumpType){
        // Builds the intent from getActivity(), so this overload needs a current activity from
        // Basic; the three Serializable overloads differ only in which extra key carries the bean.
        Intent intent = new Intent(getActivity(), SmileCardTransferPasswordVerification.class);
        Bundle extras = new Bundle();
        // The bean goes under "scan_pay_confirm_bean"; the target screen learns which flow it is
        // in from this key together with password_jump_type.
        extras.putSerializable("scan_pay_confirm_bean",scanPayBean);
        intent.putExtra("password_jump_type",passwordJumpType);
        // putExtras merges the bundle into extras already on the intent, so password_jump_type set
        // above is kept alongside the bean.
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
        // Same screen as the scan-pay overload, but the bean travels under "card_limit" instead.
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
        // Same screen again, with the bean under "smile_card_info".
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
        // Unlike the other overloads, this one carries no bean and returns its result through the
        // caller's launcher, so the caller's registered callback receives the outcome.
        Intent intent = new Intent(getActivity(), SmileCardTransferPasswordVerification.class);
        intent.putExtra("password_jump_type",passwordJumpType);
        // loginLauncher must already be registered by the caller; this method does not check it
        // for null.
        loginLauncher.launch(intent);
    }

    /**
     * 超时密码验证
     */
    public void startTimeOutVerification(){
        Intent intent = new Intent(getActivity(),SmileCardTimeOutPasswordVerification.class);
        startActivity(getActivity(),intent);
    }
    /**
     * Same as the no-argument version, plus password_jump_type for the timeout screen.
     */
    public void startTimeOutVerification(int passwordJumpType){
        Intent intent = new Intent(getActivity(),SmileCardTimeOutPasswordVerification.class);
        intent.putExtra("password_jump_type",passwordJumpType);
        startActivity(getActivity(),intent);
    }
    /**
     * 快速登录模板管理
     */
    public void startSmileCardTemplateManagementActivity(){
        Intent intent = new Intent(getActivity(),SmileCardTemplateManagementActivity.class);
        startActivity(getActivity(),intent);
    }
    /**
     * 转账详情
     */
    public void startSmileCardTransferDetailRecordActivity(){
        Intent intent = new Intent(getActivity(),SmileCardTransferDetailActivity.class);
        startActivity(getActivity(),intent);
    }
    /**
     * 联系客服
     */
    public void startBongloyCardCustomer() {
        Intent intent = new Intent(getActivity(),SmileCardCallCustomerActivity.class);
        startActivity(getActivity(),intent);
    }

    /**
     * 跳转验证码
     */
    public void startCaptchaActivity(){
        Intent intent = new Intent(getActivity(), CaptchaActivity.class);
        // Request code 999 is shared with startCaptchaActivityUseChinese, so the caller's
        // onActivityResult cannot tell the two launches apart by code alone.
        startActivityForResult(getActivity(),intent,999);
    }
    /**
     * 跳转验证码2
     */
    public void startCaptchaActivityUseChinese(){
        Intent intent = new Intent(getActivity(), CaptchaActivity.class);
        // The only difference from startCaptchaActivity is this flag; the result still comes back
        // under request code 999.
        intent.putExtra("use_chinese",true);
        startActivityForResult(getActivity(),intent,999);
    }
    /**
     * 地址列表
     */
    public void startSmileCardAdrList(){
        Intent intent = new Intent(getActivity(), SmileCardAdrListActivity.class);
        // Request code 1 is also used by both startSmileCardInputAdr overloads, so results from
        // the list and the input screen arrive under the same code.
        startActivityForResult(getActivity(),intent,1);
    }

    /**
     * 跳转地址添加
     */
    public void startSmileCardInputAdr(){
        Intent intent = new Intent(getActivity(), SmileCardInputAdrActivity.class);
        startActivityForResult(getActivity(),intent,1);
    }
    /**
     * 跳转地址添加
     */
    public void startSmileCardInputAdr(AddressItem item){
        Intent intent = new Intent(getActivity(), SmileCardInputAdrActivity.class);
        // AddressItem is put directly as an extra, so it must be Serializable or Parcelable;
        // passing it opens the input screen for an existing address, while the no-argument
        // overload opens it without one.
        intent.putExtra("item",item);
        startActivityForResult(getActivity(),intent, 1);
    }
    // 客服中心
    public void startCustomerActiity() {
        Intent intent = new Intent(getActivity(), StoreCustomerServiceActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 启动新版本汇旺充值
     */
    public void startNorrarenNewPayActivity() {
        Intent intent = new Intent(getActivity(),NewNorrarenPayActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 启动PDF 预览
     */
    public void startPDFPreViewActivity(String url){
        Intent i = new Intent(getActivity(),PDFPreviewActivity.class);
        // The URL is passed unchanged; null or empty values are not checked here.
        i.putExtra("pdf_url",url);
        startActivity(getActivity(), i);
    }

    // region    海淘相关

    /**
     * 1688首页
     */
    public void startTaoBaoHomeActivity() {
        Intent intent = new Intent(getActivity(),HaiTaoHomeActivity.class);
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘 淘宝首页
     */
    public void startHaitaoTaoBaoHomeActivity() {
        Intent intent = new Intent(getActivity(),HaiTaoTaoBaoHomeActivity.class);
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘 淘宝首页
     */
    public void startHaitaoTaoBaoHomeActivityAndToHome() {
        Intent intent = new Intent(getActivity(),HaiTaoTaoBaoHomeActivity.class);
        // "change_page" = "to_home_page" is the only difference from
        // startHaitaoTaoBaoHomeActivity.
        intent.putExtra("change_page","to_home_page");
        startActivity(getActivity(),intent);
    }

    public void startAlibabaHomeActivity(){
        Intent intent = new Intent(getActivity(),HaiTaoAlibabaHomeActivity.class);
        startActivity(getActivity(),intent);
    }

    public void startAlibabaHomeActivityAndToHome(){
        Intent intent = new Intent(getActivity(),HaiTaoAlibabaHomeActivity.class);
        // Same "change_page" extra as the Taobao variant, sent to the Alibaba home screen instead.
        intent.putExtra("change_page","to_home_page");
        startActivity(getActivity(),intent);
    }

    /**
     * 商品详情 taobao
     */
    public void startTaoBaoProductDetailActivityForTaoBao(Activity activity, String productId, String buyChannel, boolean isSearch, String productType) {
        // This variant uses the Activity passed in, not getActivity(), so it can be called with
        // any activity the caller holds.
        Intent intent = new Intent(activity,HaiTaoProductDetailActivity.class);
        // The product id is stored under the key "taobao"; the Alibaba variant uses "alibaba".
        // Which key is present tells the detail screen the source.
        intent.putExtra("taobao", productId);
        // buyChannel is sent under "product_type", while the productType argument uses the
        // separate key "productType"; the two keys differ only in spelling.
        intent.putExtra("product_type", buyChannel);
        intent.putExtra("isSearch",isSearch);
        // productType is left out when null or empty, so the detail screen sees it as absent
        // rather than as an empty string.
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
        // The URL-search variants send productInfo instead of a product id, so neither "taobao"
        // nor "alibaba" is set.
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
        // The screen opens only after the cart pre-order request succeeds with status true; the
        // intent carries no order data, only "from" = "cart".
        RequestUtils.haitaoCreatePreOrderFromCart(new HttpCallBack<HaiTaoOrderSubmitEntity>() {
            @Override
            public void success(HaiTaoOrderSubmitEntity haiTaoOrderSubmitEntity, String msg) {
                // A false status shows the server's reason in a dialog with just an OK button, and
                // no navigation happens.
                if (!haiTaoOrderSubmitEntity.isStatus()){
                    // Both dialog callbacks do nothing, so the dialog only informs the user and
                    // leaves the current screen as it is.
                    CommonDialogView.show(haiTaoOrderSubmitEntity.getReason(), new CommonDialogView.DialogClickListener() {
                        @Override
                        public void doConfirm() {                        }

                        @Override
                        public void doCancel() {                        }
                    },false,false,"",getActivity().getString(R.string.dialog_btn_text_ok),"");
                }else {
                    Intent intent = new Intent(getActivity(),HaiTaoOrderSubmitActivity.class);
                    intent.putExtra("from","cart");
                    startActivity(getActivity(),intent);
                }
            }

            @Override
            public void failure(String errorCode, String msg) {
                // On failure the server message is shown as a toast, and the user stays on the
                // cart.
                AppUtil.showToast(msg);
            }
        });
    }

    /**
     * 海淘 - 订单提交页面 （商品详情）
     */
    public void startTaoBaoOrderSubmitActivity(String buyChannel,String sku,String productId,String count2) {
        // Note the argument order differs from this method's parameters: buyChannel, count2,
        // productId, sku.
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
                    Intent intent = new Intent(getActivity(),HaiTaoOrderSubmitActivity.class);
                    // All four request values are sent again to the submit screen, with "from" =
                    // "good_detail" to tell it apart from the cart entry.
                    intent.putExtra("sku_id",sku);
                    intent.putExtra("buy_channel",buyChannel);
                    intent.putExtra("product_id",productId);
                    intent.putExtra("count",count2);
                    intent.putExtra("from","good_detail");
                    startActivity(getActivity(),intent);
                }
            }

            // Unlike the cart variant, this failure callback shows nothing, so a failed request
            // leaves the user with no feedback.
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
        intent.putExtra("buy_channel",buyChannel);
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘搜索 页面
     * @param buyChannel
     */
    public void startHaiTaoSearchActivity(String buyChannel) {
        Intent intent = new Intent(getActivity(),HaiTaoSearchActivity.class);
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
        intent.putExtra("imageUrl",url);
        intent.putExtra("buy_channel",buyChannel);
        startActivity(getActivity(),intent);
    }
    public void startHaiTaoFindSameActivityById(String buyChannel,String productId) {
        Intent intent = new Intent(getActivity(),HaiTaoFindSameActivity.class);
        intent.putExtra("productId",productId);
        intent.putExtra("buy_channel",buyChannel);
        startActivity(getActivity(),intent);
    }

    /**
     * 海淘支付
     */
    public void startHaiTaoPayActivity(HaiTaoOrderEntity entity, String buyChannel) {
        // The payment method is fetched before navigation; the fixed arguments "0" and "" are
        // passed unchanged to the request.
        RequestUtils.haitaoPaymethod(entity.getId(), "0", "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String msg) {
                Intent intent = new Intent(getActivity(), HaiTaoPayActivity.class);
                // The pay screen receives type "SHOP", isType 0, the order id and the fetched
                // Payment under "extra_payment"; Payment must be Serializable or Parcelable for
                // putExtra to accept it.
                intent.putExtra("type", "SHOP");
                intent.putExtra("channel", buyChannel);
                intent.putExtra("isType", 0);
                intent.putExtra("orderId", entity.getId());
                intent.putExtra("extra_payment", payment);
                startActivity(getActivity(), intent);
            }

            @Override
            public boolean failure(int errorCode, String msg) {
                // The server message is shown as a toast before deferring to the default failure
                // handling, whose return value is passed back.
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
        // activity_id is sent under "order_id", the key the store screen reads.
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
        i.putExtra("haitao_order_id", haitao_order_id);
        // Uc_WebViewActivity.html is a static field shared by every launch; clearing it here keeps
        // HTML from an earlier startUrlByHtml... call from being shown instead of this URL.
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
        i.putExtra("title",title);
        // The title is sent under both "title" and "app_name".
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
        // The PiPay screen is a different class, yet the code clears Uc_WebViewActivity.html, the
        // same static field the other web launchers use.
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
        // The HTML travels through the static field instead of the intent, so the content is not
        // limited by intent size; it stays set until the next URL launch clears it.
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
        // The PiPay screen gets its HTML through Uc_WebViewActivity's static field, the same field
        // the Haitao and top-up variants write.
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
        // This overload sends an int "isType" instead of the String "activityType"; the target
        // screen reads whichever key is present.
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
        i.putExtra("isType", isType);
        i.putExtra("pipay_order_id", pipay_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }

    /**
     * Same extras and target as startUrlsFromHaitao(String, int, String) and startUrlFromHaiTao;
     * the names differ only by case and plural.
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
        i.putExtra("prepaid_order_id", prepaid_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }
    public void startUrlFromPrepaidOrderPay(String url, String activityType, String prepaid_order_id) {
        Intent i = new Intent(getActivity(), Uc_WebViewActivity.class);
        i.putExtra("url", url);
        i.putExtra("activityType", activityType);
        i.putExtra("prepaid_order_id", prepaid_order_id);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), i);
    }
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
        // The order is passed as a JSON string under "haitao_order_json", alongside its id and
        // whether it is a child order.
        intent.putExtra("haitao_order_json",mBean);
        intent.putExtra("is_child",isChild);
        intent.putExtra("order_id",orderId);
        startActivity(getActivity(), intent);
    }



    // endregion 海淘相关
}
