/*
 * A full-screen share sheet that sends the current title, description, URL and thumbnail resource
 * to a chosen target through the Umeng ShareAction API, or copies the URL to the clipboard. The
 * share data lives in static fields that every instance shares. Each constructor seeds them
 * through restoreDefaults, and the static setters override them, so callers must set custom values
 * after building the window and before the user taps. onClick routes each button. WEIXIN and
 * WEIXIN_CIRCLE first check for the package com.tencent.mm, ALIPAY probes for a handler of an
 * alipays URI, SMS sends plain text, and QQ and QZONE pass a storage permission check before the
 * web share.
 */
package com.taltalio.healthxicheng.mvp.ui.widget;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.constant.PermissionConstants;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.taltalio.healthxicheng.R;

import app.common.ui.helper.PermissionDialogHelper;
import app.cache.ToastHelper2;

import java.util.ArrayList;
import java.util.List;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * These fields are static, so a value set here is seen by every SharePopupWindow and is
     * overwritten whenever a new window is constructed.
     */
    public static String shareUrl;
    public static String shareContent;
    public static String shareTitle;
    /**
     * A drawable resource id rather than a bitmap; shareWebPage turns it into the thumbnail
     * UMImage.
     */
    private static int shareImage;
    private Activity activity;
    public static final String DOWNLOAD_URL = "https://app-download.example/ehc-portal-web/downloadApp";
    public static final String DEFAULT_TITLE = "健康西城";
    public static final String DEFAULT_CONTENT = "西城区区域医疗便民服务平台，全区通用，预约挂号、充值缴费、报告单查询、体检预约、费用清单等便捷服务，快来下载吧～";
    public static final int DEFAULT_IMAGE = R.mipmap.logo_launcher;

    public SharePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        initView(activity);
    }

    /**
     * 分享网页
     *
     * @param shareWebType
     */
    private void shareWebPage(SHARE_MEDIA shareWebType) {
        // Builds a UMWeb card from the static title, description, URL and thumbnail and hands it
        // to the chosen platform. The window is dismissed right after share() returns rather than
        // when a callback fires, so the dismiss in onResult only repeats it. An exception while
        // building or starting the share is printed, and the window then stays open.
        try {
            UMImage thumb = new UMImage(activity, shareImage);
            UMWeb umWeb = new UMWeb(shareUrl);
            umWeb.setTitle(shareTitle);
            umWeb.setThumb(thumb);
            umWeb.setDescription(shareContent);

            new ShareAction(activity)
                    .setPlatform(shareWebType)
                    .withMedia(umWeb)
                    .setCallback(new UMShareListener() {
                                     // 分享开始的回调
                                     @Override
                                     public void onStart(SHARE_MEDIA platform) {
                                         String message = "share onStart:" + platform;
                                     }

                                     @Override
                                     public void onResult(SHARE_MEDIA platform) {
                                         String message = "share onResult:" + platform;
                                         dismiss();
                                     }

                                     @Override
                                     public void onError(SHARE_MEDIA platform, Throwable t) {
                                         String message = "share onError:" + platform;
                                     }

                                     @Override
                                     public void onCancel(SHARE_MEDIA platform) {
                                         String message = "share onCancel:" + platform;
                                     }
                                 }
                    )
                    .share();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享文字
     *
     * @param shareTextType
     */
    private void shareText(SHARE_MEDIA shareTextType) {
        try {
            // With title T, content C and URL U this gives "T:C---访问链接--->U". A null field is
            // concatenated as the text null.
            String content = shareTitle + ":" + shareContent + "---访问链接--->" + shareUrl;
            new ShareAction(activity).withText(content)
                    .setPlatform(shareTextType)
                    .setCallback(new UMShareListener() {
                        // 分享开始的回调
                        @Override
                        public void onStart(SHARE_MEDIA platform) {
                            String message = "share onStart:" + platform;
                        }

                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                            String message = "share onResult:" + platform;
                            dismiss();
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            String message = "share onError:" + platform;
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            String message = "share onCancel:" + platform;
                        }
                    }).share();
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断支付宝是否存在
     *
     * @return
     */
    public static boolean isAlipayInstalled(Context context) {
        // Asks the package manager whether any activity can handle an alipays scheme URI, instead
        // of looking up a package name.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
        return componentName != null;
    }

    private void shareWithPermission(SHARE_MEDIA type) {
        String requestPermission = Manifest.permission.WRITE_EXTERNAL_STORAGE;

        // Below API 23, permissions are granted at install time, so the runtime check is skipped
        // and the share starts at once.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && ContextCompat.checkSelfPermission(activity, requestPermission)
                != PackageManager.PERMISSION_GRANTED) {
            // The sheet is dismissed while the request runs. If the permission is granted, the
            // callback still calls shareWebPage for the same type.
            requestStoragePermission(type);
            dismiss();
        } else {
            shareWebPage(type);
        }
    }

    public static String getShareContent() {
        return shareContent;
    }

    public static int getShareImage() {
        return shareImage;
    }

    public static String getShareTitle() {
        return shareTitle;
    }

    public static String getShareUrl() {
        return shareUrl;
    }

    /**
     * 判断应用是否已安装
     *
     * @return
     */
    public static boolean isAppInstalled(Context context, String appPackageName) {
        // Collects the names of all installed packages and tests membership, so the cost grows
        // with the number of installed apps. A null list from the package manager counts as not
        // installed.
        PackageManager pm = context.getPackageManager();
        //获取手机上面所有的应用程序
        List<PackageInfo> info = pm.getInstalledPackages(0);
        List<String> names = new ArrayList<>();
        if(info != null){
            for (PackageInfo p : info) {
                names.add(p.packageName);
            }
        }
        return names.contains(appPackageName);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.share_board, null);
        view.findViewById(R.id.wechat).setOnClickListener(this);
        view.findViewById(R.id.wechat_circle).setOnClickListener(this);
        view.findViewById(R.id.sms).setOnClickListener(this);
        view.findViewById(R.id.ali_zfb).setOnClickListener(this);
        view.findViewById(R.id.qq).setOnClickListener(this);
        view.findViewById(R.id.qzone).setOnClickListener(this);
        view.findViewById(R.id.share_bg_ll).setOnClickListener(this);
        view.findViewById(R.id.share_content).setOnClickListener(this);
        view.findViewById(R.id.tv_copy_url).setOnClickListener(this);
        // From API 28 on, the sms button is made INVISIBLE rather than GONE, so its slot in the
        // layout stays reserved.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            view.findViewById(R.id.sms).setVisibility(View.INVISIBLE);
        } else {
            view.findViewById(R.id.sms).setVisibility(View.VISIBLE);
        }

        // Fills the screen in both directions and takes focus, so touches and key events go to
        // this window while it is shown.
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        // Resets the static share data, so any setter called before this constructor is lost.
        restoreDefaults();
    }

    private void requestStoragePermission(final SHARE_MEDIA type) {
        // Requests the STORAGE group through PermissionUtils. A rationale dialog may appear before
        // the system prompt, a grant resumes the web share, and a denial shows a toast. When some
        // permission was denied forever, a dialog pointing to the app settings is added.
        PermissionUtils.permission(PermissionConstants.STORAGE)
                .rationale(new PermissionUtils.OnRationaleListener() {
                    @Override
                    public void rationale(com.blankj.utilcode.util.UtilsTransActivity activity, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
                        PermissionDialogHelper.showRationaleDialog(shouldRequest, R.string.please_agree_to_permission_to_use_function);
                    }
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> permissionsGranted) {
                        LogUtils.d(permissionsGranted);
                        shareWebPage(type);
                    }

                    @Override
                    public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                        if (!permissionsDeniedForever.isEmpty()) {
                            PermissionDialogHelper.showOpenAppSettingDialog();
                        }
                        LogUtils.d(permissionsDeniedForever, permissionsDenied);
                        ToastUtils.showShort(R.string.please_agree_to_permission_to_use_function);
                    }
                })
                .theme(new PermissionUtils.ThemeCallback() {
                    @Override
                    public void onActivityCreate(Activity activity) {
                    }
                })
                .request();
    }

    public static void restoreDefaults() {
        // Public and static, so callers can also reset after a customised share; each field goes
        // back to its DEFAULT_ constant.
        shareTitle = DEFAULT_TITLE;
        shareContent = DEFAULT_CONTENT;
        shareUrl = DOWNLOAD_URL;
        shareImage = DEFAULT_IMAGE;
    }

    public static void setShareContent(String text) {
        shareContent = text;
    }

    public static void setShareImage(int img) {
        shareImage = img;
    }

    public static void setShareTitle(String title) {
        shareTitle = title;
    }

    public static void setShareUrl(String url) {
        shareUrl = url;
    }

    @Override
    public void onClick(View v) {
        // The id checks are separate ifs rather than else-ifs, but a view id matches at most one
        // branch, so one action runs. share_content gets a listener in initView but has no branch
        // here, so clicking it does nothing.
        int id = v.getId();
        if (id == R.id.wechat) {
            // When com.tencent.mm is missing, the method shows a toast and returns before anything
            // is dismissed, so the sheet stays open for another choice.
            boolean appInstalled = isAppInstalled(activity, "com.tencent.mm");
            if (!appInstalled) {
                ToastHelper2.showToast(activity, "请先安装微信");
                return;
            }
            shareWebPage(SHARE_MEDIA.WEIXIN);
        }
        if (id == R.id.wechat_circle) {
            boolean appInstalled = isAppInstalled(activity, "com.tencent.mm");
            if (!appInstalled) {
                ToastHelper2.showToast(activity, "请先安装微信");
                return;
            }
            shareWebPage(SHARE_MEDIA.WEIXIN_CIRCLE);
        }
        if (id == R.id.sms) {
            shareText(SHARE_MEDIA.SMS);
        }
        if (id == R.id.ali_zfb) {
            if (!isAlipayInstalled(activity)) {
                ToastHelper2.showToast(activity, "请先安装支付宝");
                return;
            }
            shareWebPage(SHARE_MEDIA.ALIPAY);
        }
        if (id == R.id.qq) {
            shareWithPermission(SHARE_MEDIA.QQ);
        }
        if (id == R.id.qzone) {
            shareWithPermission(SHARE_MEDIA.QZONE);
        }
        if (id == R.id.tv_copy_url) {
            // The clip has an empty label and carries only the static shareUrl. The window closes
            // after the toast.
            ClipData clipData = ClipData.newPlainText("", shareUrl);
            ClipboardManager clipboardManager = (ClipboardManager) activity.
                    getSystemService(Activity.CLIPBOARD_SERVICE);
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(activity, activity.getResources().getString(R.string.share_content_copy_url_success),
                    Toast.LENGTH_SHORT).show();
            dismiss();
        }
        if (id == R.id.share_bg_ll) {
            dismiss();
        }
    }

    public void showAtBottom(Activity activity) {
        // Anchors on the activity's decor view with BOTTOM gravity and no offset.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
