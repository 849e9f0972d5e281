/*
 * Backs the settings screen. It reads the current user's receipt amount when it is created, builds
 * a version string from a preference prefix, and handles logout. Logout deletes the stored auth,
 * publishes NO_LOGIN, and then clears the account data, in that order.
 */
package com.oblevel.queqmedfin.setting

import androidx.lifecycle.ViewModel

import com.oblevel.queqmedfin.MedFinPreference
import com.oblevel.queqmedfin.auth.Authentication
import com.oblevel.queqmedfin.login.AccountManager
import com.oblevel.queqmedfin.util.ConnectionUtil

import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

class SettingViewModel @Inject constructor(
    private val mPref: MedFinPreference,
    val mConnectionUtil: ConnectionUtil,
    val mAccountManager: AccountManager,
    val mAuthentication: Authentication
) : ViewModel() {
    var receiptAmount: Int? = null;
    init {
        // blockingFirst holds the constructing thread until the publisher emits. receiptAmount
        // stays null when there is no user.
        val mUser = mAccountManager.mCurrentStatePublisher.subscribeOn(Schedulers.io()).blockingFirst().mUser
        receiptAmount = mUser?.receipt_amount
    }
    val mAppVersion: String
        get() = mPref.mServerPrefix + "1.0.5"

    fun logout() {
        mAuthentication.deleteFileAuth()
        mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.NO_LOGIN)
        mAccountManager.setAccountData(null, null)
    }
}
