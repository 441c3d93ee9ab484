/*
 * Per-activity settings: layout id (0 by default), title and immersive flags.
 */
package com.valmeren.base.config

class ActivityConfig(
    val layoutId: Int = 0,
    val showTitle: Boolean = true,
    val isImmerse: Boolean = true
)
