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

/**
 * 界面跳转逻辑
 */
public class NavigationHelper extends Basic {

    private static NavigationHelper instance;

    /**
     * This is a lazy singleton without synchronization. It is meant to be called from the main
     * thread, where navigation happens anyway.
     */
    public static NavigationHelper getInstance() {
        if (instance == null)
            instance = new NavigationHelper();
        return instance;
    }

    private void startActivity(Context context, Intent intent) {
        context.startActivity(intent);
    }

    /**
     * The Activity type is required because startActivityForResult exists only on Activity, not on
     * Context.
     */
    private void startActivityForResult(Activity context, Intent intent, int code) {
        context.startActivityForResult(intent, code);
    }

    /**
     * 打开 主页
     */
    public void GoHome() {
        // Every activity in the AppManager stack is finished before MainActivity starts, so the
        // home screen becomes the only screen. The same applies to GoHomeAndLoginBongloy and
        // GoMine.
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

        // This call comes after MainActivity has been started, so the login it opens sits on top
        // of the fresh home screen. The qrcode argument is not used.
        startSmileCardLogin();
    }

    /**
     * 打开 主页, 跳转到我的
     */
    public void GoMine() {
        AppManager.finishAllActivity();

        Intent intent = new Intent(getActivity(), MainActivity.class);
        // MainActivity reads "position" to choose its tab. The value "mine" is used here, while
        // startMainCate uses "cate".
        intent.putExtra("position", "mine");

        startActivity(getActivity(), intent);
    }

