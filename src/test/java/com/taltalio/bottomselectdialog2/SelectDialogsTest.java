package com.taltalio.bottomselectdialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SelectDialogsTest {

    private static ArrayList<BaseClickSelectionEntity> people(String... names) {
        ArrayList<BaseClickSelectionEntity> list = new ArrayList<>();
        for (String name : names) {
            BaseClickSelectionEntity entity = new BaseClickSelectionEntity();
            entity.setItemTitle(name);
            list.add(entity);
        }
        return list;
    }

    private static RecyclerView laidOutList(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.rv_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        list.layout(0, 0, 720, list.getMeasuredHeight());
        return list;
    }

    @Test
    public void singleSelectChecksOneRowReportsItAndCloses() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        List<BaseClickSelectionEntity> relations = people("本人", "女儿");
        SingleSelectDialog<BaseClickSelectionEntity> dialog =
                SingleSelectDialog.newInstanceWithTip("选择就诊人", relations, 1, "添加就诊人");
        final int[] picked = {-1};
        dialog.setOnItemSelectListener(new SingleSelectDialog.OnItemSelectListener() {
            @Override
            public void onItemSelect(int position) {
                picked[0] = position;
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        TextView confirm = dialog.getDialog().findViewById(R.id.tvConfirm);
        assertEquals("添加就诊人", confirm.getText().toString());

        laidOutList(dialog.getDialog()).getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, picked[0]);
        assertTrue(relations.get(0).isChecked());
        assertFalse(relations.get(1).isChecked());
        assertFalse(dialog.isAdded());
    }

    @Test
    public void multiSelectTogglesRowsUntilConfirmed() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        List<BaseClickSelectionEntity> relations = people("本人", "父亲", "母亲");
        MultiSelectDialog<BaseClickSelectionEntity> dialog =
                MultiSelectDialog.newInstanceFull("选择陪诊人", relations, -1, "发起陪诊", "添加陪诊人");
        final List<Integer> toggled = new ArrayList<>();
        final boolean[] confirmed = {false};
        dialog.setOnItemCheckListener(new MultiSelectDialog.OnItemCheckListener() {
            @Override
            public void onItemCheck(int position) {
                toggled.add(position);
            }
        });
        dialog.setOnConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmed[0] = true;
            }
        });
        dialog.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        RecyclerView list = laidOutList(dialog.getDialog());
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(0).performClick();
        assertEquals(3, toggled.size());
        assertFalse(relations.get(0).isChecked());
        assertTrue(relations.get(2).isChecked());

        dialog.getDialog().findViewById(R.id.tvConfirm).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(confirmed[0]);
        assertFalse(dialog.isAdded());
    }
}
