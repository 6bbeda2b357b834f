package ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvivan.ehui.base_ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewFactoryTest {

    @Test
    public void makesOneLineTitleTextsAndInflatesLayouts() {
        TextView centred = (TextView) ViewFactory.createTextViewWithRule("体检报告", R.color.theme, RelativeLayout.CENTER_IN_PARENT);
        assertEquals("体检报告", centred.getText().toString());
        assertEquals(0xFF3997F4, centred.getCurrentTextColor());
        assertEquals(1, centred.getMaxLines());
        assertEquals(TextUtils.TruncateAt.END, centred.getEllipsize());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) centred.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lp.getRules()[RelativeLayout.CENTER_IN_PARENT]);

        assertNull(ViewFactory.createTextViewWithColor("体检报告", R.color.theme).getLayoutParams());

        View bar = ViewFactory.inflateLayout(R.layout.fastdroid_common_title_bar);
        assertNotNull(bar.findViewById(R.id.iv_title_left));
    }
}
