/*
 * Logs each received Throwable's message at error level, tagged as a beep-sound failure.
 */
package com.oblevel.queqmedfin.main.scanQR

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object BeepErrorLogger : Consumer<Throwable> {

  override fun accept(it: Throwable) {
    Timber.e("error on playing beep sound:${it.message}")
  }

}
