/*
 * Converts dp to pixels by multiplying by the display density and adding 0.5, e.g. 10 dp at
 * density 2 gives 20.5.
 */
package app.util

import android.content.Context

class DensityUtils {
    companion object {
        fun dpToPx(context: Context, dpValue: Float): Float {
            val metrics = context.resources.displayMetrics
            return dpValue * (metrics.density ) + 0.5f
        }
    }


}
