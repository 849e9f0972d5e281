/*
 * One queue's details from the transaction info reply: the customer's identifiers, the hospital,
 * station and room, the displayed queue number, its status, its timestamps, the source station, a
 * QR URL and a waiting count.
 */
package com.oblevel.queqmedfin.main.getQueueTransInfo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Int fields default to 0 and String fields to null when the JSON leaves them out, so an id of 0
 * looks the same as a missing one. Dates and times are kept as the server's strings and never
 * parsed. The class must stay Serializable for GetQueueTransInfo to serialize.
 */
class InfoQueueList(
        @SerializedName("queue_id")
        var queue_id: Int = 0,
        @SerializedName("customer_id")
        var customer_id: Int = 0,
        @SerializedName("citizen_id")
        var citizen_id: String? = null,
        @SerializedName("hn_code")
        var hn_code: String? = null,
        @SerializedName("queue_type_id")
        var queue_type_id: Int = 0,
        @SerializedName("hospital_id")
        var hospital_id: Int = 0,
        @SerializedName("station_id")
        var station_id: Int = 0,
        @SerializedName("station_name")
        var station_name: String? = null,
        @SerializedName("room_id")
        var room_id: Int = 0,
        @SerializedName("room_name")
        var room_name: String? = null,
        @SerializedName("queue_number_text")
        var queue_number_text: String? = null,
        @SerializedName("status")
        var status: Int = 0,
        @SerializedName("create_date")
        var create_date: String? = null,
        @SerializedName("create_time")
        var create_time: String? = null,
        @SerializedName("call_time")
        var call_time: String? = null,
        @SerializedName("commit_time")
        var commit_time: String? = null,
        @SerializedName("from_station_id")
        var from_station_id: Int = 0,
        @SerializedName("qr_url")
        var qr_url: String? = null,
        @SerializedName("queue_waiting")
        var queue_waiting: Int = 0
) : Serializable
