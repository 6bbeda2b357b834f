package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void tracksActivitiesAndFinishesThemAll() {
        ActivityStack stack = ActivityStack.getInstance();
        FragmentActivity first = Robolectric.setupActivity(FragmentActivity.class);
        FragmentActivity second = Robolectric.setupActivity(FragmentActivity.class);
        stack.pushActivity(first);
        stack.pushActivity(second);
        stack.pushActivity(second);
        assertSame(second, stack.getTopActivity());
        stack.popActivity(second);
        assertSame(first, stack.getTopActivity());
        stack.pushActivity(second);

        stack.startActivityAndFinish(second, FragmentActivity.class);
        Intent started = Shadows.shadowOf(second).getNextStartedActivity();
        assertEquals(FragmentActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(second.isFinishing());

        stack.finishAllActivities();
        assertTrue(first.isFinishing());
    }

    @Test
    public void coloursOrClearsTheStatusBar() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        StatusBarUtils.setColor(activity, 0xFF1FA3FF);
        assertEquals(0xFF1FA3FF, activity.getWindow().getStatusBarColor());

        StatusBarUtils.setTransparent(activity, true);
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertTrue((activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0);
    }
}
