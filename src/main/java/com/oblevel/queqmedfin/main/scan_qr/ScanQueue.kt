/*
 * A Gson model of a scan response. queue_info has no default, so Gson builds instances without a
 * constructor and absent keys stay null.
 */
package com.oblevel.queqmedfin.main.scan_qr

import com.google.gson.annotations.SerializedName
import com.oblevel.queqmedfin.main.queue_manager.QueueInfo

data class ScanQueue(
        @SerializedName("return_code")
        var return_code: String?=null,
        @SerializedName("return_message")
        var return_message: String?=null,
        @SerializedName("queue_info")
        var queue_info: QueueInfo

)
