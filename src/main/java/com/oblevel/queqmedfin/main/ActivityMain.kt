/*
 * Runs the main screen of a queue app. It hosts a two-page pager (queue list and QR scan) with a
 * row of tab buttons, and shows station, hospital, connection, battery and queue-count status. Its
 * methods call queues, update their status, load lists and look up scanned queues, then report
 * each result in a dialog or toast. Every API method follows the same path: show a loading dialog,
 * call a repository or view model with a CallbackQueue, dismiss that dialog in both callbacks,
 * then branch on the outcome. On success, "0000" is handled quietly, "9999" shows the returned
 * message, "9001" forces logout and any other code shows the message; a "timeout" failure offers a
 * retry and other failures show a no-connection dialog. Two loading-dialog slots exist,
 * dialogLoading and alertDialog, and each callback must dismiss the slot its caller filled.
 */
package com.oblevel.queqmedfin.main

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.view.Window
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.getServerAndVersion
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.login.ActivityLogin
import com.oblevel.queqmedfin.main.callQueue.CallQueue
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.dialog.reprint.FragmentDialogRePrint
import com.oblevel.queqmedfin.main.dialog.reprint.ReprintDetail
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueList
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.queueManager.QueueRepository
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue
import com.oblevel.queqmedfin.main.updateStatusQueue.UpdateStatusQueue
import com.oblevel.queqmedfin.service.BackgroundService
import com.oblevel.queqmedfin.service.BroadcastPrinter
import com.oblevel.queqmedfin.service.ServicesPrinter
import com.oblevel.queqmedfin.setting.ActivitySetting
import com.oblevel.queqmedfin.util.getDiffWithPresentInWords
import com.oblevel.queqmedfin.util.hideKeyboard

import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_main.*

import org.threeten.bp.LocalTime

import timber.log.Timber

/**
 * Dagger injects fragments through supportFragmentInjector, and other code pushes new queue counts
 * into this activity through onQueueCountUpdate.
 */
