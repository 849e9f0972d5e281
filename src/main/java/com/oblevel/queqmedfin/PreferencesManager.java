/*
 * Persists the teller app's login, station, room, hospital, server-mode and feature-flag settings
 * in one private SharedPreferences file, with one key per setting. Every setter writes a single
 * key through its own editor and calls commit(), which blocks until the write ends and returns
 * whether it succeeded. Each getter reads the same key with a fixed default, which holds until a
 * value is written or after the key is removed. The clear methods remove one key each, while
 * clearPreferences wipes the whole file. Instances built from the same Context open the same file,
 * so they see each other's writes.
 */
package com.oblevel.queqmedfin;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesManager {
    /**
     * File name used for every read and write here; changing it points the app at an empty file,
     * so every getter falls back to its default.
     */
    static final String PREFERENCES_NAME = "QUEQ_HOSPITAL_TELLER";
    static final String PREFERENCES_PARAMETER = "PREFERENCES_PARAMETER";
    static final String PREFERENCES_USER_TOKEN = "PREFERENCES_USER_TOKEN";
    static final String PREFERENCES_USERNAME = "PREFERENCES_USERNAME";
    /**
     * Key for the value written by setUserLogin, kept apart from PREFERENCES_USERNAME so clearing
     * one leaves the other in place.
     */
    static final String PREFERENCES_USERLOGIN = "PREFERENCES_USERLOGIN";
    static final String PREFERENCES_ROOM_NAME = "PREFERENCES_ROOM_NAME";
    static final String PREFERENCES_STATION_ID = "PREFERENCES_STATION_ID";
    static final String PREFERENCES_STATION_NAME = "PREFERENCES_STATION_NAME";
    static final String PREFERENCES_LANG_CODE = "PREFERENCES_LANG_CODE";
    static final String PREF_ROOM_INFO = "PREF_ROOM_INFO";


    static final String PREFERENCES_CALL_MULTI_QUEUE = "PREFERENCES_CALL_MULTI_QUEUE";
    static final String CALL_MULTI_QUEUE = "CALL_MULTI_QUEUE";


    /**
     * Key used by setLanguage and getLanguage, separate from PREFERENCES_LANG_CODE, so the two
     * language values are stored independently even though both default to LANGUAGE_TH.
     */
    static final String LANGUAGE = "LANGUAGE";
    static final String LANGUAGE_TH = "th";
    static final String LANGUAGE_EN = "en";

    static final String PREFERENCES_TELLER_APP_TYPE = "PREFERENCES_TELLER_APP_TYPE";
    static final String TELLER_APP_TYPE = "TELLER_APP_TYPE";


    //For scanning qr-codes, use case default is true
    static final String PREFERENCES_SCAN_QRCODE = "PREFERENCES_SCAN_QRCODE";

    //No need to rooms queue, automatically queue
    static final String PREFERENCES_NO_ROOM_QUEUE = "PREFERENCES_NO_ROOM_QUEUE";

    /**
     * Handle shared by all methods; the constructor opens it, and getSharedPreferences reopens it
     * if it is null.
     */
    private SharedPreferences sharedPreferences;
    private Context context;

    /**
     * Despite its name, this key holds the int room ID from setRoomID; reading it with a non-int
     * getter would throw ClassCastException.
     */
    static final String PREFERENCES_SWITCH_ROOM = "PREFERENCES_SWITCH_ROOM";
    static final String PREFERENCES_SERVER_MODE = "PREFERENCES_SERVER_MODE";

    static final String PREFERENCES_HOSPITAL_NAME = "PREFERENCES_HOSPITAL_NAME";

    static final String PREFERENCES_HOSPITAL_LOGO_URL = "PREFERENCES_HOSPITAL_LOGO_URL";
    static final String PREFERENCES_WRITE_LOG = "PREFERENCES_WRITE_LOG";

    /**
     * Opens the file eagerly with MODE_PRIVATE, which restricts the stored token and settings to
     * this app.
     */
    PreferencesManager(Context _context) {
        this.context = _context;
        this.sharedPreferences = _context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    SharedPreferences getSharedPreferences() {
        if (this.sharedPreferences == null)
            this.sharedPreferences = this.context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        return this.sharedPreferences;
    }

    Boolean setParameter(String para) {
        // commit() writes synchronously and returns true only if the value reached storage, so a
        // caller on the main thread waits for the disk.
        return getSharedPreferences().edit().putString(PREFERENCES_PARAMETER, para).commit();
    }

    String getParameter() {
        return getSharedPreferences().getString(PREFERENCES_PARAMETER, "");
    }


    Boolean setUserToken(String user_token) {
        // Passing null removes the key, after which getUserToken returns the empty string.
        return getSharedPreferences().edit().putString(PREFERENCES_USER_TOKEN, user_token).commit();
    }

    String getUserToken() {
        return getSharedPreferences().getString(PREFERENCES_USER_TOKEN, "");
    }

    Boolean clearUserToken() {
        return getSharedPreferences().edit().remove(PREFERENCES_USER_TOKEN).commit();
    }

    Boolean setUserName(String user_name) {
        return getSharedPreferences().edit().putString(PREFERENCES_USERNAME, user_name).commit();
    }

    String getUserName() {
        return getSharedPreferences().getString(PREFERENCES_USERNAME, "");
    }

    Boolean setUserLogin(String user_name) {
        return getSharedPreferences().edit().putString(PREFERENCES_USERLOGIN, user_name).commit();
    }

    String getUserLogin() {
        return getSharedPreferences().getString(PREFERENCES_USERLOGIN, "");
    }

    /**
     * Removes only PREFERENCES_USERNAME; the login stored by setUserLogin survives.
     */
    Boolean clearUserName() {
        return getSharedPreferences().edit().remove(PREFERENCES_USERNAME).commit();
    }


    Boolean setRoomName(String room_name) {
        return getSharedPreferences().edit().putString(PREFERENCES_ROOM_NAME, room_name).commit();
    }

    String getRoomName() {
        return getSharedPreferences().getString(PREFERENCES_ROOM_NAME, "");
    }

    Boolean clearRoomName() {
        return getSharedPreferences().edit().remove(PREFERENCES_ROOM_NAME).commit();
    }


    Boolean setStationID(int station_id) {
        return getSharedPreferences().edit().putInt(PREFERENCES_STATION_ID, station_id).commit();
    }

    int getStationID() {
        // Returns 0 when no station was saved, so a real station ID of 0 can't be told apart from
        // an unset one.
        return getSharedPreferences().getInt(PREFERENCES_STATION_ID, 0);
    }


    Boolean setStationName(String station_name) {
        return getSharedPreferences().edit().putString(PREFERENCES_STATION_NAME, station_name).commit();
    }

    String getStationName() {
        return getSharedPreferences().getString(PREFERENCES_STATION_NAME, "");
    }


    Boolean clearStationName() {
        return getSharedPreferences().edit().remove(PREFERENCES_STATION_NAME).commit();
    }

    Boolean setRoomID(int roomID) {
        return getSharedPreferences().edit().putInt(PREFERENCES_SWITCH_ROOM, roomID).commit();
    }

    int getRoomID() {
        return getSharedPreferences().getInt(PREFERENCES_SWITCH_ROOM, 0);
    }


    Boolean clearRoomID() {
        return getSharedPreferences().edit().remove(PREFERENCES_SWITCH_ROOM).commit();
    }


    Boolean setHospitalName(String hospital_name) {
        return getSharedPreferences().edit().putString(PREFERENCES_HOSPITAL_NAME, hospital_name).commit();
    }

    String getHospitalName() {
        return getSharedPreferences().getString(PREFERENCES_HOSPITAL_NAME, "");
    }


    Boolean clearHospitalName() {
        return getSharedPreferences().edit().remove(PREFERENCES_HOSPITAL_NAME).commit();
    }

    //hospital logo url
    Boolean setHospitalLogoUrl(String hospitalLogoUrl) {
        return getSharedPreferences().edit().putString(PREFERENCES_HOSPITAL_LOGO_URL, hospitalLogoUrl).commit();
    }

    String getHospitalLogoUrl() {
        return getSharedPreferences().getString(PREFERENCES_HOSPITAL_LOGO_URL, "");
    }


    Boolean clearHospitalLogoUrl() {
        return getSharedPreferences().edit().remove(PREFERENCES_HOSPITAL_LOGO_URL).commit();
    }

    //server mode
    Boolean setServerMode(int server_mode) {
        // Stores any int without checking it; getServerName treats every value other than
        // Server.SERVER_DEMO as production.
        return getSharedPreferences().edit().putInt(PREFERENCES_SERVER_MODE, server_mode).commit();
    }

    /**
     * An unset mode reads back as Server.SERVER_DEMO, so a fresh install starts in demo mode.
     */
    int getServerMode() {
        return getSharedPreferences().getInt(PREFERENCES_SERVER_MODE, Server.SERVER_DEMO);
    }

    String getServerName() {
        int server_mode = getServerMode();
        // Only SERVER_DEMO (0) gives "Sit"; SERVER_PROD (1) or any other stored int, say 7, gives
        // "Production".
        if (server_mode == Server.SERVER_DEMO)
            return "Sit";
        else
            return "Production";
    }

    /**
     * After removal getServerMode falls back to SERVER_DEMO, so getServerName reports "Sit".
     */
    Boolean clearServerMode() {
        return getSharedPreferences().edit().remove(PREFERENCES_SERVER_MODE).commit();
    }


    Boolean setCallMultiQueue(Boolean value) {
        // putBoolean takes a primitive, so a null Boolean throws NullPointerException while
        // unboxing, before anything is written.
        return getSharedPreferences().edit().putBoolean(PREFERENCES_CALL_MULTI_QUEUE, value).commit();
    }

    Boolean getCallMultiQueue() {
        return getSharedPreferences().getBoolean(PREFERENCES_CALL_MULTI_QUEUE, false);
    }

    Boolean setWriteLog(Boolean value) {
        return getSharedPreferences().edit().putBoolean(PREFERENCES_WRITE_LOG, value).commit();
    }

    Boolean getWriteLog() {
        // Logging defaults to on and stays true until setWriteLog(false) is committed.
        return getSharedPreferences().getBoolean(PREFERENCES_WRITE_LOG, true);
    }


    Boolean setLangCode(String value) {
        return getSharedPreferences().edit().putString(PREFERENCES_LANG_CODE, value).commit();
    }

    String getLangCode() {
        return getSharedPreferences().getString(PREFERENCES_LANG_CODE, LANGUAGE_TH);
    }


    String getRoomInfo() {
        // Defaults to "room", like getTellerAppType, though the two settings use different keys.
        return getSharedPreferences().getString(PREF_ROOM_INFO, "room");
    }


    Boolean setRoomInfo(String value) {
        return getSharedPreferences().edit().putString(PREF_ROOM_INFO, value).commit();
    }


    Boolean clearCallMultiQueue() {
        return getSharedPreferences().edit().remove(PREFERENCES_CALL_MULTI_QUEUE).commit();
    }


    Boolean setTellerAppType(String value) {
        return getSharedPreferences().edit().putString(PREFERENCES_TELLER_APP_TYPE, value).commit();
    }

    String getTellerAppType() {
        return getSharedPreferences().getString(PREFERENCES_TELLER_APP_TYPE, "room");
    }

    Boolean clearTellerAppType() {
        return getSharedPreferences().edit().remove(PREFERENCES_TELLER_APP_TYPE).commit();
    }


    Boolean setScanQRCode(Boolean value) {
        return getSharedPreferences().edit().putBoolean(PREFERENCES_SCAN_QRCODE, value).commit();
    }

    Boolean getScanQRCode() {
        // QR scanning reads as enabled until it is explicitly turned off.
        return getSharedPreferences().getBoolean(PREFERENCES_SCAN_QRCODE, true);
    }


    Boolean clearScanQRCode() {
        return getSharedPreferences().edit().remove(PREFERENCES_SCAN_QRCODE).commit();
    }


    //No need to rooms queue, automatically queue
    Boolean setNoRoomQueue(Boolean value) {
        return getSharedPreferences().edit().putBoolean(PREFERENCES_NO_ROOM_QUEUE, value).commit();
    }

    Boolean getNoRoomQueue() {
        return getSharedPreferences().getBoolean(PREFERENCES_NO_ROOM_QUEUE, false);
    }


    Boolean clearNoRoomQueue() {
        return getSharedPreferences().edit().remove(PREFERENCES_NO_ROOM_QUEUE).commit();
    }

    //language
    Boolean setLanguage(String language) {
        return getSharedPreferences().edit().putString(LANGUAGE, language).commit();
    }

    String getLanguage() {
        // Reads the LANGUAGE key, not PREFERENCES_LANG_CODE, so setLangCode has no effect on this
        // result.
        return getSharedPreferences().getString(LANGUAGE, LANGUAGE_TH);
    }


    /**
     * Clears every key in the file, including the token and server mode, so each getter afterwards
     * returns its default (for example, server mode goes back to SERVER_DEMO and language to
     * "th"). apply() updates the in-memory values at once but writes to disk in the background and
     * reports no result, unlike the commit() used by the setters.
     */
    void clearPreferences() {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        editor.apply();
    }
}
