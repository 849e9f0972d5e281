/*
 * Declares no fields, so Gson maps each waiting entry to an empty instance.
 */
package com.oblevel.queqmedfin.main.socket

class WaitingQueueListSocket()
