/*
 * Maps a server number to a version label: 0 gives S1.0.5, 1 gives U1.0.5, 2 gives V1.0.5, and any
 * other number gives an empty string.
 */
package com.oblevel.queqmedfin

public fun getServerAndVersion(server: Int): String {
    var appVersion = ""

    when (server) {
        0 -> {
            appVersion = "S1.0.5"
        }
        1 -> {
            appVersion = "U1.0.5"
        }
        2 -> {
            appVersion = "V1.0.5"
        }
        else -> {
            appVersion = ""
        }
    }


    return appVersion
}
