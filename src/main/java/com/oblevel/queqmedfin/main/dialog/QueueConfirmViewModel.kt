/*
 * View model for the confirmation dialog. It exposes the status-list subject owned by the injected
 * QueueSelectStatusViewModel and clears its own subscriptions when cleared.
 */
package com.oblevel.queqmedfin.main.dialog

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.oblevel.queqmedfin.main.getStatusQueueList.StatusList
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

class QueueConfirmViewModel @Inject constructor(val mQueueSelectStatusViewModel: QueueSelectStatusViewModel) : ViewModel() {

    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * This is the same subject instance. Once connectApiGetStatusQueueList has completed it, later
     * subscribers receive only completion and not the list.
     */
    val mOriginalQueueList: BehaviorSubject<List<StatusList>> = mQueueSelectStatusViewModel.mQueueSelectStatusPublisher

    val dummy: MutableLiveData<String> = MutableLiveData<String>()

    override fun onCleared() {
        Timber.d("dispose all login components stream!")
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.clear()
        }
        super.onCleared()
    }
}
