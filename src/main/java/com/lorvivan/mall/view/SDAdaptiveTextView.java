/*
 * Text view that rewraps its text by inserting explicit line breaks wherever the painted width
 * would pass the content width. setAdaptiveText first sets the raw text, then adaptiveText reads
 * it back and measures each line and each character with the view's paint. The wrapped result then
 * replaces the text. The view must already be laid out: before that getWidth() is 0, so every
 * character after the first on a line starts a new line.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class SDAdaptiveTextView extends TagTextView
{

    public SDAdaptiveTextView(Context context)
    {
        super(context);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public SDAdaptiveTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * 设置自适应文字
     *
     * @param text
     */
    public void setAdaptiveText(String text) {
        this.setText(text);
        String adaText = adaptiveText(this);

        this.setText(adaText);
    }

    private String adaptiveText(TextView tv) {
        StringBuilder sb = new StringBuilder();
        String str = tv.getText().toString();
        Paint p = tv.getPaint();
        // A width of 300 with paddings of 10 and 10 gives 280 pixels per line.
        float contentWidth = tv.getWidth() - tv.getPaddingLeft() - tv.getPaddingRight();

        //去掉\r
        str = str.replaceAll("\r", "");

        //多条时
        String[] texts = str.split("\n");
        // Lines split on newline are appended with a newline between them, so the original line
        // breaks are kept.
        for (String text : texts) {
            float width = p.measureText(text);
            if (width <= contentWidth) {//判断是否需要换行
                sb.append(text);
            } else {
                float textWidth = 0;
                //这里是获取每个文字的宽度，再和容器的宽度进行比较
                for (int i = 0; i != text.length(); i++) {
                    char itemChar = text.charAt(i);
                    float charWidth = p.measureText(itemChar + "");
                    // With contentWidth 100 and every character 40 wide, ABCDE becomes AB, CD and
                    // E on three lines.
                    textWidth += charWidth;
                    //一行的第一个文字总是放下，避免单个文字比容器宽时无限换行
                    if (textWidth <= contentWidth || textWidth == charWidth) {
                        sb.append(itemChar);
                    } else {//一行最多文字， 另起一行继续
                        sb.append("\n");
                        //从当前文字继续判断
                        i -= 1;
                        textWidth = 0;
                    }
                }
            }
            sb.append("\n");
        }
        if (sb.length() > 0) {
            // Drops the newline appended after the last line; empty text splits into one empty
            // line and returns an empty string.
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }
}
