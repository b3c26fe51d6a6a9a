/*
 * Sends receive and transmit speeds and totals to the WireGuard traffic listener once a second
 * while the VPN is active, reposting itself on the shared handler.
 */
package com.wireguard.config

import com.prinodor.base.VPNManager

class TrafficSpeedTask(private val traffic: Traffic) : Runnable {
    override fun run() {
        // Returning without reposting ends the loop, so the task must be posted again to restart.
        if (!VPNManager.isVPNActive) {
            return
        }
        if (TrafficManageriWG.listener != null) {
            TrafficManageriWG.listener!!.onSpeed(traffic.getRxSpeed(5), traffic.totalRx,
                traffic.getTxSpeed(5),
                traffic.totalTx)
        }
        TrafficManageriWG.handler.postDelayed(this, 1000)
    }

}
