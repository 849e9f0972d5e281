/*
 * Gson-mapped record of one queue's stay at a station and room, with each property bound by
 * @SerializedName to the JSON key of the same name. It is a separate class from the model-package
 * StationList that queue list requests send.
 */
package com.oblevel.queqmedfin.main.queueManager

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, absent numeric keys stay 0 and absent strings stay null.
 */
class StationList(

    @SerializedName("queue_id")
    var queue_id: Int? = 0,
    @SerializedName("station_id")
    var station_id: Int? = 0,
    @SerializedName("station_name")
    var station_name: String? = null,
    @SerializedName("room_id")
    var room_id: Int? = 0,
    @SerializedName("room_name")
    var room_name: String? = null,
    @SerializedName("status")
    var status: Int? = 0,
    @SerializedName("create_date")
    var create_date: String? = null,
    @SerializedName("create_time")
    var create_time: String? = null,
    @SerializedName("call_time")
    var call_time: String? = null,
    @SerializedName("from_station_id")
    var from_station_id: Int? = 0,
    @SerializedName("comments")
    var comments: String? = null,
    @SerializedName("ref_queue_id")
    var ref_queue_id: Int? = 0





)
