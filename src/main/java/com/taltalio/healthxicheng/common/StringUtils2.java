package com.taltalio.healthxicheng.common;

import android.widget.TextView;

/**
 * 字符串工具：判空、手机号与卡号脱敏、身份证号规整、服务端文本的换行处理
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isBlank(CharSequence str) {
        return str == null || str.toString().trim().length() == 0;
    }

    /**
     * 输入框内容去掉首尾空白后为空
     */
    public static boolean isTextEmpty(TextView view) {
        return view == null || isBlank(view.getText());
    }

    public static boolean isEditTextEmpty(TextView view) {
        return isTextEmpty(view);
    }

    public static boolean isViewEmpty(TextView view) {
        return isTextEmpty(view);
    }

    /**
     * 小于等于 0 的 id 视为无效
     */
    public static boolean isEmptyId(long id) {
        return id <= 0;
    }

    /**
     * 11 位手机号隐藏中间四位：13812345678 → 138****5678；其他长度原样返回，null 返回 ""
     */
    public static String formatPhone(String phone) {
        if (phone == null) {
            return "";
        }
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 卡号只显示前四位和后四位，中间每位以 * 代替；八位及以下原样返回
     */
    public static String formatCardNo(String cardNo) {
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo == null ? "" : cardNo;
        }
        StringBuilder builder = new StringBuilder(cardNo.substring(0, 4));
        for (int i = 4; i < cardNo.length() - 4; i++) {
            builder.append('*');
        }
        return builder.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    /**
     * 身份证号去掉首尾空白，末位 x 转为大写
     */
    public static String normalizeIdNo(String idNo) {
        return idNo == null ? "" : idNo.trim().toUpperCase();
    }

    /**
     * 服务端文本中的 "\n" 转义与 &lt;br&gt; 换为换行，null 返回 ""
     */
    public static String formatContent(String content) {
        if (content == null) {
            return "";
        }
        return content.replace("\\n", "\n").replaceAll("(?i)<br\\s*/?>", "\n");
    }

    public static String formatText(String content) {
        return formatContent(content);
    }

    public static String toDisplayText(String content) {
        return formatContent(content);
    }

    public static boolean isUrl(String text) {
        if (text == null) {
            return false;
        }
        String lower = text.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("www.");
    }

    /**
     * 网页标题是地址或空白页时不作标题显示
     */
    public static boolean isSpecial(String title) {
        return isUrl(title) || "about:blank".equalsIgnoreCase(title == null ? null : title.trim());
    }
}
