/*
 * Request body that sends one queue id to the call-queue API; the id defaults to zero.
 */
package com.oblevel.queqmedfin.main.callQueue

import java.io.Serializable

class CallQueueRequest(
    var queue_id: Int = 0
) : Serializable
