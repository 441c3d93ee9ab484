/*
 * Gives ViewPager2 pages a carousel look by scaling each page according to its distance from the
 * centre and nudging it sideways. A page at position 0 is full size, and the scale shrinks
 * linearly to minScale, 14/15, at ±1; any page farther out stays at minScale.
 */
package com.valmeren.mine.ui.invite

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class ViewPageTransform(private val pager: ViewPager2) : ViewPager2.PageTransformer {

    var minScale = 0.93333334F
    var edgeOffset = 3.6F

    /**
     * Example: position 0.5 gives a scale of 1 - 0.5/15 ≈ 0.967 and a translationX of -0.5 ×
     * minScale ≈ -0.47. The when branches set translationX after the orientation step.
     */
    override fun transformPage(page: View, position: Float) {
        val offset = 40 * position
        if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (isRtl()) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
        when {
            position <= -1 -> {
                page.scaleX = minScale
                page.scaleY = minScale
                page.translationX = edgeOffset
            }
            position <= 0 -> {
                page.scaleX = 1 + position / 15
                page.scaleY = 1 + position / 15
                page.translationX = (0 - position) * minScale
            }
            position <= 1 -> {
                page.scaleX = 1 - position / 15
                page.scaleY = 1 - position / 15
                page.translationX = (0 - position) * minScale
            }
            else -> {
                page.scaleX = minScale
                page.scaleY = minScale
                page.translationX = edgeOffset
            }
        }
    }

    private fun isRtl(): Boolean = pager.layoutDirection == View.LAYOUT_DIRECTION_RTL
}
