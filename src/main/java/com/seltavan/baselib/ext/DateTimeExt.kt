/*
 * Converts between epoch milliseconds, LocalDateTime, Date and pattern-based strings, using the
 * system default zone and locale. The relative formatters reset the shared calendar to the current
 * time, compare year and day of year with the target, and then pass a chosen pattern to
 * Long?.timeFormatDate. Parsing goes through timeFormatMillis, which tries date-only parsing next
 * and returns -1 if both fail. Formatting failures return an empty string instead of throwing.
 */
package com.seltavan.baselib.ext

import android.annotation.SuppressLint
import android.content.Context
import com.seltavan.baselib.R
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

private const val YYMM: String = "yyyy-MM"
private const val YYMMDD: String = "yyyy-MM-dd"
private const val YYMMDD_HH: String = "yyyy-MM-dd HH"
private const val YYMMDD_HHmm: String = "yyyy-MM-dd HH:mm"
private const val YYMMDD_HHmmSS: String = "yyyy-MM-dd HH:mm:ss"
private const val MMDD_HHmm: String = "MM-dd HH:mm"

private const val MMDD_HHmmss: String = "MM-dd HH:mm:ss"
private const val HHmm: String = "HH:mm"

private const val HHmmSS: String = "HH:mm:ss"
private const val timeStartDefault: String = " 00:00:00"
private const val timeEndDefault: String = " 23:59:59"

private const val YY: String = "yyyy"

/**
 * Shared by the relative formatters; each one sets it to the current time before reading it, so
 * whatever it holds between calls has no meaning.
 */
private val calendar: Calendar = Calendar.getInstance()

fun Long?.getLocalDataTime(): LocalDateTime {
    // A null receiver becomes -1, one millisecond before the epoch.
    val instant = Instant.ofEpochMilli(this ?: -1)
    val zoneId: ZoneId = ZoneId.systemDefault()
    return LocalDateTime.ofInstant(instant, zoneId)
}

infix fun Long?.isToday(isShowTime: Boolean): String {
    calendar.timeInMillis = System.currentTimeMillis()
    val tempCalendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = this@isToday ?: calendar.timeInMillis
    }
    // Years are compared first because the same DAY_OF_YEAR also occurs in other years.
    if (calendar[Calendar.YEAR] != tempCalendar[Calendar.YEAR]) {
        return timeFormatDate(YYMMDD)//非今年，显示日期
    }
    // The same day gives only "HH:mm"; earlier days, and later ones that give a negative
    // difference, use the pattern chosen by isShowTime.
    return if (calendar[Calendar.DAY_OF_YEAR] - tempCalendar[Calendar.DAY_OF_YEAR] == 0) {
        timeFormatDate(HHmm)
    } else if (isShowTime) {
        timeFormatDate(formatPattern = YYMMDD_HHmmSS)
    } else {
        timeFormatDate(formatPattern = YYMMDD)
    }
}

/**
 * @return 获取今天的开始时间（0时0分0秒）毫秒时间戳
 */
fun Long?.getTodayBeginTimeMillis(): Long {

    // Formats the receiver's own day as "yyyy-MM-dd 00:00:00" and parses it back with the default
    // pattern, giving local midnight of that day; a failed format gives "", which in turn gives
    // -1.
    return this.timeFormatToDate().timeFormatMillis()

}

fun Long.parseDate(): String {
    calendar.timeInMillis = System.currentTimeMillis()
    val todayDate = Calendar.getInstance().apply {
        timeInMillis = this@parseDate
    }
    // Same year and same day of year gives "HH:mm:ss"; anything else gives the full date and time.
    return if (calendar[Calendar.YEAR] == todayDate[Calendar.YEAR] && calendar[Calendar.DAY_OF_YEAR] - todayDate[Calendar.DAY_OF_YEAR] == 0) {
        timeFormatDate(HHmmSS)
    } else {
        timeFormatDate(YYMMDD_HHmmSS)
    }
}

/**
 *
 * param formatPattern 格式串
 * return Date对象
 */
fun String?.timeFormatDate(formatPattern: String = YYMMDD_HHmmSS): Date {
    // Unparseable input yields Date(-1) because timeFormatMillis returns -1.
    return Date(this.timeFormatMillis(formatPattern))
}

