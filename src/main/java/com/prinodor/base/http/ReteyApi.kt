/*
 * Retries a request after a transport failure by building a new ReteyApi with retryCount one
 * higher and sending the request again.
 */
package com.prinodor.base.http

import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.http.core.Watcher

/**
 * A request tried up to five times: each try builds a fresh Call from the launcher; only a
 * transport failure leads to another try. The watcher gets exactly one result.
 */
class ReteyApi<T>(
    private val machine: Machine?,
    private val launcher: Launcher<T>,
    private val watcher: Watcher<T>,
    private val stack: Int,
    private val isForceRefresh: Boolean,
    private val retryCount: Int
) {
    fun request() {
        val machine = this.machine
        if (machine == null) {
            // Without a machine nothing is sent, and the watcher hears NO_MACHINE at once.
            watcher.onError(Resource.NO_MACHINE, "Machine is null!")
            return
        }
        machine.request(launcher.onAction(machine), object : Watcher<T> {
            override fun onSuccess(data: T?) {
                watcher.onSuccess(data)
            }

            override fun onError(code: Int, message: String?) {
                // retryCount counts earlier tries from 0, so tries 0 to 3 may retry and the fifth
                // try (retryCount 4) passes its failure on. Business and HTTP errors are never
                // retried.
                if (code == Resource.NET_ERROR && retryCount < MAX_TRIES - 1) {
                    // The retry starts directly from the failure callback, with no delay between
                    // tries.
                    ReteyApi(machine, launcher, watcher, stack + 1, isForceRefresh, retryCount + 1).request()
                } else {
                    watcher.onError(code, message)
                }
            }
        })
    }

    companion object {
        const val MAX_TRIES = 5
    }
}
