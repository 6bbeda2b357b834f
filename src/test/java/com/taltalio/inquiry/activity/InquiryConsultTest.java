package com.taltalio.inquiry.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.taltalio.inquiry.R;
import com.taltalio.inquiry.constant.UrlConstant;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.outer.PatientTask;
import com.taltalio.inquiry.utils.LoginHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import server.HealthServer;
import server.InquiryServices;

@RunWith(RobolectricTestRunner.class)
public class InquiryConsultTest {
    private HealthServer server;
    private Application app;

    @Before
    public void start() throws Exception {
        server = new HealthServer().start(0);
        app = RuntimeEnvironment.getApplication();
        InquirySDK.init(app, false, true);
        UrlConstant.setDefaultConfig(server.baseUrl(), "/ihp-gateway/api", InquiryServices.APP_ID, "ihp-standin-secret", "ihp-standin-plat");
        server.inquiry().signInPatient("ps1", "赵晓", "pat_zhao", "pt1");
        boolean[] signedIn = new boolean[1];
        PatientTask.getInstance().loginBySessionId("ps1", new LoginHelper.LoginCallback() {
            @Override
            public void onSuccess() {
                signedIn[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
        waitFor(() -> signedIn[0]);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private <T extends Activity> T next(Class<T> screen) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> started[0] != null || (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), started[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, started[0]).setup().get();
    }

    private static RecyclerView list(Activity screen, int id) {
        RecyclerView list = screen.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void patientFindsDoctorAppliesAndPaysUnpaid() throws Exception {
        PatientTask.getInstance().choiceHosp(app, false);
        HospitalListActivity hospitals = next(HospitalListActivity.class);
        waitFor(() -> list(hospitals, R.id.rc_hosp).getAdapter().getItemCount() == 2);
        assertEquals("市第一人民医院", text(list(hospitals, R.id.rc_hosp), 0, R.id.tv_name));
        list(hospitals, R.id.rc_hosp).findViewHolderForAdapterPosition(0).itemView.performClick();

        DoctorListActivity doctors = next(DoctorListActivity.class);
        // the header row, then the hospital's two doctors
        waitFor(() -> list(doctors, R.id.rc_hosp).getAdapter().getItemCount() == 3);
        assertEquals("张明", text(list(doctors, R.id.rc_hosp), 1, R.id.tv_name));

        // finding a doctor by name: an unknown name shows the empty page
        doctors.requestDoctorSummary("无此医生");
        waitFor(() -> doctors.findViewById(R.id.emptyDataView).getVisibility() == View.VISIBLE);
        doctors.requestDoctorSummary("李华");
        waitFor(() -> doctors.findViewById(R.id.emptyDataView).getVisibility() == View.GONE);
        assertEquals(2, list(doctors, R.id.rc_hosp).getAdapter().getItemCount());
        list(doctors, R.id.rc_hosp).findViewHolderForAdapterPosition(1).itemView.performClick();

        // the doctor's page: follow, then a picture-and-text consultation
        DoctorDetailActivity detail = next(DoctorDetailActivity.class);
        TextView star = detail.findViewById(R.id.tv_star);
        waitFor(() -> "关注".equals(star.getText().toString()));
        star.performClick();
        waitFor(() -> "已关注".equals(star.getText().toString()));
        detail.findViewById(R.id.ll_image).performClick();

        PatientDescActivity desc = next(PatientDescActivity.class);
        ((TextView) desc.findViewById(R.id.et_desc)).setText("头痛两天，夜里加重，伴有低热");
        ((android.widget.CheckBox) desc.findViewById(R.id.cb_protocol)).setChecked(true);
        desc.findViewById(R.id.btn_submit).performClick();

        PayActivity pay = next(PayActivity.class);
        String orderId = server.inquiry().orders().keySet().iterator().next();
        assertEquals("00", server.inquiry().order(orderId).get("status"));

        // paying through the cashier: the channel's answer is not a success, the order stays unpaid
        waitFor(() -> list(pay, R.id.rvChannel).getAdapter().getItemCount() == 2);
        list(pay, R.id.rvChannel).findViewHolderForAdapterPosition(0).itemView.performClick();
        ShadowToast.reset();
        pay.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> server.inquiry().order(orderId).get("chargeNo") != null);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("支付错误", ShadowToast.getTextOfLatestToast());
        assertEquals("00", server.inquiry().order(orderId).get("status"));

        // the unpaid order, opened from its detail page, is cancelled
        PatientTask.getInstance().openOrderDetail(pay, "{\"id\":\"" + orderId + "\"}");
        OrderDetailActivity order = next(OrderDetailActivity.class);
        waitFor(() -> order.findViewById(R.id.bt_order_detail_left).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.bt_order_detail_left).performClick();
        waitFor(order::isFinishing);
        assertEquals("05", server.inquiry().order(orderId).get("status"));
    }

    @Test
    public void patientEvaluatesAFinishedConsultation() throws Exception {
        String orderId = server.inquiry().addConsult("ps1", "DR001", "01", "04", null);
        Activity host = Robolectric.setupActivity(Activity.class);
        PatientTask.getInstance().openOrderDetail(host, "{\"id\":\"" + orderId + "\"}");
        OrderDetailActivity order = next(OrderDetailActivity.class);
        waitFor(() -> order.findViewById(R.id.rl_evaluate_doctor).getVisibility() == View.VISIBLE);
        order.findViewById(R.id.tv_evaluate_doctor_right).performClick();

        EvaluateDetailActivity evaluate = next(EvaluateDetailActivity.class);
        waitFor(() -> list(evaluate, R.id.rv_evaluate_content).getAdapter().getItemCount() == 3);
        evaluate.findViewById(R.id.bt_eva_commit).performClick();
        waitFor(evaluate::isFinishing);
        assertEquals("1", server.inquiry().order(orderId).get("isEvaluate"));
    }
}
