package com.lorvivan.mall.helper;

import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.lorvivan.mall.R;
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
import com.lorvivan.mall.activity.Uc_WebViewActivity;
import com.lorvivan.mall.activity.bongloy.v1.BongloyWebViewActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.entity.Award;
import com.lorvivan.mall.entity.Coupon;
import com.lorvivan.mall.entity.GoodDetail;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the Intents that open screens and launches them through the activity returned by
 * getActivity(); every extra key written here has to match the key the target screen reads back.
 */
public class NavigationHelper extends Basic {

    public void startUrlsNotTitle(String url, String activityType, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("not_title", true);
        // The html field is static, so content left there by an earlier page is still present on
        // the next launch; clearing it before starting keeps the new screen on the url extra
        // instead of stale markup.
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startBongloyUrls(String url, String activityType, String orderId) {
        Intent intent = new Intent(getActivity(), BongloyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        // The field is static here as well and gets reset for the same reason, so a previous
        // Bongloy page's markup is not shown again.
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startBongloyUrlsForKess(String url, String activityType, String orderId, String title) {
        Intent intent = new Intent(getActivity(), BongloyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("title", title);
        intent.putExtra("orderId", orderId);
        // The title is sent under both "title" and "app_name", so the same value arrives whichever
        // key the target screen reads.
        intent.putExtra("app_name", title);
        BongloyWebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startUrlsPayType(String url, String activityType, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("activityType", activityType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("isPayType", true);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startUrl(String url, String title) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startUrlNotTitle(String url) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("not_title", true);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    /**
     * The markup travels in the static field, not as an extra, so no url extra is set; a second
     * launch made before this screen reads the field would replace its content.
     */
    public void startUrlByHtml(String html) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        Uc_WebViewActivity.html = html;
        intent.putExtra("not_title", true);
        startActivity(getActivity(), intent);
    }

    public void startUrlByHtmlNoTitle(String html, String orderId) {
        Intent intent = new Intent(getActivity(), Uc_WebViewActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("not_title", true);
        Uc_WebViewActivity.html = html;
        startActivity(getActivity(), intent);
    }

    public void startMPGSPayWebView(String url){
        Intent intent = new Intent(getActivity(), MPGSWebViewActivity.class);
        intent.putExtra("url", url);
        startActivity(getActivity(), intent);
    }

    /**
     * Every ABA variant sends the markup as an "html" extra but still clears the static field on
     * Uc_WebViewActivity, so a later web view launch cannot pick up old markup.
     */
    public void startAba(String html) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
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

    /**
     * The order id goes under "haitao_order_id" instead of "orderId", so the target can tell which
     * flow this order belongs to; the PiPay and wallet variants use their own keys in the same
     * way.
     */
    public void startAbaForHaitao(String html, String title, String orderId) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("haitao_order_id", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

    public void startAbaForPiPay(String html, String title, String orderId) {
        Intent intent = new Intent(getActivity(), ABAPayActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("title", title);
        intent.putExtra("pipay_order_id", orderId);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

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
        intent.putExtra("successUrl", successUrl);
        intent.putExtra("errorUrl", errorUrl);
        Uc_WebViewActivity.html = "";
        startActivity(getActivity(), intent);
    }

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
     * This writes the same "wallet_charge_order_id" key as startAbaForWalletCharge and adds the
     * success and error urls.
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

    public void startThird(String third_type, String third_id) {
        Intent intent = new Intent(getActivity(), NewThirdBindingActivity.class);
        intent.putExtra("extra_third_type", third_type);
        intent.putExtra("extra_third_id", third_id);
        startActivity(getActivity(), intent);
    }

    /**
     * This starts for a result with request code 1, which the calling activity has to match in
     * onActivityResult. promoId is sent under the key "count", not under a promo key.
     */
    public void startGoodCate(String cate, String relationid, int type, String promoId) {
        Intent intent = new Intent(getActivity(), GoodCateActivity.class);
        intent.putExtra("cateId", cate);
        intent.putExtra("relationId", relationid);
        intent.putExtra("count", promoId);
        intent.putExtra("extra_buy_type", type);
        startActivityForResult(getActivity(), intent, 1);
        // The override has to run right after startActivity to take effect on this transition.
        getActivity().overridePendingTransition(R.anim.activity_tab_pay_open, android.R.anim.fade_out);
    }




    public void startBigShow(ArrayList<String> imageUrls, int position) {
        Intent intent = new Intent(getActivity(), ShowBigPictrueActivity.class);
        intent.putExtra("extra_images", imageUrls);
        // The key is spelled "extra_postiion"; every caller and the target must use this exact
        // spelling or the position is lost.
        intent.putExtra("extra_postiion", position);
        startActivity(getActivity(), intent);
    }

    /**
     * This collects the path of each LocalMedia in list order, so position indexes the same list
     * the caller passed in.
     */
    public void startBigShow2(List<LocalMedia> imageUrls, int position) {
        Intent intent = new Intent(getActivity(), ShowBigPictrueActivity.class);
        ArrayList<String> medil = new ArrayList<>();
        for (LocalMedia media : imageUrls) {
            medil.add(media.getPath());
        }
        // the same path list is passed as both images and videos
        intent.putExtra("extra_images", medil);
        intent.putExtra("extra_videos", medil);
        intent.putExtra("extra_postiion", position);
        startActivity(getActivity(), intent);
    }

    public void startBigShow(ArrayList<String> imageUrls, ArrayList<String> videoUrls, int position) {
        Intent intent = new Intent(getActivity(), ShowBigPictrueActivity.class);
        intent.putExtra("extra_images", imageUrls);
        intent.putExtra("extra_videos", videoUrls);
        intent.putExtra("extra_postiion", position);
        startActivity(getActivity(), intent);
    }


    /**
     * The share screen opens only after queryShare succeeds, because it needs the returned Share.
     * On failure the message is shown as a toast and the base failure handling still runs; no
     * screen opens.
     */
    public void startShare(final GoodDetail detail) {
        RequestUtils.queryShare("PRODUCT", detail.getId(), new HttpCallBack<Share>() {
            @Override
            public void success(Share result, String url) {
                // This runs inside the callback, so getActivity() is read when the response
                // arrives, not when the share was requested.
                Intent intent = new Intent(getActivity(), ShareActivity.class);
                intent.putExtra("extra_good_detail", detail);
                intent.putExtra("share_type", "share_type_normal");
                intent.putExtra("share_content", result);
                startActivity(getActivity(), intent);
                getActivity().overridePendingTransition(R.anim.fade_in, 0);
            }

            @Override
            public boolean failure(int failureType, String message) {
                AppUtil.showToast(message);
                return super.failure(failureType, message);
            }
        });
    }

    public void startSharePoster(GoodDetail detail, Share result) {
        Intent intent = new Intent(getActivity(), SharePosterActivity.class);
        intent.putExtra("extra_good_detail", detail);
        intent.putExtra("share_type", "share_type_normal");
        intent.putExtra("share_content", result);
        startActivity(getActivity(), intent);
        getActivity().overridePendingTransition(R.anim.fade_in, 0);
    }

    /**
     * "share_type_detail" tells the share screen that it got a Share without a GoodDetail, unlike
     * the normal share type.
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
        intent.putExtra("catalogId", categroupId);
        startActivity(getActivity(), intent);
    }

    public void startSearch(int channel) {
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        intent.putExtra("intentType", channel);
        startActivity(getActivity(), intent);
    }


    

    /**
     * A user who is not logged in is sent to login with this Intent, so the notice screen can open
     * after login.
     */
    public void startNotice() {
        Intent intent = new Intent(getActivity(), NoticeActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    public void startBind() {
        Intent intent = new Intent(getActivity(), BindActivity.class);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    


    /**
     * The titles and type codes are parallel arrays, so index 0 is the unused tab with type 3 and
     * index 1 is the used tab with type 4; the two arrays must keep the same length and order.
     */
    public void startCoupons() {
        Intent intent = new Intent(getActivity(), CouponsActivity.class);
        intent.putExtra("extra_coupon_titles", new int[]{R.string.coupons_no_use, R.string.coupons_used});
        intent.putExtra("extra_coupon_types", new int[]{3, 4});
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

    /**
     * The selection flow uses types 1 and 2 with the valid and invalid titles and returns through
     * request code 2. It does not check login, unlike startCoupons.
     */
    public void startCouponsSelect(String preorderId, Coupon defCoupon) {
        Intent intent = new Intent(getActivity(), CouponsActivity.class);
        intent.putExtra("extra_coupon_titles", new int[]{R.string.coupons_valid, R.string.coupons_unvalid});
        intent.putExtra("extra_coupon_preorderid", preorderId);
        // When there is no default coupon the extra is left out rather than set to null.
        if (defCoupon != null) {
            intent.putExtra("extra_coupon", defCoupon);
        }
        intent.putExtra("extra_coupon_types", new int[]{1, 2});
        startActivityForResult(getActivity(), intent, 2);
    }

    public void startPayPassword() {
        Intent intent = new Intent(getActivity(), PayPasswordActivity.class);
        startActivity(getActivity(), intent);
    }




    
    public void startDisplay(String openUrl) {
        Intent intent = new Intent(getActivity(), FileDisplayActivity.class);
        intent.putExtra("extra_open_url", openUrl);
        startActivity(getActivity(), intent);
    }


    public void startInviteHistory(Award award) {
        Intent intent = new Intent(getActivity(), InviteHistoryActivity.class);
        intent.putExtra("extra_award", award);
        if (UserLogic.isLogin()) {
            startActivity(getActivity(), intent);
        } else {
            getInstance().startLoginActivity(intent);
        }
    }

}
