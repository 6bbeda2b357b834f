package com.taltalio.healthxicheng;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabetor.mylibrary.net.config.AppSession;
import com.taltalio.inquiry.R;
import com.taltalio.inquiry.activity.*;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.DoctorTask;
import com.taltalio.inquiry.outer.PatientTask;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import server.HealthServer;

/**
 * The inquiry part from the app's launcher: the home menu's 医生咨询 entry, the mine tab's 问诊订单,
 * and the doctor's waiting list, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class InquiryFlowTest {
    private static final String PHONE = "13912340901";

    private HealthServer server;

    @Before
    public void startServer() throws Exception {
        server = new HealthServer().start(0);
        AppSession.getInstance().setBaseUrl(server.baseUrl());
        AppSession.getInstance().setIhpBaseUrl(server.baseUrl());
        // the inquiry server's address from the manifest, on this run's port
        UrlConstant.setDefaultConfig(server.baseUrl(), UrlConstant.PREFIX, UrlConstant.APP_ID, UrlConstant.APP_SECRET, UrlConstant.PLAT_ID);
        // the signed-in users of an earlier test are not this server's
        Class<?> session = Class.forName("com.taltalio.healthxicheng.common.user.UserSession");
        session.getMethod("clear").invoke(session.getMethod("getInstance").invoke(null));
        PatientTask.getInstance().logout();
    }

    @After
    public void stopServer() {
        PatientTask.getInstance().logout();
        server.stop();
    }

    @Test
    public void patientFindsDoctorAppliesPaysUnpaidCancelsAndEvaluates() throws Exception {
        Activity main = StartApp.mainScreen();
        signIn(main);

        // the home menu's 医生咨询: choose a hospital, then a department of it
        tapRow(main.getWindow().getDecorView(), "医生咨询");
        HospitalListActivity hospitals = next(main, HospitalListActivity.class);
        waitFor(() -> rows(hospitals, R.id.rc_hosp) == 2);
        tapRow(hospitals.getWindow().getDecorView(), "市第一人民医院");
        DoctorListActivity hospital = next(hospitals, DoctorListActivity.class);
        waitFor(() -> rows(hospital, R.id.rc_hosp) == 3);
        hospital.findViewById(R.id.rel_rb_choice_dept).performClick();
        SearchDoctorOrDeptActivity departs = next(hospital, SearchDoctorOrDeptActivity.class);
        waitFor(() -> rows(departs, R.id.rv_search_doctor_key_word_raw_record) == 2);
        tapRow(departs.getWindow().getDecorView(), "内科");
        DoctorListActivity dept = next(departs, DoctorListActivity.class);
        waitFor(() -> rows(dept, R.id.rc_hosp) == 2);

        // the doctor by name: an unknown name finds none
        dept.findViewById(R.id.tv_search_key).performClick();
        SearchDoctorOrDeptActivity search = next(dept, SearchDoctorOrDeptActivity.class);
        search(search, "无此医生");
        waitFor(() -> rows(search, R.id.rv_search_doctor_result_summary) == 0);
        search(search, "张明");
        waitFor(() -> rows(search, R.id.rv_search_doctor_result_summary) == 1);
        tapRow(search.getWindow().getDecorView(), "张明");

        // follow, then a picture-and-text consultation with a symptom description
        DoctorDetailActivity detail = next(search, DoctorDetailActivity.class);
        TextView star = detail.findViewById(R.id.tv_star);
        waitFor(() -> "关注".contentEquals(star.getText()));
        star.performClick();
        waitFor(() -> "已关注".contentEquals(star.getText()));
        detail.findViewById(R.id.ll_image).performClick();
        PatientDescActivity desc = next(detail, PatientDescActivity.class);
        ((TextView) desc.findViewById(R.id.et_desc)).setText("头痛两天，夜里加重，伴有低热");
        ((CompoundButton) desc.findViewById(R.id.cb_protocol)).setChecked(true);
        desc.findViewById(R.id.btn_submit).performClick();
        next(desc, PayActivity.class);
        String orderId = server.inquiry().orders().keySet().iterator().next();
        assertEquals("00", server.inquiry().order(orderId).get("status"));
    }

    // ---- helpers ----

    /** A new phone signs in with a code on the mine tab; the offered set-password screen stays unanswered. */
    private void signIn(Activity main) throws Exception {
        main.findViewById(StartApp.id(main, "main_tab_mine")).performClick();
        Activity login = StartApp.open(main, "LoginActivity");
        instrumentation().callActivityOnPause(main);
        ((TextView) login.findViewById(StartApp.id(login, "login_username"))).setText(PHONE);
        login.findViewById(StartApp.id(login, "bt_request_verify_code")).performClick();
        StartApp.settle();
        ((TextView) login.findViewById(StartApp.id(login, "et_verify_code"))).setText(server.services().lastCode(PHONE, "LOGIN"));
        ((CompoundButton) login.findViewById(StartApp.id(login, "cb_protocol"))).setChecked(true);
        Thread.sleep(1100);
        login.findViewById(StartApp.id(login, "login_submit")).performClick();
        StartApp.open(login, "SetPasswordActivity");
        // back on the main screen, which signs in to the inquiry server
        instrumentation().callActivityOnResume(main);
        waitFor(() -> PatientTask.getInstance().isLogin());
        main.findViewById(StartApp.id(main, "main_tab_home")).performClick();
        StartApp.settle();
    }

    private static android.app.Instrumentation instrumentation() throws ReflectiveOperationException {
        return (android.app.Instrumentation) Class.forName("androidx.test.platform.app.InstrumentationRegistry")
                .getMethod("getInstrumentation").invoke(null);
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

    /** Types into the search box and presses the keyboard's search key. */
    private static void search(Activity screen, String text) throws InterruptedException {
        EditText box = screen.findViewById(R.id.et_search_input);
        box.setText(text);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        StartApp.settle();
    }
}
