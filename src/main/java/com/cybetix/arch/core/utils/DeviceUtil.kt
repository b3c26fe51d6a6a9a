/*
 * Exposes the device model, plus a device id that is newly generated on every read.
 */
package com.cybetix.arch.core.utils

import android.os.Build

import java.util.UUID

object DeviceUtil {
    val model: String
        get() = Build.MODEL

    val deviceId: String
        get() = UUID.randomUUID().toString() + "_" + System.currentTimeMillis()
}
