/*
 * Shows a paged queue list that the user can filter by status, search by queue number and refresh,
 * and reports the queue total to the host activity. onViewCreated injects dependencies, builds the
 * view model, joins its list, search and filter streams into the adapter, builds one radio button
 * per filter label of the account type, and wires listeners. Filter changes, scrolling to the end,
 * pull-to-refresh, the IME done action and a one-minute timer all call the repository's
 * connectApiGetQueueList. intStatus is written by the combine function and read by later fetches,
 * isLoader keeps loadingMain from overlapping itself, and sizeTotal carries the total from the
 * first-page response.
 */
package com.oblevel.queqmedfin.main.queueManager

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding2.widget.RxRadioGroup
import com.jakewharton.rxbinding2.widget.RxTextView
import com.oblevel.queqmedfin.Constants
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.ConfirmReceiveMedicineFragment
import com.oblevel.queqmedfin.main.QueueCountUpdateCallbacks
import com.oblevel.queqmedfin.main.dialog.QueueConfirmFragment
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusFragment
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList
import com.oblevel.queqmedfin.main.history.HistoryQueueFragment
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository
import dagger.android.support.AndroidSupportInjection
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function3
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.fragment_queue_manager.view.*
import timber.log.Timber

/**
 * Implements four dialog listener interfaces: the select and confirm callbacks copy their flag
 * into the static QueueAdapter.isOpenDialog, and the other two have empty bodies.
 */
