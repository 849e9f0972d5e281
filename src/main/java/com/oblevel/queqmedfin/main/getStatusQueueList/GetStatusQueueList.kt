/*
 * Gson model for the queue status list response, holding a return code and message plus two status
 * lists.
 */
package com.oblevel.queqmedfin.main.getStatusQueueList

import com.google.gson.annotations.SerializedName

/**
 * Keys missing from the JSON keep their defaults, so both lists stay empty rather than null.
 */
class GetStatusQueueList (
    @SerializedName("return_code")
    var return_code: String?=null,
    @SerializedName("return_message")
    var return_message: String?=null,
    @SerializedName("status_list")
    var status_list: ArrayList<StatusList> = ArrayList(),
    @SerializedName("status_list_wait_queue")
    var status_list_wait_queue: ArrayList<StatusListWaitQueue> = ArrayList()
    )
