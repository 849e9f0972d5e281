/*
 * Bundles a queue's new status, comments, DestinationID list and come-back flag; every field has a
 * default.
 */
package com.oblevel.queqmedfin.main.updateStatusQueue

class UpdateStatusQueueRequest(
    var queue_id: Int = 0,
    var status: Int = 0,
    var comments: String = "",
    var destination_list: ArrayList<DestinationID> = arrayListOf(),
    var is_come_back: Boolean = false
) :  java.io.Serializable {
}