class FragmentQueueManager : Fragment()
    , QueueSelectStatusFragment.QueueSelectListener
    , QueueConfirmFragment.QueueConfirmListener
    , HistoryQueueFragment.HistoryQueueListener
    , ConfirmReceiveMedicineFragment.ConfirmReceiveMedicineListener
    {

    // Injected fields are filled by AndroidSupportInjection.inject in onViewCreated; reading any
    // of them earlier throws UninitializedPropertyAccessException.
    @Inject
    lateinit var mMedFinViewModelFactory: MedFinViewModelFactory
    @Inject
    lateinit var mScanQRRepository: ScanQRRepository
    @Inject
    lateinit var mQueueAdapter: QueueAdapter
    @Inject
    lateinit var mQueueRepository: QueueRepository
    @Inject
    lateinit var mActivityMain: ActivityMain

    // Assigned in onViewCreated right after injection, because the factory it needs is injected.
    private lateinit var mQueueManagerViewModel: QueueManagerViewModel

    // Maps each generated radio button id to its filter label; filled in
    // initFilterViewsRadioButtons and read by the checked-change stream, where an unknown id gives
    // null.
    private val mMapFilteredViewIdAndItsLabel = HashMap<Int, String>()
    private val mCompositeDisposable = CompositeDisposable()
    // Read lazily, so the first access blocks the calling thread until the account manager's state
    // publisher emits, and the value is then kept for the fragment's life; it needs
    // mQueueManagerViewModel assigned first, and blockingFirst throws if the publisher completes
    // without emitting.
    private val mSessionState: AccountManager.SessionState by lazy {
        mQueueManagerViewModel.getMAccountManager().mCurrentStatePublisher
            .subscribeOn(Schedulers.io())
            .blockingFirst()
    }

    // Status code sent with every list request; the combine function in initValueObservers
    // overwrites it each time the filter label changes, for example 9999 for the all label.
    var intStatus = 0

    // Set true by loadingMain before its request and reset in every branch of its callbacks, so
    // scroll, timer and filter loads never overlap; connectApiGetQueueList resets it on response
    // but never sets it.
    var isLoader: Boolean = false
    var size = 0

    // Last total_queue taken from a successful first-page response; pushed to the activity after
    // each fetch and on every combined emission.
    var sizeTotal = 0
    var sizeAll = 0

    // Shared by the RecyclerView and the scroll listener, which reads its child count, item count
    // and first visible position.
    val layoutManager = LinearLayoutManager(context)

    // Holds the one-minute timer subscription made in onStart so that onStop can dispose it.
    var disposable: Disposable? = null

    companion object {
        fun newInstance(): Fragment {
            return FragmentQueueManager()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_queue_manager, container, false)
    }

    // Order matters: injection must come before the view model is built, and the view model before
    // initUIProperties, whose mSessionState reads it. Radio buttons are created and checked before
    // initUIListeners subscribes, so the first checked-change emission already carries the default
    // filter and starts the first load.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AndroidSupportInjection.inject(this)
        mQueueManagerViewModel = ViewModelProvider(this, mMedFinViewModelFactory).get(QueueManagerViewModel::class.java)

        initValueObservers()
        initUIProperties()
        initUIListeners()
        swipeRefreshLayout()
        loadData()
        searchQueueNumberText()
    }

    // Each start creates a new timer subscription and each stop disposes it, so polling runs only
    // while the fragment is started.
    override fun onStart() {
        handlerCallApi()
        super.onStart()
    }

    override fun onStop() {
        disposable?.dispose()
        super.onStop()
    }

    //    Generate Status Selector
    private fun generateSelector(accountType: String?) {
        // Looks up the status choices for the account type; when the type has no entry the static
        // QueueAdapter list keeps its previous contents, otherwise it is replaced by a fresh copy.
        val selectors: MutableList<String>? = Constants.QUEUE_STATUS_SELECTOR_LIST[accountType]
        if (selectors != null) {
            QueueAdapter.mStatusSelectorStringList = ArrayList()
            QueueAdapter.mStatusSelectorStringList.addAll(selectors)
        }
    }

    //    Init UI Properties
    private fun initUIProperties() {
        // Unknown account types give a pair of nulls, and then no filter radio buttons are created
        // at all.
        val filterViewsCountAndLabels = getFilterViewsCountAndLabels(mSessionState.mAccountType)
        val viewCounts = filterViewsCountAndLabels.first
        val labelList = filterViewsCountAndLabels.second
        if (viewCounts != null && labelList != null) {
            val rgQueueFilter = requireView().findViewById<RadioGroup>(R.id.rgQueueFilter)
            initFilterViewsRadioButtons(rgQueueFilter, viewCounts, labelList)
        }
        generateSelector(mSessionState.mAccountType)
        // Attaches the fragment-wide layout manager so the scroll listener measures the same list
        // it is paging.
        requireView().findViewById<RecyclerView>(R.id.rvQueue).apply {
            layoutManager = this@FragmentQueueManager.layoutManager
            adapter = mQueueAdapter
        }

    }

    private fun loadData() {
        // Paging trigger: loads the next page when the user scrolls down past the last item.
        requireView().findViewById<RecyclerView>(R.id.rvQueue).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                requireView().findViewById<RecyclerView>(R.id.rvQueue).apply {
                    // The recycled view pool is emptied on every scroll event, before the end
                    // check.
                    this.recycledViewPool.clear()

                    // Only downward scrolls count, so scrolling up or a dy of 0 from layout passes
                    // never loads.
                    if (dy > 0) {
                        // Example: 8 visible children with the first visible at position 42 and 50
                        // items gives 8 + 42 = 50 >= 50, so a load starts; with the first visible
                        // at 41 nothing happens.
                        val visibleItemCount = this@FragmentQueueManager.layoutManager.childCount
                        val totalItemCount = this@FragmentQueueManager.layoutManager.itemCount
                        val pastVisibleItems = this@FragmentQueueManager.layoutManager.findFirstVisibleItemPosition()

                        // Reached the end of the list: load the next page
                        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                            requireView().swipeRefreshLayout.isRefreshing = false
                            // Requests with reload false and the current intStatus; the isLoader
                            // guard inside loadingMain ignores repeated end events while a page is
                            // in flight.
                            loadingMain(intStatus, false)
                        }
                    }
                }
            }
        })
    }

    // Search and refresh request for the current intStatus; its success handling matches
    // loadingMain, but it does not set isLoader and its failure path leaves isLoader alone.
    private fun connectApiGetQueueList(searchText: String, reload: Boolean) {
        mQueueRepository.connectApiGetQueueList(intStatus, searchText, reload, object : CallbackQueue<GetQueueList> {
            override fun onSuccess(it: GetQueueList) {
                requireView().swipeRefreshLayout.isRefreshing = false
                when (it.return_code) {
                    "0000" -> {
                        // The total is taken only when GlobalVar.count_page is 1; both branches
                        // end with sizeTotal equal to total_queue, e.g. 0 or 37, and report it to
                        // the activity if it implements QueueCountUpdateCallbacks.
                        if (GlobalVar.count_page == 1) {
                            if (it.total_queue == 0) {
                                sizeTotal = 0
                                (activity as? QueueCountUpdateCallbacks)?.onQueueCountUpdate(
                                    sizeTotal
                                )
                            } else {
                                sizeTotal = it.total_queue
                                (activity as? QueueCountUpdateCallbacks)?.onQueueCountUpdate(
                                    sizeTotal
                                )
                            }
                        }
                        isLoader = false
                    }
                    "9001" -> {
                        // Code 9001 shows the activity's logout dialog; any code other than 0000,
                        // 9001 and 9999 goes to dialogOther.
                        mActivityMain.dialogInvalidTokenLogout()
                        isLoader = false
                    }
                    "9999" -> {
                        // return_message is force-unwrapped, so a null message with this code
                        // throws NullPointerException inside the callback.
                        mActivityMain.dialogInternalError(it.return_message!!)
                        isLoader = false
                    }
                    else -> {
                        mActivityMain.dialogOther(it.return_message!!)
                        isLoader = false
                    }
                }
            }

            // The error string "timeout" opens the non-cancelable timeout dialog whose button
            // reloads; any other string opens the plain connection dialog.
            override fun onThrowable(it: String) {
                requireView().swipeRefreshLayout.isRefreshing = false
                if (it == "timeout") {
                    dialogTimeOut()
                } else {
                    dialogNotConnecting()
                    Timber.d("dialogNotConnecting1 : " + it)
                }
            }
        })

    }

    // Adds viewCounts radio buttons to the group, reading labels by index, so labelList must hold
    // at least viewCounts entries; getFilterLabelsInfo takes both from the same list.
    private fun initFilterViewsRadioButtons(
        rgQueueFilter: RadioGroup, viewCounts: Int, labelList: List<String>
    ) {
        Timber.d("RADIO_CHECK : initFilterViewsRadioButtons")
//        Custom margin depends on amount of filter elements
        val marginEnd: Int = when (viewCounts) {
            // Three or four buttons get a dimension resource as end margin; any other count gets
            // 0.
            3 -> resources.getDimensionPixelSize(
                R.dimen.queue_filter_margin_3_elements
            )
            4 -> resources.getDimensionPixelSize(
                R.dimen.queue_filter_margin_4_elements
            )
            else -> 0
        }
        // Returns before adding anything when the fragment has no context.
        val ctx = context ?: return
        val typeface = ResourcesCompat.getFont(ctx, R.font.rsu_regular)
        // Loop runs 1..viewCounts, so label index i - 1 covers 0 to viewCounts - 1.
        for (i in 1..viewCounts) {
            // No id is set here; RadioGroup gives the child a generated id when it is added, which
            // is why rb.id is read only after addView.
            val rb = RadioButton(context)
            val filterLabel = labelList[i - 1]
            rb.text = filterLabel
            rb.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ctx.resources.getDimension(R.dimen.queue_filter_radio_button_text_size)
            )
            rb.typeface = typeface
            rb.layoutParams = RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMarginEnd(marginEnd)
            }
            rgQueueFilter.addView(rb)