class ActivityMain : AppCompatActivity(), HasSupportFragmentInjector,
    QueueCountUpdateCallbacks {

    /**
     * Used only in onCreate to build mMainViewModel, so it must be injected before that call.
     */
    @Inject
    lateinit var mViewModelFactory: MedFinViewModelFactory

    /**
     * Assigned in onCreate after injection. It supplies the connection, battery and queue-count
     * streams, the account state for the header and the logout call.
     */
    private lateinit var mMainViewModel: MainViewModel

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    @Inject
    lateinit var mAccountManager: AccountManager

    /**
     * Injected directly rather than built by the factory; it serves the call-queue, update-status
     * and status-list requests below.
     */
    @Inject
    lateinit var mQueueSelectStatusViewModel: QueueSelectStatusViewModel

    @Inject
    lateinit var mQueueRepository: QueueRepository

    @Inject
    lateinit var mScanQRRepository: ScanQRRepository

    /**
     * [CompositeDisposable] of this activity for disposables
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Injected adapter set on nsViewPager in initUIProperties; its page 0 is treated as the queue
     * list and any other page as the QR scan page.
     */
    @Inject
    lateinit var mMainViewPagerAdapter: MainViewPagerAdapter

    /**
     * Used only in the lifecycle log lines.
     */
    var TAG = "ActivityMain"

    override fun onCreate(savedInstanceState: Bundle?) {

        // Started here and stopped in onDestroy, so the printer service's lifetime follows this
        // activity's create/destroy pair.
        startService(Intent(this, ServicesPrinter::class.java))
        // serviceConnection is a property initialised when the activity is constructed, so it
        // already exists here even though it is declared further down; the same object must be
        // passed to unbindService in onDestroy.
        bindService(Intent(this, BackgroundService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)

        // Injection must happen before super.onCreate, whose restored dialogs inject from this
        // activity, and before the ViewModelProvider call, because mViewModelFactory is a lateinit
        // that is empty until then.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        // The layout must be set before the init methods, because they reach views through the
        // synthetic accessors.
        setContentView(R.layout.activity_main)

        mMainViewModel =
            ViewModelProvider(this, mViewModelFactory).get(MainViewModel::class.java)

        // initUIProperties also creates broadcastPrinter, which onResume and onDestroy dereference
        // with !!, so it must run during onCreate.
        initUIProperties()
        initValueObservers()
        initUIListeners()

        tvPrinter.text = "Printer"

    }

    /**
     * Set only while BackgroundService is bound, and cleared on disconnect; onStart sends through
     * it only when it is non-null.
     */
    private var messenger: Messenger? = null

    //region  Message handler
    @SuppressLint("HandlerLeak")
    private val resultHandler = object : Handler() {
        // Receives replies from the bound service once onStart has registered this handler, and
        // only logs the "messageToMain" string from the reply bundle.
        override fun handleMessage(message: Message) {
            Timber.d("resultHandler : ${message.data.getString("messageToMain")}")
        }
    }
    //endregion

    //region  Service connection
    private val serviceConnection = object : ServiceConnection {
        // Dropping the messenger stops onStart from sending to a service that is gone.
        override fun onServiceDisconnected(name: ComponentName?) {
            messenger = null
            Timber.d("11111 onServiceDisconnected :  ")
        }

        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Wraps the service binder so that messages can be sent to the service. The callback
            // arrives asynchronously after bindService, so it cannot be relied on during the first
            // onStart.
            messenger = Messenger(service)
            Timber.d("11111 onServiceConnected : $messenger ")
        }
    }
    //endregion

    override fun onStart() {
        super.onStart()
        // Registers resultHandler as the reply target of the connected service
        messenger?.apply {
            // A message with what = 0 whose replyTo points at resultHandler, so the service's
            // answers come back to this activity's main thread.
            val m = Message.obtain(null, 0)
            m.replyTo = Messenger(resultHandler)
            send(m)
        }
    }

    override fun onStop() {
        Timber.d("11111 onStop : $TAG")
        super.onStop()
    }

    override fun onResume() {
        super.onResume()

        // Removing the receiver before adding it keeps it registered at most once, however many
        // times the activity resumes; the filter matches the "PRINT" intents sent by the reprint
        // dialog.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastPrinter!!)
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastPrinter!!,
            IntentFilter("PRINT")
        )

    }

    override fun onDestroy() {

        Timber.d("11111 onDestroy : $TAG")

        // Disposes the connection, battery and queue-count subscriptions so that they stop
        // touching this activity's views.
        mCompositeDisposable.clear()

        stopService(Intent(this, ServicesPrinter::class.java))
        // Pairs with the bindService call in onCreate, using the same connection object.
        unbindService(serviceConnection)

        // Undoes the onResume registration; the receiver object was created in onCreate, so !!
        // holds here.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastPrinter!!)

        super.onDestroy()
    }

    /**
     * Created once in initUIProperties and reused across resumes, so register and unregister
     * always refer to the same instance.
     */
    private var broadcastPrinter: BroadcastPrinter? = null

    override fun onPause() {
        super.onPause()
    }

    private fun initUIProperties() {
        // Keeps the tab buttons in step with swipes. Page 0 highlights mbShowQueue, and every
        // other position highlights mbScanQR; mbSetting is never highlighted by paging.
        nsViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Fires on every scroll callback, so the soft keyboard closes as soon as a swipe
                // begins.
                this@ActivityMain.hideKeyboard()
            }

            override fun onPageSelected(position: Int) {
                // setCurrentItem is called for the page that is already selected, so it does not
                // change the page.
                if (position == 0) {
                    mbShowQueue.mActiveButtonState = true
                    mbScanQR.mActiveButtonState = false
                    mbSetting.mActiveButtonState = false
                    nsViewPager.setCurrentItem(0)
                } else {
                    mbShowQueue.mActiveButtonState = false
                    mbScanQR.mActiveButtonState = true
                    mbSetting.mActiveButtonState = false
                    nsViewPager.setCurrentItem(1)
                }
            }

        })

        // The queue tab is marked active by hand because no page-selected event fires for the
        // first page.
        nsViewPager.adapter = mMainViewPagerAdapter
        mbShowQueue.mActiveButtonState = true

        // Reads the current value of the account state publisher; if no user is present, the
        // hospital name is set to null and shows empty.
        val user = mMainViewModel.mAccountManager.mCurrentStatePublisher.value

        tvStationNameBig.text = GlobalVar.station_name
        tvStationNameMain.text = GlobalVar.station_name
        tvHospitalName.text = user?.mUser?.hospital_name

        // Must exist before onResume, which registers it with !!.
        broadcastPrinter = BroadcastPrinter()
    }

    private fun initUIListeners() {

        // The two tab clicks repeat the button states of onPageSelected; setCurrentItem then fires
        // that listener, which sets the same states again.
        mbShowQueue.setOnClickListener {
            mbShowQueue.mActiveButtonState = true
            mbScanQR.mActiveButtonState = false
            mbSetting.mActiveButtonState = false
            nsViewPager.setCurrentItem(0)
        }

        mbScanQR.setOnClickListener {
            mbShowQueue.mActiveButtonState = false
            mbScanQR.mActiveButtonState = true
            mbSetting.mActiveButtonState = false
            nsViewPager.setCurrentItem(1)
        }

        // Settings opens as a separate activity rather than a pager page, so its button never gets
        // the active state.
        mbSetting.setOnClickListener {
            startActivity(Intent(this, ActivitySetting::class.java))
        }

        // A long press on the station name shows the board token in a dialog title. Returning true
        // consumes the event so that no ordinary click follows.
        tvStationNameBig.setOnLongClickListener {
            AlertDialog.Builder(this).setCancelable(false)
                .setTitle("Token : ${GlobalVar.board_token}")
                .setPositiveButton("OK", { dialogInterface, i ->
                    dialogInterface.dismiss()
                }).create().show()
            true
        }

    }

    @SuppressLint("SetTextI18n")
    private fun initValueObservers() {
        // Shows the server and version text built from GlobalVar.server.
        tvAppVersion.text = getServerAndVersion(GlobalVar.server)

        //region  CONNECTION STATUS HANDLER LOGIC
        mCompositeDisposable += mMainViewModel.mConnectionUtil.mConnection
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                Timber.d("internet connection:${if (it) "connected" else "not connected"}")
                // Tints the connection icon with SRC_ATOP on each connectivity change: the accent
                // colour when true, the holo red light colour when false.
                imvConnection.setColorFilter(
                    ContextCompat.getColor(
                        this@ActivityMain,
                        if (it) R.color.colorAccent else android.R.color.holo_red_light
                    ), android.graphics.PorterDuff.Mode.SRC_ATOP
                )
            }
        //endregion
        //region  BATTERY LEVEL HANDLER LOGIC
        mCompositeDisposable += mMainViewModel.mBatteryUtil.mBatteryLevel
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Timber.d("batteryPct:$it")
                // A level of 85 is shown as "85%"; errors on this stream are only logged and end
                // that subscription.
                val percentageWithSuffix = "$it%"
                tvBatteryLevel.text = percentageWithSuffix
            }, {
                Timber.e("error on setting battery level on view:${it.message}")
            })
        //endregion

        //region  QUEUE COUNT PUBLISHER
        mCompositeDisposable += mMainViewModel.mQueueCountNumberPublisher
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each count pushed by onQueueCountUpdate lands here on the main thread and
                // updates both the button badge and tvQueueCount.
                mbShowQueue.mQueueNotificationCount = it
                Timber.d("count : $it")
                // Padded with one space on each side, so 7 is shown as " 7 ".
                val queueCountText = " $it "
                tvQueueCount.text = queueCountText
            }, {
                Timber.e("error on getting queue count:${it.message}")
            })
        //endregion
    }

    /**
     * Writes tvQueueCount directly without going through the publisher, so whichever of this
     * method or the queue-count subscription runs last decides the text.
     */
    fun setCurrentQ(s: String) {
        tvQueueCount.text = s
    }

    /**
     * Fragments hosted here get their dependencies from the injected dispatcher.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * Holds the platform AlertDialog shown by dialogLoading(); stopDialogLoading and
     * connectApiGetQueue dismiss it with !!, so it must have been shown first.
     */
    var dialogLoading: AlertDialog? = null
    var mFragment: Fragment? = null

    fun dialogInvalidTokenLogout() {
        // Clears the four GlobalVar return fields before logging out through the view model and
        // opening the login screen, so that none of the old result values carry over.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("Invalid user token")
            .setPositiveButton("OK", { dialogInterface, i ->
                GlobalVar.delete_return_message()
                GlobalVar.delete_return_message2()
                GlobalVar.delete_return_code()
                GlobalVar.delete_return_code_login()
                mMainViewModel.logout()
                startActivity(Intent(this, ActivityLogin::class.java))
            }).create().show()
    }

    fun dialogSelectSuccess() {
        // A title-less success dialog sized 350 by 350 pixels, which cannot be cancelled and
        // dismisses itself after 1000 ms through a main-thread Handler.
        val dialogSuccess = Dialog(this)
        dialogSuccess.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogSuccess.setContentView(R.layout.dialog_select_status_success)
        dialogSuccess.window!!.setLayout(350, 350)
        dialogSuccess.setCancelable(false)
        dialogSuccess.show()
        val handler = Handler()
        handler.postDelayed({ dialogSuccess.dismiss() }, 1000)
    }

    fun dialogOther(return_message: String) {
        // Shows the server message as the title; OK clears both return-message globals.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(return_message)
            .setPositiveButton("OK", { dialogInterface, i ->
                GlobalVar.delete_return_message()
                GlobalVar.delete_return_message2()
            }).create().show()
    }

    fun dialogInternalError(return_message: String) {
        // Unlike dialogOther, this dialog leaves the GlobalVar return fields untouched when it is
        // dismissed.
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(return_message)
            .setPositiveButton("OK", { dialogInterface, i ->
                dialogInterface.dismiss()
            }).create()

        dialog.show()
    }

    //region  Connect API
    fun connectApiCallQueueRepeat(queue_id: Int) {

        // Fills the dialogLoading slot, which both callbacks close through stopDialogLoading.
        dialogLoading()

        mQueueSelectStatusViewModel.connectApiCallQueue(
            queue_id,
            object : CallbackQueue<CallQueue> {
                // The failure string picks the branch: exactly "timeout" offers a retry, and any
                // other text shows the no-connection dialog.
                override fun onThrowable(it: String) {

                    stopDialogLoading()

                    when (it) {
                        "timeout" -> {
                            dialogTimeOutCallQueue(queue_id)
                        }
                        else -> {
                            dialogNotConnect()
                        }
                    }

                }

                override fun onSuccess(it: CallQueue) {

                    stopDialogLoading()

                    // Success codes map as in the other API methods. "0000" shows the Thai
                    // repeat-call toast, and "9999" and other codes pass return_message with !!,
                    // so those responses must carry a message.
                    when (it.return_code) {
                        "0000" -> {
                            Toast.makeText(
                                this@ActivityMain,
                                "เรียกซ้ำเรียบร้อย",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        "9999" -> {
                            dialogInternalError(it.return_message!!)
                        }
                        "9001" -> {
                            dialogInvalidTokenLogout()
                        }
                        else -> {
                            dialogOther(it.return_message!!)
                        }
                    }
                }
            })
    }
    //endregion

    //region  DIALOG LOADING
    fun dialogLoading() {
        // Overwrites any earlier reference, so only the most recent loading dialog can be closed
        // through stopDialogLoading.
        dialogLoading = AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_loading).show()
    }

    fun stopDialogLoading() {
        // Throws if dialogLoading() was never called in this activity's lifetime.
        dialogLoading!!.dismiss()
    }
    //endregion

    //region  dialog not connect
    private var alertDialog: androidx.appcompat.app.AlertDialog? = null

    /**
     * Shown for every failure string other than "timeout" in the request callbacks; its OK button
     * only dismisses it.
     */
    fun dialogNotConnect() {
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("Cannot Connect the Internet!")
            .setPositiveButton("OK", { dialogInterface, i ->
                dialogInterface.dismiss()
            }).create()

        dialog.show()
    }
    //endregion

    //region  process Connect API
    fun processDataConnectApiCallQueue(queue_id: Int) {
        // Uses the androidx alertDialog slot, not dialogLoading, which is why the callbacks below
        // dismiss alertDialog.
        alertDialog = androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
            .setView(R.layout.dialog_loading)
            .show()
        mQueueSelectStatusViewModel.connectApiCallQueue(
            queue_id,
            object : CallbackQueue<CallQueue> {
                override fun onSuccess(it: CallQueue) {
                    // Dismissing first keeps the loading dialog from staying over the result
                    // dialog or toast that follows.
                    alertDialog?.dismiss()
                    when (it.return_code) {
                        "0000" -> {
                            Toast.makeText(
                                this@ActivityMain,
                                "เรียกซ้ำเรียบร้อย",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        "9999" -> {
                            dialogInternalError(it.return_message!!)
                        }
                        "9001" -> {
                            dialogInvalidTokenLogout()
                        }
                        else -> {
                            dialogOther(it.return_message!!)
                        }
                    }

                }

                override fun onThrowable(it: String) {

                    alertDialog?.dismiss()

                    when (it) {
                        "timeout" -> {
                            dialogTimeOutCallQueue(queue_id)
                        }
                        else -> {
                            dialogNotConnect()
                        }
                    }
                }
            })
    }
    //endregion

    //region  Dialog timeout Connect API CallQueue
    private var waitTime: String = ""
    /**
     * OK clears the return-message globals and sends the same queue_id again through
     * processDataConnectApiCallQueue. Further timeouts come back here, so retries continue for as
     * long as the user presses OK.
     */
    fun dialogTimeOutCallQueue(queue_id: Int) {

        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("Internet is too slow,Please try again!")
            .setPositiveButton("OK", { dialogInterface, i ->
                GlobalVar.delete_return_message()
                GlobalVar.delete_return_message2()
                processDataConnectApiCallQueue(queue_id)
            }).create().show()
    }
    //endregion

    //region  Process Connect API
    fun processDataConnectApiGetQueueTransInfo(queue_id: Int) {
        alertDialog = androidx.appcompat.app.AlertDialog.Builder(this)
            .setCancelable(false)
            .setView(R.layout.dialog_loading).show()
    }
    //endregion

    fun loadingMain(intStatus: Int) {

        // Asks the repository for the queue list with the given status. This method shows no
        // loading dialog; swipeRefreshLayout is the only progress indicator it stops.
        mQueueRepository.connectApiGetQueueList(
            intStatus,
            "",
            false,
            object : CallbackQueue<GetQueueList> {
                override fun onThrowable(it: String) {

                    // Refreshing is switched off in both callbacks, so the spinner ends whatever
                    // the outcome.
                    swipeRefreshLayout.isRefreshing = false

                    // A timeout and the exact "Invalid index 0, size is 0" message are both silent
                    // here; every other failure is only logged, and no dialog is shown.
                    when (it) {
                        "timeout" -> {
                        }
                        "Invalid index 0, size is 0" -> {
                        }

                        else -> {
                            Timber.d("dialogNotConnecting1 : $it")
                        }
                    }
                }

                override fun onSuccess(it: GetQueueList) {

                    swipeRefreshLayout.isRefreshing = false

                    // "0000" does nothing in this method; only error codes produce dialogs.
                    when (it.return_code) {
                        "0000" -> {

                        }
                        "9999" -> {
                            dialogInternalError(it.return_message!!)
                        }
                        "9001" -> {
                            dialogInvalidTokenLogout()
                        }
                        else -> {
                            dialogOther(it.return_message!!)
                        }
                    }
                }
            }
        )
    }

    /**
     * Back presses open a confirmation dialog instead of leaving straight away.
     */
    override fun onBackPressed() {
        dialogExit()
    }

    private fun dialogExit() {
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("คุณต้องการออกจากแอปพลิเคชันหรือไม่")
            .setPositiveButton("ตกลง", { dialogInterface, i ->
                GlobalVar.delete_return_message()
                GlobalVar.delete_return_message2()
                // Calls the AppCompatActivity back handling, skipping this class's override, so
                // confirming leaves the screen instead of reopening the dialog.
                super.onBackPressed()
            }).setNegativeButton("ยกเลิก", { dialogInterface, i ->
                dialogInterface.dismiss()
            }).create().show()
    }

    override fun onQueueCountUpdate(queueCount: Int) {
        // Pushes the count into the view-model publisher; the subscription in initValueObservers
        // applies it to the views on the main thread.
        mMainViewModel.mQueueCountNumberPublisher.onNext(queueCount)
    }

    //region  Dialog  timeout
    fun dialogTimeOutUpdateStatusQueue(
        int_queue_id: Int,
        int_id_status: Int,
        destination_id: Int,
        comments: String
    ) {
        // OK dismisses the dialog and resends the same four values, so the retry repeats the
        // failed request unchanged.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("Internet is too slow,Please try again!")
            .setPositiveButton("OK", { dialogInterface, i ->
                dialogInterface.dismiss()
                // The retry sends the comment of the request that timed out.
                connectApiUpdateStatusQueue(int_queue_id, int_id_status, destination_id, comments)
            }).create().show()
    }
    //endregion

    //region  Connect api mQueueSelectStatusViewModel
    fun connectApiUpdateStatusQueue(int_queue_id: Int, int_id_status: Int, destination_id: Int, comments: String) {
        // Loading is shown in the alertDialog slot, which both callbacks dismiss with !!.
        alertDialog = androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
            .setView(R.layout.dialog_loading)
            .show()
        // The view model takes comments before destination_id, which is the reverse of this
        // method's parameter order, so the arguments are reordered here.
        mQueueSelectStatusViewModel.connectApiUpdateStatusQueue(
            int_queue_id,
            int_id_status,
            comments,
            destination_id,
            object : CallbackQueue<UpdateStatusQueue> {
                override fun onSuccess(it: UpdateStatusQueue) {
                    Timber.d("connectApiUpdateStatusQueue : ${it.return_message}")
                    alertDialog!!.dismiss()
                    when (it.return_code) {
                        "0000" -> {

                        }
                        "9999" -> {
                            dialogInternalError(it.return_message!!)
                        }
                        "9001" -> {
                            dialogInvalidTokenLogout()
                        }
                        else -> {
                            dialogOther(it.return_message!!)
                        }
                    }

                }

                override fun onThrowable(it: String) {

                    Timber.d("connectApiUpdateStatusQueue : ${it}")
                    alertDialog!!.dismiss()

                    when (it) {
                        "timeout" -> {
                            // The timeout dialog receives every original argument so that it can
                            // rebuild the same request.
                            dialogTimeOutUpdateStatusQueue(int_queue_id, int_id_status, destination_id, comments)
                        }
                        else -> {
                            dialogNotConnect()
                        }
                    }

                }

            })
    }
    //endregion

    //region  Dialog timeout API
    fun dialogTimeOutConnectGetStatusQueueList() {

        // OK clears the return-message globals and reloads the status list; in this class it is
        // reached only from that load's timeout branch.
        AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle("Internet is too slow,Please try again!")
            .setPositiveButton("ตกลง", { dialogInterface, i ->
                GlobalVar.delete_return_message()
                GlobalVar.delete_return_message2()
                processDataConnectGetStatusQueueList()
            }).create().show()

    }
    //endregion

    //region  Load status queue list
    private fun processDataConnectGetStatusQueueList() {
        // Private and started only by the timeout dialog above; loading uses the alertDialog slot,
        // and both callbacks dismiss it with !!.
        alertDialog = androidx.appcompat.app.AlertDialog.Builder(this).setCancelable(false)
            .setView(R.layout.dialog_loading)
            .show()
        mQueueSelectStatusViewModel.connectApiGetStatusQueueList(object : CallbackQueue<GetStatusQueueList> {
            override fun onSuccess(it: GetStatusQueueList) {
                alertDialog!!.dismiss()
                when (it.return_code) {
                    "0000" -> {
                    }
                    "9999" -> {
                        dialogInternalError(it.return_message!!)
                    }
                    "9001" -> {
                        dialogInvalidTokenLogout()
                    }
                    else -> {
                        dialogOther(it.return_message!!)
                    }
                }
            }

            override fun onThrowable(it: String) {
                alertDialog!!.dismiss()
                when (it) {
                    "timeout" -> {
                        dialogTimeOutConnectGetStatusQueueList()
                    }
                    else -> {
                        dialogNotConnect()
                    }
                }
            }
        })
    }
    //endregion

    //region  Toast to screen
    fun toast(message: String) {
        // A long toast for free-form messages from other callers.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }
    //endregion

    fun toastCallQueue() {
        // A short toast with a fixed Thai text.
        Toast.makeText(
            this,
            "เรียกคิวเรียบร้อยแล้ว",
            Toast.LENGTH_SHORT
        )
            .show()
    }

    //region  Connect API.Get Queue
    fun connectApiGetQueue(queue_number_text: String, qr_url: String, hn_code: String) {
        // No loading dialog is shown here, yet both callbacks dismiss dialogLoading with !!, so
        // the caller must call dialogLoading() first; the timeout retry below does so before
        // calling again.
        mScanQRRepository.connectApiGetQueue(
            queue_number_text,
            qr_url,
            hn_code,
            object : CallbackQueue<ScanQueue> {
                override fun onSuccess(it: ScanQueue) {
                    dialogLoading!!.dismiss()
                    when (it.return_code) {
                        "0000" -> {

                            // The wait text comes from getDiffWithPresentInWords applied to the
                            // queue's create_time, parsed as a LocalTime, and the current time; it
                            // is kept in waitTime for the reprint detail.
                            waitTime = getDiffWithPresentInWords(
                                LocalTime.parse(it.queue_info.create_time),
                                LocalTime.now()
                            )

                            val queueNum = it.queue_info.queue_number_text
                            val firstTime = it.queue_info.create_time
                            val stationName = it.queue_info.station_name
                            val roomName = it.queue_info.room_name
                            val qrUrl = it.queue_info.qr_url
                            // The queue total and receipt amount come from GlobalVar, not from the
                            // scan response.
                            val queueWait = GlobalVar.total_queue
                            val receiptAmount = GlobalVar.receipt_amount
                            // The QR URL, date and time are copied into GlobalVar before the
                            // dialog opens, so other code that reads these globals sees the
                            // scanned queue.
                            GlobalVar.qr_url = qrUrl
                            GlobalVar.date = it.queue_info.create_date
                            GlobalVar.time = it.queue_info.create_time

                            // The reprint detail combines response fields, the computed wait text
                            // and the global amounts, with GlobalVar.date set just above as its
                            // date.
                            val mReprintDetail = ReprintDetail(
                                queueNum, firstTime, waitTime, stationName,
                                roomName, receiptAmount, GlobalVar.date, queueWait
                            )

                            val dialogRePrintQueue =
                                FragmentDialogRePrint.newInstance(mReprintDetail)
                            dialogRePrintQueue.isCancelable = false
                            dialogRePrintQueue.show(supportFragmentManager, "DialogReprintQueue")
                            // The listener is attached after show(), so it is in place before the
                            // user can press print in the dialog.
                            dialogRePrintQueue.setOnClickReprint(object : FragmentDialogRePrint.DialogClickPrint {
                                override fun onClickPrint(
                                    isSelect: Boolean,
                                    context: Context,
                                    reprint: ReprintDetail,
                                    amountReprint: Int
                                ) {
                                    // An unselected print sends nothing. When selected, one
                                    // "PRINT" broadcast goes out per receipt, so a receipt_amount
                                    // of 2 sends two identical intents marked as a reprint.
                                    if (isSelect) {
                                        if (GlobalVar.receipt_amount != 0) {
                                            for (i in 0 until GlobalVar.receipt_amount) {
                                                Intent("PRINT").apply {
                                                    putExtra("rePrint", true)
                                                    putExtra("isPrint", true)
                                                    putExtra("station", stationName)
                                                    putExtra("submit", reprint)
                                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                    // LocalBroadcastManager.getInstance returns one
                                                    // shared instance per process, so intents sent with
                                                    // the dialog's context reach the BroadcastPrinter
                                                    // registered in onResume.
                                                    LocalBroadcastManager.getInstance(context)
                                                        .sendBroadcast(this)
                                                }
                                            }
                                        }
                                    }
                                }
                            })
                        }
                        "9999" -> {
                            dialogInternalError(it.return_message!!)
                        }
                        "9001" -> {
                            dialogInvalidTokenLogout()
                        }
                        else -> {
                            dialogOther(it.return_message!!)
                        }
                    }

                }

                override fun onThrowable(it: String) {
                    // dialogLoading is dismissed before the branch, so a retry must show it again
                    // before calling back in.
                    dialogLoading!!.dismiss()

                    when (it) {
                        "timeout" -> {
                            // OK looks the same queue up again.
                            AlertDialog.Builder(this@ActivityMain)
                                .setCancelable(false)
                                .setTitle("Internet is too slow,Please try again!")
                                .setPositiveButton("OK", { dialogInterface, i ->
                                    dialogLoading()
                                    connectApiGetQueue(queue_number_text, qr_url, hn_code)
                                }).create().show()
                        }
                        else -> {
                            dialogNotConnect()
                        }
                    }

                }
            })
    }
    //endregion
}
