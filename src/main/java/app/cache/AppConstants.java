/*
 * Holds shared values as static fields of one class: numeric and string codes, map and preference
 * keys, algorithm and charset names, topic names and a channel key, all read directly by other
 * code. Most fields are final, but several are plain public static and can be reassigned at run
 * time. Many distinct names share the same value, such as the many fields equal to "1".
 */
package app.cache;

public class AppConstants {

    /**
     * These seven fields are not final, so any code can reassign them and every later reader sees
     * the new value; final String constants, by contrast, are copied into callers at compile time.
     */
    public static String faceAppId = "YOUR_FACE_LICENSE_ID";
    public static String faceLicenseName = "idl-license.face-android";
    /**
     * The type codes are strings and match only as text, so "03" and "3" are different values.
     */
    public static String certTypeCode = "03";
    public static String fileTypeCode = "05";
    public static String notifyTypeCode = "09";
    public static String privacyTypeCode = "1";
    public static String noneTypeCode = "-1";

    /**
     * Returns the same text as nlandKey + unionKey + zhongKey + phoneKey joined without
     * separators; changing one of those fields does not change this result.
     */
    public static String getChannelKey() {
        return "nlandunionzhongphone";
    }

    /**
     * Equal-valued pairs such as zeroFlagAlt and zeroFlag are separate fields; editing one leaves
     * the other unchanged, so code that uses both would then disagree.
     */
    public static final String zeroFlagAlt = "0";
    public static final String oneFlagAlt = "1";
    public static final String zeroFlag = "0";
    public static final String oneFlag = "1";
    /**
     * Zero-padded codes like "001" and "01" differ as strings from "1" even though they parse to
     * the same integer.
     */
    public static final String codeZeroZeroOne = "001";
    public static final String codeZeroZeroTwo = "002";
    /**
     * Static final ints like this are compile-time constants, usable as switch case labels.
     */
    public static final int codeFive = 5;
    public static final String zeroOneCode = "01";
    public static final String zeroTwoCode = "02";
    public static final String tenCode = "10";
    public static final int oneValue = 1;
    /**
     * String keys; as Java strings they match only the exact same spelling and case.
     */
    public static final String childKey = "CHILD";
    public static final String adultUpper50Key = "ADULT_UPPER50";
    public static final String twoLabel = "2";
    public static final String threeLabel = "3";
    public static final String fourLabel = "4";
    public static final String eightLabel = "8";
    public static final String nineLabel = "9";
    public static final String elevenLabel = "11";
    public static final String twelveLabel = "12";
    public static final String twentySixLabel = "26";
    public static final String paramKeyRelationDto = "PARAM_KEY_RELATION_DTO";
    public static final String keyFamilyVo = "KEY_FAMILYVO";
    public static final String medicalGuideKey = "medicalGuideDTO";
    public static final String zeroZeroCode = "00";
    public static final int oneValueAlt = 1;
    public static final int tenCount = 10;
    public static final int tenCountAlt = 10;
    public static final String successKey = "succ";
    public static final String cancelKey = "cancel";
    /**
     * Each of these codes is a distinct string; a field name does not always spell its value, as
     * with sybCode ("SYLB") and tszCode ("TSZT"), so search by value when tracing use.
     */
    public static final String hlwyyCode = "HLWYY";
    public static final String tszCode = "TSZT";
    public static final String gajrCode = "GAJR";
    public static final String bjqtCode = "BJQT";
    public static final String ymjzCode = "YMJZ";
    public static final String fybjCode = "FYBJ";
    public static final String jyqyCode = "JYQY";
    public static final String yjjjCode = "YJJJ";
    public static final String sybCode = "SYLB";
    public static final String hlwqtCode = "HLWQT";
    public static final String hlwzlCode = "HLWZL";
    public static final String gctqCode = "GCTQ";
    public static final String jkgjCode = "JKGJ";
    public static final String wdjyCode = "WDJY";
    public static final String typeTwoCode = "2";
    public static final String defaultCode = "100001";
    /**
     * The four pieces that getChannelKey() joins, in this order.
     */
    public static final String nlandKey = "nland";
    public static final String unionKey = "union";
    public static final String zhongKey = "zhong";
    public static final String phoneKey = "phone";
    /**
     * These two differ under equals(); only equalsIgnoreCase treats them as the same.
     */
    public static final String androidKey = "android";
    public static final String androidUpper = "ANDROID";
    public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
    /**
     * Standard algorithm names accepted by MessageDigest.getInstance and Cipher.getInstance
     * respectively.
     */
    public static String md5Algorithm = "MD5";
    public static String aesAlgorithm = "AES";
    /**
     * Charset name accepted by String.getBytes(String) and new String(byte[], String).
     */
    public static final String utf8Charset = "UTF-8";
    /**
     * Distinct names with equal int values, such as typeOne and typeOneAlt, compare equal with ==,
     * so they cannot be told apart at run time.
     */
    public static final int typeOne = 1;
    public static final int typeOneAlt = 1;
    public static final int typeTwo = 2;
    public static final int typeTwoAlt = 2;
    public static final int typeZero = 0;
    public static final String cardUpgradeTopic = "cardUpgrade";
    public static final String phrDocPushTopic = "phrDocPush";
    /**
     * Numeric codes in two groups, 110 and 120, then 1001 to 1004; as final ints they are inlined
     * where used, so changing one means recompiling its users.
     */
    public static final int codeOneTen = 110;
    public static final int codeOneTwenty = 120;
    public static final int codeOneThousandOne = 1001;
    public static final int codeOneThousandTwo = 1002;
    public static final int codeOneThousandThree = 1003;
    public static final int codeOneThousandFour = 1004;
    public static final String privacyPolicyKey = "PRIVACY_POLICY";
    public static final String homePageMsgKey = "HOME_PAGE_MSG";
    public static final String zeroFlagTwo = "0";
    public static final String oneFlagThree = "1";
    public static final String zeroNineCode = "09";
    public static final String twoFlagFive = "2";
    public static final String oneFlagFour = "1";
    public static final String fourFlag = "4";
    public static final String fourFlagTwo = "4";
    public static final String threeFlag = "3";
    public static final String threeFlagTwo = "3";
    public static final String threeFlagFour = "3";
    public static final String threeFlagFive = "3";
    /**
     * -1 as an int here, while noneTypeCode holds the string "-1"; the two never compare equal
     * without conversion.
     */
    public static final int minusOne = -1;
    public static final String zeroFlagThree = "0";
    public static final String twoFlagSix = "2";
    public static final String oneFlagFive = "1";
    public static final String oneFlagSix = "1";
    public static final int zeroValue = 0;
    public static final String oneFlagSeven = "1";
    public static final String twentyTwoCode = "22";
    public static final String zeroTwoCodeAlt = "02";
    public static final String zeroOneCodeAlt = "01";
    public static final String zeroZeroCodeAlt = "00";
    public static final String zeroOneFlag = "01";
    public static final String zeroOneFlagTwo = "01";
    public static final String zeroFlagFour = "0";
    public static final String zeroFlagFive = "0";
    public static final String zeroFlagSix = "0";
    public static final String zeroFlagSeven = "0";
    public static final String zeroFiveFlag = "05";
    public static final String oneFlagNine = "1";
    public static final String twoFlagSeven = "2";
    public static final String zeroTwoAlt = "02";
    public static final String zeroTwoFlag = "02";
    public static final String threeFlagThree = "3";
    /**
     * tenLimit is the string "10", whereas tenCount is the int 10.
     */
    public static final String tenLimit = "10";
    public static final int codeZero = 0;
    public static final int codeOne = 1;
    public static final int codeOneAlt = 1;
    public static final int codeOneAltTwo = 1;
    public static final int codeTwo = 2;
    public static final int codeTwoAlt = 2;
    public static final int codeThree = 3;
    public static final String codeZeroOne = "01";
    public static final String codeZeroTwo = "02";
    public static final String codeZeroThree = "03";
    public static final String codeZeroEight = "08";
    public static final String codeOneOne = "11";
    public static final String codeOneTwo = "12";
    public static final String codeOneThree = "13";
    public static final String codeOneFour = "14";
    public static final String codeOneFive = "15";
    public static final String codeOneSix = "16";
    public static final String codeOneSeven = "17";
    public static final String codeTwenty = "20";
    public static final String codeTwentyOne = "21";
    public static final String codeTwentyThree = "23";
    public static final String twentyThreeCode = "23";
    public static final String codeTwentyFour = "24";
    public static final String codeThirtyOne = "31";
    public static final String thirtyOneCode = "31";
    public static final String codeThirtyTwo = "32";
    public static final String thirtyTwoCode = "32";
    public static final String codeThirtyThree = "33";
    public static final String codeThirtyFour = "34";
    public static final String codeThirtyFive = "35";
    public static final String codeThirtySix = "36";
    /**
     * The number in these names is not the value: oneFlagNineteen and oneFlagEighteen both hold
     * "1", and the twoFlag fields below all hold "2".
     */
    public static final String oneFlagNineteen = "1";
    public static final String oneFlagEighteen = "1";
    public static final String splashScannedKey = "SP_SPLASH_SCANED";
    public static final String hospLevelKey = "hospLevel";
    public static final String serviceIdKey = "serviceId";
    public static final String oneFlagFifteen = "1";
    public static final String oneFlagSixteen = "1";
    public static final String oneFlagSeventeen = "1";
    public static final String twoFlagNine = "2";
    public static final String twoFlagTen = "2";
    public static final String twoFlag = "2";
    public static final String oneFlagEleven = "1";
    public static final String oneFlagTwelve = "1";
    public static final String twoFlagEleven = "2";
    public static final String twoFlagTwelve = "2";
    public static final String oneFlagThirteen = "1";
    public static final String oneFlagFourteen = "1";
    public static final String twoFlagEight = "2";
    public static final String oneFlagTwenty = "1";
    public static final String oneFlagTwentyOne = "1";
    public static final String oneFlagTwentyTwo = "1";
    public static final String oneFlagTwentyThree = "1";
    public static final String hotlineWorkKey = "EHC_PORTAL_HOTLINE_WORK";
    /**
     * false by default; trueValue and falseValue match the text of Boolean.toString and are read
     * back by Boolean.parseBoolean.
     */
    public static final boolean enabledDefault = false;
    public static final String trueValue = "true";
    public static final String falseValue = "false";
    /**
     * Ends with '=', so text appended to it follows the sign directly.
     */
    public static final String encDataPrefix = "encdata=";
}
