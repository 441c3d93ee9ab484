/*
 * Draws a vertical column of index labels and turns touches on it into label selections. Touch y
 * is mapped to an index in letters. A change of index notifies the listener, shows the label in an
 * optional overlay TextView and redraws with that label highlighted. Lifting the finger clears the
 * selection and hides the overlay.
 */
package com.valmeren.base.city

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SizeUtils
import com.valmeren.base.R
import app.ext.getColor

class SideBar : View {
    /**
     * -1 means no label is selected; onDraw highlights the label at this index.
     */
    var selectedIndex: Int = -1
    private var listener: OnTouchingLetterChangedListener? = null
    var letters: List<String> = mutableListOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
        "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#")
    private val paint = Paint()
    private var overlayView: TextView? = null

    interface  OnTouchingLetterChangedListener {
        fun onLetterChanged(s: String?, position: Int)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?) : super(context)

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        val y = event.y
        val oldSelectedIndex = selectedIndex
        val listener = listener
        // Truncation is toward zero: with height 540 and 27 labels, y=100 gives 100/540*27=5
        // ("F"), y=-10 gives -0.5, which still becomes 0, and y past the bottom gives 27, which
        // the range check below ignores.
        val selectedIndex = (y / height * letters.size).toInt()

        when (action) {
            // Release resets the background to transparent, clears the highlight and hides the
            // overlay; the listener is not called.
            MotionEvent.ACTION_UP -> {
                background = ColorDrawable(0x00000000)
                this.selectedIndex = -1
                invalidate()
                overlayView?.visibility = INVISIBLE
            }

            else -> {
                // Only a change of index is reported, so moving within one label's band fires
                // once.
                if (oldSelectedIndex != selectedIndex) {
                    if (selectedIndex >= 0 && selectedIndex < letters.size) {
                        listener?.onLetterChanged(letters[selectedIndex],selectedIndex)
                        if (overlayView != null && !letters[selectedIndex].isNullOrEmpty()) {
                            overlayView?.text = letters[selectedIndex]
                            overlayView?.visibility = VISIBLE
                        }
                        this.selectedIndex = selectedIndex
                        invalidate()
                    }
                }
            }
        }
        // Consuming every event keeps the rest of the gesture's MOVE and UP events coming to this
        // view.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val height = height
        val width = width
        // Integer division: height 540 with 27 labels gives bands of 20 px, and label i is drawn
        // with its baseline at 20*(i+1).
        val singleHeight = height / letters.size
        for (i in letters.indices) {
            paint.color = Color.parseColor("#808080")
            paint.typeface = Typeface.DEFAULT_BOLD
            paint.isAntiAlias = true
            paint.textSize = 30f
            if (i == selectedIndex) {
                paint.color = context.getColor(R.color.main_green)
                paint.isFakeBoldText = true
            }
            // Multi-character labels sit flush right. Single letters get an extra SizeUtils.dp2px(5f) inset.
            val xPos = if(letters[i].length>1){
                width.toFloat()-paint.measureText(letters[i])
            }else{
                width - paint.measureText(letters[i])-SizeUtils.dp2px(5f)
            }

            val yPos = (singleHeight * i + singleHeight).toFloat()

            canvas.drawText(letters[i], xPos, yPos, paint)
            // Reset clears the colour and fake bold set for the selected label so they do not
            // carry over to the next one.
            paint.reset()
        }
    }

    fun setListData(list:MutableList<String>){
        // Replaces the labels and redraws; touch mapping uses the new size from the next event on.
        letters = list
        invalidate()
    }

    fun setOnTouchingLetterChangedListener(onTouchingLetterChangedListener: OnTouchingLetterChangedListener?) {
        listener = onTouchingLetterChangedListener
    }

    fun setTextView(textDialog: TextView?) {
        overlayView = textDialog
    }

    companion object
}
