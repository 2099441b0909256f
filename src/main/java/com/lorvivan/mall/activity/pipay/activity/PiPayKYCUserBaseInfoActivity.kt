/*
 * Loads the KYC field list from the server and shows it through PiPayKYCAdapter. The adapter's
 * click callbacks open a country picker, a date dialog, a wheel list or the map for the tapped
 * field. Pickers that return through onActivityResult rely on currentKYCItem and currentTextView,
 * which the click saved before the picker started. The date and wheel dialogs write straight into
 * the item and its TextView. On Next, checkData runs before the items and any earlier KYC record
 * are passed on.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.adapter.PiPayKYCAdapter
import com.lorvivan.mall.activity.pipay.entity.KYCVerifyEntity
import com.lorvivan.mall.activity.pipay.entity.KycBaseItemEntity
import com.lorvivan.mall.activity.pipay.entity.PiPayKYCItem
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.dialog.DialogFactory
import com.lorvivan.mall.entity.CountryListBean
import com.lorvivan.mall.entity.MyLocation
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.listener.PermissionListener
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.utils.LanguageUtil
import com.lorvivan.mall.view.CommonDialogView

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

/**
 * Remittance KYC, step 1: the base-info form the server describes (as KYCBasicInformationActivity
 * does for the prepaid card). Next checks the required fields and goes on to the picture upload
 * with the form and, after a rejected review ("pipay_kyc_verify_info"), the earlier KYC record.
 */
@ContentView(R.layout.activity_pi_pay_kyc_user_base_info)
class PiPayKYCUserBaseInfoActivity : BusinessBaseActivity() {

    /**
     * Passed to the country picker and matched in onActivityResult.
     */
    private val NATIONALITY_CODE = 111
    /**
     * Only compared in onActivityResult: a map result with this request code is read as a place
     * for the current field.
     */
    private val LOCATION_CODE = 104

    @ViewInject(R.id.rv_kyc)
    var rvKYC: RecyclerView? = null

