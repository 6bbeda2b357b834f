package com.taltalio.ehealthcard.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pl.wheelview.WheelView;
import com.taltalio.healthxicheng.R;
import com.taltalio.inquiry.activity.HospitalListActivity;
import com.taltalio.inquiry.bean.UserPatient;
import com.taltalio.inquiry.outer.InquirySDK;
import com.taltalio.inquiry.utils.UserHelper;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PickerDialogsTest {

    @Test
    public void monthPickerGivesTheFirstOfTheChosenMonth() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        MonthPickerDialog picker = new MonthPickerDialog(activity);
        final Date[] chosen = new Date[1];
        picker.setOnDateSelectListener(new MonthPickerDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {
                chosen[0] = date;
            }
        });
        picker.show();
        ShadowLooper.idleMainLooper();
        WheelView years = picker.findViewById(R.id.change_month_wheel_year);
        WheelView months = picker.findViewById(R.id.change_month_wheel_month);
        years.setDefault(3);
        months.setDefault(9);
        picker.findViewById(R.id.change_month_submit).performClick();

        Calendar cal = Calendar.getInstance();
        int lastYear = cal.get(Calendar.YEAR) - 1;
        cal.setTime(chosen[0]);
        assertEquals(lastYear, cal.get(Calendar.YEAR));
        assertEquals(Calendar.OCTOBER, cal.get(Calendar.MONTH));
        assertEquals(1, cal.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void wheelDialogReportsTheChosenRowAndCloses() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        final int[] picked = {-1};
        WheelSelectDialog dialog = new WheelSelectDialog().setItems(Arrays.asList("全部", "门诊", "住院"))
                .setTitle("收费类型").setSelectedPosition(2)
                .setOnItemSelectListener(new WheelSelectDialog.OnItemSelectListener() {
                    @Override
                    public void onItemSelected(int position) {
                        picked[0] = position;
                    }
                });
        dialog.show(activity);
        ShadowLooper.idleMainLooper();
        Dialog shown = dialog.getDialog();
        assertEquals("收费类型", ((TextView) shown.findViewById(R.id.title)).getText().toString());

        shown.findViewById(R.id.btn_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, picked[0]);
        assertFalse(dialog.isAdded());
    }

    @Test
    public void netWaitSeeAskOpensTheHospitalChoice() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        InquirySDK.init(activity.getApplication(), false, true);
        UserPatient patient = new UserPatient();
        patient.setSessionId("s-1");
        UserHelper.getInstance().setUser(patient);
        try {
            NetWaitSeeDialog dialog = NetWaitSeeDialog.newInstance();
            dialog.show(activity);
            ShadowLooper.idleMainLooper();
            assertTrue(dialog.getDialog().isShowing());

            dialog.getDialog().findViewById(R.id.tv_dialog_net_wait_see_ask).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(dialog.isAdded());
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(HospitalListActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            UserHelper.getInstance().logout();
        }
    }
}
