/*
 * Two small helpers: an email pattern check and the installed app's version name.
 */
package com.prinodor.base.utils

import com.prinodor.base.settings.AppYaYaSettings

object AppUtils {
    private val EMAIL = Regex("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$")

    fun checkEmail(email: String): Boolean = EMAIL.matches(email)

    @JvmStatic
    fun getVersionName(): String {
        val context = AppYaYaSettings.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
