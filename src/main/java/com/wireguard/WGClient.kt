package com.wireguard

import com.prinodor.base.Client
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.settings.AppYaYaSettings
import com.wireguard.android.backend.GoBackend
import com.wireguard.android.backend.Tunnel
import com.wireguard.config.Config
import com.wireguard.config.Traffic
import com.wireguard.config.TrafficManageriWG
import kotlin.concurrent.thread

/**
 * WireGuard through the wireguard-android tunnel library: a wg-quick configuration with the
 * internal address, the account's key (pw) and the peer's preshared key (certificate) for the
 * node's endpoint. GoBackend blocks, so it runs on a thread of its own.
 */
class WGClient : Client(), Tunnel {
    private val backend by lazy { GoBackend(AppYaYaSettings.context) }

    override val traffic = TrafficManageriWG

    override fun getName() = "yaya"

    override fun connect(server: YaYaServerNodeModel) {
        reportConnecting()
        val config = """
            [Interface]
            PrivateKey = ${AppYaYaSettings.pw}
            Address = ${AppYaYaSettings.inaddress}
            [Peer]
            PresharedKey = ${AppYaYaSettings.certificate}
            Endpoint = ${server.host}:${server.port}
            AllowedIPs = 0.0.0.0/0
        """.trimIndent()
        thread(name = "wireguard") {
            try {
                backend.setState(this, Tunnel.State.UP, Config.parse(config.byteInputStream()))
                TrafficManageriWG.traffic = Traffic {
                    backend.getStatistics(this).let { longArrayOf(it.totalRx(), it.totalTx()) }
                }
                reportConnected(server.title)
            } catch (e: Exception) {
                reportFail(e.message)
            }
        }
    }

    override fun disconnect() {
        thread(name = "wireguard") {
            backend.setState(this, Tunnel.State.DOWN, null)
            reportDisconnected()
        }
    }
}
