/*
 * Shows the prepaid wallet home screen: a balance card that switches between the USD and KHR
 * wallets and between a masked and a visible balance, a three-column grid of action buttons, and a
 * banner carousel. RequestUtils.getPrepaidHome supplies the home data, which is kept in
 * homeBaseInfo; that data and the KYC audit state choose the button list for the grid.
 * PrepaidCheckUtil supplies wallet, user and KYC data, and the latest wallet is kept in
 * mWalletInfo. Grid and banner taps both pass through btnclickEvent to realClickEvent, which
 * either opens a screen directly or first opens PIN verification with a request code that
 * onActivityResult maps back to the same action. The isSee and isKHQRCurrency flags are read by
 * every balance display path, so each path redraws the currency sign, amount, margin and eye icon
 * from them.
 */
package com.lorvivan.mall.visaAndMaster.fragment

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.client.android.other.MNCustomViewBindCallback
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.bongloy.smilecard.config.PrepaidPasswordVerificationControl
import com.lorvivan.mall.activity.qrcode.BongloyCaptureActivity
import com.lorvivan.mall.base.BusinessBaseFragment
import com.lorvivan.mall.bean.eventbus.AnyEventType
import com.lorvivan.mall.helper.GlideLoader
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.helper.PreferencesHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.AppUtil
import com.lorvivan.mall.utils.DisplayUtil
import com.lorvivan.mall.utils.GlideUtils
import com.lorvivan.mall.utils.JumpUtil
import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.utils.ScreenUtil
import com.lorvivan.mall.utils.StringUtil
import com.lorvivan.mall.utils.URLJumpUtil
import com.lorvivan.mall.view.banner.Banner
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidHomeAdapter
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidCardKycCheckEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHomeShowEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidWalletInfo
import com.lorvivan.mall.visaAndMaster.util.PrepaidCacheUtil
import com.lorvivan.mall.visaAndMaster.util.WalletUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(value = R.layout.fragment_prepaid_wallet)
class PrepaidWalletFragment : BusinessBaseFragment() {
    private var isSeeAccount = false

    @ViewInject(value = R.id.iv_eye_see)
    var ivEyeSee: ImageView? = null

    @ViewInject(value = R.id.tv_usd_currency)
    var tvUsdCurrency: TextView? = null

    @ViewInject(value = R.id.tv_khr_currency)
    var tvKhrCurrency: TextView? = null

    @ViewInject(value = R.id.tv_account)
    var tvAccount: TextView? = null

    /**
     * Despite its name, this is the copy-account icon; taps on that id go to seeAccount, which
     * copies the account text rather than revealing anything.
     */
    @ViewInject(value = R.id.iv_copy_account)
    var ivSeeAccount: ImageView? = null

    @ViewInject(value = R.id.tv_balance)
    var tvBalance: TextView? = null

    @ViewInject(value = R.id.rv_home)
    private var rvHome: RecyclerView? = null
    /**
     * Flat list of grid buttons for the current KYC state. setHomeWithKyc replaces it, and
     * bindHome pads it in place, so its size is a multiple of 3 after each bindHome.
     */
    var homeEntityList = ArrayList<PrepaidHOMEEntity>()

    /**
     * Created on the first bindHome and reused afterwards, with only its data replaced.
     */
    private var homeAdapter: PrepaidHomeAdapter? = null

    /** Banner */
    @ViewInject(value = R.id.banner)
    private var mSlideshow: Banner? = null
    /**
     * Banner image URLs. The list stays empty until the first setBottomBanner that has entries,
     * and setBottomBanner uses that emptiness to configure and start the carousel only once.
     */
    var urls = ArrayList<String>()

    /**
     * Request codes passed to startPrepaidVerifyPswActivityByFragment; onActivityResult maps each
     * one back to its action, so the values must stay distinct.
     */
    val RECHARGE_CODE = 1
    val SCAN_PAY = 2
    val TRANSFER = 3
    val TO_QRCODE = 4
    val TO_TRANSACTION_LIST = 5
    val SEE_BALANCE = 6//查看余额
    val TO_KYC = 7
    val TO_CHARGE_PHONE = 8//充值电话卡
    /**
     * True only after seeBalance has shown the amount in clear; the eye-close branch and the
     * "hide_info" event set it back to false. It is also passed to the transaction list screen.
     */
    var isSee = false
    /**
     * Selected wallet tab; false means USD, which is the starting tab. It also selects the wallet
     * for the QR code screen and the account number shown.
     */
    var isKHQRCurrency = false
    /**
     * Last successful home response. Banner clicks read it to find the tapped entry, and the
     * scanner layout reads its scanThreeLogo.
     */
    private var homeBaseInfo: PrepaidBaseHomeEntity? = null
    private var refreshBalance: Boolean = false
    @ViewInject(value = R.id.mRefreshLayout)
    private var refreshLayout: SmartRefreshLayout? = null

