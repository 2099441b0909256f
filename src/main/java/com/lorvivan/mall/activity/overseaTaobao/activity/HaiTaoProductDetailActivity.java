/*
 * Shows the detail page for one overseas product of either the "TAOBAO" or the "ALIBABA" kind,
 * chosen by the "product_type" intent extra stored in type. initData gets the product in one of
 * two ways: it parses JSON passed in the intent, or it requests the product by id. It then hands
 * the product to the matching bind method, which fills the banner, price, description web view,
 * service block and default SKU text, and hides the cover view. Every click handler branches on
 * type and on the two entity fields, which are shared state, and a handler does nothing while its
 * branch's entity is still null. The cart badge, favourite state and share URLs come from separate
 * asynchronous requests, and their callbacks write to the views directly.
 */
package com.lorvivan.mall.activity.overseaTaobao.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvivan.mall.R;
import com.lorvivan.mall.activity.overseaTaobao.config.Constant;
import com.lorvivan.mall.activity.overseaTaobao.dialog.AlibabaSelectCategoryDialog;
import com.lorvivan.mall.activity.overseaTaobao.dialog.TaoBaoBuySelectCategoryDialog;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoCartEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.HaiTaoTaoBaoProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaProductDetailEntity;
import com.lorvivan.mall.activity.overseaTaobao.entity.alibabaEntity.HaiTaoAlibabaSkuInfo;
import com.lorvivan.mall.activity.overseaTaobao.entity.taobaoEntity.HaiTaoTaoBaoSkusDTO;
import com.lorvivan.mall.activity.overseaTaobao.util.AlibabaSkuUtil;
import com.lorvivan.mall.activity.overseaTaobao.util.TaoBaoSKUUtil;
import com.lorvivan.mall.base.BusinessBaseActivity;
import com.lorvivan.mall.bean.eventbus.AnyEventType;
import com.lorvivan.mall.entity.Share;
import com.lorvivan.mall.helper.GlideLoader;
import com.lorvivan.mall.helper.NavigationHelper;
import com.lorvivan.mall.http.HttpCallBack;
import com.lorvivan.mall.http.RequestUtils;
import com.lorvivan.mall.listener.NoDoubleClickListener;
import com.lorvivan.mall.logic.normal.UserLogic;
import com.lorvivan.mall.utils.DisplayUtil;
import com.lorvivan.mall.utils.GlideUtils;
import com.lorvivan.mall.utils.GsonUtil;
import com.lorvivan.mall.utils.LanguageUtil;
import com.lorvivan.mall.view.CommonDialogView;
import com.lorvivan.mall.view.SDAdaptiveTextView;
import com.smile.lorn.util.TipsToast;
import com.lorvivan.mall.view.banner.Banner;
import com.lorvivan.mall.view.banner.listener.OnBannerListener;
import com.lorvivan.mall.view.timeselector.Utils.TextUtil;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_taobao_product_detail)
public class HaiTaoProductDetailActivity extends BusinessBaseActivity {

    //切换类型（taobao ，alibaba)

    @ViewInject(R.id.tv_product_from)
    private String type;

    @ViewInject(R.id.title_show)
    private TextView tvTitleShow;
    @ViewInject(R.id.webview)
    private WebView webView;
    @ViewInject(R.id.cover_view)
    private View coverView;
    /**
     * Set either from the "productInfo" extra or from the detail request callback. It stays null
     * until then, so handlers check it before use.
     */
    private HaiTaoTaoBaoProductDetailEntity taoTaoBaoProductDetailEntity;
    /**
     * Built on the first tap of either purchase button and reused after that. It keeps the
     * listeners from whichever handler built it, and each tap sets only its mode.
     */
    private TaoBaoBuySelectCategoryDialog selectCategoryDialog;
    @ViewInject(R.id.store_view)
    private View storeView;
    @ViewInject(R.id.image_delivery)
    private ImageView ivDelivery;
    // 轮播图
    @ViewInject(R.id.good_detail_slideshow)
    private Banner mSlideshow;
    @ViewInject(R.id.tv_product_name)
    private SDAdaptiveTextView tvProductName;
    @ViewInject(R.id.tv_exchange_rate)
    private TextView tvExchangeRate;
    @ViewInject(R.id.tv_price)
    private TextView tvPrice;
    @ViewInject(R.id.tv_product_from)
    private TextView tvProductFrom;
    @ViewInject(R.id.tv_service_title)
    private TextView tvServiceTitle;
    @ViewInject(R.id.tv_service_tips)
    private TextView tvServiceTips;
    @ViewInject(R.id.tv_sku_info)
    private TextView tvSkuInfo;
    /**
     * Plays the same role for the "ALIBABA" branch as the "TAOBAO" entity does, and is filled the
     * same two ways.
     */
    private HaiTaoAlibabaProductDetailEntity alibabaProductDetailEntity;
    /**
     * Built lazily and shared by both purchase handlers, just like the other dialog.
     */
    private AlibabaSelectCategoryDialog alibabaSelectCategoryDialog;
    /**
     * Read from the "isSearch" extra. It is passed to both detail requests and becomes the
     * trailing "1" or "0" of the share params.
     */
    private boolean isSearch = false;
    /**
     * Read from the "productType" extra and only forwarded to the detail requests. It is separate
     * from type, which picks the branch.
     */
    private String productType = "";
    @ViewInject(R.id.iv_find_same)
    private ImageView ivFindSame;
    @ViewInject(R.id.good_detail_cart_count)
    private Button mCartCount;
    @ViewInject(R.id.btn_customer)
    private ImageView favoriteBtn;
    /**
     * Local copy of the server's favourite flag. The status callback sets it, and each tap flips
     * it before the add or remove request is sent.
     */
    private boolean isFavorite;
    @ViewInject(R.id.btn_setting)
    private ImageView ivShare;

