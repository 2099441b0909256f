/*
 * Formats an EditText as a money amount while the user types, as a TextWatcher. onTextChanged
 * drops a second decimal point, cuts the decimals to two places, turns a lone "." into "0.", stops
 * a leading zero from being followed by another digit, and regroups the integer part with
 * thousands commas. The hasPoint field carries state from one call to the next. Each
 * afterTextChanged installs an InputFilter that caps later input at totalDigits digits, not
 * counting commas or the point. It then parses the comma-free text and calls the exceed or min
 * listener when a positive bound is crossed.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * EditText 监听输入内容
 */
public class DecimalInputTextWatcher implements TextWatcher {



    /**
     * 默认小数点两位
     */
    private static final int DEFAULT_DECIMAL_DIGITS = 2;
    private static final String Period = ".";
    private static final String Zero = "0";

    /**
     * EditText edited content
     */
    private EditText editText = null;

    /**
     * Snapshot of the whole text, taken in beforeTextChanged before each edit.
     */
    private String beforeText;

    /**
     * The integral part plus the decimal places
     */
    private int totalDigits;

    /**
     * Number of decimal places
     */
    private int decimalDigits;

    /**
     * Amount cap monitor
     */
    private OnExceedListener onExceedListener;

    /**
     * Amount bottom monitor
     */
    private OnMinListener onMinListener;

    /**
     * Zero or below, as with the default -1.0, turns off the over-maximum check in
     * afterTextChanged.
     */
    private Double maxAmount = -1.0;

    /**
     * Zero or below, as with the default -1.0, turns off the under-minimum check in
     * afterTextChanged.
     */
    private Double minAmount = -1.0;

    private OnTextChange onTextChange;

    /**
     * Records whether the text seen by the previous onTextChanged call held a point. The
     * duplicate-point check reads it before this call overwrites it.
     */
    private boolean hasPoint = false;

    /**
     * Most characters kept after the first point. It stays at two, so "12.345" is cut to "12.34".
     */
    private int digits = DEFAULT_DECIMAL_DIGITS;

