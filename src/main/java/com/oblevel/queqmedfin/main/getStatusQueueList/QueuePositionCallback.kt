/*
 * Callback contract that hands an integer queue position to its implementer.
 */
package com.oblevel.queqmedfin.main.getStatusQueueList

interface QueuePositionCallback {
    fun onQueueIntPosition(position: Int)
}
