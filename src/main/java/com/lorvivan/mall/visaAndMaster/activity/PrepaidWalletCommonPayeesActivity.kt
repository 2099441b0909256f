/*
 * Shows the prepaid wallet's saved payees, which it fetches from the server and renders through a
 * new adapter each time the fetch succeeds. The list is fetched again on creation, after a delete
 * and when a refresh_payee_info event arrives. The request_code extra decides what tapping a payee
 * does: with no code it opens the remittance screen, and otherwise it returns that payee's account
 * number to the caller.
 */
package com.lorvivan.mall.visaAndMaster.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.bean.eventbus.AnyEventType
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.visaAndMaster.adapter.PrepaidWalletCommonPayeesAdapter
import com.lorvivan.mall.visaAndMaster.entity.PrepaidPayeeBean
import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_prepaid_wallet_common_payees)
class PrepaidWalletCommonPayeesActivity: BusinessBaseActivity() {


    @ViewInject(R.id.recycler_view)
    var recyclerView: RecyclerView? = null
    var PrepaidWalletCommonPayeesAdapter:PrepaidWalletCommonPayeesAdapter?=null
    /**
     * Latest server list, replaced on each successful fetch; the click callbacks index it by
     * adapter position.
     */
    private var PrepaidPayeeBean:List<PrepaidPayeeBean>?=null
    /**
     * True when no request code was passed; it chooses between opening a remittance and returning
     * a result.
     */
    var jumpRemittance=false


    /**
     * Runs on the main thread, so init can safely touch the views; event types other than
     * refresh_payee_info are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEvent(event: AnyEventType) {
        val eventType = event.eventType
        when (eventType) {
            "refresh_payee_info" -> {
                requestData()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.prepaid_common_remitters))

        // Initial load; later reloads come only from the event or a completed delete.
        requestData()
    }

    override fun initData() {
        super.initData()
        // Without a request code, picking a payee opens the remittance screen instead of returning a result
        val extra = intent.getIntExtra("request_code", 0)
        if(extra==0){
            jumpRemittance=true
        }
    }
    /**
     * Asynchronous. Success stores the list and rebuilds the adapter, while failure shows the
     * server message and leaves the current list on screen.
     */
    override fun requestData() {
        RequestUtils.getWalletCommpayeeList(object :HttpCallBack<List<PrepaidPayeeBean>>(){
            override fun success(result: List<PrepaidPayeeBean>?, msg: String?) {
                PrepaidPayeeBean = result
                init()
            }

            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }

        })
    }
    /**
     * A null result does nothing, keeping whatever is already shown; otherwise the old adapter is
     * replaced rather than appended to.
     */
    private fun init(){
        PrepaidPayeeBean?.let {
            PrepaidWalletCommonPayeesAdapter= PrepaidWalletCommonPayeesAdapter(it,object:PrepaidWalletCommonPayeesAdapter.OnItemClick{
                override fun onEditClick(position: Int) {
                    NavigationHelper.getInstance().startPayeeEditActivity(PrepaidPayeeBean?.get(position));
                }

                override fun onDeleteClick(position: Int) {
                    // The row is not removed locally; once the server confirms the delete, the
                    // whole list is fetched again.
                    val templateBillId = PrepaidPayeeBean?.get(position)?.id
                    RequestUtils.deletePrepaidWalletTemplate(templateBillId,object :HttpCallBack<String>(){
                        override fun success(result: String?, msg: String?) {
                            requestData()
                        }

                        override fun failure(code: String?, msg: String?) {
                            showToast(msg)
                        }

                    })
                }

                override fun onClick(position: Int) {
                    if(jumpRemittance){
                        NavigationHelper.getInstance().startPrepaidWalletRemittanceActivity(PrepaidPayeeBean?.get(position)?.accountNumber);
                    }
                    else {
                        // For a caller that passed a request code, the account goes back under
                        // init_account with RESULT_OK.
                        val intent = Intent()
                        val init_account = PrepaidPayeeBean?.get(position)?.accountNumber
                        intent.putExtra("init_account", init_account)
                        setResult(Activity.RESULT_OK, intent);
                    }
                    // Both branches close this screen after a payee is chosen.
                    finish()
                }

            })
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.adapter = PrepaidWalletCommonPayeesAdapter
            // An empty payee list shows this layout instead of a blank list.
            PrepaidWalletCommonPayeesAdapter?.setEmptyView(R.layout.pipay_empty_view, recyclerView)

        }

    }

    @Event(value = [R.id.add_Payees_btn])
    private fun addPayeesClick(v:View){
    }

}