    /**
     * Cleared at the end of onViewCreated; onResume calls getHome only once it is false.
     */
    private var isFirst = true
    /**
     * Set from getWalletInfoOnNew callbacks. The tab, QR, eye and copy handlers all do nothing
     * while this value or its wallet is null.
     */
    private var mWalletInfo: PrepaidWalletInfo? = null

    /** 更新余额相关 */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEvent(event: AnyEventType?) {
        if (event?.eventType == "prepaid_refresh_balance") {
            // The callback draws from the walletInfo it receives, not from mWalletInfo, so this
            // refresh leaves mWalletInfo unchanged.
            PrepaidCheckUtil.getInstance()
                .getWalletInfoOnNew(false, object : PrepaidCheckUtil.GetWalletInfo {
                    override fun onGetWalletInfo(walletInfo: PrepaidWalletInfo?) {
                        // The eye icon shows the opposite state as the tap target: icon_eye_close
                        // while the amount is visible, icon_see while it is masked.
                        if (isSee) {
                            // The riel sign is drawn at 28sp and the dollar sign at 18sp;
                            // setCurrencyLayout then picks the top margin that matches each size.
                            if (isKHQRCurrency) {
                                tvCurrency?.setTextSize(28f)
                                tvCurrency?.setText("៛ ")
                                tvBalance?.setText(
                                    StringUtil.formatNumberWithMarkSplit(
                                        java.lang.Double.valueOf(WalletUtil.getKHQRWalletType(walletInfo?.multi_wallets).balance),
                                        ",",
                                        3,
                                        2
                                    )
                                )
                            } else {
                                tvCurrency?.setTextSize(18f)
                                tvCurrency?.setText("$ ")
                                tvBalance?.setText(
                                    StringUtil.formatNumberWithMarkSplit(
                                        java.lang.Double.valueOf(WalletUtil.getUSDWalletType(walletInfo?.multi_wallets).balance),
                                        ",",
                                        3,
                                        2
                                    )
                                )
                            }
                            // Runs after the text size change so the margin always matches the
                            // current currency.
                            setCurrencyLayout()
                            ivEyeSee?.setImageResource(R.drawable.icon_eye_close)
                        } else {
                            if (isKHQRCurrency) {
                                tvCurrency?.setTextSize(28f)
                                tvCurrency?.setText("៛ ")
                                tvBalance?.setText("****")
                            } else {
                                tvCurrency?.setTextSize(18f)
                                tvCurrency?.setText("$ ")
                                tvBalance?.setText("****")
                            }
                            setCurrencyLayout()
                            ivEyeSee?.setImageResource(R.drawable.icon_see)

                        }
                    }

                })

            PrepaidCacheUtil.startCache()
        } else if (event?.eventType == "hide_info") {
            if (isKHQRCurrency) {
                tvCurrency?.setTextSize(28f)
                tvCurrency?.setText("៛ ")
                tvBalance?.setText("****")
            } else {
                tvCurrency?.setTextSize(18f)
                tvCurrency?.setText("$ ")
                tvBalance?.setText("****")
            }
            setCurrencyLayout()
            ivEyeSee?.setImageResource(R.drawable.icon_see)
            // Reset last so the next eye tap takes the "show balance" path.
            isSee = false
        }
    }

