package com.valmeren.base.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap helpers: saving a bitmap as a JPEG (in the gallery or the app's pictures folder) and decoding base64.
 */
object ImageUtil {

    /**
     * Saves the bitmap as <name>_<time>.jpg in the gallery (the phone's shared Pictures folder,
     * which needs all-files access); returns whether it was written.
     */
    fun saveBitmap(bitmap: Bitmap, name: String, context: Context): Boolean {
        return write(bitmap, name, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)).isNotEmpty()
    }

    /** Saves the bitmap as <name>_<time>.jpg in the app's pictures folder and returns its path, or "" when it can't be written. */
    fun saveBitmapResultPath(bitmap: Bitmap, name: String, context: Context): String {
        return write(bitmap, name, context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: context.filesDir)
    }

    private fun write(bitmap: Bitmap, name: String, dir: File): String {
        val file = File(dir.apply { mkdirs() }, "${name}_${System.currentTimeMillis()}.jpg")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            file.absolutePath
        } catch (e: Exception) {
            ""
        }
    }

    /** Decodes base64 image data. */
    fun base64ToBitmap(base64: String): Bitmap {
        val bytes = Base64.decode(base64, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
