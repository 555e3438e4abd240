/*
 * Turns epoch-millisecond timestamps into short labels in the device's default time zone: a
 * month/day, an hour of day, an hour label, and a day label. The day label first asks getDayOffset
 * whether the day is today, yesterday or tomorrow, and otherwise falls back to a weekday name.
 * convertTimeZone shifts an instant by the gap between two zone offsets. Each method builds its
 * own Calendar, so no state is shared between calls.
 */
package com.tornebex.thermometer.common.utils

import com.tornebex.common.ext.getStringArrayRes
import com.tornebex.thermometer.common.R
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

object DateUtils {

    /**
     * 转换时区
     */
    fun convertTimeZone(date: Date, oldZone: TimeZone, newZone: TimeZone): Date {
        // Both offsets are taken at the given instant, so daylight saving in force at that moment
        // is counted.
        val newOffset = newZone.getOffset(date.time)
        val oldOffset = oldZone.getOffset(date.time)
        val diff = oldOffset - newOffset
        // Adds newOffset minus oldOffset, so going from UTC+8 to UTC+0 moves the time 8 hours
        // earlier.
        return Date(date.time - diff)
    }

    /**
     * 格式化时间
     * 12/9
     */
    fun formatMonthDay(time: Long): String {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time = Date(time)
        // Calendar.MONTH starts at 0, hence the +1; nothing is zero-padded, so December 9 gives
        // "12/9".
        return "${calendar.get(Calendar.MONTH) + 1}/${calendar.get(Calendar.DAY_OF_MONTH)}"
    }

    fun getHourOfDay(time: Long): Int {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time = Date(time)
        return calendar.get(Calendar.HOUR_OF_DAY)
    }

    /**
     * 获取星期几
     */
    fun getDayLabel(time: Long): String {
        val weeks = R.array.weeks.getStringArrayRes()

        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time = Date(time)

        // DAY_OF_WEEK runs 1 (Sunday) to 7, which gives indexes 0 to 6 into weeks.
        var index = calendar.get(Calendar.DAY_OF_WEEK) - 1
        if (index < 0) index = 0

        // 判断是今天还是明天
        return if (getDayOffset(calendar) == 0) {
            "今天"
        } else if (getDayOffset(calendar) == 1) {
            "昨天"
        } else if (getDayOffset(calendar) == -1) {
            "明天"
        } else {
            return weeks[index]
        }
    }

    /**
     * 获取当前确切时间 与当前时间 #{他与哪天}# 相差的距离
     */
    fun getDayOffset(calendar: Calendar): Int {
        val now = Calendar.getInstance(TimeZone.getDefault())
        now.time = Date(System.currentTimeMillis())

        // The result is now minus the given day, so 1 means yesterday and -1 tomorrow. Days in the
        // next or previous year count across the year's end; days further away get -100.
        return if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            // Same year: the result is a plain day-of-year difference.
            now.get(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)
        } else if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) + 1) {
            // For example, now is December 31 (day 365 of 365) and the given day is January 1: 365
            // - 365 - 1 = -1.
            now.get(Calendar.DAY_OF_YEAR) - now.getActualMaximum(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)
        } else if (calendar.get(Calendar.YEAR) == now.get(Calendar.YEAR) - 1) {
            // For example, now is January 1 and the given day is December 31 of a 365-day year: 1
            // + 365 - 365 = 1.
            now.get(Calendar.DAY_OF_YEAR) + calendar.getActualMaximum(Calendar.DAY_OF_YEAR) - calendar.get(Calendar.DAY_OF_YEAR)
        } else {
            -100
        }
    }

    /**
     * 格式化时间
     * 12:00
     */
    fun formatHour(time: Long): String {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time = Date(time)
        // Minutes are dropped and the hour is not padded, so 9:45 gives "9:00".
        return "${calendar.get(Calendar.HOUR_OF_DAY)}:00"
    }

}
