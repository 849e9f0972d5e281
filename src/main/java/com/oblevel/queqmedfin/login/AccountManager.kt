/*
 * Keeps the signed-in account's session in SharedPreferences and publishes it through three
 * BehaviorSubjects, which replay their latest value to each new subscriber. On construction it
 * marks login status as NO_LOGIN, checks whether the auth file holds non-blank text, and rebuilds
 * the session from stored preferences. setAccountData writes the user fields and account type,
 * then reads them back and emits a fresh SessionState, so subscribers see what was stored rather
 * than the objects passed in.
 */
package com.oblevel.queqmedfin.login

import android.content.SharedPreferences

import com.oblevel.queqmedfin.Constants

import io.reactivex.subjects.BehaviorSubject

import java.io.File

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * One shared instance through injection, so every consumer observes the same subjects.
 */
@Singleton
class AccountManager @Inject constructor(private val mPref: SharedPreferences) {
    enum class SessionStatus {DO_NOTHING, LOGGING_IN, LOGGED_IN, LOGIN_FAIL}
    enum class LoginStatus{LOGIN_SUCCESS,LOGIN_FAIL,NO_LOGIN}
    enum class AuthenFileStatus{NOT_FOUND_FILE_AUTH,FOUND_FILE_AUTH}
    var mCurrentStatePublisher: BehaviorSubject<SessionState> = BehaviorSubject.create<SessionState>()
    var mCurrentLoginStatus: BehaviorSubject<LoginStatus> = BehaviorSubject.create<LoginStatus>()
    var mCurrentAuthStatus: BehaviorSubject<AuthenFileStatus> = BehaviorSubject.create<AuthenFileStatus>()

    /**
     * The default account type applies only when the argument is omitted; getSessionState passes
     * the stored value explicitly, so mAccountType is null when no type was saved.
     */
    class SessionState(var mUser: User?, var mAccountType: String? = "MEDICINE_STATION")

    init {
        mCurrentLoginStatus.onNext(LoginStatus.NO_LOGIN)
        // The auth check runs once here; later changes to the file are not reflected in
        // mCurrentAuthStatus.
        mCurrentAuthStatus.onNext(checkFile())
        mCurrentStatePublisher.onNext(getSessionState())
    }

    private fun checkFile():AuthenFileStatus{
        var fileString = checkFileStatus()
        // A file containing only whitespace counts as NOT_FOUND_FILE_AUTH, the same as a missing
        // file.
        return if(fileString.trim().isEmpty()){
            AuthenFileStatus.NOT_FOUND_FILE_AUTH
        }else{
            AuthenFileStatus.FOUND_FILE_AUTH
        }
    }

    private fun checkFileStatus():String{
        var fileData = ""
        try {
            val file = File(Constants.PATH_FILE, Constants.AUTH_FILE)
            fileData =  file.readText(Charsets.UTF_8)
        }catch (e :Exception){
            Timber.e("Not found file")
        }
        return fileData
    }

    private fun getSessionState(): AccountManager.SessionState {
        val user = getUserFromPreference()
        val accountType = getAccountTypeFromPreference()
        // The returned user is never null; with nothing stored it holds null strings and zero
        // counts.
        return AccountManager.SessionState(user, accountType)
    }

    fun setAccountData(user: User?, accountType: String?) {
        setUserDataToPreference(user)
        setAccountTypeToPreference(accountType)
        // apply() updates the in-memory preferences at once, so reading back here already sees the
        // new values.
        mCurrentStatePublisher.onNext(getSessionState())
    }

    private fun setAccountTypeToPreference(accountType: String?) {
        var editor = mPref.edit()
        editor.putString("ACCOUNT_TYPE",accountType)
        editor.apply()
    }

    private fun setUserDataToPreference(mUser: User?) {
        var editor = mPref.edit()
        // For a null user, putString with null removes each key, which clears the stored session.
        editor.putString(User.LOGIN_USER_NAME_KEY,mUser?.user_name)
        editor.putString(User.LOGIN_HOSPITAL_NAME_KEY,mUser?.hospital_name)
        editor.putString(User.LOGIN_USER_TOKEN_KEY,mUser?.user_token)
        editor.putString(User.LOGIN_LANG_KEY,mUser?.lang)
        editor.putString(User.LOGIN_HOSPITAL_LOGO_KEY,mUser?.hospital_logo)
        editor.putString(User.LOGIN_PRINT_LOGO_KEY,mUser?.print_logo)
        // A null user or count is stored as 0, the same as the read default, so absent and zero
        // look alike.
        editor.putInt(User.LOGIN_RECEIPT_AMOUNT_KEY,mUser?.receipt_amount?: 0)
        editor.putInt(User.LOGIN_QUEUE_NUMBER_TYPE_KEY,mUser?.queue_number_type ?: 0)
        editor.putString(User.LOGIN_PARAMETER_KEY,mUser?.parameter)
        editor.putString(User.LOGIN_RETURN_CODE_KEY,mUser?.return_code)
        editor.putString(User.LOGIN_RETURN_MESSAGE_KEY,mUser?.return_message)
        editor.apply()

    }

    private fun getAccountTypeFromPreference(): String? {
        return mPref.getString("ACCOUNT_TYPE",null)
    }

    private fun getUserFromPreference(): User {

        val USER_NAME =  mPref.getString(User.LOGIN_USER_NAME_KEY,null)
        val HOSPITAL_NAME =  mPref.getString(User.LOGIN_HOSPITAL_NAME_KEY,null)
        val USER_TOKEN =  mPref.getString(User.LOGIN_USER_TOKEN_KEY,null)
        val LANG =  mPref.getString(User.LOGIN_LANG_KEY,null)
        val HOSPITAL_LOGO =  mPref.getString(User.LOGIN_HOSPITAL_LOGO_KEY,null)
        val PRINT_LOGO =  mPref.getString(User.LOGIN_PRINT_LOGO_KEY,null)
        val RECEIPT_AMOUNT =  mPref.getInt(User.LOGIN_RECEIPT_AMOUNT_KEY,0)
        val QUEUE_NUMBER_TYPE =  mPref.getInt(User.LOGIN_QUEUE_NUMBER_TYPE_KEY,0)
        val PARAMETERS =  mPref.getString(User.LOGIN_PARAMETER_KEY,null)
        // The station list is not persisted, so a restored user always has an empty list.
        val STATION_LIST =  ArrayList<StationListUser>()
        val RETURN_CODE =  mPref.getString(User.LOGIN_RETURN_CODE_KEY,null)
        val RETURN_MESSAGE =  mPref.getString(User.LOGIN_RETURN_MESSAGE_KEY,null)

        return User(USER_NAME, HOSPITAL_NAME, USER_TOKEN, LANG, HOSPITAL_LOGO, PRINT_LOGO, RECEIPT_AMOUNT, QUEUE_NUMBER_TYPE, PARAMETERS, STATION_LIST, RETURN_CODE, RETURN_MESSAGE)
    }
}
