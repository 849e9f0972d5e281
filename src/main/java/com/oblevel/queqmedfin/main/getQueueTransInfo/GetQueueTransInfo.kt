/*
 * Gson-mapped reply holding a return code, a message and a list of per-queue details.
 */
package com.oblevel.queqmedfin.main.getQueueTransInfo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * InfoQueueList is also Serializable, so the whole reply can be written with Java serialization.
 */
class GetQueueTransInfo(
        @SerializedName("return_code")
        var return_code: String? = null,
        @SerializedName("return_message")
        var return_message: String? = null,
        @SerializedName("queue_info_list")
        var queue_info_list: ArrayList<InfoQueueList> = ArrayList()
) : Serializable
