package com.ys.tools.utils

import android.net.Uri
import java.util.regex.Pattern

object DataUtils {

    /**
     * 16进制数字符串转16进制数
     *
     * @param inHex 待转换的Hex字符串
     * @return 转换得到的十六进制数
     */
    fun HexToInt(inHex: String): Int {
        // An optional sign is accepted; "ffffffff" exceeds the Int range and throws
        // NumberFormatException.
        return inHex.toInt(16)
    }


    /**
     * 16进制数转16进制字符串
     *
     * @param intHex 待转换的Int数字
     * @return 转换得到的十六进制字符串
     */
    fun IntToHex(intHex: Int): String {
        return Integer.toHexString(intHex)
    }


    /**
     * Hex字符串转byte
     * @param inHex 待转换的Hex字符串
     * @return 转换得到的字节
     */
    fun HexToByte(inHex: String): Byte {
        // Values 0x80 to 0xff wrap to negative, so "ff" gives -1.
        return inHex.toInt(16).toByte()
    }


    /**
     * 字节数组转16进制字符串 ok
     * @param data 待转换的字节数组
     * @return 转换后的十六进制字符串
     */
    fun ByteArrayToHexString(data: ByteArray?): String? {
        // For a negative Byte, %02x adds 256 first, so -1 prints "ff".
        return data?.joinToString("") { String.format("%02x", it) }
    }


    /**
     * 16进制字符串转字节数组
     * @param inHexData 待转换的十六进制字符串
     * @return 转换后的字节数组
     */
    fun HexToByteArr(inHexData: String?): ByteArray? {
        if (inHexData == null)
            return null
        var hexData = inHexData
        val hexDataLen = hexData.length
        var outBytes: ByteArray? = null
        // Odd length gets a leading '0', so "abc" becomes "0abc" and yields [0x0a, 0xbc].
        if (isOdd(hexDataLen) == 1) {
            val outLen = hexDataLen + 1
            outBytes = ByteArray(outLen / 2)
            hexData = "0$hexData"
        } else {
            outBytes = ByteArray(hexDataLen / 2)
        }

        var j = 0
        var i = 0
        // hexDataLen is the unpadded length; for odd input the last step still reads the final two
        // characters.
        while (i < hexDataLen) {
            outBytes[j] = HexToByte(hexData.substring(i, i + 2))

            j++
            i += 2
        }
        return outBytes
    }


    /**
     * 2字节转4位16进制
     */
    fun intTo2ByteHex(value: Int): String {
        // Only the low 16 bits survive: 0x1234 gives "1234", 0x12345 gives "2345".
        val r1 = (value shr 8).toByte()
        val r2 = (value and 0xFF).toByte()

        val hex1 = String.format("%02x", r1)
        val hex2 = String.format("%02x", r2)

        return hex1 + hex2
    }


    /**
     * 判断字符串是否全为数字
     *
     * @param str 待判断的字符串
     * @return  true 全为数字, false 非数字
     */
    fun isDigital(str: String?): Boolean {
        if (str == null || str.length < 1) {
            return false
        }
        val pattern = Pattern.compile("^[0-9]*$")
        return pattern.matcher(str).matches()
    }


    /**
    判断String 是否是数字
     */
    fun isNumber(s: String?): Boolean {
        // isDigit also accepts non-ASCII Unicode digits, unlike the regex in isDigital.
        if (s?.isEmpty() == true || s == null) return false
        s.forEach {
            if (!it.isDigit()) return false
        }
        return true
    }

