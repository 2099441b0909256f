/*
 * Lists the user's saved payees for Pi Pay transfers and lets the user add, edit, delete or pick
 * one. Loading runs onCreate → requestData → init: each successful fetch replaces the stored list,
 * and init builds a fresh adapter over it. Every add, edit or delete is sent to the server and, on
 * success, calls requestData again, so the screen shows the server's list rather than a local
 * edit. Subclasses can change what picking a payee does by overriding onPayeeClick.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.adapter.PiPayCommonPayeesAdapter
import com.lorvivan.mall.activity.pipay.dialog.PiPayEditCommonPayeeDialog
import com.lorvivan.mall.activity.pipay.entity.PiPayPayeeBean
import com.lorvivan.mall.activity.pipay.entity.PiPayTransferAgainBean
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_pi_pay_common_payees)
open class PiPayCommonPayeesActivity : BusinessBaseActivity() {
    @ViewInject(R.id.recycler_view)
    var recyclerView: RecyclerView? = null
    /**
     * Holds the latest list from the server; it is null until the first successful fetch, and init
     * treats null as nothing to show.
     */
    private var piPayPayeeBean: List<PiPayPayeeBean>? = null
    var piPayCommonPayeesAdapter: PiPayCommonPayeesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.title = getString(R.string.pipay_common_remitters)
        requestData()
    }

    override fun requestData() {
        RequestUtils.getPiPayCommonPayee(object: HttpCallBack<List<PiPayPayeeBean>>() {
            override fun success(result: List<PiPayPayeeBean>, msg: String?) {
                piPayPayeeBean = result
                init()
            }

            // A failed reload keeps the previous list and adapter in place; only a toast is shown.
            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }
        })
    }

    @Event(value = [R.id.tv_add_payees])
    private fun addPayeesClick(v: View) {
        // The dialog is opened with true and no payee for a new entry, while the edit path below
        // passes false plus the existing payee.
        PiPayEditCommonPayeeDialog(mActivity, object : PiPayEditCommonPayeeDialog.OnSaveClickListener {
            override fun onSave(piPayAddPayeeBean: PiPayPayeeBean) {
                RequestUtils.createCommonPayee(piPayAddPayeeBean.account, piPayAddPayeeBean.firstName, piPayAddPayeeBean.lastName, object : HttpCallBack<String>() {
                    override fun success(result: String, msg: String?) {
                        requestData()
                    }

                    override fun failure(code: String?, msg: String?) {
                        showToast(msg)
                    }
                })
            }
        }, true).show()
    }

    /** A tapped payee: a transfer to it. */
    protected open fun onPayeeClick(entity: PiPayTransferAgainBean) {
        NavigationHelper.getInstance().startPiPayInternationalActivity(entity)
    }

    private fun init() {
        // A new adapter is built on every load instead of updating the old one, so the click
        // handlers below index into the list captured here, which matches the rows shown.
        piPayPayeeBean?.let {
            piPayCommonPayeesAdapter = PiPayCommonPayeesAdapter(it, object : PiPayCommonPayeesAdapter.OnItemClick {
                override fun onEditClick(position: Int) {
                    PiPayEditCommonPayeeDialog(mActivity, object : PiPayEditCommonPayeeDialog.OnSaveClickListener {
                        override fun onSave(piPayAddPayeeBean: PiPayPayeeBean) {
                            RequestUtils.updateCommonPayee(piPayAddPayeeBean.account, piPayAddPayeeBean.firstName, piPayAddPayeeBean.lastName, piPayAddPayeeBean.id, object : HttpCallBack<String>() {
                                override fun success(result: String, msg: String?) {
                                    requestData()
                                }

                                override fun failure(code: String?, msg: String?) {
                                    showToast(msg)
                                }
                            })
                        }
                    }, false, it[position]).show()
                }

                override fun onDeleteClick(position: Int) {
                    // Deletion is keyed by the payee's server id, not its row position; the row
                    // disappears only after the reload returns.
                    RequestUtils.deleteCommonPayee(it[position].id, object : HttpCallBack<String>() {
                        override fun success(result: String, msg: String?) {
                            requestData()
                        }

                        override fun failure(code: String?, msg: String?) {
                            showToast(msg)
                        }
                    })
                }

                override fun onClick(position: Int) {
                    // Only the account and names are copied, so the transfer screen gets no payee
                    // id.
                    val entity = PiPayTransferAgainBean().apply {
                        account = it[position].account
                        firstName = it[position].firstName
                        lastName = it[position].lastName
                    }
                    onPayeeClick(entity)
                }
            })
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.adapter = piPayCommonPayeesAdapter
            // The empty view is attached after the adapter is set, so a server list with no payees
            // shows the empty layout instead of a blank list.
            piPayCommonPayeesAdapter?.setEmptyView(R.layout.pipay_empty_view, recyclerView)
        }
    }
}
