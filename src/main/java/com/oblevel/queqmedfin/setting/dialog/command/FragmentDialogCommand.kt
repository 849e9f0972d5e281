/*
 * Provides a dialog where the user types a text command to change receipt printing settings. When
 * the send button is clicked, setCommand looks for a command keyword taken from string resources,
 * removes it, trims the rest and checks the value. The print amount needs an integer, the
 * department, room, waiting-queue and QR-code keywords need "true" or "false", and the style needs
 * "normal" or "short". Valid input may update a GlobalVar field, builds a CommandsDetail, shows a
 * success alert, informs the listener registered through setOnClickSuccess and closes the dialog;
 * invalid input shows a toast and leaves the dialog open.
 */
package com.oblevel.queqmedfin.setting.dialog.command

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.alvalix.service.DialogCreate
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.setting.ActivitySetting
import javax.inject.Inject

class FragmentDialogCommand : DialogFragment(), View.OnTouchListener {

    @Inject lateinit var mActivitySetting: ActivitySetting
    /**
     * Stays null until setOnClickSuccess is called, so every callback is skipped through the safe
     * calls when no listener is set; it lives only in memory and is not written to the saved
     * state.
     */
    private var clickSuccess: OnDialogCommand? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            restoreInstanceState(arguments)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The window background is made transparent so that only the inflated layout's own
        // background is drawn.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.fragment_dialog_command, container, false)
        setView(view)
        return view
    }

    private fun setView(view: View) {
        val cmd = view.findViewById<EditText>(R.id.etCommand)

        view.findViewById<ImageButton>(R.id.btClose).setOnClickListener {
            dismiss()
        }

        //================== btSend
        val btnSend = view.findViewById<Button>(R.id.btSend)
        btnSend.text = resources.getString(R.string.txt_command_send)
        // The touch listener returns false, so the click listener set below still receives the
        // tap.
        btnSend.setOnTouchListener(this)

        // The text is read when the button is clicked, not when the view is built.
        view.findViewById<Button>(R.id.btSend).setOnClickListener{
            setCommand(cmd.text.toString())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

    }

    private fun restoreInstanceState(savedInstanceState: Bundle?) {
    }

    private fun setCommand(command: String) {
        // The keywords are tested in this order and the first one found anywhere in the input
        // wins; replace then removes every occurrence of that keyword, not only a leading one.
        if (command.contains(getString(R.string.set_print_amount))) {
            val cmd = command.replace(getString(R.string.set_print_amount),"")
            val trimCmd = cmd.trim()

            // An optional minus sign followed by digits that fit an Int, so "3" and "-2" pass, but
            // "3 copies", "" or "99999999999" show the invalid-format toast.
            val regex = """-?\d+""".toRegex()
            // toIntOrNull rejects values the regex accepts but that overflow Int, so the toInt
            // call below cannot throw.
            if (regex.matches(trimCmd) && trimCmd.toIntOrNull() != null) {
                setAlertCommandSuccess()
                // For example, the keyword followed by " 3 " trims to "3" and calls
                // printReceiptMount(3); the listener receives isPrint true together with that
                // CommandsDetail.
                clickSuccess?.onSetPrintAmount(true, CommandsDetail().printReceiptMount(trimCmd.toInt()))
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.command_invalid_format), Toast.LENGTH_LONG).show()
            }

        } else if (command.contains(getString(R.string.set_print_department))) {
            val cmd = command.replace(getString(R.string.set_print_department),"")
            val trimCmd = cmd.trim()
            // The match is exact and case-sensitive, so "True" or "yes" are rejected and toBoolean
            // only ever sees these two strings.
            if (trimCmd == "true" || trimCmd == "false")
            {

                // The global flag is set first, and the result of the CommandsDetail call is
                // discarded; the listener gets only the new Boolean.
                GlobalVar.show_department = trimCmd.toBoolean()
                CommandsDetail().printDepartment(trimCmd.toBoolean())
                setAlertCommandSuccess()
                clickSuccess?.onSetDataPrintReceipt(trimCmd.toBoolean())
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.command_invalid_format), Toast.LENGTH_LONG).show()
            }
        } else if (command.contains(getString(R.string.set_print_room))) {
            val cmd = command.replace(getString(R.string.set_print_room),"")
            val trimCmd = cmd.trim()
            if (trimCmd == "true" || trimCmd == "false")
            {
                GlobalVar.receipt_show_room = trimCmd.toBoolean()
                CommandsDetail().printRoom(trimCmd.toBoolean())
                setAlertCommandSuccess()
                clickSuccess?.onSetDataPrintReceipt(trimCmd.toBoolean())
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.command_invalid_format), Toast.LENGTH_LONG).show()
            }
        } else if (command.contains(getString(R.string.set_print_waiting_queue))) {
            val cmd = command.replace(getString(R.string.set_print_waiting_queue),"")
            val trimCmd = cmd.trim()
            if (trimCmd == "true" || trimCmd == "false")
            {
                GlobalVar.receipt_wait_queue = trimCmd.toBoolean()
                CommandsDetail().printWaitingQueue(trimCmd.toBoolean())
                setAlertCommandSuccess()
                clickSuccess?.onSetDataPrintReceipt(trimCmd.toBoolean())
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.command_invalid_format), Toast.LENGTH_LONG).show()
            }
        } else if (command.contains(getString(R.string.set_print_qr_code))) {
            val cmd = command.replace(getString(R.string.set_print_qr_code),"")
            val trimCmd = cmd.trim()
            if (trimCmd == "true" || trimCmd == "false")
            {
                GlobalVar.receipt_show_qrcode = trimCmd.toBoolean()
                CommandsDetail().printQRCode(trimCmd.toBoolean())
                setAlertCommandSuccess()
                clickSuccess?.onSetDataPrintReceipt(trimCmd.toBoolean())
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.command_invalid_format), Toast.LENGTH_LONG).show()
            }
        } else if (command.contains(getString(R.string.set_print_style))) {
            val cmd = command.replace(getString(R.string.set_print_style),"")
            val trimCmd = cmd.trim()
            // Only these two exact strings are stored in GlobalVar.receipt_style; the style change
            // is reported through onSetPrintAmount, like the amount.
            if (trimCmd == "normal" || trimCmd == "short")
            {
                GlobalVar.receipt_style = trimCmd
                setAlertCommandSuccess()
                clickSuccess?.onSetPrintAmount(true, CommandsDetail().printStyle(trimCmd))
                dismiss()
            } else {
                Toast.makeText(context, getString(R.string.command_invalid_format), Toast.LENGTH_LONG).show()
            }
        } else {
            // No known keyword was found in the input.
            Toast.makeText(context, getString(R.string.command_invalid_format), Toast.LENGTH_LONG).show()
        }
    }

    override fun onDismiss(dialog: DialogInterface?) {
        // The listener's dismiss runs before the base class finishes closing the dialog.
        clickSuccess?.dismiss()
        super.onDismiss(dialog)
    }

    private fun setAlertCommandSuccess() {
        // A separate alert confirms success; the branches call it before dismissing this dialog.
        val dialogCreate = DialogCreate(context)
        dialogCreate.Alert(getString(R.string.command_success))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // getDimension returns the value already converted to pixels for translationY.
        val bottomPadding = resources.getDimension(R.dimen.button_action_down)
        // Only the send button gets this pressed effect.
        if (v == view!!.findViewById<Button>(R.id.btSend)) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    v?.translationY = bottomPadding
                }
                MotionEvent.ACTION_UP -> {
                    // On release the button goes back to 0.2f, not 0, so it stays slightly offset
                    // from where it was drawn.
                    v?.translationY = 0.2f
                }
            }
        }
        // Returning false means the event is not consumed, so normal click handling still runs.
        return false
    }

    fun setOnClickSuccess(clickSuccess: OnDialogCommand) {
        this.clickSuccess = clickSuccess
    }

    /**
     * Callbacks from the command dialog to its host. The amount and style branches call
     * onSetPrintAmount with isPrint true, the four Boolean branches call onSetDataPrintReceipt
     * with the parsed value, and dismiss is forwarded from onDismiss.
     */
    interface OnDialogCommand {
        fun onSetChangeDataPrintReceipt(isPrint: Boolean, commandsDetail: CommandsDetail)
        fun onSetDataPrintReceipt(isPrint: Boolean)
        fun onSetPrintAmount(isPrint: Boolean, commandsDetail: CommandsDetail)
        fun dismiss()
    }
}
