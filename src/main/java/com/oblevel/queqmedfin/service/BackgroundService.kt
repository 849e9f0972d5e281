/*
 * A bound Android Service that replies to each Messenger message and runs a one-second timer while
 * it is alive. onBind returns the Messenger's binder. Each incoming message is answered through
 * its replyTo with what=1 and a bundle. onCreate starts an RxJava interval that calls fetchData on
 * the main thread, and onDestroy disposes that interval.
 */
package com.oblevel.queqmedfin.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger

import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.queueManager.FragmentQueueManager
import com.oblevel.queqmedfin.main.queueManager.QueueRepository

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import timber.log.Timber

class BackgroundService : Service() {
    @Inject
    lateinit var mActivityMain: ActivityMain

    @Inject
    lateinit var mFragmentQueueManager: FragmentQueueManager
    @Inject
    lateinit var mQueueRepository: QueueRepository

    /**
     * Holds the timer subscription so onDestroy can stop it; it stays null until onCreate
     * subscribes.
     */
    var disposable: Disposable? = null

    private val messenger = Messenger(IncomingHandler())

    @SuppressLint("HandlerLeak")
    private inner class IncomingHandler : Handler() {
        override fun handleMessage(message: Message) {
            //Do your work here according to the message sent from the other component
            Timber.d("handleMessage : " + message.what)
            val bundle = Bundle()
            bundle.putString("messageToMain", "messageToMain")
            // The reply goes to the sender's replyTo Messenger, so senders must set it.
            val m = message.replyTo
            val messageToMain = Message.obtain(null, 1)
            messageToMain.data = bundle
            m.send(messageToMain)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        Timber.d("BackgroundService")
        return messenger.binder
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("BackgroundService")
        try {
            var longTime: Long = -1
            // The interval emits 0, 1, 2 and so on, one second apart, with the first value after
            // one second. Values are produced on a new thread and handled on the main thread.
            disposable = Flowable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // longTime starts at -1, so tick 0 passes. Each later tick is
                                // larger than the last, so fetchData runs on every tick: 0 > -1,
                                // then 1 > 0.
                                if (it > longTime) {
                                    fetchData()
                                    longTime = it
                                }
                            },
                            {
                            }
                    )

        } catch (ex: Exception) {
            Timber.d("Error BackgroundService : $ex")
        }
    }

    private fun fetchData() {
        Timber.d("TimeUnit fetchData: ")
    }


    /**
     * Disposing ends the interval so fetchData stops firing once the service is gone.
     */
    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
