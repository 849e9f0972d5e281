/*
 * Handles broadcasts, and for the PRINT action prints a queue ticket through BixolonPrinterApi. It
 * builds a QR bitmap from Constants.QR_CODE_LINK joined with GlobalVar.qr_url, plus a logo bitmap.
 * It then reads a ReprintDetail from the intent's "submit" extra. Any other action is ignored.
 */
package com.oblevel.queqmedfin.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color

import com.oblevel.queqmedfin.Constants
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.QRPicture
import com.oblevel.queqmedfin.helper.ImageFile
import com.oblevel.queqmedfin.main.dialog.reprint.ReprintDetail

class BroadcastPrinter : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.action?.let {
            when (it) {
                "PRINT" -> {
                    //PRINT
                    val bitmapQR = Constants.QR_CODE_LINK + GlobalVar.qr_url
                    val qrPicture = QRPicture.productNormal(bitmapQR, false, Color.BLACK)
                    val mImageFile = ImageFile()
                    // context must be non-null here.
                    val logoPrintBitmap = mImageFile.logoPrinterBitmap(false, Color.BLACK, context!!)

                    // Only the exact string "normal" selects the normal layout; any other
                    // receipt_style value prints the short layout.
                    if (GlobalVar.receipt_style == "normal") {
                        BixolonPrinterApi.printQueueNormal(
                                context,
                                qrPicture,
                                intent.extras?.getSerializable("submit") as ReprintDetail,
                                logoPrintBitmap
                        )
                    } else {
                        BixolonPrinterApi.printQueueShort(
                                context,
                                qrPicture,
                                intent.extras?.getSerializable("submit") as ReprintDetail,
                                logoPrintBitmap
                        )
                    }
                }
            }
        }
    }
}
