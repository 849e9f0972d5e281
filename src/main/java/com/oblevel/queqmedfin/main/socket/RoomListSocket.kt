/*
 * A Gson model of a room entry with the same keys as QueueListSocket2. Absent ids read 0 and
 * absent strings null.
 */
package com.oblevel.queqmedfin.main.socket

import com.google.gson.annotations.SerializedName

class RoomListSocket(
    @SerializedName("q_id")
    var q_id:Int?=0,

    @SerializedName("q_type")
    var q_type:String?=null,

    @SerializedName("q_no")
    var q_no:String?=null,

    @SerializedName("time")
    var time:String?=null,

    @SerializedName("r_id")
    var r_id:Int?=0,

    @SerializedName("status")
    var status:String?=null
)
