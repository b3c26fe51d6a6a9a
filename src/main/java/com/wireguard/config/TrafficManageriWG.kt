package com.wireguard.config

import com.prinodor.base.net.TrafficManager

typealias Traffic = com.prinodor.base.net.Traffic

/** WireGuard's traffic feed: TrafficSpeedTask reports the tunnel's statistics once a second. */
object TrafficManageriWG : TrafficManager.Loop({ TrafficSpeedTask(it) })
