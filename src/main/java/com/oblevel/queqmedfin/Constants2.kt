/*
 * Declares top-level string keys for preferences and queue results, plus numeric server selector
 * values.
 */
package com.oblevel.queqmedfin

const val PREF_TOKEN = "X-QueqHospital-UserToken"

val SERVER_SIT = 0
var SERVER_PRODUCTION = 1
    private set

var SERVER = "SERVER"
    private set
var PREF_SERVER = "PREF_SERVER"
    private set

var RETURN_CODE_GET_QUEUE = "RETURN_CODE_GET_QUEUE"
