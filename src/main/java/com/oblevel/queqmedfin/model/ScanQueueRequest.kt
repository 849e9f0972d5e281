/*
 * Holds queue number text, QR URL and HN code; init copies each constructor argument into its
 * same-named property.
 */
package com.oblevel.queqmedfin.model

class ScanQueueRequest(
    queue_number_text: String,
    qr_url: String,
    hn_code : String
) {
    var queue_number_text : String = ""
    var qr_url : String = ""
    var hn_code : String = ""

    init {
        this.queue_number_text = queue_number_text
        this.qr_url = qr_url
        this.hn_code = hn_code
    }

}
