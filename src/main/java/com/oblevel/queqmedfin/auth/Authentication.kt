/*
 * Each method changes the file before it publishes the status, so a subscriber that reacts by
 * reading the file sees the new state. If writing throws, no status is published.
 */
package com.oblevel.queqmedfin.auth

import com.oblevel.queqmedfin.Constants
import com.oblevel.queqmedfin.login.AccountManager
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the auth file that AccountManager checks, and publishes the file's state on
 * AccountManager.mCurrentAuthStatus.
 */
@Singleton
class Authentication @Inject constructor(private val mAccountManager: AccountManager) {

    fun writeFileAuth(username: String, password: String, token: String, boardToken: String, auto: Boolean) {
        val root = File(Constants.PATH_FILE)
        root.mkdirs()
        // Overwrites any earlier file with five lines and no trailing newline; for example ("u",
        // "p", "t", "b", true) gives u, p, t, b and true on separate lines.
        File(root, Constants.AUTH_FILE).writeText(listOf(username, password, token, boardToken, auto).joinToString("\n"))
        mAccountManager.mCurrentAuthStatus.onNext(AccountManager.AuthenFileStatus.FOUND_FILE_AUTH)
    }

    fun deleteFileAuth() {
        // The NOT_FOUND status is published even when there was no file to delete.
        File(Constants.PATH_FILE, Constants.AUTH_FILE).delete()
        mAccountManager.mCurrentAuthStatus.onNext(AccountManager.AuthenFileStatus.NOT_FOUND_FILE_AUTH)
    }
}
