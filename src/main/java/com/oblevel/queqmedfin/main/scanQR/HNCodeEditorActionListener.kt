/*
 * Listens on FragmentScanQR's hospital-number field and acts only when the keyboard's Done action
 * fires. It shows the loading dialog, then either prints with the typed text or looks up the queue
 * with the queue text, QR URL and HN code captured at construction. The lookup reply clears the
 * field and closes the loading dialog. For 0000 it stores the queue details on the fragment and
 * opens a status dialog picked by GlobalVar.app_style, while error codes open their own dialogs.
 * Unlike ConnectApiGetQueueCallback, these replies never call processData.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.os.Bundle
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue
import com.oblevel.queqmedfin.main.updateStatusQueue.ConfirmSendQueueMedicineProvidingFragment

import timber.log.Timber

internal class HNCodeEditorActionListener(
  private val fragment: FragmentScanQR,
  private val queueNumberText: String,
  private val qrUrl: String,
  private val hnCode: String
) : TextView.OnEditorActionListener {

  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    Timber.d("IME_ACTION_DONE : ${EditorInfo.IME_NULL} v = $v / actionId = $actionId / event = $event")
    // Done returns false, so the action is not consumed and the system may still run its default
    // Done handling. Every other action returns true, which consumes it without doing anything.
    return if (actionId == EditorInfo.IME_ACTION_DONE) {

      // The reply handlers below dismiss fragment.dialog with !!, so they rely on this call having
      // set it.
      fragment.dialogLoading()
      if (fragment.isCheckedPrintQueue == 0) {
        // The print path sends the field's current text, while the lookup below sends the hnCode
        // given to the constructor. fragment.view!! throws if the view no longer exists.
        fragment.printQueue(queueNumberText, qrUrl, fragment.view!!.findViewById<EditText>(R.id.editHospitalScanResult).text.toString())
      } else {
        fragment.mScanQRRepository.connectApiGetQueue(queueNumberText, qrUrl, hnCode, object : CallbackQueue<ScanQueue> {
          override fun onSuccess(it: ScanQueue) {
            fragment.dialog!!.dismiss()
            // The field is cleared on every successful reply, before return_code is checked.
            val mEditHospitalScanResult = fragment.view!!.findViewById<EditText>(R.id.editHospitalScanResult)
            mEditHospitalScanResult.text.clear()

            val bundle = Bundle()

            when (it.return_code) {
              "0000" -> {
                fragment.queueNumber = it.queue_info.queue_number_text
                fragment.createTime = it.queue_info.create_time
                fragment.queueID = it.queue_info.queue_id
                bundle.putStringArrayList("STATUS_SELECTOR", FragmentScanQR.mScanQueueStringList)
                bundle.putString("QUEUE_NUMBER", it.queue_info.queue_number_text)
                bundle.putString("QUEUE_TIME", it.queue_info.create_time)
                bundle.putInt("QUEUE_ID", it.queue_info.queue_id)

                bundle.putString("QUEUE_DATE", it.queue_info.create_date)
                bundle.putString("QUEUE_TIME", it.queue_info.create_time)
                // QUEUE_STATUS here is the fragment's stringStatus as a String rather than the
                // reply's status, and QR_URL is not put.
                bundle.putString("QUEUE_STATUS", fragment.stringStatus)
                bundle.putString("COMMENT", it.queue_info.comments)
                bundle.putString("HN_CODE", it.queue_info.hn_code)
                when (GlobalVar.app_style) {
                  "pharmacy_assign" -> {
                    // isCancelable is left at its default here, so these dialogs can be cancelled,
                    // unlike those opened by ConnectApiGetQueueCallback.
                    val frg = ConfirmSendQueueMedicineProvidingFragment { }
                    frg.arguments = bundle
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
                    frg.show(fragment.fragmentManager, "queue")
                    frg.setTargetFragment(fragment, 99)
                  }
                }

              }

              "9001" -> {
                // This when has no 9003 branch, so that code falls to the else branch and shows
                // dialogOther. 9999 goes to the main activity's dialog rather than the fragment's.
                fragment.mActivityMain.dialogInvalidTokenLogout()
              }

              "9999" -> {
                fragment.mActivityMain.dialogInternalError(it.return_message!!)
              }

              "9007" -> {
                fragment.dialogNoQueueAtStation()
              }

              else -> {
                fragment.mActivityMain.dialogOther(it.return_message!!)
              }
            }
          }

          override fun onThrowable(it: String) {
            // Any failure, a timeout included, only clears the field and closes the loading
            // dialog. No dialog reports it.
            val mEditHospitalScanResult = fragment.view!!.findViewById<EditText>(R.id.editHospitalScanResult)
            mEditHospitalScanResult.text.clear()
            fragment.dialog!!.dismiss()
          }
        })
      }
      false
    } else {
      Timber.d("IME_ACTION_DONE : false")
      true
    }
  }

}
