/*
 * Shows a dialog with one queue's details and lets the user either reprint the queue card or go
 * back. newInstance puts a ReprintDetail into the arguments, onCreate reads it back into rePrint,
 * and setView fills the layout and wires both buttons to the listener set through
 * setOnClickReprint. Either button reports its choice to that listener, and every dismissal then
 * sends RESULT_OK to the target fragment, if one is set.
 */
package com.oblevel.queqmedfin.main.dialog.reprint

import android.app.Activity
import android.content.Context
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

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R

import kotlin.properties.Delegates

import timber.log.Timber

class FragmentDialogRePrint : DialogFragment() {

    /**
     * Delegates.notNull throws if this is read before onCreate assigns it, so setView must only
     * run after onCreate.
     */
    private var rePrint by Delegates.notNull<ReprintDetail>()
    /**
     * Not kept in the instance state, so after recreation it stays null until setOnClickReprint is
     * called again; until then both buttons skip the callback.
     */
    private var clickRePrint: DialogClickPrint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must hold a ReprintDetail under this key, as newInstance sets it; otherwise
        // the cast to a non-null type throws.
        rePrint = arguments?.getSerializable(KEY_PASS_ARG_RE_PRINT) as ReprintDetail
        if (savedInstanceState != null) {
            restoreInstanceState(arguments)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Clears the window's default background so that only the inflated layout is drawn.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.fragment_dialog_re_print, container, false)
        setView(view)
        return view
    }

    private fun setView(view: View) {
        view.findViewById<TextView>(R.id.tvQueueDetail).text = getString(R.string.txt_detail_queue)
        view.findViewById<TextView>(R.id.tvQueueNo).text = rePrint.queueNum
        view.findViewById<TextView>(R.id.dialogTvTime).text = rePrint.firstTime
        view.findViewById<TextView>(R.id.tvTimeOut).text = rePrint.waitTime
        view.findViewById<TextView>(R.id.tvTopicQueueStation).text = getString(R.string.txt_first_department)
        view.findViewById<TextView>(R.id.tvQueueStation).text = rePrint.stationName
        view.findViewById<TextView>(R.id.tvRoomName).text = rePrint.roomName

        // setup print button
        view.findViewById<TextView>(R.id.tvPrintQueue).text = getString(R.string.txt_print_card)
        view.findViewById<LinearLayout>(R.id.layoutConfirmQueue).setOnClickListener {
            Timber.d("receipt_amount = ${GlobalVar.receipt_amount}")
            // If receipt_amount is 0 or no listener is set, the tap does nothing and the dialog
            // stays open.
            if (GlobalVar.receipt_amount != 0 && clickRePrint != null) {
                // Reports a confirmed print of one copy.
                clickRePrint?.onClickPrint(true, context!!, rePrint, 1)
                dismiss()
            }
        }

        view.findViewById<ImageButton>(R.id.btBack).setOnClickListener {
            // Reports a cancel with zero copies; the dialog closes even when no listener is set.
            if (clickRePrint != null) clickRePrint?.onClickPrint(false, context!!, rePrint, 0)
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(KEY_PASS_ARG_RE_PRINT, rePrint)
    }

    private fun restoreInstanceState(savedInstanceState: Bundle?) {
        rePrint = savedInstanceState?.getSerializable(KEY_PASS_ARG_RE_PRINT) as ReprintDetail
    }

    companion object {
        private const val KEY_PASS_ARG_RE_PRINT = "reprint_detail_queue"

        fun newInstance(reprintDetail: ReprintDetail): FragmentDialogRePrint {
            val rePrintDialog = FragmentDialogRePrint()
            val dataRePrint = Bundle()
            dataRePrint.putSerializable(KEY_PASS_ARG_RE_PRINT, reprintDetail)
            rePrintDialog.arguments = dataRePrint
            return rePrintDialog
        }
    }

    fun setOnClickReprint(click: DialogClickPrint) {
        this.clickRePrint = click
    }

    override fun onDismiss(dialog: DialogInterface?) {

        targetFragment?.let {
            // Runs after either button's dismiss and on any other dismissal, always with
            // RESULT_OK.
            it.onActivityResult(
                    targetRequestCode, Activity.RESULT_OK, Intent().putExtra("arg", "data")
            )
        }
        super.onDismiss(dialog)
    }

    interface DialogClickPrint {
        fun onClickPrint(isSelect: Boolean, context: Context, reprint: ReprintDetail, amountReprint: Int)
    }
}
