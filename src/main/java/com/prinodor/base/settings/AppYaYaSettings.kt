/*
 * Stores settings as delegated properties. pref(default) returns a delegate whose default picks
 * the SharedPreferences getter and whose assigned value picks the putter, both keyed by the Kotlin
 * property name. The two cold-start flags and the behaviour-event queue live in memory, and init
 * resets them. The queue is parsed from JSON on first use; after that every add, addAll or clear
 * writes the whole list back.
 */
package com.prinodor.base.settings

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.prinodor.base.model.ReportUserBehaviorEventBody
import com.prinodor.base.utils.AppUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The app's settings, kept in its SharedPreferences under each property's name. A nullable
 * property set to null goes back to its default. init(context) runs once per process start.
 */
object AppYaYaSettings {

    /** The application context, for the classes of base that need one (Room, AppUtils). */
    lateinit var context: Context
        /**
         * Set only by init. Any read before init throws UninitializedPropertyAccessException, and
         * Room.db and AppUtils.getVersionName both read it.
         */
        private set

    private lateinit var sp: SharedPreferences

    fun init(context: Context) {
        // Keeps the application context, so no Activity is held past its life.
        this.context = context.applicationContext
        sp = this.context.getSharedPreferences("yaya_settings", Context.MODE_PRIVATE)
        // Dropping the cached queue makes the next getDataList read it again from storage.
        dataList = null
        appColdStart = true
        appColdStartAuto = true
    }

