/*
 * Handles the reply to a queue lookup on behalf of FragmentScanQR, and reads and writes that
 * fragment's state directly. On success it first closes the fragment's loading dialog and then
 * branches on return_code. Code 0000 either prints or stores the queue details and opens a status
 * dialog chosen by GlobalVar.app_style, and the listed error codes open matching dialogs. Any
 * other code shows the server message and repeats the lookup with the queue text, QR URL and HN
 * code held by this callback. fragment.dialog must be non-null whenever either method runs,
 * because both dismiss it with !!.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.os.Bundle

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue
import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment

import timber.log.Timber

internal class ConnectApiGetQueueCallback(
  private val fragment: FragmentScanQR,
  private val qrUrl: String,
  private val queueNumberText: String,
  private val hnCode: String
) : CallbackQueue<ScanQueue> {

  override fun onSuccess(it: ScanQueue) {
    fragment.dialog!!.dismiss()
    when (it.return_code) {
      "0000" -> {

        // When isCheckedPrintQueue is 0 the reply's queue details are not used: printQueue gets
        // only the QR URL, with blank first and third arguments.
        if (fragment.isCheckedPrintQueue == 0) {
          fragment.printQueue("", qrUrl, "")
        } else {
          // These fragment fields hold the current queue's number, time and ID for the dialog
          // opened below, which is targeted back at the fragment.
          fragment.queueNumber = it.queue_info.queue_number_text
          fragment.createTime = it.queue_info.create_time
          fragment.queueID = it.queue_info.queue_id

          val bundle = Bundle()

          bundle.putStringArrayList("STATUS_SELECTOR", FragmentScanQR.mScanQueueStringList)
          bundle.putString("QUEUE_NUMBER", it.queue_info.queue_number_text)
          bundle.putString("QUEUE_TIME", it.queue_info.create_time)
          bundle.putInt("QUEUE_ID", it.queue_info.queue_id)

          bundle.putString("QUEUE_DATE", it.queue_info.create_date)
          bundle.putString("QUEUE_TIME", it.queue_info.create_time)
          // QUEUE_STATUS goes in as an Int from the reply here, while HNCodeEditorActionListener
          // puts the fragment's stringStatus under the same key as a String.
          bundle.putInt("QUEUE_STATUS", it.queue_info.status)
          bundle.putString("COMMENT", it.queue_info.comments)
          bundle.putString("HN_CODE", it.queue_info.hn_code)
          bundle.putString("QR_URL", it.queue_info.qr_url)

          // pharmacy_assign opens the medicine-providing confirmation with request code 100. Every
          // other style opens the status selector with request code 99. Both are non-cancelable.
          when (GlobalVar.app_style) {
            "pharmacy_assign" -> {
              val frg = ConfirmSendQueueMedicineProvidingFragment { }
              frg.arguments = bundle
              frg.isCancelable = false
              frg.show(fragment.fragmentManager, "queue")
              frg.setTargetFragment(fragment, 100)
            }
            else -> {
              bundle.putStringArrayList("STATUS_SELECTOR", FragmentScanQR.mScanQueueStringList)

              bundle.putString("QUEUE_NUMBER", it.queue_info.queue_number_text)
              bundle.putString("QUEUE_TIME", it.queue_info.create_time)
              bundle.putInt("QUEUE_ID", it.queue_info.queue_id)

              val frg = QueueSelectStatusFragment { }
              frg.arguments = bundle
              frg.isCancelable = false
              frg.show(fragment.fragmentManager, "queue")
              frg.setTargetFragment(fragment, 99)
            }
          }
        }


      }

      "9001" -> {
        // 9001 logs the code and hands over to the main activity's invalid-token logout dialog.
        Timber.d("it.return_code : ${it.return_code}")
        fragment.mActivityMain.dialogInvalidTokenLogout()
      }

      "9999" -> {
        // 9999 and 9003 pass return_message with !!, so a null message in those replies throws
        // here.
        fragment.dialogInternalError(it.return_message!!)
      }

      "9007" -> {
        // 9007 shows the no-queue-at-station dialog and uses no server message.
        fragment.dialogNoQueueAtStation()
      }

      "9003" -> {
        fragment.dialogInvalidInputValue(it.return_message!!)
      }

      else -> {
        // Any code not matched above lands here, and return_message must be non-null.
        fragment.mActivityMain.dialogOther(it.return_message!!)
        // Query the queue again; either outcome refreshes the scan state
        fragment.mScanQRRepository.connectApiGetQueue(queueNumberText, qrUrl, hnCode, object :
            CallbackQueue<ScanQueue> {
          override fun onSuccess(it: ScanQueue) {
            fragment.processData("")
          }

          override fun onThrowable(it: String) {
            fragment.processData("")
          }
        })
      }
    }
  }

  /**
   * A "timeout" shows the timeout dialog, and any other failure only closes alertDialog, if one is open.
   * processData("") runs in both cases.
   */
  override fun onThrowable(it: String) {
    // The !! throws if no loading dialog was set before the lookup failed.
    fragment.dialog!!.dismiss()
    when (it) {
      "timeout" -> fragment.dialogTimeOut()
      else -> fragment.alertDialog?.dismiss()
    }
    fragment.processData("")
  }

}
