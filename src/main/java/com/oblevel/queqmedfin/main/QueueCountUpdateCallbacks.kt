/*
 * A callback that receives an updated queue count as an integer.
 */
package com.oblevel.queqmedfin.main

interface QueueCountUpdateCallbacks {
    fun onQueueCountUpdate(queueCount : Int)
}
