/*
 * Ignores the reply: success and failure alike call processData with an empty string on the
 * fragment held by the wrapped callback.
 */
package com.oblevel.queqmedfin.main.scanQR

import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue

class FragmentScanQRProcessDataSuccessCallback(private val callback : FragmentScanQRProcessDataCallback) : CallbackQueue<ScanQueue> {
    override fun onSuccess(it: ScanQueue) {
        callback.fragment.processData("")
    }

    override fun onThrowable(it: String) {
        callback.fragment.processData("")
    }
}
