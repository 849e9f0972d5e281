/*
 * Converts a date string into Thai display form. For language TH, it accepts either day-month-year
 * text or year-month-day with dashes, replaces the month with a Thai abbreviation from a private
 * lookup, and shifts the year to the Buddhist Era.
 */
package com.oblevel.queqmedfin

class ConvertDate {

    /**
     * Accepts either a case-sensitive three-letter English month abbreviation or a zero-padded
     * two-digit month number; any other length or unknown key returns null.
     */
    private fun getMountTH(monthTH: String): String? {
        var monthString: String? = null

        if (monthTH.length == 3) {
            val month = HashMap<String, String>()
            month["Jan"] = "ม.ค."
            month["Feb"] = "ก.พ."
            month["Mar"] = "มี.ค."
            month["Apr"] = "เม.ย."
            month["May"] = "พ.ค."
            month["Jun"] = "มิ.ย."
            month["Jul"] = "ก.ค."
            month["Aug"] = "ส.ค."
            month["Sep"] = "ก.ย."
            month["Oct"] = "ต.ค."
            month["Nov"] = "พ.ย."
            month["Dec"] = "ธ.ค."

            monthString = month[monthTH]

        } else if (monthTH.length == 2) {
            val month = HashMap<String, String>()
            month["01"] = "ม.ค."
            month["02"] = "ก.พ."
            month["03"] = "มี.ค."
            month["04"] = "เม.ย."
            month["05"] = "พ.ค."
            month["06"] = "มิ.ย."
            month["07"] = "ก.ค."
            month["08"] = "ส.ค."
            month["09"] = "ก.ย."
            month["10"] = "ต.ค."
            month["11"] = "พ.ย."
            month["12"] = "ธ.ค."

            monthString = month[monthTH]
        }

        return monthString

    }

    fun getDateByLanguage(date: String, language: String): String {
        var dateTemp = date

        when(language){
            "TH" -> {
                // Only the TH branch trims the input; any other language gets the original string
                // back untouched.
                dateTemp = date.trim()

                // Thai dates use Buddhist Era years (Gregorian + 543)
                if (dateTemp.indexOf(' ') > 0) {
                    val tempDate: List<String> = dateTemp.split(" ")
                    val dd: String = tempDate[0]
                    val mm: String? = getMountTH(tempDate[1])
                    val yy: String = (tempDate[2].toInt() + 543).toString()
                    dateTemp = "${dd} ${mm} ${yy}"
                } else if (dateTemp.indexOf("-") > 0) {
                    val tempDate: List<String> = dateTemp.split("-")
                    val dd: String = tempDate[2]
                    val mm: String? = getMountTH(tempDate[1])
                    val yy: String = (tempDate[0].toInt() + 543).toString()
                    dateTemp = "${dd} ${mm} ${yy}"
                }

            }

        }

        return dateTemp
    }


}
