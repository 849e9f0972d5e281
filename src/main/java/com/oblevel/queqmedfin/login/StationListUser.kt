/*
 * Holds one station entry decoded by Gson from JSON keys; station_id defaults to 0 and the three
 * text fields to null.
 */
package com.oblevel.queqmedfin.login

import com.google.gson.annotations.SerializedName

data class StationListUser(
        @SerializedName("station_id")
        var station_id: Int? = 0,
        @SerializedName("station_name")
        var station_name: String? = null,
        @SerializedName("room_id")
        var room_id: String? = null,
        @SerializedName("room_name")
        var room_name: String? = null
)
