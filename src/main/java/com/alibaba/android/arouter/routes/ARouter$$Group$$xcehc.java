package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.taltalio.healthxicheng.mvp.ui.activity.CardRecordActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.CheckActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.FeedbackListActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.LoginActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.MainActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.SesActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.SetPasswordActivity;
import com.taltalio.healthxicheng.mvp.ui.activity.ShareWebViewActivity;

import java.util.Map;

/**
 * The route group of the /xcehc/ screens, as ARouter's annotation processor writes it from their
 * {@code @Route} paths (no processor runs in this build). The application registers it by name.
 */
public class ARouter$$Group$$xcehc implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/xcehc/CardRecordActivity", RouteMeta.build(RouteType.ACTIVITY, CardRecordActivity.class, "/xcehc/cardrecordactivity", "xcehc", null, -1, -2147483648));
    atlas.put("/xcehc/CheckActivity", RouteMeta.build(RouteType.ACTIVITY, CheckActivity.class, "/xcehc/checkactivity", "xcehc", null, -1, -2147483648));
    atlas.put("/xcehc/FeedbackListActivity", RouteMeta.build(RouteType.ACTIVITY, FeedbackListActivity.class, "/xcehc/feedbacklistactivity", "xcehc", null, -1, -2147483648));
    atlas.put("/xcehc/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/xcehc/loginactivity", "xcehc", null, -1, -2147483648));
    atlas.put("/xcehc/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/xcehc/mainactivity", "xcehc", null, -1, -2147483648));
    atlas.put("/xcehc/SesActivity", RouteMeta.build(RouteType.ACTIVITY, SesActivity.class, "/xcehc/sesactivity", "xcehc", null, -1, -2147483648));
    atlas.put("/xcehc/SetPasswordActivity", RouteMeta.build(RouteType.ACTIVITY, SetPasswordActivity.class, "/xcehc/setpasswordactivity", "xcehc", null, -1, -2147483648));
    atlas.put("/xcehc/ShareWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, ShareWebViewActivity.class, "/xcehc/sharewebviewactivity", "xcehc", null, -1, -2147483648));
  }
}
