/*
 * Shows a bottom-anchored wheel dialog for picking a year, month and day, and optionally an hour,
 * minute and second, then hands the choice back as a dash-and-colon formatted string. The
 * singleton keeps at most one Builder alive: show tears down any earlier dialog, builds a new
 * Builder and shows it, and onDestroy dismisses it and forgets it. Inside Builder, the year to
 * second fields hold the state. Picker listeners write them, and the list getters read year and
 * month to size the month and day wheels. setFormatTitleDate and formatDate turn the fields into
 * the title text and the callback result. DateType limits which years, months and days are
 * offered, and LayoutType decides which wheels are visible and how much of the value is formatted.
 */
package com.tx.txpda.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.View
import com.tx.txpda.R
import com.tx.txpda.config.Constant
import com.tx.txpda.databinding.DialogSelectDateBinding
import com.seltavan.baselib.action.AnimAction
import com.seltavan.baselib.base.BaseDialog
import com.seltavan.baselib.ext.getDay
import com.seltavan.baselib.ext.getMonth
import com.seltavan.baselib.ext.getYear
import com.seltavan.baselib.ext.timeFormatDate
import java.util.ArrayList
import java.util.Calendar

object DateSelectDialog {

    /**
     * Held statically so a later show or onDestroy can reach the dialog opened earlier; onDestroy
     * nulls both fields, so the Context they hold is no longer referenced from here.
     */
    @SuppressLint("StaticFieldLeak")
    private var create: BaseDialog? = null
    @SuppressLint("StaticFieldLeak")
    private var builder: Builder? = null

    /**
     * Replaces any open dialog with a new one. defaultTime must be a string that getYear, getMonth
     * and getDay can split into numeric parts; otherwise Builder construction throws before
     * anything is shown.
     */
    fun show(
        context: Context, onItemClickListener: OnItemClickListener,
        dateType: DateType = DateType.ALL,
        layoutType: LayoutType = LayoutType.YYMMDD,
        defaultTime:String=System.currentTimeMillis().timeFormatDate()
    ) {
        // Dismisses the previous dialog first, so only one instance is shown and tracked at a
        // time.
        if (create != null) {
            onDestroy()
        }
        builder = Builder(
            context,
            onItemClickListener,
            dateType,
            layoutType,
            defaultTime
        )
        // create() runs before show(); its result is kept so the next show call can tell whether
        // cleanup is needed.
        create=builder?.create()
        builder?.show();
    }

    /**
     * With no dialog open this only clears the fields, because both calls go through null-checked
     * access.
     */
    fun onDestroy() {
        builder?.dismiss()
        builder=null
        create=null
    }

