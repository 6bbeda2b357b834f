package com.taltalio.healthxicheng.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetor.mylibrary.net.config.AppSession;
import com.google.gson.Gson;
import com.lorvivan.ehui.common.bean.CommonUserInfos;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.HealthServer;

/**
 * The card-switch screen against the server stand-in: a verified holder with a family member's
 * card lists both and makes the member's card the current one.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeEhcActivityTest {
    private static final String PHONE = "13912340201";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void listsTheFamilyCardsAndMakesTheMembersCardCurrent() throws Exception {
        call("portal.v2account.sendCode", "phone", PHONE);
        Map<?, ?> login = (Map<?, ?>) call("portal.v2account.loginByCode", "phone", PHONE,
                "verifyCode", server.services().lastCode(PHONE, "LOGIN"));
        String session = (String) login.get("sessionId");
        call("portal.app.selfInputEhc", "sessionId", session, "name", "李四", "idNo", "11010219900307123X");
        server.services().addFamily(PHONE, "李母", "110102196208150018", "母亲");
        CommonUserInfos.getInstance().setSessionId(session);

        ChangeEhcActivity cards = Robolectric.buildActivity(ChangeEhcActivity.class).setup().get();
        View mother = row(cards, "李母");
        assertEquals(View.VISIBLE, mother.findViewById(id(cards, "tv_set_default")).getVisibility());
        assertEquals(View.VISIBLE, row(cards, "李四").findViewById(id(cards, "tv_current_default")).getVisibility());

        mother.findViewById(id(cards, "tv_set_default")).performClick();
        for (int i = 0; i < 100 && row(cards, "李母").findViewById(id(cards, "tv_current_default")).getVisibility() != View.VISIBLE; i++) {
            settle();
        }
        assertEquals(View.VISIBLE, row(cards, "李母").findViewById(id(cards, "tv_current_default")).getVisibility());
        assertEquals(View.VISIBLE, row(cards, "李四").findViewById(id(cards, "tv_set_default")).getVisibility());
    }

    /** One unify call to the stand-in, as the app's envelope carries it; its param. */
    private Object call(String serviceId, String... kv) throws Exception {
        Map<String, Object> body = new HashMap<>();
        body.put("serviceId", serviceId);
        for (int i = 0; i < kv.length; i += 2) {
            body.put(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url(server.baseUrl() + "/ehc-portal-app/app/unifyapi")
                .post(RequestBody.create(MediaType.parse("application/json"), new Gson().toJson(body))).build();
        String json = new OkHttpClient().newCall(request).execute().body().string();
        Map<?, ?> response = new Gson().fromJson(json, Map.class);
        assertEquals(json, "000000", response.get("respCode"));
        return response.get("param");
    }

    /** The list row showing this name, once the server's answer is shown. */
    private static View row(ChangeEhcActivity screen, String name) throws InterruptedException {
        RecyclerView list = screen.findViewById(id(screen, "rv_ehc"));
        for (int i = 0; i < 100; i++) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, list.getMeasuredHeight());
            for (int r = 0; r < list.getChildCount(); r++) {
                View row = list.getChildAt(r);
                if (name.contentEquals(((TextView) row.findViewById(id(screen, "tv_name"))).getText())) {
                    return row;
                }
            }
            settle();
        }
        throw new AssertionError("no row " + name);
    }

    private static int id(ChangeEhcActivity screen, String name) {
        return screen.getResources().getIdentifier(name, "id", screen.getPackageName());
    }

    private static void settle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }
}