//            Check default check state on radio button
            val currentFilterStatus = mQueueManagerViewModel.getMQueueFilteredStatus()
                .blockingFirst()
            // The filter status stream is read with blockingFirst on the main thread, so it must
            // already hold a value; the label must match exactly to pre-check the button.
            if (filterLabel == currentFilterStatus) {
                Timber.d("found default filter label:$filterLabel")
                // Checking here, before initUIListeners subscribes, makes this the value
                // RxRadioGroup emits first on subscription.
                rb.isChecked = true
            }

            // Stores the id given during addView; a cleared group reports -1, which is absent and
            // maps to null.
            mMapFilteredViewIdAndItsLabel[rb.id] = filterLabel
        }

    }

    // The four account type strings are passed through unchanged; any other value, including null,
    // gets no filter labels.
    private fun getFilterViewsCountAndLabels(accountType: String?)
            : Pair<Int?, List<String>?> {
        Timber.d("RADIO_CHECK : getFilterViewsCountAndLabels")
        return when (accountType) {
            "MEDICINE_COUNTER" ->
                getFilterLabelsInfo("MEDICINE_COUNTER")
            "PAYMENT_STATION" ->
                getFilterLabelsInfo("PAYMENT_STATION")
            "MEDICINE_PROVIDING" ->
                getFilterLabelsInfo("MEDICINE_PROVIDING")
            "MEDICINE_STATION" ->
                getFilterLabelsInfo("MEDICINE_STATION")
            else -> Pair(null, null)
        }
    }

    // Only logs the returned data; no result is acted on.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("CHECK_RESULT : data : " + data)

    }

    // The count is the size of the same list, so both are null together when the type has no
    // entry.
    private fun getFilterLabelsInfo(accountType: String): Pair<Int?, List<String>?> {
        Timber.d("RADIO_CHECK : getFilterLabelsInfo")
        val viewCounts = Constants.ACCOUNT_TYPE_TO_FILTER_LIST[accountType]?.size
        val labelList = Constants.ACCOUNT_TYPE_TO_FILTER_LIST[accountType]
        return Pair(viewCounts, labelList)
    }

    //    Queue Number Search
    private fun searchQueueNumberText() {
        // Every text change re-registers the editor action listener. The search itself, with the
        // spinner on, only runs on the IME done action.
        requireView().edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                Timber.d("setChangeInputHNCode :afterTextChanged")
                inputQueueNumberText()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                Timber.d("setChangeInputHNCode : beforeTextChanged")
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.d("setChangeInputHNCode : onTextChanged")


            }
        })
    }

    // On IME done, shows the spinner and searches with the field's text, returning false so the
    // default done handling still runs; any other action returns true and is consumed.
    private fun inputQueueNumberText() {
        requireView().edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //input value
                    val value = requireView().edtSearch.text.toString()
                    requireView().swipeRefreshLayout.isRefreshing = true
                    connectApiGetQueueList(value, true)
                    return false
                }
                return true
            }
        })

    }


    // Subscriptions here go into mCompositeDisposable and are cleared in onDestroyView.
    private fun initUIListeners() {
        Timber.d("RADIO_CHECK : initUIListeners")

//        Queue Number Search
        val queueSearchDisposable =
            RxTextView.textChanges(requireView().edtSearch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // textChanges emits the current text on subscription, so the query stream
                    // starts with the field's contents before any typing.
                    Timber.d("queue search query: $it")
                    mQueueManagerViewModel.getMQueueSearchQuery().onNext("$it")
                }, {
                    Timber.e("error on searching queue:${it.message}")
                })
        mCompositeDisposable += queueSearchDisposable

