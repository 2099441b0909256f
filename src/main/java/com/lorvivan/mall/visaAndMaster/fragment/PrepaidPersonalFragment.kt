/*
 * Builds the prepaid card "mine" menu and decides what happens when an entry is tapped. Each time
 * the fragment resumes or is shown again it fetches the prepaid home data and rebuilds the list
 * adapter; the adapter's click callback first passes checkClick and then, unless the entry opts
 * out, a chain of user-info and KYC checks that may send the user to email or phone verification,
 * PIN setup or KYC screens. Only once those pass does realClickEvent open the target, either
 * directly or after a password verification screen started with a request code. onActivityResult
 * then repeats the same target navigation on success, using baseHomeEntity for the URL case.
 */
package com.lorvivan.mall.visaAndMaster.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseFragment
import com.lorvivan.mall.entity.UserCheckEntity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.AppManager
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.utils.JumpUtil
import com.lorvivan.mall.utils.PrepaidCheckUtil
import com.lorvivan.mall.view.CommonDialogView
import com.lorvivan.mall.view.timeselector.Utils.TextUtil
import com.lorvivan.mall.activity.bongloy.smilecard.config.PrepaidPasswordVerificationControl
import com.lorvivan.mall.visaAndMaster.activity.PrepaidHomeActivity
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidMineAdapter
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity
import com.lorvivan.mall.visaAndMaster.entity.PrepaidHOMEEntity

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.fragment_prepaid_personal)
class PrepaidPersonalFragment : BusinessBaseFragment() {
    @ViewInject(R.id.rv_person)
    var rvPerson: RecyclerView? = null

