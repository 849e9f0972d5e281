/*
 * Shows the same queue-detail dialog as ConfirmReceiveMedicineFragment, reading the queue's
 * number, time, ID, status and comment from its arguments and drawing them on a transparent
 * window. The close button dismisses the dialog and reports RESULT_CANCELED to the target
 * fragment. The confirm path chains three steps after dismissing: it reports RESULT_OK, opens
 * QueueSelectStatusFragment with this queue's data and the list in
 * FragmentScanQR.mScanQueueStringList, then reports RESULT_OK a second time.
 */
package com.oblevel.queqmedfin.main

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment
import com.oblevel.queqmedfin.main.scanQR.FragmentScanQR
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository
import com.oblevel.queqmedfin.util.getDiffWithPresentInWords
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ConfirmReceiveMedicineFragment2 : DialogFragment(), View.OnClickListener {

    /**
     * Injected in onCreate before the view exists.
     */
    @Inject
    lateinit var mScanQRRepository: ScanQRRepository
    /**
     * queue_number_text, queue_time and queue_id are filled in onViewCreated and forwarded to the
     * status selector on confirm, so a confirm click relies on the arguments having been read.
     */
    var queue_id: Int = 0
    var status: Int = 0
    var queue_number_text: String = ""
    var queue_time: String = ""
    var comment: String? = ""
    var string_status: String = ""

    /**
     * Callback contract with a flag for whether a dialog should open; this class never calls it.
     */
    interface ConfirmReceiveMedicineListener {
        fun onConfirmReceiveMedicine(isOpenDialog: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewContainer: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Remove the default background
        dialog!!.window
            ?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_close_que, viewContainer, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.btClose).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layoutConfirmQueue).setOnClickListener(this)
        val b = arguments
        if (b != null) {
            // Missing QUEUE_NUMBER or QUEUE_TIME throws here; absent integer keys read as 0.
            queue_number_text = b.getString("QUEUE_NUMBER")!!
            queue_time = b.getString("QUEUE_TIME")!!
            queue_id = b.getInt("QUEUE_ID")
            comment = b.getString("COMMENT")
            status = b.getInt("STATUS")
            val tv_queue_no: TextView = requireView().findViewById<TextView>(R.id.tvQueueNo)
            tv_queue_no.text = b.getString("QUEUE_NUMBER")
            val tv_queue_time: TextView = requireView().findViewById<TextView>(R.id.dialogTvTime)
            tv_queue_time.text = b.getString("QUEUE_TIME")
            val tv_queue_time_out: TextView = requireView().findViewById<TextView>(R.id.tvTimeOut)
            // Overwritten by the elapsed-time text at the end of this block.
            tv_queue_time_out.text = b.getString("QUEUE_TIME")


            // Codes other than 0, 1 and 106 give an empty status; for example STATUS 106 shows
            // status_pharmacy_give_106.
            when(status){
                0 -> {
                    string_status = requireContext().getString(R.string.status_pharmacy_give_0)
                }
                1 -> {
                    string_status = requireContext().getString(R.string.status_pharmacy_give_1)
                }
                106 -> {
                    string_status = requireContext().getString(R.string.status_pharmacy_give_106)
                }
                else -> {
                    string_status = ""
                }
            }

            val tv_status: TextView = requireView().findViewById<TextView>(R.id.tvStatus)
            tv_status.text = string_status

            // Empty and null comments both render as a dash after the label prefix.
            if (comment.isNullOrEmpty()) {
                val tv_comment: TextView = requireView().findViewById<TextView>(R.id.tvComment)
                tv_comment.text = "หมายเหตุ : " + "-"
            } else {
                val tv_comment: TextView = requireView().findViewById<TextView>(R.id.tvComment)
                tv_comment.text = "หมายเหตุ : " + b.getString("COMMENT")
            }
            // Needs ISO time text such as 14:05; anything else throws DateTimeParseException.
            val que_time = org.threeten.bp.LocalTime.parse(queue_time)
            val time_now = org.threeten.bp.LocalTime.now()
            tv_queue_time_out.text = getDiffWithPresentInWords(que_time,time_now)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onClick(v: View?) {
        // Identity comparison against freshly looked-up views decides which button was pressed.
        if (v === requireView().findViewById<ImageButton>(R.id.btClose)) {
            dismiss()
            val targetFragment = targetFragment
            // Without a target fragment the dialog only closes.
            if (targetFragment != null) {
                val resultIntent = Intent().apply {
                    putExtra("arg", "data1")
                }
                targetFragment.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_CANCELED,
                    resultIntent
                )
            }
        } else if (v === requireView().findViewById<LinearLayout>(R.id.layoutConfirmQueue)) {
            // Dismissal happens before any result is delivered, so the target sees RESULT_OK while
            // this dialog is already closing.
            dismiss()
            val targetFragment = targetFragment
            if (targetFragment != null) {
                val resultIntent = Intent().apply {
                    putExtra("arg", "data2")
                }
                targetFragment.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    resultIntent
                )
            }

            // Open the status selector for this queue
            val args = Bundle()
            // The selector receives the status strings from FragmentScanQR's list plus this
            // queue's number, time and ID; STATUS and COMMENT are not passed on.
            args.putStringArrayList("STATUS_SELECTOR", FragmentScanQR.mScanQueueStringList)
            args.putString("QUEUE_NUMBER", queue_number_text)
            args.putString("QUEUE_TIME", queue_time)
            args.putInt("QUEUE_ID", queue_id)

            // The completion lambda is empty, so nothing here reacts to the selector's outcome.
            val queueSelect = QueueSelectStatusFragment {
            }
            queueSelect.arguments = args

            // Shown through this fragment's fragmentManager under tag queue; the !! throws if that
            // manager is null at this point.
            queueSelect.show(this.fragmentManager!!, "queue")


            // The target gets a second RESULT_OK, carrying data instead of data2, after the
            // selector has been shown.
            if (targetFragment != null) {
                val resultIntent = Intent().apply {
                    putExtra("arg", "data")
                }
                targetFragment.onActivityResult(
                    targetRequestCode,
                    Activity.RESULT_OK,
                    resultIntent
                )
            }
        }



    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
