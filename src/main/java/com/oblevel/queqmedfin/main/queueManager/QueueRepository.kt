/*
 * Holds the queue screen's list state and loads it page by page from the data source, publishing
 * results through BehaviorSubjects so late subscribers still get the latest value.
 * connectApiGetQueueList asks for ten queues per page for the current station, merges them into or
 * replaces queue_list, moves countPage on, then passes the raw response to the caller's callback.
 * addQueue and removeQueue edit the list last emitted and emit it again; after a page has loaded,
 * that is the same instance as queue_list, so their edits carry into the next merge. Requests run
 * on a new thread and their results are handled on the Android main thread.
 */
package com.oblevel.queqmedfin.main.queueManager

import android.content.Context

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.api.DataSourceImpl
import com.oblevel.queqmedfin.app.Sit
import com.oblevel.queqmedfin.main.MainViewModel
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfo
import com.oblevel.queqmedfin.main.getQueueTransInfo.GetQueueTransInfoRequest
import com.oblevel.queqmedfin.main.getStatusQueueList.StatusList
import com.oblevel.queqmedfin.model.GetQueueListRequest
import com.oblevel.queqmedfin.network.QueueService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

@Singleton
class QueueRepository @Inject constructor(

    mCompositeDisposable: CompositeDisposable,
    @Sit val mDemoQueueService: QueueService,
    private val mDataSourceImpl: DataSourceImpl,
    val context: Context
) {

    val mQueueSelectStatusPublisher: BehaviorSubject<List<StatusList>> = BehaviorSubject.create()
    val mQueueListPublisher: BehaviorSubject<List<QueueList>> = BehaviorSubject.create()
    val mQueueListPublisherGetQueueList: BehaviorSubject<List<GetQueueList>> = BehaviorSubject.create()
    /**
     * Receives the error message, or an empty string, when a queue-list request fails.
     */
    val mQueueListPublisherReturnCode: BehaviorSubject<String> = BehaviorSubject.create()
    var disposable: Disposable? = null
    var queue_list: ArrayList<QueueList> = ArrayList()
    var getQueueList: ArrayList<GetQueueList> = ArrayList()
    /**
     * Next page number to request, starting at 1; it rises by one after each successful non-empty
     * page.
     */
    var countPage = 1



    @Inject
    lateinit var mQueueSelectStatusViewModel: QueueSelectStatusViewModel
    private lateinit var mMainViewModel: MainViewModel


    /**
     * Seeding both list subjects with empty mutable lists gives subscribers a first value and lets
     * addQueue and removeQueue cast the current value to MutableList.
     */
    init {
        mQueueListPublisher.onNext(mutableListOf())
        mQueueListPublisherGetQueueList.onNext(mutableListOf())
        Timber.d("mQueueRepository01 : ${context.hashCode()}")

    }

    /**
     * Only the cache and page counter reset and nothing is emitted, but the clear happens in
     * place, so it also empties the last emitted list when that is the same instance.
     */
    fun clearDataGetQueueList() {
        queue_list.clear()
        countPage = 1
    }

    fun connectApiGetQueueList(intStatus: Int, searchText: String, reload: Boolean,callback: CallbackQueue<GetQueueList>) {
        val stationList : ArrayList<com.oblevel.queqmedfin.model.StationList> =
            arrayListOf(com.oblevel.queqmedfin.model.StationList(GlobalVar.station_id))
        // A reload starts paging again at page 1 and copies that into GlobalVar.count_page.
        if (reload) {
            countPage = 1
            GlobalVar.count_page = countPage
        }
        disposable =
            mDataSourceImpl.getQueueList(
                GlobalVar.board_token,
                GetQueueListRequest(intStatus,searchText,countPage,10,stationList)
            ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    GlobalVar.return_code = it.return_code!!
                    GlobalVar.return_message = it.return_message!!
                    // Lists change only for return code "0000"; any other code still reaches
                    // callback.onSuccess below.
                    if (it.return_code == "0000") {
                        GlobalVar.total_queue = it.total_queue
                        if (it.queue_list.isNotEmpty()) {
                            if (queue_list.isNotEmpty()) {
                                if (!reload) {
                                    // Replace entries with the same queue_id, append new ones
                                    for (newQueue in it.queue_list) {
                                        val index =
                                            queue_list.indexOfFirst { it.queue_id == newQueue.queue_id }
                                        if (index == -1) {
                                            queue_list.add(newQueue)
                                        } else {
                                            queue_list[index] = newQueue
                                        }
                                    }
                                    mQueueListPublisher.onNext(queue_list)
                                } else {
                                    // On reload the fetched page replaces the cache; countPage set
                                    // to 1 here becomes 2 after the increment below.
                                    queue_list = it.queue_list
                                    mQueueListPublisher.onNext(queue_list)
                                    countPage = 1
                                }
                            } else {
                                queue_list = it.queue_list
                                mQueueListPublisher.onNext(it.queue_list)
                            }
                            // For example, a first page loaded with countPage 1 makes the next
                            // non-reload call request page 2.
                            countPage += 1
                        } else {
                            // An empty first page publishes the empty list so the display clears,
                            // and empties the cached list, so later pages don't bring back queues
                            // that are gone. An empty later page keeps the list already shown.
                            if (countPage == 1) {
                                queue_list = it.queue_list
                                mQueueListPublisher.onNext(it.queue_list)
                            }

                        }
                    }
                    callback.onSuccess(it)
                }, {
                    // A failure leaves the cached list and page counter as they were.
                    this.mQueueListPublisherReturnCode.onNext(it.message ?: "")
                    callback.onThrowable(it.message ?: "")
                })
    }


    fun connectApiGetQueueTransInfo(ref_queue_id: Int,callback: CallbackQueue<GetQueueTransInfo>) {
        disposable =
            mDataSourceImpl.getQueueTransInfo(
                GlobalVar.board_token,
                GetQueueTransInfoRequest(ref_queue_id)
            ).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The response is only passed on; apart from the return code and message,
                    // nothing is cached.
                    callback.onSuccess(it)
                    GlobalVar.return_code = it.return_code!!
                    GlobalVar.return_message = it.return_message!!
                }, {
                    callback.onThrowable(it.message ?: "")
                })
    }

    private fun connectSocket() {
    }


    fun addQueue(queueList: QueueList) {
        // The current list is changed in place and the same instance is emitted again. Duplicates
        // are detected by queue_id.
        val q = mQueueListPublisher.value as MutableList<QueueList>?
        if (q != null) {
            if (q.none { it.queue_id == queueList.queue_id }) {
                q.add(queueList)
            }
            mQueueListPublisher.onNext(q)
        } else {
            mQueueListPublisher.onNext(mutableListOf(queueList))
        }
    }


    fun sendPingMessage(mMessage: String) {
        Timber.d("send ping message: $mMessage")
        mDemoQueueService.sentPingMessage(mMessage)
    }

    fun removeQueue(queueList: QueueList) {
        // Depends on the current value being a mutable list, which the init seed and every
        // emission in this class supply.
        val q = mQueueListPublisher.value as MutableList<QueueList>

        // Every entry with a matching queue_id is removed; an unknown id leaves the list as it is,
        // yet it is still emitted again.
        q.removeAll { it.queue_id == queueList.queue_id }
        mQueueListPublisher.onNext(q)
    }

}
