package org.strongswan.android.logic

import com.prinodor.base.net.TrafficManager

typealias Traffic = com.prinodor.base.net.Traffic

/** IKEv2's traffic feed: TrafficSpeedRunnable reports the tunnel's counters once a second. */
object TrafficManagerike : TrafficManager.Loop({ TrafficSpeedRunnable(it) })
