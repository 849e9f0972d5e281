/*
 * Gson maps the return_code and return_message JSON keys here; absent keys stay null.
 */
package com.oblevel.queqmedfin.main.updateStatusQueue

import com.google.gson.annotations.SerializedName

class UpdateStatusQueue(
    @SerializedName("return_code") var return_code: String? = null,
    @SerializedName("return_message") var return_message: String? = null,
)
