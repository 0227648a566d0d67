/*
 * Defines error codes as strings: ERR_CODE_NORMAL is 0 and every other code starts with S or Rsp,
 * so results are compared against these constants as text.
 */
package com.ys.constant

class YsErrCode {
    companion object {
        /* 发送指令的错误代码 */
        const val ERR_CODE_NORMAL: String = "0"

        const val ERR_CODE_SEND_TIMEOUT: String = "S101"

        const val ERR_CODE_SEND_ERR: String = "S102"

        const val ERR_CODE_RECIVE_TIMEOUT: String = "S103"

        const val ERR_CODE_RECIVE_ERR: String = "S104"

        const val ERR_CODE_PARAMS_ERR: String = "S105"

        const val ERR_CODE_CONFIG_ERR: String = "S106"

        const val ERR_CODE_NO_AUTH_ERR: String = "S109"

        const val ERR_CODE_SERIPORT_OPEN_ERR: String = "S110"

        const val ERR_CODE_BUSY_ERR: String = "S112"

        const val ERR_CODE_PARAMS_NULL_ERR: String = "S120"

        const val ERR_CODE_BINDER_ERR: String = "S130"

        /**
         * The two Rsp codes form their own series apart from the S codes, and reuse the digits 101
         * and 102 that S101 and S102 also carry.
         */
        const val ERR_CODE_RSP_PARAMS_ERR: String = "Rsp101"

        const val ERR_CODE_RSP_REQ_FAIL: String = "Rsp102"

        const val ERR_CODE_NOT_SUPPORT_ERR: String = "S240"

        const val ERR_CODE_STATUS_ERR: String = "S242"

        const val ERR_CODE_UNFINISH_ERR: String = "S241"

        const val ERR_CODE_SOFT_ERR: String = "S243"

        const val ERR_CODE_NOT_READY: String = "S255"

        const val ERR_CODE_UNKNOW_ERR: String = "S250"
    }
}
