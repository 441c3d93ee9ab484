package com.valmeren.base.util

import android.util.Base64
import java.io.File

/**
 * Base64 of a file's bytes, as H5 pages take images.
 */
object Base64Util {
    fun fileToBase64(file: File): String = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
}
