/*
 * Stores and reads one boolean printer-connection flag in the "PREF_CHECK" preferences file
 * through a process-wide Printer instance. getInstance must run before any static accessor, since
 * each accessor dereferences instance and would throw NullPointerException while it is null.
 */
package com.oblevel.queqmedfin.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class Printer {
    private Context context;

    public static Printer instance;

    public static String PREF_CHECK = "PREF_CHECK";
    public static String PREF_ISCONNECTPRINT = "PREF_ISCONNECTPRINT";

    public Printer(Context context) {
        this.context = context;
    }

    public static Printer getInstance(Context context) {
        // Only the first caller's Context is kept; later calls return the existing object and
        // ignore their argument.
        if (instance == null) {
            instance = new Printer(context);
        }
        return instance;
    }

    private SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences(PREF_CHECK, Context.MODE_MULTI_PROCESS);
    }

    private SharedPreferences.Editor getEditor() {
        return getSharedPreferences().edit();
    }

    public static void setConnectPrinter(boolean isConnectPrinter ) {
        SharedPreferences.Editor mEditor = instance.getEditor();
        mEditor.putBoolean(PREF_ISCONNECTPRINT, isConnectPrinter).commit();
    }

    public static boolean isConnectPrinter() {
        SharedPreferences mSharedPreferences = instance.getSharedPreferences();
        // Reads false when the flag was never written or after delConnectPrinter removed it.
        return mSharedPreferences.getBoolean(PREF_ISCONNECTPRINT, false);
    }

    public static boolean delConnectPrinter() {
        SharedPreferences.Editor mEditor = instance.getEditor();
        mEditor.remove(PREF_ISCONNECTPRINT);
        return mEditor.commit();
    }

}
