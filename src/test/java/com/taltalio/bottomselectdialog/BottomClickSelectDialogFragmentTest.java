package com.taltalio.bottomselectdialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class BottomClickSelectDialogFragmentTest {

    @Test
    public void pickingAnotherCardMovesTheCheckAndReportsItsPosition() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ArrayList<BaseClickSelectionEntity> cards = new ArrayList<>();
        for (String name : new String[]{"张三", "李四"}) {
            BaseClickSelectionEntity card = new BaseClickSelectionEntity();
            card.setItemTitle(name);
            cards.add(card);
        }
        BottomClickSelectDialogFragment<BaseClickSelectionEntity> fragment = BottomClickSelectDialogFragment.newInstance("健康卡切换", cards, 0);
        AtomicInteger picked = new AtomicInteger(-1);
        fragment.setItemSelectListener(picked::set);
        fragment.showDialog(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();

        assertEquals("健康卡切换", fragment.titleView.getText().toString());
        RecyclerView list = fragment.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("李四", ((TextView) list.getChildAt(1).findViewById(R.id.tv_item_title)).getText().toString());
        list.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, picked.get());
        assertFalse(fragment.selectionList.get(0).isChecked());
        assertTrue(fragment.selectionList.get(1).isChecked());
    }
}
