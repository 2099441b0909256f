/*
 * Static date and time helpers built on Calendar and SimpleDateFormat in the default time zone and
 * locale: converting date strings between patterns, formatting epoch milliseconds or seconds,
 * reading the current year, month and month bounds, and measuring gaps between timestamps. Each
 * method creates its own formatter or Calendar, so calls share no state.
 */
package com.lorvivan.mall.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static class TimeMillis {
        public final static int _24HOURS = 24 * 60 * 60 * 1000;
        public final static int _1HOUR = 1 * 60 * 60 * 1000;

        public static int getMinMillis(int i) {
            // Int arithmetic: 5 gives 300,000, and values above 35,791 overflow past
            // Integer.MAX_VALUE.
            return i * 60 * 1000;
        }
    }

    public static class Pattern {
        public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
        public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
        public static final String yyyy_MM_dd = "yyyy-MM-dd";
        public static final String yyyy_MM = "yyyy-MM";
        public static final String MM_dd = "MM-dd";
        public static final String HH_mm_ss = "HH:mm:ss";
        public static final String MM_dd_HH_mm = "MM-dd HH:mm";
        public static final String dd_MM_yyyy_HH_mm_ss = "dd-MM-yyyy HH:mm:ss";
        public static final String dd_MM_yyyy_HH_mm = "dd-MM-yyyy HH:mm";
        /**
         * This pattern uses slashes; the dashed form is dd_MM_yyyy_2.
         */
        public static final String dd_MM_yyyy = "dd/MM/yyyy";
        public static final String dd_MM_yyyy_2 = "dd-MM-yyyy";
        public static final String yyyy年MM月dd日_HH_mm_ss = "yyyy年MM月dd日 HH:mm:ss";
    }

    /**
     * 转换日期格式
     *
     * @param date yyyy-MM-dd HH:mm:ss, 转换为 dd/MM/yyyy HH:mm:ss
     */
    public static String getNewPattern(String date) {
        // Passes a literal target pattern, since Pattern has no slashed form that includes the
        // time.
        return getNewPattern(date, Pattern.yyyy_MM_dd_HH_mm_ss, "dd/MM/yyyy HH:mm:ss");
    }

    public static String getNewPattern(String date, String newPattern) {
        return getNewPattern(date, Pattern.yyyy_MM_dd_HH_mm_ss, newPattern);
    }

    /**
     * 转换日期格式
     * @param date 需要转换的日期
     * @param oldPattern date的当前格式
     * @param newPattern 需要转换的的格式
     */
    public static String getNewPattern(String date, String oldPattern, String newPattern) {
        // Stays empty when date does not match oldPattern.
        String resDate = "";
        SimpleDateFormat sdf1 = new SimpleDateFormat(oldPattern);
        try {
            // parse reads from the start of the string and ignores trailing text, so input longer
            // than oldPattern still parses.
            Date d = sdf1.parse(date);
            SimpleDateFormat sdf2 = new SimpleDateFormat(newPattern);
            resDate = sdf2.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resDate;
    }

    /**
     * 格式化毫秒时间戳, exp: 1538376000000
     */
    public static String formatDate(long milliSecond, String dateFormat) {
        Date date = new Date(milliSecond);
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        // The value is an epoch instant shown in the default time zone, so output varies by device
        // zone.
        return sdf.format(date);
    }

    /**
     * 格式化时间
     */
    public static String formatDate(String date, String dateFormat) throws ParseException {
        // Parsing and formatting with one pattern normalizes the text, e.g. lenient minute 61
        // becomes the next hour; a mismatch throws ParseException to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date d = sdf.parse(date);
        return sdf.format(d);
    }

    public static String getTimeStamp() {
        Date date = new Date();
        // HH is the 24-hour clock, so 13:05 and 01:05 print differently.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(date);
    }


    /**
     * 获取当月最后一天的日期(dd)
     */
    public static int getLastDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, getCurrYear());
        cal.set(Calendar.MONTH, getCurrMonth() - 1);
        // getActualMaximum gives the month's length, 28 to 31, which is the returned day number.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMaximum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return Integer.parseInt(sdf.format(cal.getTime()));
    }

    /**
     * 获取本月第一天的日期(dd)
     */
    public static int getFirstDayOfMonth() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, getCurrYear());
        cal.set(Calendar.MONTH, getCurrMonth() - 1);
        // For the Gregorian calendar the actual minimum is 1, so this normally returns 1.
        cal.set(Calendar.DAY_OF_MONTH, cal.getActualMinimum(Calendar.DATE));
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        return Integer.parseInt(sdf.format(cal.getTime()));
    }

    public static boolean isLastDayAndLastMin() {
        Calendar calendar = Calendar.getInstance();
        int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        int minutes = calendar.get(Calendar.MINUTE);
        // True only during the minute 23:59 of the month's last day.
        if (minutes == 59 && hours == 23 && dayOfMonth == DateUtil.getLastDayOfMonth()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 获取当前年
     */
    public static int getCurrYear() {
        Calendar c = Calendar.getInstance();
        c.setTime(new java.util.Date());
        return c.get(Calendar.YEAR);
    }

    /**
     * 获取当前月份
     */
    public static int getCurrMonth() {
        Calendar c = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added to give 1 to 12.
        return c.get(Calendar.MONTH) + 1;
    }

    // 时间戳转换成字符窜
    public static String formatDate(int time) {
        // time is in seconds; widening to long before multiplying avoids int overflow for any
        // value above 2,147,483 seconds.
        Date date = new Date((long) time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    public static String getTodayDate() {
        Calendar c = Calendar.getInstance();
        String yearStr = c.get(Calendar.YEAR) + "";
        String monthStr = c.get(Calendar.MONTH) + "";
        String dayStr = c.get(Calendar.DAY_OF_MONTH) + "";
        // Only the month is zero-padded, so month 3 with day 5 gives year + "03" + "5", seven
        // characters, while day 15 gives eight.
        int month = Integer.parseInt(monthStr) + 1;
        return yearStr + (month < 10 ? "0" : "") + month + dayStr;
    }

    public static String formatHourAndMin(int ms) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        // 将毫秒数格式化为 分:秒
        return String.format(Locale.getDefault(), "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /**
     * 判断是不是同一年
     */
    public static boolean isSameYear(long time1, long time2) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.setTimeInMillis(time1);
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(time2);
        // Years are compared in the default time zone, so instants near a year boundary depend on
        // zone.
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR);

    }

    /**
     * get diff hour between time1 and time2
     */
    public static long getDiffHour(long time1, long time2) {
        // All the arithmetic is long, so the divisions already truncate before Math.floor:
        // 5,400,000 ms apart gives 1.
        return (long) Math.floor(Math.abs(time1 - time2) / 1000 / 60 / 60);
    }

    public static long getDiffMin(long time1, long time2) {
        // Same truncation in minutes: 150,000 ms apart gives 2.
        return (long) Math.floor(Math.abs(time1 - time2) / 1000 / 60);
    }

    public static int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        // roll wraps within the month, so rolling day 1 back lands on the month's last day without
        // changing month; month is 1-based, so a leap year with 2 gives 29.
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }

    /**
     * 获取今天的日期(yyyy-MM-dd)
     */
    public static String getTodayDateWithYYYYMMDD(){
        Calendar c = Calendar.getInstance();
        SimpleDateFormat simpleDate = new SimpleDateFormat(DateUtil.Pattern.yyyy_MM_dd, Locale.getDefault());
        return simpleDate.format(c.getTime());
    }
    /**
     * 获取本月第一天
     */
    public static String getFirstDayOfMonthWithYYYYMMDD(){
        Calendar c = Calendar.getInstance();
        // Only the day changes, so the result is the first of the current month as yyyy-MM-dd.
        c.set(Calendar.DAY_OF_MONTH,1);
        SimpleDateFormat simpleDate = new SimpleDateFormat(DateUtil.Pattern.yyyy_MM_dd, Locale.getDefault());
        return simpleDate.format(c.getTime());
    }

}
