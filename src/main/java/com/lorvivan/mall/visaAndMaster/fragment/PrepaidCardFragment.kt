/*
 * Shows the user's prepaid cards as a swipeable pager, with a grid of action buttons and an
 * optional image banner below it. On creation, getHome loads the home configuration and builds the
 * banner, then getCardList loads the cards; setCardResponData rebuilds the pager through
 * setPageData and the buttons through bindHome and setHomeLayout. currentPosition indexes both
 * mCardList and cardViews, and cardViews holds one extra trailing apply-card page whenever cards
 * exist. A button tap runs btnClickEvent, checkClick and realClickEvent, which either acts at once
 * or opens password verification with a request code that onActivityResult later continues.
 * EventBus events from elsewhere hide card details or trigger balance and info refreshes.
 */
package com.lorvivan.mall.visaAndMaster.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.ocnyang.pagetransformerhelp.cardtransformer.AlphaAndScalePageTransformer
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.bongloy.smilecard.config.PrepaidPasswordVerificationControl
import com.lorvivan.mall.base.BusinessBaseFragment
import com.lorvivan.mall.bean.eventbus.AnyEventType
import com.lorvivan.mall.bean.eventbus.PrepaidCardEventType
import com.lorvivan.mall.helper.GlideLoader
import com.lorvivan.mall.helper.HandMakeLoadingDialog
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.helper.ProgressDialogHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.AppManager
import com.lorvivan.mall.utils.DisplayUtil
import com.lorvivan.mall.utils.JumpUtil
import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.utils.ScreenUtil
import com.lorvivan.mall.utils.StringUtil
import com.lorvivan.mall.view.banner.Banner
import com.lorvivan.mall.visaAndMaster.activity.PrepaidHomeActivity
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidCardPageAdapter
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidHomeAdapter
import com.lorvivan.mall.visaAndMaster.entity.CardImgListEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardRequestInfoEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHomeShowEntity
import com.lorvivan.mall.visaAndMaster.util.HomeUtil
import com.lorvivan.mall.visaAndMaster.util.PrepaidCardUtil
import com.lorvivan.mall.visaAndMaster.view.PrepaidCardView
import com.lorvivan.mall.visaAndMaster.view.PrepaidEmptyCardView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

/**
 * 预付卡列表
 *
 */
@ContentView(R.layout.fragment_prepaid_card)
class PrepaidCardFragment : BusinessBaseFragment() {

    /**
     * Holds one page per card, plus a trailing apply-card page; when there are no cards it holds a
     * single empty-card page instead.
     */
    @ViewInject(R.id.vp_card)
    private var cardViewPager: ViewPager? = null

    /**
     * Lists the action buttons in rows of three, built by setHomeLayout from homeEntityList.
     */
    @ViewInject(R.id.rv_home)
    private var rvHome: RecyclerView? = null


    /**
     * Shows either the formatted balance of the selected card or the mask "****".
     */
    @ViewInject(R.id.tv_see_balance)
    private var tvSeeBalance:TextView? = null

    @ViewInject(R.id.iv_show_balance_top)
    private var ivEyeSee:ImageView? = null

    @ViewInject(R.id.frozen_parent_layout)
    private var frozenView:View? = null

    @ViewInject(R.id.tv_frozen_title)
    private var tvFrozenTitle:TextView? = null

    @ViewInject(R.id.mRefreshLayout)
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * Container for the banner; getHome shows it only when the catalogue list in homeInfo is
     * non-empty.
     */
    @ViewInject(R.id.banner_view)
    private var bannerView:View? = null

    @ViewInject(R.id.banner)
    private var mSlideshow: Banner? = null

    /**
     * Index of the selected pager page, also used to index mCardList. When the trailing apply-card
     * page is selected it equals mCardList.size, which is why most uses first check
     * currentPosition < mCardList.size.
     */
    private var currentPosition: Int = 0
    /**
     * Views backing the pager, in the same order as mCardList, with one extra last entry;
     * setPageData replaces the whole list on a rebuild.
     */
    private var cardViews: ArrayList<View> = ArrayList()
    /**
     * The button list in use. It is assigned one of the HOME lists from homeInfo by a cast, not a
     * copy, so the padding that setHomeLayout adds goes into that same list object.
     */
    private var homeEntityList: ArrayList<PrepaidHOMEEntity> = ArrayList()
    private var pageAdapter: PrepaidCardPageAdapter? = null
    private var homeAdapter: PrepaidHomeAdapter? = null
    /**
     * Home configuration from the last successful getHome; it supplies the button sets, the card
     * images, the label colours and the banner.
     */
    private var homeInfo: PrepaidBaseHomeEntity? = null
    /**
     * Card list from the last response. Each response replaces it, and setSeeBalanceStatus carries
     * the per-card balance visibility over from the old list by card number.
     */
    private var mCardList: ArrayList<PrepaidCardEntity> = ArrayList()

    /**
     * Stays true until the first onResume, so that resume does not repeat the load that
     * onViewCreated already started.
     */
    private var first = true
    private var refreshBalance: Boolean = false
    /**
     * Set by the "prepaid_refresh_info" event; the next onResume clears it and runs
     * refreshRequest.
     */
    private var refreshInfo:Boolean = false

    /**
     * Card image entries filled by requestCardImg and searched by id in getCardImg.
     */
    private var cardImgListEntityList:ArrayList<CardImgListEntity> = ArrayList()

