/*
 * Draws a string taken from its own text attribute (or setAlingText) across the full view width,
 * one character at a time. It is either justified edge to edge or has its last character pinned to
 * the right edge. Every other character is assumed to be exactly getTextSize() wide, and the
 * leftover width is split evenly into the gaps. The TextView's normal text is still drawn
 * afterwards by super.onDraw.
 */
package com.valmeren.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valmeren.base.R;

public class AlignTextView extends androidx.appcompat.widget.AppCompatTextView {

    public static final String TAG = "AlignTextView";

    /**
     * 0 justifies the whole string; MODE_CHINESE_WIDTH or MODE_LATIN_WIDTH split off the last
     * character as a right-aligned suffix.
     */
    public int suffixMode;
    public String text;
    public String suffixText;
    public Context context;

    public static final int MODE_CHINESE_WIDTH = 1;
    public static final int MODE_LATIN_WIDTH = 2;

    public AlignTextView(Context context) {
        this(context, null);
    }

    public AlignTextView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public AlignTextView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);

        this.context = context;
        TypedArray array = context.obtainStyledAttributes(attr, R.styleable.AlignTextView);
        text = array.getString(R.styleable.AlignTextView_text);
        suffixMode = array.getInt(R.styleable.AlignTextView_suffixMode, 0);

        array.recycle();
    }

    /**
     * 计算最后一个字的宽度
     */
    public final int measureSuffixWidth(Paint paint, String suffixText, int mode) {
        if (TextUtils.isEmpty(suffixText) || mode == 0) {
            return 0;
        }
        Rect bounds = new Rect();
        // The width comes from a sample glyph chosen by mode, not from the suffix itself; an
        // unknown nonzero mode leaves bounds empty and returns 0.
        switch (mode) {
            case MODE_CHINESE_WIDTH:
                paint.getTextBounds("啊", 0, 1, bounds);
                break;
            case MODE_LATIN_WIDTH:
                paint.getTextBounds("a", 0, 1, bounds);
                break;
        }

        return bounds.width();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(getTextSize());
        paint.setColor(getTextColors().getDefaultColor());

        Rect rect = new Rect(0, 0, getWidth(), getHeight());
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // baseX is used as the y baseline that centers the glyphs vertically: height 60, font top
        // -28 and bottom 7 give (60 - 7 + 28) / 2 = 40.
        int baseX = (rect.bottom + rect.top - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
        int measuredWidth = getWidth();
        if (TextUtils.isEmpty(text)) {
            super.onDraw(canvas);
            return;
        }
        // 按照原来的宽度，设置文字的边距
        if (suffixMode == 0) {
            // 无后缀模式：两端对齐
            char[] texts = text.toCharArray();
            // Example: width 300, text size 40 and 4 characters give (300 - 160) / 3 = 46, so
            // characters start at 0, 86, 172 and 258, and the last one ends at 298.
            int margin = (int) ((measuredWidth - texts.length * getTextSize()) / (texts.length - 1));
            for (int i = 0; i < texts.length; i++) {
                canvas.drawText(String.valueOf(texts[i]), (i * (margin + getTextSize())), baseX, paint);
            }

        } else {
            // 后缀模式：最后一个字单独靠右绘制
            suffixText = text.substring((text.length() - 1), text.length());
            int measureSuffixWidth = measureSuffixWidth(paint, suffixText, suffixMode);
            char[] texts = text.substring(0, text.length() - 1).toCharArray();

            // 计算字间距
            // total = （剩余宽度/字数）* n + (n - 1) * spanWidth;
            int margin = (int) ((measuredWidth - texts.length * getTextSize() - measureSuffixWidth) / (texts.length - 1));
            for (int i = 0; i < texts.length; i++) {
                canvas.drawText(String.valueOf(texts[i]), (i * (margin + getTextSize())), baseX, paint);
            }

            // The suffix's left edge sits one sample-glyph width in from the right edge, so it
            // ends flush right only when its own width matches that sample.
            canvas.drawText(suffixText, measuredWidth - measureSuffixWidth, baseX, paint);
        }

        super.onDraw(canvas);
    }

    public void setAlingText(String text) {
        this.text = text;
        invalidate();
    }

}
