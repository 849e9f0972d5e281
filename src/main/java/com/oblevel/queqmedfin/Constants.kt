package com.oblevel.queqmedfin

import android.os.Environment

/**
 * Hawk keys, file locations and the per-account-type filter and selector labels.
 */
object Constants {
    const val INT_ID = "INT_ID"
    const val INT_POSITION = "INT_POSITION"
    const val INT_STATUS = "INT_STATUS"
    const val WAITING_TIME = "WAITING_TIME"
    const val HN_CODE = "HN_CODE"
    const val PREF_USERNAME = "PREF_USERNAME"
    const val STATION_ID = "STATION_ID"
    const val HOSPITAL_NAME = "HOSPITAL_NAME"
    const val PARAMETER = "PARAMETER"
    const val PREF_PLACE_URL = "PREF_PLACE_URL"
    const val DATE = "DATE"
    const val TIME = "TIME"
    const val RETURN_MESSAGE = "RETURN_MESSAGE"
    const val RETURN_MESSAGE2 = "RETURN_MESSAGE2"
    const val RETURN_CODE = "RETURN_CODE"
    const val RETURN_CODE_LOGIN = "RETURN_CODE_LOGIN"
    const val PRINT_LOGO = "PRINT_LOGO"
    const val QUEUE_ID = "QUEUE_ID"
    const val TOTAL_QUEUE = "TOTAL_QUEUE"
    const val COUNT_PAGE = "COUNT_PAGE"
    const val QUEUE_NUMBER_TEXT = "QUEUE_NUMBER_TEXT"
    const val SELECT_SERVER = "SELECT_SERVER"
    const val QR_URL = "QR_URL"
    const val CHECK = "CHECK"
    const val APP_STYLE = "APP_STYLE"
    const val STATUS_NAME = "STATUS_NAME"
    const val STATUS = "STATUS"
    const val DESTINATION_ID = "DESTINATION_ID"
    const val RECEIPT_SHOW_DEPARTMENT = "RECEIPT_SHOW_DEPARTMENT"
    const val RECEIPT_SHOW_ROOM = "RECEIPT_SHOW_ROOM"
    const val RECEIPT_SHOW_QR_CODE = "RECEIPT_SHOW_QR_CODE"
    const val RECEIPT_COMMENT_LINE1 = "RECEIPT_COMMENT_LINE1"
    const val RECEIPT_COMMENT_LINE2 = "RECEIPT_COMMENT_LINE2"
    const val RECEIPT_WAIT_QUEUE = "RECEIPT_WAIT_QUEUE"
    const val RECEIPT_STYLE = "RECEIPT_STYLE"
    const val PRINT_AMOUNT = "PRINT_AMOUNT"
    const val LANG_CODE = "LANG_CODE"
    const val CHECK_ITEM_CURRENT = "CHECK_ITEM_CURRENT"

    /** The app's folder on external storage, read anew so it follows the storage in use. */
    val PATH_FILE: String
        get() = Environment.getExternalStorageDirectory().path + "/MedFin"
    const val AUTH_FILE = "auth.txt"
    const val ERROR_FILE = "error.txt"

    /** The printed QR code is this link followed by the queue's qr id. */
    const val QR_CODE_LINK = "https://www.qr-portal.example/PortalQR?id="

    private const val ALL = "ทั้งหมด"

    /** Filter radio-button labels per account type; FragmentQueueManager maps each to a status. */
    val ACCOUNT_TYPE_TO_FILTER_LIST: Map<String, List<String>> = mapOf(
        "MEDICINE_STATION" to listOf(ALL, "รอรับยา", "รับยาแล้ว"),
        "MEDICINE_COUNTER" to listOf(ALL, "รอส่งต่อ", "ส่งไปจัดยา"),
        "MEDICINE_PROVIDING" to listOf(ALL, "รอจัดยา", "ส่งไปการเงิน", "ส่งไปจ่ายยา"),
        "PAYMENT_STATION" to listOf(ALL, "รอชำระเงิน", "ชำระเงินแล้ว")
    )

    /** The statuses a queue can be moved to, per account type. */
    val QUEUE_STATUS_SELECTOR_LIST: Map<String?, MutableList<String>> = mapOf(
        "MEDICINE_STATION" to mutableListOf("รับยาแล้ว"),
        "MEDICINE_COUNTER" to mutableListOf("ส่งไปจัดยา"),
        "MEDICINE_PROVIDING" to mutableListOf("ส่งไปการเงิน", "ส่งไปจ่ายยา"),
        "PAYMENT_STATION" to mutableListOf("ชำระเงินแล้ว")
    )
}
