/*
 * Lists device type codes and builds the subset left after the caller excludes some of them.
 */
package com.landicorp.android.eptapi.device;

import java.util.ArrayList;
import java.util.Arrays;

public class DeviceType2 {
    public static final String MAGNETIC = "MAG";
    public static final String PRINTER = "PRT";
    public static final String RF_CARD_0 = "RF0";
    public static final String RF_CARD_1 = "RF1";
    public static final String ICC_CARD_0 = "ICC0";
    public static final String ICC_CARD_1 = "ICC1";
    public static final String SAM_1 = "SAM1";
    public static final String SAM_2 = "SAM2";
    public static final String SAM_3 = "SAM3";
    public static final String SAM_4 = "SAM4";
    public static final String CONTACTLESS_BOX = "CBX";
    public static final String SMART_CARD_READER = "ISCR";
    public static final String ID_CARD_READER = "IDC";
    /**
     * Holds the same codes in the same order as the constants above, and excludeTypes keeps this
     * order in its result.
     */
    private static final String[] ALL_TYPES = { 
        "MAG", 
        "PRT",
        "RF0",
        "RF1",
        "ICC0",
        "ICC1",
        "SAM1",
        "SAM2",
        "SAM3",
        "SAM4", 
        "CBX",
        "ISCR",
        "IDC"
    };
    
    /**
     * Null or empty input returns ALL_TYPES itself rather than a copy. Otherwise each given code
     * removes its match from a working list, and unknown codes are ignored. For example, {"PRT",
     * "XYZ"} leaves the other 12 codes in their original order.
     */
    public static String[] excludeTypes(String[] paramArrayOfString) {
        if ((paramArrayOfString == null) || (paramArrayOfString.length == 0)) {
            return ALL_TYPES;
        }
        ArrayList localArrayList = new ArrayList();
        localArrayList.addAll(Arrays.asList(ALL_TYPES));
        String[] arrayOfString1 = paramArrayOfString;
        
        int i = arrayOfString1.length;
        
        for (int j = 0; j < i; j++) {
            String str = arrayOfString1[j];
            localArrayList.remove(str);
        }
        
        paramArrayOfString = new String[localArrayList.size()];
        localArrayList.toArray(paramArrayOfString);
        return paramArrayOfString;
    }
}
