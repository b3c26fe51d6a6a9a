/*
 * Sends the connection notification's broadcast actions to VPNManager or to the app's launch
 * intent; any other action is only logged.
 */
package com.prinodor.base.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.prinodor.base.VPNManager

/**
 * The connection notification's actions, registered by Home: the first button disconnects, the
 * second removes the notification, a tap on the notification brings the app to the front.
 */
class DisconnectRecevier : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Logs every action, recognised or not, so unexpected ones show up while logging is on.
        LogUtils.e("DisconnectRecevier====${intent.action}")
        when (intent.action) {
            "notification_button1_click" -> VPNManager.disconnect()
            "notification_button2_click" -> VPNManager.removeNotification()
            "notification", "notification_click" ->
                context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                    context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
        }
    }
}
