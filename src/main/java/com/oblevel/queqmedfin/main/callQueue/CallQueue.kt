/*
 * Holds the return code and message that Gson reads from the call-queue API response.
 */
package com.oblevel.queqmedfin.main.callQueue

import com.google.gson.annotations.SerializedName

class CallQueue (
    @SerializedName("return_code")
    var return_code: String? = null,

    @SerializedName("return_message")
    var return_message: String? = null
)