    @Suppress("UNCHECKED_CAST")
    internal fun <T> pref(default: Any) = object : ReadWriteProperty<Any, T> {
        // The getter follows the default's type, not T. pref(0) on a Long property would call
        // getInt, which is why vipTime passes 0L.
        override fun getValue(thisRef: Any, property: KProperty<*>): T = when (default) {
            is String -> sp.getString(property.name, default)
            is Int -> sp.getInt(property.name, default)
            is Long -> sp.getLong(property.name, default)
            else -> sp.getBoolean(property.name, default as Boolean)
        } as T

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
            val editor = sp.edit()
            when (value) {
                // Example: after vipState = null the key is gone, and vipState reads 0 again, not
                // null.
                null -> editor.remove(property.name)
                is String -> editor.putString(property.name, value)
                is Int -> editor.putInt(property.name, value)
                is Long -> editor.putLong(property.name, value)
                else -> editor.putBoolean(property.name, value as Boolean)
            }
            // apply writes to disk in the background; the new value is visible to the next read at
            // once.
            editor.apply()
        }
    }

    // Process state: true at each start until the code that reads it clears it.
    var appColdStart = true
    /**
     * Plain fields rather than prefs: they are never stored, and init sets both back to true.
     */
    var appColdStartAuto = true

    // Account and VIP
    var accessToken: String? by pref("")
    var adid: String? by pref("")
    var userid: String by pref("")
    var nick: String? by pref("")
    var email: String? by pref("")
    /**
     * Int? and Long? let a caller clear the key with null. A read still returns the default, not
     * null, because getInt and getLong return primitives.
     */
    var vipState: Int? by pref(0)
    var vipTime: Long? by pref(0L)
    var vipshowfaster: Boolean by pref(false)
    var appFreeTimes: Int by pref(0)
    var appFreeONETime: Int? by pref(0)
    var freeTimes: Int by pref(0)

    // Network and region
    var ipaddress: String? by pref("")
    var ipaddressbak: String? by pref("")
    var country: String? by pref("")
    var easteregg: Boolean by pref(false)

    // Connection
    var autoVpn: Boolean by pref(false)
    var selectserverid: Int by pref(0)
    var nodeCountry: String? by pref("")
    var serverName: String? by pref("")
    var convpnname: String? by pref("")
    var convpnadress: String? by pref("")
    var convpnport: String? by pref("")
    /**
     * Defaults to -1 rather than 0, so an unset value is told apart from a stored 0; channeltype
     * below does the same.
     */
    var convpntype: Int by pref(-1)
    var channeltype: Int by pref(-1)
    var convpnfailreason: String? by pref("")
    var convpnfailetime: Long by pref(0L)
    var convpnsuccesstime: Long by pref(0L)
    var disvpntype: String? by pref("")
    var usercontype: String? by pref("")
    var opencontype: String? by pref("")
    var pw: String? by pref("")
    var certificate: String? by pref("")
    var serveraddress: String? by pref("")
    var inaddress: String? by pref("")
    var wai_address: String? by pref("")
    var pooo: String? by pref("")
    var servertime: Long by pref(0L)
    var requesttime: Long by pref(0L)
    var getnodetime: Long by pref(0L)
    var startcontime: Long by pref(0L)
    var deviceGateway: String? by pref("")
    var download: String? by pref("")
    var upload: String? by pref("")
    var ping: String? by pref("")

    // Flow
    var userFlow: Int by pref(0)
    var userRemainFlow: Int by pref(0)
    var userTotalFlow: String? by pref("")
    var userReceiveState: Int by pref(0)
    var warningFlow: Int by pref(0)
    var flowPremiumClose: Boolean by pref(false)

    // Purchases
    var orderid: String? by pref("")
    var saveOrder: Boolean by pref(false)
    var gpSubResult: String? by pref("")
    var gpprice: String? by pref("")
    var pricecode: String? by pref("")
    var discount: String? by pref("")
    var premiumResult: String? by pref("")
    var premiumFailTime: Long by pref(0L)
    var firstEnterNewUser: Boolean by pref(false)
    var firstGuideSku: String? by pref("")
    var newuser: Boolean by pref(false)
    var enterGuideTime: Long by pref(0L)

    // Permission guide
    var permisshowtime: Long by pref(0L)
    var permiscount: Int by pref(0)

    // Push and links
    var action: String? by pref("")
    var pushAction: String? by pref("")
    var pushAdType: String? by pref("")
    var pushOrigin: String? by pref("")
    var pushshow: String? by pref("")
    var pushclick: String? by pref("")
    var apipushclick: Boolean by pref(false)
    var otherapppackagename: String? by pref("")

    // Timing and reports
    var openhometime: Long by pref(0L)
    var reporttime: Long by pref(0L)
    var firstConvpnSuccess: Boolean by pref(false)
    var firstConvpnSuccessTime: Long by pref(0L)

    val versionName: String
        get() = AppUtils.getVersionName()

    /**
     * The first locale of the given context's configuration; Configuration.locales needs API 24 or
     * newer.
     */
    fun getCurrentLanguage(context: Context): String =
        context.resources.configuration.locales[0].language

    /** The behaviour-event queue: the list read from storage, saved again on every change. */
    private var dataList: EventList? = null

    /**
     * Only add(element), addAll(elements) and clear save. remove, set and the index forms of add
     * and addAll change the list in memory without writing it until the next saving call.
     */
    private class EventList(saved: List<ReportUserBehaviorEventBody>) : ArrayList<ReportUserBehaviorEventBody>(saved) {
        override fun add(element: ReportUserBehaviorEventBody) = super.add(element).also { save() }
        override fun addAll(elements: Collection<ReportUserBehaviorEventBody>) = super.addAll(elements).also { save() }
        override fun clear() = super.clear().also { save() }
        /**
         * Serialises the whole list each time, so the cost grows with its length. "dataList" is a
         * plain key, separate from the pref delegates.
         */
        fun save() = sp.edit().putString("dataList", JSON.toJSONString(this)).apply()
    }

    /**
     * Returns the cached list itself, not a copy; changes made through it outside setDataList and
     * deleteDataList do not take this object's lock.
     */
    @Synchronized
    fun getDataList(): MutableList<ReportUserBehaviorEventBody> =
        dataList ?: EventList(JSON.parseArray(sp.getString("dataList", "[]"), ReportUserBehaviorEventBody::class.java))
            .also { dataList = it }

    @Synchronized
    fun setDataList(item: ReportUserBehaviorEventBody) {
        getDataList().add(item)
    }

    @Synchronized
    fun deleteDataList() {
        getDataList().clear()
    }
}
