/*
 * Shows prepaid-card customer service contacts: phone numbers in two-column rows and online
 * channels in a list. requestData fetches the prepaid home info and reads the "hotline" and
 * "Other" arrays from its customerService JSON string. It then calls setData, which builds both
 * RecyclerView adapters from those lists. Any exception while parsing is only logged, and setData
 * is skipped.
 */
package com.lorvivan.mall.visaAndMaster.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.CustomerOnlineAdapter
import com.lorvivan.mall.activity.bongloy.smilecard.adapter.SmileCardCustomerMobileAdapter
import com.lorvivan.mall.activity.bongloy.smilecard.entity.CustomerEntity
import com.lorvivan.mall.activity.bongloy.smilecard.entity.MobileCustomerEntity
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.visaAndMaster.entity.PrepaidBaseHomeEntity

import org.json.JSONArray
import org.json.JSONObject
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

/**
 *  预付卡客服
 */
@ContentView(R.layout.activity_prepaid_customer_service)
class PrepaidCustomerServiceActivity : BusinessBaseActivity() {

    @ViewInject(R.id.rv_customer_phone)
    private var rvCustomerMobile: RecyclerView? = null

    @ViewInject(R.id.rv_customer_online)
    private var rvCustomerOnline: RecyclerView? = null

    @ViewInject(R.id.tv_customer_phone)
    private var tvCustomerPhone: TextView? = null

    /**
     * Filled from the "hotline" array; setData pairs these entries into rows.
     */
    private var customerPhoneList: List<CustomerEntity> = ArrayList()
    /**
     * Filled from the "Other" array only when that key exists; otherwise it stays empty.
     */
    private var customerOnline: List<CustomerEntity> = ArrayList()

    /**
     * Assigned only in setData, so reading these before the first successful parse throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobileAdapter: SmileCardCustomerMobileAdapter
    lateinit var onLineAdapter: CustomerOnlineAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.bongloy_mine_customer))
        requestData()
    }

    override fun requestData() {
        RequestUtils.getPrepaidHome(object : HttpCallBack<PrepaidBaseHomeEntity>() {
            override fun success(result: PrepaidBaseHomeEntity?, msg: String?) {
                if (result != null) {
                    try {
                        // customerService is parsed as a JSON object; a malformed value throws and
                        // is caught below, so nothing is bound.
                        val cs = JSONObject(result.customerService)
                        // A missing or non-array "hotline" makes this parse throw, which skips
                        // setData for both lists.
                        val hotline = JSONArray(cs.opt("hotline").toString())
                        customerPhoneList = GsonUtil.fromJsonToList(hotline.toString(), CustomerEntity::class.java)
                        // An empty hotline hides the phone header, but the empty list still
                        // reaches setData and gives an empty adapter.
                        if (hotline.length() == 0) {
                            tvCustomerPhone?.visibility = View.GONE
                        }
                        // The key is checked first, so a missing "Other" section leaves the online
                        // list empty instead of aborting the parse.
                        if (cs.has("Other")) {
                            customerOnline = GsonUtil.fromJsonToList(JSONArray(cs.optString("Other").toString()).toString(), CustomerEntity::class.java)
                        }
                        setData()
                    } catch (e: Exception) {
                        // After a failure, the lists and any adapters from an earlier response
                        // stay as they were, and the user sees no message.
                        Log.e(TAG, "success: ${e.message}")
                    }

                }
            }

            // Only the base class handling runs, and the lists keep their current values.
            override fun failure(code: String?, msg: String?) {
                super.failure(code, msg)
            }

        })
        RequestUtils.getNewCustomerInfo(object : HttpCallBack<String>() {
            override fun success(result: String?, msg: String?) {

            }
        })
    }

    private fun setData() {
        //客服电话
        var customerMobileList = customerPhoneList
        // Each MobileCustomerEntity holds up to two numbers, one per slot of a row.
        val customerMobileData: MutableList<MobileCustomerEntity> = ArrayList()
        var customerMobile = MobileCustomerEntity()
        for (i in customerMobileList.indices) {
            var cus = customerMobileList[i]
            // Numbers are paired two per row: an even index starts a new row, an odd index fills
            // the second slot and adds the row. For 3 entries, one row holds entries 0 and 1, and
            // entry 2, the last, gets a row of its own.
            when (i % 2) {
                0 -> {
                    customerMobile = MobileCustomerEntity()
                    customerMobile.customerEntity1 = cus
                    if (i == customerMobileList.size - 1) customerMobileData.add(customerMobile)
                }
                1 -> {
                    customerMobile.customerEntity2 = cus
                    customerMobileData.add(customerMobile)
                }
            }
        }
        // New adapters are created on every call, so they always reflect the latest parsed lists.
        mobileAdapter = SmileCardCustomerMobileAdapter(customerMobileData, mActivity)
        rvCustomerMobile?.layoutManager = LinearLayoutManager(mActivity)
        rvCustomerMobile?.adapter = mobileAdapter
        //线上客服
        var customerOnlineList = customerOnline
        // Binds the online channels, which is an empty list when no "Other" section was found.
        if (customerOnlineList != null) {
            onLineAdapter = CustomerOnlineAdapter(customerOnlineList, mActivity)
            rvCustomerOnline?.layoutManager = LinearLayoutManager(mActivity)
            rvCustomerOnline?.adapter = onLineAdapter
        }
    }

}
