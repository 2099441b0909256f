/*
 * Collects the details of an international remittance and submits it as an order. The payee
 * account, surname, given name, amount and purpose are gathered here, either typed in, prefilled
 * from a "transfer again" bean or returned from the saved-payee screen. While the amount is typed,
 * the fee and total are fetched from the server after a short debounce. Purposes and the exchange
 * rate come from one request, and the amount limits and hint text come from a config object cached
 * in Constant. On confirm, checkData must pass before the order is created and the pay screen is
 * opened with the returned order id.
 */
package com.lorvivan.mall.activity.pipay.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.bongloy.smilecard.view.DecimalInputTextWatcher
import com.lorvivan.mall.activity.pipay.dialog.PurPoseDialog
import com.lorvivan.mall.activity.pipay.entity.ExchangeRate
import com.lorvivan.mall.activity.pipay.entity.PiPayCalculateAmountEntity
import com.lorvivan.mall.activity.pipay.entity.PiPayRemittancePurpose
import com.lorvivan.mall.activity.pipay.entity.PiPayTransferAgainBean
import com.lorvivan.mall.activity.pipay.entity.PurposeChild
import com.lorvivan.mall.activity.pipay.entity.TransferPurposes
import com.lorvivan.mall.base.BusinessBaseActivity
import com.lorvivan.mall.config.Constant
import com.lorvivan.mall.dialog.DialogFactory
import com.lorvivan.mall.entity.TomtopParent
import com.lorvivan.mall.helper.NavigationHelper
import com.lorvivan.mall.http.HttpCallBack
import com.lorvivan.mall.http.RequestUtils
import com.lorvivan.mall.utils.AbStrUtil
import com.lorvivan.mall.utils.GsonUtil
import com.lorvivan.mall.utils.StringUtil
import com.lorvivan.mall.utils.URLJumpUtil
import com.lorvivan.mall.view.SwitchButton
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.MessageFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.xutils.view.annotation.ContentView
import org.xutils.view.annotation.Event
import org.xutils.view.annotation.ViewInject

@ContentView(R.layout.activity_pi_pay_international)
class PiPayInternationalActivity : BusinessBaseActivity() {

    /**
     * Payee data used to prefill the form; it is read from the launching intent and replaced by
     * whatever the saved-payee screen returns.
     */
    private var transferAgainBean: PiPayTransferAgainBean?=null
    @ViewInject(R.id.ed_alipay_account)
    private var edAlipayAccount: EditText? = null

    @ViewInject(R.id.save_payee)
    private var savePayee: SwitchButton? = null

    @ViewInject(R.id.ed_payee_surname)
    private var edPayeeSurname: EditText? = null

    @ViewInject(R.id.ed_payee_name)
    private var edPayeeName: EditText? = null

    @ViewInject(R.id.remittance_amount)
    private var edAmount: EditText? = null
    /**
     * Default limits used until the config is loaded; requestData overwrites them and pushes them
     * into the amount watcher.
     */
    private var minAmount = 0.0

    private var maxAmount = 6500.0

    @ViewInject(R.id.tv_international_hint)
    private var tvInternationalHint: TextView? = null

    private lateinit var decimalInputTextWatcher: DecimalInputTextWatcher
    private var disposable: Disposable? = null

    @ViewInject(R.id.tv_exchange_rate)
    private var tvExchangeRate: TextView? = null

    @ViewInject(R.id.ed_purpose_remittance)
    private var tvPusposeRemittance: TextView? = null

    @ViewInject(R.id.ed_purpose_remittance_child)
    private var edPurposeChild: TextView? = null

    @ViewInject(R.id.pipay_purpose_remittance_child)
    private var purposeChildView: View? = null

    @ViewInject(R.id.Pourpose_show_view)
    private var popShowView: View? = null

    @ViewInject(R.id.tv_total_amount)
    private var tvTotalAmount: TextView? = null