//        Queue Status Filter
        val queueFilterDisposable = RxRadioGroup
            .checkedChanges(requireView().rgQueueFilter)
            .map {
                // Turns the checked id into its label through the id map; unmapped ids give null.
                mMapFilteredViewIdAndItsLabel[it]
            }
            .subscribe({
                Timber.d("filtered label: $it")
                // A null label is not pushed to the view model, yet the spinner, the repository
                // reset and the reload below still run.
                if (it != null) {
                    mQueueManagerViewModel.getMQueueFilteredStatus().onNext(it)
                }
                requireView().swipeRefreshLayout.isRefreshing = true
                // Repository list data is cleared before reloading so results of the previous
                // filter are not kept; loadingMain sends whatever intStatus the combine function
                // last wrote.
                mQueueRepository.clearDataGetQueueList()

                loadingMain(intStatus, true)
            }, {
                Timber.e("error on check on radio filtered:${it.message}")
            })
        mCompositeDisposable += queueFilterDisposable

    }


    // Joins the view model's original list, search query and filter label; any emission from one
    // of them reruns the filter and replaces the adapter contents.
    private fun initValueObservers() {
        Timber.d("RADIO_CHECK : initValueObservers")
        // Status
        val status_0: String = "รอส่งต่อ"
        val status_132: String = "ส่งไปจัดยา"
        // status_prepare_
        val status_prepare_0: String = "รอจัดยา"
        val status_prepare_130: String = "ส่งไปการเงิน"
        val status_prepare_131: String = "ส่งไปจ่ายยา"
        // status_give_
        val status_give_0: String = "รอรับยา"
        val status_give_1: String = "เรียกคิว - รอรับยา"
        val status_give_106: String = "รับยาแล้ว"
        // status_finance_
        val status_finance_0: String = "รอชำระเงิน"
        val status_finance_1: String = "เรียกคิว - รอชำระเงิน"
        val status_finance_108: String = "ชำระเงินแล้ว"

//      Fetch three data Observables and combine them into one queue list data
        val changesDisposable =
            Observable.combineLatest(
                mQueueManagerViewModel.getMOriginalQueueList(),
                mQueueManagerViewModel.getMQueueSearchQuery(),
                mQueueManagerViewModel.getMQueueFilteredStatus(),
                Function3<List<QueueList>, String, String, List<QueueList>> { queue, query, filtered ->
                    Timber.d("changes: queue: ${queue.size} query: $query filtered: $filtered")
                    (activity as? QueueCountUpdateCallbacks)?.onQueueCountUpdate(
                        sizeTotal
                    )
                    // The first matching label wins. Besides filtering, each branch writes
                    // intStatus as a side effect, and every emission also reports sizeTotal to the
                    // activity. Branches with two statuses send 0 to the server but keep both
                    // locally: the wait-forward label gives intStatus 0 and keeps items with
                    // status 0 or 133.
                    when {
                        // The all label sets intStatus to 9999 and passes the list through
                        // unfiltered.
                        filtered.contentEquals("ทั้งหมด") -> {
                            intStatus = 9999
                            queue ////ALL
                        }
                        filtered.contentEquals(status_prepare_0) -> {
                            intStatus = 0
                            queue.filter {
                                it.status == 0
                            } ////WAIT PREPARE
                        }
                        filtered.contentEquals(status_prepare_130) -> {
                            intStatus = 130
                            queue.filter {
                                it.status == 130
                            }////SENT FINANCE
                        }
                        filtered.contentEquals(status_prepare_131) -> {
                            intStatus = 131
                            queue.filter {
                                it.status == 131
                            }////SENT GIVE
                        }
                        filtered.contentEquals(status_finance_0) or filtered.contentEquals(
                            status_finance_1
                        ) -> {
                            intStatus = 0
                            queue.filter {
                                it.status == 0 || it.status == 1
                            }////WAIT FINANCE OR CALL QUEUE
                        }
                        filtered.contentEquals(status_finance_108) -> {
                            intStatus = 108
                            queue.filter {
                                it.status == 108
                            }////COMPLETE FINANCE
                        }
                        filtered.contentEquals(status_0) -> {
                            intStatus = 0
                            queue.filter {
                                it.status == 0 || it.status == 133
                            }////WAIT FORWARD
                        }
                        filtered.contentEquals(status_132) -> {
                            intStatus = 132
                            queue.filter {
                                it.status == 132
                            }////SENT PREPARE
                        }
                        filtered.contentEquals(status_give_0) or filtered.contentEquals(
                            status_give_1
                        ) -> {
                            intStatus = 0
                            queue.filter {
                                it.status == 0 || it.status == 1
                            }////WAIT RECEIVE OR CALL QUEUE
                        }
                        filtered.contentEquals(status_give_106) -> {
                            intStatus = 106
                            queue.filter {
                                it.status == 106
                            }////COMPLETE GIVE
                        }
                        else ->
                            queue.filter {
                                // Labels matching no branch keep items whose queue_number_text
                                // contains both the search query and the label; the search query
                                // takes part only in this branch.
                                it.queue_number_text.contains(query) and it.queue_number_text.contains(
                                    filtered
                                )
                            }
                    }
                }
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Each result replaces the adapter's whole list and triggers a full redraw.
                    mQueueAdapter.mQueueList = it
                    mQueueAdapter.notifyDataSetChanged()
                }, {
                    Timber.e("error on getting queue list:${it.message}")
                })
        mCompositeDisposable += changesDisposable
    }

    fun loadingMain(status: Int, reload: Boolean) {
        // Returns at once while a previous loadingMain request is in flight, so callers do not get
        // a second request.
        if (isLoader) return
        isLoader = true
        mQueueRepository.connectApiGetQueueList(
            status,
            "",
            reload,
            object : CallbackQueue<GetQueueList> {
                override fun onSuccess(it: GetQueueList) {
                    requireView().swipeRefreshLayout?.isRefreshing = false
                    when (it.return_code) {
                        "0000" -> {
                            // Same first-page total update as connectApiGetQueueList, followed by
                            // clearing isLoader.
                            if (GlobalVar.count_page == 1) {
                                if (it.total_queue == 0) {
                                    sizeTotal = 0
                                    (activity as? QueueCountUpdateCallbacks)?.onQueueCountUpdate(
                                        sizeTotal
                                    )
                                } else {
                                    sizeTotal = it.total_queue
                                    (activity as? QueueCountUpdateCallbacks)?.onQueueCountUpdate(
                                        sizeTotal
                                    )
                                }

                            }
                            isLoader = false
                        }
                        "9001" -> {
                            mActivityMain.dialogInvalidTokenLogout()
                            isLoader = false
                        }
                        "9999" -> {
                            mActivityMain.dialogInternalError(it.return_message!!)
                            isLoader = false
                        }
                        else -> {
                            mActivityMain.dialogOther(it.return_message!!)
                            isLoader = false
                        }
                    }
                }

                override fun onThrowable(it: String) {
                    requireView().swipeRefreshLayout?.isRefreshing = false
                    // Every failure branch clears isLoader; the empty-index message only clears
                    // it, with no dialog.
                    when (it) {
                        "timeout" -> {
                            dialogTimeOut()
                            isLoader = false
                        }
                        "Invalid index 0, size is 0" -> isLoader = false
                        else -> {
                            dialogNotConnecting()
                            Timber.d("dialogNotConnecting1 : " + it)
                            isLoader = false
                        }
                    }
                }
            })
    }

    // Non-cancelable, so the user must press the button, which dismisses it and reloads through
    // swipeRefreshLayoutInternetSlow.
    private fun dialogTimeOut() {
        val builder = AlertDialog.Builder(context)
            .setCancelable(false)
            .setTitle("Internet is too slow,Please try again!")
            .setPositiveButton("ตกลง", DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
                swipeRefreshLayoutInternetSlow()
            })

        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    // Cancelable and only dismisses itself; no reload follows.
    fun dialogNotConnecting() {
        val builder = AlertDialog.Builder(context)
            .setTitle("Cannot Connect the Internet!")
            .setPositiveButton("ตกลง", DialogInterface.OnClickListener { dialogInterface, i ->
                dialogInterface.dismiss()
            })
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    override fun onDestroyView() {
        // The subscriptions on this view's widgets end with it; onViewCreated makes new ones.
        mCompositeDisposable.clear()
        super.onDestroyView()
    }

    // Clears the composite again and disposes the repository's own disposable so an outstanding
    // request ends with the fragment.
    override fun onDestroy() {
        mCompositeDisposable.clear()
        mQueueRepository.disposable?.dispose()
        super.onDestroy()
    }

    // Copies the dialog flag into the static QueueAdapter field.
    override fun onQueueSelectFragmentClose(isOpenDialog: Boolean) {
        QueueAdapter.isOpenDialog = isOpenDialog
    }

    override fun onConfirmReceiveMedicine(isOpenDialog: Boolean) {

    }

    override fun onQueueConfirmFragmentClose(isOpenDialog: Boolean) {
        QueueAdapter.isOpenDialog = isOpenDialog
    }

    override fun onHistoryQueueFragment(isOpenDialog: Boolean) {
    }

    // Pull-to-refresh searches with empty text, not the field's current text, with reload true.
    private fun swipeRefreshLayout() {
        requireView().swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requireView().swipeRefreshLayout.isRefreshing = true
                val searchGet = ""
                connectApiGetQueueList(searchGet, true)
            }
        })
    }

    // Called from the timeout dialog: shows the spinner and reloads through loadingMain with the
    // current intStatus.
    fun swipeRefreshLayoutInternetSlow() {
        requireView().swipeRefreshLayout.isRefreshing = true
        loadingMain(intStatus, true)
    }

    // Public entry with the same behaviour as the pull-to-refresh listener.
    fun swipeRefresh() {
        requireView().swipeRefreshLayout.isRefreshing = true
        val searchGet = ""
        connectApiGetQueueList(searchGet, true)
    }

    fun handlerCallApi() {
        // Captured and changed by the timer lambda; starting at -1 lets the first tick, value 0,
        // pass the check.
        var countTimer: Long = -1

        //connect api getQueue every 1 min
        disposable = Flowable.interval(1, TimeUnit.MINUTES)


            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The spinner turns on at every tick even when loadingMain returns early because
                // of isLoader; the in-flight request's callback turns it off. Ticks are 0, 1, 2
                // and so on, one minute apart, each above the stored count, so every tick calls
                // loadingMain with reload true.
                requireView().swipeRefreshLayout.isRefreshing = true
                if (it > countTimer) {
                    loadingMain(intStatus, true)
                    countTimer = it
                }
            }, { throwable ->
                Timber.e("TimeUnit throw : " + throwable.message)
            })

    }
}
