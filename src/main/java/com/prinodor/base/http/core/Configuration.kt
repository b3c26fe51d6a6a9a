package com.prinodor.base.http.core

/** What a machine is built from: the base address, the reply converter and the time-outs. */
class Configuration(
    val baseUrl: String,
    val convertType: ConvertType = ConvertType.FASTJSON,
    val timeoutSeconds: Long = 15
)
