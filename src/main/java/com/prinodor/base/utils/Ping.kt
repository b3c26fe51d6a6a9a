/*
 * Measures reachability and round-trip time with InetAddress.isReachable, giving a single int
 * result.
 */
package com.prinodor.base.utils

import java.net.InetAddress

object Ping {
    private const val TIMEOUT_MS = 2000

    /** The round-trip time to [host] in ms, -1 when it does not answer within the timeout. */
    fun ping(host: String?): Int {
        if (host.isNullOrEmpty()) {
            return -1
        }
        return try {
            // The name lookup runs before the clock starts, so DNS time is left out of the result;
            // a lookup failure lands in the catch.
            val address = InetAddress.getByName(host)
            val start = System.nanoTime()
            if (address.isReachable(TIMEOUT_MS)) ((System.nanoTime() - start) / 1_000_000).toInt() else -1
        } catch (e: Exception) {
            LogUtils.e("Ping==$host", e)
            -1
        }
    }
}
