package com.oblevel.queqmedfin.login

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R

/**
 * The click callback is passed through the constructor, which the ValidFragment lint check flags,
 * so that check is suppressed for this class. The callback defaults to none, which gives the
 * no-argument constructor that the framework uses to recreate a showing dialog (e.g. on rotation).
 */
@SuppressLint("ValidFragment")
class DialogFragmentSelectServer(val onClickListener: (() -> Unit)? = null) : DialogFragment(), View.OnClickListener {

    //setting layout
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.dialog_select_server_new, container, false)
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart(), when the dialog window exists, so the dialog fills the
        // screen width and wraps its content height.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.requireView().findViewById<ImageView>(R.id.btnClose).setOnClickListener(this)

        //set on click button
        this.requireView().findViewById<Button>(R.id.btSubmit).setOnClickListener(this)

        //set disable enter on line one edit text
        this.requireView().findViewById<EditText>(R.id.etServer).setSingleLine(true);
    }

    override fun onClick(v: View?) {
        if (v == this.requireView().findViewById<ImageView>(R.id.btnClose)) {
            dismiss()
        } else if (v == this.requireView().findViewById<Button>(R.id.btSubmit)) {
            dismiss()

            val et = this.requireView().findViewById<EditText>(R.id.etServer)
            val text = et.text.toString()

            //cut space startWith & endWith
            val trimmed = text.trim()
            // Upper-casing makes the match case-insensitive: " uat " becomes "UAT" and selects
            // server 1.
            val serverName = trimmed.toUpperCase()

            //check server
            when (serverName) {
                "SIT" -> {
                    GlobalVar.server = 0
                }
                "UAT" -> {
                    GlobalVar.server = 1
                }
                "PRODUCTION" -> {
                    GlobalVar.server = 2
                }
                else -> {
                    // Unrecognised text leaves GlobalVar.server at its previous value.
                    Toast.makeText(context, "รูปแบบคำสั่งไม่ถูกต้อง", Toast.LENGTH_SHORT).show()

                }
            }
            // This runs on every submit, including unrecognised input, so the caller reads
            // GlobalVar.server itself. A recreated dialog has no callback, so the login screen's
            // version label is refreshed directly.
            if (onClickListener != null) onClickListener.invoke() else (activity as? ActivityLogin)?.setTextVersion()
        }
    }
}
