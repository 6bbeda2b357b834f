package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvivan.ehui.base_ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarTest {

    private static View screen(AppCompatActivity activity) {
        activity.setContentView(R.layout.fastdroid_common_activity_layout);
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void setsUpTheBarAndItsBackIconClosesTheScreen() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        View root = screen(activity);
        TextView custom = new TextView(activity);
        TitleBar bar = new TitleBar.Builder(root).setRightText("保存").setRightIconRes(R.drawable.fast_droid_search)
                .setCustomView(custom).hideSplitLine().build();

        TextView rightText = root.findViewById(R.id.tv_title_right);
        assertEquals(View.VISIBLE, bar.getRightContainer().getVisibility());
        assertEquals("保存", rightText.getText().toString());
        assertEquals(View.VISIBLE, rightText.getVisibility());
        assertEquals(View.GONE, bar.getRightIcon().getVisibility());
        assertEquals(View.GONE, bar.getCloseIcon().getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.splite).getVisibility());
        assertSame(custom, bar.getCustomView(TextView.class));
        assertSame(custom, bar.getMiddleLayout().getChildAt(0));

        bar.getLeftIcon().performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLeftListenerReplacesClosingUntilReleased() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        View root = screen(activity);
        final int[] taps = {0};
        TitleBar bar = new TitleBar.Builder(root).setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taps[0]++;
            }
        }).build();
        assertEquals(View.INVISIBLE, bar.getRightContainer().getVisibility());

        bar.getLeftIcon().performClick();
        assertEquals(1, taps[0]);
        assertFalse(activity.isFinishing());

        bar.release();
        bar.getLeftIcon().performClick();
        assertEquals(1, taps[0]);
        assertTrue(activity.isFinishing());
    }
}
