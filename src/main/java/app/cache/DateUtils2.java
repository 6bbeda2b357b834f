/*
 * Parses, formats and compares dates for display, mostly working on compact digit strings such as
 * yyyyMMdd and yyyyMMddHHmmss. The string-to-string helpers either slice fixed character positions
 * or strip separators first through stripDateSeparators. The parse helpers turn a failure into
 * null, or into the current time in parseDateTime. The time checks (isTokenValid, isToday,
 * isSameDay, getDaysLeftLabel) compare against the device clock in the default time zone, and
 * getDaysLeftLabel relies on isSameDay to tell today from tomorrow. No formatter is cached in the
 * class: callers either pass their own or one is built per call.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taltalio.healthxicheng.common.StringUtils2;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具类
 *
 */
public class DateUtils2 {
    public static final String YEAR_MONTH_PATTERN = "yyyyMM";

    /**
     * Throws if it is ever invoked, even through reflection, so the class only ever serves as a
     * holder of static methods.
     */
    private DateUtils2() {
        throw new AssertionError();
    }

    /**
     * 格式化 MM-dd
     * @param date
     * @return
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatMonthDay(final Date date) {
        // Delegates to formatDate(Date, DateFormat) and, like the three methods after it, uses the
        // default locale and time zone.
        return formatDate(date, new SimpleDateFormat("MM-dd"));
    }

    /**
     * 格式化 yyyy-MM
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatYearMonth(final Date date) {
        return formatDate(date, new SimpleDateFormat("yyyy-MM"));
    }

    /**
     * 得到时间的样式 yyyy年MM月
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatChineseYearMonth(final Date date) {
        return formatDate(date, new SimpleDateFormat("yyyy年MM月"));
    }

    /**
     * 得到时间的样式 yyyy/MM/dd
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatSlashDate(final Date date) {
        return formatDate(date, new SimpleDateFormat("yyyy/MM/dd"));
    }

    /**
     * 判断token失效时间
     * @param dateTimeStr
     * @return true 时间未过期
     */
    public static boolean isTokenValid(String dateTimeStr) {
        // Parses dateTimeStr with this pattern and returns true only when the current time is
        // strictly before the parsed instant. A string that fails to parse is logged and yields
        // false.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS", Locale.CHINA);
        try {
            Date expireDate = formatter.parse(dateTimeStr);
            Date nowDate = new Date();
            if (nowDate.before(expireDate)) {
                return true;
            } else {
                return false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断两天是否为同一天
     *
     * @param endDate 第一个日期
     * @param nowDate 第二个日期
     * @return true同一天, false不同一天
     */
    public static boolean isSameDay(Date endDate, Date nowDate) {
        Calendar endCalendar = Calendar.getInstance();
        Calendar nowCalendar = Calendar.getInstance();
        endCalendar.setTime(endDate);
        nowCalendar.setTime(nowDate);
        // Compares calendar year, month and day of month in the default time zone, so 23:59 and
        // 00:01 on consecutive days count as different days even though they are two minutes
        // apart.
        int endDayOfYear = endCalendar.get(Calendar.YEAR);
        int nowDayOfYear = nowCalendar.get(Calendar.YEAR);
        int endDayOfMonth = endCalendar.get(Calendar.MONTH);
        int nowDayOfMonth = nowCalendar.get(Calendar.MONTH);
        int endDayOfWeek = endCalendar.get(Calendar.DAY_OF_MONTH);
        int nowDayOfWeek = nowCalendar.get(Calendar.DAY_OF_MONTH);
        if (endDayOfYear == nowDayOfYear && endDayOfMonth == nowDayOfMonth && endDayOfWeek == nowDayOfWeek) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * 判断该天是否为今天
     *
     * @param compareDate 比较日期
     * @return true是, false不是
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isToday(Date compareDate) {
        Date nowDate = new Date();
        // 设置格式
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Both dates pass through the same yyyy-MM-dd pattern, so only the calendar day in the
        // default time zone decides the result.
        String nowDateStr = sdf.format(nowDate);
        String compareStr = sdf.format(compareDate);
        return nowDateStr.equals(compareStr) ? true : false;
    }

    /**
     * 剥离日期字段格式信息，获取纯数字格式的日期和时间信息
     *
     * @param date
     * @return
     */
    public static String stripDateSeparators(String date) {
        // Removes spaces, colons, slashes, hyphens and dots, e.g. "2016-02-21 18:34" becomes
        // "201602211834". replaceAll takes a regex, which is why the dot is escaped.
        return date.replaceAll(" ", "")
                .replaceAll(":", "")
                .replaceAll("/", "")
                .replaceAll("-", "")
                .replaceAll("\\.", "");
    }

    /**
     * 根据format格式化时间字符串,返回Data
     *
     * @param time   需要转化为Data的时间字符串
     * @param format 时间格式
     * @return 解析得到的Date，失败返回null
     */
    public static Date parseDate(final String time, final DateFormat format) {
        try {
            // Returns null rather than throwing when the text does not match the format.
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 纯数字日期（14位/8位/12位）转为 yyyy年MM月dd日 格式，空值返回“未知”
     * @param str
     * @return
     */
    public static String formatDateDisplay(String str) {
        // Empty or null input yields this placeholder. Any other input starts out as itself, so a
        // string that none of the patterns match comes back unchanged.
        String result = "未知";
        if (TextUtils.isEmpty(str)) {
            return result;
        }

        result = str;
        try {
            // The length picks the pattern: 14 digits give "2016年02月21日 18:34:00" and 8 give
            // "2016年02月21日". Every other length is tried against the 12-digit form, giving
            // "2016年02月21日 18:34".
            if (str.length() == 14) {
                result = result.replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})", "$1年$2月$3日 $4:$5:$6");
            } else if (str.length() == 8) {
                result = result.replaceAll("(\\d{4})(\\d{2})(\\d{2})", "$1年$2月$3日");
            } else {
                result = result.replaceAll("(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})", "$1年$2月$3日 $4:$5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 按format的格式,格式化传入的时间
     *
     * @param date   需要格式化的时间
     * @param format 格式
     * @return 返回 按format格式string
     */
    public static String formatDate(final Date date, final DateFormat format) {
        // The caller's formatter is used directly, so its pattern, locale and time zone decide the
        // output.
        return format.format(date);
    }

    public static String formatWithPattern(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    // get now time
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * get now time in yyyy-MM-dd HH:mm:ss format
     *
     * @return String of now time
     */
    public static String getNowString() {
        return formatTimeMillis(currentTimeMillis());
    }

    /**
     * get now time in dateFormat
     *
     * @param dateFormat SimpleDateFormat
     * @return String of now time
     */
    public static String getNowFormatted(SimpleDateFormat dateFormat) {
        return formatMillis(currentTimeMillis(), dateFormat);
    }

    /**
     * 将 yyyyMMddHHmmss 格式的字符串转为Date
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseTimestamp(String time) {
        // Returns null on a parse failure, while parseDateTime instead accepts shorter or longer
        // input.
        String pattern = "yyyyMMddHHmmss";
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = dateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param dateStr 8位年月日
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseCompactDate(String dateStr) {
        String pattern = "yyyyMMdd";
        DateFormat dateFormat = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * yyyyMMddHHmmss
     */
    public static Date parseDateTime(String simpleDate) {
        // Null input returns null. Other input is right-padded with zeros or cut to 14 characters,
        // so "20160221" is parsed as "20160221000000", which is midnight.
        if (simpleDate == null)
            return null;
        while (simpleDate.length() < 14) {
            simpleDate = simpleDate + "0";
        }
        if (simpleDate.length() > 14) {
            simpleDate = simpleDate.substring(0, 14);
        }
        // Starts out as the current time, so a failed parse returns now instead of null.
        Date date = new Date();
        try {
            date = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA).parse(simpleDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 按指定格式解析时间字符串
     */
    @SuppressLint("SimpleDateFormat")
    public static Date parseWithPattern(String str, String format) {
        DateFormat dateFormat = new SimpleDateFormat(format);
        Date date = null;
        try {
            date = dateFormat.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param endDate  结束日期
     * @param nowDate  当前日期
     * @return 剩余时间 今天返回今 明天返回明 其他返回天数
     *
     * 获得结束日期与当前日期的差值
     */
    public static String getDaysLeftLabel(final Date endDate, final Date nowDate) {
        String result = "";
        long endInstant = endDate.getTime();
        long nowInstant = nowDate.getTime();
        // 获取与当前日期天数差
        long diff = endInstant - nowInstant;
        // Counts whole days by integer division truncated toward zero: 47 hours ahead gives 1, and
        // 2 hours behind gives 0.
        long days = diff / (1000 * 60 * 60 * 24);
        // The order of checks matters. A positive gap under 24 hours that crosses midnight reads
        // as tomorrow, e.g. end at 09:00 tomorrow with now at 18:00 today. A gap within the same
        // calendar day reads as today. Everything else returns the day count as text, such as "3",
        // or "0" for a gap of under a day into the past across midnight.
        if (days == 0 && diff > 0 && !isSameDay(endDate, nowDate)) {
            result = "明";
        } else if (days == 0 && isSameDay(endDate, nowDate)) {
            result = "今";
        } else {
            result = String.valueOf(days);
        }
        return result;
    }

    /**
     * format time.
     *
     * @param date the date
     * @return the string
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatSlashDateTime(Date date) {
        // Gives a slash-separated date with a 24-hour time in the default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * 时间（yyyyMMdd/yyyyMMddhhmmss）转yyyy年MM月dd日
     * 2016年2月21日
     */
    public static String toChineseDate(String str) {
        if (StringUtils2.isBlank(str)) {
            return "";
        }
        // Separators are stripped first, so "2016-02-21" and "20160221" both give "2016年2月21日". If
        // fewer than 8 characters remain, an empty string is returned.
        String result = stripDateSeparators(str);
        StringBuilder stringBuffer = new StringBuilder("");
        if (result == null || result.length() < 8) {
            return stringBuffer.toString();
        }
        String year = result.substring(0, 4);
        String month = result.substring(4, 6);
        String day = result.substring(6, 8);
        // The leading zero is dropped from month and day, turning "02" into "2", while "10" stays
        // as it is.
        if (month.startsWith("0")) {
            month = month.substring(1, 2);
        }
        if (day.startsWith("0")) {
            day = day.substring(1, 2);
        }
        stringBuffer.append(year).append("年").append(month).append("月").append(day).append("日");

        return stringBuffer.toString();
    }

    /**
     * 时间（yyyyMMdd/yyyyMMddhhmmss）转yyyy年MM月dd日 hh:mm
     * 2016年2月21日 18:34
     */
    public static String toChineseDateTime(String str) {
        if (StringUtils2.isBlank(str)) {
            return "";
        }
        String result = stripDateSeparators(str);
        StringBuilder stringBuffer = new StringBuilder("");
        if (result == null || result.length() < 8) {
            return stringBuffer.toString();
        }
        String year = result.substring(0, 4);
        String month = result.substring(4, 6);
        String day = result.substring(6, 8);
        if (month.startsWith("0")) {
            month = month.substring(1, 2);
        }
        if (day.startsWith("0")) {
            day = day.substring(1, 2);
        }
        stringBuffer.append(year).append("年").append(month).append("月").append(day).append("日");

        // The time is appended only when at least 12 characters remain, giving e.g. "2016年2月21日
        // 18:34". Hour and minute keep their leading zeros.
        if (result == null || result.length() < 12) {
            return stringBuffer.toString();
        }
        String hour = result.substring(8, 10);
        String minute = result.substring(10, 12);
        stringBuffer.append(" ").append(hour).append(":").append(minute);

        return stringBuffer.toString();
    }

    /**
     * 时间（yyyyMMdd/yyyyMMddhhmmss）转yyyy-MM-dd
     * 2016-02-21
     */
    public static String toDashDate(String str) {

        StringBuilder stringBuffer = new StringBuilder("");
        // Unlike toChineseDate, the input is sliced as is without stripping separators, so it must
        // already start with eight yyyyMMdd digits. Shorter or null input gives an empty string.
        if (str != null && str.length() >= 8) {
            String year = str.substring(0, 4);
            String month = str.substring(4, 6);
            String day = str.substring(6, 8);
            stringBuffer.append(year).append("-").append(month).append("-").append(day);
        }
        return stringBuffer.toString();
    }

    /**
     * 时间（yyyyMMdd/yyyyMMddhhmmss）转date时间:MM/dd
     * 02/21
     */
    public static String toSlashDateTime(String str) {

        StringBuilder stringBuffer = new StringBuilder("");
        // Month and day always keep two digits. Hour and minute follow only when the input has at
        // least 12 characters, e.g. "201602211834" gives "02/21 18:34".
        if (str != null && str.length() >= 8) {
            str.substring(0, 4);
            String month = str.substring(4, 6);
            String day = str.substring(6, 8);
            stringBuffer.append(month).append("/").append(day);
        }

        if (str != null && str.length() >= 12) {
            String hour = str.substring(8, 10);
            String minute = str.substring(10, 12);
            stringBuffer.append(" ").append(hour).append(":").append(minute);
        }

        return stringBuffer.toString();
    }

    /**
     * 时间（yyyyMMdd/yyyyMMddhhmmss）转yyyy-MM-dd hh:mm
     * 2016-02-21 18:34
     */
    public static String toDashDateTime(String str) {

        StringBuilder stringBuffer = new StringBuilder("");
        if (str != null && str.length() >= 8) {
            String year = str.substring(0, 4);
            String month = str.substring(4, 6);
            String day = str.substring(6, 8);
            stringBuffer.append(year).append("-").append(month).append("-").append(day);
        }

        // Uses the same slicing as toSlashDateTime with the year added: "201602211834" gives
        // "2016-02-21 18:34", and "20160221" gives only the date.
        if (str != null && str.length() >= 12) {
            String hour = str.substring(8, 10);
            String minute = str.substring(10, 12);
            stringBuffer.append(" ").append(hour).append(":").append(minute);
        }

        return stringBuffer.toString();
    }

    /**
     * 时间（yyyyMMdd/yyyyMMddhhmmss）转 yyyy/MM/dd
     * 2016/2/21
     */
    public static String toSlashDateNoZeros(String str) {

        StringBuilder stringBuffer = new StringBuilder("");
        if (str != null && str.length() >= 8) {
            String year = str.substring(0, 4);
            String month = str.substring(4, 6);
            String day = str.substring(6, 8);

            // Zeros are removed only from a part that starts with zero, so "02" becomes "2" and
            // "10" is kept; "20160221" gives "2016/2/21".
            stringBuffer.append(year).append("/").append(month.startsWith("0") ? month.replace("0", "") : month).append("/").append(day.startsWith("0") ? day.replace("0", "") : day);
        }
        return stringBuffer.toString();
    }

    public static SimpleDateFormat getCompactFormat() {
        // Each call builds a new formatter with the Chinese locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
    }


    /**
     * 获取两个日期之间的间隔天数
     *
     * @return
     */
    public static long daysBetween(Date endDate, Date nowDate) {
        // Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
        long between_days = (endDate.getTime() - nowDate.getTime()) / (1000 * 60 * 60 * 24);
        return between_days;
    }


    public static Date now() {
        return new Date();
    }

    /**
     * format time in yyyy-MM-dd HH:mm:ss format
     *
     * @return String of the time
     */
    public static String formatTimeMillis(long timeMillis) {
        // Uses the Chinese locale with a 24-hour clock. getNowString passes the current time in
        // milliseconds through here.
        return formatMillis(timeMillis, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA));
    }

    public static String formatMillis(long timeMillis, SimpleDateFormat dateFormat) {
        return dateFormat.format(new Date(timeMillis));
    }

    public static String formatDate(Date date, String format) {
        // Builds a fresh formatter from the pattern with the Chinese locale, unlike the DateFormat
        // overload, which uses whatever formatter the caller supplies.
        SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.CHINA);
        return dateFormat.format(date);
    }

    public static String formatDateWith(Date date, SimpleDateFormat dateFormat) {
        return dateFormat.format(date);
    }

    /**
     * 获取中文星期
     * @param date
     * @return
     */
    public static String getChineseWeekday(Date date) {

        String dayNames[] = { "周日", "周一", "周二", "周三", "周四", "周五", "周六" };
        // Date.getDay returns 0 for Sunday through 6 for Saturday in the default time zone, which
        // matches the index order of dayNames.
        int week = date.getDay();
        String result = "";
        switch (week) {
            case 0:
                result = dayNames[0];
                break;
            case 1:
                result = dayNames[1];
                break;
            case 2:
                result = dayNames[2];
                break;
            case 3:
                result = dayNames[3];
                break;
            case 4:
                result = dayNames[4];
                break;
            case 5:
                result = dayNames[5];
                break;
            case 6:
                result = dayNames[6];
                break;
        }
        return result;
    }


}
