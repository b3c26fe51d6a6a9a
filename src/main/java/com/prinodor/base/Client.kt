/*
 * Base for each protocol client: a subclass implements connect and disconnect and calls the report
 * methods as its engine changes state. Each report is posted to the main thread, so listener
 * callbacks, settings writes and the notification all happen there, in posting order. A connect
 * report publishes the subclass's traffic source and shows an ongoing notification, and a
 * disconnect report removes that notification. Events reach a listener only once setStateListener
 * has set one.
 */
package com.prinodor.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.net.TrafficManager
import com.prinodor.base.settings.AppYaYaSettings
import com.prinodor.base.utils.LogUtils

/**
 * A protocol's VPN client. VPNManager.loadClient creates one by class name (no-argument
 * constructor) and sets its listener. The client builds its protocol's configuration from the
 * node and the connection settings Home stores, drives its engine, and reports every engine event
 * to the listener on the main thread. While connected it shows a notification whose buttons reach
 * DisconnectRecevier.
 */
abstract class Client {
    protected var listener: StateListener? = null

    /**
     * Bound to the main looper, so every report runs on the main thread whatever thread the engine
     * calls from.
     */
    protected val main = Handler(Looper.getMainLooper())

    /** The traffic feed Home's speed line reads while this client is connected. */
    protected open val traffic: TrafficManager.Source? = null

    fun setStateListener(listener: StateListener) {
        this.listener = listener
    }

    abstract fun connect(server: YaYaServerNodeModel)

    abstract fun disconnect()

    /** Removes the connection notification. */
    open fun stopForeground() {
        notificationManager().cancel(NOTIFICATION_ID)
    }

    protected fun reportConnecting() {
        main.post { listener?.onConnecting() }
    }

    protected fun reportConnected(title: String?) {
        main.post {
            // The traffic source is published before the listener fires, so Home's speed line
            // already reads this client's feed when it hears onConnected.
            TrafficManager.source = traffic
            showNotification(title)
            listener?.onConnected()
        }
    }

    /** Records the reason Home's failure reports read, then reports the failure. */
    protected fun reportFail(reason: String?) {
        main.post {
            LogUtils.e("${javaClass.simpleName} failed: $reason")
            // Stored before onFail so that the failure report can read this reason.
            AppYaYaSettings.convpnfailreason = reason
            listener?.onFail()
        }
    }

    protected fun reportDisconnected() {
        main.post {
            stopForeground()
            listener?.onDisconnected()
        }
    }

    private fun notificationManager() =
        AppYaYaSettings.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun showNotification(title: String?) {
        val context = AppYaYaSettings.context
        // Channels exist only from Android O; on older releases the builder's channel ID has no
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(NotificationChannel(CHANNEL,
                context.getString(R.string.yaya_notification_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val notification = NotificationCompat.Builder(context, CHANNEL)
            .setSmallIcon(android.R.drawable.ic_lock_lock)
            .setContentTitle(context.getString(R.string.yaya_notification_connected, title ?: ""))
            .setOngoing(true)
            .setContentIntent(broadcast(context, "notification_click"))
            .addAction(0, context.getString(R.string.yaya_notification_disconnect), broadcast(context, "notification_button1_click"))
            .addAction(0, context.getString(R.string.yaya_notification_hide), broadcast(context, "notification_button2_click"))
            .build()
        // The fixed ID makes a later connect replace this notification and lets stopForeground
        // cancel it.
        notificationManager().notify(NOTIFICATION_ID, notification)
    }

    /**
     * Using action.hashCode() as the request code keeps the three PendingIntents apart. setPackage
     * keeps the broadcast inside this app, and FLAG_IMMUTABLE is required from Android 12.
     */
    private fun broadcast(context: Context, action: String): PendingIntent = PendingIntent.getBroadcast(
        context, action.hashCode(), Intent(action).setPackage(context.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    private companion object {
        const val CHANNEL = "yaya_vpn"
        const val NOTIFICATION_ID = 0x29a
    }
}
