/*
 * Boolean callback whose invoke ignores its argument and does nothing.
 */
package com.oblevel.queqmedfin.main.scanQR

internal object DialogConfirmReceiveMedicineCallback : (Boolean) -> Unit {

  override fun invoke(it: Boolean) {
  }

}
