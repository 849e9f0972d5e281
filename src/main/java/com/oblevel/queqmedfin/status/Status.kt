/*
 * Holds one fixed, read-only string value exposed as a property.
 */
package com.oblevel.queqmedfin.status

class Status {
    val string: String = "1234"
}
