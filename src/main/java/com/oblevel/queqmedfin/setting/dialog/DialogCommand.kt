/*
 * A dialog that can't be cancelled and asks for a text command. It reports the command to one
 * listener. onCreate inflates the layout, makes the window full width, and routes both buttons to
 * onClick. onClick tells the buttons apart by identity. Back reports an empty string, and confirm
 * reports the typed text. Both then dismiss the dialog. If no listener is set, clicks do nothing
 * and the dialog stays open.
 */
package com.oblevel.queqmedfin.setting.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton

import com.oblevel.queqmedfin.R

class DialogCommand : Dialog, View.OnClickListener {

    /**
     * Only one listener is held, so each call to setDialogListener replaces the previous one.
     */
    private var dialogListener: OnDialogListener? = null
    private var btBack: ImageButton? = null
    private var btConfirm: Button? = null
    private var etCommand: EditText? = null

    interface OnDialogListener {
        fun onDismiss(command: String)
    }

    constructor(activity: Activity) : super(activity) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_dialog_command)

        this.window.decorView.setBackgroundResource(android.R.color.transparent)
        this.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Back-key presses and touches outside the dialog don't close it, so only the two buttons
        // can.
        this.setCancelable(false)

        btBack = findViewById<ImageButton>(R.id.bt_back)
        btConfirm = findViewById<Button>(R.id.bt_confirm)

        etCommand = findViewById<EditText>(R.id.et_command)

        btBack?.setOnClickListener(this)
        btConfirm?.setOnClickListener(this)
    }

    fun setDialogListener(listener: OnDialogListener) {
        this.dialogListener = listener
    }

    override fun onClick(v: View?) {
        if (v === btBack) {
            // Without a listener the click is ignored and the dialog is not dismissed.
            if (dialogListener != null) {
                dialogListener!!.onDismiss("")
                this.dismiss()
            }
        } else if (v === btConfirm) {
            if (dialogListener != null) {
                dialogListener!!.onDismiss(etCommand?.text.toString())
                this.dismiss()
            }
        }
    }
}
