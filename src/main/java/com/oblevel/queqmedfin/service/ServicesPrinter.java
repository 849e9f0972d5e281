/*
 * Runs a background service that creates one shared BixolonPrinterApi and tracks printer
 * connection from the printer library's handler messages. The constructor installs a Handler
 * callback. onHandleIntent then builds the static API object with that handler, so later state,
 * toast and device-set messages arrive in handleMessage. Connection changes go through
 * updateStatusPrinter, which records the flag in the API object and in Printer and sends a local
 * "STATUS_PRINT" broadcast. They also go through setStatusPrinter, which hands the underlying
 * library printer back to the API when it is ready. Both the API object and the handler are static
 * fields, so they are shared across service instances and static callers.
 */
package com.oblevel.queqmedfin.service;

import android.app.IntentService;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bixolon.printer.BixolonPrinter;
import com.oblevel.queqmedfin.helper.BluetoothUtil;
import com.oblevel.queqmedfin.helper.Printer;
import com.oblevel.queqmedfin.helper.SharedPref;

import java.util.Set;

public class ServicesPrinter extends IntentService {
    /**
     * Null until onHandleIntent first runs. After a lost connection it is disconnected and
     * replaced.
     */
    private static BixolonPrinterApi bixolonPrinterApi;
    private SharedPref sharedPref;
    private String TAG = ServicesPrinter.class.getSimpleName();

    /**
     * Replaced each time the service is constructed. API objects receive whichever handler is
     * current when they are built.
     */
    private static Handler mHandler = null;

