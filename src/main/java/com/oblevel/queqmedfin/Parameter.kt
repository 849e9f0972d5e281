/*
 * Items are split on commas and then on colons, and recognized keys set receipt and display fields
 * of GlobalVar, with flag keys going through convertBoolean.
 */
package com.oblevel.queqmedfin

/**
 * Parses comma-separated key:value pairs into GlobalVar. A null or empty string changes nothing,
 * and keys that are absent keep their old values.
 */
open class Parameter(param_value : String?){

    init {
        if (!param_value.isNullOrEmpty()) {
            // Spaces are not trimmed, so " lang_code:th" after a comma matches no key.
            val param = param_value.split(",")
            for (item in param) {
                var key= ""
                var value = ""
                // indexOf > 0 requires a non-empty key before the colon; an item without one keeps
                // key empty, matches no branch and is skipped. Only the text between the first and
                // second colon is kept, so "receipt_style:a:b" sets "a".
                if (item.indexOf(":") > 0) {
                    val parameter = item.split(":")
                    key = parameter[0]
                    value = parameter[1]
                }

                when(key){
                    "receipt_show_department" -> {
                            GlobalVar.show_department = convertBoolean(value)
                            }
                    "receipt_show_room" -> {
                            GlobalVar.receipt_show_room = convertBoolean(value)
                            }
                    "receipt_wait_queue" -> {
                            GlobalVar.receipt_wait_queue = convertBoolean(value)
                            }
                    "receipt_show_qrcode" -> {
                            GlobalVar.receipt_show_qrcode = convertBoolean(value)
                            }
                    "receipt_style" -> {
                            GlobalVar.receipt_style = value
                            }
                    "receipt_comment_line1" -> {
                            GlobalVar.receipt_comment_line1 = value
                            }
                    "receipt_comment_line2" -> {
                            GlobalVar.receipt_comment_line2 = value
                            }
                    "lang_code" -> {
                            GlobalVar.lang_code = value
                            }
                    "app_style" -> {
                            GlobalVar.app_style = value
                            }
                    else -> {
                    }
                }

            }


        }
    }

    /**
     * Only the exact lowercase "true" gives true; "True", "1" or an empty string give false.
     */
    fun convertBoolean(value : String) : Boolean{
        var defaultValueBoolean : Boolean = false
        if(value == "true")  defaultValueBoolean = true
        return defaultValueBoolean
    }

    /**
     * Accepts an optional minus sign and decimal part and truncates toward zero, so "-3.7" gives
     * -3; anything else, such as "1e3" or " 5", gives 0.
     */
    fun convertInt(value : String) : Int{
        var defaultValueInt : Int = 0
        if(value.matches("-?\\d+(\\.\\d+)?".toRegex())) defaultValueInt  = value.toDouble().toInt()
        return defaultValueInt
    }


}
