/*
 * Handles the reply to a queue lookup started from the scan screen. A reply with code "0000" and a
 * nonzero queue id clears the scan field, stores the queue's QR link, date and time in GlobalVar,
 * and opens a non-cancelable reprint dialog wired to that same reply. The listed error codes each
 * open their own dialog, and any other code shows its message and repeats the lookup with
 * PrintQueueCallback. Both methods dismiss the fragment's progress dialog first, so that dialog
 * must exist when the request starts.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.widget.EditText
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.dialog.reprint.FragmentDialogRePrint
import com.oblevel.queqmedfin.main.dialog.reprint.ReprintDetail
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue
import com.oblevel.queqmedfin.util.getDiffWithPresentInWords
import org.threeten.bp.LocalTime
import timber.log.Timber

class FragmentScanQRPrintQueueCallback(private val fragment: FragmentScanQR, val queueNumberText: String, val qrUrl: String, val hnCode: String) : CallbackQueue<ScanQueue> {
    override fun onSuccess(it: ScanQueue) {

        fragment.dialog!!.dismiss()
        Timber.d("it.return_code1 : ${it.return_code}")
        //ถ้า response เป็น success
        if (it.return_code == "0000" && it.queue_info.queue_id != 0) {

            fragment.view!!.findViewById<EditText>(R.id.editHospitalScanResult).text.clear()
            // Stored globally because FragmentScanQRProcessDataCallback resends its request using
            // GlobalVar.qr_url, and the printed ticket reads its QR link, date and time from there.
            GlobalVar.qr_url = it.queue_info.qr_url
            GlobalVar.date = it.queue_info.create_date
            GlobalVar.time = it.queue_info.create_time
            // LocalTime.parse needs an ISO time such as "09:30" or "09:30:15"; any other
            // create_time format throws here, after the progress dialog is already gone.
            val createTime = LocalTime.parse(it.queue_info.create_time)
            val timeNow = LocalTime.now()
            val pastTime = getDiffWithPresentInWords(createTime, timeNow)

            val dialogReprintQueue = FragmentDialogRePrint.newInstance(
                ReprintDetail(
                    it.queue_info.queue_number_text,
                    it.queue_info.create_time,
                    pastTime,
                    it.queue_info.station_name,
                    it.queue_info.room_name,
                    GlobalVar.receipt_amount,
                    it.queue_info.create_date,
                    it.queue_info.queue_waiting
                )
            )

            dialogReprintQueue.isCancelable = false
            dialogReprintQueue.show(fragment.fragmentManager, "DialogReprintQueue")
            dialogReprintQueue.setTargetFragment(fragment, 88)
            dialogReprintQueue.setOnClickReprint(
                PrintDialogClickListener(it)
            )

        } else if (it.return_code == "9001") {
            //TokenExpire
            fragment.mActivityMain.dialogInvalidTokenLogout()
            return
        } else if (it.return_code == "9003") {
            //error value
            fragment.dialogInvalidInputValue(it.return_message!!)
            return
        } else if (it.return_code == "9007") {
            //No dispense at this station
            fragment.dialogNoQueueAtStation()
            return
        } else if (it.return_code == "9999") {
            //Error
            fragment.dialogInternalError(it.return_message!!)
            return
        } else {
            fragment.mActivityMain.dialogOther(it.return_message!!)
            // The repository clears its in-flight flag before calling onSuccess, so this nested
            // request is not blocked. A second unknown code then goes to PrintQueueCallback rather
            // than back here.
            fragment.mScanQRRepository.connectApiGetQueue(
                queueNumberText,
                qrUrl,
                hnCode,
                PrintQueueCallback(
                    fragment
                )
            )
        }
    }

    /**
     * The failure text is ignored, so timeouts and all other errors show the same no-queue dialog.
     */
    override fun onThrowable(it: String) {
        fragment.dialog!!.dismiss()
        fragment.view!!.findViewById<EditText>(R.id.editHospitalScanResult).text.clear()

        fragment.dialogNoQueue()
    }
}
