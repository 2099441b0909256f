/*
 * Routes a payment response to the handler for its payment type. Subclasses implement one abstract
 * method per type, and onMixPay is the single entry point that picks which one runs. Before
 * dispatching, it sets maxNum from the per-type countdown and shows a toast when a non-wallet type
 * arrives without a result. For KESS_WECHAT it copies fields from the nested entity onto the
 * PayTotal, so that handler receives a flat object. The mixPay and initPayMethod hooks do nothing
 * here unless a subclass overrides them.
 */
package com.lorvivan.mall.activity

import android.text.TextUtils
import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.entity.KessWechatEntity
import com.lorvivan.mall.entity.PayTotal
import com.lorvivan.mall.utils.AppUtil
import com.lorvivan.mall.utils.PayCountDownUtil
import org.xutils.view.annotation.ContentView

@ContentView(R.layout.activity_payment)
abstract class BasePayActivity : BusinessBaseActivity() {

    /**
     * Starts at 3 but is overwritten on every onMixPay call, before the type is even checked, so
     * an empty type still changes it.
     */
    var  maxNum = 3
    protected open fun mixPay(isWallet: Boolean, passContent: String) {}
    protected open fun initPayMethod() {}
    /**
     * A null result is still passed on for most types. Only KESS_ALIPAY, KESS_WECHAT and the
     * generic KESS_ branch skip their handler when it is null, while KESS_WALLET, WALLET and every
     * when branch receive it as is.
     */
    protected fun onMixPay(type: String, result: PayTotal?) {
        // A positive countdown for the type becomes maxNum, and zero or less falls back to 6; for
        // example, a countdown of 0 gives 6 and a countdown of 4 gives 4.
        if (PayCountDownUtil.getPayCountDown(type) > 0) {
            maxNum = PayCountDownUtil.getPayCountDown(type)
        } else {
            maxNum = 6
        }
      if (TextUtils.isEmpty(type)) {
            return
        }

        // WALLET gets no toast when its result is null, while other types show the toast and still
        // continue to the dispatch below.
        if (result == null && type != "WALLET"){
            AppUtil.showToast(resources.getString(R.string.pay_date_empty))
        }
        if (type == "KESS_ALIPAY"){
            if (null != result) onKessAliPay(result)
            return
        }
        if (type == "KESS_WECHAT"){
            if (null != result){
                // inAppParam2 must hold a KessWechatEntity, since the cast throws otherwise; its
                // fields are copied one by one onto the same PayTotal before the handler sees it.
                val entity = result.inAppParam2 as KessWechatEntity
                result.openID = entity.appid
                result.partnerId = entity.partnerid
                result.prepayId = entity.prepayid
                result.packageStr = entity.packageStr
                result.nonceStr = entity.noncestr
                result.timeStamp = entity.timestamp
                result.sign = entity.sign
                onKessWechatPay(result)
            }
            return
        }
        // KESS_WALLET and the two types above must be tested before the contains check below,
        // because each of them also contains KESS_ and would otherwise fall into onKessPay.
        if (type == "KESS_WALLET"){
            onKessWalletPay(result)
            return
        }
        // contains matches KESS_ anywhere in the string, not only at the start, so any remaining
        // type with KESS_ in it ends here and never reaches the when below.
        if (type.contains("KESS_")){
            if (null != result) onKessPay(result)
            return
        }
        // These are exact, case-sensitive matches. ABA_CARDS and ABA_PAY share one handler, and
        // any type not listed here, including an unknown KESS-free one, reaches showUpdate.
        when (type) {
            "NORRAREN_H5" -> {
                norrarenH5(result)
            }
            "NORRAREN" -> {
                norraren(result)
            }
            "NORRAREN_NEW" -> {
                norrarenNew(result)
            }
            "ABA_CARDS","ABA_PAY" -> {
                abaCard(result)
            }
            "PAYWAY" -> {
                payWay(result)
            }
            "CANADIA" -> {
                canadia(result)
            }
            "VATTANAC" -> {
                vattanac(result)
            }
            "WEIXIN" -> {
                weChat(result)
            }
            "ABA_KHQR" -> {
                abaKhqr(result)
            }
            "ABA_PAY_DEEPLINK" -> {
                abaDeepLink(result)
            }
            "TRIPLEA" -> {
                tripleA(result)
            }
            "BIC" -> {
                bic(result)
            }
            "AEON" -> {
                aeon( result)
            }
            "CMCB" -> {
                cmcb(result)
            }
            "ICBC" -> {
                icbc(result)
            }
            "MPGS" -> {
                mpgs(result)
            }
            "SPNB" -> {
                spnb(result)
            }
            "WING" -> {
                Wing( result)
            }
            "XPAY" -> {
                xpay(result)
            }
            "LONG2" -> {
                long2(result)
            }
            "PIPAY" -> {
                pipay(result)
            }
            "WING2" -> {
                Wing2(result)
            }
            "WING3" -> {
                WINGPay(result)
            }
            "PHILLIP_NEW" -> {
                phillipNew(result)
            }
            "PHILLIP" -> {
                phillip(result)
            }
            "TRUE_MONEY" -> {
                trueMoney(result)
            }
            "EMONEY_WEB" -> {
                eMoneyWeb(result)
            }
            "BINANCE" -> {
                binance(result)
            }
            "ACLEDA_MPGS" -> {
                acledaMPGS(result)
            }
            "ACLEDA_XPAY" -> {
                acledaXPay(result)
            }
            "DEEPLINK" -> {
                deeplink(result)
            }
            "WALLET" -> {
                wallet(result)
            }
            else -> {
                showUpdate(result)
            }
        }
    }