    /**
     * Throws a RuntimeException for a null EditText or for a count of zero or less. totalDigits
     * later sizes the digit cap in the filter that afterTextChanged installs.
     */
    public DecimalInputTextWatcher(EditText editText, int totalDigits, int decimalDigits) {
        if (editText == null) {
            throw new RuntimeException("editText can not be null");
        }
        this.editText = editText;
        if (totalDigits <= 0) {
            throw new RuntimeException("totalDigits must > 0");
        }
        if (decimalDigits <= 0) {
            throw new RuntimeException("decimalDigits must > 0");
        }
        this.totalDigits = totalDigits;
        this.decimalDigits = decimalDigits;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        beforeText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Typing a second point at the end while the text already had one removes that point. For
        // example, "1.5." becomes "1.5".
        if (hasPoint && s.length() > 0) {
            if (s.subSequence(s.length() - 1, s.length()).toString().equals(".")) {
                if (pointCount(s.toString()) > 1) {
                    String newStr = s.subSequence(0, s.length() - 1).toString();
                    editText.setText(newStr);
                    editText.setSelection(newStr.length());
                    return;
                }
            }
        }

        if (s.toString().contains(".")) {
            // Counts the characters after the first point. For "12.345": 6 - 1 - 2 = 3, which is
            // more than 2, so the text becomes subSequence(0, 2 + 2 + 1) = "12.34".
            if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(".") +  digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
            hasPoint = true;
        } else {
            hasPoint = false;
        }

        // A bare "." becomes "0.", and the cursor goes after the point at index 2.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // A leading zero followed by anything but a point collapses to "0", so typing 5 after "0"
        // gives "0" again. The early return skips the listener and comma grouping.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && s.toString().substring(1, 2).equals(".") == false) {
            editText.setText(s.subSequence(0, 1));
            editText.setSelection(1);
            return;
        }
        // The listener gets the current text, which may still hold commas from an earlier grouping
        // pass.
        if (onTextChange != null) {
            onTextChange.onChange(s.toString());
        }
        String newChangeS = "";
        //如果不是删除操作就设置千位符
        if (count != before){
            if (s.toString().contains(".")) {
                //小数点之前的字符串
                newChangeS = s.toString().substring(0, s.toString().indexOf(".")).replace(",","");
                //小数点及之后的字符串
                String pointS = s.toString().substring(s.toString().indexOf("."), s.toString().length());
                // Each pass of the loop emits a leading chunk of subIndex characters plus the rest
                // of a 3-character window, then drops 3 characters. The count of passes is one
                // less when the length is a multiple of three.
                int cycle = newChangeS.length()/3;
                String newS = "";
                int subIndex = 0;
                // With fewer than three integer digits the text is left as is and no setText
                // happens.
                if(newChangeS.length() >= 3){
                    //满足添加“，”
                    if(newChangeS.length()%3 == 0){
                        //是否刚好整除，整除为N-1
                        cycle = cycle - 1;
                        subIndex = 3;
                    }else{
                        subIndex = newChangeS.length()%3;
                    }
                    for (int i = 0; i < cycle; i++){
                        // For "1234567": cycle = 2 and subIndex = 1. Pass 1 gives "1,23" and
                        // leaves "4567", pass 2 gives "1,234,56" and leaves "7", and the tail
                        // makes "1,234,567". For "123456": cycle = 1 and subIndex = 3, giving
                        // "123," and then "123,456".
                        newS += newChangeS.substring(0,subIndex) + "," + newChangeS.substring(subIndex,3);
                        newChangeS = newChangeS.substring(3,newChangeS.length());
                    }
                    newS += newChangeS;
                    // The point and its decimals, kept in pointS, are appended after the regrouped
                    // integer part.
                    editText.setText(newS+pointS);
                }
            } else {
                //小数点之前的字符串
                newChangeS = s.toString().replace(",","");
                int cycle = newChangeS.length()/3;
                String newS = "";
                int subIndex = 0;
                if(newChangeS.length() >= 3){
                    //满足添加“，”
                    if(newChangeS.length()%3 == 0){
                        //是否刚好整除，整除为N-1
                        cycle = cycle - 1;
                        subIndex = 3;
                    }else{
                        subIndex = newChangeS.length()%3;
                    }
                    for (int i = 0; i < cycle; i++){
                        newS += newChangeS.substring(0,subIndex) + "," + newChangeS.substring(subIndex,3);
                        newChangeS = newChangeS.substring(3,newChangeS.length());
                    }
                    newS += newChangeS;
                    editText.setText(newS);
                }
            }
        }
        // The cursor goes to the end after any rewrite above, so insertion always continues at the
        // tail.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Counts the '.' characters; a result above one means a second point was typed.
     */
    private int pointCount(String source) {
        int count = 0;
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (String.valueOf(chars[i]).equals(".")) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts every character in [start, end) except ',' and '.', so grouping commas and the point
     * do not use up the totalDigits budget.
     */
    private int digitCount(CharSequence s, int start, int end) {
        int count = 0;
        for (int i = start; i < end; i++) {
            char c = s.charAt(i);
            if (c != ',' && c != '.') {
                count++;
            }
        }
        return count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        /**
         * Limit the total number of characters
         * */
        editText.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // keep is the budget left after the digits of dest outside the replaced range.
                // Example with totalDigits 9, dest "1,234,567" and "890" inserted at the end: keep
                // = 9 - (7 - 0) = 2, so the filter returns "89".
                int keep = totalDigits - (digitCount(dest, 0, dest.length()) - digitCount(dest, dstart, dend));
                int stop = start;
                int n = 0;
                while (stop < end) {
                    char c = source.charAt(stop);
                    if (c != ',' && c != '.') {
                        if (n >= keep) {
                            break;
                        }
                        n++;
                    }
                    stop++;
                }
                // null accepts the source unchanged; otherwise only the prefix that fits the
                // budget is inserted.
                return stop == end ? null : source.subSequence(start, stop);
            }
        } });

        try {
            /**
             * If it exceeds the maximum amount
             * */
            if (maxAmount > 0 && null != onExceedListener) {
                // Commas are stripped before parsing. Empty or non-numeric text makes
                // Double.valueOf throw, which the catch below absorbs, so no listener fires.
                if (Double.valueOf(s.toString().replaceAll(",", "")) > maxAmount)
                    onExceedListener.onExceed();
            }
            /**
             * If it is below the minimum amount
             * */
            if (minAmount > 0 && null != onMinListener) {
                if (Double.valueOf(s.toString().replaceAll(",", "")) < minAmount)
                    onMinListener.onMin();
            }
        } catch (Exception e) {
            // Any parse failure ends the check silently, and the min check is skipped as well.
            return;
        }
    }


    /**
     * Set the maximum amount of cut-off monitoring
     * */
    public void setOnExceedListener(OnExceedListener onExceedListener) {
        this.onExceedListener = onExceedListener;
    }

    /**
     * Set the minimum amount of bottom monitoring
     * */
    public void setOnMinListener(OnMinListener onMinListener) {
        this.onMinListener = onMinListener;
    }

    public OnTextChange getOnTextChange() {
        return onTextChange;
    }

    public void setOnTextChange(OnTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public Double getMinAmount() {
        return minAmount;
    }

    public void setMinAmount(Double minAmount) {
        this.minAmount = minAmount;
    }


    /**
     * 超出最大金额监听
     * */
    public interface OnExceedListener {
        void onExceed();
    }

    /**
     * 低于最小金额监听
     * */
    public interface OnMinListener {
        void onMin();
    }


    public interface OnTextChange {
        void onChange(String s);
    }
}
