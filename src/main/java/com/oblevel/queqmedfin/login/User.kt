/*
 * Models a login reply decoded by Gson: each property is filled from the JSON key named in its
 * annotation, and since every constructor parameter has a default, keys missing from the reply
 * keep null, zero or an empty list. The station list nests StationListUser records from the same
 * reply, and return_code and return_message travel beside the user data. The companion object adds
 * twelve string constants, one per field, each holding its own name as its value.
 */
package com.oblevel.queqmedfin.login

import com.google.gson.annotations.SerializedName

open class User (
        @SerializedName("user_name")
        var user_name:String? = null,
        @SerializedName("hospital_name")
        var hospital_name:String? = null,
        @SerializedName("user_token")
        var user_token:String? = null,
        @SerializedName("lang")
        var lang:String? = null,
        @SerializedName("hospital_logo")
        var hospital_logo:String? = null,
        @SerializedName("print_logo")
        var print_logo:String? = null,
        @SerializedName("receipt_amount")
        var receipt_amount:Int = 0,
        @SerializedName("queue_number_type")
        var queue_number_type:Int = 0,
        @SerializedName("parameter")
        var parameter:String? = null,
        @SerializedName("station_list")
        var station_list:ArrayList<StationListUser> = ArrayList(),
        @SerializedName("return_code")
        var return_code:String? = null,
        @SerializedName("return_message")
        var return_message:String? = null
){
companion object {

        var LOGIN_USER_NAME_KEY:String = "LOGIN_USER_NAME_KEY"
        var LOGIN_HOSPITAL_NAME_KEY:String = "LOGIN_HOSPITAL_NAME_KEY"
        var LOGIN_USER_TOKEN_KEY:String = "LOGIN_USER_TOKEN_KEY"
        var LOGIN_LANG_KEY:String = "LOGIN_LANG_KEY"
        var LOGIN_HOSPITAL_LOGO_KEY:String = "LOGIN_HOSPITAL_LOGO_KEY"
        var LOGIN_PRINT_LOGO_KEY:String = "LOGIN_PRINT_LOGO_KEY"
        var LOGIN_RECEIPT_AMOUNT_KEY:String = "LOGIN_RECEIPT_AMOUNT_KEY"
        var LOGIN_QUEUE_NUMBER_TYPE_KEY:String = "LOGIN_QUEUE_NUMBER_TYPE_KEY"
        var LOGIN_PARAMETER_KEY:String = "LOGIN_PARAMETER_KEY"
        /**
         * Unlike its neighbours, this constant's name and value both leave out the _KEY suffix.
         */
        var LOGIN_STATION_LIST:String = "LOGIN_STATION_LIST"
        var LOGIN_RETURN_CODE_KEY:String = "LOGIN_RETURN_CODE_KEY"
        var LOGIN_RETURN_MESSAGE_KEY:String = "LOGIN_RETURN_MESSAGE_KEY"

}
}
