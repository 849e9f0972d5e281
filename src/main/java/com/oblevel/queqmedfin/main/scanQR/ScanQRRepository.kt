/*
 * Keeps the current scan results and sends queue lookups. Scanned strings fill an array of slots
 * held in mDispatchScanQuery: one slot for most account types, two for "MEDICINE_STATION". Each
 * accepted scan re-emits the array and signals mPerformingSound. connectApiGetQueue sends the
 * board token and scan fields through DataSourceImpl on a new thread, hands the reply to the
 * caller's callback on the main thread, and lets only one request run at a time through isScaned.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.content.Context
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.api.DataSourceImpl
import com.oblevel.queqmedfin.app.Production
import com.oblevel.queqmedfin.app.Sit
import com.oblevel.queqmedfin.exception.ScanQueryInvalidException
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.main.queue_manager.QueueInfo
import com.oblevel.queqmedfin.main.scan_qr.ScanQueue
import com.oblevel.queqmedfin.model.ScanQueueRequest
import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import timber.log.Timber

class ScanQRRepository @Inject constructor(
    @Production private val mApiServicePharmacyProduction: ApiServiceFinancePharmacy,
    @Sit private val mApiServicePharmacyDemo: ApiServiceFinancePharmacy,
    private val mDataSourceImpl: DataSourceImpl,
    val mAccountManager: AccountManager,
    val context: Context
) {
    var isScaned = false

    val mDispatchScanQuery: BehaviorSubject<Array<String?>> =
        BehaviorSubject.create()

    val mScanQRPublisher: BehaviorSubject<QueueInfo> = BehaviorSubject.create()
    val mScanQRPublisherReturnCode: BehaviorSubject<String> = BehaviorSubject.create()
    val mPerformingSound: PublishSubject<Boolean> = PublishSubject.create()

    val mCompositeDisposable = CompositeDisposable()
    val TAG = "CHECK_SCAN"

    /**
     * Read afresh on each access; the cast throws if the account publisher holds no value or holds
     * a state of another type.
     */
    val mAccountType: String?
        get() = (mAccountManager.mCurrentStatePublisher.value as AccountManager.SessionState).mAccountType

    companion object {
        var mStatusSelectorStringList = ArrayList<String>()
        var isOpenDialog = false
    }


    /**
     * The slot count is fixed here from the account type at construction, and a later account
     * change does not resize the array.
     */
    init {
        if (mAccountType != "MEDICINE_STATION") {
            mDispatchScanQuery.onNext(arrayOfNulls(1))
        } else {
            mDispatchScanQuery.onNext(arrayOfNulls(2))
        }

    }

    private fun findFistIndexThatWasNull(mScannedResult: Array<String?>): Int {
        return mScannedResult.indexOfFirst { it == null };
    }

    fun dispatchScannedResult(scannedResult: String?) {

        if (scannedResult == null || scannedResult.isBlank()) {
            throw ScanQueryInvalidException("error! scanned query was null or blank!")
        }

        if (mAccountType != "MEDICINE_STATION") {
            // single slot: the new result replaces the current one
            mDispatchScanQuery.value.also {
                val firstIndexOf =
                    findFistIndexThatWasNull(
                        it
                    )

                // A scan is taken only while the slot is still null. Once it is filled, later
                // scans are dropped until deleteScannedResult(0) empties it.
                if (firstIndexOf != -1) {

                    mDispatchScanQuery.onNext(arrayOf(scannedResult))
                    mPerformingSound.onNext(true)
                }

            }
        } else {
            // two slots: fill the first empty one unless the result repeats the other slot
            mDispatchScanQuery.value.also {
                val firstIndexOf =
                    findFistIndexThatWasNull(
                        it
                    )
                // Example: slots ["A", null] give firstIndexOf 1 and anotherIndex 0, so scanning
                // "A" again is dropped, while "B" yields ["A", "B"]. With both slots filled, every
                // scan is dropped. The array is changed in place, so earlier subscribers see the
                // same object update.
                if (firstIndexOf != -1) {
                    var anotherIndex = 0
                    if (firstIndexOf == 0) {
                        anotherIndex = 1
                    }

                    if (scannedResult != it[anotherIndex]) {

                        it[firstIndexOf] = scannedResult
                        mDispatchScanQuery.onNext(it)
                        mPerformingSound.onNext(true)

                    }


                }

            }
        }
    }

    /**
     * The index must be below the slot count (1 or 2), otherwise this throws; the array is cleared
     * in place and re-emitted.
     */
    fun deleteScannedResult(index: Int) {


        mDispatchScanQuery.value.also {
            it[index] = null
            mDispatchScanQuery.onNext(it)

        }

    }

    fun connectApiGetQueue(
        queue_number_text: String, qr_url: String, hn_code: String,
        callback: CallbackQueue<ScanQueue>
    ) {
        // A call made while a request is pending returns at once and never calls its callback.
        if (isScaned) {
            return
        }
        isScaned = true
        val disposableScanQueue = mDataSourceImpl.getQueue(
            GlobalVar.board_token,
            ScanQueueRequest(queue_number_text, qr_url, hn_code)
        )
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    Timber.d("return message: " + it.return_message)
                    // Cleared before onSuccess, so a callback may start the next request from
                    // inside it.
                    isScaned = false
                    callback.onSuccess(it)
                    mScanQRPublisherReturnCode.onNext(it.return_code!!)
                    // After this onComplete the subject ignores further onNext calls, so only the
                    // first successful reply's code is ever published. A null return_code throws
                    // on the line above first.
                    mScanQRPublisherReturnCode.onComplete()
                },
                {
                    callback.onThrowable(it.message ?: "")

                    isScaned = false
                    Timber.d("return message throw: " + it.message)
                    it.printStackTrace()
                },
                {

                }
            )
        mCompositeDisposable.add(disposableScanQueue)
    }
}
