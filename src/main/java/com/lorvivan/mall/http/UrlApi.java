/*
 * Builds absolute request addresses for the mall client from one shared, changeable server address
 * plus fixed path prefixes, and holds the relative endpoint paths that get appended to them.
 * SERVER_ADDRESS and Domain are static mutable state: setService, setServerAddress and setDomain
 * overwrite them, and the builders read them at call time, so a URL string built before a setter
 * call keeps the old host. The builders only concatenate server, prefix and page with no slash
 * handling. That is why the prefixes begin and end with '/' and most endpoint paths have no
 * leading slash. Every endpoint field is public, static and not final, so any code can reassign
 * it.
 */
package com.lorvivan.mall.http;

public class UrlApi {

    private static String SERVER_ADDRESS = "https://mall.example:443";
    /**
     * Returns whatever the last setService or setServerAddress call stored, or the default if
     * neither ran.
     */
    public static String getServerAddress() {
        return SERVER_ADDRESS;
    }
    /**
     * 设置服务器域名、端口
     *
     * @param serviceAddress 域名
     * @param port           端口
     */
    public static void setService(String serviceAddress, String port) {
        SERVER_ADDRESS = serviceAddress + ":" + port;
    }


    /**
     * Replaces scheme, host and port in one go and stores the value as given. Leave off the
     * trailing slash, since each prefix begins with one.
     */
    public static void setServerAddress(String serverAddress) {
        SERVER_ADDRESS = serverAddress;
    }

    /**
     * Version prefix read by getUrl, getUrlWithAPI and, through getUrl, getWebUrl. It is the only
     * prefix with a setter, so setDomain changes all of those builders at once.
     */
    private static String Domain = "/v1/";
    /**
     * Prefix for getApiUrl only, so getApiUrl("x") gives SERVER_ADDRESS + "/api/x" with no version
     * segment.
     */
    private static String ApiDomain = "/api/";
    /**
     * Prefix for getUrlV2 only; setDomain leaves it unchanged.
     */
    private static String DomainV2 = "/v2/";
    /**
     * Has no trailing slash because getUrlWithAPI joins it to Domain, which starts with one:
     * "/api" + "/v1/" gives "/api/v1/".
     */
    private static String ApiDomain2 = "/api";

    public static String getDomain() {
        return Domain;
    }

    /**
     * Takes effect on the next builder call, since the builders read Domain each time. Keep the
     * leading and trailing '/' because no separator is added around it.
     */
    public static void setDomain(String Domain) {
        UrlApi.Domain = Domain;
    }

    public static String getCompleteUrl(String page) {
        return String.format(SERVER_ADDRESS+"%s", page);
    }

    /**
     * Base address for the current Domain, already ending in '/', so a caller can append a
     * relative path directly.
     */
    public static String getUrl() {
        return String.format(SERVER_ADDRESS+"%s", Domain);
    }

    public static String getUrl(String page) {
        return String.format(SERVER_ADDRESS+"%s%s", Domain, page);
    }

    /**
     * Same joining as getUrl(String) but with the fixed /v2/ prefix.
     */
    public static String getUrlV2(String page) {
        return String.format(SERVER_ADDRESS+"%s%s", DomainV2, page);
    }

    /**
     * Same joining as getUrl(String) but with the fixed /api/ prefix and no version segment.
     */
    public static String getApiUrl(String page) {
        return String.format(SERVER_ADDRESS+"%s%s", ApiDomain, page);
    }
    public static String getUrlWithAPI(String page){
        return String.format(SERVER_ADDRESS+"%s%s",ApiDomain2+Domain,page);
    }
    /**
     * 获取服务器域名及端口+缩略图路径
     *
     * @param imgSrc 图片连接
     * @return String
     */
    public static String getRealUrl(String imgSrc) {
        // A null source yields an empty string, so the caller gets neither an exception nor a
        // host-only address.
        if (imgSrc == null) {
            return "";
        }
        if (imgSrc.startsWith("http://") || imgSrc.startsWith("https://")) {
            return imgSrc;
        } else {
            return String.format(SERVER_ADDRESS+"%s", imgSrc);
        }
    }


