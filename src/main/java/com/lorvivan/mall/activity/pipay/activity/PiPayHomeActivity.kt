/*
 * Builds the remittance home screen from the server's option list and routes each tapped option.
 * The RecyclerView gets its layout manager and adapter only after a successful load. A tap on
 * customer service or a web page opens that screen at once. A tap on transfer, records or payees
 * first waits for PiPayUtil.verifyPiPay, and then, in its onPass callback, opens the matching
 * screen.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.adapter.PiPayHomeOptionAdapter
import com.lorvivan.mall.activity.pipay.config.PiPayConstant
import com.lorvivan.mall.activity.pipay.entity.PiPayHomeBaseEntity
import com.lorvivan.mall.activity.pipay.entity.PiPayHomeEntity
import com.lorvivan.mall.activity.pipay.util.PiPayUtil
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.DeviceUtil

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

/**
 * Remittance home: the options the server lists (transfer, records, payees, customer service,
 * web page). Transfer, records and payees first pass PiPayUtil's check (phone bound, KYC approved).
 */
@ContentView(R.layout.activity_pi_pay_home)
class PiPayHomeActivity : BusinessBaseActivity() {

    @ViewInject(R.id.rv_home_option)
    var rvHomeOption: RecyclerView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.pipay_home_title))
        // Runs once, after the title is set, so the list loads as soon as the screen is created.
        requestData()
    }

    override fun requestData() {
        RequestUtils.getPiPayHome(object : HttpCallBack<PiPayHomeBaseEntity>() {
            override fun success(result: PiPayHomeBaseEntity?, msg: String?) {
                // A null result or a null HOME list returns silently, and the list stays without
                // an adapter and shows nothing.
                val options = result?.getHOME() ?: return
                rvHomeOption?.layoutManager = LinearLayoutManager(mContext)
                rvHomeOption?.adapter = PiPayHomeOptionAdapter(options, object : PiPayHomeOptionAdapter.OnItemClick {
                    override fun onItemClick(homeEntity: PiPayHomeEntity?) {
                        // Null entries from the adapter are ignored.
                        homeEntity?.let { onOptionClick(it) }
                    }
                })
            }

            override fun failure(code: String?, msg: String?) {
                // A failure only shows the server's message, and nothing retries the load.
                showToast(msg)
            }
        })
    }

    private fun onOptionClick(option: PiPayHomeEntity) {
        // Used as a statement with no else branch, so an option whose type matches none of these
        // cases does nothing when tapped.
        when (option.type) {
            PiPayConstant.jumpType.CUSTOMER -> NavigationHelper.getInstance().startCustomerActiity()
            PiPayConstant.jumpType.URL -> NavigationHelper.getInstance().startUrl(option.url)
            PiPayConstant.jumpType.TRANSFER, PiPayConstant.jumpType.RECORD, PiPayConstant.jumpType.CONTACTS ->
                PiPayUtil.verifyPiPay(DeviceUtil.getDeiceNo2(), object : PiPayUtil.OnVerifyListener {
                    override fun onPass() {
                        // The outer branch admits only TRANSFER, RECORD and CONTACTS, so the else
                        // branch here is reached by CONTACTS alone.
                        when (option.type) {
                            PiPayConstant.jumpType.TRANSFER -> NavigationHelper.getInstance().startPiPayInternationalActivity()
                            PiPayConstant.jumpType.RECORD -> NavigationHelper.getInstance().startPiPayRemittanceRecordsActivity()
                            else -> NavigationHelper.getInstance().startPiPayCommonPayeesActivity()
                        }
                    }
                })
        }
    }
}
