/*
 * Binds a list of KYC form rows, one layout per item type, and keeps each row's entered or chosen
 * value in its ApplyCardKYCItem's itemValue. convert fills the shared header (required marker,
 * icon, title) and then dispatches on the view type. Type 0 edits text in place and type 3 builds
 * radio buttons. Types 1, 2 and 4 hand the row's TextView and item to the onSelectClick callback
 * given at construction, so the host fills them. Rows are recycled, so the text and radio binds
 * first clear what the previous item left on the view.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.adapter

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
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.activity.bongloy.smilecard.entity.ApplyCardKYCItem
import com.lorvivan.mall.transform.AllCapTransformationMethod
import com.lorvivan.mall.utils.GlideUtils
import com.lorvivan.mall.view.timeselector.Utils.TextUtil
import java.util.Locale

class SmileCardApplyKYCAdapter(kycItems: MutableList<ApplyCardKYCItem>?, nationalityCodeClick: onSelectClick) :
    BaseMultiItemQuickAdapter<ApplyCardKYCItem, BaseViewHolder>(kycItems) {
    /**
     * Host callback that receives every click from the nationality, date and list-choice rows.
     */
    private val nationalityCodeClick = nationalityCodeClick

    init {
        // Types 1 and 4 share one layout but are told apart in convert, where they reach different
        // callback methods.
        addItemType(0, R.layout.item_smile_card_kyc_input);
        addItemType(1, R.layout.item_smile_card_kyc_nationality_code)
        addItemType(2, R.layout.item_smile_card_kyc_date)
        addItemType(3, R.layout.item_smile_card_kyc_one_choose)
        addItemType(4, R.layout.item_smile_card_kyc_nationality_code)
    }


    /**
     * The header is filled for every type before the type-specific bind; a null item gets neither.
     */
    override fun convert(viewHolder: BaseViewHolder, kycItem: ApplyCardKYCItem?) {
        if (null != kycItem) {
            val tvMustInput: TextView = viewHolder.getView(R.id.tv_must_input)
            val ivIcon: ImageView = viewHolder.getView(R.id.iv_icon)
            // Only the exact string "1" shows the required marker; any other value, null included,
            // hides it.
            if ("1" == kycItem.must) {
                tvMustInput.visibility = View.VISIBLE
            } else {
                tvMustInput.visibility = View.GONE
            }
            if (!TextUtil.isEmpty(kycItem.image)) {
                GlideUtils.loadImage(ivIcon, kycItem.image)
            }
            viewHolder.setText(R.id.tv_title, kycItem.title)
        }

        when (viewHolder.itemViewType) {
            0 -> if (null != kycItem) {
                bindInputData(viewHolder, kycItem)
            }
            1 -> if (null != kycItem) {
                bindNationalityCodeData(viewHolder, kycItem);
            }
            2 -> if (null != kycItem) {
                bindDateData(viewHolder, kycItem)
            }
            3 -> if (null != kycItem) {
                bindOneChooseData(viewHolder, kycItem)
            }
            4 -> if (null != kycItem) {
                bindListChoose(viewHolder, kycItem)
            }
        }
    }

    private fun bindInputData(helper: BaseViewHolder, item: ApplyCardKYCItem) {
        val edtContent = helper.getView<EditText>(R.id.ed_content)
        // The watcher from the previous bind is removed so a recycled row only writes to its
        // current item, and the field shows this item's value.
        (edtContent.getTag(R.id.ed_content) as? TextWatcher)?.let { edtContent.removeTextChangedListener(it) }
        // The previous item's length limit and input restriction are dropped as well, so they
        // neither cut this item's value nor block its input; this item's own are set below.
        edtContent.filters = arrayOf()
        edtContent.transformationMethod = null
        edtContent.keyListener = TextKeyListener.getInstance()
        // The text is set after the old watcher is removed and before the new one is added, so
        // loading the value writes back to no item.
        edtContent.setText(item.itemValue)
        val watcher = object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                // Stores the trimmed text on every edit, so itemValue always holds what the field
                // shows minus outer spaces.
                item.itemValue = p0.toString().trim()
                //英文将输入的内容变成大写
                if (!TextUtil.isEmpty(item.inputType)) {
                    when (item.inputType) {
                        "JustUppercaseEnglish" // 只有大写英文
                        , "JustUppercaseEnglishAndLine" // 只有大写英文 和线
                        , "JustUppercaseEnglishAndNumber" // 只有大写英文和数字
                        -> if (!TextUtils.isEmpty(p0)) {
                            // AllCapTransformationMethod only changes how the text is displayed,
                            // so the stored value is uppercased here as well, e.g. typing "ab12 "
                            // stores "AB12".
                            item.itemValue = p0.toString().uppercase(Locale.getDefault()).trim()
                        }
                    }
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        }
        edtContent.addTextChangedListener(watcher)
        // The watcher is kept in the view's tag so the next bind of this recycled view can find
        // and remove it.
        edtContent.setTag(R.id.ed_content, watcher)

        // A limitMax that is not an integer is ignored, so the field keeps no length limit; "20"
        // caps input at 20 characters.
        if (!TextUtil.isEmpty(item.limitMax)) {
            try {
                val limitMax = Integer.parseInt(item.limitMax)
                setMaxLenght(limitMax, edtContent)
            } catch (e: Exception) {
            }
        }

        // The hint is reset to empty when there is no placeholder so a recycled row does not show
        // the previous item's hint.
        edtContent.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""

        // Runs after the key listener was reset to plain text, so an unrecognised inputType leaves
        // free text input.
        if (!TextUtil.isEmpty(item.inputType)) {
            val inputType = item.inputType
            this@SmileCardApplyKYCAdapter.setInputType(inputType, edtContent)
        }
    }

    private fun bindNationalityCodeData(helper: BaseViewHolder, item: ApplyCardKYCItem) {
        val tvNationality = helper.getView<TextView>(R.id.tv_nationality)
        // The whole row is clickable; the callback gets the TextView so the host can write the
        // chosen value into it.
        helper.itemView.setOnClickListener {
            nationalityCodeClick.onNationalityCodeClick(tvNationality, item)
        }
        tvNationality.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""
    }

    private fun bindDateData(helper: BaseViewHolder, item: ApplyCardKYCItem) {
        val dateOfBrith = helper.getView<TextView>(R.id.date_of_birth)
        // Only the date text itself is clickable here, unlike the nationality and list rows, which
        // use the whole row.
        helper.getView<TextView>(R.id.date_of_birth).setOnClickListener {
            nationalityCodeClick.onDateClick(dateOfBrith, item)
        }
        dateOfBrith.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""
    }

    /**
     * 单选里的 RadioButton
     */
    private fun bindOneChooseData(helper: BaseViewHolder, item: ApplyCardKYCItem) {
        val checkBoxParent: RadioGroup = helper.getView(R.id.check_box_parent_view)
        // Buttons from the previous bind are removed and the listener is replaced, so each bind
        // starts from an empty group.
        checkBoxParent.removeAllViews()
        checkBoxParent.setOnCheckedChangeListener { group, checkedId ->
            group?.let {
                // Maps the checked id back to a position by scanning the children, so the ids need
                // not be decoded; if no child matches, the first option is used.
                var current = 0
                for (i in 0 until group.childCount) {
                    val childAt = group.getChildAt(i) as RadioButton
                    if (childAt.id == checkedId) {
                        current = i
                    }
                }
                item.itemValue = item.chooseList[current].value
            }
        }
        val chooseList = item.chooseList

        if (chooseList != null) {
            if (chooseList.size > 0) {
                chooseList.let {
                    // Computed before the loop changes itemValue, so it reflects the value saved
                    // earlier; no match gives -1, which is raised to 0.
                    val selected = it.indexOfFirst { c -> c.value == item.itemValue }.coerceAtLeast(0)
                    for (i in it.indices) {
                        val chooseBean = it[i]
                        val radioButton = LayoutInflater.from(mContext)
                            .inflate(R.layout.item_smile_card_kyc_one_choose_rb, null) as RadioButton
                        if (i == 0) {
                            // The first button is checked while the group is built, which sets
                            // itemValue to the first option.
                            item.itemValue = chooseBean.value
                            radioButton.isChecked = true
                        } else {
                            radioButton.isChecked = false
                        }

                        radioButton.id = (200 + i) * 500 + i
                        radioButton.text = chooseBean.title
                        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                        layoutParams.weight = 1f
                        radioButton.layoutParams = layoutParams
                        checkBoxParent.addView(radioButton)
                    }
                    // Checks the previously saved option. The change listener then writes that
                    // option's value back into itemValue. For a saved "B" in [A, B, C], selected
                    // is 1, the id is 100501 and itemValue ends as "B".
                    checkBoxParent.check((200 + selected) * 500 + selected)
                }
            }
        }
    }

    private fun bindListChoose(helper: BaseViewHolder, item: ApplyCardKYCItem) {
        val tvNationality = helper.getView<TextView>(R.id.tv_nationality)
        helper.itemView.setOnClickListener {
            nationalityCodeClick.onListChooseClick(tvNationality, item)
        }
        tvNationality.hint = if (!TextUtil.isEmpty(item.placeholder)) item.placeholder else ""
    }

    /**
     * The host implements this to open pickers; each method receives the TextView to fill and the
     * item whose itemValue it should set.
     */
    interface onSelectClick {
        fun onNationalityCodeClick(nationalityView: TextView, item: ApplyCardKYCItem)
        fun onDateClick(dateBirth: TextView, item: ApplyCardKYCItem)

        /**
         * 列表
         */
        fun onListChooseClick(listChooseView: TextView, item: ApplyCardKYCItem)
    }

    /**
     * 设置edittext的输入内容
     *
     */
    fun setInputType(inputType: String, edtContent: EditText) {
        // Each branch lets lowercase letters through the key listener; the transformation shows
        // them as capitals and the watcher stores them uppercased.
        when (inputType) {
            "JustUppercaseEnglish" -> {
                // 只有大写英文
                edtContent.transformationMethod = AllCapTransformationMethod()
                edtContent.keyListener = object : DigitsKeyListener() {
                    override fun getAcceptedChars(): CharArray {
                        val data = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ"
                        return data.toCharArray()
                    }

                    // DigitsKeyListener would otherwise request a numeric keyboard; returning
                    // TYPE_CLASS_TEXT brings up the letter keyboard.
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }
                }
            }
            "JustUppercaseEnglishAndNumber" -> {
                // 只有大写英文和 数字
                edtContent.transformationMethod = AllCapTransformationMethod()
                edtContent.keyListener = object : DigitsKeyListener() {
                    override fun getAcceptedChars(): CharArray {
                        val data = "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-"
                        return data.toCharArray()
                    }

                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }
                }
            }
            "JustUppercaseEnglishAndLine" -> {
                // 只有大写英文和横线
                edtContent.transformationMethod = AllCapTransformationMethod()
                edtContent.keyListener = object : DigitsKeyListener() {
                    override fun getAcceptedChars(): CharArray {
                        val data = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ- "
                        return data.toCharArray()
                    }

                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }
                }
            }
        }
    }


    /**
     * 设置输入的最大值
     *
     */
    fun setMaxLenght(length: Int, edtContent: EditText) {
        // Replaces all filters with a single length filter; zero or a negative length leaves the
        // filters as they are, which bindInputData has already cleared.
        if (length > 0) {
            val maxLength = arrayOfNulls<InputFilter>(1)
            maxLength[0] = InputFilter.LengthFilter(length)
            edtContent.filters = maxLength
        }
    }
}
