/*
 * Routes network work through one shared NetManager that forwards each call to the Machine given
 * to set, so callers can use NetManager.instance as a Machine without holding the real one. set
 * must run first: until then both create overloads throw, init, addInterceptor and the async
 * requests do nothing, and requestSync returns null. request5Retry is the one call that does not
 * go to the machine directly; it hands the stored machine to a new ReteyApi.
 */
package com.prinodor.base.http.net

import com.prinodor.base.http.ReteyApi
import com.prinodor.base.http.core.Configuration
import com.prinodor.base.http.core.ConvertType
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.http.core.Watcher
import okhttp3.Interceptor
import retrofit2.Call
import retrofit2.Response
import java.io.IOException

class NetManager private constructor() : Machine {

    private var machine: Machine? = null

    companion object {
        /**
         * Built on first access; the synchronized lazy mode makes concurrent first calls get the
         * same instance.
         */
        val instance: NetManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { NetManager() }
    }

    /**
     * Replaces any earlier machine and returns this, so set(...).init(...) can be chained.
     */
    fun set(machine: Machine): NetManager {
        this.machine = machine
        return this
    }

    //初始化
    override fun init(configuration: Configuration) {
        machine?.init(configuration)
    }

    //添加拦截器
    override fun addInterceptor(interceptor: Interceptor) {
        machine?.addInterceptor(interceptor)
    }

    //创建接口
    override fun <T> create(baseUrl: String, convertType: ConvertType, clazz: Class<T>): T {
        if (machine == null) throw RuntimeException("Machine is null!")
        return machine?.create(baseUrl, convertType, clazz) as T
    }

    //创建接口
    override fun <T> create(clazz: Class<T>): T {
        if (machine == null) throw RuntimeException("Machine is null!")
        return machine?.create(clazz) as T
    }

    //请求加监听
    override fun <T> request5Retry(launcher: Launcher<T>, watcher: Watcher<T>) {
        // Each call starts a fresh ReteyApi with stack and retryCount at 0 and isForceRefresh
        // false, and passes the stored machine even when it is null.
        ReteyApi(machine = this.machine, launcher = launcher, watcher = watcher, stack = 0, isForceRefresh = false, retryCount = 0)
            .request()
    }

    //请求加监听
    override fun <T> request(launcher: Launcher<T>, watcher: Watcher<T>) {
        machine?.request(launcher, watcher)
    }

    //访问网络请求
    override fun <T> request(call: Call<T>, watcher: Watcher<T>) {
        machine?.request(call, watcher)
    }

    //同步访问网络
    @Throws(IOException::class)
    override fun <T> requestSync(launcher: Launcher<T>): Response<T>? {
        return machine?.requestSync(launcher)
    }

    //同步访问网络
    @Throws(IOException::class)
    override fun <T> requestSync(call: Call<T>): Response<T>? {
        return machine?.requestSync(call)
    }
}
