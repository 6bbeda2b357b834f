/*
 * Static helpers convert between date strings, Date objects and epoch milliseconds, measure spans
 * between times, and reshape compact digit strings into display text. Packed digits give the year,
 * month, day, hour and minute at fixed positions. Most methods build a new SimpleDateFormat per
 * call; the convertDateFormat overloads fall back to shared static formats when no format is
 * given. Parse failures are printed and then become null, -1, an empty string, the current time or
 * the input, depending on the method, instead of being thrown. The span helpers parse both times
 * with string2Millis, then split the absolute difference with millis2FitTimeSpan.
 */
package com.taltalio.inquiry.utils;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taltalio.inquiry.uikit.common.util.sys.TimeUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    /**
     * Throwing here blocks instances even when the private constructor is reached through
     * reflection.
     */
    private TimeUtils() {
        throw new AssertionError();
    }

    /**
     * Source-only marker for int parameters meant to hold one of the unit constants below; it
     * enforces nothing at compile time or runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Unit {
    }

    /**
     * Every unit is in milliseconds; DAY is 86,400,000, which still fits in an int.
     */
    public static final int MSEC = 1;
    public static final int SEC = 1000;
    public static final int MIN = 60 * SEC;
    public static final int HOUR = 60 * MIN;
    public static final int DAY = 24 * HOUR;
    public static final String YEAR_MONTH = "yyyyMM";
    /**
     * These shared formats are used only by the convertDateFormat overloads when the caller
     * supplies no format.
     */
    private static SimpleDateFormat DEFAULT_SOURCE_FORMAT = new SimpleDateFormat("");
    private static SimpleDateFormat DEFAULT_DEST_FORMAT = new SimpleDateFormat("yyyy/MM/dd");
    private static SimpleDateFormat DEFAULT_FORMAT_YYYYMM = new SimpleDateFormat("", Locale.CHINA);


    /**
     * Returns an empty string for null or empty input; otherwise the replacement is chosen by
     * length (14, 8 or anything else), and on any exception the string is returned as it stood at
     * that point.
     */
    public static String convertToStrDate(String strDate) {
        if (TextUtils.isEmpty(strDate))
            return "";

        try {
            if (strDate.length() == 14) {
                strDate = strDate.replaceAll("", "");
            } else if (strDate.length() == 8) {
                strDate = strDate.replaceAll("", "");
            } else {
                strDate = strDate.replaceAll("", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return strDate;
    }

    /**
     * string2Date
     *
     * @param time string
     * @param format format
     * @return return date
     */
    public static Date string2Date(final String time, final DateFormat format) {
        // A parse failure leaves date null, so callers must check for null rather than catch an
        // exception.
        Date date = null;
        try {
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * millis2String
     *
     * @param milliseconds milliseconds
     * @return return format
     */
    public static String millis2String(final long milliseconds, final DateFormat format) {
        return format.format(new Date(milliseconds));
    }

    /**
     * return current time
     *
     * @return return current time
     */
    public static String getNowString(final DateFormat format) {
        return millis2String(System.currentTimeMillis(), format);
    }

    /**
     * millis2FitTimeSpan
     *
     * @param millis milliseconds
     * @return fit format
     */
    private static String millis2FitTimeSpan(long millis, int precision) {
        // Negative spans and non-positive precision give null; precision is capped at 5, the
        // number of units in the tables below.
        if (millis < 0 || precision <= 0) return null;
        StringBuilder sb = new StringBuilder();
        String[] units = {"", "", "", "", ""};
        int[] unitLen = {DAY, HOUR, MIN, SEC, MSEC};
        precision = Math.min(precision, 5);
        // For zero the label comes from the smallest unit inside the precision, e.g. precision 2
        // uses the hour label.
        if (millis == 0) {
            return "0" + units[precision - 1];
        }
        // Greedy split from largest unit down: 90,061,001 ms at precision 5 gives 1 day, 1 hour, 1
        // minute, 1 second, 1 ms; at precision 2 only the day and hour parts appear.
        for (int i = 0; i < precision; i++) {
            // Units whose count is zero are skipped entirely, so 3,600,000 ms at precision 3
            // yields only the hour part.
            if (millis >= unitLen[i]) {
                long mode = millis / unitLen[i];
                millis -= mode * unitLen[i];
                sb.append(mode).append(units[i]);
            }
        }
        return sb.toString();
    }

    public static String getFitTimeSpan(final String time1, final String time2, final DateFormat format,
                                        int precision) {
        // string2Millis returns -1 on failure, so an unparsable time becomes a span measured from
        // -1 rather than an error.
        long millis1 = string2Millis(time1, format);
        long millis2 = string2Millis(time2, format);
        return millis2FitTimeSpan(Math.abs(millis1 - millis2), precision);
    }

    public static String getFitTimeSpanByNow(final String time, final DateFormat format, int precision) {
        // Now is formatted and then reparsed with the same format, so any precision finer than the
        // format is lost; argument order does not matter because of the absolute difference.
        return getFitTimeSpan(getNowString(format), time, format, precision);
    }

    /**
     * string2Millis
     *
     * @param time string
     * @param format format
     * @return millis
     */
    public static long string2Millis(final String time, final DateFormat format) {
        try {
            return format.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // -1 is also a real instant (one millisecond before the epoch), so callers cannot tell it
        // apart from a valid parse by value alone.
        return -1L;
    }

    /**
     * millis2TimeSpan
     *
     * @param millis millis
     * @param unit time unit
     * @return time span
     */
    private static long millis2TimeSpan(long millis, @Unit int unit) {
        // Integer division truncates: 119,999 ms with MIN gives 1; a unit of 0 throws
        // ArithmeticException.
        return millis / unit;
    }

    public static long getTimeSpan(final Date date1, final Date date2, @Unit int unit) {
        // The absolute difference makes the result independent of which date comes first.
        return millis2TimeSpan(Math.abs(date1.getTime() - date2.getTime()), unit);
    }

    public static long getTimeSpanByNow(final Date date, @Unit int unit) {
        return getTimeSpan(new Date(), date, unit);
    }

    /**
     * Unlike getTimeSpan this is signed and counts whole 24-hour blocks, not calendar days: 47
     * hours gives 1, and an oldDate 47 hours in the future gives -1.
     */
    public static long getDividerDay(Date nowDate, Date oldDate) {
        long time1 = nowDate.getTime();
        long time2 = oldDate.getTime();
        long dTime = time1 - time2;//两个时间的毫秒数只差
        return dTime / DAY;
    }

    /**
     * Null input and parse failures both yield an empty string; a parsed time is handed on as
     * epoch milliseconds.
     */
    public static String getSessionTime(final String time) {
        if(time == null) {
            return "";
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(time);
            long result = date.getTime();
            return TimeUtil.getTimeShowString(result, false);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static long date2Millis(Date date) {
        return date.getTime();
    }

    /**
     * 按指定格式将日期转为字符串
     *
     * @param date 日期
     * @param pattern 格式
     * @return 格式化后的字符串
     */
    public static String dateToString(Date date, String pattern) {
        // A new format per call means an invalid pattern throws IllegalArgumentException to the
        // caller.
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(date);
    }

    /**
     * String 转时间
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getDate(String date) {
        // Returns null when parsing fails.
        SimpleDateFormat sdf = new SimpleDateFormat("");
        Date msgDate = null;
        try {
            msgDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msgDate;
    }

    /**
     * String 转时间
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getDate2(String date) {
        // Same flow as getDate: null on parse failure.
        SimpleDateFormat sdf = new SimpleDateFormat("");
        Date msgDate = null;
        try {
            msgDate = sdf.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msgDate;
    }

    /**
     * 判断给定时间是否晚于当前时间，解析失败时返回 false
     *
     * @param time 时间
     * @return 是否晚于当前时间
     */
    public static boolean isDateBefore(String time) {
        // Returns true only when the parsed time is strictly later than now; any parse failure
        // returns false.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS", Locale.CHINA);
            Date date = format.parse(time);
            return new Date().before(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint("SimpleDateFormat")
    public static boolean isToday(final Date date) {
        Date today = new Date();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = format.format(today);
        String timeStr = format.format(date);
        return  todayStr.equals(timeStr);
    }


    @SuppressLint("SimpleDateFormat")
    public static String getoDateStr1(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("");
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getoDateStr2(Date date) {
        // Formats year and month only, e.g. a date in July 2016 gives "2016-07".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }

    @SuppressLint("SimpleDateFormat")
    public static String getoDateStr3(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("");
        return format.format(date);
    }


    /**
     * String转时间
     * @param strFormat yyyy-MM-dd HH:mm:ss
     */
    @SuppressLint("SimpleDateFormat")
    public static Date getDateFromString(String strData, String strFormat) {
        // The pattern is built on each call; an invalid pattern throws from the constructor before
        // the try, while a parse failure returns null.
        SimpleDateFormat sdf = new SimpleDateFormat(strFormat);
        Date msgDate = null;
        try {
            msgDate = sdf.parse(strData);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return msgDate;
    }

    public static Date getDateByFormat(String strDate) {
        if (strDate == null) {
            return null;
        }

        // Input shorter than 14 characters is padded before parsing.
        while (strDate.length() < 14) {
            strDate = strDate + "";
        }

        // Longer input is cut to its first 14 characters.
        if (strDate.length() > 14) {
            strDate = strDate.substring(0, 14);
        }

        // Starting from the current time means a parse failure returns now, not null as getDate
        // does.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("", Locale.CHINA);
        try {
            date = sdf.parse(strDate);
        }catch (ParseException e){
            e.printStackTrace();
        }

        return date;
    }

    public static String getWeek(Date date){
        String weekStr="";
        // Date.getDay reads the default time zone and returns 0 for Sunday through 6 for Saturday;
        // the default branch cannot be reached with those values.
        switch(date.getDay()){
            case 0:
                weekStr = "";
                break;
            case 1:
                weekStr = "";
                break;
            case 2:
                weekStr = "";
                break;
            case 3:
                weekStr = "";
                break;
            case 4:
                weekStr = "";
                break;
            case 5:
                weekStr = "";
                break;
            case 6:
                weekStr = "";
                break;
            default:
                weekStr = "";
        }
        return weekStr;
    }

    /**
     * 将[20160720140000]转化为 [2016-07-20 14:00]
     *
     * @param time 时间
     * @return 时间-分钟
     */
    public static String getDbDateToDefine2Time2(String time){
        // Input must already be digits only, since no separators are stripped: "20160720140000"
        // gives "2016-07-20 14:00", 8 to 11 characters give only the date, and fewer than 8 give
        // an empty string.
        String dbDate = "";
        //20160720140000
        StringBuilder mtime = new StringBuilder(dbDate);
        if (time != null && time.length() >= 8) {
            String year = time.substring(0, 4);
            String month = time.substring(4, 6);
            String day = time.substring(6, 8);
            mtime.append(year);
            mtime.append("-");
            mtime.append(month);
            mtime.append("-");
            mtime.append(day);
        }

        // Only hour and minute are taken; seconds at positions 12 to 14 are ignored.
        if (time != null && time.length() >= 12) {
            mtime.append(" ");
            mtime.append(time.substring(8, 10));
            mtime.append(":");
            mtime.append(time.substring(10, 12));
        }
        return mtime.toString();
    }

    /**
     * 将一个数据库里面的时间[20161219065000],转换为 [12/19 06:50]的方法
     */
    public static String getDbDateToDefine2Time(String str) {
        //20160720140000
        StringBuilder mtime = new StringBuilder("");
        // Example: "20161219065000" gives "12/19 06:50"; the year is read but left out of the
        // output.
        if (str != null && str.length() >= 8) {
            String year = str.substring(0, 4);
            String month = str.substring(4, 6);
            String day = str.substring(6, 8);
            mtime.append(month);
            mtime.append("/");
            mtime.append(day);

        }

        if (str != null && str.length() >= 12) {
            mtime.append(" ");
            mtime.append(str.substring(8, 10));
            mtime.append(":");
            mtime.append(str.substring(10, 12));
        }
        return mtime.toString();
    }


    /**
     * 只要 [2015-12-19] 格式 2 号
     */
    public static String getDbDateToDefine2(String str) {
        StringBuilder mtime = new StringBuilder("");
        // Example: "20151219" gives "2015-12-19"; shorter or null input gives an empty string.
        if (str != null && str.length() >= 8) {
            String year = str.substring(0, 4);
            String month = str.substring(4, 6);
            String day = str.substring(6, 8);
            mtime.append(year);
            mtime.append("-");
            mtime.append(month);
            mtime.append("-");
            mtime.append(day);
        }
        return mtime.toString();
    }

    /**
     * 只要 [2015/12/7] 格式 3 号
     */
    public static String getDbDateToDefine3(String str) {
        StringBuilder mtime = new StringBuilder("");
        if (str != null && str.length() >= 8) {
            String year = str.substring(0, 4);
            String month = str.substring(4, 6);
            String day = str.substring(6, 8);
            mtime.append(year);
            mtime.append("/");
            // A leading zero is removed only when present, so "07" becomes "7" and "12" stays;
            // "20151207" gives "2015/12/7".
            mtime.append(month.startsWith("0") ? month.replace("0", "") : month);
            mtime.append("/");
            mtime.append(day.startsWith("0") ? day.replace("0", "") : day);
        }
        return mtime.toString();
    }

    /**
     * 只取年份和月份，月份去掉前导零；长度不足 6 位时返回去掉分隔符后的字符串
     */
    public static String getDbDateToDefine(String str) {
        // Strips separators first, so "2016-07-20" and "20160720" give the same result.
        if (StringUtil.isEmpty(str)){
            return "";
        }
        String m = replaceDateFormat(str);
        StringBuilder mtime = new StringBuilder("");
        // A stripped string under 6 characters is returned as is rather than emptied.
        if (m != null && m.length() >= 6) {
            String year = m.substring(0, 4);
            String month = m.substring(4, 6);
            if (month.startsWith("0")) {
                // Drops a leading zero: "07" becomes "7", while "10" is kept.
                month = month.substring(1, 2);
            }
            // The result replaces m, so it is the value returned.
            m = mtime.append(year).append("").append(month).append("").toString();
        }

        return m;
    }

    /**
     * 取年、月、日，月和日去掉前导零
     */
    public static String getDbDateToDefine1(String str) {
        if (StringUtil.isEmpty(str)){
            return "";
        }
        String m = replaceDateFormat(str);
        StringBuilder mtime = new StringBuilder("");
        // Unlike getDbDateToDefine, a stripped string under 8 characters gives an empty string
        // here.
        if (m != null && m.length() >= 8) {
            String year = m.substring(0, 4);
            String month = m.substring(4, 6);
            String day = m.substring(6, 8);
            if (month.startsWith("0")) {
                month = month.substring(1, 2);
            }

            // Day gets the same leading-zero removal as month: "05" becomes "5".
            if (day.startsWith("0")) {
                day = day.substring(1, 2);
            }
            mtime.append(year).append("").append(month).append("").append(day).append("");
        }

        return mtime.toString();
    }

    /**
     * 取年、月、日（月和日去掉前导零），并附加 [09:50] 格式的时分
     */
    public static String getDbDateToDefine1Time1(String str) {
        if (StringUtil.isEmpty(str)){
            return "";
        }
        String m = replaceDateFormat(str);
        StringBuilder mtime = new StringBuilder("");
        if (m != null && m.length() >= 8) {
            String year = m.substring(0, 4);
            String month = m.substring(4, 6);
            String day = m.substring(6, 8);
            if (month.startsWith("0")) {
                month = month.substring(1, 2);
            }

            if (day.startsWith("0")) {
                day = day.substring(1, 2);
            }
            mtime.append(year).append("").append(month).append("").append(day).append("");
        }

        // "2016-07-20 09:50:00" strips to "20160720095000", and the time part "09:50" keeps its
        // leading zero, unlike month and day.
        if (m != null && m.length() >= 12) {
            mtime.append(" ");
            mtime.append(m.substring(8, 10));
            mtime.append(":");
            mtime.append(m.substring(10, 12));
        }
        return mtime.toString();
    }

    /**
     * replaceAll takes a regular expression, so the dot must be escaped; an unescaped "." would
     * match every character.
     */
    public static String replaceDateFormat(String str) {
        str = str.replaceAll(" ", "");
        str = str.replaceAll(":", "");
        str = str.replaceAll("/", "");
        str = str.replaceAll("-", "");
        str = str.replaceAll("\\.", "");
        return str;
    }

    public static String secondToMinent(long second)
    {
        // Zero or negative seconds give an empty string.
        if(second>0) {
            long outTime = second / 60;//转化成分钟
            // Under a minute (1 to 59 seconds) only the raw second count is shown.
            if (outTime > 0) {
                // Strictly over 60 minutes switches to hours: 3725 s is 62 minutes, so 1 hour, 2
                // minutes and 5 seconds; exactly 3600 s stays in the minute branch as 60 minutes
                // and 0 seconds.
                if (outTime > 60) {
                    //大于60分钟，按照小时显示 小时+分钟+秒
                    return outTime/60+""+outTime%60+""+second%60+"";
                } else {
                    return outTime + ""+second%60+"";//不超过60分钟 按照分钟加秒显示
                }
            } else {
                //小于60秒，按照秒显示
                return second + "";
            }
        }else{
            return "";
        }

    }


    public static long getCurrentTimeInLong(){
        return System.currentTimeMillis();
    }

    public static String getCurrentTimeInString(){
        // Uses the fixed yyyy-MM-dd HH:mm:ss pattern from getTime(long).
        return getTime(System.currentTimeMillis());
    }
    /**
     * 获取当前时间
     *
     * @return long to String
     */
    public static String getCurrentTimeInString(SimpleDateFormat dateFormat) {
        return getTime(System.currentTimeMillis(), dateFormat);
    }

    /**
     * 按给定格式格式化毫秒时间
     *
     * @param milliseconds long time
     * @return long to String
     */
    public static String getTime(final long milliseconds, final SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(milliseconds));
    }

    /**
     * 将毫秒时间格式化为 yyyy-MM-dd HH:mm:ss
     * @param milliseconds long time
     * @return long to String
     */
    public static String getTime(final long milliseconds) {
        // A fresh format per call, so the pattern is fixed and nothing is shared between calls.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return getTime(milliseconds, simpleDateFormat);
    }

    /**
     * 按给定格式格式化时间
     * @param date 时间
     * @param strPattern 格式
     */
    public static String getTime(Date date, String strPattern) {
        SimpleDateFormat format = new SimpleDateFormat(strPattern, Locale.CHINA);
        return format.format(date);
    }

    /**
     * 按给定格式格式化时间
     * @param date 日期
     * @param dateFormat 格式
     */
    public static String getTime(final Date date, final SimpleDateFormat dateFormat) {
        return dateFormat.format(date);
    }


    /**
     * 将日期从一种格式修改为另一种格式
     */
    public static String convertDateFormat(String date, DateFormat sourceFormat, DateFormat destFormat) {
        // A null format falls back to the shared defaults; an empty or null date returns an empty
        // string before any parsing.
        DateFormat source = sourceFormat == null ? DEFAULT_SOURCE_FORMAT : sourceFormat;
        DateFormat dest = destFormat == null ? DEFAULT_DEST_FORMAT : destFormat;
        if (TextUtils.isEmpty(date))
            return "";
        try {
            // A parse failure makes string2Date return null, formatting null then throws, and the
            // catch returns the input unchanged.
            return dest.format(string2Date(date, source));
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * 将日期从一种格式修改为另一种格式
     */
    public static String convertDateFormat(String date, String sourceFormat, String destFormat) {
        // Empty patterns use the shared defaults; non-empty ones build a format in the default
        // locale, and an invalid pattern throws here, outside the try, so it reaches the caller.
        DateFormat source = StringUtil.isEmpty(sourceFormat) ? DEFAULT_SOURCE_FORMAT : new SimpleDateFormat(sourceFormat);
        DateFormat dest = StringUtil.isEmpty(destFormat) ? DEFAULT_DEST_FORMAT : new SimpleDateFormat(destFormat);
        if (TextUtils.isEmpty(date))
            return "";
        try {
            return dest.format(string2Date(date, source));
        } catch (Exception e) {
            e.printStackTrace();
            return date;
        }
    }

    /**
     * 获取默认格式
     */
    public static SimpleDateFormat getDefaultFormat() {
        // Each call returns a new instance, so callers may change or use it without affecting
        // others.
        return new SimpleDateFormat("", Locale.CHINA);
    }

}
