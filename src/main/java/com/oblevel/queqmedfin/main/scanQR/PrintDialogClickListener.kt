/*
 * Turns a confirmed reprint choice into local PRINT broadcasts, each carrying the ReprintDetail
 * and the station name from the ScanQueue given at construction.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.main.dialog.reprint.FragmentDialogRePrint
import com.oblevel.queqmedfin.main.dialog.reprint.ReprintDetail
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue

internal class PrintDialogClickListener(
  private val scanQueue: ScanQueue
) : FragmentDialogRePrint.DialogClickPrint {

  override fun onClickPrint(isSelect: Boolean, context: Context, reprint: ReprintDetail, amountReprint: Int) {
    // Nothing is sent unless isSelect is true and receipt_amount is nonzero. With receipt_amount 3
    // the loop sends three identical broadcasts, and a negative amount gives an empty range.
    if (isSelect && GlobalVar.receipt_amount != 0) {
      (0 until GlobalVar.receipt_amount).forEach {
        val intent = Intent("PRINT")
        intent.putExtra("rePrint", true)
        intent.putExtra("isPrint", true)
        intent.putExtra("station", scanQueue.queue_info.station_name)
        intent.putExtra("submit", reprint)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
      }
    }
  }

}
