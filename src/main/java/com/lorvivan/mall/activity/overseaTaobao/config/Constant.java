/*
 * Holds shared constants for the overseas shopping screens: storage key names, string codes for
 * channel, page, product and sort choices, a few mutable static fields, and nested integer
 * order-status codes. The values are compared as exact strings, so the same constant must be used
 * wherever a value is written and read.
 */
package com.lorvivan.mall.activity.overseaTaobao.config;

public class Constant {
    /**
     * This field is not final, so any code can reassign the key at runtime. The two history keys
     * differ only by the alibaba segment, which keeps the two search histories apart.
     */
    public static String KEY_HAITAO_SEARCH_HISTORY = "haitao_search_history";

    public static String KEY_HAITAO_ALIBABA_SEARCH_HISTORY = "haitao_alibaba_search_history";

    public static final String HAI_TAO_ORDER_SUCCESS = "SUCCESS";   //下单成功后的errcode
    public static final String HAI_TAO_COUNT_EXTRA = "count";
    public static final String HAI_TAO_ORDER_ID = "order_id";
    public static final String HAI_TAO_CHANNEL_EXTRA = "buy_channel";
    public static final String HAI_TAO_EXTRA_TAOBAO_PRODUCT = "taobao";
    public static final String HAI_TAO_EXTRA_ALIBABA_PRODUCT = "alibaba";
    public static final String HAI_TAO_EXTRA_CHANE_PAGE = "change_page";
    public static final String HTI_TAO_TO_CART = "to_cart_page";
    public static final String HTI_TAO_TO_HOME_PAGE = "to_home_page";
    public static final String HTI_TAO_TO_CUSTOMER = "to_customer_page";
    public static final String HAI_TAO_PREORDER_FROM_CART = "cart";
    public static final String HAI_TAO_PREORDER_FROM_GOOD_DETAIL = "good_detail";
    public static final String HAI_TAO_PRODUCT_ID_EXTRA = "product_id";
    public static final String HAI_TAO_PRODUCT_DETAIL_TYPE = "product_type";
    public static final String HAI_TAO_SKU_ID_EXTRA = "sku_id";

    public static final String KEY_HAITAO_SEARCH_IMAGE_LIST = "haitao_search_pic_key";
    public static final String KEY_HAITAO_ALIBABA_SEARCH_IMAGE_LIST = "haitao_alibaba_search_pic_key";

    /**
     * Each channel has its own query-type string, so swapping them selects the other channel's
     * second-level category type.
     */
    public static final String HAITAO_TAOBAO_QUERY_TYPE = "TAOBAO_TWO_LEVEL_CATEGORY";  //淘宝二级目录标识
    public static final String HAITAO_ALIBABA_QUERY_TYPE = "HAITAO_TWO_LEVEL_CATEGORY";

    public static final String HAI_TAO_HOME_TAO_BAO_TYPE ="TAOBAO";  //淘宝商品
    public static final String HAI_TAO_HOME_ALIBABA_TYPE ="ALIBABA";  //阿里巴巴商品

    //海淘首页搜索排序筛选条件
    public static final String HAI_TAO_HOME_FILTER_NORMAL ="NORMAL";  //正常排序
    public static final String HAI_TAO_HOME_FILTER_PRICE ="PRICE";  //价格排序
    public static final String HAI_TAO_HOME_FILTER_SOLD ="SOLD";  //销量排序

    //海淘分享
    public static String HAITAO_HOME_SHARE_URL = "";
    public static String HAITAO_PRODUCT_SHARE_URL = "";

    public static final String HAI_TAO_HOME_TAO_BAO_IMG_TYPE="TAOBAO_IMG";//淘宝图片搜索商品

    //true会初始化自定义旺旺Id，false初始化默认旺旺Id
    public static boolean IS_OPEN_INIT_CUSTOMER_ID = false;

    public static class Type {
        /**
         * The order-status codes start at 0 for all orders and rise by one up to 4.
         */
        public static final int ALL = 0;
        public static final int WAIT_SEND = 1;   //待发货
        public static final int WAIT_PRODUCT = 2;  //待收货
        public static final int FINISH = 3;  //已完成
        public static final int CANCEL = 4;  //退款
    }
}
