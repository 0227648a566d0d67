/*
 * Names the string keys under which data fields are stored and looked up, kept in one companion
 * object so the writing and reading sides share the same exact spelling.
 */
package com.ys.constant

/**
 * 数据键值对
 */
class YsDataKey {
    /**
     * Each value is a const String, so uses are inlined at compile time; changing a value means
     * recompiling every module that reads it, or old and new spellings will no longer meet.
     */
    companion object {
        const val KEY_ORDER_NO_SUB: String = "sOrderNoSub"
        const val KEY_IS_USER_CLIENT: String = "bIsUserClient"
        const val KEY_MSG_TYPE: String = "sMsgType"
        /**
         * sOrderNo, sOrderNoSub and orderNo (KEY_ORG_ORDER_NO) are three separate keys; a value
         * stored under one is not found when read under another.
         */
        const val KEY_ORDER_NO: String = "sOrderNo"
        const val KEY_NEXT_STEP_QUERY: String = "iNextStepQuery"
        const val KEY_ERRCODE: String = "sErrCode"
        const val KEY_BINDER_CODE: String = "iBinderCode"
        const val KEY_BINDER_CODE_DEST: String = "iBinderCodeDest"
        const val KEY_LANGUAGE: String = "sLanguage"
        const val KEY_COUNTRY: String = "sCountry"
        const val KEY_PAY_AMOUNT: String = "sAmount"
        const val KEY_PAY_VALID_SECONDS: String = "iPayVaildSeconds"
        const val KEY_PAY_ACTION_TYPE: String = "iPayActionType"
        const val KEY_CARD_ID: String = "sCardId"
        const val KEY_PAY_CONFIG_JS: String = "jsPayConfig"
        const val KEY_BARCODE: String = "sBarCode"
        const val KEY_TYPE_GET_PARAM: String = "iTypeGetParam"
        const val KEY_PAY_RESULT: String = "iPayResult"

        const val KEY_ERRMSG: String = "sErrMsg"

        const val KEY_PAYMETHOD: String = "sPayMethod"
        const val KEY_PAYMETHOD_SUB: String = "sPayMethodSub"

        const val KEY_DATA_MAP: String = "dataMap"
        const val KEY_DATA_JSON: String = "sDataJson"
        const val KEY_GOODS_NAME: String = "sGoodsName"
        const val KEY_PAY_QRCODE: String = "sQrCode"
        /**
         * Unlike most keys here, this value is TransId with an uppercase first letter, and
         * matching is exact, so the case must be kept as written.
         */
        const val KEY_TRANSID: String = "TransId"

        const val KEY_RESULT_CODE: String = "iResultCode"

        const val KEY_PAY_PARAMS_JSAS: String = "jsasPayParams"
        const val KEY_PAY_CONFIG_LIST: String = "jsaAayConfigList"

        const val KEY_INPUT_PARAMS_MAP: String = "inputParamsMap"
        const val KEY_RETURN_AS_IS_MAP: String = "returnAsIsMap"
        const val KEY_INPUT_PARAMS_CALLBACK: String = "inputParamsCallBack"


        const val KEY_VERSION_CODE: String = "iVersionCode"
        const val KEY_VERSION_NAME: String = "sVersionName"

        const val KEY_SERIALPORT: String = "sSerialPort"
        const val KEY_BAUDRATE: String = "iBauRate"
        const val KEY_ENABLE_MODE: String = "iEnableMode"

        const val KEY_USB_PRODUCTID: String = "iUsbProductId"
        const val KEY_USB_VENDORID: String = "iVendorId"

        const val KEY_ORG_ORDER_NO: String = "orderNo"

        /**
         * KEY_TYPE (iType) is separate from KEY_TYPE_GET_PARAM and KEY_PAY_ACTION_TYPE; each names
         * its own entry.
         */
        const val KEY_TYPE: String = "iType"
        const val KEY_STR_DATA: String = "sStrData"
        const val KEY_STR_DATA_FORMAT: String = "sStrDataFormat"
    }
}
