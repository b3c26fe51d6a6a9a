package de.blinkt.openvpn

import com.prinodor.base.Client
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.net.TrafficManager
import com.prinodor.base.settings.AppYaYaSettings
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.core.VpnStatus.ConnectionStatus

/**
 * OpenVPN through ics-openvpn: a client configuration for the node's host and port with the
 * internal address, the account (nick) and password (pw) as its auth-user-pass credentials.
 */
class OPClient : Client(), VpnStatus.StateListener {
    private var title: String? = null
    private var connected = false

    /** ics-openvpn's byte counts, once a second: the difference is the speed. */
    override val traffic: TrafficManager.Source = object : TrafficManager.Source, VpnStatus.ByteCountListener {
        override fun start() = VpnStatus.addByteCountListener(this)
        override fun stop() = VpnStatus.removeByteCountListener(this)
        override fun updateByteCount(`in`: Long, out: Long, diffIn: Long, diffOut: Long) {
            main.post { TrafficManager.listener?.onSpeed(diffIn, `in`, diffOut, out) }
        }
    }

    init {
        VpnStatus.addStateListener(this)
    }

    override fun connect(server: YaYaServerNodeModel) {
        title = server.title
        connected = false
        val config = """
            client
            dev tun
            proto udp
            remote ${server.host} ${server.port}
            ifconfig ${AppYaYaSettings.inaddress} 255.255.255.255
            auth-user-pass
            nobind
            persist-key
            verb 3
        """.trimIndent()
        OpenVPNService.startVPN(config, AppYaYaSettings.nick, AppYaYaSettings.pw)
    }

    override fun disconnect() {
        if (OpenVPNService.getManagement()?.stopVPN(false) != true) {
            reportDisconnected()
        }
    }

    override fun updateState(state: String, logmessage: String, level: ConnectionStatus) {
        when (level) {
            ConnectionStatus.LEVEL_START -> reportConnecting()
            ConnectionStatus.LEVEL_CONNECTED -> {
                connected = true
                reportConnected(title)
            }
            ConnectionStatus.LEVEL_AUTH_FAILED -> reportFail("$state: $logmessage")
            ConnectionStatus.LEVEL_NOTCONNECTED -> if (connected) {
                connected = false
                reportDisconnected()
            } else {
                reportFail("$state: $logmessage")
            }
        }
    }
}
