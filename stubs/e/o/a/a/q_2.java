package e.o.a.a;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Stand-in for the outside utility library's date-string converter (only its mangled name occurs
 * in the code): {@code b(time, fromPattern, toPattern)} re-formats a time string; a time that does
 * not parse gives "".
 */
public class q_2 {

    public static String b(String time, String fromPattern, String toPattern) {
        if (time == null) {
            return "";
        }
        try {
            return new SimpleDateFormat(toPattern, Locale.CHINA)
                    .format(new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time));
        } catch (ParseException e) {
            return "";
        }
    }
}
