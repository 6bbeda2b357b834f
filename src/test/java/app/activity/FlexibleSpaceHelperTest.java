package app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.lorvivan.ehui.base_ui.R;
import com.lorvivan.ehui.utils.DensityUtil2;
import com.lorvivan.ehui.utils.ResourceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlexibleSpaceHelperTest {

    @Test
    public void titleShrinksAndRisesAsTheHeaderCollapses() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.setContentView(R.layout.fastdroid_common_flexible_space_title);
        View root = activity.findViewById(android.R.id.content);
        FlexibleSpaceHelper helper = new FlexibleSpaceHelper.HeaderBuilder(root)
                .setTitleText("健康档案").setSubTitleText("西城区").build();

        TextView title = root.findViewById(R.id.tv_flexible_title);
        TextView subTitle = root.findViewById(R.id.tv_flexible_sub_title);
        AppBarLayout bar = root.findViewById(R.id.app_bar_layout);
        int expanded = activity.getResources().getDimensionPixelSize(R.dimen.flexible_space_show_height);
        assertEquals("健康档案", title.getText().toString());
        assertEquals(View.VISIBLE, subTitle.getVisibility());
        assertEquals(expanded, bar.getLayoutParams().height);

        helper.onOffsetChanged(bar, 0);
        assertEquals(1.6f, title.getScaleX(), 1e-4f);
        assertTrue(title.getTranslationY() > 0);
        assertEquals(1f, subTitle.getAlpha(), 1e-4f);

        helper.onOffsetChanged(bar, -(expanded - ResourceUtils.getStatusBarHeight()));
        assertEquals(1f, title.getScaleX(), 1e-4f);
        assertEquals(0f, title.getTranslationY(), 1e-4f);
        assertEquals(0f, subTitle.getAlpha(), 1e-4f);
    }

    @Test
    public void aSubHeadWidensTheHeaderAndCanBeFolded() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.setContentView(R.layout.fastdroid_common_flexible_space_title);
        View root = activity.findViewById(android.R.id.content);
        TextView subHead = new TextView(activity);
        subHead.setId(View.generateViewId());
        FlexibleSpaceHelper helper = new FlexibleSpaceHelper.HeaderBuilder(root).setSubHeadView(subHead).build();

        AppBarLayout bar = root.findViewById(R.id.app_bar_layout);
        int base = activity.getResources().getDimensionPixelSize(R.dimen.flexible_space_show_height);
        int extra = activity.getResources().getDimensionPixelSize(R.dimen.sub_flexible_space_content_height)
                + DensityUtil2.dp2px(10.0F);
        assertEquals(base + extra, bar.getLayoutParams().height);
        assertEquals(View.VISIBLE, helper.getSubHeadLayout().getVisibility());
        assertSame(subHead, helper.findSubHeadView(subHead.getId()));

        helper.setExpanded(false);
        assertEquals(base, bar.getLayoutParams().height);

        helper.release();
        assertSame(subHead, helper.findSubHeadView(subHead.getId()));
    }
}
