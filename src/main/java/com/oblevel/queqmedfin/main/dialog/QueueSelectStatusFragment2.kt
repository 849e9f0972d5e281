/*
 * Shows a status picker for one queue entry. It fills a RecyclerView with the cached status list
 * plus a fixed status 20 entry, and shows the queue number, HN code, time and elapsed time passed
 * in as arguments. On submit it sends either a call-queue request (status 20) or a status update
 * through the view model. onCreate injects dependencies first; onViewCreated then wires the
 * buttons, loads the list, requests a fresh list behind a loading dialog and subscribes to the
 * view model's publisher. Every API callback maps the same return codes to ActivityMain dialogs.
 */
package com.oblevel.queqmedfin.main.dialog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.orhanobut.hawk.Hawk
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.ActivityMain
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import org.threeten.bp.LocalTime

import timber.log.Timber

/**
 * Implements View.OnClickListener itself so both buttons share onClick, which tells them apart by
 * comparing the clicked view with each button looked up again from the root view.
 */
class QueueSelectStatusFragment2 : Fragment(), View.OnClickListener, QueuePositionCallback {
    companion object {
        /**
         * Returns a new instance of this fragment.
         */
        fun newInstance() =
                QueueSelectStatusFragment2()
    }
    /**
     * for calling back
     */
    interface QueueSelectListener {
        fun onQueueSelectFragmentClose(isOpenDialog :Boolean)
    }
    override fun onQueueIntPosition(position: Int) {

    }

    /**
     * Every API callback uses this to show error and logout dialogs; it is lateinit and never
     * assigned in this class, so it must be set before any callback runs.
     */
    lateinit var mActivityMain : ActivityMain

    /**
     * view model for getting and manipulating data
     */
    @Inject
    lateinit var mQueueSelectStatusViewModel : QueueSelectStatusViewModel

    /**
     * view model factory for injecting view model
     */
    @Inject
    lateinit var mViewModelFactory: MedFinViewModelFactory

    /**
     * Holds the status rows; on submit the selected row's status code and destination id are read
     * from it.
     */
    @Inject
    lateinit var mGetQueueStatusListAdapter : GetQueueStatusListAdapter

    /**
     * repository for saving and getting data
     */
    @Inject
    lateinit var mQueueRepository : QueueRepository


    /**
     * Queue id from the QUEUE_ID argument, 0 if the key is absent; sent with both the call-queue
     * and update-status requests.
     */
    var int_queue_id : Int = 0
    /**
     * Position from the QUEUE_POSITION argument; onClick declares a local of the same name that
     * hides it.
     */
    var int : Int = 0
    /**
     * Loading dialog for the status-list request only; onClick shows and dismisses its own local
     * dialog instead.
     */
    private var alertDialog : AlertDialog? = null
    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_queue_select_status, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<Button>(R.id.btnCloseDialog).setOnClickListener(this)
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener(this)
        // initUIProperties needs the injected adapter and a status list already cached in Hawk;
        // connectApiCheckReturnCode then puts a loading dialog over the list request, and
        // connectApi subscribes for later list updates.
        initUIProperties()
        connectApiCheckReturnCode()
        connectApi()

        val args = arguments
        if (args != null) {
           val arrayList = args.getStringArrayList("STATUS_SELECTOR")
            requireView().findViewById<TextView>(R.id.tvQueue).text = args.getString("QUEUE_NUMBER")
            requireView().findViewById<TextView>(R.id.tvHospital).text = args.getString("HN_CODE")

            // Falls back to an empty string, and an empty code hides the hospital row below.
            hn_code = args.getString("HN_CODE") ?: ""
            requireView().findViewById<TextView>(R.id.tvTime).text = args.getString("QUEUE_TIME")
            int = args.getInt("QUEUE_POSITION")
            int_queue_id = args.getInt("QUEUE_ID")
            if (hn_code.isEmpty()){
                Timber.d("tvHospital.length() :"+requireView().findViewById<TextView>(R.id.tvHospital).length())
                requireView().findViewById<TextView>(R.id.tvHospital).visibility = View.GONE
            }
            if(args.getString("QUEUE_TIME")==null||args.getString("QUEUE_TIME")!!.isEmpty()){
                requireView().findViewById<TextView>(R.id.tvTimeRemain).setText("null")
            }else{
                // LocalTime.parse expects ISO text such as 09:30 or 09:30:15 and throws
                // DateTimeParseException otherwise; getDiffWithPresentInWords turns the span from
                // that start to now into display text.
                val mStartTime =  LocalTime.parse(args.getString("QUEUE_TIME"))
                val mEndTime = LocalTime.now()
                val diff_timr = getDiffWithPresentInWords(mStartTime, mEndTime)
                requireView().findViewById<TextView>(R.id.tvTimeRemain).setText(diff_timr)

            }




        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before the observe call below, because the lateinit view model is not
        // set until then.
        AndroidSupportInjection.inject(this)
        // Observed with the fragment itself as owner, not the view lifecycle, and each value is
        // only logged.
        mQueueSelectStatusViewModel.statusSelector.observe(this, Observer {
            Timber.d("it : "+it)
        })
    }

