/*
 * Measures files and directory trees in bytes and gives the result either as a rounded number in a
 * chosen unit or as text with a unit suffix. getFileSize and getFileSizeIn share one measuring
 * path, with getDirectorySize recursing down to getFileLength. They differ only in whether
 * formatSize or convertSize finishes the value. Errors while measuring are printed and leave the
 * size at 0, and measuring a path that does not exist creates an empty file there.
 */
package app.filesize

import java.io.File
import java.io.FileInputStream
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object FileSizeUtils {
    //转换文件大小
    @JvmField
    val UNIT_BYTE = 1
    /**
     * These codes are what convertSize and getFileSizeIn accept; the getters below return the same
     * values.
     */
    @JvmField
    val UNIT_KB = 2
    @JvmField
    val UNIT_MB = 3
    @JvmField
    val UNIT_GB = 4

    val unitByte: Int
        get() = UNIT_BYTE

    val unitKB: Int
        get() = UNIT_KB

    val unitMB: Int
        get() = UNIT_MB

    val unitGB: Int
        get() = UNIT_GB

    /**
     * 字节单位转换
     */
    fun convertSize(fileS: Long, sizeType: Int): Double {
        // Locale.ROOT keeps a dot as the decimal separator, so Double.valueOf can parse the
        // formatted text back. For example, 1572864 bytes in UNIT_MB is 1.5, formatted as "1.50"
        // and returned as 1.5.
        val df = DecimalFormat("#.00", DecimalFormatSymbols(Locale.ROOT))
        var fileSizeLong = 0.0
        // An unknown sizeType matches no branch and yields 0.0.
        when (sizeType) {
            UNIT_BYTE -> fileSizeLong = java.lang.Double.valueOf(df.format(fileS.toDouble()))
            UNIT_KB -> fileSizeLong = java.lang.Double.valueOf(df.format(fileS.toDouble() / 1024))
            UNIT_MB -> fileSizeLong = java.lang.Double.valueOf(df.format(fileS.toDouble() / 1048576))
            UNIT_GB -> fileSizeLong = java.lang.Double.valueOf(df.format(fileS.toDouble() / 1073741824))
        }
        return fileSizeLong
    }

    /**
     * 转换文件大小为带单位(B、KB、MB、GB)的字符串
     */
    fun formatSize(fileS: Long): String {
        // Uses the default locale, and "#.00" always prints two decimals: 500 gives "500.00B",
        // 1536 gives "1.50KB", and 1024 gives "1.00KB".
        val df = DecimalFormat("#.00")
        val fileSizeString: String
        if (fileS == 0L) {
            fileSizeString = "0B"
        } else if (fileS < 1024) {
            fileSizeString = df.format(fileS.toDouble()) + "B"
        } else if (fileS < 1024 * 1024) {
            fileSizeString = df.format(fileS.toDouble() / 1024) + "KB"
        } else if (fileS < 1024 * 1024 * 1024) {
            fileSizeString = df.format(fileS.toDouble() / (1024 * 1024)) + "MB"
        } else {
            fileSizeString = df.format(fileS.toDouble() / (1024 * 1024 * 1024)) + "GB"
        }
        return fileSizeString
    }

    /**
     * 获取文件大小
     */
    fun getFileSize(filePath: String): String {
        var blockSize: Long = 0
        try {
            val file = File(filePath)
            if (file.isDirectory) {
                blockSize = getDirectorySize(file)
            } else {
                blockSize = getFileLength(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            "获取失败! " + e.message
        }

        // After a caught exception blockSize stays 0, so the result is "0B".
        return formatSize(blockSize)
    }

    /**
     * 获取指定文件大小
     * @param sizeType 获取大小的类型1为B、2为KB、3为MB、4为GB
     */
    fun getFileSizeIn(filePath: String, sizeType: Int): Double {
        var blockSize: Long = 0
        try {
            val file = File(filePath)
            if (file.isDirectory) {
                blockSize = getDirectorySize(file)
            } else {
                blockSize = getFileLength(file)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return convertSize(blockSize, sizeType)
    }

    /**
     * 获取文件字节数
     * @throws Exception
     */
    @Throws(Exception::class)
    fun getFileLength(file: File): Long {
        var size: Long = 0
        if (file.exists()) {
            // The length comes from File.length(), which returns a Long.
            size = file.length()
        } else {
            // A missing file is created empty and reported as 0 bytes.
            file.createNewFile()
        }
        return size
    }

    /**
     * 递归求取目录文件大小
     */
    @Throws(Exception::class)
    fun getDirectorySize(f: File): Long {
        // Sums file lengths recursively through every subdirectory that can be listed.
        var size: Long = 0
        // listFiles returns null for paths that cannot be listed, and these count as 0.
        val flist = f.listFiles() ?: return size
        for (i in flist.indices) {
            if (flist[i].isDirectory) {
                size = size + getDirectorySize(flist[i])
            } else {
                size = size + getFileLength(flist[i])
            }
        }
        return size
    }
}