/**
 *
 * param formatPattern 格式串
 * return 格式化后的时间字符串
 */
fun Long?.timeFormatDate(formatPattern: String = YYMMDD_HHmmSS): String {
    return try {
        // An invalid pattern throws here and becomes an empty string; a null receiver is formatted
        // as -1 milliseconds.
        val formatter = DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())
        LocalDateTime.ofInstant(Instant.ofEpochMilli(this ?: -1), ZoneId.systemDefault()).format(formatter)
    } catch (e: Exception) {
        ""
    }
}

fun Long.timeParse(): String {
    // Whole minutes, not capped at 59: 3,725,000 ms gives 62 and the result "62:05".
    val duration = this / 60000

    // The integer division has already dropped partial seconds, so 1,999 ms left over gives 1.
    val seconds = (this % 60000 / 1000).toDouble().roundToInt()//四舍五入

    var result = ""
    // Each part is padded to two digits, so 125,000 ms becomes "02:05".
    if (duration < 10) {
        result += "0"
    }

    result += duration.toString() + ":"

    if (seconds < 10) {
        result += "0"
    }

    result += seconds.toString()

    return result
}

fun Long?.timeToChatListContent(): String {
    // Compares formatted calendar dates, so the year counts as well; a null receiver is formatted
    // as -1 ms, not as now.
    return if (timeFormatDate(YYMMDD).equals(System.currentTimeMillis().timeFormatDate(YYMMDD))) {
        this.timeFormatDate(HHmm)
    } else {
        this.timeFormatDate(YYMMDD)
    }
}

@SuppressLint("NewApi")
infix fun Long?.timeToChatMessageContent(context: Context): String {
    calendar.timeInMillis = System.currentTimeMillis()
    val tempCalendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = this@timeToChatMessageContent ?: calendar.timeInMillis
    }
    if (calendar[Calendar.YEAR] != tempCalendar[Calendar.YEAR]) {
        return this.timeFormatDate(YYMMDD_HHmm)//非今年
    }

    // Differences of 1 and 2 put the localized yesterday or day-before-yesterday string directly
    // in front of the time. A timestamp from late in the previous year uses the year branch
    // instead, and future timestamps fall through to else.
    return when (calendar[Calendar.DAY_OF_YEAR] - tempCalendar[Calendar.DAY_OF_YEAR]) {
        0 -> {
            this.timeFormatDate(HHmmSS)
        }
        1 -> {
            context.getString(R.string.yesterday) + (this.timeFormatDate(HHmmSS))
        }
        2 -> {
            context.getString(R.string.before_yesterday) + (this.timeFormatDate(HHmmSS))
        }
        else -> {
            this.timeFormatDate(MMDD_HHmm)
        }
    }
}

//今天显示“时分”；
//1-2天内，显示：昨天/前天+“时分”，如：昨天 14:04
//其余显示年月日
@SuppressLint("NewApi")
infix fun Long?.timeToMyVisitorContent(context: Context): String {
    calendar.timeInMillis = System.currentTimeMillis()
    val tempCalendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = this@timeToMyVisitorContent ?: calendar.timeInMillis
    }

    if (calendar[Calendar.YEAR] != tempCalendar[Calendar.YEAR]) {
        return timeFormatDate(YYMMDD_HHmm)//非今年
    }

    // Uses the same day-difference rules as the chat message formatter, but with times in "HH:mm".
    return when (calendar[Calendar.DAY_OF_YEAR] - tempCalendar[Calendar.DAY_OF_YEAR]) {
        0 -> {
            this.timeFormatDate(HHmm)
        }
        1 -> {
            context.getString(R.string.yesterday) + (this.timeFormatDate(HHmm))
        }
        2 -> {
            context.getString(R.string.before_yesterday) + (this.timeFormatDate(HHmm))
        }
        else -> {
            this.timeFormatDate(YYMMDD)
        }
    }
}