    public ServicesPrinter() {

        super(ServicesPrinter.class.getName());
        // Built without a Looper argument, so messages go to the looper of the thread that
        // constructs the service, not the worker thread of onHandleIntent.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {

                    case BixolonPrinter.MESSAGE_TOAST:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_TOAST - " + msg.getData().getString("toast"));
                        // Toasts are matched by their exact text, and any other text is only
                        // logged. The Bluetooth-enable request is answered by starting Bluetooth
                        // through BluetoothUtil.
                        if (msg.getData().getString("toast").equals("Requested that Bluetooth be enabled")) {
                            Log.d("MESSAGE_TOAST", "handleMessage() returned: " + "in");
                            BluetoothUtil.startBluetooth();
                        } else if (msg.getData().getString("toast").equals("Device connection was lost")) {
                            // Status goes to loading first. The old API is then disconnected and
                            // dropped, and a new one is built with the same handler so later
                            // messages still reach this callback.
                            setStatusPrinter(BixolonPrinterApi.STASUS_LOADING);
                            if (bixolonPrinterApi != null) {
                                bixolonPrinterApi.disconnect();
                                bixolonPrinterApi = null;
                            }
                            bixolonPrinterApi = new BixolonPrinterApi(mHandler, getApplicationContext());

                        }
                        break;

                    case BixolonPrinter.MESSAGE_DEVICE_NAME:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_DEVICE_NAME - " + msg.getData().getString("device_name"));
                        break;

                    case BixolonPrinter.MESSAGE_STATE_CHANGE:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_STATE_CHANGE");
                        // Connecting and none both report not connected plus loading, and only
                        // connected reports ready. The flag and broadcast come before
                        // setStatusPrinter, so listeners see the connection flag before the ready
                        // handoff.
                        switch (msg.arg1) {
                            case BixolonPrinter.STATE_CONNECTING:
                                Log.i("Handler", "BixolonPrinter.STATE_CONNECTING");
                                updateStatusPrinter(false);
                                setStatusPrinter(BixolonPrinterApi.STASUS_LOADING);
                                break;
                            case BixolonPrinter.STATE_CONNECTED:
                                Log.i("Handler", "BixolonPrinter.STATE_CONNECTED");
                                updateStatusPrinter(true);
                                setStatusPrinter(BixolonPrinterApi.STASUS_PRINTERREADY);
                                break;
                            case BixolonPrinter.STATE_NONE:
                                Log.i("Handler", "BixolonPrinter.STATE_NONE");
                                updateStatusPrinter(false);
                                setStatusPrinter(BixolonPrinterApi.STASUS_LOADING);
                                break;
                        }
                        break;

                    case BixolonPrinter.MESSAGE_PROCESS:
                        switch (msg.arg1) {
                            case BixolonPrinter.PROCESS_SET_SINGLE_BYTE_FONT:
                                Log.i("Handler", "BixolonPrinter.PROCESS_SET_SINGLE_BYTE_FONT");
                                break;
                            case BixolonPrinter.PROCESS_SET_DOUBLE_BYTE_FONT:
                                Log.i("Handler", "BixolonPrinter.PROCESS_SET_DOUBLE_BYTE_FONT");
                                break;
                            case BixolonPrinter.PROCESS_DEFINE_NV_IMAGE:
                                Log.i("Handler", "BixolonPrinter.PROCESS_DEFINE_NV_IMAGE");
                                break;
                            case BixolonPrinter.PROCESS_REMOVE_NV_IMAGE:
                                Log.i("Handler", "BixolonPrinter.PROCESS_REMOVE_NV_IMAGE");
                                break;
                            case BixolonPrinter.PROCESS_UPDATE_FIRMWARE:
                                Log.i("Handler", "BixolonPrinter.PROCESS_UPDATE_FIRMWARE");
                                break;
                        }

                        break;

                    case BixolonPrinter.MESSAGE_READ:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_READ");
                        break;

                    case BixolonPrinter.MESSAGE_COMPLETE_PROCESS_BITMAP:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_COMPLETE_PROCESS_BITMAP");

                        break;

                    case BixolonPrinter.MESSAGE_NETWORK_DEVICE_SET:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_NETWORK_DEVICE_SET");
                        // A null object is treated as no connectable device and only surfaces as a
                        // short toast.
                        if (msg.obj == null) {
                            Toast.makeText(getApplicationContext(),
                                    "No connectable device", Toast.LENGTH_SHORT).show();
                        }

                        break;

                    case BixolonPrinter.MESSAGE_BLUETOOTH_DEVICE_SET:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_BLUETOOTH_DEVICE_SET");
                        // A null set is reported as no paired printers, with the connection flag
                        // cleared first.
                        if (msg.obj == null) {
                            Log.e("Handler", "BixolonPrinterApi.STASUS_THEREARENTPAIREDPRINTERS");
                            updateStatusPrinter(false);
                            setStatusPrinter(BixolonPrinterApi.STASUS_THEREARENTPAIREDPRINTERS);

                        } else {
                            Log.e("Handler", "else");
                            // Addresses are kept unique in the paired list. The size check runs
                            // once per device inside the loop and also asks for a set of one, so a
                            // set of several devices connects none of them.
                            for (BluetoothDevice bluetoothDevice : (Set<BluetoothDevice>) msg.obj) {
                                // msg.obj is cast unchecked to a Set of BluetoothDevice. Example:
                                // a set holding one device with address A and an empty paired list
                                // adds A, both sizes are 1, so it connects to A. If address B was
                                // already listed, the list grows to 2 and nothing connects. When
                                // the static field is null, each getBixolonPrinterApi call here
                                // returns a separate new object.
                                if (getBixolonPrinterApi(getApplicationContext()) != null) {
                                    if (!getBixolonPrinterApi(getApplicationContext()).getPairedPrinters().contains(bluetoothDevice.getAddress())) {

                                        getBixolonPrinterApi(getApplicationContext()).getPairedPrinters().add(bluetoothDevice.getAddress());
                                        Log.e("Handler", "else2");
                                    }
                                    // connect automatically when exactly one printer is paired
                                    if (getBixolonPrinterApi(getApplicationContext()).getPairedPrinters().size() == 1 && ((Set<BluetoothDevice>) msg.obj).size() == 1) {
                                        // Connects through the library printer held by the API, to
                                        // the first and only stored address.
                                        getBixolonPrinterApi(getApplicationContext()).getBixolonPrinterApi().connect(getBixolonPrinterApi(getApplicationContext()).getPairedPrinters().get(0));
                                        Log.e("Handler", "else3");
                                    }
                                }

                            }
                        }
                        break;

                    case BixolonPrinter.MESSAGE_USB_DEVICE_SET:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_USB_DEVICE_SET");
                        break;

                    case BixolonPrinterApi.MESSAGE_START_WORK:
                        Log.i("Handler", "MESSAGE_START_WORK");
                        break;
                    case BixolonPrinterApi.MESSAGE_END_WORK:
                        Log.i("Handler", "MESSAGE_END_WORK");
                        break;

                    case BixolonPrinter.MESSAGE_PRINT_COMPLETE:
                        Log.i("Handler", "BixolonPrinter.MESSAGE_PRINT_COMPLETE");
                        break;

                    default:
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well, and a plain
                // Handler's version does nothing.
                return false;
            }
        });
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The result is discarded; the call is made only for its effect on Printer.
        Printer.getInstance(getApplicationContext());
        // The API is built on the first intent and then reused by every later intent while the
        // static field stays set.
        if (bixolonPrinterApi == null) {
            bixolonPrinterApi = new BixolonPrinterApi(mHandler, getApplicationContext());
        }
    }

    /**
     * Never returns null. When the static field is empty, each call builds a new BixolonPrinterApi
     * with the current handler and does not store it.
     */
    public static BixolonPrinterApi getBixolonPrinterApi(Context context) {
        return bixolonPrinterApi != null ? bixolonPrinterApi : new BixolonPrinterApi(mHandler, context);
    }


    // 1200: connected, 1000: not connected, 1100: no paired printers
    public void setStatusPrinter(int statusPrinter) {

        // Only the ready status changes state, by passing the shared API's library printer back
        // into it. Other values are only logged, and a missing API logs "NOT CONNECT". Since the
        // field is non-null here, getBixolonPrinterApi returns that same object.
        if (bixolonPrinterApi != null) {
            if (statusPrinter == BixolonPrinterApi.STASUS_PRINTERREADY) {
                bixolonPrinterApi.setBixolonPrinterApi(getBixolonPrinterApi(getApplicationContext()).getBixolonPrinterApi());

                Log.e(TAG, "ON");
            } else {
                Log.e(TAG, "OFF");
            }
        } else {
            Log.e(TAG, "NOT CONNECT");
        }
    }


    private void updateStatusPrinter(boolean isConnect) {
        if (getBixolonPrinterApi(getApplicationContext()) != null) {
            // Sets the flag on the shared API, or on a new unstored one if none exists, then
            // mirrors it into Printer before broadcasting.
            getBixolonPrinterApi(getApplicationContext()).setConnectedPrinter(isConnect);
            Printer.setConnectPrinter(isConnect);
            // The broadcast carries no extras, so receivers must read the state themselves, for
            // example through Printer.isConnectPrinter().
            Intent printInttent = new Intent("STATUS_PRINT");
            LocalBroadcastManager.getInstance(this.getApplicationContext()).sendBroadcast(printInttent);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSelf();
    }

}
