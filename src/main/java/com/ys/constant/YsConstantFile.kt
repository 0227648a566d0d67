/*
 * Gathers fixed storage paths and file names as string constants, some composed from others by
 * string templates.
 */
package com.ys.constant

class YsConstantFile {
    companion object {
        const val PATH_SDCARD: String = "/mnt/sdcard"
        const val PATH_TCNFOLDER: String = "/mnt/sdcard/TcnFolder"

        const val PATH_YSPAY: String = "/mnt/sdcard/YsPay"
        /**
         * Built from PATH_YSPAY, so this becomes /mnt/sdcard/YsPay/logo; changing the base moves
         * both subfolders.
         */
        const val PATH_YSPAY_LOGO: String = "$PATH_YSPAY/logo"
        const val PATH_YSPAY_RESOURCE: String = "$PATH_YSPAY/resource"

        const val FOLDER_NAME_YSPAY_CONFIG: String = "YsPayConfig"
        const val FILE_YSPAY_CONFIG: String = "$FOLDER_NAME_YSPAY_CONFIG.json"

        const val FOLDER_NAME_YSPAY_CONFIG_LOGO: String = "logo"

        const val DEFAULT_RESOURCE_FILE_NAME_PREFIX: String = "YsPayLang"
    }
}
