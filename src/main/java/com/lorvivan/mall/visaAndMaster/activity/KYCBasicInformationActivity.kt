/*
 * Shows a KYC form whose rows come from the server, lets the user fill each row through a picker,
 * and passes the filled rows on as JSON. initData fetches the item list, and bindData builds a
 * KYCAdapter with a click handler that opens a country picker, a date dialog, a wheel list or a
 * location flow, depending on the row. Each picker first stores the tapped row's item and TextView
 * in fields. Its result arrives later, through a callback or onActivityResult, and writes the
 * value into that item and the text into that view. The next button checks the required items,
 * then sends every item to the ID-card upload screen as JSON.
 */
package com.lorvivan.mall.visaAndMaster.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lorvivan.mall.R
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.bean.eventbus.AnyEventType
import com.lorvivan.mall.dialog.DialogFactory
import com.lorvivan.mall.entity.CountryListBean
import com.lorvivan.mall.entity.MyLocation
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.helper.PreferencesHelper
import com.lorvivan.mall.helper.ProgressDialogHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.listener.PermissionListener
import com.lorvivan.mall.location.APIClient
import com.lorvivan.mall.location.ApiInterface
import com.lorvivan.mall.location.Geocode
import com.lorvivan.mall.location.GeocodeAllBean
import com.lorvivan.mall.location.MyLocationManager
import com.lorvivan.mall.utils.AppUtil
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.utils.LanguageUtil
import com.lorvivan.mall.view.CommonDialogView
import com.lorvivan.mall.visaAndMaster.adapter.KYCAdapter
import com.lorvivan.mall.visaAndMaster.entity.BaseKycItem
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem

import de.greenrobot.event.Subscribe
import de.greenrobot.event.ThreadMode

import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 *  kycInfo填写
 */
@ContentView(R.layout.prepaid_apply_card_kyc_basic_information)
class KYCBasicInformationActivity : BusinessBaseActivity() {

    /**
     * Request code used both when starting country selection and when matching its result in
     * onActivityResult, so the two uses must stay equal.
     */
    private val NATIONALITY_CODE = 111
    @ViewInject(R.id.rv_kyc)
    var rvKYC: RecyclerView? = null

    var kycAdapter: KYCAdapter? = null
    /**
     * Item of the row last tapped for nationality or location. A result that arrives later goes
     * into whichever item this holds at that moment, so tapping another row before the result
     * returns sends the value to the newer row.
     */
    var currentKYCItem:PrepaidApplyCardKYCItem? = null
    private var currentTvDate: TextView? = null
    internal var myLocation: MyLocation? = null
    private var myCountryLocation: CountryListBean.CountryAreaEntity? = null
    /**
     * Text view that receives country or place names. Nationality taps also point it at their row,
     * because onActivityResult writes the country name here.
     */
    internal var currentTvLocation: TextView? = null
    var currentTvNationalLity: TextView? = null
    private var currentTvListChoose: TextView? = null
    var intentActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    var intentActivityResultLauncher2: ActivityResultLauncher<Intent>? = null
    private val commitKycList = mutableListOf<PrepaidApplyCardKYCItem>()
    private val initKycList = mutableListOf<PrepaidApplyCardKYCItem>()

    @Subscribe(threadMode = ThreadMode.MainThread)
    fun onUserEvent(event: AnyEventType) {
        // Only the prepaid_kyc_close event type finishes this screen; every other AnyEventType is
        // ignored.
        if (event.eventType == "prepaid_kyc_close") {
            finish()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()

        intentActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            val data: Intent? = result.data
            val resultCode = result.resultCode
            if (data != null && resultCode == RESULT_OK) {
                val country =
                    data.getSerializableExtra("country_result") as CountryListBean.CountryAreaEntity?
                currentTvNationalLity?.text = country?.cn
                currentKYCItem?.itemValue = country?.code
            }
        }
        titleDelegate.setTitle(getString(R.string.prepaid_kyc_authentication))
    }
    override fun initData() {
        // The list arrives asynchronously, so the form stays empty until success hands the result
        // to bindData.
        RequestUtils.getPrepaidKycList(object : HttpCallBack<BaseKycItem>() {
            override fun success(result: BaseKycItem, msg: String) {
                bindData(result)
            }
        })
    }

