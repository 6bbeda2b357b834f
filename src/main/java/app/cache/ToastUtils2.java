/*
 * Stores app settings and login state in one private SharedPreferences file through static getters
 * and setters. init must run before any other method, because the constructor it calls is the only
 * place the static preferences field is assigned. Setters write with apply(). The session id and
 * last login phone are AES-encrypted on write and decrypted on read, and the plain value is used
 * when encryption or decryption throws. The login token is saved as JSON by fastjson and read back
 * with Gson, while getValue and saveValue pick the storage type from the runtime class of the
 * value.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.taltalio.healthxicheng.mvp.model.entity.UserLoginToken;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.utils.SecurityUtil;

/**
 * SharePreference封装
 */
public class ToastUtils2 {
    private static ToastUtils2 sharedInstance;
    /**
     * Shared by all the static methods and null until init has run; calling init again replaces it
     * with the file opened from the new context.
     */
    private static SharedPreferences preferences;
    private Context context;

    private ToastUtils2(Context context) {
        this.context = context;
        // Opens the file in private mode, so only this app can read it.
        preferences = context.getSharedPreferences("yht_payment_sp", Context.MODE_PRIVATE);
    }


    /**
     * 保存埋点事件列表
     */
    public static void setMobclickEventList(String eventListJsonData) {
        // 去除换行和空格
        String resultController = eventListJsonData.replaceAll("\n", "").replaceAll(" ", "");
        // The stripping above also removes spaces inside JSON string values, so the stored text
        // can differ in content and not only in layout.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("mobclick_event_list", resultController);
        editor.apply();
    }

    public static void setPrivacyPolicyVersion(String version) {
        preferences
                .edit()
                .putString("privacy_policy_version", version)
                .apply();
    }

    /**
     * 存储加密后的sessionId
     */
    public static void setSessionId(String sessionId) {
        SharedPreferences.Editor editor = preferences.edit();
        // 采用AES加密进行加密，遇到异常存非加密的
        try {
            // Encrypts with the app's fixed secret and id. If that throws, the raw session id is
            // stored instead, and getSessionId returns stored text unchanged whenever decryption
            // throws.
            String encryptSessionId = SecurityUtil.encryptByAES(sessionId, UrlConstant.APP_SECRET, UrlConstant.APP_ID);
            editor.putString("session_id", encryptSessionId);
        } catch (Exception e) {
            editor.putString("session_id", sessionId);
        }

        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        editor.apply();
    }

