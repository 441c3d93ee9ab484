package com.valmeren.base.config

/**
 * Defaults give no layout id, an app bar and immersive mode.
 */
class LayoutConfig(
    val layoutId: Int = 0,
    val hasAppbarLayout: Boolean = true,
    val isImmerse: Boolean = true
)
