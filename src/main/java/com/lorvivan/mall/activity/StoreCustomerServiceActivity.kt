/*
 * Fetches customer-service contacts and shows them in two lists: hotline numbers and other online
 * channels. requestData parses the raw JSON response into both lists. setData then groups the
 * hotline entries into rows of two for one adapter and hands the online entries to another. Both
 * adapters are created anew on each load.
 */
package com.lorvivan.mall.activity

import android.os.Bundle
import android.util.Log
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
import org.json.JSONArray
import org.json.JSONObject
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_store_customer_service)
class StoreCustomerServiceActivity : BusinessBaseActivity() {

    @ViewInject(R.id.rv_customer_phone)
    private var rvCustomerMobile: RecyclerView? = null
    @ViewInject(R.id.rv_customer_online)
    private var rvCustomerOnline: RecyclerView? = null
    lateinit var mobileAdapter: SmileCardCustomerMobileAdapter
    lateinit var onLineAdapter: CustomerOnlineAdapter
    private var customerPhoneList: List<CustomerEntity> = ArrayList()
    private var customerOnline: List<CustomerEntity> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.dialog_concat_customer))
        requestData()
    }

    override fun requestData() {
        RequestUtils.getNewCustomerInfo(object : HttpCallBack<String?>() {
            override fun success(result: String?, msg: String?) {
                // A missing hotline key turns into the text null, and a missing Other key into an
                // empty string. JSONArray rejects both, so either case is caught here and only
                // logged, and setData never runs.
                try {
                    val jsonObject = JSONObject(result)
                    val array = JSONArray(jsonObject.opt("hotline").toString())
                    customerPhoneList = GsonUtil.fromJsonToList(array.toString(), CustomerEntity::class.java)
                    val online = JSONArray(jsonObject.optString("Other").toString())
                    customerOnline = GsonUtil.fromJsonToList(online.toString(), CustomerEntity::class.java)
                    setData()
                } catch (e: Exception) {
                    Log.e(TAG, "success: " + e.message)
                }
            }
        })
    }

    /**
     * For example, with five hotline entries, indices 0, 2 and 4 each start a new row, and indices
     * 1 and 3 fill the second slot and add the row. The leftover row holding entry 4 is added
     * after the loop, giving three rows; an empty list gives no rows.
     */
    private fun setData() {
        val list = customerPhoneList
        val customerList: MutableList<MobileCustomerEntity> = ArrayList()
        var customerEntity = MobileCustomerEntity()
        val size = list.size
        // Hotline entries are shown two per row
        for (i in 0 until size) {
            val entity = list[i]
            if (i % 2 == 0) {
                customerEntity = MobileCustomerEntity()
                customerEntity.customerEntity1 = entity
            } else if (i % 2 == 1) {
                customerEntity!!.customerEntity2 = entity
                customerList.add(customerEntity!!)
            }
        }
        // An odd count leaves the last row with only its first slot filled, and that row has not
        // been added inside the loop, so it is added here.
        if (size % 2 == 1) {
            customerList.add(customerEntity)
        }
        mobileAdapter = SmileCardCustomerMobileAdapter(customerList, mActivity)
        rvCustomerMobile?.layoutManager = LinearLayoutManager(mActivity)
        rvCustomerMobile?.adapter = mobileAdapter
        if (customerOnline != null) {
            onLineAdapter = CustomerOnlineAdapter(customerOnline, mActivity)
            rvCustomerOnline?.layoutManager = LinearLayoutManager(mActivity)
            rvCustomerOnline?.adapter = onLineAdapter
        }
    }
}
