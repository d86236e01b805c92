/*
 * Formats, parses and compares dates held as Date, epoch milliseconds or pattern strings. Each
 * method builds its own SimpleDateFormat or Calendar, so no state is shared between calls. Parse
 * failures are printed and turned into a fixed fallback (0, "0天", false or null) instead of being
 * thrown. getImageTime buckets a timestamp against the current moment through sameDay, sameWeek
 * and sameMonth. The day-count methods subtract two parsed local midnights, and
 * getDateBefore/getDateAfter shift a parsed date with Calendar.add.
 */
package com.zenvira.wlnPublic.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Checks run from narrowest to widest, so a timestamp from earlier today gets the today label
     * even though it also lies in the same week and month. Anything older than this month falls
     * through to a year-month string. Future timestamps go through the same checks.
     */
    public static String getImageTime(long time) {
        Calendar current = Calendar.getInstance();
        Date date = new Date();
        current.setTime(date);
        Calendar today = Calendar.getInstance();
        today.setTimeInMillis(time);
        if (sameDay(current, today)) {
            return "今天";
        } else if (sameWeek(current, today)) {
            return "本周";
        } else if (sameMonth(current, today)) {
            return "本月";
        } else {
            Date d = new Date(time);
            return new SimpleDateFormat("yyyy-MM", Locale.CANADA).format(d);
        }
    }

    private static boolean sameDay(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Because the year must also match, a week spanning New Year never counts as the same week.
     */
    private static boolean sameWeek(Calendar first, Calendar second) {
        // WEEK_OF_YEAR follows the default locale's first day of the week, so whether a Sunday
        // shares a week with the following Monday depends on the device locale. The month test
        // accepts the same or an adjacent month only.
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.WEEK_OF_YEAR) == second.get(Calendar.WEEK_OF_YEAR)
                && Math.abs(first.get(Calendar.MONTH) - second.get(Calendar.MONTH)) <= 1;
    }

    private static boolean sameMonth(Calendar first, Calendar second) {
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
                && first.get(Calendar.MONTH) == second.get(Calendar.MONTH);
    }


    public static Date getCurDate() {
        return new Date();
    }

    public static String DateFormat(Date curDate) {

        SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return timeFormat.format(curDate);
    }

    /**
     * format is a SimpleDateFormat pattern; an invalid pattern throws IllegalArgumentException
     * from the constructor, and nothing here catches it.
     */
    public static String DateFormat(Date curDate, String format) {

        SimpleDateFormat timeFormat = new SimpleDateFormat(format);
        return timeFormat.format(curDate);
    }

    public static String dateFormat(long time, String format) {
        return new SimpleDateFormat(format).format(new Date(time));
    }

    /**
     * Returns the parsed instant in epoch milliseconds in the default time zone, or 0 when parsing
     * fails, so a failure can't be told apart from text that parses to the epoch itself.
     */
    public static long dateFormat(String time, String format) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        try {
            Date date = dateFormat.parse(time);
            if (date == null) return 0;
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * curDate 和 startDate 的时间差,格式为   XX年XX月XX天
     */
    public static String getEndFormCurDay(String startDate, String curDate) {
        // Both strings are read as local midnights by the default lenient parser, so an
        // out-of-range day such as the 32nd rolls into the next month rather than failing.
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = myFmt2.parse(startDate);
            Date date2 = myFmt2.parse(curDate);
            if (date2 == null || date1 == null) return "0天";
            Calendar d1 = Calendar.getInstance();
            d1.setTime(date1);
            Calendar d2 = Calendar.getInstance();
            d2.setTime(date2);
            // 毫秒差
            long diff = d2.getTimeInMillis() - d1.getTimeInMillis();
            long day = diff / (24L * 60 * 60 * 1000);
            // Years and months are fixed 365- and 30-day blocks, not calendar ones: 400 days gives
            // 1 year with 35 left, then 1 month and 5 days, i.e. 1年1月5天. If curDate is before
            // startDate the parts come out zero or negative: -40 days gives 0年-1月-10天.
            int year = (int) (day / 365L);
            day = day - (year * 365);

            int month = (int) (day / 30L);
            day = day - (month * 30);
            return year + "年" + month + "月" + day + "天";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "0天";
    }

    /**
     * Returns the signed whole-day count from startDate to curDate, the millisecond difference
     * divided by 24 hours and truncated toward zero, or 0 when either string fails to parse.
     */
    public static int getEndFormStartDay(String startDate, String curDate) {
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = myFmt2.parse(startDate);
            Date date2 = myFmt2.parse(curDate);
            if (date2 == null || date1 == null) return 0;
            Calendar d1 = Calendar.getInstance();
            d1.setTime(date1);
            Calendar d2 = Calendar.getInstance();
            d2.setTime(date2);
            // 毫秒差
            long diff = d2.getTimeInMillis() - d1.getTimeInMillis();
            long day = diff / (24L * 60 * 60 * 1000);
            // Converts the long to int through its decimal string; a value outside int range would
            // throw NumberFormatException, which the ParseException handler does not catch.
            return Integer.parseInt(String.valueOf(day));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 判断日期是否不早于当前日期
     *
     * @param deadline 要判断的日期
     * @param format   日期格式
     * @return true:代表在当天或之后，否则就是之前
     */
    public static boolean isValid(String deadline, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date last = sdf.parse(deadline);
            // Formatting now and parsing it back truncates the current time to the pattern's
            // precision; with yyyy-MM-dd, now becomes today's midnight, so a deadline of today
            // compares equal and passes.
            Date cur = sdf.parse(sdf.format(new Date()));
            if (last.getTime() >= cur.getTime())
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Strict comparison: a deadline equal to min returns false, unlike isValid2. Either string
     * failing to parse also gives false.
     */
    public static boolean isValid(String deadline, String min, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date last = sdf.parse(deadline);
            Date min1 = sdf.parse(min);
            if (last.getTime() > min1.getTime())
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 判断日期是否不早于 min，两者时间相等的情况下也返回 true
     *
     * @param deadline 要判断的日期
     * @param min      比较的日期
     * @param format   日期格式
     * @return true:deadline 不早于 min
     */
    public static boolean isValid2(String deadline, String min, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date last = sdf.parse(deadline);
            Date min1 = sdf.parse(min);
            if (last.getTime() >= min1.getTime())
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 按 mdf 格式解析日期，往前推 differ 天后按同一格式返回，解析失败返回 null
     * 如：格式为yyyyMMdd，dateBefore=20130205，differ=1，计算结果为20130204
     */
    public static String getDateBefore(String dateBefore, int differ, String mdf) {
        // Calendar.add rolls over months and years, so one day back from the first of a month
        // gives the last day of the previous month. A negative differ moves forward instead.
        SimpleDateFormat sdf = new SimpleDateFormat(mdf);
        String dateBefore2 = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(dateBefore));
            calendar.add(Calendar.DATE, -differ);
            Date date = calendar.getTime();
            dateBefore2 = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateBefore2;
    }


    /**
     * 按 mdf 格式解析日期，往后推 differ 天后按同一格式返回，解析失败返回 null
     * 如：格式为yyyyMMdd，dateAfter=20130205，differ=1，计算结果为20130206
     */
    public static String getDateAfter(String dateAfter, int differ, String mdf) {
        SimpleDateFormat sdf = new SimpleDateFormat(mdf);
        String dateAfter2 = null;
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(sdf.parse(dateAfter));
            calendar.add(Calendar.DATE, differ);
            Date date = calendar.getTime();
            dateAfter2 = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateAfter2;
    }



}
