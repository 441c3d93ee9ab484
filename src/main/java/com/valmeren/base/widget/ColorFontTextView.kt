package com.valmeren.base.widget

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView that styles parts of its text: setTextStyle(text, "a|b", "style1|style2") gives each
 * part the style at the same place: "#rrggbb" a colour, a number a size in sp, "bold"/"normal".
 * Calls with the same text add to the styles already set.
 */
class ColorFontTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setTextStyle(text: String, parts: String, styles: String) {
        val current = getText()
        val span = if (current is Spanned && current.toString() == text) SpannableString(current) else SpannableString(text)
        val partList = parts.split("|")
        val styleList = styles.split("|")
        for (i in partList.indices) {
            val part = partList[i]
            val style = styleList.getOrNull(i) ?: styleList.last()
            val start = text.indexOf(part)
            if (part.isEmpty() || start < 0) continue
            val what: Any = when {
                style.startsWith("#") -> ForegroundColorSpan(Color.parseColor(style))
                style.toIntOrNull() != null -> AbsoluteSizeSpan(style.toInt(), true)
                style == "bold" -> StyleSpan(Typeface.BOLD)
                else -> StyleSpan(Typeface.NORMAL)
            }
            span.setSpan(what, start, start + part.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(span)
    }
}
