/*
 * Routes push messages, notices and menu items to a screen, chosen by a type code in the
 * isAndroidUrl field. Code "1" opens a web view and "2" opens a class or method named in
 * "class#method" form. Code "3" launches another app by package name. Notices and menus are mapped
 * into a MedicalIndexDTO and sent through dispatchMenu, which also handles codes 4 to 6. The
 * static helpers are shared with callers outside the dispatcher interface.
 */
package com.taltalio.healthxicheng.proxy.dispatch;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.jess.arms.utils.ArmsUtils;
import com.drabetor.mylibrary.net.config.AppSession;
import com.drabetor.mylibrary.http.ApiPaths;
import com.lorvivan.ehui.utils.ToastUtils2;
import com.taltalio.healthxicheng.common.JsonMapConverter;
import com.taltalio.healthxicheng.common.StringUtils2;
import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.healthxicheng.mvp.model.entity.MedicalIndexDTO;
import com.taltalio.healthxicheng.mvp.model.entity.Notice;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;
import com.taltalio.inquiry.outer.PatientTask;

import app.security.PasswordEncryptor;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class DefaultActionDispatcher implements ActionDispatcher {

    // 用于推送跳转
    @Override
    public <T extends Context> void handlePush(T context, String message) {

        try {
            JSONObject jsonObject = new JSONObject(message);
            String isAndroidUrl = jsonObject.getString("isAndroidUrl");
            String androidUrl = jsonObject.getString("androidUrl");
            String extra = jsonObject.getString("extra");

            if ("1".equals(isAndroidUrl)) {
                // h5
                String url = ApiPaths.toWebUrl(androidUrl);

                if (!StringUtils2.isEmpty(url)) {

                    // Each "name=%s" placeholder is filled only if it is present, so
                    // "a.html?token=%s" becomes "a.html?token=" plus the user session id. The
                    // token placeholder takes the same session id as sessionId.
                    if (url.contains("sessionId=%s")) {
                        url = url.replace("sessionId=%s", String.format("sessionId=%s", UserSession.getInstance().getSessionId()));
                    }
                    if (url.contains("platId=%s")) {
                        url = url.replace("platId=%s", String.format("platId=%s", AppSession.getInstance().getPlatId()));
                    }

                    if (url.contains("token=%s")) {
                        url = url.replace("token=%s", String.format("token=%s", UserSession.getInstance().getSessionId()));
                    }

                    if (url.contains("userId=%s")) {
                        url = url.replace("userId=%s", String.format("userId=%s",
                                "" + UserSession.getInstance().getLoginVO().getUserDTO().getId()));
                    }

                    if (url.contains("PWEBAPPLOGIN=%s")) {
                        String token = new PasswordEncryptor().encryptSessionInfo();
                        url = url.replace("PWEBAPPLOGIN=%s",
                                String.format("PWEBAPPLOGIN=%s", token));
                    }

                    // The key is renamed here: "ihpSessionId=%s" becomes "sessionId=" followed by
                    // the patient task session id.
                    if (url.contains("ihpSessionId=%s")) {
                        url = url.replace("ihpSessionId=%s",
                                String.format("sessionId=%s", PatientTask.getInstance().getSessionId()));
                    }

                    // The extra JSON is turned into a map and appended to the URL as parameters
                    // after the placeholders are filled.
                    String webUrl = ApiPaths.appendParams(url, JsonMapConverter.jsonToMap(extra));
                    Intent intent = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(), webUrl);
                    // setFlags replaces any flags that getIntent set with just NEW_TASK.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ArmsUtils.startActivity(intent);
                }
            } else if ("2".equals(isAndroidUrl)) {
                // app
                openUrlWithExtra(context, androidUrl, extra);
            } else if ("3".equals(isAndroidUrl)) {
                // 直接运行三方app
                launchApp(context, androidUrl, "", "");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats launchIntent as a package name. A blank name shows the tip, or the fixed
     * not-yet-available message when the tip is blank. If the package has no launch intent, the
     * null intent throws, and the catch opens imgUrl in a browser instead.
     */
    public static void launchApp(Context context, String launchIntent,
                                 String imgUrl, String tip) {
        String packageName = launchIntent;
        if (StringUtils.isBlank(packageName)) {
            showTip(tip, "该功能暂未上线，敬请等待！");
            return;
        }
        try {
            Intent intent = context.getPackageManager()
                    .getLaunchIntentForPackage(packageName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            UrlLauncher.openInBrowser(context, imgUrl);
        }
    }

    /**
     * The name is empty, so when a menu has no tip the toast text is empty.
     */
    public static void openMenu(final Context context, MedicalIndexDTO menu) {
        dispatchMenu(context, new Intent(), "", menu);
    }
    
    public static <T extends Context> boolean openUrl(T context, String url) {
        return openUrlWithExtra(context, url, "");
    }

    /**
     * Strips any query first, so "com.x.Foo#open?a=1" becomes "com.x.Foo#open". Two fixed names
     * are handled specially. Any other value must be "class#method", and the method must be public
     * and take one Context. The Class object is passed as the receiver, so only static methods
     * succeed. Instance methods, unknown classes or methods, and invocation errors are printed and
     * return false.
     */
    public static <T extends Context> boolean openUrlWithExtra(T context, String url, String extra) {
        if (!TextUtils.isEmpty(url) && url.contains("?")) {
            String[] split = url.split("\\?");
            if (split.length > 0) {
                url = split[0];
            }
        }
        // For this name, extra must be the JSON of a MedicalIndexDTO. A null parse result returns
        // false.
        if (TextUtils.equals("com.taltalio.healthxicheng.utils.Proxy.MenuProxy.MenuUtil#gotoPortalMenu", url)) {
            Gson gson = new Gson();
            MedicalIndexDTO menu = gson.fromJson(extra, MedicalIndexDTO.class);
            if (menu == null) {
                return false;
            }
            openMenu(context, menu);
            return true;
        }
        if (TextUtils.equals("com.taltalio.healthxicheng.utils.Proxy.MenuProxy.MenuUtil#gotoZuoshouyishengAiDoctor", url)) {
            openAiDoctorMiniProgram(context);
            return true;
        }
        if (StringUtils.isBlank(url)) {
            return false;
        }
        Class fClass = null;
        String[] array = url.split("#");
        String method = "";
        // A URL with no '#' yields a single part and returns false.
        if (array == null || array.length < 2) {
            return false;
        }
        String className = array[0];
        try {
            fClass = Class.forName(className);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        if (fClass != null) {
            try {
                method = array[1];
                Method reciveMethod = fClass.getMethod(method, Context.class);
                reciveMethod.invoke(fClass, context);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Sends a launch request for a fixed WeChat mini program and path through the WeChat open SDK.
     */
    private static <T extends Context> void openAiDoctorMiniProgram(T context) {
        String appId = "YOUR_WECHAT_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        WXLaunchMiniProgram.Req launchMiniProgramReq = new WXLaunchMiniProgram.Req();
        launchMiniProgramReq.userName = "YOUR_MINI_PROGRAM_ID";
        launchMiniProgramReq.path = "pages/chat/service-page/index?share_code=12";
        launchMiniProgramReq.miniprogramType = 0;
        api.sendReq(launchMiniProgramReq);
    }

    /**
     * Branches on the menu's type code. For codes 1 and 5 the URL is chosen in order: androidUrl,
     * then url, then webUrl. If all three are empty it returns true with nothing opened. Code 5
     * differs only in using getIntentWithLogin. Most paths that open a screen still end at the
     * final return false. handleMenu and handleNotice return either way.
     */
    public static <T extends Context> boolean dispatchMenu(T context, Intent intent, String name, MedicalIndexDTO menu) {
        if ("1".equals(menu.getIsAndroidUrl())) {
            if (!StringUtils2.isEmpty(menu.getAndroidUrl())) {
                Intent intent1 = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(),
                        ApiPaths.toWebUrl(menu.getAndroidUrl()), menu.getTitle());
                ArmsUtils.startActivity(intent1);
            } else if (!StringUtils2.isEmpty(menu.getUrl())) {
                Intent intent1 = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(),
                        ApiPaths.toWebUrl(menu.getUrl()), menu.getTitle());
                ArmsUtils.startActivity(intent1);
            } else {
                if (StringUtils2.isEmpty(menu.getWebUrl())) {
                    return true;
                }
                Intent intent1 = ShareWebViewActivity.getIntent(ActivityUtils.getTopActivity(),
                        ApiPaths.toWebUrl(menu.getWebUrl()), menu.getTitle());
                ArmsUtils.startActivity(intent1);
            }
        } else if ("5".equals(menu.getIsAndroidUrl())) {
            // 需要将对应的sessionId和platId统一一下
            if (!StringUtils2.isEmpty(menu.getAndroidUrl())) {
                // Fills the #SESSIONID and #PLATID tokens and writes the result back into the
                // caller's menu object, so the change outlives this call.
                String url = menu.getAndroidUrl()
                        .replace("#SESSIONID", PatientTask.getInstance().getSessionId())
                        .replace("#PLATID", AppSession.getInstance().getPlatId());
                menu.setAndroidUrl(url);
            }
            if (!StringUtils2.isEmpty(menu.getAndroidUrl())) {
                Intent intent1 = ShareWebViewActivity.getIntentWithLogin(ActivityUtils.getTopActivity(),
                        ApiPaths.toWebUrl(menu.getAndroidUrl()), menu.getTitle());
                ArmsUtils.startActivity(intent1);
            } else if (!StringUtils2.isEmpty(menu.getUrl())) {
                Intent intent1 = ShareWebViewActivity.getIntentWithLogin(ActivityUtils.getTopActivity(),
                        ApiPaths.toWebUrl(menu.getUrl()), menu.getTitle());
                ArmsUtils.startActivity(intent1);
            } else {
                if (StringUtils2.isEmpty(menu.getWebUrl())) {
                    return true;
                }
                Intent intent1 = ShareWebViewActivity.getIntentWithLogin(ActivityUtils.getTopActivity(),
                        ApiPaths.toWebUrl(menu.getWebUrl()), menu.getTitle());
                ArmsUtils.startActivity(intent1);
            }
        } else if ("2".equals(menu.getIsAndroidUrl())) {
            // androidUrl is "class#param". For example, "com.x.ListActivity#news" starts that
            // activity with extra param="news".
            Class fClass = null;
            String className = "";
            String method = "";
            if (!StringUtils.isBlank(menu.getAndroidUrl())) {
                String[] array = menu.getAndroidUrl().split("#");
                if (array.length > 0) {
                    className = array[0];
                }
                if (array.length > 1) {
                    method = array[1];
                }
                try {
                    fClass = Class.forName(className);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (fClass != null) {
                    if (intent == null) {
                        intent = new Intent();
                    }
                    // Reuses the caller's intent when given, so its extras go along with the new
                    // target class.
                    intent.setClass(context, fClass);
                    if (!StringUtils.isBlank(method)) {
                        intent.putExtra("param", method);
                    }
                    ArmsUtils.startActivity(intent);
                } else {
                    // An unknown class or a blank androidUrl shows the menu tip, falling back to
                    // name.
                    showTip(menu.getTip(), name);
                }
            } else {
                showTip(menu.getTip(), name);
            }
        } else if ("3".equals(menu.getIsAndroidUrl())) {
            // The arguments are in a crossed order: webUrl is the package to launch and androidUrl
            // is the browser fallback.
            launchApp(context, menu.getWebUrl(), menu.getAndroidUrl(), menu.getTip());
        } else if ("4".equals(menu.getIsAndroidUrl())) {
            // 门户中android原生跳转连接
            if (openUrl(context, menu.getAndroidUrl()))
                return true;
        } else if ("6".equals(menu.getIsAndroidUrl())) {
            // androidUrl is an ARouter path. For the "appointment" plugin it may carry "#funcType"
            // and also passes merchId from the intent. Any exception here, including a null intent
            // on that path, ends in the name toast.
            try {
                if ("appointment".equals(menu.getPluginName())) {
                    String router = menu.getAndroidUrl();
                    String[] split = router.split("#");
                    String funcType = "";
                    if (split.length == 2) {
                        funcType = split[1];
                    }
                    ARouter.getInstance().build(split[0])
                            .withString("funcType", funcType)
                            .withString("merchId", intent.getStringExtra("merchId"))
                            .navigation();
                } else {
                    ARouter.getInstance().build(menu.getAndroidUrl())
                            .navigation();
                }
                return true;
            } catch (Exception e) {
                showTip(null, name);
            }
        }
        return false;
    }

    /**
     * Shows the tip if it is not blank, otherwise shows name.
     */
    private static void showTip(String tip, String name) {
        if (!StringUtils.isBlank(tip)) {
            ToastUtils2.show(tip);
        } else {
            ToastUtils2.show(name);
        }
    }

    /**
     * Copies the notice's title, type code, androidUrl and url into a MedicalIndexDTO and
     * dispatches it like a menu.
     */
    @Override
    public <T extends Context> void handleNotice(T context, Notice notice, Intent intent) {
        String name = "该功能暂未上线，敬请等待！";
        try {
            if (dispatchMenu(context, intent, name, new MedicalIndexDTO(notice.getTitle(),
                    notice.getIsAndroidUrl(), notice.getAndroidUrl(), notice.getUrl())))
                return;
        } catch (RuntimeException r) {
            // Runtime exceptions propagate unchanged. Only other exceptions reach the name toast.
            throw r;
        } catch (Exception e) {
            showTip(null, name);
        }
    }

    /**
     * Same error handling as handleNotice, with the menu passed through as given.
     */
    @Override
    public <T extends Context> void handleMenu(T context, MedicalIndexDTO menu, Intent intent) {
        String name = "该功能暂未上线，敬请等待！";
        try {
            if (dispatchMenu(context, intent, name, menu)) return;
        } catch (RuntimeException r) {
            throw r;
        } catch (Exception e) {
            showTip(null, name);
        }

    }


}
