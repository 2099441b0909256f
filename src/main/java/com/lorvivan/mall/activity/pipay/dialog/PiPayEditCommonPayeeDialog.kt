/*
 * A centred dialog that adds or edits a common payee's account, surname and first name. In create
 * mode the fields start empty and confirm builds a new PiPayPayeeBean. In edit mode the fields are
 * filled from initPiPayPayeeBean, which confirm then changes in place and hands to the same
 * OnSaveClickListener. Confirm saves only when all three trimmed fields are non-empty; otherwise
 * it shows a toast and the dialog stays open. Mode and bean are fixed when the dialog is built,
 * because all setup runs in init.
 */
package com.lorvivan.mall.activity.pipay.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.PiPayPayeeBean
import com.lorvivan.mall.utils.AppUtil

class PiPayEditCommonPayeeDialog @JvmOverloads constructor(
    context: Context,
    onSaveClickListener: OnSaveClickListener,
    private val isCreate: Boolean,
    private val initPiPayPayeeBean: PiPayPayeeBean? = null
) :
    Dialog(context, R.style.dialog) {
    private var mRootView: View
    private var edSurname: EditText
    private var edName: EditText
    private var edAccount: EditText
    private var tvTitle: TextView
    private val close: View
    private val confirm: View

    interface OnSaveClickListener {
        fun onSave(piPayAddPayeeBean: PiPayPayeeBean)
    }

    init {
        mRootView = View.inflate(context, R.layout.dialog_pi_pay_common_edit, null)
        confirm = mRootView.findViewById(R.id.btn_confirm)
        close = mRootView.findViewById(R.id.iv_close)
        edAccount = mRootView.findViewById(R.id.ed_common_payee)
        edSurname = mRootView.findViewById(R.id.ed_payee_surname)
        edName = mRootView.findViewById(R.id.ed_payee_name)
        tvTitle = mRootView.findViewById(R.id.tv_title)

        val win = window
        // The window is assumed non-null; the !! throws if the dialog has none.
        win!!.setGravity(Gravity.CENTER)
        setContentView(mRootView)
        // 宽度铺满，高度自适应
        val p = win.attributes
        p.width = ViewGroup.LayoutParams.MATCH_PARENT
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT

        if (isCreate) {
            tvTitle.setText(context.getString(R.string.pipay_add_common_payees_btn))
        } else {
            tvTitle.setText(context.getString(R.string.pipay_edit_common_payees_btn))
            if (initPiPayPayeeBean != null) {
                // The account is shown without any "86-" text, so "86-5550100" shows as "5550100"
                // and is saved back as "5550100" unless the user types the prefix again.
                edAccount.setText(initPiPayPayeeBean.account.toString().replace("86-", ""))
                edSurname.setText(initPiPayPayeeBean.lastName)
                edName.setText(initPiPayPayeeBean.firstName)
            }
        }
        // A View keeps one click listener, so this dismiss-only listener on btn_confirm is
        // replaced by the saving one set below. The close button still only dismisses, without
        // saving.
        confirm.setOnClickListener { v: View? -> dismiss() }
        close.setOnClickListener { v: View? -> dismiss() }
        mRootView.findViewById<View?>(R.id.btn_confirm).setOnClickListener { v: View? ->
            //1.验证参数 2.回调事件 3.dismiss
            if (TextUtils.isEmpty(edAccount.text.toString().trim { it <= ' ' }) || TextUtils.isEmpty(
                    edSurname.text.toString().trim { it <= ' ' }
                ) || TextUtils.isEmpty(edName.text.toString().trim { it <= ' ' })
            ) {
                // Trimming drops characters up to and including a space. A field holding only
                // spaces therefore counts as empty and triggers the toast.
                AppUtil.showToast(context.getString(R.string.pipay_add_common_payees_input_hint))
                return@setOnClickListener
            }
            // Create mode always makes a new bean, so repeated confirms from separate dialogs
            // never share one instance.
            if (isCreate) {
                val bean = PiPayPayeeBean()
                bean.account = edAccount.text.toString().trim { it <= ' ' }
                bean.lastName = edSurname.text.toString().trim { it <= ' ' }
                bean.firstName = edName.text.toString().trim { it <= ' ' }
                onSaveClickListener.onSave(bean)
            } else {
                // In edit mode with no initial bean, nothing is saved, yet the dialog still
                // closes.
                if (initPiPayPayeeBean != null) {
                    // The caller's own bean is changed before onSave runs, so any other reference
                    // the caller holds already sees the new values.
                    initPiPayPayeeBean.account = edAccount.text.toString().trim { it <= ' ' }
                    initPiPayPayeeBean.lastName = edSurname.text.toString().trim { it <= ' ' }
                    initPiPayPayeeBean.firstName = edName.text.toString().trim { it <= ' ' }
                    onSaveClickListener.onSave(initPiPayPayeeBean)
                }
            }
            dismiss()
        }
    }
}
