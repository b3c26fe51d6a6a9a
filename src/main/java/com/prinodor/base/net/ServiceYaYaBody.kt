/*
 * Turns a fastjson JSONObject into an OkHttp RequestBody for HomeYaYaService's POST calls.
 */
package com.prinodor.base.net

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.serializer.SerializerFeature
import okhttp3.MediaType
import okhttp3.RequestBody

/** The JSON body of a service call; null values are sent, not dropped. */
object ServiceYaYaBody {
    private val JSON_TYPE = MediaType.get("application/json; charset=utf-8")

    @JvmStatic
    fun create(json: JSONObject): RequestBody =
        RequestBody.create(JSON_TYPE, JSON.toJSONString(json, SerializerFeature.WriteMapNullValue))
}
