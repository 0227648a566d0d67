/*
 * Turns payment-service result maps into Compose state for a payment test screen, writing
 * payStatus, hintText and qrCode. A null map or an error message fails the attempt only while the
 * status is still 0. A successful result code is then split by iType: 0 carries a QR code for
 * curOrderNo, and 1 carries the payment outcome. The code pairs status 1 with the success hint, 2
 * with failure hints and 3 with the scan prompt.
 */
package com.ys.background.composable

import android.graphics.Bitmap
import android.text.TextUtils
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.ys.background.R
import com.ys.controller.manager.YsResultListener
import com.ys.log.YsLog
import com.ys.service.YsServiceManager
import com.ys.tools.utils.QrCode

/**
 * curOrderNo is only read, to match incoming QR results; qrCodeSize is used as both width and
 * height of the generated bitmap.
 */
class PayTestResultListener internal constructor(
    private val payStatus: MutableIntState,
    private val hintText: MutableState<String>,
    private val curOrderNo: MutableState<String>,
    private val qrCodeSize: Int,
    private val qrCode: MutableState<Bitmap?>
) : YsResultListener() {
    override fun OnResult(map: MutableMap<Any?, Any?>?) {
        super.OnResult(map)
        println("PayTest OnResult map $map")
        // Checking for 0 keeps a late null result from overwriting a success, failure or scan
        // prompt already shown.
        if (map == null) {
            if (payStatus.intValue == 0) {
                payStatus.intValue = 2
                hintText.value =
                    YsServiceManager.getInstance().getString(R.string.yspay_pay_fail_please_check_param)
            }
            YsLog.getInstance().i("PayTest", "result is null")
            return
        }

        val iResultCode = map["iResultCode"] as Int
        // Only errors with iType 0 or no iType stop here; a map with iType 1 and sErrMsg goes on
        // to the iPayResult branch below.
        if (map.containsKey("sErrMsg") &&
            (!map.containsKey("iType") || map["iType"] as Int == 0)
        ) {
            // When the status is no longer 0, the message is dropped and the map falls through to
            // the result-code check.
            if (payStatus.intValue == 0) {
                val sErrMsg = map["sErrMsg"] as String?
                payStatus.intValue = 2
                hintText.value = if (sErrMsg.isNullOrEmpty()) {
                    YsServiceManager.getInstance()
                        .getString(R.string.yspay_pay_fail_please_check_param)
                } else {
                    sErrMsg
                }
                YsLog.getInstance().i("PayTest", "result $map")
                return
            }
        }
        // A non-zero result code without a handled error leaves all state unchanged.
        if (iResultCode == 0) {
            YsLog.getInstance().i("PayTest", "result $map")
            when (map["iType"] as Int) {
                0 -> {
                    val sOrderNo = map["sOrderNo"]
                    // QR results for any other order number are ignored, so an older request
                    // cannot replace the current code.
                    if (sOrderNo != null &&
                        sOrderNo == curOrderNo.value
                    ) {
                        val sQrCode = map["sQrCode"] as String?
                        if (TextUtils.isEmpty(sQrCode)) {
                            payStatus.intValue = 2
                            hintText.value = YsServiceManager.getInstance().getString(R.string.yspay_qrcode_null)
                        } else {
                            //Base64编码
                            val isBase64Code = map.containsKey("sStrDataFormat") &&
                                    "1" == map["sStrDataFormat"].toString()
                            println("sjc--------isBase64Code:$isBase64Code")
                            val tempQrCode = if (isBase64Code) {
                                QrCode.base64ToBitmap(sQrCode, qrCodeSize, qrCodeSize)
                            } else {
                                QrCode.createQRImage(
                                    sQrCode,
                                    qrCodeSize,
                                    qrCodeSize,
                                    null
                                )
                            }
                            // Assigned even when null, which clears a previously shown image.
                            qrCode.value = tempQrCode

                            val tempPayStatus : Int
                            val tempHintText : String
                            if (tempQrCode == null) {
                                tempPayStatus = 2
                                tempHintText =
                                    YsServiceManager.getInstance().getString(R.string.yspay_qrcode_exception)
                            } else {
                                tempPayStatus = 3
                                tempHintText =
                                    YsServiceManager.getInstance().getString(R.string.yspay_please_scan_code)
                            }
                            payStatus.intValue = tempPayStatus
                            hintText.value = tempHintText
                        }
                    }

                }

                1 -> {
                    // Example: iPayResult 1 gives status 1, 3 gives status 3, and 2 or any other
                    // value gives status 2.
                    when (map["iPayResult"] as Int) {
                        1 -> {
                            payStatus.intValue = 1
                            hintText.value =
                                YsServiceManager.getInstance().getString(R.string.yspay_pay_success_can_use)
                        }

                        3 -> {
                            payStatus.intValue = 3
                            hintText.value =
                                YsServiceManager.getInstance().getString(R.string.yspay_please_scan_code)
                        }

                        else -> {
                            // A failure never replaces an earlier success.
                            if (payStatus.intValue != 1) {
                                payStatus.intValue = 2
                                // A present but null sErrMsg falls back to the default text; an
                                // empty one is shown as is, unlike the iType 0 error path.
                                hintText.value = if (map.containsKey("sErrMsg")) {
                                    val sErrMsg = map["sErrMsg"] as String?
                                    sErrMsg ?: YsServiceManager.getInstance()
                                        .getString(R.string.yspay_pay_fail_please_check_param)
                                } else {
                                    YsServiceManager.getInstance().getString(R.string.yspay_pay_fail_please_check_param)
                                }

                            }
                        }
                    }
                }
            }
        }
    }
}
