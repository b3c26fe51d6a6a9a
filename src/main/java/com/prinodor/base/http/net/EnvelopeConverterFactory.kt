/*
 * A Retrofit converter that unwraps the server's JSON envelope and turns non-200 codes into
 * exceptions, which RetrofitMachine routes to the watcher's onError.
 */
package com.prinodor.base.http.net

import com.alibaba.fastjson.JSON
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.Type

/** A reply whose envelope code is not 200: the server's business code and message. */
class ApiException(val code: Int, message: String?) : IOException(message)

/**
 * Reads a reply `{"code", "message", "data"}` with fastjson: the data for code 200, else an
 * ApiException carrying the code and message.
 */
class EnvelopeConverterFactory : Converter.Factory() {
    /**
     * One converter serves every type, so every reply read through this factory must be enveloped.
     */
    override fun responseBodyConverter(
        type: Type, annotations: Array<out Annotation>, retrofit: Retrofit
    ): Converter<ResponseBody, *> = Converter<ResponseBody, Any?> { body ->
        val envelope = body.use { JSON.parseObject(it.string()) }
            ?: throw ApiException(CODE_BAD_REPLY, "empty reply")
        // A missing code also counts as 500, so a reply without a code is never read as success.
        val code = envelope.getInteger("code") ?: CODE_BAD_REPLY
        if (code != 200) throw ApiException(code, envelope.getString("message"))
        // data is read into the requested type; a missing data field gives null.
        envelope.getObject<Any?>("data", type)
    }

    companion object {
        /** A reply without an envelope code. */
        const val CODE_BAD_REPLY = 500
    }
}
