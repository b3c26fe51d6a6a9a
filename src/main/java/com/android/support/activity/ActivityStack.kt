/*
 * Tracks the activity most recently created or resumed, through one shared instance that receives
 * the application's lifecycle callbacks. Readers get null before any activity appears and after
 * the current one is destroyed.
 */
package com.android.support.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Keeps the activity in front: the application registers it as its activity lifecycle callbacks.
 */
class ActivityStack private constructor() : Application.ActivityLifecycleCallbacks {

    var currentActivity: Activity? = null
        private set

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityDestroyed(activity: Activity) {
        // An identity check, so destroying an older activity keeps the newer one; for example, A
        // destroyed after B resumed leaves B current.
        if (currentActivity === activity) {
            currentActivity = null
        }
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        val instance = ActivityStack()
    }
}
