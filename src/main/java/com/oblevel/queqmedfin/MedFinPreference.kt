/*
 * Persists the selected server type in the injected SharedPreferences, reading "production" when
 * nothing is stored yet.
 */
package com.oblevel.queqmedfin

import android.content.SharedPreferences

import androidx.core.content.edit

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MedFinPreference @Inject constructor (private val mPref: SharedPreferences){

    private val SERVER_TYPE_PREF = "SERVER_TYPE"

    var mServer: String
        get() {
            return mPref.getString(SERVER_TYPE_PREF, "production")!!
        }
        set(value) {
            mPref.edit {
                putString(SERVER_TYPE_PREF, value)
            }
        }

    /**
     * Any value other than exactly "production" gives "D".
     */
    val mServerPrefix: String
        get() =  if(mServer == "production") "V" else "D"
}