    @ViewInject(R.id.tv_start_quantity)
    private TextView tvStartQuantity;
    @ViewInject(R.id.wholesale_price_view)
    private View wholesalePriceView;
    @ViewInject(R.id.product_sale_info_price)
    private LinearLayout productSaleView;
    @ViewInject(R.id.product_sale_info_count)
    private LinearLayout productSaleCountView;

    @ViewInject(R.id.cart_view)
    private View cartView;


    /**
     * The back arrow behaves exactly like the system back button.
     */
    @Event(R.id.back_view)
    private void backClick(View view) {
        onBackPressed();
    }

    /**
     * Configures the web view, then starts the cart-count and config requests and wires the share
     * button. Product data is loaded in initData, not here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWebView();
        tvTitleShow.setText(getString(R.string.taobao_product_detail_title));


        // The cart badge and the share config load in parallel, and neither waits for the product.
        requestCartCount();
        requestHaiTaoConfig();
        initView();
        ivShare.setImageResource(R.drawable.icon_orange_share);
        // Sharing needs the product share URL. If the startup config request has not filled it
        // yet, or returned none, this tap fetches the config again and shares from that callback;
        // otherwise it shares at once.
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtil.isEmpty(Constant.HAITAO_PRODUCT_SHARE_URL)){
                    RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
                        @Override
                        public void success(String t, String msg) {
                            try {
                                // Only the "data" object of the response body is read. A missing
                                // "data" ends the tap silently without sharing.
                                JSONObject jsonObject = new JSONObject(t).optJSONObject("data");
                                if (jsonObject == null) {
                                    return;
                                }
                                Constant.HAITAO_HOME_SHARE_URL = jsonObject.optString("h5WebUrl");
                                Constant.HAITAO_PRODUCT_SHARE_URL = jsonObject.optString("h5WebProductUrl");
                                // Runs after both URLs are stored, so shareClick reads the new
                                // product URL. If the key is absent, optString stores an empty
                                // string, so the next tap fetches again.
                                shareClick();
                            }catch (JSONException e){
                                e.printStackTrace();
                            }
                        }
                    });
                }else {
                    shareClick();
                }
            }
        });

        //判断是否显示汇率
        if (com.lorvivan.mall.config.Constant.customerTitleEntity != null && "Y".equals(com.lorvivan.mall.config.Constant.customerTitleEntity.getIsShowExChange())) {
            // The exchange-rate text is made visible only when the global customer title entity
            // exists and its flag is exactly "Y". Otherwise its visibility stays as the layout
            // sets it.
            tvExchangeRate.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Gives the favourite button a selector drawable and a 30dp square size. That selector is why
     * setSelected in the favourite callbacks changes its image.
     */
    @Override
    public void initView() {
        super.initView();
        tvProductName.setTagTextSize(10);
        favoriteBtn.setImageResource(R.drawable.selector_good_detail_like);
        // The cast requires the button's parent to be a LinearLayout; any other layout params type
        // would throw ClassCastException here.
        LinearLayout.LayoutParams favoriteBtnLayoutParams = (LinearLayout.LayoutParams) favoriteBtn.getLayoutParams();
        favoriteBtnLayoutParams.width = DisplayUtil.dip2px(30);
        favoriteBtnLayoutParams.height = DisplayUtil.dip2px(30);
        favoriteBtn.setLayoutParams(favoriteBtnLayoutParams);
    }

    /**
     * Builds the share for the current branch, and only once that branch's entity has loaded. The
     * URL is the product share URL plus "?params=" and id, type and search flag joined by "-". For
     * example, id "123" with type "TAOBAO" and isSearch true gives "...?params=123-TAOBAO-1". The
     * image is the first product image, so an empty image list would throw
     * IndexOutOfBoundsException.
     */
    private void shareClick() {
        if ("TAOBAO".equals(type)){
            if (taoTaoBaoProductDetailEntity != null){
                Share share = new Share();
                share.setTitle(taoTaoBaoProductDetailEntity.getTitle());
                share.setUrl(Constant.HAITAO_PRODUCT_SHARE_URL+"?params="+(getIntent().getStringExtra("taobao")+"-"+type+"-"+(isSearch?"1":"0")));
                share.setImage(taoTaoBaoProductDetailEntity.getImages().get(0));
                NavigationHelper.getInstance().startHaiTaoShareActivity(share);
            }
        }else if ("ALIBABA".equals(type)){
            if (alibabaProductDetailEntity != null){
                Share share = new Share();
                share.setTitle(alibabaProductDetailEntity.getSubject());
                share.setUrl(Constant.HAITAO_PRODUCT_SHARE_URL+"?params="+(getIntent().getStringExtra("alibaba")+"-"+type+"-"+(isSearch?"1":"0")));
                share.setImage(alibabaProductDetailEntity.getProductImage().getImages().get(0));
                NavigationHelper.getInstance().startHaiTaoShareActivity(share);
            }
        }
    }

