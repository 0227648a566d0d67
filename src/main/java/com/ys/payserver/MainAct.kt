/*
 * Entry activity that runs the base setup, then shows the themed navigation tree as its Compose
 * content.
 */
package com.ys.payserver

import android.os.Bundle
import androidx.activity.compose.setContent
import com.ys.payserver.common.MainActCommon

class MainAct : MainActCommon() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(content = MainActContent.themedNavigation)
    }
}
