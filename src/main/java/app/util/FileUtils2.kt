/*
 * Helpers that create a directory path and compute a file's MD5 as uppercase hex, returning an
 * empty string if opening, reading or hashing fails.
 */
package app.util

import java.io.File
import java.io.FileInputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale

class FileUtils2 {
    companion object {


        fun ensureDir(path: String) {
            val d = File(path)
            if (!d.exists()) {
                d.mkdirs()
            }

        }

        fun fileMd5(file: File): String {
            try {
                val buffer = ByteArray(1024)
                val md5 = MessageDigest.getInstance("MD5")
                val fis = FileInputStream(file)
                var numRead = 0
                // 循环读入目标文件，逐次更新签名计算进度
                while (fis.read(buffer).also { numRead = it } != -1) {
                    md5.update(buffer, 0, numRead)
                }
                fis.close()
                val md5Bit = md5.digest() // 字节类型的MD5签名数据
                // 下面利用java类库提供的方法将MD5签名从字节转换为十六进制字符串
                val bigInt = BigInteger(1, md5Bit)
                // BigInteger with signum 1 treats the digest as positive. toString(16) drops
                // leading zeros, and padStart restores them so the result is always 32 digits.
                return bigInt.toString(16).padStart(32, '0').uppercase(Locale.ROOT)
            } catch (e: Exception) {
                e.printStackTrace();
                return ""
            }
        }


    }


}
