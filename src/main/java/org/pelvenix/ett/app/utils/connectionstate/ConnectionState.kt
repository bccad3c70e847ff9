/*
 * How far the app can reach: the network first, then the server.
 */
package org.pelvenix.ett.app.utils.connectionstate

/**
 * NONE: no network. LIMITED: a network, but the server does not answer. FULL: the server answers.
 */
enum class ConnectionState {
    NONE,
    LIMITED,
    FULL;
}