    /**
     * Returns the text after the last '/'. For "order/detail/1024", lastIndexOf gives 12 and the
     * result is "1024". A string with no slash gives index -1, so substring(0) returns it whole,
     * and a trailing slash gives an empty string.
     */
    public static String getUrlLastID(String str) {
        try {
            int index = str.lastIndexOf("/");
            return str.substring(index + 1);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**H5页面完整地址*/
    public static String getWebUrl(String path) {
        return getUrl(page.substring(1)) + path;
    }

    /**1、上传图片*/
    public static String UPLOAD_IMAGE_TO_SERVICE = "upload/pictureofclient/tmp";

    /**1、创建话费充值订单（新）*/
    public static String CHARGE_PHONE_CREATE_NEW="topup/order/create/new";

    /**获取最新资讯信息*/
    public static String queryNotice ="notify/list";
    /**验证用户是否开卡*/
    public static String BONGLOY_CHECK_ACCOUNT ="bongloy/check/cardaccount";
    /**用户开卡接口（新）*/
    public static String BONGLOY_ORDER_MODIFY ="bongloyorder/modify/new";
    /**会员单独说明文本信息，boss kv内容*/
    public static String BONGLOY_CARD_INFORMATION_NEW ="other/query/kv?key=BONGLOY_CARD_INFORMATION_INTERNATION";
    /**会员银行卡充值界面底部切图*/
    public static String BONGLOY_CARD_TOPUP_BOTTOM_IMAGE="other/query/kv?key=BONGLOY_TOPUP_PAGE_IMAGE";

    /**会员银行卡账户首页*/
    public static String BONGLOY_CARD_HOME="other/query/kv?key=BONGLOY_CARDACCOUNT_HOME";
    /**会员银行卡充值超额提示*/
    public static String BONGLOY_RECHARGE_GO_BEYONG_CARD_HOME="other/query/kv?key=BONGLOY_CARDACCOUNT_TOPUPNOTICE_TOMORE";
    /**获取话费充值金额信息*/
    public static String GET_NEW_PHONE_RECHARGE_INFO="other/query/kv?key=SMILE_TOPUP_TELEPHONECHARGE";
    /**银联预付卡文本*/
    public static String BONGLOY_PREPAID_CARD_TEXT="other/query/kv?key=BONGLOY_UNIONPAY_PREPAID_CARD_TEXT_NEW";
    /**会员银行卡样张图片*/
    public static String BONGLOY_SAMPLE_PICTURE="other/query/kv?key=BONGLOY_SAMPLE_PICTURES_NEW";
    /**会员国籍信息表*/
    public static String COUNTRY_NATIONALITYCODE_LIST="other/query/kv?key=Bongloy_NationalityCode";
    /**会员国家列表*/
    public static String COUNTRY_LIST="other/query/kv?key=BONGLOY_COUNTRY";
    /**国际地址查询*/
    public static String QUERY_BONGLOY_ADDRESS="address/international/query";
    /**查询国际区号列表*/
    public static String COUNTRY_INTERNATION_REGION_LIST="other/query/kv?key=INTERNATIONAL_AERA_LIST";
    /**8、本地邮箱验证注册*/
    public static String CHECK_REGISTER_EMAIL="new/customer/email/registered/check";
    /**9、本地手机号验证注册*/
    public static String CHECK_REGISTER_PHONE="new/customer/phone/registered/check";
    /**10、邮箱验证码登陆注册（登录、注册合一）*/
    public static String LOGIN_BY_EMAIL="new/customer/email/verifyCode/login/app";
    /**11、手机验证码登陆注册（登录、注册合一）*/
    public static String LOGIN_BY_PHONE_CODE="new/customer/phone/verifyCode/login/app";
    /**12、手机号密码登陆（登录、注册合一）*/
    public static String LOGIN_BY_PHONE_PSW="new/customer/phone/passwd/login/app";
    /**13、邮箱密码登陆（登录、注册合一）*/
    public static String LOGIN_WITH_EMAIL_PSW="new/customer/email/passwd/login/app";
    /**14、登录后设置手机号*/
    public static String LOGIN_SET_PHONE="new/customer/phone/set/app";
    /**15、登录后设置新邮箱接口*/
    public static String SET_LOGIN_EMAIL="new/customer/email/set/app";
    /**16、登录后设置密码接口*/
    public static String SET_LOGIN_PSW="new/customer/passwd/set/app";
    /**17、用户修改登录密码接口*/
    public static String MODIFY_LOGIN_PSW="new/customer/passwd/modify";
    /**2、银行卡充值-查询本人充值限额（新）*/
    public static String LIMIT_WITH_DRAWAL="wallet/limitwithdrawal";
    /**查询提现记录*/
    public static String QUERY_WITH_DRAWAL="wallet/querywithdrawal";
    /**请求提现*/
    public static String REQUEST_WITH_DRAWAL="wallet/requestwithdrawal";
    /**4、扫码支付限额接口*/
    public static String GET_SMILE_CARD_SCAN_PAY_MAX="other/query/kv?key=BONGLOY_AMOUNT_LIMIT";
    /**5、会员卡各星级消费限额*/
    public static String GET_SMILE_CARD_VIP_LIST_CONSUME_DAY_MAX="other/query/kv?key=BONGLOY_CARDLIMIT_VIPLIST";
    /**我的页面列表配置*/
    public static String MINE_PAGE_INFO="other/query/kv?key=Mine_List_Serialize";
    /**获取不跳转类型的提示信息*/
    public static String GET_NOT_TYPE_UPGRADE_HINT="other/nojumptype";
    /**1、绿卡收银台刷新*/
    public static String kamcheiCashierRefresh="kamchei/cashier/refresh";
    /**1、绿卡登陆注册*/
    public static String kamcheiRegisterOrLogin="kamchei/registerOrLogin";
    /**2、查询绿卡余额*/
    public static String kamcheiAmount="kamchei/wallet/kamcheiamount";
    /**3、绿卡用户请求金额提现*/
    public static String kamcheiWalletWithdrawal="kamchei/wallet/kamcheirequestwithdrawal";
    /**4、查询用户银行信息*/
    public static String kamcheiUserBankInfo="kamchei/wallet/userbankinfo";
    /**5、提现前需要进行的提示（公用）*/
    public static String kamcheiWithdrawalHint="kamchei/withdrawal/hint";
    /**7、查询绿卡提现记录*/
    public static String kamcheiQueryWithdrawal="kamchei/wallet/querywithdrawal";
    /**8、查询绿卡提现记录新接口*/
    public static String kamcheiQueryWithdrawalNew="kamchei/wallet/querywithdrawal/new";
    /**绿卡充值支付接口*/
    public static String kamcheiPay="kamchei/pay";
    /**添加充值订单*/
    public static String bongloyOrderAddTopup="bongloyorder/add/bongloytopuporder";
    /**开卡订单刷新接口*/
    public static String bongloyOrderOpenCashierRefresh="bongloyorder/open/cashier/refresh";
    /**充值订单刷新接口*/
    public static String bongloyOrderTopupCashierRefresh="bongloyorder/topup/cashier/refresh";
    /**验证用户是否开卡的接口*/
    public static String bongloyCheckCardAccount="bongloy/check/cardaccount";
    /**验证用户是否开卡的接口（新）*/
    public static String bongloyCheckCardAccountNew="bongloy/check/cardaccount/new";
    /**用户开卡接口*/
    public static String bongloyOrderModify="bongloyorder/modify";
    /**账户充值支付后回调界面地址*/
    public static String bongloyOrderSuccessHtml="bongloyorder/successhtml";
    /**订单详情中，账户充值的订单查询*/
    public static String bongloyOrderDetail="bongloyorder/order/detail";
    /**账户充值的提交接口*/
    public static String bongloyPay="bongloy/pay";
    /**订单详情中，账户开卡的信息查询*/
    public static String bongloyOrderQueryById="bongloyorder/querybongloyorderbyid";
    /**bongloy信息保存*/
    public static String bongloyAddInfo="bongloy/addbongloyinfo";
    /**账户开卡的信息查询*/
    public static String bongloyQueryInfoById="bongloy/querybongloyinfobyid";
    /**bongloy银行开卡银行信息*/
    public static String bongloyQueryCardInformation="bongloy/query/cardinformation";
    /**bongloy银行开卡-》充值最大金额*/
    public static String bongloyQueryRechargeAmount="bongloy/query/rechargeamount";
    /**bongloy银行开卡银行图片*/
    public static String bongloyQuerySamplePictures="bongloy/query/samplepictures";
    /**bongloy银行开卡信息文本*/
    public static String bongloyQueryCardInformationText="bongloy/query/cardinformationtext";
    /**预付卡说明文本*/
    public static String bongloyQueryPrepaidCardText="bongloy/query/prepaidcardtext";

    /**查询全部订单*/
    public static String bongloyOrderQueryAll="bongloyorder/queryall";
    /**bongloy协议*/
    public static String bongloyCollaborativerelationUrl="bongloy/collaborativerelation/url";
    /**bongloy完整订单支付页面*/
    public static String bongloyOpenCardHtml="bongloy/opencard/html";
    /**bongloy只充值完整订单支付页面*/
    public static String bongloyHtmlUrl="bongloy/html/url";

    /**
     * The unannotated paths from here on are relative, with no leading slash, and are meant to
     * follow a prefix from getUrl or its siblings. Many have a shoppingcarttmp counterpart further
     * down, such as addcarttemp, removecarttemp and selecttemp.
     */
    public static String addcart = "shoppingcart/add";
    public static String mpaylocal = "order/pay/mpay/ali";
    public static String addcomment = "appraise/add";
    public static String searchByKeyword = "product/search";
    public static String queryHotSearchKeyword = "product/searchkeywords";
    /**
     * The field name is generic, but the path is the add operation; modifyaddress, removeaddress
     * and setdefaultaddress hold the other address writes.
     */
    public static String address = "address/addaddress";
    public static String removeaddress = "address/removeaddress";
    public static String advice = "customer/advice";
    public static String again = "shoppingcart/buyagain";
    public static String advert = "carousel/query";
    public static String cancel = "order/cancel";
    public static String alipay = "order/pay/ali";
    public static String cash = "order/pay";
    /**
     * Pairs with countplus; countSubstemp and countplustemp hold the matching shoppingcarttmp
     * paths.
     */
    public static String countSubs = "shoppingcart/countminus1";
    public static String countplus = "shoppingcart/countplus1";
    public static String couponcode = "preorder/couponcode";
    public static String favoriteAdd = "favorite/add";
    public static String favoriteRemove = "favorite/remove";
    public static String favoriteIsexist = "favorite/isexist";
    public static String modifyaddress = "address/modifyaddress";
    public static String mpay = "order/pay/mpay";
    public static String newcategory = "newcategory/query";
    public static String categorydetail = "newcategory/queryproductitem";
    public static String queryFailList = "customer/queryfailedlist";
    /**
     * CHARGE_PHONE_CREATE_NEW holds this same path with a /new suffix. Editing one leaves the
     * other as it was.
     */
    public static String ChargePhoneCreate = "topup/order/create";
    public static String removecart = "shoppingcart/remove";
    public static String removecarttemp = "shoppingcarttmp/remove";
    public static String payexsit = "wallet/checkpaypwdexist";
    public static String setdefaultaddress = "address/setdefaultaddress";
    public static String select = "shoppingcart/choose";
    public static String selecttemp = "shoppingcarttmp/choose";
    public static String queryLike = "favorite/list";
    public static String queryAward = "customer/queryawardandprocess";
    public static String queryAwardCustomer = "customer/queryawardslist";
    public static String queryProcessList = "customer/queryprocesslist";
    public static String queryCategoryAll = "category/queryall";
    public static String finish = "order/finish";
    public static String forceUpdate = "forceupdate/apk";
    public static String forgetpasswd = "customer/forgetpasswd";
    /**
     * The path is the unread-count query, not an order list; the list queries follow as
     * queryorderall and the fields after it.
     */
    public static String queryorder = "order/queryunreadcount";
    public static String queryorderall = "order/queryall";
    public static String queryordercancel = "order/querycancel";
    public static String queryorderfinish = "order/queryfinish";
    public static String queryorderwaipay = "order/querywaitpay";
    public static String queryorderwaitproduct = "order/querywaitproduct";
    public static String querystoreaddress = "address/queryshopaddress";
    public static String querybranch = "company/querybranch";
    public static String querygooddetail = "product/query";
    public static String queryproductitem = "category/queryproductitem";
    /**
     * Holds exactly the same path as querygooddetail. They are separate fields, so reassigning one
     * does not change the other.
     */
    public static String queryshare = "product/query";
    public static String homequery = "activity/queryall";
    public static String queryhomeproductitem = "activity/queryproductitem";
    public static String launch = "launch/query";
    public static String loginadvert = "other/loginadvert";
    public static String mypageadvert = "other/mypageadvert/new";
    public static String mypageTopAdvert = "other/mypageadvert/top/new";
    public static String querylogo = "customer/querylogo";
    public static String queryAwardList = "customer/queryawardlist";
    public static String queryShare = "other/querysharedata";
    public static String removelist = "shoppingcart/removelist";
    public static String removelisttemp = "shoppingcarttmp/removelist";
    public static String merge = "shoppingcart/merge";
    public static String scan = "distributor/relation/add";
    public static String selectall = "shoppingcart/chooseall";
    public static String selectalltemp = "shoppingcarttmp/chooseall";
    public static String paypasswd = "customer/setpaypasswd";
    public static String setlogo = "customer/setlogo";
    public static String login = "customer/login";
    /**
     * Points to a different path from login, so the two fields are not interchangeable.
     */
    public static String login2 = "customer/registandlogin";
    public static String queryprovince = "address/queryprovince";
    public static String querycity = "address/querycity";
    public static String queryregion = "address/queryregion";
    public static String querybalance = "wallet/queryacount";
    public static String queryaccount = "wallet/queryacountline";
    public static String register = "customer/regist";
    public static String query_fcode_desc = "customer/fcode/desc";
    public static String query_fcode = "customer/fcode/query";
    public static String fcode_verifyimage = "customer/fcode/verifyimage";
    public static String fcode_do = "customer/fcode/do";
    public static String cartquery = "shoppingcart/query";
    public static String cartquerytemp = "shoppingcarttmp/query";
    public static String setemail = "customer/setemail";
    public static String server = "other/customer/service";
    public static String queryaddress = "address/queryaddress";
    public static String queryall = "category/queryall";
    public static String querykycprovince = "address/querykycprovince";
    public static String querykyccity = "address/querykyccity";
    public static String querykyccommune = "address/querykyccommune";
    public static String querykycvillage = "address/querykycvillage";
    public static String usableCount = "coupon/queryusablecount";
    public static String usedCount = "coupon/queryusedcount";
    public static String usablecoupons = "coupon/queryusable";
    public static String usedcoupons = "coupon/queryused";
    public static String couponlist = "preorder/couponlist";
    public static String orderavator = "cashier/paylogolist";
    public static String orderCreate = "preorder/create";
    public static String orderDetail = "order/detail";
    /**
     * Ends in the same cashier/refresh segments as paymethod, but under the aeon segment.
     */
    public static String aeonpaymethod = "aeon/cashier/refresh";
    /**
     * The aeonkyc paths form add, modify, query-by-id and query-by-user groups over the same five
     * record kinds, plus three installment queries. A change to one record kind usually touches
     * four fields.
     */
    public static String aeonkycAddBankTransaction = "aeonkyc/addbanktransaction";
    public static String aeonkycAddBorrower = "aeonkyc/addborrowerinformation";
    public static String aeonkycAddEmployment = "aeonkyc/addemploymentinformation";
    public static String aeonkycAddGuarantor = "aeonkyc/addguarantorreferrer";
    public static String aeonkycAddKycDocuments = "aeonkyc/addkycdocuments";
    public static String aeonkycModifyBankTransaction = "aeonkyc/modifybanktransaction";
    public static String aeonkycModifyBorrower = "aeonkyc/modifyborrowerinformation";
    public static String aeonkycModifyEmployment = "aeonkyc/modifyemploymentinformation";
    public static String aeonkycModifyGuarantor = "aeonkyc/modifyguarantorreferrer";
    public static String aeonkycModifyKycDocuments = "aeonkyc/modifykycdocuments";
    public static String aeonkycQueryBankTransactionById = "aeonkyc/querybanktransactionbyid";
    public static String aeonkycQueryBankTransactionByUser = "aeonkyc/querybanktransactionbyuser";
    public static String aeonkycQueryBorrowerById = "aeonkyc/queryborrowerinformationbyid";
    public static String aeonkycQueryBorrowerByUser = "aeonkyc/queryborrowerinformationbyuser";
    public static String aeonkycQueryEmploymentById = "aeonkyc/queryemploymentinformationbyid";
    public static String aeonkycQueryEmploymentByUser = "aeonkyc/queryemploymentinformationbyuser";
    public static String aeonkycQueryGuarantorById = "aeonkyc/queryguarantorreferrerbyid";
    public static String aeonkycQueryGuarantorByUser = "aeonkyc/queryguarantorreferrerbyuser";
    public static String aeonkycQueryInstallmentRepayment = "aeonkyc/queryinstallmentrepayment";
    public static String aeonkycQueryInstallmentRepaymentText = "aeonkyc/queryinstallmentrepaymenttext";
    public static String aeonkycQueryInstallmentStatus = "aeonkyc/queryinstallmentstatus";
    public static String aeonkycQueryKycDocumentsById = "aeonkyc/querykycdocumentsbyid";
    public static String aeonkycQueryKycDocumentsByUser = "aeonkyc/querykycdocumentsbyuser";
    public static String ordercomment = "appraise/querybyorder";
    public static String ordercreatedirect = "preorder/createdirect";
    public static String ordercreatefinish = "order/create";
    public static String orderfinish = "preorder/finish";
    public static String orderfinishInstallment = "preorder/finishInstallment";
    public static String ordermodify = "preorder/save";
    public static String paylogolist = "cashier/paylogolist/new";
    public static String paymethod = "cashier/refresh";
    /**
     * Each field from here through wing is a subpath of order/pay and is joined by getUrl like the
     * rest.
     */
    public static String ABA = "order/pay/payway";
    public static String pipay = "order/pay/pipay";
    public static String wallet = "order/pay/wallet";
    public static String wechat = "order/pay/wechat";
    public static String wing = "order/pay/wing";
    public static String bindlist = "customer/third/list";
    public static String unbind = "customer/third/unbind";
    public static String thirdlogin = "customer/third/login";
    public static String querynewcount = "notify/querynewcount";
    public static String qrcode = "distributor/qrcode/query";
    public static String threelevelcategory = "threelevelcategory/query";
    public static String verify = "customer/sendsms";
    public static String verifyAgain = "customer/sendsmsagain";
    public static String verifyforget = "verify/forgetpasswd";
    public static String verifyimg = "verify/image";
    public static String verifyimg2 = "verify/image2";
    public static String verifypay = "verify/setpaypasswd";
    public static String verifyregist = "verify/regist2";
    public static String orderupdate = "preorder/modify";
    public static String video = "upload/video";
    /**
     * UPLOAD_IMAGE_TO_SERVICE holds this path with a /tmp suffix.
     */
    public static String upload = "upload/pictureofclient";
    public static String query_custom_info = "customer/queryinfo";
    /**
     * Same path as removecart, and cartRemovetemp matches removecarttemp. Each pair is two
     * independent fields.
     */
    public static String cartRemove = "shoppingcart/remove";
    public static String cartRemovetemp = "shoppingcarttmp/remove";
    public static String queryQR = "distributor/downlineuser/query";
    public static String queryQRParent = "distributor/uplineuser/query";
    public static String buystockalipay = "buystock/ali";
    public static String buystockwechat = "buystock/wechat";
    public static String cashAlipay = "cashrecharge/ali";
    public static String cashWechat = "cashrecharge/wechat";
    public static String returnAlipay = "returnrecharge/ali";
    public static String returnWechat = "returnrecharge/wechat";
    public static String catalogProductList = "catalog/product/list";
    public static String SkuCount = "product/queryproductitemsinproduct";
    /**
     * Identical path to SkuCount; both resolve to the same endpoint.
     */
    public static String SKU = "product/queryproductitemsinproduct";
    public static String productcount = "appraise/countbyproduct";
    public static String appraise = "appraise/querybyproduct";
    public static String querySecondhandMbile = "secondhand/mobile/query";
    public static String querySecondhandSearchPrice = "secondhand/search/price/query";
    public static String delete = "order/hide";
    public static String order = "order/base";
    public static String orderShip = "order/logistics";
    public static String countSubstemp = "shoppingcarttmp/countminus1";
    public static String countplustemp = "shoppingcarttmp/countplus1";
    public static String cartMsg = "other/shoppingcart/info";
    public static String changepasswd = "customer/changepasswd";
    /**
     * Pairs with CART_INTPUT_COUNT_NOT_LOGIN, which targets the shoppingcarttmp path for the same
     * count operation.
     */
    public static String CART_INPUT_CONUT_LOGIN= "shoppingcart/count";
    public static String CART_INTPUT_COUNT_NOT_LOGIN="shoppingcarttmp/count";
    public static String addcarttemp = "shoppingcarttmp/add";
    public static String orderEndpage = "order/endpage";//订单结束页

    public static String update="check/apk";//版本检测;
    /**
     * Unlike the other fields, this starts and ends with '/' and is a prefix rather than an
     * endpoint. getWebUrl strips its first slash and appends the caller's path after the trailing
     * one.
     */
    public static String page = "/h5/page/";//H5页面路径
    public static String errorInfo = "other/collect/app/errorinfo";//收集客户端错误信息
    public static String firebaseUserSet = "firebaseUser/set";
    public static String firebaseUserLogout = "firebaseUser/logout";
    public static String bonusadvert="other/bonusadvert/login";
    public static String bonusadvertun="other/bonusadvert/unlogin";
    /**
     * mypageadvert holds this path with a /new suffix, and mypageTopAdvert adds /top before it.
     */
    public static String mineAdver="other/mypageadvert";
    public static String outOfStock = "other/stockoutnotice";//缺货通知
    public static String discountratio="other/discountratio";//折扣
    /**
     * Unlike the relative paths, this is already an absolute address. Passing it to getUrl or
     * another builder would put SERVER_ADDRESS and a prefix in front of its scheme.
     */
    public static String GoogleMap = "https://maps.google.cn/maps/api/geocode/json";
    /**
     * Like the other other/query/kv fields, this already carries a ?key= query. Further parameters
     * appended to the built URL must therefore start with '&', not '?'.
     */
    public static String CUSTOMER_NEW="other/query/kv?key=CUSTOMER_SERVICE_NEW";

    public static String tomtop="other/system/config";

   public static String queryTag="tag/queryall";//标签分类
    public static String queryTagList="tag/secondhand/queryproductitem";//标签分类的列表
    public static String queryTagItem="tag/queryproductitem";//标签所有的内容
    public static String BIND_TG="customer/third/telegram/bind";        //绑定Telegram
    public static String CHECK_TG_BIND_STATUS="customer/third/telegram/status";       //获取当前是否已经绑定了Telegram
    /**
     * ConfirmLogout is this path without the trailing /tips segment.
     */
    public static String AccountCancellationTios= "customer/logout/tips";
    public static String ConfirmLogout= "customer/logout";

    public static String WALLET_PAY= "pay/kess/wallet";//柬币支付
    /**
     * Another kv lookup with its query string built in, so it is used through getUrl like the kv
     * fields above.
     */
    public static String GET_PHONE_RECHARGE_INFO_KESS="other/query/kv?key=Topup_Config_KESS";
    public static String GET_PHONE_CHARGE_COMMON_NUMBER="contact/query";
    public static String MODIFY_PHONE_CHARGE_COMMON_NUMBER="contact/modify";           //21、修改联系人信息
    public static String  DELETE_PHONE_CHARGE_COMMON_NUMBER="contact/remove";            //22、删除联系人信息
    /**
     * Shares the topup/order segment with ChargePhoneCreate and CHARGE_PHONE_CREATE_NEW; only the
     * trailing segments differ.
     */
    public static String GET_PHONE_CHARGE_RECORD="topup/order/list/query";  // 24、分页查询手机充值订单
    public static String ChargePhoneList="other/topuppage";         //2、获取话费充值界面信息
    public static String GET_UI="page/query";
    /**
     * Pairs with SMS_VERITY_IMAGE below; both sit under the sms/ segment, as does
     * CHECK_SMS_SECURE.
     */
    public static String GET_SMS_IMAGE="sms/getImageCode";//图片验证码----获取图片
    public static String SMS_VERITY_IMAGE="sms/verifyImageCode";//图片验码----验证码
    public static String CHECK_SMS_SECURE="sms/secure";//获取短信验证码
    public static String CHECK_SEND_EMAIL_SECURE="email/secure";//（修改+新增）验证码发送到邮箱
    public static String SEND_EMAIL="send/email/code";//获取邮箱验证码
}
