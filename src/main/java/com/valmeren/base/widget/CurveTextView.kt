/*
 * Custom view that draws a thick red quadratic curve with white text laid along it, and reshapes
 * the curve by touch. A down event rebuilds the curve with the touch point as its control point.
 * Move events rebuild it once the finger has travelled more than 3 px on either axis. mCurrX and
 * mCurrY keep the last control point between events, and onDraw renders whatever curvePath
 * currently holds.
 */
package com.valmeren.base.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class CurveTextView : View {

    val contentText = "我在东北玩泥巴  我在东北玩泥巴"
    private var bounds: RectF = RectF()
    private var tempRect: RectF = RectF()
    var mCurrX = 0f
    var mCurrY = 0f
    private var strokePaint: Paint = Paint()
    private var textPaint: Paint = Paint()
    //根据触摸的xy 确定贝塞尔曲线的控制点
    private var curvePath: Path = Path()

    constructor(context: Context?) : this(context, null)

    /**
     * The paints are set up only here, and the one-argument constructor delegates to this one.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        strokePaint.color = Color.RED
        strokePaint.isAntiAlias = true
        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = SizeUtils.dp2px(40f).toFloat()

        textPaint.color = Color.WHITE
        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = SizeUtils.sp2px(20f).toFloat()
        textPaint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(curvePath, strokePaint)
        // A positive vOffset of 20 places the text 20 px below the path line.
        canvas.drawTextOnPath(contentText, curvePath, 0f, 20f, textPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {

        val x = event.x
        val y = event.y

        // These locals reset on every event and only the down branch uses them; the last control
        // point lives on in mCurrX and mCurrY instead.
        var prevX = 0f
        var prevY = 0f

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                curvePath.reset()
                prevX = x
                prevY = y
                mCurrX = prevX
                mCurrY = prevY
                // The end points stay fixed at x = 50 and x = screen width - 50, both at y = screen
                // height / 2; only the control point follows the finger.
                curvePath.moveTo(50f, ScreenUtils.getScreenHeight() / 2f)
                // A quadratic curve reaches only halfway to its control point: with end points at
                // y = 1000 and the finger at y = 400, the middle of the curve sits at 0.25·1000 +
                // 0.5·400 + 0.25·1000 = 700.
                curvePath.quadTo(mCurrX, mCurrY, ScreenUtils.getScreenWidth().toFloat() - 50, ScreenUtils.getScreenHeight() / 2f)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(x - mCurrX)
                val dy = Math.abs(y - mCurrY)
                // Small jitter is ignored: from (100, 200), a move to (102, 201) gives dx 2 and dy
                // 1, so the path keeps its old shape.
                if (dx > 3 || dy > 3) {
                    curvePath.reset()
                    curvePath.moveTo(50f, ScreenUtils.getScreenHeight() / 2f)
                    curvePath.quadTo(x, y, ScreenUtils.getScreenWidth().toFloat() - 50, ScreenUtils.getScreenHeight() / 2f)
                    mCurrX = x
                    mCurrY = y
                }
            }
        }

        invalidate()

        // Returning true claims the gesture so move events keep arriving; up and other actions
        // leave the path as it was last built.
        return true
    }

}
