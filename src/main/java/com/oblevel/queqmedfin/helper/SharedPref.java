/*
 * Wraps the private "QUEQ_STAFF" preferences file with typed set, get and delete methods for login
 * data, tokens, server choice, hospital details and printer settings, each tied to one key
 * constant. Writes use commit, so they finish on disk before returning. Getters fall back to a
 * fixed default when a key is absent, and delete methods just remove the key, so the next get
 * returns that default.
 */
package com.oblevel.queqmedfin.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {

    SharedPreferences mPref;
    /**
     * Changing prefName or any key constant points the accessors at a new file or key, so values
     * saved under the old name are no longer read.
     */
    public static String prefName = "QUEQ_STAFF";
    public static String PREF_USER_TOKEN = "PREF_USER_TOKEN";
    public static String PREF_DATA_LOGIN = "PREF_DATA_LOGIN";
    public static String PREF_BOARD_TOKEN = "PREF_BOARD_TOKEN";
    public static String PREF_SERVER = "PREF_SERVER";
    public static String PREF_VERSION_UPDATE = "PREF_VERSION_UPDATE";
    public static String PREF_STATUS_PRINTER = "PREF_STATUS_PRINTER";
    public static String PREF_HOSPITAL_NAME = "PREF_HOSPITAL_NAME";
    public static String PREF_HOSPITAL_STATION = "PREF_HOSPITAL_STATION";
    public static String PREF_PRINT_AMOUNT = "PREF_PRINT_AMOUNT";

    Context context;

    /**
     * Every accessor shares the one file opened here.
     */
    public SharedPref(Context _context) {
        this.context = _context;
        // MODE_PRIVATE limits the file to this app's own user ID.
        mPref = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    //Number Printer
    public Boolean setPrintAmount(int printVolome) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putInt(PREF_PRINT_AMOUNT, printVolome);
        // The result of commit is discarded, so the method returns true even if the write fails;
        // the same holds for every setter and delete method here.
        edit.commit();
        return true;
    }

    public int getPrintAmount() {
        // With nothing stored the amount defaults to 1, so a fresh install reports 1.
        return mPref.getInt(PREF_PRINT_AMOUNT ,1);
    }


    //USER TOKEN
    public Boolean insertUserToken(String user_token) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString(PREF_USER_TOKEN, user_token);
        edit.commit();
        return true;
    }

    public String getUserToken() {
        // An empty string means no token has been saved or it was deleted; callers cannot tell
        // those two cases apart.
        return mPref.getString(PREF_USER_TOKEN, "");
    }

    public Boolean deleteUserToken() {
        if (mPref != null) {
            // Removing the key, rather than writing an empty string, lets getUserToken fall back
            // to its default.
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_USER_TOKEN);
            editor.commit();
        }
        return true;
    }


    //DATA LOGIN
    public Boolean insertDataLogin(String data) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString(PREF_DATA_LOGIN, data);
        edit.commit();
        return true;
    }

    public String getDataLogin() {
        // Holds whatever login string the caller passed, stored whole under one key; an empty
        // result means none is saved.
        return mPref.getString(PREF_DATA_LOGIN, "");
    }

    public Boolean deleteDataLogin() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_DATA_LOGIN);
            editor.commit();
        }
        return true;
    }


    //BOARD TOKEN
    public Boolean insertBoardToken(String boardToken) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString(PREF_BOARD_TOKEN, boardToken);
        edit.commit();
        return true;
    }

    public String getBoardToken() {
        return mPref.getString(PREF_BOARD_TOKEN, "");
    }

    public Boolean deleteBoardToken() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_BOARD_TOKEN);
            editor.commit();
        }
        return true;
    }


    //SERVER
    public Boolean setSerer(int server) {
        // Stores the int server selector under its own key, replacing any earlier value.
        SharedPreferences.Editor edit = mPref.edit();
        edit.putInt(PREF_SERVER, server);
        edit.commit();
        return true;
    }

    public int getServer() {
        // An absent key yields 1, so after delServer the server reads as 1 again, not 0.
        return mPref.getInt(PREF_SERVER, 1);
    }

    public Boolean delServer() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_SERVER);
            editor.commit();
        }
        return true;
    }


    //VERSION UPDATE
    public Boolean insertVersionUpdate(String version) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString(PREF_VERSION_UPDATE, version);
        edit.commit();
        return true;
    }

    public String getVersionUpdate() {
        return mPref.getString(PREF_VERSION_UPDATE, "");
    }

    public Boolean deleteVersionUpdate() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_VERSION_UPDATE);
            editor.commit();
        }
        return true;
    }

    //HOSPITAL NAME
    public Boolean insertHospitalName(String name) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString(PREF_HOSPITAL_NAME, name);
        edit.commit();
        return true;
    }

    public String getHospitalName() {
        // Hospital name and station use separate keys, so clearing one leaves the other in place.
        return mPref.getString(PREF_HOSPITAL_NAME, "");
    }

    public Boolean deleteHospitalName() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_HOSPITAL_NAME);
            editor.commit();
        }
        return true;
    }

    //HOSPITAL STATION
    public Boolean insertHospitalStation(String station) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putString(PREF_HOSPITAL_STATION, station);
        edit.commit();
        return true;
    }

    public String getHospitalStation() {
        return mPref.getString(PREF_HOSPITAL_STATION, "");
    }

    public Boolean deleteHospitalStation() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_HOSPITAL_STATION);
            editor.commit();
        }
        return true;
    }

    //STATUS PRINTER
    public Boolean insertStatusPrinter(boolean data) {
        SharedPreferences.Editor edit = mPref.edit();
        edit.putBoolean(PREF_STATUS_PRINTER, data);
        edit.commit();
        return true;
    }

    public Boolean getStatusPrinter() {
        // Unlike the other getters, the default here is true, so a status never stored or already
        // deleted reads as true; the primitive result is auto-boxed to Boolean.
        return mPref.getBoolean(PREF_STATUS_PRINTER, true);
    }

    public Boolean deleteStatusPrinter() {
        if (mPref != null) {
            SharedPreferences.Editor editor = mPref.edit();
            editor.remove(PREF_STATUS_PRINTER);
            editor.commit();
        }
        return true;
    }
}
