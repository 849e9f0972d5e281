/*
 * A confirmation dialog for moving one pharmacy queue to its next status. It shows the queue
 * number, time, elapsed wait, status and HN code from its arguments, with edit fields for a
 * comment and, when no HN code was passed, an HN code. On confirm it shows a loading dialog and,
 * without a stored HN code, first looks the queue up by QR URL and the typed HN code. It then
 * posts the status update, reports to the target fragment and calls the constructor callback on
 * success. onViewCreated must run before confirm because it writes the GlobalVar.status value that
 * the update sends.
 */
package com.oblevel.queqmedfin.main.updateStatusQueue

import android.annotation.SuppressLint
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
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.orhanobut.hawk.Hawk
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.dialog.reprint.ReprintDetail
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueList
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue
import com.oblevel.queqmedfin.util.getDiffWithPresentInWords

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

import org.threeten.bp.LocalTime

import timber.log.Timber

/**
 * The lint check is suppressed because this fragment takes a constructor argument, the callback
 * invoked after a successful status update; a dialog the system re-creates gets the no-op default.
 */
@SuppressLint("ValidFragment")
class ConfirmSendQueueMedicineProvidingFragment(
    private val onClickListener: (Boolean) -> Unit = {}
) : DialogFragment(), View.OnClickListener {

    // All four injected fields are filled by AndroidSupportInjection in onCreate; reading one
    // before that throws, as for any unset lateinit property.
    @Inject
    lateinit var mQueueSelectStatusViewModel: QueueSelectStatusViewModel
    @Inject
    lateinit var mActivityMain: ActivityMain
    @Inject
    lateinit var mContext: Context
    @Inject
    lateinit var mScanQRRepository: ScanQRRepository

    interface ConfirmReceiveMedicineListener {
        fun onConfirmReceiveMedicine(isOpenDialog: Boolean)
    }

    // The loading dialog shown on confirm; each callback path below dismisses it, so it must be
    // set before any request starts.
    var alertDialog: AlertDialog? = null

    // These fields are copied from the arguments in onViewCreated; when a key is missing, getInt
    // yields 0 and getString yields null.
    var queueID: Int = 0
    var comment: String? = ""
    var queueNumberText: String = ""
    var queueTime: String = ""
    var stringStatus: String = ""
    // Selects the status label and, for 130 and 132 only, the value written to GlobalVar.status.
    var status: Int = 0
    // A null, empty or blank value shows the HN input and sends confirm through the QR lookup
    // first.
    var hnCode: String? = ""
    var qrUrl: String? = ""


    /**
     * Called on an existing instance. The dialog it returns gets a no-op callback, so
     * `onClickListener(true)` does nothing for it. Besides "reprint_detail_queue", which
     * `onViewCreated` does not read, it carries the queue number and time that it requires.
     */
    fun newInstance(reprintDetail: ReprintDetail): ConfirmSendQueueMedicineProvidingFragment {
        val rePrintDialog = ConfirmSendQueueMedicineProvidingFragment { }
        val dataRePrint = Bundle()
        dataRePrint.putSerializable("reprint_detail_queue", reprintDetail)
        dataRePrint.putString("QUEUE_NUMBER", reprintDetail.queueNum)
        dataRePrint.putString("QUEUE_TIME", reprintDetail.firstTime)
        // A bundle built here has no QUEUE_ID or STATUS key, so such a dialog reads queueID 0 and
        // status 0, leaving GlobalVar.status unchanged.
        rePrintDialog.arguments = dataRePrint
        return rePrintDialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The dialog only exists once the fragment is shown as a dialog; the transparent window
        // lets the inflated layout's own background form the visible shape.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(
            R.layout.fragment_dialog_close_que_pharmacy_assign,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both clickable views share this fragment as listener; onClick tells them apart by
        // finding each view again by id.
        requireView().findViewById<ImageButton>(R.id.btCloseMedicineProviding)
            .setOnClickListener(this)
        requireView().findViewById<LinearLayout>(R.id.layoutConfirmQueueMedicineProviding)
            .setOnClickListener(this)
        arguments?.let {
            // The `!!` makes QUEUE_NUMBER and QUEUE_TIME required whenever arguments are set; a
            // missing one throws a NullPointerException.
            queueNumberText = it.getString("QUEUE_NUMBER")!!
            queueTime = it.getString("QUEUE_TIME")!!
            queueID = it.getInt("QUEUE_ID")
            comment = it.getString("COMMENT")
            status = it.getInt("STATUS")
            hnCode = it.getString("HN_CODE")
            qrUrl = it.getString("QR_URL")
            // Needs the list cached in Hawk under this key with at least one entry; the heading
            // always shows the first entry's name.
            val itemsCache: GetStatusQueueList = Hawk.get("GetStatusQueueList")
            requireView().findViewById<TextView>(R.id.tvQueueDetailMedicineProviding).text =
                itemsCache.status_list.get(0).status_name
            // isNullOrBlank already covers the empty case, so for example "  " hides the HN label
            // and shows the HN input with focus.
            if (hnCode.isNullOrEmpty() || hnCode.isNullOrBlank()) {
                requireView().findViewById<TextView>(R.id.textHNCode).visibility =
                    View.GONE
                requireView().findViewById<EditText>(R.id.editHNCode).requestFocus()
            } else {
                requireView().findViewById<TextView>(R.id.textHNCode).text = "HN :" + hnCode
                requireView().findViewById<EditText>(R.id.editHNCode).visibility = View.GONE
                requireView().findViewById<EditText>(R.id.editCommentMedicineProviding)
                    .requestFocus()
                requireView().findViewById<EditText>(R.id.editCommentMedicineProviding)
                    .setSingleLine(true)
            }
            // The time-out and status texts set here are placeholders that the status label and
            // elapsed time below overwrite.
            requireView().findViewById<TextView>(R.id.tvQueueNoMedicineProviding).text =
                it.getString("QUEUE_NUMBER")
            requireView().findViewById<TextView>(R.id.dialogTvTimeMedicineProviding).text =
                it.getString("QUEUE_TIME")
            requireView().findViewById<TextView>(R.id.tvTimeOutMedicineProviding).text =
                it.getString("QUEUE_TIME")
            requireView().findViewById<TextView>(R.id.tvStatusMedicineProviding).text =
                it.getString("QUEUE_STATUS")
            requireView().findViewById<EditText>(R.id.editCommentMedicineProviding)
                .setText(comment)

            // Any status other than 0, 130 or 132 leaves stringStatus at its previous value,
            // initially "", so the status label may be blank.
            when (status) {
                0 -> {
                    stringStatus =
                        requireContext().getString(R.string.status_pharmacy_assign_0)
                }
                130 -> {
                    stringStatus =
                        requireContext().getString(R.string.status_pharmacy_prepare_130)
                    GlobalVar.status = 130
                }
                132 -> {
                    stringStatus =
                        requireContext().getString(R.string.status_pharmacy_assign_132)
                    GlobalVar.status = 132

                }
            }

            requireView().findViewById<TextView>(R.id.tvStatusMedicineProviding).text =
                stringStatus

            // LocalTime.parse accepts ISO times such as "09:30" or "09:30:15"; any other format
            // throws DateTimeParseException and the view setup stops here.
            requireView().findViewById<TextView>(R.id.tvTimeOutMedicineProviding).text =
                getDiffWithPresentInWords(LocalTime.parse(queueTime), LocalTime.now())

        }

        // Set outside the arguments block so both fields stay single-line even when no arguments
        // were given.
        requireView().findViewById<EditText>(R.id.editHNCode).setSingleLine(true)
        requireView().findViewById<EditText>(R.id.editCommentMedicineProviding)
            .setSingleLine(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate so the injected fields are ready before onViewCreated and
        // onClick use them.
        AndroidSupportInjection.inject(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onClick(view: View?) {
        // The check compares object references, which match because findViewById returns the same
        // view instance each time.
        if (view == requireView().findViewById<ImageButton>(R.id.btCloseMedicineProviding)) {
            dismiss()
            // The close button reports RESULT_CANCELED to the target fragment, if any, with the
            // extra "arg" set to "data1".
            val targetFragment = targetFragment
            if (targetFragment != null) {
                val intent = Intent().apply { putExtra("arg", "data1") }
                targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, intent)
            }
        } else if (view == requireView().findViewById<LinearLayout>(R.id.layoutConfirmQueueMedicineProviding)) {
            // The form dialog closes first, then a non-cancelable loading dialog stays up until a
            // callback dismisses it.
            dismiss()
            alertDialog = AlertDialog.Builder(requireContext())
                .setCancelable(false)
                .setView(R.layout.dialog_loading)
                .show()

            // Both texts are read into locals now so the callbacks, which run later, use the
            // values as typed at confirm time.
            val comment = requireView().findViewById<EditText>(R.id.editCommentMedicineProviding).text.toString()
            val hnCodeEdit = requireView().findViewById<EditText>(R.id.editHNCode).text.toString()

            // Without a stored HN code the update waits for a "0000" lookup answer; with one, the
            // update is sent at once. The `!!` on qrUrl throws if no QR_URL argument was given.
            if (hnCode.isNullOrBlank() || hnCode.isNullOrEmpty()) {
                qrUrl!!.let { qrUrl ->
                    mScanQRRepository.connectApiGetQueue(
                        "",
                        qrUrl, hnCodeEdit,
                        object : CallbackQueue<ScanQueue> {
                            override fun onSuccess(it: ScanQueue) {
                                // On "0000" the status update below closes the loading dialog.
                                if (it.return_code != "0000") alertDialog!!.dismiss()
                                when (it.return_code) {
                                    "0000" -> {
                                        // The update uses queueID from the arguments, not the
                                        // queue returned by this lookup.
                                        connectApiUpdateStatusQueue(comment)
                                        // Only in the "pharmacy_assign" style does a print request
                                        // go out, built from the looked-up queue and the GlobalVar
                                        // totals.
                                        if(GlobalVar.app_style=="pharmacy_assign"){
                                            // Wait time runs from the queue's create_time to now;
                                            // create_time must parse as an ISO local time.
                                            val waitTime = getDiffWithPresentInWords(
                                                LocalTime.parse(it.queue_info.create_time),
                                                LocalTime.now()
                                            )
                                            val reprintDetail = ReprintDetail(
                                                it.queue_info.queue_number_text,
                                                it.queue_info.create_time,
                                                waitTime,
                                                it.queue_info.station_name,
                                                it.queue_info.room_name,
                                                GlobalVar.receipt_amount,
                                                GlobalVar.date,
                                                GlobalVar.total_queue)
                                            // Sent as a local broadcast with action "PRINT", so
                                            // only receivers registered with LocalBroadcastManager
                                            // in this app get it.
                                            val intent = Intent("PRINT")
                                            intent.putExtra("rePrint", true)
                                            intent.putExtra("isPrint", true)
                                            intent.putExtra("station", it.queue_info.station_name)
                                            intent.putExtra("submit", reprintDetail)
                                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                                                    intent
                                                )
                                        }
                                    }
                                    "9001" -> {
                                        mActivityMain.dialogInvalidTokenLogout()
                                    }
                                    "9999" -> {
                                        // For "9999" and unknown codes, return_message must be
                                        // non-null or the `!!` throws.
                                        mActivityMain.dialogInternalError(it.return_message!!)
                                    }
                                    else -> {
                                        mActivityMain.dialogOther(it.return_message!!)
                                    }
                                }

                            }

                            // A lookup failure closes the loading dialog and toasts with prefix
                            // "01"; only a message other than "timeout" also opens the
                            // not-connected dialog.
                            override fun onThrowable(it: String) {
                                alertDialog!!.dismiss()
                                mActivityMain.toast("01 : $it")
                                Timber.d("onThrowable : $it")
                                Timber.d("MIW : $it")
                                if ("timeout" != it) {
                                    mActivityMain.dialogNotConnect()
                                } else {
                                    mActivityMain.toast("1 : $it")
                                }
                            }
                        })
                }
            } else {
                connectApiUpdateStatusQueue(comment)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Sends queueID, the GlobalVar.status set in onViewCreated, the typed comment and
    // GlobalVar.destination_id. For example, status 132 on open makes the update request status
    // 132.
    private fun connectApiUpdateStatusQueue(comment: String) {
        mQueueSelectStatusViewModel.connectApiUpdateStatusQueue(
            queueID, GlobalVar.status, comment, GlobalVar.destination_id,
            object : CallbackQueue<UpdateStatusQueue> {
                // The target fragment gets RESULT_OK before the return code is checked, so it is
                // told even when the server reports an error code.
                override fun onSuccess(it: UpdateStatusQueue) {
                    val targetFragment = targetFragment
                    if (targetFragment != null) {
                        val intent = Intent().apply { putExtra("arg", "data1") }
                        targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    }
                    // This dismissal also closes the loading dialog left open by a "0000" QR
                    // lookup.
                    alertDialog!!.dismiss()
                    when (it.return_code) {
                        "0000" -> {
                            mActivityMain.dialogSelectSuccess()
                            // The constructor callback runs only on "0000"; dialogs made by
                            // newInstance pass a no-op here.
                            onClickListener(true)
                            mActivityMain.loadingMain(9999)
                        }
                        "9001" -> {
                            mActivityMain.dialogInvalidTokenLogout()
                        }
                        "9999" -> {
                            // As in the lookup, "9999" and unknown codes require a non-null
                            // return_message.
                            mActivityMain.dialogInternalError(it.return_message!!)
                        }
                        else -> {
                            mActivityMain.dialogOther(it.return_message!!)
                        }
                    }
                }

                // A failed update still reports RESULT_OK to the target fragment, then picks the
                // not-connected dialog or, for "timeout", a toast prefixed "2".
                override fun onThrowable(it: String) {
                    Timber.d("onThrowable : $it")
                    alertDialog!!.dismiss()
                    mActivityMain.toast("02 : $it")
                    val targetFragment = targetFragment
                    if (targetFragment != null) {
                        val intent = Intent().apply { putExtra("arg", "data1") }
                        targetFragment.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
                    }
                    if ("timeout" != it) {
                        mActivityMain.dialogNotConnect()
                    } else {
                        mActivityMain.toast("2 : $it")
                    }
                }
            }
        )
    }

}
