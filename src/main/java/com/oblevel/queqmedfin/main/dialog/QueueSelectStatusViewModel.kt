/*
 * Calls the board's status-list, update-status and call-queue endpoints, each using
 * GlobalVar.board_token. Each method subscribes on a new thread and delivers on the main thread.
 * It passes the response, or the error message, to the caller's CallbackQueue and adds the
 * subscription to mCompositeDisposable, which onCleared clears. Successful updates and calls copy
 * the return code and message into GlobalVar. The status list is also cached in Hawk and pushed to
 * mQueueSelectStatusPublisher.
 */
package com.oblevel.queqmedfin.main.dialog

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.orhanobut.hawk.Hawk
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.api.DataSourceImpl
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.main.callQueue.CallQueue
import com.oblevel.queqmedfin.main.callQueue.CallQueueRequest
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueList
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueListRequest
import com.oblevel.queqmedfin.main.getStatusQueueList.StatusList
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.updateStatusQueue.DestinationID
import com.oblevel.queqmedfin.main.updateStatusQueue.UpdateStatusQueue
import com.oblevel.queqmedfin.main.updateStatusQueue.UpdateStatusQueueRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

class QueueSelectStatusViewModel @Inject constructor(
    val mAccountManager: AccountManager,
    private var context: Context,
    private val mDataSourceImpl: DataSourceImpl) : ViewModel() {

    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    val statusSelector = MutableLiveData<String>()

    val statusLiveData = MutableLiveData<List<StatusList>>()

    /**
     * Shared with QueueConfirmViewModel; it is completed right after the first list is pushed, so
     * a later fetch's onNext is ignored.
     */
    val mQueueSelectStatusPublisher = BehaviorSubject.create<List<StatusList>>()

    /**
     * Only error messages from connectApiUpdateStatusQueue are pushed here; successful updates
     * push nothing.
     */
    val mUpdateStatusQueuePublisherReturnCode = BehaviorSubject.create<String>()

    override fun onCleared() {
        Timber.d("dispose all login components stream!")
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.clear()
        }
        super.onCleared()
    }

    fun connectApiGetStatusQueueList(callback: CallbackQueue<GetStatusQueueList>) {
        val disposable = mDataSourceImpl.getStatusQueueList(GlobalVar.board_token, GetStatusQueueListRequest())
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // The whole response is cached under the key GetStatusQueueList before the
                    // callback runs.
                    Hawk.put("GetStatusQueueList", it)
                    callback.onSuccess(it)
                    mQueueSelectStatusPublisher.onNext(it.status_list)
                    mQueueSelectStatusPublisher.onComplete()
                },
                {
                    it.printStackTrace()
                    // A throwable without a message gives the callback an empty string.
                    callback.onThrowable(it.message ?: "")
                })
        mCompositeDisposable.add(disposable)
    }

    fun connectApiUpdateStatusQueue(
        queue_id: Int,
        status: Int,
        comments: String,
        destination_id: Int,
        callback: CallbackQueue<UpdateStatusQueue>
    ) {
        // The request carries a one-element destination list built from destination_id, so 7
        // becomes [DestinationID(7)].
        val destination_id_final = ArrayList<DestinationID>()

        val destinationIDRequest = DestinationID(destination_id)
        destination_id_final.add(destinationIDRequest)

        // Every update request is sent with is_come_back set to false.
        val is_come_back = false

        val updateStatusQueueDisposable = mDataSourceImpl.updateStatusQueue(
            GlobalVar.board_token,
            UpdateStatusQueueRequest(queue_id, status, comments, destination_id_final, is_come_back)
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.onSuccess(it)
                    // The callback runs before GlobalVar is updated, so a callback that reads
                    // GlobalVar sees the previous values; a null field is stored as an empty
                    // string.
                    GlobalVar.return_code = it.return_code ?: ""
                    GlobalVar.return_message = it.return_message ?: ""
                },
                {
                    callback.onThrowable(it.message ?: "")
                    mUpdateStatusQueuePublisherReturnCode.onNext(it.message ?: "")
                })
        mCompositeDisposable.add(updateStatusQueueDisposable)
    }

    fun connectApiCallQueue(queue_id: Int, callback: CallbackQueue<CallQueue>) {
        val callQueueDisposable = mDataSourceImpl.callQueue(
            GlobalVar.board_token,
            CallQueueRequest(queue_id)
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    callback.onSuccess(it)
                    // Unlike the update path, these fields are read with !!, so the response must
                    // contain both; the callback has already run by this point.
                    GlobalVar.return_code = it.return_code!!
                    GlobalVar.return_message = it.return_message!!
                },
                {
                    callback.onThrowable(it.message ?: "")
                })
        mCompositeDisposable.add(callQueueDisposable)
    }
}
