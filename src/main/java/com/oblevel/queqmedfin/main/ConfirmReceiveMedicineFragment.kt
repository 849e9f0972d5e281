/*
 * Dialog that shows one queue's number, time, status text and comment from its arguments bundle,
 * and reports the user's choice to its target fragment. Dagger injects it in onCreate.
 * onCreateView inflates the layout on a transparent window, and onViewCreated reads the bundle and
 * fills the views. onClick dismisses the dialog and calls the target fragment's onActivityResult
 * directly: RESULT_CANCELED for the close button, RESULT_OK for the confirm area.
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
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository
import com.oblevel.queqmedfin.util.getDiffWithPresentInWords
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import timber.log.Timber

class ConfirmReceiveMedicineFragment : DialogFragment(), View.OnClickListener {

    /**
     * Set by AndroidSupportInjection.inject in onCreate, so it is ready before any view callback
     * runs.
     */
    @Inject
    lateinit var mScanQRRepository: ScanQRRepository
    /**
     * Copies of the argument values, written in onViewCreated; they keep these defaults when the
     * dialog has no arguments.
     */
    var queue_id: Int = 0
    var status: Int = 0
    var queue_number_text: String = ""
    var queue_time: String = ""
    var comment: String? = ""
    var string_status: String = ""

    /**
     * Callback contract with a flag for whether a dialog should open; nothing in this class calls
     * it.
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
        // The transparent window set above lets this layout's own background shape show instead of
        // the default dialog frame.
        return inflater.inflate(R.layout.fragment_dialog_close_que, viewContainer, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<ImageButton>(R.id.btClose).setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layoutConfirmQueue).setOnClickListener(this)
        val b = arguments
        if (b != null) {
            // QUEUE_NUMBER and QUEUE_TIME must be present or the !! throws; getInt returns 0 for a
            // missing QUEUE_ID or STATUS.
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
            // This raw time is a placeholder that the elapsed-time text computed at the end
            // replaces.
            tv_queue_time_out.text = b.getString("QUEUE_TIME")

            Timber.d("status : $status")
            // Only codes 0, 1 and 106 have a label; a missing STATUS reads as 0 and shows
            // status_pharmacy_give_0, while 5 leaves the status text blank.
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

            // A null or empty comment shows a dash after the fixed label prefix.
            if (comment.isNullOrEmpty()) {
                val tv_comment: TextView = requireView().findViewById<TextView>(R.id.tvComment)
                tv_comment.text = "หมายเหตุ : " + "-"
            } else {
                val tv_comment: TextView = requireView().findViewById<TextView>(R.id.tvComment)
                tv_comment.text = "หมายเหตุ : " + b.getString("COMMENT")
            }
            // LocalTime.parse expects ISO text such as 09:30 or 09:30:15; a value like 9:30 throws
            // DateTimeParseException and aborts the rest of the setup.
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

    /**
     * Views are matched by identity against findViewById results; a click from any other view does
     * nothing.
     */
    override fun onClick(v: View?) {
        if (v === requireView().findViewById<ImageButton>(R.id.btClose)) {
            // The dialog is dismissed first, then the target's onActivityResult runs synchronously
            // with the stored request code; with no target fragment only the dismissal happens.
            dismiss()
            val targetFragment = targetFragment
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
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
