/*
 * Immutable holder for a connection type code and a connected flag.
 */
package com.vallevik.utilities

class ConnectionModel(type: Int, isConnected: Boolean) {
    val type: Int
    val isConnected: Boolean

    init {
        this.type = type
        this.isConnected = isConnected
    }
}