    public static void setShowGuideView(boolean isShow) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("show_guide_view", isShow);
        editor.apply();
    }

    /**
     * 标记首页查看是否签约家庭医生弹窗
     */
    public static void setShowSignDoctorDialog(boolean isShowSignDoctorDialog) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_show_sign_doctor_dialog", isShowSignDoctorDialog);
        editor.apply();
    }

    public static void setTechSupportPhone(String techSupportPhone) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("tech_support_phone", techSupportPhone);
        editor.apply();
    }

    public static void setTechSupportPhoneRemark(String remark) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("tech_support_phone_remark", remark);
        editor.apply();
    }

    /**
     * 保存应用版本号
     */
    public static void setAppVersion(int apkversion) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("app_version", apkversion);
        editor.apply();
    }

    /**
     * 按默认值的类型获取值
     */
    public static <T> T getValue(String key, T defaultObject) {
        // The runtime type of defaultObject chooses the getter, e.g. getValue("app_version", 0)
        // reads an int and returns an Integer. A null default or any other type returns null. If
        // the key holds a different type than the default, SharedPreferences throws
        // ClassCastException.
        if (defaultObject instanceof String) {
            //noinspection unchecked
            return (T) preferences.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            //noinspection unchecked
            return (T) Integer.valueOf(preferences.getInt(key, (Integer) defaultObject));
        } else if (defaultObject instanceof Boolean) {
            //noinspection unchecked
            return (T) Boolean.valueOf(preferences.getBoolean(key, (Boolean) defaultObject));
        } else if (defaultObject instanceof Float) {
            //noinspection unchecked
            return (T) Float.valueOf(preferences.getFloat(key, (Float) defaultObject));
        } else if (defaultObject instanceof Long) {
            //noinspection unchecked
            return (T) Long.valueOf(preferences.getLong(key, (Long) defaultObject));
        }
        return null;
    }

    public static String getString(String key) {
        // A missing key reads as an empty string.
        return preferences.getString(key, "");
    }

    /**
     * 获取上次登录手机号
     */
    public static String getLastLoginPhone() {
        String decryptLoginPhone = preferences.getString("last_login_phone", "");
        try {
            // A missing entry goes into decryption as the empty default. Anything decryption
            // throws is swallowed, and the stored text is then returned unchanged.
            decryptLoginPhone = SecurityUtil.decryptByAES(decryptLoginPhone, UrlConstant.APP_SECRET, UrlConstant.APP_ID);
        } catch (Exception e) {
        }
        return decryptLoginPhone;
    }

    /**
     * 获取登录token
     */
    public static UserLoginToken getUserLoginToken() {
        String json = preferences.getString("user_login_token", "");
        // Blank JSON, which setUserLoginToken(null) writes, and JSON that cannot be parsed both
        // return null.
        if (!StringUtils2.isBlank(json)) {
            try {
                UserLoginToken userLoginToken = new Gson().fromJson(json, UserLoginToken.class);
                return userLoginToken;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static String getMobclickEventList() {
        return preferences.getString("mobclick_event_list", "");
    }

    public static String getPrivacyPolicyVersion() {
        // A built-in default version string is returned when nothing has been saved.
        return preferences.getString("privacy_policy_version", "20210719");
    }

    /**
     * 获取解密后的sessionId
     */
    public static String getSessionId() {
        String encryptResultController = preferences.getString("session_id", "");
        try {
            // 采用AES进行解密
            encryptResultController = SecurityUtil.decryptByAES(encryptResultController, UrlConstant.APP_SECRET, UrlConstant.APP_ID);

        } catch (Exception e) {

        }
        // Decryption failures are swallowed, so the result is either the decrypted id or the text
        // exactly as stored, which is empty if none was saved.
        return encryptResultController;
    }

    public static String getTechSupportPhone() {
        return preferences.getString("tech_support_phone", "");
    }

    public static String getTechSupportPhoneRemark() {
        return preferences.getString("tech_support_phone_remark", "");
    }

    public static int getAppVersion() {
        // Zero means no version has been saved.
        return preferences.getInt("app_version", 0);
    }

    public static boolean isPrivacyAgreement() {
        return preferences.getBoolean("privacy_agreement", false);
    }

    public static boolean hasRequestedLocationPermission() {
        return preferences.getBoolean("has_requested_location_permission", false);
    }

    public static void init(Context context) {

        // Must run before any other method here. Each call builds a new instance and reopens the
        // preferences from the given context.
        sharedInstance = new ToastUtils2(context);
    }

    public static boolean isBiometricLogin() {
        return preferences.getBoolean("is_biometric_login", false);
    }

    public static boolean isFirstLogin() {
        // This flag and isShowGuideView both default to true when never saved, unlike the other
        // flags, which default to false.
        return preferences.getBoolean("is_first_login", true);
    }

    public static boolean isShowGuideView() {
        return preferences.getBoolean("show_guide_view", true);
    }

    /**
     * 获取首页签约家庭医生弹窗标记
     */
    public static boolean isShowSignDoctorDialog() {
        return preferences.getBoolean("is_show_sign_doctor_dialog", false);
    }

    public static void saveValue(String key, Object object) {
        SharedPreferences.Editor editor = preferences.edit();
        // Supported types go to their typed putters. Anything else is stored as its toString text,
        // so it must later be read with a String default in getValue.
        if (object instanceof String)                     // string类型
        {
            editor.putString(key, String.valueOf(object));
        } else if (object instanceof Integer)               // integer类型
        {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean)               // boolean类型
        {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float)                 // float类型
        {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long)                  // long类型
        {
            editor.putLong(key, (Long) object);
        } else                                             // other类型
        {
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    public static void clearLoginAccount() {
        SharedPreferences.Editor editor = preferences.edit();
        // Overwrites the account with an empty string instead of removing the key, so contains()
        // still reports it.
        editor.putString("login_account", "");
        editor.apply();
    }

    /**
     * 设置登录token，为空时清除
     */
    public static void setUserLoginToken(UserLoginToken value) {
        if (value != null) {
            // Written with fastjson but read with Gson in getUserLoginToken, so the field names
            // one library produces must be accepted by the other.
            String json = com.alibaba.fastjson.JSON.toJSONString(value);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString("user_login_token", json);
            editor.apply();
        } else {
            SharedPreferences.Editor editor = preferences.edit();
            // A null token stores an empty string, which getUserLoginToken treats as having no
            // token.
            editor.putString("user_login_token", "");
            editor.apply();
        }
    }

    public static void setPrivacyAgreement(boolean value) {
        preferences
                .edit()
                .putBoolean("privacy_agreement", value)
                .apply();
    }

    public static void setBiometricLogin(boolean isBiometricLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_biometric_login", isBiometricLogin);
        editor.apply();
    }

    public static void setFirstLogin(boolean isFirstLogin) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("is_first_login", isFirstLogin);
        editor.apply();
    }

    public static void setHasRequestedLocationPermission(boolean value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("has_requested_location_permission", value);
        editor.apply();
    }

    public static void saveString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * 设置上次登录手机号
     */
    public static void setLastLoginPhone(String loginPhone) {
        SharedPreferences.Editor editor = preferences.edit();
        // 采用AES加密进行加密
        try {
            // Follows the same encrypt-or-store-plain rule as setSessionId, and getLastLoginPhone
            // reverses it.
            String encryptLoginPhone = SecurityUtil.encryptByAES(loginPhone, UrlConstant.APP_SECRET, UrlConstant.APP_ID);
            editor.putString("last_login_phone", encryptLoginPhone);
        } catch (Exception e) {
            editor.putString("last_login_phone", loginPhone);
        }

        editor.apply();

    }

}
