/*
 * Converts and compares dates: it reformats date strings from one pattern to another, adds a day
 * to compact day strings, formats Date values with fixed patterns and checks whether the local
 * clock is inside a daily window. The formatting methods build a new SimpleDateFormat on every
 * call. isWorkingHours feeds isInTimeRange with values parsed from an hours-and-minutes pattern,
 * so only the time of day is compared.
 */
package app.cache;

import android.text.TextUtils;

import com.blankj.utilcode.util.TimeUtils;
import com.taltalio.healthxicheng.common.StringUtils2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {
    /**
     * @param nowTime
     * @param beginTime
     * @param endTime
     * @return 是否在时间段内  true 在时间段内， false不在时间段内
     * @Title: isInTimeRange
     * @Description: 当前日期是否在时间段内
     */
    public static boolean isInTimeRange(Date nowTime, Date beginTime, Date endTime) {
        Calendar date = Calendar.getInstance();
        date.setTime(nowTime);

        Calendar begin = Calendar.getInstance();
        begin.setTime(beginTime);

        Calendar end = Calendar.getInstance();
        end.setTime(endTime);

        // Both bounds are exclusive, so a time equal to beginTime or endTime returns false.
        if (date.after(begin) && date.before(end)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param srcData
     * @param srcFormatString
     * @param destFormatString
     * @return 转换后的时间格式，解析失败时返回原字符串
     * @Title: convertDateFormat
     * @Description: 转换时间格式
     */
    public static String formatDate(String srcData, String srcFormatString, String destFormatString) {
        // These defaults apply when the matching pattern argument is blank; with both blank,
        // "20160221183400" becomes "2016/02/21".
        SimpleDateFormat srcSdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        SimpleDateFormat destSdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);

        if (!StringUtils2.isBlank(srcFormatString)) {
            srcSdf = new SimpleDateFormat(srcFormatString, Locale.CHINA);
        }

        if (!StringUtils2.isBlank(destFormatString)) {
            destSdf = new SimpleDateFormat(destFormatString, Locale.CHINA);
        }

        // Empty or null input returns an empty string before any parsing is tried.
        if (TextUtils.isEmpty(srcData)) {
            return "";
        }

        // 使用格式解析data字符串
        String data = srcData;
        Object dest = null;
        // Any exception from parsing or formatting is caught below, and the caller then gets the
        // untouched srcData back instead of an error.
        try {
            Date date = TimeUtils.string2Date(data, srcSdf);
            // 然后再使用格式化SimpleDateFormat重新格式化一个字符串
            dest = destSdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            dest = srcData;
        }

        return (String) dest;
    }


    /**
     * @param selectTime
     * @return String
     * @Title: getNextDay
     * @Description: 获取下一天的日期
     */
    public static String getNextDay(String selectTime) {
        // 1.取历史日期 selectTime
        Calendar calendar = Calendar.getInstance();
        // The same yyyyMMdd formatter parses the input and formats the result, so month and year
        // ends roll over through Calendar: "20160229" yields "20160301".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Date selectDate = TimeUtils.string2Date(selectTime, simpleDateFormat);
        calendar.setTime(selectDate);

        // 2.取得历史日期的下一天
        calendar.add(Calendar.DAY_OF_MONTH, 1);

        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * @param date
     * @return String
     * @Title: formatChineseDate
     * @Description: 转换成中文时间格式
     */
    public static String formatChineseDate(Date date) {
        // Formats in the default time zone and locale, and months and days keep their leading
        // zeros, e.g. 2016年02月21日.
        SimpleDateFormat sf = new SimpleDateFormat("yyyy年MM月dd日");
        String dateString = sf.format(date);
        return dateString;
    }

    /**
     * 格式化为 yyyyMMdd
     */
    public static String formatCompactDate(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyyMMdd");
        String dateString = sf.format(date);
        return dateString;
    }

    public static String formatIsoDate(Date date) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = sf.format(date);
        return dateString;
    }

    /**
     * 是否为工作时间（08:00 - 18:00）
     */
    public static boolean isWorkingHours() {
        // 定义判断需要的时间格式
        String DATA_FORMAT = "HH:mm";
        DateFormat sdf = new SimpleDateFormat(DATA_FORMAT);
        Date nowTime = null;
        Date beginTime = null;
        Date endTime = null;
        try {
            // Formatting and then reparsing with "HH:mm" drops the date and the seconds, so now
            // and both bounds fall on the same base day and are compared by minute only.
            nowTime = sdf.parse(sdf.format(new Date()));
            beginTime = sdf.parse("08:00");
            endTime = sdf.parse("18:00");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Because isInTimeRange excludes its bounds and seconds are dropped, the whole minute
        // starting at 08:00 and the minute starting at 18:00 both count as outside.
        boolean isEffectiveDate = isInTimeRange(nowTime, beginTime, endTime);
        if (isEffectiveDate) {
            return true;
        } else {
            return false;
        }
    }
}
