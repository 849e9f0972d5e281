/*
 * Reports the outcome of a scan-screen request. Both methods first dismiss the fragment's
 * alertDialog; a "0000" reply does nothing more, and other codes or failures open the matching
 * dialog.
 */
package com.oblevel.queqmedfin.main.scanQR

import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue

class FragmentScanQRProcessDataCallback(val fragment: FragmentScanQR) : CallbackQueue<ScanQueue> {
    override fun onSuccess(it: ScanQueue) {
        fragment.alertDialog!!.dismiss()
        when (it.return_code) {

            "0000" -> {

            }

            //token expire
            "9001" -> {
                fragment.mActivityMain.dialogInvalidTokenLogout()
            }

            //internal server error
            "9999" -> {
                fragment.mActivityMain.dialogInternalError(it.return_message!!)
            }

            else -> {
                fragment.mActivityMain.dialogOther(it.return_message!!)
            }
        }
    }

    override fun onThrowable(it: String) {
        fragment.alertDialog!!.dismiss()
        // Only the exact message "timeout" picks the timeout dialog. An empty message, which the
        // repository sends in place of a null one, shows not-connected.
        if (it == "timeout") {
            fragment.dialogTimeOut()
        } else {
            fragment.mActivityMain.dialogNotConnect()
        }
    }

}
