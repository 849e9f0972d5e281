/*
 * Code-and-message result, open for subclassing; both fields default to empty strings.
 */
package com.oblevel.queqmedfin.model

open class ReturnLogin (
    var return_code: String = "",
    var return_message: String = ""
) : java.io.Serializable
