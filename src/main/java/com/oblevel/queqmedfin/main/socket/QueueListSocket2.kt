/*
 * A Gson model of one queue entry from the socket, with room and queue ids, number, type, status
 * and time. Absent ids read 0.
 */
package com.oblevel.queqmedfin.main.socket

import com.google.gson.annotations.SerializedName

class QueueListSocket2(
        @SerializedName("r_id")
        var r_id: Int? = 0,

        @SerializedName("status")
        var status: String? = null,

        @SerializedName("time")
        var time: String? = null,

        @SerializedName("q_no")
        var q_no: String? = null,

        @SerializedName("q_type")
        var q_type: String? = null,

        @SerializedName("q_id")
        var q_id: Int? = 0
)