    /**
     * Main-thread EventBus handler that branches on the event type string; a null event or an
     * unknown type matches no branch.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEvent(event: AnyEventType?) {
        when(event?.eventType){
            "hide_info"->{
                // Clears the flag on every card, not only the selected one, so later page switches
                // also show the mask.
                for (map in mCardList){
                    map.isShowBalance = false
                }
                tvSeeBalance?.text = "****"
                ivEyeSee?.setImageResource(R.drawable.icon_see)
                // The button titles are reset only while a real card page is selected, not the
                // apply-card page.
                if(currentPosition < mCardList.size){
                    homeAdapter?.run {
                        setCardNumberText(HomeUtil.getShowCardHomeEntity(homeEntityList)?.titleLng?.title)
                        setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.titleLng?.title)
                    }
                }
                // Hides the number and closes every card view, so no card keeps its details on
                // screen.
                for (view in cardViews){
                    if(view is PrepaidCardView){
                        view.hideCardNumber()
                        view.closePage()
                    }
                }
            }
            "prepaid_refresh_balance"->{
                refreshBalance = true
                // Refetches only when the selected card currently shows its balance. The callback
                // checks the flag again for whichever card is selected when the response arrives,
                // so a balance hidden in the meantime stays masked.
                if(currentPosition < mCardList.size && mCardList[currentPosition].isShowBalance){
                    RequestUtils.getPrepaidCardBalance(false,mCardList[currentPosition].cardNumber,object:HttpCallBack<PrepaidCardRequestInfoEntity>(){
                        override fun success(result: PrepaidCardRequestInfoEntity?, msg: String?) {
                            if(result!=null && mCardList[currentPosition].isShowBalance){
                                tvSeeBalance?.text = StringUtil.formatNumberWithMarkSplit(
                                    result.balance.toDouble(),
                                    ",",
                                    3,
                                    2)
                            }
                        }
                    })
                }
                // Posted on every refresh event, with a null list, whether or not a balance
                // request was made.
                EventBus.getDefault().post(PrepaidCardEventType("get_card_success", null))
            }
            "prepaid_refresh_info"->{
                // The refresh is only recorded here and runs on the next onResume.
                refreshInfo = true
            }
            "prepaid_show_cvv_titile"->{
                // Indexes cardViews directly, without the bounds check used in the other branches.
                if(cardViews[currentPosition] is PrepaidCardView){
                    homeAdapter?.setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.titleLng?.title)
                }
            }
        }
    }

    /**
     * Request codes given to the password verification screen; onActivityResult matches them to
     * finish the deferred action.
     */
    val TO_APPLYCARD = 7
    val TO_SHOW_CARD_NUM = 8
    val TO_MASTER_RECHARGE = 9
    val TO_SET_LIMIT = 10
    val TO_SHOW_CVV = 11
    val TO_FROZEN_CARD = 12
    val TO_UNFROZEN_CARD = 13
    val TO_TRANSACTION_LIST = 14
    val SEE_BALANCE = 15
    val LOGOUT_CARD = 16

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * getHome(true, true) first builds the pager for the current (initially empty) card list and
     * the button grid, then loads the cards.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getHome(true,true)
        initView()
    }
    /**
     * Pull-to-refresh only, with load-more off. The refresh indicator is finished at once, so it
     * does not wait for the requests that follow.
     */
    private fun initView(){
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            refreshLayout?.finishRefresh()
            refreshRequest()
        }
    }
    /**
     * Reloads the card images and the home data with needRefresh true, so the pager is rebuilt
     * from the new list.
     */
    private fun refreshRequest(){
        requestCardImg()
        getHome(false,true)
    }
    /**
     * When a hidden fragment is shown again, it reuses the refresh logic in onResume.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if(!hidden){
            onResume()
        }
    }
    /**
     * After the first resume, each resume reloads home and cards with needRefresh false, so an
     * existing pager adapter is only notified instead of rebuilt. The pending info refresh then
     * forces a full rebuild.
     */
    override fun onResume() {
        super.onResume()
        if(!first){
            getHome(false,false)
        }
        if(refreshInfo){
            refreshInfo = false
            refreshRequest()
        }
        // After 100 ms, asks the selected card view to reload its image. Index or cast errors are
        // swallowed, because the card list can change between posting and running.
        cardViewPager?.postDelayed({
            try {
                if (cardViews.size>0&&cardViews[currentPosition] is PrepaidCardView) {
                    val view = cardViews[currentPosition] as PrepaidCardView
                    view.reloadCardUrl()
                }
            }catch (e:Exception) {
            }
        }, 100L)
        // Refreshes the KYC status with an empty callback; bindHome reads that status when it
        // picks the button set.
        PrepaidCheckUtil.getInstance().getKYCStatusOnNew { }
        first = false
        refreshBalance = false
    }
    /**
     * isFirst builds the pager and buttons from the current list before the cards arrive, and lets
     * getCardList use the host activity's list. needRefresh decides whether the pager is rebuilt
     * and whether "get_card_success" is posted with the list.
     */
    private fun getHome(isFirst: Boolean, needRefresh: Boolean){
        RequestUtils.getPrepaidHome(object :HttpCallBack<PrepaidBaseHomeEntity>(){
            override fun success(result: PrepaidBaseHomeEntity?, msg: String?) {
                if(result!=null){
                    homeInfo = result
                    // The banner is shown only when the catalogue has entries, and it is
                    // configured only when an aspect ratio is also present.
                    if(homeInfo?.CARDCATELOG?.list!=null && homeInfo?.CARDCATELOG?.list?.size!!>0){
                        (homeInfo?.CARDCATELOG?.aspectRatio)?.run {
                            setBottomBanner(homeInfo?.CARDCATELOG?.list!!,this)
                        }
                        bannerView?.visibility = View.VISIBLE
                    }else{
                        bannerView?.visibility = View.GONE
                    }
                    if(isFirst){
                        // On the first call mCardList is usually still empty, so this builds just
                        // the empty-card page, and bindHome picks the INIT or NONE buttons.
                        setPageData(mCardList,true,true)
                        bindHome()
                    }
                    getCardList(isFirst,needRefresh)
                }
            }
            override fun failure(code: String?, msg: String?) {
                super.failure(code, msg)
            }
        })
    }

    /**
     * On the first load, a card list already held by the host PrepaidHomeActivity is used instead
     * of a request. Later loads, or a missing host list, always go to the network.
     */
    private fun getCardList(isFirst: Boolean, needRefresh: Boolean){
        if(isFirst && getHomeActivity()!=null && getHomeActivity()?.getCardList()!=null){
            setCardResponData(getHomeActivity()?.getCardList(),isFirst,needRefresh,false)
        }else{
            RequestUtils.getPrepaidMasterCardList(false,object :HttpCallBack<List<PrepaidCardEntity>>(){
                override fun success(result: List<PrepaidCardEntity>?, msg: String?) {
                    setCardResponData(result,isFirst,needRefresh,true)
                }
                override fun failure(code: String?, msg: String?) {
                    showToast(msg)
                }
            })
        }
    }

    /**
     * setSeeBalanceStatus must run before mCardList is replaced, because it reads the old list.
     * Nothing happens on a null result, so a failed or empty response keeps the old cards.
     */
    private fun setCardResponData(result: List<PrepaidCardEntity>?, isFirst: Boolean, needRefresh: Boolean, cache: Boolean){
        if(result!=null){
            if(needRefresh)
                EventBus.getDefault().post(PrepaidCardEventType("get_card_success",result))
            setSeeBalanceStatus(result)
            mCardList = result as ArrayList<PrepaidCardEntity>
            // While this screen's activity is on top, the pager is updated unless this is a first
            // load with no cards, whose empty page getHome already built. Otherwise the pager is
            // updated only when needRefresh is true. Example: isFirst true with 0 cards skips it;
            // isFirst false with 0 cards rebuilds to the empty-card page.
            if(AppManager.isTopActivity(activity?.javaClass)){
                if(mCardList.size>0 || !isFirst){
                    setPageData(result,isFirst,needRefresh)
                }
            }else{
                if(needRefresh){
                    setPageData(result,isFirst,needRefresh)
                }
            }
            // The position is captured, so the balance is cached for the card that was requested.
            // It is shown only if that card is still selected when the response arrives.
            if(mCardList.size>0 && currentPosition<mCardList.size && mCardList[currentPosition].isShowBalance){
                val position = currentPosition
                RequestUtils.getPrepaidCardBalance(false,mCardList[position].cardNumber,object:HttpCallBack<PrepaidCardRequestInfoEntity>(){
                    override fun success(result2: PrepaidCardRequestInfoEntity?, msg: String?) {
                        result2?.run {
                            setBalanceCache(mCardList[position].cardNumber,this.balance)
                            if(currentPosition == position){
                                // The value shown comes back out of the host activity's cache, so
                                // nothing is shown when no PrepaidHomeActivity is found.
                                var balance = findBalanceCache(mCardList[currentPosition].cardNumber)
                                if(!TextUtils.isEmpty(balance)){
                                    tvSeeBalance?.text = StringUtil.formatNumberWithMarkSplit(
                                        balance!!.toDouble(),
                                        ",",
                                        3,
                                        2)
                                }
                            }
                        }
                    }
                })
            }
            bindHome()
        }
    }

    /**
     * Copies each old card's balance visibility onto the new entry with the same card number. New
     * cards keep their own value, and on the first load (old list empty) nothing is copied.
     */
    private fun setSeeBalanceStatus(newList:List<PrepaidCardEntity>){
        if(mCardList.size>0){
            for (map in mCardList){
                for(map2 in newList){
                    if(map.cardNumber == map2.cardNumber){
                        map2.isShowBalance = map.isShowBalance
                    }
                }
            }
        }
    }

    /**
     * Picks the button set. With no cards: INIT when the KYC audit state is "INIT", otherwise
     * NONE. With cards: INIT still wins; otherwise a frozen ("Y") selected card gives FREEZE, then
     * MASTER or VISA by busType. Any other busType, or the apply-card page, keeps the previous
     * list.
     */
    private fun bindHome(){
        homeInfo?.run {
            val kycStatus = PrepaidCheckUtil.getInstance().kycStatus
            if(mCardList.size == 0){
                homeEntityList = if("INIT" == kycStatus.auditState) HOME.INIT as ArrayList<PrepaidHOMEEntity> else HOME.NONE as ArrayList<PrepaidHOMEEntity>
            }else{
                if("INIT" == kycStatus.auditState) {
                    homeEntityList = HOME.INIT as ArrayList<PrepaidHOMEEntity>
                } else if(currentPosition < mCardList.size){
                    if("Y" == mCardList[currentPosition].isFreeze){
                        homeEntityList = HOME.FREEZE as ArrayList<PrepaidHOMEEntity>
                    }else if("MASTER" == mCardList[currentPosition].busType){
                        homeEntityList = HOME.MASTER as ArrayList<PrepaidHOMEEntity>
                    }else if("VISA" == mCardList[currentPosition].busType){
                        homeEntityList = HOME.VISA as ArrayList<PrepaidHOMEEntity>
                    }
                }
            }
            setHomeLayout()

        }
    }
    /**
     * Turns the flat button list into rows of three for the adapter. Example: 7 entries gain 2
     * hidden ones, making 9, which become 3 rows. An empty list gives no rows.
     */
    private fun setHomeLayout(){
        homeEntityList?.run {
            // pad with hidden buttons so each row holds three
            while (this.size % 3 != 0) {
                val entity = PrepaidHOMEEntity()
                entity.isShow = false
                this.add(entity)
            }
            // A row is added only once it holds three entries, which the padding above guarantees
            // for the last row.
            var homeShowList = PrepaidHomeShowEntity()
            val showList = ArrayList<PrepaidHomeShowEntity>()
            for (member in this) {
                homeShowList.homeButtonEntityList.add(member)
                if (homeShowList.homeButtonEntityList.size == 3) {
                    showList.add(homeShowList)
                    homeShowList = PrepaidHomeShowEntity()
                }
            }

            // The adapter is created once and later given new rows. Its click callback asserts a
            // non-null entry and sends it to btnClickEvent.
            if(homeAdapter==null){
                homeAdapter = PrepaidHomeAdapter(showList, { it ->
                    btnClickEvent(it!!)
                })
                rvHome?.layoutManager = LinearLayoutManager(activity)
                rvHome?.adapter = homeAdapter
            }else{
                homeAdapter?.setNewData(showList)
                homeAdapter?.notifyDataSetChanged()
            }
            // Runs on a later main-thread turn, after the new rows are set. It sets the
            // card-number and CVV button titles from the selected card view's show state, using
            // the clicked title when shown and the normal title when hidden.
            rvHome?.post(Runnable {
                if(currentPosition < mCardList.size && cardViews[currentPosition] is PrepaidCardView){
                    val cardView = cardViews[currentPosition] as PrepaidCardView
                    homeAdapter?.run {
                        if (cardView.isShowCardNumber) {
                            setCardNumberText(HomeUtil.getShowCardHomeEntity(homeEntityList)?.getTitle_click()?.title)
                            HomeUtil.getShowCardHomeEntity(homeEntityList)?.getTitle_click()?.title
                        } else {
                            setCardNumberText(HomeUtil.getShowCardHomeEntity(homeEntityList)?.titleLng?.title)
                        }
                        if (cardView.isShowCvvCode) {
                            setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.getTitle_click()?.title)
                        } else {
                            setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.titleLng?.title)
                        }
                    }
                }

            })
        }
    }

    /**
     * Entries with an empty type do nothing. checkClick can stop the tap and show a tip instead.
     * noCheckStatus "1" goes straight to realClickEvent; otherwise the entry and this fragment are
     * passed to PrepaidCardFragmentBtnClickEvent1 through getUserInfoNotRequest.
     */
    private fun btnClickEvent(homeEntity: PrepaidHOMEEntity) {
        if (TextUtils.isEmpty(homeEntity.type))
            return
        if (!checkClick(homeEntity)) return

        if ("1" == homeEntity.noCheckStatus) {
            realClickEvent(homeEntity)
        } else {
            PrepaidCheckUtil.getInstance().getUserInfoNotRequest(
                PrepaidCardFragmentBtnClickEvent1(
                    homeEntity=homeEntity,
                    mFragment=this
                ))
        }

    }
    @Event(R.id.btn_unfrozen)
    private fun unFrozenCard(v:View){
        NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_UNFROZEN_CARD)
    }
    /**
     * Does nothing on the apply-card page. It asks for the password first when click verification
     * is on, and otherwise toggles the balance at once.
     */
    @Event(R.id.iv_show_balance_top)
    private fun onShowBalanceClick(v:View){
        if(currentPosition<mCardList.size && cardViews[currentPosition] is PrepaidCardView){
            if(PrepaidPasswordVerificationControl.getInstance().isClickVerification){
                NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,SEE_BALANCE)
            }else{
                seeBalance()
            }
        }
    }

    /**
     * Returns false after JumpUtil has handled the entry's enable type, HTML and tips, which
     * blocks the normal action.
     */
    private fun checkClick(homeEntity: PrepaidHOMEEntity): Boolean {
        if (JumpUtil.checkTip(homeEntity)) {
            JumpUtil.checkEnableType(homeEntity.enableType, homeEntity.enableHTML, homeEntity.enableTips, activity)
            return false
        }
        return true
    }
    /**
     * Only RESULT_OK is handled, so a cancelled verification drops the action. Each branch
     * continues the action that realClickEvent deferred, and most of them re-check that a card is
     * selected, because the list can change while the other screen is open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == TO_APPLYCARD){
                NavigationHelper.getInstance().startPrepaidApplyCardTypeActivity()
            }else if(requestCode == TO_SHOW_CARD_NUM){
                showCardNumber()
            }else if(requestCode == TO_MASTER_RECHARGE){
                if(currentPosition < mCardList.size)
                    NavigationHelper.getInstance().startRechargeForPrepaidCard(mCardList[currentPosition].cardNumber,if("MASTER" == mCardList[currentPosition].busType) "master_charge" else "visa_charge")
            }else if(requestCode == TO_SET_LIMIT){
                if(currentPosition < mCardList.size)
                    NavigationHelper.getInstance().startPrepaidSetCardLimit(mCardList[currentPosition].cardNumber,mCardList[currentPosition].busType)
            }else if(requestCode == TO_SHOW_CVV){
                showCVV(true)
            }else if(requestCode == TO_FROZEN_CARD){
                if(currentPosition < mCardList.size)
                    frozenCard()
            }else if(requestCode == TO_UNFROZEN_CARD){
                if(currentPosition < mCardList.size){
                    var cardNumber = mCardList[currentPosition].cardNumber
                    // setNotDismiss(true) is undone with setNotDismiss(false) before dismiss() in
                    // both callbacks.
                    ProgressDialogHelper.get().setNotDismiss(true)
                    RequestUtils.setCardUnFrozen(cardNumber,object :HttpCallBack<String>(){
                        override fun success(result: String?, msg: String?) {
                            if(currentPosition < mCardList.size)
                                mCardList[currentPosition].isFreeze = "N"
                            ProgressDialogHelper.get().setNotDismiss(false)
                            ProgressDialogHelper.get().dismiss()
                            // The cover is shown here, but setBottomLayoutByCardStatus(false)
                            // right after calls setFrozenCoverHide, so the cover ends up hidden.
                            if(cardViews[currentPosition] is PrepaidCardView){
                                (cardViews[currentPosition] as PrepaidCardView).setFrozenCoverShow()
                            }
                            setBottomLayoutByCardStatus(false)
                            bindHome()
                        }
                        override fun failure(code: String?, msg: String?) {
                            ProgressDialogHelper.get().setNotDismiss(false)
                            ProgressDialogHelper.get().dismiss()
                            showToast(msg)
                        }
                    })
                }
            }else if(requestCode == TO_TRANSACTION_LIST){
                if(currentPosition < mCardList.size && mCardList.size>0)
                    NavigationHelper.getInstance().startPrepaidCardTransactionListActivity(mCardList[currentPosition].cardNumber,"MASTER" == mCardList[currentPosition].busType)
            }else if(requestCode == SEE_BALANCE) {
                seeBalance()
            }else if(requestCode == LOGOUT_CARD) {
                // The verification screen returns the password in the "code" extra. After a
                // successful logout, home and cards are reloaded with needRefresh true.
                val password = data?.getStringExtra("code")
                if(currentPosition < mCardList.size && mCardList.size>0)
                    RequestUtils.cardLogout(mCardList[currentPosition].cardNumber, password, object : HttpCallBack<String>() {
                        override fun success(result: String?, msg: String?) {
                            getHome(false, true)
                        }

                        override fun failure(code: String?, msg: String?) {
                            showToast(msg)
                        }
                    })
            }
        }
    }

    /**
     * The balance cache lives in the host PrepaidHomeActivity, keyed by card number. This returns
     * null when that activity is not found.
     */
    private fun findBalanceCache(mCardNumber:String):String?{
        if(AppManager.getActivity(PrepaidHomeActivity::class.java)!=null && getHomeActivity()!=null){
            return getHomeActivity()?.getPrepaidCardTransactionCacheUtil()?.findBalance(mCardNumber)
        }
        return null
    }

    /**
     * Stores nothing when the host PrepaidHomeActivity is not found.
     */
    fun setBalanceCache(mCardNumber:String,balance:String){
        if(AppManager.getActivity(PrepaidHomeActivity::class.java)!=null && getHomeActivity()!=null){
            getHomeActivity()?.getPrepaidCardTransactionCacheUtil()?.setCacheBalance(mCardNumber,balance)
        }
    }

    /**
     * Toggles the selected card's balance visibility. Showing uses a cached balance when there is
     * one; otherwise it shows a loading dialog, requests the balance, displays it 300 ms later and
     * caches it. Hiding restores the mask and the eye icon.
     */
    private fun seeBalance(){
        if (currentPosition < mCardList.size && cardViews[currentPosition] is PrepaidCardView) {
            mCardList[currentPosition].isShowBalance = !mCardList[currentPosition].isShowBalance
            if (mCardList[currentPosition].isShowBalance) {
                var cardNumber = mCardList[currentPosition].cardNumber
                var balance = findBalanceCache(cardNumber)
                if(!TextUtils.isEmpty(balance)){
                    tvSeeBalance?.run {
                        this.text = StringUtil.formatNumberWithMarkSplit(
                            balance!!.toDouble(),
                            ",",
                            3,
                            2)
                    }
                }else{
                    HandMakeLoadingDialog.get(activity).show()
                    RequestUtils.getPrepaidCardBalance(
                        false,
                        mCardList[currentPosition].cardNumber,
                        object : HttpCallBack<PrepaidCardRequestInfoEntity>() {
                            override fun success(
                                result: PrepaidCardRequestInfoEntity?,
                                msg: String?
                            ) {
                                HandMakeLoadingDialog.get(activity).dismiss()
                                result?.run {
                                    if(!TextUtils.isEmpty(result.balance)){
                                        tvSeeBalance?.postDelayed({
                                            tvSeeBalance?.run {
                                                this.text = StringUtil.formatNumberWithMarkSplit(
                                                    result.balance.toDouble(),
                                                    ",",
                                                    3,
                                                    2)
                                            }
                                        },300)
                                        // The cache key is taken from currentPosition when the
                                        // response arrives, not when the request was made.
                                        setBalanceCache(mCardList[currentPosition].cardNumber,result.balance)
                                    }
                                }
                            }

                            override fun failure(
                                code: String?,
                                msg: String?
                            ) {
                                HandMakeLoadingDialog.get(activity).dismiss()
                                showToast(msg)
                            }
                        })
                }
            } else {
                tvSeeBalance?.text = "****"
                ivEyeSee?.setImageResource(R.drawable.icon_see)
            }
        }

    }

    /**
     * With an existing adapter and needRefresh false, the current pages are only notified.
     * Otherwise every page, the adapter and the page listener are rebuilt from cardList, and the
     * selection is restored from currentPosition.
     */
    private fun setPageData(cardList : List<PrepaidCardEntity>,isFirst: Boolean, needRefresh: Boolean){
        if(pageAdapter!=null && !needRefresh){
            pageAdapter?.notifyDataSetChanged()
        }else{
            // Keeps as many off-screen pages as there are cards. Example: 2 cards give 3 pages and
            // a limit of 2. ViewPager treats a value below 1 as 1.
            cardViewPager?.offscreenPageLimit = cardList.size
            cardViewPager?.pageMargin = 40
            cardViewPager?.setPageTransformer(true, AlphaAndScalePageTransformer())
            cardViews = ArrayList()
            cardViews.clear()
            if(cardList.isNotEmpty()) {
                for (i in cardList.indices) {
                    val cardEntity = cardList[i]
                    val isPhysical = PrepaidCardUtil.isPhysicalCard(cardEntity.cardType)

                    // Any busType other than "MASTER" uses the VISA images from homeInfo.
                    // PrepaidCardUtil then chooses the physical or virtual image from that
                    // default.
                    val frontBg = if("MASTER" == cardEntity.busType) homeInfo?.masterCardFrontImage else homeInfo?.visaCardFrontImage
                    var cardBgUrl = PrepaidCardUtil.getMasterCardBg(isPhysical, frontBg)

                    val backBg = if("MASTER" == cardEntity.busType) homeInfo?.masterCardBackImage else homeInfo?.visaCardBackImage
                    var cardBackBgUrl = PrepaidCardUtil.getMasterCardBgBack(isPhysical, backBg)

                    // A non-empty per-card frontUrl or backUrl overrides the default image.
                    if (!TextUtils.isEmpty(cardList[i].frontUrl)) {
                        cardBgUrl = cardList[i].frontUrl
                    }
                    if(!TextUtils.isEmpty(cardList[i].backUrl)){
                        cardBackBgUrl = cardList[i].backUrl
                    }
                    val master = PrepaidCardView(
                        activity,
                        isPhysical,
                        cardBgUrl,
                        cardBackBgUrl, "MASTER" == cardEntity.busType
                    )
                    // VISA CVV is dynamic only when homeInfo.visaCvvIsDynamic is "1"; a null
                    // homeInfo counts as not dynamic.
                    master.setVisaCvvIsDynamic(if("1"==homeInfo?.visaCvvIsDynamic) true else false)
                    master.setCardUrl(cardBgUrl)
                    // The default text colour is the "VIRTUAL" entry of the brand's label colour
                    // map, or empty when the map or entry is missing. A non-empty per-card
                    // textColor overrides it, and an empty result keeps the view's own colour.
                    var textColor = if("VISA" == cardEntity.busType) {
                        if(homeInfo?.visaCardLabColor != null) homeInfo?.visaCardLabColor?.get("VIRTUAL")?.toString() ?: "" else ""
                    } else {
                        if(homeInfo?.masterCardLabColor != null) homeInfo?.masterCardLabColor?.get("VIRTUAL")?.toString() ?: "" else ""
                    }
                    if(!TextUtils.isEmpty(cardList[i].textColor)){
                        textColor = cardList[i].textColor
                    }
                    if(!TextUtils.isEmpty(textColor)){
                        // `Color.parseColor` throws `IllegalArgumentException` on a string it
                        // cannot parse.
                        master.setCardInfoTextColor(Color.parseColor(textColor))
                    }
                    if(!TextUtils.isEmpty(cardList[i].copyUrl))
                        master.setCopyImg(cardList[i].copyUrl)

                    master.setCardNo(cardEntity.cardNumber)
                    master.setCvv(cardEntity.cvv)
                    master.setCardExpireDate(cardEntity.cardExpiry)
                    cardViews.add(master)
                }
                // When cards exist, a trailing apply-card page opens the card type screen
                // directly, without the button checks.
                val view = PrepaidEmptyCardView(activity, homeInfo?.applyCard)
                view.setOnClickListener(View.OnClickListener {
                    NavigationHelper.getInstance().startPrepaidApplyCardTypeActivity()
                })
                cardViews.add(view)

            } else {
                // With no cards, the single page uses emptyCard and runs the create entry through
                // btnClickEvent. If homeInfo is null there are no pages at all.
                homeInfo?.run{
                    val view = PrepaidEmptyCardView(activity, this.emptyCard)
                    view.setOnClickListener(View.OnClickListener {
                        HomeUtil.getCreateHomeEntity(homeEntityList)?.run {
                            btnClickEvent(this)
                        }
                    })
                    cardViews.add(view)
                }
            }
            pageAdapter = PrepaidCardPageAdapter(cardViews)
            cardViewPager?.adapter = pageAdapter
            cardViewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                // The balance text is set from currentPosition as it stands before the assignment
                // below; on the apply-card page, or when the balance is hidden or not cached, the
                // mask is shown.
                override fun onPageSelected(position: Int) {
                    if(currentPosition < mCardList.size ){
                        if(mCardList[currentPosition].isShowBalance){
                            var balance = findBalanceCache(mCardList[currentPosition].cardNumber)
                            if (!TextUtils.isEmpty(balance)) {
                                tvSeeBalance?.text = StringUtil.formatNumberWithMarkSplit(
                                    balance!!.toDouble(),
                                    ",",
                                    3,
                                    2)
                            }else{
                                tvSeeBalance?.text = "****"
                            }
                        }else{
                            tvSeeBalance?.text = "****"
                        }

                    }else{
                        tvSeeBalance?.text = "****"
                    }
                    currentPosition = position
                    // A card page rebinds the buttons and sets the frozen cover. The apply-card
                    // page switches to the NONE buttons.
                    if(currentPosition < mCardList.size){
                        if(cardViews[currentPosition] is PrepaidCardView){
                            bindHome()
                            // Passes true for any isFreeze other than "N", including null, so "Y"
                            // shows the cover.
                            setBottomLayoutByCardStatus("N" != mCardList[currentPosition].isFreeze)
                        }else{
                            homeInfo?.run {
                                homeEntityList = HOME.NONE as ArrayList<PrepaidHOMEEntity>
                                setHomeLayout()
                            }
                        }
                    }else{
                        homeInfo?.run {
                            homeEntityList = HOME.NONE as ArrayList<PrepaidHOMEEntity>
                            setHomeLayout()
                        }
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {

                }
            })
            // Applies the frozen cover for the restored selection right after a rebuild, without
            // waiting for a page change.
            if(currentPosition < cardList.size && cardList.size>0){
                setBottomLayoutByCardStatus("N" != cardList[currentPosition].isFreeze)
            }
            // Posted so the selection is restored after the new adapter is attached. ViewPager
            // clamps an index past the last page to the last page.
            cardViewPager?.post(Runnable {
                cardViewPager?.setCurrentItem(currentPosition, false)
            })
        }
    }

    /**
     * Asks the selected card view to show its number. If the CVV is currently shown, calls open()
     * and resets the CVV title. The number button title then follows isShowCardNumber.
     */
    private fun showCardNumber(){
        if(cardViews[currentPosition] is PrepaidCardView){
            val cardView = cardViews[currentPosition] as PrepaidCardView
            cardView.showCardNumber()
            homeAdapter?.run {
                if (cardView.isShowCvvCode) {
                    cardView.open()
                    setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.titleLng?.title)
                }
                if (cardView.isShowCardNumber) {
                    setCardNumberText(HomeUtil.getShowCardHomeEntity(homeEntityList)?.getTitle_click()?.title)
                    HomeUtil.getShowCardHomeEntity(homeEntityList)?.getTitle_click()?.title
                } else {
                    setCardNumberText(HomeUtil.getShowCardHomeEntity(homeEntityList)?.titleLng?.title)
                }
            }
        }
    }

    /**
     * When the CVV is already shown, calls open() and resets the title. Otherwise a MASTER card
     * with a stored cvv uses it directly; a MASTER card without one, and every VISA card, goes
     * through requestCvv. delay is passed on to the request.
     */
    private fun showCVV(delay:Boolean){
        if(cardViews[currentPosition] is PrepaidCardView){
            val cardView = cardViews[currentPosition] as PrepaidCardView
            if(currentPosition < mCardList.size){
                homeAdapter?.run {
                    if (cardView.isShowCvvCode) {
                        cardView.open()
                        setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.titleLng?.title)
                    } else {
                        if ("MASTER" == mCardList[currentPosition].busType) {
                            if(TextUtils.isEmpty(mCardList[currentPosition].cvv)){
                                requestCvv(delay,cardView,homeAdapter!!)
                            }else{
                                cardView.setCvv(mCardList[currentPosition].cvv)
                                cardView.open()
                                setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.getTitle_click()?.title)
                            }
                        } else {
                            requestCvv(delay,cardView,homeAdapter!!)
                        }
                    }

                }
            }
        }
    }
    /**
     * Reads the CVV cache kept by the host PrepaidHomeActivity; returns null without that
     * activity.
     */
    private fun findCvvCache(mCardNumber:String):String?{
        if(AppManager.getActivity(PrepaidHomeActivity::class.java)!=null && getHomeActivity()!=null){
            return getHomeActivity()?.getPrepaidCardTransactionCacheUtil()?.findCvv(mCardNumber)
        }
        return null
    }

    /**
     * Looks the activity up by class in AppManager and casts it; returns null when none is
     * registered.
     */
    fun getHomeActivity():PrepaidHomeActivity?{
        return if(AppManager.getActivity(PrepaidHomeActivity::class.java)!=null)
            AppManager.getActivity(PrepaidHomeActivity::class.java) as PrepaidHomeActivity
        else null
    }

    /**
     * Only MASTER cards consult the CVV cache. VISA cards always request, as "Dynamic" when
     * visaCvvIsDynamic is "1" and as "static" otherwise. On success the cvv and expireIn are
     * stored on the card entity and pushed to the view before it opens.
     */
    private fun requestCvv(
        delay: Boolean,
        cardView: PrepaidCardView,
        adapter: PrepaidHomeAdapter
    ){
        val findCvvCache = if("MASTER" == mCardList[currentPosition].busType) findCvvCache(mCardList[currentPosition].cardNumber) else null
        if(!TextUtils.isEmpty(findCvvCache) && "MASTER" == mCardList[currentPosition].busType){
            mCardList[currentPosition].cvv = findCvvCache
            cardView.setCvv(findCvvCache)
            cardView.open()
            adapter.setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.getTitle_click()?.title)
        }else{
            RequestUtils.getPrepaidCardCvv(delay, true,mCardList[currentPosition].cardNumber,if("MASTER" != mCardList[currentPosition].busType && "1" == homeInfo?.visaCvvIsDynamic) "Dynamic" else "static" ,object:HttpCallBack<PrepaidCardRequestInfoEntity>(){
                override fun success(result: PrepaidCardRequestInfoEntity?, msg: String?) {
                    mCardList[currentPosition].cvv = result?.cvv
                    cardView.setCvv(result?.cvv)
                    result?.run {
                        cardView.setRemainingTime(result.expireIn)
                        mCardList[currentPosition].remainingTime = result.expireIn
                    }
                    cardView.open()
                    adapter.setCardCvvText(HomeUtil.getShowCvvHomeEntity(homeEntityList)?.getTitle_click()?.title)
                }
                override fun failure(code: String?, msg: String?) {
                    showToast(msg)
                }
            })
        }
    }

    /**
     * Despite its name, true shows the frozen cover and false hides it; nothing happens on the
     * apply-card page.
     */
    private fun setBottomLayoutByCardStatus(frozen:Boolean){
        if(currentPosition < mCardList.size) {

            val view = if(cardViews[currentPosition] is PrepaidCardView) cardViews[currentPosition] as PrepaidCardView else null
            if(!frozen){
                view?.setFrozenCoverHide()
            }else{
                view?.setFrozenCoverShow()
            }
        }
    }

    /**
     * After a successful freeze the card is marked "Y", its balance is masked, its number is
     * hidden and its view closed; bindHome then switches to the FREEZE buttons. On failure nothing
     * changes except a toast.
     */
    private fun frozenCard(){
        mCardList[currentPosition].run{
            var cardNumber = mCardList[currentPosition].cardNumber
            ProgressDialogHelper.get().setNotDismiss(true)
            RequestUtils.setPrepaidMasterCardFrozen(cardNumber,object :HttpCallBack<String>(){
                override fun success(result: String?, msg: String?) {
                    if(currentPosition < mCardList.size)
                        mCardList[currentPosition].isFreeze = "Y"
                    ProgressDialogHelper.get().setNotDismiss(false)
                    ProgressDialogHelper.get().dismiss()
                    if(cardViews[currentPosition] is PrepaidCardView){
                        (cardViews[currentPosition] as PrepaidCardView).setFrozenCoverShow()
                    }
                    setBottomLayoutByCardStatus(true)
                    if(currentPosition < mCardList.size) {
                        mCardList[currentPosition].isShowBalance = false
                    }
                    tvSeeBalance?.text = "****"
                    ivEyeSee?.setImageResource(R.drawable.icon_see)

                    if(cardViews.size>currentPosition && cardViews[currentPosition] is PrepaidCardView){
                        var view = cardViews[currentPosition] as PrepaidCardView
                        view.hideCardNumber()
                        view.closePage()
                    }
                    bindHome()
                }

                override fun failure(code: String?, msg: String?) {
                    ProgressDialogHelper.get().setNotDismiss(false)
                    ProgressDialogHelper.get().dismiss()
                    showToast(msg)
                }
            })
        }
    }
    /**
     * Returns the last entry whose id matches, or null for an empty id or no match.
     */
    private fun getCardImg(id:String?): CardImgListEntity? {
        var cardImg: CardImgListEntity? = null
        if(!TextUtils.isEmpty(id)){
            for( member in cardImgListEntityList){
                if(id == member.id){
                    cardImg = member
                }
            }
        }
        return cardImg
    }
    /**
     * Replaces the image list on success; a failure or null result keeps the previous list.
     */
    private fun requestCardImg(){
        RequestUtils.getPrepaidApplyCardImgList(object : HttpCallBack<List<CardImgListEntity>>(){
            override fun success(result: List<CardImgListEntity>?, msg: String?) {
                result?.run {
                    cardImgListEntityList = this as ArrayList<CardImgListEntity>
                }
            }
        })
    }

    /**
     * Password verification is needed when the entry asks for it and click verification is on, or
     * always when mustNeedCheckAuthority is 1. Each type then either opens verification with its
     * request code, finished in onActivityResult, or acts directly. Unknown types do nothing.
     */
    internal fun realClickEvent(homeEntity: PrepaidHOMEEntity) {
        val needPhoneAuth = homeEntity.isNeedCheckAuthority==1 && (PrepaidPasswordVerificationControl.getInstance().isClickVerification)
        val notAllowClose = homeEntity.mustNeedCheckAuthority==1
        when (homeEntity.type) {
            "applyCard"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_APPLYCARD)
                }else{
                    NavigationHelper.getInstance().startPrepaidApplyCardTypeActivity()
                }
            }
            "unFreeze"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_UNFROZEN_CARD)
                }else{
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_UNFROZEN_CARD)
                }
            }
            "freeze"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_FROZEN_CARD)
                }else{
                    if (currentPosition < mCardList.size) {
                        frozenCard()
                    }
                }
            }
            "limit"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_SET_LIMIT)
                }else{
                    if(currentPosition < mCardList.size)
                        NavigationHelper.getInstance().startPrepaidSetCardLimit(mCardList[currentPosition].cardNumber,mCardList[currentPosition].busType)
                }

            }
            "topup"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_MASTER_RECHARGE)
                }else{
                    if(currentPosition < mCardList.size)
                        NavigationHelper.getInstance().startRechargeForPrepaidCard(mCardList[currentPosition].cardNumber,if("MASTER" == mCardList[currentPosition].busType) "master_charge" else "visa_charge")
                }
            }
            "tradingCheck"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_TRANSACTION_LIST)
                }else{
                    if(mCardList.size > 0 && currentPosition < mCardList.size)
                        NavigationHelper.getInstance().startPrepaidCardTransactionListActivity(mCardList[currentPosition].cardNumber,"MASTER" == mCardList[currentPosition].busType)
                }
            }
            "showCVV"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_SHOW_CVV)
                }else{
                    showCVV(false)
                }
            }
            "showCardNumber"->{
                if(needPhoneAuth || notAllowClose){
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this,TO_SHOW_CARD_NUM)
                }else{
                    showCardNumber()
                }
            }
        }
    }

    /**
     * Sets the banner height to width divided by aspectRatio. Example: if screenWidth2 is 1080 and
     * dip2px(20.0) returns 60, the width is 960, and a ratio of 2.0 gives 480. The first call,
     * while urls is still empty, sets a 3000 ms delay, the loader and starts the banner; later
     * calls only swap the images.
     */
    private fun setBottomBanner(homeEntities: List<PrepaidHOMEEntity>, aspectRatio: Double) {
        var notSet = urls.size==0
        val screenWidth = ScreenUtil.getInstance(activity).screenWidth2 - 2* DisplayUtil.dip2px(20.0)
        val lp: ViewGroup.LayoutParams? = mSlideshow?.layoutParams
        lp?.height = (screenWidth / aspectRatio).toInt()
        mSlideshow?.layoutParams = lp
        urls = setHomeBanner(homeEntities)
        if (notSet) {

            mSlideshow!!.setDelayTime(3000)
            mSlideshow!!.setImageLoader(GlideLoader(R.drawable.place_holder_banner))
            mSlideshow!!.setImages(urls)
            mSlideshow!!.start()
        } else {
            mSlideshow!!.setImages(urls)
        }
        // A single banner uses a plain view click. Several banners use the banner listener, which
        // maps the position to the same index in `CARDCATELOG`.
        if (urls.size == 1) {
            mSlideshow!!.setOnClickListener {
                homeInfo?.CARDCATELOG?.run {
                    this.list?.getOrNull(0)?.run {
                        btnClickEvent(this)
                    }
                }
            }
            mSlideshow!!.setOnBannerListener(null)
        } else {
            mSlideshow!!.setOnClickListener(null)
            mSlideshow!!.setOnBannerListener { position ->
                homeInfo?.CARDCATELOG?.run {
                    this.list?.getOrNull(position)?.run {
                        btnClickEvent(this)
                    }
                }
            }
        }
        // Passes a pixel value, since dip2px converts the 10 dp first.
        setBgRadius(mSlideshow!!, DisplayUtil.dip2px(10.0))
    }

    /**
     * A single list shared with the banner; setHomeBanner clears and refills this same object
     * instead of creating a new one.
     */
    var urls = ArrayList<String>()
    /**
     * An empty input leaves the previous urls unchanged.
     */
    private fun setHomeBanner(homeEntities: List<PrepaidHOMEEntity>): ArrayList<String> {
        if (homeEntities.size > 0) {
            urls.clear()
            for (i in homeEntities.indices) {
                urls.add(homeEntities[i].image)
            }
        }
        return urls
    }
    /**
     * Clips the view to a rounded rectangle that ends 10 dp above the bottom, so that strip is cut
     * off and the bottom corners are rounded above it. Example: a 500 px tall view with
     * dip2px(10.0) at 30 is clipped to 0..470. The dp parameter is used as pixels.
     */
    private fun setBgRadius(v: View, dp: Int) {
        v.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val rect = Rect(
                    0,
                    0,
                    view.width,
                    view.height - DisplayUtil.dip2px(10.0)
                )
                outline.setRoundRect(rect, dp.toFloat())
            }
        }
        v.clipToOutline = true
    }

    private fun setCVVDate() {}
}
