package com.prinodor.base.center

import com.prinodor.base.model.YaYaServerNodeModel
import com.prinodor.base.settings.AppYaYaSettings
import com.prinodor.base.utils.LogUtils
import com.prinodor.base.utils.Ping

import java.util.concurrent.CountDownLatch

import kotlin.concurrent.thread
import kotlin.math.min

/**
 * Measures latency to server nodes in parallel and writes each result onto its node and into the
 * saved ping setting. pingServers blocks its caller until every node has been pinged.
 */
object DataCenter {

    const val TAG = "DataCenter"

    @Throws(InterruptedException::class)
    fun pingServers(servers: List<YaYaServerNodeModel>) {
        // Up to 6 threads take the next server index until all are pinged
        val serverCount = servers.size
        val threadCount = min(6, serverCount)
        var index = -1

        // Hands out each index exactly once by incrementing under the object's lock. For example,
        // 10 servers get 6 threads sharing indices 0 to 9, and each thread exits on its first
        // index of 10 or above.
        fun nextIndex() = synchronized(this) {
            ++index
        }

        // The latch counts servers, not threads, so await returns only after every ping. With an
        // empty list the count is 0, no threads start, and await returns at once.
        val latch: CountDownLatch = CountDownLatch(serverCount)
        for (i in 1..threadCount) {
            thread(isDaemon = false, priority = -1, name = "ping-${i}") {
                while (true) {
                    val next = nextIndex()
                    if (next >= serverCount) {
                        break
                    }
                    pingServer(servers[next])

                    latch.countDown()
                    LogUtils.d("${TAG}====count down latch count->${latch.count}")
                }
            }
        }
        latch.await()
        LogUtils.d("${TAG}====ping server over~ ")

    }

    fun pingServer(server: YaYaServerNodeModel) {
        server.timeOut = Ping.ping(server.host).toInt()
        // Every ping overwrites this setting, so afterwards it holds whichever node's result was
        // written last.
        AppYaYaSettings.ping = server.timeOut.toString()

        LogUtils.d("${TAG}====ping server=country==${server.title} host==${server.host} time=${server.timeOut} ms thread=${Thread.currentThread()}")
    }
}
