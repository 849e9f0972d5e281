/*
 * Turns numeric or string result codes into outcomes. checkUnSuccess maps -1, -2 and -3 to short
 * messages and anything else to a generic one. The checkSusscess overloads return true on the
 * configured success code, throw TokenException on the invalid-token code, and return false
 * otherwise.
 */
package com.alvalix.service;

public class CheckResult {

   public static  String  checkUnSuccess(int error_code)
    {

        String  message="";
        switch(error_code)
        {
            case -1 : message = "Error parameter"; break;
            case -2 : message = "Error database"; break;
            case -3 : message = "Error internal";break;
            default : message = "Unknow error";

        }

        return message;
   }

   public static boolean checkSusscess(int code)throws TokenException{
        if (code== APPConfig.REUSLT_SUCCESS)
            return true;

       if (code==APPConfig.TOKEN_INVALID)
            throw  new TokenException("token ex");
        return false;
   }
    public static boolean checkSusscess(String code)throws TokenException{
        // The success check comes first, and a null code throws NullPointerException here.
        if (code.equals(APPConfig.RETURN_SUCCESS))
            return true;

        if (code.equals(APPConfig.RETURN_TOKEN_INVALID))
            throw  new TokenException("token ex");
        return false;
    }
 }
