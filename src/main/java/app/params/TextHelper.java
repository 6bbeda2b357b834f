/*
 * Static helpers that build strings with + and StringBuilder, read trimmed EditText text, compare
 * an order record's status, and pass concatenated text to b_2.a_7. The class keeps no state of its
 * own; appendTwo and appendWithSeparator change the builder they are given.
 */
package app.params;

import android.text.TextUtils;
import android.widget.EditText;

import com.xiaomi.channel.commonutils.logger.b_2;
import com.taltalio.inquiry.bean.ConsultationOrderDetail;
import com.taltalio.inquiry.task.BaseActivity;

import java.util.TreeMap;

// 拼接字符串
public class TextHelper {
    // 获取 EditText 的 Trimmed 文本
    public static String getTrimmedText(EditText editText) {
        // trim removes leading and trailing chars up to a space, so "  ab \n" gives "ab"; a null
        // editText throws NullPointerException.
        return editText.getText().toString().trim();
    }


    // 拼接 String 和 int（如 "key" + index）
    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static String concatObject(String prefix, Object value) {
        // Java turns a null value into the text "null", so ("id", null) gives "idnull".
        return prefix + value;
    }
    // 拼接两个字符串
    public static String concat(String a, String b) {
        // A null argument becomes "null", so (null, "x") gives "nullx".
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendTwo(StringBuilder sb, String a, String b) {
        // Returns the builder's whole content, not just a and b, and leaves them in sb; for
        // example sb "x" with "y" and "z" returns "xyz", and sb then holds "xyz".
        sb.append(a).append(b);
        return sb.toString();
    }
    // 以给定字符串新建 StringBuilder
    public static StringBuilder newBuilder(String a) {
        // A null a makes the builder start with the text "null".
        return new StringBuilder().append(a);
    }

    public static StringBuilder appendWithSeparator(StringBuilder sb, String a, char separator, String b) {
        // Returns the same sb it was given; for example "a", '=' and "b" append "a=b".
        return sb.append(a).append(separator).append(b);
    }
    // 显示对话框并返回新的 TreeMap
    public static TreeMap showDialogReturnMap(BaseActivity activity) {
        // The dialog call runs first, then a new empty map is returned under the raw TreeMap type,
        // so callers get no generic type check.
        activity.showDialog();
        return new TreeMap<String, String>();
    }
    // 判断订单记录状态是否等于给定值
    public static boolean isOrderStatus(ConsultationOrderDetail o, CharSequence code) {
        // TextUtils.equals returns true when both values are null; a null o or a null record
        // throws NullPointerException.
        return TextUtils.equals(o.getRecord().getStatus(), code);
    }
    // 日志拼接
    public static void logConcat(String prefix, Object value) {
        // The concatenation runs before the call, so a null value is logged as "prefixnull".
        b_2.a_7(prefix + value);
    }
}
