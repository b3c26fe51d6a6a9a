package com.prinodor.base.net

import android.os.SystemClock

/**
 * A tunnel's byte counters ([counters] gives rx, tx), sampled at most once a second when read.
 * Speeds are bytes per second averaged over the last n sampling intervals.
 */
class Traffic(private val counters: () -> LongArray) {
    /**
     * Each entry is [elapsedRealtime ms, rx, tx]. Indexes 1 and 2 are what totalRx, totalTx and
     * speed's i select.
     */
    private val samples = ArrayDeque<LongArray>()

    val totalRx: Long get() = sample()[1]
    val totalTx: Long get() = sample()[2]

    fun getRxSpeed(n: Int) = speed(n, 1)
    fun getTxSpeed(n: Int) = speed(n, 2)

    private fun sample(): LongArray {
        val now = SystemClock.elapsedRealtime()
        val last = samples.lastOrNull()
        if (last == null || now - last[0] >= 1000) {
            val (rx, tx) = counters()
            samples.addLast(longArrayOf(now, rx, tx))
            // Keeps at most 16 samples, so any n of 15 or more averages from the oldest one kept.
            if (samples.size > 16) samples.removeFirst()
        }
        return samples.last()
    }

    private fun speed(n: Int, i: Int): Long {
        val last = sample()
        // Example: samples at 0, 1000 and 2000 ms with rx 0, 500 and 1500, and n 2, give index 0
        // and (1500 - 0) * 1000 / 2000 = 750 bytes per second. With a single sample, ms is 0 and
        // the speed is 0.
        val first = samples[maxOf(0, samples.size - 1 - n)]
        val ms = last[0] - first[0]
        return if (ms > 0) (last[i] - first[i]) * 1000 / ms else 0
    }
}
