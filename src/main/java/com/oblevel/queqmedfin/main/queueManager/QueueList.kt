/*
 * Holds one queue entry as read from JSON, with each constructor property bound to its snake_case
 * key through Gson's SerializedName annotation. Because of that annotation, a property can be
 * renamed in Kotlin without changing the wire format.
 */
package com.oblevel.queqmedfin.main.queueManager

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor and a key missing
 * from the JSON keeps its default. An explicit JSON null can still leave a non-null String
 * property null at runtime, because Gson sets fields reflectively.
 */
class QueueList(
    @SerializedName("queue_id") var queue_id: Int = 0,
    @SerializedName("customer_id") var customer_id: Int? = 0,
    @SerializedName("hn_code") var hn_code: String? = null,
    @SerializedName("queue_type_id") var queue_type_id: Int? = 0,
    @SerializedName("queue_number_text") var queue_number_text: String = "",
    @SerializedName("hospital_id") var hospital_id: Int? = 0,
    @SerializedName("station_id") var station_id: Int? = 0,
    @SerializedName("station_name") var station_name: String = "",
    @SerializedName("room_id") var room_id: Int? = 0,
    @SerializedName("room_name") var room_name: String = "",
    @SerializedName("status") var status: Int = 0,
    @SerializedName("create_date") var create_date: String = "",
    @SerializedName("create_time") var create_time: String? = "",
    @SerializedName("call_time") var call_time: String = "",
    @SerializedName("from_station_id") var from_station_id: Int? = 0,
    @SerializedName("comments") var comments: String? = null,
    @SerializedName("queue_waiting") var queue_waiting: Int? = 0,
    @SerializedName("ref_queue_id") var ref_queue_id: Int? = 0,
    @SerializedName("qr_url") var qr_url: String? = null
)
