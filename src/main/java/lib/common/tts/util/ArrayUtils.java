package lib.common.tts.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

public class ArrayUtils {

    /**
     * Null for a null set.
     */
    public static String[] toArray(Set<String> set) {
        return set == null ? null : set.toArray(new String[0]);
    }

    /**
     * Null for a null array.
     */
    public static Set<String> toSet(String[] array) {
        return array == null ? null : new HashSet<>(Arrays.asList(array));
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
