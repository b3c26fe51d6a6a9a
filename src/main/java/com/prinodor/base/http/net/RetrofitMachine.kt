/*
 * The Retrofit and OkHttp backend for Machine. init and addInterceptor only record settings and
 * drop the cached client and Retrofit; the next create rebuilds them lazily. A service created
 * earlier keeps the client it was built with. request enqueues a Call and maps its outcome to
 * exactly one watcher callback, and install builds and configures an instance and hands it to
 * NetManager.
 */
package com.prinodor.base.http.net

import com.prinodor.base.AppYaYaEnv
import com.prinodor.base.center.Config
import com.prinodor.base.http.ReteyApi
import com.prinodor.base.http.Resource
import com.prinodor.base.http.core.Configuration
import com.prinodor.base.http.core.ConvertType
import com.prinodor.base.http.core.Launcher
import com.prinodor.base.http.core.Machine
import com.prinodor.base.http.core.Watcher
import com.prinodor.base.settings.AppYaYaSettings
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * The machine the app sets on NetManager: Retrofit over OkHttp, replies read with fastjson out of
 * the server's envelope. Results reach the watcher on OkHttp's thread.
 */
class RetrofitMachine : Machine {

    private var configuration: Configuration? = null
    private val interceptors = ArrayList<Interceptor>()
    private var client: OkHttpClient? = null
    private var retrofit: Retrofit? = null

    override fun init(configuration: Configuration) {
        this.configuration = configuration
        // Clearing the caches makes the next create use the new base URL and time-out.
        client = null
        retrofit = null
    }

    override fun addInterceptor(interceptor: Interceptor) {
        interceptors.add(interceptor)
        client = null
        retrofit = null
    }

    private fun client(): OkHttpClient = client ?: OkHttpClient.Builder().apply {
        // Uses 15 seconds if init was never called, the same as Configuration's default.
        val seconds = configuration?.timeoutSeconds ?: 15
        connectTimeout(seconds, TimeUnit.SECONDS)
        readTimeout(seconds, TimeUnit.SECONDS)
        interceptors.forEach { addInterceptor(it) }
    }.build().also { client = it }

    /**
     * Builds a new Retrofit on every call but shares the cached OkHttpClient and its connection
     * pool.
     */
    private fun retrofit(baseUrl: String, convertType: ConvertType): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client())
        .addConverterFactory(
            when (convertType) {
                // The when is exhaustive over ConvertType, so adding a new type will not compile
                // until it gets a converter here.
                ConvertType.FASTJSON -> EnvelopeConverterFactory()
            }
        )
        .build()

    override fun <T> create(baseUrl: String, convertType: ConvertType, clazz: Class<T>): T =
        retrofit(baseUrl, convertType).create(clazz)

    override fun <T> create(clazz: Class<T>): T {
        // Without init there is no base URL, so this throws IllegalStateException.
        val configuration = this.configuration ?: throw IllegalStateException("Machine not initialised")
        val retrofit = this.retrofit ?: retrofit(configuration.baseUrl, configuration.convertType)
            .also { this.retrofit = it }
        return retrofit.create(clazz)
    }

    override fun <T> request5Retry(launcher: Launcher<T>, watcher: Watcher<T>) {
        ReteyApi(this, launcher, watcher, 0, false, 0).request()
    }

    override fun <T> request(launcher: Launcher<T>, watcher: Watcher<T>) {
        request(launcher.onAction(this), watcher)
    }

    override fun <T> request(call: Call<T>, watcher: Watcher<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                // A 2xx status passes on the body, already unwrapped by EnvelopeConverterFactory;
                // any other status gives the HTTP code and reason phrase.
                if (response.isSuccessful) watcher.onSuccess(response.body())
                else watcher.onError(response.code(), response.message())
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                // A non-200 envelope code arrives here because Retrofit reports converter
                // exceptions as failures. Any other throwable counts as a transport failure, the
                // only kind ReteyApi retries.
                if (t is ApiException) watcher.onError(t.code, t.message)
                else watcher.onError(Resource.NET_ERROR, t.message)
            }
        })
    }

    @Throws(IOException::class)
    override fun <T> requestSync(launcher: Launcher<T>): Response<T>? = requestSync(launcher.onAction(this))

    @Throws(IOException::class)
    override fun <T> requestSync(call: Call<T>): Response<T>? = call.execute()

    companion object {
        /** The header that carries AppYaYaSettings.accessToken. */
        const val TOKEN_HEADER = "token"

        /**
         * Builds a machine for [address] (AppYaYaSettings.ipaddress unless given; "host:port" or a
         * full URL; when empty, Config's domain as AppYaYaEnv.DEVELOP picks it) with the
         * access-token interceptor and sets it on NetManager, replacing the machine before it.
         */
        @JvmStatic
        @JvmOverloads
        fun install(address: String? = AppYaYaSettings.ipaddress): NetManager {
            // For example, with a null or empty address and DEVELOP true, the develop domain is
            // used.
            val target = if (address.isNullOrEmpty()) {
                if (AppYaYaEnv.DEVELOP) Config.DEVELOP_DOMAIN else Config.PRODUCE_DOMAIN
            } else address
            val withScheme = if (target.contains("://")) target else "http://$target"
            val machine = RetrofitMachine()
            machine.init(Configuration(if (withScheme.endsWith("/")) withScheme else "$withScheme/"))
            // The token is read on every request, so a login or logout takes effect without
            // reinstalling; with no token the request goes out unchanged.
            machine.addInterceptor { chain ->
                val token = AppYaYaSettings.accessToken
                val request = chain.request()
                chain.proceed(
                    if (token.isNullOrEmpty()) request
                    else request.newBuilder().header(TOKEN_HEADER, token).build()
                )
            }
            return NetManager.instance.set(machine)
        }
    }
}
