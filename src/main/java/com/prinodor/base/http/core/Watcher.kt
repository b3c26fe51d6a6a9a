/*
 * The callback pair for asynchronous requests; the implementations here forward to a Follower or
 * retry.
 */
package com.prinodor.base.http.core

/**
 * Receives the one result of a request: the unwrapped data, or the server's business code (or
 * the HTTP status, or Resource.NET_ERROR for a transport failure) with its message.
 */
interface Watcher<T> {
    fun onSuccess(data: T?)
    fun onError(code: Int, message: String?)
}