    /**
     * Builds the adapter only when result is non-null. With a null result, kycAdapter keeps its
     * previous value (null on the first load), and that value is still attached to the
     * RecyclerView below.
     */
    private fun bindData(result: BaseKycItem?) {

        result?.let {

            val list = result.getInfoList()!!.getList()

            val click = object : KYCAdapter.onSelectClick {

                override fun onNationalityCodeClick(v: TextView, kycItem: PrepaidApplyCardKYCItem) {
                    currentTvLocation = v
                    currentKYCItem = kycItem
                    // The same view is stored as both location and nationality target, since the
                    // NATIONALITY_CODE branch of onActivityResult writes through
                    // currentTvLocation.
                    currentTvNationalLity = v
                    NavigationHelper.getInstance().startCountryCodeSelectActivity(NATIONALITY_CODE)
                }

                override fun onDateClick(v: TextView, kycItem: PrepaidApplyCardKYCItem) {
                    currentTvDate = v
                    CommonDialogView.showBongloySelectDate2(
                        mActivity, currentTvDate?.text.toString()
                    ) { time ->
                        currentTvDate?.text = time
                        // The row shows the picked text as is, while the item stores it without
                        // slashes; for example, 1990/01/05 is stored as 19900105.
                        kycItem.setItemValue(time.replace("/",""))
                    }
                }
                // Opens a wheel dialog of the item's choice titles, preselecting the entry whose
                // title matches the row's current text. Picking index i shows chooseList[i].title
                // and stores chooseList[i].value in the item.
                override fun onListChooseClick(v: TextView, kycItem: PrepaidApplyCardKYCItem) {
                    currentTvListChoose = v
                    val dialogFactory = DialogFactory()
                    dialogFactory?.let {
                        val list = ArrayList<String?>()
                        for (dto in kycItem.chooseList) {
                            list.add(dto.getTitle())
                        }
                        dialogFactory.getWheelDialog2(
                            mActivity,
                            list,
                            getListChoosePosition(currentTvListChoose?.text.toString(),kycItem.chooseList),
                            14,
                            { dialogFactory.dismissDialog() }, { dialogFactory.dismissDialog() }
                        ) { index ->
                            dialogFactory.dismissDialog()
                            currentTvListChoose?.text = kycItem.chooseList[index].title
                            kycItem.setItemValue(kycItem.chooseList[index].value)
                        }
                    }

                }
                override fun onLocationClick(v: TextView, kycItem: PrepaidApplyCardKYCItem) {
                    // Both are stored before the permission request because the map result, or the
                    // geocoding callback, comes back later and writes through these fields.
                    currentKYCItem = kycItem
                    currentTvLocation = v
                    requestPermissions(
                        arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        ),
                        object : PermissionListener {
                            override fun onGranted() {
                                // 检测是否安装谷歌服务框架：安装则选择谷歌选址，否则选择百度选址
                                if (AppUtil.checkGooglePlayService(mActivity)) {
                                    NavigationHelper.getInstance().startMapActivity()
                                } else {
                                    getLocation()
                                }
                            }

                            override fun onDenied(deniedPermissions: MutableList<String>) {
                                showLongToast(R.string.map_location_permission)
                            }

                        })
                }
            }
            kycAdapter = KYCAdapter(list, click)

        }
        if (rvKYC != null) {
            rvKYC?.layoutManager = LinearLayoutManager(mActivity)
        }
        if (rvKYC != null) {
            rvKYC?.adapter = kycAdapter
        }
    }

    /**
     * Returns the index of the first title equal to name, or 0 when none match or the list is
     * empty. For example, with titles A and B, name B gives 1 and an empty name gives 0, so the
     * wheel then starts on the first entry.
     */
    fun getListChoosePosition(name: String, chooseList: List<PrepaidApplyCardKYCItem.ChooseListDTO>): Int {
        val size = chooseList.size
        for (i in 0 until size) {
            if (name == chooseList.get(i).title) {
                return i
            }
        }
        return 0
    }

    /**
     * Walks the items in order and stops at the first one whose must is 1 and whose value is null
     * or empty, showing that item's toast. A null adapter or null data skips the loop and counts
     * as valid.
     */
    private fun checkData():Boolean {
        kycAdapter?.data?.let {
            for (kycItem in it) {
                if ("1" == kycItem.must) {
                    if (TextUtils.isEmpty(kycItem.getItemValue())) {
                        showToast(kycItem.toast)
                        return false
                    }
                }
            }
        }
        return true
    }

    @Event(R.id.btn_next)
    private fun nextClick(v: View) {
        if (checkData()) {
            // Cleared before each fill so that repeated taps on Next do not add the items twice.
            commitKycList.clear()
            kycAdapter?.data?.let {
                for (kycItem in it) {
                    commitKycList.add(kycItem)
                }
            }
            // All items, required or not, are serialized together and handed to the upload screen
            // as a single JSON string.
            NavigationHelper.getInstance().startPrepaidUploadIDCardActivity(GsonUtil.toJson(commitKycList))
        }
    }

    private fun addNameEnc(kycItemList: MutableList<PrepaidApplyCardKYCItem>): List<PrepaidApplyCardKYCItem> {
        val mList: MutableList<PrepaidApplyCardKYCItem> = ArrayList<PrepaidApplyCardKYCItem>()
        var lastname = ""
        var firstname = ""
        for (kycItem in kycItemList) {
            if ("lastName" == kycItem.key) {
                lastname = kycItem.getItemValue()
            } else if ("firstName" == kycItem.key) {
                firstname = kycItem.getItemValue()
            }
        }
        if (LanguageUtil.isZhLan()) {
            mList.add(PrepaidApplyCardKYCItem("nameEnc", "$firstname $lastname"))
        } else {
            mList.add(PrepaidApplyCardKYCItem("nameEnc", "$lastname $firstname"))
        }
        return mList
    }



    /**
     * 国籍选择 / google地图选址 回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A country result is read as a serializable under country_result. The item stores its
        // encode field, and the row shows the Chinese or English name depending on the current
        // language. A result that is not OK leaves everything unchanged.
        if (requestCode == NATIONALITY_CODE) {
            if (resultCode == RESULT_OK) {
                val bundle = data?.extras
                myCountryLocation = bundle?.getSerializable("country_result") as CountryListBean.CountryAreaEntity?
                currentKYCItem?.setItemValue(myCountryLocation?.encode)
                currentTvLocation?.let {
                    it.text = if (LanguageUtil.isZhLan()) myCountryLocation?.cn else myCountryLocation?.en
                }
            }
        } else if (requestCode == 104) {
            if (resultCode == RESULT_OK) {
                // Results with request code 104 carry a MyLocation parcel under location. Its name
                // becomes both the stored value and the shown text, and both become null if the
                // extra is missing.
                myLocation = data?.getParcelableExtra<MyLocation>("location")
                currentKYCItem?.setItemValue(myLocation?.name)
                currentTvLocation?.text = myLocation?.name

            }
        }

    }
    /**
     * 百度定位，再通过地理编码取得地址
     */
    internal fun getLocation() {
        // Asks for location permission again before taking a Baidu fix, then passes the
        // coordinates to getGecAddress. The address name goes into whichever row currentKYCItem
        // and currentTvLocation point to when the geocoding answer arrives.
        requestPermissions(
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ),
            object : PermissionListener {
                override fun onGranted() {
                    MyLocationManager.getLocationBaidu(true, mContext) { location ->
                        getGecAddress(
                            location.latitude, location.longitude,
                            object : MyLocationManager.GecCallback {
                                override fun onLocation(address: MyLocation?) {
                                    myLocation = address
                                    currentKYCItem?.setItemValue(myLocation?.name)
                                    currentTvLocation?.text = myLocation?.name

                                }
                            })
                    }
                }

                override fun onDenied(deniedPermissions: MutableList<String>) {

                }

            })

    }


    private fun getGecAddress(
        latitude: Double,
        longitude: Double,
        callback: MyLocationManager.GecCallback
    ) {
        val apiService = APIClient.getClient().create(
            ApiInterface::class.java
        )
        // Uses APIClient's constant with two fixed fragments removed, or the GOOGLE_API_KEY
        // preference when the constant is null.
        var key =
            if (APIClient.GOOGLE_PLACE_API_KEY != null)APIClient.GOOGLE_PLACE_API_KEY.replace("hU0z","").replace("H0nG","") else PreferencesHelper.find("GOOGLE_API_KEY", "")
        // Coordinates are sent as one latitude,longitude string; for example, 11.55 and 104.92
        // become 11.55,104.92. The current app language is passed along for the result text.
        val call = apiService.geocode(
            "$latitude,$longitude",
            LanguageUtil.getCurrentLan(),
            key
        )
        // The progress dialog is dismissed in both onResponse and onFailure, so every finished
        // call closes it.
        ProgressDialogHelper.get().show()
        call.enqueue(object : Callback<GeocodeAllBean?> {
            override fun onResponse(
                call: Call<GeocodeAllBean?>,
                response: Response<GeocodeAllBean?>
            ) {
                ProgressDialogHelper.get().dismiss()
                if (response.isSuccessful) {
                    val body = response.body()
                    // The callback fires only for a successful response with at least one result.
                    // Otherwise the row keeps its earlier value and nothing is reported to the
                    // user.
                    if (body != null && body.results != null && body.results!!.isNotEmpty()
                    ) {
                        val address: Geocode = body.results!!.get(0)
                        // Only the first result's formatted address is used, and the constructor
                        // receives longitude before latitude, each converted to a string.
                        val userLocation = MyLocation(
                            address.formatted_address, "$longitude", "$latitude"
                        )
                        callback.onLocation(userLocation)
                    }
                }
            }

            override fun onFailure(call: Call<GeocodeAllBean?>, t: Throwable) {
                ProgressDialogHelper.get().dismiss()
            }
        })
    }
}
