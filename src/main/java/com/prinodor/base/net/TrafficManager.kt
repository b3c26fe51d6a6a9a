/*
 * Holds one listener and one source. start and stop only forward to the source and do nothing
 * while it is null. Loop gives a source that runs a protocol's per-second task on the main thread
 * and reads the listener afresh each time.
 */
package com.prinodor.base.net

import android.os.Handler
import android.os.Looper

/**
 * Feeds Home's speed line. The client that connects registers its protocol's traffic feed as
 * [source] (base holds no reference to the protocol packages); start and stop drive that feed.
 */
object TrafficManager {
    fun interface SpeedListener {
        /** Speeds in bytes per second, totals in bytes. */
        fun onSpeed(rxSpeed: Long, totalRx: Long, txSpeed: Long, totalTx: Long)
    }

    interface Source {
        fun start()
        fun stop()
    }

    /**
     * A feed that reports a tunnel's [Traffic] once a second through its protocol's own task,
     * which reposts itself on [handler] while the VPN is active.
     */
    abstract class Loop(private val task: (Traffic) -> Runnable) : Source {
        /**
         * Tasks run on the main looper, so listener callbacks arrive on the main thread.
         */
        val handler = Handler(Looper.getMainLooper())
        /**
         * Read through on every access, so a listener set or cleared on TrafficManager after start
         * is seen by a task already running.
         */
        val listener: SpeedListener? get() = TrafficManager.listener
        var traffic: Traffic? = null
        private var running: Runnable? = null

        override fun start() {
            // Removing the queued task first means a second start does not leave the old task
            // posted beside the new one.
            stop()
            // While traffic is null no task is made and running stays null, so a subclass must set
            // traffic before start.
            running = traffic?.let(task)?.also { handler.post(it) }
        }

        override fun stop() {
            running?.let { handler.removeCallbacks(it) }
            running = null
        }
    }

    var listener: SpeedListener? = null

    var source: Source? = null

    fun start() {
        source?.start()
    }

    fun stop() {
        source?.stop()
    }
}
