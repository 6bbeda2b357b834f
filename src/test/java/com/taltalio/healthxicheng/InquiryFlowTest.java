package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.healthxicheng.common.user.UserSession;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.*;
import com.taltalio.inquiry.adapter.ChannelAdapter;
import com.taltalio.inquiry.bean.InquiryOrderDetail;
import com.taltalio.inquiry.dialog.ChangeScheduleDialog;
import com.taltalio.inquiry.net.GenericsCallback;
import com.taltalio.inquiry.net.NetRequest;
import com.taltalio.inquiry.fragment.OrderListFragment;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.uikit.business.session.activity.PatientMessageActivity;
import com.taltalio.inquiry.utils.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.HealthServer;

/**
 * The inquiry part from the app's launcher against the server stand-in: the home menu's 医生咨询
 * entry (listed by the server as a class route to OnlineInquiry), and the doctor's waiting list.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryFlowTest {
    private static final String PHONE = "13912340901";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = StartApp.startServer();
        // the signed-in users of an earlier test are not this server's
        UserSession.getInstance().clear();
        PatientTask.getInstance().logout();
    }

    @After
    public void stopServer() {
        StartApp.closeAll();
        PatientTask.getInstance().logout();
        server.stop();
    }

    @Test
    public void patientFindsDoctorAppliesPaysUnpaidCancelsAndEvaluates() throws Exception {
        Activity main = StartApp.mainScreen();
        signIn(main);

        // the home menu's 医生咨询 needs the patient's health card; once it is received, the
        // inquiry server is signed in to and the menu opens: a hospital, then a department of it
        tapRow(main.getWindow().getDecorView(), "医生咨询");
        StartApp.receiveCard(StartApp.open(main, "RealNameVerifyMethodActivity"), "赵晓", "110105198506120026");
        HospitalListActivity hospitals = next(main, HospitalListActivity.class);
        // a host may call 医生咨询 with its application context, as the entry's javadoc says
        PatientTask.getInstance().inquiry(RuntimeEnvironment.getApplication());
        assertEquals(DoctorListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a partner's department list of the hospital: a search key highlights its match
        PatientTask.getInstance().inquiry(main, "H001", "");
        DepartListActivity departList = next(main, DepartListActivity.class);
        waitFor(() -> shows(departList, "儿科"));
        ((TextView) departList.findViewById(R.id.tv_search_key)).setText("内");
        Spanned name = (Spanned) ((TextView) rowOf(departList.getWindow().getDecorView(), "内科").findViewById(R.id.tv_name)).getText();
        assertEquals(1, name.getSpans(0, 1, ForegroundColorSpan.class).length);
        assertEquals(0, name.getSpans(1, 2, ForegroundColorSpan.class).length);

        waitFor(() -> rows(hospitals, R.id.rc_hosp) == 2);
        tapRow(hospitals.getWindow().getDecorView(), "市第一人民医院");
        DoctorListActivity hospital = next(hospitals, DoctorListActivity.class);
        waitFor(() -> rows(hospital, R.id.rc_hosp) == 3);
        // an empty next page keeps the doctors listed
        hospital.onLoadMoreRequested();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, rows(hospital, R.id.rc_hosp));
        // so does a next page that fails
        int port = server.port();
        server.stop();
        hospital.onLoadMoreRequested();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, rows(hospital, R.id.rc_hosp));
        server.start(port);
        hospital.findViewById(R.id.rel_rb_choice_dept).performClick();
        SearchDoctorOrDeptActivity departs = next(hospital, SearchDoctorOrDeptActivity.class);
        waitFor(() -> rows(departs, R.id.rv_search_doctor_key_word_raw_record) == 2);
        tapRow(departs.getWindow().getDecorView(), "内科");
        DoctorListActivity dept = next(departs, DoctorListActivity.class);
        // the header row and the department's one doctor
        waitFor(() -> rows(dept, R.id.rc_hosp) == 2);

        // the doctor by name: an unknown name finds none
        dept.findViewById(R.id.tv_search_key).performClick();
        SearchDoctorOrDeptActivity search = next(dept, SearchDoctorOrDeptActivity.class);
        search(search, "无此医生");
        waitFor(() -> shows(search, "暂无数据"));
        search(search, "张明");
        waitFor(() -> shows(search, "张明") && !shows(search, "暂无数据"));
        tapRow(search.getWindow().getDecorView(), "张明");

        // follow, then a picture-and-text consultation with a symptom description
        DoctorDetailActivity detail = next(search, DoctorDetailActivity.class);
        TextView star = detail.findViewById(R.id.tv_star);
        waitFor(() -> "关注".contentEquals(star.getText()));
        star.performClick();
        waitFor(() -> "已关注".contentEquals(star.getText()));
        // a video consultation offers the doctor's times: one with numbers left, one full
        detail.findViewById(R.id.ll_video).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChangeScheduleDialog);
        View times = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        int open = ((TextView) rowOf(times, "09:00-09:30").findViewById(R.id.tv_time)).getCurrentTextColor();
        assertNotEquals(open, ((TextView) rowOf(times, "09:30-10:00").findViewById(R.id.tv_time)).getCurrentTextColor());
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.ll_image).performClick();
        PatientDescActivity desc = next(detail, PatientDescActivity.class);
        // the add-image tile's first tap asks for the storage and camera permissions
        ((android.view.ViewGroup) desc.findViewById(R.id.gl_images)).getChildAt(0).performClick();
        assertEquals(110, shadowOf(desc).getLastRequestedPermission().requestCode);
        shadowOf(desc).getNextStartedActivity(); // the system's permission screen
        ((TextView) desc.findViewById(R.id.et_desc)).setText("头痛两天，夜里加重，伴有低热");
        ((CompoundButton) desc.findViewById(R.id.cb_protocol)).setChecked(true);
        desc.findViewById(R.id.btn_submit).performClick();
        PayActivity pay = next(desc, PayActivity.class);
        String orderId = server.inquiry().orders().keySet().iterator().next();
        assertEquals("00", server.inquiry().order(orderId).get("status"));

        // paying through the cashier: the channel does not report it paid, the order stays unpaid
        waitFor(() -> rows(pay, R.id.rvChannel) == 2);
        tapRow(pay.getWindow().getDecorView(), "支付宝");
        ShadowToast.reset();
        pay.findViewById(R.id.btn_submit).performClick();
        assertEquals("支付错误", StartApp.toast());
        // WeChat gets its pay request, and the credit channel's page opens; the order stays unpaid
        tapRow(pay.getWindow().getDecorView(), "微信支付");
        pay.findViewById(R.id.btn_submit).performClick();
        assertEquals("微信支付失败", StartApp.toast());
        pay.findViewById(R.id.ivCredit).performClick();
        Intent[] page = new Intent[1];
        waitFor(() -> (page[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(page[0].getStringExtra("url").startsWith(server.baseUrl() + "/credit/authorize?token="));
        assertEquals("00", server.inquiry().order(orderId).get("status"));

        // agreed on the credit page (its link), back on the pay screen: the app asks whether the
        // payment went through (no) and offers the credit channel; paying by it, the result has the
        // order's real status, unpaid
        new OkHttpClient().newCall(new Request.Builder().url(page[0].getStringExtra("url") + "&agree=1").build()).execute().close();
        new Instrumentation().callActivityOnPause(pay);
        new Instrumentation().callActivityOnResume(pay);
        waitFor(() -> shows(pay, "信用就医支付"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_negative).performClick();
        tapRow(pay.getWindow().getDecorView(), "信用就医支付");
        // withdrawn while chosen, the credit row goes and the first channel is chosen; agreed again, it is back
        for (String agree : new String[] {"0", "1"}) {
            new OkHttpClient().newCall(new Request.Builder().url(page[0].getStringExtra("url") + "&agree=" + agree).build()).execute().close();
            new Instrumentation().callActivityOnPause(pay);
            new Instrumentation().callActivityOnResume(pay);
            waitFor(() -> shows(pay, "信用就医支付") == agree.equals("1") && ((ChannelAdapter) ((RecyclerView) pay.findViewById(R.id.rvChannel)).getAdapter()).getData().get(0).isChecked());
        }
        tapRow(pay.getWindow().getDecorView(), "信用就医支付");
        pay.findViewById(R.id.btn_submit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_position).performClick();
        CreditPayResultActivity credit = next(pay, CreditPayResultActivity.class);
        assertEquals("00", ((InquiryOrderDetail) credit.getIntent().getSerializableExtra("inquiryOrderDetail")).getRecord().getConsultStatus());
        // its button opens the register detail, which polls the status until the channel reports
        // the charge paid, then opens the chat with the doctor
        assertEquals("完成", ((android.widget.Button) credit.findViewById(R.id.btnComplete)).getText().toString());
        credit.findViewById(R.id.btnComplete).performClick();
        RegisterDetailActivity register = next(credit, RegisterDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> shows(register, "待支付"));
        server.inquiry().markPaid((String) server.inquiry().order(orderId).get("chargeNo"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> shows(register, "已支付，等待医生接诊"));
        Intent chat = StartApp.waitForNext(register);
        assertEquals(PatientMessageActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(orderId, chat.getStringExtra("inquiry_order"));

        // the paid order, opened as the app's waiting list opens one, is cancelled
        PatientTask.getInstance().openOrderDetail(pay, "{\"id\":\"" + orderId + "\"}");
        OrderDetailActivity order = next(pay, OrderDetailActivity.class);
        waitFor(() -> order.findViewById(R.id.bt_order_detail_left).isShown());
        order.findViewById(R.id.bt_order_detail_left).performClick();
        waitFor(order::isFinishing);
        assertEquals("05", server.inquiry().order(orderId).get("status"));

        // applying again, 历史描述 lists the earlier description; picking it fills it back in
        detail.findViewById(R.id.ll_image).performClick();
        PatientDescActivity again = next(detail, PatientDescActivity.class);
        again.findViewById(R.id.tv_history).performClick();
        HistoryListActivity history = next(again, HistoryListActivity.class);
        waitFor(() -> shows(history, "头痛两天，夜里加重，伴有低热") && shows(history, "市第一人民医院 | 内科"));
        tapRow(history.getWindow().getDecorView(), "头痛两天，夜里加重，伴有低热");
        shadowOf(again).receiveResult(history.getIntent(), shadowOf(history).getResultCode(), shadowOf(history).getResultIntent());
        assertEquals("头痛两天，夜里加重，伴有低热", ((TextView) again.findViewById(R.id.et_desc)).getText().toString());

        // an earlier consultation with another doctor, finished, is evaluated
        String finished = server.inquiry().addConsult(PatientTask.getInstance().getSessionId(), "DR002", "01", "04", null);
        PatientTask.getInstance().openOrderDetail(pay, "{\"id\":\"" + finished + "\"}");
        OrderDetailActivity done = next(pay, OrderDetailActivity.class);
        waitFor(() -> done.findViewById(R.id.rl_evaluate_doctor).isShown());
        done.findViewById(R.id.tv_evaluate_doctor_right).performClick();
        EvaluateDetailActivity evaluate = next(done, EvaluateDetailActivity.class);
        waitFor(() -> rows(evaluate, R.id.rv_evaluate_content) == 3);
        // a label tapped twice is unchecked again; only the one tapped once shows checked and is sent
        tapRow(evaluate.getWindow().getDecorView(), "服务态度好");
        tapRow(evaluate.getWindow().getDecorView(), "服务态度好");
        tapRow(evaluate.getWindow().getDecorView(), "回复速度好");
        for (View v : StartApp.all(evaluate.getWindow().getDecorView())) {
            if (v instanceof CompoundButton && ((CompoundButton) v).getText().toString().endsWith("好")) {
                assertEquals(((CompoundButton) v).getText().toString(), "回复速度好".contentEquals(((CompoundButton) v).getText()), ((CompoundButton) v).isChecked());
            }
        }
        ((TextView) evaluate.findViewById(R.id.et_eva_description)).setText("医生很耐心");
        evaluate.findViewById(R.id.bt_eva_commit).performClick();
        waitFor(evaluate::isFinishing);
        assertEquals("1", server.inquiry().order(finished).get("isEvaluate"));
        List<?> kept = (List<?>) server.inquiry().order(finished).get("evaluation");
        assertEquals(null, ((java.util.Map<?, ?>) kept.get(0)).get("labels"));
        assertEquals(Arrays.asList(205.0), ((java.util.Map<?, ?>) kept.get(1)).get("labels"));

        // Mine → 问诊订单 lists the cancelled, finished, applied and paid orders, each status its
        // colour; the applied one's cancel button cancels it
        String applied = server.inquiry().addConsult(PatientTask.getInstance().getSessionId(), "DR003", "01", "00", null);
        server.inquiry().addConsult(PatientTask.getInstance().getSessionId(), "DR001", "01", "01", null);
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        StartApp.settle();
        main.findViewById(StartApp.id(main, "mine_inquiry_order")).performClick();
        OrderListActivity orders = next(main, OrderListActivity.class);
        View all = orders.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> statusColours(all).size() == 4);
        assertEquals(Arrays.asList(Color.parseColor("#FF999999"), Color.parseColor("#FF51C66A"), Color.parseColor("#F95C38"),
                Color.parseColor("#FF2A56C6")), statusColours(all));
        tapInRow(all, "王芳", R.id.btn_deal_left);
        waitFor(() -> "05".equals(server.inquiry().order(applied).get("status")));
        // refreshed, the cancelled row keeps no cancel or pay button
        waitFor(() -> statusColours(all).stream().filter(c -> c == Color.parseColor("#FF999999")).count() == 2);
        assertTrue(StartApp.all(all).stream().noneMatch(v -> v.getId() == R.id.btn_deal_left && v.isShown()));

        // the rated order opens in look-over mode, with its stars and its text
        tapInRow(all, "李华", R.id.btn_deal_sigle);
        EvaluateDetailActivity rated = next(orders, EvaluateDetailActivity.class);
        waitFor(() -> rows(rated, R.id.rv_evaluate_content) == 3 && shows(rated, "医生很耐心"));
        List<Float> stars = new ArrayList<>();
        for (View v : StartApp.all(rated.getWindow().getDecorView())) {
            if (v instanceof RatingBar && v.isShown()) stars.add(((RatingBar) v).getRating());
        }
        assertEquals(Arrays.asList(5f, 5f, 5f), stars);
        assertTrue(shows(rated, "5星") && !rated.findViewById(R.id.rl_eva_commit).isShown());

        // an applied order, paid and taken by its doctor (03) by the next refresh: its row keeps neither pay nor cancel
        String taken = server.inquiry().addConsult(PatientTask.getInstance().getSessionId(), "DR003", "01", "00", null);
        server.inquiry().order(taken).put("symptomDesc", "咳嗽一周");
        OrderListFragment list = (OrderListFragment) orders.getSupportFragmentManager().getFragments().get(0);
        list.getOrderList(true);
        waitFor(() -> statusColours(all).size() == 5);
        assertTrue(rowOf(all, "咳嗽一周").findViewById(R.id.btn_deal_left).isShown());
        server.inquiry().order(taken).put("status", "03");
        list.getOrderList(true);
        waitFor(() -> statusColours(all).contains(Color.parseColor("#FF3997F4")));
        assertFalse(rowOf(all, "咳嗽一周").findViewById(R.id.btn_deal_left).isShown());

        // a booked consultation's detail tells the days left until it
        String booked = server.inquiry().addConsult(PatientTask.getInstance().getSessionId(), "DR003", "02", "11", null);
        server.inquiry().order(booked).put("resTime", java.time.LocalDateTime.now().plusDays(2).plusHours(1)
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        PatientTask.getInstance().openOrderDetail(pay, "{\"id\":\"" + booked + "\"}");
        OrderDetailActivity booking = next(pay, OrderDetailActivity.class);
        waitFor(() -> shows(booking, "2后就诊", false));
    }

    /**
     * The doctor's side: the health app has no doctor entry, so the doctor signs in and opens the
     * waiting list through DoctorTask, as a doctor's app does, in the started app.
     */
    @Test
    public void doctorSeesTheWaitingConsultationAndAcceptsIt() throws Exception {
        Activity main = StartApp.mainScreen();
        server.inquiry().signInPatient("ps1", "赵晓", "110105198506120026", "pat_zhao", "pt1");
        String waiting = server.inquiry().addConsult("ps1", "DR002", "01", "01", "team_c1");
        server.inquiry().signInDoctor("ds1", "DR002");
        boolean[] signedIn = new boolean[1];
        DoctorTask.getInstance().loginBySessionId("ds1", new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor(() -> signedIn[0]);

        DoctorTask.getInstance().waitInquiry(main);
        DoctorWaitInquiry2Activity list = next(main, DoctorWaitInquiry2Activity.class);
        // the patient's sex and age from the ID number
        waitFor(() -> shows(list, "赵晓 女 " + Period.between(LocalDate.of(1985, 6, 12), LocalDate.now()).getYears(), false));
        tapInRow(list.getWindow().getDecorView(), "赵晓", R.id.btn_inquiry);
        waitFor(() -> "03".equals(server.inquiry().order(waiting).get("status")));
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(list).getNextStartedActivity()) != null);
        assertEquals(waiting, started[0].getStringExtra("inquiry_order"));

        // the doctor's order list shows the consultation going on
        DoctorTask.getInstance().orderList(main, null);
        DoctorOrderListActivity orders = next(main, DoctorOrderListActivity.class);
        waitFor(() -> shows(orders, "赵晓"));
        assertEquals(Color.parseColor("#FF3997F4"), ((TextView) rowOf(orders.getWindow().getDecorView(), "赵晓")
                .findViewById(R.id.tv_status)).getCurrentTextColor());
    }

    // ---- helpers ----

    /** A new phone signs in with a code on the mine tab; the offered set-password screen stays unanswered. */
    private void signIn(Activity main) throws Exception {
        StartApp.signIn(main, server, PHONE);
        main.findViewById(StartApp.id(main, "main_tab_home")).performClick();
        StartApp.settle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 100 && !met; i++) {
            StartApp.settle();
            met = done.getAsBoolean();
        }
        assertTrue(met);
    }

    /** The screen `from` started, of the given class, set up. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started[0]).setup().get();
        StartApp.settle();
        return activity;
    }

    private static int rows(Activity screen, int id) {
        StartApp.layOut(screen.getWindow().getDecorView());
        View list = screen.findViewById(id);
        if (list instanceof RecyclerView) {
            return list.isShown() ? ((RecyclerView) list).getAdapter().getItemCount() : 0;
        }
        return ((AdapterView<?>) list).getCount();
    }

    /** Whether the screen shows this text. */
    private static boolean shows(Activity screen, String text) {
        return shows(screen, text, true);
    }

    /** Whether the screen shows this text, or (not whole) a text that holds it. */
    private static boolean shows(Activity screen, String text, boolean whole) {
        StartApp.layOut(screen.getWindow().getDecorView());
        for (View v : StartApp.all(screen.getWindow().getDecorView())) {
            if (v instanceof TextView && v.isShown() && (whole ? text.contentEquals(((TextView) v).getText())
                    : ((TextView) v).getText().toString().contains(text))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the list row that shows this text. */
    private static void tapRow(View root, String text) throws InterruptedException {
        StartApp.layOut(root);
        for (View v : StartApp.all(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
                View row = v;
                while (row.getParent() instanceof View && !(row.getParent() instanceof RecyclerView)
                        && !(row.getParent() instanceof AdapterView)) {
                    row = (View) row.getParent();
                }
                if (row.getParent() instanceof AdapterView) {
                    AdapterView<?> list = (AdapterView<?>) row.getParent();
                    int position = list.getPositionForView(row);
                    list.performItemClick(row, position, list.getItemIdAtPosition(position));
                } else {
                    assertTrue(text, row.getParent() instanceof RecyclerView);
                    row.performClick();
                }
                StartApp.settle();
                return;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** Taps the button of the list row whose text holds this text. */
    private static void tapInRow(View root, String text, int button) throws InterruptedException {
        assertTrue(rowOf(root, text).findViewById(button).performClick());
        StartApp.settle();
    }

    /** The list row whose text holds this text. */
    private static View rowOf(View root, String text) {
        StartApp.layOut(root);
        for (View v : StartApp.all(root)) {
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
                View row = v;
                while (!(row.getParent() instanceof AdapterView)) {
                    row = (View) row.getParent();
                }
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The colours of the order rows' statuses, top to bottom. */
    private static List<Integer> statusColours(View list) {
        StartApp.layOut(list);
        List<Integer> colours = new ArrayList<>();
        for (View v : StartApp.all(list)) {
            if (v.getId() == R.id.tv_status && v.isShown()) {
                colours.add(((TextView) v).getCurrentTextColor());
            }
        }
        return colours;
    }

    /** Types into the search box and presses the keyboard's search key. */
    private static void search(Activity screen, String text) throws InterruptedException {
        EditText box = screen.findViewById(R.id.et_search_input);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.settle();
    }

    @Test
    public void anAnswerNotOfTheCallbacksTypeReachesItEmpty() throws Exception {
        StartApp.mainScreen();
        List<Object> answers = new ArrayList<>();
        NetRequest.doPostRequest("/hospInfo/findConsultHospital", new TreeMap<String, Object>(), new GenericsCallback<Integer>() {
            @Override
            public void onError(String msg) {
                answers.add("error " + msg);
            }

            @Override
            public void onResponse(String code, String msg, Integer count) {
                answers.add(count);
            }
        });
        for (int i = 0; i < 20 && answers.isEmpty(); i++) {
            StartApp.settle();
        }
        assertEquals(Arrays.asList((Object) null), answers);
    }
}
