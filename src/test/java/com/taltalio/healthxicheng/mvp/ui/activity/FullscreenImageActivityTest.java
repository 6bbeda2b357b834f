package com.taltalio.healthxicheng.mvp.ui.activity;

import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.launch;
import static com.taltalio.healthxicheng.mvp.ui.activity.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.taltalio.healthxicheng.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FullscreenImageActivityTest {

    @Test
    public void pagesThroughThePicturesAndClosesOnATap() {
        ArrayList<String> pictures = new ArrayList<>(Arrays.asList("http://127.0.0.1:9/files/1", "http://127.0.0.1:9/files/2"));
        Activity viewer = launch(FullscreenImageActivity.newIntent(RuntimeEnvironment.getApplication(), pictures, 1));
        Banner banner = viewer.findViewById(R.id.banner);
        assertEquals(2, banner.getRealCount());
        assertEquals(1, banner.getStartPosition());

        tap(viewer.findViewById(R.id.iv_image));
        assertTrue(viewer.isFinishing());
    }
}