@SuppressLint("NewApi")
infix fun Long?.timeToV3Square(context: Context): String {
    calendar.timeInMillis = System.currentTimeMillis()
    val tempCalendar: Calendar = Calendar.getInstance().apply {
        timeInMillis = this@timeToV3Square ?: calendar.timeInMillis
    }
    if (calendar[Calendar.YEAR] != tempCalendar[Calendar.YEAR]) {
        return timeFormatDate(YYMMDD_HHmm)//非今年
    }
    // Unlike the other relative formatters, this one also puts a localized prefix in front of
    // today's times.
    return when (calendar[Calendar.DAY_OF_YEAR] - tempCalendar[Calendar.DAY_OF_YEAR]) {
        0 -> {
            context.getString(R.string.today) + (this.timeFormatDate(HHmm))
        }
        1 -> {
            context.getString(R.string.yesterday) + (this.timeFormatDate(HHmm))
        }
        2 -> {
            context.getString(R.string.before_yesterday) + (this.timeFormatDate(HHmm))
        }
        else -> {
            this.timeFormatDate(MMDD_HHmm)
        }
    }


}

@SuppressLint("NewApi")
fun LocalDateTime.toTimeString(formatPattern: String = YYMMDD_HHmmSS): String {
    return try {
        // An invalid pattern yields an empty string instead of an exception.
        val formatter = DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())
        format(formatter)
    } catch (e: Exception) {
        ""
    }
}

fun Long?.timeFormatToDate(isBegin: Boolean = true,formatPattern: String = YYMMDD): String {
    return try {
        val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())
        // The suffix is added after formatting, so the default date-only pattern gives a string
        // that matches YYMMDD_HHmmSS.
        LocalDateTime.ofInstant(Instant.ofEpochMilli(this ?: -1), ZoneId.systemDefault()).format(formatter) + if (isBegin)timeStartDefault  else timeEndDefault
    } catch (e: Exception) {
        ""
    }
}

/**
 *
 * param formatPattern 格式串
 * return 毫秒数
 */
fun String?.timeFormatMillis(formatPattern: String = YYMMDD_HHmmSS):Long{
    return try {
        val formatter = DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())
        // LocalDateTime.parse fails when the text has no time fields, such as a "yyyy-MM-dd"
        // string; that failure, and any other, moves on to date-only parsing.
        LocalDateTime.parse(this ?: "",formatter).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }catch (e: Exception){
         this.timeFormatMillisForData(formatPattern)
    }

}

/**
 *
 * param formatPattern 格式串
 * return 毫秒数
 */
private fun String?.timeFormatMillisForData(formatPattern: String = YYMMDD_HHmmSS):Long{
    return try {
        val formatter = DateTimeFormatter.ofPattern(formatPattern, Locale.getDefault())
        // Parses only a date and takes local midnight; a second failure returns -1.
        LocalDate.parse(this ?: "",formatter).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
    }catch (e: Exception){
        -1
    }

}

fun String.getYear():String{
   return try {
        // split always yields at least one element, so a string without "-" is returned whole.
        split("-")[0]
    }catch (e: Exception){
        ""
    }

}

fun String.getMonth():String{
    return try {
        // When index 1 is missing, the exception is turned into an empty string.
        split("-")[1]
    }catch (e: Exception){
        ""
    }

}

fun String.getDay():String{
    return try {
        // Keeps the first two characters of the third part, so "yyyy-MM-dd HH:mm:ss" yields only
        // the day digits.
        split("-")[2].substring(0,2)
    }catch (e: Exception){
        ""
    }
}

fun Int.getHourTime():String{
    // Values under 60 give an unpadded "0"; other results below 10 get a leading zero.
    if (this < 60){
        return "0"
    }
    val value = this.divAccurateToInt(60)
    return if (value < 10){"0$value"}else value.toString()
}

fun Int.getMinuteTime():String{
    // Leftover minutes without padding: 65 gives "5".
    return (this % 60).toString()
}

fun Int.timeHourParse():String{
    // Formats minutes: 45 gives "45分", 120 gives "2时" and 135 gives "2时15分".
    if (this < 60){
        return "$this"+"分"
    }
    val minuteFormat = this % 60
    return if (minuteFormat == 0){
        "${this / 60}时"
    }else{
        "${this / 60}时$minuteFormat"+"分"
    }
}
