/*
 * Base for one-shot server requests exposed as LiveData.
 */
package com.prinodor.base.http

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Fetches from the server only. The request goes out when asLiveData() is called (so a call
 * nobody observes still reaches the server); its result is posted to the returned LiveData.
 */
abstract class RemoteOnlyStrategy<T> {

    abstract fun fetchFromRemote(follower: Follower<T>)

    /**
     * Each call creates a new LiveData and sends a new request, so observe the returned LiveData
     * instead of calling again.
     */
    fun asLiveData(): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        fetchFromRemote(object : Follower<T> {
            override fun onResult(resource: Resource<T>) {
                // postValue is used because the result may arrive on a network thread; observers
                // receive it on the main thread.
                result.postValue(resource)
            }
        })
        return result
    }
}
