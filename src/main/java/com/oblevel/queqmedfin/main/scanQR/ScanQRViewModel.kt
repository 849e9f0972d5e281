/*
 * Supplies the scan-QR screen with a suggestion label chosen from the account type and passes
 * scanned results and sound cues through from ScanQRRepository. Scanned strings go in through
 * dispatchScannedResult and come back from observeScannedResult as arrays. onCleared clears the
 * repository's shared disposables.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.content.Context
import androidx.lifecycle.ViewModel
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.main.queueManager.QueueRepository
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject

class ScanQRViewModel @Inject constructor(
        val mScanQRRepository: ScanQRRepository,
        val mQueueRepository: QueueRepository,
        val mAccountManager: AccountManager,
        mContext: Context
) : ViewModel() {
    val mScanQRSuggestionLabel = BehaviorSubject.create<String>()

    init {
        // blockingFirst waits on the calling thread until the session publisher emits, so the
        // label is chosen before construction finishes.
        val sessionState = mAccountManager.mCurrentStatePublisher.subscribeOn(Schedulers.io()).blockingFirst()
        val suggestionLabel: String? = when(sessionState.mAccountType){
            "PAYMENT_STATION" -> mContext.getString(R.string.label_suggest_scan_qr_payment_station)
            "MEDICINE_STATION" -> mContext.getString(R.string.label_suggest_scan_qr_medicine_station)
            "MEDICINE_PROVIDING", "MEDICINE_COUNTER" -> mContext.getString(R.string.label_suggest_scan_qr_medicine_counter_and_providing)
            else -> null
        }

        // Account types with no matching case emit nothing, so subscribers to this BehaviorSubject
        // never receive a label.
        suggestionLabel?.let{mScanQRSuggestionLabel.onNext(it)}
    }

    fun observeScannedResult(): Observable<Array<String?>> {
        return mScanQRRepository.mDispatchScanQuery
    }

    fun observePerformingSound(): Observable<Boolean> {
        return mScanQRRepository.mPerformingSound
    }

    fun dispatchScannedResult(scannedResult: String?) {
        mScanQRRepository.dispatchScannedResult(scannedResult)
    }

    fun startThread() {
        startThread()
    }

    fun deleteScannedResult(index: Int) {
        mScanQRRepository.deleteScannedResult(index)
    }

    override fun onCleared() {
        mScanQRRepository.mCompositeDisposable.clear()
        super.onCleared()
    }

}
