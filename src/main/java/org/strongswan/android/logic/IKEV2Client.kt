package org.strongswan.android.logic

import com.prinodor.base.Client
import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.settings.AppYaYaSettings
import org.strongswan.android.data.VpnProfile

/**
 * IKEv2 through strongSwan: a profile for the node's gateway and port with the account (nick) and
 * password (pw) for EAP, the pre-shared key (certificate) and the internal address.
 */
class IKEV2Client : Client(), VpnStateService.VpnStateListener {
    private val service = VpnStateService().also { it.registerListener(this) }
    private var title: String? = null

    override val traffic = TrafficManagerike

    override fun connect(server: YaYaServerNodeModel) {
        title = server.title
        service.connect(VpnProfile().apply {
            gateway = server.host
            port = server.port?.toIntOrNull()
            username = AppYaYaSettings.nick
            password = AppYaYaSettings.pw
            psk = AppYaYaSettings.certificate
            virtualIp = AppYaYaSettings.inaddress
        })
    }

    override fun disconnect() = service.disconnect()

    override fun stateChanged() {
        when (service.state) {
            VpnStateService.State.CONNECTING -> reportConnecting()
            VpnStateService.State.CONNECTED -> {
                TrafficManagerike.traffic = Traffic { service.traffic }
                reportConnected(title)
            }
            VpnStateService.State.DISABLED -> if (service.errorState == VpnStateService.ErrorState.NO_ERROR) {
                reportDisconnected()
            } else {
                reportFail("${service.errorState}: ${service.errorMessage}")
            }
            else -> {}
        }
    }
}
