/*
 * A Gson model whose value_scan reads 0 when the key is absent.
 */
package com.oblevel.queqmedfin.main.scan_qr

import com.google.gson.annotations.SerializedName

class CheckScanQueue(

    @SerializedName("value_scan")
    var value_scan: Int?=0

)
