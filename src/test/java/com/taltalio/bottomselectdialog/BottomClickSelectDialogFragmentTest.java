package com.taltalio.bottomselectdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BottomClickSelectDialogFragmentTest {

    @Test
    public void switchingTheCardMovesTheCheckAndReportsTheRow() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ArrayList<BaseClickSelectionEntity> members = new ArrayList<>();
        for (String name : new String[]{"本人", "父亲", "母亲"}) {
            BaseClickSelectionEntity member = new BaseClickSelectionEntity();
            member.setItemTitle(name);
            members.add(member);
        }
        BottomClickSelectDialogFragment<BaseClickSelectionEntity> sheet =
                BottomClickSelectDialogFragment.newInstance("健康卡切换", members, 5);
        final int[] picked = {-1};
        sheet.setOnItemSelectListener(new BottomClickSelectDialogFragment.OnItemSelectListener() {
            @Override
            public void onItemSelect(int selectPos) {
                picked[0] = selectPos;
            }
        });
        sheet.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        assertEquals("健康卡切换", sheet.titleView.getText().toString());
        assertTrue(members.get(0).isChecked());

        RecyclerView list = sheet.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        assertEquals(3, list.getChildCount());
        list.getChildAt(2).performClick();

        assertEquals(2, picked[0]);
        assertTrue(members.get(2).isChecked());
        assertFalse(members.get(0).isChecked());
    }
}
