/*
 * Stores the start time through AppYaYaSettings.pref under the key startConnectionTime. Clearing
 * it writes 0 rather than removing the key.
 */
package com.prinodor.base.utils

import com.prinodor.base.settings.AppYaYaSettings

/** The wall-clock ms at which the current connection started, kept with the settings. */
object VPNConfig {
    var startConnectionTime: Long by AppYaYaSettings.pref(0L)

    fun removeStartConnectionTime() {
        startConnectionTime = 0L
    }
}
