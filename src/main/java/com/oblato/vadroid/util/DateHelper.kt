package com.oblato.vadroid.util

import android.content.Context
import com.oblato.vadroid.R
import java.text.DateFormat
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Useful methods for handling dates and times.
 */
object DateHelper {
    /**
     * Used by parseDate for timestamps with a time part and no zone pattern. A "+hh:mm" or "-hh:mm"
     * suffix left in the text is applied by parseDate; any other suffix ("Z") is ignored.
     */
    private val simpleFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val dateFormat: DateFormat = SimpleDateFormat("yyy'-'MM'-'dd")

    init {
        // Parsed date strings are interpreted as UTC.
        simpleFormat.timeZone = TimeZone.getTimeZone("UTC")
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    }

    /**
     * Returns the current date and time.
     *
     * @return [Calendar] with the current date and time
     */
    val now: Calendar
        get() = Calendar.getInstance(TimeZone.getDefault())

    /**
     * Midnight at the start of the current day in the default time zone. Each access builds a new
     * Calendar, so callers may change it.
     */
    val today: Calendar
        get() {
            val today = now
            today.set(Calendar.HOUR_OF_DAY, 0)
            today.set(Calendar.MINUTE, 0)
            today.set(Calendar.SECOND, 0)
            today.set(Calendar.MILLISECOND, 0)
            return today
        }

    /**
     * Calendar.add rolls the month and year over, so Jan 31 becomes Feb 1.
     */
    val tomorrow: Calendar
        get() {
            val tomorrow = today
            tomorrow.add(Calendar.DATE, 1)
            return tomorrow
        }

    /**
     * A negative n gives a future midnight. For example, n = 7 on a Wednesday gives midnight of
     * the previous Wednesday.
     */
    fun getNDaysAgoFromToday(n: Int): Calendar {
        val dayNDaysAgo = today
        dayNDaysAgo.add(Calendar.DATE, -n)
        return dayNDaysAgo
    }

    /**
     * Determines if a date is within N days.
     *
     * @param date Date to check
     * @param n    number of days
     */
    @JvmStatic
    fun isWithinNDays(date: Date?, n: Int): Boolean {
        // The date must be strictly after that midnight, and a null date never counts. With n = 0,
        // only times after today's midnight match.
        return date != null && date.after(getNDaysAgoFromToday(n).time)
    }

    /**
     * Get the difference in days between `compareToDate` and `date`.
     *
     * @param compareToDate date we want to find the difference from
     * @param date          earlier date
     * @return difference in number of days between compareToDate and date
     */
    fun getDifferenceInDays(compareToDate: Date, date: Date): Int {
        val diff = compareToDate.time - date.time
        // One day is 86,400,000 ms. Days are counted with the later end inclusive, so 36 hours
        // gives 1, exactly 24 hours gives 0 and 0 ms gives -1.
        val shifted = diff - 1
        val days = (shifted / (24 * 60 * 60 * 1000)).toInt()
        // The division truncates toward zero, so inexact negative results move one further down:
        // -1 hour gives -1 and exactly -24 hours gives -2.
        return if (shifted < 0 && shifted % (24 * 60 * 60 * 1000) != 0L) days - 1 else days
    }

    /**
     * Formats a date into a time of day e.g. 12:00am
     *
     * @param date [Date] to format
     * @return String with the time
     */
    @JvmStatic
    fun formatTime(date: Date?): String? {
        return formatDate(date, "h:mma")
    }

    /**
     * Formats date and time.
     *
     * @param date Date to format
     * @return String with the date and time
     */
    @JvmStatic
    fun formatDateTime(date: Date?): String? {
        return if (date != null) {
            val now = now
            val dateCal = Calendar.getInstance()
            dateCal.time = date
            val format: String
            // Both calendars use the default zone. The year is left out only when it matches the
            // current year.
            format = if (now[Calendar.YEAR] == dateCal[Calendar.YEAR]) {
                "M/d, h:mma"
            } else {
                "M/d/yy, h:mma"
            }
            formatDate(date, format)
        } else {
            null
        }
    }

    /**
     * Formats a [Date] into a date string.
     *
     * @param date   the date to format into a date string
     * @param format the format of the date time string
     * @return the formatted date string
     */
    @JvmStatic
    @JvmOverloads
    fun formatDate(date: Date?, format: String? = "MM/dd/yy"): String? {
        // A new formatter with the US locale is built per call, so month and day names are English
        // whatever the device locale.
        return if (date != null) SimpleDateFormat(format, Locale.US).format(date) else null
    }

    /**
     * Takes a date in one format and reformats it to another one.
     *
     * @param inputDate     date to format
     * @param inputFormat   the current format of the date
     * @param desiredFormat the desired format of the date
     * @return formatted date as a String
     */
    @JvmStatic
    fun reformatDate(inputDate: String?, inputFormat: String?, desiredFormat: String?): String? {
        try {
            // Uses the default locale and zone. Only ParseException turns into null, and any other
            // exception propagates.
            val parsedDate = SimpleDateFormat(inputFormat).parse(inputDate)
            return SimpleDateFormat(desiredFormat).format(parsedDate)
        } catch (exception: ParseException) {
            // Handled via return null
        }
        return null
    }

