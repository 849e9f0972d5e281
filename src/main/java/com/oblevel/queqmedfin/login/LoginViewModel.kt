/*
 * Runs the login flow for the login screen and keeps the chosen server string observable.
 * onLoginButtonClick checks the fields, then connectLogin sends the request on a new thread and
 * handles the reply on the main thread. A "0000" reply fills AccountManager and GlobalVar and
 * stores the logos. It then publishes LOGIN_SUCCESS, writes the auth file and starts a
 * queue-status request. Every other outcome publishes LOGIN_FAIL on
 * mAccountManager.mCurrentLoginStatus, which is the state observers follow.
 */
package com.oblevel.queqmedfin.login

import android.content.Context
import androidx.lifecycle.ViewModel
import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinPreference
import com.oblevel.queqmedfin.Parameter
import com.oblevel.queqmedfin.api.DataSourceImpl
import com.oblevel.queqmedfin.app.LoginProduction
import com.oblevel.queqmedfin.app.LoginSit
import com.oblevel.queqmedfin.auth.Authentication
import com.oblevel.queqmedfin.helper.ImageFile
import com.oblevel.queqmedfin.main.dialog.QueueSelectStatusViewModel
import com.oblevel.queqmedfin.main.getStatusQueueList.GetStatusQueueList
import com.oblevel.queqmedfin.main.queueManager.CallbackQueue
import com.oblevel.queqmedfin.model.LoginRequest
import com.oblevel.queqmedfin.network.ApiServiceFinancePharmacy
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import timber.log.Timber

