/*
 * Collects the reactive streams a queue-manager screen observes. Queue lists, scan results, status
 * lists and their return codes are the injected repositories' and the status view model's own
 * subjects, so emissions there reach subscribers here. The search-query and status-filter subjects
 * are created locally. Construction blocks until the account state arrives, then seeds the status
 * filter from the account type. Getters return the subjects themselves, so callers can both
 * subscribe and push values.
 */
package com.oblevel.queqmedfin.main.queueManager

import androidx.lifecycle.ViewModel

import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.getQueueList.GetQueueList
import com.oblevel.queqmedfin.main.getStatusQueueList.StatusList
import com.oblevel.queqmedfin.main.queue_manager.QueueInfo
import com.oblevel.queqmedfin.main.scanQR.ScanQRRepository

import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class QueueManagerViewModel @Inject constructor(
    mAccountManager: AccountManager,
    mQueueSelectStatusViewModel: QueueSelectStatusViewModel,
    mScanQRRepository: ScanQRRepository,
    mQueueRepository: QueueRepository
): ViewModel() {


    private var mAccountManager = mAccountManager

    /**
     * Holds a reference to the repository's subject rather than a copy, so new queue lists pushed
     * by the repository reach this field's subscribers.
     */
    private val mOriginalQueueList: BehaviorSubject<List<QueueList>> = mQueueRepository.mQueueListPublisher
    private val mOriginalGetQueueList: BehaviorSubject<List<GetQueueList>> = mQueueRepository.mQueueListPublisherGetQueueList

    private val mOriginalScanQR: BehaviorSubject<QueueInfo> = mScanQRRepository.mScanQRPublisher


    private val mOriginalScanQRReturnCode: BehaviorSubject<String> = mScanQRRepository.mScanQRPublisherReturnCode
    private val mOriginalQueueListReturnCode: BehaviorSubject<String> = mQueueRepository.mQueueListPublisherReturnCode
    private val mOriginalUpdateStatusQueueReturnCode: BehaviorSubject<String> = mQueueSelectStatusViewModel.mUpdateStatusQueuePublisherReturnCode

    private val mOriginalQueueStatusList: BehaviorSubject<List<StatusList>> = mQueueSelectStatusViewModel.mQueueSelectStatusPublisher
    /**
     * Starts with no value, so subscribers receive nothing until onNext is called on it through
     * its getter.
     */
    private val mQueueSearchQuery: BehaviorSubject<String> =BehaviorSubject.create()
    private val mQueueFilteredStatus: BehaviorSubject<String> =BehaviorSubject.create()



    init {

        // blockingFirst holds the constructing thread until the account state publisher emits. An
        // error, or completion with no value, is thrown out of the constructor.
        val sessionState = mAccountManager.mCurrentStatePublisher.
        subscribeOn(Schedulers.io()).
        blockingFirst()

        // Preselect the status filter that matches the account's station type
        var defaultFilterValue: String? = null
        // Four account types map to fixed status labels. Any other type leaves the filter subject
        // empty.
        when (sessionState.mAccountType) {
            "MEDICINE_PROVIDING" -> {
                defaultFilterValue = "รอจัดยา"
            }
            "MEDICINE_COUNTER" -> {
                defaultFilterValue = "รอส่งต่อ"
            }
            "PAYMENT_STATION" -> {
                defaultFilterValue = "รอชำระเงิน"
            }
            "MEDICINE_STATION" -> {
                defaultFilterValue = "รอรับยา"
            }
            else -> {
            }
        }

        // Pushed only when a label was chosen. Since this is a BehaviorSubject, a view that
        // subscribes later still receives the default.
        defaultFilterValue?.let { mQueueFilteredStatus.onNext(it) }

    }



    fun getMAccountManager(): AccountManager {
        return mAccountManager
    }

    /**
     * Replaces only the field; the filter default was derived in init from the first manager and
     * is not recomputed.
     */
    fun setMAccountManager(mAccountManager: AccountManager) {
        this.mAccountManager = mAccountManager
    }

    fun getMOriginalQueueList(): BehaviorSubject<List<QueueList>> {
        return mOriginalQueueList
    }

    fun getMOriginalGetQueueList(): BehaviorSubject<List<GetQueueList>> {
        return mOriginalGetQueueList
    }

    fun getMOriginalScanQR(): BehaviorSubject<QueueInfo> {
        return mOriginalScanQR
    }

    fun getMOriginalScanQRReturnCode(): BehaviorSubject<String> {
        return mOriginalScanQRReturnCode
    }

    fun getMOriginalQueueListReturnCode(): BehaviorSubject<String> {
        return mOriginalQueueListReturnCode
    }

    fun getMOriginalUpdateStatusQueueReturnCode(): BehaviorSubject<String> {
        return mOriginalUpdateStatusQueueReturnCode
    }

    fun getMOriginalQueueStatusList(): BehaviorSubject<List<StatusList>> {
        return mOriginalQueueStatusList
    }

    fun getMQueueSearchQuery(): BehaviorSubject<String> {
        return mQueueSearchQuery
    }

    fun getMQueueFilteredStatus(): BehaviorSubject<String> {
        return mQueueFilteredStatus
    }


}
