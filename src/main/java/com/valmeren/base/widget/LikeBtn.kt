/*
 * Image button that plays a like animation. showAnima switches the image to resZanOn and scales
 * the view from 20% to full size on both axes with an overshoot over 350 ms. The view is disabled
 * while it animates, and the caller's AnimCallBack is then posted through PosterHandler. The two
 * image resources default to mipmaps and can be overridden by layout attributes read in init.
 */
package com.valmeren.base.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.AppCompatImageView
import com.valmeren.base.R
import com.valmeren.base.util.PosterHandler

class LikeBtn : AppCompatImageView {

    var resZanOn: Int = R.mipmap.icon_zan_on
    var resZanOff: Int = R.mipmap.icon_zan_off

    /**
     * When the view is created from code, init is skipped, so both images keep their mipmap
     * defaults.
     */
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LikeBtn)
        this.resZanOn =
            typedArray.getResourceId(R.styleable.LikeBtn_like_res, R.mipmap.icon_zan_on)
        this.resZanOff = typedArray.getResourceId(
            R.styleable.LikeBtn_unlike_res,
            R.mipmap.icon_zan_off
        )
        // Recycling after both reads returns the array to the system, and it must not be read
        // afterwards.
        typedArray.recycle()
    }

    fun showAnima(callback: AnimCallBack) {
        val animatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(this, "scaleX", 0.2F, 1F)
        val scaleY = ObjectAnimator.ofFloat(this, "scaleY", 0.2F, 1F)
        // The overshoot lets the scale pass 1 briefly before it settles, which gives a bounce.
        animatorSet.interpolator = OvershootInterpolator()
        animatorSet.duration = 350
        animatorSet.playTogether(scaleX, scaleY)
        setImageResource(resZanOn)
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator?) {
                super.onAnimationStart(animation)
                isEnabled = false
            }

            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                isEnabled = false
                // If PosterHandler.getInstance() is null, the callback never runs.
                PosterHandler.getInstance()?.post { callback.onAnimationFinished() }
            }
        })
        animatorSet.start()
    }

    interface AnimCallBack {
        fun onAnimationFinished()
    }
}
