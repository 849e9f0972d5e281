/*
 * Polls the device battery percentage on a background timer and publishes each reading to a
 * subject that replays the latest value to new subscribers. startBatteryLevelMonitoring starts the
 * timer, and callers read mBatteryLevel. The subscription joins a shared composite disposable, so
 * disposing that container stops polling.
 */
package com.oblevel.queqmedfin.util

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BatteryUtil @Inject constructor(private val mContext: Context, private val mGlobalCompositeDisposable: CompositeDisposable) {
    /**
     * Emits nothing until the first poll, about one second after monitoring starts.
     */
    val mBatteryLevel = BehaviorSubject.create<Int>()
    private val mPeriodMillis = 60000L

    fun startBatteryLevelMonitoring() {
        val disposable = Observable.interval(1000, mPeriodMillis, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Registering a null receiver for the sticky battery intent returns the last
                    // broadcast without subscribing to further updates.
                    val batteryStatus: Intent? = IntentFilter(Intent.ACTION_BATTERY_CHANGED).let { ifilter ->
                        mContext.registerReceiver(null, ifilter)
                    }
                    val batteryPct: Int = batteryStatus?.let { intent ->
                        val level: Int = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                        val scale: Int = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                        (level / scale.toFloat() * 100).toInt()
                    } ?: 0
                    mBatteryLevel.onNext(batteryPct)
                }, {
                    Timber.e("error on getting battery status:${it.message}")
                })

        mGlobalCompositeDisposable += disposable
    }
}
