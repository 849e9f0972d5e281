/*
 * Handles both outcomes of a CallbackQueue<ScanQueue> alike, calling the fragment's processData
 * with an empty string and ignoring the result.
 */
package com.oblevel.queqmedfin.main.scanQR

import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue

internal class PrintQueueCallback(
  private val fragment: FragmentScanQR
) : CallbackQueue<ScanQueue> {

  override fun onSuccess(it: ScanQueue) {
    fragment.processData("")
  }

  override fun onThrowable(it: String) {
    fragment.processData("")
  }
}
