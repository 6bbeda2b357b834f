package app.params;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextHelperTest {

    @Test
    public void trimsInputAndJoinsText() {
        EditText search = new EditText(RuntimeEnvironment.getApplication());
        search.setText("  内科 \n");
        assertEquals("内科", TextHelper.getTrimmedText(search));

        StringBuilder sb = TextHelper.newBuilder("患者");
        assertEquals("患者：张三", TextHelper.appendTwo(sb, "：", "张三"));
        assertEquals("患者：张三a|b", TextHelper.appendWithSeparator(sb, "a", '|', "b").toString());
    }
}
