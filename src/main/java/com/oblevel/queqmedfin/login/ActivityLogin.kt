package com.oblevel.queqmedfin.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.oblevel.queqmedfin.GlobalVar
import com.oblevel.queqmedfin.MedFinViewModelFactory
import com.oblevel.queqmedfin.R
import com.oblevel.queqmedfin.auth.Authentication
import com.oblevel.queqmedfin.getServerAndVersion
import com.oblevel.queqmedfin.login.AccountManager.AuthenFileStatus
import com.oblevel.queqmedfin.login.AccountManager.LoginStatus
import com.oblevel.queqmedfin.login.AccountManager.SessionStatus
import com.oblevel.queqmedfin.main.ActivityMain
import com.oblevel.queqmedfin.main.MainViewModel

import dagger.android.AndroidInjection

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_login.*

import timber.log.Timber

/**
 * Login screen. It injects its dependencies and opens the main screen at once when a previous
 * login code is still set. Otherwise it turns the account manager's auth-file and login statuses
 * into dialogs or navigation.
 */
class ActivityLogin : AppCompatActivity() {

    private val TAG = "ActivityLogin"

    /**
     * Request code passed with the storage permission request, so a result callback can tell this
     * request apart from others.
     */
    private val PERMISSIONS_MULTIPLE_REQUEST = 123

    @Inject
    lateinit var mAuthentication: Authentication

    @Inject
    lateinit var medFinViewModelFactory: MedFinViewModelFactory

    private lateinit var mLoginViewModel: LoginViewModel

    private var mMainViewModel: MainViewModel? = null

    private var alertDialog: AlertDialog? = null

    private var serverTypeName: String = ""
    private var mCurrentSever: String? = null

    @Inject
    lateinit var accountManager: AccountManager

