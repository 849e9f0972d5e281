/*
 * Gson model for one queue status entry, with its name, transfer flag and destination id, which
 * the adapter reads for the selected row.
 */
package com.oblevel.queqmedfin.main.getStatusQueueList

import com.google.gson.annotations.SerializedName

class StatusList (
    @SerializedName("status")
    var status: Int?=0,
    @SerializedName("status_name")
    var status_name: String?=null,
    @SerializedName("is_transfer")
    var is_transfer: Int?=0,
    @SerializedName("destination_id")
    var destination_id: Int?=0

    )