class LoginViewModel @Inject constructor(val context: Context
                                         , private val mPref: MedFinPreference
                                         , @param:LoginSit private val mLoginDemoApiService: ApiServiceFinancePharmacy
                                         , @param:LoginProduction private val mLoginProductionApiService: ApiServiceFinancePharmacy
                                         , private val mDataSourceImpl: DataSourceImpl
                                         , val mAccountManager: AccountManager
                                         , private val mAuthentication: Authentication
, var mQueueSelectStatusViewModel: QueueSelectStatusViewModel) : ViewModel() {

    /**
     * Holds the subscription of the latest connectLogin call; each call overwrites it, and
     * onCleared disposes only the one held here.
     */
    private var disposableLogin: Disposable? = null

    val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so observers get the
     * current server string as soon as they subscribe.
     */
    val mCurrentServerPublisher: BehaviorSubject<String> = BehaviorSubject.create()

    init {
        // Seeding with the stored value means a subscriber sees the current server before any set
        // happens.
        mCurrentServerPublisher.onNext(mPref.mServer)
    }

    var mServer: String
        get() = mPref.mServer
        set(value) {
            mPref.mServer = value
            // Publishes the value read back from the preference after writing, so observers get
            // what was stored.
            mCurrentServerPublisher.onNext(mPref.mServer)
        }

    /**
     * The result is the stored prefix followed by the fixed version; a prefix "S" gives "S1.0.5".
     */
    val mAppVersion: String
        get() = mPref.mServerPrefix + "1.0.5"


    fun onLoginButtonClick(username: String, password: String, boardToken: String) {
        // The "please fill in" message is set when any of the three fields is blank or only spaces.
        if (username.trim().length == 0 || password.trim().length == 0 || boardToken.trim().length == 0) {
            mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.LOGIN_FAIL)
            GlobalVar.return_message = "กรุณากรอกข้อมูล"
        } else {
            // Only the username and board token are logged, at verbose level; the password is not.
            Timber.v("username $username")
            Timber.v("boardToken $boardToken")
            // Every field holds more than spaces here, so this check always passes.
            if (username.length > 0 && password.length > 0 && boardToken.length > 0) {
                // The untrimmed values are passed on, and auto is false for a login started from
                // the button.
                connectLogin(username, password, boardToken, false)
            } else {
                mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.LOGIN_FAIL)
            }
        }
    }

    private fun connectLoginApi(username: String, password: String, boardToken: String, auto: Boolean) {
        //mock login, always succeeds
        val user_token = "mockToken"
        // Success is published before the auth file is written.
        mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.LOGIN_SUCCESS)
        mAuthentication.writeFileAuth(username, password, user_token, boardToken, auto)
    }

    /**
     * Disposing the login subscription stops a reply that arrives later from running its callbacks
     * after the ViewModel is gone.
     */
    override fun onCleared() {
        if (disposableLogin != null)
            disposableLogin!!.dispose()

        Timber.d("dispose all login components stream!")
        if (!mCompositeDisposable.isDisposed) {
            // clear disposes the members but leaves the composite usable, unlike dispose.
            mCompositeDisposable.clear()
        }
        super.onCleared()
    }

    private fun connectLogin(username: String, password: String, boardToken: String, auto: Boolean) {

        // Starts as a placeholder and is replaced by the reply's token in the "0000" branch; the
        // auth file is written only in that branch.
        var user_token = "mockToken"
        // A message from an earlier attempt is cleared, so a request that gets no answer shows as
        // a connection failure.
        GlobalVar.return_message = ""
        // subscribeOn keeps the request off the main thread, and observeOn delivers the reply on
        // the main thread where GlobalVar and the status are updated.
        disposableLogin = mDataSourceImpl.login(LoginRequest(username, password, boardToken))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Set for every answered reply, failures included. If any !! or index in this
                    // consumer throws, RxJava passes the exception to the error consumer below,
                    // which publishes LOGIN_FAIL.
                    GlobalVar.return_message = it.return_message!!

                    when (it.return_code) {
                        "0000" -> {
                            user_token = it.user_token!!

                            val parameter = Parameter(it.parameter)
                            // Picks the site from the app style. For example, "pharmacy_assign"
                            // gives "MEDICINE_COUNTER", and any value not listed gives
                            // "MEDICINE_STATION".
                            val site = when (GlobalVar.app_style) {
                                "finance" -> {
                                    "PAYMENT_STATION"
                                }
                                "pharmacy_assign" -> {
                                    "MEDICINE_COUNTER"
                                }
                                "pharmacy_prepare" -> {
                                    "MEDICINE_PROVIDING"
                                }
                                else -> {
                                    "MEDICINE_STATION"
                                }
                            }

                            // Kotlin's toString on a null field gives the text "null", so missing
                            // string fields are stored as that text rather than failing.
                            mAccountManager.setAccountData(User(it.user_name.toString()
                                    ,it.hospital_name.toString()
                                    ,it.user_token
                                    ,it.lang
                                    ,it.hospital_logo.toString()
                                    ,it.print_logo.toString()
                                    ,it.receipt_amount
                                    ,it.queue_number_type
                                    ,it.parameter.toString()
                                    ,it.station_list
                                    ,it.return_code.toString()
                                    ,it.return_message.toString()), site)

                            //set variable to globalVar
                            GlobalVar.username = username
                            // The board token stored globally is the token from the reply, not the
                            // one typed by the user.
                            GlobalVar.board_token = it.user_token!!
                            GlobalVar.return_code = it.return_code!!
                            GlobalVar.return_message = it.return_message!!
                            GlobalVar.hospital_name = it.hospital_name!!
                            // Only the first station is used; an empty station list throws here
                            // and ends as LOGIN_FAIL.
                            GlobalVar.station_id = it.station_list[0].station_id!!
                            GlobalVar.parameter = it.parameter!!
                            GlobalVar.station_name = it.station_list[0].station_name!!
                            GlobalVar.receipt_amount = it.receipt_amount
                            GlobalVar.return_code_login = it.return_code!!
                            GlobalVar.print_logo = it.print_logo!!

                            // Old logos are cleared before the folder is made and the new hospital
                            // logo is saved.
                            val f = ImageFile()
                            f.ClearAllLogo()
                            f.MakeDefaultFolder()
                            f.SaveLogoApp(it.hospital_logo!!)

                            val b = ImageFile()
                            b.SaveLogoPrinter(it.print_logo!!)

                            // Published once every step above has passed, so observers read this
                            // login's fields and a failed step is never preceded by success.
                            mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.LOGIN_SUCCESS)

                            // Written with the reply's token and the typed credentials once
                            // success has been published.
                            mAuthentication.writeFileAuth(username, password, user_token, boardToken, auto)

                            // This request runs after login has already succeeded, and its outcome
                            // does not change the login status.
                            mQueueSelectStatusViewModel.connectApiGetStatusQueueList(object : CallbackQueue<GetStatusQueueList> {
                                override fun onSuccess(it: GetStatusQueueList) {
                                    // get status when success
                                    GlobalVar.status_name = it.status_list[0].status_name!!
                                    // Only the first status entry is copied into GlobalVar.
                                    GlobalVar.status = it.status_list[0].status!!
                                    GlobalVar.destination_id = it.status_list[0].destination_id!!

                                }

                                override fun onThrowable(it: String) {
                                    // A failure is only logged, so the GlobalVar status fields
                                    // keep whatever values they held before.
                                    Timber.e(it)
                                }

                            })
                        }

                        //Failed
                        "9999" -> {
                            //result code failed
                            mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.LOGIN_FAIL)
                        }
                        else -> {
                            //error
                            mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.LOGIN_FAIL)
                        }
                    }
                }, Consumer<Throwable> {
                    //throwable login failed
                    mAccountManager.mCurrentLoginStatus.onNext(AccountManager.LoginStatus.LOGIN_FAIL)
                    // return_message stays as set before the request unless a reply already set
                    // it.
                    Timber.e("throwable login : " + it.message)
                })
    }


}