    /**
     * Starts the wallet fetch, fills the account row from data PrepaidCheckUtil already holds,
     * wires pull-to-refresh and the banner, then loads the home data.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the known user lacks an email or a phone ("N"), no wallet is fetched, and
        // mWalletInfo stays null, which disables the wallet taps. A null person still goes on to
        // the fetch.
        PrepaidCheckUtil.getInstance().getUserInfoNotRequest { person ->
            if (person != null && ("N" == person.getExistsEmail() || "N" == person.getExistsPhone())) {
                return@getUserInfoNotRequest
            }
            PrepaidCheckUtil.getInstance().getWalletInfoOnNew(false) {
                mWalletInfo = it
            }
        }

                // Reads the wallet PrepaidCheckUtil already holds, without waiting for the
                // network. Only the USD account is shown here, which matches the USD default of
                // isKHQRCurrency, and the balance starts masked.
                if (PrepaidCheckUtil.getInstance().getPrepaidWalletInfo()!=null&&PrepaidCheckUtil.getInstance().getPrepaidWalletInfo().multi_wallets != null){
                    PrepaidCacheUtil.startCache()
                    if (WalletUtil.getUSDWalletType(PrepaidCheckUtil.getInstance().getPrepaidWalletInfo().multi_wallets) != null) {
                        tvAccount?.setText(
                            StringUtil.getStringPlace(
                                WalletUtil.getUSDWalletType(PrepaidCheckUtil.getInstance().getPrepaidWalletInfo().multi_wallets)?.account_number
                            )
                        )
                        tvBalance?.setText("****")
                        ivEyeSee?.setImageResource(R.drawable.icon_see)
                    }
                }


        // Load-more is off. The refresh spinner is closed at once instead of waiting for the
        // requests. Only a non-null result replaces mWalletInfo. The posted event makes
        // onUserEvent redraw the balance.
        refreshLayout?.setEnableLoadMore(false)
        refreshLayout?.setOnRefreshListener {
            refreshLayout?.finishRefresh()
            PrepaidCheckUtil.getInstance().getWalletInfoOnNew(false) {
                if (it != null) {
                    mWalletInfo = it
                }
            }
            getHome()
            EventBus.getDefault().post(AnyEventType("prepaid_refresh_balance"))
        }
        // Banner listener used until data arrives; setBottomBanner later replaces or clears it,
        // depending on the number of images.
        mSlideshow?.setOnBannerListener { position ->
            if (homeBaseInfo != null && homeBaseInfo != null && homeBaseInfo?.getWALLETCATELOG() != null && homeBaseInfo?.getWALLETCATELOG()?.list != null) {
                val entity = homeBaseInfo?.getWALLETCATELOG()?.list?.get(position)
                if (entity != null) {
                    btnclickEvent(entity)
                }
            }
        }
        // getHome runs before the flag is cleared, so it is the first load of the home data.
        getHome()
        isFirst = false
    }

    /**
     * Works only once a wallet is loaded: it sets the tab flag, restyles both tabs, then redraws
     * the balance and account from the cached wallet.
     */
    @Event(value = intArrayOf(R.id.tv_usd_currency), type = View.OnClickListener::class)
    private fun usdCurrencyClick(v: View?) {
        if (mWalletInfo?.wallet != null) {
            isKHQRCurrency = false
            bindCurrencyUI()
            onCurrencyChange()
        }
    }

    /**
     * Same as the USD tab, but selects the KHR wallet.
     */
    @Event(value = intArrayOf(R.id.tv_khr_currency), type = View.OnClickListener::class)
    private fun khqrCurrencyClick(v: View?) {
        if (mWalletInfo?.wallet != null) {
            isKHQRCurrency = true
            bindCurrencyUI()
            onCurrencyChange()
        }
    }

    /**
     * The selected tab gets the themed rounded background with white text, and the other tab gets
     * no background and black text. Both branches set all four properties, so no style from the
     * previous tab is left over.
     */
    fun bindCurrencyUI() {
        if (isKHQRCurrency) {
            tvUsdCurrency?.setBackground(null)
            tvUsdCurrency?.setTextColor(resources.getColor(R.color.black))
            tvKhrCurrency?.setBackground(resources.getDrawable(R.drawable.background_theme_corner_12))
            tvKhrCurrency?.setTextColor(resources.getColor(R.color.white))
        } else {
            tvUsdCurrency?.setBackground(resources.getDrawable(R.drawable.background_theme_corner_12))
            tvUsdCurrency?.setTextColor(resources.getColor(R.color.white))
            tvKhrCurrency?.setBackground(null)
            tvKhrCurrency?.setTextColor(resources.getColor(R.color.black))
        }
    }

    @ViewInject(value = R.id.iv_qr_code)
    var ivQrCode: ImageView? = null

    @ViewInject(value = R.id.account_number_view)
    var accountNumberView: View? = null

    @ViewInject(value = R.id.tv_upgarde)
    var tvKycStatus: TextView? = null

    @Event(value = [R.id.tv_upgarde], type = View.OnClickListener::class)
    private fun onUpgradeClick(v: View?) {
        // The user info goes to an OnUpgradeClickInfo callback, which handles the rest of the
        // upgrade tap.
        PrepaidCheckUtil.getInstance().getUserInfo(OnUpgradeClickInfo())
    }

    @ViewInject(value = R.id.iv_copy)
    var ivCopy: ImageView? = null

    @ViewInject(value = R.id.tv_currency)
    var tvCurrency: TextView? = null

