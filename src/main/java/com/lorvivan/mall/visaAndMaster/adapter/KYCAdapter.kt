/*
 * Binds each row of a know-your-customer form list to the item it shows, and writes the user's
 * answers back into that item's itemValue, so the item list itself holds the form state. The init
 * block maps item types 0 to 5 to layouts, and convert sends each row to one bind method per kind:
 * free text, dialog-picked values (code, date, list, location) and a radio-button single choice.
 * Picker rows do no picking themselves; they pass the row's TextView and item to the onSelectClick
 * callback given at construction. Because rows are recycled, each bind first undoes the listeners,
 * filters or buttons left by the item the same row showed before.
 */
package com.lorvivan.mall.visaAndMaster.adapter

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.text.method.TextKeyListener
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lorvivan.mall.R
import com.lorvivan.mall.view.timeselector.Utils.TextUtil
import com.lorvivan.mall.visaAndMaster.entity.PrepaidApplyCardKYCItem
import com.lorvivan.mall.transform.AllCapTransformationMethod
import java.util.Locale

/**
 * kycItems become the adapter's rows, and nationalityCodeClick receives the clicks of picker rows
 * of types 1, 2, 4 and 5.
 */
class KYCAdapter(
    kycItems: List<PrepaidApplyCardKYCItem?>,
    private val nationalityCodeClick: onSelectClick
) : BaseMultiItemQuickAdapter<PrepaidApplyCardKYCItem, BaseViewHolder>(kycItems) {
    /**
     * Types 1 and 4 share one layout but are bound differently: type 1 shows itemValue as stored,
     * while type 4 shows the title of the option whose value matches it.
     */
    init {
        addItemType(0, R.layout.item_input_view)
        addItemType(1, R.layout.item_list_select_view)
        addItemType(4, R.layout.item_list_select_view)
        addItemType(2, R.layout.item_data_select_view)
        addItemType(3, R.layout.item_prepaid_card_kyc_one_choose)
        addItemType(5, R.layout.item_kyc_location_view)
    }

    /**
     * A null item skips both run blocks, so a recycled row keeps whatever it last showed; a view
     * type outside 0 to 5 only gets its title set.
     */
    override fun convert(viewHolder: BaseViewHolder, kycItem: PrepaidApplyCardKYCItem?) {
        kycItem?.run { viewHolder.setText(R.id.tv_title, kycItem.title) }
        kycItem?.run {
            when(viewHolder.itemViewType){
                // 输入的空
                0->{
                    bindInputData(viewHolder,kycItem)
                }
                // 选择手机区号的
                1->{
                    bindNationalityCodeData(viewHolder,kycItem)
                }
                // 数据变更(生日)等
                2->{
                    bindDateData(viewHolder,kycItem)
                }
                // 一选的
                3->{
                    bindOneChooseData(viewHolder,kycItem)
                }
                // 列表选择
                4->{
                    bindListChoose(viewHolder,kycItem)
                }
                // 位置选择
                5->{
                    bindLocation(viewHolder,kycItem)
                }
            }
        }
    }

    /**
     * 绑定输入型的数据
     */
    private fun bindInputData(viewHolder: BaseViewHolder, kycItem: PrepaidApplyCardKYCItem?) {
        //输入框的输入情况
        val edtContent=viewHolder.getView<EditText>(R.id.ed_content)
        //显示必填
        if ("1"==kycItem?.must){
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.GONE
        }
        // The watcher from the previous bind is removed so a recycled row only writes to its
        // current item, and the field shows this item's value before this watcher is attached.
        (edtContent.getTag(R.id.ed_content) as? TextWatcher)?.let { edtContent.removeTextChangedListener(it) }
        // The previous item's length limit and input restriction are dropped as well, so they
        // neither cut this item's value nor block its input; this item's own are set below.
        edtContent.filters = arrayOf()
        edtContent.transformationMethod = null
        edtContent.keyListener = TextKeyListener.getInstance()
        //如果已经输入值了
        edtContent.setText(kycItem?.itemValue)
        // Stores every change into itemValue; for the three upper-case input types it stores the
        // upper-cased text while the field keeps the typed text, which the transformation method
        // only displays in capitals, so typing "ab-c" stores "AB-C".
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                kycItem!!.itemValue = s.toString()
                //是否有限制输入大写
                if (!TextUtil.isEmpty(kycItem.inputType)){
                    when(kycItem.inputType){
                        "JustUppercaseEnglish","JustUppercaseEnglishAndLine","JustUppercaseEnglishAndNumber"->{
                            if (!TextUtils.isEmpty(s)){
                                kycItem.itemValue = s.toString().uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        }
        edtContent.addTextChangedListener(watcher)
        // The watcher is kept in a tag keyed by the field's id so that the next bind of this row
        // can find and remove it.
        edtContent.setTag(R.id.ed_content, watcher)
        // 限制最大输入
        if (!TextUtil.isEmpty(kycItem?.limitMax)){
            // A limitMax that is not a number is ignored, so no length limit is applied.
            try {
                // For example, a limitMax of "20" allows at most 20 characters, while "0" or a
                // negative number adds no filter. The filter only restricts later edits, so a
                // stored value that is already longer stays in the field uncut.
                setMaxLenght(kycItem?.limitMax!!.toInt(),edtContent)
            }catch (ignore:Exception){

            }
        }
        edtContent.hint = if (!TextUtil.isEmpty(kycItem?.placeholder)) kycItem?.placeholder else ""
        // 设置输入类型
        if (!TextUtil.isEmpty(kycItem?.inputType)){
            // The input type is applied last; a value that matches none of the three known types
            // keeps the plain text key listener set above.
            setInputType(kycItem?.inputType!!,edtContent)
        }
    }

    /**
     * 绑定点击后弹框选择的数据
     */
    private fun bindNationalityCodeData(viewHolder: BaseViewHolder, kycItem: PrepaidApplyCardKYCItem?) {
        //输入框的输入情况
        val tvMust=viewHolder.getView<TextView>(R.id.tv_content)
        //显示必填
        if ("1"==kycItem?.must){
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.GONE
        }
        // The stored value is shown unchanged; setting and formatting it is left to the callback.
        tvMust.text=kycItem?.itemValue
        // The whole row is clickable, and the callback receives the content TextView so it can
        // update both the display and the item.
        viewHolder.itemView.setOnClickListener {
            nationalityCodeClick?.onNationalityCodeClick(tvMust,kycItem!!)
        }
        tvMust.hint = if (!TextUtil.isEmpty(kycItem?.placeholder)) kycItem?.placeholder else ""
    }
    /**
     * 绑定日期的数据
     */
    private fun bindDateData(viewHolder: BaseViewHolder, kycItem: PrepaidApplyCardKYCItem?) {
        //输入框的输入情况
        val tvMust=viewHolder.getView<TextView>(R.id.tv_content)
        //显示必填
        if ("1"==kycItem?.must){
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.GONE
        }
        tvMust.text=kycItem?.itemValue
        //只允许选择的数据框
        viewHolder.getView<TextView>(R.id.tv_content).setOnClickListener {
            // Unlike code and list rows, only the content view reacts to clicks here, not the
            // whole row.
            nationalityCodeClick?.onDateClick(tvMust,kycItem!!)
        }
        tvMust.hint = if (!TextUtil.isEmpty(kycItem?.placeholder)) kycItem?.placeholder else ""
    }

    /**
     * 绑定单选数据
     */
    private fun bindOneChooseData(viewHolder: BaseViewHolder, kycItem: PrepaidApplyCardKYCItem?) {
        val ivIcon = viewHolder.getView<ImageView>(R.id.iv_icon)
        //显示必填
        if ("1"==kycItem?.must){
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.GONE
        }
        // The icon is always hidden for single-choice rows.
        ivIcon.visibility = View.GONE
        //checkbox选中列表
        val rgNoPadding: RadioGroup = viewHolder.getView<View>(R.id.check_box_parent_view) as RadioGroup
        //在绑定数据前,判断是否有选中
        var checkPosition=-1
        // Finds the option whose value equals the stored value; if several options share it the
        // last one wins, and with no match checkPosition stays -1 and no button starts checked.
        if (!TextUtils.isEmpty(kycItem?.itemValue)) {
            for (index in 0 until kycItem!!.chooseList.size){
                val chooseData=kycItem!!.chooseList[index]
                if (kycItem.itemValue == chooseData.value) {
                    checkPosition=index
                }
            }
        }
        //防止View重复添加 清理掉所有的
        rgNoPadding.removeAllViews()
        //重新设置
        rgNoPadding.setOnCheckedChangeListener { radioGroup, checkId ->
            run {
                // Finds which option's button id (made from its position below) is checkId, also
                // while a pre-checked button is being added and is not a child yet; if none
                // matches, index stays 0 and the first option's value is stored.
                if (radioGroup != null) {
                    var index=0
                    for (index2 in 0 until kycItem!!.chooseList.size){
                        // Ids come from the option's position, for example position 2 gives
                        // (2+200)*500+2 = 101002, which keeps them distinct for every position in
                        // the group.
                        if ((index2+200)*500+index2== checkId){
                            index=index2
                        }
                    }
                    // The chosen option's value replaces itemValue, so the item always holds an
                    // option value rather than a title.
                    kycItem?.itemValue = kycItem?.chooseList!![index].value
                }
            }
        }
        //配置选中的数据
        if (kycItem?.chooseList!=null&&kycItem.chooseList.size>0){
            // Buttons are rebuilt on every bind, after the old ones were removed above, so the
            // group never holds buttons from an earlier item.
            for (index in kycItem.chooseList.indices){
                val chooseDto=kycItem.chooseList[index]
                // The button is inflated without a parent, so the layout params from its XML are
                // not used and are replaced below.
                val rb =
                    LayoutInflater.from(mContext).inflate(R.layout.item_smile_card_kyc_one_choose_rb, null) as RadioButton
                if (index==checkPosition){
                    // Rewriting itemValue here stores the same value that matched at the top.
                    kycItem.itemValue = chooseDto.value
                    rb.isChecked = true
                }else{
                    rb.isChecked = false
                }
                //这里的id 设置一个小标
                rb.id=(index+200)*500+index
                //数据显示
                rb.text = chooseDto.title
                //重置宽度
                val layoutParams=LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT)
                // Zero width with weight 1 splits the row evenly, so three options each get a
                // third of the width.
                layoutParams.weight=1.0f
                rb.layoutParams=layoutParams
                //添加新控件
                rgNoPadding.addView(rb)
            }
        }
    }

    /**
     * 绑定列表选择
     */
    private fun bindListChoose(viewHolder: BaseViewHolder, kycItem: PrepaidApplyCardKYCItem?){
        val tvMust=viewHolder.getView<TextView>(R.id.tv_content)
        //显示必填
        if ("1"==kycItem?.must){
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.GONE
        }
        //如果已经输入值了
        if (!TextUtils.isEmpty(kycItem?.itemValue)){
            // A stored value that matches no option shows an empty text while itemValue stays
            // unchanged.
            tvMust.text=findChooseList(kycItem?.itemValue!!,kycItem)
        }else{
            tvMust.text=""
            // 选择默认的
            if (!TextUtils.isEmpty(kycItem?.needDefault)){
                try {
                    if (kycItem?.numForDefault!!.toInt()>=0&&
                            kycItem.chooseList!=null&&
                            kycItem.numForDefault!!.toInt()<kycItem.chooseList.size){
                        kycItem.itemValue=kycItem.chooseList[kycItem.numForDefault!!.toInt()].value
                        tvMust.text=kycItem.chooseList[kycItem.numForDefault!!.toInt()].title
                    }
                }catch (ignore:Exception){
                }
            }
        }
        // The callback gets the TextView, so after a choice it has to set both the shown title and
        // itemValue itself.
        viewHolder.itemView.setOnClickListener {
            nationalityCodeClick?.onListChooseClick(tvMust,kycItem!!)
        }
        tvMust.hint = if (!TextUtil.isEmpty(kycItem?.placeholder)) kycItem?.placeholder else ""
    }
    /**
     * Does a linear search in which the first option with an equal value wins, and returns an
     * empty string when none matches.
     */
    private fun findChooseList(value:String, kycItem: PrepaidApplyCardKYCItem?): String {
        for (index in kycItem!!.chooseList.indices) {
            if (value==kycItem.chooseList[index].value){
                return kycItem.chooseList[index].title
            }
        }
        return ""
    }
    /**
     * 绑定位置选择框
     */
    private fun bindLocation(viewHolder: BaseViewHolder, kycItem: PrepaidApplyCardKYCItem?){
        val edtContent=viewHolder.getView<EditText>(R.id.tv_location)
        //显示必填
        if ("1"==kycItem?.must){
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.VISIBLE
        }else{
            viewHolder.getView<View>(R.id.tv_must_input)?.visibility=View.GONE
        }
        // Unlike the input row, the watcher is attached before the stored value is set, so setText
        // goes through it and runs the same upper-casing on itemValue. The watcher from the previous
        // bind is removed so a recycled row only writes to its current item, and the field shows
        // this item's value, also an empty one.
        (edtContent.getTag(R.id.tv_location) as? TextWatcher)?.let { edtContent.removeTextChangedListener(it) }
        edtContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                // Because setText below runs through this watcher, each bind also writes the shown
                // text back into itemValue, with upper-casing applied.
                kycItem!!.itemValue = s.toString()
                //是否有限制输入大写
                if (!TextUtil.isEmpty(kycItem.inputType)){
                    when(kycItem.inputType){
                        "JustUppercaseEnglish","JustUppercaseEnglishAndLine","JustUppercaseEnglishAndNumber"->{
                            if (!TextUtils.isEmpty(s)){
                                kycItem.itemValue = s.toString().uppercase(Locale.getDefault())
                            }
                        }
                    }
                }
            }
        }.also { edtContent.setTag(R.id.tv_location, it) })
        edtContent.setText(kycItem?.itemValue)
        // Only location_view opens the picker, and the EditText is handed over as the TextView to
        // update.
        viewHolder.getView<View>(R.id.location_view).setOnClickListener {
            nationalityCodeClick?.onLocationClick(edtContent,kycItem!!)
        }
        edtContent.hint = if (!TextUtil.isEmpty(kycItem?.placeholder)) kycItem?.placeholder else ""
    }

    /**
     * 选择类条目的点击监听
     */
    interface onSelectClick {
        /**
         * Called for type 1 rows with the content TextView and the row's item.
         */
        fun onNationalityCodeClick(textView: TextView, kycItem: PrepaidApplyCardKYCItem)
        /**日期选择点击 **/
        fun onDateClick(textView: TextView, kycItem: PrepaidApplyCardKYCItem)
        /**列表选择点击 **/
        fun onListChooseClick(textView: TextView, kycItem: PrepaidApplyCardKYCItem)
        /**位置选择点击 **/
        fun onLocationClick(textView: TextView, kycItem: PrepaidApplyCardKYCItem)
    }

    /**
     * 设置输入的需求
     */
    fun setInputType(inputType:String,edtContent: EditText){
        // Each known type swaps in a capitalised display and a key listener that accepts only the
        // listed characters; returning TYPE_CLASS_TEXT from getInputType makes the soft keyboard
        // show letters instead of a number pad. Any other value leaves the field as it is.
        when(inputType){
            "JustUppercaseEnglishAndLine"->{
                // Lower-case letters are accepted here as well; they are shown in capitals and
                // stored upper-cased by the input watcher.
                edtContent.transformationMethod=AllCapTransformationMethod()
                edtContent.keyListener =object:DigitsKeyListener(){
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }
                    override fun getAcceptedChars(): CharArray {
                        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-".toCharArray()
                    }
                }
            }
            "JustUppercaseEnglish"->{
                edtContent.transformationMethod=AllCapTransformationMethod()
                edtContent.keyListener =object:DigitsKeyListener(){
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }
                    override fun getAcceptedChars(): CharArray {
                        return "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray()
                    }
                }
            }
            "JustUppercaseEnglishAndNumber"->{
                edtContent.transformationMethod=AllCapTransformationMethod()
                edtContent.keyListener =object:DigitsKeyListener(){
                    override fun getInputType(): Int {
                        return InputType.TYPE_CLASS_TEXT
                    }
                    override fun getAcceptedChars(): CharArray {
                        // This set accepts digits, letters of both cases and a hyphen.
                        return "1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-".toCharArray()
                    }
                }
            }
        }
    }

    /**
     * 文本可输入约束
     */
    fun  setMaxLenght(length:Int,edtContent: EditText){
        // The new filter replaces every existing filter, and a length of zero or less leaves the
        // filters untouched; bindInputData has already cleared them, so that row then has no
        // limit.
        if (length>0){
            edtContent.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(length))
        }
    }
}
