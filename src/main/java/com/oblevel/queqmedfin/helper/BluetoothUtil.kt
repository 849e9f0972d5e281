package com.oblevel.queqmedfin.helper

import android.bluetooth.BluetoothAdapter

object BluetoothUtil {
    /** Turns Bluetooth on when the device has it and it is off, so the printer can be reached. */
    @JvmStatic
    fun startBluetooth() {
        val adapter = BluetoothAdapter.getDefaultAdapter() ?: return
        if (!adapter.isEnabled) adapter.enable()
    }
}
