/*
 * Serializable data class holding a queue number and its datetime, both as strings.
 */
package com.oblevel.queqmedfin.model

data class SubmitResponse(
    var queue_number: String,
    var queue_datetime: String
) : java.io.Serializable {
}