    @Event(
        value = [R.id.iv_copy], type = View.OnClickListener::class
    )
    /**
     * Copies the text that tvAccount shows, which is the value after StringUtil.getStringPlace,
     * not the raw account_number, then shows a toast.
     */
    private fun copyClick(v: View?) {
        //获取剪贴板管理器：
        val cm: ClipboardManager =
            activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // 创建普通字符型ClipData
        val mClipData = ClipData.newPlainText("Label", tvAccount?.text.toString())
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData)
        AppUtil.showToast(activity?.getString(R.string.order_ship_copy_to_pasteboard_successfully))
    }

    /**
     * Uses the user info PrepaidCheckUtil already holds. A user without a PIN ("N") is sent to set
     * one first; otherwise the QR screen opens for the selected currency.
     */
    @Event(value = [R.id.iv_qr_code], type = View.OnClickListener::class)
    private fun qrCodeClick(v: View?) {
        if (mWalletInfo?.wallet != null) {

            PrepaidCheckUtil.getInstance().getUserInfoNotRequest {
                if ("N" == it?.getExistsPasswd()) {
                    NavigationHelper.getInstance().startPrepaidSetPinActivity()
                } else {
                    NavigationHelper.getInstance().startPrepaidWalletQrCode(isKHQRCurrency)
                }
            }
        }
    }

    @Event(
        value = [R.id.iv_eye_see], type = View.OnClickListener::class
    )
    /**
     * There are three cases. A user with no PIN is sent to set one. A masked balance is shown
     * either after the password screen (SEE_BALANCE, continued in onActivityResult) or at once, as
     * isClickVerification decides. A visible balance is masked again with no check.
     */
    private fun eyeSee(v: View?) {
        if (mWalletInfo?.wallet != null) {
            PrepaidCheckUtil.getInstance().getUserInfoNotRequest {
                if ("N" == it?.getExistsPasswd()) {
                    NavigationHelper.getInstance().startPrepaidSetPinActivity()
                } else {
                    if (!isSee) {//看余额
                        if (PrepaidPasswordVerificationControl.getInstance().isClickVerification) {
                            NavigationHelper.getInstance()
                                .startPrepaidVerifyPswActivityByFragment(this, SEE_BALANCE)
                        } else {
                            seeBalance()
                        }
                    } else {
                        if (isKHQRCurrency) {
                            tvCurrency?.setTextSize(28f)
                            tvCurrency?.setText("៛ ")
                            tvBalance?.setText("****")
                        } else {
                            tvCurrency?.setTextSize(18f)
                            tvCurrency?.setText("$ ")
                            tvBalance?.setText("****")
                        }
                        setCurrencyLayout()
                        ivEyeSee?.setImageResource(R.drawable.icon_see)
                        isSee = false
                    }
                }
            }
        }
    }

    /**
     * Copies the account the same way as copyClick, but only once a wallet is loaded.
     */
    @Event(value = [R.id.iv_copy_account], type = View.OnClickListener::class)
    private fun seeAccount(v: View?) {
        if (mWalletInfo != null && mWalletInfo?.wallet != null) {
            //获取剪贴板管理器：
            val cm: ClipboardManager =
                activity?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // 创建普通字符型ClipData
            val mClipData = ClipData.newPlainText("Label", tvAccount?.text.toString())
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData)
            AppUtil.showToast(activity?.getString(R.string.order_ship_copy_to_pasteboard_successfully))
        }
    }

    /**
     * Showing a fragment with FragmentTransaction.show does not call onResume, so onResume is
     * called here when the fragment becomes visible, to reload the home, wallet and KYC data.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }

    /**
     * The wallet and KYC calls pass empty callbacks, so they change nothing in this fragment
     * directly.
     */
    override fun onResume() {
        super.onResume()

        if (!isFirst) {
            getHome()
        }
        PrepaidCheckUtil.getInstance().getWalletInfoOnCache({ })
        PrepaidCheckUtil.getInstance().getKYCStatusOnNew {}
    }

    /**
     * On success, the result is stored in PrepaidCheckUtil and homeBaseInfo. The banner is rebuilt
     * only when the catalog list and aspectRatio are both present. The grid is then built from the
     * cached KYC, and again from a fresh KYC request; the callback that runs last decides the
     * grid. A failure only goes to the base handling.
     */
    private fun getHome() {
        RequestUtils.getPrepaidHome(object : HttpCallBack<PrepaidBaseHomeEntity?>() {
            override fun success(result: PrepaidBaseHomeEntity?, msg: String?) {
                if (result != null) {
                    PrepaidCheckUtil.getInstance().setHomeInfo(result)
                    homeBaseInfo = result
                    if (homeBaseInfo != null) {
                        val list = homeBaseInfo?.getWALLETCATELOG()?.list
                        if (list != null) {
                            if (homeBaseInfo?.getWALLETCATELOG()?.aspectRatio != null) {
                                setBottomBanner(
                                    list, homeBaseInfo?.getWALLETCATELOG()?.aspectRatio!!
                                )
                            }
                        }
                    }

                    PrepaidCheckUtil.getInstance().getKYCOnCache {
                        // The cached KYC is used only when its token equals the saved "token"
                        // preference, so a cache from another login is ignored.
                        if (it != null && PreferencesHelper.find("token", "") == it.token) {
                            setHomeWithKyc(it, result)
                        }
                    }
                    PrepaidCheckUtil.getInstance().getKYCStatusOnNew { setHomeWithKyc(it, result) }
                }
            }

            override fun failure(code: String?, msg: String?) {
                super.failure(code, msg)
            }
        })

    }

    /**
     * auditState "INIT" chooses the INIT button list, and "WA" or "REJECT" chooses the NONE list.
     * Both bind at once and set isInit. Any other or null state leaves the grid unchanged here. In
     * every case, the user info, isInit, this fragment and result go on to SetHomeWithKycInfo.
     */
    private fun setHomeWithKyc(
        it: PrepaidCardKycCheckEntity?, result: PrepaidBaseHomeEntity?
    ) {
        var isInit = false
        if ("INIT" == it?.auditState) {
            homeEntityList = result?.getWALLET()?.getINIT() as ArrayList<PrepaidHOMEEntity>
            bindHome()
            isInit = true
        } else if ("WA" == it?.auditState || "REJECT" == it?.auditState) {
            homeEntityList = result?.getWALLET()?.getNONE() as ArrayList<PrepaidHOMEEntity>
            bindHome()
            isInit = true
        }
        PrepaidCheckUtil.getInstance().getUserInfo(SetHomeWithKycInfo(isInit, this, result))
    }

    /**
     * Pads the list with hidden entries up to a multiple of 3, then cuts it into rows of three.
     * For example, 7 buttons get 2 placeholders, making 9 entries and 3 rows; an empty list gives
     * 0 rows. Because of the padding, the loop never leaves a partial row behind.
     */
    fun bindHome() {
        if (homeEntityList != null) {
            while (homeEntityList.size % 3 != 0) {
                val entity = PrepaidHOMEEntity()
                entity.isShow = false
                homeEntityList.add(entity)
            }
            var homeShowEntity = PrepaidHomeShowEntity()
            val homeShowEntityList = ArrayList<PrepaidHomeShowEntity>()
            for (x in 0 until homeEntityList.size) {
                homeShowEntity.homeButtonEntityList.add(homeEntityList[x])
                if (homeShowEntity.homeButtonEntityList.size == 3) {
                    homeShowEntityList.add(homeShowEntity)
                    homeShowEntity = PrepaidHomeShowEntity()
                }
            }
            // Later calls swap in the new rows. The first call creates the adapter, whose item
            // taps go to btnclickEvent, and attaches it with a vertical LinearLayoutManager.
            if (homeAdapter != null) {
                homeAdapter?.setNewData(homeShowEntityList)
                homeAdapter?.notifyDataSetChanged()
            } else {
                homeAdapter = PrepaidHomeAdapter(homeShowEntityList, {
                    btnclickEvent(it!!)
                })
                rvHome?.layoutManager = LinearLayoutManager(activity)
                rvHome?.adapter = homeAdapter
                Log.d("接口", "bindHome: +setAdapter")
                homeAdapter?.setNotTopMargin(true)
            }
        }
    }

    /**
     * Taps with an empty type are ignored. checkClick may show a tip and stop the tap. An entry
     * with getNoCheckStatus "1" goes straight to realClickEvent. Any other entry passes through
     * BtnclickEventInfo with the held user info and this fragment.
     */
    private fun btnclickEvent(homeEntity: PrepaidHOMEEntity) {
        if (TextUtils.isEmpty(homeEntity.type)) return
        if (!checkClick(homeEntity)) return
        if ("1" == homeEntity.getNoCheckStatus()) {
            realClickEvent(homeEntity)
            return
        }
        PrepaidCheckUtil.getInstance().getUserInfoNotRequest(BtnclickEventInfo(homeEntity, this))
    }

    /**
     * Returns false, after passing the entry's enable type, HTML and tips to
     * JumpUtil.checkEnableType, whenever JumpUtil.checkTip flags the entry; otherwise it returns
     * true and the tap goes on.
     */
    private fun checkClick(homeEntity: PrepaidHOMEEntity): Boolean {
        if (JumpUtil.checkTip(homeEntity)) {
            JumpUtil.checkEnableType(
                homeEntity.getEnableType(),
                homeEntity.getEnableHTML(), homeEntity.getEnableTips(),
                activity
            )
            return false
        }
        return true
    }

    /**
     * 检查相机权限
     */
    private fun checkCameraPermission() {
        val mCustomViewBindCallback =
            MNCustomViewBindCallback { layout ->
                val ivScanLight = layout.findViewById<View>(R.id.iv_scan_light)
                val scanBottomView = layout.findViewById<View>(R.id.scan_bottom_view)
                // The logo is loaded only after a home response has arrived; before that, the
                // bottom view keeps its layout image.
                if (homeBaseInfo != null) {
                    GlideUtils.loadImage(
                        scanBottomView as ImageView,
                        -1,
                        homeBaseInfo?.scanThreeLogo
                    )
                }
                //取消
                layout.findViewById<View>(R.id.btn_close).setOnClickListener { BongloyCaptureActivity.closeScanPage() }
                //开关
                layout.findViewById<View>(R.id.iv_scan_light).setOnClickListener {
                    // The torch button flips the state that BongloyCaptureActivity reports, so one
                    // button both opens and closes the light.
                    if (BongloyCaptureActivity.isLightOn()) {
                        BongloyCaptureActivity.closeScanLight()
                    } else {
                        BongloyCaptureActivity.openScanLight()
                    }
                }
                //相册
                layout.findViewById<View>(R.id.iv_photo).setOnClickListener {
                    // READ_MEDIA_IMAGES exists from API 33 (TIRAMISU) on; older versions ask for
                    // the storage permissions instead. CAMERA is requested in both cases.
                    val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arrayOf(
                            Manifest.permission.READ_MEDIA_IMAGES,
                            Manifest.permission.CAMERA
                        )
                    } else {
                        arrayOf(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                        )
                    }
                    requestPermissions(permissions, PhotoPermissionListener(this))
                }
            }

        val permissions = arrayOf(Manifest.permission.CAMERA)
        requestPermissions(permissions, CameraPermissionListener(mCustomViewBindCallback, this))

    }


    /**
     * Continues an action that waited for the password screen. Only RESULT_OK proceeds; a
     * cancelled check does nothing. Each branch repeats the direct branch of realClickEvent for
     * the same code, so both places must change together.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            // 一定要判断后才能使用
            if (requestCode == RECHARGE_CODE) {
                NavigationHelper.getInstance().startPrepaidRecharge()
            } else if (requestCode == SCAN_PAY) {
                checkCameraPermission()
            } else if (requestCode == TRANSFER) {
                NavigationHelper.getInstance().startPrepaidWalletRemittanceActivity()
            } else
                if (requestCode == TO_QRCODE) {
                    NavigationHelper.getInstance().startPrepaidWalletQrCode(isKHQRCurrency)
                } else if (requestCode == TO_TRANSACTION_LIST) {
                    NavigationHelper.getInstance().startWalletTransactionListActivity(isSee)
                } else if (requestCode == SEE_BALANCE) {
                    seeBalance()
                } else if (requestCode == TO_KYC) {
                    NavigationHelper.getInstance().startPrepaidKycActivity()
                } else if (requestCode == TO_CHARGE_PHONE) {
                    NavigationHelper.getInstance().startChargePhoneKess()
                }


        }
    }

    /**
     * Reads the cached wallet info, not mWalletInfo, and formats the selected wallet's balance
     * with the same separator and digit arguments as the other balance views. It then switches the
     * eye icon and sets isSee to true, so the next eye tap masks the balance.
     */
    private fun seeBalance() {
        PrepaidCheckUtil.getInstance()
            .getWalletInfoOnCache(object : PrepaidCheckUtil.GetWalletInfo {
                override fun onGetWalletInfo(walletInfo: PrepaidWalletInfo?) {
                    if (isKHQRCurrency) {
                        tvCurrency?.setTextSize(28f)
                        tvCurrency?.setText("៛ ")
                        tvBalance?.setText(
                            StringUtil.formatNumberWithMarkSplit(
                                java.lang.Double.valueOf(WalletUtil.getKHQRWalletType(walletInfo?.multi_wallets).balance),
                                ",",
                                3,
                                2
                            )
                        )
                    } else {
                        tvCurrency?.setTextSize(18f)
                        tvCurrency?.setText("$ ")
                        tvBalance?.setText(
                            StringUtil.formatNumberWithMarkSplit(
                                java.lang.Double.valueOf(WalletUtil.getUSDWalletType(walletInfo?.multi_wallets).balance),
                                ",",
                                3,
                                2
                            )
                        )
                    }
                    setCurrencyLayout()
                    ivEyeSee?.setImageResource(R.drawable.icon_eye_close)
                    isSee = true
                }
            })
    }

    /**
     * Redraws from the cached wallet after a tab switch. The amount keeps its current visibility,
     * and the account number changes to the selected wallet's account. The eye icon is left as it
     * is because visibility has not changed.
     */
    private fun onCurrencyChange() {
        PrepaidCheckUtil.getInstance().getWalletInfoOnCache {
            if (isSee) {
                if (isKHQRCurrency) {
                    tvCurrency?.setTextSize(28f)
                    tvCurrency?.setText("៛ ")
                    tvBalance?.setText(
                        StringUtil.formatNumberWithMarkSplit(
                            java.lang.Double.valueOf(WalletUtil.getKHQRWalletType(it?.multi_wallets).balance),
                            ",",
                            3,
                            2
                        )
                    )
                } else {
                    tvCurrency?.setTextSize(18f)
                    tvCurrency?.setText("$ ")
                    tvBalance?.setText(
                        StringUtil.formatNumberWithMarkSplit(
                            java.lang.Double.valueOf(WalletUtil.getUSDWalletType(it?.multi_wallets).balance), ",", 3, 2
                        )
                    )
                }
                setCurrencyLayout()
            } else {
                if (isKHQRCurrency) {
                    tvCurrency?.setTextSize(28f)
                    tvCurrency?.setText("៛ ")
                    tvBalance?.setText("****")
                } else {
                    tvCurrency?.setTextSize(18f)
                    tvCurrency?.setText("$ *")
                    tvBalance?.setText("***")
                }
                setCurrencyLayout()
            }
            if (isKHQRCurrency) {
                tvAccount?.setText(
                    StringUtil.getStringPlace(
                        WalletUtil.getKHQRWalletType(it?.multi_wallets).account_number
                    )
                )
            } else {
                tvAccount?.setText(
                    StringUtil.getStringPlace(
                        WalletUtil.getUSDWalletType(it?.multi_wallets)?.account_number
                    )
                )
            }
        }
    }

    /**
     * The KHR sign (28sp) gets an 18dp top margin and the USD sign (18sp) gets 28dp, converted by
     * DisplayUtil.dip2px. The cast requires tvCurrency to sit inside a ConstraintLayout.
     */
    fun setCurrencyLayout() {
        val constraintLayoutParams = tvCurrency?.layoutParams as ConstraintLayout.LayoutParams
        if (isKHQRCurrency) {
            constraintLayoutParams.topMargin = DisplayUtil.dip2px(18.0)
        } else {
            constraintLayoutParams.topMargin = DisplayUtil.dip2px(28.0)
        }
        tvCurrency?.setLayoutParams(constraintLayoutParams)
    }

    /**
     * Verification is needed only when the entry has isNeedCheckAuthority == 1 and
     * PrepaidPasswordVerificationControl.isClickVerification is set. In that case the password
     * screen opens with the matching request code; otherwise the action runs now. "url" never asks
     * for the password, and unknown types do nothing.
     */
    fun realClickEvent(homeEntity: PrepaidHOMEEntity) {
        val isNeedCheckAuthority =
            if (homeEntity.isNeedCheckAuthority != null && homeEntity.isNeedCheckAuthority == 1) {
                PrepaidPasswordVerificationControl.getInstance().isClickVerification
            } else {
                false
            }
        // The type strings, including the spelling "sacnCodePay", must match the entry's type
        // values exactly, or the tap falls to the empty else branch.
        when (homeEntity.type) {
            "topup" -> {
                if (isNeedCheckAuthority) {
                    NavigationHelper.getInstance()
                        .startPrepaidVerifyPswActivityByFragment(this, RECHARGE_CODE)
                } else {
                    NavigationHelper.getInstance().startPrepaidRecharge()
                }
            }
            "url" -> {
                URLJumpUtil.toURL(homeEntity.url)
            }
            "sacnCodePay" -> {
                if (isNeedCheckAuthority) {
                    NavigationHelper.getInstance()
                        .startPrepaidVerifyPswActivityByFragment(this, SCAN_PAY)
                } else {
                    checkCameraPermission()
                }
            }
            "transfer" -> {
                if (isNeedCheckAuthority) {
                    NavigationHelper.getInstance()
                        .startPrepaidVerifyPswActivityByFragment(this, TRANSFER)
                } else {
                    NavigationHelper.getInstance().startPrepaidWalletRemittanceActivity()
                }
            }
            "qrCode" -> {
                if (isNeedCheckAuthority) {
                    NavigationHelper.getInstance()
                        .startPrepaidVerifyPswActivityByFragment(this, TO_QRCODE)
                } else {
                    NavigationHelper.getInstance().startPrepaidWalletQrCode(isKHQRCurrency)
                }
            }
            "tradingCheck" -> {
                if (isNeedCheckAuthority) {
                    NavigationHelper.getInstance()
                        .startPrepaidVerifyPswActivityByFragment(this, TO_TRANSACTION_LIST)
                } else {
                    NavigationHelper.getInstance().startWalletTransactionListActivity(isSee)
                }
            }
            "kyc" -> {
                if (isNeedCheckAuthority) {
                    NavigationHelper.getInstance()
                        .startPrepaidVerifyPswActivityByFragment(this, TO_KYC)
                } else {
                    NavigationHelper.getInstance().startPrepaidKycActivity()
                }
            }
            "TopUp_KESS" -> {
                if (isNeedCheckAuthority) {
                    NavigationHelper.getInstance()
                        .startPrepaidVerifyPswActivityByFragment(this, TO_CHARGE_PHONE)
                } else {
                    NavigationHelper.getInstance().startChargePhoneKess()
                }
            }
            else -> {}
        }

    }

    /**
     * The height is the screen width minus 20dp on each side, divided by aspectRatio. For example,
     * a banner width of 1000px with an aspectRatio of 2.5 gives a height of 400px. setData is read
     * before urls is replaced, so only the first load with images sets the delay, the loader and
     * starts the carousel.
     */
    private fun setBottomBanner(list: List<PrepaidHOMEEntity>, aspectRatio: Double) {
        val setData = urls.size == 0
        val bannerWidth = ScreenUtil.getInstance(activity).screenWidth2 - DisplayUtil.dip2px(20.0) * 2
        val slideshowLayoutParams = mSlideshow?.layoutParams
        slideshowLayoutParams?.height = (bannerWidth / aspectRatio).toInt()
        mSlideshow?.layoutParams = slideshowLayoutParams

        // setHomeBanner fills urls in place and returns the same list.
        urls = setHomeBanner(list)

        if (setData) {
            mSlideshow!!.setDelayTime(3000)
            mSlideshow!!.setImageLoader(GlideLoader(R.drawable.place_holder_banner))
            mSlideshow!!.setImages(urls)
            mSlideshow!!.start()
        } else {
            mSlideshow!!.setImages(urls)
        }

        // With one image, a plain click opens entry 0 and the per-position listener is cleared.
        // With more images, the position listener is used and the plain click is cleared, so a
        // single tap never runs both.
        if (urls.size == 1) {
            mSlideshow!!.setOnClickListener {
                if (homeBaseInfo != null && homeBaseInfo?.getWALLETCATELOG() != null&&homeBaseInfo?.getWALLETCATELOG()?.list!=null) {
                    val entity = homeBaseInfo?.getWALLETCATELOG()?.list?.getOrNull(0)
                    if (entity != null) {
                        btnclickEvent(entity)
                    }
                }
            }
            mSlideshow!!.setOnBannerListener(null)
        } else {
            mSlideshow!!.setOnClickListener(null)
            mSlideshow!!.setOnBannerListener { position ->
                if (homeBaseInfo != null && homeBaseInfo?.getWALLETCATELOG() != null&&homeBaseInfo?.getWALLETCATELOG()?.list?.getOrNull(position)!=null) {
                    val entity = homeBaseInfo?.getWALLETCATELOG()?.list?.getOrNull(position)
                    if (entity != null) {
                        btnclickEvent(entity)
                    }
                }
            }
        }
        // Rounds the banner's corners by 10dp.
        setBgRadius(mSlideshow!!, DisplayUtil.dip2px(10.0))
    }

    /**
     * 设置廣告
     *
     * @param bannerResult
     */
    private fun setHomeBanner(bannerResult: List<PrepaidHOMEEntity>): ArrayList<String> {
        // An empty input returns the existing urls unchanged, so the previous images stay in the
        // banner.
        if (bannerResult.size > 0) {
            urls.clear()
            for (i in bannerResult.indices) {
                urls.add(bannerResult[i].image)
            }
        }
        return urls
    }

    /**
     * The RadiusOutlineProvider gives the view its outline, and clipToOutline clips the view's
     * drawing to that shape.
     */
    private fun setBgRadius(imageView: View, radius: Int) {
        //0.设置外轮廓
        imageView.outlineProvider = RadiusOutlineProvider(radius)
        //1.开启剪切
        imageView.clipToOutline = true
    }

}
