// Stand-in for the Bluetooth receipt printer SDK's BixolonPrinter: no device, one paired printer,
// states reported to the handler with the codes ServicesPrinter reads, and a record of every print call.
package com.bixolon.printer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BixolonPrinter {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_READ = 2;
    public static final int MESSAGE_PROCESS = 3;
    public static final int MESSAGE_DEVICE_NAME = 4;
    public static final int MESSAGE_TOAST = 5;
    public static final int MESSAGE_BLUETOOTH_DEVICE_SET = 7;
    public static final int MESSAGE_PRINT_COMPLETE = 8;
    public static final int MESSAGE_COMPLETE_PROCESS_BITMAP = 9;
    public static final int MESSAGE_USB_DEVICE_SET = 10;
    public static final int MESSAGE_NETWORK_DEVICE_SET = 12;

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 1;
    public static final int STATE_CONNECTED = 2;

    public static final int PROCESS_SET_SINGLE_BYTE_FONT = 10;
    public static final int PROCESS_SET_DOUBLE_BYTE_FONT = 11;
    public static final int PROCESS_DEFINE_NV_IMAGE = 19;
    public static final int PROCESS_REMOVE_NV_IMAGE = 20;
    public static final int PROCESS_UPDATE_FIRMWARE = 21;

    /** Address of the one paired printer this stand-in reports. */
    public static final String PAIRED_ADDRESS = "00:11:22:33:44:55";

    /** Every print call in order: "FONT:n", "TEXT:...", "BITMAP:WxH", "LF:n", "CUT", "DRAWER:n". */
    public static final List<String> printed = Collections.synchronizedList(new ArrayList<String>());

    private final Handler handler;
    private int state = STATE_NONE;
    private String address;

    public BixolonPrinter(Context context, Handler handler, Looper looper) {
        this.handler = handler;
    }

    /** A copy of what was printed so far. */
    public static List<String> getPrinted() {
        synchronized (printed) {
            return new ArrayList<String>(printed);
        }
    }

    public static void clearPrinted() {
        printed.clear();
    }

    /** Reports the paired printers as a Set of BluetoothDevice (null when there is no adapter). */
    public void findBluetoothPrinters() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> devices = null;
        if (adapter != null) {
            devices = new HashSet<BluetoothDevice>();
            devices.add(adapter.getRemoteDevice(PAIRED_ADDRESS));
        }
        handler.obtainMessage(MESSAGE_BLUETOOTH_DEVICE_SET, devices).sendToTarget();
    }

    public void connect() {
        connect(address != null ? address : PAIRED_ADDRESS);
    }

    public void connect(String address) {
        if (state == STATE_CONNECTED && address.equals(this.address)) return;
        this.address = address;
        setState(STATE_CONNECTING);
        setState(STATE_CONNECTED);
    }

    public void disconnect() {
        setState(STATE_NONE);
    }

    /** The Bluetooth link drops: the state goes to none and a toast message says so. */
    public void loseConnection() {
        setState(STATE_NONE);
        Message toast = handler.obtainMessage(MESSAGE_TOAST);
        Bundle data = new Bundle();
        data.putString("toast", "Device connection was lost");
        toast.setData(data);
        toast.sendToTarget();
    }

    private void setState(int state) {
        this.state = state;
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    public void setSingleByteFont(int codePage) {
        printed.add("FONT:" + codePage);
    }

    public void printText(String text, int alignment, int attribute, int size, boolean getResponse) {
        printed.add("TEXT:" + text);
    }

    public void printBitmap(Bitmap bitmap, int alignment, int width, int level, boolean getResponse) {
        printed.add(bitmap == null ? "BITMAP:null" : "BITMAP:" + bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    public void lineFeed(int lines, boolean getResponse) {
        printed.add("LF:" + lines);
    }

    public void cutPaper(boolean getResponse) {
        printed.add("CUT");
    }

    public void kickOutDrawer(int connector) {
        printed.add("DRAWER:" + connector);
    }
}
