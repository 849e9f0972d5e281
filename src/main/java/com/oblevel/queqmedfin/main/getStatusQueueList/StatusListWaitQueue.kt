/*
 * Gson model for a waiting-queue status that defaults to status 1 with a fixed Thai label.
 */
package com.oblevel.queqmedfin.main.getStatusQueueList

import com.google.gson.annotations.SerializedName

class StatusListWaitQueue (
    @SerializedName("status_name_wait")
    var status_name_wait: String = "รอคิว",
    @SerializedName("status_wait")
    var status_wait: Int = 1

    )
