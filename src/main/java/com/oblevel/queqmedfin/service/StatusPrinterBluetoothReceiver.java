/*
 * Passes printer connection changes to one static listener. Every non-null broadcast, whatever its
 * action or extras, reports the flag currently held by Printer.
 */
package com.oblevel.queqmedfin.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oblevel.queqmedfin.helper.Printer;

public class StatusPrinterBluetoothReceiver extends BroadcastReceiver {
    /**
     * Holds one listener at a time. Assigning replaces the previous one, and null makes broadcasts
     * do nothing.
     */
    public static StatusPrinterBluetoothReceiverListener statusPrinterBluetoothReceiverListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if (statusPrinterBluetoothReceiverListener != null) {
                statusPrinterBluetoothReceiverListener.onBluetoothConnectionChanged(isConnected(context));
            }
        }
    }

    /**
     * Should be used by consumers to ask if the printer is connected or not
     */
    public static Boolean isConnected(Context context) {
        // The context argument is not used.
        return Printer.isConnectPrinter();
    }

    public interface StatusPrinterBluetoothReceiverListener {
        void onBluetoothConnectionChanged(boolean isConnected);
    }
}
