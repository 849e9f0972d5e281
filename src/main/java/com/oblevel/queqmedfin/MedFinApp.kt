package com.oblevel.queqmedfin

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication

import com.jakewharton.threetenabp.AndroidThreeTen
import com.orhanobut.hawk.Hawk
import com.oblevel.queqmedfin.app.DaggerAppComponent
import com.oblevel.queqmedfin.helper.Printer
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.util.BatteryUtil
import com.oblevel.queqmedfin.util.ConnectionUtil

import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import timber.log.Timber

import uk.co.chrisjenx.calligraphy.CalligraphyConfig

class MedFinApp : MultiDexApplication(), HasActivityInjector {

    //app wide disposables that will destroy when there are no active Activity
    @Inject
    lateinit var mGlobalCompositeDisposable : CompositeDisposable
    @Inject
    lateinit var mAccountManager: AccountManager
    @Inject
    lateinit var mConnectionUtil: ConnectionUtil
    @Inject
    lateinit var mBatteryUtil: BatteryUtil
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Activity>

    /**
     * Only changed by lifecycle callbacks, which run on the main thread. The callbacks are
     * registered after injection, so the lateinit fields are set before they fire.
     */
    private var mCountActiveActivity : Int = 0

    /**
     * Set when the last destroyed activity is being recreated for a configuration change (e.g.
     * rotation); its new instance follows at once, so the session and monitoring carry on.
     */
    private var mRecreatingActivity : Boolean = false

    /**
     * Lets dagger.android inject activities through the component built in onCreate.
     */
    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return dispatchingAndroidInjector
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        Printer.getInstance(this)  // ('this' is a context)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Must run before any ThreeTen date/time use so the time-zone rules are loaded.
        AndroidThreeTen.init(this)

        //Hawk
        hawkInit()

        CalligraphyConfig.initDefault(
            CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/rsu_light.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build()
        )
        //Dagger Injector
        DaggerAppComponent
            .builder()
            .application(this)
            .build()
            .inject(this)

        //Timber
        if (BuildConfig.DEBUG) {
            Timber.plant(Timber.DebugTree())
        }
        //live activity checking
        registerActivityLifecycleCallbacks (object:ActivityLifecycleCallbacks{
            override fun onActivityPaused(activity: Activity?) { }

            override fun onActivityResumed(activity: Activity?) { }

            override fun onActivityStarted(activity: Activity?) { }

            override fun onActivitySaveInstanceState(activity: Activity?, outState: Bundle?) { }

            override fun onActivityStopped(activity: Activity?) {
            }

            // Tracks activities that were created and not yet destroyed. When none are left and
            // none is being recreated, the login status goes back to NO_LOGIN and the app-wide
            // disposables are cleared. clear() keeps the CompositeDisposable usable for the next
            // activities.
            override fun onActivityDestroyed(activity: Activity?) {
                mCountActiveActivity--
                mRecreatingActivity = activity?.isChangingConfigurations == true
                Timber.d("onActivityDestroyed: mCountActiveActivity:${mCountActiveActivity}")
                if(mCountActiveActivity == 0 && !mRecreatingActivity){
                    mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.NO_LOGIN)
                    mGlobalCompositeDisposable.clear()
                    Timber.d("onActivityDestroyed: clear global disposable!")
                }
            }

            // Monitoring starts only when the count goes from 0 to 1, so extra activities opened
            // alongside a live one, or one recreated in its own place, don't start it again.
            override fun onActivityCreated(activity: Activity?, savedInstanceState: Bundle?) {
                mCountActiveActivity++
                Timber.d("onActivityCreated mCountActiveActivity:${mCountActiveActivity}")
                if(mCountActiveActivity == 1 && !mRecreatingActivity){ //first activity created
                    mConnectionUtil.startConnectionChecking()
                    mBatteryUtil.startBatteryLevelMonitoring()
                }
                mRecreatingActivity = false
            }

        })
    }

    private fun hawkInit() {
        // Hawk log messages are discarded
        Hawk.init( this)
            .setLogInterceptor { }
            .build()
    }
}
