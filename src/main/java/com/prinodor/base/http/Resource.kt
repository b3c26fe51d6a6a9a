/*
 * An immutable request outcome, built only through success or error.
 */
package com.prinodor.base.http

/**
 * The result a screen observes: success with its data, or error with a non-null code (the
 * server's business code) and message.
 */
class Resource<T> private constructor(
    val isSuccessful: Boolean,
    val data: T?,
    val code: Int?,
    val message: String?
) {
    val isError: Boolean
        get() = !isSuccessful

    companion object {
        /** The code of a transport failure (no answer from the server). */
        const val NET_ERROR = -1

        /** The code of a request made before any machine was set. */
        const val NO_MACHINE = -2

        /**
         * Success always carries code 200 and the message "success", the same code the envelope
         * uses for success.
         */
        fun <T> success(data: T?): Resource<T> = Resource(true, data, 200, "success")

        /**
         * Errors never carry data; isError is just the negation of isSuccessful.
         */
        fun <T> error(code: Int, message: String?): Resource<T> = Resource(false, null, code, message)
    }
}
