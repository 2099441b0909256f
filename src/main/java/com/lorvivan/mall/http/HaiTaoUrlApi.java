/*
 * Holds the relative endpoint paths for the cross-border shopping flow: preorders, orders and
 * payment, product search and detail, the shopping cart, favorites, logistics and catalog
 * browsing. Each is a public static, non-final String with no host and no leading slash.
 */
package com.lorvivan.mall.http;

public class HaiTaoUrlApi {

    /**
     * Preorder paths share the haitao/preorder prefix: create here, and finish, createdirect,
     * modify and couponcode further down.
     */
    public static String HAITAO_PREORDER_CREATE = "haitao/preorder/create";
    public static String HAITAO_CHANNEL_FROM = "haitao/channel/list";
    public static String HAITAO_CONFIG = "haitao/config";
    public static String HAITAO_PREORDER_FINISH = "haitao/preorder/finish";
    public static String HAITAO_ENDPAGE = "haitao/order/endpage";
    /**
     * The five order list paths differ only in their final segments, query/finish,
     * query/wait/product, query/wait/send, query/all and query/cancel, so the constant alone
     * selects which list is requested.
     */
    public static String HAITAO_FINISH_ORDER_LIST = "haitao/order/query/finish";
    public static String HAITAO_WP_ORDER_LIST = "haitao/order/query/wait/product";
    public static String HAITAO_WS_ORDER_LIST = "haitao/order/query/wait/send";
    public static String HAITAO_ALL_ORDER_LIST = "haitao/order/query/all";
    public static String HAITAO_CANCEL_ORDER_LIST = "haitao/order/query/cancel";
    public static String HAITAO_ORDER_DETAIL = "haitao/order/detail";
    public static String HAITAO_ORDER_PAY = "haitao/order/pay";
    public static String HAITAO_PAYMENT_METHOD = "haitao/cashier/refresh";
    /**
     * This path and the last two in the file sit under catalog/ rather than haitao/.
     */
    public static String HAITAO_TAOBAO_HOME_TAG = "catalog/show/query";
    public static String HAITAO_GET_CATEGORY_LIST = "haitao/taobao/category/list";
    public static String HAITAO_GET_PRODUCT_LIST_BY_PIC = "haitao/product/pic/get";
    public static String HAITAO_GET_TAOBAO_PRODUCT_LIST = "haitao/taobao/product/list";
    public static String HAITAO_TAOBAO_FIND_GOODS_BY_ID = "haitao/product/similar/get";
    public static String HAITAO_GET_PRODUCT_DETAIL = "haitao/taobao/product/detail";
    public static String HAITAO_GOOD_DETAIL_CREATE_PREORDER = "haitao/preorder/createdirect";
    public static String HAITAO_GET_PRODUCT_DETAIL_BY_URL = "haitao/url/check";
    public static String HAITAO_SHOPPING_CART_ADD = "haitao/shoppingcart/add";
    public static String HAITAO_SHOPPING_CART_QUERY = "haitao/shoppingcart/query";
    /**
     * The path begins "haitao" like the other shopping cart paths here.
     */
    public static String HAITAO_SHOPPING_CART_CHOOSE = "haitao/shoppingcart/choose";
    public static String HAITAO_MODIFY_PREORDER = "haitao/preorder/modify";
    public static String HAITAO_REMOVE_SHOPPING_CART_PRODUCT = "haitao/shoppingcart/remove";
    /**
     * The count paths end in countplus1 and countminus1, distinct from count/edit below; all three
     * belong to haitao/shoppingcart.
     */
    public static String HAITAO_SHOPPING_CART_COUNT_PLUS = "haitao/shoppingcart/countplus1";
    public static String HAITAO_SHOPPING_CART_COUNT_MINUSL = "haitao/shoppingcart/countminus1";
    public static String HAITAO_SHOPPING_CART_CHOOSE_ALL = "haitao/shoppingcart/chooseall";
    public static String HAITAO_SHOPPING_CART_EDIT = "haitao/shoppingcart/count/edit";
    public static String HAITAO_SHOPPING_REMOVE_CART_LIST = "haitao/shoppingcart/removelist";
    /**
     * The favorite paths use the haitao/favorite prefix, with add, remove and get under mine and
     * the status query directly below the prefix.
     */
    public static String MY_FAVORITE_ADD = "haitao/favorite/mine/add";
    public static String MY_FAVORITE_REMOVE = "haitao/favorite/mine/remove";
    public static String MY_FAVORITE_LIST = "haitao/favorite/mine/get";
    public static String MY_FAVORITE_STATUS_ONE = "haitao/favorite/getProductFavoriteStatus";
    public static String GET_HAITAO_HOME_RECOMMED = "haitao/recommend/product/query";
    public static String CHECK_HAITAO_COUPON_CODE = "haitao/preorder/couponcode";
    public static String HAITAO_GET_LOGISTICS = "haitao/order/logistics";
    public static String HAITAO_GET_ZT_SITE_LIST = "haitao/zto/inserverange/city/query";
    public static String HAITAO_CHECK_HOT_SALE = "haitao/hot/list";
    /**
     * The key is already in the query string, so any further parameter appended to this URL needs
     * & rather than ?.
     */
    public static String CUSTOMER_NEW = "other/query/kv?key=CUSTOMER_SERVICE_HAITAO";
    public static String HAITAO_GET_ORDER_CHILD_DETAIL = "haitao/merchant/order/detail";
    public static String HAITAO_CATEGORY_GET = "catalog/list/query";
    public static String GET_NEXT_LEVEL = "catalog/nextLevel";
}