    /**
     * Builds a one-item list holding status 20, appended after every list the adapter receives;
     * onClick treats 20 as the call-queue action rather than a status update.
     */
    fun list() : List<StatusList>{
        var statusItem : StatusList = StatusList(20,"เรียกคิว")
        var dataset : MutableList<StatusList> = mutableListOf()
        dataset.add(statusItem)
        return dataset
    }

    override fun onClick(view: View?) {

        // when(view) checks equality against each button, so a click from any other view matches
        // no branch.
        when(view) {
            requireView().findViewById<Button>(R.id.btnCloseDialog) -> {
                // commit() is asynchronous, so removal happens after this handler returns; the
                // target fragment, if set, then receives RESULT_CANCELED with an "arg" extra.
                requireFragmentManager().beginTransaction().remove(this).commit()
                isCheckDialogScan = false
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, Intent().putExtra("arg", "data"))
            }
            requireView().findViewById<Button>(R.id.btnSubmit) -> {
                isCheckDialogScan = false
            // getItem gives the chosen row's status code: 20 goes to call queue, any other
            // non-null code goes to a status update.
            val int = mGetQueueStatusListAdapter.getItem()
            // Non-cancelable, so the user cannot leave it; each callback path and the null-status
            // return dismiss it.
            val alertDialog = AlertDialog.Builder(requireContext()).setCancelable(false).setView(R.layout.dialog_loading).show()

            if (int == 20) {
                Timber.d("CHECK_LOADING : int = $int")
                mQueueSelectStatusViewModel.connectApiCallQueue(int_queue_id, object : CallbackQueue<CallQueue> {
                    override fun onSuccess(result: CallQueue) {
                        alertDialog.dismiss()
                        Timber.d("CHECK_LOADING : return_message = ${result.return_message}")
                        // 0000 means success and shows nothing, 9999 shows an internal-error
                        // dialog, 9001 logs out for an invalid token, and any other code shows a
                        // generic dialog; the message is force-unwrapped and throws if null for
                        // 9999 or other codes.
                        when (result.return_code) {
                            "0000" -> {
                            }
                            "9999" -> mActivityMain.dialogInternalError(result.return_message!!)
                            "9001" -> mActivityMain.dialogInvalidTokenLogout()
                            else -> mActivityMain.dialogOther(result.return_message!!)
                        }
                    }

                    // The reason string "timeout" leads to a retry dialog; any other reason shows
                    // the not-connected dialog.
                    override fun onThrowable(reason: String) {
                        alertDialog.dismiss()
                        when (reason) {
                            "timeout" -> mActivityMain.dialogTimeOutCallQueue(GlobalVar.int_queue_id)
                            else -> mActivityMain.dialogNotConnect()
                        }
                    }
                })

            } else {
                var isTranfer = mGetQueueStatusListAdapter.getIsTranfer()
                val int_status = mGetQueueStatusListAdapter.getItem()
                val int_destination_id = mGetQueueStatusListAdapter.getDestinationID() ?: 0
                // Free text from the detail field, sent as-is and possibly empty.
                val comments = requireView().findViewById<EditText>(R.id.edtMoreDetail).text.toString()

                // A row without a status sends nothing; one without a destination sends 0, no
                // destination.
                if (int_status == null) {
                    alertDialog.dismiss()
                    return
                }
                // Sends the same queue id with the chosen status, comment and destination, for
                // example status 5 with destination 0 when the row has no destination.
                mQueueSelectStatusViewModel.connectApiUpdateStatusQueue(int_queue_id, int_status, comments, int_destination_id, object : CallbackQueue<UpdateStatusQueue> {
                    override fun onSuccess(result: UpdateStatusQueue) {
                        Timber.d("alertDialog onsuccess : ${result.return_message}")
                        alertDialog.dismiss()
                        when (result.return_code) {
                            "0000" -> {
                            }
                            "9999" -> mActivityMain.dialogInternalError(result.return_message!!)
                            "9001" -> mActivityMain.dialogInvalidTokenLogout()
                            else -> mActivityMain.dialogOther(result.return_message!!)
                        }
                    }

                    override fun onThrowable(reason: String) {
                        alertDialog.dismiss()
                        when (reason) {
                            "timeout" -> mActivityMain.dialogTimeOutUpdateStatusQueue(int_queue_id, int_status, int_destination_id, comments)
                            else -> mActivityMain.dialogNotConnect()
                        }
                    }
                })
            }
        }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * initialize UI properties
     */
    private fun initUIProperties() {
        // The adapter must be attached before the list is filled so notifyDataSetChanged redraws
        // this RecyclerView.
        requireView().findViewById<RecyclerView>(R.id.recyclViewDialog).layoutManager = LinearLayoutManager((context))
        requireView().findViewById<RecyclerView>(R.id.recyclViewDialog).adapter = mGetQueueStatusListAdapter
        // Reads the list cached under GetStatusQueueList; the !! below throws NullPointerException
        // if nothing is stored yet, so the list must be saved before this dialog opens.
        val status_list_db : GetStatusQueueList? = Hawk.get("GetStatusQueueList")
        // A cached list of three statuses gives four rows, the last being status 20.
        mGetQueueStatusListAdapter.mStatusList = status_list_db!!.status_list + list()
        mGetQueueStatusListAdapter.notifyDataSetChanged()
        // Both callbacks are empty, so this request's result is ignored here; the adapter changes
        // only through the subscription in connectApi.
        mQueueSelectStatusViewModel.connectApiGetStatusQueueList(object : CallbackQueue<GetStatusQueueList>{
            override fun onSuccess(result: GetStatusQueueList) {

            }

            override fun onThrowable(reason: String) {

            }


        })
    }

    /**
     * connect with observable to wait for api calling data
     */
    private fun connectApi() {
        // Each emitted list replaces the adapter data with status 20 appended; an error is only
        // logged and, as in RxJava, ends the subscription so later lists are not shown.
        val disposable = mQueueSelectStatusViewModel.mQueueSelectStatusPublisher
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { ms->
                    mGetQueueStatusListAdapter.mStatusList = ms + list()
                    mGetQueueStatusListAdapter.notifyDataSetChanged()
                }, Consumer { error ->
                    Timber.e("error on getting queue list:${error.message}")
                })
        // The disposable's lifetime is left to the view model's composite, not to this fragment's
        // view.
        mQueueSelectStatusViewModel.mCompositeDisposable.add(disposable)

    }