    @ViewInject(R.id.tv_fee)
    private var tvFee: TextView? = null

    @ViewInject(R.id.tv_transfer_amount)
    private var tvTransferAmount: TextView? = null

    /**
     * Purpose and sub-purpose currently chosen; confirmClick sends their keys and descriptions,
     * and checkData refuses to submit while the purpose is null.
     */
    private var currentTransferPurposes: TransferPurposes? = null
    private var currentTransferChildPurposes: PurposeChild? = null

    private var purposeDialog: PurPoseDialog? = null

    private var mPiPayRemittancePurpose: PiPayRemittancePurpose? = null

    /**
     * Order matters: getData must set transferAgainBean before the purpose request's callback runs
     * initPurpose, and initView must create the lateinit decimalInputTextWatcher before
     * requestData calls its setters, or an UninitializedPropertyAccessException is thrown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableTitleDelegate()
        getTitleDelegate().setTitle(getString(R.string.bongloy_smile_card_home_international_remittance))
        getData()
        initView()
        requestData()
    }

    private fun getData() {
        transferAgainBean = intent.extras?.getSerializable("transfer_again") as PiPayTransferAgainBean?
    }

    override fun initView() {
        decimalInputTextWatcher = DecimalInputTextWatcher(edAmount, 9, 2)
        // Commas are stripped before parsing, so "1,200.50" is treated as 1200.50; an empty or
        // zero amount, such as "0", skips the request and resets all three labels.
        decimalInputTextWatcher.setOnTextChange { contentText ->
            if(!TextUtils.isEmpty(contentText) && contentText!!.replace(",","").toDouble() > 0){
                // debounce the fee calculation while the amount is being typed
                disposable?.dispose()
                // Each keystroke disposes the pending timer, so only an amount left unchanged for
                // 500 ms is sent. Typing "1", "12", "120" quickly sends only "120".
                disposable = Observable.timer(500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe {
                        calculatePiPayAmount(contentText.replace(",", ""))
                    }
            }else{
                tvTransferAmount?.text = "0.00 USD"
                tvFee?.text = "0.00 USD"
                tvTotalAmount?.text = "0.00 USD"
            }
        }
        decimalInputTextWatcher.setMaxAmount(maxAmount)
        decimalInputTextWatcher.setMinAmount(minAmount)
        // When the watcher reports an amount above the limit, a toast names the maximum and the
        // field is reset to it, for example "6500.0" with the default limit.
        decimalInputTextWatcher.setOnExceedListener {
            showToast("最高汇款金额${maxAmount}USD")
            edAmount?.setText(maxAmount.toString())
        }
        edAmount?.addTextChangedListener(decimalInputTextWatcher)
        // The caps flag only affects the keyboard, so the watchers below also rewrite pasted or
        // lowercase text.
        edPayeeSurname?.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
        edPayeeName?.inputType = InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
        edPayeeSurname?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The listener is removed before setText so that the rewrite does not call itself
            // again, and the cursor is moved to the end because setText would otherwise reset it.
            override fun afterTextChanged(s: Editable) {
                val upperCase = s.toString().uppercase(Locale.getDefault())
                if (s.toString() != upperCase) {
                    edPayeeSurname?.removeTextChangedListener(this)
                    edPayeeSurname?.setText(upperCase)
                    edPayeeSurname?.setSelection(upperCase.length)
                    edPayeeSurname?.addTextChangedListener(this)
                }
            }
        })

        edPayeeName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Same uppercase rewrite as the surname field, for the given name.
            override fun afterTextChanged(s: Editable) {
                val upperCase = s.toString().uppercase(Locale.getDefault())
                if (s.toString() != upperCase) {
                    edPayeeName?.removeTextChangedListener(this)
                    edPayeeName?.setText(upperCase)
                    edPayeeName?.setSelection(upperCase.length)
                    edPayeeName?.addTextChangedListener(this)
                }
            }
        })
    }

    /**
     * The purpose request is always sent, but the config request runs only the first time, because
     * its result is stored in the shared Constant.piPayConfigEntity for later screens.
     */
    override fun requestData() {
        getRemittancePurpose()
        if(Constant.piPayConfigEntity == null){
            RequestUtils.queryTomtop(object : HttpCallBack<TomtopParent?>() {
                override fun success(result: TomtopParent?, msg: String?) {
                    Constant.piPayConfigEntity = result?.pipayTransfer
                    // If either limit is missing or not numeric, the exception is swallowed. A
                    // failure on maxAmount still keeps the minAmount already assigned, and the
                    // earlier value stays for the one that failed.
                    try {
                        minAmount = result?.pipayTransfer?.minAmount!!.toDouble()
                        maxAmount = result?.pipayTransfer?.maxAmount!!.toDouble()
                    } catch (e: Exception) {
                    }
                    decimalInputTextWatcher.setMaxAmount(maxAmount)
                    decimalInputTextWatcher.setMinAmount(minAmount)
                    val array =
                        JSONArray(GsonUtil.toJson(result?.pipayTransfer?.transferHint))
                    val length = array.length()
                    var s = ""
                    // Joins the hint entries with newlines and no trailing newline: ["a","b","c"]
                    // gives "a\nb\nc", and a single entry ["a"] gives "a".
                    for (i in 0 until length) {
                        if(i == 0 || i == array.length()-1){
                            if(i == 0 && array.length() > 1){
                                s += array.get(i).toString() + "\n"
                            }else{
                                s += array.get(i).toString()
                            }
                        }else{
                            s += array.get(i).toString() + "\n"
                        }
                    }
                    tvInternationalHint?.text = s
                }
            })
        }else{
            // Cached path, with the same limit parsing and hint joining as the network callback,
            // but done synchronously.
            val pipayConfigEntity = Constant.piPayConfigEntity!!
            try {
                minAmount = pipayConfigEntity.minAmount!!.toDouble()
                maxAmount = pipayConfigEntity.maxAmount!!.toDouble()
            } catch (e: Exception) {
            }
            decimalInputTextWatcher.setMaxAmount(maxAmount)
            decimalInputTextWatcher.setMinAmount(minAmount)
            val array =
                JSONArray(GsonUtil.toJson(pipayConfigEntity.transferHint))
            val length = array.length()
            var s = ""
            for (i in 0 until length) {
                if(i == 0 || i == array.length()-1){
                    if(i == 0 && array.length() > 1){
                        s += array.get(i).toString() + "\n"
                    }else{
                        s += array.get(i).toString()
                    }
                }else{
                    s += array.get(i).toString() + "\n"
                }
            }
            tvInternationalHint?.text = s
        }
    }