    /**
     * With a non-empty "productInfo" extra, the JSON is parsed into the branch's entity and bound
     * right away, and favourite status is queried with the entity's own id. Otherwise the detail
     * is requested using the "taobao" or "alibaba" extra as id, bound in the success callback, and
     * favourite status is queried by that extra id. Any other type value loads nothing and leaves
     * the cover view up.
     */
    @Override
    protected void initData() {
        // The comparisons are case-sensitive, so type must be exactly "TAOBAO" or "ALIBABA" for
        // any branch to run.
        type = getIntent().getStringExtra("product_type");
        isSearch = getIntent().getBooleanExtra("isSearch", false);
        productType = getIntent().getStringExtra("productType");
        String productInfo = getIntent().getStringExtra("productInfo");
        if (!TextUtil.isEmpty(productInfo)) {
            if ("TAOBAO".equals(type)) {
                taoTaoBaoProductDetailEntity = GsonUtil.parseGson(productInfo, HaiTaoTaoBaoProductDetailEntity.class);
                bindTaoBaoData();
                // The cover view is hidden once the data is bound. On this path binding is
                // synchronous, so the cover never waits on the network.
                coverView.setVisibility(View.GONE);
                // The entity's own id is used because this path does not read the id extras.
                requestFavByInfo(taoTaoBaoProductDetailEntity.getItem_id());
            }else if("ALIBABA".equals(type)){
                alibabaProductDetailEntity = GsonUtil.parseGson(productInfo, HaiTaoAlibabaProductDetailEntity.class);
                bindAlibabaData();
                coverView.setVisibility(View.GONE);
                requestFavByInfo(alibabaProductDetailEntity.getOfferId());
            }
        }else {
            if ("TAOBAO".equals(type)) {
                // Both request failures show a dialog that cannot be cancelled and finishes the
                // activity when confirmed, then hide the cover so the dialog is visible.
                RequestUtils.getHaiTaoTaoBaoProductDetail("TAOBAO", getIntent().getStringExtra("taobao"), isSearch, productType, new HttpCallBack<HaiTaoTaoBaoProductDetailEntity>() {
                    @Override
                    public void success(HaiTaoTaoBaoProductDetailEntity entity, String msg) {

                        taoTaoBaoProductDetailEntity = entity;
                        bindTaoBaoData();
                        coverView.setVisibility(View.GONE);

                    }

                    @Override
                    public void failure(String code, String msg) {
                        CommonDialogView.showNotCancel(getString(R.string.haitao_not_sku_hint), new CommonDialogView.DialogClickListener() {

                            @Override
                            public void doConfirm() {
                                finish();
                            }

                            @Override
                            public void doCancel() {

                            }
                        }, false, false, "", getString(R.string.register_confirm), "");
                        coverView.setVisibility(View.GONE);
                    }
                });
            } else if ("ALIBABA".equals(type)) {
                RequestUtils.getHaiTaoAlibabaProductDetail("ALIBABA", getIntent().getStringExtra("alibaba"), isSearch, productType, new HttpCallBack<HaiTaoAlibabaProductDetailEntity>() {

                    @Override
                    public void success(HaiTaoAlibabaProductDetailEntity entity, String msg) {
                        alibabaProductDetailEntity = entity;
                        bindAlibabaData();
                        coverView.setVisibility(View.GONE);
                    }

                    @Override
                    public void failure(String code, String msg) {
                        CommonDialogView.showNotCancel(getString(R.string.haitao_not_sku_hint), new CommonDialogView.DialogClickListener() {

                            @Override
                            public void doConfirm() {
                                finish();
                            }

                            @Override
                            public void doCancel() {

                            }
                        }, false, false, "", getString(R.string.register_confirm), "");
                        coverView.setVisibility(View.GONE);
                    }
                });
            }
            // Sent at once, in parallel with the detail request, because it only needs the id
            // extra.
            requestFav();
        }
        // The find-same icon follows the app language: Chinese gets one drawable, and every other
        // language gets the other.
        if (LanguageUtil.isZhLan()) {
            ivFindSame.setImageResource(R.drawable.icon_find_same);
        } else {
            //替换英文图片
            ivFindSame.setImageResource(R.drawable.en_haitao_sear_same);
        }
    }

    /**
     * A count of zero hides the badge. Any other value is shown as its decimal text, so 3 shows
     * "3".
     */
    private void initTotal(int cartNum) {
        if (cartNum == 0) {
            mCartCount.setVisibility(View.GONE);
        } else {
            mCartCount.setVisibility(View.VISIBLE);
            mCartCount.setText(cartNum + "");
        }
    }

    /**
     * Opens the freight-standard HTML from the loaded entity's config for the current branch. It
     * does nothing before the entity arrives.
     */
    @Event(value = {R.id.shipping_view})
    private void clickLogisticsView(View view) {
        if ("TAOBAO".equals(type)) {
            if (taoTaoBaoProductDetailEntity != null) {
                NavigationHelper.getInstance().startUrlByHtml(taoTaoBaoProductDetailEntity.getConfig().getFreightStandardHtml());
            }
        }else if("ALIBABA".equals(type)) {
            if (alibabaProductDetailEntity != null) {
                NavigationHelper.getInstance().startUrlByHtml(alibabaProductDetailEntity.getConfig().getFreightStandardHtml());
            }
        }
    }

    /**
     * Both the store icon and the store row land here and open the store screen with shop id, shop
     * name and type. bindTaoBaoData and bindAlibabaData hide the row when the shop id is empty.
     */
    @Event(value = {R.id.iv_store, R.id.store_view})
    private void storeClick(View view) {
        if ("TAOBAO".equals(type)) {
            if (taoTaoBaoProductDetailEntity != null) {
                NavigationHelper.getInstance().startTaoBaoFindStoreActivity(taoTaoBaoProductDetailEntity.getShop_id(), taoTaoBaoProductDetailEntity.getShop_name(), type);
            }
        }else if("ALIBABA".equals(type)) {
            if (alibabaProductDetailEntity != null) {
                NavigationHelper.getInstance().startTaoBaoFindStoreActivity(alibabaProductDetailEntity.getShop_id(), alibabaProductDetailEntity.getShop_name(), type);
            }
        }
    }