    /**
     * 打开登录页面 可跳过
     */
    public void startLoginActivitySkip() {
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        // "extra_skip" lets the login screen offer a skip option. startLoginNoBind sets
        // "extra_no_bind" instead.
        intent.putExtra("extra_skip", true);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开登录页面, 已有第三方账号时走第三方登录
     */
    public void startLoginActivity() {
        // Login depends on the stored third-party id. If it is empty, the email login screen
        // opens. Otherwise startThird runs with the stored type and id, and no login screen is
        // opened.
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
        intent.putExtra("extra_no_bind", true);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开登录页面
     */
    public void startLoginActivity(Intent navigater) {
        if (TextUtils.isEmpty(PreferencesHelper.find("third_id", ""))) {
            Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
            // The pending target Intent rides along as "navigater" so the login screen can
            // continue to it after login. In the third-party branch the target is not passed on.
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
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开 登录页面
     */
    public void start() {
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 打开 手机登录页面
     */
    public void startLoginPhoneActivity(Intent navigater) {
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        intent.putExtra("navigater", navigater);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开 邮箱页面
     */
    public void startEmail() {
        Intent intent = new Intent(getActivity(), EmailActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 打开 三级标签
     */
    public void startTagItem(Tag tagItem) {
        Intent intent = new Intent(getActivity(), GoodListActivity.class);
        intent.putExtra("extra_tag", tagItem);
        startActivity(getActivity(), intent);
    }


    /**
     * 打开 商品列表
     */
    public void startHomeActivity(HomeAll homePage) {
        Intent intent = new Intent(getActivity(), GoodListActivity.class);
        intent.putExtra("extra_home_all", homePage);
        startActivity(getActivity(), intent);
    }

    /**
     * 登录 支付动作
     */
    public void startLoginBySubmit(AccountOrderSubmit accountOrderSubmit) {
        Intent intent = new Intent(getActivity(), NewLoginWithEmailActivity.class);
        intent.putExtra("extra_submit", accountOrderSubmit);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开主页
     */
    public void startMain(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and finishes the
        // activities above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }

    /**
     * 打开主页
     */
    public void startMain(Context context, String position) {
        Intent intent = new Intent(context, MainActivity.class);
        // This overload sends the tab under "type", not "position", so it reaches a different key
        // than GoMine and startMainCate.
        intent.putExtra("type", position);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }

    /**
     * 打开主页
     */
    public void startMain(Context context, Adver item) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("extra_adver", item);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }

    public void startLanguage(Context context) {
        Intent intent = new Intent(context, LanguageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(context, intent);
    }


    /**
     * 切换到商品类别
     */
    public void startMainCate(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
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
        // Request code 1 is shared by every address edit and address list launch, so the caller's
        // onActivityResult cannot tell these launches apart by code alone.
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开地址编辑
     */
    public void startHaiTaoAdrEdit(AddressItem item) {
        Intent intent = new Intent(getActivity(), HaiTaoAdrEditActivity.class);
        intent.putExtra("item", item);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开地址编辑
     */
    public void startAdrEdit() {
        Intent intent = new Intent(getActivity(), AdrEditActivity.class);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开地址编辑
     */
    public void startHaiTaoAdrEdit() {
        Intent intent = new Intent(getActivity(), HaiTaoAdrEditActivity.class);
        startActivityForResult(getActivity(), intent, 1);
    }

    /**
     * 打开 评价界面
     */
    public void startSendComment(String orderId) {
        Intent intent = new Intent(getActivity(), SendCommentActivity.class);
        intent.putExtra("extra_order_id", orderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开 评价界面
     */
    public void startSendComment() {
        Intent intent = new Intent(getActivity(), SendCommentActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 关于我们
     */
    public void startAbout(boolean isUpdate) {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        intent.putExtra("update", isUpdate);
        startActivity(getActivity(), intent);
    }

    /**
     * 手机拍照寄存
     */
    public void startGather() {
        Intent intent = new Intent(getActivity(), GatherActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 找回设置密码
     */
    public void startFindPwd() {

        Intent intent = new Intent(getActivity(), RegisterActivity.class);
        // RegisterActivity serves both flows: "forget" opens password recovery, and "register"
        // opens sign-up.
        intent.putExtra("type", "forget");
        startActivity(getActivity(), intent);
    }

    /**
     * 喜欢
     */
    public void startLike() {
        Intent intent = new Intent(getActivity(), LikeActivity.class);
        // This is the common login gate: a logged-in user goes straight to the target. Otherwise
        // the built intent is handed to startLoginActivity(Intent) as the follow-up destination.
        // The same pattern repeats below.
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * 地址
     */
    public void startAdrList() {
        Intent intent = new Intent(getActivity(), AdrListActivity.class);
        // When opened from here, the list is in edit mode. The ForResult variants take the mode
        // from the caller instead, and they skip the login check.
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
        // "not_select_site" is set only on this variant, which is otherwise the same as
        // startHaiTaoAdrListForResult.
        intent.putExtra("not_select_site", true);
        startActivityForResult(getActivity(), intent, 1);
    }


    /**
     * 打开 NorrarenPay H5 页面
     */
    public void startNorrarenH5(String url, String params) {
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
        // "page" is the index of the order tab to open, passed through unchanged.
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
        // The count goes as an int extra, so the receiver has to read it with getIntExtra under
        // this same key.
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
        intent.putExtra("relationId", relationId);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开订单详细
     */
    public void startOrderDetail(final Order order) {
        // The detail request only checks that the order can be fetched. The loaded OrderV2 is not
        // passed on: OrderDetailActivity gets just the order id and must load the detail itself.
        RequestUtils.queryOrderDetail(order.getId(), new HttpCallBack<OrderV2>() {
            @Override
            public void success(OrderV2 detail, String msg) {

                // Basic.getActivity() is read again inside the callback, so the screen opens on
                // whichever activity is current when the response arrives, which may not be the
                // one that made the call.
                Intent intent = new Intent(Basic.getActivity(), OrderDetailActivity.class);
                intent.putExtra("extra_order_detail", order.getId());
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }

            @Override
            public boolean failure(int errcode, String errmsg) {
                // On failure the order is reported as empty and no screen opens.
                AppUtil.showToast(R.string.order_empty);
                return super.failure(errcode, errmsg);
            }
        });
    }

    /**
     * 打开订单物流
     */
    public void startOrderShip(String id) {
        // Unlike the order detail, the fetched ShipList itself is passed as an extra, so
        // OrderShipActivity opens with the tracking data already loaded.
        RequestUtils.queryOrderShip(id, new HttpCallBack<ShipList>() {
            @Override
            public void success(ShipList list, String msg) {

                Intent intent = new Intent(Basic.getActivity(), OrderShipActivity.class);
                intent.putExtra("extra_order_ship", list);
                NavigationHelper.this.startActivity(Basic.getActivity(), intent);
            }

            @Override
            public boolean failure(int errcode, String errmsg) {
                AppUtil.showToast("获取失败");
                return super.failure(errcode, errmsg);
            }
        });
    }

    /**
     * 打开订单详细
     */
    public void startOrderDetail(final String id) {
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
        // The payment methods are fetched before PayActivity opens, so the screen starts with its
        // Payment already loaded. On failure the server message is toasted and nothing is opened.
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
        RequestUtils.paymethod(order.getId(), "0", "", new HttpCallBack<Payment>() {
            @Override
            public void success(Payment payment, String msg) {

                Intent intent = new Intent(Basic.getActivity(), PayActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("isType", 1);
                intent.putExtra("orderId", order.getId());
                // The second "type" put overwrites the first on the same key, so PayActivity
                // always receives "ChargePhone" here, whatever type the caller passed.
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
        // The class loader is set on both the intent extras and the bundle so the receiving side
        // can unmarshal the OrderSubmit Parcelable with the class's own loader instead of the
        // framework default.
        intent.setExtrasClassLoader(OrderSubmit.class.getClassLoader());
        bundle.setClassLoader(OrderSubmit.class.getClassLoader());
        intent.putExtras(bundle);
        intent.putExtra("type", orderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 选择门店
     */
    public void startStore(String id, String orderId) {
        Intent intent = new Intent(getActivity(), OrderStoreActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("type", orderId);
        startActivity(getActivity(), intent);
    }

    /**
     * 打开商品评论
     */
    public void startComment(String productId) {
        Intent intent = new Intent(getActivity(), CommentActivity.class);
        intent.putExtra("extra_product_id", productId);
        startActivity(getActivity(), intent);
    }

    /**
     * 选择门店
     */
    public void startStore() {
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
        // The CateRight list is passed as a Parcelable ArrayList, so CateRight must stay
        // Parcelable.
        intent.putParcelableArrayListExtra("extra_cates", right);

        startActivity(getActivity(), intent);

    }


    /**
     * 账单
     */
    public void startBillActivity() {
        Intent intent = new Intent(getActivity(), BillActivityV2.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 选择图片
     */
    public void startPicSelect() {
        Intent intent = new Intent(getActivity(), PicSelectActivity.class);
        startActivity(getActivity(), intent);
    }

    /**
     * 再次下单后打开购物车
     */
    public void startCartActivity(String id) {
        // The cart screen opens only after the reorder request succeeds. The "event_cart" event is
        // posted first so that cart listeners can refresh. No failure override is given, so a
        // failed reorder opens nothing here.
        RequestUtils.orderAgain(id, new HttpCallBack<String>() {
            @Override
            public void success(String data, String msg) {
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
        Intent intent = new Intent(getActivity(), CartActivity.class);
        startActivity(getActivity(), intent);
    }


    /**
     * 打开网页
     */
    public void startUrl(String url) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        // The static html field is cleared before every launch so that content left from an
        // earlier WebView page is not shown for this url.
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * 打开网页
     */
    public void startUrl(String url, int isType, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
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
        // Here the type goes under "activityType" as a String, while startUrl(String, int, String)
        // sends an int under "isType". The two keys are not interchangeable.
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
        // This is the only launch that sets "not_title" and "app_name". The same string is used
        // for both "title" and "app_name".
        intent.putExtra("not_title", true);
        intent.putExtra("title", test);
        intent.putExtra("orderId", orderId);
        intent.putExtra("app_name", test);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

}
