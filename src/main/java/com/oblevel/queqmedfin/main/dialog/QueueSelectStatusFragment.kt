/*
 * Shows one queue's details in a dialog and lets the user pick its next status from a list, then
 * sends either a call-queue request or an update-status request. The arguments bundle fills in the
 * queue number, time, comment, hospital number and ids. The status list is first filled from the
 * Hawk cache and later replaced by each list the view model's publisher emits; both paths append
 * the fixed entry from list(). On open, a non-cancelable loading dialog covers the status-list
 * request until it answers. Every API answer is then mapped to an ActivityMain dialog: 0000
 * success, 9001 invalid-token logout, 9999 internal error, other codes a generic dialog, and a
 * "timeout" failure to a retry dialog.
 */
package com.oblevel.queqmedfin.main.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.MainViewModel
import com.oblevel.queqmedfin.main.callQueue.CallQueue
import com.oblevel.queqmedfin.main.getStatusQueueList.GetQueueStatusListAdapter
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueList
import com.oblevel.queqmedfin.main.getStatusQueueList.QueuePositionCallback
import com.oblevel.queqmedfin.main.getStatusQueueList.StatusList
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.queueManager.QueueRepository
import com.oblevel.queqmedfin.main.updateStatusQueue.UpdateStatusQueue
import com.oblevel.queqmedfin.util.getDiffWithPresentInWords

import dagger.android.support.AndroidSupportInjection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.threeten.bp.LocalTime

import timber.log.Timber

/**
 * Dialog for choosing a queue's next status: the fixed entry with code 20 calls the queue, any
 * other entry updates its status. onClickListener gets true only after a successful status update.
 * The constructor parameter is why ValidFragment is suppressed; a dialog the system re-creates gets
 * the no-op default.
 */
