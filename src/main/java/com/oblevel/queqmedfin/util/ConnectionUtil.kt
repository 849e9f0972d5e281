/*
 * Checks network reachability by running a single system ping every ten seconds, starting after
 * one second, and publishes true or false to a subject that replays the latest result. Each ping
 * runs on an io thread and blocks it until the process exits. The subscription is added to a
 * shared composite disposable that owns its lifetime.
 */
package com.oblevel.queqmedfin.util

import com.oblevel.queqmedfin.app.pingHost
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ConnectionUtil @Inject constructor(private val mGlobalCompositeDisposable: CompositeDisposable) {
    var mConnection = BehaviorSubject.create<Boolean>()

    fun startConnectionChecking() {
        val disposable = Observable.interval(1000, 10000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .map {
                    val command = "ping -c 1 ${pingHost()}"
                    try {
                        // Exit code 0 means one echo reply came back; waitFor blocks until ping
                        // ends. destroy() then closes the process's streams.
                        val process = Runtime.getRuntime().exec(command)
                        return@map try { process.waitFor() == 0 } finally { process.destroy() }
                    } catch (e: InterruptedException) {

                    } catch (e: IOException) {

                    }
                    // Reached only when exec or waitFor throws, so a failed launch or an interrupt
                    // counts as no connection.
                    return@map false
                }
                .subscribe({
                    mConnection.onNext(it)
                }, {
                    Timber.e("Error on checking connection ${it.message}")
                })

        mGlobalCompositeDisposable += disposable
    }


}
