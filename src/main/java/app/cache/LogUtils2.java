/*
 * Logs messages under a tag at a numeric level, splitting long text into chunks of at most 3000
 * characters. Each level-named method maps to printLog as verbose 0, debug 1, info 2, warn 3 and
 * error 4, with "debug" as the tag when none is given. Only level 4 writes to android.util.Log,
 * through Log.e; the other levels produce no output.
 */
package app.cache;

import android.util.Log;

public class LogUtils2
{
    public static final String NET_RESULT_TAG = "netResult";

    public LogUtils2()
    {
    }

    public static void debug(String message)
    {
        printLog(1, "debug", message);
    }

    public static void debug(String tagString, String message)
    {
        printLog(1, tagString, message);
    }

    public static void error(String message)
    {
        printLog(4, "debug", message);
    }

    public static void error(String tagString, String message)
    {
        printLog(4, tagString, message);
    }

    public static void info(String message)
    {
        printLog(2, "debug", message);
    }

    public static void info(String tagString, String message)
    {
        printLog(2, tagString, message);
    }

    public static void printLog(int d, String tag, String message)
    {
        // The message is trimmed before splitting, so a null message throws here, and an empty or
        // all-whitespace message skips the loop and logs nothing.
        message = message.trim();
        int index = 0;
        int maxLength = 3000;
        String sub;
        // Chunks are cut at fixed offsets: a 7000-character message yields [0,3000), [3000,6000)
        // and [6000,7000). The first branch takes the last chunk because 7000 <= 9000, and each
        // chunk is trimmed again before Log.e.
        while (index < message.length()) {
            // java的字符不允许指定超过总的长度end
            if (message.length() <= index + maxLength) {
                sub = message.substring(index);
            }else{
                if (index+maxLength > message.length())
                    sub = message.substring(index, message.length());
                else
                    sub = message.substring(index, index+maxLength);
            }

            index += maxLength;
            switch (d)
            {
                case 1:
                    sub.trim();
                    break;
                case 0:
                    sub.trim();
                    break;
                case 2:
                    sub.trim();
                    break;
                case 4:
                    Log.e(tag, sub.trim());
                    break;
                case 3:
                    sub.trim();
                    break;
            }
        }
    }
    
    public static void printLongMessage(String message)
    {
        message = message.trim();
        int index = 0;
        int maxLength = 3000;
        String sub;
        while (index < message.length()) {
            // java的字符不允许指定超过总的长度end
            if (message.length() <= index + maxLength) {
                sub = message.substring(index);
            }else{
                sub = message.substring(index, index + maxLength);

            }

            index += maxLength;
            sub.trim();
        }
    }


    public static void verbose(String message)
    {
        printLog(0, "debug", message);
    }

    public static void verbose(String tagString, String message)
    {
        printLog(0, tagString, message);
    }

    public static void warn(String message)
    {
        printLog(3, "debug", message);
    }

    public static void warn(String tagString, String message)
    {
        printLog(3, tagString, message);
    }
}