@SuppressLint("ValidFragment")
class QueueSelectStatusFragment(private val onClickListener: (Boolean) -> Unit = {}) : DialogFragment(),
    View.OnClickListener, QueuePositionCallback {

    // Injected in onCreate, which runs before onCreateView, so all @Inject fields are ready by the
    // time onViewCreated uses them.
    @Inject
    lateinit var mQueueSelectStatusViewModel: QueueSelectStatusViewModel

    // Holds the status rows; onClick reads the user's selected status code and destination id from
    // it.
    @Inject
    lateinit var mGetQueueStatusListAdapter: GetQueueStatusListAdapter

    @Inject
    lateinit var mViewModelFactory: MedFinViewModelFactory

    // Receives every result and error dialog, so answers that arrive after this dialog is
    // dismissed are still shown.
    @Inject
    lateinit var mActivityMain: ActivityMain

    @Inject
    lateinit var mQueueRepository: QueueRepository

    private var mMainViewModel: MainViewModel? = null
    // Queue position copied from the QUEUE_POSITION argument.
    var int: Int=0
    var text: Int=0
        private set
    // Queue id from the QUEUE_ID argument; it is sent with both the call-queue and the
    // update-status request and passed on to the timeout dialogs.
    var intQueueID: Int = 0
    private val mCompositeDisposable = CompositeDisposable()
    // Starts true and is set to false as soon as either button is pressed.
    var isCheckDialogScan: Boolean = true
    private var hospitalNumber: String = ""
    var hnCode: String? = ""
    // Loading dialog for the initial status-list request; it is kept in a field so that request's
    // callbacks can dismiss it.
    private var alertDialog: AlertDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window's default dialog background so only the inflated layout is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_queue_select_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.btnCloseDialog).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)

        // Order matters: the adapter must be attached and seeded from the cache before the request
        // and the publisher subscription can deliver rows.
        initUIProperties()
        connectApiCheckReturnCode()
        connectApi()
        val b = arguments

        // Without arguments, every queue field keeps its layout default and the ids stay 0.
        if (b != null) {
            b.getStringArrayList("STATUS_SELECTOR")
            requireView().findViewById<TextView>(R.id.tvQueue).text = b.getString("QUEUE_NUMBER")
            hnCode = b.getString("HN_CODE")
            // This shows the empty hospitalNumber for now; the HN_CODE branch below either
            // replaces it or hides the view.
            requireView().findViewById<TextView>(R.id.tvHospital).text = hospitalNumber
            requireView().findViewById<TextView>(R.id.tvTime).text = b.getString("QUEUE_TIME")
            requireView().findViewById<EditText>(R.id.edtMoreDetail).setText( b.getString("COMMENT"))
            int = b.getInt("QUEUE_POSITION")
            intQueueID = b.getInt("QUEUE_ID")

            val commentField = requireView().findViewById<EditText>(R.id.edtMoreDetail)
            commentField.setSingleLine(true) // set 1 row

            // Relies on HN_CODE being present whenever arguments are given, and publishes it
            // through GlobalVar for code outside this dialog.
            GlobalVar.hn_code=hnCode!!

            if (hnCode!!.isEmpty()) {
                Timber.d("tvHospital.length() :${requireView().findViewById<TextView>(R.id.tvHospital).length()}")
                requireView().findViewById<TextView>(R.id.tvHospital).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.tvHospital).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tvHospital).text = hnCode
            }

            // QUEUE_TIME must be a LocalTime.parse-able string such as "14:30"; a missing or empty
            // value shows the literal text "null" instead of a remaining time.
            if (b.getString("QUEUE_TIME") == null|| b.getString("QUEUE_TIME")!!.isEmpty()) {
                requireView().findViewById<TextView>(R.id.tvTimeRemain).text = "null"
            } else {
                requireView().findViewById<TextView>(R.id.tvTimeRemain).text =
                    LocalTime.parse(b.getString("QUEUE_TIME"))
                        .let { getDiffWithPresentInWords(it, LocalTime.now()) }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidSupportInjection.inject(this)
        // The observer only logs each statusSelector value; it is bound to the fragment's
        // lifecycle, so it stops when the fragment is destroyed.
        mQueueSelectStatusViewModel.statusSelector.observe(this, Observer { it ->
            Timber.d("it : $it")
        })

    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
    }

    // Both buttons dismiss first and report a result to any target fragment, RESULT_CANCELED for
    // close and RESULT_OK for submit; the requests that follow report through ActivityMain rather
    // than this view.
    override fun onClick(view: View?) {
        when (view) {
            requireView().findViewById<Button>(R.id.btnCloseDialog) -> {
                dismiss()
                isCheckDialogScan = false
                (targetFragment)?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent().putExtra("arg", "data"))
            }

            requireView().findViewById<Button>(R.id.btnSubmit) -> {
                // dismiss() removes the fragment through a transaction that has not yet run, so
                // requireView() later in this branch still finds the comment field.
                dismiss()
                isCheckDialogScan = false
                (targetFragment)?.onActivityResult(targetRequestCode, Activity.RESULT_OK, Intent().putExtra("arg", "data"))

                // The selected status code decides the request: for example, 20 sends a call-queue
                // request, 5 sends an update to status 5, and null sends nothing.
                val CHECK_LOADING = mGetQueueStatusListAdapter.getItem()
                // A non-cancelable loading dialog local to this click, separate from the field of
                // the same name; each callback below dismisses it before showing its result.
                val alertDialog =
                    AlertDialog.Builder(requireContext())
                        .setCancelable(false)
                        .setView(R.layout.dialog_loading).show()
                if (CHECK_LOADING != null && CHECK_LOADING == 20) { // call queue status
                    Timber.d("CHECK_LOADING : int = $CHECK_LOADING")
                    // On success only a toast is shown; onClickListener is not invoked on this
                    // path.
                    mQueueSelectStatusViewModel.connectApiCallQueue(intQueueID,
                        object : CallbackQueue<CallQueue> {
                            override fun onSuccess(response: CallQueue) {
                                alertDialog.dismiss()
                                Timber.d("CHECK_LOADING : return_message = ${response.return_message}")
                                when (response.return_code) {
                                    "0000" -> {
                                        mActivityMain.toastCallQueue()
                                    }
                                    "9001" -> {
                                        mActivityMain.dialogInvalidTokenLogout()
                                    }
                                    "9999" -> {
                                        mActivityMain.dialogInternalError(response.return_message!!)
                                    }
                                    else -> mActivityMain.dialogOther(response.return_message!!)
                                }
                            }

                            override fun onThrowable(reason: String) {
                                alertDialog.dismiss()
                                when (reason) {
                                    "timeout" -> {
                                        // The queue id is passed on so the timeout dialog can send
                                        // the same call-queue request again.
                                        mActivityMain.dialogTimeOutCallQueue(
                                            intQueueID)
                                    }
                                    else -> {
                                        mActivityMain.dialogNotConnect()
                                        Timber.d("TESTTTT case 1")
                                    }}
                            }
                        })
                } else {
                    // A row without a status sends nothing; one without a destination sends 0,
                    // no destination.
                    val int_status = mGetQueueStatusListAdapter.getItem()
                    mGetQueueStatusListAdapter.getIsTranfer()
                    val int_destination_id= mGetQueueStatusListAdapter.getDestinationID() ?: 0
                    val comments = requireView().findViewById<EditText>(R.id.edtMoreDetail).text.toString()
                    if (int_status == null) {
                        // The loading dialog cannot be cancelled by the user, so it is dismissed
                        // here before returning.
                        alertDialog.dismiss()
                        return
                    }

                    // The comment text is read at click time, so edits made in the dialog are sent
                    // rather than the original COMMENT argument.
                    mQueueSelectStatusViewModel.connectApiUpdateStatusQueue(
                        intQueueID,
                        int_status, comments,
                        int_destination_id,
                        object : CallbackQueue<UpdateStatusQueue> {
                            override fun onSuccess(response: UpdateStatusQueue) {
                                Timber.d("alertDialog onsuccess : ${response.return_message}")

                                alertDialog.dismiss()
                                when (response.return_code) {
                                    "0000" -> {
                                        mActivityMain.dialogSelectSuccess()
                                        // Runs only after the ActivityMain success dialog has been
                                        // requested, so the caller can react to a status that has
                                        // been saved.
                                        onClickListener.invoke(true)
                                    }
                                    "9001" -> {
                                        mActivityMain.dialogInvalidTokenLogout()
                                    }
                                    "9999" -> {
                                        mActivityMain.dialogInternalError(response.return_message!!)
                                    }
                                    else -> mActivityMain.dialogOther(response.return_message!!)
                                }
                            }

                            override fun onThrowable(reason: String) {
                                alertDialog.dismiss()
                                when (reason) {
                                    "timeout" -> {
                                        // The timeout dialog receives the same queue id, status,
                                        // destination and comment so the same update can be sent
                                        // again.
                                        mActivityMain.dialogTimeOutUpdateStatusQueue(intQueueID, int_status, int_destination_id, comments)
                                    }
                                    else -> {
                                        mActivityMain.dialogNotConnect()
                                        Timber.d("TESTTTT case 2 : $reason")
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }

    // Left empty: the queue position comes from the QUEUE_POSITION argument, not from this
    // callback.
    override fun onQueueIntPosition(position: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    // Attaches the adapter and shows cached rows at once, so the list is filled before any network
    // answer arrives.
    private fun initUIProperties() {
        requireView().findViewById<RecyclerView>(R.id.recyclViewDialog).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclViewDialog).adapter =
            mGetQueueStatusListAdapter
        // Reads the list saved under the Hawk key "GetStatusQueueList" and appends the call entry
        // so it sits last in the list.
        val itemsCache:GetStatusQueueList = Hawk.get("GetStatusQueueList")
        mGetQueueStatusListAdapter.mStatusList =itemsCache.status_list+ list()
        mGetQueueStatusListAdapter.notifyDataSetChanged()

        // Both callback methods ignore the result; connectApiCheckReturnCode sends the same
        // request and handles its return codes.
        mQueueSelectStatusViewModel.connectApiGetStatusQueueList(object: CallbackQueue<GetStatusQueueList> {
            override fun onSuccess(response: GetStatusQueueList) {
            }

            override fun onThrowable(reason: String) {
            }

        })
    }

    // Each list the publisher emits replaces the adapter rows on the main thread, again with the
    // call entry appended.
    private fun connectApi() {
        mQueueSelectStatusViewModel.mQueueSelectStatusPublisher
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    mGetQueueStatusListAdapter.mStatusList = it+ list()
                    mGetQueueStatusListAdapter.notifyDataSetChanged()
                },
                { Timber.e("error on getting queue list:${it.message}") }
            ).also { mQueueSelectStatusViewModel.mCompositeDisposable.add(it) }
    }

    private fun connectApiCheckReturnCode() {
        // Shown before the request starts, and dismissed on both success and failure.
        alertDialog =
            AlertDialog.Builder(requireContext()).setCancelable(false)
                .setView(R.layout.dialog_loading).show()
        mQueueSelectStatusViewModel.connectApiGetStatusQueueList(object : CallbackQueue<GetStatusQueueList> {
            override fun onSuccess(response: GetStatusQueueList) {
                alertDialog!!.dismiss()
                // Code 0000 only dismisses the loading dialog; the rows themselves are updated
                // elsewhere in this class.
                when (response.return_code) {
                    "0000" -> {
                    }
                    "9001" -> {
                        mActivityMain.dialogInvalidTokenLogout()
                    }
                    "9999" -> {
                        mActivityMain.dialogInternalError(response.return_message!!)
                    }
                    else -> mActivityMain.dialogOther(response.return_message!!)
                }
            }

            override fun onThrowable(reason: String) {
                alertDialog!!.dismiss()
                when (reason) {
                    "timeout" -> {
                        // A timeout opens a dedicated dialog for this status-list request; any
                        // other reason opens the generic no-connection dialog.
                        mActivityMain.dialogTimeOutConnectGetStatusQueueList()
                    }
                    else -> {
                        mActivityMain.dialogNotConnect()
                        Timber.d("TESTTTT case 3")
                    }
                }
            }
        })
    }

    // Builds a new one-item list holding status code 20, the code onClick treats as "call queue"
    // rather than a status update.
    fun list(): List<StatusList> {
        val statusItem =StatusList(20,"เรียกคิว")
        val dataset = mutableListOf<StatusList>()
        dataset.add(statusItem)
        return dataset
    }

    // Listener contract for a close event, carrying whether a dialog should be opened afterwards.
    interface QueueSelectListener {
        fun onQueueSelectFragmentClose(isOpenDialog: Boolean)
    }
}
