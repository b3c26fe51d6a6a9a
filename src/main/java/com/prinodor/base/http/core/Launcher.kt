/*
 * The request factory a machine receives; the machine calls onAction to get the Call it runs.
 */
package com.prinodor.base.http.core

import retrofit2.Call

/**
 * One request: builds a fresh Call on the machine each time it is asked, so a retry never reuses
 * a spent Call.
 */
interface Launcher<T> {
    fun onAction(machine: Machine): Call<T>
}
