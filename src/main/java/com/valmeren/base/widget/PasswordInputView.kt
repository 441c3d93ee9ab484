/*
 * Draws a row of passwordLength rounded boxes over an EditText and fills one box with a dot for
 * each character typed. Box count, colors, corner radius, gap and box width come from styleable
 * attributes, each with a default. onMeasure sizes the view to fit exactly that row of boxes.
 * onTextChanged updates the dot count, redraws the view and hides the keyboard when the input is
 * full.
 */
package com.valmeren.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.R

/**
 * desc  : 密码锁样式控件
 */
class PasswordInputView(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    /**
     * Number of boxes drawn, 6 by default from pivLength. It is public, but onMeasure only picks
     * up a change on the next measure pass.
     */
    var passwordLength = 0
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dotPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var bgColor = 0
    private var borderColor = 0
    private var margin = 0
    private var radius = 0
    private var boxWidth = 0
    /**
     * Number of characters currently entered, set in onTextChanged. onDraw paints one dot in each
     * of the boxes 0 to inputLength-1.
     */
    private var inputLength = 0

    init {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0)

        passwordLength = ta.getInt(R.styleable.PasswordInputView_pivLength, 6)
        bgColor = ta.getColor(R.styleable.PasswordInputView_pivBgColor, Color.LTGRAY)
        borderColor = ta.getColor(R.styleable.PasswordInputView_pivBorderColor, Color.LTGRAY)
        radius = ta.getDimension(R.styleable.PasswordInputView_pivRadius, SizeUtils.dp2px(8f).toFloat()).toInt()
        margin = ta.getDimension(R.styleable.PasswordInputView_pivMargin, SizeUtils.dp2px(10f).toFloat()).toInt()
        boxWidth = ta.getDimension(R.styleable.PasswordInputView_pivWidth, SizeUtils.dp2px(36f).toFloat()).toInt()

        // Recycles the TypedArray once all values are copied into fields.
        ta.recycle()

        borderPaint.apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = SizeUtils.dp2px(1f).toFloat()
        }

        dotPaint.apply {
            color = Color.parseColor("#FF333333")
            style = Paint.Style.FILL
        }

        // Turns off the caret, text selection and the long-press menu, so none of them appear over
        // the boxes.
        isCursorVisible = false
        setTextIsSelectable(false)
        isLongClickable = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        for (i in 0 until passwordLength) {
            val rect = getBoxRect(i)
            canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), borderPaint)
        }

        for (i in 0 until inputLength) {
            // Centres the dot in its box with a radius of one sixth of the box width. With the
            // 36dp default that gives a 6dp radius. Note that boxWidth / 2 is integer division.
            canvas.drawCircle(getBoxRect(i).left + (boxWidth / 2), getBoxRect(i).top + (boxWidth / 2), boxWidth / 6f, dotPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Width is the padding plus passwordLength boxes, passwordLength-1 gaps and two stroke
        // widths. For example, 6 boxes of 36dp with 10dp gaps, a 1dp stroke and no padding give
        // 216+50+2 = 268dp. Height is the padding plus one box and one stroke width.
        setMeasuredDimension(
                paddingLeft + paddingRight + margin * (passwordLength - 1) + boxWidth * passwordLength + borderPaint.strokeWidth.toInt() * 2,
                paddingTop + paddingBottom + boxWidth + borderPaint.strokeWidth.toInt()
        )
    }

    private fun getBoxRect(position: Int): RectF {
        // Boxes start one stroke width past the left padding and step right by boxWidth+margin.
        // The top sits half a stroke below the top padding.
        val left = paddingLeft + (boxWidth + margin) * position + borderPaint.strokeWidth
        val right = left + boxWidth
        val top = paddingTop + borderPaint.strokeWidth / 2
        val bottom = top + boxWidth
        return RectF(left, top, right, bottom)
    }

    public override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        // Counts the characters of the current text to decide how many dots onDraw paints.
        inputLength = "$text".count()
        invalidate()
        // Only an exact match with passwordLength hides the soft keyboard.
        if (inputLength == passwordLength) {
            KeyboardUtils.hideSoftInput(this)
        }
    }
}
