/*
 * Holds two mutable global flags, both false until some caller sets them.
 */
package com.prinodor.base

object AppYaYaEnv {
    var DEVELOP : Boolean = false
    var OPEN_LOG: Boolean = false
}
