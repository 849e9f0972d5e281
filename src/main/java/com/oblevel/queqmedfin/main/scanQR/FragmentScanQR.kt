/*
 * Reads queue codes from the camera scanner or from two text fields and sends each one to the
 * repository, either to look up a queue or to print one. Camera results go through the
 * decodeContinuous callback. There the scanner is paused and a beep plays. Text after the first
 * "=" is treated as a link value, and any other text as an HN code. isCheckedPrintQueue then picks
 * printQueue or connectApiGetQueue. The link field is checked one second after typing stops.
 * stringQR holds the last decoded text so repeats are ignored, and most dialog buttons and
 * activity results reset it and resume the scanner.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.zxing.ResultPoint
import com.google.zxing.client.android.BeepManager
import com.google.zxing.client.result.ResultParser
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.oblevel.queqmedfin.Constants
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment
import com.oblevel.queqmedfin.main.queueManager.QueueRepository
import dagger.android.support.AndroidSupportInjection
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.properties.Delegates
import kotlinx.android.synthetic.main.fragment_scan_qr.*
import timber.log.Timber

class FragmentScanQR : Fragment(), View.OnClickListener {

  @Inject
  lateinit var mScanQRRepository: ScanQRRepository
  @Inject
  lateinit var mQueueRepository: QueueRepository
  @Inject
  lateinit var mViewModelFactory: MedFinViewModelFactory
  @Inject
  lateinit var mActivityMain: ActivityMain

  companion object {
    fun newInstance() = FragmentScanQR()
    /**
     * Lives in the companion object, so one list is shared by every instance and outlives the
     * view. dialogConfirmReceiveMedicine sends it as STATUS_SELECTOR.
     */
    var mScanQueueStringList = ArrayList<String>()
  }

  /**
   * Lazy, so BeepManager is built on first use, after the fragment has an activity, rather than at
   * construction when activity is still null.
   */
  private val mBeepManager: BeepManager by lazy {
    BeepManager(activity).apply {
      setVibrateEnabled(false)
    }
  }
  /**
   * Last decoded text. barcodeResult skips a result equal to it, so a code held in front of the
   * camera fires once. Setting it back to "" lets the same code be scanned again.
   */
  private var stringQR: String = ""
  private val mCompositeDisposable =
      CompositeDisposable()
  /**
   * Reading this before onViewCreated assigns it throws IllegalStateException.
   */
  var mScanQRViewModel: ScanQRViewModel by Delegates.notNull()
  val TAG = "FragmentScanQR"
  var alertDialog: AlertDialog? = null
  var dialog: AlertDialog? = null
  /**
   * 1 sends the scan through connectApiGetQueue and 0 prints it through printQueue. The default of
   * 1 matches send_que being styled as selected.
   */
  var isCheckedPrintQueue = 1
  /**
   * queueID, queueNumber and createTime are read into the bundle built by
   * dialogConfirmReceiveMedicine.
   */
  var queueID: Int = 0
  var stringStatus: String = ""
  var queueNumber: String = ""
  var createTime: String = ""

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_scan_qr, container, false)
  }

  /**
   * Subscriptions made in onViewCreated are disposed here, with the view, and a pending check of the
   * link field is dropped. clear() keeps the composite usable for later adds.
   */
  override fun onDestroyView() {
    mCompositeDisposable.clear()
    timeoutHandler.removeCallbacks(typingTimeout)
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Injection must come before the ViewModelProvider call, because mViewModelFactory is a
    // lateinit set by it.
    AndroidSupportInjection.inject(this)
    mScanQRViewModel = ViewModelProvider(this, mViewModelFactory).get(ScanQRViewModel::class.java)
    send_que.setOnClickListener(this)
    print_que.setOnClickListener(this)
    imvHospitalRemoveScanResult.setOnClickListener(this)
    imvHospitalRemoveQrUrl.setOnClickListener(this)
    // initUIListeners starts continuous decoding, and the two setChange calls attach the field
    // watchers, so scans and typing are handled from here on.
    initUIProperties()
    initUIListeners()
    initUIValueObservers()
    setChangeInputHNCode()
    setChangeInputQrUrl()
    editHospitalQr.requestFocus()
  }

  override fun onClick(view: View?) {

    // send_que and print_que act as a two-way toggle. Each branch sets the mode flag and swaps the
    // green and grey styles between the buttons.
    if (view == send_que) {
      isCheckedPrintQueue = 1
      print_que.setBackgroundResource(R.drawable.shape_gray_print_que)
      print_que.setTextColor(resources.getColor(R.color.color_text_send_que))
      send_que.setBackgroundResource(R.drawable.shape_green_send_que)
      send_que.setTextColor(resources.getColor(R.color.color_white))
    } else if (view == print_que) {
      isCheckedPrintQueue = 0
      print_que.setBackgroundResource(R.drawable.shape_green_print_que)
      print_que.setTextColor(resources.getColor(R.color.color_white))
      send_que.setBackgroundResource(R.drawable.shape_grey_send_que)
      send_que.setTextColor(resources.getColor(R.color.color_text_send_que))
    } else if (view == imvHospitalRemoveScanResult) {
      // Clearing fires the HN watcher, which re-registers the editor action with an empty code.
      editHospitalScanResult.text.clear()
    } else if (view == imvHospitalRemoveQrUrl) {
      // Setting empty text fires handlerTimeQr. It cancels any pending check and posts none for
      // blank text.
      editHospitalQr.setText("")
    }
  }

  private fun initUIValueObservers() {

    mCompositeDisposable += mScanQRViewModel.observeScannedResult()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ result ->

          Timber.d("size: ${result.size}")

          // Example: a list ["A", x] sets the text to "A" and shows the remove icon. A list whose
          // first item is null clears the text. Any list not of size two only hides
          // llQueueScannedBox.
          when {
            result.size != 2 ->
              if (llQueueScannedBox.visibility == View.VISIBLE) {
              llQueueScannedBox.visibility =
                  View.INVISIBLE
            }
            result[0] == null ->
              run {
              tvQueueScanResult.text = ""
              imvQueueRemoveScanResult.visibility =
                  View.INVISIBLE
            }
            else ->
              run {
              tvQueueScanResult.text = result[0]
              imvQueueRemoveScanResult.visibility =
                  View.VISIBLE
            }
          }

        }, { Timber.e("Error observing scanned result: ${it.message}") })
    // This chain has no observeOn, so the beep is not moved to the main thread.
    mCompositeDisposable += mScanQRViewModel.observePerformingSound()
        .subscribeOn(Schedulers.io())
        .subscribe({
          mBeepManager.playBeepSound()
        }, { Timber.e("Error playing beep sound:${it.message}") })
  }

  private fun initUIProperties() {

    // The "pharmacy_assign" style shows the link field row and hides the HN field row. Every other
    // style does the reverse.
    if (GlobalVar.app_style == "pharmacy_assign") {
      llHospitalScannedQr.visibility = View.VISIBLE
      llHospitalScannedBox.visibility = View.GONE
    } else {
      llHospitalScannedQr.visibility = View.GONE
      llHospitalScannedBox.visibility = View.VISIBLE
    }
    barcode_scanner?.setStatusText("") // Clear the status text of barcode_scanner
    barcode_scanner?.barcodeView?.setMarginFraction(0.0)
    barcode_scanner?.barcodeView?.cameraSettings?.requestedCameraId = 0


  }

  private fun getQRCode(url: String): String {

    // Example: QR_CODE_LINK + "abc" gives "abc". Text without that prefix comes back unchanged.
    return url.removePrefix(Constants.QR_CODE_LINK)
  }

  /**
   * A Handler built with no Looper argument binds to the looper of the thread that constructs the
   * fragment, so typingTimeout runs on that thread.
   */
  private val timeoutHandler = Handler()
  /**
   * Runs 1000 ms after the last non-blank change to the link field and validates what was entered.
   */
  private val typingTimeout = Runnable {
    isTyping = false
    checkInput()
  }
  var isTyping = true

  private fun setChangeInputQrUrl() {

    editHospitalQr.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
      }
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Each change re-arms the delay, so the check runs only after typing pauses.
        handlerTimeQr()
      }
    })
  }

  private fun setChangeInputHNCode() {
    // On every edit the editor action listener is replaced by one carrying the field's current
    // text. Example: typing "123" installs three listeners in turn, and the last, holding "123",
    // handles the Enter key.
    editHospitalScanResult.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val qr_url = ""
        val hn_code_str = editHospitalScanResult.text.toString()
        val queue_number = ""
        inputHNCode(queue_number,qr_url,hn_code_str)
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }
    })
  }

  /**
   * If the field holds no link, it is cleared and the rescan dialog is shown. The cleared field
   * posts no new check, so this does not loop.
   */
  private fun checkInput() {

    val editQr = editHospitalQr.text.toString()

        // Anything containing Constants.QR_CODE_LINK is sent on to inputQrUrl.
        if (editQr.contains(Constants.QR_CODE_LINK)) {

          inputQrUrl()
        } else {
          editHospitalQr.setText("")
          editHospitalQr.isFocusableInTouchMode = true
          editHospitalQr.requestFocus()
          dialogReScan()
        }
  }

  private fun inputHNCode(queue_number:String,qr_url:String,hn_code:String) {

    //-----------Action when user enter HN code-----------------
    editHospitalScanResult.setOnEditorActionListener(HNCodeEditorActionListener(this, queue_number, qr_url, hn_code))
  }

  private fun inputQrUrl() {

    //-----------Action when user enter qr code-----------------
          dialogLoading()
          val qr = editHospitalQr.text.toString()
          if (qr.contains(Constants.QR_CODE_LINK)) {
            // Clearing the field re-enters handlerTimeQr with blank text, which cancels any
            // pending check.
            editHospitalQr.text.clear()
            // Keeps the text after the first "=". Example: "…?id=ABC" gives "ABC". With no "=",
            // indexOf gives -1, so start is 0 and the whole string is kept.
            var start = qr.indexOf("=") + 1
            val end = qr.length
            val qr_url = qr.substring(start, end)
            connectApiGetQueue("", qr_url, "")
          } else {
            dialog!!.dismiss()

            dialogReScan()
          }
  }

  /**
   * The callback holds this fragment and the three inputs. Every call in this class passes an
   * empty queue number and fills only one of qrUrl or hnCode.
   */
  fun connectApiGetQueue(queueNumberText: String, qrUrl: String, hnCode: String) {
    mScanQRRepository.connectApiGetQueue(queueNumberText, qrUrl, hnCode, ConnectApiGetQueueCallback(this, qrUrl, queueNumberText, hnCode))
  }

  /**
   * Reuses GlobalVar.qr_url, saved by the last camera link scan. The loading dialog goes into
   * alertDialog, not dialog.
   */
  fun processData(hnCode: String) {
    alertDialog = AlertDialog.Builder(context!!).setView(R.layout.dialog_loading).show()
    mScanQRRepository.connectApiGetQueue(
      "",
      GlobalVar.qr_url,
      hnCode,
      FragmentScanQRProcessDataCallback(this))
  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    Timber.d("CHECK_RESULT : data : $data")
    // Every branch needs non-null data. A result with null data matches nothing and leaves the
    // scanner as it was.
    when {

      requestCode == 99 && resultCode == Activity.RESULT_OK && data != null -> {
        stringQR = ""
        barcode_scanner?.resume()


      }

      requestCode == 99 && resultCode == Activity.RESULT_CANCELED && data != null -> {
        stringQR = ""
        barcode_scanner?.resume()
        editHospitalQr.isFocusableInTouchMode = true
        editHospitalQr.requestFocus()
      }

      requestCode == 99 && resultCode == Activity.RESULT_OK && data != null -> {
        stringQR = ""
        barcode_scanner?.resume()
        editHospitalQr.isFocusableInTouchMode = true
        editHospitalQr.requestFocus()
        this.mActivityMain.dialogSelectSuccess()
      }

      requestCode == 88 && resultCode == Activity.RESULT_OK && data != null -> {
        stringQR = ""
        barcode_scanner?.resume()
        editHospitalQr.isFocusableInTouchMode = true
        editHospitalQr.requestFocus()
      }

      // Instead of resuming, this opens the status selector. Its result comes back as request code
      // 101 below.
      requestCode == 98 && resultCode == Activity.RESULT_OK && data != null -> {
        dialogConfirmReceiveMedicine()
      }

      requestCode == 98 && resultCode == Activity.RESULT_CANCELED && data != null -> {
        stringQR = ""
        barcode_scanner?.resume()
      }

      requestCode == 100 && resultCode == Activity.RESULT_CANCELED && data != null -> {

        stringQR = ""
        barcode_scanner?.resume()
        editHospitalQr.isFocusableInTouchMode = true
        editHospitalQr.requestFocus()
      }

      requestCode == 100 && resultCode == Activity.RESULT_OK && data != null -> {

        stringQR = ""
        barcode_scanner?.resume()
        editHospitalQr.isFocusableInTouchMode = true
        editHospitalQr.requestFocus()
      }


      requestCode == 101 && resultCode == Activity.RESULT_OK && data != null -> {

        stringQR = ""
        barcode_scanner?.resume()
      }

      requestCode == 101 && resultCode == Activity.RESULT_CANCELED && data != null -> {

        stringQR = ""
        barcode_scanner?.resume()
      }

    }
  }

  /**
   * Each call replaces dialog with a new loading dialog. context!! throws if the fragment is
   * detached.
   */
  fun dialogLoading() {
    dialog = AlertDialog.Builder(this.context!!)
        .setView(R.layout.dialog_loading)
        .show()
  }

  fun dialogTimeOut() {
    // OK clears both stored return messages and re-runs processData with an empty HN code and the
    // saved qr_url, then resumes the scanner.
    val text = "Internet is to slow,Please try again!"
    val alertDialog = AlertDialog.Builder(context)
        .setTitle(text)
        .setPositiveButton("ตกลง") { dialogInterface: DialogInterface, i: Int ->
          GlobalVar.delete_return_message()
          GlobalVar.delete_return_message2()
          processData("")
          barcode_scanner?.resume()
        }.create()
    alertDialog.show()

  }

  fun dialogInternalError(return_message: String) {

    // Cannot be cancelled, so only OK closes it. OK resets stringQR so the same code can be
    // rescanned.
    val alertDialog = AlertDialog.Builder(context)
        .setCancelable(false)
        .setTitle(return_message)
        .setPositiveButton("ตกลง") { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
          stringQR = ""
          barcode_scanner?.resume()
        }.create()
    alertDialog.show()

  }

  fun dialogInvalidInputValue(return_message: String) {

    val alertDialog = AlertDialog.Builder(context)
        .setCancelable(false)
        .setTitle(return_message)
        .setPositiveButton("ตกลง") { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
          stringQR = ""
          barcode_scanner?.resume()
        }.create()
    alertDialog.show()

  }

  /**
   * Pauses the camera while the fragment is hidden, for example in a pager, and resumes it when
   * the fragment is shown.
   */
  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
    when {
      isVisibleToUser -> barcode_scanner?.resume()

      else -> barcode_scanner?.pause()
    }
  }

  private fun initUIListeners() {

    barcode_scanner.decodeContinuous(object : BarcodeCallback {
      override fun barcodeResult(result: BarcodeResult?) {
        // Rejects null results and a repeat of the last text held in stringQR.
        if (result != null && result.text != null && result.text != stringQR) {
          mBeepManager.playBeepSound()
          stringQR = result.text
          ResultParser.parseResult(result.result)
          mScanQRViewModel.dispatchScannedResult(result.text)
          val stringScanQueue = result.text
          // Scanning stays paused until a dialog button, an activity result or a visibility or
          // lifecycle change calls resume.
          barcode_scanner?.pause()

          Timber.d("stringScanQueue : $stringScanQueue")

          when {
            // Text starting with "h" is treated as a link. The value after the first "=" is saved
            // in GlobalVar.qr_url for processData. Example: "h…?id=XYZ" gives "XYZ".
            stringScanQueue.startsWith("h") -> {
              Timber.d("stringScanQueue : false 1")
              var start = stringScanQueue.indexOf("=") + 1
              val end = stringScanQueue.length
              val qr = stringScanQueue.substring(start, end)
              val queue_number = ""
              val qr_url = qr
              val hn_code = ""
              GlobalVar.qr_url = qr_url
              Timber.d("qr : $qr")

              dialogLoading()

              Timber.d("isCheckedPrintQueue 1: $isCheckedPrintQueue")
              if (isCheckedPrintQueue == 0) {
                Timber.d("isCheckedPrintQueue 2: $isCheckedPrintQueue")
                printQueue(queue_number, qr_url, hn_code)
              } else {
                Timber.d("isCheckedPrintQueue 3: $isCheckedPrintQueue")
                connectApiGetQueue(queue_number, qr_url, hn_code)
              }
            }
            else -> {

                  // All other text is sent whole as the HN code. The loading dialog is shown
                  // before either request.
                  if (isCheckedPrintQueue == 0) {
                    dialogLoading()
                    val queue_number = ""
                    val qr_url = ""
                    val hn_code = stringScanQueue
                    printQueue(queue_number, qr_url, hn_code)
                  } else {
                      dialogLoading()
                      val queue_number = ""
                      val qr_url = ""
                      val hn_code = stringScanQueue
                      connectApiGetQueue(queue_number, qr_url, hn_code)
                    }

            }
          }
        }
      }

      override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
      }

    })
  }

  override fun onResume() {
    super.onResume()
    this.barcode_scanner.resume()
  }

  override fun onPause() {
    super.onPause()
    this.barcode_scanner.pause()
  }

  fun test() {
    tvScanQRLabel.setOnClickListener {
      Toast.makeText(context, "resume", Toast.LENGTH_SHORT).show()
    }
  }

  fun dialogNoQueue() {
    val alertDialog = AlertDialog.Builder(context)
        .setTitle("ไม่มี QR Code ที่สแกน")
        .setCancelable(false)
        .setPositiveButton("ตกลง") { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
          stringQR = ""
          barcode_scanner?.resume()
        }.create()
    alertDialog.show()
  }

  /**
   * Shown by checkInput and inputQrUrl when the link field holds no usable link. OK resets
   * stringQR and resumes scanning.
   */
  fun dialogReScan() {
    val alertDialog = AlertDialog.Builder(context)
        .setTitle("กรุณาสแกนใหม่")
        .setCancelable(false)
        .setPositiveButton("ตกลง") { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
          stringQR = ""
          barcode_scanner?.resume()
        }.create()
    alertDialog.show()
  }


  fun dialogNoQueueAtStation() {
    val alertDialog = AlertDialog.Builder(context)
        .setTitle("ไม่พบบัตรคิวดังกล่าวที่แผนกของคุณ")
        .setCancelable(false)
        .setPositiveButton("ตกลง") { dialogInterface: DialogInterface, i: Int ->
          dialogInterface.dismiss()
          stringQR = ""
          barcode_scanner?.resume()
        }.create()
    alertDialog.show()
  }

  private fun dialogConfirmReceiveMedicine() {

    val bundle = Bundle()
    // The keys STATUS_SELECTOR, QUEUE_NUMBER, QUEUE_TIME and QUEUE_ID are what
    // QueueSelectStatusFragment receives in its arguments.
    bundle.putStringArrayList("STATUS_SELECTOR", mScanQueueStringList)
    bundle.putString("QUEUE_NUMBER", queueNumber)
    bundle.putString("QUEUE_TIME", createTime)
    bundle.putInt("QUEUE_ID", queueID)
    val fragment = QueueSelectStatusFragment { }
    fragment.arguments = bundle
    fragment.show(fragmentManager, "queue")
    // Target request code 101 sends the selector's result to the 101 branches of onActivityResult,
    // and both of them resume scanning.
    fragment.setTargetFragment(this, 101)
  }

  fun printQueue(queue_number_text: String, qr_url: String, hn_code: String) {
    // Uses the same repository call as connectApiGetQueue. Only the callback differs, and it
    // handles the print path.
    mScanQRRepository.connectApiGetQueue(queue_number_text, qr_url, hn_code, FragmentScanQRPrintQueueCallback(this, queue_number_text, qr_url, hn_code))
  }

  /**
   * Debounce example: typing "abc" quickly cancels and reposts the timeout on each character, so
   * checkInput runs once, 1000 ms after "c". Blank or whitespace-only text cancels the check and
   * posts nothing.
   */
  fun handlerTimeQr() {
    timeoutHandler.removeCallbacks(typingTimeout)
    val s = editHospitalQr.text.toString()

    if (s.trim().length > 0) {
      timeoutHandler.postDelayed(typingTimeout, 1000)
      if (!isTyping) isTyping = true
    } else {
      isTyping = false
    }
  }
}