    /**
     * Every abstract handler takes the possibly null PayTotal exactly as onMixPay passes it, so
     * each implementation has to handle null itself.
     */
    abstract fun Wing(result: PayTotal?)
    abstract fun norraren(result: PayTotal?)
    abstract fun norrarenNew(result: PayTotal?)
    abstract fun abaCard(result: PayTotal?)

    abstract fun pipay(result: PayTotal?)
    abstract fun cmcb(result: PayTotal?)
    abstract fun aeon( result: PayTotal?)
    abstract fun xpay(result: PayTotal?)
    abstract fun icbc(result: PayTotal?)
    abstract fun deeplink(result: PayTotal?)
    abstract fun eMoneyWeb(result: PayTotal?)
    abstract fun weChat(result: PayTotal?)
    abstract fun payWay(result: PayTotal?)
    abstract fun wallet(result: PayTotal?)
    abstract fun long2(result: PayTotal?)
    abstract fun bic(result: PayTotal?)
    abstract fun phillip(result: PayTotal?)
    abstract fun phillipNew(result: PayTotal?)
    abstract fun vattanac(result: PayTotal?)
    abstract fun spnb(result: PayTotal?)
    abstract fun acledaMPGS(result: PayTotal?)
    abstract fun acledaXPay(result: PayTotal?)
    abstract fun Wing2(result: PayTotal?)
    abstract fun WINGPay(result: PayTotal?)
    abstract fun abaKhqr(result: PayTotal?)
    abstract fun tripleA(result: PayTotal?)
    abstract fun trueMoney(result: PayTotal?)
    abstract fun binance(result: PayTotal?)
    abstract fun mpgs(result: PayTotal?)
    abstract fun norrarenH5(result: PayTotal?)
    abstract fun canadia(result: PayTotal?)
    abstract fun showUpdate(result: PayTotal?)
    abstract fun onKessWechatPay(result: PayTotal?)
    abstract fun onKessWalletPay(result: PayTotal?)
    abstract fun onKessPay(result: PayTotal?)
    abstract fun onKessAliPay(result: PayTotal?)

    abstract fun abaDeepLink(result: PayTotal?)
    val urlWingAPPLink = "https://play.google.com/store/apps/details?id=com.rennovia.wingpay"


}