    /**
     * 判断字符串是否全为数字或带有小数点,即：判断是否符合Double类型特征
     *
     * @param data 待判断字符串
     * @return true 字符串为数字或带有小数点, false 非这种形式
     */
    fun isContainDeciPointOrIsDigital(data: String?): Boolean {
        if (data == null || data.length < 1) {
            return false
        }
        val pattern = Pattern.compile("^[0-9]*$")
        var isDigital = false
        try {
            isDigital = pattern.matcher(data).matches()
            if (!isDigital) {
                val pointIndex = data.indexOf(".")
                // A leading '.' or a second '.' is rejected; "1." passes because "1" is digital.
                if (pointIndex > 0) {
                    if (data.lastIndexOf(".") > pointIndex) {
                        return false
                    }
                    isDigital = isDigital(data.replace(".", ""))
                }
            }
        } catch (e: Exception) {
            isDigital = false
        }

        return isDigital
    }


    /**
     * 字节数组转十六进制字符串
     *
     * @param data 待转换的字节数组
     * @return 十六进制字符串
     */
    fun byteArrayToHexString(data: ByteArray?): String? {
        return data?.joinToString("") { String.format("%02x", it) }
    }


    /**
     * 字节转十六进制字符串
     *
     * @param data 待转换的字节
     * @return 十六进制字符串
     */
    fun byteToHexString(vararg data: Byte): String {
        return data.joinToString("") { String.format("%02x", it) }
    }


    /**
     * byte转int ok
     * - byteData 待转换字节
     * return 字节对应的数字
     */
    fun bytesHexToInt(vararg byteData: Byte): Int {
        // Bytes are read big-endian: (0x01, 0xff) gives 511. No bytes, or a value past the Int
        // range, throws NumberFormatException.
        return byteToHexString(*byteData).toInt(16)
    }


    /**
     * 根据业务判定，是否是奇数
     *
     * @param num 待判断的数字
     * @return 0 偶数，1 奇数
     */
    fun isOdd(num: Int): Int {
        return num and 0x1
    }


    /**
     * 判定Int类型数据第N位是否为1
     *
     * @param data       待判断的数据.
     * @param shiftRight 需要向右移动到的比特位
     * @return true 第N位是1，false 第N位不是1
     */
    fun isNBitOne(data: Int, shiftRight: Int): Boolean {
        // Masking before % 2 keeps the value non-negative, so the remainder is exactly bit N.
        return 1 == (data shr shiftRight and 0xff) % 2
    }


    /**
     * 获取Int类型数据第N位、第N+1位组成的值
     *
     * @param data       待判断的数据.
     * @param shiftRight 需要向右移动到的比特位
     * @return 0 两位均为0，1 仅第N位为1，2 仅第N+1位为1，3 两位均为1
     */
    fun getNBitTwo(data: Int, shiftRight: Int): Int {
        // 0xff % 2 evaluates first to 1, so each test masks the lowest bit after shifting.
        if (1 == data shr shiftRight and 0xff % 2) {
            return if (1 == data shr shiftRight + 1 and 0xff % 2) 3 else 1
        }

        return if (1 == data shr shiftRight + 1 and 0xff % 2) 2 else 0
    }


    /**
     *  判断一个数，是否在最大值和最小值之间。
     * @param number 待判断的数
     * @param min 最小数
     * @param max 最大数
     * @return 区间内为true, 区间外为false
     */
    fun isBetween(number: Int, min: Int, max: Int): Boolean {
        return number in min..max
    }

    /**
     * 特殊字符编码
     * @param param 需要编码的字符
     * @return 对应的编码
     */
    fun encodeRouteParam(param: String): String {
        // Only '/' is escaped; decodeRouteParam reverses every percent escape, not just %2F.
        return param.replace("/", "%2F")
    }

    /**
     * 解码
     * @param param 需要解码的字符
     * @return 解码后得到的字符
     */
    fun decodeRouteParam(param: String): String {
        return Uri.decode(param)
    }

    /**
     * 字符串转整数
     * @param str 待转换的字符串
     * @return 得到的整数
     */
    fun stringToInt(str: String): Int? {
        // Decimal text is truncated toward zero: "3.9" gives 3, "-3.9" gives -3.
        return str.toIntOrNull() ?: str.toDoubleOrNull()?.toInt()
    }
}
