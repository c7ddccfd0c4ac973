/*
 * Stateless helpers that turn durations into clock-style text and work with calendar date strings.
 * The two TimeUnit-based formatters first convert the input string to whole milliseconds and then
 * split that into fields. The date helpers build a new SimpleDateFormat on every call, so no
 * formatter state is shared between calls.
 */
package com.seltavan.baselib.helper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {
    // Formats a duration given in seconds as HH:mm:ss
    fun formatDuration(duration: String) : String{
        // Non-numeric or fractional input makes toLong throw NumberFormatException.
        val time_to_sec = duration.toLong()
        var hour:Int = (time_to_sec/(60*60)).toInt()
        var min:Int = ((time_to_sec- ((hour *60*60).toLong())) / 60).toInt()
        // For example, 3725 gives hour 1, min 2 and sec 5, so the result is "01:02:05". Hours of
        // 100 or more are printed in full.
        var sec:Int = ((time_to_sec- (hour *60*60) )%60).toInt()

        var result = ""
        if (hour < 10 ){
            result = "0"
        }
        result += "$hour:"

        if (min < 10 ){
            result  += "0"
        }
        result += "$min:"

        if (sec < 10 ){
            result  += "0"
        }
        result += "$sec"

        return result
    }

    fun formatTime(timeString: String?, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) : String{
        // A null string counts as 0. DAYS through SECONDS accept fractions and truncate to whole
        // milliseconds. Any other unit, including MILLISECONDS, is parsed directly as a
        // millisecond count.
        val time = when(timeUnit) {
            TimeUnit.DAYS -> ((timeString?: "0").toDouble()*(24* 60 * 60 *1000).toDouble()).toLong()
            TimeUnit.HOURS -> ((timeString?: "0").toDouble()*(60 * 60 *1000).toDouble()).toLong()
            TimeUnit.MINUTES -> ((timeString?: "0").toDouble()*(60 *1000).toDouble()).toLong()
            TimeUnit.SECONDS -> ((timeString?: "0").toDouble()*1000).toLong()
            else -> (timeString?:"0").toLong()
        }
        var days = time / (24* 60 * 60 *1000)
        // This is the total hour count, not the remainder after days, so 26 hours is shown as 26.
        var hours = time / (60 * 60 *1000)
        var minutes = time- days*(24* 60 * 60 *1000)
        minutes = minutes - (minutes/(60 * 60 *1000))*(60 * 60 *1000)
        // For example, 3,725,000 ms leaves 125,000 ms inside the hour, giving 5 seconds and 2
        // minutes, so the result is "01:02:05". A time of 65,000 ms becomes "01:05".
        var secondes = ((minutes-(minutes/(60 *1000)*(60 *1000))))/1000
        minutes = minutes/(60 *1000)
        var result = if (hours < 10) "0$hours"  else "$hours"
        result += if (minutes < 10) ":0$minutes"   else ":$minutes"
        result += if (secondes < 10) ":0$secondes"   else ":$secondes"

        // Hours are only shown when there is at least one full hour
        return if(hours > 0) result else  result.substringAfter(":")
    }

    fun formatTimeForMin(timeString: String?, timeUnit: TimeUnit = TimeUnit.MILLISECONDS) : String{
        val time = when(timeUnit) {
            TimeUnit.DAYS -> ((timeString?: "0").toDouble()*(24* 60 * 60 *1000).toDouble()).toLong()
            TimeUnit.HOURS -> ((timeString?: "0").toDouble()*(60 * 60 *1000).toDouble()).toLong()
            TimeUnit.MINUTES -> ((timeString?: "0").toDouble()*(60 *1000).toDouble()).toLong()
            TimeUnit.SECONDS -> ((timeString?: "0").toDouble()*1000).toLong()
            else -> (timeString?:"0").toLong()
        }
        var minutes = (time / (60 *1000))
        var secondes = (time%(60 *1000))
        // Rounds to the nearest minute, with halves going up: 90,000 ms gives minutes 1 and a
        // remainder of 30,000, so the result is "2 min".
        return if (secondes >= 30 * 1000) "${(minutes + 1)} min"   else "$minutes min"
    }

    fun getDays(startTime:String, endTime:String):List<String>{
        val result = ArrayList<String>()
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        try {
            var beginCalendar = Calendar.getInstance()
            var finishCalendar = Calendar.getInstance()
            beginCalendar.setTime(sdf.parse(startTime))
            finishCalendar.setTime(sdf.parse(endTime))
            // Adding a day makes the end date inclusive. If the start is after the end, the list
            // is empty.
            finishCalendar.add(Calendar.DATE, 1)
            while (beginCalendar.before(finishCalendar)) {
                val date = sdf.format(beginCalendar.getTime())
                result.add(date)
                beginCalendar.add(Calendar.DAY_OF_YEAR, 1)
            }
        } catch (e: ParseException) {
            // A parse failure is only logged, and the dates collected so far are returned.
            e.printStackTrace()
        }
        return result
    }

    fun isValidDate(str: String, pattern: String): Boolean {
        var valid = true
        val formatter = SimpleDateFormat(pattern, Locale.CHINA)
        try {
            // With lenient parsing off, out-of-range fields such as month 13 fail instead of
            // rolling over.
            formatter.isLenient = false
            formatter.parse(str)
        } catch (e: ParseException) {
            valid = false
        }
        return valid
    }
}
