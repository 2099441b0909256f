package com.lorvivan.mall.helper;
import android.content.Intent;
import android.text.TextUtils;
import com.lorvivan.mall.activity.SecondHandBrandActivity;
import com.lorvivan.mall.activity.bongloy.smilecard.Util.BongloyLoginUtil;
import com.lorvivan.mall.activity.bongloy.v2.RechargeCardActivityV2;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoAlibabaHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoHomeActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoProductDetailActivity;
import com.lorvivan.mall.activity.overseaTaobao.activity.HaiTaoTaoBaoHomeActivity;
import com.lorvivan.mall.activity.pipay.activity.PiPayHomeActivity;
import com.lorvivan.mall.base.Basic;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.bean.eventbus.CateEvent;
import com.lorvivan.mall.entity.Adver;
import com.lorvivan.mall.entity.CategoryV2;
import com.lorvivan.mall.entity.CheckTGBindEntity;
import com.lorvivan.mall.entity.HomeAll;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.AppManager;
import com.lorvivan.mall.utils.CategoryCacheUtil;
import com.lorvivan.mall.utils.JumpUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.utils.StringUtil;
import com.lorvivan.mall.utils.SystemUtil;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;
import java.util.Arrays;
import java.util.List;

public class NavigationHelper extends Basic {