    @JvmStatic
    fun getCurrentYear(): Int {
        val now: Calendar = now
        return now.get(Calendar.YEAR)
    }

    /**
     * Takes a [Date] and formats it as
     * - "Today", "Yesterday" or "Tomorrow" relative to the compare date
     * - the day e.g. "Monday" if it is within six days of the compare date
     * - "MMM d" e.g. "Jan 2" if it is within the current year
     * - "MMM d, yyyy" e.g. "Jan 2, 2016" if it is within a previous or future year.
     *
     * @param context       a [Context]
     * @param date          the date you want to format
     * @param compareToDate this date is used to decide how to format
     * @param cYear         the year that is considered the current year
     * @return a formatted date string
     */
    @JvmStatic
    @JvmOverloads
    fun formatRelativeDate(
        context: Context,
        date: Date,
        compareToDate: Date = tomorrow.time,
        cYear: Int = getCurrentYear()
    ): String? {
        // With the default compareToDate of tomorrow's midnight, 10:00 today gives 0 ("Today").
        // 15:00 yesterday gives 1, and 10:00 tomorrow gives -1.
        val diff = getDifferenceInDays(compareToDate, date)
        return when {
            diff == 0 -> {
                context.getString(R.string.today)
            }
            diff == 1 -> {
                context.getString(R.string.yesterday)
            }
            diff == -1 -> {
                context.getString(R.string.tomorrow)
            }
            // Covers differences of 2 to 6 and -6 to -2, which are shown as a weekday name.
            abs(diff) <= 6 -> {
                formatDate(date, "EEEE")
            }
            else -> {
                // The date's year is read in the default time zone and compared with cYear.
                val calendar = now
                calendar.time = date
                formatDate(
                    date,
                    if (cYear == calendar.get(Calendar.YEAR)) "MMM d" else "MMM d, yyyy"
                )
            }
        }
    }

    /**
     * Parses a string as a [Date].
     *
     * @param s date formatted as a String
     * @return the parsed [Date] or null if the string can't be parsed
     */
    @JvmStatic
    @Synchronized   // the formats are shared, and a SimpleDateFormat parsing on two threads at once throws
    fun parseDate(s: String?): Date? {
        if (s != null) {
            try {
                val cleanDate = stripMilliseconds(s)
                // A colon means there is a time part, so the full timestamp format is used, and an
                // offset after the time moves the result to UTC. Otherwise the date-only format is
                // used, and both parse as UTC.
                return if (cleanDate.contains(":")) {
                    val position = ParsePosition(0)
                    val date = simpleFormat.parse(cleanDate, position) ?: throw ParseException(cleanDate, position.errorIndex)
                    val offset = cleanDate.substring(position.index)
                    if (offset.startsWith("+") || offset.startsWith("-")) {
                        Date(date.time - TimeZone.getTimeZone("GMT$offset").rawOffset)
                    } else {
                        date
                    }
                } else {
                    dateFormat.parse(cleanDate)
                }
            } catch (exception: ParseException) {
                // Handled via return null
            }
        }
        return null
    }

    /**
     * Strips the milliseconds from a datetime string.
     *
     * @param dateString the date string to strip milliseconds from
     * @return the cleaned date string
     */
    private fun stripMilliseconds(dateString: String): String {
        // Strip milliseconds from the date string; they are not needed.
        val firstIndex = dateString.indexOf('.')

        // With no '.' there is no fraction to strip.
        if (firstIndex < 0) {
            return dateString
        }

        val plusIndex = dateString.indexOf('+', firstIndex)

        if (plusIndex > firstIndex) {
            // Date string has a format of: "2018-02-28T12:13:14.1234+05:00"
            // so strip everything between "." and "+"
            return dateString.substring(0, firstIndex) + dateString.substring(plusIndex)
        } else {
            // The search starts at the dot, so the hyphens in the date part are never matched.
            val negativeIndex = dateString.indexOf('-', firstIndex)

            if (negativeIndex > firstIndex) {
                // Date string has a format of: "2018-02-28T12:13:14.1234-05:00"
                // so strip everything between "." and "-"
                return dateString.substring(0, firstIndex) + dateString.substring(negativeIndex)
            } else {
                val zIndex = dateString.indexOf('Z', firstIndex)
                if (zIndex > firstIndex) {
                    // Date string has a format of: "2018-02-28T12:13:14.1234Z"
                    // so strip everything between "." and "Z"
                    return dateString.substring(0, firstIndex) + dateString.substring(zIndex)
                }
            }
        }

        // A dot with no '+', '-' or 'Z' after it leaves the string unchanged, fraction included.
        return dateString
    }
}