    /**
     * Sends the first product image to the find-same screen. The catch absorbs a null entity or an
     * empty image list, so the tap then does nothing.
     */
    @Event({R.id.iv_find_same})
    private void findSameClick(View view) {
        try {
            if ("TAOBAO".equals(type)){
                NavigationHelper.getInstance().startHaiTaoFindSameActivity(type, taoTaoBaoProductDetailEntity.getImages().get(0));
            }else if("ALIBABA".equals(type)){
                NavigationHelper.getInstance().startHaiTaoFindSameActivity(type, alibabaProductDetailEntity.getProductImage().getImages().get(0));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Opens the SKU dialog in mode 1. The dialog is built once, so the mode given to the
     * constructor matters only on that first build; setType before each show sets the mode for
     * this particular tap.
     */
    @Event({R.id.tv_immediately_buy})
    private void addCart(View view) {
        if ("TAOBAO".equals(type)) {
            // 选择分类
            if (selectCategoryDialog == null) {
                selectCategoryDialog = new TaoBaoBuySelectCategoryDialog(mActivity, taoTaoBaoProductDetailEntity, R.style.dialog_custom, 1,new TaoBaoBuySelectCategoryDialog.OnSkuChange() {
                    @Override
                    public void priceChange(String s) {
                        // These callbacks keep the page's price and SKU text in step with the
                        // dialog's current selection.
                        tvPrice.setText(s);
                    }

                    @Override
                    public void onSkuChange(String s) {
                        tvSkuInfo.setText(s);
                    }
                });
                selectCategoryDialog.setMenuListener(new TaoBaoBuySelectCategoryDialog.MenuListener() {
                    @Override
                    public void buyNow(String skuId, String quantity) {
                        // Buy-now opens order submission with the branch type, the chosen SKU id,
                        // the product id and the quantity string from the dialog.
                        NavigationHelper.getInstance().startTaoBaoOrderSubmitActivity(type, skuId, taoTaoBaoProductDetailEntity.getItem_id(), quantity);
                    }

                    @Override
                    public void addCart(HaiTaoTaoBaoSkusDTO sku, int quantity) {
                        // Quantity is sent as a string. On success, the badge is fetched again and
                        // an event tells other screens to refresh their cart count; on failure,
                        // the server message is toasted.
                        RequestUtils.haitaoAddCart(type, String.valueOf(quantity), taoTaoBaoProductDetailEntity.getItem_id(), sku.getSku_id(), new HttpCallBack<String>() {
                            @Override
                            public void success(String t, String msg) {
                                String successTip = getString(R.string.haitao_add_cart_success);
                                TipsToast.makeToast(HaiTaoProductDetailActivity.this.getApplication().getBaseContext(), R.drawable.tip_succeeds, successTip, Toast.LENGTH_SHORT).show();
                                requestCartCount();
                                EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                            }

                            @Override
                            public void failure(String code, String msg) {
                                showToast(msg);
                            }
                        });
                        // The dialog is set back to mode 1 and dismissed as soon as the request is
                        // sent, without waiting for its result.
                        selectCategoryDialog.setType(1);
                        selectCategoryDialog.dismiss();
                    }

                });
            }

            // Each tap sets the mode again, because the other purchase handler may have shown the
            // same dialog in mode 0.
            selectCategoryDialog.setType(1);
            selectCategoryDialog.show();
        }else if ("ALIBABA".equals(type)) {
            if (alibabaSelectCategoryDialog == null) {
                alibabaSelectCategoryDialog = new AlibabaSelectCategoryDialog(mActivity, alibabaProductDetailEntity, R.style.dialog_custom, 1,new AlibabaSelectCategoryDialog.OnSkuChange() {
                    @Override
                    public void priceChange(String s) {
                        tvPrice.setText(s);
                    }

                    @Override
                    public void onSkuChange(String s) {
                        tvSkuInfo.setText(s);
                    }
                });
                alibabaSelectCategoryDialog.setMenuListener(new AlibabaSelectCategoryDialog.MenuListener() {
                    @Override
                    public void buyNow(String skuId, String quantity) {
                        NavigationHelper.getInstance().startTaoBaoOrderSubmitActivity(type, skuId, alibabaProductDetailEntity.getOfferId(), quantity);
                    }

                    @Override
                    public void addCart(HaiTaoAlibabaSkuInfo skuInfo, int quantity) {
                        RequestUtils.haitaoAddCart(type, String.valueOf(quantity), alibabaProductDetailEntity.getOfferId(), skuInfo.getSkuId(), new HttpCallBack<String>() {
                            @Override
                            public void success(String t, String msg) {
                                String successTip = getString(R.string.haitao_add_cart_success);
                                TipsToast.makeToast(HaiTaoProductDetailActivity.this.getApplication().getBaseContext(), R.drawable.tip_succeeds, successTip, Toast.LENGTH_SHORT).show();
                                requestCartCount();
                                EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                            }

                            @Override
                            public void failure(String code, String msg) {
                                showToast(msg);
                            }
                        });
                        // Dismissed as soon as the request is sent. This branch does not reset the
                        // mode, but the next show sets it anyway.
                        alibabaSelectCategoryDialog.dismiss();
                    }

                });
            }

            alibabaSelectCategoryDialog.setType(1);
            alibabaSelectCategoryDialog.show();
        }
    }

    /**
     * Same flow as the tv_immediately_buy handler, but this one shows the dialogs in mode 0. Both
     * handlers share the dialog fields, so the listeners built by whichever ran first stay in use,
     * and only the mode differs per tap.
     */
    @Event({R.id.tv_add_cart, R.id.ll_buy_now})
    private void clickImmediately(View view) {
        if ("TAOBAO".equals(type)) {
            if (selectCategoryDialog == null) {
                selectCategoryDialog = new TaoBaoBuySelectCategoryDialog(mActivity, taoTaoBaoProductDetailEntity, R.style.dialog_custom, 0,new TaoBaoBuySelectCategoryDialog.OnSkuChange() {
                    @Override
                    public void priceChange(String s) {
                        tvPrice.setText(s);
                    }

                    @Override
                    public void onSkuChange(String s) {
                        tvSkuInfo.setText(s);
                    }
                });
                selectCategoryDialog.setMenuListener(new TaoBaoBuySelectCategoryDialog.MenuListener() {
                    @Override
                    public void buyNow(String skuId, String quantity) {
                        NavigationHelper.getInstance().startTaoBaoOrderSubmitActivity(type, skuId, taoTaoBaoProductDetailEntity.getItem_id(), quantity);
                    }

                    @Override
                    public void addCart(HaiTaoTaoBaoSkusDTO sku, int quantity) {
                        RequestUtils.haitaoAddCart(type, String.valueOf(quantity), taoTaoBaoProductDetailEntity.getItem_id(), sku.getSku_id(), new HttpCallBack<String>() {
                            @Override
                            public void success(String t, String msg) {
                                String successTip = getString(R.string.haitao_add_cart_success);
                                TipsToast.makeToast(HaiTaoProductDetailActivity.this.getApplication().getBaseContext(), R.drawable.tip_succeeds, successTip, Toast.LENGTH_SHORT).show();
                                requestCartCount();
                                EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                            }

                            @Override
                            public void failure(String code, String msg) {
                                showToast(msg);
                            }
                        });
                        selectCategoryDialog.dismiss();
                    }

                });
            }

            // Mode 0 is set on every tap, overriding the mode 1 that the other handler may have
            // left on this shared dialog.
            selectCategoryDialog.setType(0);
            selectCategoryDialog.show();
        }else if("ALIBABA".equals(type)) {
            if (alibabaSelectCategoryDialog == null) {
                alibabaSelectCategoryDialog = new AlibabaSelectCategoryDialog(mActivity, alibabaProductDetailEntity, R.style.dialog_custom, 0,new AlibabaSelectCategoryDialog.OnSkuChange() {
                    @Override
                    public void priceChange(String s) {
                        tvPrice.setText(s);
                    }

                    @Override
                    public void onSkuChange(String s) {
                        tvSkuInfo.setText(s);
                    }
                });
                alibabaSelectCategoryDialog.setMenuListener(new AlibabaSelectCategoryDialog.MenuListener() {
                    @Override
                    public void buyNow(String skuId, String quantity) {
                        NavigationHelper.getInstance().startTaoBaoOrderSubmitActivity(type, skuId, alibabaProductDetailEntity.getOfferId(), quantity);
                    }

                    @Override
                    public void addCart(HaiTaoAlibabaSkuInfo skuInfo, int quantity) {
                        RequestUtils.haitaoAddCart(type, String.valueOf(quantity), alibabaProductDetailEntity.getOfferId(), skuInfo.getSkuId(), new HttpCallBack<String>() {
                            @Override
                            public void success(String t, String msg) {
                                String successTip = getString(R.string.haitao_add_cart_success);
                                TipsToast.makeToast(HaiTaoProductDetailActivity.this.getApplication().getBaseContext(), R.drawable.tip_succeeds, successTip, Toast.LENGTH_SHORT).show();
                                requestCartCount();
                                EventBus.getDefault().post(new AnyEventType("event_haitao_refresh_cart_count"));
                            }

                            @Override
                            public void failure(String code, String msg) {
                                showToast(msg);
                            }
                        });
                        alibabaSelectCategoryDialog.dismiss();
                    }

                });
            }

            alibabaSelectCategoryDialog.setType(0);
            alibabaSelectCategoryDialog.show();
        }
    }

    /**
     * Does nothing while the entity is null. The store row is shown only when a shop id exists.
     * With no SKUs, it shows a dialog that finishes the activity on confirm and skips all other
     * binding; otherwise it fills the banner, texts, description and default SKU.
     */
    private void bindTaoBaoData() {
        if (taoTaoBaoProductDetailEntity != null) {
            if (TextUtil.isEmpty(taoTaoBaoProductDetailEntity.getShop_id())) {
                storeView.setVisibility(View.GONE);
            } else {
                storeView.setVisibility(View.VISIBLE);
            }
            if (taoTaoBaoProductDetailEntity.getSkus() == null || taoTaoBaoProductDetailEntity.getSkus().size() == 0) {
                CommonDialogView.showNotCancel(getString(R.string.haitao_not_sku_hint), new CommonDialogView.DialogClickListener() {

                    @Override
                    public void doConfirm() {
                        finish();
                    }

                    @Override
                    public void doCancel() {

                    }
                }, false, false, "", getString(R.string.register_confirm), "");
            }else {
                // The listener opens the full-screen viewer on the whole image list, starting at
                // the tapped banner position.
                mSlideshow.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        NavigationHelper.getInstance().startBigShow(taoTaoBaoProductDetailEntity.getImages(), null, position);
                    }
                });
                // The banner gets the product image list, a 3000 delay and a Glide-based loader,
                // and only then is started.
                mSlideshow.setDelayTime(3000);
                mSlideshow.setImages(taoTaoBaoProductDetailEntity.getImages());
                mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_detail));
                mSlideshow.start();

                // The channel text becomes the tag shown before the product title.
                tvProductName.setSingleTagAndContent(taoTaoBaoProductDetailEntity.getChannel(), taoTaoBaoProductDetailEntity.getTitle());
                // MessageFormat puts the exchange rate into the localized pattern in place of its
                // placeholder.
                tvExchangeRate.setText(MessageFormat.format(mContext.getString(R.string.haitao_exchange_rate), taoTaoBaoProductDetailEntity.getExchangeRate()));
                // Price is the currency text directly followed by the price with no separator, so
                // "$" and "12.5" show "$12.5".
                tvPrice.setText(taoTaoBaoProductDetailEntity.getCurrency() + taoTaoBaoProductDetailEntity.getPrice());
                // The rich text goes unescaped into a paragraph of a full page. The viewport meta
                // sizes the page to the screen, and the style rule forces every element to 100%
                // width so wide images shrink to fit.
                String html = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\"><title>Document</title> </head><body style=\"width: 100vw;margin: 0;padding: 0;\"><p>" + taoTaoBaoProductDetailEntity.getRich_text() + "</p></body><style>* { width: 100% !important;}</style></html>";
                // A null base URL loads the page with about:blank as its base, so only absolute
                // URLs in the rich text resolve.
                webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                // Both bind methods use this same source-label string resource, followed by the
                // supplier name.
                tvProductFrom.setText(getString(R.string.haitao_product_from_taobao) + taoTaoBaoProductDetailEntity.getSupplierName());
                // The service image, title and tips are filled only when a config is present;
                // otherwise they keep their layout defaults.
                if (taoTaoBaoProductDetailEntity.getConfig() != null) {
                    GlideUtils.loadImages(ivDelivery, taoTaoBaoProductDetailEntity.getConfig().getServiceImageUrl());
                    tvServiceTitle.setText(taoTaoBaoProductDetailEntity.getConfig().getServiceTitle());
                    tvServiceTips.setText(taoTaoBaoProductDetailEntity.getConfig().getServiceTips());
                }
                // Collects the name of each attribute of the default SKU and joins them with
                // commas, so "Red" and "XL" become "Red,XL". Any exception, such as a null default
                // SKU or attribute text, leaves the SKU text unchanged.
                HaiTaoTaoBaoSkusDTO skusDTO = TaoBaoSKUUtil.getDefaultSku(taoTaoBaoProductDetailEntity.getSkus());
                try {
                    List<String> skuInfo = new ArrayList<>();
                    for (int s = 0; s < skusDTO.getAttributes().size(); s++) {
                        skuInfo.add(skusDTO.getAttributes().get(s).getvTextMulti().getLangAndValueMap().getName());
                    }
                    String sku = String.join(",", skuInfo);
                    tvSkuInfo.setText(sku);
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Works like the other bind method, with these differences: an empty SKU list shows the
     * finishing dialog but binding still continues, the title tag is the literal "1688", and the
     * price depends on the quote type. It also fills a start-quantity label and a tiered price
     * table.
     */
    private void bindAlibabaData() {
        if (alibabaProductDetailEntity != null) {
            if (TextUtil.isEmpty(alibabaProductDetailEntity.getShop_id())) {
                storeView.setVisibility(View.GONE);
            } else {
                storeView.setVisibility(View.VISIBLE);
            }
            if (alibabaProductDetailEntity.getProductSkuInfos() == null || alibabaProductDetailEntity.getProductSkuInfos().size() == 0) {
                CommonDialogView.showNotCancel(getString(R.string.haitao_not_sku_hint), new CommonDialogView.DialogClickListener() {

                    @Override
                    public void doConfirm() {
                        finish();
                    }

                    @Override
                    public void doCancel() {

                    }
                }, false, false, "", getString(R.string.register_confirm), "");
            }
            // Same banner setup as the other branch, using the product image list under
            // getProductImage.
            mSlideshow.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    NavigationHelper.getInstance().startBigShow(alibabaProductDetailEntity.getProductImage().getImages(), null, position);
                }
            });
            mSlideshow.setDelayTime(3000);
            mSlideshow.setImages(alibabaProductDetailEntity.getProductImage().getImages());
            mSlideshow.setImageLoader(new GlideLoader(R.drawable.place_holder_detail));
            mSlideshow.start();
            tvProductName.setSingleTagAndContent("1688", alibabaProductDetailEntity.getSubject());

            // The quote type string is remapped before a price is picked: "0" becomes 1, "1"
            // becomes 0, "2" stays 2, and anything else stays -1, which sets no price. Mapped 0
            // uses the first SKU's currency and consign price; 1 and 2 use the first price range's
            // currency and price. An empty list throws inside the try, which leaves the price text
            // unchanged.
            if (alibabaProductDetailEntity.getProductSaleInfo() != null && !TextUtil.isEmpty(alibabaProductDetailEntity.getProductSaleInfo().getQuoteType())){
                try {
                    int quoteType = -1;
                    switch (alibabaProductDetailEntity.getProductSaleInfo().getQuoteType()){
                        case "0":
                            quoteType = 1;
                            break;
                        case "1":
                            quoteType = 0;
                            break;
                        case "2":
                            quoteType = 2;
                            break;
                    }
                    switch (quoteType){
                        case 0:
                            tvPrice.setText(alibabaProductDetailEntity.getProductSkuInfos().get(0).getCurrency() + alibabaProductDetailEntity.getProductSkuInfos().get(0).getConsignPrice());
                            break;
                        case 1:
                            // falls through: same price as case 2
                        case 2:
                            tvPrice.setText(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(0).getCurrency() + alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(0).getPrice());
                            break;
                    }
                }catch (Exception e){

                }
            }


            // Exchange rate is formatted with the same pattern as the other branch.
            tvExchangeRate.setText(MessageFormat.format(mContext.getString(R.string.haitao_exchange_rate), alibabaProductDetailEntity.getExchangeRate()));
            // The description is wrapped in the same full-width page as the rich text in the other
            // branch.
            String html = "<!DOCTYPE html><html lang=\"en\"><head><meta charset=\"UTF-8\"><meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\"><meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0\"><title>Document</title> </head><body style=\"width: 100vw;margin: 0;padding: 0;\"><p>" + alibabaProductDetailEntity.getDescription() + "</p></body><style>* { width: 100% !important;}</style></html>";
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            tvProductFrom.setText(getString(R.string.haitao_product_from_taobao) + alibabaProductDetailEntity.getSupplierName());
            if (alibabaProductDetailEntity.getConfig() != null) {
                GlideUtils.loadImages(ivDelivery, alibabaProductDetailEntity.getConfig().getServiceImageUrl());
                tvServiceTitle.setText(alibabaProductDetailEntity.getConfig().getServiceTitle());
                tvServiceTips.setText(alibabaProductDetailEntity.getConfig().getServiceTips());
            }
            if (alibabaProductDetailEntity.getProductSaleInfo() != null){
                // The start quantity and the tiers need at least one price range. With none, both
                // stay as the layout sets them.
                if (alibabaProductDetailEntity.getProductSaleInfo() != null && alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList() != null && alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size() > 0){
                    // The start-quantity label uses the first range's start quantity.
                    tvStartQuantity.setText(MessageFormat.format(mContext.getString(R.string.haitao_alibaba_start_quantity), alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(0).getStartQuantity()));
                    tvStartQuantity.setVisibility(View.VISIBLE);
                    // The tier table is built for every quote type except "1", which was priced
                    // from the SKU above.
                    if (!"1".equals(alibabaProductDetailEntity.getProductSaleInfo().getQuoteType())){
                        wholesalePriceView.setVisibility(View.VISIBLE);
                        // Builds one price view and one quantity view for each range and appends
                        // them to the two rows, so column i of both rows describes range i.
                        for (int i=0;i<alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size();i++){
                            HaiTaoAlibabaProductDetailEntity.ProductSaleInfoDTO.PriceRangeListDTO rangeListDT = alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i);
                            TextView productSalePrice = new TextView(mActivity);
                            TextView productSaleCount = new TextView(mActivity);
                            productSalePrice.setTextSize(12);
                            productSalePrice.setTextColor(getResources().getColor(R.color.color_ed4d2c));
                            productSaleCount.setTextSize(12);
                            productSaleCount.setTextColor(getResources().getColor(R.color.color_ed4d2c));
                            productSalePrice.setGravity(Gravity.CENTER);
                            productSaleCount.setGravity(Gravity.CENTER);
                            // Both views share one params object that is 50dp wide with a 20dp
                            // left margin, so each price sits above its quantity.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(50), ViewGroup.LayoutParams.WRAP_CONTENT);
                            layoutParams.leftMargin = DisplayUtil.dip2px(20);
                            productSalePrice.setLayoutParams(layoutParams);
                            productSaleCount.setLayoutParams(layoutParams);
                            productSalePrice.setText(rangeListDT.getCurrency() + rangeListDT.getPrice());
                            try {
                                if ((i + 1) < alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().size()){
                                    // A tier runs from its own start quantity to one less than the
                                    // next range's start, and the last tier is open-ended. For
                                    // starts 1, 10 and 50 this gives "1~9", "10~49" and "≥50". A
                                    // non-numeric next start makes Integer.valueOf throw, which
                                    // leaves that label empty, but both views are still added.
                                    productSaleCount.setText(rangeListDT.getStartQuantity() + "~" + String.valueOf(Integer.valueOf(alibabaProductDetailEntity.getProductSaleInfo().getPriceRangeList().get(i + 1).getStartQuantity()) - 1));
                                }else {
                                    productSaleCount.setText("≥" + rangeListDT.getStartQuantity());
                                }
                            }catch (Exception e){

                            }
                            productSaleView.addView(productSalePrice);
                            productSaleCountView.addView(productSaleCount);
                        }
                    }
                }
            }
            if (alibabaProductDetailEntity.getConfig() != null) {
                GlideUtils.loadImages(ivDelivery, alibabaProductDetailEntity.getConfig().getServiceImageUrl());
                tvServiceTitle.setText(alibabaProductDetailEntity.getConfig().getServiceTitle());
            }
            try {
                // Joins the value of each attribute of the default SKU with commas. Any exception
                // inside leaves the SKU text unchanged.
                HaiTaoAlibabaSkuInfo skusDTO = AlibabaSkuUtil.getDefaultSku(alibabaProductDetailEntity.getProductSkuInfos());
                List<String> skuInfo = new ArrayList<>();
                for (int s = 0; s < skusDTO.getSkuAttributes().size(); s++) {
                    skuInfo.add(skusDTO.getSkuAttributes().get(s).getValue());
                }
                String sku = String.join(",", skuInfo);
                tvSkuInfo.setText(sku);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Opens the overseas customer service screen whatever the branch.
     */
    @Event({R.id.ll_customer})
    private void customerClick(View view) {
        NavigationHelper.getInstance().startHaiTaoCustomerActivity();
    }

    /**
     * Adds a favourite using the id extra for the current type. The success callback is empty,
     * because the button state was already changed before the call.
     */
    private void favoriteProduct() {
        RequestUtils.addHaiTaoMyFavorite(getProductId(), type, new HttpCallBack<Map>() {
            @Override
            public void success(Map t, String msg) {

            }
        });
    }

    /**
     * Same as favoriteProduct but with an explicit id, used when the product came from
     * "productInfo".
     */
    private void favoriteProductById(String id) {
        RequestUtils.addHaiTaoMyFavorite(id, type, new HttpCallBack<Map>() {
            @Override
            public void success(Map t, String msg) {

            }
        });
    }

    /**
     * 移除收藏
     */
    private void removeFavoriteProduct() {
        // The removal key is the id extra and type joined by "-", so "123" and "TAOBAO" give
        // "123-TAOBAO", and it is the only element of the set.
        RequestUtils.deleteMyFavorite(false, Collections.singleton(getProductId() + "-" + type), new HttpCallBack<Map>() {
            @Override
            public void success(Map t, String msg) {

            }
        });

    }

    /**
     * Opens the branch's home activity with "change_page" set to "to_cart_page", then finishes
     * this page. A switch on a null String throws NullPointerException, so type must be set; any
     * other value does nothing.
     */
    @Event({R.id.cart_view, R.id.tv_buy_now})
    private void cartClick(View view) {
        switch (type){
            case "TAOBAO":
                Intent taobaoIntent = new Intent(mContext, HaiTaoTaoBaoHomeActivity.class);
                taobaoIntent.putExtra("change_page", "to_cart_page");
                startActivity(taobaoIntent);
                finish();
                break;
            case "ALIBABA":
                Intent alibabaIntent = new Intent(mContext, HaiTaoAlibabaHomeActivity.class);
                alibabaIntent.putExtra("change_page", "to_cart_page");
                startActivity(alibabaIntent);
                finish();
                break;
        }
    }

    /**
     * Runs only for logged-in users. When the status arrives, "Y" counts as favourited and a null
     * map or any other value does not. It then installs a debounced toggle listener and selects
     * the button if favourited. Until then, this code has attached no listener to the button.
     */
    private void requestFav() {
        if (UserLogic.isLogin()) {
            RequestUtils.getProductFavoriteStatus(getProductId(), type, new HttpCallBack<Map>() {
                @Override
                public void success(Map t, String msg) {
                    isFavorite = t != null && "Y".equals(t.get("status"));

                    favoriteBtn.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Login is checked again at tap time. If the session is gone, the tap
                            // opens the login screen instead of toggling.
                            if (UserLogic.isLogin()) {
                                isFavorite = !isFavorite;
                                if (isFavorite) {
                                    // The selection and flag change before the request and are not
                                    // rolled back on failure, since the callbacks are empty.
                                    favoriteBtn.setSelected(true);
                                    favoriteProduct();// 添加收藏
                                } else {
                                    favoriteBtn.setSelected(false);
                                    removeFavoriteProduct();// 移除收藏
                                }
                            } else {
                                // 如果未登录跳转登录
                                NavigationHelper.getInstance().startLoginActivity();
                            }

                        }
                    });

                    if (isFavorite) {
                        favoriteBtn.setSelected(true);
                    }
                }
            });
        }

    }

    /**
     * Same as requestFav, but the status query and add use the given entity id. Removal still
     * builds its key from the id extra through removeFavoriteProduct.
     */
    private void requestFavByInfo(String id) {
        if (UserLogic.isLogin()) {
            RequestUtils.getProductFavoriteStatus(id, type, new HttpCallBack<Map>() {
                @Override
                public void success(Map t, String msg) {
                    isFavorite = t != null && "Y".equals(t.get("status"));

                    favoriteBtn.setOnClickListener(new NoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            if (UserLogic.isLogin()) {
                                isFavorite = !isFavorite;
                                if (isFavorite) {
                                    favoriteBtn.setSelected(true);
                                    favoriteProductById(id);// 添加收藏
                                } else {
                                    favoriteBtn.setSelected(false);
                                    removeFavoriteProduct();// 移除收藏
                                }
                            } else {
                                // 如果未登录跳转登录
                                NavigationHelper.getInstance().startLoginActivity();
                            }

                        }
                    });

                    if (isFavorite) {
                        favoriteBtn.setSelected(true);
                    }
                }
            });
        }

    }

    /**
     * The badge shows how many groups the cart has, not how many items. initTotal runs only when
     * there is at least one group, so an empty or failed response leaves the badge as it was.
     */
    private void requestCartCount() {
        RequestUtils.getHaiTaoCartWithoutLoading(new HttpCallBack<HaiTaoCartEntity>() {
            @Override
            public void success(HaiTaoCartEntity cartEntity, String msg) {
                if (cartEntity != null && cartEntity.getGroup() != null && cartEntity.getGroup().size() > 0 ) {
                    initTotal(cartEntity.getGroup().size());
                }
            }
        });
    }

    /**
     * Fills the global share URLs at startup so the share tap usually need not fetch them. A
     * missing "data" leaves them unchanged, and missing keys store empty strings.
     */
    private void requestHaiTaoConfig(){
        RequestUtils.getHAITAOConfig(new HttpCallBack<String>() {
            @Override
            public void success(String t, String msg) {
                try {
                    JSONObject jsonObject = new JSONObject(t).optJSONObject("data");
                    if (jsonObject == null) {
                        return;
                    }
                    Constant.HAITAO_HOME_SHARE_URL = jsonObject.optString("h5WebUrl");
                    Constant.HAITAO_PRODUCT_SHARE_URL = jsonObject.optString("h5WebProductUrl");
                }catch (JSONException e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * setup webView
     */
    private void setupWebView() {
        // Script and DOM storage are enabled for the description HTML. Mixed content is always
        // allowed, so http resources load inside the page.
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

        // Any SSL error cancels that load instead of proceeding.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();

            }
        });
    }

    /**
     * "ALIBABA" reads the "alibaba" extra, and every other type, null included, reads the "taobao"
     * extra. The result is null when that extra is absent.
     */
    private String getProductId() {
        if ("ALIBABA".equals(type)) {
            return getIntent().getStringExtra("alibaba");
        }
        return getIntent().getStringExtra("taobao");
    }

    /**
     * Same selection rule as getProductId: "ALIBABA" picks the "alibaba" extra, and everything
     * else picks the "taobao" extra.
     */
    private String getProductIdByInfo() {
        if ("ALIBABA".equals(type)) {
            return getIntent().getStringExtra("alibaba");
        }
        return getIntent().getStringExtra("taobao");
    }
}
