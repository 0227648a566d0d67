/*
 * Holds the payment-method identifiers as string constants in a companion object, so callers read
 * them as compile-time values without creating an instance.
 */
package com.ys.constant

class PayMethod {
    companion object {
        const val PAYMETHED_NONE: String = "-1"
        const val PAYMETHED_VNPAY: String = "VnPay"
        const val PAYMETHED_IPAY88: String = "IPay88"
        const val PAYMETHED_CASH_5INCH: String = "Cash5Inch"
        const val PAYMETHED_CARD_5INCH: String = "Card5Inch"
        const val PAYMETHED_COHERENT: String = "Conherent"
        const val PAYMETHED_KSHER: String = "Ksher"
        const val PAYMETHED_LINEPAY: String = "LinePay"
    }
}