    var kycAdapter: PiPayKYCAdapter? = null
    /**
     * Set just before a country or map picker opens, and read when that picker returns. Only the
     * most recently opened field is remembered.
     */
    private var currentKYCItem: PiPayKYCItem? = null
    private var currentTextView: TextView? = null
    /**
     * Stays null unless the starting Intent carries "pipay_kyc_verify_info".
     */
    private var verifyInfo: KYCVerifyEntity.KycDTO? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        titleDelegate.setTitle(getString(R.string.pipay_base_info_kyc_title))
        // The cast is to a nullable type, so a missing extra leaves verifyInfo null instead of
        // throwing.
        verifyInfo = intent.extras?.getSerializable("pipay_kyc_verify_info") as KYCVerifyEntity.KycDTO?
        requestData()
    }

    override fun requestData() {
        RequestUtils.getPiPayBaseInfoKYCItemList(object : HttpCallBack<KycBaseItemEntity>() {
            override fun success(result: KycBaseItemEntity?, msg: String?) {
                bindData(result?.list)
            }

            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }
        })
    }

    private fun bindData(list: List<PiPayKYCItem>?) {
        // A null list leaves the form empty with no message.
        if (list == null) {
            return
        }
        val click = object : PiPayKYCAdapter.onSelectClick {
            override fun onNationalityCodeClick(textView: TextView, item: PiPayKYCItem) {
                currentTextView = textView
                currentKYCItem = item
                NavigationHelper.getInstance().startCountryCodeSelectActivity(NATIONALITY_CODE)
            }

            override fun onDateClick(textView: TextView, item: PiPayKYCItem) {
                // The field's current text is passed as the dialog's starting date.
                CommonDialogView.showBongloySelectDate2(mActivity, textView.text.toString()) { time ->
                    textView.text = time
                    // Stored without slashes, as the prepaid KYC form does.
                    item.itemValue = time.replace("/", "")
                }
            }

            override fun onListChooseClick(textView: TextView, item: PiPayKYCItem) {
                val dialogFactory = DialogFactory()
                val titles = ArrayList<String?>()
                // The titles are built in chooseList order, so the wheel index the dialog returns
                // points back to the same chooseList entry.
                for (dto in item.chooseList) {
                    titles.add(dto.title)
                }
                // The wheel opens at the entry whose title matches the field's current text.
                dialogFactory.getWheelDialog2(
                    mActivity,
                    titles,
                    getListChoosePosition(textView.text.toString(), item.chooseList),
                    14,
                    { dialogFactory.dismissDialog() }, { dialogFactory.dismissDialog() }
                ) { index ->
                    dialogFactory.dismissDialog()
                    // The TextView shows the title, while itemValue stores the entry's value,
                    // which may differ from what is displayed.
                    textView.text = item.chooseList[index].title
                    item.itemValue = item.chooseList[index].value
                }
            }

            override fun onLocationClick(textView: TextView, item: PiPayKYCItem) {
                currentKYCItem = item
                currentTextView = textView
                // Permission is asked on every tap; the map opens only when it is granted, and a
                // denial shows a long toast.
                requestPermissions(
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    object : PermissionListener {
                        override fun onGranted() {
                            NavigationHelper.getInstance().startMapActivity()
                        }

                        override fun onDenied(deniedPermissions: MutableList<String>) {
                            showLongToast(R.string.map_location_permission)
                        }
                    })
            }

            override fun onLocationClickRegionDialog(textView: TextView, item: PiPayKYCItem) {
                // A region-dialog tap is handled exactly like a location tap.
                onLocationClick(textView, item)
            }
        }
        kycAdapter = PiPayKYCAdapter(list, click)
        rvKYC?.layoutManager = LinearLayoutManager(mActivity)
        rvKYC?.adapter = kycAdapter
    }

    /**
     * Returns the index of the first title equal to name. For example, text "B" with titles A, B,
     * C gives 1. Empty text or no match gives 0, so the wheel starts at the first entry.
     */
    private fun getListChoosePosition(name: String, chooseList: List<PrepaidApplyCardKYCItem.ChooseListDTO>): Int {
        for (i in chooseList.indices) {
            if (name == chooseList[i].title) {
                return i
            }
        }
        return 0
    }

    /**
     * The first required field left empty shows its title and stops.
     */
    private fun checkData(): Boolean {
        kycAdapter?.data?.let {
            for (kycItem in it) {
                // Only items whose must is "1" are required. A null or empty itemValue fails the
                // check, and the toast shows that item's title.
                if ("1" == kycItem.must && TextUtils.isEmpty(kycItem.itemValue)) {
                    showToast(kycItem.title)
                    return false
                }
            }
        }
        return true
    }

    @Event(R.id.btn_next)
    private fun nextClick(v: View) {
        if (checkData()) {
            // A new list is built for navigation, but it holds the same item objects the adapter
            // edits.
            val items = ArrayList<PiPayKYCItem>()
            kycAdapter?.data?.let { items.addAll(it) }
            // The earlier review is passed on as JSON only when one was given; otherwise null goes
            // along.
            val kycJson = if (verifyInfo != null) GsonUtil.toJson(verifyInfo) else null
            NavigationHelper.getInstance().startPiPayUploadInfoActivity(items, kycJson)
        }
    }

    /**
     * Country picker (stores the country's encode) and map picker (stores the place name).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker leaves the field's value and text unchanged.
        if (resultCode != RESULT_OK) {
            return
        }
        if (requestCode == NATIONALITY_CODE) {
            // A missing extra makes country null, which clears both itemValue and the text.
            val country = data?.extras?.getSerializable("country_result") as CountryListBean.CountryAreaEntity?
            currentKYCItem?.itemValue = country?.encode
            // The Chinese name is shown in a Chinese UI, and the English name otherwise, while the
            // encode stays the stored value.
            currentTextView?.text = if (LanguageUtil.isZhLan()) country?.cn else country?.en
        } else if (requestCode == LOCATION_CODE) {
            // The place name serves as both the stored value and the shown text; a missing extra
            // clears both.
            val location = data?.getParcelableExtra<MyLocation>("location")
            currentKYCItem?.itemValue = location?.name
            currentTextView?.text = location?.name
        }
    }
}
