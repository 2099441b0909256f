/*
 * Builds the text in a SpannableStringBuilder where the tag characters are covered by a
 * ReplacementSpan, so the layout measures them with getSize and paints them with draw instead of
 * as normal text. The span uses its own text size, taken from setTagTextSize or derived from the
 * view's text size, and restores the shared Paint after each use.
 */
package com.lorvivan.mall.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that can put a small rounded tag (e.g. the shop channel "1688") in front of its text.
 */
public class TagTextView extends AppCompatTextView {
    private float mTagTextSize;

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Text size of the tag, in sp. */
    public void setTagTextSize(int sp) {
        // Stored in pixels; scaledDensity makes it follow the user's font scale. While it is
        // unset, the tag uses 80% of the view's text size, e.g. 14 px for 17.5 px text.
        mTagTextSize = sp * getResources().getDisplayMetrics().scaledDensity;
    }

    /** Shows the tag, then the content; an empty tag shows the content alone. */
    public void setSingleTagAndContent(String tag, String content) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(tag)) {
            text.append(tag);
            // The size is fixed when the span is created, so a later setTagTextSize affects only
            // text set after it.
            text.setSpan(new TagSpan(mTagTextSize > 0 ? mTagTextSize : getTextSize() * 0.8f), 0, tag.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // A plain space separates the tag box from the content.
            text.append(' ');
        }
        if (content != null) {
            text.append(content);
        }
        setText(text);
    }

    /** Draws the tag text white on a red rounded box. */
    private class TagSpan extends ReplacementSpan {
        private final float mSize;

        TagSpan(float size) {
            mSize = size;
        }

        private float padding() {
            return 4 * getResources().getDisplayMetrics().density;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float old = paint.getTextSize();
            paint.setTextSize(mSize);
            float width = paint.measureText(text, start, end);
            paint.setTextSize(old);
            // Width of the tag text at the tag size plus 4 dp of padding on each side, truncated
            // to whole pixels.
            return (int) (width + 2 * padding());
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            float old = paint.getTextSize();
            int oldColor = paint.getColor();
            paint.setTextSize(mSize);
            float width = paint.measureText(text, start, end);
            Paint.FontMetrics metrics = paint.getFontMetrics();
            // The box spans the tag font's ascent to descent around the shared baseline y, so its
            // height fits the tag rather than the whole line.
            float boxTop = y + metrics.ascent;
            float boxBottom = y + metrics.descent;
            paint.setColor(0xFFE53935);
            float radius = 2 * getResources().getDisplayMetrics().density;
            canvas.drawRoundRect(new RectF(x, boxTop, x + width + 2 * padding(), boxBottom), radius, radius, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(text, start, end, x + padding(), y, paint);
            // The paint is shared with the rest of the text, so its size and colour are put back.
            paint.setTextSize(old);
            paint.setColor(oldColor);
        }
    }
}
