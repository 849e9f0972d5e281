/*
 * Shows the app's settings screen, filled from the shared values in GlobalVar, and lets the user
 * change print options or log out. onCreate keeps a strict order: the printer service is started,
 * injection fills the factory, the layout is set, and the ViewModel is built before any init
 * method reads it. A connection stream from the ViewModel tints the status icon for as long as the
 * activity lives, and onDestroy clears that subscription. The command dialog writes new print
 * settings into GlobalVar and then calls back here, so the rows on screen are redrawn from those
 * same shared values.
 */
package com.oblevel.queqmedfin.setting

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.getServerAndVersion
import com.oblevel.queqmedfin.login.ActivityLogin
import com.oblevel.queqmedfin.service.ServicesPrinter
import com.oblevel.queqmedfin.setting.dialog.command.CommandsDetail
import com.oblevel.queqmedfin.setting.dialog.command.FragmentDialogCommand

import dagger.android.AndroidInjection

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_setting.*

import timber.log.Timber

class ActivitySetting : AppCompatActivity() {

    /**
     * Filled by AndroidInjection.inject in onCreate and read once, to build mSettingViewModel.
     */
    @Inject
    lateinit var mViewModelFactory: MedFinViewModelFactory
    /**
     * Assigned in onCreate; initValueObservers, initView and the logout dialog all read it, so
     * none of them may run before that assignment.
     */
    private lateinit var mSettingViewModel: SettingViewModel
    /**
     * Holds the connection subscription made in initValueObservers, so onDestroy can end it in one
     * call.
     */
    private val mCompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Sends a start request to ServicesPrinter each time this screen is created, before
        // super.onCreate; onDestroy sends another one.
        startService(Intent(this, ServicesPrinter::class.java))
        super.onCreate(savedInstanceState)
        // Injection must run before the ViewModelProvider call below reads mViewModelFactory.
        // Otherwise the lateinit property throws UninitializedPropertyAccessException.
        AndroidInjection.inject(this)
        // Must come before every findViewById and synthetic view property used by the init methods
        // below, since those views only exist once the layout is inflated.
        setContentView(R.layout.activity_setting)
        // ViewModelProvider scopes the ViewModel to this activity, so a configuration change
        // reuses the same instance instead of building a new one through the factory.
        mSettingViewModel = ViewModelProvider(this, mViewModelFactory).get(SettingViewModel::class.java)
        initValueObservers()
        initUIListeners()
        initialUIValues()
        setVersion()
        initView()
        findViewById<View>(R.id.headerPrinterSetting)

    }

    /**
     * Fills each category row's tvCategoryValue from GlobalVar and the ViewModel. It runs in
     * onCreate and again when the command dialog is dismissed, so every call reads the current
     * shared values again.
     */
    fun initView() {
        val userView = findViewById<SettingCategoryView>(R.id.sc_user)
        val username = userView.findViewById<TextView>(R.id.tvCategoryValue)
        username.text = GlobalVar.username

        val queuePerRoundView = findViewById<SettingCategoryView>(R.id.sc_queue_per_round)
        val printAmount = queuePerRoundView.findViewById<TextView>(R.id.tvCategoryValue)

        val stationNameView = findViewById<SettingCategoryView>(R.id.sc_station_name)
        val showDepartment = stationNameView.findViewById<TextView>(R.id.tvCategoryValue)

        val roomNameView = findViewById<SettingCategoryView>(R.id.sc_room_name)
        val showRoom = roomNameView.findViewById<TextView>(R.id.tvCategoryValue)

        val qrCodeView = findViewById<SettingCategoryView>(R.id.sc_qr_code)
        val showQR = qrCodeView.findViewById<TextView>(R.id.tvCategoryValue)

        val sumQueueView = findViewById<SettingCategoryView>(R.id.sc_sum_queue)
        val showWaitingQueue = sumQueueView.findViewById<TextView>(R.id.tvCategoryValue)

        val printStyleView = findViewById<SettingCategoryView>(R.id.sc_print_style)
        val showReceiptType = printStyleView.findViewById<TextView>(R.id.tvCategoryValue)

        val appVersionView = findViewById<SettingCategoryView>(R.id.sc_app_version)
        val version = appVersionView.findViewById<TextView>(R.id.tvCategoryValue)

        // Same text as the header line that setVersion fills.
        version.text = getServerAndVersion(GlobalVar.server)
        setValuePrintReceipt(showDepartment, showRoom, showQR, showWaitingQueue, showReceiptType)

        //ตั้งตั้งจำนวนพิมพ์
        val receiptPrintAmount = mSettingViewModel.receiptAmount.toString()
        // A receipt_amount of 0 counts as unset and falls back to the ViewModel's receiptAmount.
        // For example, 3 shows "3", while 0 shows whatever receiptAmount holds.
        if (GlobalVar.receipt_amount != 0) {
            printAmount.text = GlobalVar.receipt_amount.toString()
        } else {
            printAmount.text = receiptPrintAmount
        }
    }

    private fun setVersion() {
        val view = findViewById<TextView>(R.id.tvVerSetting)
        view.text = getServerAndVersion(GlobalVar.server)
    }

    /**
     * Turns the four GlobalVar print flags into on/off labels and the receipt style into a style
     * label, writing each into the TextView passed for that row.
     */
    private fun setValuePrintReceipt(showDepartment: TextView, showRoom: TextView, showQR: TextView, showWaitingQueue: TextView, showReceiptType: TextView) {
        if(GlobalVar.show_department) {
            showDepartment.text = resources.getString(R.string.txt_print_on)
        } else {
            showDepartment.text = resources.getString(R.string.txt_print_off)
        }

        if(GlobalVar.receipt_show_room) {
            showRoom.text = resources.getString(R.string.txt_print_on)
        } else {
            showRoom.text = resources.getString(R.string.txt_print_off)
        }

        if(GlobalVar.receipt_show_qrcode) {
            showQR.text = resources.getString(R.string.txt_print_on)
        } else {
            showQR.text = resources.getString(R.string.txt_print_off)
        }

        if(GlobalVar.receipt_wait_queue) {
            showWaitingQueue.text = resources.getString(R.string.txt_print_on)
        } else {
            showWaitingQueue.text = resources.getString(R.string.txt_print_off)
        }

        // Only the exact string "normal" shows the normal label. Any other value of receipt_style
        // shows the short label.
        if(GlobalVar.receipt_style == "normal") {
            showReceiptType.text = resources.getString(R.string.txt_print_style_normal)
        } else {
            showReceiptType.text = resources.getString(R.string.txt_print_style_short)
        }

    }

    private fun initialUIValues() {

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initUIListeners() {
        // Closes the screen and returns to whatever activity is below it in the back stack.
        imvBack.setOnClickListener { finish() }

        // Shifts the button down by button_action_down while a finger is on it and puts it back to
        // 0 on release, giving a pressed look without consuming the touch.
        btnLogout.setOnTouchListener { view, motionEvent ->
            val bottomPaddingPressed = resources.getDimension(R.dimen.button_action_down)
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.translationY = bottomPaddingPressed
                }
                MotionEvent.ACTION_UP -> {
                    view.translationY = 0f
                }
            }
            // Returning false leaves the event unconsumed, so the click listener below still fires.
            false
        }

        btnSpecialCommand.setOnTouchListener { view, motionEvent ->
            val bottomPaddingPressed = resources.getDimension(R.dimen.button_action_down)
            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    view.translationY = bottomPaddingPressed
                }
                MotionEvent.ACTION_UP -> {
                    view.translationY = 0f
                }
            }
            // Returning false here lets the click listener below still fire.
            false
        }

        // Asks for confirmation first; nothing is cleared until the positive button is pressed.
        btnLogout.setOnClickListener {
            dialogConfirmLogout()
        }

        btnSpecialCommand.setOnClickListener {
            // Each click builds a new dialog. With isCancelable false, back presses and outside
            // taps do not close it, so only the dialog's own actions can.
            var openDialogCommand: FragmentDialogCommand = FragmentDialogCommand()
            openDialogCommand.isCancelable = false
            openDialogCommand.show(supportFragmentManager, "DialogCommand")
            // The listener is attached after show(). The transaction that show() commits does not
            // run at once, so the listener is in place before the user can act on the dialog.
            openDialogCommand.setOnClickSuccess(object : FragmentDialogCommand.OnDialogCommand {
                // Redraws every row from GlobalVar, so any change the dialog made is shown even if
                // no other callback ran.
                override fun dismiss() {
                    initView()
                }

                // When isPrint is true, copies the amount and style into GlobalVar but updates
                // only the print-amount row here. The style row changes only when dismiss later
                // calls initView.
                override fun onSetPrintAmount(isPrint: Boolean, commandsDetail: CommandsDetail) {
                    if (isPrint) {
                        GlobalVar.receipt_amount = commandsDetail.setPrintMount
                        GlobalVar.receipt_style = commandsDetail.setPrintStyle
                        val queuePerRoundView = findViewById<SettingCategoryView>(R.id.sc_queue_per_round)
                        val printAmount = queuePerRoundView.findViewById<TextView>(R.id.tvCategoryValue)
                        printAmount.text = commandsDetail.setPrintMount.toString()
                    }
                }

                // The rows follow the flags the dialog has just set in GlobalVar. When isPrint is
                // false, none of the rows change.
                override fun onSetDataPrintReceipt(isPrint: Boolean) {
                    if (isPrint) {
                        if (GlobalVar.show_department) {
                            val stationNameView = findViewById<SettingCategoryView>(R.id.sc_station_name)
                            val showDepartment = stationNameView.findViewById<TextView>(R.id.tvCategoryValue)
                            showDepartment.text = resources.getString(R.string.txt_print_on)
                        } else {
                            val stationNameView = findViewById<SettingCategoryView>(R.id.sc_station_name)
                            val showDepartment = stationNameView.findViewById<TextView>(R.id.tvCategoryValue)
                            showDepartment.text = resources.getString(R.string.txt_print_off)
                        }

                        if (GlobalVar.receipt_show_room) {
                            val roomNameView = findViewById<SettingCategoryView>(R.id.sc_room_name)
                            val showRoom = roomNameView.findViewById<TextView>(R.id.tvCategoryValue)
                            showRoom.text = resources.getString(R.string.txt_print_on)
                        } else {
                            val roomNameView = findViewById<SettingCategoryView>(R.id.sc_room_name)
                            val showRoom = roomNameView.findViewById<TextView>(R.id.tvCategoryValue)
                            showRoom.text = resources.getString(R.string.txt_print_off)
                        }

                        if (GlobalVar.receipt_wait_queue) {
                            val sumQueueView = findViewById<SettingCategoryView>(R.id.sc_sum_queue)
                            val showWaitingQueue = sumQueueView.findViewById<TextView>(R.id.tvCategoryValue)
                            showWaitingQueue.text = resources.getString(R.string.txt_print_on)
                        } else {
                            val sumQueueView = findViewById<SettingCategoryView>(R.id.sc_sum_queue)
                            val showWaitingQueue = sumQueueView.findViewById<TextView>(R.id.tvCategoryValue)
                            showWaitingQueue.text = resources.getString(R.string.txt_print_off)
                        }

                        if (GlobalVar.receipt_show_qrcode) {
                            val qrCodeView = findViewById<SettingCategoryView>(R.id.sc_qr_code)
                            val showQR = qrCodeView.findViewById<TextView>(R.id.tvCategoryValue)
                            showQR.text = resources.getString(R.string.txt_print_on)
                        } else {
                            val qrCodeView = findViewById<SettingCategoryView>(R.id.sc_qr_code)
                            val showQR = qrCodeView.findViewById<TextView>(R.id.tvCategoryValue)
                            showQR.text = resources.getString(R.string.txt_print_off)
                        }
                    }
                }

                override fun onSetChangeDataPrintReceipt(
                    isPrint: Boolean,
                    commandsDetail: CommandsDetail
                ) {

                }

            })
        }
    }

    /**
     * clear() disposes the connection subscription so its lambda stops touching this activity's
     * views; unlike dispose(), it leaves the container usable. A start request to ServicesPrinter
     * is then sent again.
     */
    override fun onDestroy() {
        mCompositeDisposable.clear()
        startService(Intent(this, ServicesPrinter::class.java))
        super.onDestroy()
    }

    /**
     * Sets the station and hospital header labels once from GlobalVar, then subscribes to the
     * connection stream for live status.
     */
    private fun initValueObservers() {
        val station = findViewById<TextView>(R.id.tvStationNameSetting)
        station.text = GlobalVar.station_name

        val hospital = findViewById<TextView>(R.id.tvHospitalNameSetting)
        hospital.text = GlobalVar.hospital_name

        // The upstream work is moved to the io scheduler, and results come back on the main
        // thread, because the subscriber changes a view and views may only be touched there.
        mCompositeDisposable += mSettingViewModel.mConnectionUtil.mConnection
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isConnected ->
                Timber.d("internet connection:${if (isConnected) "connected" else "not connected"}")

                // Connected uses colorAccent and disconnected uses holo_red_light. SRC_ATOP paints
                // only where the icon is drawn, keeping its shape.
                imvConnectionSetting.setColorFilter(ContextCompat.getColor(this, if (isConnected) R.color.colorAccent else android.R.color.holo_red_light), PorterDuff.Mode.SRC_ATOP)
            }

    }

    /**
     * Builds a yes/no dialog. The positive button clears three stored return values in GlobalVar,
     * asks the ViewModel to log out, and then opens the login screen.
     */
    private fun dialogConfirmLogout() {
        val alertDialog = AlertDialog.Builder(this)
            .setTitle(
                "คุณต้องการออกจากระบบหรือไม่"
            ).setPositiveButton("ตกลง") { _: DialogInterface, _: Int ->
                GlobalVar.delete_return_message()
                GlobalVar.delete_return_message2()
                GlobalVar.delete_return_code_login()
                mSettingViewModel.logout()
                val intent = Intent(this@ActivitySetting, ActivityLogin::class.java)
                // NEW_TASK together with CLEAR_TASK removes every activity in the current task,
                // this one included, so Back from the login screen cannot return to settings.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
            }.setNegativeButton("ยกเลิก") { dialogInterface, _ ->
                dialogInterface.dismiss()
            }.create()
        // The dialog is created above and only shown here. Cancel just dismisses it and leaves all
        // state unchanged.
        alertDialog.show()

    }
}
