/*
 * Formats an amount typed into an EditText as it is edited. onTextChanged first cleans the text by
 * dropping a second dot, cutting decimals past digits (fixed at 2), turning a lone "." into "0."
 * and removing a leading zero before another digit. It then notifies onTextChange and regroups the
 * integer part with a comma every three digits. Each correction is written back with
 * editText.setText and the cursor moved to the end. afterTextChanged caps the length at
 * totalDigits, reports empty or non-empty content, and calls onExceedListener when maxAmount is
 * positive and the comma-free value is larger.
 */
package com.lorvivan.mall.visaAndMaster.view;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

public class InputAmountTextWatcher implements TextWatcher {

    private static final String Period = ".";
    private static final String Zero = "0";
    private String beforeText;
    private EditText editText = null;// 这个对象是主要是用来setText为了处理。比如输入了.123 会自动变为0.123之类的
    private boolean hasPoint = false;// 判断是否进行过 . 输入
    private final static int DEFAULT_DECIMAL_DIGITS = 2;// 默认小数位数
    private int digits = DEFAULT_DECIMAL_DIGITS;// 这里表示的是最后小数位数，默认是2位不可以修改
    private int totalDigits;// 输入的总长度 大于这个数后不允许再输入了
    private int decimalDigits;// 数字小数需要输入的长度 一般是2位 就是点之后最多的位数
    private ContentListener contentListener;
    private OnExceedListener onExceedListener;
    //最大金额 大于这个就会回调 onExceed，小于等于0时不检查
    private Double maxAmount = -1d;

    // 自定义监听事件
    public interface ContentListener {
        // 有内容的时候，回调
        void hasContent();

        // 没有内容的时候，回调
        void isEmpty();
    }

    public void setContentListener(ContentListener contentListener) {
        this.contentListener = contentListener;
    }


    /**
     * Rejects a null EditText and a non-positive totalDigits or decimalDigits with a
     * RuntimeException.
     */
    public InputAmountTextWatcher(EditText editText, int totalDigits,
                                  int decimalDigits) {
        super();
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
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        beforeText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // hasPoint comes from the previous call; a dot typed at the end when one already exists is
        // removed, so "1.2." becomes "1.2".
        if (hasPoint && s.length() > 0) {// 已经进行过.输入
            CharSequence substring = s.subSequence(s.length() - 1, s.length());
            if (substring.toString().equals(Period) && pointCount(s.toString()) > 1) {// 用户第二次输入点号
                s = s.subSequence(0, s.length() - 1);
                editText.setText(s);
                editText.setSelection(s.length());
                return;
            }
        }
        if (s.toString().contains(Period)) {// 小数位数超过 digits 时截断
            // Example: "12.345" has its dot at index 2, so 6 - 1 - 2 = 3 decimals exceed 2 and the
            // text is cut to "12.34".
            if (s.length() - 1 - s.toString().indexOf(Period) > digits) {
                s = s.toString().subSequence(0,
                        s.toString().indexOf(Period) + digits + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
            hasPoint = true;
        } else {// 用户还没有输入点号
            hasPoint = false;
        }
        // substring(0) keeps the whole trimmed text, so this matches only when the field holds
        // just "."; the cursor goes to index 2, after "0.".
        String dot = s.toString().trim().substring(0);
        if (dot.equals(Period)) {// 当用户第一个输入为点号时则处理为 0.
            s = Zero + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        // A leading zero followed by anything but a dot is removed by both branches alike: "05"
        // becomes "5" and "00" becomes "0". The early return skips the listener and the grouping
        // for this pass.
        if (s.toString().startsWith(Zero) && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(Period)) {// 当用户第一个输入 0的后面不是点号时
                if (s.toString().substring(1, 2).equals("0")) {// 连续输入 0 时只保留一个 0
                    editText.setText(s.subSequence(1, s.length()));
                } else {
                    editText.setText(s.subSequence(1, s.length()));
                }
                editText.setSelection(editText.getText().length());
                return;
            }
        }
        if (onTextChange != null) {
            onTextChange.onChange(s.toString());
        }
        // Grouping runs only when the changed span's old and new lengths differ. Existing commas
        // are stripped from the integer part first, and the dot with its decimals is kept apart as
        // spoint.
        if(count!=before){
            //判断是否包含小数
            String sinteger = "";
            String spoint = "";
            if(s.toString().contains(".")){
                //整数
                sinteger=s.toString().substring(0,s.toString().indexOf(".")).replace(",","");
                //小数
                spoint=s.toString().substring(s.toString().indexOf("."),s.toString().length());
            }else{
                //整数
                sinteger=s.toString().replace(",","");
            }
            //整数逢3进1逗号
            String str_ok = "";
            //获取输入文字长度
            int z=sinteger.length()/3;
            // Trace for "1234567": length 7 gives z = 2 and t = 1; the loop builds "1,23" then
            // "1,234,56" while sinteger shrinks to "4567" then "7", giving "1,234,567". Fewer than
            // three digits are left as they are.
            if(sinteger.length()>=3){
                //循环添加进1逗号
                int t=0;
                //判断是否为3的倍数
                if(sinteger.length()%3==0){
                    z=(sinteger.length()/3)-1;
                    t=3;
                }else{
                    t=sinteger.length()%3;
                }
                for (int i=0;i<z;i++){
                    str_ok = str_ok+sinteger.substring(0,t)+","+sinteger.substring(t,3);
                    sinteger = sinteger.substring(3,sinteger.length());
                }
                str_ok=str_ok+sinteger;
                editText.setText(str_ok+spoint);
            }
        }
        // Every pass that gets this far puts the cursor at the end, even after an edit in the
        // middle.
        editText.setSelection(editText.getText().length());
    }

    /**
     * Counts the dots in str, which tells a second dot from the first.
     */
    private int pointCount(String str) {
        char[] charArray = str.toCharArray();
        int counter = 0;
        for (int i = 0; i < charArray.length; i++) {
            String temp = String.valueOf(charArray[i]);
            if (temp.equals(Period)) {
                counter++;
            }
        }
        return counter;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();
        // 计算文本长度
        int len = str.length();
        // Both branches install the same LengthFilter, so the field is limited to totalDigits
        // characters, commas and the dot included.
        if (totalDigits <= len) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    totalDigits)});
        } else if (totalDigits > len) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                    totalDigits)});
        }

        if (s.toString().length() > 0) {
            if (null != contentListener) {
                contentListener.hasContent();
            }
        } else {
            if (null != contentListener) {
                contentListener.isEmpty();
            }
        }
        try {
            // Commas are removed before parsing; text that cannot be parsed, such as an empty
            // field or a lone ".", throws and is ignored, so no exceed callback fires.
            if(maxAmount>0 && onExceedListener!=null) {
                Double amount = Double.valueOf(str.replaceAll(",", ""));
                if (amount > maxAmount) {
                    onExceedListener.onExceed();
                }
            }
        }catch (Exception e) {
        }
    }

    public interface OnExceedListener{

        void onExceed();
    }

    public void setOnExceedListener(OnExceedListener onExceedListener) {
        this.onExceedListener = onExceedListener;
    }

    public OnTextChange getOnTextChange() {
        return onTextChange;
    }

    private OnTextChange onTextChange;

    public void setOnTextChange(OnTextChange onTextChange) {
        this.onTextChange = onTextChange;
    }

    public void setMaxAmount(Double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public interface OnTextChange {
        void onChange(String text);
    }
}
