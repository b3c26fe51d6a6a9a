/*
 * Adapts a request's two Watcher callbacks into one Follower call, wrapping either the data or the
 * code and message in a Resource.
 */
package com.prinodor.base.http

import com.prinodor.base.http.core.Watcher

/** Turns the machine's result into a Resource for the follower. */
class DataWatcher<T>(private val follower: Follower<T>) : Watcher<T> {
    override fun onSuccess(data: T?) {
        follower.onResult(Resource.success(data))
    }

    override fun onError(code: Int, message: String?) {
        follower.onResult(Resource.error(code, message))
    }
}