    @Inject
    lateinit var context: Context

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AndroidInjection.inject(this)
        // Must follow the injection on the line before, since the factory is an injected field;
        // the view model is scoped to this activity and survives recreation.
        mLoginViewModel = ViewModelProvider(this, medFinViewModelFactory).get(LoginViewModel::class.java)
        setContentView(R.layout.activity_login)
        // Calling finish() inside this method does not end onCreate, so the permission request,
        // observers and listeners below still run before the activity closes.
        navigateToMainActivityAuto()
        checkPermissionApp()
        initValueObservers()
        initUIListeners()
        setVersion()
        testSnackBar()
    }

    override fun onDestroy() {
        // The view model outlives a recreated activity, so this activity's subscription ends with it.
        mLoginViewModel.mCompositeDisposable.clear()
        super.onDestroy()
    }

    private fun checkPermissionApp() {
        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals GRANTED only when
        // both are granted; with just read denied the sum is -1 and both permissions are requested
        // again.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) + ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
            != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ),
                PERMISSIONS_MULTIPLE_REQUEST
            )
        }

    }

    private fun initValueObservers() {
        // combineLatest emits nothing until both statuses have emitted once, then emits a fresh
        // pair whenever either one changes, paired with the other's latest value; the subscription
        // is kept in the view model's disposable bag.
        mLoginViewModel.mCompositeDisposable += Observable.combineLatest(
            mLoginViewModel.mAccountManager.mCurrentAuthStatus,
            mLoginViewModel.mAccountManager.mCurrentLoginStatus,
            BiFunction<AuthenFileStatus, LoginStatus, Pair<SessionStatus, String>>
            { authFileStatus, loginStatus ->
                //Non-logged in
                if (authFileStatus == AuthenFileStatus.NOT_FOUND_FILE_AUTH && loginStatus == LoginStatus.NO_LOGIN) {
                    Pair(SessionStatus.DO_NOTHING, "")
                }

                //Logout
                else if (authFileStatus == AuthenFileStatus.NOT_FOUND_FILE_AUTH && loginStatus == LoginStatus.LOGIN_SUCCESS) {
                    Pair(SessionStatus.DO_NOTHING, "")
                }

                //Logged in
                else if (authFileStatus == AuthenFileStatus.FOUND_FILE_AUTH && loginStatus == LoginStatus.LOGIN_SUCCESS) {
                    Pair(SessionStatus.LOGGED_IN, "")
                }

                //Login fail, cannot find user auth file
                else if (authFileStatus == AuthenFileStatus.NOT_FOUND_FILE_AUTH && loginStatus == LoginStatus.LOGIN_FAIL) {
                    Pair(SessionStatus.LOGIN_FAIL, "Username, Password or board token is not valid!")
                }

                //Login fail due to User authentication file is not valid
                else if (authFileStatus == AuthenFileStatus.FOUND_FILE_AUTH && loginStatus == LoginStatus.LOGIN_FAIL) {
                    Pair(SessionStatus.LOGIN_FAIL, "User authentication file is not valid!")
                }

                //default
                else {
                    // Reached for pairs the branches above miss, such as FOUND_FILE_AUTH with
                    // NO_LOGIN.
                    Pair(SessionStatus.DO_NOTHING, "")
                }
            }
        )

            //Observe on worker thread
            .subscribeOn(Schedulers.io())

            //Main thread
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The pair's text is non-empty only for LOGIN_FAIL, where it becomes the argument
                // of cannotLogin.
                when (it.first) {
                    SessionStatus.DO_NOTHING -> {}

                    //User trigger login button, wait status
                    SessionStatus.LOGGING_IN -> login()

                    //Switch to main activity
                    SessionStatus.LOGGED_IN -> navigateToMainActivity()

                    //Login fail, show the returned message, or the computed one for "Success"
                    SessionStatus.LOGIN_FAIL -> cannotLogin(it.second)

                    else -> {}
                }
            }
    }

    @SuppressLint("SetTextI18n")
    private fun initUIListeners() {
        imvLogo.setOnLongClickListener {
            // The callback given to the dialog rewrites the version label from GlobalVar.server
            // through getServerAndVersion.
            val dialog= DialogFragmentSelectServer {
                setTextVersion()
            }
            // Not cancelable, so the back button and taps outside do not close it; only the
            // dialog's own controls do.
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "queue")
            // Returning true consumes the long press, so no ordinary click is delivered after it.
            true
        }

        btnLogin.setOnClickListener {
            login()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setVersion() {
        // The prefix is chosen by server index: 0 gives "S 1.0.5", 1 gives "U 1.0.5", and every
        // other value, for example 2 or -1, gives "V 1.0.5".
        when(GlobalVar.server) {
            0 -> {
                tvVersion.text = "S 1.0.5"
            }
            1 -> {
                tvVersion.text = "U 1.0.5"
            }
            else -> {
                tvVersion.text = "V 1.0.5"
            }
        }
    }

    fun setTextVersion(){
        tvVersion.text=getServerAndVersion(GlobalVar.server)
    }

    /**
     * The three fields are sent exactly as typed, without trimming or checks, so empty fields
     * reach the view model unchanged.
     */
    private fun login() {
        // The loading dialog goes up before the request and stays until navigateToMainActivity or
        // cannotLogin dismisses it.
        loadingLogin()
        val username = edtUsername.text.toString()
        val password = edtPassword.text.toString()
        val board_token = edtBoardToken.text.toString()
        mLoginViewModel.onLoginButtonClick(username, password, board_token)
    }

    fun navigateToMainActivity() {
        Timber.v("navigateToMainActivity")
        // A login with an auth file already found reports LOGGED_IN twice (login status, then the
        // file written again); only the first opens the main screen.
        if (isFinishing) return
        alertDialog?.apply {
            if (isShowing) dismiss()
        }
        startActivity(Intent(this, ActivityMain::class.java))
        finish()
    }

    fun cannotLogin(message: String) {
        alertDialog?.apply {
            if (isShowing) dismiss()
        }

        // An empty return message is treated as a connection failure. Any other is shown, except
        // "Success": a failed login that the server called a success shows the given message.
        when (GlobalVar.return_message) {
            "" -> {
                val dialog = AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setTitle("Cannot Connect the Internet!")
                    .setPositiveButton("OK") { dialog, id -> dialog.dismiss() }
                val alertDialog = dialog.create()
                alertDialog.show()
                // Returning here keeps the generic message dialog below from also being shown on
                // top of this one.
                return
            }
        }

        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(if (GlobalVar.return_message == "Success") message else GlobalVar.return_message)
            .setPositiveButton("OK") { dialog, id -> dialog.dismiss() }
        // Held in a local that shadows the field, so later code that dismisses the field's dialog
        // does not close this one.
        val alertDialog = dialog.create()
        alertDialog.show()
    }

    private fun loadingLogin() {
        // Each call replaces the field with a new dialog, and that newest one is the dialog the
        // navigation and failure paths dismiss.
        alertDialog = AlertDialog.Builder(this).setCancelable(false).setView(R.layout.dialog_loading).create()
        alertDialog?.apply {
            show()
        }
    }

    private fun navigateToMainActivityAuto() {
        // The stored login code is compared as a string; any other value leaves the login form on
        // screen.
        if (GlobalVar.return_code_login == "0000") {
            startActivity(Intent(this, ActivityMain::class.java))
            finish()
        }
    }

    private fun testSnackBar() {
        tvAppLabel.setOnClickListener {

        }
    }
}
