package app.cache;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.taltalio.healthxicheng.mvp.model.entity.HealthInfoDTO;
import com.taltalio.healthxicheng.mvp.ui.activity.HealthInfoDetailActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;

import java.math.BigDecimal;

import app.security.IdCardValidator;

/**
 * 健康资讯的打开方式与相关的显示、校验小工具
 */
public class HealthInfoNavigator {

    /**
     * callType "1" 打开原生详情页，"2" 打开网页（url），其余按正文内容页显示
     */
    public static void openHealthInfo(Activity activity, HealthInfoDTO info) {
        if (activity == null || info == null) {
            return;
        }
        if (TextUtils.equals(info.getCallType(), "1")) {
            activity.startActivity(HealthInfoDetailActivity.getIntent(activity, info.getId(), getTypeTitle(info.getType()), info.getType()));
        } else if (TextUtils.equals(info.getCallType(), "2")) {
            if (!TextUtils.isEmpty(info.getUrl())) {
                activity.startActivity(ShareWebViewActivity.getIntent(activity, info.getUrl(), info.getTitle()));
            }
        } else {
            activity.startActivity(ShareWebViewActivity.getContentIntent(activity, info.getContent(), info.getTitle()));
        }
    }

    public static void openDetail(Activity activity, HealthInfoDTO info) {
        openHealthInfo(activity, info);
    }

    /**
     * 资讯分类的标题
     */
    public static String getTypeTitle(String type) {
        // the codes the home page's news tabs and epidemic bar send
        if (TextUtils.equals(type, "09")) {
            return "健康头条";
        } else if (TextUtils.equals(type, "11")) {
            return "健康科普";
        } else if (TextUtils.equals(type, "20")) {
            return "孕产保健";
        } else if (TextUtils.equals(type, "32")) {
            return "儿童保健";
        } else if (TextUtils.equals(type, "31")) {
            return "疫情动态";
        }
        return "健康资讯";
    }

    /**
     * 性别 "2" 或 "女" 为女性
     */
    public static boolean isFemale(String sex) {
        return "2".equals(sex) || "女".equals(sex);
    }

    /**
     * 金额保留两位小数，无法解析时原样返回（null 为 ""）
     */
    public static String formatAmount(String amount) {
        if (TextUtils.isEmpty(amount)) {
            return "";
        }
        try {
            return new BigDecimal(amount.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * 密码须同时包含字母和数字；不满足时返回提示，满足时返回 ""
     */
    public static String checkPasswordSafety(String password) {
        if (password == null || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            return "密码需同时包含字母和数字";
        }
        return "";
    }

    public static boolean isValidPhone(String phone) {
        return IdCardValidator.isMobile(phone);
    }

    public static String getVersionName(Context context) {
        return DeviceUtil.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return DeviceUtil.getVersionCode(context);
    }
}
