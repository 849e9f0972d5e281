/*
 * Logs each received Throwable's message at debug level, tagged as a scanned-result failure.
 */
package com.oblevel.queqmedfin.main.scanQR

import io.reactivex.functions.Consumer

import timber.log.Timber

internal object ScanResultErrorLogger : Consumer<Throwable> {

  override fun accept(it: Throwable) {
    Timber.d("error on getting scanned result:${it.message}")
  }

}
