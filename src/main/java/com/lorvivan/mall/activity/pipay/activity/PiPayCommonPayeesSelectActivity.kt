package com.lorvivan.mall.activity.pipay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.adapter.PiPayCommonPayeesAdapter
import com.lorvivan.mall.activity.pipay.dialog.PiPayEditCommonPayeeDialog
import com.lorvivan.mall.activity.pipay.entity.PiPayPayeeBean
import com.lorvivan.mall.activity.pipay.entity.PiPayTransferAgainBean
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

/**
 * Picks a saved payee for the transfer form: the chosen payee's account and names go back as
 * "payee_info" (PiPayTransferAgainBean). Payees can be edited and deleted here as in
 * PiPayCommonPayeesActivity.
 */
@ContentView(R.layout.activity_pi_pay_common_payees_select)
class PiPayCommonPayeesSelectActivity : BusinessBaseActivity() {
    @ViewInject(R.id.recycler_view)
    var recyclerView: RecyclerView? = null
    private var piPayPayeeBean: List<PiPayPayeeBean>? = null
    var piPayCommonPayeesAdapter: PiPayCommonPayeesAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.title = getString(R.string.pipay_common_remitters)
        requestData()
    }

    override fun requestData() {
        RequestUtils.getPiPayCommonPayee(object : HttpCallBack<List<PiPayPayeeBean>>() {
            override fun success(result: List<PiPayPayeeBean>, msg: String?) {
                piPayPayeeBean = result
                init()
            }

            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }
        })
    }

    private fun init() {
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
                    val entity = PiPayTransferAgainBean().apply {
                        account = it[position].account
                        firstName = it[position].firstName
                        lastName = it[position].lastName
                    }
                    val data = Intent()
                    val bundle = Bundle()
                    bundle.putSerializable("payee_info", entity)
                    data.putExtras(bundle)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }
            })
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.adapter = piPayCommonPayeesAdapter
            piPayCommonPayeesAdapter?.setEmptyView(R.layout.pipay_empty_view, recyclerView)
        }
    }
}
