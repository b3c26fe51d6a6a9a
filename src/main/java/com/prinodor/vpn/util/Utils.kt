package com.prinodor.vpn.util

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AppOpsManager
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.os.Process
import android.provider.Settings
import com.prinodor.base.utils.LogUtils

/**
 * System permissions the permission guide asks for (usage access, drawing over other apps, battery
 * optimisation exemption) and the watch on the foreground app that shows the protection prompt
 * (SuspendwindowService) when a watched app comes to the front.
 */
object Utils {
    private const val REQUEST_FLOAT_CODE = 1001
    private const val REQUEST_APPUSESTATE_CODE = 1002
    private const val REQUEST_BATTERY_CODE = 1003
    private const val WATCH_INTERVAL = 3000L

    private val watchedPackages = ArrayList<String>()
    private var watchContext: Context? = null
    private var lastForeground: String? = null

    /** Overlay permission (draw over other apps). */
    fun commonROMPermissionCheck(context: Context): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context)

    /** Usage access (GET_USAGE_STATS app op) for this package. */
    fun appUsagePermissionCheck(context: Context): Boolean {
        val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.packageName) == AppOpsManager.MODE_ALLOWED
    }

    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }

    fun checkUsagePermission(activity: Activity) {
        activity.startActivityForResult(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), REQUEST_APPUSESTATE_CODE)
    }

    /** Runs [block] when the overlay permission is already granted, else opens its settings page. */
    fun checkSuspendedWindowPermission(activity: Activity, block: () -> Unit) {
        if (commonROMPermissionCheck(activity)) {
            block()
        } else {
            activity.startActivityForResult(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName)), REQUEST_FLOAT_CODE)
        }
    }

    @SuppressLint("BatteryLife")
    fun requestIgnoreBatteryOptimizations(activity: Activity) {
        activity.startActivityForResult(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + activity.packageName)), REQUEST_BATTERY_CODE)
    }

    /** The watched apps: the installed mail apps (those that answer a mailto: link), this app excluded. */
    fun getGmailPackageNmaeList(context: Context) {
        val apps = context.packageManager.queryIntentActivities(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")), 0)
        watchedPackages.clear()
        for (app in apps) {
            val pkg = app.activityInfo.packageName
            if (pkg != context.packageName && !watchedPackages.contains(pkg)) watchedPackages.add(pkg)
        }
        LogUtils.e("watched apps>>$watchedPackages")
    }

    /**
     * Starts watching the foreground app (once per application) every few seconds. When a watched
     * app has just come to the front, SuspendwindowService shows the prompt over it. Needs usage
     * access and the overlay permission; without them each round does nothing.
     */
    fun startSelectOther(context: Context) {
        val app = context.applicationContext
        if (watchContext === app) return
        watchContext = app
        lastForeground = null
        val handler = Handler(Looper.getMainLooper())
        handler.post(object : Runnable {
            override fun run() {
                if (watchContext !== app) return
                checkForegroundApp(app)
                handler.postDelayed(this, WATCH_INTERVAL)
            }
        })
    }

    private fun checkForegroundApp(context: Context) {
        if (!appUsagePermissionCheck(context) || !commonROMPermissionCheck(context)) return
        val top = foregroundPackage(context)
        if (top == null || top == lastForeground) return
        lastForeground = top
        if (watchedPackages.contains(top)) {
            context.startService(Intent(context, SuspendwindowService::class.java).putExtra(SuspendwindowService.EXTRA_PACKAGE, top))
        }
    }

    /** The package of the last app moved to the foreground within the last minute, or null. */
    private fun foregroundPackage(context: Context): String? {
        val usageStats = context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
        val now = System.currentTimeMillis()
        val events = usageStats.queryEvents(now - 60 * 1000, now)
        val event = UsageEvents.Event()
        var top: String? = null
        while (events.hasNextEvent()) {
            events.getNextEvent(event)
            if (event.eventType == UsageEvents.Event.MOVE_TO_FOREGROUND) top = event.packageName
        }
        return top
    }
}
