/*
 * Formats an EditText as a scan-to-pay amount while the user types, as a TextWatcher.
 * onTextChanged drops a duplicate point, keeps two decimal places, turns "." into "0.", handles a
 * leading zero, and regroups the integer part with thousands commas. hasPoint links successive
 * calls. Each afterTextChanged installs an InputFilter that caps later input at totalDigits
 * characters, where only commas are free. It then calls the exceed listener when the parsed amount
 * passes a positive maximum.
 */
package com.lorvivan.mall.activity.bongloy.smilecard.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * EditText Monitor input
 */
public class ScanpayTextWatcher implements TextWatcher {



    /**
     * Keep two decimal places by default
     */
    private static final int DEFAULT_DECIMAL_DIGITS = 2;
    private static final String Period = ".";
    private static final String Zero = "0";

    /**
     * EditText edited content
     */
    private EditText editText = null;

    /**
     * Snapshot of the text taken in beforeTextChanged before each edit.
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
     * Zero or below, as with the default -1.0, turns off the maximum check in afterTextChanged.
     */
    private Double maxAmount = -1.0;

    private OnTextChange onTextChange;

    /**
     * Whether the previous onTextChanged call saw a point. The duplicate-point test reads it
     * before it is updated.
     */
    private boolean hasPoint = false;

    /**
     * Characters kept after the first point. It stays at two, so "7.125" is cut to "7.12".
     */
    private int digits = DEFAULT_DECIMAL_DIGITS;

    /**
     * Rejects a null EditText or a count of zero or less with a RuntimeException. totalDigits
     * becomes the character cap of the filter.
     */
    public ScanpayTextWatcher(EditText editText, int totalDigits, int decimalDigits) {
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

        // A second point typed at the end is removed. For example, "3.2." becomes "3.2".
        if (hasPoint && s.length() > 0) {
            if (s.subSequence(s.length() - 1, s.length()).toString().equals(".")) {
                if (pointCount(s.toString()) > 1){
                    String newStr = s.subSequence(0, s.length() - 1).toString();
                    editText.setText(newStr);
                    editText.setSelection(newStr.length());
                    return;
                }
            }
        }

        if (s.toString().contains(".")) {
            // For "7.125": 5 - 1 - 1 = 3, which is more than 2, so the text is cut to
            // subSequence(0, 4) = "7.12".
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

        // A lone point is expanded to "0.", with the cursor placed after it.
        if (s.toString().trim().substring(0).equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }

        // Handles a leading zero not followed by a point: "00" collapses to "0", and "07" keeps
        // only the character at index 1, giving "7". Both cases return before the listener and
        // grouping.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1
                && s.toString().substring(1, 2).equals(".") == false) {
            if (s.toString().substring(1, 2).equals("0")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            } else {
                editText.setText(s.subSequence(1, 2));
                editText.setSelection(1);
            }
            return;
        }
        // The text passed on may still contain commas from an earlier grouping pass.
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
                // With the length a multiple of three, one pass fewer runs and the leading chunk
                // is a full 3 characters. For "123456" this gives "123" + "," + "456".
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
                        // For "12345678": cycle = 2 and subIndex = 2. The passes build "12,3" and
                        // then "12,345,6", and the tail "78" completes "12,345,678".
                        newS += newChangeS.substring(0,subIndex) + "," + newChangeS.substring(subIndex,3);
                        newChangeS = newChangeS.substring(3,newChangeS.length());
                    }
                    newS += newChangeS;
                    // The regrouped integer part is joined back to the point and decimals.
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
        // The cursor ends at the tail whether or not the text was rewritten.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Counts characters in [start, end) other than ','. Unlike the digit count of the other
     * watcher, the point counts here.
     */
    private int nonCommaLength(CharSequence text, int start, int end) {
        int n = 0;
        for (int i = start; i < end; i++) {
            if (text.charAt(i) != ',') {
                n++;
            }
        }
        return n;
    }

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

    @Override
    public void afterTextChanged(Editable s) {
        String editable = s.toString();
        /**
         * Limit the total number of characters
         * */
        editText.setFilters(new InputFilter[] { new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Budget is the cap minus the non-comma characters of dest before and after the
                // replaced range. With totalDigits 10, dest "1,234.5" and "67" appended: keep = 10
                // - 6 - 0 = 4, so both are accepted. With totalDigits 6, keep = 0, and the empty
                // prefix rejects the input.
                int keep = totalDigits - nonCommaLength(dest, 0, dstart) - nonCommaLength(dest, dend, dest.length());
                int i = start;
                for (; i < end; i++) {
                    if (source.charAt(i) != ',') {
                        if (keep <= 0) {
                            break;
                        }
                        keep--;
                    }
                }
                // null keeps the source as typed; a shorter prefix is returned when the budget
                // runs out first.
                return i == end ? null : source.subSequence(start, i);
            }
        } });

        try {
            /**
             * If it exceeds the maximum amount
             * */
            if (maxAmount > 0 && null != onExceedListener) {
                // The text without commas must parse as a double. Empty text or text that is not a
                // number throws and is caught below.
                if (Double.valueOf(s.toString().replaceAll(",", "")) > maxAmount)
                    onExceedListener.onExceed();
                }
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Set the maximum amount of cut-off monitoring
     * */
    public void setOnExceedListener(OnExceedListener onExceedListener) {
        this.onExceedListener = onExceedListener;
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

    /**
     * Exceeding the maximum amount of monitoring
     * */
    public interface OnExceedListener {
        void onExceed();
    }


    public interface OnTextChange {
        void onChange(String s);
    }
}
