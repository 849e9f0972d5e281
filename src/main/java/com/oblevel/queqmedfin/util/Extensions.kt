/*
 * Converts sp and dp to pixels with symmetric rounding, describes the gap between two times in
 * hours and minutes, and hides the soft keyboard.
 */
package com.oblevel.queqmedfin.util

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.inputmethod.InputMethodManager
import org.threeten.bp.LocalTime
import org.threeten.bp.temporal.ChronoUnit
import kotlin.math.ceil
import kotlin.math.floor

fun Float.spToPx(displayMetrics: DisplayMetrics): Int {
    return round(displayMetrics.scaledDensity * this)
}

fun Float.dpToPx(displayMetrics: DisplayMetrics): Int {
    return round(displayMetrics.density * this)
}

// Rounds half away from zero
private fun round(value: Float): Int {
    // For 2.5 this gives 3, and for -2.5 it gives -3.
    return (if (value < 0) ceil(value - 0.5f) else floor(0.5f + value)).toInt()
}

fun getDiffWithPresentInWords(localTime : LocalTime, anotherLocalTime : LocalTime): String {
    val diffHours = ChronoUnit.HOURS.between(localTime, anotherLocalTime)
    val diffMin = ChronoUnit.MINUTES.between(localTime, anotherLocalTime)

    // Both counts are whole units, so removing the full hours leaves the minutes; 09:15 to 11:40
    // gives 2 hours and 145 minutes, shown as 2 hrs 25 mins.
    return "$diffHours hrs ${(diffMin-(diffHours*60))} mins "
}

fun Activity.hideKeyboard() {
    var view = this.currentFocus
    if(view == null) {
        view  = View(this)
    }
    val imm  = this.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
    imm .hideSoftInputFromWindow(view.windowToken, 0)
}
