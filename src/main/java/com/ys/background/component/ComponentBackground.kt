/*
 * Registers the main screen and the pay configuration screen with the shared compose manager, each
 * under the route its own object reports. It then appends four payment menu entries to the
 * inherited list that mainMenu exposes. The list is never cleared here, so a second init call
 * appends the four entries again.
 */
package com.ys.background.component

import android.content.Context
import com.ys.background.R
import com.ys.background.screen.PayConfiguredScreen
import com.ys.background.screen.YsMainScreen
import com.ys.compose.YsManagerCompose
import com.ys.service.YsMenuItem

class ComponentBackground :ComponentBackgroundBase() {
    private  val TAG=ComponentBackground::class.java.getSimpleName();
    override fun init(context: Context, map: Map<String, Any>) {
        val ysMainScreen = YsMainScreen()
        val payConfiguredScreen = PayConfiguredScreen()
        println("sjc----ComponentBackgroundBase init registerRoute route:${ysMainScreen.route}")
        YsManagerCompose.getInstance().registerRoute(
            ysMainScreen.route, ysMainScreen
        )

        YsManagerCompose.getInstance().registerRoute(
            payConfiguredScreen.route, payConfiguredScreen
        )
        // The order of these adds is the order mainMenu returns; each entry pairs a string
        // resource with an icon resource.
        meunList.add(YsMenuItem(R.string.yspay_availble_pay, R.mipmap.ic_pay_type_nomal))
        meunList.add(YsMenuItem(R.string.yspay_elect_pay, R.mipmap.ic_pay_type_ie_namol))
        meunList.add(YsMenuItem(R.string.yspay_card_pay, R.mipmap.ic_pay_type_card_namol))
        meunList.add(YsMenuItem(R.string.yspay_cash_pay, R.mipmap.ic_pay_type_cash_namol))
    }
}