    /**
     * Owns the picker state for one dialog. All wheel data and the initial selections are set up
     * in init, so a Builder is ready to show once constructed. Date parts are plain 1-based
     * numbers, with month running 1 to 12; they are converted to Calendar's 0-based month only
     * inside dayList.
     */
    class Builder(
        context: Context,
        onItemClickListener: OnItemClickListener,
        private val dateType: DateType,
        private val layoutType: LayoutType,
        private val defaultTime: String
    ) :
        BaseDialog.Builder<Builder?>(context) {
        companion object {
            /**
             * Number of years offered on each side of the current year: ALL yields 2×80+1 = 161
             * years, and the other two types yield 81.
             */
            const val yearInterval = 80
        }

        private val binding: DialogSelectDateBinding
        /**
         * Read once at construction; it supplies the initial hour, minute and second.
         */
        private val calendar: Calendar = Calendar.getInstance()
        private var year = 0
        private var month = 0
        private var day = 0
        private var hour = 0
        private var minute = 0
        private var second = 0
        /**
         * Left-pads to two digits so values match the picker entries: 7 becomes "07" and 12 stays
         * "12".
         */
        private fun forMate(number: Int): String {
            return if (number < 10) "0$number" else number.toString()
        }

        /**
         * Rebuilt on every read from the current year and month fields, so those must already hold
         * the new selection when it is read.
         */
        private val dayList: List<String>
            get() {
                val calendarNow = Calendar.getInstance()
                val isSameMonth =
                    calendarNow[Calendar.YEAR] == year && calendarNow[Calendar.MONTH] == month - 1
                // Moves to day 1 of the selected month before asking for that month's length;
                // month - 1 converts to Calendar's 0-based month. For example, a leap-year
                // February gives 29 days, so the list is "01".."29".
                calendarNow[year, month - 1] = 1
                val dayCount = when (dateType) {
                    DateType.ALL,
                    DateType.toDayAfter -> calendarNow.getActualMaximum(Calendar.DAY_OF_MONTH)
                    // For toDayBefor, the current month is cut off at today: on the 15th it offers
                    // only "01".."15".
                    DateType.toDayBefor -> if (isSameMonth) Calendar.getInstance()[Calendar.DAY_OF_MONTH] else calendarNow.getActualMaximum(
                        Calendar.DAY_OF_MONTH
                    )
                }
                val days: MutableList<String> = ArrayList()
                for (i in 1..dayCount) {
                    days.add(forMate(i))
                }
                return days
            }
        /**
         * Builds the result handed to the listener. For example, YYMMDD_HHmm with month 3, day 5,
         * hour 9 and minute 7 gives "<year>-03-05 09:07". Parts not covered by the layout are
         * dropped even though the fields still hold values.
         */
        private val formatDate: String
            get() = when (layoutType) {
                LayoutType.YY -> "$year"
                LayoutType.YYMM -> "$year-" + forMate(month)
                LayoutType.YYMMDD -> "$year-" + forMate(month) + "-" + forMate(day)
                LayoutType.YYMMDD_HH -> "$year-" + forMate(month) + "-" + forMate(day) + " " + forMate(hour)
                LayoutType.YYMMDD_HHmm -> "$year-" + forMate(month) + "-" + forMate(day) + " " + forMate(hour) + ":" + forMate(
                    minute)
                LayoutType.YYMMDD_HHmmSS -> "$year-" + forMate(month) + "-" + forMate(day) + " " + forMate(hour) + ":" + forMate(
                    minute) + ":" + forMate(second)
            }
        private val hourList: List<String>
            get() {
                val hours: MutableList<String> = ArrayList()
                for (i in 0..23) {
                    hours.add(forMate(i))
                }
                return hours
            }
        private val minList: List<String>
            get() {
                val hours: MutableList<String> = ArrayList()
                for (i in 0..59) {
                    hours.add(forMate(i))
                }
                return hours
            }
        /**
         * For toDayBefor in the current year, only months up to now are listed. Calendar.MONTH is
         * 0-based, so in May (4) the count is 5 and the list is "01".."05"; otherwise all 12 are
         * listed.
         */
        private val monthList: List<String>
            get() {
                val calendarNow = Calendar.getInstance()
                val isSameYear = calendarNow[Calendar.YEAR] == year
                calendarNow[Calendar.YEAR] = year
                val monthList = when (dateType) {
                    DateType.ALL,
                    DateType.toDayAfter -> 12
                    DateType.toDayBefor -> if (isSameYear) calendarNow[Calendar.MONTH] + 1 else 12
                }
                val months: MutableList<String> = ArrayList()
                for (i in 1..monthList) {
                    months.add(forMate(i))
                }
                return months
            }
        /**
         * Recomputed from the current clock on every read and independent of the year field; years
         * are not padded.
         */
        private val yearList: List<String>
            get() {
                val calendarNow = Calendar.getInstance()
                val mYear = calendarNow[Calendar.YEAR]
                val years: MutableList<String> = ArrayList()
                // With current year Y, ALL gives Y+80 down to Y-80, toDayAfter gives Y up to Y+80,
                // and toDayBefor gives Y-80 up to Y.
                when (dateType) {
                    DateType.ALL -> run {
                        // listed from the latest year down to the earliest
                        var i = mYear + yearInterval
                        val e = mYear - yearInterval
                        while (i >= e) {
                            years.add("" + i)
                            i--
                        }
                    }
                    DateType.toDayAfter -> {
                        var i = mYear
                        val e = mYear + yearInterval
                        while (i <= e) {
                            years.add("" + i)
                            i++
                        }
                    }
                    DateType.toDayBefor -> {
                        var i = mYear - yearInterval
                        val e = mYear
                        while (i <= e) {
                            years.add("" + i)
                            i++
                        }
                    }
                }
                return years
            }

        /**
         * Shows the current selection in the dialog title, with the unit suffixes from Constant
         * after each part. It is called once after init's setup and again from every picker
         * listener, so the title follows the wheels.
         */
        private fun setFormatTitleDate() {
            val title: String
            title = when (layoutType) {
                LayoutType.YY -> year.toString() + Constant.year
                LayoutType.YYMM -> year.toString() + Constant.year + forMate(
                    month) + Constant.month
                LayoutType.YYMMDD -> year.toString() + Constant.year + forMate(
                    month) + Constant.month + forMate(day) + Constant.day
                LayoutType.YYMMDD_HH -> year.toString() + Constant.year + forMate(
                    month) + Constant.month + forMate(day) + Constant.day + " " + forMate(
                    hour) + Constant.hour
                LayoutType.YYMMDD_HHmm -> year.toString() + Constant.year + forMate(
                    month) + Constant.month + forMate(day) + Constant.day + " " + forMate(
                    hour) + Constant.hour + forMate(minute) + Constant.minute
                LayoutType.YYMMDD_HHmmSS -> year.toString() + Constant.year + forMate(
                    month) + Constant.month + forMate(day) + Constant.day + " " + forMate(
                    hour) + Constant.hour + forMate(minute) + Constant.minute + forMate(
                    second) + Constant.second
            }
            binding.tvTitle.text = title
        }

        /**
         * binding must be assigned before any picker or title work, because every later step goes
         * through it.
         */
        init {
            setContentView(R.layout.dialog_select_date)
            binding = DialogSelectDateBinding.bind(getContentView()!!)
            //底部显示
            setGravity(Gravity.BOTTOM)
            //底部显示
            setAnimStyle(AnimAction.ANIM_BOTTOM)
            /** 取消按钮 */
            binding.tvCancel.setOnClickListener(View.OnClickListener { v: View? -> dismiss() })
            // Only year, month and day come from defaultTime. Hour, minute and second are taken
            // from the current clock. toInt() throws if defaultTime cannot be split into these
            // parts.
            year = defaultTime.getYear().toInt()
            month = defaultTime.getMonth().toInt()
            day= defaultTime.getDay().toInt()
            hour=calendar[Calendar.HOUR_OF_DAY]
            minute=calendar[Calendar.MINUTE]
            second=calendar[Calendar.SECOND]
            // Each branch shows only the wheels the layout needs, fills them, and then selects the
            // defaults, so each selection is applied after the data it refers to.
            when (layoutType) {
                LayoutType.YY -> {
                    binding.datePickerViewYear.visibility = View.VISIBLE
                    binding.datePickerViewMonth.visibility = View.GONE
                    binding.datePickerViewDay.visibility = View.GONE
                    binding.datePickerViewHour.visibility = View.GONE
                    binding.datePickerViewMinute.visibility = View.GONE
                    binding.datePickerViewSecond.visibility = View.GONE
                    binding.datePickerViewYear.setData(yearList)
                    binding.datePickerViewYear.setSelected(defaultTime.getYear())
                }
                LayoutType.YYMM -> {
                    binding.datePickerViewYear.visibility = View.VISIBLE
                    binding.datePickerViewMonth.visibility = View.VISIBLE
                    binding.datePickerViewDay.visibility = View.GONE
                    binding.datePickerViewHour.visibility = View.GONE
                    binding.datePickerViewMinute.visibility = View.GONE
                    binding.datePickerViewSecond.visibility = View.GONE
                    binding.datePickerViewYear.setData(yearList)
                    binding.datePickerViewMonth.setData(monthList)
                    binding.datePickerViewYear.setSelected(defaultTime.getYear())
                    binding.datePickerViewMonth.setSelected(defaultTime.getMonth())
                }
                LayoutType.YYMMDD -> {
                    binding.datePickerViewYear.visibility = View.VISIBLE
                    binding.datePickerViewMonth.visibility = View.VISIBLE
                    binding.datePickerViewDay.visibility = View.VISIBLE
                    binding.datePickerViewHour.visibility = View.GONE
                    binding.datePickerViewMinute.visibility = View.GONE
                    binding.datePickerViewSecond.visibility = View.GONE
                    binding.datePickerViewYear.setData(yearList)
                    binding.datePickerViewMonth.setData(monthList)
                    binding.datePickerViewDay.setData(dayList)
                    binding.datePickerViewYear.setSelected(defaultTime.getYear())
                    binding.datePickerViewMonth.setSelected(defaultTime.getMonth())
                    binding.datePickerViewDay.setSelected(defaultTime.getDay())
                }
                LayoutType.YYMMDD_HH -> {
                    binding.datePickerViewYear.visibility = View.VISIBLE
                    binding.datePickerViewMonth.visibility = View.VISIBLE
                    binding.datePickerViewDay.visibility = View.VISIBLE
                    binding.datePickerViewHour.visibility = View.VISIBLE
                    binding.datePickerViewMinute.visibility = View.GONE
                    binding.datePickerViewSecond.visibility = View.GONE
                    binding.datePickerViewYear.setData(yearList)
                    binding.datePickerViewMonth.setData(monthList)
                    binding.datePickerViewDay.setData(dayList)
                    binding.datePickerViewHour.setData(hourList)
                    binding.datePickerViewYear.setSelected(defaultTime.getYear())
                    binding.datePickerViewMonth.setSelected(defaultTime.getMonth())
                    binding.datePickerViewDay.setSelected(defaultTime.getDay())
                    // The time wheels select the clock values through forMate, so the text matches
                    // the padded entries.
                    binding.datePickerViewHour.setSelected(forMate(hour))
                }
                LayoutType.YYMMDD_HHmm -> {
                    binding.datePickerViewYear.visibility = View.VISIBLE
                    binding.datePickerViewMonth.visibility = View.VISIBLE
                    binding.datePickerViewDay.visibility = View.VISIBLE
                    binding.datePickerViewHour.visibility = View.VISIBLE
                    binding.datePickerViewMinute.visibility = View.VISIBLE
                    binding.datePickerViewSecond.visibility = View.GONE
                    binding.datePickerViewYear.setData(yearList)
                    binding.datePickerViewMonth.setData(monthList)
                    binding.datePickerViewDay.setData(dayList)
                    binding.datePickerViewHour.setData(hourList)
                    binding.datePickerViewMinute.setData(minList)
                    binding.datePickerViewYear.setSelected(defaultTime.getYear())
                    binding.datePickerViewMonth.setSelected(defaultTime.getMonth())
                    binding.datePickerViewDay.setSelected(defaultTime.getDay())
                    binding.datePickerViewHour.setSelected(forMate(hour))
                    binding.datePickerViewMinute.setSelected(forMate(minute))
                }
                LayoutType.YYMMDD_HHmmSS -> {
                    binding.datePickerViewYear.visibility = View.VISIBLE
                    binding.datePickerViewMonth.visibility = View.VISIBLE
                    binding.datePickerViewDay.visibility = View.VISIBLE
                    binding.datePickerViewHour.visibility = View.VISIBLE
                    binding.datePickerViewMinute.visibility = View.VISIBLE
                    binding.datePickerViewSecond.visibility = View.VISIBLE
                    binding.datePickerViewYear.setData(yearList)
                    binding.datePickerViewMonth.setData(monthList)
                    binding.datePickerViewDay.setData(dayList)
                    binding.datePickerViewHour.setData(hourList)
                    binding.datePickerViewMinute.setData(minList)
                    // The second wheel reuses minList because seconds share the 00..59 range.
                    binding.datePickerViewSecond.setData(minList)
                    binding.datePickerViewYear.setSelected(defaultTime.getYear())
                    binding.datePickerViewMonth.setSelected(defaultTime.getMonth())
                    binding.datePickerViewDay.setSelected(defaultTime.getDay())
                    binding.datePickerViewHour.setSelected(forMate(hour))
                    binding.datePickerViewMinute.setSelected(forMate(minute))
                    binding.datePickerViewSecond.setSelected(forMate(second))
                }
            }
            // Dismisses first, then reports formatDate built from the fields as the listeners last
            // set them.
            binding.tvOk.setOnClickListener(View.OnClickListener {
                dismiss()
                onItemClickListener.onItemClick(formatDate)
            })
            // Fills the title before any wheel has been touched.
            setFormatTitleDate()
            // A new year can shrink the month list (toDayBefor in the current year), so month is
            // clamped to the new count before dayList is rebuilt, because dayList reads month. For
            // example, month 11 with only 5 months listed becomes 5. The day then resets to 1 to
            // match the first day entry.
            binding.datePickerViewYear.setOnSelectListener { text: String? ->
                if(text==null)return@setOnSelectListener
                year = text.toInt()
                val months = monthList
                binding.datePickerViewMonth.setData(months)
                if (month > months.size) month = months.size
                binding.datePickerViewDay.setData(dayList)
                binding.datePickerViewMonth.setSelected(forMate(month))
                day = 1
                binding.datePickerViewDay.setSelected(0)
                setFormatTitleDate()
            }
            // A new month can have a different day count, so the day wheel is refilled and the day
            // resets to 1, the first entry.
            binding.datePickerViewMonth.setOnSelectListener { text: String? ->
                if(text==null)return@setOnSelectListener
                month = text.toInt()
                binding.datePickerViewDay.setData(dayList)
                day = 1
                binding.datePickerViewDay.setSelected(0)
                setFormatTitleDate()
            }
            // Day, hour, minute and second changes affect no other wheel, so these listeners only
            // store the value and refresh the title.
            binding.datePickerViewDay.setOnSelectListener { text: String? ->
                if(text==null)return@setOnSelectListener
                day = text.toInt()
                setFormatTitleDate()
            }
            binding.datePickerViewHour.setOnSelectListener { text: String? ->
                if(text==null)return@setOnSelectListener
                hour = text.toInt()
                setFormatTitleDate()
            }
            binding.datePickerViewMinute.setOnSelectListener { text: String? ->
                if(text==null)return@setOnSelectListener
                minute = text.toInt()
                setFormatTitleDate()
            }
            binding.datePickerViewSecond.setOnSelectListener { text: String? ->
                if(text==null)return@setOnSelectListener
                second = text.toInt()
                setFormatTitleDate()
            }

        }
    }

    /**
     * Called at most once per dialog, when the user confirms, with the string from formatDate;
     * cancelling never calls it.
     */
    interface OnItemClickListener {
        fun onItemClick(time: String)
    }

    /**时间选择类型 */
    enum class DateType {
        /**
         * Only ALL lists years newest first; the other two list them oldest first.
         */
        ALL,  //从'现在-80年'到'现在+80年'都可选
        toDayBefor,  //从'现在-80年'到'现在'都可选
        toDayAfter //从'现在'到'现在+80年'都可选
    }

    /** 布局类型 */
    enum class LayoutType {
        YY,  //yyyy
        YYMM,  //yyyy-MM
        YYMMDD,  //yyyy-MM-dd
        YYMMDD_HH,  //yyyy-MM-dd HH
        YYMMDD_HHmm,  //yyyy-MM-dd HH:mm
        YYMMDD_HHmmSS //yyyy-MM-dd HH:mm:ss
    }
}
