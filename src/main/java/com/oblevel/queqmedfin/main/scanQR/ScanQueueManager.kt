/*
 * A singleton-scoped class that receives the injected SharedPreferences and declares no members.
 */
package com.oblevel.queqmedfin.main.scanQR

import android.content.SharedPreferences
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScanQueueManager @Inject constructor(private val mPref: SharedPreferences) {

}
