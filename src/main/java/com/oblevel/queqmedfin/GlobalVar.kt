/*
 * Exposes app-wide settings and last-known server results as properties of one singleton, each
 * backed by its own Hawk key, so the values survive process restarts. Every getter reads Hawk on
 * each access and returns a fixed default when the key is absent. Every setter writes straight
 * through, so there is no in-memory copy to fall out of sync. Hawk must be initialized before any
 * property is touched. A few string entries also have delete functions, and after a delete the
 * matching getter again yields its default.
 */
package com.oblevel.queqmedfin

import com.orhanobut.hawk.Hawk

object GlobalVar {

    var serverType : Int
        get() {
            // The unqualified keys PREF_SERVER, SERVER and PREF_TOKEN resolve outside Constants;
            // serverType and server use different keys, so setting one leaves the other unchanged.
            return Hawk.get(PREF_SERVER, SERVER_SIT)
        }
        set(server) {
            Hawk.put(PREF_SERVER, server)
        }

    var server : Int
        get() {
            // A stored 0 and an absent key both read as 0, so callers cannot tell them apart
            // through this property.
            return Hawk.get(SERVER, 0)
        }
        set(server) {
            Hawk.put(SERVER,server)
        }

    var int_queue_id : Int
        get() {
            // Stored under INT_ID rather than a queue-named key, and reads 0 until something is
            // written.
            return Hawk.get(Constants.INT_ID, 0)
        }
        set(int_id) {
            Hawk.put(Constants.INT_ID,int_id)
        }

    var int_position : Int
        get() {
            return Hawk.get(Constants.INT_POSITION, 0)
        }
        set(int_position) {
            Hawk.put(Constants.INT_POSITION,int_position)
        }

    var create_time : String
        get() {
            // The key is WAITING_TIME, so this property shares one value with any other code using
            // that key.
            return Hawk.get(Constants.WAITING_TIME,"")
        }
        set(waiting_time) {
            Hawk.put(Constants.WAITING_TIME,waiting_time)
        }

    var hn_code : String
        get() {
            return Hawk.get(Constants.HN_CODE,"")
        }
        set(hn_code) {
            Hawk.put(Constants.HN_CODE,hn_code)
        }

    var int_id_status : Int
        get() {
            // INT_STATUS is a separate key from the STATUS key used by status below, so the two
            // values never mirror each other.
            return Hawk.get(Constants.INT_STATUS, 0)
        }
        set(int_id) {
            Hawk.put(Constants.INT_STATUS,int_id)
        }

    var username : String
        get() {
            return Hawk.get(Constants.PREF_USERNAME,"")
        }
        set(username) {
            Hawk.put(Constants.PREF_USERNAME,username)
        }

    var station_id : Int
        get() {
            return Hawk.get(Constants.STATION_ID, 0)
        }
        set(station_id) {
            Hawk.put(Constants.STATION_ID,station_id)
        }

    var hospital_name : String
        get() {
            return Hawk.get(Constants.HOSPITAL_NAME,"")
        }
        set(hospital) {
            Hawk.put(Constants.HOSPITAL_NAME, hospital)
        }

    var parameter :String
        get() {
            return Hawk.get(Constants.PARAMETER,"")
        }
        set(parameter) {
            Hawk.put(Constants.PARAMETER, parameter)
        }

    /**
     * Stored under PREF_TOKEN. Renaming the key leaves tokens already saved unreadable through this
     * property.
     */
    var board_token : String
        get() {
            return Hawk.get(PREF_TOKEN,"")
        }
        set(board_token) {
            Hawk.put(PREF_TOKEN, board_token)
        }

    var station_name : String
        get() {
            // Backed by PREF_PLACE_URL, so any code reading that key sees the value written here.
            return Hawk.get(Constants.PREF_PLACE_URL, "")
        }
        set(place_url) {
            Hawk.put(Constants.PREF_PLACE_URL,place_url)
        }

    var date : String
        get() {
            return Hawk.get(Constants.DATE,"")
        }
        set(date) {
            Hawk.put(Constants.DATE,date)
        }

    var time : String
        get() { return Hawk.get(Constants.TIME,"")}
        set(time) {
            Hawk.put(Constants.TIME, time)
        }

    var return_message : String
        get() {
            return Hawk.get(Constants.RETURN_MESSAGE,"")
        }
        set(message) {
            Hawk.put(Constants.RETURN_MESSAGE, message)
        }

    var return_code : String
        get() {
            return Hawk.get(Constants.RETURN_CODE,"")
        }
        set(code){
            Hawk.put(Constants.RETURN_CODE,code)
        }

    var return_code_login : String
        get() {
            return Hawk.get(Constants.RETURN_CODE_LOGIN,"")
        }
        set(code){
            Hawk.put(Constants.RETURN_CODE_LOGIN,code)
        }

    var print_logo : String
        get() {
            return Hawk.get(Constants.PRINT_LOGO,"")
        }
        set(code){
            Hawk.put(Constants.PRINT_LOGO,code)
        }

    fun delete_return_message() : Boolean{
        // Hawk.delete reports whether the removal succeeded; afterwards return_message reads back
        // as the empty default, the same as after setting it to an empty string.
        return Hawk.delete(Constants.RETURN_MESSAGE)
    }

    /**
     * Only return_message, return_code, return_message2, return_code_login and check have delete
     * helpers here; every other key can only be overwritten.
     */
    fun delete_return_code() : Boolean{
        return Hawk.delete(Constants.RETURN_CODE)
    }

    var return_message2 : String
        get() {
            return Hawk.get(Constants.RETURN_MESSAGE2,"")
        }
        set(message) {
            Hawk.put(Constants.RETURN_MESSAGE2, message)
        }

