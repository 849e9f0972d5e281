package com.oblevel.queqmedfin.app

import java.net.URI

/**
 * The one setting that points the backend and the connection ping at this machine: the JVM system
 * property "medfin.server" (for example "http://127.0.0.1:8080/"). Unset, today's hosts stay.
 */
fun serverUrl(default: String): String = System.getProperty("medfin.server")?.removeSuffix("/")?.plus("/") ?: default

fun pingHost(): String = System.getProperty("medfin.server")?.let { URI(it).host } ?: "8.8.8.8"
