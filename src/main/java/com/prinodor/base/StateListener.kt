/*
 * Receives client state changes; subclasses override only the callbacks they need, and the others
 * do nothing.
 */
package com.prinodor.base

/**
 * A client's connection events. Every method is a no-op, so VPNManager (itself a StateListener)
 * and its forwarding listener override only what they use.
 */
open class StateListener {
    open fun onConnected() {}
    open fun onDisconnected() {}
    open fun onFail() {}
    open fun onConnecting() {}
}
