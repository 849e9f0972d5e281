/*
 * Holds one queue's reprint details and is Serializable, so it can travel in a Bundle as arguments
 * or saved state.
 */
package com.oblevel.queqmedfin.main.dialog.reprint

import java.io.Serializable

class ReprintDetail(var queueNum: String, var firstTime: String, var waitTime: String,
                    var stationName: String, var roomName: String,
                    var receiptAmount: Int, var date: String,
                    var queueWait: Int) : Serializable
