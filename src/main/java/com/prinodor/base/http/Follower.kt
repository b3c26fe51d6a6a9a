/*
 * A single-callback sink for a request's outcome, wrapped as a Resource.
 */
package com.prinodor.base.http

/** Where a strategy receives the result of its request. */
interface Follower<T> {
    fun onResult(resource: Resource<T>)
}