    fun delete_return_message2() : Boolean{
        return Hawk.delete(Constants.RETURN_MESSAGE2)
    }

    fun delete_return_code_login() : Boolean{
        return Hawk.delete(Constants.RETURN_CODE_LOGIN)
    }

    var queue_id : Int
        get() {
            // Defaults to 7 when unset, as do total_queue and count_page, unlike most other Int
            // properties here, which default to 0.
            return Hawk.get(Constants.QUEUE_ID, 7)
        }
        set(id) {
            Hawk.put(Constants.QUEUE_ID, id)
        }

    var total_queue : Int
        get() {
            return Hawk.get(Constants.TOTAL_QUEUE, 7)
        }
        set(id) {
            Hawk.put(Constants.TOTAL_QUEUE, id)
        }

    var count_page : Int
        get() {
            return Hawk.get(Constants.COUNT_PAGE, 7)
        }
        set(id) {
            Hawk.put(Constants.COUNT_PAGE, id)
        }

    var queue_number_text : String
        get() {
            return Hawk.get(Constants.QUEUE_NUMBER_TEXT, "")
        }
        set(queue_number_text) {
            Hawk.put(Constants.QUEUE_NUMBER_TEXT, queue_number_text)
        }

    var select_server : Int
        get() {
            // SELECT_SERVER is a third server-related key, independent of both serverType and
            // server.
            return Hawk.get(Constants.SELECT_SERVER, 0)
        }
        set(select_server){
            Hawk.put(Constants.SELECT_SERVER, select_server)
        }

    var qr_url : String
        get() {
            return Hawk.get(Constants.QR_URL, "")
        }
        set(qr_url){
            Hawk.put(Constants.QR_URL,qr_url)
        }

    var check : String
        get() {
            // After delete_check the getter falls back to the empty string, so a cleared check and
            // one never set read identically.
            return Hawk.get(Constants.CHECK, "")
        }
        set(check){
            Hawk.put(Constants.CHECK,check)
        }

    fun delete_check() : Boolean{
        return Hawk.delete(Constants.CHECK)
    }

    var app_style : String
        get() {
            return Hawk.get(Constants.APP_STYLE,"")
        }
        set(value) {
            Hawk.put(Constants.APP_STYLE,value)
        }

    var status_name: String
        get() {
            return Hawk.get(Constants.STATUS_NAME, "")
        }
        set(status_name) {
            Hawk.put(Constants.STATUS_NAME, status_name)
        }

    var status: Int
        get() {
            return Hawk.get(Constants.STATUS, 0)
        }
        set(status) {
            Hawk.put(Constants.STATUS, status)
        }

    var destination_id: Int
        get() {
            return Hawk.get(Constants.DESTINATION_ID, 0)
        }
        set(destination_id) {
            Hawk.put(Constants.DESTINATION_ID, destination_id)
        }

    var show_department: Boolean
        get() {
            // The receipt flags default to true, so on a fresh install department, room, QR code
            // and wait queue are all shown until explicitly turned off.
            return Hawk.get(Constants.RECEIPT_SHOW_DEPARTMENT, true)
        }
        set(param) {
            Hawk.put(Constants.RECEIPT_SHOW_DEPARTMENT, param)
        }

    var receipt_show_room: Boolean
        get() {
            return Hawk.get(Constants.RECEIPT_SHOW_ROOM, true)
        }
        set(param) {
            Hawk.put(Constants.RECEIPT_SHOW_ROOM, param)
        }

    var receipt_show_qrcode: Boolean
        get() {
            return Hawk.get(Constants.RECEIPT_SHOW_QR_CODE,true)
        }
        set(param) {
            Hawk.put(Constants.RECEIPT_SHOW_QR_CODE,param)
        }

    var receipt_comment_line1: String
        get() {
            // Comment lines default to empty, so an unset line reads the same as one set to an
            // empty string.
            return Hawk.get(Constants.RECEIPT_COMMENT_LINE1,"")
        }
        set(param) {
            Hawk.put(Constants.RECEIPT_COMMENT_LINE1,param)
        }

    var receipt_comment_line2: String
        get() {
            return Hawk.get(Constants.RECEIPT_COMMENT_LINE2,"")
        }
        set(param) {
            Hawk.put(Constants.RECEIPT_COMMENT_LINE2,param)
        }

    var receipt_wait_queue: Boolean
        get() {
            return Hawk.get(Constants.RECEIPT_WAIT_QUEUE, true)
        }
        set(param) {
            Hawk.put(Constants.RECEIPT_WAIT_QUEUE, param)
        }

    var receipt_style: String
        get() {
            // Falls back to "normal" when no style has been stored; app_style, by contrast,
            // defaults to empty.
            return Hawk.get(Constants.RECEIPT_STYLE, "normal")
        }
        set(param) {
            Hawk.put(Constants.RECEIPT_STYLE, param)
        }

    var receipt_amount: Int
        get() {
            // Stored under PRINT_AMOUNT and reads 0 when never set.
            return Hawk.get(Constants.PRINT_AMOUNT, 0)
        }
        set(param) {
            Hawk.put(Constants.PRINT_AMOUNT, param)
        }

    var lang_code: String
        get() {
            // Defaults to "th" when no language has been chosen.
            return Hawk.get(Constants.LANG_CODE, "th")
        }
        set(param) {
            Hawk.put(Constants.LANG_CODE, param)
        }

    var check_item_current: Int
        get() {
            // Starts at 1 rather than 0 when unset.
            return Hawk.get(Constants.CHECK_ITEM_CURRENT, 1)
        }
        set(value) {
            Hawk.put(Constants.CHECK_ITEM_CURRENT, value)
        }

}
