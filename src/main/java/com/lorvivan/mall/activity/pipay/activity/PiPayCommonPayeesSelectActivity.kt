package com.lorvivan.mall.activity.pipay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.PiPayTransferAgainBean

import org.xutils.view.annotation.ContentView

/**
 * Picks a saved payee for the transfer form: PiPayCommonPayeesActivity's list, where the chosen
 * payee's account and names go back as "payee_info" (PiPayTransferAgainBean).
 */
@ContentView(R.layout.activity_pi_pay_common_payees_select)
class PiPayCommonPayeesSelectActivity : PiPayCommonPayeesActivity() {

    override fun onPayeeClick(entity: PiPayTransferAgainBean) {
        val data = Intent()
        val bundle = Bundle()
        bundle.putSerializable("payee_info", entity)
        data.putExtras(bundle)
        // Set before finish(), because the result is taken when the activity finishes and a later
        // setResult would not reach the caller.
        setResult(Activity.RESULT_OK, data)
        finish()
    }
}
