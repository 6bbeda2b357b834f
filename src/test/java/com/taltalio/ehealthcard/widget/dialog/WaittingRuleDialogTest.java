package com.taltalio.ehealthcard.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.taltalio.healthxicheng.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WaittingRuleDialogTest {

    @Test
    public void showsTheRuleAndItsButtonClosesIt() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        WaittingRuleDialog dialog = WaittingRuleDialog.newInstance();
        dialog.show(activity);
        ShadowLooper.idleMainLooper();

        Dialog shown = dialog.getDialog();
        assertTrue(shown.isShowing());
        Button button = shown.findViewById(R.id.bt_home_waitting_rule);
        assertEquals(activity.getString(R.string.i_know), button.getText().toString());

        button.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isAdded());
    }
}
