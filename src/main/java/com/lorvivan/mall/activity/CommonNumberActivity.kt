/*
 * Lists the user's saved phone-charge numbers and lets them be edited, deleted or picked. Each
 * successful load replaces the stored list and builds a fresh adapter through init. Both a delete
 * and a refresh event trigger a full reload rather than changing rows in place. A pick either
 * returns the number to the caller as a result or just closes the screen, depending on the request
 * code read in initData.
 */
package com.lorvivan.mall.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.mall.R
import com.lorvivan.mall.adapter.CommonNumberAdapter
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.bean.eventbus.AnyEventType
import com.lorvivan.mall.entity.PhoneChargeCommonNumber
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_common_number)
class CommonNumberActivity : BusinessBaseActivity() {

    var commonNumberAdapter: CommonNumberAdapter? = null

    @ViewInject(R.id.recycler_view)
    var recyclerView: RecyclerView? = null

    @Event(R.id.add_payees)
    private fun addPayeesClick(v: View) {
    }

    /**
     * Runs on the main thread, so the list reloads whenever this event string is posted; every
     * other event type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEvent(event: AnyEventType) {
        if (event.eventType == "event_refresh_charge_common_number") {
            requestData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.common_number_title))
        requestData()
    }

    /**
     * Replaced on each successful load. The click handlers read it by position, so it must match
     * the list the current adapter was built from, which holds because init rebuilds the adapter
     * every time.
     */
    var PhoneChargeCommonNumber: List<PhoneChargeCommonNumber>? = null
    var jumpRemittance = false
    override fun initData() {
        super.initData()
        val requestCode = intent.getIntExtra("request_code", 0)
        // Without a request code, a click only closes the list instead of returning the number
        if (requestCode == 0) {
            jumpRemittance = true
        }
    }

    override fun requestData() {
        RequestUtils.getCommonPhoneChargeNumber(object : HttpCallBack<List<PhoneChargeCommonNumber>>() {
            // A null result leaves the field null, and init then does nothing, so the previously
            // built adapter stays on screen unchanged.
            override fun success(result: List<PhoneChargeCommonNumber>?, msg: String?) {
                PhoneChargeCommonNumber = result
                init()
            }

            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }

        })
    }

    private fun init() {
        PhoneChargeCommonNumber?.let {
            commonNumberAdapter = CommonNumberAdapter(it, object : CommonNumberAdapter.OnItemClick {
                override fun onEditClick(position: Int) {
                    NavigationHelper.getInstance().startPhoneCharCommonEditActivity(it[position])
                }

                override fun onDeleteClick(position: Int) {
                    val number = PhoneChargeCommonNumber?.get(position)
                    // The number's id is sent for deletion; on success the whole list is fetched
                    // again instead of removing the row locally, and on failure the server message
                    // is shown.
                    RequestUtils.deleteCommonPhoneChargeNumber(number?.id, object : HttpCallBack<String?>() {
                        override fun success(result: String?, msg: String?) {
                            requestData()
                        }

                        override fun failure(code: String?, msg: String?) {
                            showToast(msg)
                        }

                    })
                }

                override fun onClick(position: Int) {
                    // With a request code, the chosen phone goes back under init_phone with
                    // RESULT_OK; without one, no result is set, and either way the screen closes.
                    if (!jumpRemittance) {
                        val intent = Intent()
                        intent.putExtra("init_phone", PhoneChargeCommonNumber?.get(position)?.phone)
                        setResult(Activity.RESULT_OK, intent)
                    }
                    finish()
                }

            })
            val layoutManager = LinearLayoutManager(mContext)
            recyclerView?.layoutManager = layoutManager
            recyclerView?.adapter = commonNumberAdapter

            commonNumberAdapter?.setEmptyView(R.layout.pipay_empty_view, recyclerView)
        }
    }
}
