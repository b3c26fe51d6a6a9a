package com.prinodor.base.center

/**
 * Holds the development and production base URLs, plus an upload endpoint path.
 */
object Config {
    const val DEVELOP_DOMAIN = "https://dev-api.example"
    const val PRODUCE_DOMAIN = "https://api.example"

    const val API_UPLOAD = "/api/v1/upload/resource"
}
