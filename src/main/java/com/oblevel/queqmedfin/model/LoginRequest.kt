package com.oblevel.queqmedfin.model

class LoginRequest(username: String, password: String,station_code : String) :  java.io.Serializable  {
    var login_name : String = ""
    var password : String = ""
    var station_code : String = ""
    /**
     * The -1 initializer never survives construction, because init always replaces it with 43.
     */
    var staff_type : Int = -1
    init {
        login_name = username
        this.password = password
        this.station_code = station_code
        // Every login is sent with this fixed staff type
        this.staff_type = 43
    }
}