    val text : Int = 0
    /**
     * Starts true; either button sets it to false, and this class never reads it.
     */
    var isCheckDialogScan = true
    //request status queue list
    private fun connectApiCheckReturnCode() {
        // Kept in the field so both callbacks dismiss the same dialog; a second call before
        // completion would overwrite the reference.
        alertDialog = AlertDialog.Builder(requireContext()).setCancelable(false).setView(R.layout.dialog_loading).show()
        mQueueSelectStatusViewModel.connectApiGetStatusQueueList(object : CallbackQueue<GetStatusQueueList>{
            override fun onSuccess(result: GetStatusQueueList) {
                alertDialog!!.dismiss()
                when(result.return_code){
                    "0000"-> {
                    }
                    "9999"->{
                        mActivityMain.dialogInternalError(result.return_message!!)
                    }
                    "9001"->{
                        mActivityMain.dialogInvalidTokenLogout()
                    }
                    else-> {
                        mActivityMain.dialogOther(result.return_message!!)
                    }
                }
            }

            override fun onThrowable(reason: String) {
                alertDialog!!.dismiss()
                when(reason) {
                    "timeout" -> mActivityMain.dialogTimeOutConnectGetStatusQueueList()
                    else -> mActivityMain.dialogNotConnect()
                }
            }
        })
    }

    private var hospital_number: String = ""
    /**
     * Set from the HN_CODE argument in onViewCreated; an empty value hides tvHospital.
     */
    var hn_code : String = ""


}
