/*
 * Gson-mapped reply to a queue list request, holding the server's return code and message, a queue
 * count and the queues themselves.
 */
package com.oblevel.queqmedfin.main.getQueueList

import com.google.gson.annotations.SerializedName
import com.oblevel.queqmedfin.main.queueManager.QueueList
import java.util.ArrayList

/**
 * Every parameter has a default, so the class also has a no-argument constructor, and any field
 * missing from the JSON keeps its default; total_queue is not checked against queue_list.size.
 */
open class GetQueueList(
        @SerializedName("return_code")
        var return_code: String? = null,
        @SerializedName("return_message")
        var return_message: String? = null,
        @SerializedName("total_queue")
        var total_queue: Int = 0,
        @SerializedName("queue_list")
        var queue_list: ArrayList<QueueList> = ArrayList()
)
