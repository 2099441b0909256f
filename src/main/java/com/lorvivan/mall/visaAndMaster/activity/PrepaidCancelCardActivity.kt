/*
 * Shows the user's prepaid cards in a swipeable pager and cancels the card on screen after a
 * password check. Cards come from the "card_json" intent extra, or from a card-list request when
 * that extra does not parse. Either path ends in setPageData, which builds one PrepaidCardView per
 * card from the home info read in initData. The page listener keeps currentPosition in step with
 * the pager, and onActivityResult uses it to index cardList, so cardList must hold the same
 * entries, in the same order, as the pages. A successful logout posts a refresh event, closes this
 * screen and opens the success screen.
 */
package com.lorvivan.mall.visaAndMaster.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.viewpager.widget.ViewPager

import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer
import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.bean.eventbus.AnyEventType
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidCardPageAdapter
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity
import com.lorvivan.mall.visaAndMaster.util.PrepaidCardUtil
import com.lorvivan.mall.visaAndMaster.view.PrepaidCardView

import de.greenrobot.event.EventBus

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

/**
 *  注销绑定卡
 */
@ContentView(R.layout.activity_prepaid_cancle_card)
class PrepaidCancelCardActivity : BusinessBaseActivity() {

    /**
     * Injected from the layout through the xUtils annotations; every use goes through ?., so pager
     * setup steps are skipped while it is null.
     */
    @ViewInject(R.id.vp_card)
    private var cardViewPager: ViewPager? = null

