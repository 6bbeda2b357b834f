package com.taltalio.inquiry.utils;

/**
 * 敏感信息脱敏：证件号只留前 3 位与后 4 位
 */
public class SensitiveDeal {

    public static String sensitiveSsid(String idNo) {
        if (idNo == null || idNo.length() <= 7) {
            return idNo;
        }
        StringBuilder sb = new StringBuilder(idNo.substring(0, 3));
        for (int i = 3; i < idNo.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(idNo.substring(idNo.length() - 4)).toString();
    }
}
