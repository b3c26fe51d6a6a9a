package com.prinodor.base.http.core

/** How reply bodies are turned into models. */
enum class ConvertType {
    /** fastjson, reading the data out of the {code, message, data} envelope */
    FASTJSON
}
