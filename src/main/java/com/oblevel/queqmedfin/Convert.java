/*
 * Formats dates for Thai display. getMonthTH maps an English three-letter month or a two-digit
 * month number to a Thai abbreviation. DateByLanguage uses it to rewrite "dd Mon yyyy" or
 * "yyyy-MM-dd" strings with the Thai month and the year plus 543.
 */
package com.oblevel.queqmedfin;

import java.util.HashMap;

public class Convert {

    public static String getMonthTH(String monthIn)
    {
        // Input length picks the table, and keys are case-sensitive. So "jan" finds no entry and
        // returns null, and "1" falls to the final null branch.
        if(monthIn.length() == 3)
        {
            HashMap<String, String> monthOutTH = new HashMap<>();
            monthOutTH.put("Jan", "ม.ค.");
            monthOutTH.put("Feb", "ก.พ.");
            monthOutTH.put("Mar", "มี.ค.");
            monthOutTH.put("Apr", "เม.ย.");
            monthOutTH.put("May", "พ.ค.");
            monthOutTH.put("Jun", "มิ.ย.");
            monthOutTH.put("Jul", "ก.ค.");
            monthOutTH.put("Aug", "ส.ค.");
            monthOutTH.put("Sep", "ก.ย.");
            monthOutTH.put("Oct", "ต.ค.");
            monthOutTH.put("Nov", "พ.ย.");
            monthOutTH.put("Dec", "ธ.ค.");
            return monthOutTH.get(monthIn);
        }
        else if(monthIn.length() == 2)
        {
            HashMap<String, String> monthOutTH = new HashMap<>();
            monthOutTH.put("01", "ม.ค.");
            monthOutTH.put("02", "ก.พ.");
            monthOutTH.put("03", "มี.ค.");
            monthOutTH.put("04", "เม.ย.");
            monthOutTH.put("05", "พ.ค.");
            monthOutTH.put("06", "มิ.ย.");
            monthOutTH.put("07", "ก.ค.");
            monthOutTH.put("08", "ส.ค.");
            monthOutTH.put("09", "ก.ย.");
            monthOutTH.put("10", "ต.ค.");
            monthOutTH.put("11", "พ.ย.");
            monthOutTH.put("12", "ธ.ค.");
            return monthOutTH.get(monthIn);
        }
        else
        {
            return null;
        }
    }

    public static String DateByLanguage(String date, String language)
    {
        String outDate = null;
        if(language.equals("TH"))
        {
            outDate = date.trim();
            // A separator at index 0 does not count. Example: "05 Mar 2020" becomes "05 มี.ค.
            // 2563". Fewer than three parts throws ArrayIndexOutOfBoundsException, and a
            // non-numeric year throws NumberFormatException.
            if(outDate.indexOf(' ') > 0)
            {
                String[] parts = outDate.split(" ");
                String dd = parts[0];
                // An unmatched month gives null, which the concatenation below writes out as the
                // text "null".
                String mm = getMonthTH(parts[1]);
                int yyTmp = Integer.parseInt(parts[2]);
                String yyStr = String.valueOf(yyTmp + 543);
                outDate = dd + " " + mm + " " + yyStr;
            }
            else if(outDate.indexOf('-') > 0)
            {
                // The fields come in reverse order. Example: "2020-03-05" becomes "05 มี.ค. 2563".
                String[] parts = outDate.split("-");
                String dd = parts[2];
                String mm = getMonthTH(parts[1]);
                int yyTmp = Integer.parseInt(parts[0]);
                String yyStr = String.valueOf(yyTmp + 543);
                outDate = dd + " " + mm + " " + yyStr;
            }
        }
        else
        {
            // Any language other than "TH" gets the input back untrimmed. A trimmed "TH" date with
            // neither separator is also returned unchanged apart from the trim.
            outDate = date;
        }
        return outDate;
    }
}
