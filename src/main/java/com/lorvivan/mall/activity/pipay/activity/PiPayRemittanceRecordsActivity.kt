/*
 * Shows a paged list of the user's PiPay remittance orders and lets the user open, pay, cancel,
 * delete or repeat each one. onCreate sets the title, wires pull-to-refresh and load-more in
 * initView, then calls requestData(true) to fetch the first page. requestData fetches one page of
 * limit entries through RequestUtils and appends it to orderList. setData hands that list to an
 * adapter that is created on the first response and only notified after that. Cancel and delete
 * first ask for confirmation in a dialog, and on success they reload the list from page 0.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.adapter.RemittanceRecordAdapter
import com.lorvivan.mall.activity.pipay.entity.PiPayOrderDetailEntity
import com.lorvivan.mall.activity.pipay.entity.PiPayTransferAgainBean
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.view.CommonDialogView
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_pi_pay_remittance_reords)
class PiPayRemittanceRecordsActivity : BusinessBaseActivity() {
    var recordAdapter: RemittanceRecordAdapter? = null
    /**
     * Kept as a string because it is sent as a request parameter; it is parsed with toInt() only
     * when checking whether a page came back full.
     */
    val limit = "20"
    /**
     * Zero-based page index sent with each request; load-more increments it before requesting and
     * refresh sets it back to 0.
     */
    var page = 0

    @ViewInject(R.id.recycler_view)
    var recyclerView: RecyclerView? = null

    @ViewInject(R.id.mRefreshLayout)
    private var mRefreshLayout: SmartRefreshLayout? = null

    /**
     * The adapter is built with this same list object, so it is only changed in place with clear
     * and addAll; assigning a new list here would leave the adapter showing the old one.
     */
    private var orderList: MutableList<PiPayOrderDetailEntity> = ArrayList()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        getTitleDelegate().setTitle(getString(R.string.pipay_remittance_records_title))
        initView()
        requestData(true)
    }

    override fun initView() {
        // The loading indicator is finished right after the request is sent, not when it returns;
        // the callbacks in requestData call finishLoadMore again once the response arrives.
        mRefreshLayout?.setOnLoadMoreListener() { refreshLayout ->
            page++
            requestData(false)
            refreshLayout.finishLoadMore()
        }
        mRefreshLayout?.setOnRefreshListener() { refreshLayout ->
            page = 0
            requestData(true)
            refreshLayout.finishRefresh()
        }
    }

    /**
     * With isRefresh the list is cleared before the request is sent, so it stays empty until the
     * response arrives. Page is set back to 0 here, as the refresh listener also does.
     */
    fun requestData(isRefresh: Boolean) {
        // Turning load-more back on here undoes an earlier end-of-list state, so paging works
        // again after a refresh.
        if (isRefresh) {
            page = 0
            orderList.clear()
            recordAdapter?.notifyDataSetChanged()
            mRefreshLayout?.setEnableLoadMore(true)
        }
        RequestUtils.queryPiPayOrderList(page.toString(), limit,
            object : HttpCallBack<List<PiPayOrderDetailEntity>?>() {
                override fun success(result: List<PiPayOrderDetailEntity>?, msg: String?) {
                    mRefreshLayout?.finishRefresh()
                    mRefreshLayout?.finishLoadMore()
                    // A page shorter than the limit means there is nothing more to load
                    if (result?.size ?: 0 < limit.toInt()){
                        mRefreshLayout?.setEnableLoadMore(false)
                    }else{
                        mRefreshLayout?.setEnableLoadMore(true)
                    }
                    // New rows are added after the rows already shown; on a refresh the list was
                    // cleared before the request, so it ends up holding only page 0.
                    result?.let { orderList.addAll(result) }
                    setData()
                }

                override fun failure(code: String?, msg: String?) {
                    showToast(msg)
                    mRefreshLayout?.finishRefresh()
                    mRefreshLayout?.finishLoadMore()
                }
            })
    }

    private fun setData() {
        // The adapter and its empty view are set up only on the first successful response, so the
        // empty layout cannot show before any data has loaded.
        if (recordAdapter == null) {
            recordAdapter = RemittanceRecordAdapter(orderList,
                object : RemittanceRecordAdapter.OnItemClick {
                    override fun onClick(position: Int) {
                        // The position is checked against the current list size before it is used
                        // as an index.
                        if (position < orderList?.size ?: 0){
                            // Orders with status "WP" open the payment screen; every other status
                            // opens the detail screen.
                            if (orderList!![position].status.equals("WP")){
                                NavigationHelper.getInstance().startPiPayPayActivity(orderList!![position].id)
                            }else{
                                NavigationHelper.getInstance()
                                    .startPiPayRemittanceDetailActivity(orderList?.get(position))
                            }
                        }
                    }

                    override fun payOrder(position: Int) {
                        NavigationHelper.getInstance().startPiPayPayActivity(orderList!![position].id)
                    }

                    override fun cancelClick(position: Int) {
                        CommonDialogView.showMsgStyle2(getString(R.string.pipay_confirm_cancel_order), object :CommonDialogView.DialogClickListener{
                            override fun doConfirm() {
                                // The order id is read from orderList when the user confirms, not
                                // when the dialog opens.
                                RequestUtils.cancelPiPayOrder(orderList!![position].id,object :HttpCallBack<String?>(){
                                    override fun success(result: String?, msg: String?) {
                                        // Instead of removing the row locally, the whole list is
                                        // fetched again from page 0.
                                        requestData(true)
                                    }

                                    override fun failure(code: String?, msg: String?) {
                                        showToast(msg)
                                    }
                                })
                            }

                            override fun doCancel() {

                            }

                        })
                    }

                    override fun remittanceAgain(position: Int) {
                        // Fills the international transfer form with this order's payee, purpose
                        // and amount so the user can send the same remittance again.
                        val bean = PiPayTransferAgainBean()
                        bean.account = orderList!![position]?.transfer?.account
                        bean.firstName = orderList!![position]?.transfer?.firstName
                        bean.lastName = orderList!![position]?.transfer?.lastName
                        bean.purposeKey = orderList!![position]?.transfer?.purposeKey
                        bean.subPurposeKey = orderList!![position]?.transfer?.subPurposeKey
                        bean.amount = orderList!![position].amount
                        NavigationHelper.getInstance().startPiPayInternationalActivity(bean)
                    }

                    override fun onDeleteClick(position: Int) {
                        CommonDialogView.showMsgStyle2(getString(R.string.pipay_confirm_delete_order), object :CommonDialogView.DialogClickListener{
                            override fun doConfirm() {
                                RequestUtils.deletePiPayOrder(orderList!![position].id,object :HttpCallBack<String?>(){
                                    override fun success(result: String?, msg: String?) {
                                        requestData(true)
                                    }

                                    override fun failure(code: String?, msg: String?) {
                                        showToast(msg)
                                    }
                                })
                            }

                            override fun doCancel() {

                            }

                        })
                    }
                })
            recyclerView?.layoutManager = LinearLayoutManager(mContext)
            recyclerView?.adapter = recordAdapter
            // The empty layout is attached through the adapter and shows whenever orderList has no
            // rows.
            recordAdapter?.setEmptyView(R.layout.pipay_empty_view,recyclerView)
        } else {
            recordAdapter?.notifyDataSetChanged()
        }
    }

}
