/*
 * An input filter that lets a text field take only digits and dots and caps the digits after the
 * dot at pointerLength. Each edit is judged on the typed text (source) against the current field
 * text (dest). Returning "" drops the typed text. Returning source accepts it. Returning the
 * replaced part of dest leaves the field unchanged.
 */
package com.valmeren.base.widget

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import java.util.regex.Pattern

/**
 * pointerLength is the most digits allowed after the dot; with 0, a typed lone "." is refused.
 */
class DecimalInputFilter(private val pointerLength: Int) : InputFilter {
    // 输入框只允许数字和小数点
    private val pattern = Pattern.compile("([0-9]|\\.)*")

    // 输入框小数点
    private val decimalSeparator = "."
    private val zeroDigit = "0"

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val sourceText = source.toString()
        val destText = dest.toString()
        // An empty source is a deletion, and returning "" lets it go through.
        if (TextUtils.isEmpty(sourceText)) {
            return ""
        }
        if (pointerLength == 0) {
            if (decimalSeparator == sourceText) {
                return ""
            }
        }
        val matcher = pattern.matcher(sourceText)
        // Once dest holds a dot, a second typed "." is refused; otherwise only the decimal length
        // is checked.
        return if (destText.contains(decimalSeparator)) {
            if (!matcher.matches()) {
                ""
            } else {
                if (decimalSeparator == sourceText) {
                    ""
                } else {
                    // Rejects input after the dot once the decimal part would exceed pointerLength places,
                    // e.g. pointerLength 2, dest "3.14", caret 4: 4 - 1 - 1 - 0 + 1 = 3 > 2.
                    if (dstart > destText.indexOf(decimalSeparator) &&
                        destText.length - destText.indexOf(decimalSeparator) - 1 - (dend - dstart) + sourceText.length > pointerLength) {
                        // Handing back the span being replaced cancels the edit, so the field
                        // keeps its old text.
                        dest!!.subSequence(dstart, dend)
                    } else {
                        sourceText
                    }
                }
            }
        } else {
            if (!matcher.matches()) "" else {
                // A leading dot on an empty field is refused. A field holding only "0" accepts
                // only ".", so "0" followed by "5" stays "0".
                if (decimalSeparator == sourceText && TextUtils.isEmpty(destText)) {
                    ""
                } else if (decimalSeparator != sourceText && zeroDigit == destText) {
                    ""
                } else {
                    sourceText
                }
            }
        }
    }
}
