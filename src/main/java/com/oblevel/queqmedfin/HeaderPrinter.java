/*
 * A header view shows a printer icon in either its connected or disconnected state. The state
 * comes from the static listener slot on StatusPrinterBluetoothReceiver and from local
 * "STATUS_PRINT" broadcasts, whose receiver asks Printer for its connection flag. Every
 * constructor runs initialize, which claims the slot, registers the receiver, inflates the layout
 * and sets the starting icon. onDetachedFromWindow clears the slot only if this view still holds
 * it, then unregisters the receiver.
 */
package com.oblevel.queqmedfin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblevel.queqmedfin.helper.Printer;
import com.oblevel.queqmedfin.service.StatusPrinterBluetoothReceiver;

import timber.log.Timber;

public class HeaderPrinter extends LinearLayout implements StatusPrinterBluetoothReceiver.StatusPrinterBluetoothReceiverListener {

    private String TAG = "HeaderView";
    private Context context;
    private ImageView ivStatusPrint;
    private  boolean isOrder;
    public HeaderPrinter(Context context) {
        super(context);
        this.context = context;

        initialize();
    }

    public HeaderPrinter(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        initialize();
    }

    public HeaderPrinter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initialize();
    }

    public HeaderPrinter(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        this.context = context;

        initialize();
    }


    private void initialize() {
        // The slot is static, so only the most recently initialized HeaderPrinter gets Bluetooth
        // callbacks, and earlier instances stop receiving them.
        setStatusBluetoothListener(this);

        // The receiver is created before registerBroadcastReceiver, which registers only when this
        // field is non-null.
        statusHeaderBroadcastReceiver = new StatusHeaderBroadcastReceiver();
        registerBroadcastReceiver(context);

        // The layout is inflated before findViews, because the icon view lives in header_printer.
        inflate(context, R.layout.header_printer, this);

        findViews();
    }

    public void registerBroadcastReceiver(Context context){
        if (statusHeaderBroadcastReceiver != null)
        {
            // Unregistering first keeps repeated calls from leaving the same receiver registered
            // more than once with LocalBroadcastManager.
            unRegisterBroadcastReceiver(context);
            LocalBroadcastManager.getInstance(context).registerReceiver(statusHeaderBroadcastReceiver, new IntentFilter("STATUS_PRINT"));
        }else{
            registerBroadcastReceiver(context);
        }
    }

    public void unRegisterBroadcastReceiver(Context context){
        if (statusHeaderBroadcastReceiver != null)
        {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(statusHeaderBroadcastReceiver);
        }
    }

    private void findViews(){

        ivStatusPrint = findViewById(R.id.imvPrinter);

        // The icon is set from the current state right away, instead of waiting for the first
        // callback or broadcast.
        checkBluetoothConnection();

    }

    @Override
    public void onBluetoothConnectionChanged(boolean isConnected) {
        checkBluetoothConnection(isConnected);
    }


    public void checkBluetoothConnection() {
        boolean isConnected = StatusPrinterBluetoothReceiver.isConnected(context);
        checkBluetoothConnection(isConnected);
    }

    public void setStatusBluetoothListener(StatusPrinterBluetoothReceiver.StatusPrinterBluetoothReceiverListener listener){
        // Passing null empties the shared slot, which is how onDetachedFromWindow releases it.
        StatusPrinterBluetoothReceiver.statusPrinterBluetoothReceiverListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The view leaves the window when its activity is destroyed; neither the static listener
        // nor the registered receiver may keep it, and the activity, after that.
        if (StatusPrinterBluetoothReceiver.statusPrinterBluetoothReceiverListener == this) setStatusBluetoothListener(null);
        unRegisterBroadcastReceiver(context);
        super.onDetachedFromWindow();
    }

    /**
     * ivStatusPrint is assigned in findViews, so this needs initialize to have run that far first.
     */
    private void checkBluetoothConnection(boolean isConnected) {
        if (isConnected) {
            ivStatusPrint.setImageResource(R.drawable.printer_connect);
            Timber.d("printer2 : connect");
        }else{
            ivStatusPrint.setImageResource(R.drawable.printer_notconnect);
            Timber.d("printer2 : not connect");
        }
    }


    private StatusHeaderBroadcastReceiver statusHeaderBroadcastReceiver;

    private class StatusHeaderBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The intent's extras are ignored, and any "STATUS_PRINT" broadcast triggers a fresh
            // read of Printer's connection flag.
            if (intent != null) {
               // The returned instance is unused, and the call runs before the static
               // isConnectPrinter query.
               Printer.getInstance(context);
                if (Printer.isConnectPrinter())
                {
                    Timber.d("printer1 : connect");
                    ivStatusPrint.setImageResource(R.drawable.printer_connect);
                }
                else{
                    ivStatusPrint.setImageResource(R.drawable.printer_notconnect);
                    Timber.d("printer1 : not connect");
                }
            }
        }
    }

}
