/*
 * Renders a list of KYC form rows of six kinds and keeps each row's answer in its PiPayKYCItem.
 * The constructor maps each row kind to a layout. convert marks required rows and sets the title,
 * then hands the row to one bind method chosen by view type. Input and location rows write each
 * text change back to itemValue through a TextWatcher kept as a view tag, and radio rows store the
 * chosen option's value. Picker rows pass a click, with their TextView and item, to the
 * onSelectClick callback. Because rows are recycled, the bind methods reset what a previous item
 * left in the views.
 */
package com.lorvivan.mall.activity.pipay.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.pipay.entity.PiPayKYCItem
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem
import com.lorvivan.mall.transform.AllCapTransformationMethod
import com.lorvivan.mall.view.timeselector.Utils.TextUtil

import java.util.Locale

/**
 * BaseMultiItemQuickAdapter picks a row's layout from the item's type. The item objects are
 * changed in place as the user fills the form, so the caller reads the answers back from the list
 * it passed in.
 */
class PiPayKYCAdapter(data: List<PiPayKYCItem>?, nationalityCodeClick: onSelectClick) :
    BaseMultiItemQuickAdapter<PiPayKYCItem, BaseViewHolder>(data) {

    /**
     * Receives every picker click in the adapter, not only nationality code ones. Each use goes
     * through ?., so a null value would only make those clicks do nothing.
     */
    private val nationalityCodeClick: onSelectClick?

    //条目类型
    private val TYPE_RECYCLER_INPUT = 0
    /**
     * These values, with the input type 0 above, must equal the item types the entries report,
     * since they are both the keys given to addItemType and the cases convert switches on.
     */
    private val TYPE_RECYCLER_NATIONALITY_CODE = 1
    private val TYPE_RECYCLER_DATE = 2
    private val TYPE_RECYCLER_ONE_CHOOSE = 3
    private val TYPE_RECYCLER_LIST_CHOOSE = 4
    private val TYPE_RECYCLER_LOCATION = 5

    init {
        this.nationalityCodeClick = nationalityCodeClick
        addItemType(TYPE_RECYCLER_INPUT, R.layout.item_smile_card_kyc_input);
        addItemType(
            TYPE_RECYCLER_NATIONALITY_CODE,
            R.layout.item_smile_card_kyc_nationality_code
        );
        addItemType(TYPE_RECYCLER_DATE, R.layout.item_smile_card_kyc_date);
        addItemType(TYPE_RECYCLER_ONE_CHOOSE, R.layout.item_smile_card_kyc_one_choose);
        // List choose reuses the nationality code layout, so both rows bind their text to
        // tv_content and take clicks on the whole row.
        addItemType(
            TYPE_RECYCLER_LIST_CHOOSE,
            R.layout.item_smile_card_kyc_nationality_code
        );
        addItemType(TYPE_RECYCLER_LOCATION, R.layout.item_kyc_location_code);
    }

    /**
     * Every registered layout needs tv_must_input and tv_title, since they are looked up before
     * the type is known. A null item binds nothing, so the row keeps whatever the last bind left
     * in it.
     */
    override fun convert(holder: BaseViewHolder, item: PiPayKYCItem?) {
        //KYC必输
        if (item != null) {
            val tvMustInput: TextView = holder.getView(R.id.tv_must_input)
            // Only the value "1" in must shows the required marker; any other value, including
            // null, hides it.
            if ("1"==item.must){
                tvMustInput.visibility = View.VISIBLE
            }else{
                tvMustInput.visibility = View.GONE
            }
            holder.setText(R.id.tv_title, item.title)
        }

        when (holder.itemViewType) {
            TYPE_RECYCLER_INPUT -> {
                if (item != null) {
                    bindInputData(holder, item)
                }
            }
            TYPE_RECYCLER_NATIONALITY_CODE -> {
                if (item != null) {
                    bindNationalityCodeData(holder, item)
                }
            }
            TYPE_RECYCLER_DATE -> {
                if (item != null) {
                    bindDateData(holder, item)
                }
            }
            TYPE_RECYCLER_ONE_CHOOSE -> {
                if (item != null) {
                    bindOneChooseData(holder, item)
                }
            }
            TYPE_RECYCLER_LIST_CHOOSE -> {
                if (item != null) {
                    bindListChoose(holder, item)
                }
            }
            TYPE_RECYCLER_LOCATION -> {
                if (item != null) {
                    bindLocation(holder, item)
                }
            }

        }
    }


    /**
     * 基本输入
     */
    private fun bindInputData(holder: BaseViewHolder, item: PiPayKYCItem) {

        // The value is put in before the new watcher is added, so restoring it does not write back
        // to the item. The length limit and key listener are set only afterwards, so they govern
        // later typing.
        var edtContent = holder.getView(R.id.ed_content) as EditText
        // The watcher from the previous bind is removed so a recycled row only writes to its
        // current item, and the field shows this item's value.
        (edtContent.getTag(R.id.ed_content) as? TextWatcher)?.let { edtContent.removeTextChangedListener(it) }
        // The previous item's length limit and input restriction are dropped as well, so they
        // neither cut this item's value nor block its input; this item's own are set below.
        edtContent.filters = arrayOf()
        edtContent.transformationMethod = null
        edtContent.keyListener = TextKeyListener.getInstance()
        //数据
        edtContent.setText(item.itemValue)
        //回调
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The raw text is stored first. For the three uppercase types, a nonempty value is
            // then stored again, uppercased with the default locale. For example, typing "ab1" in
            // a JustUppercaseEnglishAndNumber row leaves itemValue "AB1". Other types keep the
            // text as typed.
            override fun afterTextChanged(s: Editable?) {
                item.itemValue = s.toString()
                if (!TextUtil.isEmpty(item?.inputType)) {
                    when (item.inputType) {


                        "JustUppercaseEnglish" -> {
                            if (!TextUtils.isEmpty(s)) {
                                var infoLastName: String = s.toString().uppercase(Locale.getDefault())
                                item.itemValue = infoLastName
                            }
                        }

                        "JustUppercaseEnglishAndNumber" -> {
                            if (!TextUtils.isEmpty(s)) {
                                var infoLastName: String = s.toString().uppercase(Locale.getDefault())
                                item.itemValue = infoLastName
                            }
                        }

                        "JustUppercaseEnglishAndLine" -> {
                            if (!TextUtils.isEmpty(s)) {
                                var infoLastName: String = s.toString().uppercase(Locale.getDefault())
                                item.itemValue = infoLastName
                            }
                        }
                    }
                }
            }
        }
        edtContent.addTextChangedListener(watcher)
        // The tag keyed by the field's own id is how the next bind of this view finds and removes
        // this watcher.
        edtContent.setTag(R.id.ed_content, watcher)
        //最大输入长度限制
        if (!TextUtil.isEmpty(item.limitMax)) {
            // A limitMax that is not a whole number makes toInt throw, which is swallowed, so the
            // field stays without a length limit. For example, "20" allows 20 characters, while
            // "abc" sets no limit.
            try {
                setMaxLenght(item.limitMax.toInt(), edtContent)
            } catch (e: Exception) {
            }
        }

        //提示
        edtContent.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""

        //输入法
        if (!TextUtil.isEmpty(item.inputType)) {

            // An inputType not named here keeps the plain TextKeyListener set earlier in this
            // method.
            when (item.inputType) {
                "JustUppercaseEnglish" -> {
                    setInputType("JustUppercaseEnglish", edtContent)
                }
                "JustUppercaseEnglishAndNumber" -> {
                    setInputType("JustUppercaseEnglishAndNumber", edtContent)
                }
                "JustUppercaseEnglishAndLine" -> {
                    setInputType("JustUppercaseEnglishAndLine", edtContent)
                }
            }
        }
    }

    /**
     * 国籍编号
     */
    private fun bindNationalityCodeData(holder: BaseViewHolder, item: PiPayKYCItem) {
        val mView = holder.getView<TextView>(R.id.tv_content)
        //数据 (also an empty one, so a recycled row shows the hint, not the previous item's choice)
        mView.setText(item.itemValue)

        //点击回调
        holder.itemView.setOnClickListener {
            // The listener is replaced on every bind, so a click on a recycled row reaches the
            // item bound last.
            nationalityCodeClick?.onNationalityCodeClick(mView, item)
        }
        //提示
        mView.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""

    }

    /**
     * 日期
     */
    private fun bindDateData(holder: BaseViewHolder, item: PiPayKYCItem) {
        val mView = holder.getView<TextView>(R.id.date_of_birth)
        //数据 (also an empty one, so a recycled row shows the hint, not the previous item's date)
        mView.setText(item.itemValue)

        //点击回调
        holder.getView<View>(R.id.date_of_birth).setOnClickListener {
            // Only the date view itself takes the click here, not the whole row.
            nationalityCodeClick?.onDateClick(mView, item)
        }
        //提示
        mView.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""

    }

    /**
     * 单选
     */
    private fun bindOneChooseData(
        holder: BaseViewHolder,
        item: PiPayKYCItem
    ) {
        val rgContainer = holder.getView(R.id.check_box_parent_view) as RadioGroup
        // The saved value picks the option to preselect. With no saved value or no match, the
        // first option is preselected, and if two options share a value the later one wins. For
        // example, value "M" with options valued "F" and "M" gives position 1.
        var choosePosition = 0
        //数据恢复
        if (!TextUtils.isEmpty(item.itemValue)) {
            val chooseList = item.chooseList
            for (i in 0 until chooseList.size) {
                val chooseItem = chooseList[i]
                if (item.itemValue.equals(chooseItem.value)) {
                    choosePosition = i
                }
            }
        }
        // Buttons of the previously bound item are cleared before this item's buttons are built.
        rgContainer.removeAllViews()
        //选中回调
        rgContainer.setOnCheckedChangeListener(object :
            RadioGroup.OnCheckedChangeListener {
            // This resolves the checked id to the option whose button id (made from its index
            // below) it is, also while the preselected button is being added and is not a child
            // yet, and stores that option's value, not its title. If none matches, index 0 is used.
            override fun onCheckedChanged(p0: RadioGroup?, p1: Int) {
                p0?.let {
                    var chooseId: Int = 0
                    for (i in 0 until item.chooseList.size) {
                        if ((i + 200) * 500 + i == p1) {
                            chooseId = i
                        }
                    }

                    item.itemValue = item.chooseList[chooseId].value
                }
            }
        })

        item.chooseList?.let {
            if (it.size > 0) {
                for (i in 0 until it.size) {
                    val text: PrepaidApplyCardKYCItem.ChooseListDTO = it[i]
                    val radioButton = LayoutInflater
                        .from(mContext).inflate(R.layout.item_smile_card_kyc_one_choose_rb, null) as RadioButton
                    if (i == choosePosition) {
                        // Binding itself stores the preselected option's value, so a row with no
                        // saved value gets the first option's value without any tap. For example,
                        // options valued "A" and "B" leave itemValue "A".
                        item.itemValue = text.value
                        radioButton.isChecked = true
                    } else {
                        radioButton!!.isChecked = false
                    }
                    // Each button gets a distinct id from its index, e.g. index 0 gives
                    // (0+200)*500+0 = 100000 and index 1 gives 100501. The listener maps an id
                    // back to an index with the same formula.
                    radioButton?.id = (i + 200) * 500 + i
                    radioButton.text = text.title

                    // Zero width with weight 1 splits the group's width equally among the buttons
                    // when the group lays out horizontally.
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.weight = 1f
                    radioButton.layoutParams = params

                    rgContainer.addView(radioButton)
                }
            }
        }

    }

    /**
     * 列表选择事件
     */
    private fun bindListChoose(holder: BaseViewHolder, item: PiPayKYCItem) {
        // Unlike the nationality code row, which shows itemValue as stored, this row shows the
        // title of the option matching it.
        val mView = holder.getView<TextView>(R.id.tv_content)
        //数据
        if (!TextUtils.isEmpty(item.itemValue)) {
            // A value not found in chooseList shows as empty text, so the hint appears.
            mView.setText(findChooseList(item.itemValue, item))
        } else {
            // No value: the hint shows, not the choice of the item a recycled row showed before.
            mView.setText("")
        }

        //点击回调
        holder.itemView.setOnClickListener {
            nationalityCodeClick?.onListChooseClick(mView, item)
        }
        //提示
        mView.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""

    }

    /**
     * 查找列表数据
     */
    private fun findChooseList(value: String, item: PiPayKYCItem): String {
        // Returns the title of the first option whose value equals the given one, and an empty
        // string if none does or the list is empty.
        val chooseList = item.chooseList
        for (it in chooseList) {
            if (value.equals(it.value)) {
                return it.title
            }
        }
        return ""
    }

    private fun bindLocation(holder: BaseViewHolder, item: PiPayKYCItem) {
        val mView = holder.getView<TextView>(R.id.tv_location)
        // This watcher is attached before the saved value is restored. Because of that, the
        // setText below also runs it and writes itemValue again, uppercased for the uppercase
        // types. The watcher from the previous bind is removed so a recycled row only writes to
        // its current item.
        (mView.getTag(R.id.tv_location) as? TextWatcher)?.let { mView.removeTextChangedListener(it) }
        mView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                item.itemValue = s.toString()
                if (!TextUtil.isEmpty(item?.inputType)) {
                    when (item.inputType) {

                        "JustUppercaseEnglish" -> {
                            if (!TextUtils.isEmpty(s)) {
                                var infoLastName: String = s.toString().uppercase(Locale.getDefault())
                                item.itemValue = infoLastName
                            }
                        }

                        "JustUppercaseEnglishAndNumber" -> {
                            if (!TextUtils.isEmpty(s)) {
                                var infoLastName: String = s.toString().uppercase(Locale.getDefault())
                                item.itemValue = infoLastName
                            }
                        }

                        "JustUppercaseEnglishAndLine" -> {
                            if (!TextUtils.isEmpty(s)) {
                                var infoLastName: String = s.toString().uppercase(Locale.getDefault())
                                item.itemValue = infoLastName
                            }
                        }
                    }
                }
            }
        }.also { mView.setTag(R.id.tv_location, it) })

        //数据 (also an empty one, so a recycled row shows the hint, not the previous item's place)
        mView.setText(item.itemValue)

        //点击回调
        holder.getView<View>(R.id.location_view).setOnClickListener {
            // Clicks are taken on location_view, a different view from the tv_location text the
            // callback receives.
            nationalityCodeClick?.onLocationClick(mView, item)
        }

        //提示
        mView.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""
    }


    /***
     * 设置 输入法
     */
    fun setInputType(inputType: String, edtContent: EditText) {
        // Each case limits typed and pasted characters through a DigitsKeyListener with its own
        // accepted set. Overriding getInputType with TYPE_CLASS_TEXT keeps a text keyboard, which
        // DigitsKeyListener would otherwise report as numeric. Lowercase letters are accepted; the
        // watcher in bindInputData uppercases the stored value.
        when (inputType) {
            "JustUppercaseEnglish" -> {
                //输入英文
                edtContent?.transformationMethod = AllCapTransformationMethod()
                edtContent?.keyListener = object : DigitsKeyListener() {
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }

                    // Letters only; digits, spaces and punctuation are refused.
                    override fun getAcceptedChars(): CharArray {
                        var data: String =
                            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                        return data.toCharArray()
                    }
                }
            }
            "JustUppercaseEnglishAndNumber" -> {
                edtContent?.transformationMethod = AllCapTransformationMethod()
                edtContent?.keyListener = object : DigitsKeyListener() {
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }

                    override fun getAcceptedChars(): CharArray {
                        // Digits, letters and the hyphen.
                        var data: String =
                            "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-"
                        return data.toCharArray()
                    }
                }
            }
            "JustUppercaseEnglishAndLine" -> {
                edtContent?.transformationMethod = AllCapTransformationMethod()
                edtContent?.keyListener = object : DigitsKeyListener() {
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }

                    override fun getAcceptedChars(): CharArray {
                        // Letters and the hyphen, without digits.
                        var data: String =
                            "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-"
                        return data.toCharArray()
                    }
                }
            }
        }
    }

    /***
     * 设置 最大长度
     */
    fun setMaxLenght(max: Int, edtContent: EditText) {
        // The filters array is replaced by one holding only this LengthFilter. A max of zero or
        // less leaves the filters as they were, which bindInputData has emptied.
        if (max > 0) {
            //最多输入个字符
            val array = arrayOfNulls<InputFilter>(1);//一个输入过滤装置，用来过滤即时文本，
            array[0] = InputFilter.LengthFilter(max);
            edtContent?.filters = array
        }

    }


    /**
     * Implemented by the host of the list; each method receives the TextView shown in the row and
     * the item behind it. Nationality code and list choose rows call on a click anywhere in the
     * row. Date and location rows call on a click of their own view.
     */
    interface onSelectClick {
        fun onNationalityCodeClick(textView: TextView, item: PiPayKYCItem)
        fun onDateClick(textView: TextView, item: PiPayKYCItem)
        fun onListChooseClick(textView: TextView, item: PiPayKYCItem)
        fun onLocationClick(textView: TextView, item: PiPayKYCItem)
        fun onLocationClickRegionDialog(textView: TextView, item: PiPayKYCItem)
    }


}
