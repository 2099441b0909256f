/*
 * Shows the outcome of a Pi Pay submission. The status icon is picked from launch extras, and an
 * HTML notice is fetched from the server into a WebView. The confirm button only closes the
 * screen.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils

import org.json.JSONObject
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_pi_pay_auditing)
class PiPayAuditingActivity : BusinessBaseActivity() {
    @ViewInject(R.id.html_web)
    var webView: WebView? = null
    @ViewInject(R.id.iv_auditing_status)
    var ivStatus: ImageView? = null
    @ViewInject(R.id.tv_title)
    private var tvTitle: TextView? = null

    var isAuditing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.title = getString(R.string.pipay_auditing_title)
        tvTitle?.setText(intent.getStringExtra("title"))
        // Without the extra this defaults to false, so the screen shows the transfer-success icon
        // rather than the auditing one.
        isAuditing = intent.getBooleanExtra("is_auditing", false)
        if (isAuditing) {
            ivStatus?.setImageResource(R.drawable.icon_auditing)
        } else {
            ivStatus?.setImageResource(R.drawable.icon_transfer_success)
        }
        // The response is a JSON string whose "data" field holds the HTML; nothing is loaded when
        // the string or that field is empty.
        RequestUtils.getPiPayAuditingHtml(object: HttpCallBack<String>(){
            override fun success(result: String, msg: String?) {
                try {
                    if (!TextUtils.isEmpty(result)) {
                        val jsonObject = JSONObject(result)
                        if (!TextUtils.isEmpty(jsonObject.optString("data"))) {
                            webView?.settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
                            // With a null base URL the page loads as about:blank, so relative
                            // links and resources inside the HTML do not resolve.
                            webView?.loadDataWithBaseURL(null, jsonObject.optString("data"), "text/html", "utf-8", null)
                        }
                    }
                } catch (_: Exception) {
                }
            }
        })
    }

    @Event(value = [R.id.btn_confirm])
    private fun confirmClick(v: View) {
        finish()
    }
}
