/*
 * Routes VPN connections to one of three client implementations, each loaded by reflection by
 * channel type number and cached in a map. Every newly loaded client reports back through one
 * shared internal listener. That listener records a numeric state and forwards the event to the
 * single registered ConnectListener. Callers request VPN permission with connectAuth or
 * autoConnectAuth, then call connect, which loads a client lazily if init has not already done so.
 * Disconnect targets the last connected server's type, and removeNotification targets the saved
 * setting's type. isVPNActive combines the recorded state with a scan of the network interfaces.
 */
package com.prinodor.base

import android.app.Activity
import android.content.Intent
import android.net.VpnService
import android.util.ArrayMap

import com.android.support.activity.ActivityStack
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.settings.AppYaYaSettings
import com.prinodor.base.utils.LogUtils

import java.net.NetworkInterface
import java.util.Collections
import java.util.Enumeration

object VPNManager : StateListener() {
    private var mConnectListener: ConnectListener? = null

    /**
     * Client cache keyed by channel type. A type whose class fails to load or is not a Client gets
     * no entry, so later loads retry it.
     */
    private val clients = ArrayMap<Int, Client?>()

    /**
     * State codes written by mStateListener are 0 connected, 1 disconnected (the start value), 2
     * connecting and -1 failed. Only 0 counts toward isVPNActive.
     */
    private var state = 1

    private val mStateListener: StateListener = object : StateListener() {
        override fun onConnected() {
            if (mConnectListener != null) {
                // The external listener runs before state changes, so a callback that reads
                // isVPNActive still sees the previous state.
                mConnectListener!!.onConnected()
            }
            state = 0
        }

        override fun onDisconnected() {
            if (mConnectListener != null) {
                mConnectListener!!.onDisconnect()
            }
            state = 1
        }

        override fun onFail() {
            if (mConnectListener != null) {
                mConnectListener!!.onFailed()
            }
            state = -1
        }

        override fun onConnecting() {
            if (mConnectListener != null) {
                mConnectListener!!.onConnecting()
            }
            state = 2
        }
    }

    private var mConnectedServer: YaYaServerNodeModel? = null

    fun init() {
        // 2 = IKEv2, 1 = WireGuard, 0 = OpenVPN
        loadClient(2)
        loadClient(1)
        loadClient(0)
    }

    @Synchronized
    fun connect(server: YaYaServerNodeModel) {
        // A null channelType or an unloadable type skips connecting, but the server is still
        // recorded, and disconnect will later target its type.
        server.channelType?.let { loadClient(it)?.connect(server) }
        mConnectedServer = server
    }

    /**
     * Returns true only if permission is already held. It returns false when there is no current
     * activity or when the system dialog had to be launched, whose result arrives later in that
     * activity.
     */
    fun connectAuth(): Boolean {
        val activity: Activity = ActivityStack.instance.currentActivity ?: return false
        val intent = VpnService.prepare(activity)
        // prepare returns null when VPN permission is already granted; otherwise the dialog is
        // shown with request code 666, distinct from autoConnectAuth's 999.
        return if (intent != null) {
            activity.startActivityForResult(intent, 666)
            false
        } else {
            true
        }
    }

    fun autoConnectAuth(): Boolean {
        val activity: Activity = ActivityStack.instance.currentActivity ?: return false
        val intent = VpnService.prepare(activity)
        return if (intent != null) {
            activity.startActivityForResult(intent, 999)
            false
        } else {
            true
        }
    }

    /**
     * 主动关闭vpn断开通知栏
     */
    fun removeNotification(){
        LogUtils.e("DisconnectRecevier====removeNotification》》》》$mConnectedServer>>>>${AppYaYaSettings.convpntype}")

        // Uses the saved setting's type rather than mConnectedServer, so it does not depend on
        // connect having run in this process.
        if(clients[AppYaYaSettings.convpntype]!=null){
            clients[AppYaYaSettings.convpntype]!!.stopForeground()
        }

    }

    @Synchronized
    fun disconnect() {
        if(mConnectedServer!=null){
            // Does nothing before the first connect. A type with no cached client yields null, so
            // no call is made.
            clients[mConnectedServer!!.channelType]?.disconnect()
        }
    }

    /**
     * Only one listener is kept, and adding a new one replaces the previous one.
     */
    fun addConnectListener(listener: ConnectListener) {
        mConnectListener = listener
    }

    fun removeConnectListener() {
        mConnectListener = null
    }

    val isVPNActive: Boolean
        /**
         * 节点连接状态和VPN连接状态都正常 才返回true
         */
        get() = state == 0 && isDeviceVPNActive

    /**
     * 检测vpn是否连接 tun0 ppp0
     */
    val isDeviceVPNActive: Boolean
        get() {
            try {
                val interfaces: Enumeration<NetworkInterface>? = NetworkInterface.getNetworkInterfaces()
                if (interfaces != null) {
                    for (ni in Collections.list(interfaces)) {
                        // Interfaces that are down or have no addresses are skipped before their
                        // names are checked.
                        if (!ni.isUp) continue
                        if (ni.interfaceAddresses.size == 0) continue
                        LogUtils.d("TUN  tun -> " + ni.name)
                        val tun = ni.name
                        // Any name starting with tun matches, such as tun0 or tun1, but for ppp
                        // only names starting with ppp0 match.
                        if (tun != null && (tun.startsWith("tun") || tun.startsWith("ppp0"))) {
                            return true
                        }
                    }
                }
            } catch (e: Throwable) {
                // Any error while enumerating interfaces is logged and treated as no VPN.
                LogUtils.e("VPNManager==api request exception!!!", e)
                e.printStackTrace()
            }
            return false
        }

    private fun loadClient(vpnType: Int): Client? {
        LogUtils.e("VPNManager==loadClient==connect===$vpnType")
        var client = clients[vpnType]
        // A cached client is returned unchanged, because the listener was attached when it was
        // first loaded.
        if (client != null) {
            return client
        }
        var clientClazz: String? = null
        when (vpnType) {
            0 -> {
                clientClazz = "de.blinkt.openvpn.OPClient"
            }
            1 -> {
                clientClazz = "com.wireguard.WGClient"
            }
            2 -> {
                clientClazz = "org.strongswan.android.logic.IKEV2Client"
            }
            else -> {}
        }

        try {
            if (clientClazz != null) {
                // newInstance needs a public no-argument constructor. A class that is not a Client
                // becomes null through the safe cast and is not cached.
                client = Class.forName(clientClazz).newInstance() as? Client
                if (client != null) {
                    client.setStateListener(mStateListener)
                    clients[vpnType] = client
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Null for unknown types or failed loads.
        return client
    }

    /**
     * VPN连接状态监听
     */
    interface ConnectListener {
        fun onFailed()
        fun onConnected()
        fun onDisconnect()
        fun onConnecting()
    }
}
