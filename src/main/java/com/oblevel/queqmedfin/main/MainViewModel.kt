/*
 * The main screen's ViewModel holds the injected helpers, publishes queue count and position
 * through two subjects, builds the version string and performs logout.
 */
package com.oblevel.queqmedfin.main

import android.content.Context

import androidx.lifecycle.ViewModel

import com.oblevel.queqmedfin.MedFinPreference
import com.oblevel.queqmedfin.auth.Authentication
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.util.BatteryUtil
import com.oblevel.queqmedfin.util.ConnectionUtil

import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

class MainViewModel @Inject constructor(
    private val mPref: MedFinPreference,
    val mConnectionUtil: ConnectionUtil,
    val mBatteryUtil: BatteryUtil,
    val mAuthentication: Authentication,
    val context: Context,
    val mAccountManager : AccountManager
) : ViewModel() {

    /**
     * A BehaviorSubject replays its latest value to new subscribers, and it starts with no value.
     */
    val mQueueCountNumberPublisher = BehaviorSubject.create<Int>()
    val mQueueIntPositionPublisher = BehaviorSubject.create<Int>()

    val mAppVersion get() = run {
        // Appends the fixed version text to the server prefix stored in preferences.
        mPref.mServerPrefix + "1.0.5"
    }

    fun logout() {
        mAuthentication.deleteFileAuth()
        // Subscribers notified synchronously by this onNext run before setAccountData clears the
        // account data on the next line.
        mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.NO_LOGIN)
        mAccountManager.setAccountData(null, null)
    }

    fun close() {
        // Calls onCleared directly, which here does nothing beyond the base ViewModel.
        onCleared()
    }

    override fun onCleared() {
        super.onCleared()
    }
}
