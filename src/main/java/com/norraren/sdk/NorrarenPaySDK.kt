package com.norraren.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Entry of the pay-app flow: pay hands a pre-transaction created by the mall server to the
 * installed pay app (huionepay:// link) with the scheme the app returns to. The callback gets a
 * message only when the payment cannot be handed over.
 */
class NorrarenPaySDK private constructor(private val context: Context, private val appId: String) {

    fun pay(preTransactionId: String?, scheme: String?, callback: (String) -> Unit) {
        if (preTransactionId.isNullOrEmpty()) {
            callback("preTransactionId is empty")
            return
        }
        // A null scheme is sent as an empty parameter, so the link always carries all three keys.
        val uri = Uri.Builder().scheme("huionepay").authority("pay")
            .appendQueryParameter("app_id", appId)
            .appendQueryParameter("pre_transaction_id", preTransactionId)
            .appendQueryParameter("scheme", scheme ?: "")
            .build()
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. Without
        // it, startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // When no installed app handles the huionepay link, the failure goes to the callback
        // instead of throwing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            callback("The pay app is not installed")
        }
    }

    companion object {
        fun init(context: Context, appId: String): NorrarenPaySDK {
            return NorrarenPaySDK(context, appId)
        }
    }
}
