/*
 * Computes MD5 digests of a string, a byte array or a file's contents and renders them as
 * hexadecimal text, two digits per byte. The two in-memory functions build lowercase hex inline.
 * getFileMD5 streams the file in chunks, formats the digest through bytesToHexString, uppercases
 * it, and returns null for a non-file or any read failure.
 */
package com.ys.tools.utils

import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.Locale

/**
 * md5 加密
 */
object MD5Utlis {

    /** 字符串 */
    fun degistByMD5(str: String): String? {
        var md: String? = null
        try {
            val mdInst: MessageDigest? = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray encodes with UTF-8, so the digest is taken over the UTF-8 bytes
            // of the string.
            mdInst?.update(str.toByteArray())
            val md5: ByteArray? =  mdInst?.digest()
            val strBuf = java.lang.StringBuffer("")
            md5?.forEach { byte ->
                var i = byte.toInt()
                // Bytes are signed, so adding 0x100 maps -128..-1 to 128..255; for example, byte
                // -1 becomes 255 and prints as ff.
                if (i < 0) i += 0x100
                // Values below 16 get a leading zero so every byte adds exactly two characters: 10
                // becomes 0a, keeping a digest at 32 characters.
                if (i < 16) strBuf.append("0")
                strBuf.append(Integer.toHexString(i))
            }
            md = strBuf.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 出错时返回 "null"
        return md.toString()
    }

    /** 字节数组 */
    fun degistByMD5Hex(bytes: ByteArray?): String? {
        var md: String? = null
        try {
            val mdInst: MessageDigest? = MessageDigest.getInstance("MD5")
            mdInst?.update(bytes)
            val md5: ByteArray? =  mdInst?.digest()
            val strBuf = java.lang.StringBuffer("")
            md5?.forEach { byte ->
                var i = byte.toInt()
                if (i < 0) i += 0x100
                if (i < 16) strBuf.append("0")
                strBuf.append(Integer.toHexString(i))
            }
            md = strBuf.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 出错时返回 "null"
        return md.toString()
    }



    fun getFileMD5(file: File): String? {
        if (!file.isFile) {
            return null
        }
        var digest: MessageDigest? = null
        val buffer = ByteArray(1024)
        var len: Int
        try {
            digest = MessageDigest.getInstance("MD5")
            val inputStream = FileInputStream(file)
            // Reads up to 1024 bytes per pass and hashes only the len bytes actually read, so a
            // short final chunk does not include stale buffer content.
            while (inputStream.read(buffer, 0, 1024).also { len = it } != -1) {
                digest.update(buffer, 0, len)
            }
            inputStream.close()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return null
        }
        // Unlike the two functions above, this result is uppercase, so compare against their
        // output case-insensitively.
        return bytesToHexString(digest!!.digest()).uppercase(Locale.getDefault())
    }

    /** 获取md5字符串  */
    fun bytesToHexString(src: ByteArray?): String {
        val stringBuilder = StringBuilder("")
        if (src == null || src.size <= 0) {
            return stringBuilder.toString()
        }
        for (element in src) {
            // Masking with 0xFF has the same effect as adding 0x100 to a negative byte.
            val v: Int = (element).toInt() and 0xFF
            val hv = Integer.toHexString(v)
            if (hv.length < 2) {
                stringBuilder.append(0)
            }
            stringBuilder.append(hv)
        }
        return stringBuilder.toString()
    }

}
