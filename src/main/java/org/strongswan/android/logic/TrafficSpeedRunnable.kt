package org.strongswan.android.logic

import com.prinodor.base.VPNManager

// Reports traffic speed and totals once per second while the VPN is active.
class TrafficSpeedRunnable internal constructor(private val traffic: Traffic) : Runnable {
    override fun run() {
        // When the VPN is inactive nothing reposts this, so updates stop until it is posted again.
        if (VPNManager.isVPNActive) {
            TrafficManagerike.listener?.onSpeed(
                traffic.getRxSpeed(5),
                traffic.totalRx,
                traffic.getTxSpeed(5),
                traffic.totalTx
            )

            TrafficManagerike.handler.postDelayed(this, 1000L)
        }
    }
}