    /**
     * On success both steps need the stored result: initPurpose restores any prefilled purpose,
     * and init shows the exchange rate. On failure only a toast is shown, and tapping the purpose
     * row retries.
     */
    private fun getRemittancePurpose() {
        RequestUtils.getPiPayRemittancePurpose(object :
            HttpCallBack<PiPayRemittancePurpose?>() {
            override fun success(result: PiPayRemittancePurpose?, msg: String?) {
                mPiPayRemittancePurpose = result
                initPurpose()
                init()
            }

            override fun failure(code: String?, msg: String?) {
                showToast(msg)
            }
        })
    }

    @Event(R.id.agreement)
    private fun agmentClick(v: View?) {
        URLJumpUtil.toURL("https://h5.remit.example/h5/alipayRemittance",
            getString(R.string.pipay_clause_hint3)
        )
    }

    /**
     * A null result leaves the labels as they were. On failure all three are reset to zero.
     */
    private fun calculatePiPayAmount(amount: String){
        RequestUtils.calculatePiPayAmount(amount.trim().toString(),object :
            HttpCallBack<PiPayCalculateAmountEntity>() {

            override fun success(result: PiPayCalculateAmountEntity?, msg: String?) {
                if(result != null){

                    // The amount, fee and total returned are each formatted by StringUtil and
                    // given a " USD" suffix.
                    tvTransferAmount?.text = StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(result.amount), ",", 3, 2) + " USD"

                    tvFee?.text = StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(result.fee), ",", 3, 2) + " USD"

                    tvTotalAmount?.text = StringUtil.formatNumberWithMarkSplit(java.lang.Double.valueOf(result.totalAmount), ",", 3, 2) + " USD"

                }
            }

            override fun failure(code: String?, msg: String?) {
                tvTransferAmount?.text = "0.00 USD"
                tvFee?.text = "0.00 USD"
                tvTotalAmount?.text = "0.00 USD"
            }
        })
    }

    /**
     * The "86-" prefix is stripped for display, and confirmClick adds it back. The amount is only
     * set when the bean has one, so an empty value does not clear the field.
     */
    private fun initPurpose(){
        val amatuer = transferAgainBean
        if (amatuer != null){
            edAlipayAccount?.setText(amatuer.account?.toString()?.replace("86-", ""))
            edPayeeSurname?.setText(amatuer.lastName)
            edPayeeName?.setText(amatuer.firstName)
            if(!TextUtils.isEmpty(amatuer.amount)){
                edAmount?.setText(amatuer.amount)
            }
        }
        mPiPayRemittancePurpose?.let {
            val transferPurposes = it.transferPurposes
            // The purpose is restored only when the bean carries a purposeKey; the first purpose
            // with a matching key is selected.
            if(transferPurposes != null && transferPurposes.size > 0 && transferAgainBean != null
                && !TextUtils.isEmpty(transferAgainBean?.purposeKey)){
                for (purposes in transferPurposes){
                    if(purposes.purposeKey.equals(transferAgainBean?.purposeKey)){
                        tvPusposeRemittance?.text = purposes.description
                        currentTransferPurposes = purposes
                        initChildPuspose(purposes)
                        break
                    }
                }
            }
        }

    }

    /**
     * The loop has no break, so if several children share the key the last one wins. When children
     * exist but none matches, the child row's visibility and selection stay unchanged.
     */
    private fun initChildPuspose(value: TransferPurposes){
        if(value.transferSubPurposes != null && value.transferSubPurposes.size > 0){
            for (child in value.transferSubPurposes){
                if(transferAgainBean?.subPurposeKey.equals(child.subPurposeKey)){
                    purposeChildView?.visibility = View.VISIBLE
                    edPurposeChild?.text = child.description
                    currentTransferChildPurposes = child
                }
            }
        }else{
            purposeChildView?.visibility = View.GONE
            currentTransferChildPurposes = null
        }
    }


    private fun init() {
        mPiPayRemittancePurpose?.let {
            val exchangeRate: ExchangeRate? = it.exchangeRate
            if (exchangeRate != null) {
                // The string resource pattern receives the source currency, the rate and the
                // target currency as arguments 0, 1 and 2.
                tvExchangeRate?.text = MessageFormat.format(
                    getString(R.string.pipay_clause_hint),
                    exchangeRate.currencySource,
                    exchangeRate.exchangeRate,
                    exchangeRate.currencyTarget
                )
            }

        }

    }

    /**
     * Tapping anywhere on the amount row focuses the field and asks the input method to show the
     * keyboard.
     */
    @Event(R.id.amount_view)
    private fun amountViewClick(view: View?) {
        edAmount?.requestFocus()
        val  imm: InputMethodManager =  getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(edAmount, InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * If purposes have not loaded yet, the tap only retries the request, and the user must tap
     * again once it returns.
     */
    @Event(R.id.remittance)
    private fun remittanceViewClick(v: View?) {
        if(mPiPayRemittancePurpose != null){
            if(mPiPayRemittancePurpose?.transferPurposes != null){
                val factory = DialogFactory()
                val titleHint = ArrayList<String>().apply {
                    for (purposes in mPiPayRemittancePurpose!!.transferPurposes){
                        add(purposes.description)
                    }
                }
                // The wheel opens on the current purpose's index, or on index 0 when nothing is
                // chosen yet, because getListChoosePosition falls back to 0.
                factory.getWheelDialog2(mActivity, titleHint, getListChoosePosition((if(currentTransferPurposes != null) currentTransferPurposes!!.purposeKey else "").toString(), mPiPayRemittancePurpose!!.transferPurposes), 18, { factory.dismissDialog() },
                    { factory.dismissDialog() }) { position: Int ->
                    factory.dismissDialog()
                    tvPusposeRemittance?.text = mPiPayRemittancePurpose!!.transferPurposes[position].description
                    currentTransferPurposes = mPiPayRemittancePurpose!!.transferPurposes[position]
                    // Picking a purpose resets the sub-purpose to its first child, or clears it
                    // and hides the child row when the purpose has none.
                    if(mPiPayRemittancePurpose!!.transferPurposes[position].transferSubPurposes != null &&
                        mPiPayRemittancePurpose!!.transferPurposes[position].transferSubPurposes.size > 0){
                        purposeChildView?.visibility = View.VISIBLE
                        currentTransferChildPurposes = mPiPayRemittancePurpose!!.transferPurposes[position].transferSubPurposes[0]
                        edPurposeChild?.text = mPiPayRemittancePurpose!!.transferPurposes[position].transferSubPurposes[0].description
                    }else{
                        currentTransferChildPurposes = null
                        purposeChildView?.visibility = View.GONE
                    }
                }
            }
        }else{
            getRemittancePurpose()
        }
    }

    /**
     * Only works after a purpose is chosen; the wheel lists that purpose's sub-purposes and opens
     * on the current one.
     */
    @Event(R.id.ed_purpose_remittance_child)
    private fun childPurposeClick(v: View?) {
        if(currentTransferPurposes != null){
            val factory = DialogFactory()
            val titleHint = ArrayList<String>().apply {
                for (purposes in currentTransferPurposes!!.transferSubPurposes){
                    add(purposes.description)
                }
            }
            factory.getWheelDialog2(mActivity, titleHint, getChildListChoosePosition((if(currentTransferChildPurposes != null) currentTransferChildPurposes!!.subPurposeKey else "").toString(), currentTransferPurposes!!.transferSubPurposes), 18, { factory.dismissDialog() },
                { factory.dismissDialog() }) { position: Int ->
                factory.dismissDialog()
                edPurposeChild?.text = currentTransferPurposes!!.transferSubPurposes[position].description
                currentTransferChildPurposes = currentTransferPurposes!!.transferSubPurposes[position]
            }
        }
    }


    /**
     * Returns the index of the first entry whose purposeKey equals key, or 0 when none does. For
     * key "B" in [A, B, B] it returns 1, and for "" it returns 0.
     */
    fun getListChoosePosition( key:String, chooseList: List<TransferPurposes>):Int {
        var position = 0
        for (i in chooseList.indices) {
            if (key == chooseList[i].purposeKey) {
                position = i
                break
            }
        }
        return position
    }


    /**
     * Same lookup as getListChoosePosition, but matched on subPurposeKey.
     */
    fun getChildListChoosePosition( key:String, chooseList: List<PurposeChild>):Int {
        var position = 0
        for (i in chooseList.indices) {
            if (key == chooseList[i].subPurposeKey) {
                position = i
                break
            }
        }
        return position
    }


    @Event(R.id.tv_confirm)
    private fun confirmClick(v: View?) {
        if (checkData()) {
            // With this rule an email is sent unchanged, and "12345" becomes "86-12345".
            var aliPayAccount = edAlipayAccount?.text.toString()
            // phone-number accounts are sent with the 86- prefix
            if(!AbStrUtil.isEmail(aliPayAccount) && !aliPayAccount.contains("86-")){
                aliPayAccount = "86-$aliPayAccount"
            }
            val amount = edAmount?.text?.toString()?.replace(",", "")
            val firstName = edPayeeName?.text.toString().uppercase()
            // The save-payee switch is sent as "Y" or "N", and both names are sent uppercased.
            val isSavePayee = if (savePayee?.isChecked == true) "Y" else "N"
            val lastName = edPayeeSurname?.text.toString().uppercase()
            val purposeDescription = currentTransferPurposes?.description
            val purposeKey = currentTransferPurposes?.purposeKey
            val purposeName = currentTransferPurposes?.purposeName
            val subPurposeDescription = currentTransferChildPurposes?.description
            val subPurposeKey = currentTransferChildPurposes?.subPurposeKey
            RequestUtils.createPiPayOrder(aliPayAccount,amount,firstName,isSavePayee,lastName,purposeDescription,purposeKey,purposeName,subPurposeDescription,subPurposeKey,object : HttpCallBack<String>() {

                // The response is read as JSON whose "data" field holds a JSON string with the
                // order "id". Any parse error is swallowed, and the screen then stays as it is.
                override fun success(result: String?, msg: String?) {
                    try {
                        val jsonObject = JSONObject(result)
                        val data = JSONObject(jsonObject.optString("data"))
                        NavigationHelper.getInstance().startPiPayPayActivity(data.optString("id"))
                    }catch (e: Exception){

                    }
                }

                override fun failure(code: String?, msg: String?) {
                    showToast(msg)
                }
            })
        }
    }

    /**
     * The chosen payee comes back through onActivityResult.
     */
    @Event(R.id.find_payee)
    private fun findPayee(v: View) {
        NavigationHelper.getInstance().startPiPayFindCommonPayeesActivity()
    }

    /**
     * Any RESULT_OK, whatever the requestCode, replaces transferAgainBean with the "payee_info"
     * extra. Only the account and names are refilled; the amount and purpose are left as they
     * were.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK){
            transferAgainBean = data?.extras?.getSerializable("payee_info") as PiPayTransferAgainBean?
            transferAgainBean?.let {
                edAlipayAccount?.setText(it.account?.replace("86-",""))
                edPayeeSurname?.setText(it.lastName)
                edPayeeName?.setText(it.firstName)
            }
        }
    }

    /**
     * Checks run in this order and stop at the first failure, with a toast: account present,
     * account is an email or digits once "86-" is removed, purpose chosen, surname, given name,
     * amount present, then amount at least minAmount.
     */
    private fun checkData(): Boolean {

        if (TextUtils.isEmpty(edAlipayAccount?.text.toString())) {
            showToast(getString(R.string.pipay_alipay_account_hint))
            return false
        }

        if(!AbStrUtil.isEmail(edAlipayAccount?.text.toString())){
            if(!AbStrUtil.isNumber(edAlipayAccount?.text.toString().replace("86-",""))){
                showToast(getString(R.string.pipay_please_input_real_number))
                return false
            }
        }

        if(currentTransferPurposes == null){
            showToast("请选择汇款目的")
            return false
        }


        if (TextUtils.isEmpty(edPayeeSurname?.text.toString())) {
            showToast(getString(R.string.pipay_payee_surname))
            return false
        }

        if (TextUtils.isEmpty(edPayeeName?.text.toString())) {
            showToast(getString(R.string.pipay_payee_name))
            return false
        }

        if (TextUtils.isEmpty(edAmount?.text.toString())) {
            showToast("请输入金额")
            return false
        }

        // An amount below the minimum is reset to minAmount. If the text does not parse as a
        // Double, the exception is swallowed and the minimum check is skipped.
        try {
            if(edAmount?.text.toString().toDouble() < minAmount){
                showToast("最低汇款金额${minAmount}USD")
                edAmount?.setText(minAmount.toString())
                return false
            }
        }catch (e: Exception){
        }

        return true
    }
}
