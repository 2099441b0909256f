/*
 * Shows a centred dialog for editing the name and phone of one PhoneChargeCommonNumber, prefilled
 * from the object passed in. Confirm requires both fields to be filled, writes the trimmed text
 * back into that same object and hands it to OnSaveClickListener.onSave before dismissing. Close
 * only dismisses.
 */
package com.lorvivan.mall.dialog

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.lorvivan.mall.R
import com.lorvivan.mall.entity.PhoneChargeCommonNumber
import com.lorvivan.mall.utils.AppUtil

class PhoneChargeEditCommonNumberDialog @JvmOverloads constructor(
    context: Context,
    onSaveClickListener: OnSaveClickListener,
    initPiPayPayeeBean: PhoneChargeCommonNumber? = null
) : Dialog(context, R.style.dialog) {
    private var mRootView: View
    private val initPiPayPayeeBean: PhoneChargeCommonNumber?
    private val confirm: View
    private val close: View
    private var edSurname: EditText
    private var edPhone: EditText
    private var tvTitle: TextView

    /**
     * Receives the very instance given to the constructor, with its name and phone already
     * overwritten.
     */
    interface OnSaveClickListener {
        fun onSave(piPayAddPayeeBean: PhoneChargeCommonNumber)
    }

    init {
        mRootView = View.inflate(context, R.layout.dialog_phone_charge_common_edit, null)
        edSurname = mRootView.findViewById(R.id.ed_payee_surname)
        edPhone = mRootView.findViewById(R.id.ed_payee_number)
        confirm = mRootView.findViewById(R.id.btn_confirm)
        close = mRootView.findViewById(R.id.iv_close)
        tvTitle = mRootView.findViewById(R.id.tv_title)

        window!!.setGravity(Gravity.CENTER)
        setContentView(mRootView)
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        this.initPiPayPayeeBean = initPiPayPayeeBean

        // With no object passed in, both fields start empty.
        if (initPiPayPayeeBean != null) {
            edSurname.setText(initPiPayPayeeBean.name)
            edPhone.setText(initPiPayPayeeBean.phone)
        }
        confirm?.let { it.setOnClickListener(View.OnClickListener { dismiss() }) }
        close?.let { it.setOnClickListener(View.OnClickListener {  dismiss() }) }
        mRootView.findViewById<View>(R.id.btn_confirm).setOnClickListener {
            // The name is checked untrimmed but the phone trimmed. A name of only spaces therefore
            // passes and is saved as an empty string, while a phone of only spaces is rejected
            // with a toast and the dialog stays open.
            if (TextUtils.isEmpty(edSurname.text.toString()) || TextUtils.isEmpty(
                    edPhone.text.toString().trim()
                )
            ) {
                AppUtil.showToast(context.getString(R.string.pipay_add_common_payees_input_hint))
                return@setOnClickListener
            }
            // With no initial object, a valid confirm only dismisses, and onSave is never called.
            initPiPayPayeeBean?.let {
                it.name = edSurname.text.toString().trim()
                it.phone = edPhone.text.toString().trim()
                onSaveClickListener.onSave(it)
            }
            dismiss()
        }

    }


}