    private var pageAdapter: PrepaidCardPageAdapter? = null
    /**
     * Pages handed to the adapter, built in setPageData in the same order as cardList.
     */
    private var cardViews: ArrayList<View> = ArrayList()
    /**
     * Cards backing the pages. It is replaced only just before a call to setPageData, which keeps
     * page index and list index aligned.
     */
    var cardList: ArrayList<PrepaidCardEntity> = ArrayList()
    /**
     * Supplies the default card images and label colours; refreshCardData ignores any result while
     * this is null.
     */
    private var homeInfo: PrepaidBaseHomeEntity? = null
    /**
     * Request code for the password screen, matched in onActivityResult.
     */
    val CANCEL_CARD = 24
    /**
     * Index of the selected page, updated by the pager listener; starts at the first card.
     */
    private var currentPosition = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.prepaid_logout_card))
    }

    override fun initData() {
        // Read before the cards are parsed or fetched, because both branches below lead to
        // setPageData, which reads it.
        homeInfo = PrepaidCheckUtil.getInstance().getHomeInfo()
        val cardJson = intent.getStringExtra("card_json")
        // If the parsed value is null or not an ArrayList, the safe cast yields null and the cards
        // are fetched from the server instead.
        val parsedList = GsonUtil.fromJsonToList(cardJson, PrepaidCardEntity::class.java) as? ArrayList<PrepaidCardEntity>
        if (parsedList != null) {
            cardList = parsedList
            setPageData(cardList)
        } else {
            refreshCardData()
        }
    }

    private fun refreshCardData() {
        // Fallback when no usable cards were passed in. A failure only shows the server message
        // and leaves the pager empty.
        RequestUtils.getPrepaidMasterCardList(true, object : HttpCallBack<List<PrepaidCardEntity>>() {

            override fun success(result: List<PrepaidCardEntity>?, msg: String?) {

                if (result != null && homeInfo != null) {
                    // With no cards left to cancel, the screen closes instead of showing an empty
                    // pager.
                    if (result.isEmpty()) {
                        this@PrepaidCancelCardActivity.finish()
                        return
                    }
                    cardList = result as ArrayList<PrepaidCardEntity>
                    setPageData(result)
                }
            }

            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }
        })
    }


    /**
     * Builds the pages only on the first call, while pageAdapter is null; later calls leave the
     * existing pages and adapter as they are.
     */
    private fun setPageData(cardList: List<PrepaidCardEntity>) {
        if (pageAdapter == null) {
            // Keeps every card page alive while swiping, so the views are not rebuilt; for 3 cards
            // the limit is 3.
            cardViewPager?.offscreenPageLimit = cardList.size
            cardViewPager?.pageMargin = 40
            cardViewPager?.setPageTransformer(true, AlphaAndScalePageTransformer())
            cardViews = ArrayList()
            cardViews.clear()
            if (cardList.isNotEmpty()) {
                for (i in 0 until cardList.size) {
                    val cardEntity = cardList[i]
                    // A busType of "MASTER" picks the Master images from homeInfo and any other
                    // value picks the Visa ones. PrepaidCardUtil then applies the physical/virtual
                    // flag.
                    val isPhysicalCard = PrepaidCardUtil.isPhysicalCard(cardEntity.cardType)
                    val bgFront = PrepaidCardUtil.getMasterCardBg(isPhysicalCard,
                            if ("MASTER".equals(cardEntity.busType)) homeInfo?.masterCardFrontImage
                            else homeInfo?.visaCardFrontImage)
                    val bgBack = PrepaidCardUtil.getMasterCardBgBack(isPhysicalCard,
                            if ("MASTER".equals(cardEntity.busType)) homeInfo?.masterCardBackImage
                            else homeInfo?.visaCardBackImage)
                    // A non-empty per-card URL overrides the default. For example, a card with
                    // frontUrl set and an empty backUrl shows its own front over the default back.
                    var bgFrontUrl = bgFront
                    if (!TextUtils.isEmpty(cardList[i].frontUrl)) {
                        bgFrontUrl = cardList[i].frontUrl
                    }
                    var bgBackUrl = bgBack
                    if (!TextUtils.isEmpty(cardList[i].backUrl)) {
                        bgBackUrl = cardList[i].backUrl
                    }
                    val cardView = PrepaidCardView(mActivity, isPhysicalCard, bgFrontUrl, bgBackUrl, "MASTER".equals(cardEntity.busType))
                    cardView.setCardUrl(bgFrontUrl)
                    var header = ""
                    // The default text colour is the brand's "VIRTUAL" label colour from homeInfo,
                    // or "" when it is absent. "VISA" picks the Visa map and every other busType
                    // picks the Master map.
                    var textColor = if ("VISA".equals(cardEntity.busType)) {
                        if (homeInfo?.visaCardLabColor != null)
                            header = homeInfo?.visaCardLabColor?.get("VIRTUAL")?.toString() ?: ""
                        header
                    } else {
                        if (homeInfo?.masterCardLabColor != null)
                            header = homeInfo?.masterCardLabColor?.get("VIRTUAL")?.toString() ?: ""
                        header
                    }
                    // A card's own textColor wins. The colour is applied only when non-empty,
                    // because Color.parseColor throws IllegalArgumentException on text it cannot
                    // parse.
                    if (!TextUtils.isEmpty(cardList[i].textColor)) {
                        textColor = cardList[i].textColor
                    }
                    if (!TextUtils.isEmpty(textColor)) {
                        cardView.setCardInfoTextColor(Color.parseColor(textColor))
                    }
                    cardView.setCardNo(cardEntity.cardNumber)
                    cardView.setCvv(cardEntity.cvv)
                    cardView.setCardExpireDate(cardEntity.cardExpiry)
                    cardViews.add(cardView)
                }
            }
            pageAdapter = PrepaidCardPageAdapter(cardViews)
            cardViewPager?.adapter = pageAdapter
            // Records the selected page so that the logout targets the card on screen.
            cardViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

                }

                override fun onPageSelected(position: Int) {
                    currentPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
            // Posted so the selection runs after the pager is attached. On the first build
            // currentPosition is 0, so the first card shows without animation.
            cardViewPager?.post {
                cardViewPager?.setCurrentItem(currentPosition, false)
            }
        }
    }

    /**
     * Starts the password check with CANCEL_CARD, the request code that onActivityResult waits
     * for.
     */
    @Event(value = [R.id.tv_confirm_cancel])
    private fun confirmCancel(v: View) {
        NavigationHelper.getInstance().startPrepaidVerifyPswActivityByActivity(CANCEL_CARD)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CANCEL_CARD) {
                // Password returned under the "psw" extra; it is null if the result carries none.
                val pin = data?.getStringExtra("psw")
                // Guards the index, so nothing is sent when cardList is empty.
                if (currentPosition < cardList.size && cardList.size > 0) {
                    RequestUtils.cardLogout(cardList[currentPosition].cardNumber, pin, object : HttpCallBack<String>() {
                        override fun success(result: String?, msg: String?) {
                            // Tells EventBus subscribers that prepaid info changed. finish() comes
                            // before the success screen opens, so this screen does not stay in the
                            // back stack.
                            EventBus.getDefault()
                                    .post(AnyEventType("prepaid_refresh_info"))
                            finish()
                            NavigationHelper.getInstance().startPrepaidCancelSuccessActivity()
                        }

                        // On failure the screen stays open with the same card selected, so the
                        // user can confirm again.
                        override fun failure(code: String?, msg: String?) {
                            showToast(msg)
                        }

                    })
                }
            }
        }
    }
}
