package lib.common.tts.util;

import org.json.JSONArray;

import java.util.Set;

public class JsonUtils {

    /**
     * Null for a null array.
     */
    public static String[] toStringArray(JSONArray array) {
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    /**
     * Null for a null set, which leaves the key out of a JSONObject it is put into.
     */
    public static JSONArray toJsonArray(Set<String> set) {
        if (set == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (String value : set) {
            array.put(value);
        }
        return array;
    }
}
