/*
 * Keeps queue state in memory and fetches it from the backend through DataSourceImpl. It publishes
 * the results on BehaviorSubjects that start out holding empty lists. connectApiGetQueueList pages
 * through the queue list ten items at a time and merges each page into queue_list by queue_id;
 * clearDataGetQueueList resets that paging for a new search. Both API calls subscribe on a new
 * thread and deliver on the Android main thread, copy the return code and message into GlobalVar,
 * and report through a CallbackQueue. addQueue and removeQueue edit the currently published list
 * in place and re-emit it.
 */
package com.oblevel.queqmedfin.main

import android.content.Context

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.api.DataSourceImpl
import com.oblevel.queqmedfin.app.Demo
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfo
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfoRequest
import com.oblevel.queqmedfin.main.getStatusQueueList.StatusList
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.queueManager.QueueList
import com.oblevel.queqmedfin.model.GetQueueListRequest
import com.oblevel.queqmedfin.model.StationList
import com.oblevel.queqmedfin.network.QueueService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class QueueRepository @Inject constructor(
    mCompositeDisposable: CompositeDisposable,
    @Demo val mDemoQueueService: QueueService,
    private val mDataSourceImpl: DataSourceImpl, val context: Context
) {
    val mQueueSelectStatusPublisher = BehaviorSubject.create<List<StatusList>>()
    /**
     * After a successful fetch this subject's value is the same list object as queue_list, so
     * addQueue and removeQueue then mutate queue_list as well.
     */
    val mQueueListPublisher = BehaviorSubject.create<MutableList<QueueList>>()
    val mQueueListPublisherGetQueueList = BehaviorSubject.create<List<GetQueueList>>()
    /**
     * Carries the error message of a failed list request, or an empty string when the throwable
     * has no message.
     */
    val mQueueListPublisherReturnCode = BehaviorSubject.create<String>()

    private lateinit var mMainViewModel: MainViewModel
    private var disposable: Disposable? = null

    @Inject
    lateinit var mQueueSelectStatusViewModel: QueueSelectStatusViewModel

    var queue_list: ArrayList<QueueList> = arrayListOf()
    var getQueueList: ArrayList<GetQueueList> = arrayListOf()

    init {
        // Seeding both list subjects means getValue() returns a list rather than null until
        // something else is emitted.
        mQueueListPublisher.onNext(emptyList<QueueList>().toMutableList())
        mQueueListPublisherGetQueueList.onNext(emptyList<GetQueueList>().toMutableList())
        Timber.d("mQueueRepository01 : ${context.hashCode()}" )
    }

    /**
     * One-based page number sent with each list request; it only advances after a page that
     * returned items.
     */
    var countPage:Int= 1
    fun clearDataGetQueueList(){
        queue_list.clear()
        countPage = 1
    }

    fun connectApiGetQueueList(
        intStatus: Int, searchText: String,
        callback: CallbackQueue<GetQueueList>
    ) {

        // The request is filtered to the single station held in GlobalVar.station_id.
        val station_id: ArrayList<StationList> = arrayListOf(
            StationList(
                station_id = GlobalVar.station_id
            )
        )
        GlobalVar.count_page = countPage

        // Each call replaces the stored disposable, so only the latest request's subscription is
        // kept in this field.
        disposable = mDataSourceImpl.getQueueList(
            token = GlobalVar.board_token,
            getQueueListRequest = GetQueueListRequest(
                statusForListFilter = intStatus,
                search = searchText,
                countPage = countPage,
                limitList = 10,
                station_list = station_id
            )

        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { it ->

                    Timber.d("return message : ${it.return_message}")
                    GlobalVar.return_code = it.return_code!!
                    GlobalVar.return_message = it.return_message!!
                    Timber.d("SIZE_QUEUELIST : ${it.queue_list.size}")
                    // Only return code "0000" updates the list and total; any other code is logged
                    // and still passed to the callback.
                    when (it.return_code) {
                        "0000" -> {
                            GlobalVar.total_queue = it.total_queue
                            if (it.queue_list.isNotEmpty()) {
                                if (queue_list.isNotEmpty()) {
                                 // Merge the new page: replace items with the same queue_id, append the rest
                                 it.queue_list.forEach{
                                     // Example: queue_list holds ids 1, 2, 3 and the page brings 3
                                     // and 4; id 3 is replaced at index 2 and id 4 is appended,
                                     // giving 1, 2, 3, 4.
                                     newItem ->
                                     val index = queue_list.indexOfFirst { it.queue_id == newItem.queue_id }

                                     if (index == -1) {
                                         queue_list.add(newItem)
                                     } else {
                                         queue_list[index] = newItem
                                     }
                                 }

                                    mQueueListPublisher.onNext(queue_list)
                                } else {
                                    // The first non-empty page is adopted as queue_list itself, so
                                    // later merges and the published value share this object.
                                    queue_list = it.queue_list
                                    mQueueListPublisher.onNext(it.queue_list)
                                }
                            // Because this sits inside the non-empty branch, an empty page leaves
                            // countPage unchanged and the same page is asked for again next time.
                            countPage+=1;

                            }
                        }
                        else -> {
                            Timber.d("return_message else: ${it.return_message}")
                        }
                    }
                    // The callback runs after the repository state and GlobalVar have been
                    // updated, whatever the return code.
                    callback.onSuccess(it)
                },
                {
                    Timber.d("88888 return message throw: ${it.message}")
                    val message = it.message ?: ""
                    mQueueListPublisherReturnCode.onNext(message)
                    callback.onThrowable(message)
                }
            )
    }

    fun connectApiGetQueueTransInfo(
        ref_queue_id: Int,
        callback: CallbackQueue<GetQueueTransInfo>
    ) {

        disposable =
            mDataSourceImpl.getQueueTransInfo(
                token = GlobalVar.board_token,
                getQueueTransInfoRequest = GetQueueTransInfoRequest(
                    ref_queue_id = ref_queue_id
                )
            )
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The callback runs before GlobalVar is updated, so code inside it still
                        // sees the previous return code and message.
                        callback.onSuccess(it)
                        GlobalVar.return_code = it.return_code!!
                        GlobalVar.return_message = it.return_message!!
                    },
                    { callback.onThrowable(it.message ?: "") }

                )

    }

    private fun connectSocket() {
    }

    /**
     * Entries with the same queue_id are not added twice. The seeded list is mutated and then
     * re-emitted.
     */
    fun addQueue(queueList: QueueList) {
        // If the subject holds no value yet, a new one-item list is published instead.
        val oldList: MutableList<QueueList>? = mQueueListPublisher.getValue()
        if (oldList != null) {
           oldList.apply {
               if(this.none { it.queue_id == queueList.queue_id })
                this.add(queueList)
           }

            mQueueListPublisher.onNext(oldList)
        } else {
            mQueueListPublisher.onNext(mutableListOf(queueList))
        }
    }

    fun sendPingMessage(mMessage: String) {
        Timber.d("send ping message: $mMessage")
        // Sends the message through the QueueService injected with the Demo qualifier.
        mDemoQueueService.sentPingMessage(mMessage)
    }
    fun removeQueue(queueList: QueueList) {
        val oldList = mQueueListPublisher.getValue()
        // Every entry with a matching queue_id is removed. The same list object is then re-emitted
        // so subscribers see the in-place change.
        oldList.removeAll { it.queue_id == queueList.queue_id }
        mQueueListPublisher.onNext(oldList)
    }

}
