/*
 * Brings up the process-wide services once, when the process starts. onCreate saves the instance,
 * initialises settings, activity tracking, Firebase, AppsFlyer, three analytics helpers, the
 * network layer and the VPN manager, and finally creates the billing helper. The companion object
 * keeps the instance and the helper in lateinit fields, so getBillingClient and toGooglePlay work
 * only after onCreate has run. setAppManage can also be called later to reinstall the network.
 */
package com.prinodor.vpn.application

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.android.support.activity.ActivityStack
import com.appsflyer.AppsFlyerLib
import com.google.firebase.FirebaseApp
import com.prinodor.base.VPNManager
import com.prinodor.base.analytics.YaYaApiReportHelper
import com.prinodor.base.analytics.YaYaAppsflyerHelper
import com.prinodor.base.http.net.RetrofitMachine
import com.prinodor.base.settings.AppYaYaSettings
import com.prinodor.vpn.BuildConfig
import com.prinodor.vpn.util.AnalyticsYaYaHelper
import com.prinodor.vpn.util.GooglePlayHelper

/**
 * The app: settings, analytics, network and VPN manager are set up here once per process, and the
 * one Google Play billing client is held for every page.
 */
class YaYaApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned first, since toGooglePlay starts activities through this instance.
        app = this
        AppYaYaSettings.init(this)
        registerActivityLifecycleCallbacks(ActivityStack.instance)
        FirebaseApp.initializeApp(this)
        AppsFlyerLib.getInstance().init(APPSFLYER_DEV_KEY, null, this)
        // start is valid only after init has supplied the key.
        AppsFlyerLib.getInstance().start(this)
        AnalyticsYaYaHelper.get().init(this)
        YaYaApiReportHelper.get().init(this)
        YaYaAppsflyerHelper.get().init(this)
        // Runs after AppYaYaSettings.init, because the network is built from the stored settings.
        setAppManage()
        VPNManager.init()
        billingClient = GooglePlayHelper(this)
    }

    companion object {
        private const val APPSFLYER_DEV_KEY = "prinodor-vpn"

        private lateinit var app: YaYaApplication
        private lateinit var billingClient: GooglePlayHelper

        /**
         * Throws UninitializedPropertyAccessException if read before onCreate.
         */
        fun getBillingClient(): GooglePlayHelper = billingClient

        /** (Re)builds the network for the current AppYaYaSettings.ipaddress. */
        fun setAppManage() {
            RetrofitMachine.install()
        }

        /** Opens the app's store page. */
        fun toGooglePlay() {
            val id = BuildConfig.APPLICATION_ID
            try {
                // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                // required; the market: scheme opens the store app if one is installed.
                app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$id"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
                // When no app handles market: links, the same store page is opened as an https
                // link instead.
                app.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$id"))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
        }
    }
}
