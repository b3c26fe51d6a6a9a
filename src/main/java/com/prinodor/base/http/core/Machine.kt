/*
 * The contract a networking backend fulfils: configure it with init and interceptors, build
 * service interfaces with create, then run Calls either asynchronously through a Watcher or
 * synchronously for a Response.
 */
package com.prinodor.base.http.core

import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

/** Builds the service interfaces and runs their calls. */
interface Machine {
    fun init(configuration: Configuration)

    fun addInterceptor(interceptor: Interceptor)

    fun <T> create(baseUrl: String, convertType: ConvertType, clazz: Class<T>): T

    fun <T> create(clazz: Class<T>): T

    /**
     * Like request, except that transport failures get up to five tries in all.
     */
    fun <T> request5Retry(launcher: Launcher<T>, watcher: Watcher<T>)

    fun <T> request(launcher: Launcher<T>, watcher: Watcher<T>)

    fun <T> request(call: Call<T>, watcher: Watcher<T>)

    @Throws(IOException::class)
    fun <T> requestSync(launcher: Launcher<T>): Response<T>?

    @Throws(IOException::class)
    fun <T> requestSync(call: Call<T>): Response<T>?
}