    /**
     * 广告跳转
     */
    public void adverJump(final Adver adver) {
        if (adver == null)
            return;

        try {
            final String jumpType = adver.getJumpType();

            if (jumpType == null)
                return;

            switch (jumpType) {
                case "productItem":
                case "productitem":
                    String productId = adver.getProductItemID();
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
                            url = TextUtil.appendUri(url, "trace=" + PreferencesHelper.find("token", ""));
                        }
                        url = TextUtil.appendUri(url, "lan=" + LanguageUtil.getAppendUrl());

                        NavigationHelper.getInstance().startUrl(url);
                    }
                    break;
                case "h5":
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
                    NavigationHelper.getInstance().startShareDetail();
                    break;
                case "categories": //展开所有分类-发射事件
                    EventBus.getDefault().post(new AnyEventType("event_cate_expand"));
                    break;
                case "login": // 跳转登录
                    NavigationHelper.getInstance().startLoginActivity();
                    break;
                case "wallet": // 钱包
                    NavigationHelper.getInstance().startMyWallet();
                    break;
                case "secondhand":
                    NavigationHelper.getInstance().startTag();
                    break;
                case "TopCategory":
                    EventBus.getDefault().post(new CateEvent(adver.getJumpValue()));
                    break;
                case "topcategory": // 一级分类跳转.
                    EventBus.getDefault().post(new CateEvent(adver.getJumpValue()));
                    break;
                case "coupon"://优惠券
                    NavigationHelper.getInstance().startCoupons();
                    break;
                case "topup": // 话费充值.
                    NavigationHelper.getInstance().startChargePhone();
                    break;
                case "urlwithlogin":
                case "evaluateurlwithlogin":
                    String url1 = adver.getUrl();
                    if (!TextUtil.isEmpty(url1)) {
                        if (UserLogic.isLogin()) {
                            String model1 = SystemUtil.getSystemModel();
                            if (StringUtil.isEmpty(model1)) {
                                url1 = TextUtil.appendUri(url1, "model=" + "" + "&trace=" + PreferencesHelper.find("token", "") + "&lan=" + LanguageUtil.getAppendUrl());
                            } else {
                                url1 = TextUtil.appendUri(url1, "model=" + model1 + "&trace=" + PreferencesHelper.find("token", "") + "&lan=" + LanguageUtil.getAppendUrl());
                            }
                            NavigationHelper.getInstance().startUrl(url1, "");
                        } else // 未登录情况下, 跳转登录...
                            NavigationHelper.getInstance().startLoginActivity();
                    }
                    break;
                case "secondhandmobilelist": // 二手手机列表.
                    String id = adver.getProductItemID();
                    NavigationHelper.getInstance().startTagList("", 0, "", id, "");
                    break;
                case "secondhandmobilecatalog": // 二手手机　品牌列表 -> 型号机列表.
                    Intent intent = new Intent(getActivity(), SecondHandBrandActivity.class);
                    startActivity(getActivity(), intent);
                    break;
                case "secondhandmobileproductitem": // 二手手机商品详情
                    String tagProductItemId = adver.getProductItemID();
                    String tagJumpValue = adver.getJumpValue();
                    NavigationHelper.getInstance().startGoodDetail(tagProductItemId, tagJumpValue);
                    break;
                case "mycredit": // 跳转我的积分
                    NavigationHelper.getInstance().startMyCredit();
                    break;
                case "bongloy": //小能充跳转到小能充主页面 isBind.
                    BongloyLoginUtil.checkBongloyBind(getActivity());
                    break;
                case "returnHome": // 返回主页
                    NavigationHelper.getInstance().startMain(getActivity());
                    break;
                case "bongloyTopUp": // 小能充.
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
                    if (UserLogic.isLogin()) {
                        // 返回海淘首页.
                        NavigationHelper.getInstance().startTaoBaoHomeActivity();
                    } else {
                        Intent haitao = new Intent(getActivity(), HaiTaoHomeActivity.class);
                        NavigationHelper.getInstance().startLoginActivity(haitao);
                    }
                    break;
                case "HaitaoStore": //进入店铺.
                    String productType = "ALIBABA";
                    if (AppManager.getActivity(HaiTaoTaoBaoHomeActivity.class) != null) { // 淘宝.
                        NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                        productType = "TAOBAO";
                    } else if (AppManager.getActivity(HaiTaoAlibabaHomeActivity.class) != null) { // 阿里巴巴.
                        NavigationHelper.getInstance().startAlibabaHomeActivity();
                    } else {
                        productType = "TAOBAO";
                    }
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
                    NavigationHelper.getInstance().startTaoBaoFindStoreActivity(adver.getJumpValue(), adver.getParam2(), productType);
                    break;
                case "haitaoProduct": //进入商品详情.
                    if (UserLogic.isLogin()) {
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
                        isSearch = !(say != null && "0".equals(say));
                        if ("TAOBAO".equals(adver.getParam2())) { // 淘宝.
                            NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForTaoBao(getActivity(), adver.getJumpValue(), "TAOBAO", isSearch, null);
                        } else if ("ALIBABA".equals(adver.getParam2())) { // 阿里巴巴
                            NavigationHelper.getInstance().startAlibabaHomeActivity();
                            NavigationHelper.getInstance().startTaoBaoProductDetailActivityForAlibaba(adver.getJumpValue(), "ALIBABA", isSearch, null);
                        }
                    } else {
                        if ("TAOBAO".equals(adver.getParam2())) { // 淘宝.
                            NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                        } else if ("ALIBABA".equals(adver.getParam2())) { // 阿里巴巴
                            NavigationHelper.getInstance().startAlibabaHomeActivity();
                        }
                        String param3 = adver.getParam3();
                        Intent detailIntent = new Intent(getActivity(), HaiTaoProductDetailActivity.class);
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
                    if (AppManager.getActivity(HaiTaoTaoBaoHomeActivity.class) != null) { // 淘宝.
                        NavigationHelper.getInstance().startHaitaoTaoBaoHomeActivity();
                        if (TextUtils.isEmpty(adver.getParam3())) {
                            NavigationHelper.getInstance().startCategoryListSearch(adver.getJumpValue(), null, true);
                        } else {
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
                        NavigationHelper.getInstance().startPiPayHomeActivity();
                    } else {
                        Intent haitao = new Intent(getActivity(), PiPayHomeActivity.class);
                        NavigationHelper.getInstance().startLoginActivity(haitao);
                    }
                    break;
                case "KessWallet": // 进入地鼠钱包首页.
                    NavigationHelper.getInstance().startPrepaidHomeActivity();
                    break;
                case "xPage": // 跳转到xpage页面.
                    NavigationHelper.getInstance().startUIComponents(adver.getJumpValue());
                    break;
                case "ThreeCategoryToSecond": // 跳转到三级分类tip定位二级分类.
                    CategoryCacheUtil.getInstance().threeSecondLevJump(adver.getJumpValue());
                    break;
                case "ThreeCategoryGoodList": // 跳转到三级分类的列表.
                    CategoryCacheUtil.getInstance().findJumpValueByThreeIdLev3AndJump(adver.getJumpValue());
                    break;
                case "bindTelegram":
                    if (adver == null) break;
                    if (TextUtil.isEmpty(adver.getJumpValue())) break;
                    if (!UserLogic.isLogin()) break;

                    RequestUtils.getTGBindStatus(new HttpCallBack<CheckTGBindEntity>() {
                        @Override
                        public void success(CheckTGBindEntity result, String message) {
                            if ("N".equals(result.getIsBind())) {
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
                        HomeAll all = new HomeAll();
                        all.setId(adver.getJumpValue());
                        startHomeActivity(all);
                    }
                    break;
                case "TopUp_KESS": //地鼠钱包充值页面
                    NavigationHelper.getInstance().startChargePhoneKess();
                    break;
                default:
                    if (!TextUtil.isEmpty(adver.getJumpType())) {
                        JumpUtil.notJumpTypeHandle(adver.getId(),adver.getJumpType());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