    /**
     * Filled with the user's email once, in onViewCreated; it is not refreshed on resume.
     */
    @ViewInject(R.id.tv_account)
    private val tvEmail: TextView? = null
    var mineAdapter: PrepaidMineAdapter? = null
    /**
     * Set to the tapped entry on every click before any checks run, so onActivityResult can still
     * read its url after the password verification screen returns.
     */
    var baseHomeEntity: PrepaidHOMEEntity? = null
    /**
     * Request codes for the password verification screen; onActivityResult matches on them, so
     * each must stay distinct.
     */
    val TO_SETTING_PSW: Int = 18
    val TO_PAYEE: Int = 19
    val TO_CUSTOMER: Int = 20
    val TO_URL: Int = 21
    val TO_LOGOUT_CARD: Int = 22

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback may run after the view is gone, which is why the view is reached through a
        // safe call.
        PrepaidCheckUtil.getInstance().getUserInfo { entity ->
            tvEmail?.text = entity?.email
        }
    }


    /**
     * Showing or hiding a fragment through a transaction does not resume it, so the home data is
     * re-fetched here by calling onResume when the fragment becomes visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            onResume()
        }
    }


    override fun onResume() {
        super.onResume()
        // Each resume replaces the adapter with a new one built from fresh server data.
        getMine()
    }

    /**
     * 个人信息
     */
    private fun getMine() {
        // Only a non-null successful result rebuilds the list; on failure the base callback's
        // handling is all that runs and the old adapter stays.
        RequestUtils.getPrepaidHome(object : HttpCallBack<PrepaidBaseHomeEntity?>() {
            override fun success(result: PrepaidBaseHomeEntity?, msg: String?) {
                if (result != null) {
                    mineAdapter = PrepaidMineAdapter(result.mine, { homoeIt ->
                        baseHomeEntity = homoeIt
                        // checkClick never returns null, so the assertion cannot throw; false
                        // means a restriction message was already shown and the tap is dropped.
                        if (!checkClick(homoeIt)!!) {
                            return@PrepaidMineAdapter
                        }
                        // Entries with noCheckStatus "1" skip every account and KYC check below.
                        if ("1" == homoeIt.noCheckStatus) {
                            //不需要检查,直接调页面
                            realClickEvent(homoeIt)
                        } else {
                            PrepaidCheckUtil.getInstance().getUserInfo(object : PrepaidCheckUtil.OnGetInfo {
                                override fun OnGetUserInfo(entity: UserCheckEntity?) {
                                    // Checks run in a fixed order: missing email, then missing
                                    // phone (same screen, flag true), then missing PIN, and only
                                    // an email flagged "Y" reaches the KYC step. If existsEmail is
                                    // neither "N" nor "Y" and no other flag is "N", nothing
                                    // happens.
                                    if ("N" == entity?.existsEmail) {
                                        NavigationHelper.getInstance()
                                            .startPrepaidVerifyEmailActivity(
                                                false)
                                    } else if ("N" == entity?.existsPhone) {
                                        NavigationHelper.getInstance()
                                            .startPrepaidVerifyEmailActivity(
                                                true)
                                    } else if ("N" == entity?.existsPasswd) {
                                        NavigationHelper.getInstance().startPrepaidSetPinActivity()
                                    } else if ("Y" == entity?.existsEmail) {
                                        //获取kyc状态
                                        PrepaidCheckUtil.getInstance().getKycStatus { prepaidCheckKYCEntity ->
                                            if ("INIT" == prepaidCheckKYCEntity.getAuditState()) {
                                                NavigationHelper.getInstance().startPrepaidKycActivity()
                                            } else if ("REJECT" == prepaidCheckKYCEntity.getAuditState()) {
                                                CommonDialogView.showPiPayAudittingFailForPrepaid(
                                                    prepaidCheckKYCEntity.reason,
                                                    object : CommonDialogView.DialogClickListener {
                                                        // Confirming the rejection dialog reopens KYC so the
                                                        // user can resubmit.
                                                        override fun doConfirm() {
                                                            NavigationHelper.getInstance()
                                                                .startPrepaidKycActivity()
                                                        }

                                                        override fun doCancel() {
                                                            // Cancelling the dialog calls the fragment's
                                                            // finish() instead of opening anything.
                                                            finish()
                                                        }
                                                    })
                                            } else if ("N" == entity?.existsPasswd) {
                                                //未设置交易密码
                                                NavigationHelper.getInstance().startPrepaidSetPinActivity()
                                            } else {
                                                //KYC和交易密码都已经设置了
                                                if ("1" == homoeIt.getNeedStatusIsApproved()) {
                                                    //需要认证通过
                                                    if ("APPROVED" == prepaidCheckKYCEntity.getAuditState()) {
                                                        // An entry with needStatusIsApproved "1" opens only
                                                        // when the audit state is APPROVED.
                                                        realClickEvent(homoeIt)
                                                    } else if ("WA" == prepaidCheckKYCEntity.getAuditState()) {
                                                        // A "WA" audit state gets a toast; any other state
                                                        // besides APPROVED does nothing.
                                                        showToast(getString(R.string.prepaid_toast))
                                                    }
                                                } else {
                                                    // Entries that don't need approval proceed for any
                                                    // audit state other than INIT or REJECT, which were
                                                    // handled above.
                                                    realClickEvent(homoeIt)
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                        }
                    }, activity)
                    if (rvPerson != null)
                        rvPerson?.layoutManager =  LinearLayoutManager(activity)
                    if (rvPerson != null)
                        rvPerson?.adapter = mineAdapter
                }
            }

            override fun failure(code: String?, msg: String?) {
                super.failure(code, msg)
            }
        })
    }

    /**
     * 验证通过后跳转
     */
    fun realClickEvent(homoeIt: PrepaidHOMEEntity) {
        // Verification is needed only when the entry has isNeedCheckAuthority == 1 and the
        // verification control also reports isClickVerification; for example an entry with value 0
        // or null always navigates directly.
        val needVerify: Boolean = if (homoeIt.isNeedCheckAuthority != null && homoeIt.isNeedCheckAuthority == 1) {
            PrepaidPasswordVerificationControl.getInstance().isClickVerification
        } else {
            false
        }

        // A type not listed below leads to no navigation.
        when (homoeIt.type) {
            "customerService" -> {
                //在线客服
                if (needVerify) {
                    // Started through this fragment so the result comes back to onActivityResult
                    // with TO_CUSTOMER.
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this, TO_CUSTOMER)
                } else {
                    NavigationHelper.getInstance().startPrepaidCustomerActivity()
                }
            }

            "CommonPayee" -> {
                //常用收款人
                if (needVerify) {
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this, TO_PAYEE)
                } else {
                    // onActivityResult opens the same screen with the same 0 argument after
                    // verification.
                    NavigationHelper.getInstance().startPrepaidCommonPayeeActivity(0)
                }
            }

            "url" -> {
                if (needVerify) {
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this, TO_URL)
                } else {
                    // An entry with an empty url is ignored rather than opening a blank page.
                    if (!TextUtil.isEmpty(homoeIt.url))
                        NavigationHelper.getInstance().startUrl(homoeIt.url)
                }
            }
            "changePin" -> {
                //修改密码
                if (needVerify) {
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this, TO_SETTING_PSW)
                } else {
                    // User info is fetched again so a user without a PIN is sent to set one
                    // instead of the modify screen.
                    PrepaidCheckUtil.getInstance().getUserInfo { entity ->
                        when {
                            "N" == entity.existsPasswd -> {
                                //未设置交易密码
                                NavigationHelper.getInstance().startPrepaidSetPinActivity()
                            }

                            else -> {
                                NavigationHelper.getInstance().startPrepaidModifyPrepaidPsw()
                            }
                        }
                    }
                }
            }
            "cancelCard" -> {
                if (needVerify) {
                    NavigationHelper.getInstance().startPrepaidVerifyPswActivityByFragment(this, TO_LOGOUT_CARD)
                } else {
                    // The cancel screen opens only when PrepaidHomeActivity is found and its
                    // cached card list is non-empty; the list is passed to it as JSON.
                    if (homeActivity?.getPrepaidCardTransactionCacheUtil()?.getCardlist() != null
                        && homeActivity?.getPrepaidCardTransactionCacheUtil()?.getCardlist()?.size!! > 0) {
                        NavigationHelper.getInstance()
                            .startPrepaidCancelActivity(GsonUtil.toJson(homeActivity?.getPrepaidCardTransactionCacheUtil()?.getCardlist()))
                    }
                }
            }
        }
    }


    /**
     * Returns false after JumpUtil.checkEnableType has shown the entry's enable tip or page when
     * JumpUtil.checkTip flags the entry; otherwise returns true. It never returns null.
     */
    fun checkClick(homeEntity: PrepaidHOMEEntity): Boolean? {
        var check = true
        if (JumpUtil.checkTip(homeEntity)) {
            JumpUtil.checkEnableType(homeEntity.getEnableType(), homeEntity.getEnableHTML(), homeEntity.getEnableTips(), activity)
            check = false
        }
        return check
    }

    /**
     * Looked up through AppManager on every access; null when no PrepaidHomeActivity is
     * registered, which silently disables card cancellation.
     */
    val homeActivity: PrepaidHomeActivity?
        get() = if (AppManager.getActivity(PrepaidHomeActivity::class.java) != null)
            AppManager.getActivity(PrepaidHomeActivity::class.java) as PrepaidHomeActivity
        else
            null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as a cancelled verification, leaves the user on
        // this screen.
        if (resultCode == Activity.RESULT_OK) {
            //密码验证成功后继续跳转
            if (requestCode == TO_SETTING_PSW) {
                // Same PIN choice as the changePin branch in realClickEvent, reached here only
                // after verification succeeded.
                PrepaidCheckUtil.getInstance().getUserInfo { entity ->
                    when {
                        "N" == entity.existsPasswd -> {
                            //未设置交易密码
                            NavigationHelper.getInstance().startPrepaidSetPinActivity()
                        }

                        else -> {
                            NavigationHelper.getInstance().startPrepaidModifyPrepaidPsw()
                        }
                    }
                }
            } else if (requestCode == TO_PAYEE) {
                //常用收款人
                NavigationHelper.getInstance().startPrepaidCommonPayeeActivity(0)
            } else if (requestCode == TO_CUSTOMER) {
                //在线客服
                NavigationHelper.getInstance().startPrepaidCustomerActivity()
            } else if (requestCode == TO_URL) {
                // Relies on the entry saved in baseHomeEntity at tap time, since the request code
                // carries no url.
                if (baseHomeEntity != null && !TextUtil.isEmpty(baseHomeEntity?.url)) {
                    NavigationHelper.getInstance().startUrl(
                        baseHomeEntity?.url)
                }
            } else if (requestCode == TO_LOGOUT_CARD) {
                //注销卡 传卡的列表
                if (homeActivity?.getPrepaidCardTransactionCacheUtil()?.getCardlist() != null
                    && homeActivity?.getPrepaidCardTransactionCacheUtil()?.getCardlist()?.size!! > 0) {
                    // Same non-empty card list condition as the cancelCard branch in
                    // realClickEvent.
                    NavigationHelper.getInstance()
                        .startPrepaidCancelActivity(GsonUtil.toJson(homeActivity?.getPrepaidCardTransactionCacheUtil()?.getCardlist()))
                }
            }
        }
    }
}
